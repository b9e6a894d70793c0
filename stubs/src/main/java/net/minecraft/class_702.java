package net.minecraft;

/** Stand-in for the game's particle engine (class_702): makes particles from options and keeps them. */
public class class_702 {
    private final class_638 world;
    private final class_11938 group = new class_11938();

    public class_702(class_638 world) {
        this.world = world;
    }

    /**
     * Every type except block dust and the four dripstone types becomes a plain particle here. The
     * game instead asks the factory registered for the type, and gets null when there is none.
     */
    public class_703 method_3055(class_2394 options, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_2394 type = options.method_10295();
        if (type == class_2398.BLOCK) {
            return options.blockState() == null ? null : new class_727(world, x, y, z, velocityX, velocityY, velocityZ,
                    options.blockState(), class_2338.containing(x, y, z));
        }
        class_3940 particle = new class_3940(world, x, y, z, velocityX, velocityY, velocityZ, options.id());
        if (type == class_2398.DRIPPING_DRIPSTONE_WATER) return particle.landing(class_2398.FALLING_DRIPSTONE_WATER, null);
        if (type == class_2398.DRIPPING_DRIPSTONE_LAVA) return particle.landing(class_2398.FALLING_DRIPSTONE_LAVA, null);
        if (type == class_2398.FALLING_DRIPSTONE_WATER) return particle.landing(null, "minecraft:block.pointed_dripstone.drip_water");
        if (type == class_2398.FALLING_DRIPSTONE_LAVA) return particle.landing(null, "minecraft:block.pointed_dripstone.drip_lava");
        return particle;
    }

    public void method_3058(class_703 particle) {
        group.particles.add(particle);
    }

    /** Hit sparks that follow an entity, as after a critical or enchanted hit. */
    public void addEmitter(class_1297 entity, class_2394 parameters) {
        method_3058(new class_733(world, entity, parameters));
    }

    public void tick() {
        group.tick();
    }

    public void render(class_11944 state, class_4184 camera, float tickDelta) {
        for (class_703 particle : group.particles) {
            if (particle.isAlive() && particle instanceof class_3940 drawn) drawn.method_3074(state, camera, tickDelta);
        }
    }
}
