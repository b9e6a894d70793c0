/*
 * Hides falling blocks whose carried block state PlaceHooks reports as hidden, at two stages of
 * the entity render dispatcher. shouldRender returns false for such entities, so they are culled
 * before extraction. submit is cancelled for falling-block render states whose moving block state
 * is hidden, so a falling block can be dropped at either stage.
 */
package dev.mimevan.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.FallingBlockRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderDispatcher.class)
public abstract class PlaceFallingBlockMixin {

    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void mimevan$falling(
            Entity entity,
            Frustum frustum,
            double x,
            double y,
            double z,
            float partialTicks,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Other entity types fall through to vanilla culling unchanged; the pattern variable binds
        // only for FallingBlockEntity.
        if (entity instanceof FallingBlockEntity falling
                && PlaceHooks.hidden(falling.getBlockState())) {
            // Setting the result at HEAD skips the frustum test entirely, so the hidden block is
            // not rendered even when it is in view.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "submit", at = @At("HEAD"), cancellable = true)
    private void mimevan$submit(
            EntityRenderState state,
            CameraRenderState camera,
            double x,
            double y,
            double z,
            PoseStack poseStack,
            net.minecraft.client.renderer.SubmitNodeCollector submitNodeCollector,
            CallbackInfo ci
    ) {
        // Reads the block state from the render state, since submit receives only the extracted
        // state; other render states are submitted normally.
        if (state instanceof FallingBlockRenderState falling
                && PlaceHooks.hidden(falling.movingBlockRenderState.blockState)) {
            ci.cancel();
        }
    }
}
