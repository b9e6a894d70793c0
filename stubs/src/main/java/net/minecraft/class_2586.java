package net.minecraft;

/** Stand-in for the game's block entity (class_2586): its block, and the ticks it has lived. */
public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;
    public int ticks;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    public class_2680 method_11010() {
        return state;
    }

    public class_2338 pos() {
        return pos;
    }
}
