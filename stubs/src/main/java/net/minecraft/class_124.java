package net.minecraft;

/** Stand-in for the game's text formatting (class_124): the two colours the mod uses. */
public enum class_124 {
    field_1061, field_1063
}
