package net.minecraft;

// Stand-in: Minecraft's ItemFrame.
public class class_1533 extends class_1530 {
    public boolean field_22476;
    private class_1799 item = class_1799.field_8037;
    private int rotation;
    public int placementSounds;

    public class_1533(class_1299<? extends class_1533> type, class_1937 level) { super(type, level); }

    public class_1533(class_1299<? extends class_1533> type, class_1937 level, class_2338 pos, class_2350 direction) {
        super(type, level);
        method_5808(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, 0.0F, 0.0F);
        method_5841().method_12778(DATA_DIRECTION, direction);
    }

    public class_1799 method_6940() { return item; }
    public void method_6935(class_1799 stack) { item = stack; }
    public int method_6934() { return rotation; }
    private void setRotation(int rotation) { this.rotation = rotation % 8; }
    public void method_6894() { placementSounds++; }

    /**
     * Never places the held item into an empty frame as Minecraft does; it only passes or rotates.
     */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        if (field_22476 || item.method_7960()) {
            return class_1269.field_5811;
        }
        setRotation(rotation + 1);
        return class_1269.field_5812;
    }

    public boolean hurtServer(class_3218 level, class_1282 source, float amount) {
        if (field_22476 || isInvulnerableToBase(source)) {
            return false;
        }
        if (item.method_7960()) {
            kill(level);
            dropItem(level, source.method_5529());
        } else {
            method_5775(level, item);
            item = class_1799.field_8037;
        }
        return true;
    }

    /**
     * Drops only the shown item; Minecraft can also drop the frame's own item here.
     */
    public void dropItem(class_3218 level, class_1297 breaker) {
        final class_1799 shown = item;
        if (!field_22476) {
            item = class_1799.field_8037;
            if (level.method_64395().method_8355(class_1928.field_19393)
                && !(breaker instanceof final class_1657 player && player.method_31549().field_7477)) {
                method_5775(level, shown);
            }
        }
    }

    protected void addAdditionalSaveData(class_11372 output) { }

    protected void readAdditionalSaveData(class_11368 input) { }
}
