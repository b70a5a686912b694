package net.minecraft;

// Stand-in: Minecraft's Level.
public abstract class class_1937 {
}
