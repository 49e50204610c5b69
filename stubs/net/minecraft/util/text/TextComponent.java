// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TextComponent.
package net.minecraft.util.text;

public abstract class TextComponent implements IFormattableTextComponent {
}
