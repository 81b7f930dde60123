// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike
{
    public final Properties properties;

    public Item(Properties properties)
    {
        this.properties = properties;
    }

    public Item asItem()
    {
        return this;
    }

    public static class Properties
    {
        public String name;
        public int durability;
        public EquipmentSlot slot;
        public boolean fireResistant;

        /**
         * Only the durability is set; Minecraft's also limits the stack size to one.
         */
        public Properties durability(int durability)
        {
            this.durability = durability;
            return this;
        }

        public Properties equippable(EquipmentSlot slot)
        {
            this.slot = slot;
            return this;
        }

        public Properties fireResistant()
        {
            fireResistant = true;
            return this;
        }
    }
}
