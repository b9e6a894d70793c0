/*
 * Gives each sprite animation state a rule key and cancels its tick while AnimationCatalog reports
 * that key as disabled, so the animation stays on its current frame.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;
import dev.mimevan.client.render.SpriteAnimationControl;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SpriteContents.AnimationState.class)
public abstract class SpriteAnimationStateMixin implements SpriteAnimationControl {
    /**
     * This key is null until it is set through SpriteAnimationControl, and a state with a null key
     * always ticks.
     */
    @Unique
    private String mimevan$rule;

    @Override
    public void mimevan$rule(String rule) {
        this.mimevan$rule = rule;
    }

    /** Skips the animation tick while this sprite's animation is disabled. */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void mimevan$freeze(CallbackInfo ci) {
        if (mimevan$rule != null && AnimationCatalog.disabled(mimevan$rule)) ci.cancel();
    }
}
