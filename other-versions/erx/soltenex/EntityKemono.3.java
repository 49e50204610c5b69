/*
 * Handles how a tamed companion mob takes damage, chooses whom to retaliate against and behaves
 * once its owner is gone. Incoming damage passes a chain of early exits, then either applies
 * environmental damage directly, skips it for an immunity, or turns the attacker (or the mob's own
 * target) into an aggro or target candidate before processing the hit. Ranged hits may be absorbed
 * by a held item when companion tokens are carried. affection2 and attackCounter are mirrored into
 * synced byte parameters, and rangedSource is set only for the length of a ranged hit.
 */
package erx.soltenex;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

public class EntityKemono extends KemonoEntityBase implements IEntityOwnable {
	/**
	 * Carries affection2 in the synced entity data; it is written alongside the field so both
	 * sides agree.
	 */
	private static final DataParameter<Byte> hungerParam = EntityDataManager.<Byte>func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
	/**
	 * Carries attackCounter in the synced entity data.
	 */
	private static final DataParameter<Byte> cooldownKey = EntityDataManager.<Byte>func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);

	/**
	 * Compared against affectionStep: once it reaches that value, hits from the owner no longer
	 * provoke retaliation.
	 */
	private byte affection2 = 0;
	protected byte attackCounter = 0;
	protected byte affectionStep = 0;

	/**
	 * When false, hits from players never set a target; only the owner's sneak toggle is handled.
	 */
	private boolean neutralToPlayers = true;
	private EntityLivingBase ownerEntity = null;
	private boolean disabled = false;

	/**
	 * Grows by a third of each processed hit, with at least 1 per hit.
	 */
	private byte damageAccumulator = 0;
	private int healTicks = 0;

	// Drops the pet once its owner is gone; affection falls further the lower its health.
	public void resetOwnership() {
		// Does nothing while an owner is still present.
		if (getOwner() == null) {
			if (ownerEntity instanceof EntityPlayer)
				((EntityPlayer)ownerEntity).func_71029_a(KemonoStats.OWNER_LOST);

			this.setPhased(false);
			this.setTamed(false);
			this.ownerDirty = true;
			this.setOwnerId(null);
			this.sendStateEffect(this.func_145782_y(), 1);

			// The two health checks stack: at 20% health a roll of 4, then 3, then 7 gives 4*3*7 =
			// 84, the largest value, stored as -84 affection.
			int TempDump = SharedRandom.rand.nextInt(4) + 1;
			float TempHP = this.getHealthFraction();
			if (TempHP <= 0.5f) TempDump *= (SharedRandom.rand.nextInt(3) + 1);
			if (TempHP <= 0.25f) TempDump *= (SharedRandom.rand.nextInt(7) + 1);
			this.attackCounter = 0;
			this.field_70180_af.func_187227_b(EntityKemono.cooldownKey, Byte.valueOf(this.attackCounter));
			this.ownerDirty = true;
			this.func_70606_j(func_110138_aP());
			this.affection2 = (byte)(-TempDump);
			this.field_70180_af.func_187227_b(EntityKemono.hungerParam, Byte.valueOf(this.affection2));
			this.updateOwnerTarget(null);

			if (this.kemonoAi != null) this.kemonoAi.clear();
		}
	}

	@Override
	protected float reduceDamage(DamageSource src, float dmg) {
		if (this.disabled && this.getHitPriority(src.func_76346_g()) > 0) {
			if (dmg > 20f) dmg = 20f;
			dmg /= 3f;
		}
		float f0 = (float) this.damageCap * 1.2f;
		if (dmg > f0) dmg = f0;

		float f1 = 100f;
		f0 = this.armorValue;
		// Clamping to 1..100 keeps the armor factor between 0.995 and 0.5 before attackLevel
		// lowers it further.
		if (f0 > f1) f0 = f1;
		else if (f0 < 1f) f0 = 1f;
		f0 = 1f - (f0 / f1 / 2f);
		if (this.attackLevel > 0) f0 -= (this.attackLevel / f1) * 0.5f;
		if (f0 > 0f) dmg *= f0;
		else dmg = 1f;
		return dmg;
	}

	@Override
	public boolean func_70097_a(DamageSource src, float dmg) {
		if (KemonoHelper.isClientSide(this)) return false;
		if (src == null) return false;
		if (dmg <= 0.1f) return false;

		boolean b;
		Entity ety = src.func_76346_g();

		// With damage disabled by config nothing hurts the mob; an owner hit only serves as the
		// sneak toggle.
		if (!ConfigFlags.isDamageEnabled()) {
			if (ety != null && ety == this.ownerEntity) {
				EntityLivingBase e = (EntityLivingBase)ety;
				this.healTicks = 0;
				// Owner hitting with an empty main hand while sneaking toggles passive mode.
				if (e.func_184586_b(EnumHand.MAIN_HAND).func_190926_b() && e.func_70093_af()) {
					this.setPassive(!this.sneaking);
					this.checkPushOut(this.sneaking);
					this.resetSitState();
				}
			}
			return false;
		}

		if (ety != null && ety == SolteNex.fakePlayer) return false;
		if (ety instanceof EntityKemono) return false;
		if (this.isInvulnerable()) return false;
		if (KemonoHelper.isEntityDead(this)) return false;

		if (this.protectedEntity != null && ety == this.protectedEntity) return false;

		if (this.getCurrentHealth() <= 0f) return false;
		
		if (this.checkSitTriggers()) return false;

		// An ownerless mob ignores attackers whose profile has a buff, only marking the hit.
		if (this.ownerEntity == null) {
			EntityRegistry2.EntityProfile pc = EntityRegistry2.getProfile(ety);
			if (pc != null && pc.hasBuff()) {
				this.recentHit = true;
				return false;
			}
		}

		this.field_70708_bq = 0;
		this.retargetTimer = 0;

		String s = src.field_76373_n;
		// Fire, inWall, lava, drown and cactus damage do not come from an attacking entity.
		boolean ret = false;
		b = false;

		// b marks the hit as settled here, so the retaliation and accumulator steps below are
		// skipped.
		if (s.equals("inFire") || s.equals("inWall") || s.equals("lava") || s.equals("drown") || s.equals("cactus")) {
			this.recentHit = true;
			b = true;
			ret = this.processDamage(src, dmg);
		} else if (this.hotFloorImmune && s.equals("hotFloor")) {
			ret = false;
			b = true;
		} else if (this.fireImmune && KemonoHelper.isFireRelated(s)) {
			ret = false;
			b = true;
		} else if (this.coldImmune && KemonoHelper.isColdRelated(s)) {
			ret = false;
			b = true;
		} else if (this.poisonImmune && KemonoHelper.isPoisonRelated(s)) {
			ret = false;
			b = true;
		} else if (this.bushImmune && src.field_76373_n.indexOf("Bush") != -1) {
			ret = false;
			b = true;
		}

		if (!b) {
			this.updateSitState();
			this.updateFollowState();

			if (ety instanceof EntityLivingBase) {
				EntityLivingBase target = (EntityLivingBase)ety;
				EntityPlayer ply = null;

				if (KemonoHelper.isExemptEntity(target)) return false;

				// A hit from a mob is blamed on whatever that mob is targeting.
				if (!KemonoHelper.isValidTarget2(target) && target instanceof EntityLiving &&
					(!(target instanceof EntityKemono))) {
					EntityLivingBase target2 = KemonoHelper.getAttackTargetOf((EntityLiving)target);
					if (target2 != null && (!(target2 instanceof EntityKemono))) target = target2;
				}

				if (target instanceof EntityPlayer) {
					ply = (EntityPlayer)target;

					if (!this.neutralToPlayers) {
						ret = false;
						b = true;
						if (target == this.ownerEntity) {
							this.healTicks = 0;
							if (target.func_184586_b(EnumHand.MAIN_HAND).func_190926_b() && target.func_70093_af()) {
								this.setPassive(!this.sneaking);
								this.checkPushOut(this.sneaking);
								this.recentHit= ret;
								this.resetSitState();
							}
						}
					} else if (this.isWellFed()) {
						// Hits from the owner are ignored once affection2 has reached
						// affectionStep.
						if (!(target == this.ownerEntity && this.affection2 >= this.affectionStep)) {
							if (!this.findNewTarget(target)) {
								// Aggro is added on a 50% roll, and always when there is no owner.
								if (SharedRandom.rand.nextInt(2) == 0 || this.getOwner() == null) this.addAggro(target);

								if (this.func_70643_av() != target) this.assignTarget(target);
							} else {
								// Creative or spectator players clear the target instead of
								// becoming it.
								if (!((ply != null && ply.field_71075_bZ.field_75098_d) || ply.func_175149_v())) {
									if (this.func_70643_av() != target) this.assignTarget(target);
								} else this.assignTarget(null);
							}
						}
					}
				} else if ((!(target instanceof EntityKemono)) && this.isWellFed() || this.isValidTarget(target, this.ownerEntity)) {
					if (!this.findNewTarget(target)) {
						if  (SharedRandom.rand.nextInt(2) == 0 || this.getOwner() == null) this.addAggro(target);
					}

					if (this.func_70643_av() != target) this.assignTarget(target);
				}
			}
		}

		if (!b) {
			// dmg 9 adds 3, dmg 4 gives y = 1 and adds 1, and dmg 0.5 gives y = 0 but still adds
			// 1.
			byte y = (byte)(int)(dmg / 3f);
			if (y <= 1) ++ this.damageAccumulator;
			else this.damageAccumulator += y;
			ret = this.processDamage(src, dmg);
		}

		// Only a hit that processDamage reports as applied starts the 10-tick cooldown.
		if (ret) this.attackCooldown = 10;
		return ret;
	}

	@Override
	public boolean onRangedHit(Entity p_at, int p_src_t, boolean b1, float p_dmg) {
		this.rangedSource = p_at;

		if (b1) {
			if (SolteNex.slashBladeLoaded) {
				ItemStack stack = this.getUsableItemStack();
				if (!stack.func_190926_b()) {
					int j = this.countCompanionItems(CompanionItems.COMPANION_TOKEN);
					if (j > 0) {
						this.attackCooldown = 5;
						boolean b = false;
						// Item wear chance is 1 in j*(j+1)*5: one token gives 1/10, two give 1/30,
						// and non-living sources never wear it.
						if (p_at instanceof EntityLivingBase) b = SharedRandom.rand.nextInt(j * (j + 1) * 5) == 0;
						this.applyWear(p_dmg);

						// When the item cannot be used, an effect and a sound play instead, but
						// the hit is still absorbed.
						boolean a = this.canUseItemSafely();
						if (a) this.notifyItemUsed(stack, p_at);
						else {
							this.spawnItemEffect(stack, this.getEffectPosition(), 20);
							this.func_184185_a(SoundEvents.field_187730_dW, 1f, 1f);
						}
						if (b) this.damageItem(1, this, stack);
						this.rangedSource = null;
						return true;
					}
				}
			}
			this.func_184609_a(EnumHand.MAIN_HAND); // Arm Swing.
		}
		// Reached when b1 is false, when no tokens are carried, or when the usable stack is empty.
		b1 = this.applyAttackDamage(p_at, p_src_t, p_dmg);
		this.rangedSource = null;
		return b1;
	}

}
