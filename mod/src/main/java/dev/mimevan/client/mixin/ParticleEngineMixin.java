/*
 * Tags particles with their type and source as the engine creates and adds them, and drops
 * removable ones before they are added. method_3055 is wrapped so that the options' source is the
 * current context while the particle is built, and the result is then stamped with that type and
 * source. method_3058 later fills in any source that is still unknown from the context active at
 * add time.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_2394;
import net.minecraft.class_677;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public abstract class ParticleEngineMixin {
	@WrapMethod(method = "method_3055")
	private class_703 mimevan$make(class_2394 options, double x, double y, double z, double vx, double vy, double vz, Operation<class_703> original) {
		final String id = ParticleFilters.type(options);
		final ParticleSource source = ParticleFilters.source(options);
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(source)) {
			class_703 particle = original.call(options, x, y, z, vx, vy, vz);
			// A null result means no particle was built, so there is nothing to stamp.
			if (particle != null) ((ParticleMetadata) particle).mimevan$origin(id, source);
			return particle;
		}
	}

	@Inject(method = "method_3058", at = @At("HEAD"), cancellable = true)
	private void mimevan$add(class_703 particle, CallbackInfo ci) {
		final ParticleMetadata metadata = (ParticleMetadata) particle;
		// class_677.class_681 instances are reset to a null type and the UNKNOWN source, then
		// always added without the removable check.
		if (particle instanceof class_677.class_681) {
			metadata.mimevan$origin(null, ParticleSource.UNKNOWN);
			return;
		}
		// Only UNKNOWN sources are replaced, so a source stamped in method_3055 or by a
		// constructor hook survives; the type is kept as it was.
		if (metadata.mimevan$source() == ParticleSource.UNKNOWN) metadata.mimevan$origin(metadata.mimevan$type(), ParticleContext.current());
		// removable is consulted only after the source is settled, so it judges the particle's
		// final origin.
		if (ParticleFilters.removable(particle)) ci.cancel();
	}
}
