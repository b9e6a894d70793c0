/*
 * After either of two class_638 block-update methods, method_8413 or method_16109, completes, this
 * notifies HiddenBlockOutlines with the level and the position. Both hooks pass the same pair, so
 * the outline bookkeeping sees a change whichever update path was taken.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.HiddenBlockOutlines;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class OutlineBlockUpdatesMixin {
	@Inject(method = "method_8413", at = @At("TAIL"))
	private void mimevan$updated(class_2338 pos, class_2680 oldState, class_2680 state, int flags, CallbackInfo ci) {
		// The double cast through Object is needed because at compile time the mixin class is not
		// a subtype of class_638.
		HiddenBlockOutlines.blockChanged((class_638) (Object) this, pos);
	}

	@Inject(method = "method_16109", at = @At("TAIL"))
	private void mimevan$dirty(class_2338 pos, class_2680 oldState, class_2680 state, CallbackInfo ci) {
		HiddenBlockOutlines.blockChanged((class_638) (Object) this, pos);
	}
}
