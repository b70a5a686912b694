package games.enchanted.invisibleframes.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Cancellable;
import com.llamalad7.mixinextras.sugar.Local;

import games.enchanted.invisibleframes.InvisibleFramesConstants;
import games.enchanted.invisibleframes.ItemFrameGhostManager;
import games.enchanted.invisibleframes.advancement.ModCriteriaTriggers;
import games.enchanted.invisibleframes.duck.InvisibleFramesAccess;

import java.util.ArrayList;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends class_1530 only so that inherited members and the constructor compile; the fields
 * declared here are added to every item frame.
 */
@Mixin(class_1533.class)
public abstract class ItemFrameMixin extends class_1530 implements InvisibleFramesAccess {
    @Shadow public abstract class_1799 method_6940();

    @Shadow public abstract void method_6894();

    /// The item used to make the item frame invisible.
    @Unique
    private class_1799 invisibleFrames$madeInvisibleItem = class_1799.field_8037;

    @Shadow private boolean field_22476;

    /**
     * Filled and emptied by the seen-by-player hooks in EntityMixin. Being a list, it does not
     * reject duplicates, and remove drops only one occurrence.
     */
    @Unique
    private final ArrayList<class_3222> invisibleFrames$playersTrackingThisFrame = new ArrayList<>();

    /**
     * Stays null when the frame is built in a non-class_3218 level, so every use checks for null
     * first.
     */
    @Unique
    @Nullable
    private ItemFrameGhostManager invisibleFrames$ghostManager;

    /**
     * Dummy constructor to satisfy the compiler.
     * @param entityType the entity type
     * @param level the level
     */
    public ItemFrameMixin(final class_1299<? extends class_1530> entityType, final class_1937 level) {
        super(entityType, level);
    }

    /**
     * Gets the invisible item stack for this item frame.
     *
     * @return the invisible item stack
     */
    @Unique
    private class_1799 invisibleFrames$getInvisibleItemStack() {
        return this.invisibleFrames$madeInvisibleItem;
    }

    /**
     * Sets the item stack used to make this item frame invisible.
     *
     * @param stack the stack used to make the frame invisible
     */
    @Unique
    private void invisibleFrames$setInvisibleItemStack(final class_1799 stack) {
        this.invisibleFrames$madeInvisibleItem = stack;
    }

    /**
     * Summons the ghost animation for this item frame.
     * Only works on server-side.
     */
    @Unique
    private void invisibleFrames$summonGhost() {
        // Both checks are needed because the manager only exists for frames created in a
        // class_3218 level.
        if (!(this.method_73183() instanceof class_3218) || this.invisibleFrames$ghostManager == null) {
            return;
        }
        this.invisibleFrames$ghostManager.createGhost();
    }

    /**
     * Initializes the ghost manager for this item frame.
     * Called from the constructor via TAIL injection.
     *
     * @param ci the callback info
     * @param level the level where this entity is being created
     */
    @Inject(
        method = {
            "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;)V",
            "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/Level;)V"
        },
        at = @At("TAIL")
    )
    private void invisibleFrames$initialise(final CallbackInfo ci, @Local(argsOnly = true) final class_1937 level) {
        // Hooked on both constructors so a frame gets a manager however it is created.
        if (level instanceof final class_3218 serverLevel) {
            this.invisibleFrames$ghostManager = new ItemFrameGhostManager((class_1533) (Object) this, serverLevel);
        }
    }

