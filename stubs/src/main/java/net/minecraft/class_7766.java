package net.minecraft;

import java.util.List;

/** Stand-in for the game's sprite loader (class_7766). */
public final class class_7766 {
    private class_7766() {
    }

    /** The sprites loaded for an atlas. */
    public record class_7767(List<class_1058> sprites) {}
}
