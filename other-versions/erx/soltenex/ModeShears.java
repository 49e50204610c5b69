/*
 * Implements a multi-mode shear tool whose behaviour depends on a mode byte stored in the stack's
 * NBT. Mode 0 is combat only. Modes 1 to 5 shear entities and blocks, rework soil, harvest crops
 * and break blocks with silk-touch or fortune-style drops. On the client, a right click asks
 * shearWithMode whether the targeted block can be worked and then calls
 * ModeHelper.sendAbilityPacket; on the server, shearWithMode, harvestBlock, shearBlock, breakArea
 * and breakBlock make the actual changes. Area work reads and writes through a BlockAreaCache and
 * sets the static ModItems.forceDrops flag, so drops are queued in ModItems.PendingDrop and
 * spawned together afterwards. A positive EntityRegistry2 rank removes the fortune bonus and the
 * area paths, and stops attack damage.
 */
package erx.soltenex;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockGrassPath;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.BlockReed;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class ModeShears extends ModeToolBase implements FoodProvider, ModeTool
{
	/**
	 * Six modes whose ids 0 to 5 match the byte written by setMode and read by getMode; the
	 * translation key is used only as the tooltip suffix.
	 */
	public static enum ShearMode
	{
		COMBAT(0, ".functon.combat"), NORMAL(1, ".functon.normal"), SILK(2, ".functon.silk"), SILK_MINE(3, ".functon.silk.mine"), FORTUNE(4, ".functon.fortune"), FORTUNE_MINE(5, ".functon.fortune.mine");

		public final int id;
		private final String translationKey;

		private ShearMode(int id, String translationKey)
		{
			this.id = id;
			this.translationKey = translationKey;
		}

		/**
		 * Lookup table indexed by id. The static block below fills it, which only works because
		 * the ids are the distinct numbers 0 through values().length - 1.
		 */
		private static final ShearMode[] VALUES = new ShearMode[ShearMode.values().length];

		static
		{
			for (ShearMode e : ShearMode.values())
			{
				VALUES[e.id] = e;
			}
		}

		/**
		 * Maps a stored mode byte to its constant. Anything outside 0..5, for example 7 or -1,
		 * falls back to COMBAT instead of throwing.
		 */
		public static ShearMode byMetadata(int metadata)
		{
			if (metadata < 0 || metadata >= VALUES.length)
			{
				metadata = 0;
			}
			return VALUES[metadata];
		}
	}

	/**
	 * NBT key under which the mode byte is kept. getMode and setMode both use it, so changing it
	 * makes existing stacks read as mode 0.
	 */
	private static final String TYPE = RandomSource.fromChars(75, 101, 109, 111, 83, 83, 66, 84, 121, 112, 101);

	/**
	 * Static flag shared by every instance. When true, breakBlock skips removedByPlayer and
	 * func_176206_d but still writes air into its cache.
	 */
	public static boolean bypassBlockRemoval = false;

	@Override
	public boolean isFull3D()
	{
		return false;
	}

	/**
	 * Calls initModes before overwriting field_77865_bY and field_185065_c with fixed values, so
	 * these two assignments win over anything the base class set.
	 */
	public ModeShears(ToolMaterial material)
	{
		super(material);

		initModes();

		this.field_77865_bY = 0.0F;

		this.field_185065_c = 96.0F;
	}

	/**
	 * Hides normal sub-items from Creative Menu. Force do-nothing
	 */
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
	{
	}

	/**
	 * Returns true for every block state, whatever the mode.
	 */
	@Override
	public boolean func_150897_b(IBlockState state)
	{
		return true;
	}

	/**
	 * Mode 0 yields 0 for every state. Any positive mode returns field_77864_a unchanged.
	 */
	@Override
	public float func_150893_a(ItemStack stack, IBlockState state)
	{
		if (getMode(stack) > 0)
		{
			return this.field_77864_a;
		}

		return 0.0F;
	}

	/**
	 * Creative-mode breaking is refused only in mode 0.
	 */
	@Override
	public boolean canDestroyBlockInCreative(World worldIn, BlockPos pos, ItemStack stack, EntityPlayer player)
	{
		return getMode(stack) != 0;
	}

	/**
	 * Enchantments flagged by ModeHelper.isSwordEnchantment are rejected first, in every mode. The
	 * rest are filtered by enchantment type according to the current mode: for example, a DIGGER
	 * enchantment is accepted in mode 2 but refused in modes 0 and 1.
	 */
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
	{
		if (ModeHelper.isSwordEnchantment(stack, enchantment))
		{
			return false;
		}

		byte mode = getMode(stack);

		switch (mode)
		{
			case 0:
				// Combat Mode, allow sword enchantments
				if (enchantment.field_77351_y == EnumEnchantmentType.WEAPON)
				{
					return true;
				}
				break;
			case 1:
				// Normal mode, allow enchantments for breakable items
				if (enchantment.field_77351_y == EnumEnchantmentType.BREAKABLE)
				{
					return true;
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				// Silk Touch or Fortune mode, allow digging enchantments
				if (enchantment.field_77351_y == EnumEnchantmentType.DIGGER)
				{
					return true;
				}
				break;
			// getMode returns the raw stored byte without a range check, so this branch handles
			// any other value and accepts all three types.
			default:
				// Any other mode, allow all of the above
				if (enchantment.field_77351_y == EnumEnchantmentType.WEAPON ||
						enchantment.field_77351_y == EnumEnchantmentType.DIGGER ||
						enchantment.field_77351_y == EnumEnchantmentType.BREAKABLE)
				{
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return EnumRarity.EPIC;
	}

	/**
	 * Adds nothing when ModeHelper.isVisibleLocation rejects this item. Otherwise it adds the base
	 * lines, a line translated from the unlocalized name plus ".tooltip", and the current mode
	 * when stack.func_77942_o() holds.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
	{
		if (!ModeHelper.isVisibleLocation(this))
		{
			return;
		}
		super.func_77624_a(stack, world, tooltip, flag);
		tooltip.add(ClientHelper.translate(func_77658_a() + ".tooltip"));
		if (stack.func_77942_o())
		{
			tooltip.add(getModeTooltip(stack));
		}
	}

	/**
	 * Appends the mode's suffix to func_77658_a(). An out-of-range stored mode shows the combat
	 * text through byMetadata's fallback.
	 */
	private String getModeTooltip(ItemStack stack)
	{
		return ClientHelper.translate(func_77658_a() + ShearMode.byMetadata(getMode(stack)).translationKey);
	}

	/**
	 * Sneaking returns false at once, so it never shears. Rank can only be looked up on the
	 * server; on the client isRanked stays false, which has no effect because shearEntity only
	 * makes drops on the server.
	 */
	@Override
	public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase entity, EnumHand hand)
	{
		if (player.func_70093_af())
		{
			return false;
		}

		boolean isRanked = false;
		if (!ModeHelper.isClientSide(player))
		{
			EntityPlayerMP plyMP = MathUtil.toServerPlayer(player);
			if (plyMP != null)
			{
				if (EntityRegistry2.getRankOf(plyMP) > 0)
				{
					isRanked = true;
				}
			}
		}

		byte sbMode = getMode(stack);

		return shearEntity(player, entity, true, stack, sbMode, isRanked);
	}

	/**
	 * Returns true when the mode is positive and the entity implements IShearable, even if
	 * isShearable then refuses. Mode 0 or any other entity returns false. Drops are made only on
	 * the server, while the arm swing also runs on the client.
	 */
	public boolean shearEntity(EntityLivingBase shearer, EntityLivingBase entity, boolean swingArm, ItemStack stack, byte sbMode, boolean isRanked)
	{
		if (sbMode > 0)
		{
			if (entity instanceof IShearable)
			{
				IShearable target = (IShearable) entity;
				BlockPos pos = new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
				if (target.isShearable(stack, shearer.field_70170_p, pos))
				{
					if (!ModeHelper.isClientSide(shearer))
					{
						// Unranked shearers get the stack's field_185308_t enchantment level plus
						// 5 in modes 4 and 5; ranked shearers get 0. For example, level 3 in mode
						// 4 gives 8.
						int fortune = isRanked ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack) + (sbMode >= 4 && sbMode <= 5 ? 5 : 0);
						List<ItemStack> drops = target.onSheared(stack, shearer.field_70170_p, pos, fortune);
						// The drop list is computed once with the full value. nextInt then
						// receives the old value (the post-increment is overwritten by the
						// assignment), so 8 becomes a random 0..7. The loop below runs fortune + 1
						// times, spawning the list 1 to 8 times; with 0 it runs once.
						if (fortune > 0)
							fortune = shearer.field_70170_p.field_73012_v.nextInt(fortune++);
						for (int i = 0; i <= fortune; i++)
						{
							for (ItemStack drop : drops)
							{
								// Each copy spawns at the entity's position, raised by half of the
								// shearer's field_70131_O plus 0.01, with a small random push on
								// all three axes.
								EntityItem item = new EntityItem(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u + (shearer.field_70131_O + 0.01F) / 2.0F, entity.field_70161_v, drop);
								item.field_70159_w += (double)((shearer.field_70170_p.field_73012_v.nextFloat() - shearer.field_70170_p.field_73012_v.nextFloat()) * 0.1F);
								item.field_70181_x += (double)(shearer.field_70170_p.field_73012_v.nextFloat() * 0.05F);
								item.field_70179_y += (double)((shearer.field_70170_p.field_73012_v.nextFloat() - shearer.field_70170_p.field_73012_v.nextFloat()) * 0.1F);
								shearer.field_70170_p.func_72838_d(item);
							}
						}
					}
					if (swingArm)
					{
						shearer.func_184609_a(EnumHand.MAIN_HAND);
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Each of these overloads fills in what is missing and forwards to the nine-argument version:
	 * a null blockAccess, the block's own position as drop position, and the state read from the
	 * shearer's world.
	 */
	public boolean shearBlock(EntityLivingBase shearer, BlockPos pos, boolean swingArm, ItemStack itemstack, byte sbMode, boolean isRanked)
	{
		return shearBlock(shearer, null, pos, pos, shearer.field_70170_p.func_180495_p(pos), swingArm, itemstack, sbMode, isRanked);
	}

	public boolean shearBlock(EntityLivingBase shearer, IBlockAccess blockAccess, BlockPos pos, boolean swingArm, ItemStack itemstack, byte sbMode, boolean isRanked)
	{
		return shearBlock(shearer, blockAccess, pos, pos, shearer.field_70170_p.func_180495_p(pos), swingArm, itemstack, sbMode, isRanked);
	}

	public boolean shearBlock(EntityLivingBase shearer, BlockPos pos, IBlockState state, boolean swingArm, ItemStack itemstack, byte sbMode, boolean isRanked)
	{
		return shearBlock(shearer, null, pos, pos, state, swingArm, itemstack, sbMode, isRanked);
	}

	public boolean shearBlock(EntityLivingBase shearer, IBlockAccess blockAccess, BlockPos pos, IBlockState state, boolean swingArm, ItemStack itemstack, byte sbMode, boolean isRanked)
	{
		return shearBlock(shearer, blockAccess, pos, pos, state, swingArm, itemstack, sbMode, isRanked);
	}

	/**
	 * Splitting dropPos from pos lets area shearing gather every drop at one point while pos names
	 * the block that is removed.
	 */
	public boolean shearBlock(EntityLivingBase shearer, BlockPos dropPos, BlockPos pos, IBlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isRanked)
	{
		return shearBlock(shearer, null, dropPos, pos, state, swingArm, stack, sbMode, isRanked);
	}

	/**
	 * Like shearEntity, this returns true for any IShearable block once the mode is positive, even
	 * if isShearable refuses; drops and removal happen only when it accepts. Mode 0 or a
	 * non-shearable block returns false.
	 */
	public boolean shearBlock(EntityLivingBase shearer, IBlockAccess blockAccess, BlockPos dropPos, BlockPos pos, IBlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isRanked)
	{
		if (sbMode > 0)
		{
			Block block = state.func_177230_c();
			if (block instanceof IShearable)
			{
				IShearable target = (IShearable) block;
				if (target.isShearable(stack, shearer.field_70170_p, pos))
				{
					if (!ModeHelper.isClientSide(shearer))
					{
						// A null access is replaced by the world. A world is not a BlockAreaCache,
						// so the removal below then goes straight through func_180501_a.
						if (blockAccess == null)
						{
							blockAccess = shearer.field_70170_p;
						}

						int fortune = isRanked ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack) + (sbMode >= 4 && sbMode <= 5 ? 5 : 0);
						List<ItemStack> drops = target.onSheared(stack, shearer.field_70170_p, pos, fortune);
						// Same roll as in shearEntity: a fortune of 8 becomes a random 0..7, and
						// the drop list is emitted that many times plus one.
						if (fortune > 0)
							fortune = shearer.field_70170_p.field_73012_v.nextInt(fortune++);

						// Drops land at the centre of dropPos, which may differ from the sheared
						// block's pos.
						double dX = dropPos.func_177958_n() + 0.5D;
						double dY = dropPos.func_177956_o() + 0.5D;
						double dZ = dropPos.func_177952_p() + 0.5D;

						for (int i = 0; i <= fortune; i++)
						{
							for (ItemStack drop : drops)
							{
								// While an area loop has set ModItems.forceDrops, drops are queued
								// in PendingDrop for one batch spawn afterwards instead of being
								// spawned one by one.
								if (ModItems.forceDrops)
								{
									ModItems.PendingDrop.addDrop(drop, dX, dY, dZ);
								}
								else
								{
									EntityItem item = new EntityItem(shearer.field_70170_p, dX, dY, dZ, drop);
									item.field_70159_w += (double) ((shearer.field_70170_p.field_73012_v.nextFloat() - shearer.field_70170_p.field_73012_v.nextFloat()) * 0.1F);
									item.field_70181_x += (double) (shearer.field_70170_p.field_73012_v.nextFloat() * 0.05F);
									item.field_70179_y += (double) ((shearer.field_70170_p.field_73012_v.nextFloat() - shearer.field_70170_p.field_73012_v.nextFloat()) * 0.1F);
									ItemSpawner.spawnItem(item);
								}
							}
						}

						// Writes air through the cache when one is in use and otherwise directly
						// to the world, with flag 0x2 in both cases.
						if (blockAccess instanceof BlockAreaCache) {
							((BlockAreaCache) blockAccess).setBlockState(pos, Blocks.field_150350_a.func_176223_P(), 0x2);
						} else {
							shearer.field_70170_p.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 0x2);
						}
					}
					if (swingArm)
					{
						shearer.func_184609_a(EnumHand.MAIN_HAND);
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * on entity update tick
	 */
	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected)
	{
		// Client side: switch to the next mode when requested and tell the server
		if (ModeHelper.isClientSide(world) && isSelected)
		{
			byte mode = getMode(stack);
			int nxt = mode;
			// nxt only changes when the registry entry is enabled and getEntry returned the
			// DEFAULT constant itself. Otherwise the mode stays as it is and nothing is sent.
			ModeRegistry.ModeEntry entry = ModeRegistry.getEntry(ModeRegistry.ModeEntry.DEFAULT);
			if (entry.isEnabled())
			{
				if (entry == ModeRegistry.ModeEntry.DEFAULT)
				{
					nxt = entry.nextMode;
				}
			}
			// A change plays the switch sound, points the player's field_71071_by.field_70461_c at
			// this slot, and sends a SET_MODE message with the entity id and the new mode. The
			// stored byte is not changed here.
			if (mode != nxt)
			{
				ClientHelper.playSoundAtPlayer(ModeSounds.MODE_SWITCH);
				if (entity instanceof EntityPlayer)
					((EntityPlayer) entity).field_71071_by.field_70461_c = slot;
				NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.SET_MODE, entity.func_145782_y(), nxt));
			}
		}
	}

	/**
	 * Acts only on the client, for the main hand, with a ModeShears in it and non-null client game
	 * settings; every other case returns PASS. When shearWithMode reports that work was possible,
	 * the ability packet is sent and SUCCESS returned; otherwise it returns FAIL.
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		ItemStack stack = player.func_184586_b(hand);

		if (ModeHelper.isClientSide(player) && hand == EnumHand.MAIN_HAND)
		{
			if (stack.func_77973_b() instanceof ModeShears)
			{
				if (ModeHelper.getClientGameSettings(player) != null)
				{
					if (shearWithMode(player))
					{
						ModeHelper.sendAbilityPacket(player);
						return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
					}
					else
					{
						return new ActionResult<ItemStack>(EnumActionResult.FAIL, stack);
					}
				}
			}
		}
		return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
	}

	/**
	 * Works the block hit by ModeHelper.rayTraceFromPlayer within distance 2 for any positive
	 * mode, and returns whether something was done. On the server it changes blocks; on the client
	 * it only asks harvestBlock whether the block is workable. Armor and rank are only looked up
	 * on the server, so both stay false on the client.
	 */
	public boolean shearWithMode(EntityPlayer player)
	{
		boolean isSneaking = player.func_70093_af();

		boolean hasArmor = false;
		EnumHand hand = EnumHand.MAIN_HAND;
		ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);

		boolean ranked = false;
		if (!ModeHelper.isClientSide(player))
		{
			hasArmor = ModeHelper.hasMatchingArmor(player);

			EntityPlayerMP plyMP = MathUtil.toServerPlayer(player);
			if (plyMP != null)
			{
				if (EntityRegistry2.getRankOf(plyMP) > 0)
				{
					ranked = true;
				}
			}
		}

		byte mode = getMode(stack);
		if (mode > 0)
		{
			MathUtil.RayTraceResult2 hit = ModeHelper.rayTraceFromPlayer(player, 2, true);
			if (!hit.isMiss())
			{
				boolean broke = false;
				boolean sheared = false;
				BlockPos pos = hit.blockPos;
				EnumFacing facing = hit.facing;
				if (!ModeHelper.isClientSide(player))
				{
					// Harvest
					int fortune = ranked ? 0 : EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack) + (mode >= 4 && mode <= 5 ? 5 : 0);

					// Fortune follows the shearBlock formula (0 when ranked, otherwise the
					// enchantment level plus 5 in modes 4 and 5) and is also passed to
					// harvestBlock for crops.
					if (mode > 0)
					{
						IBlockAccess blockAccess = null;
						if (!ranked)
						{
							// Sneaking without rank works an area: a cube around the hit block
							// with radius 8 when ModeHelper.hasMatchingArmor holds, else 2,
							// limited to the positions collectBlocks returns. Radius 2 gives a
							// 5×5×5 box.
							if (isSneaking)
							{
								int rangeXY = hasArmor ? 8 : 2;
								blockAccess = new BlockAreaCache(player.field_70170_p, pos.func_177958_n() - rangeXY, pos.func_177956_o() - rangeXY, pos.func_177952_p() - rangeXY, pos.func_177958_n() + rangeXY, pos.func_177956_o() + rangeXY, pos.func_177952_p() + rangeXY, 0, false);
								IBlockState state = blockAccess.func_180495_p(pos);
								Block block = state.func_177230_c();
								List<BlockPos> list = BlockClassifier.collectBlocks(player.field_70170_p, blockAccess, pos, rangeXY, rangeXY, hasArmor, player, state, block, block.func_180651_a(state));
								if (!list.isEmpty())
								{
									// The flag is set before the loop and cleared before
									// spawnDrops, so queued drops spawn in one batch and later
									// single operations spawn normally.
									ModItems.forceDrops = true;
									// Each position is first tried with harvestBlock and only then
									// sheared. Shearing passes the hit block as drop point, so all
									// sheared items gather there.
									for (BlockPos pos2 : list)
									{
										state = blockAccess.func_180495_p(pos2);
										if (harvestBlock(stack, player, player.field_70170_p, blockAccess, pos2, state, fortune, mode))
										{
											broke = true;
										}
										else if (shearBlock(player, blockAccess, pos, pos2, state, false, stack, mode, ranked))
										{
											sheared = true;
											broke = true;
										}
									}
									ModItems.forceDrops = false;
									ModItems.PendingDrop.spawnDrops(player.field_70170_p);
								}
							}
							else if (mode == 3 || mode == 5)
							{
								blockAccess = new BlockAreaCache(player.field_70170_p, pos.func_177958_n() - 1, pos.func_177956_o() - 1, pos.func_177952_p() - 1, pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1, 0, false);
								List<BlockPos> list = BlockClassifier.collectBlocks(player.field_70170_p, blockAccess, pos, 1, 1);
								if (!list.isEmpty())
								{
									ModItems.forceDrops = true;

									for (BlockPos pos2 : list)
									{
										IBlockState state = blockAccess.func_180495_p(pos2);
										if (harvestBlock(stack, player, player.field_70170_p, blockAccess, pos2, state, fortune, mode))
										{
											broke = true;
										}
										else if (shearBlock(player, blockAccess, pos, false, stack, mode, ranked))
										{
											sheared = true;
											broke = true;
										}
									}

									ModItems.forceDrops = false;
									ModItems.PendingDrop.spawnDrops(player.field_70170_p);
								}
							}
						}
						// When the area paths changed nothing, or were skipped, the single hit
						// block is tried through a zero-radius cache, again harvest first and
						// shear second.
						if (!broke)
						{
							if (blockAccess == null)
							{
								blockAccess = new BlockAreaCache(player.field_70170_p, pos, 0, false);
							}
							IBlockState state = blockAccess.func_180495_p(pos);
							if (harvestBlock(stack, player, player.field_70170_p, blockAccess, pos, state, fortune, mode))
							{
								broke = true;
							}
							else if (shearBlock(player, blockAccess, pos, false, stack, mode, ranked))
							{
								broke = true;
								sheared = true;
							}
						}
					}
					// The shear sound plays once per use however many blocks were sheared, and
					// func_77972_a(1, player) runs once only when something changed.
					if (sheared)
					{
						player.field_70170_p.func_184133_a(null, pos, SoundEvents.field_187763_eJ, SoundCategory.BLOCKS, 1F, 1F);
					}
					if (broke)
					{
						stack.func_77972_a(1, player);
					}
				}
				// CLIENT
				else
				{
					// On the client harvestBlock only classifies the block. An unworkable block
					// gets a swing and is handed to ModeHelper.handleBlockBreaking; returning
					// false makes func_77659_a answer FAIL and send no ability packet.
					IBlockState state = player.field_70170_p.func_180495_p(pos);
					broke = harvestBlock(stack, player, player.field_70170_p, pos, state, 0, mode);

					if (!broke)
					{
						player.func_184609_a(hand);
						ModeHelper.handleBlockBreaking(player, pos);
						return false;
					}
				}
				// On either side, a successful result swings the main hand and returns true.
				if (broke)
				{
					player.func_184609_a(hand);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * On the client this returns true for soil, crops, growables, reeds, cacti and shearable
	 * blocks. On the server it returns true only when a rule below changes the block. A plain
	 * IShearable block therefore returns false on the server, and the caller falls back to
	 * shearBlock.
	 */
	private boolean harvestBlock(ItemStack stack, EntityPlayer player, World world, BlockPos pos, IBlockState state, int fortune, int sbMode)
	{
		return harvestBlock(stack, player, world, null, pos, state, fortune, sbMode);
	}

	private boolean harvestBlock(ItemStack stack, EntityPlayer player, World world, IBlockAccess blockAccess, BlockPos pos, IBlockState state, int fortune, int sbMode)
	{
		if (blockAccess == null)
		{
			blockAccess = world;
		}

		boolean flag = false;
		// A null state is read from the access, which is the world when no cache was given.
		if (state == null)
		{
			state = blockAccess.func_180495_p(pos);
		}

		Block block = state.func_177230_c();

		if (ModeHelper.isClientSide(world))
		{
			// CLIENT only reports whether the block can be worked
			return (block instanceof BlockGrass || block instanceof BlockDirt || block instanceof BlockGrassPath || block instanceof BlockFarmland || block instanceof BlockCrops || block instanceof IGrowable || block instanceof BlockReed || block instanceof BlockCactus || block instanceof IShearable);
		}
		// SERVER does the actual work

		// Till Dirt, convert to Farmland, Grass Path or Dirt
		IBlockState setState = state;

		SoundEvent se = null;

		// Soil is reworked only when the block above passes isOpenAbove; the mode then picks the
		// result.
		if (block instanceof BlockGrass || block instanceof BlockDirt || block instanceof BlockGrassPath || block instanceof BlockFarmland)
		{
			if (isOpenAbove(blockAccess, pos.func_177984_a()))
			{
				switch (sbMode)
				{
					// Any mode other than 2 to 5 takes this branch. BlockFarmland becomes the
					// COARSE_DIRT variant of field_150346_d, plain DIRT becomes field_150458_ak,
					// and coarse dirt or podzol becomes the default field_150346_d, so repeated
					// clicks can cycle. A BlockGrassPath is left as it is.
					default: // Mode 1
						// While others can cycle back into themselves, Grass will turn into Path & stay until replaced
						if (block instanceof BlockGrass)
						{
							flag = true;
							setState = Blocks.field_185774_da.func_176223_P();
							se = SoundEvents.field_187771_eN;
							break;
						}
						if (block instanceof BlockFarmland)
						{
							flag = true;
							setState = Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
							se = SoundEvents.field_187771_eN;
							break;
						}
						if (block instanceof BlockDirt)
						{
							switch ((BlockDirt.DirtType) state.func_177229_b(BlockDirt.field_176386_a))
							{
								case DIRT:
									flag = true;
									setState = Blocks.field_150458_ak.func_176223_P();
									break;
								default: // COARSE_DIRT, PODZOL
									flag = true;
									setState = Blocks.field_150346_d.func_176223_P();
									break;
							}
							if (flag)
							{
								se = SoundEvents.field_187693_cj;
							}
							break;
						}
						// noop
						break;

					// Modes 2 and 3 turn every soil block except BlockGrassPath into
					// field_185774_da. Modes 4 and 5 below do the same with field_150458_ak,
					// skipping BlockFarmland.
					case 2: // Mode 2
					case 3:
						if (!(block instanceof BlockGrassPath))
						{
							flag = true;
							setState = Blocks.field_185774_da.func_176223_P();
							se = SoundEvents.field_187771_eN;
						}
						break;

					case 4: // Mode 4
					case 5:
						if (!(block instanceof BlockFarmland))
						{
							flag = true;
							setState = Blocks.field_150458_ak.func_176223_P();
							se = SoundEvents.field_187693_cj;
						}
						break;
				}
			}
		}
		// Harvest crops and reset them to their first growth state
		else if (block instanceof BlockCrops || block instanceof IGrowable)
		{
			// Only crops accepted by ModeHelper.isHarvestable are worked. notifyHarvest receives
			// the fortune value, and the plant is reset to getFirstGrowthState, or to air when
			// that returns null.
			if (ModeHelper.isHarvestable(world, pos, state))
			{
				ModeHelper.notifyHarvest(player, world, state, pos, stack, fortune);

				setState = ModeHelper.getFirstGrowthState(state);
				if (setState == null)
				{
					setState = Blocks.field_150350_a.func_176223_P();
				}

				se = SoundEvents.field_187571_bR;
				flag = true;
			}
		}
		// Reeds and Cacti: remove when resting on air or on the same block
		else if (block instanceof BlockReed || block instanceof BlockCactus)
		{
			// A piece is removed only when it rests on air or on the same block, so the lowest
			// piece of a column, standing on other ground, is kept.
			Block blockBelow = blockAccess.func_180495_p(pos.func_177977_b()).func_177230_c();
			if (ModeHelper.isAir(blockBelow) || blockBelow == block)
			{
				ModeHelper.notifyHarvest(player, world, state, pos, stack, 0);

				setState = Blocks.field_150350_a.func_176223_P();
				se = SoundEvents.field_187571_bR;
				flag = true;
			}
		}

		// The sound plays only when a rule chose one. The write uses flag 2 through a cache, or
		// flag 11 directly on the world.
		if (flag)
		{
			if (se != null)
			{
				world.func_184133_a(null, pos, se, SoundCategory.BLOCKS, 1f, 1f);
			}
			if (blockAccess instanceof BlockAreaCache) {
				((BlockAreaCache) blockAccess).setBlockState(pos, setState, 2);
			} else {
				world.func_180501_a(pos, setState, 11);
			}
		}

		return flag;
	}

	/**
	 * Receives the position above the soil. Returns true only when state.func_185917_h() is false
	 * and the block is neither a crop nor a soil type.
	 */
	private boolean isOpenAbove(IBlockAccess blockAccess, BlockPos pos)
	{
		// Open when the block is not a full block, a crop or a soil block
		IBlockState state = blockAccess.func_180495_p(pos);
		Block block = state.func_177230_c();

		if (!state.func_185917_h() && !(block instanceof BlockCrops))
		{
			if (!(block instanceof BlockDirt || block instanceof BlockGrass || block instanceof BlockFarmland || block instanceof BlockGrassPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returning true tells Forge to skip its normal block removal in every mode, leaving block
	 * changes to this class's own methods.
	 */
	@Override
	public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player)
	{
		// do nothing
		return true;
	}

	/**
	 * Derives rank from the player and mode from the stack, then forwards with strict false. It
	 * passes player.field_70170_p rather than the world argument.
	 */
	public boolean breakArea(World world, ItemStack stack, BlockPos pos, EntityPlayer player, EntityLivingBase entity, boolean area)
	{
		boolean ranked = false;
		EntityPlayerMP plyMP = MathUtil.toServerPlayer(player);
		if(plyMP != null)
		{
			if (EntityRegistry2.getRankOf(plyMP) > 0)
			{
				ranked = true;
			}
		}
		byte mode = getMode(stack);
		return breakArea(player.field_70170_p, stack, pos, player, entity, area, ranked, mode, false);
	}

	/**
	 * Does its work only on the server; a negative mode means the mode is read from the stack.
	 * Returns true only when an area path broke something, because the single-block fallback
	 * leaves broke false. func_77972_a(1, ...) runs on every server call, against the player if
	 * present, otherwise the entity.
	 */
	public boolean breakArea(World world, ItemStack stack, BlockPos pos, EntityPlayer player, EntityLivingBase entity, boolean area, boolean ranked, byte mode, boolean strict)
	{
		boolean broke = false;
		if (!ModeHelper.isClientSide(world))
		{
			boolean hasArmor = ModeHelper.hasMatchingArmor(player);
			IBlockState state = world.func_180495_p(pos);
			Block block = state.func_177230_c();
			int meta = block.func_180651_a(state);

			int range = hasArmor ? 8 : 2;
			BlockAreaCache cache = new BlockAreaCache(world, pos, range);

			if (mode < 0)
			{
				mode = getMode(stack);
			}

			boolean silk = isSilkMode(mode);

			// Unlike the shear paths, a ranked player keeps the enchantment level and only loses
			// the +5 bonus, and the bonus applies to every mode of 4 or more. For example, level 2
			// in mode 5 gives 7 unranked and 2 ranked.
			int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack) + (ranked ? 0 : (mode >= 4 ? 5 : 0));

			if (!ranked)
			{
				if (area)
				{
					// Uses the same radius as the cache (8 with matching armor, else 2), filtered
					// by collectBlocks against the origin block's state and meta.
					List<BlockPos> list = BlockClassifier.collectBlocks(world, cache, pos, range, range, strict, player, state, block, meta);

					if (!list.isEmpty())
					{
						ModItems.forceDrops = true;
						world.func_175718_b(2001, pos, Block.func_176210_f(state));
						broke = true;
						for (BlockPos pos2 : list)
						{
							state = world.func_180495_p(pos2);
							breakBlock(stack, world, cache, pos2, pos, player, state, meta, silk, fortune);
						}

						ModItems.forceDrops = false;
						ModItems.PendingDrop.spawnDrops(world);
					}
				}
				else if (mode == 3 || mode == 5)
				{
					// Radius 1 without a reference block. Blocks that
					// BlockClassifier.isNonDropping marks are cleared with func_175698_g and
					// produce no drops.
					List<BlockPos> list = BlockClassifier.collectBlocks(world, cache, pos, 1, 1, strict, player, null, null, 0);
					if (!list.isEmpty())
					{
						ModItems.forceDrops = true;
						world.func_175718_b(2001, pos, Block.func_176210_f(state));
						broke = true;
						for (BlockPos pos2 : list)
						{
							state = world.func_180495_p(pos2);
							block = state.func_177230_c();

							if (BlockClassifier.isNonDropping(block))
							{
								world.func_175698_g(pos2);
							}
							else
							{
								breakBlock(stack, world, cache, pos2, pos, player, state, meta, silk, fortune);
							}
						}

						ModItems.forceDrops = false;
						ModItems.PendingDrop.spawnDrops(world);
					}
				}
			}

			// The fallback runs only when nothing was broken and the y coordinate is above 0.
			if (!broke && pos.func_177956_o() > 0)
			{
				// Handle single world interaction here
				world.func_175718_b(2001, pos, Block.func_176210_f(state));
				breakBlock(stack, world, cache, pos, pos, player, state, meta, silk, fortune);
			}

			stack.func_77972_a(1, (player != null ? player : entity));
		}
		return broke;
	}

	/**
	 * pos is the block being broken and pos2 is where silk drops appear. Callers pass the origin
	 * as pos2, so area drops gather there. Shulker boxes produce no drops here but are still
	 * removed below.
	 */
	private void breakBlock(ItemStack stack1, World world, BlockAreaCache cache, BlockPos pos, BlockPos pos2, EntityPlayer player, IBlockState state, int meta, boolean silk, int fortune)
	{
		Block block = state.func_177230_c();

		// Avoid duping for vulnerable blocks
		if (!(block instanceof BlockShulkerBox))
		{
			if (silk) // Mode 2 or 3
			{
				ItemStack stack = ItemStack.field_190927_a;
				if (block instanceof BlockMobSpawner)
				{
					// A TileEntityMobSpawner has its logic written to a compound, minus Delay, and
					// attached to a MOB_SPAWNER item. Any other tile entity gets the same only
					// when its compound holds both SpawnData and Delay.
					TileEntity tileEntity = world.func_175625_s(pos);
					if (tileEntity instanceof TileEntityMobSpawner)
					{
						stack = new ItemStack(BlockClassifier.MOB_SPAWNER);
						NBTTagCompound compound = new NBTTagCompound();
						TileEntityMobSpawner tile = (TileEntityMobSpawner) tileEntity;
						tile.func_145881_a().func_189530_b(compound);

						if (!EntityRegistry2.isEmpty3(compound))
						{
							if (EntityRegistry2.hasKey(compound, "Delay"))
							{
								EntityRegistry2.removeKey(compound, "Delay");
							}
							stack.func_77982_d(compound);
						}
					}
					else if (tileEntity != null) {
						NBTTagCompound compound = new NBTTagCompound();
						tileEntity.func_189515_b(compound);

						if (!EntityRegistry2.isEmpty3(compound) && EntityRegistry2.hasKey(compound, "SpawnData") && EntityRegistry2.hasKey(compound, "Delay")) {
							EntityRegistry2.removeKey(compound, "Delay");//Remove the spawn delay
							stack = new ItemStack(BlockClassifier.MOB_SPAWNER);
							stack.func_77982_d(compound);
						}
					}
				}
				else if (block == Blocks.field_150420_aW)
				{
					stack = new ItemStack(Blocks.field_150420_aW);
				}
				else if (block == Blocks.field_150419_aX)
				{
					stack = new ItemStack(Blocks.field_150419_aX);
				}
				else if (block == Blocks.field_150427_aO)
				{
					stack = new ItemStack(Blocks.field_150427_aO);
				}
				else if (block == Blocks.field_150384_bq)
				{
					stack = new ItemStack(Blocks.field_150384_bq);
				}
				else if (block == Blocks.field_185775_db)
				{
					stack = new ItemStack(Blocks.field_185775_db);
				}
				else
				{
					// A liquid yields the item that func_176363_b gives for its material.
					if (block instanceof BlockLiquid)
					{
						BlockLiquid liquid = (BlockLiquid) block;
						stack = new ItemStack(BlockLiquid.func_176363_b(state.func_185904_a()));
					}
				}
				// Fallback chain: getPickBlock with RandomSource.NO_HIT, then the block's item. If
				// both are empty, nothing drops.
				if (stack.func_190926_b())
				{
					stack = block.getPickBlock(state, RandomSource.NO_HIT, world, pos, player);
				}
				if (stack.func_190926_b())
				{
					stack = new ItemStack(Item.func_150898_a(block));
				}
				if (!stack.func_190926_b())
				{
					// Silk drops go to the centre of pos2, queued instead of spawned while
					// forceDrops is set.
					double x = pos2.func_177958_n() + 0.5D;
					double y = pos2.func_177956_o() + 0.5D;
					double z = pos2.func_177952_p() + 0.5D;
					if (ModItems.forceDrops)
					{
						ModItems.PendingDrop.addDrop(stack, x, y, z);
					}
					else
					{
						EntityItem ie = new EntityItem(world, x, y, z, stack);
						ItemSpawner.spawnItem(ie);
					}
				}
			}
			else
			{
				// Without silk, drops come from ModeHelper.notifyHarvest with the fortune value,
				// given both the broken position and the drop point.
				ModeHelper.notifyHarvest(world, state, pos, pos2, stack1, fortune);
			}
		}

		if (!bypassBlockRemoval)
		{
			if (player != null)
				block.removedByPlayer(state, world, pos, player, true);
			block.func_176206_d(world, pos, state);
		}

		// The cache always receives air with flag 2, even when bypassBlockRemoval skipped the
		// calls above.
		cache.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), 2);
	}

	public static boolean isSilkMode(ItemStack stack)
	{
		return isSilkMode(getMode(stack));
	}

	public static boolean isSilkMode(byte mode)
	{
		return isSilkMode((int) mode);
	}

	/**
	 * Only modes 2 and 3 count as silk.
	 */
	public static boolean isSilkMode(int mode)
	{
		return (mode >= 2 && mode <= 3);
	}

	/**
	 * A stack without NBT reads as 0, combat. The stored value is returned without a range check.
	 */
	public static byte getMode(ItemStack stack)
	{
		byte mode = 0;
		NBTTagCompound nbt = stack.func_77978_p();
		if (nbt != null)
		{
			mode = EntityRegistry2.getByte(nbt, TYPE);
		}
		return mode;
	}

	/**
	 * Values outside 0..5 leave the stack untouched and return the current mode. Otherwise it
	 * creates the compound when missing, stores the byte, and on the server sends a text such as
	 * "Fortune Mode" to the player with func_146105_b.
	 */
	public byte setMode(ItemStack stack, EntityPlayer player, int mode)
	{
		if (mode >= 0 && mode <= 5)
		{
			NBTTagCompound nbt = stack.func_77978_p();
			if (nbt == null)
			{
				nbt = new NBTTagCompound();
				stack.func_77982_d(nbt);
			}
			EntityRegistry2.setByte(nbt, TYPE, (byte) mode);
			if (!ModeHelper.isClientSide(player))
			{
				EntityPlayerMP serverPlayer = MathUtil.toServerPlayer(player);
				// Show the new mode in the player's action bar
				if (serverPlayer != null) {
					String modeName = getModeName(mode);
					if (!modeName.isEmpty()) {
						serverPlayer.func_146105_b(new TextComponentTranslation(modeName + " Mode"), true);
					}
				}
			}
			return (byte) mode;
		}
		return getMode(stack);
	}

	public static String getModeName(ItemStack stack)
	{
		return getModeName(getMode(stack));
	}

	/**
	 * @param mode
	 *            - int
	 * @return String name of mode, empty for an unknown mode
	 */
	public static String getModeName(int mode)
	{
		// setMode builds its message key from these names with " Mode" appended and sends nothing
		// for the empty result.
		switch (mode)
		{
			case 0:
				return "Combat";
			case 1:
				return "Normal";
			case 2:
				return "Silk Touch";
			case 3:
				return "Silk Touch + Mine";
			case 4:
				return "Fortune";
			case 5:
				return "Fortune + Mine";
		}
		return "";
	}

	/**
	 * Runs only on the server. For a player attacker the stack is damaged by 1 first; an unranked
	 * player then deals 30 in mode 0 and 15 in other modes. A ranked player deals nothing and
	 * leaves the hurt timers alone. When toServerPlayer gives null, no damage is dealt but the
	 * timers are still reset. Other attackers deal 20. Always returns false.
	 */
	@Override
	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
	{
		// Damage is handled on the server only
		if (target != null && !ModeHelper.isClientSide(target))
		{
			boolean flag = true;
			if (attacker instanceof EntityPlayer)
			{
				byte sbMode = getMode(stack);
				// Apply damage to the tool
				stack.func_77972_a(1, (EntityPlayer) attacker);
				EntityPlayerMP plyMP = MathUtil.toServerPlayer((EntityPlayer) attacker);
				if (plyMP != null)
				{
					if (EntityRegistry2.getRankOf(plyMP) <= 0)
					{
						target.func_70097_a(DamageSource.func_76365_a((EntityPlayer) attacker), sbMode != 0 ? 15f : 30f);
					}
					else
					{
						flag = false;
					}
				}
			}
			else
			{
				target.func_70097_a(DamageSource.func_76358_a(attacker), 20f);
			}
			if (flag)
			{
				// reset hurt timers so the next hit lands at once
				target.field_70737_aN = 0;
				target.field_70738_aO = 0;
				target.field_70172_ad = 0;
			}
		}
		return false;
	}

	/**
	 * Returns true for any stack, shield and entities.
	 */
	@Override
	public boolean canDisableShield(ItemStack stack, ItemStack shld, EntityLivingBase entity, EntityLivingBase attacker)
	{
		return true;
	}
}
