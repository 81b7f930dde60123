/*
 * Mixes a grinding flag into each avatar render state so code can cast the state to the skating
 * interface to read or set it; the flag starts false.
 */
package net.telroren.rollerskates.mixin.client;

import net.telroren.rollerskates.client.SkatingRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public abstract class AvatarRenderStateMixin implements SkatingRenderState
{
    @Unique
    private boolean rollerskates$grinding;

    @Override
    public boolean rollerskates$isGrinding()
    {
        return rollerskates$grinding;
    }

    @Override
    public void rollerskates$setGrinding(boolean grinding)
    {
        rollerskates$grinding = grinding;
    }
}
