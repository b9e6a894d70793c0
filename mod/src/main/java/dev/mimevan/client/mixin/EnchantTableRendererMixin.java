/*
 * Runs after class_828's method_74376 has filled a class_11964 render state. When the
 * "object:enchanting_book" key is disabled in AnimationCatalog, it overwrites four of that state's
 * fields with fixed values, so the same values reach rendering on every frame.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import net.minecraft.class_11683;
import net.minecraft.class_11964;
import net.minecraft.class_243;
import net.minecraft.class_2605;
import net.minecraft.class_828;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_828.class)
public abstract class EnchantTableRendererMixin {
	@Inject(method = "method_74376(Lnet/minecraft/class_2605;Lnet/minecraft/class_11964;FLnet/minecraft/class_243;Lnet/minecraft/class_11683$class_11792;)V",
		at = @At("TAIL"))
	private void mimevan$book(class_2605 entity, class_11964 state, float delta, class_243 camera, class_11683.class_11792 overlay, CallbackInfo ci) {
		if (AnimationCatalog.disabled("object:enchanting_book")) {
			state.field_62718 = 0;
			state.field_62720 = 0;
			// field_62721 is pinned to 1 while the other three fields are pinned to 0; changing
			// any of these constants changes the fixed values that get drawn.
			state.field_62721 = 1;
			state.field_62719 = 0;
		}
	}
}
