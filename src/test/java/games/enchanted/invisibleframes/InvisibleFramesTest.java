/*
 * JUnit tests against a level whose player holds sixteen glass panes, where frame(true) spawns an
 * east-facing map frame and uses the pane on it. They check that a pane hides a frame, stores one
 * pane and takes one from the hand unless the player has instabuild. They also check that hits
 * reveal the frame and return the pane, that breaking drops it only under the right breaker and
 * game rule, that it survives save and load under two keys, that the ghost lives eleven ticks
 * unsaved, and that watching players are tracked.
 */
package games.enchanted.invisibleframes;

import static org.junit.jupiter.api.Assertions.*;

import games.enchanted.invisibleframes.duck.InvisibleFramesAccess;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Drives the host's actions; the agent's mixins do the mod's work. */
class InvisibleFramesTest {
    private static final String PANE = "minecraft:glass_pane";
    private static final class_1268 HAND = class_1268.field_5808;
    private final class_3218 level = new class_3218();
    private final class_3222 player = new class_3222(level);

    /**
     * JUnit creates a fresh instance per test, so each test gets a new level and a player with 16
     * panes.
     */
    InvisibleFramesTest() {
        player.method_6122(HAND, new class_1799(PANE, 16));
        level.method_8649(player);
    }

    /**
     * The map keeps the frame non-empty, and with invisible true the shared player uses their held
     * pane on it.
     */
    private class_1533 frame(boolean invisible) {
        final class_1533 frame = new class_1533(class_1299.field_6043, level, new class_2338(0, 64, 0), class_2350.field_11034);
        frame.method_6935(new class_1799("minecraft:map", 1));
        level.method_8649(frame);
        if (invisible) {
            frame.interact(player, HAND);
        }
        return frame;
    }

    private static int stored(class_1533 frame) {
        return ((InvisibleFramesAccess) frame).invisibleFrames$getInvisibleItem().method_7947();
    }

    /**
     * With item null, every entity of the type is counted; otherwise each match is cast to an item
     * entity and its stack id must equal item.
     */
    private long count(Class<?> type, String item) {
        return level.entities.stream().filter(entity -> type.isInstance(entity) && (item == null || ((class_1542) entity).method_6983().id.equals(item))).count();
    }

    private boolean hit(class_1533 frame) {
        return frame.hurtServer(level, new class_1282(player), 1.0F);
    }

    @Test
    void aPaneMakesAFrameThatShowsAnItemInvisibleElseItRotates() {
        // Only the first frame gets the pane; the other two are plain frames for the contrast
        // cases below.
        final class_1533 frame = frame(true), untagged = frame(false), notServerSide = frame(false);
        assertTrue(frame.method_5767());
        // One pane is stored, the hand drops from 16 to 15, and rotation stays 0, so the pane use
        // replaces the normal rotate.
        assertEquals(List.of(1, 15, 0), List.of(stored(frame), player.method_6047().method_7947(), frame.method_6934()));
        // The advancement id comes from the advancement data file that uses the mod's trigger.
        assertEquals(Set.of("eg_invisible_frames:make_item_frame_invisible"), player.advancements);
        // A frame that already stores a pane rotates instead, both while hidden and after being
        // made visible directly, giving rotation 2 below.
        frame.interact(player, HAND);
        frame.method_5648(false);
        frame.interact(player, HAND);
        // A new server player has an empty hand, so this is a plain rotate.
        untagged.interact(new class_3222(level), HAND);
        // An anonymous player with one pane but not a server player only rotates this frame and
        // stores nothing.
        notServerSide.interact(new class_1657(null, level) {{ method_6122(HAND, new class_1799(PANE, 1)); }}, HAND);
        // Rotations: 2 from the two extra uses on frame, and 1 each for the untagged and
        // non-server-player cases.
        assertEquals(List.of(2, 1, 1), List.of(frame.method_6934(), untagged.method_6934(), notServerSide.method_6934()));
        assertEquals(List.of(1, 0, 0), List.of(stored(frame), stored(untagged), stored(notServerSide)));
        // With instabuild on, the frame still hides, but the hand stays at 15, so no pane is
        // taken.
        player.method_31549().field_7477 = true;
        assertTrue(frame(true).method_5767());
        assertEquals(15, player.method_6047().method_7947());
    }

    @Test
    void aHitRevealsTheFrameWhenSneakingOrWhenItShowsNothing() {
        final class_1533 sneakHit = frame(true), plainHit = frame(true);
        // A first plain hit on a hidden frame showing a map drops the map and leaves the frame
        // hidden.
        assertTrue(hit(plainHit));
        assertTrue(plainHit.method_5767());
        assertEquals(1, count(class_1542.class, "minecraft:map"));
        // The second hit finds the frame showing nothing, so it is revealed rather than broken.
        hit(plainHit);
        // A sneaking hit reveals the frame even though it still shows its map.
        player.method_5660(true);
        hit(sneakHit);
        for (final class_1533 frame : List.of(sneakHit, plainHit)) {
            // Both frames end visible, not removed and with no stored pane.
            assertFalse(frame.method_5767() || frame.method_31481() || stored(frame) > 0);
            // Each reveal calls method_6894 exactly once.
            assertEquals(1, frame.placementSounds);
        }
        // Each reveal drops its pane as an item entity.
        assertEquals(2, count(class_1542.class, PANE));
        // Revealing also discards both frames' ghosts before they finish shrinking.
        assertEquals(0, count(class_8113.class, null));
    }

