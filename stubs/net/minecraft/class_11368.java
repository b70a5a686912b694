package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

// Stand-in: Minecraft's ValueInput.
public class class_11368 extends HashMap<String, Object> {
    public class_11368(Map<String, Object> data) { super(data); }

    /**
     * A failed decode throws here; Minecraft's ValueInput gives an empty result instead.
     */
    public <T> Optional<T> method_71426(String key, Codec<T> codec) { return Optional.ofNullable(get(key)).map(codec.decode()); }
}
