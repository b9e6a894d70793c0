/*
 * Wraps bone meal growth particle spawning so that particles created during that call are
 * attributed to a "bonemeal" source with no block.
 */
package dev.mimevan.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(BoneMealItem.class)
public abstract class ParticleBoneMealMixin {

    @WrapMethod(method = "addGrowthParticles")
    private static void mimevan$growth(LevelAccessor level, BlockPos pos, int count, Operation<Void> original) {
        // The scope is pushed for the whole original call and popped on exit, even when the
        // original throws, so later spawns do not inherit the bonemeal source.
        try (ParticleContext.Scope ignored = ParticleContext.pushExact(new ParticleSource(null, "bonemeal"))) {
            original.call(level, pos, count);
        }
    }
}
