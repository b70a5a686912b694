package net.minecraft;

// Stand-in: Minecraft's InteractionResult: PASS, SUCCESS.
public enum class_1269 { field_5811, field_5812 }
