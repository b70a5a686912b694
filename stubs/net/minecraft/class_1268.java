package net.minecraft;

// Stand-in: Minecraft's InteractionHand.
public enum class_1268 { field_5808 }
