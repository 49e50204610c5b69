/*
 * Keeps a companion's three slot levels, its charge, its maximum charge and its carried item both
 * in local fields and in entries of f_19804_, keyed by the static accessors. Setters write both,
 * so server changes reach the entries, and client-side getters read the entries. Spending
 * cachedLevel drives slot upgrades and ability grants, while applyAbilityEffect sorts effect
 * instances by type into pounce, guard and feed state. Incoming damage wears each armor piece, and
 * pickAssistTarget chooses a nearby Mob targeting this companion to assist against.
 */
package erx.soltenex;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class KemonoCompanion extends LevelHolder {
	/**
	 * Carried item entry, written by setCarriedItem on the server and read back by
	 * refreshCarriedItem on the client.
	 */
	private static final EntityDataAccessor<ItemStack> equippedItemData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135033_);
	/**
	 * Despite its name this entry holds slot0Level, just as armorData and weaponData hold
	 * slot1Level and slot2Level.
	 */
	private static final EntityDataAccessor<Integer> healthData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> armorData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> weaponData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);
	/**
	 * Holds only the whole-number part of charge, so getCharge never returns a fraction.
	 */
	private static final EntityDataAccessor<Integer> tickCountData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> maxChargeData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);

	private float pounceTimer = 0f;
	private int pounceBonus = 0;
	private int feedLevel = 0;
	private int cachedLevel = 0;
	private byte alertTimer = 0;
	public ItemStack heldItem = ItemStack.f_41583_;

	//client side reads the synced value, server side the local field
	@Override
	public int getSlot0Level() {
		return EntityHelper.isClientSide(this) ? (int) f_19804_.m_135370_(healthData) : slot0Level;
	}
	@Override
	public void setSlot0Level(int level) {
		// Negative levels clamp to zero, so setSlot0Level(-3) stores 0 both locally and in the
		// entry.
		if (level < 0)
			level = 0;
		this.slot0Level = level;
		f_19804_.m_135381_(healthData, this.slot0Level);
	}
	@Override
	public int getSlot1Level() {
		return EntityHelper.isClientSide(this) ? (int) f_19804_.m_135370_(armorData) : slot1Level;
	}
	@Override
	public void setSlot1Level(int level) {
		if (level < 0)
			level = 0;
		this.slot1Level = level;
		f_19804_.m_135381_(armorData, this.slot1Level);
	}
	@Override
	public int getSlot2Level() {
		return EntityHelper.isClientSide(this) ? (int) f_19804_.m_135370_(weaponData) : slot2Level;
	}
	@Override
	public void setSlot2Level(int level) {
		if (level < 0)
			level = 0;
		this.slot2Level = level;
		f_19804_.m_135381_(weaponData, this.slot2Level);
	}

	/**
	 * Only runs when hasShield is true, and each call spends one cachedLevel. A type outside 0 to
	 * 2 matches no case, so the level is still spent but no slot rises.
	 */
	public void upgradeSlot(int type) {
		if (hasShield()) {
			setFlags(false, true);
			adjustCachedLevel(-1 + cachedLevel);
			switch (type) {
				case 0: setSlot0Level(1 + slot0Level); break;
				case 1: setSlot1Level(1 + slot1Level); break;
				case 2: setSlot2Level(1 + slot2Level); break;
			}
			setFlags(true, true);
		}
	}
	@Override
	public int getCharge() {
		return (int) f_19804_.m_135370_(tickCountData);
	}
	//remembers the whole-number part of the previous charge, then syncs the whole-number part of the new one
	@Override
	public void setCharge(float ticks) {
		// Only the upper bound is enforced here; drainCharge handles the floor of zero.
		if (ticks > maxCharge) ticks = maxCharge;
		// Subtracting charge%1 truncates a positive charge, so 7.6 becomes 7.
		this.lastWholeCharge = (int) (this.charge - (this.charge%1));
		this.charge = ticks;
		f_19804_.m_135381_(tickCountData, (int) (charge - (charge%1)));
	}
	@Override
	public void drainCharge(int amount) {
		charge -= amount;
		if (charge < 0) charge = 0;
		// Because charge is already reduced when setCharge runs, lastWholeCharge records the
		// drained value. For example, charge 2.5 drained by 4 gives -1.5, which clamps to 0 and
		// syncs 0.
		setCharge(charge);
	}
	@Override
	public int getMaxCharge() {
		return (int) f_19804_.m_135370_(maxChargeData);
	}
	@Override
	public void setMaxCharge(int maxTicks) {
		this.maxCharge = maxTicks;
		f_19804_.m_135381_(maxChargeData, maxTicks);
	}
	@Override
	public boolean applyAbility(EffectRegistry.EffectInstance effect) {
		if (canApplyAbility(effect)) {
			// Spends the definition's requiredLevel, then adds the effect under its MOVES key at
			// one above its level.
			adjustCachedLevel(cachedLevel - effect.getDefinition().requiredLevel);
			addEffect(MOVES.getKey(effect), 1 + effect.level);
			return true;
		}
		return false;
	}
	public boolean canApplyAbility(EffectRegistry.EffectInstance effect) {
		if (effect == null || MOVES == null) {
			return false;
		}

		EffectRegistry.EffectDefinition definition = effect.getDefinition();
		// With requiredLevel 3 and cachedLevel 2 this fails before canUseWith is ever asked.
		return definition != null && definition.requiredLevel >= 0 && cachedLevel >= definition.requiredLevel && definition.canUseWith(effect, this);
	}
	
	@Override
	protected void applyAbilityEffect(EffectRegistry.EffectInstance currentEffect) {
		if (currentEffect.effectType.id == EffectRegistry.ABILITY) {
			setEffect(currentEffect);
		}
		else if (currentEffect.effectType.id == EffectRegistry.POUNCE) {
			pounceBonus = currentEffect.level;
		}
		else if (currentEffect.effectType.id == EffectRegistry.GUARD) {
			// A GUARD level of zero or less leaves extraLevel unchanged, whereas POUNCE and FEED
			// overwrite their fields even with zero.
			if (currentEffect.level > 0) {
				extraLevel = currentEffect.level;
			}
		}
		else if (currentEffect.effectType.id == EffectRegistry.FEED) {
			feedLevel = currentEffect.level;
		}
	}
	protected void setEffect(EffectRegistry.EffectInstance currentEffect) {
		float upkeep = 1f;
		// With null it falls back to the stored ABILITY effect; when none exists or its level is
		// zero, upkeep stays 1.
		EffectRegistry.EffectInstance feedEffect = (currentEffect == null) ? findEffect(EffectRegistry.ABILITY) : currentEffect;
		if (feedEffect != null) {
			if (feedEffect.level > 0) {
				upkeep = feedEffect.getModifier().multiplier;
			}
		}
		pounceTimer = upkeep;
	}

	@Override
	public void m_6472_(DamageSource damageSource, float damage) {
		// A quarter of the damage with a floor of 1, truncated per piece: damage 10 wears each
		// piece by 2, damage 2 by 1.
		float usury = Math.max(damage / 4f, 1f);
		EquipmentContainer container = getEquipment();
		ItemStack stack;

		stack = container.getHead();
		// Each of the four slots is checked on its own, so items that are not armor are never
		// worn.
		if (stack.m_41720_() instanceof ArmorItem) {
			damageArmor((int) usury, this, stack);
		}
		stack = container.getChest();
		if (stack.m_41720_() instanceof ArmorItem) {
			damageArmor((int) usury, this, stack);
		}
		stack = container.getLegs();
		if (stack.m_41720_() instanceof ArmorItem) {
			damageArmor((int) usury, this, stack);
		}
		stack = container.getFeet();
		if (stack.m_41720_() instanceof ArmorItem) {
			damageArmor((int) usury, this, stack);
		}
	}

	public void refreshCarriedItem() {
		// Both sides pass through setCarriedItem: the server reads equipment, the client reads the
		// synced entry.
		if (!EntityHelper.isClientSide(this))
			this.setCarriedItem(getEquipment().getCarriedStack());
		else this.setCarriedItem(f_19804_.m_135370_(equippedItemData));
	}
	public void setCarriedItem(ItemStack stack) {
		if (!IdHelper.isSameItem(stack, heldItem)) {
			if (!stack.m_41619_()) {
				// A non-empty stack becomes a fresh stack of the same item, dropping count and
				// tags.
				stack = new ItemStack(stack.m_41720_());
			}
			heldItem = stack;
			if (!EntityHelper.isClientSide(this)) {
				// The server syncs a tag-stripped copy, while the client puts the stack into
				// equipment slot 6.
				ItemStack stripped = stack.m_41777_();
				StackTagUtil.stripTags(stripped);
				f_19804_.m_135381_(equippedItemData, stripped);
			}
			else getEquipment().m_6836_(6, stack);
		}
	}

	private double getRiderY() {
		// With bbHeight 1.5 this is 1.8 above posY.
		return this.posY + bbHeight * 1.2f;
	}
	@Override
	protected boolean pickAssistTarget(LivingEntity prey) {
		if (getActiveItems().isEmpty()) return false;
		boolean force = false;
		if (prey instanceof Player) {
			force = ((Player)prey).m_150110_().f_35937_ || ((Player)prey).m_5833_();
		}
		// Without force, a companion at 0.6 health or more with alertTimer at most 3 gives up
		// whenever the random roll is nonzero, which is half the time.
		if (!force && getHealthFraction() >= 0.6f && world.rand.nextInt(2) != 0 && alertTimer <= 3)
			return false;
		Entity mount = null;
		double maxDistSq = EntityHelper.distanceSqr(this, prey);
		double confDistSq, bestSq = Double.MAX_VALUE;
		// Picks the Mob targeting this companion that lies nearest to it, skipping the prey
		// itself.
		for (int i = nearbyEntities.size()-1; i >= 0; --i) {
			Entity mob = nearbyEntities.get(i);
			if (prey == mob) continue;
			if (mob instanceof Mob && EntityHelper.getMobTarget((Mob)mob) == this) {
				if ((confDistSq = EntityHelper.distanceSqr(this, mob)) < bestSq) {
					mount = mob;
					bestSq = confDistSq;
				}
			}
		}

		if (mount != null) {
			if (force) {
				startAssist(mount);
				assistTimer = 0;
				return true;
			}
			// Ratio of squared distances times five, clamped to 0..200. A mount at squared
			// distance 16 against prey at 64 gives 1 and always assists; 256 against 64 gives 20,
			// assisting one time in 21.
			int bonus = (int) (EntityHelper.distanceSqr(this, mount) / maxDistSq * 5.0);
			if (bonus < 0) bonus = 0;
			else if (bonus > 200) bonus = 200;
			if (bonus <= 2 || world.rand.nextInt(1 + bonus) == 0) {
				startAssist(mount);
				assistTimer = 0;
				return true;
			}
		}
		return false;
	}
}
