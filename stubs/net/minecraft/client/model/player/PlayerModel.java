// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel extends HumanoidModel
{
    // Its own method, for mixins to inject into.
    public void setupAnim(AvatarRenderState state)
    {
        super.setupAnim(state);
    }
}
