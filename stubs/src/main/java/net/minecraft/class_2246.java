package net.minecraft;

/** Stand-in for the game's block list (class_2246): the blocks the mod names, and the world's. */
public final class class_2246 {
    public static final class_2248 AIR = block("air", class_2464.field_11455, false, null);
    public static final class_2248 STONE = block("stone", class_2464.MODEL, false, null);
    /**
     * Water and lava here are plain blocks that only hold a fluid, with no level or flow, unlike
     * the game's fluid blocks.
     */
    public static final class_2248 field_10382 = block("water", class_2464.field_11455, true, null);
    public static final class_2248 field_10164 = block("lava", class_2464.field_11455, true, null);
    public static final class_2248 field_10036 = block("fire", class_2464.MODEL, false, class_2398.SMOKE);
    public static final class_2248 field_22089 = block("soul_fire", class_2464.MODEL, false, class_2398.SMOKE);
    public static final class_2248 field_10316 = block("nether_portal", class_2464.MODEL, false, class_2398.PORTAL);
    public static final class_2248 field_10485 = block("enchanting_table", class_2464.MODEL, false, null);
    public static final class_2248 field_10560 = block("piston", class_2464.MODEL, false, null);
    public static final class_2248 field_10615 = block("sticky_piston", class_2464.MODEL, false, null);
    public static final class_2248 field_10379 = block("piston_head", class_2464.MODEL, false, null);
    public static final class_2248 field_10008 = block("moving_piston", class_2464.field_11455, false, null);
    public static final class_2248 field_27879 = block("powder_snow", class_2464.MODEL, false, null);
    public static final class_2248 CHEST = class_7923.field_41175.register("chest", new class_4739());
    public static final class_2248 POINTED_DRIPSTONE = class_7923.field_41175.register("pointed_dripstone", new class_5689());
    public static final class_2248 SUGAR_CANE = block("sugar_cane", class_2464.MODEL, false, null);
    public static final class_2248 PUMPKIN = block("pumpkin", class_2464.MODEL, false, null);
    public static final class_2248 MELON = block("melon", class_2464.MODEL, false, null);
    public static final class_2248 SAND = block("sand", class_2464.MODEL, false, null);

    private class_2246() {
    }

    private static class_2248 block(String id, class_2464 renderType, boolean fluid, class_2394 displayParticle) {
        return class_7923.field_41175.register(id, new class_2248(renderType, fluid, displayParticle));
    }
}
