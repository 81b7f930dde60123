// Stand-in for LaunchWrapper's LaunchClassLoader: the system class loader, passing our classes through Mixin.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import host.mixin.HostMixinService;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class LaunchClassLoader extends ClassLoader
{
    private IMixinTransformer transformer;

    public LaunchClassLoader(ClassLoader parent)
    {
        super(parent);
        // Sets Launch.classLoader itself, whereas in LaunchWrapper the Launch class creates and
        // assigns the loader.
        Launch.classLoader = this;
    }

    /**
     * LaunchWrapper's loader applies all registered class transformers in findClass; this one
     * applies only Mixin's, and only to classes from directories.
     */
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        synchronized (getClassLoadingLock(name))
        {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null)
            {
                return loaded;
            }
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            // The project's classes are in directories; jars (Mixin, JUnit) stay with the parent.
            if (url == null || !url.getProtocol().equals("file"))
            {
                return super.loadClass(name, resolve);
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
