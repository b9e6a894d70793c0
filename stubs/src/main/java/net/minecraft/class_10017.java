package net.minecraft;

/** Stand-in for the game's entity render state (class_10017). */
public class class_10017 {
    public class_1299<?> field_58171;
    public double x;
    public double y;
    public double z;
    public float age;
}
