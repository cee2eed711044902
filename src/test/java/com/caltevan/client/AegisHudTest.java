/*
 * Posts RenderGuiLayerEvent.Pre for named layers on a bus holding AegisClientEvents, then reads
 * back what the stub GuiGraphics printed. A canceled event means the layer's owner won't draw it,
 * and any printed lines are what the mod drew instead. setUp puts the shared Minecraft singleton
 * and the static config values back to a survival player and AEGIS_PRIORITY, since both outlive
 * each test. The tests trace heart and armor tiers, the number left of each row, the regeneration
 * lift and the tier colors.
 */
package com.caltevan.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltevan.client.config.AegisConfig;
import com.caltevan.client.config.AegisConfig.HudMode;
import com.caltevan.client.gui.AegisVitalsOverlay;
import com.caltevan.client.gui.AegisVitalsOverlay.ColorRGB;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AegisHudTest {

    /**
     * ARGB tints in the form the stub prints them: heart tiers 0 and 1 are RED and ORANGE, and
     * armor tiers 0 and 1 are STEEL and GOLD.
     */
    static final String RED = "ffff2222", ORANGE = "ffff7800", STEEL = "ffd2d7e1", GOLD = "ffffd700";

    final IEventBus bus = BusBuilder.builder().build();
    final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    final Minecraft mc = Minecraft.getInstance();
    final Player player = new Player();

    @BeforeEach
    void setUp() {
        bus.register(AegisClientEvents.class);
        AegisConfig.HUD_MODE.set(HudMode.AEGIS_PRIORITY);
        AegisConfig.COLOR_SYNC_NUMERIC_TEXT.set(true);
        AegisConfig.ENABLE_TIERED_ARMOR.set(true);
        mc.player = player;
        mc.gameMode = Minecraft.GameMode.SURVIVAL;
        // Drawing a row raises this value, so it is put back to 39 before each test.
        mc.gui.leftHeight = 39;
    }

    boolean post(String layer) {
        String[] id = layer.split(":");
        ResourceLocation name = ResourceLocation.fromNamespaceAndPath(id[0], id[1]);
        return bus.post(new RenderGuiLayerEvent.Pre(name, new GuiGraphics(new PrintStream(frame)))).isCanceled();
    }

    List<String> draw(String layer) {
        frame.reset();
        // draw fails unless the event was canceled, since the mod's own drawing replaces the
        // layer.
        assertTrue(post(layer));
        return frame.toString().lines().toList();
    }

    static long count(List<String> lines, String sprite, String color) {
        return lines.stream().filter(l -> l.startsWith("sprite " + sprite + " ") && l.endsWith(color)).count();
    }

    @Test
    void aegisPriorityHidesOtherModsHealthAndArmorLayers() {
        // With no player, the filter by name still applies, so hiding other mods' layers does not
        // depend on player state.
        mc.player = null;
        for (String layer : List.of("othermod:health_bar", "othermod:Heart_Row", "othermod:armor", "othermod:armour_hud", "othermod:absorption")) {
            assertTrue(post(layer), layer);
        }
        // These names also mention food, hunger, saturation, mount or vehicle, or sit in the
        // minecraft or caltevan namespace, and are expected to pass through; Heart_Row above shows
        // that the match ignores case.
        for (String layer : List.of("othermod:food_health", "othermod:hunger_heart", "othermod:saturation_armor",
                "othermod:mount_health", "othermod:vehicle_hearts", "minecraft:health_extra", "caltevan:hearts")) {
            assertFalse(post(layer), layer);
        }
    }

    @Test
    void vanillaHealthIsReplacedByTheTieredRowWhileThePlayerCanBeHurt() {
        List<String> lines = draw("minecraft:player_health");
        // At 20 HP the text spans 134 to 134 + 12 = 146, three pixels left of the first heart at x
        // 149.
        assertEquals("text \"20\" at 134,232 size 12x9 color " + RED, lines.get(0));
        assertEquals(10, count(lines, "minecraft:hud/heart/container", "ffffffff"));
        assertEquals(10, count(lines, "caltevan:hud/heart/full_white", RED));
        // 1 text line + 10 containers + 10 red fills = 21 lines; the row then adds 10 to
        // leftHeight, taking it from 39 to 49.
        assertEquals(21, lines.size());
        assertEquals(49, mc.gui.leftHeight);

        mc.gameMode = Minecraft.GameMode.CREATIVE;
        // In creative the layer is still canceled, as draw asserts, yet nothing is drawn.
        assertEquals(List.of(), draw("minecraft:player_health"));
    }

    @Test
    void disabledModeAndUntieredArmorLeaveLayersAlone() {
        AegisConfig.HUD_MODE.set(HudMode.DISABLED);
        assertFalse(post("othermod:health_bar"));
        assertFalse(post("minecraft:player_health"));

        AegisConfig.HUD_MODE.set(HudMode.AEGIS_PRIORITY);
        AegisConfig.ENABLE_TIERED_ARMOR.set(false);
        player.armor = 10;
        assertFalse(post("minecraft:armor_level"));
        assertEquals("", frame.toString());
    }

    @Test
    void heartTiersFillFromThePreviousTier() {
        // 21 HP fills tier 0 with 20 HP as ten red hearts, and the last 1 HP becomes a half heart
        // in tier 1, orange.
        player.health = 21;
        List<String> lines = draw("minecraft:player_health");
        assertEquals(10, count(lines, "caltevan:hud/heart/full_white", RED));
        assertEquals(1, count(lines, "caltevan:hud/heart/half_white", ORANGE));
        assertEquals(0, count(lines, "caltevan:hud/heart/full_white", ORANGE));

        // 40 HP fills tier 1 completely, giving ten orange full hearts.
        player.health = 40;
        lines = draw("minecraft:player_health");
        assertEquals(10, count(lines, "caltevan:hud/heart/full_white", ORANGE));

        // 6.5 HP gives 3 full red hearts for 6 HP and one half heart for the remaining 0.5.
        player.health = 6.5F;
        lines = draw("minecraft:player_health");
        assertEquals(3, count(lines, "caltevan:hud/heart/full_white", RED));
        assertEquals(1, count(lines, "caltevan:hud/heart/half_white", RED));
    }

    @Test
    void healthNumberShowsAbsorptionRightAlignedBeforeTheRow() {
        player.health = 20;
        player.absorption = 4;
        // "20 (+4)" is 42 pixels wide and ends 3 pixels before the first heart at x 149.
        assertEquals("text \"20 §6(+4)\" at 104,232 size 42x9 color " + ORANGE, draw("minecraft:player_health").get(0));

        AegisConfig.COLOR_SYNC_NUMERIC_TEXT.set(false);
        assertTrue(draw("minecraft:player_health").get(0).endsWith(RED));
    }

    @Test
    void regenerationLiftsOneHeartInTurn() {
        player.effects.add(MobEffects.REGENERATION);
        // At tick 32 the lifted heart is the fourth, at x 173 = 149 + 3 × 8, and both its
        // container and its fill move to y 229, giving the two lines.
        player.tickCount = 32;
        List<String> lifted = draw("minecraft:player_health").stream().filter(l -> l.contains(",229 ")).toList();
        assertEquals(2, lifted.size());
        assertTrue(lifted.get(0).startsWith("sprite minecraft:hud/heart/container at 173,229"));

        player.tickCount = 45;
        assertTrue(draw("minecraft:player_health").stream().noneMatch(l -> l.contains(",229 ")));
    }

    @Test
    void armorRowShowsTiersAndToughness() {
        List<String> lines = draw("minecraft:armor_level");
        // With 0 armor the layer is canceled, but nothing is drawn and leftHeight stays 39.
        assertEquals(List.of(), lines);
        assertEquals(39, mc.gui.leftHeight);

        player.armor = 20;
        // A toughness of 2.6 is shown as 3; once the §b code is dropped, the text "20 (◆3)" is 7
        // characters, or 42 pixels.
        player.attributes.put(Attributes.ARMOR_TOUGHNESS, 2.6);
        lines = draw("minecraft:armor_level");
        assertEquals("text \"20 §b(◆3)\" at 104,232 size 42x9 color " + STEEL, lines.get(0));
        assertEquals(10, count(lines, "minecraft:hud/armor_empty", "ffffffff"));
        assertEquals(10, count(lines, "caltevan:hud/armor/full_white", STEEL));

        // At 23 points, 20 fill tier 0 as ten steel icons and the extra 3 make one full and one
        // half gold icon, while the empty containers are no longer drawn.
        player.armor = 23;
        lines = draw("minecraft:armor_level");
        assertEquals(0, count(lines, "minecraft:hud/armor_empty", "ffffffff"));
        assertEquals(10, count(lines, "caltevan:hud/armor/full_white", STEEL));
        assertEquals(1, count(lines, "caltevan:hud/armor/full_white", GOLD));
        assertEquals(1, count(lines, "caltevan:hud/armor/half_white", GOLD));
    }

    @Test
    void tierColorsComeFromThePalettesThenGoldenRatioHues() {
        // Tiers inside the palettes give fixed colors and negative tiers read as tier 0; tier 32,
        // past the palettes, is checked only by hue, within 0.01.
        assertEquals(new ColorRGB(255, 204, 0), AegisVitalsOverlay.getHeartTierColor(2));
        assertEquals(new ColorRGB(160, 60, 240), AegisVitalsOverlay.getArmorTierColor(3));
        assertEquals(AegisVitalsOverlay.getHeartTierColor(0), AegisVitalsOverlay.getHeartTierColor(-3));
        assertEquals(AegisVitalsOverlay.getArmorTierColor(0), AegisVitalsOverlay.getArmorTierColor(-1));
        assertEquals(0.236, hue(AegisVitalsOverlay.getHeartTierColor(32)), 0.01);
        assertEquals(0.382, hue(AegisVitalsOverlay.getArmorTierColor(32)), 0.01);
    }

    static float hue(ColorRGB c) {
        return Color.RGBtoHSB(c.r(), c.g(), c.b(), null)[0];
    }
}
