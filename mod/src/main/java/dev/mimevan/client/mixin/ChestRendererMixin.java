/*
 * Injects at the tail of class_826's method_74365 so that, once that method has filled a
 * class_11959 render state, the state's field_62694 is forced to zero whenever AnimationCatalog
 * reports the "object:chest" key disabled.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import net.minecraft.class_11683;
import net.minecraft.class_11959;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_826.class)
public abstract class ChestRendererMixin {
	@Inject(method = "method_74365(Lnet/minecraft/class_2586;Lnet/minecraft/class_11959;FLnet/minecraft/class_243;Lnet/minecraft/class_11683$class_11792;)V",
		at = @At("TAIL"))
	private void mimevan$lid(class_2586 entity, class_11959 state, float delta, class_243 camera, class_11683.class_11792 overlay, CallbackInfo ci) {
		// This runs after the original body, so the zero replaces whatever value the method
		// computed for this frame.
		if (AnimationCatalog.disabled("object:chest")) state.field_62694 = 0;
	}
}
