/*
 * Tags each animation state a sprite creates with the key "sprite:" followed by the sprite's name.
 * SpriteAnimationStateMixin checks this key against AnimationCatalog.
 */
package dev.mimevan.client.mixin;

import com.mojang.renderpearl.api.buffers.GpuBufferSlice;

import dev.mimevan.client.render.SpriteAnimationControl;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpriteContents.class)
public abstract class SpriteContentsMixin {
    @Inject(method = "createAnimationState", at = @At("RETURN"))
    private void mimevan$identify(GpuBufferSlice buffer, int size,
                                        CallbackInfoReturnable<SpriteContents.AnimationState> cir) {
        // A null result is skipped. The cast relies on SpriteAnimationStateMixin adding
        // SpriteAnimationControl to AnimationState.
        if (cir.getReturnValue() != null)
            ((SpriteAnimationControl) cir.getReturnValue())
                    .mimevan$rule("sprite:" + ((SpriteContents) (Object) this).name());
    }
}
