/*
 * Adds particle context around class_9959's method_62194. The whole method runs under a source
 * whose effect is "splash_potion" for event types 2002 and 2007, and null for all other types.
 * Inside it, each class_5689 method_32899 call is further wrapped in a block-only scope for the
 * state passed to that call.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_9959;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_9959.class)
public abstract class ParticleLevelEventMixin {
	@WrapOperation(method = "method_62194",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5689;method_32899(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V"))
	private void mimevan$dripstone(class_1937 level, class_2338 pos, class_2680 state, Operation<Void> original) {
		// pushBlock receives only the block key, unlike pushExact, which takes a full source; the
		// call's own state argument supplies that key.
		try (ParticleContext.Scope ignored = ParticleContext.pushBlock(ParticleFilters.block(state))) {
			original.call(level, pos, state);
		}
	}

	@WrapMethod(method = "method_62194")
	private void mimevan$event(int type, class_2338 pos, int data, Operation<Void> original) {
		// For example, type 2002 gives the effect "splash_potion" and type 2001 gives null; in
		// both cases a scope is still pushed around the original call.
		final String effect = type == 2002 || type == 2007 ? "splash_potion" : null;
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, effect))) {
			original.call(type, pos, data);
		}
	}
}
