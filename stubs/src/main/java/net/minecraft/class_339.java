package net.minecraft;

/** Stand-in for the game's clickable widget (class_339): a box with a message and an optional tooltip. */
public abstract class class_339 {
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    private final class_2561 message;
    private class_7919 tooltip;
    private boolean hovered;
    boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_55442() {
        return x + field_22758;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return hovered;
    }

    public boolean method_25367() {
        return hovered || focused;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /** Draws the widget, then its tooltip when the mouse is over it. */
    public void render(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        hovered = contains(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, tickDelta);
        if (hovered && tooltip != null) {
            graphics.method_51447(class_310.method_1551().textRenderer, class_310.method_1551().textRenderer.method_1728(tooltip.text(), 200), mouseX, mouseY);
        }
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float tickDelta);

    /** A click on an active widget under the mouse reaches it. */
    public boolean mouseClicked(class_11909 click) {
        // The game's widget also requires being visible and a valid mouse button, and plays a
        // click sound; this checks neither and plays nothing.
        if (!field_22763 || !contains(click.x(), click.y())) return false;
        method_25348(click, false);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    protected void method_25349(class_11909 click, double dragX, double dragY) {
    }

    public boolean method_25404(class_11908 event) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    protected void method_47399(class_6382 output) {
    }

    protected void method_37021(class_6382 output) {
    }
}
