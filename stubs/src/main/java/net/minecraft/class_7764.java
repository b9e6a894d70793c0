package net.minecraft;

/** Stand-in for the game's sprite contents (class_7764): a texture with one or more animation frames. */
public class class_7764 {
    private final class_2960 id;
    private final int frames;

    public class_7764(class_2960 id, int frames) {
        this.id = id;
        this.frames = frames;
    }

    public class_2960 method_45816() {
        return id;
    }

    public boolean method_73020() {
        return frames > 1;
    }

    /** The animation of an animated sprite, or null. */
    public class_12298 method_45818(com.mojang.blaze3d.buffers.GpuBufferSlice uniforms, int slot) {
        return method_73020() ? new class_12298() : null;
    }

    /** A running animation: the frame it shows moves on each tick. */
    public class class_12298 {
        private int frame;

        public void method_76307() {
            frame = (frame + 1) % frames;
        }

        public int frame() {
            return frame;
        }

        public class_7764 contents() {
            return class_7764.this;
        }
    }
}
