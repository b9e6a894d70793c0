/*
 * Adds per-particle type and source fields to every vanilla particle, readable separately and
 * written together through mimevan$origin.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleSource;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Particle.class)
public abstract class ParticleMetadataMixin implements ParticleMetadata {

    /**
     * Null until mimevan$origin is called.
     */
    @Unique
    private String mimevan$type;

    /**
     * Defaults to UNKNOWN so an untagged particle still has a non-null source, which the engine's
     * add hook checks to decide whether to fill it from context.
     */
    @Unique
    private ParticleSource mimevan$source = ParticleSource.UNKNOWN;

    @Override
    public String mimevan$type() {
        return mimevan$type;
    }

    @Override
    public ParticleSource mimevan$source() {
        return mimevan$source;
    }

    @Override
    public void mimevan$origin(String type, ParticleSource source) {
        this.mimevan$type = type;
        this.mimevan$source = source;
    }
}
