/*
 * Controls firework particles from the starter side. Each spark creation is cancelled when the
 * filters hide the firework type, and each starter tick runs under a "firework" source so that
 * particles spawned during it are attributed to fireworks.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.MimeVan;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.client.particle.FireworkParticles;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireworkParticles.Starter.class)
public abstract class ParticleFireworkMixin {

    @Inject(method = "createParticle", at = @At("HEAD"), cancellable = true)
    private void mimevan$spark(double x, double y, double z, double vx, double vy, double vz,
                                     IntList colors, IntList fadeColors, boolean trail, boolean twinkle,
                                     CallbackInfo ci) {
        // The check uses a fixed type, a null block and a fixed effect, so it hides sparks from
        // every starter at once rather than per color or shape.
        if (MimeVan.FILTERS.hideParticle("minecraft:firework", null, "firework")) {
            ci.cancel();
        }
    }

    @WrapMethod(method = "tick")
    private void mimevan$firework(Operation<Void> original) {
        // The scope is opened per tick and closed when the tick returns, so the source applies
        // only to work done inside that tick.
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, "firework"))) {
            original.call();
        }
    }
}
