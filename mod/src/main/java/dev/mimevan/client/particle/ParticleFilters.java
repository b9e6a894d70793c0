package dev.mimevan.client.particle;

import dev.mimevan.client.MimeVan;
import dev.mimevan.core.ParticleContext;
import dev.mimevan.core.ParticleSource;

import java.util.Set;

import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_703;
import net.minecraft.class_7923;

/** Names particles by type and source, and decides which of them the rules hide. */
public final class ParticleFilters {
    /**
     * Dripstone and honey drops play their sound when they land, so they are never removed, only
     * not drawn.
     */
    private static final Set<String> SOUND_CARRIERS = Set.of("minecraft:dripping_dripstone_water",
            "minecraft:falling_dripstone_water", "minecraft:dripping_dripstone_lava", "minecraft:falling_dripstone_lava",
            "minecraft:dripping_honey", "minecraft:falling_honey");

    private ParticleFilters() {}

    public static String type(class_2394 options) {
        // The registry id of the particle type, such as "minecraft:crit", the same form the effect
        // and sound-carrier lists use.
        return class_7923.field_41180.method_10221(options.method_10295()).toString();
    }

    /**
     * The current context's source; options that carry a block state name that block instead.
     */
    public static ParticleSource source(class_2394 options) {
        ParticleSource current = ParticleContext.current();
        class_2680 state = options.blockState();
        // The effect id of the current context is kept, so a block particle still counts towards
        // the effect that spawned it.
        return state == null ? current : new ParticleSource(block(state), current.effectId());
    }

    public static String block(class_2680 state) {
        return class_7923.field_41175.method_10221(state.block()).toString();
    }

    public static boolean soundCarrier(String type) {
        // A null type is never a sound carrier.
        return type != null && SOUND_CARRIERS.contains(type);
    }

    public static boolean hidden(class_703 particle) {
        ParticleMetadata metadata = (ParticleMetadata) particle;
        return MimeVan.FILTERS.hideParticle(metadata.mimevan$type(), metadata.mimevan$source());
    }

    /** Hidden particles go, except sound carriers, which keep ticking undrawn. */
    public static boolean removable(class_703 particle) {
        // The sound check comes first, so the filters are never asked about a sound carrier.
        return !soundCarrier(((ParticleMetadata) particle).mimevan$type()) && hidden(particle);
    }
}
