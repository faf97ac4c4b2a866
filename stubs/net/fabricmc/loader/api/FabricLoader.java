// Stand-in for Fabric Loader's FabricLoader: the config folder, and the mods' "main" entrypoints run once.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private boolean initialized;

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The config folder under the working directory (the run folder), created when missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("config").toAbsolutePath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls every "main" entrypoint named by a fabric.mod.json on the class path, once per run. */
    public synchronized void runMainEntrypoints() {
        if (initialized) return;
        initialized = true;
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has("main")) continue;
                    // Each entry must be a class-name string here; Fabric Loader also accepts
                    // adapter objects and field or method references.
                    for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                        ((ModInitializer) Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance()).onInitialize();
                    }
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("A mod failed to initialise", e);
        }
    }
}
