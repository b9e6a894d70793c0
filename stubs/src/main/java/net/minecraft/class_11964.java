package net.minecraft;

/** Stand-in for the game's enchanting table render state (class_11964): the book's motion. */
public class class_11964 extends class_11954 {
    public float field_62718;
    public float field_62719;
    public float field_62720;
    public float field_62721;
}
