package net.minecraft;

/** Stand-in for the game's world event handler (class_9959): the events whose particles the mod sorts. */
public class class_9959 {
    private final class_638 world;

    public class_9959(class_638 world) {
        this.world = world;
    }

    /**
     * 1504: a dripstone drips; 2001: a block breaks; 2002 and 2007: a splash potion breaks;
     * 2005: bone meal is used, data particles.
     */
    public void method_62194(int type, class_2338 pos, int data) {
        switch (type) {
            case 1504 -> class_5689.method_32899(world, pos, world.method_8320(pos));
            case 2001 -> world.method_31595(pos, world.method_8320(pos));
            case 2002, 2007 -> {
                for (int i = 0; i < 4; i++) {
                    world.method_74919(type == 2007 ? class_2398.INSTANT_EFFECT : class_2398.EFFECT, false, false,
                            pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, 0, 0.1, 0);
                }
            }
            case 2005 -> class_1752.method_7721(world, pos, data);
            default -> {
            }
        }
    }
}
