package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;

/**
 * Stand-in for the game's world renderer (class_761): draws a frame of the world as lines:
 * section meshes (built once, rebuilt when marked), block entities, entities, particles, the
 * selection outline, gizmos, fog, overlays, animated sprites and the sounds since the last frame.
 */
public class class_761 {
    private final class_310 client;
    private final class_638 world;
    private final class_898 entities = new class_898();
    private final class_824 blockEntities = new class_824();
    private final class_11683 models = new class_11683();
    private final class_9810 sections;
    private final class_758 fog;
    private final Map<class_4076, List<String>> meshes = new TreeMap<>(Comparator.comparing(class_4076::toString));
    private List<String> gizmos = new ArrayList<>();
    /** Sections are meshed by the Sodium stand-in instead of the game's section builder. */
    public boolean sodium;

    public class_761(class_310 client, class_638 world) {
        this.client = client;
        this.world = world;
        this.sections = new class_9810(client.blockRenderManager);
        this.fog = new class_758(world);
    }

    /** Rebuilds every section mesh on the next frame. */
    public void reload() {
        meshes.clear();
    }

    public void scheduleRebuild(class_2338 pos) {
        meshes.remove(class_4076.of(pos));
    }

    /**
     * Here force and decreased are ignored, and there is no distance or particle-setting check.
     * The game's renderer can drop particles that are far from the camera or that fall under
     * reduced particle settings.
     */
    public void method_8563(class_2394 options, boolean force, boolean decreased, double x, double y, double z,
                            double velocityX, double velocityY, double velocityZ) {
        class_703 particle = client.particleManager.method_3055(options, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) client.particleManager.method_3058(particle);
    }

    public void method_74923(class_4184 camera, class_11658 state) {
        state.field_63083 = client.field_1765 instanceof class_3965 hit ? hit.method_17777() : null;
    }

    public void method_72917(class_4184 camera, class_4604 frustum, class_9779 tickCounter, class_11658 state) {
        class_243 eye = camera.method_71156();
        for (class_1297 entity : world.entities) {
            // The player is always skipped here, even in third person, where the game draws the
            // camera entity.
            if (entity != client.field_1724 && entities.method_3950(entity, frustum, eye.x(), eye.y(), eye.z())) {
                state.entities.add(entities.extract(entity, tickCounter.tickDelta()));
            }
        }
    }

    public class_12180.class_12181 method_75414() {
        return class_12180.collect(gizmos);
    }

    public List<String> render(class_4184 camera, class_9779 tickCounter) {
        class_11658 state = new class_11658();
        class_4587 matrices = new class_4587();
        class_12075 cameraState = new class_12075();
        class_11659 queue = new class_11659();
        gizmos = new ArrayList<>();
        method_72917(camera, new class_4604(camera), tickCounter, state);
        method_74923(camera, state);
        world.blocks.keySet().forEach(pos -> meshes.computeIfAbsent(class_4076.of(pos), this::mesh));
        meshes.values().forEach(mesh -> mesh.forEach(queue::submit));
        if (world.breaking != null) {
            class_4588 cracks = new class_4588();
            client.blockRenderManager.method_23071(world.method_8320(world.breaking), world.breaking, world, matrices, cracks);
            cracks.lines.forEach(queue::submit);
        }
        for (class_2586 entity : world.blockEntities.values()) {
            class_11954 entityState = blockEntities.method_74348(entity, tickCounter.tickDelta(), null);
            if (entityState != null) blockEntities.method_3555(entityState, matrices, queue, cameraState);
        }
        class_243 eye = camera.method_71156();
        for (class_10017 entity : state.entities) entities.method_72976(entity, cameraState, eye.x(), eye.y(), eye.z(), matrices, queue);
        models.method_73000(queue);
        class_11944 particles = new class_11944();
        client.particleManager.render(particles, camera, tickCounter.tickDelta());
        particles.lines.forEach(queue::submit);
        if (state.field_63083 != null) queue.submit("selection " + state.field_63083);
        gizmos.forEach(queue::submit);
        class_5636 submersion = fog.method_71652(camera);
        if (submersion != class_5636.field_60563) queue.submit("fog " + submersion);
        class_4597 overlays = new class_4597();
        class_4603.renderOverlays(client, matrices, overlays);
        overlays.lines.forEach(queue::submit);
        client.blockAtlas.animations().forEach(animation -> queue.submit("sprite " + animation.contents().method_45816() + " frame " + animation.frame()));
        world.sounds.forEach(sound -> queue.submit("sound " + sound));
        world.sounds.clear();
        return List.copyOf(queue.drawn());
    }

    private List<String> mesh(class_4076 section) {
        if (sodium) return ChunkBuildBuffers.mesh(world, section).lines();
        return sections.method_60904(section, new class_853(world), new class_8251(), new class_750()).drawn();
    }
}
