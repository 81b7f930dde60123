// Stand-in for Minecraft's BaseRailBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public class BaseRailBlock extends Block
{
    public static final Property<RailShape> SHAPE = new Property<>("shape");

    /**
     * Rails here share one shape property, unlike Minecraft's per-subclass ones.
     */
    public Property<RailShape> getShapeProperty()
    {
        return SHAPE;
    }
}
