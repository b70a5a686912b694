package net.minecraft;

// Stand-in: Minecraft's Registries, named by their data folder.
public final class class_7924 {
    public static final String field_41197 = "item";
}
