package net.minecraft;

/** Stand-in for the game's chest render state (class_11959): how far the lid is open. */
public class class_11959 extends class_11954 {
    public float field_62694;
}
