/*
 * Drives the menu with Game's input lines and checks the drawn lines: opening, the master switch,
 * search, the restricted filter, scrolling, kept state, the detail view, tooltips and bulk
 * actions. All tests share one client in this JVM, so each starts from Game.reset(). The helpers
 * read drawn lines of the form "kind x y text".
 */
package dev.mimevan.client;

import static dev.mimevan.Game.click;
import static dev.mimevan.Game.clickItem;
import static dev.mimevan.Game.play;
import static dev.mimevan.Game.search;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mimevan.Game;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The menu, as a player works it with keys, typing and clicks. */
class MenuTest {
    private static final String TITLE = "screen: FPS Item Visual";

    @BeforeEach
    void fresh() {
        // Clears the screen, settings and GUI state left behind by the previous test on the shared
        // client.
        Game.reset();
    }

    private static String firstItem(List<String> screen) {
        // The first "item" line is the top-left grid cell. Comparing it between frames shows
        // whether the grid scrolled. It throws if no cell is drawn.
        return screen.stream().filter(line -> line.startsWith("item ")).findFirst().orElseThrow();
    }

    private static boolean shows(List<String> screen, String text) {
        // Matches on the suffix after a space, so a longer label that ends in the same words would
        // also match.
        return screen.stream().anyMatch(line -> line.startsWith("text ") && line.endsWith(" " + text));
    }

    @Test
    void openKeyOpensTheMenuOncePerPress() {
        assertTrue(play("K").contains(TITLE));
        // "ESCAPE K" is one line, so both keys act in one tick. K is still held from the last
        // press, so the menu does not reopen.
        assertEquals(List.of("no screen"), play("ESCAPE K"), "K still held after the menu closed");
        // The empty line releases K first, so the next K counts as a new press.
        assertTrue(play("", "K").contains(TITLE));
    }

    @Test
    void toggleKeyAndMasterButtonSwitchEverythingOff() {
        assertEquals("action bar: MimeVan: off, nothing hidden", play("J").getFirst());
        // Releases J, so the next J is a new press.
        play("");
        assertEquals("action bar: MimeVan: on", play("J").getFirst());
        play("", "K");
        assertTrue(shows(click("MimeVan: on"), "MimeVan: off, nothing hidden"));
        assertTrue(shows(click("MimeVan: off, nothing hidden"), "MimeVan: on"));
    }

    @Test
    void menuListsItemsBlocksEffectsAnimationsAndParticleTypes() {
        for (String id : List.of("minecraft:stone", "minecraft:nether_portal", "effect:firework", "object:chest",
                "mob:minecraft:cow", "particle:minecraft:crit")) {
            // Each id on its own is expected to give exactly one result.
            assertTrue(shows(search(id), "0 restricted, 1 shown"), id);
            assertTrue(shows(clickItem(null), id), id);
            play("ESCAPE");
        }
        // Both words match a single entry, even though they are given in a different order.
        assertTrue(shows(search("flow water"), "0 restricted, 1 shown"), "every word, in any order");
        // Appends "s" to the query, so nothing matches.
        assertTrue(shows(play("type s"), "Nothing matches the search."));
    }

    @Test
    void restrictedOnlyFilterAndCountLine() {
        Game.toggle("minecraft:stone", "Dropped items");
        // With an empty search, 85 entries show and one of them is restricted.
        assertTrue(shows(search(""), "1 restricted, 85 shown"));
        List<String> restricted = click("Showing all");
        assertTrue(shows(restricted, "1 restricted, 1 shown"));
        // The frame is 18 by 18 pixels at the first cell's position.
        assertTrue(restricted.contains("frame 14 103 18 18 #FF3030"), "restricted cells are framed red");
    }

    @Test
    void wheelBarPageAndArrowKeysScrollTheGrid() {
        String top = firstItem(play("K"));
        // A wheel delta of -1 moves the grid down one row, and +1 moves it back.
        String second = firstItem(play("scroll 100 120 -1"));
        assertTrue(!second.equals(top) && firstItem(play("scroll 100 120 1")).equals(top), "the wheel moves a row");
        String last = firstItem(play("PAGE_DOWN"));
        assertEquals(top, firstItem(play("PAGE_UP")));
        // Clicking the bottom of the scroll bar jumps to the same last row as PAGE_DOWN.
        assertEquals(last, firstItem(play("click 292 172")), "the bar's end is the last row");
        // The bar click gave the bar focus, so UP moves it one row back from the last row.
        assertEquals(second, firstItem(play("UP")), "arrow keys move the focused bar a row");
    }

    @Test
    void searchRowAndFilterAreKeptAcrossOpenings() {
        play("K");
        click("Showing all");
        // The filter choice survives closing and reopening the menu.
        assertTrue(shows(play("ESCAPE", "K"), "Showing restricted only"));
        click("Showing restricted only");
        play("ESCAPE");
        search("minecraft");
        String row = firstItem(play("scroll 100 120 -1"));
        List<String> reopened = play("ESCAPE", "K");
        assertTrue(shows(reopened, "[minecraft]"));
        // The scrolled row is restored along with the search text.
        assertEquals(row, firstItem(reopened));
    }

    /** The tooltip's lines are wrapped; the text may run across them. */
    private static boolean tooltip(List<String> screen, String text) {
        // Splitting with limit 4 drops the "tooltip x y" prefix and keeps the text whole. The
        // wrapped lines are then joined with spaces.
        return String.join(" ", screen.stream().filter(line -> line.startsWith("tooltip "))
                .map(line -> line.split(" ", 4)[3]).toList()).contains(text);
    }

    @Test
    void detailViewTogglesAndResets() {
        search("minecraft:stone");
        assertTrue(shows(clickItem(null), "Dropped items: On"));
        assertTrue(shows(click("Dropped items: On"), "Dropped items: Off"));
        assertTrue(shows(click("Reset entry"), "Turn every setting of this entry back on?"));
        assertTrue(shows(click("Yes"), "Dropped items: On"));
    }

    @Test
    void tooltipsNameTheRulesThatHoldASetting() {
        Game.toggle("object:item_spin", "Animation");
        Game.toggle("particle:minecraft:crit", "Particles");
        search("minecraft:stone");
        clickItem(null);
        // A global rule on object:item_spin holds this setting for every entry, including stone.
        assertTrue(tooltip(click("Item spin: On"), "Held by the global rule object:item_spin"));
        search("effect:critical_hit");
        clickItem(null);
        // Turning particle type minecraft:crit off hides critical_hit particles even while the
        // effect's own setting is on.
        assertTrue(tooltip(click("Particles: On"), "Hidden anyway: particle type minecraft:crit is off"));
    }

    @Test
    void bulkButtonsAndResetAll() {
        search("spawn_egg");
        // The search gives 9 results, and one click restricts all of them.
        assertTrue(shows(click("Disable results"), "9 restricted, 9 shown"));
        assertTrue(shows(click("Enable results"), "0 restricted, 9 shown"));
        click("Disable results");
        click("Outline hidden blocks: off");
        assertTrue(shows(click("Reset all"), "Turn every setting back on and clear the outline settings?"));
        List<String> reset = click("Yes");
        // Reset all clears both the restrictions and the outline setting.
        assertTrue(shows(reset, "0 restricted, 9 shown") && shows(reset, "Outline hidden blocks: off"));
    }
}
