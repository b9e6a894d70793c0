/*
 * Adds a per-instance item identifier slot to the vanilla item-entity render state, exposed
 * through the ItemVisibilityState getter and setter pair.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.ItemVisibilityState;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemEntityRenderState.class)
public abstract class ItemEntityRenderStateMixin implements ItemVisibilityState {

    /**
     * Starts null and stays null until the setter runs, so readers must handle a missing id.
     */
    @Unique
    private String mimevan$itemId;

    @Override
    public String mimevan$itemId() {
        return mimevan$itemId;
    }

    @Override
    public void mimevan$itemId(String id) {
        mimevan$itemId = id;
    }
}
