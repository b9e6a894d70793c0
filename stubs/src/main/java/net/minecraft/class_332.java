/*
 * The game's draw context centres this text on centerX (less half its width) and draws it in the
 * given colour with a shadow; here centerX is recorded as given and the colour is dropped.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's GUI draw context (class_332): records the text, items, tooltips and
 * frames drawn, one line each, with their position. Fills and textures are not recorded.
 */
public class class_332 {
    private final List<String> drawn = new ArrayList<>();

    public List<String> drawn() {
        return drawn;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_52706(String pipeline, class_2960 sprite, int x, int y, int width, int height) {
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        drawn.add(String.format("frame %d %d %d %d #%06X", x, y, width, height, color & 0xFFFFFF));
    }

    public void method_27534(Font font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    public void method_25300(Font font, String text, int centerX, int y, int color) {
        drawn.add("text " + centerX + " " + y + " " + text);
    }

    public void method_51439(Font font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    /**
     * The colour and shadow flag are dropped here, while the game draws the text with them.
     */
    public void method_51433(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + x + " " + y + " " + text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + x + " " + y + " " + class_7923.field_41178.method_10221(stack.method_7909()));
    }

    public void method_51447(Font font, List<class_5481> lines, int x, int y) {
        lines.forEach(line -> drawn.add("tooltip " + x + " " + y + " " + line.text()));
    }

    /** Stand-in for the game's font: every character is six pixels wide. */
    public static final class Font {
        public int width(String text) {
            return text.length() * 6;
        }

        public String method_27523(String text, int width) {
            return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
        }

        /** Breaks the text into lines no wider than the width, between words. */
        public List<class_5481> method_1728(class_2561 text, int width) {
            List<class_5481> lines = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            for (String word : text.getString().split(" ")) {
                if (!line.isEmpty() && width(line + " " + word) > width) {
                    lines.add(new class_5481(line.toString()));
                    line.setLength(0);
                }
                line.append(line.isEmpty() ? "" : " ").append(word);
            }
            lines.add(new class_5481(line.toString()));
            return lines;
        }
    }
}
