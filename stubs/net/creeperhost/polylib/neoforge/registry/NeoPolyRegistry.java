// Stand-in for PolyLib's NeoPolyRegistry: hands a mod's entries to NeoForge's registration.
package net.creeperhost.polylib.neoforge.registry;

import net.creeperhost.polylib.registry.PolyRegistry;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoPolyRegistry
{
    private NeoPolyRegistry()
    {
    }

    public static void registerToBus(IEventBus bus, String modId)
    {
        bus.addListener(RegisterEvent.class, event -> PolyRegistry.ALL.stream().filter(registry -> registry.modId().equals(modId))
                .forEach(registry -> registry.entries().forEach((id, entry) -> event.register(registry.registryKey(), modId + ":" + id, entry))));
    }
}
