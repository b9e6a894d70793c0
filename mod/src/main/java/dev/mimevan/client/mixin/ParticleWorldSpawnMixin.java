/*
 * Hooks the start of a particle-spawn method on class_761, reduces the particle parameters to a
 * type id and a source, and stops the spawn when the shared filter set hides it.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.particle.ParticleFilters;

import net.minecraft.class_2394;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels world particle spawns that the visual filters hide.
 */
@Mixin(class_761.class)
public abstract class ParticleWorldSpawnMixin {

    /**
     * Injecting at HEAD with cancellable set lets the hook end the call before the original body
     * runs.
     */
    @Inject(method = "method_8563(Lnet/minecraft/class_2394;ZZDDDDDD)V", at = @At("HEAD"), cancellable = true)
    private void mimevan$spawn(class_2394 parameters, boolean alwaysSpawn, boolean canSpawnOnMinimal,
                                     double x, double y, double z, double velocityX, double velocityY, double velocityZ,
                                     CallbackInfo ci) {
        // Sound-carrying particle types are never hidden; everything else is judged by the filters.
        String id = ParticleFilters.type(parameters);
        // Because of the short circuit, the source lookup and filter check run only for non-sound
        // types.
        if (!ParticleFilters.soundCarrier(id)
            && MimeVan.FILTERS.hideParticle(id, ParticleFilters.source(parameters))) {
            ci.cancel();
        }
    }
}
