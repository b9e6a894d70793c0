package net.minecraft;

/** Stand-in for the game's math helpers (class_3532). */
public final class class_3532 {
    private class_3532() {
    }

    public static float method_15374(double value) {
        // Exact Math.sin here; the game reads a precomputed sine table.
        return (float) Math.sin(value);
    }
}
