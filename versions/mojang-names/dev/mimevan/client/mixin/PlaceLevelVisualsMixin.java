/*
 * Filters two visuals that LevelRenderer submits from the extracted LevelRenderState: block
 * breaking overlays and the selection outline. Both injections run at the head of their submit
 * methods, so they change or veto the state before anything is drawn from it.
 */
package dev.mimevan.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the breaking overlay and the block selection outline of hidden blocks. Both are submitted
 * outside the section meshes.
 */
@Mixin(LevelRenderer.class)
public abstract class PlaceLevelVisualsMixin {
    @Inject(method = "submitBlockDestroyAnimation", at = @At("HEAD"))
    private void mimevan$breaking(PoseStack poses, SubmitNodeCollector output,
                                        LevelRenderState state, CallbackInfo ci) {
        // Entries are removed in place from the render state's list, so the rest of
        // submitBlockDestroyAnimation sees only overlays whose captured block state is not hidden.
        state.blockBreakingRenderStates.removeIf(breaking -> PlaceHooks.hidden(breaking.blockState()));
    }

    @Inject(method = "submitBlockOutline", at = @At("HEAD"), cancellable = true)
    private void mimevan$outline(PoseStack poses, SubmitNodeCollector output,
                                       LevelRenderState state, CallbackInfo ci) {
        var level = Minecraft.getInstance().level;
        // The outline state supplies only a position, so the block is read from the client level
        // at submit time. With no level or no outline target, vanilla proceeds unchanged.
        if (level != null && state.blockOutlineRenderState != null
                && PlaceHooks.hidden(level.getBlockState(state.blockOutlineRenderState.pos())))
            ci.cancel();
    }
}
