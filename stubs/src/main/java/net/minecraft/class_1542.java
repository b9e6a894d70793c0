package net.minecraft;

/** Stand-in for the game's dropped item entity (class_1542). */
public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public final float uniqueOffset;

    public class_1542(double x, double y, double z, class_1799 stack, float uniqueOffset) {
        super(class_1299.ITEM, x, y, z);
        this.stack = stack;
        this.uniqueOffset = uniqueOffset;
    }

    public class_1799 method_6983() {
        return stack;
    }

    /** The item's spin angle at that age. */
    public static float method_27314(float age, float offset) {
        return age / 20.0F + offset;
    }
}
