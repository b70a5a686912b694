package net.minecraft;

// Stand-in: Minecraft's EntityType.
public final class class_1299<T> {
    /**
     * Both types here carry no factory or size, unlike Minecraft's.
     */
    public static final class_1299<class_1533> field_6043 = new class_1299<>();
    public static final class_1299<class_8113.class_8123> field_42457 = new class_1299<>();
}
