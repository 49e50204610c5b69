// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.AttributeModifierManager.
package net.minecraft.entity.ai.attributes;

public class AttributeModifierManager {
	private final AttributeModifierMap defaults;

	public AttributeModifierManager(AttributeModifierMap defaults) {
		this.defaults = defaults;
	}
}
