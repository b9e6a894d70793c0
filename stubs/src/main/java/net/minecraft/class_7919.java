package net.minecraft;

/** Stand-in for the game's tooltip (class_7919). */
public record class_7919(class_2561 text) {
    public static class_7919 method_47407(class_2561 text) {
        return new class_7919(text);
    }
}
