package net.minecraft;

/** Stand-in for the game's block buffer storage (class_750): it carries nothing here. */
public class class_750 {
}
