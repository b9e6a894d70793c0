/*
 * Checks that particles from server events and from the world's own blocks stop being drawn once a
 * menu rule hides them by source block, effect or particle type. Each event is run and played to
 * prove its particle appears. Then a rule is toggled, and the same event must draw nothing.
 * Game.reset between cases keeps one case's rules from hiding the next case's particle.
 */
package dev.mimevan.client;

import static dev.mimevan.Game.CLIENT;
import static dev.mimevan.Game.drawn;
import static dev.mimevan.Game.play;
import static dev.mimevan.Game.toggle;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mimevan.Game;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Particles from the world's blocks and events, once the menu's rules are set. */
class ParticleTest {
    /**
     * The stone block the events target, so the block-dust cases expect a stone dust line.
     */
    private static final class_2338 FLOOR = new class_2338(0, 64, -1);

    @BeforeEach
    void fresh() {
        // Rebuilds the shared game so rules toggled by an earlier test do not carry over.
        Game.reset();
    }

    /** The server's events, each with the particle it should make and the entry and setting that hide it. */
    private static Map<Runnable, List<String>> events() {
        // The first cow in the loaded world is the crit emitter's target; orElseThrow fails the
        // test at once if the world holds none.
        class_1297 cow = CLIENT.field_1687.entities.stream().filter(entity -> entity.method_5864() == class_1299.field_6085).findFirst().orElseThrow();
        // The LinkedHashMap keeps events in insertion order. Each list holds the drawn-line
        // prefix, the rule entry that hides it, and the settings section of that entry.
        Map<Runnable, List<String>> events = new LinkedHashMap<>();
        events.put(() -> CLIENT.field_1687.worldEvent(2005, FLOOR, 3), List.of("particle minecraft:happy_villager", "minecraft:bone_meal", "Particles"));
        events.put(() -> CLIENT.field_1687.addFireworkParticle(0.5, 70, -3), List.of("particle minecraft:firework", "effect:firework", "Particles"));
        events.put(() -> CLIENT.field_1687.worldEvent(2002, FLOOR, 0), List.of("particle minecraft:effect", "effect:splash_potion", "Particles"));
        events.put(() -> CLIENT.particleManager.addEmitter(cow, class_2398.field_11205), List.of("particle minecraft:crit", "effect:critical_hit", "Particles"));
        events.put(() -> CLIENT.field_1687.worldEvent(2001, FLOOR, 0), List.of("particle minecraft:block minecraft:stone", "minecraft:stone", "Particles"));
        // Same dust prefix as the 2001 event, but here the particle type entry hides it rather
        // than the stone block.
        events.put(() -> CLIENT.field_1687.method_74254(FLOOR, class_2350.UP), List.of("particle minecraft:block minecraft:stone", "particle:minecraft:block", "Particles"));
        return events;
    }

    @Test
    void particlesAreHiddenByEffectSourceBlockOrType() {
        events().forEach((event, expected) -> {
            event.run();
            // Two empty inputs let the spawned particles reach a drawn frame before the check.
            play("", "");
            assertTrue(drawn(expected.get(0)).size() > 0, expected.get(0));
            toggle(expected.get(1), expected.get(2));
            event.run();
            play("", "");
            // The message is the rule entry, so a failure names the rule that left its particle
            // drawn.
            assertEquals(List.of(), drawn(expected.get(0)), expected.get(1));
            // Reset inside the loop because the last two cases share the stone dust prefix:
            // without it, the stone rule from the earlier case would already hide the type case's
            // particle.
            Game.reset();
        });
    }

    @Test
    void liveParticlesVanishOnTheTickTheirRuleIsSet() {
        play("", "", "");
        assertFalse(drawn("particle minecraft:smoke").isEmpty());
        // Nothing is played between the toggle and the check, so smoke already alive is what must
        // disappear.
        toggle("minecraft:fire", "Particles");
        assertEquals(List.of(), drawn("particle minecraft:smoke"));
    }

    @Test
    void hiddenDripstoneDropsAreNotDrawnButStillSound() {
        toggle("effect:dripstone", "Particles");
        StringBuilder frames = new StringBuilder();
        // Forty ticks give drops time to form and fall. Every frame is appended, so a drop drawn
        // in any one of them fails the test.
        for (int i = 0; i < 40; i++) {
            play("");
            frames.append(Game.frame());
        }
        assertFalse(frames.toString().contains("_dripstone_water"), "neither dripping nor falling drops are drawn");
        // Hiding the effect only stops the drawing; the drip sound must still play.
        assertTrue(frames.toString().contains("sound minecraft:block.pointed_dripstone.drip_water"));
    }
}
