// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.Tags.
package net.minecraftforge.common;

public class Tags {
	public static class Items {
	}
}
