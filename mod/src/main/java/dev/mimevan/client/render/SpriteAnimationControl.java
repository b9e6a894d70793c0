package dev.mimevan.client.render;

/**
 * Implemented by sprite animation states, which are told the animation rule that can freeze them.
 */
public interface SpriteAnimationControl {
    /**
     * Tells this animation state which rule id can freeze it.
     */
    void mimevan$rule(String rule);
}
