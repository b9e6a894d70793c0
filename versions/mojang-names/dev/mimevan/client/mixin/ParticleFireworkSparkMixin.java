/*
 * Stamps each firework spark, once its constructor returns, with the firework type and whatever
 * source is current in ParticleContext.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.particle.FireworkParticles$SparkParticle")
public abstract class ParticleFireworkSparkMixin {

    /**
     * Sparks made while a starter ticks pick up the firework source pushed there; sparks made
     * elsewhere take whatever source is active at that moment. Running at RETURN places this tag
     * after the base constructor has set the default source.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void mimevan$trail(ClientLevel level, double x, double y, double z,
                                     double vx, double vy, double vz, ParticleEngine engine,
                                     SpriteSet sprites, CallbackInfo ci) {
        ((ParticleMetadata) this).mimevan$origin("minecraft:firework", ParticleContext.current());
    }
}
