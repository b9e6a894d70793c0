/*
 * Labels each animation state returned by method_45818 with the rule "sprite:" followed by the
 * sprite's method_45816 value, which is the key SpriteAnimationStateMixin later checks in
 * AnimationCatalog.
 */
package dev.mimevan.client.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import dev.mimevan.client.render.SpriteAnimationControl;

import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7764.class)
public abstract class SpriteContentsMixin {
    @Inject(method = "method_45818", at = @At("RETURN"))
    private void mimevan$identify(GpuBufferSlice uniforms, int slot, CallbackInfoReturnable<class_7764.class_12298> cir) {
        // Null results are skipped. For a non-null state, the cast relies on
        // SpriteAnimationStateMixin adding SpriteAnimationControl to that class.
        if (cir.getReturnValue() != null) ((SpriteAnimationControl) cir.getReturnValue()).mimevan$rule("sprite:" + ((class_7764) (Object) this).method_45816());
    }
}
