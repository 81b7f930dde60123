// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab
{
    private final String title;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    public CreativeModeTab(String title, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator)
    {
        this.title = title;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    public String getTitle()
    {
        return title;
    }

    public ItemStack getIconItem()
    {
        return iconGenerator.get();
    }

    public List<ItemStack> getDisplayItems()
    {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface DisplayItemsGenerator
    {
        void accept(Object parameters, Output output);
    }

    public interface Output
    {
        void accept(ItemLike item);
    }
}
