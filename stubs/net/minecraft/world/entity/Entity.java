// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity
{
    public boolean onGround;
    public boolean shiftKeyDown;
    public boolean passenger;
    public double fallDistance;
    public int tickCount;
    public Level level;
    public Vec3 lookAngle = Vec3.ZERO;

    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Level level()
    {
        return level;
    }

    public void setPos(double x, double y, double z)
    {
        position = new Vec3(x, y, z);
    }

    public double getX()
    {
        return position.x;
    }

    public double getY()
    {
        return position.y;
    }

    public double getZ()
    {
        return position.z;
    }

    public Vec3 getDeltaMovement()
    {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement)
    {
        this.deltaMovement = deltaMovement;
    }

    /**
     * This is a plain field here; Minecraft's getLookAngle derives the vector from pitch and yaw.
     */
    public Vec3 getLookAngle()
    {
        return lookAngle;
    }

    public boolean onGround()
    {
        return onGround;
    }

    public boolean isShiftKeyDown()
    {
        return shiftKeyDown;
    }

    public boolean isPassenger()
    {
        return passenger;
    }

    public void resetFallDistance()
    {
        fallDistance = 0.0D;
    }
}
