// Stand-in for Minecraft's client (not the game): the player, game mode, HUD height, font,
// window and GUI sprites that the HUD reads. The host sets player and gameMode.
package net.minecraft.client;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public GameMode gameMode;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final Window window = new Window();
    private final GuiSprites guiSprites = new GuiSprites();

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public GuiSprites getGuiSprites() { return guiSprites; }

    public enum GameMode {
        SURVIVAL, ADVENTURE, CREATIVE, SPECTATOR;

        public boolean canHurtPlayer() { return this == SURVIVAL || this == ADVENTURE; }
    }

    /**
     * leftHeight is how far up from the bottom the next left-side HUD row goes.
     */
    public static class Gui {
        public int leftHeight = 39;
    }

    /**
     * Every character is 6 pixels wide; § and the code after it take none.
     */
    public static class Font {
        public int width(String text) { return text.replaceAll("§.", "").length() * 6; }
    }

    /**
     * A 1920×1080 window at GUI scale 4.
     */
    public static class Window {
        public int getGuiScaledWidth() { return 480; }

        public int getGuiScaledHeight() { return 270; }
    }

    public static class GuiSprites {
        private static final ResourceLocation MISSING = ResourceLocation.withDefaultNamespace("missingno");

        /**
         * The sprite's PNG is looked up on the classpath; without one it is the missing sprite.
         */
        public TextureAtlasSprite getSprite(ResourceLocation location) {
            String png = "assets/" + location.getNamespace() + "/textures/gui/sprites/" + location.getPath() + ".png";
            return new TextureAtlasSprite(Minecraft.class.getClassLoader().getResource(png) != null ? location : MISSING);
        }
    }
}
