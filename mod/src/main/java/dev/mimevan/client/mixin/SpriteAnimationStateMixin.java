/*
 * Gives each sprite animation state a rule string through SpriteAnimationControl and cancels its
 * method_76307 whenever AnimationCatalog reports that rule as disabled.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;
import dev.mimevan.client.render.SpriteAnimationControl;

import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7764.class_12298.class)
public abstract class SpriteAnimationStateMixin implements SpriteAnimationControl {
    /**
     * Stays null until mimevan$rule is called. A state with a null rule is never frozen.
     */
    @Unique
    private String mimevan$rule;

    @Override
    public void mimevan$rule(String rule) {
        mimevan$rule = rule;
    }

    @Inject(method = "method_76307", at = @At("HEAD"), cancellable = true)
    private void mimevan$freeze(CallbackInfo ci) {
        if (mimevan$rule != null && AnimationCatalog.disabled(mimevan$rule)) ci.cancel();
    }
}
