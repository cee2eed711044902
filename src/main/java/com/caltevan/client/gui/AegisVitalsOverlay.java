/*
 * Draws health and armor as one row of ten icons, where every 20 points form a tier with its own
 * color. A value is split into a tier and a remainder of 1 to 20. The row is first filled with the
 * previous tier's color (or with empty slots), and the remainder is drawn over it in the current
 * color, using a full or half icon per two points. Colors come from fixed 32-entry palettes and,
 * past those, from golden-ratio hue steps. Each render call claims a 10-pixel line of the left HUD
 * stack.
 */
package com.caltevan.client.gui;

import com.caltevan.AegisVitals;
import com.caltevan.client.config.AegisConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class AegisVitalsOverlay {

    private AegisVitalsOverlay() {}

    /**
     * Channels are masked to 8 bits and alpha is forced opaque; for example, (255, 34, 34) packs
     * to 0xFFFF2222, the same value used for untinted health text.
     */
    public record ColorRGB(int r, int g, int b) {
        public int toArgb() { return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF); }
    }

    /**
     * Vanilla sprites draw the slot backgrounds; the white sprites below are tinted at draw time,
     * so one texture serves every tier.
     */
    private static final ResourceLocation VANILLA_CONTAINER = ResourceLocation.withDefaultNamespace("hud/heart/container");
    private static final ResourceLocation VANILLA_ARMOR_EMPTY = ResourceLocation.withDefaultNamespace("hud/armor_empty");

    private static final ResourceLocation WHITE_HEART_FULL = ResourceLocation.fromNamespaceAndPath(AegisVitals.MOD_ID, "hud/heart/full_white");
    private static final ResourceLocation WHITE_HEART_HALF = ResourceLocation.fromNamespaceAndPath(AegisVitals.MOD_ID, "hud/heart/half_white");
    private static final ResourceLocation WHITE_ARMOR_FULL = ResourceLocation.fromNamespaceAndPath(AegisVitals.MOD_ID, "hud/armor/full_white");
    private static final ResourceLocation WHITE_ARMOR_HALF = ResourceLocation.fromNamespaceAndPath(AegisVitals.MOD_ID, "hud/armor/half_white");

    /**
     * The index equals the tier, so 32 entries cover tiers 0–31, which is up to 640 points before
     * generated colors begin.
     */
    private static final ColorRGB[] HEART_PALETTE = {
            new ColorRGB(255, 34, 34),   // Tier 0: Bright Red
            new ColorRGB(255, 120, 0),   // Tier 1: Orange
            new ColorRGB(255, 204, 0),   // Tier 2: Yellow
            new ColorRGB(100, 240, 20),  // Tier 3: Lime Green
            new ColorRGB(0, 255, 170),   // Tier 4: Spring Green
            new ColorRGB(0, 220, 255),   // Tier 5: Cyan
            new ColorRGB(20, 130, 255),  // Tier 6: Sky Blue
            new ColorRGB(80, 50, 255),   // Tier 7: Indigo
            new ColorRGB(160, 40, 255),  // Tier 8: Violet
            new ColorRGB(235, 30, 220),  // Tier 9: Magenta
            new ColorRGB(255, 50, 130),  // Tier 10: Rose Pink
            new ColorRGB(255, 110, 110), // Tier 11: Light Coral
            new ColorRGB(200, 100, 20),  // Tier 12: Warm Brown
            new ColorRGB(255, 235, 120), // Tier 13: Gold Amber
            new ColorRGB(20, 180, 70),   // Tier 14: Emerald Green
            new ColorRGB(0, 180, 180),   // Tier 15: Teal Cyan
            new ColorRGB(160, 230, 255), // Tier 16: Pale Blue
            new ColorRGB(20, 60, 180),   // Tier 17: Navy Blue
            new ColorRGB(130, 20, 180),  // Tier 18: Deep Purple
            new ColorRGB(255, 170, 210), // Tier 19: Soft Pink
            new ColorRGB(180, 10, 30),   // Tier 20: Crimson Red
            new ColorRGB(220, 150, 30),  // Tier 21: Dark Gold
            new ColorRGB(150, 255, 70),  // Tier 22: Chartreuse Green
            new ColorRGB(50, 220, 180),  // Tier 23: Aquamarine Teal
            new ColorRGB(10, 100, 230),  // Tier 24: True Blue
            new ColorRGB(190, 140, 255), // Tier 25: Lilac Purple
            new ColorRGB(255, 0, 180),   // Tier 26: Neon Pink/Rose
            new ColorRGB(255, 180, 60),  // Tier 27: Soft Apricot
            new ColorRGB(240, 245, 255), // Tier 28: Ghost White
            new ColorRGB(70, 30, 100),   // Tier 29: Deep Slate Purple
            new ColorRGB(255, 255, 100), // Tier 30: Vivid Neon Yellow
            new ColorRGB(100, 255, 255)  // Tier 31: Vivid Neon Cyan
    };

    private static final ColorRGB[] ARMOR_PALETTE = {
            new ColorRGB(210, 215, 225), // Tier 0: Steel (Iron)
            new ColorRGB(255, 215, 0),   // Tier 1: Gold
            new ColorRGB(0, 220, 255),   // Tier 2: Diamond Cyan
            new ColorRGB(160, 60, 240),  // Tier 3: Netherite Purple
            new ColorRGB(240, 30, 60),   // Tier 4: Ruby Crimson
            new ColorRGB(30, 220, 80),   // Tier 5: Emerald Green
            new ColorRGB(20, 80, 230),   // Tier 6: Sapphire Blue
            new ColorRGB(255, 170, 0),   // Tier 7: Topaz Yellow
            new ColorRGB(255, 110, 180), // Tier 8: Rose Tourmaline
            new ColorRGB(180, 100, 40),  // Tier 9: Bronze Copper
            new ColorRGB(0, 255, 180),   // Tier 10: Turquoise Mint
            new ColorRGB(110, 40, 255),  // Tier 11: Obsidian Indigo
            new ColorRGB(255, 240, 140), // Tier 12: Citrine Amber
            new ColorRGB(20, 180, 140),  // Tier 13: Jade Stone
            new ColorRGB(170, 230, 255), // Tier 14: Moonstone Ice
            new ColorRGB(220, 20, 120),  // Tier 15: Garnet Rose
            new ColorRGB(130, 170, 30),  // Tier 16: Peridot Olive
            new ColorRGB(255, 140, 80),  // Tier 17: Amber Orange
            new ColorRGB(240, 248, 255), // Tier 18: Diamond Glass
            new ColorRGB(60, 30, 90),    // Tier 19: Obsidian Slate
            new ColorRGB(190, 40, 40),   // Tier 20: Blood Ruby
            new ColorRGB(230, 190, 50),  // Tier 21: Topaz Gold
            new ColorRGB(40, 230, 220),  // Tier 22: Aquamarine Sky
            new ColorRGB(180, 100, 255), // Tier 23: Amethyst Purple
            new ColorRGB(255, 70, 70),   // Tier 24: Garnet Red
            new ColorRGB(100, 255, 100), // Tier 25: Emerald Lime
            new ColorRGB(0, 140, 255),   // Tier 26: Azure Blue
            new ColorRGB(255, 160, 200), // Tier 27: Pink Opal
            new ColorRGB(140, 140, 160), // Tier 28: Silver Ore
            new ColorRGB(240, 220, 30),  // Tier 29: Canary Gold
            new ColorRGB(100, 240, 255), // Tier 30: Ice Sapphire
            new ColorRGB(255, 255, 255)  // Tier 31: Pure White Star
    };

    /**
     * Negative tiers clamp to entry 0. Above the palette, the hue is ((tier - 32) + 0.382) *
     * 0.618… mod 1, so tier 32 gets a hue of about 0.236 and tier 33 about 0.854, which spreads
     * successive tiers around the color wheel.
     */
    public static ColorRGB getHeartTierColor(int tier) {
        if (tier < 0) return HEART_PALETTE[0];
        if (tier < HEART_PALETTE.length) return HEART_PALETTE[tier];

        // Past the palette, step the hue by the golden ratio
        float hue = (float) (((tier - HEART_PALETTE.length) + 0.382) * 0.618033988749895 % 1.0);
        // Uses saturation 0.85 at full value; the packed RGB int is then split back into channels.
        int rgb = Mth.hsvToRgb(hue, 0.85f, 1.0f);
        return new ColorRGB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    public static ColorRGB getArmorTierColor(int tier) {
        if (tier < 0) return ARMOR_PALETTE[0];
        if (tier < ARMOR_PALETTE.length) return ARMOR_PALETTE[tier];

        // Uses the same scheme as hearts but with an offset of 0.618, so armor tier 32 starts near
        // hue 0.382 instead of 0.236.
        float hue = (float) (((tier - ARMOR_PALETTE.length) + 0.618) * 0.618033988749895 % 1.0);
        int rgb = Mth.hsvToRgb(hue, 0.85f, 1.0f);
        return new ColorRGB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    public static void renderTieredHearts(GuiGraphics g, Minecraft mc, Player player) {
        // Health and absorption are each rounded up on their own, so 0.5 health still counts as 1
        // point and shows a half heart.
        int hp = (int) Math.ceil(Math.max(0.0F, player.getHealth()));
        int absorb = (int) Math.ceil(Math.max(0.0F, player.getAbsorptionAmount()));
        int totalEffectiveHp = hp + absorb;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int left = screenWidth / 2 - 91;
        // Reads the shared left-side height before raising it by 10, so any later left-stacked
        // layer draws one row higher.
        int top = screenHeight - mc.gui.leftHeight;
        mc.gui.leftHeight += 10;

        // The remainder stays in 1–20 for positive totals: 20 gives tier 0 with remainder 20 (ten
        // full hearts), 21 gives tier 1 with remainder 1 (a full row in the previous color plus
        // one half heart), and 40 gives tier 1 with remainder 20.
        int tier = totalEffectiveHp <= 0 ? 0 : (totalEffectiveHp - 1) / 20;
        int remHp = totalEffectiveHp <= 0 ? 0 : totalEffectiveHp - (tier * 20);

        ColorRGB curColor = getHeartTierColor(tier);
        ColorRGB prevColor = tier > 0 ? getHeartTierColor(tier - 1) : null;

        if (AegisConfig.SHOW_NUMERIC_HEALTH.get()) {
            String hpText = String.valueOf(hp);
            // The §6 code turns only the absorption part gold, overriding the text tint for that
            // part.
            if (absorb > 0) hpText += " §6(+" + absorb + ")";
            
            // Right-aligns the text so it ends 3 pixels left of the row.
            int textX = left - mc.font.width(hpText) - 3;
            int textY = top + 1;
            int textColor = AegisConfig.COLOR_SYNC_NUMERIC_TEXT.get() ? curColor.toArgb() : 0xFFFF2222;
            g.drawString(mc.font, hpText, textX, textY, textColor, true);
        }

        for (int i = 0; i < 10; i++) {
            int heartX = left + i * 8;
            int heartY = top;

            // Over a 25-tick cycle, the heart at index (tickCount % 25) / 2 lifts 2 pixels; that
            // index runs 0–12, so for values 10–12 no heart lifts.
            if (player.hasEffect(MobEffects.REGENERATION)) {
                int regenTick = player.tickCount % 25;
                if (i == regenTick / 2) {
                    heartY -= 2;
                }
            }

            g.blitSprite(VANILLA_CONTAINER, heartX, heartY, 9, 9);

            // Above tier 0, each slot is first painted in the previous tier's color, so slots the
            // current tier does not reach still read as full.
            if (prevColor != null) {
                renderTinted(g, mc, heartX, heartY, WHITE_HEART_FULL, prevColor);
            }

            // Slot i covers points 2i+1 and 2i+2. For example, remHp 7 fills slots 0–2 fully and
            // draws a half icon in slot 3, since slotHp there is 8 and 7 equals 8 - 1.
            int slotHp = (i + 1) * 2;
            if (remHp >= slotHp) {
                renderTinted(g, mc, heartX, heartY, WHITE_HEART_FULL, curColor);
            } else if (remHp == slotHp - 1) {
                renderTinted(g, mc, heartX, heartY, WHITE_HEART_HALF, curColor);
            }
        }
    }

    public static void renderTieredArmor(GuiGraphics g, Minecraft mc, Player player) {
        int armor = player.getArmorValue();
        // With zero armor it returns before leftHeight is raised, so no row is claimed.
        if (armor <= 0) return;
        
        // Toughness only feeds the text label, where it is rounded to the nearest integer.
        double toughness = player.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int left = screenWidth / 2 - 91;
        int top = screenHeight - mc.gui.leftHeight;
        mc.gui.leftHeight += 10;

        // Armor is positive here, so the same split as for hearts applies; for example, 25 armor
        // gives tier 1 with remainder 5.
        int armorTier = (armor - 1) / 20;
        int remArmor = armor - (armorTier * 20);

        ColorRGB curArmorColor = getArmorTierColor(armorTier);
        ColorRGB prevArmorColor = armorTier > 0 ? getArmorTierColor(armorTier - 1) : null;

        if (AegisConfig.SHOW_NUMERIC_ARMOR.get()) {
            String armorText = String.valueOf(armor);
            if (AegisConfig.SHOW_ARMOR_TOUGHNESS.get() && toughness > 0.0) {
                // The §b code colors the toughness suffix aqua.
                armorText += " §b(◆" + (int)Math.round(toughness) + ")";
            }

            int textX = left - mc.font.width(armorText) - 3;
            int textY = top + 1;
            int armorTextColor = AegisConfig.COLOR_SYNC_NUMERIC_TEXT.get() ? curArmorColor.toArgb() : 0xFF55FF55;
            g.drawString(mc.font, armorText, textX, textY, armorTextColor, true);
        }

        for (int i = 0; i < 10; i++) {
            int slotX = left + i * 8;
            int slotY = top;

            // Tier 0 shows vanilla empty slots as the background. Higher tiers use the previous
            // tier's full color instead, so the empty texture never appears once armor passes 20.
            if (armorTier == 0) {
                g.blitSprite(VANILLA_ARMOR_EMPTY, slotX, slotY, 9, 9);
            } else if (prevArmorColor != null) {
                renderTinted(g, mc, slotX, slotY, WHITE_ARMOR_FULL, prevArmorColor);
            }

            int slotVal = (i + 1) * 2;
            if (remArmor >= slotVal) {
                renderTinted(g, mc, slotX, slotY, WHITE_ARMOR_FULL, curArmorColor);
            } else if (remArmor == slotVal - 1) {
                renderTinted(g, mc, slotX, slotY, WHITE_ARMOR_HALF, curArmorColor);
            }
        }
    }

    /**
     * Looks up the white sprite in the GUI atlas and blits it at 9x9, with the color as
     * per-channel multipliers and full alpha, so white pixels take on exactly the tier color.
     */
    private static void renderTinted(GuiGraphics g, Minecraft mc, int x, int y, ResourceLocation spriteLoc, ColorRGB color) {
        TextureAtlasSprite sprite = mc.getGuiSprites().getSprite(spriteLoc);
        g.blit(x, y, 0, 9, 9, sprite, color.r() / 255.0F, color.g() / 255.0F, color.b() / 255.0F, 1.0F);
    }
}
