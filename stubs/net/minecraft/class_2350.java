package net.minecraft;

// Stand-in: Minecraft's Direction: SOUTH, EAST.
public enum class_2350 {
    field_11035, field_11034;

    public float method_10144() { return this == field_11034 ? 270.0F : 0.0F; }
    public int method_10164() { return 0; }
}
