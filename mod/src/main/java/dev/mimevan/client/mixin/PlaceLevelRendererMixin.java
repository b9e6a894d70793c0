/*
 * Skips the outline step of class_761 when the block the client is targeting is hidden per
 * PlaceHooks, clearing the outline field of the passed class_11658 state before cancelling.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_11658;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public abstract class PlaceLevelRendererMixin {

    // Drops the block outline when the targeted block is hidden.
    @Inject(method = "method_74923", at = @At("HEAD"), cancellable = true)
    private void mimevan$outline(class_4184 camera,
                                       class_11658 state, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Checks only with a loaded level in field_1687 and a block hit in field_1765; with no
        // level, or any other kind of hit, rendering continues unchanged.
        if (client.field_1687 != null
                && client.field_1765 instanceof class_3965 hit
                && PlaceHooks.hidden(client.field_1687.method_8320(hit.method_17777()))) {
            // Nulled so the state object holds no outline value once this method returns early.
            state.field_63083 = null;
            ci.cancel();
        }
    }
}
