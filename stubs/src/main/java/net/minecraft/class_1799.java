package net.minecraft;

/** Stand-in for the game's item stack (class_1799). */
public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2561 method_7964() {
        return item.name();
    }
}
