package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ToolItem;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public abstract class FlyingMobEntity extends MobEntity {
	public SkillRegistry.SkillTree MOVES;
	public double posX = 0, posY = 0, posZ = 0;
	protected FlyingController navigator2;
	protected boolean hasSkillTriggered = false;
	protected MoveCooldown cooldowns;
	protected BlockPos homePos = new BlockPos(0, 0, 0);
	public int activeSkillId = 0, comboTimer = 0;
	public int currentMoveIndex = -1;
	private Entity lastTargetEntity;
	private SoundEvent hurtSound, deathSound;
	private TargetTracker[] attackRecords;
	private int fuseTicks = 0, burnoutTicks = 0;
	private static int STEAL_COOLDOWN_MAX;

	protected void updateDeadState() {
		field_70761_aq = field_70177_z;
		field_70760_ar = field_70177_z;
		field_70759_as = field_70177_z;
		field_70758_at = field_70177_z;
		field_70125_A = 0.0F;
		field_70127_C = field_70125_A;
		resetMove(-2);
		field_70725_aQ++;
	}

	protected ITextComponent createKillMessage(String key, ServerPlayerEntity attacker) {
		return (new TranslationTextComponent(key, attacker.func_145748_c_(), func_145748_c_()));
	}

	protected void func_70619_bc() {
	}

	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		// Every interaction is consumed with no other effect.
		return ActionResultType.CONSUME;
	}

	public boolean canUseMoveAt(PlayerEntity player, Hand hand, int style) {
		return false;
	}

	public boolean isBlockingMaterial(BlockState state) {
		Material material = state.func_185904_a();
		// Any ContainerBlock counts as blocking whatever its material. The material checks in
		// these methods overlap, so one state can match several of them.
		return state.func_177230_c() instanceof ContainerBlock || material == Material.field_151569_G
				|| material == Material.field_151576_e || material == Material.field_151573_f
				|| material == Material.field_151574_g || material == Material.field_151594_q
				|| material == Material.field_151592_s || material == Material.field_151591_t
				|| material == Material.field_151588_w || material == Material.field_151598_x
				|| material == Material.field_151571_B || material == Material.field_151566_D
				|| material == Material.field_76233_E || material == Material.field_175972_I
				|| material == Material.field_189963_J;
	}

	public boolean isSoftMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151569_G || material == Material.field_151575_d
				|| material == Material.field_151584_j || material == Material.field_151585_k
				|| material == Material.field_151582_l || material == Material.field_151570_A
				|| material == Material.field_151572_C;
	}

	public boolean isFoliageMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151569_G || material == Material.field_151578_c
				|| material == Material.field_151578_c || material == Material.field_151595_p
				|| material == Material.field_151596_z || material == Material.field_151597_y;
	}

	public boolean isWeakMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151578_c || material == Material.field_151578_c
				|| material == Material.field_151575_d || material == Material.field_151584_j
				|| material == Material.field_151585_k || material == Material.field_151582_l
				|| material == Material.field_151595_p || material == Material.field_151583_m
				|| material == Material.field_151580_n || material == Material.field_151590_u
				|| material == Material.field_151570_A || material == Material.field_151589_v
				|| material == Material.field_151596_z || material == Material.field_151594_q
				|| material == Material.field_151571_B || material == Material.field_151593_r
				|| material == Material.field_151597_y;
	}

	public boolean isUsableWeapon(ItemStack stack) {
		Item item = stack.func_77973_b();
		if (item instanceof MultiModeShears) {
			MultiModeShears mmi = (MultiModeShears) item;
			// Shears count as a weapon only in a mode above 0.
			return MultiModeShears.getMode(stack) > 0;
		} else if (item instanceof ToolItem || item instanceof HoeItem)
			return true;
		return false;
	}

	public BlockPos getGroundPos() {
		// A height at or below 0 counts as unset, which includes the initial (0, 0, 0).
		if (homePos.func_177956_o() <= 0) {
			updateGroundPos();
		}
		return homePos;
	}

	public void updateGroundPos() {
		double y = posY;
		// The height is clamped to 1.0 so the stored height is not 0 or below once recomputed.
		// BlockPos floors, so a posY of 0.5 still stores 0.
		if (y <= 0) {
			y = 1.0D;
		}
		homePos = new BlockPos(posX, y, posZ);
	}

	public boolean canStartMove() {
		return cooldowns.timer <= 0
				&& (navigator2.isIdle() || ((posX + posZ) % 1) < 0.05);

	}

	/**
	 * Activates the given block as a player would, using {@link FakePlayerHub} when there is no owner player.
	 */
	public boolean canActivateBlock(Block block, BlockPos pos, BlockState state) {
		if (block == null) {
			return false;
		}
		// Without an owner, a fake player is moved to this entity. If none is available, nothing
		// is activated.
		PlayerEntity p = getOwnerPlayer();
		if (p == null) {
			p = FakePlayerHub.moveFakePlayerTo(this);
		}
		if (p == null) {
			return false;
		}
		// The face is drawn from the world's random source each call, and the hit point is the
		// block centre.
		Direction face = Direction.func_239631_a_(field_70170_p.field_73012_v);
		Vector3d hv = new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
		BlockRayTraceResult ray = new BlockRayTraceResult(hv, face, pos, false);
		ray.subHit = face.func_176745_a();
		return block.func_225533_a_(state, field_70170_p, pos, p, Hand.MAIN_HAND, ray).func_226247_b_();
	}

	protected PlayerEntity getOwnerPlayer() {
		return null;
	}

	public boolean selectMatchingSkill(SkillRegistry.StageGroup animation) {
		if (MOVES != null) {
			// Scanning runs from the end of the list, so when several skills share a kType the
			// last one wins. comboTimer takes that kType.
			for (int i = MOVES.SKILL.size() - 1; i >= 0; i--) {
				SkillRegistry.Player skill = MOVES.SKILL.get(i);
				SkillRegistry.Skill info = skill.getCurrentInfo();
				if (info.group != null)
					if (animation.kType == info.group.kType) {
						MOVES.selected = skill;
						comboTimer = info.group.kType;
						return true;
					}
			}
		}
		return false;
	}

	public void playAnimation(SkillRegistry.StageGroup animation, int offset) {
		if (MOVES != null) {
			if (animation == null) {
				if (canUseMove()) {
					// With no animation given, this advances within the group already selected, so
					// MOVES.selected and its group must be set.
					setCurrentMoveIndex(MOVES.selected.info.group.baseId + offset);
					syncMoveIndex(currentMoveIndex);
					SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
					if (f != null) {
						f.runAfter(this);
						f.runBefore(this);
					}
				}
			} else if (canUseMove() && MOVES.selected.info.group == animation) {
				setCurrentMoveIndex(MOVES.selected.info.group.baseId + offset);
				syncMoveIndex(currentMoveIndex);
				SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
				if (f != null) {
					f.runAfter(this);
					f.runBefore(this);
				}
			} else {
				if (selectMatchingSkill(animation)) {
					activeSkillId = animation.kType;
					// This overrides the kType that selectMatchingSkill just stored, so switching
					// skills restarts the combo at 0.
					comboTimer = 0;
					setCurrentMoveIndex(MOVES.selected.info.group.baseId + offset);
					syncMoveIndex(currentMoveIndex);
					SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
					if (f != null) {
						f.runAfter(this);
						f.runBefore(this);
					}
				}
			}
		}
	}

	public int getSkillLevel(SkillRegistry.SkillType type) {
		return getSkillLevel(type, true);
	}

	public int getSkillLevel(SkillRegistry.SkillType type, boolean checkState) {
		SkillRegistry.Player player = getSkillByType(type);
		if (player != null) {
			// With checkState false, the level is returned even when the skill is disabled. An
			// unknown type gives 0.
			if (!checkState || player.skillData.isEnabled()) {
				return player.level;
			}
		}
		return 0;
	}

	/**
	 * Attackable entities only ever get the hurt sound and others only the death sound. The result
	 * is false when the relevant sound resolves to null.
	 */
	public final boolean playHurtSound(Entity entity, DamageSource dmSrc) {
		if (EntityHelper.isAttackable(entity)) {
			if (playPrimarySound(entity, dmSrc)) {
				return true;
			}
		} else if (playSecondarySound(entity, dmSrc)) {
			return true;
		}
		return false;
	}

	public final boolean playPrimarySound(Entity entity, DamageSource dmSrc) {
		resolveHurtSounds(entity, dmSrc);
		if (hurtSound != null) {
			EntityHelper.playSound(entity, hurtSound);
			return true;
		}
		return false;
	}

	public final boolean playSecondarySound(Entity entity, DamageSource dmSrc) {
		resolveHurtSounds(entity, dmSrc);
		if (deathSound != null) {
			EntityHelper.playSound(entity, deathSound);
			return true;
		}
		return false;
	}

	protected final void resolveHurtSounds(Entity entity, DamageSource dmSrc) {
		// The cache is keyed by the target's class, not its instance. A new entity of the same
		// class reuses the sounds already resolved, and a different class clears both before
		// resolving again.
		if (lastTargetEntity == null || lastTargetEntity.getClass() != entity.getClass()) {
			lastTargetEntity = entity;
			hurtSound = null;
			deathSound = null;
		}
		if (hurtSound == null) {
			SoundEvent sound = EntityHelper.getHurtSound(entity, dmSrc);
			if (sound != null) {
				hurtSound = sound;
			} else {
				sound = SoundTracker.getSoundAt(entity);
				if (sound != null) {
					hurtSound = sound;
				}
			}
		}
		if (deathSound == null) {
			SoundEvent sound = EntityHelper.getDeathSound(entity, dmSrc);
			if (sound != null) {
				deathSound = sound;
			} else if (!EntityHelper.isAttackable(entity)) {
				sound = SoundTracker.getSoundAt(entity);
				if (sound != null) {
					deathSound = sound;
				}
			}
		}
	}

	protected final boolean hasResolvedSounds() {
		// This is true only once the target and both sounds are cached.
		return lastTargetEntity != null && hurtSound != null && deathSound != null;
	}

	protected void markSkillTriggered() {
		hasSkillTriggered = true;
	}

	private void initLimbs() {
		// Every slot is filled so the tracker loops never meet a null.
		this.attackRecords = new TargetTracker[5];
		for (int i = attackRecords.length - 1; i >= 0; --i) {
			attackRecords[i] = new TargetTracker(this);
		}
	}

	/**
	 * Resets the trackers and restarts the fuse timer, unless still burnt out.
	 */
	protected final void tickLimbCooldown() {
		// While burnoutTicks is positive, this is a no-op. STEAL_COOLDOWN_MAX is static, so every
		// instance restarts with the same value.
		if (this.burnoutTicks > 0) {
			return;
		}
		resetTrackers();
		this.fuseTicks = STEAL_COOLDOWN_MAX;
	}

	/**
	 * Hands the target to the first free tracker.
	 */
	protected final void attackWithLimb(LivingEntity target) {
		// Trackers are tried from the last slot down. When none is available, the target is
		// dropped, and attackRecords must already be filled by initLimbs.
		for (int i = attackRecords.length - 1; i >= 0; --i) {
			TargetTracker tracker = attackRecords[i];
			if (tracker.isAvailable()) {
				tracker.setTarget(target);
				break;
			}
		}
	}
}
