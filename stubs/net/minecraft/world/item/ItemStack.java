// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack
{
    /**
     * Unlike Minecraft, EMPTY's item is not air.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));

    private final Item item;

    public ItemStack(ItemLike item)
    {
        this.item = item.asItem();
    }

    public Item getItem()
    {
        return item;
    }
}
