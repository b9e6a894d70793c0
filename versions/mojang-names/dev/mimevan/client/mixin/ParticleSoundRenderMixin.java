/*
 * Skips render extraction for single-quad particles whose recorded type the filters treat as a
 * sound carrier and that the filters currently hide. Only drawing is cancelled; the particle
 * itself is not removed here.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SingleQuadParticle.class)
public abstract class ParticleSoundRenderMixin {

    @Inject(method = "extract", at = @At("HEAD"), cancellable = true)
    private void mimevan$soundOnly(QuadParticleRenderState state, Camera camera, float partialTick, CallbackInfo ci) {
        ParticleMetadata metadata = (ParticleMetadata) this;
        // The type check comes first, so hidden is evaluated only for sound carriers, and hidden
        // particles of other types are not touched by this hook.
        if (ParticleFilters.soundCarrier(metadata.mimevan$type())
                && ParticleFilters.hidden((Particle) (Object) this)) {
            ci.cancel();
        }
    }
}
