/*
 * Unlike Sodium's build buffers, which hold vertex data, this records each fluid and model block
 * of a section as one text line.
 */
package net.caffeinemc.mods.sodium.client.render.chunk.compile;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.caffeinemc.mods.sodium.fabric.render.FluidRendererImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_4076;

/** Stand-in for Sodium's section build buffers: what a section mesh holds, as lines. */
public record ChunkBuildBuffers(List<String> lines) {
    /** Sodium's meshing of one section: blocks and fluids read through a level slice. */
    public static ChunkBuildBuffers mesh(class_1937 world, class_4076 section) {
        ChunkBuildBuffers buffers = new ChunkBuildBuffers(new ArrayList<>());
        LevelSlice slice = new LevelSlice(world);
        FluidRendererImpl fluids = new FluidRendererImpl();
        class_2338 origin = new class_2338(section.x() * 16, section.y() * 16, section.z() * 16);
        for (int x = origin.x(); x < origin.x() + 16; x++) {
            for (int y = origin.y(); y < origin.y() + 16; y++) {
                for (int z = origin.z(); z < origin.z() + 16; z++) {
                    class_2680 state = slice.getBlockState(x, y, z);
                    class_2338 pos = new class_2338(x, y, z);
                    if (!state.fluid().method_15769()) {
                        fluids.render(slice, state, state.fluid(), pos, origin, new TranslucentGeometryCollector(), buffers);
                    }
                    if (state.method_26217() == class_2464.MODEL) buffers.lines().add("block " + state.id() + " " + pos);
                }
            }
        }
        return buffers;
    }
}
