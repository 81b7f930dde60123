// Stand-in for the game and its loaders: starts the mod as Fabric or FML would, runs a skater along a track
// and poses the skater's model.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.creeperhost.polylib.event.events.server.PolyPlayerTickEvents;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PoweredRailBlock;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.telroren.rollerskates.client.SkatingRenderState;
import net.telroren.rollerskates.content.ModItems;

public final class Host
{
    private Host()
    {
    }

    public static void main(String[] args) throws Exception
    {
        if (args[0].equals("neoforge"))
        {
            RegisterEvent event = startNeoForge(BusBuilder.builder().build());
            System.out.println("Registered " + event.getEntries(Registries.ITEM).keySet() + event.getEntries(Registries.CREATIVE_MODE_TAB).keySet());
        }
        else
        {
            startFabric();
        }
        CreativeModeTab tab = ModItems.MAIN_TAB.get();
        System.out.print("Tab " + tab.title() + ", icon " + tab.getIconItem().getItem().properties.name + ":");
        tab.getDisplayItems().forEach(stack -> System.out.print(" " + stack.getItem().properties.name));

        // Rails east with a powered one at x 3, a curve at x 7, then rails south.
        ServerPlayer player = skater();
        Level level = player.level();
        for (int i = 0; i < 7; i++)
        {
            rail(level, i, 0, RailShape.EAST_WEST, i == 3);
            rail(level, 7, i + 1, RailShape.NORTH_SOUTH, false);
        }
        rail(level, 7, 0, RailShape.SOUTH_WEST, false);
        while (player.tickCount < 29)
        {
            PolyPlayerTickEvents.PLAYER_TICK_END.invoke(player);
            // Flat ground: only horizontal motion moves the skater.
            player.setPos(player.getX() + player.getDeltaMovement().x, 0.0D, player.getZ() + player.getDeltaMovement().z);
            System.out.printf("%nTick %d: at (%.2f, %.2f), speed %.3f", ++player.tickCount, player.getX(), player.getZ(), Math.hypot(player.getDeltaMovement().x, player.getDeltaMovement().z));
        }
        for (double x : new double[] { 2.5D, 20.5D })
        {
            player.setPos(x, 0.0D, 0.5D);
            AvatarRenderState state = render(player);
            PlayerModel model = pose(state);
            System.out.printf("%nAt x %.1f: grinding %s, legs at x %.1f %.1f, arms out %.1f %.1f, lean %.2f", x, ((SkatingRenderState) state).rollerskates$isGrinding(), model.rightLeg.x, model.leftLeg.x, model.rightArm.zRot, model.leftArm.zRot, model.body.xRot);
        }
        System.out.println();
    }

    // As Fabric Loader does, with the "main" entry point of fabric.mod.json.
    public static void startFabric() throws Exception
    {
        // Only the first class in the last "main" array is started. Fabric Loader starts every
        // listed main entry point, including those given as objects.
        String entryPoint = read("fabric.mod.json").replaceAll("(?s).*\"main\": \\[\"([\\w.]+)\".*", "$1");
        ((ModInitializer) Class.forName(entryPoint).getConstructor().newInstance()).onInitialize();
    }

    // As FML does: the @Mod class of the toml's modId gets the mod bus, which then posts registration.
    public static RegisterEvent startNeoForge(IEventBus modBus) throws Exception
    {
        String modId = read("META-INF/neoforge.mods.toml").replaceAll("(?s).*?modId = \"(\\w+)\".*", "$1");
        Path root = Path.of(Host.class.getResource("/fabric.mod.json").toURI()).getParent();
        try (Stream<Path> files = Files.walk(root))
        {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList())
            {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                // Only classes that name @Mod are loaded, as mixin classes must not be.
                if (new String(Files.readAllBytes(file)).contains("L" + Mod.class.getName().replace('.', '/') + ";") && Class.forName(name).getAnnotation(Mod.class).value().equals(modId))
                {
                    // Only a constructor taking just IEventBus is found. FML also accepts
                    // constructors with other parameters, such as the mod container.
                    Class.forName(name).getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
        }
        // One RegisterEvent covers every registry here, whereas NeoForge posts one per registry.
        return modBus.post(new RegisterEvent());
    }

    public static void rail(Level level, int x, int z, RailShape shape, boolean powered)
    {
        Block rail = powered ? new PoweredRailBlock() : new RailBlock();
        level.setBlock(new BlockPos(x, 0, z), rail.defaultBlockState().setValue(RailBlock.SHAPE, shape).setValue(PoweredRailBlock.POWERED, powered));
    }

    public static ServerPlayer skater()
    {
        ServerPlayer player = new ServerPlayer();
        player.level = new Level();
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_ROLLER_SKATES.get()));
        player.setPos(0.5D, 0.0D, 0.5D);
        player.onGround = true;
        return player;
    }

    public static AvatarRenderState render(ServerPlayer player)
    {
        AvatarRenderState state = new AvatarRenderState();
        new AvatarRenderer<ServerPlayer>().extractRenderState(player, state, 0.0F);
        return state;
    }

    public static PlayerModel pose(AvatarRenderState state)
    {
        PlayerModel model = new PlayerModel();
        model.setupAnim(state);
        return model;
    }

    private static String read(String resource) throws Exception
    {
        return new String(Host.class.getResourceAsStream("/" + resource).readAllBytes());
    }
}
