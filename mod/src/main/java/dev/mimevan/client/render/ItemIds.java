/*
 * Caches each item's id string from class_7923.field_41178, keyed by object identity and computed
 * on first request.
 */
package dev.mimevan.client.render;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_7923;

public final class ItemIds {
    private static final Map<class_1792, String> IDS = new IdentityHashMap<>();
    private ItemIds() {}
    public static String of(class_1792 item) { return IDS.computeIfAbsent(item, value -> class_7923.field_41178.method_10221(value).toString()); }
}
