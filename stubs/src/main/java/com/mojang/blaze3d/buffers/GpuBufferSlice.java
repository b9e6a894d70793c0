package com.mojang.blaze3d.buffers;

/** Stand-in for the game's GPU buffer slice: it carries nothing here. */
public class GpuBufferSlice {
}
