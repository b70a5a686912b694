package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.HashMap;

// Stand-in: Minecraft's ValueOutput.
public class class_11372 extends HashMap<String, Object> {
    public <T> void method_71468(String key, Codec<T> codec, T value) { put(key, codec.encode().apply(value)); }
}
