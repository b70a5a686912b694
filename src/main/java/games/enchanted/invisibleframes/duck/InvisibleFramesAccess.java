/*
 * Extra per-frame operations, reached by casting an item frame: the stored item stack, the players
 * currently seeing it, hooks for when a player starts or stops seeing it, and ticking or resetting
 * its ghost animation.
 */
package games.enchanted.invisibleframes.duck;

import java.util.ArrayList;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/// Implemented on every item frame by ItemFrameMixin.
public interface InvisibleFramesAccess {
    void invisibleFrames$startSeenByPlayer(class_3222 player);

    void invisibleFrames$stopSeenByPlayer(class_3222 player);

    class_1799 invisibleFrames$getInvisibleItem();

    /**
     * The test expects players in the order they started seeing the frame, with removed players
     * dropped.
     */
    ArrayList<class_3222> invisibleFrames$getTrackedPlayers();

    void invisibleFrames$tickGhostManager();

    void invisibleFrames$resetGhostAnimation();
}
