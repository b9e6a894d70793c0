/*
 * Builds the immutable list of animation entries, grouped as textures, objects and mobs, and lets
 * model setup be skipped for listed mobs whose animation is filtered off. Sprite names per atlas
 * live in a shared map, and each replaceAtlas call rebuilds the whole list and bumps a revision
 * counter so readers can detect changes. Entries and revision are volatile and read without
 * locking, while writes are serialized on the class lock.
 */
package dev.mimevan.client.render;

import dev.mimevan.client.MimeVan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.class_10017;
import net.minecraft.class_1299;
import net.minecraft.class_583;
import net.minecraft.class_7923;

public final class AnimationCatalog {
    public enum Group { TEXTURES, OBJECTS, MOBS }
    public record Entry(String id, String nameKey, String iconItemId, Group group, String detailKey) {}

    /**
     * Only changed inside synchronized replaceAtlas; it is empty at class init, so the first build
     * yields only object and mob entries.
     */
    private static final Map<String, List<String>> ATLASES = new HashMap<>();
    private static final Map<class_1299<?>, String> MOB_RULES = Map.ofEntries(
            Map.entry(class_1299.field_6085, "mob:minecraft:cow"), Map.entry(class_1299.field_6143, "mob:minecraft:mooshroom"),
            Map.entry(class_1299.field_6093, "mob:minecraft:pig"), Map.entry(class_1299.field_6115, "mob:minecraft:sheep"),
            Map.entry(class_1299.field_6132, "mob:minecraft:chicken"), Map.entry(class_1299.field_6046, "mob:minecraft:creeper"),
            Map.entry(class_1299.field_6079, "mob:minecraft:spider"), Map.entry(class_1299.field_6084, "mob:minecraft:cave_spider"),
            Map.entry(class_1299.field_6125, "mob:minecraft:silverfish"));
    /**
     * Must stay below ATLASES and MOB_RULES, because static fields initialize in textual order and
     * build reads both.
     */
    private static volatile List<Entry> entries = build();
    private static volatile long revision;

    private AnimationCatalog() {}
    public static List<Entry> entries() { return entries; }
    public static long revision() { return revision; }

    public static synchronized void replaceAtlas(String atlas, Collection<String> sprites) {
        // An empty collection drops the atlas instead of storing an empty list; the copy keeps
        // later changes to the caller's collection out.
        if (sprites.isEmpty()) ATLASES.remove(atlas); else ATLASES.put(atlas, List.copyOf(sprites));
        // Entries is written before revision, so a reader that sees the new revision also sees the
        // new list.
        entries = build();
        revision++;
    }

    private static List<Entry> build() {
        List<Entry> result = new ArrayList<>();
        TreeSet<String> sprites = new TreeSet<>();
        // Merges every atlas into one sorted set, so a sprite present in two atlases yields a
        // single entry.
        ATLASES.values().forEach(sprites::addAll);
        for (String sprite : sprites) {
            // With no slash, lastIndexOf gives -1 and the whole name is kept; "block/lava_flow"
            // gives "lava_flow".
            String leaf = sprite.substring(sprite.lastIndexOf('/') + 1);
            String key = switch (leaf) {
                case "water_still", "water_flow", "lava_still", "lava_flow", "fire_0", "fire_1", "nether_portal"
                        -> "mimevan.animation." + leaf;
                default -> sprite;
            };
            // Checks run in order, so "lava_flow" maps to lava_bucket, "nether_portal" to
            // obsidian, and anything unmatched to painting.
            String icon = leaf.startsWith("water") ? "water_bucket"
                    : leaf.startsWith("lava") ? "lava_bucket"
                    : leaf.startsWith("fire") ? "flint_and_steel"
                    : leaf.contains("portal") ? "obsidian" : "painting";
            result.add(new Entry("sprite:" + sprite, key, "minecraft:" + icon, Group.TEXTURES,
                    "mimevan.animation.detail.sprite"));
        }
        object(result, "piston", "piston");
        object(result, "item_spin", "compass");
        object(result, "item_bob", "feather");
        object(result, "chest", "chest");
        object(result, "enchanting_book", "enchanting_table");
        result.add(new Entry("mob:all", "mimevan.animation.all_mobs", "minecraft:lead", Group.MOBS,
                "mimevan.animation.detail.mob_all"));
        // Sorting by id gives a stable order, since Map.ofEntries iteration order is unspecified.
        MOB_RULES.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(mob -> {
            String id = class_7923.field_41177.method_10221(mob.getKey()).toString();
            result.add(new Entry(mob.getValue(), mob.getKey().method_5882(),
                    id + "_spawn_egg", Group.MOBS, "mimevan.animation.detail.mob"));
        });
        return List.copyOf(result);
    }

    private static void object(List<Entry> list, String key, String icon) {
        list.add(new Entry("object:" + key, "mimevan.animation." + key, "minecraft:" + icon,
                Group.OBJECTS, "mimevan.animation.detail." + key));
    }

    public static boolean disabled(String id) {
        // Returns false while FILTERS is unset.
        return MimeVan.FILTERS != null && MimeVan.FILTERS.animationDisabled(id);
    }

    public static <S extends class_10017> void setupModel(class_583<S> model, S state) {
        if (state.field_58171 != null) {
            String rule = MOB_RULES.get(state.field_58171);
            // "mob:all" only affects types listed in MOB_RULES; other types always reach
            // method_2819.
            if (rule != null && (disabled("mob:all") || disabled(rule))) { model.method_63514(); return; }
        }
        model.method_2819(state);
    }
}
