package net.minecraft;

/** Stand-in for the game's camera submersion type (class_5636): what the fog is made of. */
public enum class_5636 {
    field_27885("lava"), field_27886("water"), field_27887("powder_snow"), field_60563("none");

    private final String label;

    class_5636(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
