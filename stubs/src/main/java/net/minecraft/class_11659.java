package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's render command queue (class_11659): what a frame draws, as lines. */
public class class_11659 {
    /** A model with the state it is drawn in. */
    public record ModelSubmit(class_3879<?> model, class_10017 state) {}

    private final List<String> drawn = new ArrayList<>();
    private final List<ModelSubmit> models = new ArrayList<>();

    /** Submits a moving block; offsets are shown without the sign of a zero. */
    public void method_73485(class_4587 matrices, class_11791 state) {
        submit(String.format(java.util.Locale.ROOT, "moving %s offset %.2f %.2f %.2f", state.field_62247.id(),
                state.offsetX + 0.0F, state.offsetY + 0.0F, state.offsetZ + 0.0F));
    }

    public void submit(String line) {
        drawn.add(line);
    }

    public void submitModel(class_3879<?> model, class_10017 state) {
        models.add(new ModelSubmit(model, state));
    }

    public List<ModelSubmit> models() {
        return models;
    }

    public List<String> drawn() {
        return drawn;
    }
}
