package dev.mimevan.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.client.particle.ParticleMetadata;
import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;
import dev.mimevan.core.RuleKind;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3940;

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
            assertSame(stone, PlaceHooks.viewState(stone));
            try (PlaceHooks.Scope inner = PlaceHooks.beginBuild()) {
                assertTrue(PlaceHooks.hidden(stone));
            }
            assertFalse(PlaceHooks.hidden(stone), "the outer build's rules come back");
        }
        assertSame(class_2246.AIR.method_9564(), PlaceHooks.viewState(stone));
    }

    @Test
    void aHiddenFluidIsEmptyToMeshingWhileTheMasterSwitchIsOn() {
        class_3610 water = class_2246.field_10382.method_9564().fluid();
        MimeVan.CONFIG.setDisabled(RuleKind.PLACE, List.of("minecraft:water"), true);
        assertSame(class_3610.EMPTY, PlaceHooks.viewFluid(water));
        assertTrue(PlaceHooks.hiddenBuildFluid(water));
        MimeVan.CONFIG.setEnabled(false);
        assertSame(water, PlaceHooks.viewFluid(water));
    }

    @Test
    void particlesNameTheirBlockAndHiddenSoundCarriersStay() {
        class_2394 dust = new class_2394(class_2398.BLOCK, class_2246.STONE.method_9564());
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource("minecraft:fire", "bonemeal"))) {
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleFilters.source(dust));
            assertEquals(new ParticleSource("minecraft:fire", "bonemeal"), ParticleFilters.source(class_2398.SMOKE));
        }
        MimeVan.CONFIG.setDisabled(RuleKind.BLOCK, List.of("minecraft:pointed_dripstone"), true);
        ParticleSource dripstone = new ParticleSource("minecraft:pointed_dripstone", "dripstone");
        class_3940 drop = new class_3940(null, 0, 0, 0, 0, 0, 0, "drop");
        ((ParticleMetadata) drop).mimevan$origin("minecraft:falling_dripstone_water", dripstone);
        class_3940 smoke = new class_3940(null, 0, 0, 0, 0, 0, 0, "smoke");
        ((ParticleMetadata) smoke).mimevan$origin("minecraft:smoke", dripstone);
        assertTrue(ParticleFilters.hidden(drop) && !ParticleFilters.removable(drop));
        assertTrue(ParticleFilters.removable(smoke));
    }
}
