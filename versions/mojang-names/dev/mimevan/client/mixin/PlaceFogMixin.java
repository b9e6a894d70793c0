/*
 * Rewrites the camera's fog type after vanilla has chosen it. If the fog comes from water, lava or
 * powder snow and PlaceHooks reports that block's default state as hidden, the result becomes
 * atmospheric fog.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Replaces water, lava and powder snow fog with atmospheric fog when that block is hidden. */
@Mixin(FogRenderer.class)
public abstract class PlaceFogMixin {
    @Inject(method = "getFogType", at = @At("RETURN"), cancellable = true)
    private void mimevan$fog(Camera camera, CallbackInfoReturnable<FogType> cir) {
        // The test uses each block's default state, so the state of the block the camera is
        // actually in plays no part. Every other fog type is returned as vanilla chose it.
        boolean hidden = switch (cir.getReturnValue()) {
            case WATER -> PlaceHooks.hidden(Blocks.WATER.defaultBlockState());
            case LAVA -> PlaceHooks.hidden(Blocks.LAVA.defaultBlockState());
            case POWDER_SNOW -> PlaceHooks.hidden(Blocks.POWDER_SNOW.defaultBlockState());
            default -> false;
        };
        if (hidden) cir.setReturnValue(FogType.ATMOSPHERIC);
    }
}
