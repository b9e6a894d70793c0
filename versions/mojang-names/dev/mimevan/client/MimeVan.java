/*
 * Client entry point: loads the shared config at startup and registers a menu key. On each client
 * tick it runs the place hooks and outline updates, then opens the menu on a fresh key press.
 * CONFIG and FILTERS are static, so other classes reach one store. Config errors at load and
 * shutdown are logged instead of thrown.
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
import net.minecraft.resources.Identifier;

import org.slf4j.LoggerFactory;

/** Client bootstrap: loads the configuration, opens the menu and ticks the place hooks. */
public final class MimeVan implements ClientModInitializer {
    public static final ConfigStore CONFIG =
            new ConfigStore(FabricLoader.getInstance().getConfigDir().resolve("mimevan.json"));
    public static final FilterEngine FILTERS = new FilterEngine(CONFIG);
    /**
     * Whether the key was down on the previous tick; a press opens the menu only if it was not.
     */
    private boolean held;

    @Override
    public void onInitializeClient() {
        // A load failure is logged and startup continues.
        try { CONFIG.load(); } catch (IOException exception) { LoggerFactory.getLogger("mimevan").error("Cannot load MimeVan configuration", exception); }
        // Key code 75 (K) is the default binding for opening the menu.
        KeyMapping key = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.mimevan.open",
                InputConstants.Type.KEYSYM, 75,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath("mimevan", "main"))));
        // Runs once before the tick handler that calls HiddenBlockOutlines.tick is registered.
        HiddenBlockOutlines.initialize();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            PlaceHooks.tick();
            HiddenBlockOutlines.tick();
            boolean pressed = false;
            while (key.consumeClick()) pressed = true;
            boolean down = key.isDown();
            // Opens only when no screen is showing and a world is loaded.
            if (pressed && !held && client.gui.screen() == null && client.level != null)
                client.gui.setScreen(new MimeVanScreen());
            held = down;
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            // Errors are logged as a save failure rather than thrown.
            try { CONFIG.close(); } catch (IOException exception) { LoggerFactory.getLogger("mimevan").error("Cannot save MimeVan configuration", exception); }
        });
    }
}
