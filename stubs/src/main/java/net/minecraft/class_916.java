package net.minecraft;

/** Stand-in for the game's dropped item renderer (class_916): the item bobs and spins with age. */
public class class_916 extends class_897<class_1542, class_10039> {
    @Override
    public class_10039 createRenderState() {
        return new class_10039();
    }

    @Override
    public void method_62354(class_1542 entity, class_10039 state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        method_62470(entity, state, tickDelta);
    }

    public void method_62470(class_1542 entity, class_10039 state, float tickDelta) {
        state.stack = entity.method_6983();
        state.uniqueOffset = entity.uniqueOffset;
    }

    @Override
    public void render(class_10039 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        method_3996(state, matrices, queue, camera);
    }

    public void method_3996(class_10039 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        float bob = class_3532.method_15374(state.age / 10.0 + state.uniqueOffset) * 0.1F + 0.1F;
        float spin = class_1542.method_27314(state.age, state.uniqueOffset);
        queue.submit(String.format(java.util.Locale.ROOT, "item %s bob %.3f spin %.3f",
                class_7923.field_41178.method_10221(state.stack.method_7909()), bob, spin));
    }
}
