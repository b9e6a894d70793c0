package dev.mimevan.client.particle;

import dev.mimevan.core.ParticleSource;

/**
 * Implemented by every particle: the type and source it was recorded with.
 */
public interface ParticleMetadata {
    String mimevan$type();
    ParticleSource mimevan$source();
    /**
     * Stores the pair that the two getters above return.
     */
    void mimevan$origin(String type, ParticleSource source);
}
