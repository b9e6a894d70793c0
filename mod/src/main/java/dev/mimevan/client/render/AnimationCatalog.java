/*
 * Builds an immutable list of animation entries: texture sprites merged from the per-atlas sprite
 * lists, a fixed set of object entries, and mob entries from a fixed entity-type table.
 * replaceAtlas changes one atlas under the class lock, rebuilds the list and bumps a counter, so
 * callers can compare revision() values to spot changes; both reads skip locking through volatile
 * fields. setupModel uses the same mob table and the filter check to pick a model's setup call.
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
import net.minecraft.class_3879;
import net.minecraft.class_7923;

public final class AnimationCatalog {
    private AnimationCatalog() {}

    public enum Group { TEXTURES, OBJECTS, MOBS }
    public record Entry(String id, String nameKey, String iconItemId, Group group, String detailKey) {}

    private static final Map<String, List<String>> ATLASES = new HashMap<>();
    private static final Map<class_1299<?>, String> MOB_RULES = Map.ofEntries(
            Map.entry(class_1299.field_6085, "mob:minecraft:cow"), Map.entry(class_1299.field_6143, "mob:minecraft:mooshroom"),
            Map.entry(class_1299.field_6093, "mob:minecraft:pig"), Map.entry(class_1299.field_6115, "mob:minecraft:sheep"),
            Map.entry(class_1299.field_6132, "mob:minecraft:chicken"), Map.entry(class_1299.field_6046, "mob:minecraft:creeper"),
            Map.entry(class_1299.field_6079, "mob:minecraft:spider"), Map.entry(class_1299.field_6084, "mob:minecraft:cave_spider"),
            Map.entry(class_1299.field_6125, "mob:minecraft:silverfish"));
    /**
     * Declared after ATLASES and MOB_RULES so build() sees both initialised; ATLASES is empty at
     * class load, so the first list holds only object and mob entries.
     */
    private static volatile List<Entry> entries = build();
    private static volatile long revision;

    public static List<Entry> entries() { return entries; }
    public static long revision() { return revision; }

    public static synchronized void replaceAtlas(String atlas, Collection<String> sprites) {
        // An empty collection drops the atlas instead of storing an empty list; copyOf keeps later
        // changes to the caller's collection out of the catalog.
        if (sprites.isEmpty()) ATLASES.remove(atlas);
        else ATLASES.put(atlas, List.copyOf(sprites));
        entries = build();
        // Bumped after entries is replaced, so a caller that sees the new revision also sees the
        // rebuilt list.
        revision++;
    }

    private static List<Entry> build() {
        List<Entry> result = new ArrayList<>();
        // The sorted set turns a sprite shared by several atlases into one entry, in alphabetical
        // order.
        TreeSet<String> sprites = new TreeSet<>();
        ATLASES.values().forEach(sprites::addAll);
        for (String sprite : sprites) {
            // leaf is the text after the last slash, or the whole name if there is none;
            // "block/lava_flow" gives key "mimevan.animation.lava_flow", while unlisted sprites
            // use their full name as key.
            String leaf = sprite.substring(sprite.lastIndexOf('/') + 1), key = switch (leaf) {
                case "water_still", "water_flow", "lava_still", "lava_flow", "fire_0", "fire_1", "nether_portal" ->
                        "mimevan.animation." + leaf;
                default -> sprite;
            };
            String icon = leaf.startsWith("water") ? "water_bucket" : leaf.startsWith("lava") ? "lava_bucket" :
                    leaf.startsWith("fire") ? "flint_and_steel" : leaf.contains("portal") ? "obsidian" : "painting";
            result.add(new Entry("sprite:" + sprite, key, "minecraft:" + icon, Group.TEXTURES, "mimevan.animation.detail.sprite"));
        }
        object(result, "piston", "piston");
        object(result, "item_spin", "compass");
        object(result, "item_bob", "feather");
        object(result, "chest", "chest");
        object(result, "enchanting_book", "enchanting_table");
        result.add(new Entry("mob:all", "mimevan.animation.all_mobs", "minecraft:lead", Group.MOBS, "mimevan.animation.detail.mob_all"));
        // Sorting by id gives a fixed mob order, since Map.ofEntries has none.
        MOB_RULES.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(mob -> {
            String id = class_7923.field_41177.method_10221(mob.getKey()).toString();
            result.add(new Entry(mob.getValue(), mob.getKey().method_5882(), id + "_spawn_egg", Group.MOBS, "mimevan.animation.detail.mob"));
        });
        return List.copyOf(result);
    }

    private static void object(List<Entry> list, String key, String icon) {
        list.add(new Entry("object:" + key, "mimevan.animation." + key, "minecraft:" + icon, Group.OBJECTS,
                "mimevan.animation.detail." + key));
    }

    public static boolean disabled(String id) { return MimeVan.FILTERS != null && MimeVan.FILTERS.animationDisabled(id); }

    /**
     * Only entity types in MOB_RULES can be suppressed, by their own id or by "mob:all", and they
     * then get method_63514 instead of method_2819; every other state reaches method_2819.
     */
    public static <S> void setupModel(class_3879<S> model, S state) {
        // Mobs with disabled animation skip the regular setup step
        if (state instanceof class_10017 entity && entity.field_58171 != null) {
            String rule = MOB_RULES.get(entity.field_58171);
            if (rule != null && (disabled("mob:all") || disabled(rule))) {
                model.method_63514();
                return;
            }
        }
        model.method_2819(state);
    }
}
