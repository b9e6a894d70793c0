package net.minecraft;

/** Stand-in for the game's entity renderer (class_897): extracts a render state, then submits it. */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    public abstract S createRenderState();

    public void method_62354(T entity, S state, float tickDelta) {
        state.field_58171 = entity.method_5864();
        state.x = entity.x;
        state.y = entity.y;
        state.z = entity.z;
        state.age = entity.age + tickDelta;
    }

    public abstract void render(S state, class_4587 matrices, class_11659 queue, class_12075 camera);
}
