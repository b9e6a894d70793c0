/*
 * Checks two rules that hiding rests on. A block-section build keeps the rules it opened with. A
 * block particle names its own block as source while keeping the pushed context's effect. clear
 * resets every rule kind and turns the master switch back on, since MimeVan.CONFIG is shared by
 * all tests.
 */
package dev.mimevan.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;
import dev.mimevan.core.RuleKind;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules that hiding blocks and particles rests on. */
class RulesTest {
    @AfterEach
    void clear() {
        MimeVan.CONFIG.reset(List.of(RuleKind.values()));
        MimeVan.CONFIG.setEnabled(true);
    }

    @Test
    void aSectionBuildKeepsTheRulesItBeganWith() {
        class_2680 stone = class_2246.STONE.method_9564();
        try (PlaceHooks.Scope outer = PlaceHooks.beginBuild()) {
            MimeVan.CONFIG.setDisabled(RuleKind.PLACE, List.of("minecraft:stone"), true);
            // The rule was set after the outer build began, so this build still sees stone
            // unchanged.
            assertSame(stone, PlaceHooks.viewState(stone));
            try (PlaceHooks.Scope inner = PlaceHooks.beginBuild()) {
                // A build opened after the change sees stone hidden.
                assertTrue(PlaceHooks.hidden(stone));
            }
            // Closing the inner scope restores the outer build's rules, not the latest config.
            assertFalse(PlaceHooks.hidden(stone), "the outer build's rules come back");
        }
        // Outside any build the live rules apply, so hidden stone is viewed as air.
        assertSame(class_2246.AIR.method_9564(), PlaceHooks.viewState(stone));
    }

    @Test
    void particlesNameTheBlockOfTheirOptions() {
        class_2394 dust = new class_2394(class_2398.BLOCK, class_2246.STONE.method_9564());
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource("minecraft:fire", "bonemeal"))) {
            // Block dust takes its block from its options (stone) but inherits the effect from the
            // context, while plain smoke keeps the pushed source whole.
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleFilters.source(dust));
            assertEquals(new ParticleSource("minecraft:fire", "bonemeal"), ParticleFilters.source(class_2398.SMOKE));
        }
    }
}
