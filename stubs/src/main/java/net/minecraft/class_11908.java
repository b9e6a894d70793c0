package net.minecraft;

/** Stand-in for the game's key event (class_11908): the key's code. */
public record class_11908(int key) implements class_11907 {
    public int comp_4795() {
        return key;
    }
}
