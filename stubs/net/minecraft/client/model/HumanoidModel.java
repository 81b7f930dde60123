// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class HumanoidModel
{
    public final ModelPart body = new ModelPart();
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();
    public final ModelPart rightLeg = new ModelPart();
    public final ModelPart leftLeg = new ModelPart();

    /**
     * Walking, age and swimming are ignored; Minecraft's model animates the limbs from them.
     */
    public void setupAnim(AvatarRenderState state)
    {
        rightLeg.x = -1.9F;
        leftLeg.x = 1.9F;
        rightArm.xRot = state.rightArmPose == ArmPose.EMPTY ? 0.0F : -0.31F;
        leftArm.xRot = state.leftArmPose == ArmPose.EMPTY ? 0.0F : -0.31F;
        body.xRot = state.isCrouching ? 0.5F : 0.0F;
    }

    public enum ArmPose
    {
        EMPTY,
        ITEM
    }
}
