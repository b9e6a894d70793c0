/*
 * Replaces the progress read and the three per-axis offset reads inside method_74380 with values
 * computed here. When "object:piston" is disabled in AnimationCatalog, the head snaps to fully one
 * end or the other instead of moving smoothly. mimevan$progress yields the progress,
 * mimevan$offset turns it into a signed distance, and each axis redirect scales that distance by
 * one component of method_11498().
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.AnimationCatalog;

import net.minecraft.class_2669;
import net.minecraft.class_835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_835.class)
public abstract class PistonHeadRendererMixin {
    /**
     * With the animation disabled, progress is rounded at 0.5: 0.3 becomes 0, while 0.5 and 0.7
     * become 1. Otherwise the value from method_11499 passes through unchanged.
     */
    @Unique
    private static float mimevan$progress(class_2669 piston, float delta) {
        float progress = piston.method_11499(delta);
        return AnimationCatalog.disabled("object:piston") ? progress < 0.5F ? 0.0F : 1.0F : progress;
    }

    @Unique
    private static float mimevan$offset(class_2669 piston, float delta) {
        float progress = mimevan$progress(piston, delta);
        // The sign depends on method_11501. Progress 0.25 gives -0.75 when it is true and 0.75
        // when it is false. With snapped progress the offset can only be -1, 0 or 1.
        return piston.method_11501() ? progress - 1.0F : 1.0F - progress;
    }

    /**
     * The progress redirect and all three axis offsets share mimevan$progress, so the progress the
     * renderer reads and the offsets it draws with always agree.
     */
    @Redirect(method = "method_74380", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2669;method_11499(F)F"))
    private float mimevan$progressRead(class_2669 piston, float delta) {
        return mimevan$progress(piston, delta);
    }

    @Redirect(method = "method_74380", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2669;method_11494(F)F"))
    private float mimevan$x(class_2669 piston, float delta) {
        return piston.method_11498().method_10148() * mimevan$offset(piston, delta);
    }

    @Redirect(method = "method_74380", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2669;method_11511(F)F"))
    private float mimevan$y(class_2669 piston, float delta) {
        return piston.method_11498().method_10164() * mimevan$offset(piston, delta);
    }

    @Redirect(method = "method_74380", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2669;method_11507(F)F"))
    private float mimevan$z(class_2669 piston, float delta) {
        return piston.method_11498().method_10165() * mimevan$offset(piston, delta);
    }
}
