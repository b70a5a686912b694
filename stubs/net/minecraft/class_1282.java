package net.minecraft;

// Stand-in: Minecraft's DamageSource.
public record class_1282(class_1297 method_5529) {
}
