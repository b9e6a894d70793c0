package net.minecraft;

/** Stand-in for the game's click event (class_11909): where the mouse was clicked. */
public record class_11909(double x, double y) implements class_11907 {
    public double comp_4799() {
        return y;
    }
}
