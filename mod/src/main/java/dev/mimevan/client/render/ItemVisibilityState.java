package dev.mimevan.client.render;

/**
 * Implemented by dropped item render states, which carry the id of the item they draw.
 */
public interface ItemVisibilityState {
    /**
     * Null until the item renderer's extraction stores the id.
     */
    String mimevan$itemId();
    /**
     * Stores the id that the getter above returns for this state.
     */
    void mimevan$itemId(String id);
}
