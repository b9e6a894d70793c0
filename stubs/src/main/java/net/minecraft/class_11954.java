package net.minecraft;

/** Stand-in for the game's block entity render state (class_11954). */
public class class_11954 {
    public class_2680 field_62674;
    public class_2338 pos;
}
