// Stand-in for Minecraft's TextureAtlasSprite: a sprite known by the id it was found under.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {}
