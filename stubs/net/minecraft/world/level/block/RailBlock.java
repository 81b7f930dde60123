// Stand-in for Minecraft's RailBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public class RailBlock extends BaseRailBlock
{
    public static final Property<RailShape> SHAPE = new Property<>("shape");

    @Override
    public Property<RailShape> getShapeProperty()
    {
        return SHAPE;
    }
}
