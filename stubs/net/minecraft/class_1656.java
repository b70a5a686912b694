package net.minecraft;

// Stand-in: Minecraft's Abilities; field_7477 is instabuild.
public class class_1656 {
    public boolean field_7477;
}
