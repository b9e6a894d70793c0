/*
 * Hooks the start of extractVisibleEntities and opens a temporary gizmo collection around
 * HiddenBlockOutlines.emit. The camera position and frustum are passed through so emit can place
 * and cull the outlines it produces.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.HiddenBlockOutlines;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.gizmos.Gizmos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Emits hidden-block outlines into the per-frame main-thread gizmo collection while the level
 * extractor gathers visible entities.
 */
@Mixin(LevelExtractor.class)
public abstract class OutlineExtractionMixin {

    /**
     * Runs at HEAD, before vanilla entity extraction, so outlines are emitted once per extraction
     * call whatever the rest of the method does.
     */
    @Inject(method = "extractVisibleEntities", at = @At("HEAD"))
    private void mimevan$outlines(Camera camera, Frustum frustum, DeltaTracker delta, LevelRenderState state,
                                        CallbackInfo ci) {
        // try-with-resources ends the temporary collection even if emit throws, so its scope
        // covers only the emit call.
        try (Gizmos.TemporaryCollection ignored = ((LevelExtractor) (Object) this).collectPerFrameMainThreadGizmos()) {
            HiddenBlockOutlines.emit(camera.position(), frustum);
        }
    }
}
