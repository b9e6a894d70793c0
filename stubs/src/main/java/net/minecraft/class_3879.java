package net.minecraft;

/** Stand-in for the game's model (class_3879): setting it up from a state poses it by the state's age. */
public class class_3879<S> {
    public float pose;

    public void method_2819(S state) {
        pose = state instanceof class_10017 entity ? (float) Math.sin(entity.age / 4.0) : 0;
    }

    /** Back to the rest pose. */
    public void method_63514() {
        pose = 0;
    }
}
