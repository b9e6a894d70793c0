/*
 * Unlike Sodium's renderer, adds one line instead of fluid quads.
 */
package net.caffeinemc.mods.sodium.fabric.render;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

/** Stand-in for Sodium's fluid renderer: draws a fluid into the section's buffers. */
public final class FluidRendererImpl {
    public void render(LevelSlice slice, class_2680 block, class_3610 fluid, class_2338 pos, class_2338 offset,
                       TranslucentGeometryCollector collector, ChunkBuildBuffers buffers) {
        buffers.lines().add("fluid " + fluid.blockState().id() + " " + pos);
    }
}
