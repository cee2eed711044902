/*
 * Client-only mod entry point. On construction it registers the client config spec, offers the
 * generic configuration screen as the mod's settings UI, and logs one line.
 */
package com.caltevan;

import com.caltevan.client.config.AegisConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(value = AegisVitals.MOD_ID, dist = Dist.CLIENT)
public class AegisVitals {

    public static final String MOD_ID = "caltevan";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public AegisVitals(ModContainer modContainer) {
        // Registering the spec as CLIENT backs the mode and toggle values that the HUD handlers
        // read while rendering.
        modContainer.registerConfig(ModConfig.Type.CLIENT, AegisConfig.SPEC);
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        LOGGER.info("Aegis Vitals initialized - single-row tiered health & armor.");
    }
}
