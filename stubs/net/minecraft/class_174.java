package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in: Minecraft's CriteriaTriggers: triggers by id.
public final class class_174 {
    public static final Map<String, class_4558<?>> TRIGGERS = new HashMap<>();

    /**
     * A repeated id replaces the old trigger here; Minecraft's registry rejects duplicate keys.
     */
    public static <T extends class_4558<?>> T method_767(String id, T trigger) {
        TRIGGERS.put(id, trigger);
        return trigger;
    }
}
