/*
 * Replaces the method_2819 call made on a class_583 model inside class_922's method_4054, so that
 * AnimationCatalog.setupModel receives the same model and state in place of that direct call.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import net.minecraft.class_3879;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {
	@Redirect(method = "method_4054",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_583;method_2819(Ljava/lang/Object;)V"))
	private void mimevan$layerPose(class_583<?> model, Object state) {
		// The unchecked cast turns the wildcard model into class_3879<Object> so that it matches
		// setupModel's generic signature, since the state argument is already typed Object.
		AnimationCatalog.setupModel((class_3879<Object>) model, state);
	}
}
