package net.minecraft;

/** Stand-in for the game's living entity renderer (class_922): poses its model and submits it. */
public class class_922<T extends class_1297, S extends class_10017, M extends class_583<S>> extends class_897<T, S> {
    private final M model;
    private final java.util.function.Supplier<S> states;

    public class_922(M model, java.util.function.Supplier<S> states) {
        this.model = model;
        this.states = states;
    }

    @Override
    public S createRenderState() {
        return states.get();
    }

    @Override
    public void render(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        method_4054(state, matrices, queue, camera);
    }

    /**
     * Only poses and submits the model, without the feature layers and transforms the game's
     * renderer applies.
     */
    public void method_4054(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        model.method_2819(state);
        queue.submitModel(model, state);
    }
}
