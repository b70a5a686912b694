package net.minecraft;

// Stand-in: Minecraft's HangingEntity, facing in synched data.
public abstract class class_1530 extends class_1297 {
    protected static final class_2940<class_2350> DATA_DIRECTION = new class_2940<>();

    protected class_1530(class_1299<? extends class_1530> type, class_1937 level) {
        super(type, level);
        method_5841().method_12778(DATA_DIRECTION, class_2350.field_11035);
    }
}
