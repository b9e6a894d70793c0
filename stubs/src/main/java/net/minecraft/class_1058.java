package net.minecraft;

/** Stand-in for the game's sprite (class_1058): its contents in an atlas. */
public record class_1058(class_7764 contents) {
    public class_7764 method_45851() {
        return contents;
    }
}
