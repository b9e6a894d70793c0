package net.minecraft;

/** Stand-in for the game's view of blocks for rendering (class_1920). */
public interface class_1920 {
    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);
}
