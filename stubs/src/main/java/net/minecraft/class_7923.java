package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's registries (class_7923): blocks, items, entity types and particle types. */
public final class class_7923 {
    public static final Registry<class_2248> field_41175 = new Registry<>();
    public static final Registry<class_1792> field_41178 = new Registry<>();
    public static final Registry<class_1299<?>> field_41177 = new Registry<>();
    public static final Registry<class_2394> field_41180 = new Registry<>();

    private class_7923() {
    }

    /** Fills the registries, in the order the game does: blocks, then their items, entities, particles. */
    static void bootstrap() {
        class_2246.AIR.hashCode();
        class_1802.field_8162.hashCode();
        class_1299.field_6085.hashCode();
        class_2398.field_11205.hashCode();
    }

    /** One registry: values by id, in registration order. */
    public static final class Registry<T> implements Iterable<T> {
        private final Map<class_2960, T> values = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new LinkedHashMap<>();

        <V extends T> V register(String path, V value) {
            class_2960 id = class_2960.method_60656(path);
            // A repeated id replaces the earlier value here; the game's registry throws on a
            // duplicate.
            values.put(id, value);
            ids.put(value, id);
            return value;
        }

        public class_2960 method_10221(T value) {
            bootstrap();
            return ids.get(value);
        }

        public T method_63535(class_2960 id) {
            bootstrap();
            return values.get(id);
        }

        public Set<class_2960> method_10235() {
            bootstrap();
            return values.keySet();
        }

        @Override
        public Iterator<T> iterator() {
            bootstrap();
            return values.values().iterator();
        }
    }
}
