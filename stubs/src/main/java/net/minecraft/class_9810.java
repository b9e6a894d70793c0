package net.minecraft;

import java.util.List;

/** Stand-in for the game's section builder (class_9810): meshes the blocks and fluids of one section. */
public class class_9810 {
    private final class_776 blocks;

    public class_9810(class_776 blocks) {
        this.blocks = blocks;
    }

    /** A built section mesh. */
    public record class_9811(List<String> drawn) {}

    /**
     * Sorting data and buffers are ignored here, and block entities are not gathered into the
     * result as the game's builder does.
     */
    public class_9811 method_60904(class_4076 section, class_853 region, class_8251 sorting, class_750 buffers) {
        class_4588 vertices = new class_4588();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    class_2338 pos = new class_2338(section.x() * 16 + x, section.y() * 16 + y, section.z() * 16 + z);
                    class_2680 state = region.method_8320(pos);
                    class_3610 fluid = region.method_8316(pos);
                    if (!fluid.method_15769()) blocks.method_3352(pos, region, vertices, state, fluid);
                    if (state.method_26217() == class_2464.MODEL) vertices.lines.add("block " + state.id() + " " + pos);
                }
            }
        }
        return new class_9811(List.copyOf(vertices.lines));
    }
}
