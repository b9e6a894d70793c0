/*
 * Records each item entity's id onto its class_10039 render state, then uses that id inside
 * method_3996 to decide, per item, whether two animation inputs are replaced by zero. The
 * method_62470 injection must write the id before method_3996 reads it for the same state;
 * otherwise the filters receive whatever id the state held before, which is null on a fresh state.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.render.ItemIds;
import dev.mimevan.client.render.ItemVisibilityState;

import net.minecraft.class_10039;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1542;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin {
	/**
	 * TAIL placement means the id is written after the original method has finished updating the
	 * state.
	 */
	@Inject(method = "method_62470(Lnet/minecraft/class_1542;Lnet/minecraft/class_10039;F)V", at = @At("TAIL"))
	private void mimevan$itemId(class_1542 entity, class_10039 state, float partialTicks, CallbackInfo ci) {
		((ItemVisibilityState) state).mimevan$itemId(ItemIds.of(entity.method_6983().method_7909()));
	}

	/**
	 * Only the class_3532.method_15374 call inside method_3996 is replaced. When "object:item_bob"
	 * is disabled for this item id the result is 0; otherwise the call runs with the same phase.
	 * The parameters after phase are the target method's own arguments, captured so that the
	 * state's item id can be read.
	 */
	@Redirect(method = "method_3996", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_15374(D)F"))
	private float mimevan$bob(double phase, class_10039 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		return MimeVan.FILTERS.animationDisabled("object:item_bob", ((ItemVisibilityState) state).mimevan$itemId()) ? 0 : class_3532.method_15374(phase);
	}

	/**
	 * The same pattern applies to class_1542.method_27314: the result becomes 0 when
	 * "object:item_spin" is disabled for this item, and otherwise the call proceeds with the
	 * original age and offset.
	 */
	@Redirect(method = "method_3996", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1542;method_27314(FF)F"))
	private float mimevan$spin(float age, float offset, class_10039 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		return MimeVan.FILTERS.animationDisabled("object:item_spin", ((ItemVisibilityState) state).mimevan$itemId()) ? 0 : class_1542.method_27314(age, offset);
	}
}
