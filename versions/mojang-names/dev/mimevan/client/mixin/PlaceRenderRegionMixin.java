/*
 * Substitutes view states at the point where section building reads blocks and fluids from
 * RenderSectionRegion. Code reading the region during a build sees the states PlaceHooks maps to,
 * not the stored ones.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes section building read the view block and fluid states instead of the real ones.
 */
@Mixin(RenderSectionRegion.class)
public abstract class PlaceRenderRegionMixin {
    @Inject(method = "getBlockState", at = @At("RETURN"), cancellable = true)
    private void mimevan$block(BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        // Runs at RETURN, so vanilla still resolves the position. Only its result is passed
        // through PlaceHooks.viewState, and the position itself is not consulted.
        cir.setReturnValue(PlaceHooks.viewState(cir.getReturnValue()));
    }

    @Inject(method = "getFluidState", at = @At("RETURN"), cancellable = true)
    private void mimevan$fluid(BlockPos pos, CallbackInfoReturnable<FluidState> cir) {
        cir.setReturnValue(PlaceHooks.viewFluid(cir.getReturnValue()));
    }
}
