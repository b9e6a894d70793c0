package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

/**
 * Stand-in for Fabric Loader's class loading: the JVM's system class loader
 * ({@code -Djava.system.class.loader=standin.loader.GameClassLoader}). It defines the game's, the
 * host's and the mods' classes itself, each passed through the Mixin transformer, and leaves the
 * libraries to its parent. The mixin configs of every {@code fabric.mod.json} on the class path
 * are applied; their client entrypoints are listed by {@link #entrypoints(String)}.
 */
public final class GameClassLoader extends ClassLoader {
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.",
            "net.caffeinemc.", "dev.mimevan.");
    private static IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) loaded = define(name);
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = bytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null) throw new ClassNotFoundException(name);
        // Only Mixin transforms the bytes here; Fabric Loader applies access wideners and its own
        // transformer before Mixin.
        bytes = transformer().transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The untransformed bytes of a class on the class path, or null. */
    static byte[] bytes(String name) throws IOException {
        try (InputStream in = ClassLoader.getSystemClassLoader().getParent()
                .getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Starts Mixin on first use, in the order its service expects, with every mod's configs. */
    private static synchronized IMixinTransformer transformer() {
        if (transformer != null) return transformer;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        transformer = MixinHostService.transformerFactory().createTransformer();
        for (JsonObject mod : mods()) {
            // Each entry must be a string; Fabric Loader also accepts objects with a config and an
            // environment, which throw here.
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        MixinExtrasBootstrap.init();
        MixinHostService.enterDefaultPhase();
        return transformer;
    }

    /** The class names a mod lists under that entrypoint in its {@code fabric.mod.json}. */
    public static List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(key)) entrypoints.getAsJsonArray(key).forEach(name -> names.add(name.getAsString()));
        }
        return names;
    }

    /** The ids of the mods on the class path. */
    public static List<String> modIds() {
        return mods().stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            // Unlike Fabric Loader, this does not search the mods folder or nested jars.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getParent().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return mods;
    }
}
