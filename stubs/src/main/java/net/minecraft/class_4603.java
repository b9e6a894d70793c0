package net.minecraft;

/** Stand-in for the game's in-game overlays (class_4603): the block the head is in, and underwater. */
public final class class_4603 {
    private class_4603() {
    }

    public static void renderOverlays(class_310 client, class_4587 matrices, class_4597 buffers) {
        class_2680 inWall = method_24225(client.field_1724);
        if (inWall != null) buffers.lines.add("overlay in_wall " + inWall.id());
        // The game also draws a fire overlay and skips these for spectators; this looks only at
        // the eye-height block.
        if (eyeBlock(client.field_1724).fluid().blockState().block() == class_2246.field_10382) method_23069(client, matrices, buffers);
    }

    private static class_2680 method_24225(class_1297 player) {
        class_2680 state = eyeBlock(player);
        return state.method_26217() != class_2464.field_11455 ? state : null;
    }

    public static void method_23069(class_310 client, class_4587 matrices, class_4597 buffers) {
        buffers.lines.add("overlay underwater");
    }

    private static class_2680 eyeBlock(class_1297 player) {
        return class_310.method_1551().field_1687.method_8320(class_2338.containing(player.x, player.y + class_310.EYE_HEIGHT, player.z));
    }
}
