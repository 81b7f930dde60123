// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel extends HumanoidModel
{
    // The player model poses itself in its own method, which mods inject into.
    @Override
    public void setupAnim(AvatarRenderState state)
    {
        super.setupAnim(state);
    }
}
