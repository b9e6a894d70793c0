/*
 * Provides substring search over entries whose id, name and aliases are folded into one normalized
 * text per entry at construction. A query is normalized the same way and split on whitespace; an
 * entry matches when its text contains every term and the optional predicate accepts its value.
 * Results keep the source list's order, and a blank query returns every entry the predicate
 * accepts.
 */
package dev.mimevan.core;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/** Normalized contains-search with stable insertion order. */
public final class SearchIndex<T> {
    public record Entry<T>(String id, String name, List<String> aliases, T value) {
        /**
         * List.copyOf rejects a null alias list or null aliases.
         */
        public Entry { Objects.requireNonNull(id); Objects.requireNonNull(name); aliases = List.copyOf(aliases); Objects.requireNonNull(value); }
    }

    private record Indexed<T>(T value, String haystack) {}
    private final List<Indexed<T>> entries;

    public SearchIndex(List<Entry<T>> source) {
        // Fields are joined with spaces, so "pearl" matches an entry whose name alone contains it.
        this.entries = source.stream().map(entry -> new Indexed<>(entry.value(),
                normalize(entry.id() + " " + entry.name() + " " + String.join(" ", entry.aliases())))).toList();
    }

    public List<T> query(String input) { return query(input, value -> true); }

    /**
     * Blank or null input yields zero terms, so the term loop accepts every entry.
     */
    public List<T> query(String input, Predicate<T> include) {
        String[] terms = normalize(input == null ? "" : input).trim()
                .isEmpty() ? new String[0] : normalize(input == null ? "" : input).trim().split("\\s+");
        List<T> out = new ArrayList<>();
        for (Indexed<T> entry : entries) {
            boolean match = true;
            for (String term : terms) if (!entry.haystack().contains(term)) { match = false; break; }
            if (match && include.test(entry.value())) out.add(entry.value());
        }
        return List.copyOf(out);
    }

    /**
     * Lowercases, strips combining marks after NFD and turns underscores and hyphens into spaces:
     * "Éndér_Pearl" becomes "ender pearl", and "ß" becomes "ss".
     */
    private static String normalize(String text) {
        String folded = Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "");
        return folded.replace('_', ' ').replace('-', ' ').replace("\u00df", "ss");
    }
}
