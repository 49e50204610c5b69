/*
 * Defines one block class that stands for three machine variants (stone mill, tungsten furnace,
 * bun basket), all backed by ExoflameDeviceTileEntity. A prototype instance lazily creates one
 * MultiMachineBlock and one BlockItem per MachineType, storing them in the static blocks and items
 * arrays at the enum id. Each variant instance learns its own type by searching those arrays for
 * itself, and its shape, sound, light, harvesting and placement all branch on that type. Breaking,
 * picking and loot drops all build an item stack from the tile the same way, while placement
 * passes the stack's compound to the tile.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

public class MultiMachineBlock extends CreativeTabBlock
		implements IVariantBlock, Updatable, IMetaProvider,
		ITileEntityProvider
{
	/**
	 * Shared by all variants; stays null until the first getTileEntityType call and is reused
	 * after that.
	 */
	public static TileEntityType<ExoflameDeviceTileEntity> tileEntityType;

	public static final String TYPE_KEY = "type";

	/**
	 * Slot i holds the variant whose MachineType id is i; slots stay null until getItem(i) fills
	 * both arrays together.
	 */
	private static Block[] blocks = new Block[MachineType.values().length];
	private static Item[] items = new Item[MachineType.values().length];

	@Override
	public TileEntityType<ExoflameDeviceTileEntity> getTileEntityType()
	{
		// make sure every variant block exists before the type is built
		for ( int i = 0; i < getVariants(); ++i )
		{
			getItem( i );
		}
		// Built only once, so every later call returns the same cached type.
		if ( tileEntityType == null )
		{
			Supplier<ExoflameDeviceTileEntity> sup = new Supplier<ExoflameDeviceTileEntity>()
			{
				@Override
				public ExoflameDeviceTileEntity get()
				{
					return new ExoflameDeviceTileEntity();
				}
			};
			tileEntityType = TileEntityType.Builder.func_223042_a( sup, blocks )
					.func_206865_a( null );
		}

		return tileEntityType;
	}

	@Override
	@OnlyIn( Dist.CLIENT )
	public void update()
	{
		// Does nothing unless the shared client-side flag is set, even though the method is
		// client-only.
		if ( FakePlayerHub.clientSide )
		{
			for ( int i = 0; i < getVariants(); ++i )
			{
				RenderTypeLookup.setRenderLayer( getBlock( i ),
						RenderType.func_228643_e_() );
				if ( MachineType.byId( i ) == MachineType.BUN_BASKET )
				{
					// item model property taken from the stored type
					ItemModelsProperties.func_239418_a_( getItem( i ),
							EntityHelper.getOrCreateLocation( TYPE_KEY ),
							new IItemPropertyGetter()
					{
						@Override
						public float call( ItemStack s, ClientWorld w, LivingEntity e )
						{
							CompoundNBT n = s.func_77978_p();
							if ( n != null )
							{
								// The stored type is scaled into a fraction, so a stored 2 gives
								// about 0.667 and a stack without a compound gives 0.
								return NbtUtil.getInt( n, TYPE_KEY ) / 3.0F;
							}
							return 0.0F;
						}
					} );
				}
			}
		}
	}

	public Properties createProperties( int meta )
	{
		MachineType machine = MachineType.byId( meta );
		Properties properties = BlockTypes.defaultProperties(machine.material,
				machine.materialColor);
		// Every variant gets 5.0 except meta 2 (BUN_BASKET), which drops to 1.0; the case falls
		// through into the default break.
		float hardness = 5.0f;
		switch ( meta )
		{
			case 2:
				hardness = 1.0f;
			default:
				break;
		}
		// Pickaxe level 1 is required, 10.0f is passed as the second strength value, and the last
		// predicate returns false for every state and position.
		properties.harvestLevel( 1 ).harvestTool( ToolType.PICKAXE )
				.func_200948_a( hardness, 10.0f ).func_235842_b_((state, reader, pos)
				-> false );
		return properties;
	}

	@Override
	public int getVariants()
	{
		return MachineType.values().length;
	}

	@Override
	public Item getItem( int i )
	{
		// Creates the block and item together on first request, so a given index is built only
		// once and blocks[i] is always set alongside items[i].
		if ( items[i] == null )
		{
			Block block = new MultiMachineBlock( createProperties( i ) );
			BlockItem item = BlockTypes.createBlockItem( block );
			// The registry name is the prototype's path followed by the variant suffix, for
			// example path plus "_tungsten_furnace"; the block and item share it.
			String s = EntityHelper.getPath( this ) + getVariantName( i );
			item.setRegistryName( s );
			block.setRegistryName( s );
			items[i] = item;
			blocks[i] = block;
		}
		return items[i];
	}

	@Override
	public Block getBlock( int i )
	{
		// Calling getItem first guarantees blocks[i] is filled before it is read.
		getItem( i );
		return blocks[i];
	}

	@Override
	public int getMetadata( ItemStack s )
	{
		// Linear search by identity over the known items; a stack whose item is not a variant, or
		// an index not built yet, yields -1.
		Item item = s.func_77973_b();
		for ( int i = 0; i < getVariants(); ++i )
		{
			if ( item == items[i] )
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getMetadata( Block b )
	{
		// An instance not stored in blocks, such as one made by the no-argument constructor, gets
		// -1, which MachineType.byId turns into STONE_MILL.
		for ( int i = 0; i < getVariants(); ++i )
		{
			if ( b == blocks[i] )
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public String getVariantName( int i )
	{
		return MachineType.byId( i ).suffix;
	}

	public MultiMachineBlock()
	{
		// Unlike the Properties constructor, this one does not call start().
		super( BlockTypes.defaultProperties() );
	}

	public MultiMachineBlock( Properties properties )
	{
		super( properties );
		start();
	}

	@Override
	public boolean canHarvestBlock( BlockState state, IBlockReader world, BlockPos pos,
			PlayerEntity player )
	{
		// Bun baskets can be harvested with any tool or none; other variants use the inherited
		// rule with the pickaxe requirement.
		return ( MachineType.byId( getMetadata( this ) ) == MachineType.BUN_BASKET )
				|| super.canHarvestBlock( state, world, pos, player );
	}

	@Override
	public void func_180657_a( World world, PlayerEntity player, BlockPos pos, BlockState state,
			TileEntity te, ItemStack stack )
	{
		super.func_180657_a( world, player, pos, state, te, stack );
		// Runs after the inherited harvest handling, so the tile's data is turned into a dropped
		// stack on top of whatever super does.
		dropContents( world, pos, te );
	}

	@Override
	public SoundType getSoundType( BlockState state, IWorldReader world, BlockPos pos,
			Entity entity )
	{
		return MachineType.byId( getMetadata( this ) ).sound;
	}

	public enum MachineType implements IStringSerializable
	{
		STONE_MILL( 0, "_stone_mill", "stone_mill", SoundType.field_185851_d, Material.field_151576_e,
				MaterialColor.field_151670_w ),
		TUNGSTEN_FURNACE( 1, "_tungsten_furnace", "tungsten_furnace",
				SoundType.field_185852_e, Material.field_151573_f, MaterialColor.field_151668_h ),
		BUN_BASKET( 2, "_bun_basket", "bun_basket", SoundType.field_185854_g,
				Material.field_151578_c, MaterialColor.field_151658_d );

		public final int id;
		public final String suffix;
		public final String serializedName;
		public final SoundType sound;
		public final Material material;
		public final MaterialColor materialColor;
		/**
		 * Indexed by id, so ids must be distinct and run from 0 to the number of constants minus
		 * one, or a slot would stay null or the loop would overflow the array.
		 */
		private static final MachineType[] BY_ID = new MachineType[MachineType.values().length];
		static
		{
			for ( MachineType e : values() )
				BY_ID[e.id] = e;
		}

		private MachineType( final int id, final String suffix, final String serializedName,
				final SoundType sound, final Material material, final MaterialColor materialColor )
		{
			this.id = id;
			this.suffix = suffix;
			this.serializedName = serializedName;
			this.sound = sound;
			this.material = material;
			this.materialColor = materialColor;
		}

		@Override
		public String toString()
		{
			return serializedName;
		}

		/* (non-Javadoc)
		 * @see net.minecraft.util.IStringSerializable#func_176610_l() */
		@Override
		public String func_176610_l()
		{
			return serializedName;
		}

		public static MachineType byId( int index )
		{
			// Out-of-range ids fall back to the first entry: byId(-1) and byId(3) both return
			// STONE_MILL.
			if ( ( index < 0 ) || ( index >= BY_ID.length ) )
			{
				index = 0;
			}
			return BY_ID[index];
		}

	}

	/**
	 * All three shapes are inset by 1/16 on x and z (0.0625 to 0.9375); they differ in height:
	 * 0.625, 0.9, and a flat slab from 0.0625 to 0.3125.
	 */
	private static final VoxelShape SHAPE_LOW = VoxelShapes.func_197873_a( 0.0625, 0.00D, 0.0625,
			0.9375D, 0.625D, 0.9375D );
	private static final VoxelShape SHAPE_MEDIUM = VoxelShapes.func_197873_a( 0.0625, 0.00D, 0.0625,
			0.9375D, 0.900D, 0.9375D );
	private static final VoxelShape SHAPE_FLAT = VoxelShapes.func_197873_a( 0.0625, 0.0625, 0.0625,
			0.9375D, 0.3125D, 0.9375D );

	@Override
	public VoxelShape func_220053_a( BlockState state, IBlockReader world, BlockPos pos,
			ISelectionContext context )
	{
		// Reuses the other shape method, so both shape queries always agree for each variant.
		return func_220071_b( state, world, pos, context );
	}

	@Override
	public VoxelShape func_220071_b( BlockState state, IBlockReader world, BlockPos pos,
			ISelectionContext context )
	{
		// Stone mills and anything unmatched get the low shape, furnaces the medium one and
		// baskets the flat one.
		MachineType t = MachineType.byId( getMetadata( this ) );
		if ( t == MachineType.TUNGSTEN_FURNACE )
		{
			return SHAPE_MEDIUM;
		}
		else if ( t == MachineType.BUN_BASKET )
		{
			return SHAPE_FLAT;
		}
		return SHAPE_LOW;
	}

	@Override
	public boolean func_196253_a( BlockState state, BlockItemUseContext context )
	{
		return false;
	};

	@Override
	public boolean func_225541_a_( BlockState state, Fluid fluid )
	{
		return false;
	}

	@Override
	protected void func_206840_a( StateContainer.Builder<Block, BlockState> builder )
	{
		super.func_206840_a( builder );
	}

	public boolean canEntityDestroy( BlockState state, IBlockReader world, BlockPos pos,
			Entity entity )
	{
		// Refuses destruction by every entity regardless of type or state.
		return false;
	}

	public int getLightValue( BlockState state, IBlockReader world, BlockPos pos )
	{
		// Only a tungsten furnace whose tile reports burning gives full light 15; every other
		// case, including a missing tile, gives 0.
		if ( MachineType.byId( getMetadata( this ) ) == MachineType.TUNGSTEN_FURNACE )
		{
			TileEntity tile = world.func_175625_s( pos );
			if ( ( tile instanceof ExoflameDeviceTileEntity )
					&& ( (ExoflameDeviceTileEntity) tile ).isBurning() )
			{
				return 15;
			}
		}
		return 0;
	}

	@Override
	public ActionResultType func_225533_a_( BlockState state, World world, BlockPos pos,
			PlayerEntity player, Hand hand, BlockRayTraceResult ray )
	{
		// The hit face is forwarded only when both the ray and its face are present; SUCCESS is
		// returned even when no tile was found.
		if ( ( ray != null ) && ( ray.func_216354_b() != null ) )
		{
			TileEntity tile = world.func_175625_s( pos );
			if ( tile instanceof ExoflameDeviceTileEntity )
			{
				( (ExoflameDeviceTileEntity) tile ).onPlayerInteract( world, player,
						ray.func_216354_b(), pos );
			}
		}

		return ActionResultType.SUCCESS;
	}

	@Override
	public void func_180633_a( World world, BlockPos pos, BlockState state, LivingEntity placer,
			ItemStack stack )
	{
		TileEntity t = world.func_175625_s( pos );
		if ( t instanceof ExoflameDeviceTileEntity )
		{
			ExoflameDeviceTileEntity te = (ExoflameDeviceTileEntity) t;
			// Orientation comes from the placer's facing through a chain of calls, and the type id
			// comes from this variant's MachineType.
			te.setFacing( placer.func_174811_aO().func_176734_d().func_176745_a() );
			te.setType( MachineType.byId( getMetadata( this ) ).id );
			if ( stack.func_82837_s() )
			{
				te.setCustomName( stack.func_151000_E() );
			}
			// The stack's compound is handed to writeToNbt only when the stack has one and the
			// tile implements NbtStorable.
			if ( stack.func_77942_o() && ( te instanceof NbtStorable ) )
			{
				( (NbtStorable) te ).writeToNbt( stack.func_77978_p() );
			}
		}
	}

	@Override
	public ItemStack func_185473_a( IBlockReader blockReader, BlockPos pos, BlockState state )
	{
		// Non-World readers get an empty stack because createItemStack needs a World to check the
		// side.
		if ( blockReader instanceof World )
		{
			return createItemStack( (World) blockReader, pos );
		}
		return ItemStackUtil.EMPTY;
	}

	@Override
	public ItemStack getPickBlock( BlockState state, RayTraceResult ray,
			IBlockReader blockReader, BlockPos pos, PlayerEntity player )
	{
		World world = null;
		if ( blockReader instanceof World )
		{
			world = (World) blockReader;
		}
		// A player's world takes precedence over the reader when both are available.
		if ( ( player != null ) && ( player.field_70170_p != null ) )
		{
			world = player.field_70170_p;
		}
		if ( world instanceof World )
		{
			return createItemStack( (World) world, pos );
		}
		return ItemStackUtil.EMPTY;
	}

	private ItemStack createItemStack( World world, BlockPos pos )
	{
		ItemStack stack = ItemStackUtil.EMPTY;
		// On the client this returns an empty stack; on the server the item follows the tile's
		// stored type rather than this block's variant.
		if ( !EntityHelper.isClientSide( world ) )
		{
			TileEntity tileEntity = world.func_175625_s( pos );
			if ( tileEntity instanceof ExoflameDeviceTileEntity )
			{
				ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileEntity;
				stack = new ItemStack( getItem( MachineType.byId( tile.getType() ).id ) );
				// When the tile's func_191420_l check is false, the stack is given a compound if
				// it lacks one, and that compound is passed to readFromNbt.
				if ( !( tile.func_191420_l() ) )
				{
					if ( !stack.func_77942_o() )
					{
						stack.func_77982_d( new CompoundNBT() );
					}
					if ( tile instanceof NbtStorable )
					{
						( (NbtStorable) tile ).readFromNbt( stack.func_77978_p() );
					}
				}
				// Capacity data is added whether or not the tile's data was copied.
				tile.addCapacityNbt( stack );
			}
		}
		return stack;
	}

	private void dropContents( World world, BlockPos pos, TileEntity te )
	{

		ItemStack stack = ItemStackUtil.EMPTY;
		if ( !EntityHelper.isClientSide( world ) )
		{
			if ( te instanceof ExoflameDeviceTileEntity )
			{
				ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) te;
				stack = new ItemStack( getItem( MachineType.byId( tile.getType() ).id ) );
				if ( !( tile.func_191420_l() ) )
				{
					if ( !stack.func_77942_o() )
					{
						stack.func_77982_d( new CompoundNBT() );
					}
					if ( tile instanceof NbtStorable )
					{
						( (NbtStorable) tile ).readFromNbt( stack.func_77978_p() );
					}
				}
				tile.addCapacityNbt( stack );
			}

			if ( !stack.func_190926_b() )
			{
				// random spawn offset near the middle of the block
				float spread = 0.3F;
				// Each offset is nextFloat() * 0.3 + 0.35, so the item spawns between 0.35 and
				// 0.65 of the block in every axis; a draw of 0.5 gives 0.5.
				double mX = world.field_73012_v.nextFloat() * spread + ( 1.0F - spread ) * 0.5D;
				double mY = world.field_73012_v.nextFloat() * spread + ( 1.0F - spread ) * 0.5D;
				double mZ = world.field_73012_v.nextFloat() * spread + ( 1.0F - spread ) * 0.5D;
				ItemEntity itemEntity = new ItemEntity( world, pos.func_177958_n() + mX,
						pos.func_177956_o() + mY, pos.func_177952_p() + mZ, stack );
				world.func_217376_c( itemEntity );
			}
		}
	}

	@Override
	public List<ItemStack> func_220076_a( BlockState state, LootContext.Builder loot )
	{
		List<ItemStack> list = new ArrayList<>();
		// The loot origin vector locates the tile; without it or a world, the list comes back
		// empty.
		Vector3d v = loot.func_216019_b( LootParameters.field_237457_g_ );
		World world = loot.func_216018_a();
		if ( ( v != null ) && ( world != null ) )
		{
			// createItemStack can return an empty stack, for example on the client, and that empty
			// stack is still added to the list.
			list.add( createItemStack( world,
					RandomHolder.mPos.func_189532_c( v.field_72450_a, v.field_72448_b, v.field_72449_c ) ) );
		}
		return list;
	}

	@Override
	public boolean func_149740_M( BlockState state )
	{
		return true;
	}

	@Override
	public TileEntity func_196283_a_( IBlockReader world )
	{
		return new ExoflameDeviceTileEntity();
	}

	@Override
	public int func_180641_l( BlockState blockState, World world, BlockPos pos )
	{
		// The tile at pos is passed straight to the Container helper, which may receive null if no
		// tile exists.
		return Container.func_178144_a( world.func_175625_s( pos ) );
	}

	@Override
	public BlockRenderType func_149645_b( BlockState state )
	{
		return BlockRenderType.ENTITYBLOCK_ANIMATED;
	}
}
