package games.enchanted.invisibleframes.mixin;

import games.enchanted.invisibleframes.duck.InvisibleFramesAccess;

import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_9279;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies to every entity; the frame-specific hooks below narrow down with an instanceof check on
 * the access interface, so other entities pass through untouched.
 */
@Mixin(class_1297.class)
public class EntityMixin {
    @Shadow private class_9279 field_58051;

    /**
     * Prevents entities from being saved if their custom data contains {@code eg_invisible_frames:prevent_saving}.
     *
     * @param output the value output for writing entity data
     * @param cir the callback info returnable
     */
    @Inject(
        method = "save",
        at = @At("HEAD"),
        cancellable = true
    )
    public void invisibleFrames$skipSavingEntityIfCustomDataPresent(final class_11372 output, final CallbackInfoReturnable<Boolean> cir) {
        // Only the presence of this custom-data key matters, not its value. Returning false at
        // HEAD cancels save before anything is written, so a tagged entity is never persisted.
        if (this.field_58051.method_57461().method_10545("eg_invisible_frames:prevent_saving")) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Triggers the ghost animation reset when an item frame is removed from the world.
     *
     * @param ci the callback info
     */
    @Inject(
        method = {"discard", "kill"},
        at = @At("HEAD")
    )
    public void invisibleFrames$onItemFrameRemoved(final CallbackInfo ci) {
        // Runs at HEAD of both discard and kill, before removal goes ahead, so the ghost state is
        // reset while the frame still exists.
        if (this instanceof final InvisibleFramesAccess frame) {
            frame.invisibleFrames$resetGhostAnimation();
        }
    }

    /**
     * Ticks the ghost animation of an item frame.
     *
     * @param ci the callback info
     */
    @Inject(
        method = "tick",
        at = @At("HEAD")
    )
    public void invisibleFrames$onTick(final CallbackInfo ci) {
        if (this instanceof final InvisibleFramesAccess frame) {
            frame.invisibleFrames$tickGhostManager();
        }
    }

    /**
     * Registers a player as tracking this item frame.
     *
     * @param player the player who started seeing this entity
     * @param ci the callback info
     */
    @Inject(
        method = "startSeenByPlayer",
        at = @At("HEAD")
    )
    public void invisibleFrames$startSeenByPlayer(final class_3222 player, final CallbackInfo ci) {
        // Only item frames implement the access interface, so this is a no-op for every other
        // entity.
        if (this instanceof final InvisibleFramesAccess frame) {
            frame.invisibleFrames$startSeenByPlayer(player);
        }
    }

    /**
     * Unregisters a player from tracking this item frame.
     *
     * @param player the player who stopped seeing this entity
     * @param ci the callback info
     */
    @Inject(
        method = "stopSeenByPlayer",
        at = @At("HEAD")
    )
    public void invisibleFrames$stopSeenByPlayer(final class_3222 player, final CallbackInfo ci) {
        if (this instanceof final InvisibleFramesAccess frame) {
            frame.invisibleFrames$stopSeenByPlayer(player);
        }
    }
}
