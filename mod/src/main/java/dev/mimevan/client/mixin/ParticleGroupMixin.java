/*
 * Wraps each per-particle call of class_11938's method_74288. Particles that
 * ParticleFilters.removable accepts receive method_3085 and are skipped. Others run their original
 * call with their own stored source as the current ParticleContext, so particles spawned from
 * there take on that source.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;

import net.minecraft.class_11938;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_11938.class)
public abstract class ParticleGroupMixin {
	@WrapMethod(method = "method_74288")
	private void mimevan$tick(class_703 particle, Operation<Void> original) {
		if (ParticleFilters.removable(particle)) {
			// Once method_3085 has been invoked, the original call is skipped entirely for this
			// particle.
			particle.method_3085();
			return;
		}
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(((ParticleMetadata) particle).mimevan$source())) {
			original.call(particle);
		}
	}
}
