/*
 * Tags each newly constructed particle of the target class with an origin. The origin records the
 * kind "minecraft:block" together with the value ParticleFilters.block derives from its block
 * state and the effect id of the ParticleContext current at construction.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_727;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_727.class)
public abstract class ParticleTerrainMixin {
    /**
     * Injecting at RETURN stores the origin only after the constructor has finished. The effect id
     * is read from ParticleContext.current(), so it depends on whatever scope the spawning code
     * has open at that moment.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_638;DDDDDDLnet/minecraft/class_2680;Lnet/minecraft/class_2338;)V", at = @At("RETURN"))
    private void mimevan$terrain(class_638 level, double x, double y, double z, double dx, double dy, double dz, class_2680 state, class_2338 pos, CallbackInfo ci) {
        ((ParticleMetadata) this).mimevan$origin("minecraft:block", new ParticleSource(ParticleFilters.block(state), ParticleContext.current().effectId()));
    }
}
