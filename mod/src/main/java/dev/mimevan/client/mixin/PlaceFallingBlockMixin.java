/*
 * Hides falling-block entities whose block state PlaceHooks.hidden reports as hidden, at two
 * points in class_898. The visibility check answers false for them, and the submit step is
 * cancelled when its render state holds a hidden block.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_10017;
import net.minecraft.class_10023;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public abstract class PlaceFallingBlockMixin {
    /**
     * Setting the return value at HEAD cancels the original check and reports the entity as not
     * visible. Entities of other types, or with visible blocks, fall through to the normal check.
     */
    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void mimevan$falling(class_1297 entity, class_4604 frustum, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof class_1540 falling && PlaceHooks.hidden(falling.method_6962())) cir.setReturnValue(false);
    }

    @Inject(method = "method_72976", at = @At("HEAD"), cancellable = true)
    private void mimevan$submit(class_10017 state, class_12075 camera, double x, double y, double z, class_4587 pose, class_11659 collector, CallbackInfo ci) {
        // Submission receives a render state rather than the entity, so the block state is read
        // from field_62257.field_62247 and tested again here.
        if (state instanceof class_10023 falling && PlaceHooks.hidden(falling.field_62257.field_62247)) ci.cancel();
    }
}
