/*
 * Cancels two rendering steps of class_824 at their head whenever PlaceHooks.hidden reports the
 * block state as hidden. method_74348 yields null instead of a class_11954 state, and method_3555
 * submits nothing for a state whose field_62674 is hidden. Both checks use the same predicate, so
 * they agree on what is hidden.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_824.class)
public abstract class PlaceBlockEntityDispatcherMixin {

    // No render state is extracted for block entities whose block is hidden.
    @Inject(method = "method_74348", at = @At("HEAD"), cancellable = true)
    private void mimevan$skip(class_2586 entity, float delta,
                                    class_11683.class_11792 overlay,
                                    CallbackInfoReturnable<class_11954> cir) {
        if (PlaceHooks.hidden(entity.method_11010())) {
            // Setting a return value on a cancellable HEAD injection also cancels the method, so
            // the original body never runs and callers receive null.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private void mimevan$submit(class_11954 state, class_4587 pose,
                                           class_11659 collector,
                                           class_12075 camera,
                                           CallbackInfo ci) {
        if (PlaceHooks.hidden(state.field_62674)) {
            ci.cancel();
        }
    }
}
