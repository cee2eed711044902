// Stand-in for Minecraft's GuiGraphics (not a renderer): each draw prints one line to the stream
// it was made with, so that a frame can be read.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {

    private final PrintStream out;

    public GuiGraphics(PrintStream out) { this.out = out; }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        print("sprite " + sprite, x, y, width, height, 0xFFFFFFFF);
    }

    /**
     * The colour multipliers print as the ARGB tint they make on a white sprite.
     */
    public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite,
                     float red, float green, float blue, float alpha) {
        int tint = channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
        print("sprite " + sprite.name(), x, y, width, height, tint);
    }

    public void drawString(Minecraft.Font font, String text, int x, int y, int color, boolean dropShadow) {
        print("text \"" + text + "\"", x, y, font.width(text), 9, color);
    }

    private static int channel(float value) { return Math.round(value * 255.0F); }

    private void print(String what, int x, int y, int width, int height, int argb) {
        out.printf("%s at %d,%d size %dx%d color %08x%n", what, x, y, width, height, argb);
    }
}
