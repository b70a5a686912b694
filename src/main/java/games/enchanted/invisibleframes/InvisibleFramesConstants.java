/*
 * One shared key for the item tag eg_invisible_frames:makes_item_frames_invisible, resolved
 * against the item registry, so held stacks can be checked against that tag's data.
 */
package games.enchanted.invisibleframes;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class InvisibleFramesConstants {
    public static final class_6862<class_1792> MAKES_ITEM_FRAMES_INVISIBLE_TAG = class_6862.method_40092(
        class_7924.field_41197,
        class_2960.method_60655("eg_invisible_frames", "makes_item_frames_invisible")
    );
}
