// Stand-in for Minecraft's Attributes: the attributes used here, by id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public final class Attributes {

    private Attributes() {}

    public static final ResourceLocation ARMOR_TOUGHNESS = ResourceLocation.withDefaultNamespace("armor_toughness");
}
