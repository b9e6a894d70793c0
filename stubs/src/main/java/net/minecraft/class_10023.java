package net.minecraft;

/** Stand-in for the game's falling block render state (class_10023). */
public class class_10023 extends class_10017 {
    public final class_11791 field_62257 = new class_11791();
}
