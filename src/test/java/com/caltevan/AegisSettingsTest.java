/*
 * Drives the client settings through the stubbed loader: each test deletes the file, builds
 * AegisVitals with a new ModContainer and then reads one of three things. These are the written
 * TOML, the values AegisConfig returns, or the lines the config screen prints. The checks cover
 * defaults on first load, edited values read back, wrong types or unknown enum names reading as
 * defaults, and settings listed by their language-file names in declaration order.
 */
package com.caltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevan.client.config.AegisConfig;
import com.caltevan.client.config.AegisConfig.HudMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Surefire runs in target/, so the settings file is target/config/caltevan-client.toml.
 */
class AegisSettingsTest {

    /**
     * Relative to the working directory, the same config/<modid>-client.toml path that the stub
     * ModContainer builds for a CLIENT config.
     */
    static final Path FILE = Path.of("config", "caltevan-client.toml");

    @BeforeEach
    void removeFile() throws IOException {
        // The file outlives each test, so without this deletion a value written earlier would be
        // loaded in place of the defaults.
        Files.deleteIfExists(FILE);
    }

    @Test
    void firstLoadWritesEverySettingAtItsDefault() throws IOException {
        new AegisVitals(new ModContainer(AegisVitals.MOD_ID));
        List<String> lines = Files.readAllLines(FILE).stream().map(String::strip).toList();
        assertEquals("[general]", lines.get(0));
        assertTrue(lines.containsAll(List.of("#AUTO: Yields to external HUD mods if present", "hudMode = \"AEGIS_PRIORITY\"",
                "showNumericHealth = true", "showNumericArmor = true", "colorSyncNumericText = true",
                "showArmorToughness = true", "enableTieredArmor = true")), lines.toString());
    }

    @Test
    void editedFileIsReadBackAndMisfitsReadAsDefaults() throws IOException {
        Files.createDirectories(FILE.getParent());
        // The integer 3 is not a Boolean, so BooleanValue.fit rejects it and SHOW_NUMERIC_HEALTH
        // reads its default true; the absent enableTieredArmor is added at its default when the
        // file is saved back.
        Files.writeString(FILE, "[general]\nhudMode = \"DISABLED\"\nshowNumericArmor = false\nshowNumericHealth = 3\n");
        new AegisVitals(new ModContainer(AegisVitals.MOD_ID));
        assertEquals(HudMode.DISABLED, AegisConfig.HUD_MODE.get());
        assertFalse(AegisConfig.SHOW_NUMERIC_ARMOR.get());
        assertTrue(AegisConfig.SHOW_NUMERIC_HEALTH.get());
        assertTrue(Files.readString(FILE).contains("enableTieredArmor = true"));

        // DISABLD matches no constant name in EnumValue.fit, so HUD_MODE falls back to
        // AEGIS_PRIORITY.
        Files.writeString(FILE, "[general]\nhudMode = \"DISABLD\"\n");
        new AegisVitals(new ModContainer(AegisVitals.MOD_ID));
        assertEquals(HudMode.AEGIS_PRIORITY, AegisConfig.HUD_MODE.get());
    }

    @Test
    void configScreenListsTheSettingsByName() {
        ModContainer container = new ModContainer(AegisVitals.MOD_ID);
        new AegisVitals(container);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null).render(new GuiGraphics(new PrintStream(out)), 0, 0, 0.0F);
        // Each line begins with text and a quote, six characters, so the name runs from index 6 up
        // to the first colon.
        List<String> names = out.toString().lines().map(l -> l.substring(6, l.indexOf(':'))).toList();
        assertEquals(List.of("HUD Mode", "Show Numeric Health", "Show Numeric Armor", "Tier-Colored Numbers",
                "Show Armor Toughness", "Tiered Armor Row"), names);
        assertTrue(out.toString().startsWith("text \"HUD Mode: AEGIS_PRIORITY\""));
    }
}
