/*
 * Unlike the game's atlas, loading uploads no texture; it only maps sprites by id and collects
 * animations for tickAnimations.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's texture atlas (class_1059): its sprites, and the animations it ticks. */
public class class_1059 {
    private final class_2960 field_21749;
    private Map<class_2960, class_1058> field_5280 = new LinkedHashMap<>();
    private final List<class_7764.class_12298> animations = new ArrayList<>();

    public class_1059(class_2960 id) {
        this.field_21749 = id;
    }

    public void method_45848(class_7766.class_7767 preparations) {
        method_4601();
        for (class_1058 sprite : preparations.sprites()) {
            field_5280.put(sprite.method_45851().method_45816(), sprite);
            class_7764.class_12298 animation = sprite.method_45851().method_45818(new com.mojang.blaze3d.buffers.GpuBufferSlice(), animations.size());
            if (animation != null) animations.add(animation);
        }
    }

    public void method_4601() {
        field_5280 = new LinkedHashMap<>();
        animations.clear();
    }

    public void tickAnimations() {
        animations.forEach(class_7764.class_12298::method_76307);
    }

    public List<class_7764.class_12298> animations() {
        return animations;
    }
}
