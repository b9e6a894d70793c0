package net.minecraft;

/** Stand-in for the game's entity (class_1297): a type, a position and an age. The player is one too. */
public class class_1297 {
    private final class_1299<?> type;
    public double x;
    public double y;
    public double z;
    public int age;
    /** The last message sent to the player's action bar. */
    public class_2561 actionBar;

    public class_1297(class_1299<?> type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /** Shows a message to the player, on the action bar when overlay is true, else in chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        // Messages meant for chat are dropped in this stub; the game shows them in chat.
        if (overlay) actionBar = message;
    }

    public void tick() {
        age++;
    }
}
