package net.minecraft;

/** Stand-in for the game's emitter particle (class_733): hit sparks around an entity for a few ticks. */
public class class_733 extends class_703 {
    private final class_2394 field_3893;

    public class_733(class_638 world, class_1297 entity, class_2394 parameters) {
        super(world, entity.x, entity.y + 0.5, entity.z, 0, 0, 0);
        this.field_3893 = parameters;
        this.maxAge = 3;
    }

    @Override
    public void method_3070() {
        for (int i = 0; i < 4; i++) {
            world.method_74919(field_3893, false, false, x + (i - 1.5) * 0.2, y, z, 0, 0.1, 0);
        }
        if (++age >= maxAge) method_3085();
    }
}
