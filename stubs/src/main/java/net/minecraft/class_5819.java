package net.minecraft;

/** Stand-in for the game's random source (class_5819), seeded so runs repeat. */
public final class class_5819 {
    private final java.util.Random random = new java.util.Random(1);

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