    /**
     * Handles server-side damage to item frames, processing the drop of hidden items via
     * {@link #invisibleFrames$dropInvisibleItemStack(class_1297)} exclusively on the server.
     *
     * @param original the original invulnerability check result
     * @param source the damage source
     * @param cir the callback info returnable
     * @return the original invulnerability check result
     */
    @ModifyExpressionValue(
        method = "hurtServer",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/decoration/ItemFrame;isInvulnerableToBase(Lnet/minecraft/world/damagesource/DamageSource;)Z"
        )
    )
    public boolean invisibleFrames$onServerDamage(
        boolean original,
        @Local(argsOnly = true) final class_1282 source,
        @Cancellable final CallbackInfoReturnable<Boolean> cir
    ) {
        // An already invulnerable frame keeps the vanilla result with no extra handling.
        if (original) {
            return original;
        }
        // Only player damage takes the stored item back. It also needs an invisible frame with a
        // stored item, and either method_5715 on the player or an empty displayed item.
        if (source.method_5529() instanceof final class_3222 player) {
            if (this.method_73183() instanceof final class_3218 level
                && this.method_5767()
                && !this.invisibleFrames$getInvisibleItemStack().method_7960()
                && (player.method_5715() || this.method_6940().method_7960())
            ) {
                // Server-side processing for dropping invisible item frames
                this.invisibleFrames$dropInvisibleItemStack(player);
                // Order matters: the drop runs while the stored stack is still set. Setting true
                // on cir cancels the rest of hurtServer, so this hit makes the frame visible again
                // instead of breaking it.
                this.method_5648(false);
                this.method_6894();
                this.invisibleFrames$resetGhostAnimation();
                cir.setReturnValue(true);
            }
        }
        return original;
    }

    /**
     * Intercepts interactions with item frames combined with an item from the
     * invisibility tag in hand.
     * <p>
     * Allows the player to bypass the vanilla interaction and avoid rotating
     * the item frame.
     *
     * @param instance    the item frame being interacted with
     * @param rotation    the rotation parameter
     * @param original    the original rotation operation
     * @param player      the player interacting with the item frame
     * @param hand        the hand used for the interaction
     * @param cir         the callback info returnable
     */
    @WrapOperation(
        method = "interact",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/decoration/ItemFrame;setRotation(I)V"
        )
    )
    public void invisibleFrames$onInteract(
        final class_1533 instance,
        final int rotation,
        final Operation<Void> original,
        @Local(argsOnly = true) final class_1657 player,
        @Local(argsOnly = true) final class_1268 hand,
        @Cancellable final CallbackInfoReturnable<class_1269> cir
    ) {
        // Non-server players always get the vanilla rotation.
        if (player instanceof final class_3222 serverPlayer) {
            final class_1799 playerMainHandStack = serverPlayer.method_6047();
            // Requires a visible frame with no stored item, so a stored item is never overwritten
            // and a frame cannot be made invisible twice.
            if (
                !this.method_5767()
                && this.invisibleFrames$getInvisibleItemStack().method_7960()
                && playerMainHandStack.method_31573(InvisibleFramesConstants.MAKES_ITEM_FRAMES_INVISIBLE_TAG)
            ) {
                // Store a single-item copy of the held stack
                final class_1799 copiedStack = playerMainHandStack.method_7972();
                // Exactly one item is stored. For example, holding 16 leaves 15 in hand and stores
                // 1.
                copiedStack.method_7939(1);
                this.invisibleFrames$setInvisibleItemStack(copiedStack);
                // Decrement item count unless the player can instabuild
                if (!player.method_31549().field_7477) {
                    playerMainHandStack.method_7934(1);
                }
                // Invisibility is set before the ghost is summoned and before the criterion fires.
                this.method_5648(true);
                this.invisibleFrames$summonGhost();
                ModCriteriaTriggers.MADE_ITEM_FRAME_INVISIBLE.trigger(serverPlayer, (class_1533) (Object) this);
                // Setting the return value cancels interact, so setRotation is skipped and the
                // frame keeps its current rotation.
                cir.setReturnValue(class_1269.field_5811);
            } else {
                original.call(instance, rotation);
            }
        } else {
            original.call(instance, rotation);
        }
    }

    /**
     * Drops the invisible item stack when the item frame is broken.
     *
     * @param world   the server world where the item frame is being dropped
     * @param breaker the entity breaking the item frame (typically a player)
     * @param ci      the callback info
     */
    @Inject(
        method = "dropItem(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/Entity;)V",
        at = @At("HEAD")
    )
    private void invisibleFrames$onDropItem(final class_3218 world, final class_1297 breaker, final CallbackInfo ci) {
        // Runs for every broken frame, including ones never made invisible, whose stored stack is
        // empty.
        this.invisibleFrames$dropInvisibleItemStack(breaker);
    }

    /**
     * Saves the invisible item stack to NBT data when the entity is serialized.
     * This ensures that invisible item frames preserve their item across world saves.
     *
     * @param data   the value output for writing NBT data
     * @param ci     the callback info
     */
    @Inject(
        method = "addAdditionalSaveData",
        at = @At("HEAD")
    )
    private void invisibleFrames$saveMadeInvisibleItem(final class_11372 data, final CallbackInfo ci) {
        // The key is only written when a stack is stored, so frames without one save the same data
        // as before.
        if (!this.invisibleFrames$getInvisibleItemStack().method_7960()) {
            data.method_71468(
                "eg_invisible_frames:made_invisible_item",
                class_1799.field_24671,
                this.invisibleFrames$getInvisibleItemStack()
            );
        }
    }

    /**
     * Loads the invisible item stack from NBT data when the entity is deserialized.
     * This ensures that invisible item frames restore their item when loaded from a world save.
     *
     * @param data the value input for reading NBT data
     * @param ci   the callback info
     */
    @Inject(
        method = "readAdditionalSaveData",
        at = @At("HEAD")
    )
    private void invisibleFrames$readMadeInvisibleItem(final class_11368 data, final CallbackInfo ci) {
        // A missing key reads as an empty stack.
        class_1799 invisibleItemStack = data.method_71426(
            "eg_invisible_frames:made_invisible_item",
            class_1799.field_24671
        ).orElse(class_1799.field_8037);

        // The legacy key is only read when the current key is missing or empty, so the current key
        // always wins.
        if (invisibleItemStack.method_7960()) {
            // Fallback to the legacy key
            invisibleItemStack = data.method_71426("glass_pane_item", class_1799.field_24671).orElse(class_1799.field_8037);
        }
        // Always overwrites, so a load with neither key leaves the stored stack empty.
        this.invisibleFrames$setInvisibleItemStack(invisibleItemStack);
    }

    /**
     * Drops the invisible item stack.
     *
     * @param entity the entity breaking the item frame
     */
    @Unique
    private void invisibleFrames$dropInvisibleItemStack(final class_1297 entity) {
        if (!(this.method_73183() instanceof final class_3218 serverWorld)) {
            return;
        }
        // A fixed frame (field_22476), or the field_19393 game rule being off, returns early and
        // leaves the stored stack in place.
        if (this.field_22476 || !serverWorld.method_64395().method_8355(class_1928.field_19393)) {
            return;
        }

        // Only a player without instabuild gets the item. Instabuild players and non-player
        // breakers get nothing, but the stack is still cleared below.
        if (entity instanceof final class_1657 player) {
            if (!player.method_31549().field_7477) {
                this.method_5775(serverWorld, this.invisibleFrames$getInvisibleItemStack());
            }
        }

        // Clearing stops the same frame from dropping twice, for example after the hurtServer path
        // and a later dropItem.
        this.invisibleFrames$setInvisibleItemStack(class_1799.field_8037);
    }

    /// Invisible Frames access interface members

    /// Start tracking an item frame for a player
    @Override
    @Unique
    public void invisibleFrames$startSeenByPlayer(final @NotNull class_3222 player) {
        this.invisibleFrames$playersTrackingThisFrame.add(player);
    }

    /// Stop tracking an item frame for a player
    @Override
    @Unique
    public void invisibleFrames$stopSeenByPlayer(final @NotNull class_3222 player) {
        this.invisibleFrames$playersTrackingThisFrame.remove(player);
    }

    /// Gets the invisible item
    @Override
    @Unique
    public class_1799 invisibleFrames$getInvisibleItem() {
        return this.invisibleFrames$getInvisibleItemStack();
    }

    /// Gets all tracked players
    @Override
    @Unique
    public ArrayList<class_3222> invisibleFrames$getTrackedPlayers() {
        // Returns the live list rather than a copy, so callers see later additions and removals.
        return this.invisibleFrames$playersTrackingThisFrame;
    }

    /// Ticks the ghost manager (delegates to manager)
    @Override
    @Unique
    public void invisibleFrames$tickGhostManager() {
        // No manager means nothing to tick, as on frames created outside a class_3218 level.
        if (this.invisibleFrames$ghostManager == null) {
            return;
        }
        this.invisibleFrames$ghostManager.tick();
    }

    /// Resets the ghost animation (delegates to manager)
    /// Called when the item frame is removed or made visible again
    @Override
    @Unique
    public void invisibleFrames$resetGhostAnimation() {
        // Server-only, matching where the manager can exist.
        if (!(this.method_73183() instanceof class_3218) || this.invisibleFrames$ghostManager == null) {
            return;
        }
        this.invisibleFrames$ghostManager.resetState();
    }
}
