// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer<T extends Avatar>
{
    public AvatarRenderState createRenderState()
    {
        return new AvatarRenderState();
    }

    public void extractRenderState(T avatar, AvatarRenderState state, float partialTick)
    {
        state.ageInTicks = avatar.tickCount + partialTick;
        state.walkAnimationSpeed = (float) avatar.getDeltaMovement().horizontalDistance();
        state.isFallFlying = avatar.isFallFlying();
        state.isPassenger = avatar.isPassenger();
        state.isCrouching = avatar.isShiftKeyDown();
    }
}
