/*
 * Gives each compiled section mesh the same PlaceHooks.Rules slot as the compile results, and
 * fills it at construction by copying the value from the results the mesh is built from. The rules
 * therefore move from results to mesh once, at mesh creation, and later changes to the results are
 * not seen by the mesh.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.client.place.PlaceMeshGeneration;

import net.minecraft.client.renderer.chunk.CompiledSectionMesh;
import net.minecraft.client.renderer.chunk.TranslucencyPointOfView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CompiledSectionMesh.class)
public abstract class PlaceCompiledMeshMixin implements PlaceMeshGeneration {

    @Unique
    private PlaceHooks.Rules mimevan$placeRules;

    @Override
    public PlaceHooks.Rules mimevan$placeRules() {
        return mimevan$placeRules;
    }

    @Override
    public void mimevan$placeRules(PlaceHooks.Rules rules) {
        mimevan$placeRules = rules;
    }

    /**
     * Runs at RETURN so the copied rules are written after construction; if the results never had
     * rules set, the mesh keeps null.
     */
    @Inject(
            method = "<init>",
            at = @At("RETURN")
    )
    private void mimevan$generation(
            TranslucencyPointOfView translucencyPointOfView,
            net.minecraft.client.renderer.chunk.SectionCompiler.Results results,
            long animationStartTime,
            CallbackInfo ci
    ) {
        // The cast through Object is needed because Results implements PlaceMeshGeneration only
        // once the mixin is applied.
        mimevan$placeRules = ((PlaceMeshGeneration) (Object) results).mimevan$placeRules();
    }
}
