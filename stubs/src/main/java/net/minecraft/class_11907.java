package net.minecraft;

/** Stand-in for the game's input event (class_11907): a key or a click. */
public interface class_11907 {
}
