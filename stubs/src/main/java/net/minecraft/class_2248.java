package net.minecraft;

/**
 * Stand-in for the game's block (class_2248): one state, an item, and the particle its display
 * tick gives off, if any.
 */
public class class_2248 {
    private final class_2680 defaultState;
    private final class_2394 displayParticle;
    class_1792 item;

    public class_2248(class_2464 renderType, boolean fluid, class_2394 displayParticle) {
        this.defaultState = new class_2680(this, renderType, fluid);
        this.displayParticle = displayParticle;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        class_7923.bootstrap();
        return item == null ? class_1802.field_8162 : item;
    }

    public class_2561 method_9518() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return class_2561.method_43471("block." + id.namespace() + "." + id.path());
    }

    /** Display tick: this block's particle rises from its top, every other tick. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (displayParticle != null && random.nextInt(2) == 0) {
            world.method_74919(displayParticle, false, false, pos.x() + 0.5, pos.y() + 1, pos.z() + 0.5, 0, 0.05, 0);
        }
    }

    public String id() {
        return class_7923.field_41175.method_10221(this).toString();
    }
}
