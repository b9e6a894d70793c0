/*
 * Wraps each section compile in a PlaceHooks build scope and records the rules object that scope
 * captured on the returned results. That stamp is what the install check in
 * PlaceRenderSectionMixin compares with the current rules.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.VertexSorting;

import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.client.place.PlaceMeshGeneration;

import net.minecraft.client.renderer.SectionBufferBuilderPack;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.client.renderer.chunk.SectionCompiler;
import net.minecraft.core.SectionPos;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Opens a build scope around section compilation and stamps the rules it used on the results,
 * which gates their install.
 */
@Mixin(SectionCompiler.class)
public abstract class PlaceSectionCompilerMixin {
    @WrapMethod(method = "compile")
    private SectionCompiler.Results mimevan$compile(SectionPos pos, RenderSectionRegion region,
                                                          VertexSorting sorting,
                                                          SectionBufferBuilderPack builders,
                                                          Operation<SectionCompiler.Results> original) {
        // try-with-resources closes the scope even when compile throws. The stamp is read from the
        // scope before it closes.
        try (var scope = PlaceHooks.beginBuild()) {
            var results = original.call(pos, region, sorting, builders);
            ((PlaceMeshGeneration) (Object) results).mimevan$placeRules(scope.rules());
            return results;
        }
    }
}
