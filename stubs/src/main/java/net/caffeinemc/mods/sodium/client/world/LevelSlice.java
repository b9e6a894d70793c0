package net.caffeinemc.mods.sodium.client.world;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Stand-in for Sodium's level slice: the world as Sodium's section meshing reads it. */
public final class LevelSlice {
    private final class_1937 world;

    public LevelSlice(class_1937 world) {
        this.world = world;
    }

    public class_2680 getBlockState(int x, int y, int z) {
        // Reads the world live, where Sodium's slice reads copied section data.
        return world.method_8320(new class_2338(x, y, z));
    }
}
