/*
 * Defines nine mud and mixed-stone variants, each with an index, name suffix, sound, material and
 * map colour, and builds one block and block item per variant on first request. The variant
 * objects live in static arrays shared by every instance, indexed by the enum's meta. getBlock and
 * getItem fill both arrays together; getMetadata maps a block or stack back to its index by
 * identity, and the sound and drop methods rely on that reverse lookup.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.ToolType;

public class MudVariantBlock extends MultiPartBlock implements VariantBlock, VariantRegistry {
	public enum MudType {
		MUD(0, "_mud", SoundType.field_185849_b, Material.field_151576_e, MaterialColor.field_151676_q),
		MUDBLOCK(1, "_mudblock", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151658_d),
		MUDBRICK(2, "_mudbrick", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151658_d),
		MIXSTONE(3, "_mixstone", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151665_m),
		MIXANDESITE(4, "_mixandesite", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151665_m),
		MIXDIORITE(5, "_mixdiorite", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_197656_x),
		MIXGRANITE(6, "_mixgranite", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_193562_N),
		MIXRED(7, "_mixred", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151645_D),
		CERAMIC(8, "_ceramic", SoundType.field_185851_d, Material.field_151576_e, MaterialColor.field_151666_j),
		;

		public final int meta;
		public final String suffix;
		public final String name;
		public final SoundType soundType;
		public final Material material;
		public final MaterialColor materialColor;

		MudType(int meta, String suffix, SoundType soundTypeIn, Material materialIn, MaterialColor materialColorIn) {
			this.meta = meta;
			this.suffix = suffix;
			this.name = this.suffix;
			this.soundType = soundTypeIn;
			this.material = materialIn;
			this.materialColor = materialColorIn;
		}

		public String getSuffix() {
			return this.suffix;
		}

		/**
		 * Filled from each constant's meta, so metas must be unique and run from 0 to count - 1;
		 * otherwise a slot stays null or the index is out of bounds.
		 */
		private static final MudType[] BY_META = new MudType[MudType.values().length];

		static {
			for (MudType b : MudType.values()) {
				BY_META[b.meta] = b;
			}
		}

		public static MudType byMeta(int meta) {
			// Out-of-range input falls back to MUD, so byMeta(9) and byMeta(-1) both give MUD.
			if (meta < 0 || meta >= BY_META.length) {
				meta = 0;
			}
			return BY_META[meta];
		}
	}

	@Override
	public AbstractBlock.Properties createProperties (int index) {
		MudType type = MudType.byMeta(index);
		AbstractBlock.Properties properties = AbilityHelper.propertiesOf(type.material, type.materialColor);
		properties.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_200948_a(2.0F, 5.0F);
		return properties;
	}

	@Override
	public int getVariants () {
		return MudType.values().length;
	}

	/** variant blocks */
	private static Block[] blocks = new Block[MudType.values().length];
	/**
	 * Static, so all instances share one set of variant blocks and items, and slot i always holds
	 * the pair for variant i.
	 */
	private static Item[] items = new Item[MudType.values().length];

	@Override
	public Item getItem (int index) {
		// Creates the block and its item together on first use; index must be 0 to 8 or the array
		// access throws.
		if (items[index] == null) {
			Block b = new MudVariantBlock(createProperties(index));
			BlockItem item = AbilityHelper.createBlockItem(b);
			// For index 2 the name is this block's path followed by _mudbrick, used for both the
			// item and the block.
			String name = EntityHelper.getPath(this) + getVariantName(index);
			item.setRegistryName(name);
			b.setRegistryName(name);
			items[index] = item;
			blocks[index] = b;
		}
		return items[index];
	}

	@Override
	public Block getBlock (int index) {
		// getItem is what fills blocks[index], so it must run before the read.
		getItem(index);
		return blocks[index];
	}

	@Override
	public int getMetadata (ItemStack stack) {
		Item item = stack.func_77973_b();
		// Identity search over variants made so far; returns -1 for foreign items or variants not
		// yet created.
		for (int i=0; i<getVariants(); ++i) {
			if (item == items[i]) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getMetadata (Block b) {
		for (int i=0; i<getVariants(); ++i) {
			if (b == blocks[i]) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public String getVariantName (int index) {
		return MudType.byMeta(index).suffix;
	}

	public MudVariantBlock() {
		super(AbilityHelper.defaultProperties());
	}

	public MudVariantBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	@Override
	public SoundType getSoundType(BlockState state, IWorldReader world, BlockPos pos, Entity entity) {
		// For a variant built by getItem this yields its own index; for a block not in the array,
		// -1 clamps to MUD.
		MudType mudType = MudType.byMeta(getMetadata(this));
		return mudType.soundType;
	}

	public List<ItemStack> func_220076_a(BlockState p_220076_1_, LootContext.Builder testLoot) {
		List<ItemStack> list = new ArrayList<ItemStack>();
		Item item = Item.func_150898_a(this);
		// Drops one of this block's item unless the lookup gives Items.field_190931_a, in which
		// case the list is empty.
		if (item != Items.field_190931_a) {
			list.add(new ItemStack(item));
		}
		return list;
	}

}
