// Stand-in for Minecraft's PoweredRailBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public class PoweredRailBlock extends BaseRailBlock
{
    public static final Property<RailShape> SHAPE = new Property<>("shape");
    public static final Property<Boolean> POWERED = new Property<>("powered");

    @Override
    public Property<RailShape> getShapeProperty()
    {
        return SHAPE;
    }
}
