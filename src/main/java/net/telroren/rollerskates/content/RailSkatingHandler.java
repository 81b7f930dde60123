/*
 * Moves a skating player along rails on each server tick. tick does nothing, and drops the stored
 * state, for spectators, passengers, gliders, fliers and players without skates on their feet;
 * otherwise it carries stored horizontal speed through a jump, brakes while sneaking, or drives
 * the player along the rail's direction with a sideways lane nudge. JUMP_MOMENTUM is the state
 * shared across ticks: rail ticks store the last horizontal motion and airborne ticks reuse it.
 * setMovement is the single place that writes velocity and flags it for syncing. isGrinding reuses
 * the same rail lookup for any entity.
 */
package net.telroren.rollerskates.content;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.PoweredRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;

public final class RailSkatingHandler
{
    /**
     * Share of horizontal speed kept on each sneaking tick, e.g. 0.4 drops to 0.26, then to about
     * 0.169.
     */
    private static final double BRAKE_FACTOR = 0.65D;
    /**
     * Added on top of the skate's own acceleration, only while the powered rail's POWERED state is
     * true.
     */
    private static final double POWERED_RAIL_ACCELERATION = 0.12D;
    private static final double CENTERING_STRENGTH = 0.18D;
    private static final double MAX_CENTERING_SPEED = 0.08D;
    private static final double SIDE_RAIL_OFFSET = 0.32D;
    /**
     * Replaces the vertical speed on flat rails, pressing the player down onto the track.
     */
    private static final double FLAT_RAIL_GRIP = -0.08D;
    /**
     * A missing entry means no stored speed; weak keys let entries go once a player object is no
     * longer referenced elsewhere.
     */
    private static final Map<ServerPlayer, JumpMomentum> JUMP_MOMENTUM = new WeakHashMap<>();

    private RailSkatingHandler()
    {
    }

    public static void tick(ServerPlayer player)
    {
        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);
        // Any of these cases clears stored momentum, so a later jump does not pick up old rail
        // speed.
        if (player.isSpectator() || player.isPassenger() || player.isFallFlying() || player.getAbilities().flying || !(feet.getItem() instanceof RollerSkatesItem skates))
        {
            JUMP_MOMENTUM.remove(player);
            return;
        }

        RailContext rail = findRail(player);
        JumpMomentum momentum = JUMP_MOMENTUM.get(player);
        // Once an entry is airborne the jump keeps being carried even after the jump key is
        // released.
        boolean continuingJump = momentum != null && momentum.airborne();
        // This check comes before the rail check, so held momentum carries on while the player is
        // in the air away from any rail.
        if (!player.onGround() && (player.getLastClientInput().jump() || continuingJump))
        {
            preserveJumpMomentum(player);
            return;
        }

        // Reached on the ground, or when in the air without a held or carried jump; away from a
        // rail the stored speed is dropped.
        if (rail == null)
        {
            JUMP_MOMENTUM.remove(player);
            return;
        }

        Vec3 motion = player.getDeltaMovement();
        // Braking skips rail steering and keeps the vertical speed, but still stores the slowed
        // motion for a following jump.
        if (player.isShiftKeyDown())
        {
            Vec3 brakingMotion = new Vec3(motion.x * BRAKE_FACTOR, motion.y, motion.z * BRAKE_FACTOR);
            setMovement(player, brakingMotion);
            rememberRailMomentum(player, brakingMotion);
            return;
        }

        Vec3 railDirection = directionFor(player, rail, motion);
        RollerSkatesItem.SkateStats stats = skates.skateStats();
        double acceleration = stats.acceleration() + (rail.powered() ? POWERED_RAIL_ACCELERATION : 0.0D);
        // Only the part of the motion along the rail counts; the sign is dropped because
        // directionFor has already picked the way.
        double currentRailSpeed = Math.abs(motion.dot(railDirection));
        // Current speed plus acceleration, raised to at least the starting speed and capped at the
        // maximum; with start 0.2, acceleration 0.05 and maximum 0.5, rest gives 0.2 and 0.48
        // gives 0.5.
        double speed = Math.min(stats.maximumSpeed(), Math.max(stats.startingSpeed(), currentRailSpeed + acceleration));

        Vec3 skatingMotion = railDirection.scale(speed);
        skatingMotion = applyLaneCentering(player, rail, skatingMotion);
        // On slopes the tangent's own vertical part is kept, so the player climbs or descends with
        // the rail.
        double verticalMotion = rail.shape().isSlope() ? skatingMotion.y : FLAT_RAIL_GRIP;

