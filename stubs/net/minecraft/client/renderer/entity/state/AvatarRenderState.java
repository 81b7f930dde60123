// Stand-in for Minecraft's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.model.HumanoidModel;

public class AvatarRenderState
{
    public float ageInTicks;
    public float walkAnimationSpeed;
    public float swimAmount;
    public boolean isFallFlying;
    public boolean isPassenger;
    public boolean isCrouching;
    public HumanoidModel.ArmPose rightArmPose = HumanoidModel.ArmPose.EMPTY;
    public HumanoidModel.ArmPose leftArmPose = HumanoidModel.ArmPose.EMPTY;
}
