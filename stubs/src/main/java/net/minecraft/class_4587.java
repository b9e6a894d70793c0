package net.minecraft;

/** Stand-in for the game's matrix stack (class_4587): it carries nothing here. */
public class class_4587 {
}
