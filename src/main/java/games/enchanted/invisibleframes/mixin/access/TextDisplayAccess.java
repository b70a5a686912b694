/*
 * Mixin invoker interface for the nested class_8123 of class_8113, letting callers cast such an
 * entity and call its otherwise inaccessible setBackgroundColor and setText methods.
 */
package games.enchanted.invisibleframes.mixin.access;

import net.minecraft.class_2561;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class_8123.class)
public interface TextDisplayAccess {
    @Invoker("setBackgroundColor")
    void invisibleFrames$setBackgroundColor(final int color);

    @Invoker("setText")
    void invisibleFrames$setText(final class_2561 text);
}
