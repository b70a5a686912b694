package net.minecraft;

import java.util.HashSet;
import java.util.Set;

// Stand-in: Minecraft's ServerPlayer, with its advancements.
public class class_3222 extends class_1657 {
    public final Set<String> advancements = new HashSet<>();

    public class_3222(class_3218 level) { super(null, level); }
}
