package games.enchanted.invisibleframes.mixin.access;

import net.minecraft.class_1530;
import net.minecraft.class_2350;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/// Access to the DATA_DIRECTION synched data field within [class_1530].
@Mixin(class_1530.class)
public interface HangingEntityAccess {
    /**
     * Returns the synched data key object for DATA_DIRECTION, not a direction value.
     */
    @Accessor("DATA_DIRECTION")
    class_2940<class_2350> invisibleFrames$getDataDirection();
}
