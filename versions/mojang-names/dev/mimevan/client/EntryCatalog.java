/*
 * Builds the sorted list of menu entries, each pairing a display name and icon with the rule
 * toggles a user can flip. entries() first groups blocks by their item form. It then emits one
 * entry per item, one per block without an item, and one per particle effect, animation and
 * particle type, each through add(), which builds a lowercase search string. A Setting reads and
 * writes MimeVan.CONFIG through its kind and id list. Entry.restricted reports whether any setting
 * is off, either directly or through a broader animation toggle.
 */
package dev.mimevan.client;

import dev.mimevan.client.particle.ParticleEffects;
import dev.mimevan.client.render.AnimationCatalog;
import dev.mimevan.core.RuleKind;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

final class EntryCatalog {
    record Setting(RuleKind kind, List<String> ids, String labelKey, String detailKey) {
        /**
         * True when any one of the ids is disabled in the current snapshot, so a setting covering
         * several blocks shows as off if just one of them is.
         */
        boolean disabled() { return ids.stream().anyMatch(id -> MimeVan.CONFIG.snapshot().disabled(kind, id)); }
        /**
         * Returns the id of a broader animation rule that overrides this one, or null. Example:
         * "object:item_spin/minecraft:stone" has its first slash at index 16, so it is blocked by
         * "object:item_spin"; any "mob:" id other than "mob:all" is blocked by "mob:all".
         */
        String globalBlocker() {
            if (kind != RuleKind.ANIMATION) return null;
            String id = ids.getFirst();
            int slash = id.indexOf('/');
            if (id.startsWith("object:item_") && slash > 0 && MimeVan.CONFIG.snapshot().disabled(kind, id.substring(0, slash))) {
                return id.substring(0, slash);
            }
            if (id.startsWith("mob:") && !id.equals("mob:all") && MimeVan.CONFIG.snapshot().disabled(kind, "mob:all")) return "mob:all";
            return null;
        }
        /**
         * Passes the whole id list to the config in one call, so every block grouped under an
         * entry is toggled together.
         */
        void set(boolean value) { MimeVan.CONFIG.setDisabled(kind, ids, value); }
    }

    record Entry(String id, Component name, ItemStack icon, List<Setting> settings, String search) {
        boolean restricted() {
            return settings.stream().anyMatch(s -> s.disabled() || s.globalBlocker() != null);
        }
    }

    private static Setting setting(RuleKind kind, String id, String label, String detail) {
        return new Setting(kind, List.of(id), label, detail);
    }

    List<Entry> entries() {
        List<Entry> result = new ArrayList<>();
        // Keyed by item instance; when several blocks return the same item, the list grows and
        // that item's entry carries all of their ids.
        Map<Item, List<Block>> associations = new IdentityHashMap<>();
        List<Block> noItem = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            // Air-state blocks get no entry and are never attached to Items.AIR.
            if (block.defaultBlockState().isAir()) continue;
            Item item = block.asItem();
            // Blocks with no item form are kept aside for entries of their own.
            if (item == Items.AIR) noItem.add(block);
            else associations.computeIfAbsent(item, unused -> new ArrayList<>()).add(block);
        }

        for (Item item : BuiltInRegistries.ITEM) {
            if (item == Items.AIR) continue;
            String id = BuiltInRegistries.ITEM.getKey(item).toString();
            List<Setting> settings = new ArrayList<>();
            // Items with no block get an empty list, so addBlocks returns early and only the drop
            // and animation settings follow.
            addBlocks(settings, associations.getOrDefault(item, List.of()));
            // Bone meal's particle effect is attached to the item here, which is why the effect
            // loop skips "bonemeal".
            if (item == Items.BONE_MEAL)
                settings.add(setting(RuleKind.EFFECT, "bonemeal", "mimevan.option.particles",
                        "mimevan.effect.bonemeal.description"));
            settings.add(setting(RuleKind.ITEM, id, "mimevan.option.drops", "mimevan.tip.item"));
            // The slash after the animation prefix is what globalBlocker splits on to find the
            // matching global toggle.
            settings.add(setting(RuleKind.ANIMATION, "object:item_spin/" + id, "mimevan.animation.item_spin",
                    "mimevan.animation.detail.item_spin"));
            settings.add(setting(RuleKind.ANIMATION, "object:item_bob/" + id, "mimevan.animation.item_bob",
                    "mimevan.animation.detail.item_bob"));
            ItemStack icon = new ItemStack(item);
            add(result, id, icon.getHoverName(), icon, settings, "");
        }

