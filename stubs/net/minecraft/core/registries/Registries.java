// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

public final class Registries
{
    /**
     * Plain strings here, whereas Minecraft's registry constants are ResourceKey objects.
     */
    public static final String ITEM = "minecraft:item";
    public static final String CREATIVE_MODE_TAB = "minecraft:creative_mode_tab";

    private Registries()
    {
    }
}
