/*
 * Defines a sapling-style block with one variant per FruitType; each variant is its own
 * FruitTreeBlock instance, created lazily and cached with its item in static arrays. Growth starts
 * from a random tick or bonemeal and goes through tryGrow, which runs only on the server, into
 * grow. grow rolls a 1-in-7 chance, checks light and soil via canGrow, picks the log, leaves and
 * fruit states for the variant and hands them to a BlockPlacer. A variant's metadata is its index,
 * found by identity lookup in the cached arrays, so getItem or getBlock must have run for that
 * index before the lookup can find it.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class FruitTreeBlock extends SaplingBlock implements IVariantBlock,
		IMetaBlock, Updatable, IGrowable {
	/**
	 * Shared by every instance and indexed by FruitType meta; a slot stays null until getItem
	 * fills it, and blocks and items are always filled together.
	 */
	private static Block[] blocks = new Block[FruitType.values().length];
	private static Item[] items = new Item[FruitType.values().length];
	/**
	 * Outline box in block units: 0.125 to 0.875 on x and z, 0 to 0.8 in height.
	 */
	public static final VoxelShape SHAPE = VoxelShapes.func_197873_a(0.125D,
			0.0D, 0.125D, 0.875D, 0.8D, 0.875D);

	/**
	 * Calls getBlock for each variant, so this also creates any variant not yet built before
	 * assigning its render layer.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void update() {
		if (FakePlayerHub.clientSide) {
			for (int i = 0; i < getVariants(); i++)
				RenderTypeLookup
						.setRenderLayer(getBlock(i), RenderType.func_228643_e_());
		}
	}

	@Override
	public AbstractBlock.Properties createProperties(int meta) {
		return BlockTypes.create(Material.field_151585_k, MaterialColor.field_151651_C)
				.func_200947_a(SoundType.field_185850_c).func_200942_a()
				.harvestLevel(0).func_200946_b().func_200944_c();
	}

	@Override
	public int getVariants() {
		return FruitType.values().length;
	}

	/**
	 * Lazily builds the variant block and its BlockItem under one shared registry name, this
	 * block's path plus the variant suffix (for example path + "_palm" for index 2), then reuses
	 * the cached pair on later calls.
	 */
	@Override
	public Item getItem(int i) {
		if (items[i] == null) {
			Block block = new FruitTreeBlock(createProperties(i));
			BlockItem item = BlockTypes.createItem(block);
			String s = EntityHelper.getPath(this) + getVariantName(i);
			item.setRegistryName(s);
			block.setRegistryName(s);
			items[i] = item;
			blocks[i] = block;
		}
		return items[i];
	}

	/**
	 * getItem is called only for its side effect of filling blocks[i].
	 */
	@Override
	public Block getBlock(int i) {
		getItem(i);
		return blocks[i];
	}

	/**
	 * Compares by identity against the cached items; returns -1 for unknown items or for variants
	 * not yet built.
	 */
	@Override
	public int getMetadata(ItemStack stack) {
		Item item = stack.func_77973_b();
		for (int i = 0; i < getVariants(); i++) {
			if (item == items[i])
				return i;
		}
		return -1;
	}

	/**
	 * Same identity lookup over the cached blocks; the default-constructed instance is never
	 * stored there, so it gets -1.
	 */
	@Override
	public int getMetadata(Block block) {
		for (int i = 0; i < getVariants(); i++) {
			if (block == blocks[i])
				return i;
		}
		return -1;
	}

	/**
	 * Out-of-range indices fall back to the APPLE suffix through fromMeta.
	 */
	@Override
	public String getVariantName(int i) {
		return FruitType.fromMeta(i).suffix;
	}

	public FruitTreeBlock() {
		super(BlockTypes.create());
	}

	public FruitTreeBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	public VoxelShape func_220053_a(BlockState state, IBlockReader source, BlockPos pos,
			ISelectionContext context) {
		return SHAPE;
	}

	/**
	 * Collision uses the shared BlockTypes.COLLISION_SHAPE rather than the outline SHAPE.
	 */
	public VoxelShape func_220071_b(BlockState state, IBlockReader source,
			BlockPos pos, ISelectionContext context) {
		return BlockTypes.COLLISION_SHAPE;
	}

	public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
		return false;
	}

	public boolean func_225541_a_(BlockState state, Fluid fluid) {
		return false;
	}

	/**
	 * Placement is valid only when the block directly below passes isValidGround.
	 */
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		pos = pos.func_177977_b();
		return this.isValidGround(world.func_180495_p(pos), world, pos);
	}

	/**
	 * Determines if the soil block is valid
	 * 
	 * @param state
	 *            The current state of the new soil block
	 * @param world
	 *            The current world
	 * @param pos
	 *            The new soil block position
	 * @return True to allow the tree to grow
	 */
	protected boolean isValidGround(BlockState state, IBlockReader world, BlockPos pos) {
		return BlockTypes.isValidSoil(state.func_177230_c());
	}

	@Override
	public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos,
			Random rand) {
		// Requires the area within one block to be loaded before growing.
		if (!EntityHelper.isClientSide(world) && world.isAreaLoaded(pos, 1)) // Forge:
																			// prevent
																			// growing
																			// when
																			// unloaded
		{
			this.tryGrow(world, pos, state, rand);
		}
	}

	/**
	 * Empty body, so neighbour changes trigger nothing here.
	 */
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block,
			BlockPos fromPos, boolean isMoving) {
	}

	@Override
	public boolean func_176473_a(IBlockReader world, BlockPos pos, BlockState state,
			boolean isClient) {
		return true;
	}

	public boolean func_180670_a(World world, Random rand, BlockPos pos,
			BlockState state) {
		return true;
	}

	/**
	 * Bonemeal takes the same path as a random tick, so it is still subject to the 1-in-7 roll and
	 * the light check in grow.
	 */
	public void func_225535_a_(ServerWorld world, Random rand, BlockPos pos,
			BlockState state) {
		this.tryGrow(world, pos, state, rand);
	}

	public void tryGrow(World world, BlockPos pos, BlockState state, Random rand) {
		if (!EntityHelper.isClientSide(world)) {
			this.grow(world, pos, state, rand);
		}
	}

	/**
	 * The chance roll uses RandomHolder.rand, not the rand argument; growth also needs light level
	 * 8 or more at the block above.
	 */
	public void grow(World world, BlockPos pos, BlockState state, Random rand) {
		if (RandomHolder.rand.nextInt(7) != 0
				|| EntityHelper.getLightLevel(world, pos.func_177984_a()) < 8)
			return;
		// meta is -1 for an instance not found in the cached blocks, which lands in the default
		// (apple) branch below.
		int meta = getMetadata(this);
		int treeWidth = 1;
		switch (meta) {
			case 3:
				treeWidth = 2;
			break;
		}
		if (!canGrow(world, pos, treeWidth))
			return;

		BlockState log = null;
		BlockState leaves = null;
		BlockState fruit = null;
		int treeTop = 4;
		int treeRand = 8;
		switch (meta) {
			case 1:
				log = Blocks.field_196620_N.func_176223_P();
				leaves = ((LeavesBlock2) BlockTypes.leaves)
						.getBlock(LeavesBlock2.FruitType.MANGO.meta).func_176223_P();
			break;
			case 2:
				log = ((BarkLogBlock) BlockTypes.log)
						.getBlock(BarkLogBlock.FruitType.PALM.meta).func_176223_P();
				leaves = ((LeavesBlock2) BlockTypes.leaves)
						.getBlock(LeavesBlock2.FruitType.PALM.meta).func_176223_P();
				fruit = ((FruitBlock) BlockTypes.PLANT).getBlock(FruitBlock.FruitType.PALM.meta)
						.func_176223_P();
			break;
			case 3:
				// Shifts the origin by 0 or -1 on x and z at random, so the 2-wide trunk may
				// extend toward either side of the sapling.
				pos = pos.func_177982_a(-rand.nextInt(2), 0, -rand.nextInt(2));
				treeWidth = 2;
				treeTop = 2;
				treeRand = 16;
				log = ((BarkLogBlock) BlockTypes.log)
						.getBlock(BarkLogBlock.FruitType.BAOBAB.meta).func_176223_P();
				leaves = ((LeavesBlock2) BlockTypes.leaves)
						.getBlock(LeavesBlock2.FruitType.BAOBAB.meta).func_176223_P();
				fruit = ((FruitBlock) BlockTypes.PLANT)
						.getBlock(FruitBlock.FruitType.BAOBAB.meta).func_176223_P();
			break;
			default: // Includes APPLE
				log = Blocks.field_196620_N.func_176223_P();
				leaves = ((LeavesBlock2) BlockTypes.leaves)
						.getBlock(LeavesBlock2.FruitType.APPLE.meta).func_176223_P();
			break;
		}

		// BlockPlacer gets the final origin, which differs from the sapling position only for
		// baobab.
		BlockPlacer gen = new BlockPlacer(treeTop, treeRand, log, leaves, false, fruit, meta,
				treeWidth);
		gen.placeTree(world, pos);
	}

	/**
	 * Checks that the tree can grow at this location
	 * 
	 * @param world
	 *            The current world
	 * @param pos
	 *            The position of the tree sapling
	 * @param width
	 *            The width of the tree trunk
	 * @return True if the tree can grow
	 */
	public boolean canGrow(World world, BlockPos pos, int width) {
		return canGrow(new ChunkCache(world, pos, width + 6, false), pos, width);
	}

	/**
	 * Checks that the tree can grow at this location
	 * 
	 * @param world
	 *            The cached area around the sapling
	 * @param pos
	 *            The position of the tree sapling
	 * @param width
	 *            The width of the tree trunk
	 * @return True if the tree can grow
	 */
	public boolean canGrow(ChunkCache world, BlockPos pos, int width) {
		// Fails at once unless the cache reports its kFull flag set; the cache spans width + 6
		// around the sapling.
		if (!world.kFull)
			return false;

		int stX = pos.func_177958_n();
		int stY = pos.func_177956_o() - 1;
		int stZ = pos.func_177952_p();
		// For width 2: width becomes 1 and size 2, so wX and wZ run -1, 0, 1 and every block of
		// the 3x3 patch one layer below must be valid ground. RandomHolder.mPos is one mutable
		// position, reset before each lookup.
		if (width > 1) {
			width--;
			int size = width * 2;
			for (int wX = -width; wX < size; wX++)
				for (int wZ = -width; wZ < size; wZ++)
					if (!this.isValidGround(world
							.func_180495_p(RandomHolder.mPos.func_181079_c(stX + wX, stY, stZ + wZ)),
							world, RandomHolder.mPos))
						return false;
			return true;
		} else
			return this
					.isValidGround(world.func_180495_p(RandomHolder.mPos.func_181079_c(stX, stY, stZ)),
							world, RandomHolder.mPos);
	}

	@Override
	public boolean func_203417_a(ITag<Block> tag) {
		// Reports membership of this one tag directly and defers every other tag to the
		// superclass.
		if (tag == BlockTags.field_200030_g)
			return true;
		return super.func_203417_a(tag);
	}

	/**
	 * Drops a single item of this block, or nothing when the item lookup returns
	 * Items.field_190931_a.
	 */
	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder loot) {
		List<ItemStack> list = new ArrayList<ItemStack>();
		Item item = Item.func_150898_a(this);
		if (item != Items.field_190931_a) {
			list.add(new ItemStack(item));
		}
		return list;
	}

	public static enum FruitType {
		APPLE(0, "_apple", true), MANGO(1, "_mango", true), PALM(
				2, "_palm", false), BAOBAB(3, "_baobab", false);

		/**
		 * Built from each entry's meta, so fromMeta works by index whatever the declaration order
		 * is.
		 */
		private static final FruitType[] BY_META = new FruitType[values().length];
		static {
			for (FruitType entry : values())
				BY_META[entry.meta] = entry;
		}

		public final int meta;
		public final String suffix;
		public final boolean generates;

		private FruitType(int meta, String suffix, boolean generates) {
			this.meta = meta;
			this.suffix = suffix;
			this.generates = generates;
		}

		public static FruitType fromMeta(int meta) {
			// Clamps invalid input to 0, so fromMeta(-1) or fromMeta(9) returns APPLE.
			if (meta < 0 || meta >= BY_META.length)
				meta = 0;
			return BY_META[meta];
		}
	}
}
