package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Set;

// Stand-in: Minecraft's ItemStack: an item id and a count.
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);
    public static final Codec<class_1799> field_24671 = new Codec<>(
        stack -> List.of(stack.id, stack.count),
        data -> new class_1799((String) ((List<?>) data).get(0), (int) ((List<?>) data).get(1))
    );
    public final String id;
    private int count;

    public class_1799(String id, int count) {
        this.id = id;
        this.count = count;
    }

    /**
     * Only the count decides emptiness here; in Minecraft an air stack is empty too.
     */
    public boolean method_7960() { return count <= 0; }
    public int method_7947() { return count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public class_1799 method_7972() { return new class_1799(id, count); }
    public boolean method_31573(class_6862<class_1792> tag) { return class_6862.VALUES.getOrDefault(tag, Set.of()).contains(id); }
}
