/*
 * Stores on every class_703 particle the type string and the ParticleSource that the particle
 * mixins assign through mimevan$origin. The type starts as null, and the source starts as
 * ParticleSource.UNKNOWN, which ParticleEngineMixin treats as not yet assigned.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_703.class)
public abstract class ParticleMetadataMixin implements ParticleMetadata {
	@Unique
	private String mimevan$type;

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
		// Both fields are always set together, so a later call replaces the type even when it
		// passes null.
		mimevan$type = type;
		mimevan$source = source;
	}
}
