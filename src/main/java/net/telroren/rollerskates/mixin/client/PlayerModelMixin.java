/*
 * At the tail of the player model's animation setup, overrides legs, empty arms and body into a
 * skating stance whenever the render state's grinding flag is set, relying on that flag being
 * mixed into the state.
 */
package net.telroren.rollerskates.mixin.client;

import net.telroren.rollerskates.client.SkatingRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin
{
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
    private void rollerskates$applySkatingPose(AvatarRenderState state, CallbackInfo callback)
    {
        // Flying, swimming (any swim amount above zero) and riding players keep their usual pose.
        if (!((SkatingRenderState) state).rollerskates$isGrinding() || state.isFallFlying || state.swimAmount > 0.0F || state.isPassenger)
        {
            return;
        }

        PlayerModel model = (PlayerModel) (Object) this;

        // Walk speed times four, capped at one: speed 0.1 gives 0.4, so glide swings within ±0.036
        // radians; a still player gets zero glide.
        float movement = Math.min(1.0F, state.walkAnimationSpeed * 4.0F);
        float glide = (float) Math.sin(state.ageInTicks * 0.24F) * 0.09F * movement;

        model.rightLeg.x = -2.8F;
        model.leftLeg.x = 2.8F;

        model.rightLeg.xRot = -0.08F + glide;
        model.leftLeg.xRot = -0.08F - glide;
        model.rightLeg.yRot = -0.10F;
        model.leftLeg.yRot = 0.10F;
        model.rightLeg.zRot = 0.04F;
        model.leftLeg.zRot = -0.04F;

        // Only empty hands are posed, so arm poses for held items stay as set earlier.
        if (state.rightArmPose == HumanoidModel.ArmPose.EMPTY)
        {
            model.rightArm.xRot = -0.22F - glide * 0.5F;
            model.rightArm.zRot = 0.20F;
        }

        if (state.leftArmPose == HumanoidModel.ArmPose.EMPTY)
        {
            model.leftArm.xRot = -0.22F + glide * 0.5F;
            model.leftArm.zRot = -0.20F;
        }

        // When crouching, the body tilt already set is left alone.
        if (!state.isCrouching)
        {
            model.body.xRot = 0.08F;
        }
    }
}
