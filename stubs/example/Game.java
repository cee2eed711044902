// An example that plays the game's and the loader's part (it is not the game): it loads the mod,
// sets up a player from key=value arguments, renders one HUD frame and, with screen=config, opens
// the mod's config screen. The README shows how to run it.
package example;

import com.caltevan.AegisVitals;
import com.caltevan.client.AegisClientEvents;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public final class Game {

    public static void main(String[] args) {
        // log4j's default setup prints errors alone; the mod's INFO line should show.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Map<String, String> input = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            input.put(pair[0], pair.length > 1 ? pair[1] : "");
        }

        // The loader: a container for the mod id in neoforge.mods.toml, the @Mod class built with
        // it, and the @EventBusSubscriber class on the game bus.
        List<Config> mods = TomlFormat.instance().createParser()
                .parse(Game.class.getResource("/META-INF/neoforge.mods.toml")).get("mods");
        String modId = mods.get(0).get("modId");
        ModList.get().loadedIds.add(modId);
        ModList.get().loadedIds.addAll(list(input.get("mods")));
        ModContainer container = new ModContainer(modId);
        new AegisVitals(container);
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(AegisClientEvents.class);

        // The client, with what is left out as on a fresh survival player.
        Minecraft mc = Minecraft.getInstance();
        Player player = new Player();
        player.health = Float.parseFloat(input.getOrDefault("health", "20"));
        player.absorption = Float.parseFloat(input.getOrDefault("absorption", "0"));
        player.armor = Integer.parseInt(input.getOrDefault("armor", "0"));
        player.attributes.put(Attributes.ARMOR_TOUGHNESS, Double.parseDouble(input.getOrDefault("toughness", "0")));
        if (Boolean.parseBoolean(input.get("regen"))) player.effects.add(MobEffects.REGENERATION);
        player.tickCount = Integer.parseInt(input.getOrDefault("tick", "0"));
        mc.player = player;
        mc.gameMode = Minecraft.GameMode.valueOf(input.getOrDefault("gameMode", "survival").toUpperCase(Locale.ROOT));

        // One HUD frame: each layer is offered to the bus before its owner would draw it.
        GuiGraphics graphics = new GuiGraphics(System.out);
        List<ResourceLocation> layers = new ArrayList<>(List.of(VanillaGuiLayers.PLAYER_HEALTH,
                VanillaGuiLayers.ARMOR_LEVEL, ResourceLocation.withDefaultNamespace("food_level")));
        for (String id : list(input.get("layers"))) {
            String[] parts = id.split(":", 2);
            layers.add(ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]));
        }
        for (ResourceLocation layer : layers) {
            System.out.println("== layer " + layer);
            boolean canceled = gameBus.post(new RenderGuiLayerEvent.Pre(layer, graphics)).isCanceled();
            System.out.println(canceled ? "   canceled" : "   not canceled: drawn by its owner");
        }

        // The mods list's Config button.
        if ("config".equals(input.get("screen"))) {
            System.out.println("== config screen");
            container.getCustomExtension(IConfigScreenFactory.class)
                    .ifPresent(factory -> factory.createScreen(container, null).render(graphics, 0, 0, 0.0F));
        }
    }

    private static List<String> list(String commaList) {
        return commaList == null || commaList.isEmpty() ? List.of() : List.of(commaList.split(","));
    }
}
