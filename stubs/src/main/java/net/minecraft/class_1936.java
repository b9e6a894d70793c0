package net.minecraft;

/** Stand-in for the game's world access (class_1936): blocks, and particles added to them. */
public interface class_1936 extends class_1920 {
    void method_74919(class_2394 options, boolean force, boolean decreased, double x, double y, double z,
                      double velocityX, double velocityY, double velocityZ);
}
