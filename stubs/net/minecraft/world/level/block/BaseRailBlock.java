// Stand-in for Minecraft's BaseRailBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public abstract class BaseRailBlock extends Block
{
    public abstract Property<RailShape> getShapeProperty();
}