        // Blocks without an item form get their own entries with stand-in icons.
        for (Block block : noItem) {
            String id = BuiltInRegistries.BLOCK.getKey(block).toString();
            Item icon = block == Blocks.WATER ? Items.WATER_BUCKET : block == Blocks.LAVA ? Items.LAVA_BUCKET
                    : block == Blocks.FIRE || block == Blocks.SOUL_FIRE ? Items.FLINT_AND_STEEL
                    : block == Blocks.NETHER_PORTAL ? Items.OBSIDIAN : Items.BARRIER;
            List<Setting> settings = new ArrayList<>();
            addBlocks(settings, List.of(block));
            add(result, id, block.getName(), new ItemStack(icon), settings, "");
        }
        for (ParticleEffects.Entry effect : ParticleEffects.entries()) {
            if (effect.id().equals("bonemeal")) continue;
            String key = "mimevan.effect." + effect.id();
            add(result, "effect:" + effect.id(), Component.translatable(key), new ItemStack(effect.icon()),
                    List.of(setting(RuleKind.EFFECT, effect.id(), "mimevan.option.effect",
                            key + ".description")), "effekt effect particle partikel");
        }
        for (AnimationCatalog.Entry animation : AnimationCatalog.entries()) {
            // Falls back to a clock icon when the lookup yields null or air.
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(animation.iconItemId()));
            add(result, animation.id(), Component.translatable(animation.nameKey()),
                    new ItemStack(item != null && item != Items.AIR ? item : Items.CLOCK),
                    List.of(setting(RuleKind.ANIMATION, animation.id(), "mimevan.option.animation", animation.detailKey())),
                    "animation global mob texture textur");
        }
        for (Identifier id : BuiltInRegistries.PARTICLE_TYPE.keySet()) {
            add(result, "particle:" + id,
                    Component.translatable("mimevan.particle_entry", id.getPath().replace('_', ' ')),
                    new ItemStack(Items.FIREWORK_STAR),
                    List.of(setting(RuleKind.PARTICLE, id.toString(), "mimevan.option.type", "mimevan.tip.particle")),
                    "particle type partikeltyp global " + id);
        }
        // Case-insensitive sort by shown name; equal names are ordered by id so the order does not
        // depend on registry order.
        result.sort(Comparator.comparing((Entry e) -> e.name().getString().toLowerCase(Locale.ROOT)).thenComparing(Entry::id));
        // Returns an unmodifiable copy.
        return List.copyOf(result);
    }

    /**
     * Adds BLOCK and PLACE settings that share one id list, then collects animation ids for known
     * special blocks in a LinkedHashSet, dropping duplicates.
     */
    private static void addBlocks(List<Setting> settings, List<Block> blocks) {
        if (blocks.isEmpty()) return;
        List<String> ids = blocks.stream().map(b -> BuiltInRegistries.BLOCK.getKey(b).toString()).toList();
        settings.add(new Setting(RuleKind.BLOCK, ids, "mimevan.option.particles", "mimevan.tip.block"));
        settings.add(new Setting(RuleKind.PLACE, ids, "mimevan.option.place", "mimevan.tip.place"));
        Set<String> animations = new LinkedHashSet<>();
        for (Block b : blocks) {
            if (b == Blocks.WATER) { animations.add("sprite:minecraft:block/water_still"); animations.add("sprite:minecraft:block/water_flow"); }
            if (b == Blocks.LAVA) { animations.add("sprite:minecraft:block/lava_still"); animations.add("sprite:minecraft:block/lava_flow"); }
            if (b == Blocks.FIRE) { animations.add("sprite:minecraft:block/fire_0"); animations.add("sprite:minecraft:block/fire_1"); }
            if (b == Blocks.SOUL_FIRE) { animations.add("sprite:minecraft:block/soul_fire_0"); animations.add("sprite:minecraft:block/soul_fire_1"); }
            if (b == Blocks.NETHER_PORTAL) animations.add("sprite:minecraft:block/nether_portal");
            if (b instanceof AbstractChestBlock) animations.add("object:chest");
            if (b == Blocks.ENCHANTING_TABLE) animations.add("object:enchanting_book");
            if (b == Blocks.PISTON || b == Blocks.STICKY_PISTON || b == Blocks.PISTON_HEAD || b == Blocks.MOVING_PISTON) animations.add("object:piston");
        }
        // Animation settings follow AnimationCatalog order and are added only for ids the catalog
        // actually lists.
        for (AnimationCatalog.Entry e : AnimationCatalog.entries()) {
            if (animations.contains(e.id())) settings.add(setting(RuleKind.ANIMATION, e.id(), e.nameKey(), e.detailKey()));
        }
    }

    /**
     * Search text is id, id with underscores as spaces, shown name, fixed aliases and extra words,
     * lowercased; e.g. "minecraft:sugar_cane" also matches "zuckerrohr".
     */
    private static void add(List<Entry> result, String id, Component name, ItemStack icon, List<Setting> settings, String extra) {
        String aliases = switch (id) {
            case "minecraft:stone" -> " stein stone";
            case "minecraft:pumpkin" -> " kürbis kuerbis pumpkin";
            case "minecraft:melon" -> " melone melon";
            case "minecraft:sugar_cane" -> " zuckerrohr sugar cane";
            default -> "";
        };
        String search = id + " " + id.replace('_', ' ') + " " + name.getString() + aliases
                + " " + extra;
        // Appending the grouped block ids lets an item entry be found by the id of any block it
        // stands for.
        for (Setting s : settings) if (s.kind() == RuleKind.BLOCK) search += " " + String.join(" ", s.ids());
        result.add(new Entry(id, name, icon, List.copyOf(settings), search.toLowerCase(Locale.ROOT)));
    }
}
