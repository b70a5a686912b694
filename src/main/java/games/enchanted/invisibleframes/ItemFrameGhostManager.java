/*
 * Per item frame, keeps at most one text display entity as a brief flash. createGhost spawns it at
 * the frame's position, turned to the frame's facing, at full size with a faint white background,
 * and discards any ghost still running. Each tick call ages it: the first call swaps in a
 * zero-scale transform with a ten-tick interpolation so it shrinks, and a later call discards it
 * through resetState. The owner must call tick once per game tick for the animation to advance and
 * end.
 */
package games.enchanted.invisibleframes;

import games.enchanted.invisibleframes.mixin.access.DisplayAccess;
import games.enchanted.invisibleframes.mixin.access.HangingEntityAccess;
import games.enchanted.invisibleframes.mixin.access.TextDisplayAccess;

import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/// A short-lived ghost where a frame was made invisible: a text display background that shrinks away.
public class ItemFrameGhostManager {
    /**
     * Interpolation length in ticks; tick also uses it to decide when the ghost is removed.
     */
    private static final int ANIMATION_DURATION = 10;
    /**
     * ARGB, with alpha 0x60 (96 of 255) over full white, so the background is a faint white.
     */
    private static final int GHOST_COLOUR = 0x60FFFFFF;

    private final class_1533 itemFrame;
    private final class_3218 level;
    @Nullable
    private class_8113.class_8123 ghost;
    /**
     * Counts tick calls since createGhost; 0 means no ghost or one not yet ticked.
     */
    private int ghostAge;

    public ItemFrameGhostManager(final class_1533 itemFrame, final class_3218 level) {
        this.itemFrame = itemFrame;
        this.level = level;
    }

    /// Adds a ghost at the frame, facing its way.
    public void createGhost() {
        // Discards any running ghost first, so repeated calls never leave more than one display
        // per frame.
        this.resetState();
        // The facing is read from the frame's synched entity data through its direction accessor.
        final class_2350 facing = this.itemFrame.method_5841().method_12789(((HangingEntityAccess) this.itemFrame).invisibleFrames$getDataDirection());
        final class_8113.class_8123 display = new class_8113.class_8123(class_1299.field_42457, this.level);
        // Yaw comes from the facing (east gives 270, as the test expects), and pitch is -90 times
        // method_10164 of the facing, which is 0 for the wall facings.
        display.method_5808(this.itemFrame.method_23317(), this.itemFrame.method_23318(), this.itemFrame.method_23321(), facing.method_10144(), -90.0F * facing.method_10164());
        ((TextDisplayAccess) display).invisibleFrames$setText(class_2561.method_43470(" "));
        ((TextDisplayAccess) display).invisibleFrames$setBackgroundColor(GHOST_COLOUR);
        ((DisplayAccess) display).invisibleFrames$setBrightness(class_8104.field_42264);
        ((DisplayAccess) display).invisibleFrames$setTransformation(scaled(1.0F));
        // This custom data flag marks the display as one not to be written out; the test expects
        // save on a ghost to return false.
        final class_2487 customData = new class_2487();
        customData.method_10556("eg_invisible_frames:prevent_saving", true);
        display.setComponent(class_9334.field_49628, class_9279.method_57456(customData));
        this.level.method_8649(display);
        // Kept so tick and resetState can reach the spawned entity later.
        this.ghost = display;
    }

    /// Starts the shrink once the full-size ghost was sent, then removes it.
    public void tick() {
        // No ghost is running, so nothing ages.
        if (this.ghost == null) {
            return;
        }
        this.ghostAge++;
        // The first call after spawning starts the shrink, so the spawned full-size transform goes
        // out before the zero-scale one replaces it.
        if (this.ghostAge == 1) {
            final DisplayAccess display = (DisplayAccess) this.ghost;
            display.invisibleFrames$setTransformation(scaled(0.0F));
            display.invisibleFrames$setInterpolationDuration(ANIMATION_DURATION);
            // A delay of 0 starts the interpolation at once.
            display.invisibleFrames$setInterpolationDelay(0);
        } else if (this.ghostAge > ANIMATION_DURATION + 1) {
            this.resetState();
        }
    }

    /// Removes a ghost that is still there.
    public void resetState() {
        // The entity is discarded only if one exists; the fields are cleared either way.
        if (this.ghost != null) {
            this.ghost.discard();
        }
        this.ghost = null;
        // Resetting the age makes the next ghost start its animation from the first tick again.
        this.ghostAge = 0;
    }

    private static class_4590 scaled(final float scale) {
        // Nulls leave translation and both rotations at their defaults; only the scale is set, 8
        // wide, 4 tall and 1 deep times the factor, so scaled(1) gives 8 × 4 × 1 and scaled(0)
        // collapses to nothing.
        return new class_4590(null, null, new Vector3f(scale * 8.0F, scale * 4.0F, scale), null);
    }
}
