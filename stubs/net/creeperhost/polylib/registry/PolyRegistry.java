// Stand-in for PolyLib's PolyRegistry: a mod's entries of one game registry, created by init().
package net.creeperhost.polylib.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PolyRegistry<T>(String registryKey, String modId, Map<String, Object> entries, Map<String, Supplier<?>> factories)
{
    public static final List<PolyRegistry<?>> ALL = new ArrayList<>();

    public static <T> PolyRegistry<T> create(String registryKey, String modId)
    {
        PolyRegistry<T> registry = new PolyRegistry<>(registryKey, modId, new LinkedHashMap<>(), new LinkedHashMap<>());
        ALL.add(registry);
        return registry;
    }

    public Supplier<Item> registerItem(String id, String name, Function<Item.Properties, Item> factory)
    {
        Item.Properties properties = new Item.Properties();
        properties.name = name;
        return register(id, () -> factory.apply(properties));
    }

    public Supplier<CreativeModeTab> registerCreativeTab(String id, String name, Supplier<ItemStack> icon, CreativeModeTab.DisplayItemsGenerator items)
    {
        return register(id, () -> new CreativeModeTab(name, icon, items));
    }

    public void init()
    {
        factories.forEach((id, factory) -> entries.put(id, factory.get()));
    }

    @SuppressWarnings("unchecked")
    private <E> Supplier<E> register(String id, Supplier<E> factory)
    {
        factories.put(id, factory);
        return () -> (E) Objects.requireNonNull(entries.get(id), () -> id + " was read before init()");
    }
}
