package net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting;

/** Stand-in for Sodium's translucent geometry collector: it carries nothing here. */
public final class TranslucentGeometryCollector {
}
