package net.minecraft;

/** Stand-in for the game's fog renderer (class_758): the fog of the block the camera is in. */
public class class_758 {
    private final class_1937 world;

    public class_758(class_1937 world) {
        this.world = world;
    }

    public class_5636 method_71652(class_4184 camera) {
        class_243 eye = camera.method_71156();
        class_2248 block = world.method_8320(class_2338.containing(eye.x(), eye.y(), eye.z())).block();
        return block == class_2246.field_10164 ? class_5636.field_27885 : block == class_2246.field_10382 ? class_5636.field_27886
                : block == class_2246.field_27879 ? class_5636.field_27887 : class_5636.field_60563;
    }
}
