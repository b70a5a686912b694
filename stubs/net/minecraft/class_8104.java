package net.minecraft;

// Stand-in: Minecraft's Brightness; field_42264 is FULL.
public record class_8104(int block, int sky) {
    public static final class_8104 field_42264 = new class_8104(15, 15);
}
