package net.minecraft;

/** Stand-in for the game's narration builder (class_6382): it carries nothing here. */
public class class_6382 {
}
