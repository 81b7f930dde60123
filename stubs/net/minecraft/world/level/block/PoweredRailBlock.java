// Stand-in for Minecraft's PoweredRailBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class PoweredRailBlock extends BaseRailBlock
{
    /**
     * Only a name here, whereas Minecraft's is a BooleanProperty.
     */
    public static final Property<Boolean> POWERED = new Property<>("powered");
}
