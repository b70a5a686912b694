package net.minecraft;

import java.util.HashMap;

// Stand-in: Minecraft's GameRules, on unless set off.
public class class_1928 extends HashMap<String, Boolean> {
    public static final String field_19393 = "doEntityDrops";

    public boolean method_8355(String rule) { return getOrDefault(rule, true); }
}
