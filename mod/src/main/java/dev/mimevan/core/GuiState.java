package dev.mimevan.core;

/** Navigation state of the GUI: search text, scroll offset, subgroup and disabled-only filter. */
public record GuiState(String search, int scroll, String subgroup, boolean disabledOnly) {
    public static final GuiState DEFAULT = new GuiState("", 0, "", false);
    /**
     * Null text becomes empty and a negative scroll is clamped to 0, so callers never need null
     * checks.
     */
    public GuiState {
        search = search == null ? "" : search;
        scroll = Math.max(0, scroll);
        subgroup = subgroup == null ? "" : subgroup;
    }
}
