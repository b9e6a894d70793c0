/*
 * Wraps class_1752's static method_7721 so every call runs inside a particle context whose source
 * names the "bonemeal" effect with no block. The scope opens before the original call and closes
 * after it, even when the call throws, so particles created during the call read that source from
 * ParticleContext.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.class_1752;
import net.minecraft.class_1936;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1752.class)
public abstract class ParticleBoneMealMixin {
	@WrapMethod(method = "method_7721")
	private static void mimevan$growth(class_1936 level, class_2338 pos, int count, Operation<Void> original) {
		try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, "bonemeal"))) {
			original.call(level, pos, count);
		}
	}
}
