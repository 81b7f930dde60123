// Stand-in for Minecraft's Avatar.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public class Avatar extends Entity
{
    /**
     * Minecraft keeps this in a shared entity flag.
     */
    public boolean fallFlying;

    // FEET is the only slot.
    private ItemStack feet = ItemStack.EMPTY;

    public ItemStack getItemBySlot(EquipmentSlot slot)
    {
        return feet;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack)
    {
        feet = stack;
    }

    public boolean isFallFlying()
    {
        return fallFlying;
    }
}
