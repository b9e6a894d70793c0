package net.minecraft;

/** Stand-in for the game's model part (class_630). */
public class class_630 {
}
