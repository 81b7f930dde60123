// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public final class Vec3
{
    public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);

    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other)
    {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 scale(double factor)
    {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public double dot(Vec3 other)
    {
        return x * other.x + y * other.y + z * other.z;
    }

    public double lengthSqr()
    {
        return dot(this);
    }

    public Vec3 normalize()
    {
        double length = Math.sqrt(lengthSqr());
        return length < 1.0E-5D ? ZERO : scale(1.0D / length);
    }
}
