// Stand-in for Minecraft's MobEffects: the effects used here, by id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public final class MobEffects {

    private MobEffects() {}

    public static final ResourceLocation REGENERATION = ResourceLocation.withDefaultNamespace("regeneration");
}
