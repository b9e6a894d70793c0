package net.minecraft;

/** Stand-in for the game's block hit result (class_3965): the block under the crosshair. */
public record class_3965(class_2338 pos) {
    public class_2338 method_17777() {
        return pos;
    }
}
