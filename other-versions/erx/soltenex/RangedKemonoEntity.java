/*
 * Decides whether a tamed ranged entity is close enough to its owner or anchor, whether a target
 * is within an attack range that grows with level, when the held item counts as ammo, and how much
 * power a crossbow shot gets. chargeState starts at 2, so findAmmoStack's hand check and the
 * charged tick stay enabled until it is set to zero.
 */
package erx.soltenex;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RangedKemonoEntity extends LevelHolder {

   private LivingEntity owner = null;
   /**
    * Any nonzero value turns on the hand check in findAmmoStack and the charged tick; only zero
    * turns them off.
    */
   private byte chargeState = 2;

   @Override
   public boolean isWithinSafeDistance(int currentX, int currentY, int currentZ, int rangeSquared) {
      // An untamed entity has no leash, so every position counts as within range.
      if (isTamed()) {
         int x, y, z;
         // The owner's values are used only when an owner is set and this is not a bonded copy;
         // otherwise the anchor block position is the reference point.
         if (owner != null && !bondedCopy) {
            x = (int) owner.m_20185_();
            y = (int) owner.m_20186_();
            z = (int) owner.m_20189_();
         } else {
            BlockPos pos = getAnchorPos();
            x = pos.m_123341_();
            y = pos.m_123342_();
            z = pos.m_123343_();
         }
         // The comparison is strict, so a squared distance exactly equal to rangeSquared already
         // counts as outside.
         return EntityHelper.distanceSqr(currentX, currentY, currentZ, x, y, z) < rangeSquared;
      }
      return true;
   }

   public boolean isTargetInRange(Entity target) {
      if (target != null && EntityHelper.isEligibleTarget(this)) {
         int baseRange = 16, rangePerLevel = 20;
         int leap_bonus;
         // Client and server take the level from different sources, so the two sides can compute
         // different ranges.
         if (EntityHelper.isClientSide(this)) {
            leap_bonus = rangePerLevel * getEnchantLevel(EffectRegistry.rangeEnchant);
         } else {
            leap_bonus = rangePerLevel * getPounceBonus();
         }
         // For example, level 2 gives 16 + 40 = 56, which is compared as 3136 squared blocks.
         int range = baseRange + leap_bonus;
         return EntityHelper.distanceSqr(target, posX, posY, posZ) < range * range;
      } else {
         return false;
      }
   }

   public boolean hasValidHandState() {
      return this.holder != null && this.holder.armor != null && this.holder.hand != null && this.holder.hand.ready;
   }

   @Override
   protected ItemStack findAmmoStack(boolean needsDurability) {
      // The held stack is checked only when durability is needed or chargeState is nonzero, and it
      // must also pass m_41782_ and isConfiguredItem; every other case returns EMPTY.
      if (needsDurability || this.chargeState != 0) {
         ItemStack stack = this.m_21205_();
         if (stack.m_41782_() && EntityHelper.isConfiguredItem(stack)) {
            return stack;
         }
      }
      return IdHelper.EMPTY;
   }

   @Override
   public boolean hasAmmoInHands() {
      // The primary enchant wins: when its level is positive, the secondary flags are ignored even
      // if they are set.
      if (getEnchantLevel(EffectRegistry.primaryEnchant) > 0) {
         return mainHandSlot.active || offHandSlot.active;
      } else if (getEnchantLevel(EffectRegistry.secondaryEnchant) > 0) {
         return mainHandSlot.secondaryActive || offHandSlot.secondaryActive;
      }
      return false;
   }

   @Override
   public void resetHandStates() {
      mainHandSlot.reset();
      offHandSlot.reset();
   }

   @Override
   protected void performCrossbowAttack(ArmorState armor, ItemStack weapon, Item armType) {
      EffectRegistry.EnchantmentData enchantData = null;
      // Primary data takes precedence, and with neither flag set the power stays at the base of
      // 1.0.
      if (armor.active) {
         enchantData = getEnchantData(EffectRegistry.primaryEnchant);
      } else if (armor.secondaryActive) {
         enchantData = getEnchantData(EffectRegistry.secondaryEnchant);
      }
      float power = 1.0f;
      if (enchantData != null) {
         power *= enchantData.getData().damageMultiplier;
      }
      // The bonus is added after the multiplier and is not scaled by it; a multiplier of 1.5 with
      // a bonus of 8 gives 1.5 + 0.1 = 1.6.
      if (this.enchantBonus > 0) {
         power += this.enchantBonus * 0.0125f;
      }
      InteractionHand useHand = armor.useOffHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
      // These three values are restored after the shot, so the aim override lasts only for the
      // fireWeaponShot call.
      float savedAttackProgress = this.attackProgress;
      float savedYRot = this.yRot;
      float savedYBodyRot = this.f_20883_;
      // Shoot along the head's facing, then restore the previous state
      this.attackProgress *= 0.85f;
      this.yRot = f_20885_;
      this.f_20883_ = f_20885_;
      EntityHelper.fireWeaponShot(armor, attackTarget, power, useHand);
      this.attackProgress = savedAttackProgress;
      this.yRot = savedYRot;
      this.f_20883_ = savedYBodyRot;
   }

   @Override
   protected void tickWhenCharged() {
      if (this.chargeState != 0) super.tickWhenCharged();
   }

}
