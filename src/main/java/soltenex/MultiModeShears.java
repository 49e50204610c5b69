/*
 * A multi-mode tool item whose mode is a byte (0 to 5) stored in the stack's NBT: mode 0 is
 * combat, where the tool cannot break blocks and has no mining speed, and modes 1 to 5 shear,
 * reshape ground, harvest crops, cane, cactus and honey, and mine areas. On the client, the
 * inventory tick polls ServerState for a mode selection and sends the new mode to the server. A
 * right click on the client runs tryAreaMine, which predicts the result through breakBlock; the
 * server-side calls of tryAreaMine and mineArea make the world changes. Area work reads and writes
 * blocks through a BlockStateCache, and the static ModItems.enabled flag is raised around each
 * loop so that dropBlock queues drops until ModItems.PendingDrop.spawnPending runs. Players with a
 * friend rank above 0 count as incognito, which removes the fortune bonus and the area effects.
 */
package soltenex;

import java.util.List;

import net.minecraft.block.BeehiveBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CactusBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.FarmlandBlock;
import net.minecraft.block.GrassPathBlock;
import net.minecraft.block.IGrowable;
import net.minecraft.block.NetherrackBlock;
import net.minecraft.block.ShulkerBoxBlock;
import net.minecraft.block.SpawnerBlock;
import net.minecraft.block.SugarCaneBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.item.Rarity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.BeehiveTileEntity;
import net.minecraft.tileentity.MobSpawnerTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.common.ToolType;

/**
 * Extends BaseAxeItem, and mode 1 relies on that by asking block states for their ToolType.AXE
 * modification in breakBlock.
 */
public final class MultiModeShears extends BaseAxeItem implements Registrable, SneakAwareTool
{
	/**
	 * The NBT key under which the mode byte is stored, built from character codes when the class
	 * loads. getMode and setMode both use it, so changing it would make getMode stop finding the
	 * byte saved under the old key on existing stacks.
	 */
	private static final String TYPE = RandomHolder.fromCharCodes(75, 101, 109, 111, 83, 83, 66, 84, 121, 112, 101);
	
	/**
	 * A global switch shared by every instance and read only by dropBlock. When true, dropBlock
	 * skips block.removedByPlayer, but it still writes air through the cache.
	 */
	public static boolean suppressRemoval = false;
	
	@Override
	public boolean isRestricted()
	{
		return false;
	}
	
	/**
	 * Creates the tool.
	 */
	public MultiModeShears(IItemTier tier, float attack, float atkSpeed, Item.Properties par1)
	{
		// The attack value is cast to int, so a fraction is cut off: for example, 7.9 becomes 7.
		super(tier, (int)attack, atkSpeed, par1);
		
		// Runs after super so that the item is fully built first.
		start();
	}
	
	/**
	 * Returns true for every state, in every mode.
	 */
	public boolean func_150897_b(BlockState state)
	{
		//Can harvest any block
		return true;
	}
	
	/**
	 * Modes 1 to 5 return the inherited speed field. Mode 0 returns 0, so normal digging makes no
	 * progress in combat mode.
	 */
	@Override
	public float func_150893_a(ItemStack itemstack, BlockState state)
	{
		//No mining speed in combat mode.
		if(getMode(itemstack)>0)
		{
			return this.field_77864_a;
		}
		return 0.F;
	}
	
