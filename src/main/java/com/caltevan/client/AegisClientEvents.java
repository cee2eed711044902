/*
 * Runs before each HUD layer draws and decides whether vanilla, another mod or the tiered overlay
 * paints health and armor. DISABLED mode, and AUTO mode when an external HUD mod is present, leave
 * every layer alone. AEGIS_PRIORITY also cancels non-vanilla layers that look like health or
 * armor. The vanilla health layer is replaced by tiered hearts, and the vanilla armor layer is
 * replaced only when tiered armor is enabled.
 */
package com.caltevan.client;

import com.caltevan.AegisVitals;
import com.caltevan.client.config.AegisConfig;
import com.caltevan.client.gui.AegisVitalsOverlay;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = AegisVitals.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class AegisClientEvents {

    private AegisClientEvents() {}

    /**
     * HIGHEST priority with receiveCanceled means this handler runs first and still sees layers
     * that another listener already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onRenderGuiLayerPre(RenderGuiLayerEvent.Pre event) {
        AegisConfig.HudMode mode = AegisConfig.HUD_MODE.get();
        if (mode == AegisConfig.HudMode.DISABLED) return;

        if (mode == AegisConfig.HudMode.AUTO && AegisConfig.isExternalHealthHudLoaded()) {
            return; // Yield to external health HUD mods
        }

        ResourceLocation layer = event.getName();

        if (mode == AegisConfig.HudMode.AEGIS_PRIORITY && isForeignHealthOrArmorLayer(layer)) {
            event.setCanceled(true);
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gameMode == null) return;

        if (VanillaGuiLayers.PLAYER_HEALTH.equals(layer)) {
            // The vanilla hearts are cancelled even when canHurtPlayer is false, so no health row
            // is drawn at all in that case.
            event.setCanceled(true);
            if (mc.gameMode.canHurtPlayer()) {
                AegisVitalsOverlay.renderTieredHearts(event.getGuiGraphics(), mc, mc.player);
            }
        } else if (VanillaGuiLayers.ARMOR_LEVEL.equals(layer)) {
            if (AegisConfig.ENABLE_TIERED_ARMOR.get()) {
                event.setCanceled(true);
                if (mc.gameMode.canHurtPlayer()) {
                    AegisVitalsOverlay.renderTieredArmor(event.getGuiGraphics(), mc, mc.player);
                }
            }
        }
    }

    /**
     * A layer counts as foreign only if its namespace is neither vanilla nor this mod, its path
     * has no food or mount words, and the path mentions health, heart, armor, armour or
     * absorption. For example, "othermod:mount_health" returns false.
     */
    private static boolean isForeignHealthOrArmorLayer(ResourceLocation layer) {
        String ns = layer.getNamespace();
        if (ns.equals("minecraft") || ns.equals(AegisVitals.MOD_ID)) return false;

        String path = layer.getPath().toLowerCase(Locale.ROOT);
        if (path.contains("food") || path.contains("hunger") || path.contains("saturation") ||
            path.contains("mount") || path.contains("vehicle")) {
            return false;
        }
        return path.contains("health") || path.contains("heart") || path.contains("armor") ||
               path.contains("armour") || path.contains("absorption");
    }
}
