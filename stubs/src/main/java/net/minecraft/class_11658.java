package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's world render state (class_11658): the frame's entities and selection outline. */
public class class_11658 {
    public final List<class_10017> entities = new ArrayList<>();
    /** The block whose selection outline is drawn, or null. */
    public class_2338 field_63083;
}
