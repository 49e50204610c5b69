// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.api.distmarker.Dist.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT
}
