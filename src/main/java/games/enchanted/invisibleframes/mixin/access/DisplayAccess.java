/*
 * Mixin invoker interface for class_8113. Callers cast an instance to it to reach its inaccessible
 * setters for transformation, interpolation duration and delay, and brightness override, and each
 * call is forwarded to the named target method.
 */
package games.enchanted.invisibleframes.mixin.access;

import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class)
public interface DisplayAccess {
    @Invoker("setTransformation")
    void invisibleFrames$setTransformation(final class_4590 transformation);

    @Invoker("setTransformationInterpolationDuration")
    void invisibleFrames$setInterpolationDuration(final int duration);

    @Invoker("setTransformationInterpolationDelay")
    void invisibleFrames$setInterpolationDelay(final int delay);

    /**
     * Null is allowed here, as the annotation marks, and is passed unchanged to
     * setBrightnessOverride.
     */
    @Invoker("setBrightnessOverride")
    void invisibleFrames$setBrightness(@Nullable final class_8104 brightness);
}
