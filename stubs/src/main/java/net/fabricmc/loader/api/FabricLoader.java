package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.loader.GameClassLoader;

/** Stand-in for Fabric Loader's API: the config folder of the run directory, and the mods' entrypoints. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of("config").toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new instance of each class the mods list under that entrypoint. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String name : GameClassLoader.entrypoints(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                // Fabric Loader throws its EntrypointException on such a failure instead.
                throw new IllegalStateException("Cannot create entrypoint " + name, e instanceof InvocationTargetException i ? i.getCause() : e);
            }
        }
        return entrypoints;
    }
}
