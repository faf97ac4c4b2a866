// Stand-in for Fabric Loader's class loader: the JVM's system class loader, passing each class through Mixin.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Defines every class itself from the parent's bytes, transformed by Mixin; the JDK, Mixin, ASM, Guava,
 * Gson and this package are left to the parent. Mixin boots on the first class defined, with the mixin
 * configs named by every fabric.mod.json on the class path.
 */
public class MixinClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "net.fabricmc.loader.impl.launch."};
    private static MixinClassLoader instance;
    private boolean booted;

    static {
        ClassLoader.registerAsParallelCapable();
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    static MixinClassLoader get() { return instance; }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || url.getProtocol().equals("jrt") || isParentPackage(name)) return super.loadClass(name, resolve);
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                boot();
                bytes = StandInMixinService.transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isParentPackage(String name) {
        for (String p : PARENT_PACKAGES) if (name.startsWith(p)) return true;
        return false;
    }

    /** Raw bytes of a class as the parent sees them, for Mixin's bytecode provider. */
    byte[] rawBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new IOException("No class bytes for " + name);
            return in.readAllBytes();
        }
    }

    private void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        try {
            Enumeration<URL> mods = getParent().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStreamReader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                    // Each mixins entry must be a plain string here; Fabric Loader also accepts
                    // objects with a config and an environment.
                    if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("Mixin failed to start", e);
        }
    }
}
