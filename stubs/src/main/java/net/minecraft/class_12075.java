package net.minecraft;

/** Stand-in for the game's camera render state (class_12075): it carries nothing here. */
public class class_12075 {
}
