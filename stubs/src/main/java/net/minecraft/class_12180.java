package net.minecraft;

import java.util.List;

/** Stand-in for the game's gizmos (class_12180): outline boxes, kept while a collection is open. */
public final class class_12180 {
    private static List<String> open;

    private class_12180() {
    }

    /** Adds an outline box around the block to the open collection; with none open it is dropped. */
    public static void box(class_2338 pos, int color) {
        if (open != null) open.add(String.format("outline %s #%06X", pos, color & 0xFFFFFF));
    }

    static class_12181 collect(List<String> into) {
        return new class_12181(into);
    }

    /** A collection that gizmos go into until it is closed. */
    public static final class class_12181 implements AutoCloseable {
        private final List<String> previous = open;

        private class_12181(List<String> into) {
            open = into;
        }

        @Override
        public void close() {
            open = previous;
        }
    }
}
