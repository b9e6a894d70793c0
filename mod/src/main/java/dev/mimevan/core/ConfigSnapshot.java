package dev.mimevan.core;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Immutable settings read by render threads: the shared master switch plus the active profile's
 * rules and outline settings. Each change in the store publishes a new one with a higher revision.
 */
public record ConfigSnapshot(boolean enabled, Map<RuleKind, ? extends Set<String>> disabled, boolean outlineHiddenBlocks,
        Map<String, Boolean> blockOutlineOverrides, long revision) {
    /**
     * The maps are copied, so later changes in the store never show through an older snapshot.
     */
    public ConfigSnapshot {
        EnumMap<RuleKind, Set<String>> rules = new EnumMap<>(RuleKind.class);
        // Set.copyOf also rejects null ids, so a snapshot never holds one.
        disabled.forEach((kind, ids) -> rules.put(kind, Set.copyOf(ids)));
        disabled = Collections.unmodifiableMap(rules);
        // Copied, so the store's map can change afterwards without showing through this snapshot.
        blockOutlineOverrides = Collections.unmodifiableMap(new HashMap<>(blockOutlineOverrides));
    }

    public Set<String> disabled(RuleKind kind) {
        Set<String> ids = disabled.get(kind);
        // A kind with no entry reads as an empty set, never null.
        return ids == null ? Set.of() : ids;
    }
    /** A null ID is never disabled. */
    public boolean disabled(RuleKind kind, String id) { return id != null && disabled(kind).contains(id); }
    /** True only when the master switch is on and the ID is disabled. */
    public boolean activeRule(RuleKind kind, String id) { return enabled && disabled(kind, id); }
}
