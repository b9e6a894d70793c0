package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's pressable widget (class_4264): clicking it or pressing Enter presses it. */
public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306(class_11907 event);

    @Override
    protected final void method_48579(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        method_75752(graphics, mouseX, mouseY, tickDelta);
    }

    /** Draws the background and the centred message. */
    protected void method_75752(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        method_75794(graphics);
        graphics.method_27534(class_310.method_1551().textRenderer, method_25369(), method_46426() + field_22758 / 2,
                method_46427() + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    protected void method_75794(class_332 graphics) {
        graphics.method_25294(method_46426(), method_46427(), method_55442(), method_46427() + field_22759, 0xFF6F6F6F);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        method_25306(click);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // The game's pressable widget also presses on Space and keypad Enter and ignores keys
        // while inactive; this reacts to the main Enter key only, active or not.
        if (event.comp_4795() != GLFW.GLFW_KEY_ENTER) return false;
        method_25306(event);
        return true;
    }
}
