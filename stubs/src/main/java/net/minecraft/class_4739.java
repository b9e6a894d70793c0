package net.minecraft;

/** Stand-in for the game's chest block base (class_4739). */
public class class_4739 extends class_2248 {
    public class_4739() {
        super(class_2464.MODEL, false, null);
    }
}
