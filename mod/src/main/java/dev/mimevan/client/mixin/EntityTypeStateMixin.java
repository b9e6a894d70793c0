/*
 * Adds a field and a getter and setter pair to the render state class, so the extraction hook can
 * write an entity type that later code reads back.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.EntityTypeState;

import net.minecraft.class_10017;
import net.minecraft.class_1299;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Keeps the extracted entity type in the entity's render state. */
@Mixin(class_10017.class)
public abstract class EntityTypeStateMixin implements EntityTypeState {

    /**
     * The field stays null until the extraction hook sets it, so readers must expect null.
     */
    @Unique
    private class_1299<?> mimevan$type;

    @Override
    public class_1299<?> mimevan$entityType() {
        return mimevan$type;
    }

    @Override
    public void mimevan$entityType(class_1299<?> type) {
        this.mimevan$type = type;
    }
}
