package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's vertex consumer (class_4588): what was drawn into it, as lines. */
public class class_4588 {
    public final List<String> lines = new ArrayList<>();
}
