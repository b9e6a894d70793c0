/*
 * Adjusts two camera effects that LevelExtractor gathers each frame. A hidden block the camera
 * sits in is reported as INVISIBLE, which keeps it from counting as view-blocking. The player's
 * water overlay is cleared whenever water's default state is hidden.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A hidden block the camera is inside no longer blocks the view, and the water overlay is dropped
 * while water is hidden.
 */
@Mixin(LevelExtractor.class)
public abstract class PlaceScreenEffectMixin {
    /**
     * Only the getRenderShape call inside getViewBlockingState is wrapped, so other callers of
     * getRenderShape still get the real shape. A block that is not hidden goes through the
     * original call.
     */
    @WrapOperation(method = "getViewBlockingState",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/state/BlockState;getRenderShape()"
                            + "Lnet/minecraft/world/level/block/RenderShape;"))
    private static RenderShape mimevan$inside(BlockState state,
                                                    Operation<RenderShape> original) {
        return PlaceHooks.hidden(state) ? RenderShape.INVISIBLE : original.call(state);
    }

    @Inject(method = "extractPlayerState", at = @At("TAIL"))
    private void mimevan$water(Camera camera,
                                     DeltaTracker delta, float partialTicks,
                                     PlayerRenderState state,
                                     CallbackInfo ci) {
        // Runs at TAIL, after vanilla has filled the player render state, so setting the field to
        // null overrides whatever overlay vanilla set. The test is on water's default state, not
        // on the block at the camera.
        if (PlaceHooks.hidden(Blocks.WATER.defaultBlockState())) state.waterOverlay = null;
    }
}
