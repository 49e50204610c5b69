/*
 * Gives an item default eating behaviour: startEating begins use of the held stack, and
 * finishUsing later applies the food values, records the stat and criterion, plays a sound, runs
 * the onEaten hook and shrinks the stack. Implementers change the behaviour by overriding the
 * per-stack getters.
 */
package soltenex;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public interface EdibleItem {

	/**
	 * Called when the entity finishes eating. Consumes a single item from our stack by default.
	 */

	default ItemStack finishUsing(ItemStack stack, World world, EntityLivingBase entity) {

		if (entity instanceof EntityPlayer) {

			double x = entity.field_70165_t;
			double y = entity.field_70163_u;
			double z = entity.field_70161_v;
			EntityPlayer player = (EntityPlayer) entity;

			int healAmount = getHealAmount(stack);
			float saturation = getSaturation(stack);

			// With the default getters, heal is 0 and saturation is 0.0F, so this call is skipped.
			// Both getters are then called again inside it, so overrides run twice.
			if (healAmount > 0 || saturation > 0.0F) {
				player.func_71024_bL().func_75122_a(getHealAmount(stack), getSaturation(stack));
			}

			// The stat and criterion are recorded only when the implementer is also an Item.
			if (this instanceof Item) {
				player.func_71029_a(StatList.func_188057_b((Item) this));
				if (!WorldHelper.isClientSide(world) && player instanceof EntityPlayerMP) {
					CriteriaTriggers.field_193138_y.func_193148_a((EntityPlayerMP) player, stack);
				}
			}

			// Pitch is nextFloat() * 0.1F + 0.9F, which lies in [0.9, 1.0).
			world.func_184148_a((EntityPlayer) null, x, y, z, SoundEvents.field_187739_dZ, SoundCategory.PLAYERS, 0.5F, world.field_73012_v.nextFloat()
					* 0.1F + 0.9F);

			// Runs after the food, stat and sound steps and before the stack shrinks, so the hook
			// still sees the uneaten count.
			onEaten(stack, world, player);
		}

		// This step sits outside the player branch, so the stack shrinks for any entity.
		stack.func_190918_g(1);
		return stack;
	}

	default void onEaten(ItemStack stack, World world, EntityPlayer entity) {
	}

	default boolean allowsEatingWhenFull(ItemStack stack) {
		return false;
	}

	default int getEatDuration(ItemStack stack) {
		return 32;
	}

	default EnumAction getEatAction(ItemStack stack) {
		return EnumAction.EAT;
	}

	default ActionResult<ItemStack> startEating(World world, EntityPlayer player, EnumHand hand) {

		ItemStack stack = player.func_184586_b(hand);

		// Use starts only when this check, given allowsEatingWhenFull, passes. Otherwise FAIL is
		// returned and the stack is left unchanged.
		if (player.func_71043_e(allowsEatingWhenFull(stack))) {
			player.func_184598_c(hand);
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
		}

		return new ActionResult<ItemStack>(EnumActionResult.FAIL, stack);
	}

	default int getHealAmount(ItemStack stack) {
		return 0;
	}

	default float getSaturation(ItemStack stack) {
		return 0.0F;
	}
}
