/*
 * An abstract flying hostile mob that may become "charged" when its goals are set up on the
 * server, which scales its health, experience, damage and other attribute base values. The charge
 * level is written to a synced byte data parameter, and clients read it back every 60 ticks to
 * choose which particles to show. On death the server can drop loot and an experience orb, record
 * the killer's kill statistics and possibly grant an advancement. A periodic scan rebuilds the
 * nearbyEntities list from the surrounding box using difficulty, entity kind and ownership rules.
 */
package soltenex;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.AreaEffectCloudEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.stats.ServerStatisticsManager;
import net.minecraft.stats.Stats;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public abstract class ChargedMonster extends FlyingMobEntity {
	/**
	 * Byte-typed synced copy of chargeLevel; it is the only path by which the server's charge
	 * level reaches clients.
	 */
	private static final DataParameter<Byte> CHARGE_PARAM = EntityDataManager.func_187226_a(ChargedMonster.class, DataSerializers.field_187191_a);

	/**
	 * In this class it only sets particle counts: double this value for the 200-tick burst and
	 * this many particles on the client death effect.
	 */
	protected int explosionRadius = 15;
	/**
	 * When false, creepers are skipped by the periodic scan.
	 */
	protected boolean targetsProjectiles = false;
	/**
	 * Shifts the pitch centre from 1.1 down to 0.7.
	 */
	protected boolean highVoice = false;

	/**
	 * Written on the server through setChargeLevel; on clients it is copied from CHARGE_PARAM
	 * every 60 ticks, so it can lag the server by up to that long.
	 */
	protected int chargeLevel = 0;

	/**
	 * Set by onEnterBiome inside a special area and never cleared here; it raises the charge
	 * chance in initCustomGoals.
	 */
	public boolean primed = false;
	public int fuse;
	/**
	 * Colour applied to each client death particle.
	 */
	public float particleRed = 0.0F;
	public float particleGreen = 0.83F;
	public float particleBlue = 1.0F;

	static {
		// Runs once when the class loads.
		EntityFlags.register(ChargedMonster.class, 1);
	}

	/**
	 * Server-only; values above 100 are cut to 100 and negative values pass through unchanged.
	 */
	private void setChargeLevel(int level) {
		if (EntityHelper.isClientSide(this)) return;

		if (level > 100) level = 100;

		chargeLevel = level;
		// The cap of 100 keeps positive levels within byte range for the data parameter.
		this.field_70180_af.func_187227_b(CHARGE_PARAM, (byte)this.chargeLevel);
		ignoresNamedEffectC = true;
	}

	public int getChargeLevel() {
		return this.chargeLevel;
	}

	/**
	 * Starts the experience value field_70728_aV at 20, which is the amount later given to the
	 * death experience orb.
	 */
	public ChargedMonster(EntityType<? extends MobEntity> type, World world) {
		super(type, world);
		this.bodyHeight = 0.0f;
		scanInterval = 80;
		field_70728_aV = 20;

		if (!EntityHelper.isClientSide(this)) {
			clearMoveState();
		}
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Registers CHARGE_PARAM with default 0 so later reads and writes of the parameter find an
		// entry.
		this.field_70180_af.func_187214_a(CHARGE_PARAM, Byte.valueOf((byte)0));
	}

	@Override
	public float getEyeHeightScaled() {
		return this.boxHeight * 0.65F;
	}

	@Override
	protected void initCustomGoals() {
		if (EntityHelper.isClientSide(this) == false) {
			// With a 1 in 10 roll, or a further 1 in 2 roll when primed and uncharged, a primed
			// new mob charges with chance 1 - 0.9 × 0.5 = 0.55.
			if (RandomHolder.rand.nextInt(10) == 0 || (primed && getChargeLevel() <= 0 && RandomHolder.rand.nextInt(2) == 0)) {
				setChargeLevel(1);
			}

			// Charged mobs get five times the experience (20 becomes 100), doubled HEALTH_OVERRIDE
			// base and current health, and rescaled attribute bases below.
			if (getChargeLevel() > 0) {
				field_70728_aV *= 5;
				ModifiableAttributeInstance iai = func_110148_a(HEALTH_OVERRIDE);

				if (iai != null) {
					double d0 = iai.func_111125_b() * 2.0D;
					baseMaxHealth = d0;
					iai.func_111128_a(d0);
					healthChanged = true;
					func_70606_j((float)d0);
				}

				iai = func_110148_a(Attributes.field_233823_f_);

				if (iai != null) {
					double d0 = iai.func_111125_b();
					// Damage is scaled down but floored at 4, e.g. 3 × 0.65 = 1.95 becomes 4.
					d0 *= 0.65F;
					if (d0 < 4) d0 = 4;

					baseDamage = d0;
					iai.func_111128_a(d0);
				}

				iai = func_110148_a(Attributes.field_233820_c_);

				if (iai != null) {
					double d0 = iai.func_111125_b() + 0.1D;
					// Adds 0.1 and then doubles, e.g. 0.0 becomes 0.2.
					iai.func_111128_a(d0 * 2.0D);
				}

				iai = func_110148_a(Attributes.field_233821_d_);

				if (iai != null) {
					double d0 = iai.func_111125_b();
					d0 *= 0.66D;
					// Speed is scaled but floored, e.g. 0.25 × 0.66 = 0.165 becomes 0.19.
					if (d0 < 0.19D) d0 = 0.19D;
					iai.func_111128_a(d0);
					baseSpeedBoost = d0;
				}
			}
		}

		super.initCustomGoals();
	}

	@Override
	public SoundCategory func_184176_by() {
		return SoundCategory.HOSTILE;
	}

	@Override
	protected BodyController createBodyController() {
		return new MobBodyController(this);
	}

	@Override
	protected void func_82168_bl() {
	}

	public boolean func_174814_R() {
		return false;
	}

	public void func_174810_b(boolean isSilent) {
	}

	@Override
	public void func_184598_c(Hand hand) {
	}

	@Override
	public void func_184597_cx() {
	}

	@Override
	public void func_184609_a(Hand hand) {
	}

	@Override
	protected void applyMovement() {
		super.applyMovement();
		updateNavRegion();

		if (EntityHelper.isClientSide(this) == false) {
			// A mob idle too long is removed at once unless func_145818_k_ returns true, in which
			// case only hasSkillTriggered is set.
			if (isIdleTooLong()) {
				if (!func_145818_k_()) {
					markRemoved();
					removeEntityNow();
				} else {
					hasSkillTriggered = true;
				}
			} else if (canReceiveAirTicks()) {
				if (navigator2 != null) {
					MobNavigator.stopNavigation(navigator2);
				}
			}
		} else {
			// Clients drop stale primary and secondary targets every 20 ticks.
			if ((this.tickCounter % 20) == 0) {
				if ((this.primaryTarget != null) && (EntityHelper.isValidTarget(this.primaryTarget) == false)) {
					this.primaryTarget = null;
				}

				if ((this.secondaryTarget != null) && (EntityHelper.isValidTarget(this.secondaryTarget) == false)) {
					this.secondaryTarget = null;
				}
			}

			if ((this.field_70173_aa % 60) == 0) {
				this.chargeLevel = ((Byte)this.field_70180_af.func_187225_a(CHARGE_PARAM)).byteValue();
			}

			// Ticks that are multiples of 200 are also multiples of 5, so the else-if gives them
			// only the large burst (30 particles at the default radius).
			if ((this.field_70173_aa % 200) == 0) {
				switch (chargeLevel) {
					case 1:
						EntityHelper.spawnBoxParticles(this, explosionRadius * 2, false);
						break;

					default:
						break;
				}
			} else if ((this.field_70173_aa % 5) == 0) {
				switch (chargeLevel) {
					case 1:
						// The count grows with size but is capped at 10; e.g. width 0.9 and height
						// 2.0 give 1 + (int)1.8 = 2.
						int i1 = (1 + (int)(this.bodyWidth * this.boxHeight));
						if (i1 > 10) i1 = 10;
						EntityHelper.spawnBoxParticles(this, i1, true);
						break;

					default:
						break;
				}
			}
		}
	}

	@Override
	public boolean func_225608_bj_() {
		// True on the server and false on clients.
		return !EntityHelper.isClientSide(this);
	}

	@Override
	protected SoundEvent func_184184_Z() {
		return null;
	}

	@Override
	protected SoundEvent func_184181_aa() {
		return SoundEvents.field_187591_cB;
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource s) {
		return MobSounds.HURT;
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return MobSounds.DEATH;
	}

	protected SoundEvent func_184639_G() {
		return MobSounds.AMBIENT;
	}

	@Override
	protected float func_70647_i() {
		// f1 lies between -0.2 and 0.2, so the pitch ranges over 0.5–0.9 with highVoice and
		// 0.9–1.3 without it.
		float f1 = (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.2F;

		return this.highVoice ? f1 + 0.7F : f1 + 1.1F;
	}

	public float getSoundPitch() {
		return func_70647_i();
	}

	@Override
	protected SoundEvent func_184588_d(int height) {
		// Falls of more than 4 use the first sound, shorter falls use the second.
		return (height > 4) ? SoundEvents.field_187735_cx : SoundEvents.field_187589_cA;
	}

	protected void func_180429_a(BlockPos p, BlockState b) {
	}

	public boolean attackWithCharge(Entity target, DamageSource source) {
		// Damage is multiplied by 5 for FriendEntity or cold-immune targets and by 2 for other
		// non-player living targets; e.g. a base of 4 gives 20, 8 or 4 for a player.
		float dmg = getAttackDamage();

		if (target instanceof LivingEntity) {
			if ((target instanceof FriendEntity) || EntityHelper.isColdImmune((LivingEntity)target)) {
				dmg *= 5.0F;
			} else if (!(target instanceof PlayerEntity)) {
				dmg *= 2.0F;
			}

			LivingEntity livingTarget = (LivingEntity)target;
			// Both fields are zeroed before the hit is applied.
			livingTarget.field_70737_aN = 0;
			livingTarget.field_70738_aO = 0;

			// Plague-immune targets first go through EntityHelper.attackEntity, and only if that
			// returns false does the plain damage call below run.
			if (EntityHelper.isPlagueImmune(livingTarget)) {
				if (EntityHelper.attackEntity(this, livingTarget, source, dmg, 3, false)) {
					return true;
				}
			}
		}

		boolean flag = target.func_70097_a(source, dmg);
		return flag;
	}

	protected boolean func_146066_aG() {
		return true;
	}

	@Override
	public void onEnterBiome(Biome biome) {
		if (EntityHelper.isInSpecialArea(this)) {
			ignoresNamedEffectA = true;
			primed = true;
		}
	}

	@Override
	public boolean func_70089_S() {
		// The mob counts as alive only while not dead and while its shield stays above zero.
		return (EntityHelper.isEntityDead(this) == false) && (getShield() > 0.0F);
	}

	@Override
	public void playDeathEffect(DamageSource p_src) {
		// Runs once, on the server, and only while field_70729_aU is false.
		if ((EntityHelper.isClientSide(this) == false) && !field_70729_aU) {
			markRemoved();

			if (field_70170_p.func_82736_K().func_223586_b(GameRules.field_223602_e)) {
				// Loot and the experience orb are dropped only when the game rule allows drops and
				// isGliding returns true.
				boolean b = isGliding();

				if (b) {
					for (ItemStack stack : MappingRegistry.LootEntry.rollDrops(MappingRegistry.findMappingByClass(this.getClass()), p_src.func_76346_g(), b)) {
						func_199701_a_(stack);
					}

					int i = field_70728_aV;
					field_70170_p.func_217376_c(new ExperienceOrbEntity(field_70170_p, this.posX, this.posY, this.posZ, i));
				}
			}

			// A player killer gets a kill statistic for this type, and their kill counts for the
			// registered mob types decide the advancement.
			if (p_src.func_76346_g() instanceof ServerPlayerEntity) {
				ServerPlayerEntity pMP = (ServerPlayerEntity)p_src.func_76346_g();
				ServerStatisticsManager stats = pMP.func_147099_x();

				if (stats == null) return;

				pMP.func_71029_a(Stats.field_199090_h.func_199076_b(func_200600_R()));
				int c = stats.func_77444_a(Stats.field_199090_h.func_199076_b(MobRegistry.primaryMobType));
				int rc = stats.func_77444_a(Stats.field_199090_h.func_199076_b(MobRegistry.secondaryMobType));
				stats.func_77444_a(Stats.field_199090_h.func_199076_b(MobRegistry.tertiaryMobType));
				int bc = stats.func_77444_a(Stats.field_199090_h.func_199076_b(MobRegistry.quaternaryMobType));
				int brc = stats.func_77444_a(Stats.field_199090_h.func_199076_b(MobRegistry.quinaryMobType));

				// The last two counts weigh five times as much; e.g. 40 + 30 + (4 + 2) × 5 = 100
				// reaches the threshold.
				if ((c + rc + ((brc + bc) * 5)) >= 100) {
					AdvancementUtil.grantAdvancement(pMP, AdvancementUtil.advancementFour);
				}
			}
		}

		super.playDeathEffect(p_src);
	}

	@Override
	protected void updateDeadState() {
		if (EntityHelper.isClientSide(this) == false) {
			// The post-increment makes the third server call (the one that sees a count of 2)
			// remove the entity.
			if (field_70725_aQ++ >= 2) {
				removeEntityNow();
			}
		} else {
			// Clients spawn the death particles only near the viewer, then remove the entity on
			// the same call.
			if (MathUtil.isNearViewer(this)) {
				double y = this.posY + (this.boxHeight / 2.0F);

				for (int k = 0; k < explosionRadius; k++) {
					double d0 = RandomHolder.rand.nextGaussian() * 0.4D;
					double d1 = 0.1D + (RandomHolder.rand.nextGaussian() * 0.45D);
					double d2 = RandomHolder.rand.nextGaussian() * 0.4D;
					// Particles start within one bodyWidth horizontally and one boxHeight
					// vertically of the body's mid-height point, with Gaussian velocities biased
					// slightly upward.
					double dx = this.posX + ((RandomHolder.rand.nextFloat() * this.bodyWidth * 2.0F) - this.bodyWidth);
					double dy = y + ((RandomHolder.rand.nextFloat() * this.boxHeight * 2.0F) - this.boxHeight);
					double dz = this.posZ + ((RandomHolder.rand.nextFloat() * this.bodyWidth * 2.0F) - this.bodyWidth);

					Particle p = ParticleFactory.createParticle(this.collisionContext, field_70170_p, dx, dy, dz, d0, d1, d2);
					p.func_70538_b(particleRed, particleGreen, particleBlue);
					EntityHelper.spawnParticle(p);
				}
			}

			removeEntityNow();
		}
	}

	@Override
	protected void onPeriodicUpdate() {
		// The list is rebuilt from scratch on each update; the search box grows by searchRange
		// horizontally and by half that vertically.
		getNearbyEntities().clear();
		boolean difficultyPeaceful = (this.field_70170_p.func_175659_aa() == Difficulty.PEACEFUL);
		// On about one update in four, targets that are neither attackable nor valid still pass
		// the first filter.
		boolean attacksObjects = (this.field_70170_p.field_73012_v.nextInt(4) == 0);
		List<Entity> list = EntityHelper.getEntitiesInAABB(this, Entity.class, this.field_70170_p, func_174813_aQ().func_72314_b(this.searchRange, this.searchRange / 2.0D, this.searchRange), null);

		for (int i = list.size() - 1; i >= 0; i--) {
			Entity target = list.get(i);

			// Other charged monsters are always skipped, and creepers are skipped unless
			// targetsProjectiles is set.
			if ((target instanceof ChargedMonster)
					|| (((target instanceof AbstractArrowEntity) || (target instanceof AreaEffectCloudEntity) || !this.targetsProjectiles) && (target instanceof CreeperEntity))) {
				continue;
			}

			// Plague-immune entities are always added, whatever the difficulty.
			if (EntityHelper.isPlagueImmune(target)) {
				this.nearbyEntities.add(target);
			} else {
				if (difficultyPeaceful) {
					// On peaceful only non-living entities are kept, and items only when
					// func_200214_m() returns null.
					if (!(target instanceof LivingEntity) && (!(target instanceof ItemEntity) || (((ItemEntity)target).func_200214_m() == null))) {
						this.nearbyEntities.add(target);
					}
				} else if (attacksObjects || EntityHelper.isAttackable(target) || EntityHelper.isValidTarget(target)) {
					boolean flag = true;

					if (target instanceof LivingEntity) {
						// Players are kept unless func_175149_v() is true; hostile, FriendEntity
						// and cold-immune mobs are kept; tameable animals are kept only when they
						// have an owner; other animals are dropped, while other living kinds stay
						// kept.
						if (target instanceof PlayerEntity) {
							flag = !((PlayerEntity)target).func_175149_v();
						} else if ((target instanceof IMob) || (target instanceof MonsterEntity) || (target instanceof FriendEntity) || EntityHelper.isColdImmune((LivingEntity)target)) {
							// flag stays true
						} else if (target instanceof AnimalEntity) {
							if (target instanceof TameableEntity) {
								flag = EntityHelper.getOwnerEntity(target) != null;
							} else {
								flag = false;
							}
						}

						// Living entities left out of the list are handed to attackWithLimb when
						// canTrack accepts them.
						if (!flag && canTrack((LivingEntity)target)) {
							attackWithLimb((LivingEntity)target);
						}
					} else if (target instanceof ItemEntity) {
						flag = ((ItemEntity)target).func_200214_m() == null;
					}

					if (flag) {
						this.nearbyEntities.add(target);
					}
				}
			}
		}
	}
}
