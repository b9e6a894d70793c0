package dev.mimevan.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of particle sources and animation checks. */
class CoreRulesTest {
    @Test
    void sourcesInheritWhatTheyLackAndCloseInStackOrder() {
        try (ParticleContext.Scope block = ParticleContext.pushBlock("minecraft:stone")) {
            ParticleContext.Scope effect = ParticleContext.pushEffect("bonemeal");
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleContext.current());
            assertThrows(IllegalStateException.class, block::close);
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleContext.current(), "a refused close changes nothing");
            try (ParticleContext.Scope exact = ParticleContext.pushExact(new ParticleSource(null, "firework"))) {
                assertEquals(new ParticleSource(null, "firework"), ParticleContext.current());
            }
            effect.close();
        }
        assertEquals(ParticleSource.UNKNOWN, ParticleContext.current());
    }

    @Test
    void anAnimationRuleHoldsForAllItemsOrForOne(@TempDir Path folder) {
        ConfigStore config = new ConfigStore(folder.resolve("mimevan.json"));
        FilterEngine filters = new FilterEngine(config);
        config.setDisabled(RuleKind.ANIMATION, List.of("object:item_spin/minecraft:stone"), true);
        assertTrue(filters.animationDisabled("object:item_spin", "minecraft:stone"));
        assertFalse(filters.animationDisabled("object:item_spin", "minecraft:bone_meal"));
        assertFalse(filters.animationDisabled("object:item_spin", null));
        config.setDisabled(RuleKind.ANIMATION, List.of("object:item_spin"), true);
        assertTrue(filters.animationDisabled("object:item_spin", "minecraft:bone_meal"));
        config.setEnabled(false);
        assertFalse(filters.animationDisabled("object:item_spin", "minecraft:stone"));
    }
}
