package soltenex;

import net.minecraft.entity.MobEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;

public abstract class FlyingMobEntity extends MobEntity {
	public int tickCounter = 1;
	public FeedState leftLimb;
	public FeedState rightLimb;
	public static class FeedState {
		public static final int MAX_BITES = 10;
		// Shared no-op state returned when the item cannot be fed
		public static final FeedState EMPTY = new FeedState() {
			@Override
			public void tick() {}
			@Override
			public void bite() {}
			@Override
			public void recalculateFood() {}
		};
		public FlyingMobEntity owner;
		public boolean offHand;
		public int pendingBites = 0;
		public int eatCooldown = 0;
		public int tickGate = 0;
		public int delayTicks = 0;
		public ItemStack stack;
		public int chewTimer = 0;
		public Item item;
		public float scale;
		public FeedState partner = null;
		public SoundEvent eatSound;
		public SoundEvent chewSound;
		public SoundEvent finishSound;
		public boolean usesFoodStats;
		public int baseFood;
		public int baseSaturation;
		public int baseDuration;
		public int currentFood;
		public int saturation;
		public int duration;
		public int idleMarker = -1;
		public void tick() {
			--delayTicks; --eatCooldown;
			if (tickGate-- <= 0) resetBites();
			if (EntityHelper.isClientSide(owner)) {
				if (eatCooldown <= 0 && this == owner.leftLimb && owner.isCurrentSkillCategory(SkillRegistry.leftEffect) || this == owner.rightLimb && owner.isCurrentSkillCategory(SkillRegistry.legLayout))
					eatCooldown = duration - 3;
				if (owner.field_70173_aa % 100 == 0) recalculateFood();
			} else {
				if (eatCooldown == idleMarker) playLoopSound();
				if (owner.tickCounter % 100 == 0) recalculateFood();
			}
		}
		public void bite() {
			if (delayTicks <= 0 && eatCooldown <= 0) {
				if (pendingBites > 0) {
					// Bites only while the partner has chewed more than twice and has no delay
					// left if saturation is below 2, or exactly half this limb's saturation left
					// otherwise, so the two limbs alternate.
					if (partner == null || (partner.chewTimer > 2 && (saturation < 2 || partner.delayTicks == saturation / 2))) {
						delayTicks = saturation;
						owner.onFeed(this, stack, item);
						pendingBites--;
						// The first bite after a reset plays the eat sound, and later bites play
						// the chew sound.
						SoundEvent s = chewSound; if (chewTimer++ <= 0) s = eatSound;
						if (s != null) {
							owner.func_184185_a(s, 0.7f, 1.0f + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4f);
						}
					}
				} else {
					eatCooldown = duration;
					if (finishSound != null) {
						owner.func_184185_a(finishSound, 1.2f, 1.0f + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4f);
					}
					resetBites(); if (idleMarker < 0) playLoopSound();
				}
			}
			// Each call re-arms the gate, so the third tick() without a bite() resets the bite
			// count.
			tickGate = 2;
		}
		public void resetBites() { chewTimer = 0; pendingBites = currentFood; }
		public void playLoopSound() {
			if (eatCooldown > 0 && !owner.isActiveSkillLocked()) {
				SkillRegistry.StageGroup k = SkillRegistry.leftEffect; if (offHand) k = SkillRegistry.legLayout;
				owner.selectMatchingSkill(k);
			}
		}
		public static FeedState create(FlyingMobEntity e, ItemStack s, boolean b2) {
			boolean b = EntityHelper.canHandleItem(s);
			if (b) {
				FeedState o = new FeedState();
				o.owner = e; o.stack = s; o.item = s.func_77973_b();
				o.usesFoodStats = b; o.offHand = b2;
				if (!EntityHelper.acceptsPhase(o)) {
					e.leftLimb.partner = null; e.rightLimb.partner = null;
					return EMPTY;
				}
				o.recalculateFood(); o.pendingBites = o.currentFood;
				return o;
			} else return EMPTY;
		}
		public void recalculateFood() {
			currentFood = baseFood;
			saturation = baseSaturation;
			duration = baseDuration;
			if (partner == null) {
				// Limbs pair only when both are unpaired, have equal base saturation and sit on
				// opposite hands.
				if (owner.leftLimb.partner == null && baseSaturation == owner.leftLimb.baseSaturation && offHand != owner.leftLimb.offHand)
					partner = owner.leftLimb;
				else if (owner.rightLimb.partner == null && baseSaturation == owner.rightLimb.baseSaturation && offHand != owner.rightLimb.offHand)
					partner = owner.rightLimb;
			}
			if (usesFoodStats) {
				SkillRegistry.Player s = owner.getSkillByType(SkillRegistry.areaType);
				if (s != null) {
					float f1 = s.getCurrentInfo().foodMultiplier;
					float f0 = currentFood, f2 = 1.0f + owner.getFoodBonusLevel() * 0.13f;
					// The bonus factor stops at 2.0, reached from bonus level 8 upward.
					if (f2 > 2.0f) f2 = 2.0f;
					// Scaled food never drops below 1. With food 4, multiplier 1.5 and bonus level
					// 3: 4 × 1.5 × 1.39 = 8.34, which becomes 8.
					int i1 = (int) (f0 * f1 * f2); if (i1 < 1) i1 = 1; currentFood = i1;
					// This works out to saturation × (2 − multiplier). With saturation 10 and
					// multiplier 1.5 the result is 5.
					f0 = saturation; f2 = (f0 - f0 * f1); i1 = (int) (f0 + f2);
					// A saturation below 2 may fall to 0. Otherwise it stays at least 1.
					if (saturation < 2) { if (i1 < 0) i1 = 0; } else if (i1 < 1) i1 = 1; saturation = i1;
					// Hunger shortens the delay further. The result never goes below 8 ticks.
					f0 = duration; f2 = (f0 - f0 * f1 - owner.getHunger() * 0.06f); i1 = (int) (f0 + f2);
					if (i1 < 8) i1 = 8; duration = i1;
				}
			}
		}
	}
	
}
