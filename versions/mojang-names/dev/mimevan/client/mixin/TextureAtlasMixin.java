/*
 * Keeps AnimationCatalog's per-atlas list of animated sprite names in step with the atlas, keyed
 * by the atlas location as a string. After an upload the entry is replaced with the names of the
 * atlas's animated sprites. When texture data is cleared, it is replaced with an empty list.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Collects the animated sprites that exist only once an atlas finishes uploading. */
@Mixin(TextureAtlas.class)
public abstract class TextureAtlasMixin {
    @Shadow @Final private Identifier location;
    @Shadow private Map<Identifier, TextureAtlasSprite> texturesByName;

    @Inject(method = "upload", at = @At("TAIL"))
    private void mimevan$discover(SpriteLoader.Preparations preparations, CallbackInfo ci) {
        // Reads texturesByName at the tail of upload, keeping only sprites whose contents are
        // animated. The names are passed as plain identifier strings, without the "sprite:" prefix
        // used for animation keys.
        AnimationCatalog.replaceAtlas(location.toString(),
                texturesByName.values().stream().filter(sprite -> sprite.contents().isAnimated())
                        .map(sprite -> sprite.contents().name().toString()).toList());
    }

    @Inject(method = "clearTextureData", at = @At("HEAD"))
    private void mimevan$clear(CallbackInfo ci) {
        // Runs at HEAD, before vanilla discards the texture data, so the catalog keeps no names
        // for an atlas being cleared.
        AnimationCatalog.replaceAtlas(location.toString(), List.of());
    }
}
