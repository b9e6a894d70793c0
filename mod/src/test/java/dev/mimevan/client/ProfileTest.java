/*
 * Drives the profile screen through clicks and typing as a player would, checking the shown text
 * after each step. The static screen list holds the lines last returned. The helpers read it to
 * find rows and buttons, so each helper needs the screen it acts on to be captured first.
 */
package dev.mimevan.client;

import static dev.mimevan.Game.click;
import static dev.mimevan.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The profile screen, as a player works it. */
class ProfileTest {
    /**
     * Latest screen lines. They are never reset, so the single test builds on them step by step.
     */
    private static List<String> screen = List.of();

    private static boolean shows(String text) {
        // Matches the end of a text line, so "Caves" also matches "text x y ✓ Caves" but not a
        // line ending in "Caves2".
        return screen.stream().anyMatch(line -> line.startsWith("text ") && line.endsWith(" " + text));
    }

    /** Types into the name field, then presses the button. */
    private static void named(String name, String button) {
        // Clicks at 18,45 to focus the name field before typing.
        play("click 18 45", "type " + name);
        screen = click(button);
    }

    /** Presses Rename or Delete on that profile's row. */
    private static void onRow(String name, String button) {
        // Row lines read "text x y", an optional check mark, then the name. matches() needs the
        // whole line, so "Caves" never picks the Caves2 row.
        String row = screen.stream().filter(line -> line.matches("text \\d+ \\d+ (✓ )?" + name)).findFirst().orElseThrow();
        String action = screen.stream().filter(line -> line.endsWith(" " + button)).findFirst().orElseThrow();
        // Clicks at the button's x (field 1) and the row's y (field 2). For example, "text 200 60
        // Rename" and "text 10 80 Caves" give "click 200 80".
        screen = play("click " + action.split(" ")[1] + " " + row.split(" ")[2]);
    }

    @Test
    void createSwitchRenameAndDeleteProfilesAcrossPages() {
        play("K");
        screen = click("Profiles");
        assertTrue(shows("✓ Default"));
        screen = click("Create");
        assertTrue(shows("Enter a name first."));
        named("Caves", "Create");
        assertTrue(shows("Caves") && !shows("Enter a name first."));
        named("Caves", "Create");
        assertTrue(shows("A profile with that name exists already."));
        screen = click("Caves");
        assertTrue(shows("✓ Caves") && shows("Default"));
        // The field still holds Caves from the refused create, so typing 2 makes it Caves2 for the
        // rename.
        screen = play("click 18 45", "type 2");
        onRow("Caves", "Rename");
        assertTrue(shows("✓ Caves2"), "the refused name stayed in the field");
        onRow("Caves2", "Delete");
        assertTrue(shows("Delete the profile Caves2?"));
        screen = click("Yes");
        assertTrue(shows("✓ Default") && !shows("Caves2"));
        onRow("Default", "Delete");
        // Deleting the only profile asks no question and leaves the Profiles screen showing.
        assertEquals("screen: Profiles", screen.getFirst(), "the last profile cannot be deleted");

        for (String name : List.of("A", "B", "C", "D")) named(name, "Create");
        // Five profiles overflow one page, so D lands on page 2 of 2.
        assertTrue(shows("1/2") && !shows("D"));
        screen = click(">");
        assertTrue(shows("2/2") && shows("D"));
        screen = click("Back");
        assertFalse(shows("Default"));
        assertTrue(shows("FPS Item Visual"), "back in the menu");
    }
}
