/*
 * Builds the immutable list of animation entries that can be switched off: one per distinct
 * texture sprite across all registered atlases, five fixed object entries, a catch-all mob entry
 * and one entry per mob in MOB_RULES. replaceAtlas swaps one atlas's sprite list, rebuilds the
 * list and bumps the revision so readers can notice changes. setupModel checks the filters before
 * animating a model.
 */
package dev.mimevan.client.render;

import dev.mimevan.client.MimeVan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public final class AnimationCatalog {
    public enum Group {
        TEXTURES,
        OBJECTS,
        MOBS
    }

    public record Entry(
            String id,
            String nameKey,
            String iconItemId,
            Group group,
            String detailKey) {
    }

    /**
     * Only changed inside synchronized replaceAtlas. It must be declared before entries, because
     * build() reads it during static initialisation.
     */
    private static final Map<String, List<String>> ATLASES = new HashMap<>();
    private static final Map<EntityType<?>, String> MOB_RULES = Map.ofEntries(
            Map.entry(EntityType.COW, "mob:minecraft:cow"),
            Map.entry(EntityType.MOOSHROOM, "mob:minecraft:mooshroom"),
            Map.entry(EntityType.PIG, "mob:minecraft:pig"),
            Map.entry(EntityType.SHEEP, "mob:minecraft:sheep"),
            Map.entry(EntityType.CHICKEN, "mob:minecraft:chicken"),
            Map.entry(EntityType.CREEPER, "mob:minecraft:creeper"),
            Map.entry(EntityType.SPIDER, "mob:minecraft:spider"),
            Map.entry(EntityType.CAVE_SPIDER, "mob:minecraft:cave_spider"),
            Map.entry(EntityType.SILVERFISH, "mob:minecraft:silverfish"));

    /**
     * Always replaced whole and never mutated, so readers get a consistent snapshot without
     * locking.
     */
    private static volatile List<Entry> entries = build();
    /**
     * Stays 0 for the initial build and rises by one after each replaceAtlas call.
     */
    private static volatile long revision;

    private AnimationCatalog() {
    }

    public static List<Entry> entries() {
        return entries;
    }

    public static long revision() {
        return revision;
    }

    /**
     * An empty collection drops the atlas entirely. A non-empty one is copied, so later changes by
     * the caller don't reach the catalog.
     */
    public static synchronized void replaceAtlas(String atlas, Collection<String> sprites) {
        if (sprites.isEmpty()) {
            ATLASES.remove(atlas);
        } else {
            ATLASES.put(atlas, List.copyOf(sprites));
        }
        entries = build();
        revision++;
    }

    private static List<Entry> build() {
        List<Entry> result = new ArrayList<>();
        // A TreeSet merges the atlases, so a sprite listed in two atlases yields one entry, in
        // sorted order.
        TreeSet<String> sprites = new TreeSet<>();
        for (List<String> value : ATLASES.values()) {
            sprites.addAll(value);
        }
        for (String sprite : sprites) {
            // Takes the text after the last slash, or the whole string when there is none
            // (lastIndexOf gives -1); "block/water_still" becomes "water_still".
            String leaf = sprite.substring(sprite.lastIndexOf('/') + 1);
            String key = switch (leaf) {
                case "water_still", "water_flow", "lava_still", "lava_flow", "fire_0", "fire_1", "nether_portal" ->
                        "mimevan.animation." + leaf;
                // Unrecognised sprites use their raw path as the name key.
                default -> sprite;
            };
            // Tests run in order, so "lava_flow" gets lava_bucket and "nether_portal" gets
            // obsidian.
            String icon = leaf.startsWith("water") ? "water_bucket"
                    : leaf.startsWith("lava") ? "lava_bucket"
                    : leaf.startsWith("fire") ? "flint_and_steel"
                    : leaf.contains("portal") ? "obsidian" : "painting";
            result.add(new Entry("sprite:" + sprite, key,
                    "minecraft:" + icon, Group.TEXTURES, "mimevan.animation.detail.sprite"));
        }
        object(result, "piston", "piston");
        object(result, "item_spin", "compass");
        object(result, "item_bob", "feather");
        object(result, "chest", "chest");
        object(result, "enchanting_book", "enchanting_table");
        result.add(new Entry("mob:all", "mimevan.animation.all_mobs",
                "minecraft:lead", Group.MOBS, "mimevan.animation.detail.mob_all"));
        // Sorting by the rule string gives a stable order, since Map.ofEntries iteration order is
        // unspecified; "mob:minecraft:cave_spider" comes before "mob:minecraft:chicken".
        MOB_RULES.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .forEach(mob -> {
                    // The icon is derived from the registry key, e.g. "minecraft:cow" becomes
                    // "minecraft:cow_spawn_egg".
                    String id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getKey()).toString();
                    result.add(new Entry(mob.getValue(), mob.getKey().getDescriptionId(),
                            id + "_spawn_egg", Group.MOBS, "mimevan.animation.detail.mob"));
                });
        return List.copyOf(result);
    }

    private static void object(List<Entry> list, String key, String icon) {
        list.add(new Entry("object:" + key, "mimevan.animation." + key,
                "minecraft:" + icon, Group.OBJECTS, "mimevan.animation.detail." + key));
    }

    public static boolean disabled(String id) {
        // With no filters loaded, nothing counts as disabled.
        return MimeVan.FILTERS != null && MimeVan.FILTERS.animationDisabled(id);
    }

    // Mobs with a disabled animation keep their default pose instead of being animated.
    public static <S> void setupModel(Model<S> model, S state) {
        // Only entity types listed in MOB_RULES can be frozen. Any other state is animated
        // normally, and "mob:all" covers only the listed mobs.
        if (state instanceof EntityRenderState entity && entity.entityType != null) {
            String rule = MOB_RULES.get(entity.entityType);
            if (rule != null && (disabled("mob:all") || disabled(rule))) {
                model.resetPose();
                return;
            }
        }
        model.setupAnim(state);
    }
}
