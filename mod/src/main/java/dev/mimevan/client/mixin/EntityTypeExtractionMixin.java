/*
 * Each time the target method fills a render state from an entity, code injected at that method's
 * end writes the entity's type into the state through the EntityTypeState interface.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.EntityTypeState;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stores the entity's type in its render state during the render's extract step. */
@Mixin(class_897.class)
public abstract class EntityTypeExtractionMixin {

    /**
     * TAIL runs after the target method has filled the state, and the cast succeeds because
     * EntityTypeStateMixin makes the state class implement EntityTypeState.
     */
    @Inject(method = "method_62354", at = @At("TAIL"))
    private void mimevan$type(class_1297 entity, class_10017 state, float partialTicks, CallbackInfo ci) {
        ((EntityTypeState) state).mimevan$entityType(entity.method_5864());
    }
}
