/*
 * Rewrites the results of class_853's block-state and fluid lookups on return, passing each
 * through PlaceHooks so that code reading through this region sees substituted values instead of
 * the stored ones.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_853;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_853.class)
public abstract class PlaceRenderSectionRegionMixin {

    // Chunk meshing sees the states as substituted by PlaceHooks.
    @Inject(method = "method_8320", at = @At("RETURN"), cancellable = true)
    private void mimevan$renderView(class_2338 pos,
                                          CallbackInfoReturnable<class_2680> cir) {
        // Runs at RETURN so the real lookup happens first; pos is unused, so the replacement
        // depends only on the state returned.
        cir.setReturnValue(PlaceHooks.viewState(cir.getReturnValue()));
    }

    @Inject(method = "method_8316", at = @At("RETURN"), cancellable = true)
    private void mimevan$fluidView(class_2338 pos,
                                         CallbackInfoReturnable<class_3610> cir) {
        cir.setReturnValue(PlaceHooks.viewFluid(cir.getReturnValue()));
    }
}
