package net.minecraft;

import java.util.HashMap;

// Stand-in: Minecraft's SynchedEntityData.
public class class_2945 extends HashMap<class_2940<?>, Object> {
    /**
     * Undefined keys give null or are added here, while Minecraft throws.
     */
    public <T> T method_12789(class_2940<T> key) { return (T) get(key); }
    public <T> void method_12778(class_2940<T> key, T value) { put(key, value); }
}
