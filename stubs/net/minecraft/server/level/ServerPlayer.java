// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Input;

public class ServerPlayer extends Avatar
{
    /**
     * Minecraft derives this from the game mode; here it is a plain field.
     */
    public boolean spectator;
    public boolean syncVelocity;
    public Input lastClientInput = new Input(false);

    private final Abilities abilities = new Abilities();

    public boolean isSpectator()
    {
        return spectator;
    }

    public Abilities getAbilities()
    {
        return abilities;
    }

    public Input getLastClientInput()
    {
        return lastClientInput;
    }
}
