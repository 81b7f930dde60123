// Stand-in for NeoForge's RegisterEvent: collects what is registered, by registry key and id.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event
{
    private final Map<String, Map<String, Object>> registered = new LinkedHashMap<>();

    public void register(String registryKey, String id, Object value)
    {
        registered.computeIfAbsent(registryKey, key -> new LinkedHashMap<>()).put(id, value);
    }

    public Map<String, Object> getEntries(String registryKey)
    {
        return registered.get(registryKey);
    }
}
