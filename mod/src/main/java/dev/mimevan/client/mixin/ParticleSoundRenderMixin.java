/*
 * Skips this particle's render method at its start when ParticleFilters reports its recorded type
 * as a sound carrier and reports the particle itself as hidden. All other particles render as
 * usual.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;

import net.minecraft.class_11944;
import net.minecraft.class_3940;
import net.minecraft.class_4184;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3940.class)
public abstract class ParticleSoundRenderMixin {
    @Inject(method = "method_3074", at = @At("HEAD"), cancellable = true)
    private void mimevan$soundOnly(class_11944 state, class_4184 camera, float partialTick, CallbackInfo ci) {
        ParticleMetadata metadata = (ParticleMetadata) this;
        // Both tests must pass to cancel. Because soundCarrier is checked first, hidden is only
        // evaluated for sound-carrier types.
        if (ParticleFilters.soundCarrier(metadata.mimevan$type()) && ParticleFilters.hidden((class_703) (Object) this)) {
            ci.cancel();
        }
    }
}
