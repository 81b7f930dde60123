// Stand-in for LaunchWrapper's Launch: its class loader, and the global properties of Mixin's Blackboard.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public final class Launch
{
    public static final Map<String, Object> blackboard = new HashMap<>();
    public static LaunchClassLoader classLoader;

    private Launch()
    {
    }
}
