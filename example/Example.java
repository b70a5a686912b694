/*
 * Scripts one run against a level: an east-facing frame showing a map and a player holding sixteen
 * glass panes are spawned, the pane is used on the frame, twelve level ticks pass, then the
 * sneaking player hits the frame. After each step, print reports the frame's invisibility, its
 * stored item count, the hand count, the player's advancements and every entity in the level.
 */
import games.enchanted.invisibleframes.duck.InvisibleFramesAccess;

import net.minecraft.*;

/** The host's part: a frame showing a map, a player holding 16 glass panes. */
public class Example {
    static final class_3218 LEVEL = new class_3218();
    static final class_1533 FRAME = new class_1533(class_1299.field_6043, LEVEL, new class_2338(0, 64, 0), class_2350.field_11034);
    static final class_3222 PLAYER = new class_3222(LEVEL);

    public static void main(String[] args) {
        FRAME.method_6935(new class_1799("minecraft:map", 1));
        PLAYER.method_6122(class_1268.field_5808, new class_1799("minecraft:glass_pane", 16));
        LEVEL.method_8649(FRAME);
        LEVEL.method_8649(PLAYER);
        FRAME.interact(PLAYER, class_1268.field_5808);
        print("pane used");
        for (int tick = 1; tick <= 12; tick++) {
            LEVEL.method_18765(() -> true);
            print("tick " + tick);
        }
        PLAYER.method_5660(true);
        FRAME.hurtServer(LEVEL, new class_1282(PLAYER), 1.0F);
        print("sneak-hit");
    }

    static void print(String step) {
        // Item entities print as their stack's id and display entities as "ghost" plus their scale
        // vector; any other entity prints its simple class name.
        System.out.println(step + ": invisible " + FRAME.method_5767() + ", stored " + ((InvisibleFramesAccess) FRAME).invisibleFrames$getInvisibleItem().method_7947()
            + ", hand " + PLAYER.method_6047().method_7947() + ", " + PLAYER.advancements + ", level " + LEVEL.entities.stream().map(entity -> entity instanceof final class_1542 item
            ? item.method_6983().id : entity instanceof final class_8113 ghost ? "ghost " + ghost.transformation.scale() : entity.getClass().getSimpleName()).toList());
    }
}
