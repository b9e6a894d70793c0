package net.minecraft;

/** Stand-in for the game's bone meal item (class_1752): its growth particles. */
public class class_1752 {
    public static void method_7721(class_1936 world, class_2338 pos, int count) {
        for (int i = 0; i < count; i++) {
            world.method_74919(class_2398.HAPPY_VILLAGER, false, false, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, 0, 0.1, 0);
        }
    }
}
