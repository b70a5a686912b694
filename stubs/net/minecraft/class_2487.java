package net.minecraft;

import java.util.HashMap;

// Stand-in: Minecraft's CompoundTag.
public class class_2487 extends HashMap<String, Object> {
    /**
     * Stores a Boolean; Minecraft stores a byte tag.
     */
    public void method_10556(String key, boolean value) { put(key, value); }
    public boolean method_10545(String key) { return containsKey(key); }
}
