/*
 * Enforces particle filters inside a particle group. A particle that has become removable is
 * removed at its next tick instead of ticking, and one that is already removable is refused on
 * add. Each surviving tick runs with the particle's own recorded source pushed into
 * ParticleContext, so particles it spawns inherit that origin.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;

import net.minecraft.client.particle.ParticleGroup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ParticleGroup.class)
public abstract class ParticleGroupMixin {

    @WrapMethod(method = "tickParticle")
    private void mimevan$tick(net.minecraft.client.particle.Particle particle,
                                    Operation<Void> original) {
        // Checked on every tick, so a filter change takes effect on live particles without waiting
        // for them to expire.
        if (ParticleFilters.removable(particle)) {
            particle.remove();
            return;
        }
        // Pushing the stored source re-establishes the origin that was recorded at creation or add
        // time for the length of this tick.
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(
                ((ParticleMetadata) particle).mimevan$source())) {
            original.call(particle);
        }
    }

    @Inject(method = "add", at = @At("HEAD"), cancellable = true)
    private void mimevan$queued(net.minecraft.client.particle.Particle particle,
                                      CallbackInfoReturnable<Boolean> cir) {
        if (ParticleFilters.removable(particle)) {
            // Setting the return value at HEAD skips the original add, so the particle is never
            // stored in the group.
            cir.setReturnValue(false);
        }
    }
}
