package net.minecraft;

/** Stand-in for the game's block position (class_2338). */
public record class_2338(int x, int y, int z) {
    public static class_2338 containing(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() {
        // Unlike the game, prints bare coordinates.
        return x + " " + y + " " + z;
    }
}
