package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's particle group (class_11938): the live particles, ticked in turn. */
public class class_11938 {
    final List<class_703> particles = new ArrayList<>();

    public void tick() {
        for (class_703 particle : List.copyOf(particles)) method_74288(particle);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void method_74288(class_703 particle) {
        particle.method_3070();
    }
}
