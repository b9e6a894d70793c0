package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

/** Stand-in for the game's firework particles (class_677). */
public final class class_677 {
    private class_677() {
    }

    /** A firework's burst: a flash, then sparks. Never drawn itself. */
    public static class class_681 extends class_703 {
        private final class_702 engine;

        public class_681(class_638 world, double x, double y, double z, class_702 engine) {
            super(world, x, y, z, 0, 0, 0);
            this.engine = engine;
            this.maxAge = 2;
        }

        @Override
        public void method_3070() {
            if (age == 0) {
                class_703 flash = engine.method_3055(class_2398.FLASH, x, y, z, 0, 0, 0);
                if (flash != null) engine.method_3058(flash);
            }
            for (int i = 0; i < 4; i++) {
                method_3030(x, y, z, (i - 1.5) * 0.1, 0.1, 0, IntList.of(0xFF0000), IntList.of(), false, false);
            }
            if (++age >= maxAge) method_3085();
        }

        /**
         * Colors, fade colors, trail and twinkle are ignored in this stub, and every call gives a
         * plain spark; the game's firework applies those settings to each spark.
         */
        private void method_3030(double x, double y, double z, double velocityX, double velocityY, double velocityZ,
                                 IntList colors, IntList fadeColors, boolean trail, boolean twinkle) {
            engine.method_3058(new class_680(world, x, y, z, velocityX, velocityY, velocityZ, engine, new class_4002()));
        }
    }

    /** A spark of the burst. */
    static class class_680 extends class_3940 {
        class_680(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ,
                  class_702 engine, class_4002 sprites) {
            super(world, x, y, z, velocityX, velocityY, velocityZ, "minecraft:firework");
        }
    }
}
