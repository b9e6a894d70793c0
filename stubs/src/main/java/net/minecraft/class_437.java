package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's screen (class_437): a title and widgets. Clicks go to the widget under
 * the mouse, which takes the focus; keys and typed characters go to the focused widget; Escape
 * closes the screen.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_332.Font field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 title() {
        return field_22785;
    }

    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        method_41843();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_339 child) {
        children.remove(child);
        if (focused == child) focus(null);
    }

    protected void method_41843() {
        children.clear();
        focus(null);
        method_25426();
    }

    private void focus(class_339 child) {
        if (focused != null) focused.focused = false;
        focused = child;
        if (child != null) child.focused = true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        for (class_339 child : List.copyOf(children)) child.render(graphics, mouseX, mouseY, tickDelta);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(class_11908 event) {
        // The game's screen closes on Escape only when method_25421 returns true, and also moves
        // focus with Tab and the arrow keys; this closes on Escape regardless and has no key
        // navigation.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(event);
    }

    public boolean mouseClicked(class_11909 click) {
        for (class_339 child : List.copyOf(children)) {
            if (child.mouseClicked(click)) {
                focus(children.contains(child) ? child : null);
                return true;
            }
        }
        focus(null);
        return false;
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }
}
