/*
 * Filters particles at four client-level entry points of class_638. Spawns through method_74919
 * are checked by particle type and by the source carried in the options. Block-destruction and
 * block-breaking particles are checked as "minecraft:block" with the affected block and the
 * current ParticleContext effect id. Each block's method_9496 call is wrapped so that particles it
 * spawns see a source naming that block and its effect.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.particle.ParticleEffects;
import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ParticleClientLevelMixin {
	@Inject(method = "method_74919", at = @At("HEAD"), cancellable = true)
	private void mimevan$spawn(class_2394 options, boolean force, boolean decreased, double ignoredX, double ignoredY, double ignoredZ, double ignoredVx, double ignoredVy, double ignoredVz, CallbackInfo ci) {
		final String id = ParticleFilters.type(options);
		// Particle types that soundCarrier accepts are never cancelled here, so the original spawn
		// still runs for them.
		if (ParticleFilters.soundCarrier(id)) return;
		if (MimeVan.FILTERS.hideParticle(id, ParticleFilters.source(options))) ci.cancel();
	}

	@Inject(method = "method_31595", at = @At("HEAD"), cancellable = true)
	private void mimevan$destroy(class_2338 pos, class_2680 state, CallbackInfo ci) {
		// The effect id comes from whatever scope is active on ParticleContext at the time of the
		// call, so a destruction triggered inside a wrapped call is filtered under that wrapper's
		// effect.
		if (MimeVan.FILTERS.hideParticle("minecraft:block", ParticleFilters.block(state), ParticleContext.current().effectId())) ci.cancel();
	}

	@Inject(method = "method_74254", at = @At("HEAD"), cancellable = true)
	private void mimevan$breaking(class_2338 pos, class_2350 direction, CallbackInfo ci) {
		// The block state is looked up from the level at pos because this method receives only the
		// position and the face.
		final class_2680 state = ((class_638) (Object) this).method_8320(pos);
		if (MimeVan.FILTERS.hideParticle("minecraft:block", ParticleFilters.block(state), ParticleContext.current().effectId())) ci.cancel();
	}

	@WrapOperation(method = "method_2943", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9496(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;)V"))
	private void mimevan$blockAnimation(class_2248 block, class_2680 state, class_1937 level, class_2338 pos, class_5819 random, Operation<Void> original) {
		// The scope is pushed before method_9496 and closed once it returns or throws, so the
		// source is visible only to particles created during that call.
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(ParticleFilters.block(state), ParticleEffects.blockEffect(block)))) {
			original.call(block, state, level, pos, random);
		}
	}
}
