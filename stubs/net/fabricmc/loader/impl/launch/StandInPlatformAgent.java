// Stand-in for Fabric Loader's Mixin platform agent: tells Mixin this is a dedicated server.
package net.fabricmc.loader.impl.launch;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;

public class StandInPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override public void init() {}
    /**
     * This stub always reports the server side, whereas Fabric Loader reports the side it was
     * launched on.
     */
    @Override public String getSideName() { return MixinEnvironment.Side.SERVER.name(); }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
}
