package dev.mimevan;

import dev.mimevan.client.MimeVan;
import dev.mimevan.core.GuiState;
import dev.mimevan.core.RuleKind;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;

/**
 * The stand-in client with the mod, started by the loader as a player starts the game, played one
 * input line a tick. Each test class runs in a JVM of its own, starting from no config file.
 */
public final class Game {
    /**
     * Started once per JVM, when the class is first used.
     */
    public static final class_310 CLIENT = start();
    private static List<String> screen = List.of();

    private Game() {}

    private static class_310 start() {
        try {
            // Deleted first so a run never begins with settings left by an earlier one.
            Files.deleteIfExists(Path.of("config", "mimevan.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return class_310.start();
    }

    /** Plays the lines, one a tick; returns what the screen drew after the last. */
    public static List<String> play(String... lines) {
        // Only the screen drawn after the last line is kept.
        for (String line : lines) screen = CLIENT.tick(line);
        return screen;
    }

    /** What the last frame of the world drew. */
    public static List<String> frame() {
        return CLIENT.frame();
    }

    /** The lines of the last frame that start so. */
    public static List<String> drawn(String start) {
        return CLIENT.frame().stream().filter(line -> line.startsWith(start)).toList();
    }

    /** Clicks the text drawn exactly so, as on a button's label. */
    public static List<String> click(String text) {
        return play("click " + at("text", Pattern.quote(text)));
    }

    /** Clicks the first menu cell, or the first showing that item. */
    public static List<String> clickItem(String id) {
        return play("click " + at("item", id == null ? ".*" : Pattern.quote(id)));
    }

    private static String at(String kind, String text) {
        // Matches whole lines such as "item 15 104 minecraft:stone": the kind, x, y, then the text
        // up to the end.
        Pattern drawn = Pattern.compile(kind + " (-?\\d+) (-?\\d+) " + text);
        for (String line : screen) {
            Matcher matcher = drawn.matcher(line);
            if (matcher.matches()) return matcher.group(1) + " " + matcher.group(2);
        }
        // Fails the test when nothing matches, listing the whole screen.
        throw new AssertionError("Not drawn: " + kind + " " + text + " in " + screen);
    }

    /** Opens the menu on a new search; the cells show the results. */
    public static List<String> search(String query) {
        CLIENT.method_1507(null);
        // The screen is closed and the overview state reset, so every search starts from the same
        // menu. The empty line gives one tick before K.
        MimeVan.CONFIG.setGui("overview", GuiState.DEFAULT);
        play("", "K");
        click("[Search]");
        return play("type " + query);
    }

    /** Opens the first search result and flips the setting with that label, then closes the menu. */
    public static void toggle(String query, String setting) {
        search(query);
        clickItem(null);
        String button = "text \\d+ \\d+ " + Pattern.quote(setting) + ": (On|Off)";
        // The setting may lie below the visible part, so one scroll is tried before failing.
        if (screen.stream().noneMatch(line -> line.matches(button))) play("scroll 100 150 -1");
        String label = screen.stream().filter(line -> line.matches(button)).findFirst()
                .orElseThrow(() -> new AssertionError("No setting " + setting + " in " + screen));
        // The label is everything after the kind and the two coordinates, e.g. "Hide: On".
        click(label.split(" ", 4)[3]);
        play("ESCAPE");
    }

    /** No screen, every setting back to its default, an empty search, the player where it started. */
    public static void reset() {
        CLIENT.method_1507(null);
        // 0.5 puts the player in the middle of block 0 on both horizontal axes.
        CLIENT.field_1724.y = 65;
        CLIENT.field_1724.x = 0.5;
        CLIENT.field_1724.z = 0.5;
        CLIENT.field_1687.breaking = null;
        MimeVan.CONFIG.setEnabled(true);
        MimeVan.CONFIG.reset(List.of(RuleKind.values()));
        MimeVan.CONFIG.setOutlineHiddenBlocks(false);
        // The keys come from a snapshot copy, so removing them from the store does not disturb the
        // iteration.
        MimeVan.CONFIG.setBlockOutline(MimeVan.CONFIG.snapshot().blockOutlineOverrides().keySet(), null);
        MimeVan.CONFIG.setGui("overview", GuiState.DEFAULT);
        play("");
    }
}
