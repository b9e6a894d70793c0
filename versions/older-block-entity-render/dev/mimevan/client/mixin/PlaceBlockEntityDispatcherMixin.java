/*
 * Injects at the start of class_824's method_3555 and cancels the call when PlaceHooks.hidden
 * accepts the method_11010 value of the given class_2586.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public abstract class PlaceBlockEntityDispatcherMixin {
    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private void mimevan$hide(
            class_2586 entity,
            float partialTicks,
            class_4587 matrices,
            class_4597 buffers,
            CallbackInfo callback) {
        // Cancelling at HEAD skips the whole original body for this entity; when hidden returns
        // false, method_3555 runs as normal.
        if (PlaceHooks.hidden(entity.method_11010())) callback.cancel();
    }
}
