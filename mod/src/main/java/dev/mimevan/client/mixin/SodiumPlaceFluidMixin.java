/*
 * Hooks Sodium's fluid renderer, when that class exists, and skips drawing a fluid whenever the
 * fluid PlaceHooks.viewFluid returns for it reports method_15769 as true.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net/caffeinemc/mods/sodium/fabric/render/FluidRendererImpl", remap = false)
public abstract class SodiumPlaceFluidMixin {
    @Inject(target = @Desc(value = "render", args = {LevelSlice.class, class_2680.class, class_3610.class, class_2338.class, class_2338.class, TranslucentGeometryCollector.class, ChunkBuildBuffers.class}), at = @At("HEAD"), cancellable = true, remap = false)
    private void mimevan$fluid(LevelSlice slice, class_2680 block, class_3610 fluid, class_2338 pos, class_2338 offset, TranslucentGeometryCollector sorting, ChunkBuildBuffers buffers, CallbackInfo ci) {
        // The value from viewFluid is used only for this test. When it does not report
        // method_15769, the original render continues with the fluid it was given.
        if (PlaceHooks.viewFluid(fluid).method_15769()) ci.cancel();
    }
}
