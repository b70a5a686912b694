package net.minecraft;

// Stand-in: Minecraft's Entity.
public abstract class class_1297 {
    private final class_2945 entityData = new class_2945();
    private final class_1937 level;
    private class_9279 field_58051 = class_9279.field_49302;
    private double x, y, z;
    private float yRot;
    private boolean invisible, sneaking, removed;

    protected class_1297(class_1299<?> type, class_1937 level) { this.level = level; }

    public class_1937 method_73183() { return level; }
    public class_2945 method_5841() { return entityData; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yRot; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_31481() { return removed; }
    protected boolean isInvulnerableToBase(class_1282 source) { return removed; }
    public void tick() { }
    public void startSeenByPlayer(class_3222 player) { }
    public void stopSeenByPlayer(class_3222 player) { }
    /**
     * Only discards here; Minecraft's kill removes the entity with a killed reason and emits a
     * death game event.
     */
    public void kill(class_3218 level) { discard(); }
    protected void addAdditionalSaveData(class_11372 output) { }
    protected void readAdditionalSaveData(class_11368 input) { }
    public void method_5651(class_11368 input) { readAdditionalSaveData(input); }

    /**
     * xRot is ignored in this stub, unlike Minecraft, which stores the pitch.
     */
    public void method_5808(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    public <T> void setComponent(class_9331<T> type, T value) {
        if (type == class_9334.field_49628) {
            field_58051 = (class_9279) value;
        }
    }

    public class_1542 method_5775(class_3218 level, class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        final class_1542 item = new class_1542(level, x, y, z, stack);
        level.method_8649(item);
        return item;
    }

    public void discard() {
        removed = true;
        if (level instanceof final class_3218 serverLevel) {
            serverLevel.remove(this);
        }
    }

    public boolean save(class_11372 output) {
        addAdditionalSaveData(output);
        return true;
    }
}
