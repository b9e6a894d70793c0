/*
 * Hides item entities at two points of class_898: a culling query and a per-state render call.
 * Both consult MimeVan.FILTERS.hideItem with an item id string. The first derives the id from the
 * class_1542 entity through ItemIds.of, and the second reads the id that ItemEntityRendererMixin
 * stored on the render state through ItemVisibilityState.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.render.ItemIds;
import dev.mimevan.client.render.ItemVisibilityState;

import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
	/**
	 * Setting the return value to false at HEAD skips the original method_3950 body entirely;
	 * non-item entities, and items the filter keeps, fall through to the normal check.
	 */
	@Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
	private void mimevan$cullItem(class_1297 entity, class_4604 frustum, double cameraX, double cameraY, double cameraZ, CallbackInfoReturnable<Boolean> cir) {
		if (entity instanceof class_1542 item && MimeVan.FILTERS.hideItem(ItemIds.of(item.method_6983().method_7909()))) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "method_72976", at = @At("HEAD"), cancellable = true)
	private void mimevan$hideItem(class_10017 state, class_12075 camera, double cameraX, double cameraY, double cameraZ, class_4587 matrices, class_11659 queue, CallbackInfo ci) {
		// States that do not implement ItemVisibilityState pass through unchanged; cancelling
		// skips the whole method_72976 body for this state.
		if (state instanceof ItemVisibilityState item && MimeVan.FILTERS.hideItem(item.mimevan$itemId())) ci.cancel();
	}
}
