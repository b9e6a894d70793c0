/*
 * Keeps AnimationCatalog's list of animated sprites for each atlas, keyed by the atlas id string,
 * in step with the atlas. After method_45848 the entry becomes the ids of sprites whose contents
 * report method_73020 as true. At the start of method_4601 it becomes an empty list.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_7766;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public abstract class TextureAtlasMixin {
    @Shadow @Final private class_2960 field_21749;
    @Shadow private Map<class_2960, class_1058> field_5280;
    /**
     * Injected at TAIL, so field_5280 already holds the newly loaded sprites. Replacing the whole
     * list, rather than adding to it, drops ids of sprites that no longer animate after a reload.
     */
    @Inject(method = "method_45848", at = @At("TAIL"))
    private void mimevan$discover(class_7766.class_7767 preparations, CallbackInfo ci) {
        AnimationCatalog.replaceAtlas(field_21749.toString(), field_5280.values().stream().filter(sprite -> sprite.method_45851().method_73020()).map(sprite -> sprite.method_45851().method_45816().toString()).toList());
    }

    /**
     * Clearing at HEAD empties this atlas's entry before method_4601's own work runs.
     */
    @Inject(method = "method_4601", at = @At("HEAD"))
    private void mimevan$clear(CallbackInfo ci) {
        AnimationCatalog.replaceAtlas(field_21749.toString(), List.of());
    }
}
