package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import standin.loader.GameClassLoader;

/**
 * Stand-in for the game's language (class_2477): English, from each mod's
 * {@code assets/<mod id>/lang/en_us.json}. A key without text stands for itself, as in the game.
 */
public final class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    private final Map<String, String> texts = new HashMap<>();

    private class_2477() {
        for (String mod : GameClassLoader.modIds()) {
            try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the language of " + mod, e);
            }
        }
    }

    /**
     * Always English here; the game's instance follows the chosen language.
     */
    public static class_2477 method_10517() {
        return INSTANCE;
    }

    public String get(String key) {
        return texts.getOrDefault(key, key);
    }
}
