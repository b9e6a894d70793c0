package net.minecraft;

import java.util.List;

/** Stand-in for the game's animal model with head and body parts (class_4592). */
public class class_4592<S extends class_10017> extends class_583<S> {
    private final class_630 head = new class_630();
    private final class_630 body = new class_630();

    protected Iterable<class_630> method_22946() {
        return List.of(head);
    }

    protected Iterable<class_630> method_22948() {
        return List.of(body);
    }
}
