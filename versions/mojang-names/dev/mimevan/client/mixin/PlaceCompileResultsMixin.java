/*
 * Attaches a PlaceHooks.Rules slot to section compile results so the rules stored there can travel
 * with the result into the compiled mesh.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.client.place.PlaceMeshGeneration;

import net.minecraft.client.renderer.chunk.SectionCompiler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(SectionCompiler.Results.class)
public abstract class PlaceCompileResultsMixin implements PlaceMeshGeneration {

    /**
     * Null until the setter runs; the mesh constructor copies whatever value is here.
     */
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
}
