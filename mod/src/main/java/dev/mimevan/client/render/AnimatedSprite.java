package dev.mimevan.client.render;

/**
 * Implemented by sprites that can report whether they are animated.
 */
public interface AnimatedSprite {
    /**
     * Namespaced with the mod prefix so it cannot clash with sprite methods.
     */
    boolean mimevan$isAnimated();
}
