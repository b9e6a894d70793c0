/*
 * Tags particles with their type and source as the particle engine creates and queues them, and
 * drops those the filters mark removable. makeParticle is wrapped so the source derived from the
 * options is current in ParticleContext while the particle is built, and the result is stamped
 * with that type and source. add then fills in an UNKNOWN source from the current context, exempts
 * firework starters, and cancels the add for removable particles.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.client.particle.FireworkParticles;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public abstract class ParticleEngineMixin {

    /**
     * Type and source are computed before the original call, so nested spawns during construction
     * run under the same source; a null result is returned unchanged and left untagged.
     */
    @WrapMethod(method = "makeParticle")
    private net.minecraft.client.particle.Particle mimevan$make(
            ParticleOptions options, double x, double y, double z, double vx, double vy, double vz,
            Operation<net.minecraft.client.particle.Particle> original) {
        String type = ParticleFilters.type(options);
        ParticleSource source = ParticleFilters.source(options);
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(source)) {
            net.minecraft.client.particle.Particle particle = original.call(options, x, y, z, vx, vy, vz);
            if (particle != null) {
                ((ParticleMetadata) particle).mimevan$origin(type, source);
            }
            return particle;
        }
    }

    @Inject(method = "add", at = @At("HEAD"), cancellable = true)
    private void mimevan$add(net.minecraft.client.particle.Particle particle, CallbackInfo ci) {
        ParticleMetadata metadata = (ParticleMetadata) particle;
        // Firework starters are reset to no type and an UNKNOWN source and always queued, skipping
        // the removable check; their sparks are attributed while the starter ticks.
        if (particle instanceof FireworkParticles.Starter) {
            metadata.mimevan$origin(null, ParticleSource.UNKNOWN);
            return;
        }
        // Particles built outside makeParticle still hold the default UNKNOWN source; they take
        // the context active at add time while keeping any type already set.
        if (metadata.mimevan$source() == ParticleSource.UNKNOWN) {
            metadata.mimevan$origin(metadata.mimevan$type(), ParticleContext.current());
        }
        // Runs after tagging so removable sees the final source; cancelling at HEAD means the
        // particle never reaches the engine's lists.
        if (ParticleFilters.removable(particle)) {
            ci.cancel();
        }
    }
}
