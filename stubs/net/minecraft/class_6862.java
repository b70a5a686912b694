package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Stand-in: Minecraft's TagKey; VALUES holds each tag's ids.
public record class_6862<T>(String registry, class_2960 location) {
    /**
     * Minecraft keeps tag contents in registries.
     */
    public static final Map<class_6862<?>, Set<String>> VALUES = new HashMap<>();

    public static <T> class_6862<T> method_40092(String registry, class_2960 location) { return new class_6862<>(registry, location); }
}
