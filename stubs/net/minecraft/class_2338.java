package net.minecraft;

// Stand-in: Minecraft's BlockPos.
public record class_2338(int x, int y, int z) {
}
