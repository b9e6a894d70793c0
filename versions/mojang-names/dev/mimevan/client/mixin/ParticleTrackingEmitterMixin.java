/*
 * Wraps each tracking-emitter tick in a source scope whose effect name is chosen from the
 * emitter's particle type, so particles it spawns are attributed to that effect.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(TrackingEmitter.class)
public abstract class ParticleTrackingEmitterMixin {

    /**
     * Shadowed final field of the target, read on every tick.
     */
    @Shadow @Final private ParticleOptions particleType;

    @WrapMethod(method = "tick")
    private void mimevan$trackedEffect(Operation<Void> original) {
        // Example: an emitter built with CRIT gives "critical_hit", ENCHANTED_HIT gives
        // "enchanted_hit", and any other type gives null, which still pushes a scope with no
        // effect.
        String effect = particleType.getType() == ParticleTypes.CRIT ? "critical_hit"
                : particleType.getType() == ParticleTypes.ENCHANTED_HIT ? "enchanted_hit" : null;
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, effect))) {
            original.call();
        }
    }
}
