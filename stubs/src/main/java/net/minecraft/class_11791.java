package net.minecraft;

/** Stand-in for the game's moving block render state (class_11791): a block and its offset. */
public class class_11791 {
    public class_2680 field_62247;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
}
