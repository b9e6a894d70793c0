/*
 * Stops Minecraft's fluid renderer from meshing a fluid whose view state from PlaceHooks is empty,
 * so a hidden fluid adds no geometry to the section mesh.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels vanilla fluid meshing when the fluid's view state is empty.
 */
@Mixin(FluidRenderer.class)
public abstract class PlaceFluidRendererMixin {
    @Inject(method = "tesselate", at = @At("HEAD"), cancellable = true)
    private void mimevan$fluid(BlockAndTintGetter level, BlockPos pos, FluidRenderer.Output output,
                                     BlockState block, FluidState fluid, CallbackInfo ci) {
        // Only the fluid argument is tested. The level, position and block state are ignored, and
        // a non-empty view lets vanilla tesselate with its original arguments.
        if (PlaceHooks.viewFluid(fluid).isEmpty()) ci.cancel();
    }
}
