package net.minecraft;

/** Stand-in for the game's block state (class_2680): each block has one. */
public final class class_2680 {
    private final class_2248 block;
    private final class_2464 renderType;
    private final class_3610 fluid;

    class_2680(class_2248 block, class_2464 renderType, boolean fluid) {
        this.block = block;
        this.renderType = renderType;
        this.fluid = fluid ? new class_3610(block) : class_3610.EMPTY;
    }

    public class_2248 block() {
        return block;
    }

    public class_3610 fluid() {
        return fluid;
    }

    /**
     * Only plain air counts; the game also counts cave and void air.
     */
    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    public class_2464 method_26217() {
        return renderType;
    }

    public String id() {
        return block.id();
    }
}
