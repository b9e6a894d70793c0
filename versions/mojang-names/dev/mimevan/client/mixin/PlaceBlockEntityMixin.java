/*
 * Hides block entities whose block state PlaceHooks reports as hidden, at two stages of the
 * block-entity render dispatcher. Extraction is stopped by returning a null render state.
 * Submission of states that were already extracted is cancelled, using the block state read
 * through PlaceBlockEntityStateAccessor.
 */
package dev.mimevan.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityRenderDispatcher.class)
public abstract class PlaceBlockEntityMixin {

    @Inject(
            method = "tryExtractRenderState",
            at = @At("HEAD"),
            cancellable = true
    )
    private void mimevan$entity(
            BlockEntity blockEntity,
            float partialTick,
            net.minecraft.client.renderer.feature.ModelFeatureRenderer.CrumblingOverlay crumblingOverlay,
            boolean submittedLastFrame,
            CallbackInfoReturnable<BlockEntityRenderState> cir
    ) {
        // Setting null at HEAD skips vanilla extraction, so no render state is produced for this
        // block entity on this frame.
        if (PlaceHooks.hidden(blockEntity.getBlockState())) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "submit", at = @At("HEAD"), cancellable = true)
    private void mimevan$submit(
            BlockEntityRenderState state,
            PoseStack poseStack,
            net.minecraft.client.renderer.SubmitNodeCollector nodeCollector,
            CameraRenderState cameraState,
            CallbackInfo ci
    ) {
        // Checked again at submit, so a state that passed extraction is still skipped if its block
        // state is hidden at submit time.
        if (PlaceHooks.hidden(((PlaceBlockEntityStateAccessor) state).mimevan$blockState())) {
            ci.cancel();
        }
    }
}
