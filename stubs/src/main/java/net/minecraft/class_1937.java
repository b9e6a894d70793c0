package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's world (class_1937): block states in a map, air elsewhere. */
public abstract class class_1937 implements class_1936 {
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).fluid();
    }
}
