// Stand-in for Minecraft 1.16.5: net.minecraft.block.CocoaBlock.
package net.minecraft.block;

public class CocoaBlock extends HorizontalBlock implements IGrowable {
}
