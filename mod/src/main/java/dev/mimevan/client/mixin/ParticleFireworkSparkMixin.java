/*
 * When a class_677.class_680 is constructed, stamps it with type "minecraft:firework" and whatever
 * source ParticleContext holds at that moment. Because ParticleEngineMixin replaces only UNKNOWN
 * sources on add, this stamp survives there unless the context itself was UNKNOWN.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.core.ParticleContext;

import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_677$class_680")
public abstract class ParticleFireworkSparkMixin {
	@Inject(method = "<init>", at = @At("RETURN"))
	private void mimevan$trail(class_638 level, double x, double y, double z, double vx, double vy, double vz, class_702 engine, class_4002 sprites, CallbackInfo ci) {
		((ParticleMetadata) this).mimevan$origin("minecraft:firework", ParticleContext.current());
	}
}
