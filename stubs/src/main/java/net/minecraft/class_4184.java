package net.minecraft;

/** Stand-in for the game's camera (class_4184): at the player's eyes, looking along a direction. */
public class class_4184 {
    private final class_243 position;
    private final class_243 direction;

    public class_4184(class_243 position, class_243 direction) {
        this.position = position;
        this.direction = direction;
    }

    public class_243 method_71156() {
        return position;
    }

    public class_243 direction() {
        return direction;
    }
}
