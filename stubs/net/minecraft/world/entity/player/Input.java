// Stand-in for Minecraft's player Input.
package net.minecraft.world.entity.player;

public record Input(boolean jump)
{
}
