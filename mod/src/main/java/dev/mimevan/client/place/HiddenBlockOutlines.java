package dev.mimevan.client.place;

import dev.mimevan.client.MimeVan;
import dev.mimevan.client.particle.ParticleFilters;
import dev.mimevan.core.ConfigSnapshot;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_12180;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_638;

/** Outlines hidden blocks near the player, globally or per block as the settings say. */
public final class HiddenBlockOutlines {
    /**
     * This is the radius of both the scan cube and the drawn sphere. 16 means 33 × 33 × 33 =
     * 35,937 positions per scan.
     */
    private static final int RANGE = 16;
    private static final int COLOR = 0xFFFF3030;
    /** Positions of the outlined blocks; null until the outlines start. */
    private static Set<class_2338> outlined;
    /** The world, player block and rule revision the set was last scanned for. */
    private static List<Object> scanned;

    private HiddenBlockOutlines() {}

    public static void initialize() {
        // A concurrent set, so iteration in emit does not fail while blockChanged adds or removes
        // positions.
        outlined = ConcurrentHashMap.newKeySet();
        // No key yet, so the first tick scans whatever world is loaded.
        scanned = null;
    }

    /** Scans again around the player when the world, the player's block or the rules have changed. */
    public static void tick() {
        class_310 client = class_310.method_1551();
        class_638 level = client.field_1687;
        if (outlined == null || level == null || client.field_1724 == null) return;
        class_1297 player = client.field_1724;
        class_2338 center = class_2338.containing(player.x, player.y, player.z);
        // The key holds the world, the player's block and the revision. Moving within one block
        // does not rescan, while any published settings change does.
        List<Object> key = List.of(level, center, MimeVan.CONFIG.snapshot().revision());
        if (key.equals(scanned)) return;
        scanned = key;
        // The set is cleared first so positions now outside the cube are dropped; only the new
        // cube is refilled.
        outlined.clear();
        for (int x = -RANGE; x <= RANGE; x++) {
            for (int y = -RANGE; y <= RANGE; y++) {
                for (int z = -RANGE; z <= RANGE; z++) {
                    blockChanged(level, new class_2338(center.x() + x, center.y() + y, center.z() + z));
                }
            }
        }
    }

    public static void blockChanged(class_638 level, class_2338 pos) {
        // Changes in any world but the current one are ignored, as are all changes before
        // initialize.
        if (outlined == null || level != class_310.method_1551().field_1687) return;
        if (outlinedBlock(level, pos)) outlined.add(pos);
        else outlined.remove(pos);
    }

    /**
     * A hidden block is outlined when its override is on, or when it has none and the global
     * setting is on.
     */
    private static boolean outlinedBlock(class_638 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!PlaceHooks.hidden(state)) return false;
        ConfigSnapshot snapshot = MimeVan.CONFIG.snapshot();
        Boolean override = snapshot.blockOutlineOverrides().get(ParticleFilters.block(state));
        return override != null ? override : snapshot.outlineHiddenBlocks();
    }

    /** Emits a box for each outlined block within range and in view. */
    public static void emit(class_243 cameraPos, class_4604 frustum) {
        if (outlined == null) return;
        for (class_2338 pos : outlined) {
            double x = pos.x() + 0.5 - cameraPos.x();
            double y = pos.y() + 0.5 - cameraPos.y();
            double z = pos.z() + 0.5 - cameraPos.z();
            // Scanned cube corners reach about 27.7 blocks, but only blocks whose centre is within
            // 16 blocks of the camera are drawn. The squared comparison against 256 avoids a
            // square root.
            if (x * x + y * y + z * z <= RANGE * RANGE && frustum.isVisible(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5)) {
                class_12180.box(pos, COLOR);
            }
        }
    }
}
