package net.minecraft;

/** Stand-in for the game's chest renderer (class_826): the lid opens and closes with time. */
public class class_826 {
    public void method_74365(class_2586 entity, class_11959 state, float tickDelta, class_243 camera, class_11683.class_11792 overlay) {
        state.field_62694 = (float) (Math.sin((entity.ticks + tickDelta) / 8.0) + 1) / 2;
    }
}
