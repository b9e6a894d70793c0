/*
 * Forwards client-level block changes to HiddenBlockOutlines so outline state can follow the
 * world. After sendBlockUpdated or setBlocksDirty finishes, this level and the changed position
 * are passed to blockChanged; the old state, new state and flags are ignored.
 */
package dev.mimevan.client.mixin;

import dev.mimevan.client.place.HiddenBlockOutlines;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public abstract class OutlineBlockUpdatesMixin {

    /**
     * Injected at TAIL so blockChanged runs only after the vanilla update work for this call has
     * finished.
     */
    @Inject(method = "sendBlockUpdated", at = @At("TAIL"))
    private void mimevan$updated(BlockPos pos, BlockState old, BlockState state, int flags, CallbackInfo ci) {
        HiddenBlockOutlines.blockChanged((ClientLevel) (Object) this, pos);
    }

    /**
     * A second entry point for the same notification; a change that passes through both methods
     * reaches blockChanged twice.
     */
    @Inject(method = "setBlocksDirty", at = @At("TAIL"))
    private void mimevan$dirty(BlockPos pos, BlockState old, BlockState state, CallbackInfo ci) {
        HiddenBlockOutlines.blockChanged((ClientLevel) (Object) this, pos);
    }
}
