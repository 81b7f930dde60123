/*
 * Adds a step at the end of the avatar renderer's render-state extraction. The step stores on the
 * state whether the avatar is grinding a rail on roller skates, so code that only sees the state
 * can read it.
 */
package net.telroren.rollerskates.mixin.client;

import net.telroren.rollerskates.client.SkatingRenderState;
import net.telroren.rollerskates.content.ModItems;
import net.telroren.rollerskates.content.RailSkatingHandler;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EquipmentSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin
{
    // Set on every extraction, as render states are reused between frames.
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V", at = @At("TAIL"))
    private void rollerskates$markGrinding(Avatar avatar, AvatarRenderState state, float partialTick, CallbackInfo callback)
    {
        // The cast needs AvatarRenderState to implement SkatingRenderState at run time, or it
        // throws ClassCastException. The skates check runs first, so RailSkatingHandler is only
        // asked about avatars wearing skates.
        boolean grinding = ModItems.isRollerSkates(avatar.getItemBySlot(EquipmentSlot.FEET)) && RailSkatingHandler.isGrinding(avatar);
        ((SkatingRenderState) state).rollerskates$setGrinding(grinding);
    }
}
