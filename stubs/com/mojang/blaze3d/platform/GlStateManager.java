// Stand-in for Mojang's Blaze3D as used by Minecraft 1.16.5: com.mojang.blaze3d.platform.GlStateManager.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public static enum SourceFactor {
		ONE, SRC_ALPHA
	}

	public static enum DestFactor {
		ONE_MINUS_SRC_ALPHA, ZERO
	}
}
