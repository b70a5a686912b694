/*
 * Fabric main entrypoint; on startup it only registers the mod's advancement trigger.
 */
package games.enchanted.invisibleframes;

import games.enchanted.invisibleframes.advancement.ModCriteriaTriggers;

import net.fabricmc.api.ModInitializer;

public class InvisibleFrames implements ModInitializer {
    @Override
    public void onInitialize() {
        ModCriteriaTriggers.register();
    }
}
