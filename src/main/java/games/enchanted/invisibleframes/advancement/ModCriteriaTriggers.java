/*
 * Creates the mod's single advancement trigger and, in register, records it under
 * eg_invisible_frames:made_item_frame_invisible, the id by which advancement data refers to it.
 * Calling trigger for a player completes that player's criteria that listen on it.
 */
package games.enchanted.invisibleframes.advancement;

import net.minecraft.class_1533;
import net.minecraft.class_174;
import net.minecraft.class_3222;
import net.minecraft.class_4558;

public final class ModCriteriaTriggers {
    public static final MadeItemFrameInvisibleTrigger MADE_ITEM_FRAME_INVISIBLE = new MadeItemFrameInvisibleTrigger();

    public static void register() {
        class_174.method_767("eg_invisible_frames:made_item_frame_invisible", MADE_ITEM_FRAME_INVISIBLE);
    }

    /// Fires when a player makes an item frame invisible.
    public static class MadeItemFrameInvisibleTrigger extends class_4558<MadeItemFrameInvisibleTrigger.TriggerInstance> {
        public void trigger(final class_3222 player, final class_1533 itemFrame) {
            // Every instance matches, so each listening criterion of the player completes; the
            // frame argument does not change the result.
            this.method_22510(player, instance -> true);
        }

        public record TriggerInstance() {
        }
    }
}
