package net.minecraft;

/** Stand-in for the game's input utilities (class_3675). */
public final class class_3675 {
    private class_3675() {
    }

    /** Stand-in for the kind of input a key binding listens to. */
    public enum class_307 {
        field_1668
    }
}
