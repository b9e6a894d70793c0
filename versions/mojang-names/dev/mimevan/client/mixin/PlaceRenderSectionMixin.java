package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.place.PlaceHooks;
import dev.mimevan.client.place.PlaceMeshGeneration;

import net.minecraft.client.renderer.chunk.SectionMesh;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;

/** Installs only a mesh built with the current rules; a mesh stamped with older rules is not installed. */
@Mixin(SectionRenderDispatcher.RenderSection.class)
public abstract class PlaceRenderSectionMixin {
    @WrapMethod(method = "setSectionMesh")
    private SectionMesh mimevan$install(SectionMesh mesh, Operation<SectionMesh> original) {
        // The stamp check and the install run under one lock, so code holding INSTALL_LOCK sees
        // either both or neither.
        synchronized (PlaceHooks.INSTALL_LOCK) {
            // Rules are compared by identity; a mesh with a null stamp is installed as usual.
            if (mesh instanceof PlaceMeshGeneration stamped
                    && stamped.mimevan$placeRules() != null
                    && stamped.mimevan$placeRules() != PlaceHooks.currentRules())
                return mesh; // stale: skip installing it
            return original.call(mesh);
        }
    }
}
