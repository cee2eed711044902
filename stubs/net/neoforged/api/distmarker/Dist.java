// Stand-in for NeoForge's Dist: the side a mod is loaded on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
