package soltenex;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;

public abstract class FlyingMobEntity extends MobEntity {

	public double posY = 0;
	private TargetTracker[] attackRecords;
	private int fuseTicks = 0;
	private int burnoutTicks = 0;
	private static int STEAL_COOLDOWN_MAX, STEAL_THRESHOLD;
	protected int ignitionTicks = 0, extinguishTicks = 0;

	protected static final String IDLE_ANIM, LEVEL_KEY, ATTACK_ANIM, DEATH_ANIM;
	
	private static final List<Integer> IGNITABLE_BLOCK_IDS, EXTINGUISH_BLOCK_IDS;
	
	private static final class TargetTracker {
		private FlyingMobEntity owner;
		private LivingEntity target = null;
		private int hitCount = 0, missCount = 0;
	
		private TargetTracker(FlyingMobEntity e) {
			owner = e;
		}
	
		private final void setTarget(LivingEntity e) {
			target = e;
			hitCount = 0;
			missCount = 0;
		}
	
		private final void tickTracker() {
			if(target == null) return;
			// Post-increment lets the target survive six ticks in a row without a hit; the seventh
			// drops it.
			if(missCount++ > 5 || !EntityHelper.isAttackable(target)) {
				resetTarget();
				return;
			}
			if (EntityHelper.canHit(owner, target)) {
				hitCount += 1;
				missCount = 0;
				// Either branch clears every tracker and zeroes fuseTicks, so tracking stops until
				// fuseTicks is raised again.
				if(hitCount > STEAL_THRESHOLD) {
					// Two times in three, when a current target already exists, the tracked entity
					// only becomes the revenge target.
					if(RandomHolder.rand.nextInt(3) != 0 && owner.getCurrentTarget() != null) {
						owner.setRevengeTarget(target);
						owner.resetTrackers();
						owner.burnoutTicks = STEAL_COOLDOWN_MAX;
					} else {
						owner.setCurrentTarget(target);
						owner.resetTrackers();
						owner.burnoutTicks = STEAL_COOLDOWN_MAX;
					}
				}
			}
		}
	
		private final boolean isAvailableFor(LivingEntity e) {
			if(target == e) return false;
			return isAvailable();
		}
	
		private final boolean isAvailable() {
			return target == null;
		}
	
		private final void resetTarget() {
			target = null;
		}
	}

	protected final void tickTrackers() {
		// Trackers only advance while the fuse runs.
		if(fuseTicks > 0) {
			fuseTicks -= 1;
			for (int i = attackRecords.length - 1; i >= 0; i--) {
				attackRecords[i].tickTracker();
			}
		}
		// This keeps falling every tick with no lower bound.
		burnoutTicks -= 1;
	}

	/**
	 * True if some tracker is free and not already following this entity.
	 */
	protected final boolean canTrack(LivingEntity e) {
		if(fuseTicks > 0) {
			for (int i = attackRecords.length - 1; i >= 0; i--) {
				if(attackRecords[i].isAvailableFor(e)) return true;
			}
		}
		return false;
	}

	private final void resetTrackers() {
		for (int i = attackRecords.length - 1; i >= 0; i--) {
			attackRecords[i].resetTarget();
		}
		fuseTicks = 0;
	}
	
	public BlockPos getFocusPos() {
		return null;
	}
	
	//Methods

