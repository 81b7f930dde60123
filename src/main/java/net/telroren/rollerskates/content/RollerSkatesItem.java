package net.telroren.rollerskates.content;

import net.minecraft.world.item.Item;

/**
 * Skates whose stats set the wearer's speed along rails.
 */
public final class RollerSkatesItem extends Item
{
    private final SkateStats skateStats;

    public RollerSkatesItem(Item.Properties properties, SkateStats skateStats)
    {
        super(properties);
        this.skateStats = skateStats;
    }

    public SkateStats skateStats()
    {
        return skateStats;
    }

    // Speeds in blocks per tick along the rail.
    public record SkateStats(double startingSpeed, double acceleration, double maximumSpeed)
    {
    }
}
