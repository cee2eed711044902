// Stand-in for NeoForge's ModList: the ids of the loaded mods, which the host fills.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {

    private static final ModList INSTANCE = new ModList();

    public final Set<String> loadedIds = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loadedIds.contains(modId); }
}
