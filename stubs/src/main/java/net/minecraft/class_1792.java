package net.minecraft;

/** Stand-in for the game's item (class_1792): a name, and the block it places, if any. */
public class class_1792 {
    private final class_2248 block;

    public class_1792(class_2248 block) {
        this.block = block;
        if (block != null) block.item = this;
    }

    public class_2561 name() {
        if (block != null) return block.method_9518();
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471("item." + id.namespace() + "." + id.path());
    }
}
