/*
 * At the head of class_761's method_72917, before that method's own work runs, asks
 * HiddenBlockOutlines to emit outlines for the camera value from method_71156 and the current
 * frustum.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.HiddenBlockOutlines;

import net.minecraft.class_11658;
import net.minecraft.class_12180;
import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_761;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class OutlineExtractionMixin {
	@Inject(method = "method_72917", at = @At("HEAD"))
	private void mimevan$outlines(class_4184 camera, class_4604 frustum, class_9779 delta, class_11658 state, CallbackInfo ci) {
		// The resource returned by method_75414 stays open for the whole emit call, and
		// try-with-resources closes it even if emit throws.
		try (class_12180.class_12181 ignored = ((class_761) (Object) this).method_75414()) {
			HiddenBlockOutlines.emit(camera.method_71156(), frustum);
		}
	}
}
