package net.minecraft;

/** Stand-in for the game's entity type (class_1299). */
public final class class_1299<T extends class_1297> {
    /**
     * Only a few of the game's entity types exist here, so any other type is missing.
     */
    public static final class_1299<class_1297> field_6085 = type("cow");
    public static final class_1299<class_1297> field_6143 = type("mooshroom");
    public static final class_1299<class_1297> field_6093 = type("pig");
    public static final class_1299<class_1297> field_6115 = type("sheep");
    public static final class_1299<class_1297> field_6132 = type("chicken");
    public static final class_1299<class_1297> field_6046 = type("creeper");
    public static final class_1299<class_1297> field_6079 = type("spider");
    public static final class_1299<class_1297> field_6084 = type("cave_spider");
    public static final class_1299<class_1297> field_6125 = type("silverfish");
    public static final class_1299<class_1542> ITEM = type("item");
    public static final class_1299<class_1540> FALLING_BLOCK = type("falling_block");
    public static final class_1299<class_1297> PLAYER = type("player");

    private class_1299() {
    }

    private static <T extends class_1297> class_1299<T> type(String id) {
        return class_7923.field_41177.register(id, new class_1299<>());
    }

    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.namespace() + "." + id.path();
    }
}
