package dev.mimevan.client.render;

import net.minecraft.class_1299;

/**
 * Access to the entity type captured during the render extract stage.
 */
public interface EntityTypeState {
    /**
     * Returns null when no extraction has stored a type yet.
     */
    class_1299<?> mimevan$entityType();
    void mimevan$entityType(class_1299<?> type);
}
