package net.minecraft;

/** Stand-in for the game's moving piston renderer (class_835): draws the pushed block at its offset. */
public class class_835 {
    /** A moving piston's render state: the block being pushed and where it is. */
    public static class State extends class_11954 {
        public final class_11791 moving = new class_11791();
        public float progress;
    }

    public void method_74380(class_2669 entity, State state, float tickDelta, class_243 camera, class_11683.class_11792 overlay) {
        state.progress = entity.method_11499(tickDelta);
        state.moving.field_62247 = entity.pushed();
        state.moving.offsetX = entity.method_11494(tickDelta);
        state.moving.offsetY = entity.method_11511(tickDelta);
        state.moving.offsetZ = entity.method_11507(tickDelta);
    }

    public void method_3576(State state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        queue.method_73485(matrices, state.moving);
    }
}
