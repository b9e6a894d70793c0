/*
 * Applies the same PlaceHooks.viewState substitution to the int-coordinate getBlockState of
 * Sodium's LevelSlice. @Pseudo lets the mixin be skipped when that class is absent, and remap =
 * false leaves its names unmapped.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net/caffeinemc/mods/sodium/client/world/LevelSlice", remap = false)
public abstract class SodiumPlaceSliceMixin {

    // Same substitution for Sodium's own chunk meshing view.
    @Inject(remap = false,
            target = @Desc(value = "getBlockState", args = {int.class, int.class, int.class},
                    ret = net.minecraft.class_2680.class),
            at = @At("RETURN"), cancellable = true)
    private void mimevan$view(CallbackInfoReturnable<class_2680> cir) {
        // Only block states are rewritten here; no fluid lookup of this slice is hooked.
        cir.setReturnValue(PlaceHooks.viewState(cir.getReturnValue()));
    }
}
