package net.minecraft;

/** Stand-in for the game's direction (class_2350). */
public enum class_2350 {
    /**
     * Only two of the game's six directions.
     */
    UP(0, 1, 0), NORTH(0, 0, -1);

    private final int x;
    private final int y;
    private final int z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10148() {
        return x;
    }

    public int method_10164() {
        return y;
    }

    public int method_10165() {
        return z;
    }
}
