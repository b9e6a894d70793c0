/*
 * Suppresses two screen overlays in class_4603 when PlaceHooks hides the block involved. The
 * in-block path sees a changed render type for hidden states, and method_23069 is cancelled
 * outright when the default state of field_10382 is hidden.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_2246;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public abstract class PlaceScreenEffectMixin {
    @Redirect(method = "method_24225", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26217()Lnet/minecraft/class_2464;"))
    private static class_2464 mimevan$inBlock(class_2680 state) {
        // A hidden state reports field_11455 instead of its own render type, so the caller handles
        // it as that type. States that are not hidden return their real type unchanged.
        return PlaceHooks.hidden(state) ? class_2464.field_11455 : state.method_26217();
    }

    @Inject(method = "method_23069", at = @At("HEAD"), cancellable = true)
    private static void mimevan$underwater(class_310 client, class_4587 pose, class_4597 buffers, CallbackInfo ci) {
        // The test uses the default state of field_10382 rather than any state near the player, so
        // hiding that block disables this overlay everywhere.
        if (PlaceHooks.hidden(class_2246.field_10382.method_9564())) ci.cancel();
    }
}
