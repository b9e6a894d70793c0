/*
 * Cancels two class_776 calls at their head: fluid drawing when PlaceHooks.hiddenBuildFluid
 * matches the fluid, and method_23071 drawing when PlaceHooks.hidden matches the block state.
 * Cancelling returns before any vertices are written to the class_4588 consumer.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_776;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_776.class)
public abstract class PlaceBlockRenderDispatcherMixin {

    @Inject(method = "method_3352", at = @At("HEAD"), cancellable = true)
    private void mimevan$fluid(class_2338 pos, class_1920 region,
                                     class_4588 vertices, class_2680 state,
                                     class_3610 fluid, CallbackInfo ci) {
        // Only the class_3610 fluid is tested, not the block state passed with it, and through a
        // separate hook from the block-state checks.
        if (PlaceHooks.hiddenBuildFluid(fluid)) {
            ci.cancel();
        }
    }

    // Skips the breaking-progress overlay on hidden blocks.
    @Inject(method = "method_23071", at = @At("HEAD"), cancellable = true)
    private void mimevan$cracks(class_2680 state, class_2338 pos,
                                      class_1920 region, class_4587 pose,
                                      class_4588 vertices, CallbackInfo ci) {
        if (PlaceHooks.hidden(state)) {
            ci.cancel();
        }
    }
}
