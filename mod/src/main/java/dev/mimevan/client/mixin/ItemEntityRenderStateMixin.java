/*
 * Adds a mutable item id string to class_10039 so that the ItemVisibilityState interface can read
 * and write it; the field stays null until the setter is called.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.render.ItemVisibilityState;

import net.minecraft.class_10039;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_10039.class)
public abstract class ItemEntityRenderStateMixin implements ItemVisibilityState {
	@Unique
	private String mimevan$itemId;

	@Override
	public String mimevan$itemId() {
		return mimevan$itemId;
	}

	@Override
	public void mimevan$itemId(String id) {
		mimevan$itemId = id;
	}
}
