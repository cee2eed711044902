// Stand-in for NeoForge's ConfigurationScreen: one line a setting of the mod's registered configs,
// its name from the mod's English language file and its current value.
package net.neoforged.neoforge.client.gui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {

    private final ModContainer mod;

    /**
     * The parent is dropped here, whereas NeoForge's screen keeps it to return to on close.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) { this.mod = mod; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        JsonObject names = readLanguage();
        int y = 20;
        for (ModConfigSpec spec : mod.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : spec.values) {
                // A key missing from the language file shows as itself.
                String key = value.getTranslationKey();
                String name = names.has(key) ? names.get(key).getAsString() : key;
                graphics.drawString(Minecraft.getInstance().font, name + ": " + value.get(), 20, y, 0xFFFFFFFF, true);
                y += 12;
            }
        }
    }

    private JsonObject readLanguage() {
        // Reads en_us alone, whatever language is selected, whereas the game uses the current
        // language.
        InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + mod.getModId() + "/lang/en_us.json");
        if (in == null) return new JsonObject();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
