package net.minecraft;

// Stand-in: Minecraft's DataComponents; field_49628 is CUSTOM_DATA.
public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
}
