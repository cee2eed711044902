// Stand-in for NeoForge's ModContainer: one loaded mod, with the configs and extension points it
// registers.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    public Collection<ModConfigSpec> getConfigs() { return configs.values(); }

    /**
     * Reads config/<modid>-<type>.toml under the working directory, then writes it back with each
     * missing value at its default.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path path = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance())
                .preserveInsertionOrder().sync().build();
        // Loads the file during registration, whereas NeoForge loads client configs later in mod
        // loading.
        file.load();
        spec.acceptConfig(file);
        file.save();
        configs.put(type, spec);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
