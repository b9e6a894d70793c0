package net.minecraft;

/** Stand-in for the game's render pipelines (class_10799): the one for textured GUI elements. */
public final class class_10799 {
    public static final String field_56883 = "gui_textured";

    private class_10799() {
    }
}
