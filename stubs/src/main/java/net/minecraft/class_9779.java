package net.minecraft;

/** Stand-in for the game's render tick counter (class_9779): how far into the next tick a frame is. */
public record class_9779(float tickDelta) {
}
