package net.minecraft;

/** Stand-in for the game's particle sprite set (class_4002): it carries nothing here. */
public class class_4002 {
}
