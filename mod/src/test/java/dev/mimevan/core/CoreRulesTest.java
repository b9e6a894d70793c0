/*
 * Checks the particle source stack. A pushed block or effect fills its own field and inherits the
 * other from the scope beneath. An exact push replaces both fields, and scopes must close
 * innermost first.
 */
package dev.mimevan.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The rules of particle sources. */
class CoreRulesTest {
    @Test
    void sourcesInheritWhatTheyLackAndCloseInStackOrder() {
        try (ParticleContext.Scope block = ParticleContext.pushBlock("minecraft:stone")) {
            ParticleContext.Scope effect = ParticleContext.pushEffect("bonemeal");
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleContext.current());
            // block is not on top, so closing it throws and leaves the stack untouched.
            assertThrows(IllegalStateException.class, block::close);
            assertEquals(new ParticleSource("minecraft:stone", "bonemeal"), ParticleContext.current(), "a refused close changes nothing");
            try (ParticleContext.Scope exact = ParticleContext.pushExact(new ParticleSource(null, "firework"))) {
                assertEquals(new ParticleSource(null, "firework"), ParticleContext.current());
            }
            // Closed by hand before block, since the try does not own it.
            effect.close();
        }
        // With every scope closed, the source falls back to UNKNOWN.
        assertEquals(ParticleSource.UNKNOWN, ParticleContext.current());
    }
}
