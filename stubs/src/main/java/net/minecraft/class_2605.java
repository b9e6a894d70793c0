package net.minecraft;

/** Stand-in for the game's enchanting table block entity (class_2605). */
public class class_2605 extends class_2586 {
    public class_2605(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
