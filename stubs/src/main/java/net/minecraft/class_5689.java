package net.minecraft;

/** Stand-in for the game's pointed dripstone block (class_5689): it drips water. */
public class class_5689 extends class_2248 {
    public class_5689() {
        super(class_2464.MODEL, false, null);
    }

    /** A drop forms under the tip. */
    public static void method_32899(class_1937 world, class_2338 pos, class_2680 state) {
        world.method_74919(class_2398.DRIPPING_DRIPSTONE_WATER, false, false, pos.x() + 0.5, pos.y() - 0.1, pos.z() + 0.5, 0, 0, 0);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (random.nextInt(4) == 0) method_32899(world, pos, state);
    }
}
