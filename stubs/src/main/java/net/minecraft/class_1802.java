package net.minecraft;

import java.util.List;

/** Stand-in for the game's item list (class_1802): the items the mod names, and the world's. */
public final class class_1802 {
    /**
     * All items here are plain, unlike the game's, where bone meal, buckets and flint and steel
     * are their own kinds of item with their own use.
     */
    public static final class_1792 field_8162 = item("air", class_2246.AIR);
    public static final class_1792 field_8324 = item("bone_meal", null);
    public static final class_1792 field_8705 = item("water_bucket", null);
    public static final class_1792 field_8187 = item("lava_bucket", null);
    public static final class_1792 field_8884 = item("flint_and_steel", null);
    public static final class_1792 field_8281 = item("obsidian", null);
    public static final class_1792 field_8077 = item("barrier", null);
    public static final class_1792 field_8557 = item("painting", null);
    public static final class_1792 field_8450 = item("blaze_powder", null);

    static {
        for (class_2248 block : List.of(class_2246.STONE, class_2246.field_10485, class_2246.field_10560, class_2246.field_10615,
                class_2246.CHEST, class_2246.POINTED_DRIPSTONE, class_2246.SUGAR_CANE, class_2246.PUMPKIN, class_2246.MELON, class_2246.SAND)) {
            item(class_7923.field_41175.method_10221(block).path(), block);
        }
        for (String id : List.of("compass", "feather", "lead", "firework_rocket", "splash_potion", "diamond_sword", "enchanted_book",
                "cow_spawn_egg", "mooshroom_spawn_egg", "pig_spawn_egg", "sheep_spawn_egg", "chicken_spawn_egg", "creeper_spawn_egg",
                "spider_spawn_egg", "cave_spider_spawn_egg", "silverfish_spawn_egg")) {
            item(id, null);
        }
    }

    private class_1802() {
    }

    private static class_1792 item(String id, class_2248 block) {
        return class_7923.field_41178.register(id, new class_1792(block));
    }
}
