package soltenex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DirtPathBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.IForgeShearable;
import net.minecraftforge.common.ToolActions;

/**
 * 
 * Multi tool base class. Will use standard tool behavior with the following extra features:
 * Sneak - till land
 * Right click a shearable entity or block to shear it
 * Right click to reset crops
 */
public class MultiToolItem extends ToolBaseItem implements ExtraToolBehavior {
	/**
	 * Shared by every MultiToolItem instance and built once, from the first item whose tooltip is
	 * shown.
	 */
	public static MutableComponent ttc; // cached tooltip text
	
		    @Override
			public boolean isSpecialTool() {
		        return false;
			}
			
	/**
	 * Default constructor
	 * @param tier tier
	 * @param damage damage
	 * @param speed speed
	 * @param properties properties
	 */
	public MultiToolItem(Tier tier, float damage, float speed, Item.Properties properties) {
		super(tier, damage, speed, properties);;
	}
	
	/**
	 * Allows items to add custom lines of information to the mouseover description.
	 * @param stack stack
	 * @param world world
	 * @param list list
	 * @param flag flag
	 */
	@Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
		// no tooltip for disabled items
		if (!EntityHelper.isLocationEnabled(this)) return;
		
		// tooltip translated text
		super.m_7373_(stack, world, list, flag);
		// Exact class match, so subclasses get no extra tooltip line from here.
		if (this.getClass() == MultiToolItem.class) {
			if (ttc == null) {
				ttc = EntityHelper.translatableText("" + m_5524_() + ".tooltip");
				ttc.m_130940_(ChatFormatting.GRAY);
			}
			list.add(ttc);
		}
    }

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// don't allow in excluded list
		if (EntityHelper.isExcludedEnchantment(stack, enchantment)) {
			return false;
		}
		// build from both weapons and tools
		return enchantment.f_44672_ == EnchantmentCategory.WEAPON ||
				enchantment.f_44672_ == EnchantmentCategory.DIGGER ||
				enchantment.f_44672_ == EnchantmentCategory.BREAKABLE;
	}

	/**
	 * Right click an entity
	 * @param stack stack
	 * @param player player
	 * @param entity entity
	 * @param hand hand
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) { //interactLivingEntity
		// only shears on forge shearables (same as shears) so don't fire on anything else
		if (entity instanceof IForgeShearable) {
			// Drops are spawned only on the server; the hand swing below runs on both sides.
			if (!EntityHelper.isClientSide(entity)) {
				Level world = EntityHelper.getLevel(entity);
				IForgeShearable target = (IForgeShearable) entity;
				BlockPos pos = EntityHelper.getBlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				if (target.isShearable(stack, world, pos)) {
					// fortune level of the tool
					int repair = EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack);
					List<ItemStack> drops = target.onSheared(player, stack, world, pos, repair);
					// Every drop is spawned repair + 1 times at the full level, e.g. level 2 gives
					// three copies of each stack.
					for (int fortune = 0; fortune <= repair; fortune++) {
						for (ItemStack result : drops) {
							world.m_7967_(new ItemEntity(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), result));
						}
					}
					stack.m_41622_(1, entity, (living) -> {
						living.m_21190_(player.m_7655_());
					});
				}
			}
			// regardless swing your hand
			player.m_6674_(InteractionHand.MAIN_HAND);
			return InteractionResult.SUCCESS;
		}
		// Entities that are not IForgeShearable are not handled by this tool.
		return InteractionResult.FAIL;
	}
	
	/**
	 * Right click a block
	 * @param context context
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		BlockPos pos = context.m_8083_();
		ItemStack stack = context.m_43722_();
		Player player = context.m_43723_();
		Direction direction = context.m_43719_();

		// no interaction when disallowed
		if (!player.m_36204_(pos.m_121945_(direction), direction, stack)) {
			return InteractionResult.FAIL;
		}

		// try tilling, flattening or harvesting first
		BlockState state = world.m_8055_(pos);
		// Tilling, pathing and harvesting take priority, so shearing is only tried when none of
		// them applied.
		if (tryTillOrFlatten(stack, player, world, pos, state)) {
			// damage the tool
			stack.m_41622_(1, player, (target) -> {
				target.m_21190_(player.m_7655_());
			});
			return InteractionResult.SUCCESS;
		}
		
		// try shearing
		Block block = state.m_60734_();
		if (block instanceof IForgeShearable) {
			
			IForgeShearable target = (IForgeShearable) block;
			if (target.isShearable(stack, world, pos)) {
				// server only
				if (!EntityHelper.isClientSide(player)) {

					// fortune level of the tool
					int repair = EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack);
					List<ItemStack> drops = target.onSheared(player, stack, world, pos, repair);

					// randomize fortune
					if (repair > 0) {
						// Unlike the entity path, the level is randomized here, e.g. level 3 gives
						// 1 to 4 sets of drops.
						repair = ToolHelper.rand.nextInt(repair + 1);
					}

					// if no drops, drop block itself
					if (drops.size() <= 0) {
						// With no drops, the block's clone stack is spawned instead, with the same
						// repeat count.
						ItemStack result = block.getCloneItemStack(state, ToolHelper.emptyHitResult, world, pos, player);
						for (int fortune = 0; fortune <= repair; fortune++) {
								world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, result));
						}
					}
					// drops is filled, spawn them all
					else {
						for (int fortune = 0; fortune <= repair; fortune++) {
							for (ItemStack result : drops) {
								world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, result));
							}
						}
					}

					// remove the block, its been sheared
					world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
					world.m_5594_(null, pos, SoundEvents.f_12344_, SoundSource.BLOCKS, 1.0F, 1.0F);
				}
				player.m_6674_(InteractionHand.MAIN_HAND);
			}
			// Runs for any IForgeShearable block, whether or not it was sheared, and on both
			// sides.
			stack.m_41622_(1, player, (target2) -> {
				target2.m_21190_(player.m_7655_());
			});
			return InteractionResult.SUCCESS;
			
		}
		
		// PASS lets other handling of the click go ahead.
		return InteractionResult.PASS;
	}

	/**
	 * Try to create soil from right clicking on dirt with the tool and reset crops
	 * @param stack tool
	 * @param player Player performing the action
	 * @param world World containing the affected block
	 * @param pos Position of the block
	 * @param state State of the block
	 * @return true if successful and the tool was damaged, false otherwise.
	 */
	private boolean tryTillOrFlatten(ItemStack stack, Player player, Level world, BlockPos pos, BlockState state) {
		boolean success = false;
		Block block = state.m_60734_();
		BlockState toolModifiedState = null;
		SoundEvent sound = null;

		// sneaking tills, otherwise flatten to a path
		if ( !success ) {
			if ( player.m_6144_() ) {
				// The context is built from an empty hit result, so the block position is supplied
				// by overriding the accessor.
				final BlockPos FINALPOS = pos;
				toolModifiedState = state.getToolModifiedState(
						new UseOnContext(world, player, InteractionHand.MAIN_HAND, stack, ToolHelper.emptyHitResult) {
							@Override
							public BlockPos m_8083_() {
								return FINALPOS;
							}
						}
						, ToolActions.HOE_TILL, false);
				if ( toolModifiedState != null ) {
					success = true;
					if (!EntityHelper.isClientSide(world)) {
						sound = SoundEvents.f_11955_;
					}
				}
			}
			else {
				toolModifiedState = ShovelItem.getShovelPathingState(state);
				if ( toolModifiedState != null ) {
					success = true;
					if (!EntityHelper.isClientSide(world)) {
						sound = SoundEvents.f_12406_;
					}
				}
			}
		}

		// dirt-like conversions
		if ( ( !success
						&& (block == Blocks.f_50493_ ) )
						|| (block == Blocks.f_50546_)
						|| (block == Blocks.f_50599_)
						|| (block instanceof DirtPathBlock)
		) {
			
			//convert dirt to farmland, all others to dirt
			if (block == Blocks.f_50493_) {
				success = true;
				toolModifiedState = Blocks.f_50093_.m_49966_();
				if (!EntityHelper.isClientSide(world)) {
					sound = SoundEvents.f_11955_;
				}
			}
			else {
				success = true;
				toolModifiedState = Blocks.f_50493_.m_49966_();
				if (!EntityHelper.isClientSide(world)) {
					sound = SoundEvents.f_12406_; 
				}
			}
		}
		
		// harvest crops that are fully grown
		if ( (!success && block instanceof CropBlock) || block instanceof BonemealableBlock) {
			if (!EntityHelper.isClientSide(world)) {
				success = true;
				if (EntityHelper.isFullyGrown(world, pos, state)) {
					EntityHelper.dropBlockLoot(world, state, pos, stack, 0);
					toolModifiedState = EntityHelper.getMatureState(state);
					// With no mature state, the default state of Blocks.f_50016_ is used.
					if ( toolModifiedState == null ) toolModifiedState = Blocks.f_50016_.m_49966_();
					sound = SoundEvents.f_11988_;
				}
			}
		}

		// The world changes only on the server. The client still returns success, so the caller
		// reports SUCCESS there too.
		if (!EntityHelper.isClientSide(world) && success == true) {
			world.m_7731_(pos, toolModifiedState,2);
			if ( sound != null ) world.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
		return success;
	}

} // end class
