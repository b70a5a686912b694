package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

// Stand-in: Minecraft's SimpleCriterionTrigger, awarding its advancements.
public abstract class class_4558<T> {
    public final List<String> advancements = new ArrayList<>();

    // The stand-in reads no conditions (null)
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        if (predicate.test(null)) {
            player.advancements.addAll(advancements);
        }
    }
}
