package net.telroren.rollerskates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.creeperhost.polylib.event.events.server.PolyPlayerTickEvents;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PoweredRailBlock;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.telroren.rollerskates.client.SkatingRenderState;
import net.telroren.rollerskates.content.ModItems;
import net.telroren.rollerskates.neoforge.RollerSkatesNeoForge;
import org.junit.jupiter.api.Test;

final class RollerSkatesTest
{
    // A player in iron skates on the centre of a rail at the origin, moving east.
    private static ServerPlayer skater(RailShape shape, double speed) throws Exception
    {
        Host.startFabric();
        ServerPlayer player = new ServerPlayer(new Level());
        player.level().setBlock(new BlockPos(0, 0, 0), new RailBlock().defaultBlockState().setValue(RailBlock.SHAPE, shape));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_ROLLER_SKATES.get()));
        player.setPos(0.5D, 0.0D, 0.5D);
        player.setDeltaMovement(new Vec3(speed, 0.0D, 0.0D));
        player.onGround = true;
        return player;
    }

    private static Vec3 tick(ServerPlayer player, double y)
    {
        player.setDeltaMovement(new Vec3(player.getDeltaMovement().x, y, 0.0D));
        PolyPlayerTickEvents.PLAYER_TICK_END.invoke(player);
        return player.getDeltaMovement();
    }

    private static boolean render(ServerPlayer player, PlayerModel model, HumanoidModel.ArmPose rightArm)
    {
        AvatarRenderer<ServerPlayer> renderer = new AvatarRenderer<>();
        AvatarRenderState state = renderer.createRenderState();
        renderer.extractRenderState(player, state, 0.0F);
        state.rightArmPose = rightArm;
        model.setupAnim(state);
        return ((SkatingRenderState) state).rollerskates$isGrinding();
    }

    @Test
    void fabricStartRegistersTheSkatesAndTheTabOnce() throws Exception
    {
        // One listener from rest gives the starting speed; a second would add acceleration.
        assertEquals(0.22D, tick(skater(RailShape.EAST_WEST, 0.0D), 0.0D).x, 1.0E-9D);
        List<Item> tiers = ModItems.MAIN_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(ModItems.IRON_ROLLER_SKATES.get(), ModItems.GOLD_ROLLER_SKATES.get(), ModItems.DIAMOND_ROLLER_SKATES.get(), ModItems.NETHERITE_ROLLER_SKATES.get()), tiers);
        assertEquals(tiers.get(0), ModItems.MAIN_TAB.get().getIconItem().getItem());
        for (int tier = 0; tier < 4; tier++)
        {
            assertEquals(new int[] { 195, 91, 429, 481 }[tier], tiers.get(tier).properties.durability);
            assertEquals(EquipmentSlot.FEET, tiers.get(tier).properties.slot);
            assertEquals(tier == 3, tiers.get(tier).properties.fireResistant);
            assertTrue(ModItems.isRollerSkates(new ItemStack(tiers.get(tier))));
        }
        assertFalse(ModItems.isRollerSkates(ItemStack.EMPTY));
    }

    @Test
    void neoForgeStartRegistersOnTheModBus()
    {
        IEventBus modBus = BusBuilder.builder().build();
        new RollerSkatesNeoForge(modBus);
        RegisterEvent event = modBus.post(new RegisterEvent());
        assertEquals(4, event.getEntries(Registries.ITEM).size());
        assertEquals(ModItems.MAIN_TAB.get(), event.getEntries(Registries.CREATIVE_MODE_TAB).get("rollerskates:main"));
    }

    @Test
    void railSkating() throws Exception
    {
        ServerPlayer player = skater(RailShape.EAST_WEST, 0.3D);
        player.fallDistance = 4.0D;
        // Speed plus acceleration, a flat rail's grip, a pull of 0.32 * 0.18 towards the lane right of travel.
        assertEquals(new Vec3(0.345D, -0.08D, 0.0576D).toString(), tick(player, 0.0D).toString());
        assertEquals(0.0D, player.fallDistance);
        assertEquals(0.55D, tick(skater(RailShape.EAST_WEST, 0.54D), 0.0D).x, 1.0E-9D);

        player.level().setBlock(new BlockPos(0, 0, 0), new PoweredRailBlock().defaultBlockState().setValue(PoweredRailBlock.SHAPE, RailShape.EAST_WEST).setValue(PoweredRailBlock.POWERED, true));
        assertEquals(0.465D, tick(player, 0.0D).x, 1.0E-9D);

        Vec3 motion = tick(skater(RailShape.ASCENDING_EAST, 0.3D), 0.0D);
        assertEquals(motion.x, motion.y, 1.0E-9D);

        // Coming in from the west, the curve turns south.
        player = skater(RailShape.SOUTH_WEST, 0.3D);
        player.setPos(0.1D, 0.0D, 0.5D);
        motion = tick(player, 0.0D);
        assertTrue(motion.z > motion.x && motion.x > 0.0D);

        player = skater(RailShape.EAST_WEST, 0.4D);
        player.shiftKeyDown = true;
        assertEquals(0.26D, tick(player, 0.0D).x, 1.0E-9D);
    }
}
