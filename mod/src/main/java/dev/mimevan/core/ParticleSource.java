package dev.mimevan.core;

/** Immutable source of particle emission. */
public record ParticleSource(String blockId, String effectId) {
    /**
     * Both IDs are null, so no BLOCK or EFFECT rule is looked up by ID.
     */
    public static final ParticleSource UNKNOWN = new ParticleSource(null, null);
}
