/*
 * Attributes particles spawned by client level events. Every levelEvent call runs inside an exact
 * source scope whose effect is "splash_potion" for two event types and null otherwise. Within it,
 * the dripstone drip call is also wrapped in a block scope built from the dripstone's block state.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.client.renderer.LevelEventHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LevelEventHandler.class)
public abstract class ParticleLevelEventMixin {

    /**
     * Runs inside the scope pushed by the levelEvent wrapper, so drip particles see the block
     * scope on top of the event scope.
     */
    @WrapOperation(
            method = "levelEvent",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/block/PointedDripstoneBlock;spawnDripParticle(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private void mimevan$dripstone(net.minecraft.world.level.Level level, BlockPos pos, BlockState state,
                                         Operation<Void> original) {
        try (ParticleContext.Scope ignored = ParticleContext.pushBlock(ParticleFilters.block(state))) {
            original.call(level, pos, state);
        }
    }

    @WrapMethod(method = "levelEvent")
    private void mimevan$event(int type, BlockPos pos, int data, Operation<Void> original) {
        // Level events 2002 and 2007 are the potion splash effects
        String effect = type == 2002 || type == 2007 ? "splash_potion" : null;
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, effect))) {
            original.call(type, pos, data);
        }
    }
}
