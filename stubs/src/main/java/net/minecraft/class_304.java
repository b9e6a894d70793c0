package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding (class_304): counts presses of its key and knows if it is held. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        // This stub keeps only the key code; the game also keeps the translation key, type and
        // category.
        this.code = code;
    }

    public static class_304 register(class_304 binding) {
        ALL.add(binding);
        return binding;
    }

    /** A press of the key, or a repeat while it is held. */
    public static void press(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
                binding.pressed = true;
            }
        }
    }

    public static void release(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) binding.pressed = false;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Stand-in for a key binding category. */
    public record class_11900() {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900();
        }
    }
}
