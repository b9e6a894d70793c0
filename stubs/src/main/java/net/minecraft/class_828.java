package net.minecraft;

/** Stand-in for the game's enchanting table renderer (class_828): the book turns and flips pages. */
public class class_828 {
    public void method_74376(class_2605 entity, class_11964 state, float tickDelta, class_243 camera, class_11683.class_11792 overlay) {
        float time = entity.ticks + tickDelta;
        state.field_62718 = time;
        state.field_62719 = time / 10.0F % 1.0F;
        state.field_62720 = (float) Math.sin(time / 20.0);
        state.field_62721 = (float) (Math.sin(time / 6.0) + 1) / 2;
    }
}