	public final boolean isNearBlock(BlockPos pos, int sq) {
		return isNearBlock(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), sq);
	}
	
	public boolean isNearBlock(int x, int y, int z, int sq) {
		return false;
	}

	protected ItemStack getStealableItem() {
		return getStealableItem(false);
	}

	protected ItemStack getStealableItem(boolean flag) {
		ItemStack stack = func_184614_ca();
		if(stack.func_77942_o() && EntityHelper.isSpecialItem(stack)) {
			return stack;
		}
		return ItemStackUtil.EMPTY;
	}

	protected int getStoredLevel(ItemStack stack) {
		int i = 0;
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i += NbtUtil.getInt(nbt, LEVEL_KEY);
		}
		return i;
	}

	/**
	 * Adds to the stored value rather than replacing it; does nothing when the stack has no tag.
	 */
	protected void addToStoredLevel(ItemStack stack, int i) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i += NbtUtil.getInt(nbt, LEVEL_KEY);
			NbtUtil.setInt(nbt, LEVEL_KEY, i);
		}
	}

	protected void setStoredLevel(ItemStack stack, int i) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			NbtUtil.setInt(nbt, LEVEL_KEY, i);
		}
	}
	
	protected void setUses(ItemStack stack, int i) {
		setUses(stack, i, 0);
	}
	
	protected void setUses(ItemStack stack, int i, int p_t) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			NbtUtil.setInt(nbt, IDLE_ANIM, i);
			// The client only writes the tag; the server also sets extinguishTicks and syncs
			// equipment.
			if(!EntityHelper.isClientSide(this)) {
				extinguishTicks = p_t;
				syncEquipment();
			}
		}
	}
	
	protected int getStoredIdle(ItemStack stack) {
		// -1 means the stack has no tag.
		int i = -1;
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i = NbtUtil.getInt(nbt, IDLE_ANIM);
		}
		return i;
	}
	
	protected int getRollValue() {
		SkillRegistry.Player s = this.getSkillByType(SkillRegistry.primaryKind);
		int i = -1;
		if (s != null && s.data.isUnlocked()) {
			switch(s.level) {
			    case 2:
			    	i = advanceLevelIndex();
			    	i = IGNITABLE_BLOCK_IDS.get(i);
			    	break;
			    case 3:
			    	i = advanceLevelIndex();
			    	i = EXTINGUISH_BLOCK_IDS.get(i);
			    	break;
			    // Falls through into default and still returns 3; level 0, above 3, or a locked or
			    // missing skill gives -1.
			    case 1: i = 3;
			    default: 
			    	//level 0 or above 3
				}
		}
		return i;
	}

	protected int advanceLevelIndex() { //steps the cycling index; jumps to 6 when the target is more than 2 blocks above
		ignitionTicks += 1;
		// Wrapping runs before the height check, so a wrap always yields 0 on that step.
		if(ignitionTicks < 0 || ignitionTicks >= IGNITABLE_BLOCK_IDS.size()) {
			ignitionTicks = 0;
		} else {
			Entity e = getCurrentTarget();
			if(e != null) {
				double d1 = posY, d2 = e.func_226278_cu_();
				if(d2 - d1 > 2) ignitionTicks = 6;
			}
		}
		return ignitionTicks;
	}

	public void addHeldUses(int i) {
		ItemStack stack = getStealableItem(true);
		if(!stack.func_190926_b()) {
			setUses(stack, i);
		}
	}
	
	public boolean attackEntity(Entity e) {
		if(!FakePlayerHub.enabled || e instanceof ChargedMonster) {
			return false;
		}
		ItemStack stack = getStealableItem();
		// 320 squared is a range of about 17.9 blocks.
		if(!stack.func_190926_b() && EntityHelper.distanceSq(this, e) < 320 && shouldSteal()) {
			attackWithItem(stack, e);
			return true;
		}	
		return false;
	}
	
	public boolean shouldSteal() {
		int j = this.getSkillLevel(SkillRegistry.primaryKind);
		if(j <= 0) return false;
		// Skill level 1 steals one time in six, level 2 one time in three, level 3 and up always.
		int k = 3;
		if(j < k) {
			return RandomHolder.rand.nextInt((k - j) * 3) == 0;
		}
		return true;
	}
	
	public void attackWithItem(ItemStack s, Entity e) {
		attackNearby();
		int l = getStoredLevel(s);
		// The copied player is built while the stored level reads 1000; the mob's own stack gets
		// its old level back right after.
		setStoredLevel(s, 1000);
		PlayerEntity p = FakePlayerHub.createCopyPlayer(this);
		ItemStack s2 = p.func_184614_ca();
		setStoredLevel(s, l);
		CompoundNBT n = s2.func_77978_p();
		if(n != null) {
			l = e.func_145782_y();
			NbtUtil.setInt(n, DEATH_ANIM, l);
		}
		try {
			// Any failure while moving the copy onto the target's box is ignored.
			p.func_174826_a(e.func_174813_aQ());
		} catch(Throwable e1) {}
		EntityHelper.faceTarget(p, e);
		EntityHelper.applyAttackEffects(p, s2);
		for (int i = 5; i >= 0; i--) {
			EntityHelper.onLivingItemEvent(p, s2, 0);
		}
		// One time in eight, an extra event runs with a strength from 2 to 4.
		if (RandomHolder.rand.nextInt(8) == 0) {
			int h = 2 + RandomHolder.rand.nextInt(3);
			EntityHelper.onLivingItemEvent(p, s2, h);
		}
		l = getRollValue();
		// Only a positive roll writes uses, with 20 as extinguishTicks.
		if(l > 0) setUses(s, l, 20);
		func_184185_a(SoundEvents.field_187730_dW, 1, 1);
	}
	
	public void mergeWithPlayerItem(PlayerEntity p) {
		ItemStack s1 = getStealableItem();
		ItemStack s2 = p.func_184614_ca();
		if(!EntityHelper.isSpecialItem(s1) || !EntityHelper.isSpecialItem(s2)) {
			return;
		}
		CompoundNBT n1 = s1.func_77978_p(), n2 = s2.func_77978_p();
		int i1 = getStoredLevel(s1), i2 = getStoredLevel(s2);
		// Both values end up at the larger of the two; the player's stack is not changed.
		if(i1 < i2) {
			setStoredLevel(s1, getStoredLevel(s2));
		}
		i1 = NbtUtil.getInt(n1, ATTACK_ANIM);
		i2 = NbtUtil.getInt(n2, ATTACK_ANIM);
		if(i1 < i2) {
			NbtUtil.setInt(n1, ATTACK_ANIM, NbtUtil.getInt(n2, ATTACK_ANIM));
		}
		setSlotStack(EquipmentSlotType.MAINHAND, s1);
	}



}
