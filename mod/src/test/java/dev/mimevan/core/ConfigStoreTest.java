/*
 * Checks a config store backed by a temporary JSON file. Rules belong to each profile, while the
 * master switch is shared. Invalid profile changes are refused with an IllegalArgumentException
 * whose message is a fixed reason code. A rename to the same name must pass without changing the
 * profile list.
 */
package dev.mimevan.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class ConfigStoreTest {
    /**
     * JUnit gives each test a new folder, so each store's file path is fresh.
     */
    @TempDir Path dir;

    @Test
    void rulesBelongToTheActiveProfile() {
        ConfigStore store = new ConfigStore(dir.resolve("mimevan.json"));
        store.setDisabled(RuleKind.ITEM, List.of("minecraft:stone"), true);
        store.setEnabled(false);
        store.createProfile("Other");
        store.switchProfile("Other");
        assertFalse(store.snapshot().disabled(RuleKind.ITEM, "minecraft:stone"));
        // setEnabled was called while Default was active, yet Other also sees the switch off.
        assertFalse(store.snapshot().enabled(), "the master switch is shared");
        store.switchProfile("Default");
        assertTrue(store.snapshot().disabled(RuleKind.ITEM, "minecraft:stone"));
    }

    @Test
    void refusesInvalidProfileChanges() {
        ConfigStore store = new ConfigStore(dir.resolve("mimevan.json"));
        refused("last_profile", () -> store.deleteProfile("Default"));
        refused("unknown_profile", () -> store.switchProfile("Missing"));
        store.createProfile("Other");
        store.renameProfile("Other", "Other");
        // Default exists without being created, and the same-name rename leaves the list as it
        // was.
        assertEquals(List.of("Default", "Other"), store.profileNames());
    }

    private static void refused(String reason, Executable change) {
        // The message must equal the reason code exactly.
        assertEquals(reason, assertThrows(IllegalArgumentException.class, change).getMessage());
    }
}
