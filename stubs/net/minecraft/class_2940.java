package net.minecraft;

// Stand-in: Minecraft's EntityDataAccessor.
public final class class_2940<T> {
}
