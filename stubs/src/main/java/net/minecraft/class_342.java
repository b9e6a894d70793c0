package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's text field (class_342): typed characters go in, Backspace takes one out. */
public class class_342 extends class_339 {
    private final class_332.Font font;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_332.Font font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean charTyped(char character) {
        // The game inserts at the cursor and refuses invalid characters or input while inactive;
        // this appends any character at the end and always reports it handled.
        if (text.length() < maxLength) method_1852(text + character);
        return true;
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        String shown = text.isEmpty() && !method_25370() && placeholder != null ? placeholder.getString() : text + (method_25370() ? "_" : "");
        graphics.method_51433(font, "[" + shown + "]", method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }
}
