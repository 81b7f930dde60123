/*
 * Entry point that NeoForge builds with the mod event bus; it runs the shared init, then attaches
 * the mod's registries to that bus under the mod ID.
 */
package net.telroren.rollerskates.neoforge;

import net.creeperhost.polylib.neoforge.registry.NeoPolyRegistry;
import net.telroren.rollerskates.RollerSkates;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(RollerSkates.MOD_ID)
public final class RollerSkatesNeoForge
{

    public RollerSkatesNeoForge(IEventBus modEventBus)
    {
        RollerSkates.init();
        NeoPolyRegistry.registerToBus(modEventBus, RollerSkates.MOD_ID);
    }
}
