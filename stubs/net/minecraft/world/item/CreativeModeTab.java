// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.world.level.ItemLike;

public record CreativeModeTab(String title, Supplier<ItemStack> icon, DisplayItemsGenerator displayItems)
{
    public ItemStack getIconItem()
    {
        return icon.get();
    }

    /**
     * The list is rebuilt on each call with null parameters; Minecraft's returns what
     * buildContents filled.
     */
    public List<ItemStack> getDisplayItems()
    {
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface DisplayItemsGenerator
    {
        void accept(Object parameters, Consumer<ItemLike> output);
    }
}
