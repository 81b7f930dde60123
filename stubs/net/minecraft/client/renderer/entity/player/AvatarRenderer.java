// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer<T extends Avatar>
{
    public void extractRenderState(T avatar, AvatarRenderState state, float partialTick)
    {
        state.ageInTicks = avatar.tickCount + partialTick;
        // Here this is horizontal motion, not Minecraft's walk animation speed.
        state.walkAnimationSpeed = (float) Math.hypot(avatar.getDeltaMovement().x, avatar.getDeltaMovement().z);
        state.isFallFlying = avatar.isFallFlying();
        state.isPassenger = avatar.isPassenger();
        state.isCrouching = avatar.isShiftKeyDown();
    }
}
