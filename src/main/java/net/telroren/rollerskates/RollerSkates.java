/*
 * Sets the mod up once: init registers the items and creative tab, hooks RailSkatingHandler.tick
 * to run at the end of each player tick, and logs a message.
 */
package net.telroren.rollerskates;

import net.creeperhost.polylib.event.events.server.PolyPlayerTickEvents;
import net.telroren.rollerskates.content.ModItems;
import net.telroren.rollerskates.content.RailSkatingHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RollerSkates
{
    public static final String MOD_ID = "rollerskates";
    public static final Logger LOGGER = LoggerFactory.getLogger("Roller Skates");

    private static boolean initialized;

    private RollerSkates()
    {
    }

    public static void init()
    {
        // A second call returns here, so the items and the tick listener are not registered twice.
        if (initialized)
        {
            return;
        }

        initialized = true;
        ModItems.init();
        PolyPlayerTickEvents.PLAYER_TICK_END.register(RailSkatingHandler::tick);
        LOGGER.info("Roller Skates initialized");
    }
}
