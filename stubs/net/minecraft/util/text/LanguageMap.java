// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.LanguageMap.
package net.minecraft.util.text;

public abstract class LanguageMap {
}
