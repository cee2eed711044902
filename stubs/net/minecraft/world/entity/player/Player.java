// Stand-in for Minecraft's Player: the state the HUD reads, set by the host.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Player {

    /**
     * Unlike the game, nothing caps health at max health, so 40 stays 40.
     */
    public float health = 20.0F;
    public float absorption;
    public int armor;
    public int tickCount;
    public final Set<ResourceLocation> effects = new HashSet<>();
    public final Map<ResourceLocation, Double> attributes = new HashMap<>();

    public float getHealth() { return health; }

    public float getAbsorptionAmount() { return absorption; }

    public int getArmorValue() { return armor; }

    public boolean hasEffect(ResourceLocation effect) { return effects.contains(effect); }

    public double getAttributeValue(ResourceLocation attribute) { return attributes.getOrDefault(attribute, 0.0); }
}
