package net.minecraft;

import java.util.Locale;

/** Stand-in for the game's block entity render dispatcher (class_824): chests, enchanting tables, pistons. */
public class class_824 {
    private final class_826 chests = new class_826();
    private final class_828 tables = new class_828();
    private final class_835 pistons = new class_835();

    /** The render state of a block entity this frame; null for one that has no renderer. */
    public class_11954 method_74348(class_2586 entity, float tickDelta, class_11683.class_11792 overlay) {
        // The camera is fixed at the origin and no block entity is culled by distance here, while
        // the game's dispatcher uses the real camera position.
        class_243 camera = new class_243(0, 0, 0);
        class_11954 state;
        if (entity instanceof class_2669 piston) {
            class_835.State moving = new class_835.State();
            pistons.method_74380(piston, moving, tickDelta, camera, overlay);
            state = moving;
        } else if (entity instanceof class_2605 table) {
            class_11964 book = new class_11964();
            tables.method_74376(table, book, tickDelta, camera, overlay);
            state = book;
        } else if (entity.method_11010().block() instanceof class_4739) {
            class_11959 chest = new class_11959();
            chests.method_74365(entity, chest, tickDelta, camera, overlay);
            state = chest;
        } else {
            return null;
        }
        state.field_62674 = entity.method_11010();
        state.pos = entity.pos();
        return state;
    }

    public void method_3555(class_11954 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        if (state instanceof class_835.State piston) {
            pistons.method_3576(piston, matrices, queue, camera);
        } else if (state instanceof class_11959 chest) {
            queue.submit(String.format(Locale.ROOT, "chest %s lid %.3f", chest.pos, chest.field_62694));
        } else if (state instanceof class_11964 book) {
            queue.submit(String.format(Locale.ROOT, "enchanting_table %s book %.3f %.3f %.3f %.3f", book.pos,
                    book.field_62718, book.field_62719, book.field_62720, book.field_62721));
        }
    }
}
