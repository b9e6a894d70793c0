package dev.mimevan.client.place;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.core.ConfigSnapshot;
import dev.mimevan.core.RuleKind;

import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3610;

/** Hides placed blocks: what meshing sees, and when meshes must be rebuilt. */
public final class PlaceHooks {
    /** The rules a section build on this thread uses, or null outside a build. */
    private static final ThreadLocal<ConfigSnapshot> BUILD = new ThreadLocal<>();
    /**
     * Null at first, and a rule set is never null, so the first tick always reloads.
     */
    private static Object lastRules;

    private PlaceHooks() {}

    /** Closes a build scope, restoring the rules of any enclosing one. */
    public interface Scope extends AutoCloseable {
        @Override void close();
    }

    /** Until the scope closes, checks on this thread use the rules as they are now. */
    public static Scope beginBuild() {
        // The outer scope's rules are kept so a nested scope restores them instead of clearing
        // them.
        ConfigSnapshot previous = BUILD.get();
        BUILD.set(MimeVan.CONFIG.snapshot());
        return () -> {
            // Removed rather than set to null, so the thread holds no entry once the outermost
            // scope closes.
            if (previous == null) BUILD.remove();
            else BUILD.set(previous);
        };
    }

    public static boolean hidden(class_2680 state) {
        String id = ParticleFilters.block(state);
        ConfigSnapshot build = BUILD.get();
        // Outside a build the live filters decide. Inside one, every check sees the same snapshot
        // even if the settings change midway.
        return build == null ? MimeVan.FILTERS.hideBlock(id) : build.activeRule(RuleKind.PLACE, id);
    }

    /** Air in place of a hidden block. */
    public static class_2680 viewState(class_2680 state) {
        return hidden(state) ? class_2246.AIR.method_9564() : state;
    }

    /** No fluid in place of a hidden fluid. */
    public static class_3610 viewFluid(class_3610 fluid) {
        return hiddenBuildFluid(fluid) ? class_3610.EMPTY : fluid;
    }

    public static boolean hiddenBuildFluid(class_3610 fluid) {
        // An empty fluid is never hidden, whatever block state it reports.
        return !fluid.method_15769() && hidden(fluid.blockState());
    }

    /**
     * Rebuilds the world's meshes when the placed-block rules in force (the hidden blocks, or none
     * while the master switch is off) differ from those of the last tick.
     */
    public static void tick() {
        ConfigSnapshot snapshot = MimeVan.CONFIG.snapshot();
        // With the switch off every rule set becomes the same empty set, so editing rules while
        // off causes no reload.
        Object rules = snapshot.enabled() ? snapshot.disabled(RuleKind.PLACE) : Set.of();
        if (rules.equals(lastRules)) return;
        lastRules = rules;
        class_310.method_1551().worldRenderer.reload();
    }
}
