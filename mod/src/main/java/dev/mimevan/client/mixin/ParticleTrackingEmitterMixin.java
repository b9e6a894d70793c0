/*
 * Runs the emitter's wrapped method inside an exact ParticleContext scope, so particles spawned
 * during that call see a source whose effect name comes from the emitter's particle type.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_733;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_733.class)
public abstract class ParticleTrackingEmitterMixin {
    @Shadow @Final private class_2394 field_3893;

    @WrapMethod(method = "method_3070")
    private void mimevan$trackedEffect(Operation<Void> original) {
        // Maps the tracked type to an effect name: field_11205 gives "critical_hit", field_11208
        // gives "enchanted_hit", and any other type gives null.
        String effect = field_3893.method_10295() == class_2398.field_11205 ? "critical_hit" : field_3893.method_10295() == class_2398.field_11208 ? "enchanted_hit" : null;
        // try-with-resources closes the scope even if the wrapped call throws, so the pushed
        // source does not outlive this call.
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, effect))) {
            original.call();
        }
    }
}
