package net.minecraft;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/** Stand-in for the game's text (class_2561): literal or translated, with arguments. */
public final class class_2561 {
    private final String key;
    private final String literal;
    private final Object[] args;

    private class_2561(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, null, args);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(null, text, new Object[0]);
    }

    /**
     * The formatting is ignored and the same text returned; the game's text takes on the given
     * style.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    /** The text as shown: translations looked up in the current language, with %s arguments filled in. */
    public String getString() {
        if (literal != null) return literal;
        String pattern = class_2477.method_10517().get(key);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
