/*
 * Plays the test world frame by frame and checks what is drawn once menu rules are toggled. It
 * covers dropped items, item motion, placed blocks and their meshes, outlines and overlays, fluids
 * and block entities, and frozen animations. The over helper collects distinct drawn lines across
 * several ticks. A line that never changes collapses to one entry, while a moving one yields one
 * entry per tick, and the tests tell still from animated by that count.
 */
package dev.mimevan.client;

import static dev.mimevan.Game.CLIENT;
import static dev.mimevan.Game.click;
import static dev.mimevan.Game.drawn;
import static dev.mimevan.Game.play;
import static dev.mimevan.Game.toggle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mimevan.Game;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the world's frames draw once the menu's rules are set. */
class WorldTest {
    /**
     * The stone block the breaking, selection, crack and outline checks point at.
     */
    private static final class_2338 FLOOR = new class_2338(0, 64, -1);

    @BeforeEach
    void fresh() {
        Game.reset();
    }

    /** Every line that starts so, over the frames of the next ticks. */
    private static Set<String> over(int ticks, String start) {
        // The TreeSet drops repeats, so equal lines from different ticks count once.
        Set<String> lines = new TreeSet<>();
        for (int i = 0; i < ticks; i++) {
            play("");
            lines.addAll(drawn(start));
        }
        return lines;
    }

    @Test
    void hiddenDroppedItemsAreNotDrawnUnlessSwitchedOff() {
        toggle("minecraft:stone", "Dropped items");
        assertEquals(Set.of(), over(1, "item minecraft:stone "));
        // Bone meal must still be drawn once, because only stone is hidden.
        assertEquals(1, drawn("item minecraft:bone_meal ").size());
        // J switches hiding off as a whole, so stone is drawn again.
        play("J");
        assertEquals(1, over(1, "item minecraft:stone ").size(), "switched off, nothing is hidden");
    }

    @Test
    void itemSpinAndBobStopForOneItemOrForAll() {
        // Bob and spin change every tick, so three ticks give three distinct lines.
        assertEquals(3, over(3, "item minecraft:stone ").size());
        toggle("minecraft:stone", "Item spin");
        toggle("minecraft:stone", "Item bob");
        // With both stopped, stone's line keeps fixed values and collapses to one entry.
        assertEquals(Set.of("item minecraft:stone bob 0.100 spin 0.000"), over(3, "item minecraft:stone "));
        assertEquals(3, over(3, "item minecraft:bone_meal ").size());
        // The global spin rule stops spin for every item but leaves bob, so only a zero spin is
        // required.
        toggle("object:item_spin", "Animation");
        assertTrue(over(3, "item minecraft:bone_meal ").stream().allMatch(line -> line.endsWith(" spin 0.000")));
    }

    @Test
    void hiddenStoneLeavesMeshesMovingBlocksSelectionCracksAndTheInWallOverlay() {
        // Setting FLOOR as the block being broken and the player at y 63 produces the crack and
        // in-wall overlay lines checked below.
        CLIENT.field_1687.breaking = FLOOR;
        CLIENT.field_1724.y = 63;
        play("");
        for (String drawn : List.of("block minecraft:stone " + FLOOR, "moving minecraft:stone ", "selection " + FLOOR,
                "cracks minecraft:stone " + FLOOR, "overlay in_wall minecraft:stone")) {
            assertEquals(1, drawn(drawn).size(), drawn);
        }
        toggle("minecraft:stone", "Placed blocks");
        // Prefixes widen to any position or kind, so no stone block, moving block, selection,
        // crack or overlay line may remain.
        for (String drawn : List.of("block minecraft:stone ", "moving ", "selection ", "cracks ", "overlay ")) {
            assertEquals(List.of(), drawn(drawn), drawn);
        }
        CLIENT.worldRenderer.sodium = true;
        // Reloading rebuilds the section meshes through the Sodium meshing path.
        CLIENT.worldRenderer.reload();
        assertEquals(Set.of(), over(1, "block minecraft:stone "), "nor in Sodium's meshes");
        toggle("minecraft:stone", "Placed blocks");
        // Stone is unhidden and checked without another tick, so the mesh must rebuild as the rule
        // changes.
        assertEquals(1, drawn("block minecraft:stone " + FLOOR).size(), "meshes rebuild when the rules change");
        CLIENT.worldRenderer.sodium = false;
    }

