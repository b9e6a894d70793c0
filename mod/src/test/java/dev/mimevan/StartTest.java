/*
 * Starts the client with the mod and checks three things: every mixin listed in the mixin config
 * is merged into its targets, a config file that cannot be read is reported while the client still
 * opens with defaults, and settings saved in one run return in the next. run() serves the last two
 * tests. It launches a fresh JVM in a temporary folder, feeds it input lines on stdin and returns
 * its combined output.
 */
package dev.mimevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.util.Annotations;

/** Starting the client with the mod: its mixins, its config file, and a restart. */
class StartTest {
    /** Runs the client as the start command does, in that folder, with those input lines. */
    private static String run(Path folder, String... lines) throws IOException, InterruptedException {
        // The child uses this JVM's Java runtime and class path, with
        // standin.loader.GameClassLoader as the system class loader. The temporary folder is its
        // working directory, so config/mimevan.json is read and written there.
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xshare:off",
                "-Djava.system.class.loader=standin.loader.GameClassLoader", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.class_310").directory(folder.toFile()).redirectErrorStream(true).start();
        // The try block closes the child's stdin once the lines are written, so the child sees end
        // of input after the last line.
        try (OutputStream input = client.getOutputStream()) {
            // The lines are joined by newlines, with no trailing newline after the last one.
            input.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        // Reads all output before waitFor, so a full output pipe cannot stall the child. Because
        // error output is redirected, the logs are included.
        String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test and prints the whole output as the message.
        assertEquals(0, client.waitFor(), output);
        return output;
    }

    @Test
    void everyMixinOfTheConfigIsApplied() throws Exception {
        Set<String> listed = new TreeSet<>();
        try (var in = new InputStreamReader(StartTest.class.getResourceAsStream("/mimevan.mixins.json"), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(in).getAsJsonObject();
            // Each name in the "client" array is prefixed with the config's package, giving a
            // class name such as package.Name.
            config.getAsJsonArray("client").forEach(name -> listed.add(config.get("package").getAsString() + "." + name.getAsString()));
        }
        Set<String> applied = new TreeSet<>();
        for (String mixin : listed) {
            ClassNode node = new ClassNode();
            try (InputStream in = StartTest.class.getResourceAsStream("/" + mixin.replace('.', '/') + ".class")) {
                // SKIP_CODE is enough, since only the class annotations are read.
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            // @Mixin is kept in the class file as an invisible annotation, so it is read with
            // getInvisible.
            AnnotationNode annotation = Annotations.getInvisible(node, Mixin.class);
            List<String> targets = new ArrayList<>(Annotations.<String>getValue(annotation, "targets", false));
            // "targets" holds names as strings and "value" holds class literals. Both are
            // collected as internal names, which use slashes.
            Annotations.<Type>getValue(annotation, "value", false).forEach(type -> targets.add(type.getInternalName()));
            for (String target : targets) {
                // Loads each target class. A mixin counts as applied when any declared method of a
                // target carries @MixinMerged naming it.
                for (Method method : Class.forName(target.replace('/', '.')).getDeclaredMethods()) {
                    MixinMerged merged = method.getAnnotation(MixinMerged.class);
                    if (merged != null) applied.add(merged.mixin());
                }
            }
        }
        // Pins the count at 39, so an entry dropped from the config fails here instead of
        // shrinking both sets equally.
        assertEquals(39, listed.size());
        assertEquals(listed, applied);
    }

    @Test
    void aConfigThatCannotBeReadIsLoggedAndTheClientStarts(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("config"));
        // Two broken files: malformed JSON, and a null profile that Gson parses but the
        // whole-settings check rejects.
        for (String config : List.of("{ not json", "{\"enabled\": false, \"profiles\": {\"A\": null}}")) {
            Files.writeString(folder.resolve("config/mimevan.json"), config);
            String output = run(folder, "K", "ESCAPE", "J");
            assertTrue(output.contains("Cannot load MimeVan configuration"), output);
            // The action bar says off after a single J only because enabled fell back to its
            // default of true. The file's "enabled": false was never applied.
            assertTrue(output.contains("screen: FPS Item Visual") && output.contains("action bar: MimeVan: off, nothing hidden"), output);
        }
    }

    @Test
    void settingsPersistAcrossRestarts(@TempDir Path folder) throws Exception {
        // The click coordinates are fixed positions in a freshly opened menu. The run ends with
        // the master switch off and minecraft:stone restricted.
        run(folder, "J", "", "K", "click 18 29", "type minecraft:stone", "click 15 104", "click 151 144", "ESCAPE");
        assertTrue(Files.readString(folder.resolve("config/mimevan.json")).contains("minecraft:stone"));
        // A second run in the same folder reads the saved file. It should show the switch still
        // off, the search text kept in brackets and one restricted result.
        String restarted = run(folder, "K");
        assertTrue(restarted.contains("MimeVan: off, nothing hidden") && restarted.contains("[minecraft:stone]")
                && restarted.contains("1 restricted, 1 shown"), restarted);
    }
}
