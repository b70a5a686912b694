package net.minecraft;

// Stand-in: Minecraft's Item (stacks name their item by id).
public class class_1792 {
}
