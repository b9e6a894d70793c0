package net.minecraft;

/** Stand-in for the game's dropped item render state (class_10039). */
public class class_10039 extends class_10017 {
    public class_1799 stack;
    public float uniqueOffset;
}
