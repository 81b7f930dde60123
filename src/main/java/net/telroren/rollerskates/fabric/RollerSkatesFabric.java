/*
 * The Fabric loader calls onInitialize at startup, which delegates all setup to RollerSkates.init.
 */
package net.telroren.rollerskates.fabric;

import net.fabricmc.api.ModInitializer;
import net.telroren.rollerskates.RollerSkates;

public final class RollerSkatesFabric implements ModInitializer {

    @Override
    public void onInitialize()
    {
        RollerSkates.init();
    }
}
