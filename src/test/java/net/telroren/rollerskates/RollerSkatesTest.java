/*
 * Checks the mod end to end through the Host helpers. Starting it as Fabric or NeoForge must
 * register the four skate tiers and their tab. One tick-end event must move an iron skater on a
 * single rail block as expected, and the render state and model pose must follow from that. Each
 * scenario builds its player and level anew through skater(), fires the tick listeners once per
 * tick() call and compares doubles within EPSILON.
 */
package net.telroren.rollerskates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.creeperhost.polylib.event.events.server.PolyPlayerTickEvents;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.telroren.rollerskates.client.SkatingRenderState;
import net.telroren.rollerskates.content.ModItems;
import org.junit.jupiter.api.Test;

final class RollerSkatesTest
{
    /**
     * This is an absolute tolerance, because expected speeds such as 0.3 + 0.045 = 0.345 are not
     * exact in binary floating point.
     */
    private static final double EPSILON = 1.0E-9D;

    // An iron skater on a rail at the origin, moving east.
    private static ServerPlayer skater(RailShape shape, boolean powered, double speed) throws Exception
    {
        // Fabric is started on every call, so each test relies on a repeated start leaving a
        // single tick listener, as the first test checks.
        Host.startFabric();
        ServerPlayer player = Host.skater();
        Host.rail(player.level(), 0, 0, shape, powered);
        player.setDeltaMovement(new Vec3(speed, 0.0D, 0.0D));
        return player;
    }

    private static ServerPlayer skater(double speed) throws Exception
    {
        return skater(RailShape.EAST_WEST, false, speed);
    }

    // One tick that starts with this vertical motion.
    private static Vec3 tick(ServerPlayer player, double y)
    {
        // z is cleared before each tick, so a sideways pull from the previous tick does not carry
        // over. x is kept as the speed brought into the tick.
        player.setDeltaMovement(new Vec3(player.getDeltaMovement().x, y, 0.0D));
        PolyPlayerTickEvents.PLAYER_TICK_END.invoke(player);
        return player.getDeltaMovement();
    }

    private static boolean grinding(ServerPlayer player)
    {
        // This goes through the renderer's extractRenderState, where AvatarRendererMixin writes
        // the flag, so it checks the client path rather than RailSkatingHandler alone.
        return ((SkatingRenderState) Host.render(player)).rollerskates$isGrinding();
    }

