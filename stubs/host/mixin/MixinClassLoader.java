// Stand-in for the loader's part that applies mixins: as the JVM's system class loader, it passes the
// project's own classes through Mixin.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinClassLoader extends ClassLoader
{
    private IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent)
    {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        synchronized (getClassLoadingLock(name))
        {
            Class<?> loaded = findLoadedClass(name);
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            // The project's classes are in directories; jars (Mixin, JUnit) and this package stay with the parent.
            if (loaded != null || url == null || !url.getProtocol().equals("file") || name.startsWith("host.mixin."))
            {
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream())
            {
                // Started here, once the JVM has set this loader up.
                if (transformer == null)
                {
                    MixinBootstrap.init();
                    Mixins.addConfiguration("rollerskates.mixins.json");
                    MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
                    transformer = ((HostMixinService) MixinService.getService()).createTransformer();
                }
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            }
            catch (IOException e)
            {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