    @Test
    void breakingDropsThePaneOnlyToSurvivalPlayersWhenDropsAreOn() {
        // Five hidden frames, one per breaking case; only survival should yield a pane item.
        final class_1533 survival = frame(true), byOther = frame(true), fixed = frame(true), instabuild = frame(true), noDrops = frame(true);
        survival.dropItem(level, player);
        // A null breaker clears the stored pane (0 below) without dropping it.
        byOther.dropItem(level, null);
        // A fixed frame keeps its pane: stored stays 1.
        fixed.field_22476 = true;
        fixed.dropItem(level, player);
        // An instabuild breaker clears the pane without a drop; instabuild is switched off again
        // for the next case.
        player.method_31549().field_7477 = true;
        instabuild.dropItem(level, player);
        player.method_31549().field_7477 = false;
        // With the doEntityDrops rule off, the pane stays stored (1 below).
        level.method_64395().put(class_1928.field_19393, false);
        noDrops.dropItem(level, player);
        assertEquals(1, count(class_1542.class, PANE));
        // Expected stored counts in order: survival 0, null breaker 0, fixed 1, instabuild 0,
        // drops off 1.
        assertEquals(List.of(0, 0, 1, 0, 1), List.of(stored(survival), stored(byOther), stored(fixed), stored(instabuild), stored(noDrops)));
    }

    @Test
    void thePaneIsSavedAndLoadedUnderTheCurrentOrLegacyKey() {
        final class_11372 saved = new class_11372();
        frame(true).save(saved);
        // Saving writes the pane under the namespaced key; this encoded value is reused below as
        // legacy data.
        final Object pane = saved.get("eg_invisible_frames:made_invisible_item");
        // A stick encoded with the stack codec stands in legacy data, so the mixed case can show
        // which key wins.
        final Object stick = class_1799.field_24671.encode().apply(new class_1799("minecraft:stick", 1));
        // Cases: the full save, the pane under the legacy glass_pane_item key only, and both keys
        // with the stick under the legacy key.
        for (final Map<String, Object> data : List.of(saved, Map.of("glass_pane_item", pane),
            Map.of("glass_pane_item", stick, "eg_invisible_frames:made_invisible_item", pane))) {
            // The two-argument constructor gives a frame with no position or facing, as when
            // loading.
            final class_1533 loaded = new class_1533(class_1299.field_6043, level);
            loaded.method_5651(new class_11368(data));
            // In each case the pane loads, so the namespaced key wins over the legacy one when
            // both exist.
            assertEquals(PANE, ((InvisibleFramesAccess) loaded).invisibleFrames$getInvisibleItem().id);
        }
    }

    @Test
    void theGhostShrinksAwayUnsavedOrGoesAtOnceWithItsFrame() {
        frame(true);
        // Entities are in spawn order, player, frame, ghost, so index 2 is the ghost.
        final class_8113 ghost = (class_8113) level.entities.get(2);
        // The ghost takes the east facing's yaw of 270.
        assertEquals(270.0F, ghost.method_36454());
        // The ghost refuses to save, so it is never written out with its frame.
        assertFalse(ghost.save(new class_11372()));
        for (int tick = 1; tick <= 12; tick++) {
            level.method_18765(() -> true);
            // The ghost is still present after ticks 1 to 11 and gone after tick 12.
            assertEquals(tick < 12, level.entities.contains(ghost));
        }
        // Its final transform has zero scale with a 10-tick interpolation, values that remain on
        // the discarded entity.
        assertEquals(List.of(0.0F, 10), List.of(ghost.transformation.scale().length(), ghost.interpolationDuration));
        // Discarding or killing a frame removes its ghost at once, not after the animation.
        frame(true).discard();
        frame(true).kill(level);
        assertEquals(0, count(class_8113.class, null));
    }

    @Test
    void playersSeeingTheFrameAreTracked() {
        // A frame that was never hidden still tracks players.
        final InvisibleFramesAccess frame = (InvisibleFramesAccess) frame(false);
        final class_3222 joining = new class_3222(level);
        level.method_8649(joining);
        // The player spawned before the frame and one spawned after both appear, in that order.
        assertEquals(List.of(player, joining), frame.invisibleFrames$getTrackedPlayers());
        // A discarded player leaves the tracked list.
        player.discard();
        assertEquals(List.of(joining), frame.invisibleFrames$getTrackedPlayers());
    }
}
