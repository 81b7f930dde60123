// Stand-in for the loader's Mixin service: hands Mixin the class bytes on the class path.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class HostMixinService extends MixinServiceAbstract implements IClassBytecodeProvider
{
    public String getName()
    {
        return "Host";
    }

    public boolean isValid()
    {
        return true;
    }

    public MixinEnvironment.Phase getInitialPhase()
    {
        return MixinEnvironment.Phase.DEFAULT;
    }

    public IClassProvider getClassProvider()
    {
        return null;
    }

    public IClassBytecodeProvider getBytecodeProvider()
    {
        return this;
    }

    public ITransformerProvider getTransformerProvider()
    {
        return null;
    }

    public IClassTracker getClassTracker()
    {
        return null;
    }

    public IMixinAuditTrail getAuditTrail()
    {
        return null;
    }

    public Collection<String> getPlatformAgents()
    {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer()
    {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name)
    {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    public ClassNode getClassNode(String name) throws IOException
    {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException
    {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored, and the bytes always come untransformed from the system class
     * path, whereas loaders' services run their transformers when it is true.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException
    {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, readerFlags);
        return node;
    }

    public IMixinTransformer createTransformer()
    {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }
}
