package net.minecraft;

// Stand-in: Minecraft's DataComponentType.
public final class class_9331<T> {
}