    @Test
    void hiddenWaterChestAndSandLeaveFluidsFogOverlaysBlockEntitiesAndFallingBlocks() {
        // Placed where the water, its fog and underwater overlay, the chest and a falling sand
        // block all show up once.
        CLIENT.field_1724.x = 4.5;
        CLIENT.field_1724.y = 64;
        CLIENT.field_1724.z = -1.5;
        for (String drawn : List.of("fluid minecraft:water ", "fog water", "overlay underwater", "chest ", "falling minecraft:sand ")) {
            assertEquals(1, over(1, drawn).size(), drawn);
        }
        toggle("minecraft:water", "Placed blocks");
        toggle("minecraft:chest", "Placed blocks");
        toggle("minecraft:sand", "Placed blocks");
        // Fog and overlay prefixes are widened: hidden water must leave no fog or overlay of any
        // kind.
        for (String drawn : List.of("fluid minecraft:water ", "fog ", "overlay ", "chest ", "falling ")) {
            assertEquals(Set.of(), over(1, drawn), drawn);
        }
    }

    @Test
    void hiddenBlocksAreOutlinedGloballyOrPerBlockAndFollowChanges() {
        String outline = "outline " + FLOOR + " #FF3030";
        toggle("minecraft:stone", "Placed blocks");
        // Outlining starts off, so hiding stone alone draws no outline.
        assertEquals(Set.of(), over(1, "outline "));
        play("K");
        // K opens the menu, and the button label shows the current state; clicking flips it, and
        // ESCAPE closes the menu.
        click("Outline hidden blocks: off");
        play("ESCAPE");
        assertTrue(over(1, "outline ").contains(outline));
        // 0 64 3 lies behind the camera, so it gets no outline.
        assertEquals(Set.of(), over(1, "outline 0 64 3 "), "behind the camera");
        CLIENT.field_1687.setBlockState(FLOOR, class_2246.AIR.method_9564());
        assertTrue(!over(1, "outline ").contains(outline), "the block is gone");
        // Removing and restoring the block through world updates checks that outlines follow block
        // changes, not only rule changes.
        CLIENT.field_1687.handleBlockUpdate(FLOOR, class_2246.STONE.method_9564());
        assertTrue(over(1, "outline ").contains(outline), "the block is back");
        Game.search("minecraft:stone");
        Game.clickItem(null);
        // Each click moves the per-block setting on, from as set globally to on to off and round
        // again; these two clicks leave it off.
        click("Outline: as set globally");
        click("Outline: on");
        play("ESCAPE");
        assertEquals(Set.of(), over(1, "outline "), "the block's own setting wins");
        play("K");
        click("Outline hidden blocks: on");
        Game.search("minecraft:stone");
        Game.clickItem(null);
        // Two clicks from off, through as set globally, leave it on while the global switch is
        // off.
        click("Outline: off");
        click("Outline: as set globally");
        play("ESCAPE");
        assertTrue(over(1, "outline ").contains(outline), "outlined by its own setting alone");
    }

    @Test
    void textureAnimationsFreezePerSprite() {
        toggle("sprite:minecraft:block/water_still", "Animation");
        // Frozen still water gives one distinct line over three ticks, while flowing water still
        // gives three.
        assertEquals(1, over(3, "sprite minecraft:block/water_still ").size());
        assertEquals(3, over(3, "sprite minecraft:block/water_flow ").size());
    }

    @Test
    void chestLidsTheEnchantingBookAndPistonsStop() {
        // An unfrozen lid moves every tick, giving three lines.
        assertEquals(3, over(3, "chest ").size());
        toggle("object:chest", "Animation");
        toggle("object:enchanting_book", "Animation");
        toggle("object:piston", "Animation");
        assertEquals(Set.of("chest 2 65 -3 lid 0.000"), over(3, "chest "));
        assertEquals(Set.of("enchanting_table -2 65 -3 book 0.000 0.000 0.000 1.000"), over(3, "enchanting_table "));
        // Over 20 ticks, frozen pistons draw their moving block only at offsets 0.00 or 1.00,
        // never in between.
        assertTrue(over(20, "moving ").stream().allMatch(line -> line.endsWith(" 1.00") || line.endsWith(" 0.00")), "pistons jump");
    }

    @Test
    void mobAnimationsFreezeForOneMobOrForAll() {
        toggle("mob:minecraft:cow", "Animation");
        // The per-mob rule freezes only cows at pose 0; mob:all then freezes the pig too.
        assertEquals(Set.of("mob minecraft:cow pose 0.000"), over(3, "mob minecraft:cow "));
        assertEquals(3, over(3, "mob minecraft:pig ").size());
        toggle("mob:all", "Animation");
        assertEquals(Set.of("mob minecraft:pig pose 0.000"), over(3, "mob minecraft:pig "));
    }
}
