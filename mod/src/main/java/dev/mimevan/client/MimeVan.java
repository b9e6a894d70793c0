/*
 * Client entry point that loads the configuration once and registers the K (open) and J (toggle)
 * key bindings. On every client tick it handles the master toggle, advances the place and outline
 * hooks, and opens MimeVanScreen; the configuration is saved when the client stops. CONFIG and
 * FILTERS are static, so other classes share one store and the filter engine built on it.
 */
package dev.mimevan.client;

import dev.mimevan.client.place.HiddenBlockOutlines;
import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.core.ConfigStore;
import dev.mimevan.core.FilterEngine;

import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.LoggerFactory;

public final class MimeVan implements ClientModInitializer {
	public static final ConfigStore CONFIG = new ConfigStore(FabricLoader.getInstance()
			.getConfigDir().resolve("mimevan.json"));
	public static final FilterEngine FILTERS = new FilterEngine(CONFIG);

	/**
	 * Each key's held state from the previous tick, so holding a key down fires its action once
	 * rather than on every tick.
	 */
	private boolean held;
	private boolean toggleHeld;

	@Override
	public void onInitializeClient() {
		try {
			// A failed load is only logged, and the client keeps running with whatever CONFIG
			// already holds.
			CONFIG.load();
		} catch (IOException e) {
			LoggerFactory.getLogger("mimevan").error("Cannot load MimeVan configuration", e);
		}

		var category = class_304.class_11900.method_74698(class_2960.method_60655("mimevan", "main"));
		var key = KeyBindingHelper.registerKeyBinding(new class_304("key.mimevan.open",
				class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, category));
		var toggle = KeyBindingHelper.registerKeyBinding(new class_304("key.mimevan.toggle",
				class_3675.class_307.field_1668, GLFW.GLFW_KEY_J, category));
		HiddenBlockOutlines.initialize();
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			boolean togglePressed = false;
			// Drains every queued press, so several presses buffered within one tick count as one.
			while (toggle.method_1436()) {
				togglePressed = true;
			}
			// Fires only when the key was not held on the last tick, client.field_1755 is null and
			// client.field_1687 is set. The new value is the inverse of the current snapshot.
			if (togglePressed && !toggleHeld && client.field_1755 == null && client.field_1687 != null) {
				boolean enabled = !CONFIG.snapshot().enabled();
				CONFIG.setEnabled(enabled);
				if (client.field_1724 != null) {
					client.field_1724.method_7353(class_2561.method_43471(enabled ? "mimevan.master_on"
							: "mimevan.master_off"), true);
				}
			}
			// Updated every tick whether or not the key was pressed, so releasing the key re-arms
			// the toggle.
			toggleHeld = toggle.method_1434();
			PlaceHooks.tick();
			HiddenBlockOutlines.tick();

			boolean pressed = false;
			while (key.method_1436()) {
				pressed = true;
			}
			// Read before the check but stored only after it, so the check still compares against
			// last tick's state in held.
			boolean down = key.method_1434();
			if (pressed && !held && client.field_1755 == null && client.field_1687 != null) {
				client.method_1507(new MimeVanScreen());
			}
			held = down;
		});
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
			try {
				CONFIG.close();
			} catch (IOException e) {
				LoggerFactory.getLogger("mimevan").error("Cannot save MimeVan configuration", e);
			}
		});
	}
}
