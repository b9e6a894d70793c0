/*
 * Wraps each method_73485 submit call inside class_835.method_3576, so a class_11791 state reaches
 * the collector only when its field_62247 block state is not hidden.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_11659;
import net.minecraft.class_11791;
import net.minecraft.class_4587;
import net.minecraft.class_835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_835.class)
public abstract class PlacePistonRendererMixin {

    // Submits the moving block only when it is not hidden.
    @WrapOperation(method = "method_3576",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_11659;method_73485(Lnet/minecraft/class_4587;Lnet/minecraft/class_11791;)V"))
    private void mimevan$moving(class_11659 collector, class_4587 pose,
                                      class_11791 state,
                                      Operation<Void> original) {
        // Skipping original.call drops just this one submission; the rest of method_3576 still
        // runs, unlike a cancelled head injection.
        if (!PlaceHooks.hidden(state.field_62247)) {
            original.call(collector, pose, state);
        }
    }
}
