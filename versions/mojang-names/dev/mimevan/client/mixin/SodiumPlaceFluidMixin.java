/*
 * Applies the same empty-view-fluid check to Sodium's fluid renderer, which builds fluid geometry
 * without going through Minecraft's FluidRenderer. The mixin is marked @Pseudo and names its
 * target by string, so the class need not be present. Remapping is off because Sodium's names are
 * not game-mapped.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Covers Sodium's fluid mesher, a separate code path from Minecraft's FluidRenderer: cancels it when
 * the fluid's view state is empty.
 */
@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.fabric.render.FluidRendererImpl", remap = false)
public abstract class SodiumPlaceFluidMixin {
    @Inject(target = @Desc(value = "render", args = {LevelSlice.class, BlockState.class, FluidState.class,
                    BlockPos.class, BlockPos.class, TranslucentGeometryCollector.class, ChunkBuildBuffers.class}),
            at = @At("HEAD"), cancellable = true, remap = false)
    private void mimevan$fluid(LevelSlice slice, BlockState block, FluidState fluid, BlockPos pos,
                                     BlockPos offset, TranslucentGeometryCollector sorting,
                                     ChunkBuildBuffers buffers, CallbackInfo ci) {
        // As in the vanilla path, only the fluid is tested. The block state, positions and buffers
        // are ignored.
        if (PlaceHooks.viewFluid(fluid).isEmpty()) ci.cancel();
    }
}
