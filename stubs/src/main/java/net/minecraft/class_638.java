package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's client world (class_638): blocks, block entities and entities, the
 * particles they give off, and the events the server sends.
 */
public class class_638 extends class_1937 {
    private final class_310 client;
    private final class_5819 random = new class_5819();
    private final class_9959 events = new class_9959(this);
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    /** Sounds played since the last frame. */
    public final List<String> sounds = new ArrayList<>();
    /** The block the player is breaking, or null. */
    public class_2338 breaking;

    public class_638(class_310 client) {
        this.client = client;
    }

    /** A change made on the client, as when the player places a block. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        class_2680 old = put(pos, state);
        method_8413(pos, old, state, 3);
    }

    /** A block update from the server. */
    public void handleBlockUpdate(class_2338 pos, class_2680 state) {
        class_2680 old = put(pos, state);
        method_16109(pos, old, state);
    }

    private class_2680 put(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return old;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        client.worldRenderer.scheduleRebuild(pos);
    }

    public void method_16109(class_2338 pos, class_2680 oldState, class_2680 newState) {
        client.worldRenderer.scheduleRebuild(pos);
    }

    @Override
    public void method_74919(class_2394 options, boolean force, boolean decreased, double x, double y, double z,
                             double velocityX, double velocityY, double velocityZ) {
        client.worldRenderer.method_8563(options, force, decreased, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** Particles of a broken block. */
    public void method_31595(class_2338 pos, class_2680 state) {
        if (state.method_26215()) return;
        // Four particles in a row here; the game fills the block's outline shape with a grid of
        // them.
        for (int i = 0; i < 4; i++) {
            client.particleManager.method_3058(new class_727(this, pos.x() + 0.25 + i * 0.15, pos.y() + 0.5, pos.z() + 0.5,
                    0, 0.1, 0, state, pos));
        }
    }

    /** Particles of a block being hit. */
    public void method_74254(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return;
        client.particleManager.method_3058(new class_727(this, pos.x() + 0.5 + direction.method_10148() * 0.6,
                pos.y() + 0.5 + direction.method_10164() * 0.6, pos.z() + 0.5 + direction.method_10165() * 0.6, 0, 0, 0, state, pos));
    }

    /** Display ticks of the blocks within the radius. */
    public void method_2943(int centerX, int centerY, int centerZ, int radius) {
        // Every block in the cube ticks on each call here; the game ticks a fixed number of
        // randomly chosen positions.
        for (Map.Entry<class_2338, class_2680> entry : List.copyOf(blocks.entrySet())) {
            class_2338 pos = entry.getKey();
            if (Math.abs(pos.x() - centerX) <= radius && Math.abs(pos.y() - centerY) <= radius && Math.abs(pos.z() - centerZ) <= radius) {
                class_2248 block = entry.getValue().block();
                block.method_9496(entry.getValue(), this, pos, random);
            }
        }
    }

    /** An event from the server, such as a block breaking or bone meal being used. */
    public void worldEvent(int type, class_2338 pos, int data) {
        events.method_62194(type, pos, data);
    }

    /** A firework rocket explodes. */
    public void addFireworkParticle(double x, double y, double z) {
        client.particleManager.method_3058(new class_677.class_681(this, x, y, z, client.particleManager));
    }

    public void playSound(String sound) {
        sounds.add(sound);
    }

    public void tick() {
        entities.forEach(class_1297::tick);
        blockEntities.values().forEach(entity -> entity.ticks++);
        class_1297 player = client.field_1724;
        method_2943((int) Math.floor(player.x), (int) Math.floor(player.y), (int) Math.floor(player.z), 16);
    }
}
