package net.minecraft;

/** Stand-in for the game's block render manager (class_776): fluids and the breaking overlay. */
public class class_776 {
    public void method_3352(class_2338 pos, class_1920 region, class_4588 vertices, class_2680 state, class_3610 fluid) {
        vertices.lines.add("fluid " + fluid.blockState().id() + " " + pos);
    }

    public void method_23071(class_2680 state, class_2338 pos, class_1920 region, class_4587 matrices, class_4588 vertices) {
        vertices.lines.add("cracks " + state.id() + " " + pos);
    }
}
