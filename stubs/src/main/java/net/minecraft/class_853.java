package net.minecraft;

/** Stand-in for the game's section render region (class_853): the world as a section build reads it. */
public class class_853 implements class_1920 {
    private final class_1937 world;

    public class_853(class_1937 world) {
        this.world = world;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return world.method_8320(pos);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return world.method_8316(pos);
    }
}
