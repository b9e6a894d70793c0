/*
 * Builds the sorted list of searchable entries that the settings screen shows, each pairing a
 * name, an icon and the rule toggles that apply to it. entries() walks blocks, items, blockless
 * blocks, particle effects, animations and particle types, and routes each one through add(),
 * which assembles the lowercase search text. Setting objects read and write MimeVan.CONFIG
 * directly, so every call to disabled() or globalBlocker() reflects the current snapshot rather
 * than state taken when the list was built.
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

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4739;
import net.minecraft.class_7923;

final class EntryCatalog {
	/**
	 * One toggle that may cover several ids of a single RuleKind. disabled() is true if any of its
	 * ids is disabled, and set() writes the same value to all of them, so blocks that share one
	 * item switch together.
	 */
	record Setting(RuleKind kind, List<String> ids, String labelKey, String detailKey) {
		boolean disabled() {
			return ids.stream().anyMatch(id -> MimeVan.CONFIG.snapshot().disabled(kind, id));
		}

		/** Returns the global animation rule that currently overrides this setting, or null. */
		String globalBlocker() {
			if (kind != RuleKind.ANIMATION) {
				return null;
			}
			// Only the first id is checked. For "object:item_spin/minecraft:stone" the first slash
			// is at index 16, so the prefix rule "object:item_spin" is tested, and that prefix is
			// returned when it is disabled.
			var id = ids.getFirst();
			var slash = id.indexOf('/');
			if (id.startsWith("object:item_") && slash > 0
					&& MimeVan.CONFIG.snapshot().disabled(kind, id.substring(0, slash))) {
				return id.substring(0, slash);
			}
			// Any mob id other than "mob:all" is blocked while "mob:all" is disabled; "mob:all" is
			// excluded so the global rule never reports itself as its own blocker.
			if (id.startsWith("mob:") && !id.equals("mob:all")
					&& MimeVan.CONFIG.snapshot().disabled(kind, "mob:all")) {
				return "mob:all";
			}
			return null;
		}

		void set(boolean value) {
			MimeVan.CONFIG.setDisabled(kind, ids, value);
		}
	}

	record Entry(String id, class_2561 name, class_1799 icon, List<Setting> settings, String search) {
		/**
		 * True when any setting is either switched off itself or overridden by a disabled global
		 * animation rule, so entries that are only blocked indirectly still count.
		 */
		boolean restricted() {
			return settings.stream().anyMatch(s -> s.disabled() || s.globalBlocker() != null);
		}
	}

	private static Setting setting(RuleKind kind, String id, String label, String detail) {
		return new Setting(kind, List.of(id), label, detail);
	}

	List<Entry> entries() {
		var result = new ArrayList<Entry>();
		// Maps each item to every block whose method_8389 returns it, using identity keys. Several
		// blocks can land under one item, so that item's entry carries one combined set of block
		// settings. Blocks whose result is class_1802.field_8162 go to noItem and get their own
		// entries later.
		var associations = new IdentityHashMap<class_1792, List<class_2248>>();
		var noItem = new ArrayList<class_2248>();
		for (var block : class_7923.field_41175) {
			var state = block.method_9564();
			// Blocks whose default state answers true to method_26215 get no entry at all.
			if (state.method_26215()) {
				continue;
			}
			var item = block.method_8389();
			if (item == class_1802.field_8162) {
				noItem.add(block);
			} else {
				associations.computeIfAbsent(item, unused -> new ArrayList<>()).add(block);
			}
		}

		for (var item : class_7923.field_41178) {
			if (item == class_1802.field_8162) {
				continue;
			}
			var id = class_7923.field_41178.method_10221(item).toString();
			var settings = new ArrayList<Setting>();
			addBlocks(settings, associations.getOrDefault(item, List.of()));
			// The class_1802.field_8324 item carries the "bonemeal" effect toggle, and the effect
			// loop below skips "bonemeal" so that toggle is not listed twice.
			if (item == class_1802.field_8324) {
				settings.add(setting(RuleKind.EFFECT, "bonemeal", "mimevan.option.particles", "mimevan.effect.bonemeal.description"));
			}
			settings.add(setting(RuleKind.ITEM, id, "mimevan.option.drops", "mimevan.tip.item"));
			settings.add(setting(RuleKind.ANIMATION, "object:item_spin/" + id, "mimevan.animation.item_spin", "mimevan.animation.detail.item_spin"));
			settings.add(setting(RuleKind.ANIMATION, "object:item_bob/" + id, "mimevan.animation.item_bob", "mimevan.animation.detail.item_bob"));
			var icon = new class_1799(item);
			add(result, id, icon.method_7964(), icon, settings, "");
		}

		for (var block : noItem) {
			var id = class_7923.field_41175.method_10221(block).toString();
			// Picks the icon for the few blockless blocks that addBlocks also gives sprite
			// animations; any other blockless block falls back to class_1802.field_8077.
			var displayItem = block == class_2246.field_10382 ? class_1802.field_8705
					: block == class_2246.field_10164 ? class_1802.field_8187
					: block == class_2246.field_10036 || block == class_2246.field_22089 ? class_1802.field_8884
					: block == class_2246.field_10316 ? class_1802.field_8281 : class_1802.field_8077;
			var settings = new ArrayList<Setting>();
			addBlocks(settings, List.of(block));
			add(result, id, block.method_9518(), new class_1799(displayItem), settings, "");
		}

		for (var effect : ParticleEffects.entries()) {
			if (effect.id().equals("bonemeal")) {
				continue;
			}
			var key = "mimevan.effect." + effect.id();
			add(result, "effect:" + effect.id(), class_2561.method_43471(key), new class_1799(effect.icon()),
					List.of(setting(RuleKind.EFFECT, effect.id(), "mimevan.option.effect", key + ".description")),
					"effekt effect particle partikel");
		}

		for (var animation : AnimationCatalog.entries()) {
			var item = class_7923.field_41178.method_63535(class_2960.method_60654(animation.iconItemId()));
			// Falls back to class_1802.field_8557 when the catalog's icon id resolves to null or
			// to class_1802.field_8162.
			var icon = item != null && item != class_1802.field_8162 ? item : class_1802.field_8557;
			add(result, animation.id(), class_2561.method_43471(animation.nameKey()), new class_1799(icon),
					List.of(setting(RuleKind.ANIMATION, animation.id(), "mimevan.option.animation", animation.detailKey())),
					"animation global mob texture textur");
		}

		for (var id : class_7923.field_41180.method_10235()) {
			add(result, "particle:" + id, class_2561.method_43469("mimevan.particle_entry", id.method_12832().replace('_', ' ')),
					new class_1799(class_1802.field_8450), List.of(setting(RuleKind.PARTICLE, id.toString(), "mimevan.option.type", "mimevan.tip.particle")),
					"particle type partikeltyp global " + id);
		}
		// Sorts by display name lowercased with Locale.ROOT, and the id breaks ties between equal
		// names so the order is stable; the returned copy cannot be modified.
		result.sort(Comparator.comparing((Entry e) -> e.name().getString().toLowerCase(Locale.ROOT)).thenComparing(Entry::id));
		return List.copyOf(result);
	}

	/**
	 * Adds nothing for an empty list. Otherwise one BLOCK setting and one PLACE setting share the
	 * ids of all the given blocks.
	 */
	private static void addBlocks(List<Setting> settings, List<class_2248> blocks) {
		if (blocks.isEmpty()) {
			return;
		}
		var ids = blocks.stream().map(block -> class_7923.field_41175.method_10221(block).toString()).toList();
		settings.add(new Setting(RuleKind.BLOCK, ids, "mimevan.option.particles", "mimevan.tip.block"));
		settings.add(new Setting(RuleKind.PLACE, ids, "mimevan.option.place", "mimevan.tip.place"));
		// The linked set drops duplicate animation ids, for example when several blocks matching
		// class_4739 each add "object:chest".
		var animations = new LinkedHashSet<String>();
		for (var block : blocks) {
			if (block == class_2246.field_10382) {
				animations.add("sprite:minecraft:block/water_still");
				animations.add("sprite:minecraft:block/water_flow");
			}
			if (block == class_2246.field_10164) {
				animations.add("sprite:minecraft:block/lava_still");
				animations.add("sprite:minecraft:block/lava_flow");
			}
			if (block == class_2246.field_10036) {
				animations.add("sprite:minecraft:block/fire_0");
				animations.add("sprite:minecraft:block/fire_1");
			}
			if (block == class_2246.field_22089) {
				animations.add("sprite:minecraft:block/soul_fire_0");
				animations.add("sprite:minecraft:block/soul_fire_1");
			}
			if (block == class_2246.field_10316) {
				animations.add("sprite:minecraft:block/nether_portal");
			}
			if (block instanceof class_4739) {
				animations.add("object:chest");
			}
			if (block == class_2246.field_10485) {
				animations.add("object:enchanting_book");
			}
			if (block == class_2246.field_10560 || block == class_2246.field_10615
					|| block == class_2246.field_10379 || block == class_2246.field_10008) {
				animations.add("object:piston");
			}
		}
		// Settings follow AnimationCatalog order, not the set's insertion order, and an id the
		// catalog does not list yields no setting.
		for (var animation : AnimationCatalog.entries()) {
			if (animations.contains(animation.id())) {
				settings.add(setting(RuleKind.ANIMATION, animation.id(), animation.nameKey(), animation.detailKey()));
			}
		}
	}

	private static void add(List<Entry> result, String id, class_2561 name, class_1799 icon, List<Setting> settings, String extra) {
		// Each alias string starts with a space because it is appended directly after the display
		// name.
		var aliases = switch (id) {
			case "minecraft:sugar_cane" -> " zuckerrohr sugar cane";
			case "minecraft:pumpkin" -> " kürbis kuerbis pumpkin";
			case "minecraft:melon" -> " melone melon";
			case "minecraft:stone" -> " stein stone";
			default -> "";
		};
		// For "minecraft:sugar_cane" the text starts "minecraft:sugar_cane minecraft:sugar cane",
		// followed by the display name, the aliases and extra. The ids of BLOCK settings are
		// appended next, so searching for a block id finds the item that owns it. Lowercasing with
		// Locale.ROOT keeps the result independent of the user's locale.
		var search = id + " " + id.replace('_', ' ') + " " + name.getString() + aliases + " " + extra;
		for (var setting : settings) {
			if (setting.kind() == RuleKind.BLOCK) {
				search += " " + String.join(" ", setting.ids());
			}
		}
		// settings is copied so that later changes to the caller's list cannot alter the stored
		// entry.
		result.add(new Entry(id, name, icon, List.copyOf(settings), search.toLowerCase(Locale.ROOT)));
	}
}
