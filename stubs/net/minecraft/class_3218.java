package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// Stand-in: Minecraft's ServerLevel: holds and ticks entities, which players in it see.
public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();

    public class_1928 method_64395() { return gameRules; }

    /**
     * Always true here, while Minecraft can refuse an entity.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        updateSeen(entity, true);
        return true;
    }

    void remove(class_1297 entity) {
        entities.remove(entity);
        updateSeen(entity, false);
    }

    /**
     * Every player here sees every other entity, whatever the distance.
     */
    private void updateSeen(class_1297 entity, boolean start) {
        for (final class_1297 other : List.copyOf(entities)) {
            seen(entity, other, start);
            seen(other, entity, start);
        }
    }

    private static void seen(class_1297 entity, class_1297 viewer, boolean start) {
        if (entity != viewer && viewer instanceof final class_3222 player) {
            if (start) {
                entity.startSeenByPlayer(player);
            } else {
                entity.stopSeenByPlayer(player);
            }
        }
    }

    /**
     * hasTimeLeft is ignored.
     */
    public void method_18765(BooleanSupplier hasTimeLeft) {
        for (final class_1297 entity : List.copyOf(entities)) {
            entity.tick();
        }
    }
}
