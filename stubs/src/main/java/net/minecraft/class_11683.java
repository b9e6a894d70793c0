package net.minecraft;

import java.util.Locale;

/** Stand-in for the game's model feature renderer (class_11683): draws the submitted models. */
public class class_11683 {
    @SuppressWarnings("unchecked")
    public void method_73000(class_11659 queue) {
        for (class_11659.ModelSubmit submit : queue.models()) {
            class_3879<Object> model = (class_3879<Object>) submit.model();
            model.method_2819(submit.state());
            queue.submit(String.format(Locale.ROOT, "mob %s pose %.3f",
                    class_7923.field_41177.method_10221(submit.state().field_58171), model.pose));
        }
    }

    /** Stand-in for the block breaking overlay handed to block entity renderers. */
    public static class class_11792 {
    }
}
