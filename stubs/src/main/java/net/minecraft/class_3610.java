package net.minecraft;

/** Stand-in for the game's fluid state (class_3610): the fluid of a water or lava block, or none. */
public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610(null);
    private final class_2248 block;

    class_3610(class_2248 block) {
        this.block = block;
    }

    public boolean method_15769() {
        return block == null;
    }

    /** The block this fluid is the fluid of; air for the empty fluid. */
    public class_2680 blockState() {
        return block == null ? class_2246.AIR.method_9564() : block.method_9564();
    }
}
