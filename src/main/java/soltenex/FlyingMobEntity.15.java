package soltenex;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public abstract class FlyingMobEntity extends MobEntity {
	public IProfiler profiler;
	public double posX = 0.0;
	public double posY = 0.0;
	public double posZ = 0.0;
	protected double attackRange;
	public byte retargetTicks = 0;

	protected List<Entity> nearbyEntities;

	/** Maximum air amount of this mob. */
	protected int maxAir = 400;

	protected int targetTimer = 0;
	/** Locks target to prevent other entities from modifying it. */
	protected boolean targetLocked = false;

	/** In-water flag. */
	public boolean inWater;
	/** Resources used to check if the eye position is in water or not. */
	public BlockPos.Mutable eyePos = new BlockPos.Mutable(0, -1, 0);
	public BlockState eyeState = defaultEyeState;
	public ChunkCache collisionContext;

	/**
	 * Starts negative, so the fire > 0 checks do nothing until fire is set.
	 */
	protected int fire = -func_190531_bD();
	/** Speed of extinguishment of fire. */
	protected int fireDamageTicks = 1;

	/** Current target. */
	protected LivingEntity primaryTarget = null;
	/** If is being attack by another entity, that entity is set as this. */
	protected LivingEntity revengeTarget = null;
	protected int hurtCooldown = 0;

	/** Entity this mob attacked most recently. */
	private LivingEntity lastAttacker = null;
	/** Tick at which the last attack was recorded. */
	private int lastAttackTicks = 0;

	/**
	 * Runs the mob, entity and living entity base tick logic,
	 * each in its own profiler section.
	 */
	public void tickMobBase() {
		this.field_70732_aI = this.field_70733_aJ;
		boolean alive = this.func_70089_S();

		profiler.func_76320_a("mobBaseTick");

		// Chance to play the ambient sound.
		if (alive && RandomHolder.rand.nextInt(1000) < this.field_70757_a++) {
			this.field_70757_a = -this.func_70627_aG();
			this.func_70642_aH();
		}
		profiler.func_76319_b();

		profiler.func_76320_a("entityBaseTick");
		if (this.func_184187_bx() != null && EntityHelper.isEntityDead(this.func_184187_bx())) {
			this.handleRidingTarget();
		}

		if (this.field_184245_j > 0)
			this.field_184245_j--;

		this.field_70141_P = this.field_70140_Q;
		// Copies from this class's own posX, posY and posZ fields.
		this.field_70169_q = this.posX;
		this.field_70167_r = this.posY;
		this.field_70166_s = this.posZ;
		this.field_70127_C = this.field_70125_A;
		this.field_70126_B = this.field_70177_z;

		if (!EntityHelper.isClientSide(this)) {
			if (this.fire > 0) {
				if (this.isFireProof()) {
					// Fire-proof mobs lose 4 + fireDamageTicks per tick, so fire 20 with
					// fireDamageTicks 1 is gone in 4 ticks.
					this.fire -= 4 + this.fireDamageTicks;
					if (this.fire < 0) this.func_70066_B();
				} else if (this.func_70026_G()) {
					this.func_70066_B();
				} else {
					// With fireDamageTicks 1 this deals 1 damage every 20 ticks; larger steps can
					// skip multiples of 20.
					if (!this.inWater && this.fire % 20 == 0)
						this.func_70097_a(DamageSource.field_76370_b, 1.0F);
					this.fire -= this.fireDamageTicks;
				}
			}

			if (this.inWater) {
				this.func_70044_A();
				this.field_70143_R *= 0.5F;
			}

			if (this.posY < -64.0) {
				this.handleVoidFall();
			}

			this.func_70052_a(0, this.fire > 0);
		}
		this.field_70148_d = false;
		profiler.func_76319_b();

		profiler.func_76320_a("livingEntityBaseTick");
		if (!EntityHelper.isClientSide(this)) {
			if (this.canReceiveAirTicks() && alive) {
				if (!this.canBreatheUnderwater() && this.isDrowningCondition()) {
					this.func_70097_a(DamageSource.field_76368_d, 1.0F);
				}
				if (!EntityHelper.isFluidBlocking(this.collisionContext, this.eyeState, this.eyePos)) {
					this.func_70050_g(this.maxAir);
				} else if (!this.canBreatheUnderwater() && !this.func_70648_aU() && !this.func_70644_a(Effects.field_76427_o)) {
					int air = this.func_70086_ai();
					this.func_70050_g(this.func_70682_h(air));
					// Damage is dealt only once air reaches -20; air then restarts at 0.
					if (air <= -20) {
						this.func_70050_g(0);
						this.func_70097_a(DamageSource.field_76369_e, 2.0F);
					}
				}
			}
		}
		if (this.field_70737_aN > 0) this.field_70737_aN--;
		if (this.field_70172_ad > 0) this.field_70172_ad--;

		if (!alive) {
			this.updateDeadState();
		} else {
			this.field_70725_aQ = 0;
			if (this.lastAttacker != null && !EntityHelper.isAttackable(this.lastAttacker))
				this.lastAttacker = null;
			// attackRange is compared with a squared distance, so 256 means 16 blocks. The revenge
			// target also expires 1200 ticks after it was set.
			if (this.revengeTarget != null && (EntityHelper.distanceSq(this, this.revengeTarget) > this.attackRange
			                                   || !EntityHelper.isAttackable(this.revengeTarget)
			                                   || this.field_70173_aa - this.hurtCooldown > 1200))
				this.setRevengeTarget(null);

			this.func_70679_bo();

			this.field_70763_ax = this.field_70764_aw;
			this.field_70760_ar = this.field_70761_aq;
			this.field_70758_at = this.field_70759_as;
			this.field_70126_B = this.field_70177_z;
			this.field_70127_C = this.field_70125_A;
		}
		profiler.func_76319_b();
	}

	public void func_241841_a(ServerWorld world, LightningBoltEntity ety) {
		this.func_70097_a(DamageSource.field_180137_b, 5.0F);
	}

	protected boolean retargetNearby(LivingEntity tgPrev) {
		if (!this.getNearbyEntities().isEmpty()) {
			boolean b1 = (tgPrev instanceof PlayerEntity) && (((PlayerEntity) tgPrev).field_71075_bZ.field_75098_d || ((PlayerEntity) tgPrev).func_175149_v());
			// If b1 holds, the nearest rival is always taken; otherwise the search runs on about
			// half of the calls.
			if (b1 || RandomHolder.rand.nextInt(2) == 0) {
				Entity tg = null;
				double sq1 = EntityHelper.distanceSq(this, tgPrev);
				double d0 = Double.MAX_VALUE;
				// Select the nearest mob that targets this entity.
				for (int i = this.nearbyEntities.size() - 1; i >= 0; i--) {
					Entity ety = this.nearbyEntities.get(i);
					if (!(tgPrev == ety) && ety instanceof MobEntity && EntityHelper
							.findAttackTarget((MobEntity) ety) == this) {
						double d1 = EntityHelper.distanceSq(this, ety);
						if (d1 < d0) {
							d0 = d1;
							tg = ety;
						}
					}
				}
				if (tg != null) {
					if (b1) {
						this.setCurrentTarget(tg);
						this.retargetTicks = 0;
						return true;
					} else {
						double d1 = EntityHelper.distanceSq(this, tg);
						// Ratio of squared distances times 5, clamped to 0..200. A rival at the
						// same distance gives 5 and a 1 in 6 chance; 10 blocks against 5 gives
						// 100/25*5 = 20 and a 1 in 21 chance; 2 or less always switches. If sq1 is
						// 0 the cast clamps to 200, or to 0 when both are 0.
						int iSq = (int) (d1 / sq1 * 5.0);
						if (iSq < 0) iSq = 0;
						else if (iSq > 200) iSq = 200;
						if (iSq <= 2 || RandomHolder.rand.nextInt(1 + iSq) == 0) {
							this.setCurrentTarget(tg);
							this.retargetTicks = 0;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	// Entity targeting //

	/** Attack target or the current attack target. */
	@Nullable
	@Override
	public LivingEntity func_70638_az() {
		// Always null; the real target is read through getCurrentTarget.
		return null;
	}

	/** Actual attack target. */
	@Nullable
	public LivingEntity getCurrentTarget() {
		return this.primaryTarget;
	}

	public final void setCurrentTarget(Entity ety) {
		// Any non-living entity, or null, clears the target.
		this.targetTimer = 0;
		if (ety instanceof LivingEntity)
			this.primaryTarget = (LivingEntity) ety;
		else
			this.primaryTarget = null;
	}

	@Override
	public void func_70624_b(@Nullable LivingEntity ety) {
		// The lock stops only these overrides; setCurrentTarget still changes the target.
		if (!this.targetLocked)
			this.setCurrentTarget(ety);
	}

	/** Attacker. */
	@Nullable
	@Override
	public LivingEntity func_70643_av() {
		return this.revengeTarget;
	}

	public int func_142015_aE() {
		return this.hurtCooldown;
	}

	public final void setRevengeTarget(@Nullable LivingEntity ety) {
		this.revengeTarget = ety;
		// Stores the current tick even for null, which restarts the 1200-tick expiry.
		this.hurtCooldown = this.field_70173_aa;
	}

	@Override
	public void func_70604_c(@Nullable LivingEntity ety) {
		if (!this.targetLocked)
			this.setRevengeTarget(ety);
	}

	@Nullable
	@Override
	public LivingEntity func_110144_aD() {
		return this.lastAttacker;
	}

	/** @return Attack tick recently. */
	public final int getRecentAttackTick() {
		return this.lastAttackTicks;
	}

	/**
	 * Records the recently attacked entity and the current tick.
	 *
	 * @param ety Recent attacked entity.
	 */
	public final void setRecentAttacker(@Nullable Entity ety) {
		if (ety instanceof LivingEntity)
			this.lastAttacker = (LivingEntity) ety;
		else
			this.lastAttacker = null;
		this.lastAttackTicks = this.field_70173_aa;
	}

	public void func_130011_c(Entity ety) {
		if (!this.targetLocked)
			this.setRecentAttacker(ety);
	}

	/** Shorthand for "is riding something?". */
	public boolean hasOwner() {
		return this.func_184218_aH() && this.func_184187_bx() != null && this.func_184187_bx().shouldRiderSit();
	}

	/**
	 * Movement requests are ignored.
	 */
	public void func_213315_a(MoverType moveType, Vector3d motion) {
		return;
	}

	/**
	 * Override this if this entity should land on some blocks.<br>
	 * {@code e.g. Blocks.GRASS}
	 *
	 * @param block Collided block.
	 * @return {@code true} if can attach to the block.
	 */
	protected boolean canLandOn(BlockState block) {
		return true;
	}

	/** {@inheritDoc} For {@link #canLandOn(BlockState)}. */
	public void func_213295_a(BlockState state, Vector3d vec) {
		// When landing is refused, the fall distance and field_213328_B are left unchanged.
		if (!this.canLandOn(state)) return;

		this.field_70143_R = 0.0F;
		this.field_213328_B = vec;
	}
}
