package net.minecraft;

/** Stand-in for the game's block dust particle (class_727): a fleck of a block. */
public class class_727 extends class_3940 {
    public class_727(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ,
                     class_2680 state, class_2338 pos) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, "minecraft:block " + state.id());
    }
}
