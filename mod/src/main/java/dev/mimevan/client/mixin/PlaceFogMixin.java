/*
 * After the camera's environment type is computed, replaces it with field_60563 when PlaceHooks
 * hides the block that corresponds to that type, so the effect tied to that type is not applied.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_2246;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_758.class)
public abstract class PlaceFogMixin {
    @Inject(method = "method_71652", at = @At("RETURN"), cancellable = true)
    private void mimevan$environment(class_4184 camera, CallbackInfoReturnable<class_5636> cir) {
        // Only three values map to a block, each tested by its default state: field_27885 maps to
        // field_10164, field_27886 to field_10382, and field_27887 to field_27879. Every other
        // value keeps its result.
        boolean hidden = switch (cir.getReturnValue()) {
            case field_27885 -> PlaceHooks.hidden(class_2246.field_10164.method_9564());
            case field_27886 -> PlaceHooks.hidden(class_2246.field_10382.method_9564());
            case field_27887 -> PlaceHooks.hidden(class_2246.field_27879.method_9564());
            default -> false;
        };
        if (hidden) cir.setReturnValue(class_5636.field_60563);
    }
}
