package dev.mimevan.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class ConfigStoreTest {
    @TempDir Path dir;

    @Test
    void roundTripsThroughTheFile() throws IOException {
        Path file = dir.resolve("sub/mimevan.json");
        ConfigStore store = new ConfigStore(file);
        store.load();
        ConfigSnapshot defaults = store.snapshot();
        assertTrue(defaults.enabled());
        assertEquals(Set.of(), defaults.disabled(RuleKind.ITEM));
        assertFalse(defaults.outlineHiddenBlocks());
        assertEquals(List.of("Default"), store.profileNames());
        assertEquals("Default", store.activeProfile());

        store.setEnabled(false);
        store.setDisabled(RuleKind.ITEM, List.of("minecraft:stone", "minecraft:dirt"), true);
        store.setDisabled(RuleKind.PARTICLE, List.of("minecraft:flame"), true);
        store.setOutlineHiddenBlocks(true);
        store.setBlockOutline(List.of("minecraft:glass"), false);
        store.setGui("overview", new GuiState("ston", 3, "blocks", true));
        store.createProfile("Second");
        store.close();

        ConfigStore reloaded = new ConfigStore(file);
        reloaded.load();
        ConfigSnapshot state = reloaded.snapshot();
        assertFalse(state.enabled());
        assertEquals(Set.of("minecraft:stone", "minecraft:dirt"), state.disabled(RuleKind.ITEM));
        assertEquals(Set.of("minecraft:flame"), state.disabled(RuleKind.PARTICLE));
        assertTrue(state.outlineHiddenBlocks());
        assertEquals(Map.of("minecraft:glass", false), state.blockOutlineOverrides());
        assertEquals(new GuiState("ston", 3, "blocks", true), reloaded.gui("overview"));
        assertEquals(GuiState.DEFAULT, reloaded.gui("other"));
        assertEquals(List.of("Default", "Second"), reloaded.profileNames());
        assertEquals("Default", reloaded.activeProfile());

        Files.writeString(file, "{\"enabled\": ");
        assertThrows(IOException.class, reloaded::load);
    }

    @Test
    void rulesBelongToTheActiveProfile() throws IOException {
        ConfigStore store = new ConfigStore(dir.resolve("mimevan.json"));
        store.load();
        long revision = store.snapshot().revision();
        store.setDisabled(RuleKind.ITEM, List.of("minecraft:stone"), true);
        assertEquals(++revision, store.snapshot().revision());
        store.setEnabled(false);
        assertEquals(++revision, store.snapshot().revision());
        store.setGui("overview", new GuiState("x", 1, "", false));
        assertEquals(revision, store.snapshot().revision());
        store.createProfile("  Other ");
        assertEquals(++revision, store.snapshot().revision());
        assertEquals("Default", store.activeProfile());

        store.switchProfile("Other");
        assertEquals(++revision, store.snapshot().revision());
        assertFalse(store.snapshot().disabled(RuleKind.ITEM, "minecraft:stone"));
        assertFalse(store.snapshot().enabled());
        store.setEnabled(true);
        store.switchProfile("Default");
        assertEquals(revision + 2, store.snapshot().revision());
        assertTrue(store.snapshot().activeRule(RuleKind.ITEM, "minecraft:stone"));
    }

    @Test
    void refusesInvalidProfileChanges() throws IOException {
        ConfigStore store = new ConfigStore(dir.resolve("mimevan.json"));
        store.load();
        refused("last_profile", () -> store.deleteProfile("Default"));
        refused("blank_name", () -> store.createProfile("  "));
        refused("blank_name", () -> store.renameProfile("Default", null));
        store.createProfile("Other");
        refused("name_taken", () -> store.createProfile(" Other"));
        refused("name_taken", () -> store.renameProfile("Default", "Other"));
        refused("unknown_profile", () -> store.switchProfile("Missing"));
        refused("unknown_profile", () -> store.renameProfile("Missing", "New"));
        refused("unknown_profile", () -> store.deleteProfile("Missing"));
        store.renameProfile("Other", "Other");
        assertEquals(List.of("Default", "Other"), store.profileNames());
    }

    private static void refused(String reason, Executable change) {
        assertEquals(reason, assertThrows(IllegalArgumentException.class, change).getMessage());
    }
}
