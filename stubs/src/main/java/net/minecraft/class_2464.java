package net.minecraft;

/** Stand-in for the game's block render type (class_2464): invisible, or drawn as a model. */
public enum class_2464 {
    field_11455, MODEL
}
