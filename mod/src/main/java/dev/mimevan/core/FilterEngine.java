/*
 * Decides whether items, blocks, animations and particles should be hidden, reading a fresh
 * snapshot from the ConfigStore on every call so each check sees the config as it stands at that
 * moment. Particle checks combine three rule kinds (particle, source block and source effect); the
 * source comes either from the caller or from the current thread's ParticleContext stack. Per-item
 * animation rules are looked up under a composite "animation/item" id that is built once and
 * cached.
 */
package dev.mimevan.core;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Answers visibility checks against the current config snapshot. */
public final class FilterEngine {
    private final ConfigStore config;
    /**
     * Cache of composite ids, keyed by animation id and then item id; this class never removes
     * entries, so it holds one string per distinct pair seen.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> itemAnimationIds = new ConcurrentHashMap<>();

    public FilterEngine(ConfigStore config) { this.config = config; }
    public boolean hideItem(String itemId) { return config.snapshot().activeRule(RuleKind.ITEM, itemId); }
    public boolean hideBlock(String blockId) { return config.snapshot().activeRule(RuleKind.PLACE, blockId); }
    public boolean animationDisabled(String animationId) { return config.snapshot().activeRule(RuleKind.ANIMATION, animationId); }
    /**
     * With the master switch off nothing is disabled; otherwise the plain animation rule wins
     * first, then a per-item rule, e.g. animation "swing" with item "sword" also checks
     * "swing/sword".
     */
    public boolean animationDisabled(String animationId, String itemId) {
        ConfigSnapshot state = config.snapshot();
        if (!state.enabled()) return false;
        if (state.disabled(RuleKind.ANIMATION, animationId)) return true;
        return itemId != null && state.disabled(RuleKind.ANIMATION,
                itemAnimationId(animationId, itemId));
    }

    /**
     * Under concurrent first use two threads may both build the string, but putIfAbsent keeps the
     * first one stored and every caller gets that same instance back.
     */
    private String itemAnimationId(String animationId, String itemId) {
        ConcurrentHashMap<String, String> items = itemAnimationIds.computeIfAbsent(animationId,
                ignored -> new ConcurrentHashMap<>());
        String candidate = items.get(itemId);
        if (candidate != null) return candidate;
        candidate = animationId + "/" + itemId;
        String previous = items.putIfAbsent(itemId, candidate);
        return previous == null ? candidate : previous;
    }

    public boolean hideParticle(String particleId, ParticleSource source) {
        return hideParticle(particleId, source == null ? null : source.blockId(), source == null ? null : source.effectId());
    }

    /**
     * A particle is hidden if any one of its own, block or effect rules is disabled; the checks
     * short-circuit in that order.
     */
    public boolean hideParticle(String particleId, String blockId, String effectId) {
        ConfigSnapshot state = config.snapshot(); if (!state.enabled()) return false;
        return state.disabled(RuleKind.PARTICLE, particleId)
                || state.disabled(RuleKind.BLOCK, blockId)
                || state.disabled(RuleKind.EFFECT, effectId);
    }

    /**
     * Uses whatever source the calling thread has pushed on ParticleContext, or UNKNOWN when
     * nothing is pushed.
     */
    public boolean hideParticle(String particleId) { return hideParticle(particleId, ParticleContext.current()); }
    /**
     * Unlike hideParticle, this evaluates every kind and reports all that match; the result is
     * immutable and empty when filtering is off.
     */
    public Set<RuleKind> reasons(String particleId, String blockId, String effectId) {
        ConfigSnapshot state = config.snapshot(); EnumSet<RuleKind> out = EnumSet.noneOf(RuleKind.class);
        if (!state.enabled()) return Set.of();
        if (state.disabled(RuleKind.BLOCK, blockId)) out.add(RuleKind.BLOCK);
        if (state.disabled(RuleKind.EFFECT, effectId)) out.add(RuleKind.EFFECT);
        if (state.disabled(RuleKind.PARTICLE, particleId)) out.add(RuleKind.PARTICLE);
        return Set.copyOf(out);
    }
    public Set<RuleKind> reasons(String particleId, ParticleSource source) {
        return reasons(particleId, source == null ? null : source.blockId(), source == null ? null : source.effectId());
    }
}
