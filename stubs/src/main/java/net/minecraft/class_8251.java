package net.minecraft;

/** Stand-in for the game's translucency sorting data (class_8251): it carries nothing here. */
public class class_8251 {
}
