package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's particle render state (class_11944): the particles drawn, as lines. */
public class class_11944 {
    public final List<String> lines = new ArrayList<>();

    public void add(String line) {
        lines.add(line);
    }
}
