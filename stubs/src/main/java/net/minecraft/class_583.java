package net.minecraft;

/** Stand-in for the game's entity model (class_583). */
public class class_583<S extends class_10017> extends class_3879<S> {
}
