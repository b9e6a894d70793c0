package net.minecraft;

/** Stand-in for the game's particle type list (class_2398): the types the mod names, and the world's. */
public final class class_2398 {
    public static final class_2394 field_11205 = type("crit");
    public static final class_2394 field_11208 = type("enchanted_hit");
    /**
     * Here this is its own options without a block; the game's block particles need options
     * carrying a state.
     */
    public static final class_2394 BLOCK = type("block");
    public static final class_2394 SMOKE = type("smoke");
    public static final class_2394 PORTAL = type("portal");
    public static final class_2394 HAPPY_VILLAGER = type("happy_villager");
    public static final class_2394 EFFECT = type("effect");
    public static final class_2394 INSTANT_EFFECT = type("instant_effect");
    public static final class_2394 FIREWORK = type("firework");
    public static final class_2394 FLASH = type("flash");
    public static final class_2394 DRIPPING_DRIPSTONE_WATER = type("dripping_dripstone_water");
    public static final class_2394 FALLING_DRIPSTONE_WATER = type("falling_dripstone_water");
    public static final class_2394 DRIPPING_DRIPSTONE_LAVA = type("dripping_dripstone_lava");
    public static final class_2394 FALLING_DRIPSTONE_LAVA = type("falling_dripstone_lava");

    private class_2398() {
    }

    private static class_2394 type(String id) {
        return class_7923.field_41180.register(id, new class_2394());
    }
}
