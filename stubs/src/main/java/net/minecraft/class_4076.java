package net.minecraft;

/** Stand-in for the game's chunk section position (class_4076): a 16-block cube. */
public record class_4076(int x, int y, int z) {
    public static class_4076 of(class_2338 pos) {
        return new class_4076(Math.floorDiv(pos.x(), 16), Math.floorDiv(pos.y(), 16), Math.floorDiv(pos.z(), 16));
    }
}
