package net.minecraft;

/** Stand-in for the game's moving piston block entity (class_2669): it pushes a block, over and over. */
public class class_2669 extends class_2586 {
    private final class_2680 pushed;
    private final class_2350 facing;
    private final boolean extending;

    public class_2669(class_2338 pos, class_2680 state, class_2680 pushed, class_2350 facing, boolean extending) {
        super(pos, state);
        this.pushed = pushed;
        this.facing = facing;
        this.extending = extending;
    }

    /** Progress of the push, from 0 to 1, starting again every 20 ticks. */
    public float method_11499(float tickDelta) {
        // In the game a push reaches 1 after two ticks and ends; here the progress repeats every
        // 20 ticks.
        return (ticks + tickDelta) % 20 / 20.0F;
    }

    public float method_11494(float tickDelta) {
        return facing.method_10148() * offset(tickDelta);
    }

    public float method_11511(float tickDelta) {
        return facing.method_10164() * offset(tickDelta);
    }

    public float method_11507(float tickDelta) {
        return facing.method_10165() * offset(tickDelta);
    }

    private float offset(float tickDelta) {
        float progress = method_11499(tickDelta);
        return extending ? progress - 1.0F : 1.0F - progress;
    }

    public class_2350 method_11498() {
        return facing;
    }

    public boolean method_11501() {
        return extending;
    }

    public class_2680 pushed() {
        return pushed;
    }
}
