// Stand-in for Minecraft 1.16.5: net.minecraft.block.Block.
package net.minecraft.block;

import net.minecraft.util.IItemProvider;

public class Block extends AbstractBlock implements IItemProvider {
}
