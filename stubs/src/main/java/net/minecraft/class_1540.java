package net.minecraft;

/** Stand-in for the game's falling block entity (class_1540). */
public class class_1540 extends class_1297 {
    private final class_2680 state;

    public class_1540(double x, double y, double z, class_2680 state) {
        super(class_1299.FALLING_BLOCK, x, y, z);
        this.state = state;
    }

    public class_2680 method_6962() {
        return state;
    }
}
