// Stand-in for Minecraft's Mth: only the colour conversion used here.
package net.minecraft.util;

import java.awt.Color;

public final class Mth {

    private Mth() {}

    /**
     * Hue, saturation and value in 0..1 to 0xRRGGBB.
     */
    public static int hsvToRgb(float hue, float saturation, float value) {
        return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }
}
