package net.minecraft;

/** Stand-in for the game's particle (class_703): it moves, ages and dies. */
public class class_703 {
    protected final class_638 world;
    protected double x;
    protected double y;
    protected double z;
    protected double velocityX;
    protected double velocityY;
    protected double velocityZ;
    protected int age;
    protected int maxAge = 20;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.velocityZ = velocityZ;
    }

    /**
     * Moves by the full velocity each tick with no gravity, drag or collision, unlike the game's
     * particle tick.
     */
    public void method_3070() {
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        if (++age >= maxAge) method_3085();
    }

    public void method_3085() {
        dead = true;
    }

    public boolean isAlive() {
        return !dead;
    }
}
