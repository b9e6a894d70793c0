/*
 * Client entry point that loads the shared JSON settings from the Fabric config directory and
 * registers two key mappings, J to flip the master switch and K to open the main screen. `FILTERS`
 * is built on the same static `CONFIG`, so both refer to one settings store. On each client tick,
 * the toggle is handled first, then `PlaceHooks` and `HiddenBlockOutlines` tick, then the open key
 * is checked. When the client stops, `CONFIG.close()` runs and any I/O error is logged.
 */
package dev.mimevan.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.mimevan.client.place.HiddenBlockOutlines;
import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.core.ConfigStore;
import dev.mimevan.core.FilterEngine;

import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.LoggerFactory;

public final class MimeVan implements ClientModInitializer {
	/**
	 * Resolved once when the class loads; `FILTERS` wraps this same instance.
	 */
	public static final ConfigStore CONFIG = new ConfigStore(FabricLoader.getInstance().getConfigDir().resolve("mimevan.json"));
	public static final FilterEngine FILTERS = new FilterEngine(CONFIG);
	/**
	 * Whether each key was down on the previous tick, used with the drained clicks to detect a
	 * fresh press.
	 */
	private boolean held;
	private boolean toggleHeld;

	@Override
	public void onInitializeClient() {
		// A failed load is only logged, so key registration and tick hooks are still set up.
		try {
			CONFIG.load();
		} catch (IOException e) {
			LoggerFactory.getLogger("mimevan").error("Cannot load MimeVan configuration", e);
		}
		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("mimevan", "main"));
		KeyMapping key = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.mimevan.open", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, category));
		KeyMapping toggle = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.mimevan.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, category));
		HiddenBlockOutlines.initialize();
		ClientTickEvents.END_CLIENT_TICK.register((ClientTickEvents.EndTick) client -> {
			// 主开关使用边沿触发：按住不会连续翻转。
			boolean togglePressed = false;
			// Draining every queued click keeps several presses in one tick from flipping the
			// switch more than once or carrying over to later ticks.
			while (toggle.consumeClick()) {
				togglePressed = true;
			}
			// Acts only with no screen open and a world loaded, and only if the key was not
			// already held.
			if (togglePressed && !toggleHeld && client.screen == null && client.level != null) {
				boolean enabled = !CONFIG.snapshot().enabled();
				CONFIG.setEnabled(enabled);
				if (client.player != null) {
					client.player.sendOverlayMessage(Component.translatable(enabled ? "mimevan.master_on" : "mimevan.master_off"));
				}
			}
			// Updated after the check so the next tick compares against this tick's state.
			toggleHeld = toggle.isDown();
			PlaceHooks.tick();
			HiddenBlockOutlines.tick();
			boolean pressed = false;
			while (key.consumeClick()) {
				pressed = true;
			}
			boolean down = key.isDown();
			// Same gating as the toggle: no open screen, a loaded level, and not held on the
			// previous tick.
			if (pressed && !held && client.screen == null && client.level != null) {
				client.setScreen(new MimeVanScreen());
			}
			held = down;
		});
		ClientLifecycleEvents.CLIENT_STOPPING.register((ClientLifecycleEvents.ClientStopping) client -> {
			try {
				CONFIG.close();
			} catch (IOException e) {
				LoggerFactory.getLogger("mimevan").error("Cannot save MimeVan configuration", e);
			}
		});
	}
}
