package net.minecraft;

/** Stand-in for the game's entity render dispatcher (class_898): dropped items, falling blocks and mobs. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class class_898 {
    private final class_916 items = new class_916();
    private final FallingBlocks fallingBlocks = new FallingBlocks();
    private final class_922<class_1297, class_10017, class_4592<class_10017>> mobs = new class_922<>(new class_4592<>(), class_10017::new);

    private class_897 renderer(class_1299<?> type) {
        // Every type other than items and falling blocks shares one mob renderer here.
        return type == class_1299.ITEM ? items : type == class_1299.FALLING_BLOCK ? fallingBlocks : mobs;
    }

    public boolean method_3950(class_1297 entity, class_4604 frustum, double cameraX, double cameraY, double cameraZ) {
        // Only the entity's position point is tested against the frustum. The game's renderers
        // test its bounding box and its distance from the camera.
        return frustum.isVisible(entity.x, entity.y, entity.z);
    }

    /** The entity's render state for this frame. */
    public class_10017 extract(class_1297 entity, float tickDelta) {
        class_897 renderer = renderer(entity.method_5864());
        class_10017 state = renderer.createRenderState();
        renderer.method_62354(entity, state, tickDelta);
        return state;
    }

    public void method_72976(class_10017 state, class_12075 camera, double cameraX, double cameraY, double cameraZ,
                             class_4587 matrices, class_11659 queue) {
        renderer(state.field_58171).render(state, matrices, queue, camera);
    }

    /** Falling blocks are drawn as the block they carry. */
    private static final class FallingBlocks extends class_897<class_1540, class_10023> {
        @Override
        public class_10023 createRenderState() {
            return new class_10023();
        }

        @Override
        public void method_62354(class_1540 entity, class_10023 state, float tickDelta) {
            super.method_62354(entity, state, tickDelta);
            state.field_62257.field_62247 = entity.method_6962();
        }

        @Override
        public void render(class_10023 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
            queue.submit("falling " + state.field_62257.field_62247.id() + " " + class_2338.containing(state.x, state.y, state.z));
        }
    }
}
