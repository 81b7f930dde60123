// Stand-in for PolyLib's PolyPlayerTickEvents: the host calls its listeners after each player tick.
package net.creeperhost.polylib.event.events.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

public final class PolyPlayerTickEvents
{
    public static final PolyPlayerTickEvents PLAYER_TICK_END = new PolyPlayerTickEvents();

    private final List<Consumer<ServerPlayer>> listeners = new ArrayList<>();

    private PolyPlayerTickEvents()
    {
    }

    public void register(Consumer<ServerPlayer> listener)
    {
        listeners.add(listener);
    }

    public void invoke(ServerPlayer player)
    {
        listeners.forEach(listener -> listener.accept(player));
    }
}
