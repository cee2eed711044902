/*
 * Builds the client config spec under one "general" section and exposes each value as a static
 * handle that the HUD code reads every frame. Static initializers run top to bottom, so the push
 * block runs before the defines, the pop block runs after them, and SPEC is built last. It also
 * works out once, on first query, whether any mod id from a fixed list is loaded, and caches the
 * answer.
 */
package com.caltevan.client.config;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class AegisConfig {

    private AegisConfig() {}

    public enum HudMode {
        AEGIS_PRIORITY,
        AUTO,
        DISABLED
    }

    /**
     * Prefix for translation keys; each entry's key is this prefix plus its config name.
     */
    private static final String KEY = "caltevan.configuration.";
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static {
        BUILDER.push("general");
    }

    /**
     * With the default AEGIS_PRIORITY, other mods' health and armor layers are cancelled until the
     * user changes the mode.
     */
    public static final ModConfigSpec.EnumValue<HudMode> HUD_MODE = BUILDER
            .comment("AEGIS_PRIORITY: Aegis is the primary HUD and suppresses other health/armor HUD mods\n" +
                     "AUTO: Yields to external HUD mods if present\n" +
                     "DISABLED: Disables Aegis completely (vanilla HUD)")
            .translation(KEY + "hudMode")
            .defineEnum("hudMode", HudMode.AEGIS_PRIORITY);

    public static final ModConfigSpec.BooleanValue SHOW_NUMERIC_HEALTH = BUILDER
            .comment("Show the numeric health value left of the hearts")
            .translation(KEY + "showNumericHealth")
            .define("showNumericHealth", true);

    public static final ModConfigSpec.BooleanValue SHOW_NUMERIC_ARMOR = BUILDER
            .comment("Show the numeric armor value left of the armor icons")
            .translation(KEY + "showNumericArmor")
            .define("showNumericArmor", true);

    public static final ModConfigSpec.BooleanValue COLOR_SYNC_NUMERIC_TEXT = BUILDER
            .comment("Tint the numeric text with the current tier's color")
            .translation(KEY + "colorSyncNumericText")
            .define("colorSyncNumericText", true);

    public static final ModConfigSpec.BooleanValue SHOW_ARMOR_TOUGHNESS = BUILDER
            .comment("Show armor toughness next to the armor value")
            .translation(KEY + "showArmorToughness")
            .define("showArmorToughness", true);

    public static final ModConfigSpec.BooleanValue ENABLE_TIERED_ARMOR = BUILDER
            .comment("Render single-row tiered armor instead of the vanilla armor bar")
            .translation(KEY + "enableTieredArmor")
            .define("enableTieredArmor", true);

    static {
        BUILDER.pop();
    }

    /**
     * Kept below the pop block so that every define and the section close are already applied when
     * the spec is built.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private static final String[] EXTERNAL_HUD_MODS = {
            "overflowingbars",
            "colorfulhearts",
            "classicbar",
            "healthoverlay",
            "tieredhearts"
    };

    /**
     * Null means not yet computed; after the first call the answer is fixed, so the list is
     * scanned at most once.
     */
    private static Boolean externalLoaded;

    public static boolean isExternalHealthHudLoaded() {
        if (externalLoaded == null) {
            boolean found = false;
            for (String id : EXTERNAL_HUD_MODS) {
                // One loaded id is enough to make the HUD yield.
                if (ModList.get().isLoaded(id)) { found = true; break; }
            }
            externalLoaded = found;
        }
        return externalLoaded;
    }
}
