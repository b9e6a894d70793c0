/*
 * Replaces the method_2819 call inside class_11683's method_73000 with
 * AnimationCatalog.setupModel, passing the same model and state. The generic parameter S keeps the
 * model and state types paired, so no cast is needed, unlike the redirect in
 * LivingEntityRendererMixin.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import net.minecraft.class_11683;
import net.minecraft.class_3879;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_11683.class)
public abstract class ModelFeatureRendererMixin {
	@Redirect(method = "method_73000",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3879;method_2819(Ljava/lang/Object;)V"))
	private <S> void mimevan$restPose(class_3879<S> model, S state) {
		AnimationCatalog.setupModel(model, state);
	}
}
