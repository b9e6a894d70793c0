/*
 * Mixin accessor that exposes the blockState field of a block-entity render state, used to check
 * at submit time whether the block entity is hidden.
 */
package dev.mimevan.client.mixin;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockEntityRenderState.class)
public interface PlaceBlockEntityStateAccessor {

    @Accessor("blockState")
    BlockState mimevan$blockState();
}
