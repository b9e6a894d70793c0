package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's confirmation screen (class_410): a question with Yes and No. */
public class class_410 extends class_437 {
    private final BooleanConsumer callback;
    private final class_2561 message;

    public class_410(BooleanConsumer callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), button -> callback.accept(true))
                .method_46434(field_22789 / 2 - 105, field_22790 / 2 + 20, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("No"), button -> callback.accept(false))
                .method_46434(field_22789 / 2 + 5, field_22790 / 2 + 20, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 30, 0xFFFFFFFF);
        // The game's confirmation screen wraps a long message over several lines; this draws it as
        // a single line.
        graphics.method_27534(field_22793, message, field_22789 / 2, field_22790 / 2 - 10, 0xFFFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, tickDelta);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return super.method_25404(event);
        callback.accept(false);
        return true;
    }
}
