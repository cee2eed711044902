/*
 * With HUD mode AUTO and colorfulhearts marked as loaded in the stub ModList, posts three layers
 * and checks that none is canceled. These are the vanilla health layer, the vanilla armor layer
 * and another mod's health bar, so every layer is left to the external HUD mod.
 */
package com.caltevan.client;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.caltevan.client.config.AegisConfig;

import java.io.OutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import org.junit.jupiter.api.Test;

/**
 * In a JVM of its own (surefire's reuseForks=false), since the external HUD lookup is cached.
 */
class AutoModeTest {

    @Test
    void autoModeYieldsEveryLayerToALoadedExternalHudMod() {
        ModList.get().loadedIds.add("colorfulhearts");
        AegisConfig.HUD_MODE.set(AegisConfig.HudMode.AUTO);
        // A survival player is set so the vanilla layers would otherwise be replaced, which leaves
        // AUTO as the only reason they pass.
        Minecraft.getInstance().player = new Player();
        Minecraft.getInstance().gameMode = Minecraft.GameMode.SURVIVAL;
        IEventBus bus = BusBuilder.builder().build();
        bus.register(AegisClientEvents.class);
        // Output is discarded, since only cancellation is checked.
        GuiGraphics graphics = new GuiGraphics(new PrintStream(OutputStream.nullOutputStream()));
        for (ResourceLocation layer : new ResourceLocation[] {VanillaGuiLayers.PLAYER_HEALTH,
                VanillaGuiLayers.ARMOR_LEVEL, ResourceLocation.fromNamespaceAndPath("othermod", "health_bar")}) {
            assertFalse(bus.post(new RenderGuiLayerEvent.Pre(layer, graphics)).isCanceled(), layer.toString());
        }
    }
}
