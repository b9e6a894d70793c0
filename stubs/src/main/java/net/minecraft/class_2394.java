package net.minecraft;

/**
 * Stand-in for the game's particle options (class_2394). A particle type is its own options;
 * block particle options name the type and carry a block state.
 */
public class class_2394 {
    private final class_2394 type;
    private final class_2680 blockState;

    public class_2394() {
        this.type = this;
        this.blockState = null;
    }

    public class_2394(class_2394 type, class_2680 blockState) {
        this.type = type;
        this.blockState = blockState;
    }

    public class_2394 method_10295() {
        return type;
    }

    /** The block these options carry, or null. */
    public class_2680 blockState() {
        return blockState;
    }

    public String id() {
        return class_7923.field_41180.method_10221(type).toString();
    }
}
