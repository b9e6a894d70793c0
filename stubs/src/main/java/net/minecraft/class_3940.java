package net.minecraft;

/**
 * Stand-in for the game's billboard particle (class_3940): the kind that is drawn. When it dies
 * it may turn into another particle or make a sound, as dripstone drops do when they land.
 */
public class class_3940 extends class_703 {
    private final String label;
    private class_2394 next;
    private String sound;

    public class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, String label) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.label = label;
    }

    public class_3940 landing(class_2394 next, String sound) {
        this.next = next;
        this.sound = sound;
        maxAge = 5;
        return this;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        if (isAlive()) return;
        if (next != null) world.method_74919(next, false, false, x, y, z, 0, -0.2, 0);
        if (sound != null) world.playSound(sound);
    }

    public void method_3074(class_11944 state, class_4184 camera, float tickDelta) {
        state.add("particle " + label);
    }
}
