/*
 * Runs each call of method_60904 inside a PlaceHooks build scope, opened before the original
 * method and closed after it, so PlaceHooks knows a build is in progress while it runs.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.client.place.PlaceHooks;

import net.minecraft.class_4076;
import net.minecraft.class_750;
import net.minecraft.class_8251;
import net.minecraft.class_853;
import net.minecraft.class_9810;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_9810.class)
public abstract class PlaceSectionCompilerMixin {
    @WrapMethod(method = "method_60904")
    private class_9810.class_9811 mimevan$consistentBuild(class_4076 pos, class_853 region, class_8251 sorting, class_750 buffers, Operation<class_9810.class_9811> original) {
        // try-with-resources closes the scope on both normal return and exception, so a failed
        // build does not leave it open.
        try (PlaceHooks.Scope ignored = PlaceHooks.beginBuild()) {
            return original.call(pos, region, sorting, buffers);
        }
    }
}
