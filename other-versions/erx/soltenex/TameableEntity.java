/*
 * Handles a player right-clicking a creature that can be tamed. The ray trace picks the body
 * region and facing that were hit. For a tamed creature, the code chooses among sneaking owner
 * actions, touch reactions with an empty hand, and feeding or items. For an untamed one, a food
 * item held to the head may tame it. Almost every change to state happens only when the
 * server-side check passes, and the method returns true unless tryOwnerInteract declines.
 */
package erx.soltenex;
import soltenex.HitDetector.HitBox;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class TameableEntity extends AttackTargetProvider implements IEntityOwnable {
	private byte bondByte = 0,
			affectionLevel = 0,
			affection = 0,
			mood = 0,
			affection2 = 0;
	private int cooldownA = 0,
			cooldownB = 0;

	protected byte attackCounter = 0,
			attackMode = 0;
	private boolean disabled = false;
	protected boolean canGiveGift = true,
			canTrain = true;
	// Touch thresholds per region (chest, waist, bottom, leg; front then back).
	// A negative value rejects the touch while affection2 is below its magnitude.
	protected byte thresholdA = 20,
			thresholdB = -5,
			thresholdC = 10,
			thresholdD = -8,
			thresholdE = 50,
			thresholdF = 50,
			thresholdG = -8,
			thresholdH = -12;

	/**
	 * Returns true in every path except when an owner's interaction falls through
	 * tryOwnerInteract. A dead or disabled creature takes no action and still returns true.
	 */
	@Override
	public boolean processInteract(EntityPlayer ply, EnumHand hand, int chance) {
		if (func_70089_S() && !func_175446_cd()) {
			HitBox hitB = EntityHelper.rayTraceBetweenEntities(ply, 6.0, this);
			ItemStack stack = ply.func_184586_b(hand);
			Item item = stack.func_77973_b();
			if (isTamed()) {
				boolean owned = this.isSameOwner(ply);
				if (owned && ply.func_70093_af()) {
					if (!EntityHelper.isClientSide(this)) {
						if (!stack.func_190926_b()) {
							item.func_111207_a(stack, ply, this, hand);
							// After the item is used on the creature, this one item returns at
							// once, so the inventory GUI does not open.
							if (item == Items.field_151057_cb) {
								return true;
							}
							EntityHelper.openInventoryGui(ply, 0, this.field_70170_p, this.func_145782_y());
						} else {
							// The GUI opens only when push-out is not disabled, and checkPushOut
							// always gets the opposite of that flag.
							if (!this.pushOutDisabled) {
								EntityHelper.openInventoryGui(ply, 0, this.field_70170_p, this.func_145782_y());
							}
							checkPushOut(!this.pushOutDisabled);
						}
					}
				} else if (stack.func_190926_b()) { // Reacting to touch
					if (hitB != null) {
						// i is the mood index. It stays at -1 unless a branch picks a value, and
						// 99 means the touch was rejected. p marks a touch that is accepted.
						int i = -1;
						boolean p = false, fl = false;
						if (owned) {
							ply.func_184609_a(EnumHand.MAIN_HAND);
							if (!EntityHelper.isClientSide(this)) {
								// When the owner is ready, i starts at 99 and the body-region
								// branches are skipped because b2 is false.
								boolean b2 = !isOwnerReady();
								if (!b2) {
									i = 99;
								}
								if (hitB.region == HitBox.BODY_CHEST && b2) {
									p = true;
									if (hitB.facing == HitBox.FRONT) {
										i = 2;
										// Example: a front chest touch gives i=2. If affection2 is
										// 12, that is below thresholdA (20), so fl is set and i
										// becomes 3.
										if (thresholdA < 0) {
											if (affection2 < -thresholdA) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdA) {
											fl = true;
										}
									} else {
										i = 4;
										// Example: with thresholdB at -5 and affection2 at 3, the
										// value 3 is below 5, so the touch is rejected (i=99,
										// p=false). At 7 it is accepted as i=4 and fl stays false.
										if (thresholdB < 0) {
											if (affection2 < -thresholdB) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdB) {
											fl = true;
										}
									}
								} else if (hitB.region == HitBox.BODY_WAIST && b2) {
									p = true;
									if (hitB.facing == HitBox.FRONT) {
										i = 6;
										if (thresholdC < 0) {
											if (affection2 < -thresholdC) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdC) {
											fl = true;
										}
									} else {
										i = 8;
										if (thresholdD < 0) {
											if (affection2 < -thresholdD) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdD) {
											fl = true;
										}
									}
								} else if (hitB.region == HitBox.BODY_BOTTOM && b2) {
									p = true;
									if (hitB.facing == HitBox.FRONT) {
										i = 10;
										if (thresholdE < 0) {
											if (affection2 < -thresholdE) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdE) {
											fl = true;
										}
									} else {
										i = 12;
										if (thresholdF < 0) {
											if (affection2 < -thresholdF) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdF) {
											fl = true;
										}
									}
								} else if (hitB.region == HitBox.BODY_LEG && b2) {
									p = true;
									if (hitB.facing == HitBox.FRONT) {
										i = 14;
										if (thresholdG < 0) {
											if (affection2 < -thresholdG) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdG) {
											fl = true;
										}
									} else {
										i = 16;
										if (thresholdH < 0) {
											if (affection2 < -thresholdH) {
												i = 99;
												p = false;
											}
										} else if (affection2 < thresholdH) {
											fl = true;
										}
									}
								} else if (hitB.region == HitBox.NULL || hitB.region == HitBox.BODY_HEAD || hitB.region == HitBox.BODY_TOP) {
									p = true;
									i = 0;
								}
								// Each flustered region takes the odd index after its base, so
								// valid moods run from 0 to 17.
								if (fl) {
									i++;
								}
							}
						} else if (hitB.region == HitBox.NULL || hitB.region == HitBox.BODY_HEAD || hitB.region == HitBox.BODY_TOP) {
							ply.func_184609_a(EnumHand.MAIN_HAND);
							if (!EntityHelper.isClientSide(this)) {
								if (affection <= 0 || mood <= 0) {
									this.addAffection2(2);
									i = 0;
								}
							}
						}
						// The mood is left alone when nothing picked an index.
						if (i >= 0) {
							setMood(i);
						}
						if (!EntityHelper.isClientSide(this)) {
							if (p) {
								this.addAffection2(2);
								// A disabled creature that is touched wakes and hits the player
								// for 4.0F. The three player fields are set to zero before the
								// damage call.
								if (disabled) {
									updateFlag = true;
									setSleeping(false);
									this.func_184609_a(EnumHand.MAIN_HAND);
									ply.field_70737_aN = 0;
									ply.field_70738_aO = 0;
									ply.field_70172_ad = 0;
									ply.func_70097_a(DamageSources.causeCreatureDamage(5, this, ply), 4.0F);
									this.func_184185_a(SoundEvents.field_187721_dT, this.func_70599_aP(), this.func_70647_i());
								} else {
									// attackDelay is set to between 6 and 8.
									attackDelay = (byte) (6 + ModCore.rand.nextInt(3));
									if (attackMode > 0 && attackMode < 4) {
										setEmoteState((byte) 4);
									}
									boolean pp = false, fa = false;
									// cooldownA is read, then incremented, so a reward is certain
									// once it reaches 9. Otherwise the odds are 1 in
									// (6+affectionLevel), or 1 in (6+2*affectionLevel) when
									// bondByte is 4 or less. Example: bondByte 3 and
									// affectionLevel 10 give nextInt(26).
									if (cooldownA++ >= 9 || ModCore.rand.nextInt(6 + (bondByte > 4 ? (int) affectionLevel : affectionLevel * 2)) == 0) {
										cooldownA = cooldownB = 0;
										// Once bondByte is above 4 and affectionLevel is between
										// 10 and 25, the hunger change is 0 or 1, every time.
										if (bondByte > 4 && affectionLevel <= 25 && affectionLevel >= 10) {
											int kk = ModCore.rand.nextInt(2);
											if (canTrain && fl) {
												reduceHunger(kk);
											} else {
												addHunger(kk);
												fa = true;
											}
											pp = true;
										} else if ((canTrain && fl) || affectionLevel < 30 && ModCore.rand.nextInt(4) < 3) {
											int moodTemp = 0;
											if (ModCore.rand.nextInt(3) == 0) {
												moodTemp = ModCore.rand.nextInt(2);
											}
											if (canTrain && fl) {
												reduceHunger(moodTemp);
											} else {
												addHunger(moodTemp);
												if (moodTemp > 0) {
													fa = true;
												}
											}
											pp = true;
										}
										if (fa) {
											this.awardTameAchievement(ply);
										}
										if (pp) {
											// kk is between 5 and 10. It lowers stress for a
											// flustered touch and adds affection otherwise.
											int kk = 5 + ModCore.rand.nextInt(6);
											if (fl) {
												// A flustered touch at affectionLevel 0 or less may
												// cost the player a 2.0F hit, with a 50% chance.
												if (canGiveGift && affectionLevel <= 0 && ModCore.rand.nextInt(2) == 0) {
													ply.func_71029_a(AchievementType.GIVE_TREAT);
													this.func_184609_a(EnumHand.MAIN_HAND);
													ply.field_70737_aN = 0;
													ply.field_70738_aO = 0;
													ply.field_70172_ad = 0;
													ply.func_70097_a(DamageSources.causeCreatureDamage(5, this, ply), 2.0F);
													this.func_184185_a(SoundEvents.field_187721_dT, this.func_70599_aP(), this.func_70647_i());
												}
												updateFlag = true;
												setSleeping(false);
												reduceStress(kk);
												if (canTrain) {
													sendStateEffect(func_145782_y(), 2);
												}
											} else {
												addAffection(kk);
												sendStateEffect(func_145782_y(), 0);
											}
										}
									}
								}
							}
						}
					}
				} else {
					if (!EntityHelper.isClientSide(this)) {
						if (item == ModItems.wildReleasePotion) {
							// The potion only works when used on the null region or the front of
							// the head. It still returns true on a miss, without using the potion.
							if (hitB != null && (hitB.region == HitBox.NULL || (hitB.region == HitBox.BODY_HEAD && hitB.facing == HitBox.FRONT))) {
								this.consumeFood(stack, 0);
								// The stats are updated with false before the three levels rise by
								// 5 and with true after. This order is kept around the change.
								updateStats(false, true);
								attackLevel += 5;
								defenseLevel += 5;
								speedLevel += 5;
								updateStats(true, true);
								if (!ply.field_71075_bZ.field_75098_d) {
									stack.func_190918_g(1);
								}
							}
							return true;
						}
						boolean minorItem = isValidFood(stack);
						if (minorItem || isFoodItem(stack)) {
							if (hitB != null && (hitB.region == HitBox.NULL || (hitB.region == HitBox.BODY_HEAD && hitB.facing == HitBox.FRONT))) {
								boolean ss = item == ModItems.japariman && stack.func_77960_j() == 7;
								// Food is taken only while bondByte is below getMaxFoodLevel or
								// getCurrentHealthLevel is below func_110138_aP(). Otherwise the
								// click does nothing but still returns true.
								if (bondByte < this.getMaxFoodLevel()
										|| this.getCurrentHealthLevel() < this.func_110138_aP()) {
									float x = 0;
									int f = 0, r = 0;
									// Experience and orbs come only from the owner's feeding. The
									// tiers go by bondByte: 20 or more gives about 5 and r=2, 8 to
									// 19 gives about 10 and r=5, 5 to 7 gives about 50 and r=10,
									// and below 5 gives 1.
									if (owned) {
										if (bondByte >= 20) {
											x = MathUtil.scaleValue(scaleBase) * (ModCore.rand.nextFloat() * 0.1f) + 5.0F;
											r = 2;
										} else if (bondByte > 7) {
											x = MathUtil.scaleValue(scaleBase) * (ModCore.rand.nextFloat() * 0.2f) + 10.0F;
											r = 5;
											f = ModCore.rand.nextInt(1);
										} else if (bondByte >= 5) {
											x = MathUtil.scaleValue(scaleBase) * (ModCore.rand.nextFloat() * 0.77f + 0.2f) + 50.0F;
											if (ss) {
												// At that tier, ss multiplies x by a value between
												// 1.5 and 2.5.
												x *= 1.5F + ModCore.rand.nextFloat();
											}
											r = 10;
											f = 1;
										} else {
											x = 1.0F;
										}
										if (disabled) {
											f = 0;
										}
										// A minor item gives a fifth as much, so an x of 50
										// becomes 10.
										if (minorItem) {
											x = x / 5.0F;
										}
										if (x > 0) {
											this.addExperience(x, ss, true);
										}
									}
									this.consumeFood(stack, 0);
									this.sendEntityEffect(this);
									this.addFoodLevel(10);
									if (!disabled) {
										this.addAffection(2 + ModCore.rand.nextInt(4));
										// The orb is worth r*5, which is 10, 25 or 50. It drops
										// only under the doMobLoot game rule and only when the
										// creature is not disabled.
										if (r > 0 && field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
											field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, r * 5));
										}
									}
									ply.func_71029_a(AchievementType.CARE_PET);
									if (!ply.field_71075_bZ.field_75098_d) {
										stack.func_190918_g(1);
									}
								}
							}
							return true;
						}
						if (owned) {
							// If the owner interaction is declined, push-out is checked and the
							// method returns false.
							boolean b = tryOwnerInteract();
							checkPushOut(!b);
							if (!b) {
								return false;
							}
						}
					}
				}
			} else if (!EntityHelper.isClientSide(this)) {
				if (!stack.func_190926_b() && !isTamed() && getHunger() >= 0 && this.getOwner() == null) {
					boolean specialItem = canUseItem(stack);
					if (specialItem || (bondByte <= 20 && isFoodItem(stack)) || isValidFood(stack)) {
						if (specialItem) {
							// A special item makes taming easier. Example: a chance of 12 becomes
							// 3, so nextInt(3) must return 0 for the creature to be tamed. A
							// chance of 0 or less always tames.
							chance = chance / 4;
						}
						if (hitB != null && (hitB.region == HitBox.NULL || (hitB.region == HitBox.BODY_HEAD && hitB.facing == HitBox.FRONT))) {
							int priority = getHitPriority(ply);
							if (priority > 0) {
								updateFlag = true;
							} else {
								ProgressTracker.markProgress();
							}
							if (chance > 0 && ModCore.rand.nextInt(chance) != 0) {
								sendStateEffect(func_145782_y(), 1);
							} else {
								// Taming clears attackCounter and affection2, then sets the owner
								// before finishTaming runs.
								this.attackCounter = this.affection2 = 0;
								this.setWaiting(false);
								setTamed(true);
								needsSave = true;
								setOwnerId(ply.func_110124_au());
								this.onInteractedBy(ply);
								finishTaming();
								if (priority > 0) {
									ply.func_71029_a(AchievementType.GIVE_TREAT);
									sendStateEffect(func_145782_y(), 2);
								} else {
									// The normal path starts affectionLevel at 5. The priority
									// path gives the treat achievement instead.
									affectionLevel = 5;
									needsSave = true;
									this.func_70606_j(this.func_110138_aP());
									ply.func_71029_a(AchievementType.TAME_PET);
									TriggerUtil.triggerAdvancement(ply, TriggerUtil.tameTrigger);
									sendStateEffect(func_145782_y(), 0);
								}
							}
							// A special item is never counted as food, but the stack is still
							// reduced below.
							if (!specialItem) {
								this.addFoodLevel(10);
								this.consumeFood(stack, 0);
							}
							if (!ply.field_71075_bZ.field_75098_d) {
								stack.func_190918_g(1);
							}
						}
					}
				}
			}
		}
		return true;
	}
}