        Vec3 finalMotion = new Vec3(skatingMotion.x, verticalMotion, skatingMotion.z);
        setMovement(player, finalMotion);
        rememberRailMomentum(player, finalMotion);
        // Rail travel clears fall distance, so a drop off the track only counts height from here.
        player.resetFallDistance();
    }

    /**
     * True on a rail at or under the feet while on the ground, or on a slope rail even when not on
     * the ground.
     */
    public static boolean isGrinding(Entity entity)
    {
        RailContext rail = findRail(entity);
        return rail != null && (entity.onGround() || rail.shape().isSlope());
    }

    private static void rememberRailMomentum(ServerPlayer player, Vec3 movement)
    {
        // Only horizontal motion is kept, marked not yet airborne until preserveJumpMomentum sees
        // upward movement.
        JUMP_MOMENTUM.put(player, new JumpMomentum(new Vec3(movement.x, 0.0D, movement.z), false));
    }

    // Keeps the horizontal rail speed while the player is in the air after jumping off a rail
    private static void preserveJumpMomentum(ServerPlayer player)
    {
        JumpMomentum momentum = JUMP_MOMENTUM.get(player);
        Vec3 motion = player.getDeltaMovement();
        // A rail entry is only taken into the air while moving upward, so rolling off an edge and
        // falling keeps no rail speed; once airborne it is reused until landing.
        if (momentum == null || (!momentum.airborne() && motion.y <= 0.0D))
        {
            JUMP_MOMENTUM.remove(player);
            return;
        }

        JUMP_MOMENTUM.put(player, new JumpMomentum(momentum.horizontalMotion(), true));
        // Stored horizontal speed overwrites the current one on each airborne tick, while the
        // vertical speed is left as it is.
        setMovement(player, new Vec3(momentum.horizontalMotion().x, motion.y, momentum.horizontalMotion().z));
    }

    private static void setMovement(ServerPlayer player, Vec3 movement)
    {
        player.setDeltaMovement(movement);
        // Flags the new velocity to be sent to the client.
        player.syncVelocity = true;
    }

    // Looks for a rail at the entity's feet, then in the block below
    private static RailContext findRail(Entity entity)
    {
        // The 0.1 lift keeps feet just below a block boundary in the rail's block, e.g. y 63.95
        // becomes 64.05 and lands in block 64 rather than 63.
        BlockPos feetPos = BlockPos.containing(entity.getX(), entity.getY() + 0.1D, entity.getZ());
        RailContext rail = railAt(entity, feetPos);
        return rail != null ? rail : railAt(entity, feetPos.below());
    }

    private static RailContext railAt(Entity entity, BlockPos pos)
    {
        BlockState state = entity.level().getBlockState(pos);
        if (state.getBlock() instanceof BaseRailBlock railBlock)
        {
            RailShape shape = state.getValue(railBlock.getShapeProperty());
            // Only powered rails read POWERED; every other rail block is reported as unpowered.
            boolean powered = state.getBlock() instanceof PoweredRailBlock && state.getValue(PoweredRailBlock.POWERED);
            return new RailContext(pos, shape, powered);
        }
        return null;
    }

    private static Vec3 directionFor(ServerPlayer player, RailContext rail, Vec3 motion)
    {
        // Straight and sloped shapes use a fixed unit tangent that oriented may flip; a slope
        // normalizes to about 0.707 on each axis, so at speed 0.5 the player moves about 0.354
        // across and 0.354 up or down. Curves aim at an exit through curveDirection.
        return switch (rail.shape())
        {
            case NORTH_SOUTH -> oriented(new Vec3(0.0D, 0.0D, 1.0D), motion, player.getLookAngle());
            case EAST_WEST -> oriented(new Vec3(1.0D, 0.0D, 0.0D), motion, player.getLookAngle());
            case ASCENDING_EAST -> oriented(new Vec3(1.0D, 1.0D, 0.0D).normalize(), motion, player.getLookAngle());
            case ASCENDING_WEST -> oriented(new Vec3(-1.0D, 1.0D, 0.0D).normalize(), motion, player.getLookAngle());
            case ASCENDING_NORTH -> oriented(new Vec3(0.0D, 1.0D, -1.0D).normalize(), motion, player.getLookAngle());
            case ASCENDING_SOUTH -> oriented(new Vec3(0.0D, 1.0D, 1.0D).normalize(), motion, player.getLookAngle());
            case SOUTH_EAST -> curveDirection(player, rail.pos(), motion, new Vec3(0.0D, 0.0D, 1.0D), new Vec3(1.0D, 0.0D, 0.0D));
            case SOUTH_WEST -> curveDirection(player, rail.pos(), motion, new Vec3(0.0D, 0.0D, 1.0D), new Vec3(-1.0D, 0.0D, 0.0D));
            case NORTH_WEST -> curveDirection(player, rail.pos(), motion, new Vec3(0.0D, 0.0D, -1.0D), new Vec3(-1.0D, 0.0D, 0.0D));
            case NORTH_EAST -> curveDirection(player, rail.pos(), motion, new Vec3(0.0D, 0.0D, -1.0D), new Vec3(1.0D, 0.0D, 0.0D));
        };
    }

    // Picks the tangent direction matching the current motion, or the look direction when nearly still
    private static Vec3 oriented(Vec3 tangent, Vec3 motion, Vec3 look)
    {
        // E.g. tangent (0,0,1) with motion z of -0.3 gives -0.3, so the tangent flips to (0,0,-1).
        double direction = tangent.dot(motion);
        // Near zero the player counts as still and the look direction decides; an exact zero keeps
        // the tangent as given.
        if (Math.abs(direction) < 0.0001D)
        {
            direction = tangent.dot(look);
        }

        return direction < 0.0D ? tangent.scale(-1.0D) : tangent;
    }

    // Steers towards whichever exit of the curved rail the player is heading for
    private static Vec3 curveDirection(ServerPlayer player, BlockPos railPos, Vec3 motion, Vec3 exitA, Vec3 exitB)
    {
        // The centre takes the player's own y, so the offset below is purely horizontal.
        Vec3 center = new Vec3(railPos.getX() + 0.5D, player.getY(), railPos.getZ() + 0.5D);
        Vec3 offset = new Vec3(player.getX() - center.x, 0.0D, player.getZ() - center.z);
        double offsetA = offset.dot(exitA);
        double offsetB = offset.dot(exitB);
        double motionA = motion.dot(exitA);
        double motionB = motion.dot(exitB);

        Vec3 targetExit;
        // If the player sits further toward exit A and moves away from it, they came in from A and
        // head for B; the next branch mirrors this. E.g. on SOUTH_EAST, offset (0,0,0.3) and
        // motion z -0.2 give offsetA 0.3, offsetB 0 and motionA -0.2, so the target is east.
        if (offsetA > offsetB && motionA < 0.0D)
        {
            targetExit = exitB;
        }
        else if (offsetB > offsetA && motionB < 0.0D)
        {
            targetExit = exitA;
        }
        else
        {
            // With no clear entry side, the exit the motion points at more strongly wins, and A
            // wins ties.
            targetExit = motionA >= motionB ? exitA : exitB;
        }

        // 0.55 puts the target just past the block edge at 0.5, so the aim points out of the
        // block.
        Vec3 target = center.add(targetExit.scale(0.55D));
        Vec3 towardTarget = new Vec3(target.x - player.getX(), 0.0D, target.z - player.getZ());
        // On the target itself the vector is near zero and cannot be normalized usefully, so the
        // bare exit direction is used.
        return towardTarget.lengthSqr() < 1.0E-5D ? targetExit : towardTarget.normalize();
    }

    // Nudges the player sideways towards a lane offset from the rail centre
    private static Vec3 applyLaneCentering(ServerPlayer player, RailContext rail, Vec3 motion)
    {
        Vec3 horizontalDirection = new Vec3(motion.x, 0.0D, motion.z).normalize();
        // The travel direction turned a quarter turn: moving (0,0,1) gives right (-1,0,0).
        Vec3 right = new Vec3(-horizontalDirection.z, 0.0D, horizontalDirection.x);
        Vec3 trackCenter = new Vec3(rail.pos().getX() + 0.5D, player.getY(), rail.pos().getZ() + 0.5D);
        Vec3 offsetFromCenter = new Vec3(player.getX() - trackCenter.x, 0.0D, player.getZ() - trackCenter.z);
        double currentLateralOffset = offsetFromCenter.dot(right);
        // The lane sits 0.32 to the right of travel. From the centre the correction is 0.32 × 0.18
        // = 0.0576. From 0.5 left of the centre, 0.82 × 0.18 = 0.1476 is capped to 0.08.
        double correction = clamp((SIDE_RAIL_OFFSET - currentLateralOffset) * CENTERING_STRENGTH);
        // The nudge is purely sideways, leaving the y part untouched.
        return motion.add(right.scale(correction));
    }

    private static double clamp(double value)
    {
        return Math.max(-MAX_CENTERING_SPEED, Math.min(MAX_CENTERING_SPEED, value));
    }

    /**
     * pos is the block where the rail was found, used as the centre for curves and lane centering.
     */
    private record RailContext(BlockPos pos, RailShape shape, boolean powered)
    {
    }

    /**
     * airborne is false when stored from a rail tick and true once a jump is carrying the speed.
     */
    private record JumpMomentum(Vec3 horizontalMotion, boolean airborne)
    {
    }
}
