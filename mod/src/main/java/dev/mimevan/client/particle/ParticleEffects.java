/*
 * Keeps a fixed table of six named effects, each with the particle type ids it spawns and an icon
 * name. entries() turns the icon table into sorted Entry records, typesForEffect looks up an
 * effect's particle types, and blockEffect maps a block to an effect id. TYPES and ICONS have the
 * same six keys, so every id that entries() returns also has types.
 */
package dev.mimevan.client.particle;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5689;
import net.minecraft.class_7923;

/** The effects that particles are attributed to, with the particle types each one spawns. */
public final class ParticleEffects {
    /**
     * Holds an effect id from ICONS together with the icon built from that id's icon name.
     */
    public record Entry(String id, class_1792 icon) {}

    /** The particle types each effect spawns. */
    private static final Map<String, List<String>> TYPES = Map.of(
            "bonemeal", List.of("minecraft:happy_villager"),
            "firework", List.of("minecraft:firework", "minecraft:flash"),
            "splash_potion", List.of("minecraft:effect", "minecraft:instant_effect"),
            "critical_hit", List.of("minecraft:crit"),
            "enchanted_hit", List.of("minecraft:enchanted_hit"),
            "dripstone", List.of("minecraft:dripping_dripstone_water", "minecraft:falling_dripstone_water",
                    "minecraft:dripping_dripstone_lava", "minecraft:falling_dripstone_lava"));
    /**
     * The values are bare names with no namespace, and they become icons only inside entries().
     */
    private static final Map<String, String> ICONS = Map.of("bonemeal", "bone_meal", "firework", "firework_rocket",
            "splash_potion", "splash_potion", "critical_hit", "diamond_sword", "enchanted_hit", "enchanted_book",
            "dripstone", "pointed_dripstone");

    private ParticleEffects() {}

    public static List<Entry> entries() {
        // Map.of iterates in no fixed order, so sorting by key gives a stable list: bonemeal,
        // critical_hit, dripstone, enchanted_hit, firework, splash_potion. The icons are looked up
        // again on each call and not cached.
        return ICONS.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(effect -> new Entry(effect.getKey(), class_7923.field_41178.method_63535(class_2960.method_60656(effect.getValue()))))
                .toList();
    }

    public static List<String> typesForEffect(String id) {
        // An unknown id gives an empty immutable list rather than null.
        return TYPES.getOrDefault(id, List.of());
    }

    /** Display ticks of pointed dripstone form drops; no other block's display ticks make an effect. */
    public static String blockEffect(class_2248 block) {
        // Any block that is not a class_5689 gives null, not an empty string, so callers must
        // check for null. "dripstone" is a key of TYPES.
        return block instanceof class_5689 ? "dripstone" : null;
    }
}
