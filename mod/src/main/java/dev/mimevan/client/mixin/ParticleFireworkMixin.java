/*
 * Handles two class_677.class_681 methods. method_3030 is cancelled outright when
 * "minecraft:firework" is hidden for the "firework" effect with no block. Every method_3070 call
 * runs inside a context whose source names the "firework" effect, so particles created during it
 * pick that source up from ParticleContext.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.MimeVan;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.class_677;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_677.class_681.class)
public abstract class ParticleFireworkMixin {
	@Inject(method = "method_3030", at = @At("HEAD"), cancellable = true)
	private void mimevan$spark(double x, double y, double z, double vx, double vy, double vz, IntList colors, IntList fadeColors, boolean trail, boolean twinkle, CallbackInfo ci) {
		if (MimeVan.FILTERS.hideParticle("minecraft:firework", null, "firework")) ci.cancel();
	}

	@WrapMethod(method = "method_3070")
	private void mimevan$firework(Operation<Void> original) {
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, "firework"))) {
			original.call();
		}
	}
}
