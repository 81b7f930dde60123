/*
 * Declares four roller skate tiers and a creative tab through two PolyLib registries. The static
 * field initializers queue each registration through registerSkates, which builds a
 * RollerSkatesItem with the tier's durability, stats and the feet equip slot. init then calls init
 * on both registries. isRollerSkates is the shared test for whether a stack is any tier of skate.
 */
package net.telroren.rollerskates.content;

import java.util.function.Supplier;

import net.creeperhost.polylib.registry.PolyRegistry;
import net.telroren.rollerskates.RollerSkates;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ModItems
{
    /**
     * Gold wears out soonest, lower than iron, even though every gold stat value is higher than
     * iron's.
     */
    private static final int IRON_DURABILITY = 195;
    private static final int GOLD_DURABILITY = 91;
    private static final int DIAMOND_DURABILITY = 429;
    private static final int NETHERITE_DURABILITY = 481;
    /**
     * Each of the three values rises from iron to gold to diamond to netherite.
     */
    private static final RollerSkatesItem.SkateStats IRON_SPEED = new RollerSkatesItem.SkateStats(0.22D, 0.045D, 0.55D);
    private static final RollerSkatesItem.SkateStats GOLD_SPEED = new RollerSkatesItem.SkateStats(0.27D, 0.06D, 0.72D);
    private static final RollerSkatesItem.SkateStats DIAMOND_SPEED = new RollerSkatesItem.SkateStats(0.32D, 0.075D, 0.9D);
    private static final RollerSkatesItem.SkateStats NETHERITE_SPEED = new RollerSkatesItem.SkateStats(0.38D, 0.095D, 1.15D);

    public static final PolyRegistry<Item> ITEMS = PolyRegistry.create(Registries.ITEM, RollerSkates.MOD_ID);
    public static final PolyRegistry<CreativeModeTab> CREATIVE_TABS = PolyRegistry.create(Registries.CREATIVE_MODE_TAB, RollerSkates.MOD_ID);

    /**
     * These must stay below ITEMS, because static fields initialize top to bottom and
     * registerSkates reads ITEMS.
     */
    public static final Supplier<Item> IRON_ROLLER_SKATES = registerSkates("iron_roller_skates", "Iron Roller Skates", IRON_DURABILITY, IRON_SPEED, false);
    public static final Supplier<Item> GOLD_ROLLER_SKATES = registerSkates("gold_roller_skates", "Gold Roller Skates", GOLD_DURABILITY, GOLD_SPEED, false);
    public static final Supplier<Item> DIAMOND_ROLLER_SKATES = registerSkates("diamond_roller_skates", "Diamond Roller Skates", DIAMOND_DURABILITY, DIAMOND_SPEED, false);
    public static final Supplier<Item> NETHERITE_ROLLER_SKATES = registerSkates("netherite_roller_skates", "Netherite Roller Skates", NETHERITE_DURABILITY, NETHERITE_SPEED, true);

    /**
     * The icon and the contents are lambdas, so the item suppliers are only read when the tab is
     * built, not while this class loads; iron is the icon and the tiers are listed from iron to
     * netherite.
     */
    public static final Supplier<CreativeModeTab> MAIN_TAB = CREATIVE_TABS.registerCreativeTab("main", "Roller Skates", () -> new ItemStack(IRON_ROLLER_SKATES.get()),
            ((parameters, output) -> {
                output.accept(IRON_ROLLER_SKATES.get());
                output.accept(GOLD_ROLLER_SKATES.get());
                output.accept(DIAMOND_ROLLER_SKATES.get());
                output.accept(NETHERITE_ROLLER_SKATES.get());
            }));

    private ModItems()
    {
    }

    public static void init()
    {
        ITEMS.init();
        CREATIVE_TABS.init();
    }

    /**
     * Tests the item's class rather than a registry id, so every tier and any subclass of
     * RollerSkatesItem matches.
     */
    public static boolean isRollerSkates(ItemStack stack)
    {
        return stack.getItem() instanceof RollerSkatesItem;
    }

    private static Supplier<Item> registerSkates(String id, String name, int durability, RollerSkatesItem.SkateStats skateStats, boolean fireResistant)
    {
        return ITEMS.registerItem(id, name, properties -> {
            // Every tier is equippable only in the feet slot, which is the slot RailSkatingHandler
            // reads.
            Item.Properties skateProperties = properties.durability(durability).equippable(EquipmentSlot.FEET);
            // Only the netherite tier passes true here.
            if (fireResistant)
            {
                skateProperties.fireResistant();
            }

            return new RollerSkatesItem(skateProperties, skateStats);
        });
    }
}