	@Override
    public boolean func_195938_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity playerIn)
	{
		// Reads the player's main-hand stack rather than an argument, so the result depends on
		// what the player holds.
		ItemStack stack = playerIn.func_184586_b(Hand.MAIN_HAND);
		// If the main hand holds any MultiModeShears, the result is false in mode 0 and true
		// otherwise. If it holds anything else, the result is always true.
		if((Object)stack.func_77973_b() instanceof MultiModeShears)
		{
			return (getMode(stack)!=0);
		}
		return true;
    }

	/**
	 * Can this be applied at an enchant table?
	 */
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
	{
		// Excluded enchantments are rejected before the mode is checked, so no mode can re-enable
		// them.
		if(EntityHelper.isExcludedEnchantment(stack, enchantment))return false;
		
		// What the table offers depends on the current mode, so switching modes changes the
		// allowed enchantments.
		final byte mode = getMode(stack);
		switch(mode)
		{
		// The default case handles any byte outside 0 to 5, such as a negative value read from
		// NBT. It accepts all three enchantment types.
		default:
			if(enchantment.field_77351_y == EnchantmentType.WEAPON ||
			   enchantment.field_77351_y == EnchantmentType.DIGGER ||
			   enchantment.field_77351_y == EnchantmentType.BREAKABLE)
			{
				return true;
			}
			break;
		case 0:
			if(enchantment.field_77351_y == EnchantmentType.WEAPON)
			{
				return true;
			}
			break;
		// Mode 1 accepts only BREAKABLE enchantments.
		case 1:
			if(
			   enchantment.field_77351_y == EnchantmentType.BREAKABLE)
			{
				return true;
			}
			break;
		// Modes 2 to 5 accept only DIGGER enchantments.
		case 2:
		case 3:
		case 4:
		case 5:
			if(enchantment.field_77351_y == EnchantmentType.DIGGER)
			{
				return true;
			}
			break;
		}
		return false;
	}
	
	/**
	 * Get the rarity of this item.
	 */
	public Rarity func_77613_e(ItemStack par1ItemStack)
	{
		return Rarity.EPIC;
	}
	
	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flags)
	{
		// Returns before calling super, so a disabled item shows none of the inherited tooltip
		// lines either.
		if(!EntityHelper.isResourceEnabled(this))return;
	    
		super.func_77624_a(stack, world, tooltip, flags);
		
	    byte mode = getMode(stack);
		// getMode returns a signed byte, so a negative stored value skips both mode lines.
		if (mode >= 0)
		{
			String key = this.func_77658_a();
			TranslationTextComponent ttc = new TranslationTextComponent(key+".tooltip");
	    	ttc.func_240699_a_(TextFormatting.GRAY);
			tooltip.add(ttc);
		    // ModeType.byId maps an out-of-range id, such as 7, to COMBAT, so this always finds a
		    // suffix.
		    ttc = new TranslationTextComponent(key + ModeType.byId(getMode(stack)).translationSuffix);
			tooltip.add(ttc);
		}
	}

	@Override
	public ActionResultType func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity entity, Hand hand)
	{
		// Sneaking fails right away, without trying to shear.
		if (player.func_225608_bj_())
		{
			return ActionResultType.FAIL;
		}
		else
		{
			boolean isIncognito = false;
			// Incognito can be set only on the server. A client call always passes false.
			if (!EntityHelper.isClientSide(player))
			{
				ServerPlayerEntity playerMP = MathUtil.toServerPlayer(player);
				if(playerMP!=null && NbtHelper.getFriendRank(playerMP)>0)
				{
					isIncognito = true;
				}
			}
			byte sbMode = getMode(stack);
			// Returns SUCCESS whenever shearEntity returns true, even if nothing was dropped.
			return shearEntity(player, entity, true, stack, sbMode, isIncognito)?ActionResultType.SUCCESS:ActionResultType.FAIL;
		}
	}
	/**
	 * Returns true for any IForgeShearable entity in modes 1 to 5, even when isShearable says no
	 * and nothing happens. Mode 0, or a target that is not shearable by type, returns false.
	 */
	public boolean shearEntity(LivingEntity player, LivingEntity entity, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		//We'll be greedy and snip anything IForgeShearable.
		boolean isShearable = (sbMode>0) && (entity instanceof IForgeShearable);
		if(isShearable)
		{
			IForgeShearable target = (IForgeShearable)entity;
			// The shear position comes from the entity's coordinates, not the player's.
			BlockPos pos = new BlockPos(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
			if(target.isShearable(stack, player.field_70170_p, pos))
			{
				// Drops are made only on the server. The arm swing below runs on both sides.
				if (!player.field_70170_p.field_72995_K)
				{
					{
						//If incognito, no fortune.
						int fortune = 0;
						if(!isIncognito)
						{
							// The fortune is the level of Enchantments.field_185308_t on the
							// stack, plus 5 in modes 4 and 5. For example, level 3 in mode 4 gives
							// 8.
							fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
							if(sbMode>=4 && sbMode<=5)
							{
								fortune+=5;
							}
						}
						
						// onSheared is called with a null player.
						List<ItemStack> drops = target.onSheared(null, stack, player.field_70170_p, pos, fortune);
						
						//Roll the dice and generate a fortune multiplier. If 0, the drop is normal.
						if(fortune>0)
						{
							// The roll draws from 0 to fortune - 1. For example, a fortune of 8
							// gives 0 to 7.
							fortune = player.field_70170_p.field_73012_v.nextInt(fortune++);
						}
						
						// Runs roll + 1 times, so each drop in the list spawns 1 to 8 times with a
						// fortune of 8, and exactly once with a fortune of 0.
						for (int i = 0; i <= fortune; i++)
						{
							for(ItemStack stack2 : drops)
							{
								// The drop height is the entity's y plus half of (the shearer's
								// func_213302_cg value + 0.01).
								ItemEntity ei = new ItemEntity(entity.field_70170_p, entity.func_226277_ct_(), entity.func_226278_cu_()+(player.func_213302_cg()+0.01F)/2.0F, entity.func_226281_cx_(), stack2);
								FriendEntityHelper.spawnEntity(ei);
							}
						}
					}
				}
				if(swingArm)
				{
					player.func_184609_a(Hand.MAIN_HAND);
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	
	/**
	 * The shear and drop positions are the same here. The state is read from the player's world,
	 * and a null cache makes the main method fall back to that world.
	 */
	public boolean shearBlock(LivingEntity player, BlockPos pos, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		return shearBlock(player, null, pos, pos, player.field_70170_p.func_180495_p(pos), swingArm, stack, sbMode, isIncognito);
	}
	/**
	 * The same as above, but the caller's cache is passed through for the later removal.
	 */
	public boolean shearBlock(LivingEntity player, IBlockReader chunkCache, BlockPos pos, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		return shearBlock(player, chunkCache, pos, pos, player.field_70170_p.func_180495_p(pos), swingArm, stack, sbMode, isIncognito);
	}
	
	public boolean shearBlock(LivingEntity player, BlockPos pos, BlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		return shearBlock(player, null, pos, pos, state, swingArm, stack, sbMode, isIncognito);
	}
	
	public boolean shearBlock(LivingEntity player, IBlockReader chunkCache, BlockPos pos, BlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		return shearBlock(player, chunkCache, pos, pos, state, swingArm, stack, sbMode, isIncognito);
	}
	
	
	/**
	 * Lets the drops land at posDrop while the block is taken from posToBeSheared. Area mining
	 * uses this to gather drops at the clicked block.
	 */
	public boolean shearBlock(LivingEntity player, BlockPos posDrop, BlockPos posToBeSheared, BlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		return shearBlock(player, null, posDrop, posToBeSheared, state, swingArm, stack, sbMode, isIncognito);
	}
	public boolean shearBlock(LivingEntity player, IBlockReader chunkCache, BlockPos posDrop, BlockPos posToBeSheared, BlockState state, boolean swingArm, ItemStack stack, byte sbMode, boolean isIncognito)
	{
		// Mode 0 never shears blocks and returns false.
		boolean isAnimal = (sbMode>0);
		if(isAnimal)
	    {
			Block block = state.func_177230_c();
			
			// Only blocks that implement IForgeShearable are handled. Other blocks return false.
			boolean isShearable = (block instanceof IForgeShearable);
			if(isShearable)
			{
				IForgeShearable target = (IForgeShearable)block;
				// Shearability is checked against the player's world, not the cache.
				if(target.isShearable(stack, player.field_70170_p, posToBeSheared))
				{
					if (!player.field_70170_p.field_72995_K)
					{
						// A null cache is replaced with the world so that the removal step below
						// writes to the world directly.
						if(chunkCache==null)
						{
							chunkCache = player.field_70170_p;
						}
						
						
						//If incognito, no fortune.
						int fortune = 0;
						if(!isIncognito)
						{
							fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
							if(sbMode>=4 && sbMode<=5)
							{
								fortune+=5;
							}
						}
						
						List<ItemStack> drops = target.onSheared(null, stack, player.field_70170_p, posToBeSheared, fortune);
						
						//Roll the dice and generate a fortune multiplier. If 0, the drop is normal.
						if(fortune>0)
						{
							fortune = player.field_70170_p.field_73012_v.nextInt(fortune++);
						}
						
						// When shearing yields nothing, the block's pick-block stack is dropped
						// instead. It is obtained with RandomHolder.emptyHit and the fake player
						// moved to the shearer, and it is spawned roll + 1 times.
						if(drops.size()<=0)
						{
							ItemStack pickStack = block.getPickBlock(state, RandomHolder.emptyHit, player.field_70170_p, posToBeSheared, FakePlayerHub.moveFakePlayerTo(player));
							
							//No shear drops, drop the block itself
							for (int i = 0; i <= fortune; i++)
							{
								// Drops are centred on posDrop, offset by 0.5 on each axis.
								ItemEntity eI = new ItemEntity(player.field_70170_p, posDrop.func_177958_n() + 0.5, posDrop.func_177956_o() + 0.5, posDrop.func_177952_p() + 0.5, pickStack);
								// Spawned straight into the world rather than queued through
								// ModItems.PendingDrop, unlike the drops from dropBlock.
								player.field_70170_p.func_217376_c(eI);
							}
						}
						else
						{
							for (int i = 0; i <= fortune; i++)
							{
								for(ItemStack stack2 : drops)
								{
									ItemEntity eI = new ItemEntity(player.field_70170_p, posDrop.func_177958_n() + 0.5, posDrop.func_177956_o() + 0.5, posDrop.func_177952_p() + 0.5, stack2);
									player.field_70170_p.func_217376_c(eI);
								}
							}
						}
						
						//Remove block
						if(chunkCache instanceof BlockStateCache)
						{
							((BlockStateCache)chunkCache).setBlockState(posToBeSheared, Blocks.field_150350_a.func_176223_P(), 2);
						}
						else
						{
							player.field_70170_p.func_180501_a(posToBeSheared, Blocks.field_150350_a.func_176223_P(), 2);
						}
						
					}
					if(swingArm)
					{
						player.func_184609_a(Hand.MAIN_HAND);
					}
				}
				// Reached for any IForgeShearable block in modes 1 to 5, whether or not it could
				// be sheared now.
				return true;
				
			    
			}
		}
		return false;
	}

	/**
	 * Called every tick while it's in a player's inventory
	 */
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected)
	{
		// Mode selection is handled only on the client, and only while this stack is in the
		// selected slot.
		if(EntityHelper.isClientSide(world))
		{
			if(selected)
			{
				byte mode = getMode(stack);
				
				int nxt = mode;
				// Polls the MODE_SELECT key. Only an active entry that is that same key supplies
				// the new mode.
				ServerState.Key entry = ServerState.poll(ServerState.Key.MODE_SELECT);
				if(entry.isActive())
				{
					if(entry == ServerState.Key.MODE_SELECT)
					{
						nxt = entry.value;
					}
				}
				
				// Acts only when the mode actually changes. This method never writes the mode to
				// the stack; it only plays the sound, sets the player's selected slot to this slot
				// and sends the entity id and new mode to the server.
				if(mode!=nxt)
				{
					ClientHelper.playSoundAtPlayer(MobSounds.MODE_SWITCH);
					
					if (entity instanceof PlayerEntity)
					{
						((PlayerEntity)entity).field_71071_by.field_70461_c = slot;
					}
					NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_ITEM_SWING, entity.func_145782_y(), nxt));
				}
			}
		}
	}
	  
	    /**
	     * Called when the equipped item is right clicked.
	     */
	
	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand hand)
	{
		// Uses the stack from the hand that was used, which may be the offhand.
		ItemStack stackIn = playerIn.func_184586_b(hand);
		
		// Only the client reacts. The server always returns PASS here.
		if(EntityHelper.isClientSide(playerIn))
		{
			// Needs the main hand, a MultiModeShears stack and non-null game settings. Any other
			// case falls through to PASS.
			if(hand == Hand.MAIN_HAND && ((Object)stackIn.func_77973_b()) instanceof MultiModeShears && EntityHelper.getGameSettings(playerIn)!=null)
			{
				// On the client, tryAreaMine only predicts the result through breakBlock. Success
				// sends a swing packet to the server.
				if(tryAreaMine(playerIn))
				{
					EntityHelper.sendSwingPacket(playerIn);
					return new ActionResult<ItemStack>(ActionResultType.SUCCESS, stackIn);
				}
				else
				{
					return new ActionResult<ItemStack>(ActionResultType.FAIL, stackIn);
				}
			}
		}
		//Pass and cause the item to be used.
		return new ActionResult<ItemStack>(ActionResultType.PASS, stackIn);
	}
	
	/**
	 * Returns a boolean whether a block is successfully broken.
	 */
	public boolean tryAreaMine(PlayerEntity ply)
	{
		// Collects the sneak state, armor and incognito status first. Armor and incognito are read
		// only on the server, so the client sees false for both.
		final boolean sneaking = ply.func_225608_bj_();
		boolean hasArmor = false;
		final Hand hand = Hand.MAIN_HAND;
		final ItemStack stack = ply.func_184586_b(Hand.MAIN_HAND);
		
		boolean isIncognito = false;
		
		if(!EntityHelper.isClientSide(ply))
		{
			hasArmor = EntityHelper.hasMatchingHelmetAndLeggings(ply);
			ServerPlayerEntity plyMP = MathUtil.toServerPlayer(ply);
			if(plyMP!=null && NbtHelper.getFriendRank(plyMP)>0)
			{
				isIncognito = true;
			}
		}

		byte mode = getMode(stack);
		
		
		//Prevent combat interaction!
		if(mode>0)
		{

			// A ray trace that hits nothing ends the use with false.
			MathUtil.EntityRayTrace k = EntityHelper.rayTraceFromPlayer(ply, 2, true);
			if(k.isMiss())
			{
				return false;
			}
			
			{
				boolean flag = false;
				boolean playSound = false;
				
				BlockPos pos =  k.blockPos;
				Direction facing = k.facing;
				// The server branch changes the world. The client branch further down only
				// classifies the block.
				if(!EntityHelper.isClientSide(ply))
				{
					//If incognito, no fortune.
					int fortune = 0;
					if(!isIncognito)
					{
						fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack);
						// Modes 4 and 5 add 5 to the enchantment level, the same as in
						// shearEntity.
						if(mode>=4 && mode<=5)
						{
							fortune+=5;
						}
					}
					
					IBlockReader chunkCache = null;
					
					// Incognito players skip all area work and go straight to the single-block
					// fallback.
					if(!isIncognito)
					{
						// Sneaking mines an area of radius 8 with matching armor, or 2 without.
						// For example, radius 2 caches the 5x5x5 box around pos.
						if (sneaking)
						{
							int width = 8;
							if(!hasArmor)
							{
								width = 2;
							}
							chunkCache = new BlockStateCache(ply.field_70170_p, pos.func_177958_n()-width, pos.func_177956_o()-width, pos.func_177952_p()-width, pos.func_177958_n()+width, pos.func_177956_o()+width, pos.func_177952_p()+width, 0, false);
							
							BlockState state = chunkCache.func_180495_p(pos);
							Block block = state.func_177230_c();
							
							// collectArea chooses positions from the cached box, using the state
							// and block at pos, with hasArmor passed on.
							List<BlockPos> list = BlockTypes.collectArea(ply.field_70170_p, chunkCache, pos, width, width, hasArmor, ply, state, block, 0);
							
							if(!list.isEmpty())
							{
								// ModItems.enabled is raised around the loop and cleared before
								// spawnPending spawns whatever was queued while it was set.
								ModItems.enabled = true;
								for (BlockPos pos2 : list)
								{
									BlockState state2 = chunkCache.func_180495_p(pos2);
									// Each position tries breakBlock first and is sheared only if
									// that returns false. Shear drops land at the clicked pos.
									if(breakBlock(stack, ply, ply.field_70170_p, chunkCache, pos2, state2, fortune, mode))
									{
										flag = true;
									}
									else if(shearBlock(ply, chunkCache, pos, pos2, state2, false, stack, mode, isIncognito))
									{
										playSound = true;
										flag = true;
									}
								}
								ModItems.enabled = false;
								ModItems.PendingDrop.spawnPending(ply.field_70170_p);
							}
						}
						else if(mode==3 || mode==5)
						{
							chunkCache = new BlockStateCache(ply.field_70170_p, pos.func_177958_n()-1, pos.func_177956_o()-1, pos.func_177952_p()-1, pos.func_177958_n()+1, pos.func_177956_o()+1, pos.func_177952_p()+1, 0, false);
							List<BlockPos> list = BlockTypes.collectArea(ply.field_70170_p, chunkCache, pos, 1, 1);
							if(!list.isEmpty())
							{
								ModItems.enabled = true;
								for (BlockPos pos2 : list)
								{
									BlockState state = chunkCache.func_180495_p(pos2);
									if(breakBlock(stack, ply, ply.field_70170_p, chunkCache, pos2, state, fortune, mode))
									{
										flag = true;
									}
									else if(shearBlock(ply, chunkCache, pos, false, stack, mode, isIncognito))
									{
										playSound = true;
										flag = true;
									}
								}
								ModItems.enabled = false;
								ModItems.PendingDrop.spawnPending(ply.field_70170_p);
							}
						}
					}
					
					// When no area step succeeded, the clicked block alone is tried. A cache over
					// just pos is built if none exists yet.
					if(!flag)
					{
						//Called if neither!
						if(chunkCache==null)
						{
							chunkCache = new BlockStateCache(ply.field_70170_p, pos, 0, false);
						}
						BlockState state = chunkCache.func_180495_p(pos);
						if(breakBlock(stack, ply, ply.field_70170_p, chunkCache, pos, state, fortune, mode))
						{
							flag = true;
						}
						else if(shearBlock(ply, chunkCache, pos, false, stack, mode, isIncognito))
						{
							playSound = true;
							flag = true;
						}
					}
					// The shear sound plays once at pos, no matter how many blocks were sheared.
					if(playSound)
					{
						ply.field_70170_p.func_184133_a(null, pos, SoundEvents.field_187763_eJ, SoundCategory.BLOCKS, 1.0F, 1.0F);
					}
					if (flag)
					{
						// Costs one point of damage for the whole use, however many blocks
						// changed.
						stack.func_222118_a(1, ply, (ety) -> ety.func_213334_d(ply.func_184600_cs()));
					}
				}
				else
				{
					BlockState state = ply.field_70170_p.func_180495_p(pos);
					// The client prediction passes fortune 0 and no cache. breakBlock does not
					// change anything on the client.
					flag = breakBlock(stack, ply, ply.field_70170_p, pos, state, 0, mode);
					if(!flag)
					{
						// When the prediction fails, the client swings and hands off to
						// EntityHelper.handleBlockBreaking, then reports false.
						ply.func_184609_a(hand);
						EntityHelper.handleBlockBreaking(ply, pos);
						return false;
					}
				}
				if(flag)
				{
					ply.func_184609_a(hand);
					return true;
				}
			}
		}
		return false;
	}
	
	
	private boolean breakBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, BlockState state, int fortune, int sbMode)
	{
		return breakBlock(stack, player, world, null, pos, state, fortune, sbMode);
	}
	/**
	 * Interacts depending on mode
	 */
	private boolean breakBlock(ItemStack stack, PlayerEntity player, World world, IBlockReader chunkCache, BlockPos pos, BlockState state, int fortune, int sbMode)
	{
		BlockStateCache cc = null;
		// A null cache falls back to the world, and a null state is read from it.
		if(chunkCache==null)
		{
			chunkCache = world;
		}
		
		boolean flag = false;
		if(state==null)
		{
			state = chunkCache.func_180495_p(pos);
		}
		Block block = state.func_177230_c();
		
		if(chunkCache instanceof BlockStateCache)
		{
			cc = (BlockStateCache)chunkCache;
		}
		
		// Mode 1 first tries the block's axe modification. When one exists, the result is true on
		// both sides, and only the server writes the new state and plays the sound. This check
		// comes before every branch below, including the netherrack check.
		if(sbMode==1)
		{
			BlockState modifiedState = state.getToolModifiedState(world, pos, player, stack, ToolType.AXE);
			if(modifiedState!=null)
			{
				if(!EntityHelper.isClientSide(world))
				{
					if(cc!=null)
					{
						cc.setBlockState(pos, modifiedState, 2);
					}
					else
					{
						world.func_180501_a(pos, modifiedState, 2);
					}
					world.func_184133_a(null, pos, SoundEvents.field_203255_y, SoundCategory.BLOCKS, 1, 1.F);
				}
				{
					return true;
				}
			}
		}
		
	    
	    
		// On the client, nothing changes and only the block type is classified. Beehives count at
		// any honey level, and IForgeShearable blocks are included even though the server branch
		// below does not handle them.
		if(EntityHelper.isClientSide(world))
	    {
	    	if (block instanceof NetherrackBlock)
			{
				return false;
			}
	    	else if(block instanceof BeehiveBlock)
	    	{
	    		return true;
	    	}
	    	//Now go crazy for any carrot/flower like block, but it must be positively affected by the shears
			return block == Blocks.field_196658_i || block == Blocks.field_150346_d || block == Blocks.field_196660_k || block instanceof GrassPathBlock || block instanceof FarmlandBlock ||
					block instanceof CropsBlock || (block instanceof IGrowable) || block instanceof SugarCaneBlock || block instanceof CactusBlock || block instanceof IForgeShearable;
	    }
		else
		{
			BlockState setState = state;
			
			//If there needs to be a different sound otherwise.
			SoundEvent sound = null;
			
			// Netherrack returns false on both sides.
			if (block instanceof NetherrackBlock)
			{
				return false;
			}
			//Now go crazy for any carrot/flower like block, but it must be positively affected by the shears
			else if(block == Blocks.field_196658_i || block == Blocks.field_150346_d || block == Blocks.field_196660_k || block == Blocks.field_196661_l || block instanceof GrassPathBlock || block instanceof FarmlandBlock)
			{
				if(canTill(chunkCache, pos.func_177984_a()))
				{
					switch(sbMode)
					{
					// Modes 2 and 3 turn any listed ground block except a GrassPathBlock into
					// Blocks.field_185774_da.
					case 2:
					case 3:
						if (!(block instanceof GrassPathBlock))
						{
							flag = true;
							setState = Blocks.field_185774_da.func_176223_P();
							sound = SoundEvents.field_187771_eN;
						}
						break;
					// Modes 4 and 5 turn any listed ground block except a FarmlandBlock into
					// Blocks.field_150458_ak.
					case 4:
					case 5:
						if (!(block instanceof FarmlandBlock))
						{

							flag = true;
							setState = Blocks.field_150458_ak.func_176223_P();
							sound = SoundEvents.field_187693_cj;
						}
						break;
					// The default case covers mode 1 and any other value. It maps field_196658_i
					// to field_185774_da, farmland to field_196660_k, field_150346_d to
					// field_150458_ak, and field_196660_k or field_196661_l to field_150346_d. A
					// GrassPathBlock matches none of these and stays unchanged.
					default:
						if(block==Blocks.field_196658_i)
						{
							flag = true;
							setState = Blocks.field_185774_da.func_176223_P();
							sound = SoundEvents.field_187771_eN;
						}
						else if (block instanceof FarmlandBlock)
						{
							flag = true;
							setState = Blocks.field_196660_k.func_176223_P();
							sound = SoundEvents.field_187771_eN;
						}
						else if(block == Blocks.field_150346_d || block == Blocks.field_196660_k || block == Blocks.field_196661_l)
						{
							if(block==Blocks.field_150346_d)
							{
								flag = true;
								setState = Blocks.field_150458_ak.func_176223_P();
							}
							else
							{
								flag = true;
								setState = Blocks.field_150346_d.func_176223_P();
							}
							if(flag)
							{
								sound = SoundEvents.field_187693_cj;
							}
						}
						break;
					}
				}
			}
			else if(block instanceof CropsBlock || block instanceof IGrowable)
			{
				if(EntityHelper.isCropMature(world, pos, state))
				{
					EntityHelper.harvestBlock(player, world, state, pos, stack, fortune);
					setState = EntityHelper.getResetState(state);
		            if(setState==null)
		            {
		            	setState = Blocks.field_150350_a.func_176223_P();
		            }
					flag = true;
					sound = SoundEvents.field_187571_bR;
				}
			}
			else if(block instanceof SugarCaneBlock || block instanceof CactusBlock)
			{
				// Harvests only when the block below is empty or of the same kind, so the bottom
				// segment standing on other ground stays in place.
				Block below = chunkCache.func_180495_p(pos.func_177977_b()).func_177230_c();
				if(EntityHelper.isEmptyBlock(below) || below==block)
				{
					EntityHelper.harvestBlock(player, world, state, pos, stack, 0);
					setState = Blocks.field_150350_a.func_176223_P();
					sound = SoundEvents.field_187571_bR;
					flag = true;
				}
			}
			
			else if(block instanceof BeehiveBlock && state.func_177229_b(BeehiveBlock.field_226873_c_)>=5)
			{
				// Silk modes 2 and 3 start from 3 of Items.field_226635_pU_. Other modes halve the
				// fortune and start from 1 of Items.field_226639_pY_.
				boolean silk = isSilkTouchMode(sbMode);
				ItemStack dropStack;
				if(silk)
				{
					dropStack = new ItemStack(Items.field_226635_pU_,3);
				}
				else
				{
					fortune/=2;
					dropStack = new ItemStack(Items.field_226639_pY_);
				}
				
				//Roll the dice and generate a fortune multiplier. If 0, the drop is normal.
				if(fortune>0)
				{
					// Adds 0 to fortune - 1 items. For example, level 3 in mode 4 gives 8, which
					// is halved to 4 and yields 1 to 4 items in total.
					dropStack.func_190920_e(dropStack.func_190916_E()+RandomHolder.rand.nextInt(fortune));
				}
				ItemEntity ei = new ItemEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, dropStack);
				world.func_217376_c(ei);
				
				// The hive stays in place with its honey level reset to 0.
				setState = state.func_206870_a(BeehiveBlock.field_226873_c_, 0);
                flag = true;
			}
			// The sound plays before the state is written. A cache write uses flag 2, and a direct
			// world write uses flag 11.
			if(flag)
			{
				if(sound!=null)
				{
					world.func_184133_a(null, pos, sound, SoundCategory.BLOCKS, 1.0F, 1.0F);
				}
				if(cc!=null)
				{
					cc.setBlockState(pos, setState, 2);
				}
				else
				{
					world.func_180501_a(pos, setState, 11);
				}
			}
		}
	
		return flag;
	}
	
	/**
	 * Checks if it's valid to till below this location
	 * 
	 * @param world
	 * @param pos
	 */
	private boolean canTill(IBlockReader world, BlockPos pos)
	{
		// Because && binds tighter than ||, the first test needs both func_200132_m and
		// isOpenSpace to be true. A CropsBlock, or a block for which BlockTypes.preventsTilling is
		// true, blocks tilling on its own.
		BlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (state.func_200132_m() && EntityHelper.isOpenSpace(world, state, pos) || block instanceof CropsBlock || BlockTypes.preventsTilling(block))
        {
            return false;
        }
        return true;
	}
	
	
	@Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, PlayerEntity player)
    {
		// Returns true for every block and mode, which Forge treats as cancelling the normal
		// break.
		return true;
	}
	
	/**
	 * Mines an area around the given position.
	 * 
	 * @param world Unused, the player's world is mined.
	 * @param stack The tool.
	 * @param pos The position of the blocks.
	 * @param player The player
	 * @param entity The entity used if there is no player.
	 * @param wideArea If the wide area is mined.
	 * @return If an area was mined.
	 */
	public boolean mineArea(World world, ItemStack stack, BlockPos pos, PlayerEntity player, LivingEntity entity, boolean wideArea)
	{
		boolean isIncognito = false;
		// Incognito is decided by friend rank. A player who does not convert to a server player is
		// never incognito.
		ServerPlayerEntity playerMP = MathUtil.toServerPlayer(player);
		if(playerMP!=null && NbtHelper.getFriendRank(playerMP)>0)
		{
			isIncognito = true;
		}
		byte mode = getMode(stack);
		// Mines in the player's world with the stack's current mode and altMode false.
		return mineArea(player.field_70170_p, stack, pos, player, entity, wideArea, isIncognito, mode, false);
	}
	
	/**
	 * Mines an area around the given position.
	 * 
	 * @param world The world.
	 * @param stack The tool.
	 * @param pos The position of the blocks.
	 * @param player The player
	 * @param entity The entity used if there is no player.
	 * @param wideArea If the wide area is mined.
	 * @param mode The mode, or negative to read it from the tool.
	 * @param altMode Passed on to the area search.
	 * @return If an area was mined.
	 */
	public boolean mineArea(World world, ItemStack stack, BlockPos pos, PlayerEntity player, LivingEntity entity, boolean wideArea, boolean isIncognito, byte mode, boolean altMode)
	{
		ItemStack entityItemStack = stack;
		boolean flag = false;
		// Runs only on the server. On the client the method returns false and does not damage the
		// tool.
		if (!EntityHelper.isClientSide(world))
		{
			boolean hasArmor = EntityHelper.hasMatchingHelmetAndLeggings(player);
			BlockState state = world.func_180495_p(pos);
			Block block = state.func_177230_c();

			// The area radius is 8 with matching armor, or 2 without. The cache spans that radius
			// around pos.
			int j = hasArmor?8:2;
			
			BlockStateCache chunkDataCache = new BlockStateCache(world, pos, j);

			if(mode<0)
			{
				mode = getMode(entityItemStack);
			}
			boolean t = isSilkTouchMode(mode);
			
			// Unlike tryAreaMine, incognito keeps the enchantment level here and only loses the +5
			// bonus.
			int f = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, entityItemStack);
			
			if(!isIncognito)
			{
				//Extra fortune in the fortune modes.
				if(mode>=4)
				{
					f+=5;
				}
			}
			
			if(!isIncognito)
			{
				if(wideArea)
				{
					List<BlockPos> list = BlockTypes.collectArea(world, chunkDataCache, pos, j, j, altMode, player, state, block, 0);
					if(!list.isEmpty())
					{
						ModItems.enabled = true;
						// World event 2001 is sent once, for the origin block's state, not once
						// per mined block.
						world.func_217379_c(2001, pos, Block.func_196246_j(state));
						flag = true;
						for (BlockPos pos2 : list)
						{
							// Each state is read from the world, not from the cache.
							state = world.func_180495_p(pos2);
							dropBlock(stack, world, chunkDataCache, pos2, pos, player, state, t, f);
						}
						ModItems.enabled = false;
						ModItems.PendingDrop.spawnPending(world);
					}
				}
				else if(mode==3 || mode==5)
				{
					List<BlockPos> list = BlockTypes.collectArea(world, chunkDataCache, pos, 1, 1, altMode, player, null, null, 0);
					if(!list.isEmpty())
					{
						ModItems.enabled = true;
						world.func_217379_c(2001, pos, Block.func_196246_j(state));
						flag = true;
						for (BlockPos pos2 : list)
						{
							state = world.func_180495_p(pos2);
							block = state.func_177230_c();
							// Blocks for which BlockTypes.isNoDropBlock is true are removed
							// without any drop.
							if(BlockTypes.isNoDropBlock(block))
							{
								EntityHelper.removeBlock(world, pos2);
							}	
							else
							{
								dropBlock(stack, world, chunkDataCache, pos2, pos, player, state, t, f);
							}
						}
						ModItems.enabled = false;
						ModItems.PendingDrop.spawnPending(world);
					}
				}
			}
			if(!flag)
			{
				//Called if neither, but only above y=0
				if(pos.func_177956_o()>0)
				{
					world.func_217379_c(2001, pos, Block.func_196246_j(state));
					dropBlock(stack, world, chunkDataCache, pos, pos, player, state, t, f);
				}
			}
			// The entity argument is used only when player is null, as the holder that takes the
			// damage.
			LivingEntity ety = player!=null?player:entity;
			
			stack.func_222118_a(1, ety, (e) -> e.func_213334_d(e.func_184600_cs()));
		}
		return flag;
	}
	
	/**
	 * Drops the block at pos at posDrop and removes it.
	 */
	private void dropBlock(ItemStack tool, World world, BlockStateCache chunkCache, BlockPos pos, BlockPos posDrop, PlayerEntity player, BlockState state, boolean t, int f)
	{
		Block block = state.func_177230_c();
		
		// Shulker boxes always go through harvestBlock at posDrop, even in silk modes.
		if (block instanceof ShulkerBoxBlock)
		{
			EntityHelper.harvestBlock(player, world, state, posDrop, tool, f);
		}
		else if(t)
		{
			ItemStack stack = ItemStack.field_190927_a;
			
			// A spawner keeps its spawn data, without the Delay key, as the stack's tag.
			if(block instanceof SpawnerBlock)
			{
				TileEntity tileEntity = world.func_175625_s(pos);

				if (tileEntity instanceof MobSpawnerTileEntity)
				{
					stack = new ItemStack(BlockTypes.mobSpawner);
					CompoundNBT compound = new CompoundNBT();
					
					MobSpawnerTileEntity tile = (MobSpawnerTileEntity)tileEntity;
					
					tile.func_145881_a().func_189530_b(compound);
					
					if (!NbtHelper.isEmpty3(compound))
					{
						if(NbtHelper.hasKey(compound, "Delay"))
						{
							NbtHelper.removeKeyOrFallback(compound, "Delay");
						}
						stack.func_77982_d(compound);
					}
				}
				else if(tileEntity!=null)
				{
					CompoundNBT compound = new CompoundNBT();
					tileEntity.func_189515_b(compound);
					if (!NbtHelper.isEmpty3(compound))
					{
						if(NbtHelper.hasKey(compound, "SpawnData") && NbtHelper.hasKey(compound, "Delay"))
						{
							NbtHelper.removeKeyOrFallback(compound, "Delay");
							
							stack = new ItemStack(BlockTypes.mobSpawner);
							stack.func_77982_d(compound);
						}
					}
				}
			}
			else if(block==Blocks.field_150420_aW)
			{
				stack = new ItemStack(Blocks.field_150420_aW);
			}
			else if(block==Blocks.field_150419_aX)
			{
				stack = new ItemStack(Blocks.field_150419_aX);
			}
			else if(block==Blocks.field_150427_aO)
			{
				stack = new ItemStack(Blocks.field_150427_aO);
			}
			else if(block==Blocks.field_150384_bq)
			{
				stack = new ItemStack(Blocks.field_150384_bq);
			}
			else if(block==Blocks.field_185775_db)
			{
				stack = new ItemStack(Blocks.field_185775_db);
			}
			else if(block instanceof BeehiveBlock)
			{
				// A hive keeps its bees in BlockEntityTag and its honey level in BlockStateTag.
				// When a player is present, removedByPlayer is called here before the data is
				// stored.
				TileEntity te = world.func_175625_s(pos);
				if(te instanceof BeehiveTileEntity && t)
				{
					
					BeehiveTileEntity beeTe = (BeehiveTileEntity)te;
					
					int i = state.func_177229_b(BeehiveBlock.field_226873_c_);
					
					stack = new ItemStack(block.func_199767_j());
			         
                    if (player != null)
                    {
                        block.removedByPlayer(state, world, pos, player, true, state.func_204520_s());
                    }
                    
                    
                    // Because && binds tighter than ||, any honey level above 0 adds a tag on its
                    // own, while bees are added only when beeTe.func_226969_f_() is false.
                    if (!stack.func_190926_b() && !beeTe.func_226969_f_() || i>0)
                    {
                    	CompoundNBT nbt;
                    	CompoundNBT root = new CompoundNBT();
                    	
                    	if(!beeTe.func_226969_f_())
                    	{
                    		nbt = new CompoundNBT();
                    		nbt.func_218657_a("Bees", beeTe.func_226974_m_());
                    		root.func_218657_a("BlockEntityTag", nbt);
                    	}
                    	
                    	if(i>0)
                    	{
                    		nbt = new CompoundNBT();
                    		nbt.func_74768_a("honey_level", i);
                    		root.func_218657_a("BlockStateTag", nbt);
                    	}
                    	
                        stack.func_77982_d(root);
                    }
				}
				else
				{
					EntityHelper.harvestBlock(player, world, state, posDrop, tool, f);
				}
			}
			
			// When no stack was built, the pick-block stack is tried, then the block's own item.
			if(stack.func_190926_b())
			{
				stack = block.getPickBlock(state, RandomHolder.emptyHit, world, pos, player);
			}
			
			if(stack.func_190926_b())
			{
				stack = new ItemStack(Item.func_150898_a(block));
			}
			
			if(!stack.func_190926_b())
			{
				double x = posDrop.func_177958_n() + 0.5;
				double y = posDrop.func_177956_o() + 0.5;
				double z = posDrop.func_177952_p() + 0.5;
				
				// While ModItems.enabled is set, the drop is queued so that the area loop can
				// spawn it later. Otherwise it spawns at once.
				if(ModItems.enabled)
				{
					ModItems.PendingDrop.queueDrop(stack, x, y, z);
				}
				else
				{
					ItemEntity ei = new ItemEntity(world, x, y, z, stack);
					FriendEntityHelper.spawnEntity(ei);
				}
			}
		}
		else
		{
			// Non-silk modes take harvestBlock's normal drops at posDrop.
			EntityHelper.harvestBlock(player, world, state, pos, posDrop, tool, f);
		}
		
		// The removal call needs a player and is skipped when suppressRemoval is set.
		if(!suppressRemoval && player!=null)
		{
			block.removedByPlayer(state, world, pos, player, true, state.func_204520_s());
		}
		// Air is always written through the cache with flag 2, even when the removal call was
		// skipped.
		chunkCache.setBlockState(pos, Blocks.field_150350_a.func_176223_P(), 2);
	}
	
	/**
	 * Returns the mode of the tool
	 * 
	 * @param stack the tool
	 * @return the mode
	 */
	public static byte getMode(ItemStack stack)
	{
		byte mode = (byte)0;
		CompoundNBT nbt = stack.func_77978_p();
		// A stack with no tag reads as mode 0, which is combat.
		if (nbt != null)
		{
			mode = NbtHelper.getByte(nbt, TYPE);
		}
		return mode;
	}
	public static boolean isSilkTouchMode(ItemStack stack)
	{
		 return isSilkTouchMode(getMode(stack));
	}
	public static boolean isSilkTouchMode(byte mode)
	{
		return isSilkTouchMode((int)mode);
	}
	public static boolean isSilkTouchMode(int mode)
	{
		// Only modes 2 and 3 count as silk touch.
		return (mode>=2 && mode<=3);
	}
	
	public byte setMode(ItemStack stack, PlayerEntity player, int mode)
	{
		// Values outside 0 to 5 leave the stack untouched and return the current mode. For
		// example, 6 writes nothing.
		if(mode>=0 && mode<=5)
		{
			CompoundNBT nbt = stack.func_77978_p();
			// Creates and attaches a tag first if the stack has none.
			if(nbt==null)
			{
				nbt = new CompoundNBT();
				stack.func_77982_d(nbt);
			}
			NbtHelper.setByte(nbt, TYPE, (byte)mode);
			
			//Message the player about the mode swap
			if(!EntityHelper.isClientSide(player))
			{
				ServerPlayerEntity serverPlayer = MathUtil.toServerPlayer(player);
				if(serverPlayer!=null)
				{
					String modeName = MultiModeShears.getModeName(mode);
					if(!modeName.isEmpty())
					{
						// The message text is the English mode name plus " Mode", passed as a
						// translation key.
						serverPlayer.func_146105_b(new TranslationTextComponent(modeName + " Mode"), true);
					}
				}
			}
			
			return (byte)mode;
		}
		else
		{
			return MultiModeShears.getMode(stack);
		}
	}
	public static String getModeName(ItemStack stack)
	{
		return getModeName(getMode(stack));
	}
	public static String getModeName(int mode)
	{
		// The names follow the ModeType ids. Any other value returns an empty string, which
		// setMode treats as no message.
		switch(mode)
		{
		case 0: return "Combat";
		case 1: return "Normal";
		case 2: return "Silk Touch";
		case 3: return "Silk Touch + Mine";
		case 4: return "Fortune";
		case 5: return "Fortune + Mine";
		}
		return "";
	}
	
	/**
	 * Called on a weapon.
	 *@param itemstack the item stack
     *@param entity the entity being hit
     *@param player the hitting entity
	 */
	@Override
	public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity player)
	{
		
		// Runs only on the server.
		if(entity!=null && !entity.field_70170_p.field_72995_K)
		{
			boolean flag = true;
			if (player instanceof PlayerEntity)
			{
				byte sbMode = getMode(itemstack);
				
				
				// Costs one point of damage per hit before any damage is dealt.
				itemstack.func_222118_a(1, (PlayerEntity)player, (e) -> e.func_213334_d(player.func_184600_cs()));
				
				
				ServerPlayerEntity playerMP = MathUtil.toServerPlayer((PlayerEntity)player);
				if(playerMP!=null)
				{
					// A friend rank above 0 deals no damage and skips the reset below. Otherwise
					// the hit deals 30 in combat mode and 15 in every other mode.
					if(NbtHelper.getFriendRank(playerMP)<=0)
					{
						entity.func_70097_a(DamageSource.func_76365_a((PlayerEntity)player), sbMode!=0?15:30);
					}
					else
					{
						flag = false;
					}
				}
			}
			else
			{
				// A non-player attacker deals 20 through a mob damage source.
				entity.func_70097_a(DamageSource.func_76358_a(player), 20);
			}
			
			// Runs after the damage call, so it clears what that hit has just set. A player who
			// does not convert to a server player deals no damage but still gets the reset.
			if(flag)
			{
				//Reset the invulnerability frames.
				entity.field_70737_aN = 0;
	        	entity.field_70738_aO=0;
	        	entity.field_70172_ad = 0;
			}
		}
        // Always returns false, whatever happened above.
        return false;
	}
	
	@Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker)
	{
		return true;
	}
	
	
	/**
	 * Returns PASS for every use on a block, so block clicks go to func_77659_a instead.
	 */
	public ActionResultType func_195939_a(ItemUseContext itemUseContext)
    {

		return ActionResultType.PASS;
    }
	
	
	/**
	 * Modes are the different types of interaction each shears has.
	 */
	public static enum ModeType
	{
		//Be careful NOT to REMOVE OR CHANGE THE ASSIGNED MODES
		COMBAT			(0, ".functon.combat"	),
		NORMAL			(1, ".functon.normal"	),
		SILK			(2, ".functon.silk"		),
		SILK_MINE		(3, ".functon.silk.mine"),
		FORTUNE			(4, ".functon.fortune"	),
		FORTUNE_MINE	(5, ".functon.fortune.mine"	);
		
		/**
		 * The immutable ID of the mode.  Do not ever reassign this.
		 */
		public final int id;
		
		/**
		 * The translation string suffix.
		 */
		public final String translationSuffix;
		
		/**
		 * The ids must be unique and run from 0 to count - 1. A gap would leave a null slot, and
		 * an id past the end would throw while the class loads.
		 */
		private static final ModeType[] VALUES_BY_ID = new ModeType[ModeType.values().length];

		static
		{
			for (final ModeType mode : ModeType.values())
			{
				VALUES_BY_ID[mode.id] = mode;
			}
		}

		/**
		 * @param id the id of the mode.
		 * Do not change the id parameters later since they are stored in Item's NBTs.
		 */
		private ModeType(int id, String tip)
		{
			this.id = id;
			this.translationSuffix = tip;
		}

		public static ModeType byId(int id)
		{
			// Out-of-range ids, such as -1 or 6, fall back to COMBAT instead of failing.
			if(id < 0 || id >= VALUES_BY_ID.length)
			{
				id = 0;
			}
			return VALUES_BY_ID[id];
		}
	}

}