    @Test
    void fabricStartRegistersTheSkatesAndTheTabOnce() throws Exception
    {
        // Started twice, one listener still gives just the starting speed from rest.
        Host.startFabric();
        assertEquals(0.22D, tick(skater(0.0D), 0.0D).x, EPSILON);
        List<Item> tiers = ModItems.MAIN_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(ModItems.IRON_ROLLER_SKATES.get(), ModItems.GOLD_ROLLER_SKATES.get(), ModItems.DIAMOND_ROLLER_SKATES.get(), ModItems.NETHERITE_ROLLER_SKATES.get()), tiers);
        assertEquals(tiers.get(0), ModItems.MAIN_TAB.get().getIconItem().getItem());
        assertEquals(List.of("195 false", "91 false", "429 false", "481 true"), tiers.stream().map(skates -> skates.properties.durability + " " + skates.properties.fireResistant).toList());
        assertTrue(tiers.stream().allMatch(skates -> skates.properties.slot == EquipmentSlot.FEET && ModItems.isRollerSkates(new ItemStack(skates))));
    }

    @Test
    void neoForgeStartRegistersOnTheModBus() throws Exception
    {
        // A fresh bus is used each time, so only listeners added by this start can answer the
        // posted RegisterEvent.
        RegisterEvent event = Host.startNeoForge(BusBuilder.builder().build());
        assertEquals(4, event.getEntries(Registries.ITEM).size());
        assertEquals(ModItems.MAIN_TAB.get(), event.getEntries(Registries.CREATIVE_MODE_TAB).get("rollerskates:main"));
    }

    @Test
    void railSkating() throws Exception
    {
        ServerPlayer player = skater(0.3D);
        player.fallDistance = 4.0D;
        // Acceleration, a flat rail's grip, and the pull of 0.32 * 0.18 towards the lane right of travel.
        Vec3 motion = tick(player, 0.0D);
        // 0.3 plus 0.045 of acceleration gives 0.345, still under the 0.55 cap checked below.
        assertEquals(0.345D, motion.x, EPSILON);
        assertEquals(-0.08D, motion.y, EPSILON);
        assertEquals(0.0576D, motion.z, EPSILON);
        // Riding the rail clears the 4 blocks of fall distance set above.
        assertEquals(0.0D, player.fallDistance);
        // 0.54 + 0.045 = 0.585, which is capped to 0.55.
        assertEquals(0.55D, tick(skater(0.54D), 0.0D).x, EPSILON);
        // A powered rail gives 0.12 more than the unpowered 0.345.
        assertEquals(0.465D, tick(skater(RailShape.EAST_WEST, true, 0.3D), 0.0D).x, EPSILON);
        motion = tick(skater(RailShape.ASCENDING_EAST, false, 0.3D), 0.0D);
        // On a rail ascending east, the motion is turned up the slope, with equal rise and run.
        assertEquals(motion.x, motion.y, EPSILON);
        player = skater(RailShape.SOUTH_WEST, false, 0.3D);
        // The skater enters a south-west curve near its west edge while moving east, so the tick
        // must turn the motion towards +z until z outgrows x.
        player.setPos(0.1D, 0.0D, 0.5D);
        motion = tick(player, 0.0D);
        assertTrue(motion.z > motion.x);
        player = skater(0.4D);
        player.shiftKeyDown = true;
        // Sneaking at 0.4 gives 0.26, which is 0.14 less.
        assertEquals(0.26D, tick(player, 0.0D).x, EPSILON);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // Without skates, the tick leaves the 0.26 untouched, with neither braking nor
        // acceleration.
        assertEquals(0.26D, tick(player, 0.0D).x, EPSILON);
    }

    @Test
    void jumpKeepsRailSpeedButSteppingOffDropsIt() throws Exception
    {
        ServerPlayer jumper = skater(0.3D);
        ServerPlayer stepper = skater(0.3D);
        for (ServerPlayer player : List.of(jumper, stepper))
        {
            // One rail tick brings both players to 0.345. Motion is then zeroed and the player put
            // in the air, so a later 0.345 can only come from speed kept across ticks.
            tick(player, 0.0D);
            player.setDeltaMovement(Vec3.ZERO);
            player.onGround = false;
            player.lastClientInput = new Input(true);
        }
        assertEquals(0.345D, tick(jumper, 0.42D).x, EPSILON);
        // The same input, but sinking at -0.1 as on stepping off, loses the speed.
        assertEquals(0.0D, tick(stepper, -0.1D).x, EPSILON);
        jumper.lastClientInput = new Input(false);
        // Once the jump has restored the speed, the way down at -0.2 keeps it, even with the key
        // released.
        assertEquals(0.345D, tick(jumper, -0.2D).x, EPSILON);
    }

    @Test
    void grindingSkaterTakesTheSkatingPose() throws Exception
    {
        ServerPlayer player = skater(0.0D);
        assertTrue(grinding(player));
        AvatarRenderState state = Host.render(player);
        // Compare this with the -1.9 the model gives when fall-flying below.
        assertEquals(-2.8F, Host.pose(state).rightLeg.x);
        assertEquals(0.08F, Host.pose(state).body.xRot);
        // A held item keeps vanilla's arm, crouching drops the lean, fall-flying keeps vanilla's pose.
        state.rightArmPose = PlayerModel.ArmPose.ITEM;
        state.isCrouching = true;
        assertEquals(-0.31F, Host.pose(state).rightArm.xRot);
        assertEquals(0.5F, Host.pose(state).body.xRot);
        state.isFallFlying = true;
        assertEquals(-1.9F, Host.pose(state).rightLeg.x);
        player.setPos(5.5D, 0.0D, 5.5D);
        // There is no rail under block (5, 5), so wearing skates alone does not mark a grind.
        assertFalse(grinding(player));
        player.setPos(0.5D, 0.0D, 0.5D);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertFalse(grinding(player));
    }
}
