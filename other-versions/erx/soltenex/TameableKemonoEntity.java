/*
 * Handles a player's right-click on a tameable creature in one method, mobInteract, which first
 * branches on whether the creature is tamed. For a tamed creature it routes by who clicks and what
 * they hold. A sneaking owner uses the held item or opens the friend menu. An empty hand runs a
 * petting reaction chosen from a trace between player and creature. Treats and food raise stats
 * and add nourishment scaled by hunger. For an untamed creature, accepted food is rolled against
 * tameOdds, and on success the clicker becomes owner; the byte fields are state that every branch
 * reads, and nearly all changes run only when isClientSide is false.
 */
package erx.soltenex;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;

/**
 * Fields used here but not declared, such as world, posX, fedRecently, persistent, hurtTicks and
 * menuSuppressed, come from LevelHolder or its ancestors.
 */
public class TameableKemonoEntity extends LevelHolder {
	/**
	 * Picks the nourishment tier when fed (below 5, 5 to 7, 8 to 19, 20 and up) and gates the
	 * petting and taming branches.
	 */
	private byte hunger = 0;

	/**
	 * Widens the random bound in the petting roll, so a higher mood makes a reaction rarer; taming
	 * without a tracking id sets it to 5.
	 */
	private byte mood = 0;

	/**
	 * Read only by the non-owner petting check, together with feedCooldownB.
	 */
	private byte ageStage = 0;

	private byte feedCooldownB = 0;

	/**
	 * Compared against the signed rewardThreshold fields during petting and reset to zero on
	 * taming.
	 */
	private byte affectionTicks = 0;

	protected byte energy = 0;

	/**
	 * Counts petting rolls; the post-increment test at 231 forces success once it has reached 9,
	 * so at most ten tries pass between reactions.
	 */
	private int attemptCount = 0;

	private int actionCooldown = 0;

	protected byte angerLevel = 0;
	private boolean canPounce = false;
	protected boolean canRegenerate = true;
	protected boolean canFightBack = true;
	// Compared against affectionTicks: a negative value cancels the reaction below its magnitude,
	// a positive one marks the reaction as pushed below it.
	protected byte rewardThresholdA = 20;

	/**
	 * Same rule as A, for an entity hit on a side other than OWNED; A through H map to entity,
	 * block, fluid and air, owned then other.
	 */
	protected byte rewardThresholdB = -5;

	protected byte rewardThresholdC = 10;

	protected byte rewardThresholdD = -8;

	protected byte rewardThresholdE = 50;

	protected byte rewardThresholdF = 50;

	protected byte rewardThresholdG = -8;

	protected byte rewardThresholdH = -12;

	@Override
	public boolean mobInteract(Player player, InteractionHand hand, int tameOdds) {
		// Every path through the method returns false except the special item at 74.
		if (m_6084_() && !m_21525_()) {

			EntityUtils.TraceResult m = EntityHelper.traceBetween(player, 6.0, this);

			ItemStack itemstack = player.m_21120_(hand);
			Item item = itemstack.m_41720_();

			if (isTamed()) {

				boolean canInteract = isOwner(player);

				// Owner sneaking: use the held item or open the menu
				if (canInteract && player.m_6144_()) {

					if (!EntityHelper.isClientSide(this)) {
						if (!itemstack.m_41619_()) {

							item.m_6880_(itemstack, player, this, hand);

							if (item == Items.f_42656_) {
								return true;
							}
							// Any other item is used first and then the friend menu opens.
							EntityHelper.openMenuScreen((ServerPlayer) player, getFriendMenu(player), m_19879_());
						} else {

							if (!menuSuppressed) {
								EntityHelper.openMenuScreen((ServerPlayer) player, getFriendMenu(player), m_19879_());
							}
							// Called whether or not the menu opened, with the negation of
							// menuSuppressed.
							tryToggle(!menuSuppressed);
						}
					}
					return false;
				}
				// Empty hand: petting, the reaction depends on what the trace hit
				if (itemstack.m_41619_()) {

					if (m != null) {

						int outcome = -1;
						int mode = 0;
						int pushed = 0;
						if (canInteract) {

							player.m_6674_(InteractionHand.MAIN_HAND);

							if (!EntityHelper.isClientSide(this)) {

								if (hasValidHandState()) {

									// When hasValidHandState() holds, the trace is ignored and the
									// variant becomes 99 with mode 0, so no reaction follows.
									outcome = 99; mode = 0;

								} else {

									if (m.type == EntityUtils.TraceResult.ENTITY) {

										mode = 1;
										if (m.side == EntityUtils.TraceResult.OWNED) {

											outcome = 2;
											// Example: if affectionTicks is 3, A is 20 and the hit
											// is an owned entity, then 3 is less than 20, pushed
											// becomes 1 and outcome goes from 2 to 3. With B at
											// -5, any value below 5 cancels the reaction to 99.
											if (this.rewardThresholdA < 0) { if (this.affectionTicks < -this.rewardThresholdA) { outcome = 99; mode = 0; } } else { if (this.affectionTicks < this.rewardThresholdA) pushed = 1;  }
										} else { outcome = 4; if (this.rewardThresholdB < 0) { if (this.affectionTicks < -this.rewardThresholdB) { outcome = 99; mode = 0; }  } else { if (this.affectionTicks < this.rewardThresholdB) pushed = 1;  }  }

									} else if (m.type == EntityUtils.TraceResult.BLOCK) {

										mode = 1;
										if (m.side == EntityUtils.TraceResult.OWNED) {

											outcome = 6;

											if (this.rewardThresholdC < 0) {  if (this.affectionTicks < -this.rewardThresholdC) {

													outcome = 99; mode = 0; }

											} else {  if (this.affectionTicks < this.rewardThresholdC) { pushed = 1; } }

										} else {
											outcome = 8;
											if (this.rewardThresholdD < 0) {
												if (this.affectionTicks < -this.rewardThresholdD) {
													outcome = 99; mode = 0;
												}

											} else {
												if (this.affectionTicks < this.rewardThresholdD) {
													pushed = 1;
												}
											}
										}
									} else if (m.type == EntityUtils.TraceResult.FLUID) {
										mode = 1;
										if (m.side == EntityUtils.TraceResult.OWNED) {
											outcome = 10;
											if (this.rewardThresholdE < 0) {
												if (this.affectionTicks < -this.rewardThresholdE) {
													outcome = 99; mode = 0;
												}
											} else {
												if (this.affectionTicks < this.rewardThresholdE) {
													pushed = 1;
												}
											}
										} else {
											outcome = 12;
											if (this.rewardThresholdF < 0) {
												if (this.affectionTicks < -this.rewardThresholdF) { outcome = 99; mode = 0; }
											} else {
												if (this.affectionTicks < this.rewardThresholdF) {
													pushed = 1;
												}
											}
										}
									} else if (m.type == EntityUtils.TraceResult.AIR) {
										mode = 1;
										if (m.side == EntityUtils.TraceResult.OWNED) {
											outcome = 14;
											if (this.rewardThresholdG < 0) { if (this.affectionTicks < -this.rewardThresholdG) { outcome = 99; mode = 0; }

											} else { if (this.affectionTicks < this.rewardThresholdG) { pushed = 1;} }

										} else { outcome = 16;

											if (this.rewardThresholdH < 0) {
												if (this.affectionTicks < -this.rewardThresholdH) { outcome = 99; mode = 0; }

											} else {
												if (this.affectionTicks < this.rewardThresholdH) { pushed = 1; }
											}

										}
									} else if (m.type == EntityUtils.TraceResult.NULL || m.type == EntityUtils.TraceResult.MISS || m.type == EntityUtils.TraceResult.NONE) {
										mode = 1;
										outcome = 0;
									}

									// Even outcomes are plain reactions and odd ones the pushed
									// form; 99 never gets pushed, because pushed is set only in
									// the non-negative branches.
									if (pushed != 0) { outcome++; }

								}
							}
						} else if (m.type == EntityUtils.TraceResult.NULL || m.type == EntityUtils.TraceResult.MISS || m.type == EntityUtils.TraceResult.NONE) {

							player.m_6674_(InteractionHand.MAIN_HAND);

							// Only a non-owner whose trace found NULL, MISS or NONE gets here, and
							// mode stays 0, so the reaction block at 204 is skipped.
							if (!EntityHelper.isClientSide(this) && (this.ageStage <= 0 ||

									this.feedCooldownB <= 0)) { broadcastNearby(2);

								outcome = 0; }
						}
						// Stays -1 when a non-owner's trace hit something, which leaves the
						// variant unchanged.
						if (outcome >= 0) { setVariant(outcome); }
						if (!EntityHelper.isClientSide(this) && mode != 0) {
							broadcastNearby(2);
							// With canPounce the creature strikes back for 4.0 damage instead of
							// rolling a reaction.
							if (this.canPounce) {

								this.fedRecently = true;

								setSleeping(false);

								m_6674_(InteractionHand.MAIN_HAND);

								player.f_20916_ = 0;
								player.f_20917_ = 0;
								player.f_19802_ = 0;

								player.m_6469_(KemonoDamageSource.create(5, this, player), 4.0F);
								m_5496_(SoundEvents.f_12314_, m_6121_(), m_6100_());
							} else {

								this.hurtTicks = (byte) (6 + RandHelper.rand.nextInt(3));

								// Raises an anger level of 1 to 3 up to 4; a level of 0, or one
								// already at 4 or above, is left alone.
								if (this.angerLevel > 0 && this.angerLevel < 4) {

									setAngerLevel((byte) 4);
								}

								boolean affect = false, react = false;

								// Example: with hunger 3 and mood 10 the bound is 6 + 20 = 26,
								// which is a 1 in 26 chance unless the counter forces success.
								if (this.attemptCount++ >= 9 || RandHelper.rand.nextInt(6 + ((this.hunger > 4) ? this.mood : (this.mood * 2))) == 0) {

									this.attemptCount = 0;
									this.actionCooldown = 0;

									// A mid mood with hunger above 4 always reacts, changing
									// affinity by 0 or 1 depending on nextInt(2).
									if (this.hunger > 4 && this.mood <= 25 && this.mood >= 10) {

										int i = RandHelper.rand.nextInt(2);

										if (this.canFightBack && pushed != 0) {

											decreaseAffinity(i);
										} else {

											increaseAffinity(i);
											affect = true;
										}

										react = true;
									} else if ((this.canFightBack && pushed != 0) || (
											this.mood < 30 && RandHelper.rand.nextInt(4) < 3)) {

										// Here i is 1 only when both rolls hit (one in three, then
										// one in two), so about one time in six; affectPlayer runs
										// only then.
										int i = 0;

										if (RandHelper.rand.nextInt(3) == 0) {
											i += RandHelper.rand.nextInt(2);
										}

										if (this.canFightBack && pushed != 0) {

											decreaseAffinity(i);
										} else {

											increaseAffinity(i);

											if (i > 0) {
												affect = true;
											}
										}

										react = true;
									}

									if (affect) {
										affectPlayer(player);
									}

									if (react) {

										// Ranges from 5 to 10 and feeds either addHunger or
										// increaseSpeed.
										int i = 5 + RandHelper.rand.nextInt(6);

										if (pushed != 0) {

											// A pushed reaction with no mood left also hits the
											// player for 2.0, half the time, if canRegenerate is
											// set.
											if (this.canRegenerate && this.mood <= 0 && RandHelper.rand.nextInt(2) == 0) {

												player.m_36246_(DeathStats.FEED_STAT);

												m_6674_(InteractionHand.MAIN_HAND);

												player.f_20916_ = 0;
												player.f_20917_ = 0;
												player.f_19802_ = 0;

												player.m_6469_(KemonoDamageSource.create(5, this, player), 2.0F);
												m_5496_(SoundEvents.f_12314_, m_6121_(), m_6100_());
											}

											this.fedRecently = true;

											setSleeping(false);
											addHunger(i);

											if (this.canFightBack) {
												sendEntityState(m_19879_(), 2);
											}
										} else {

											increaseSpeed(i);

											sendEntityState(m_19879_(), 0);
										}
									}
								}
							}
						}
					}
					return false;
				}
				// Held item: treats and food
				if (!hasValidHandState()) {

					if (!EntityHelper.isClientSide(this)) {

						if (item == IdHelper.TREAT) {

							// Treats count only when the trace is NULL, or a MISS on the OWNED
							// side.
							if (m != null && (m.type == EntityUtils.TraceResult.NULL || (m.type == EntityUtils.TraceResult.MISS && m.side == EntityUtils.TraceResult.OWNED))) {

								consumeFood(itemstack, 0);

								// The three +5 point changes sit between setFlags(false, true) and
								// setFlags(true, true), so keep them inside that pair.
								setFlags(false, true);

								this.trustPoints += 5;
								this.loyaltyPoints += 5;

								this.favorPoints += 5;

								setFlags(true, true);

								if (!player.m_150110_().f_35937_) {
									itemstack.m_41774_(1);
								}

							}

							return false;
						}

						boolean isHealing = isHealingItem(itemstack);

						if (isHealing || isFoodItem(itemstack)) {
							if (m != null && (m.type == EntityUtils.TraceResult.NULL || (m.type == EntityUtils.TraceResult.MISS && m.side == EntityUtils.TraceResult.OWNED))) {

								boolean hasBonus = item instanceof PotionLikeItem && EntityHelper.getStackDropBonus(itemstack) == 7;

								// Food is refused, and the stack kept, when hunger is at
								// getMaxHunger() and health is not below m_21233_().
								if (this.hunger < getMaxHunger() || getCurrentHealth() < m_21233_()) {

									float isLiquidBlock = 0.0F;
									int apply = 0;

									int bonus = 0;

									if (canInteract) {

										// Tiers: 20 and up gives about 5 plus a small scaled part
										// with bonus 2; 8 to 19 gives about 10 with bonus 5; 5 to
										// 7 gives 50 plus a larger scaled part with bonus 10,
										// times 1.5 to 2.5 for a drop bonus of 7; below 5 gives
										// 1.0 and no bonus.
										if (this.hunger >= 20) {
											isLiquidBlock = AngleUtil.getScale(BASE_DAMAGE) * (RandHelper.rand.nextFloat() * 0.1F) + 5.0F;
											bonus = 2;
										} else if (this.hunger > 7) {
											isLiquidBlock = AngleUtil.getScale(BASE_DAMAGE) * (RandHelper.rand.nextFloat() * 0.2F) + 10.0F;
											bonus = 5;

											RandHelper.rand.nextInt(1);

										} else if (this.hunger >= 5) {

											isLiquidBlock = AngleUtil.getScale(BASE_DAMAGE) * (0.77F * RandHelper.rand.nextFloat() + 0.2F) + 50.0F;
											if (hasBonus) {
												isLiquidBlock *= 1.5F + RandHelper.rand.nextFloat();
											}

											bonus = 10;

											int i = 1;
										} else {
											isLiquidBlock = 1.0F;
										}
										if (this.canPounce) {
											apply = 0;
										}

										if (isHealing) {
											// Healing items give a fifth; for example the lowest
											// tier drops from 1.0 to 0.2, which still passes the
											// check at 394.
											isLiquidBlock /= 5.0F;
										}

										if (isLiquidBlock > 0.0F) {
											applyNourishment(isLiquidBlock, hasBonus, true);
										}
									}

									consumeFood(itemstack, 0);

									onFed(this);

									increasePower(10);

									if (!this.canPounce) {

										increaseSpeed(2 + RandHelper.rand.nextInt(4));

										// Orb value is bonus times 5, so 10, 25 or 50. A
										// non-owner, or hunger below 5, leaves bonus at 0 and no
										// orb spawns.
										if (bonus > 0 && world.m_46469_().m_46207_(GameRules.f_46135_)) {
											world.m_7967_(new ExperienceOrb(world, posX,
													posY, posZ, bonus * 5));
										}
									}

									player.m_36246_(DeathStats.TAME_STAT);

									if (!player.m_150110_().f_35937_) {
										itemstack.m_41774_(1);
									}
								}
							}

							return false;
						}

						if (canInteract) {

							// Any other held item makes the owner toggle sitting.
							tryToggle(!isSitting());
						}
					}

					return false;
				}
			}

			// Taming an untamed creature with food
			if (!EntityHelper.isClientSide(this)) {

				// Taming needs an unlocked owner state, a non-empty stack, affinity of at least
				// zero and no leash holder.
				if (!EntityUtils.getOwnerState(player).locked &&

						!itemstack.m_41619_() && !isTamed() && getAffinity() >= 0)
					if (getLeashHolder() == null) {

						boolean isBreeding = isBreedingItem(itemstack);
						// Breeding and healing items are always accepted, plain food only while
						// hunger is at most 20.
						if (isBreeding || (this.hunger <= 20 && isFoodItem(itemstack)) ||

								isHealingItem(itemstack)) {

							if (isBreeding)
								tameOdds = (int) (tameOdds / 4.0D);
							if (m != null && (m.type == EntityUtils.TraceResult.NULL || (m.type == EntityUtils.TraceResult.MISS && m.side == EntityUtils.TraceResult.OWNED))) {

								int mode = getTrackingId(player);

								if (mode > 0) {

									this.fedRecently = true;
								} else {
									MessageHelper.sendNotice();
								}
								if (tameOdds > 0 && RandHelper.rand.nextInt(tameOdds) != 0) {

									sendEntityState(m_19879_(), 1);
								} else {

									this.energy = 0;
									this.affectionTicks = 0;

									setActive(false);
									setTamed(true);

									this.persistent = true;

									setOwnerUuid(player.m_20148_());

									interact(player);

									updateOwnerState();

									// A positive tracking id only records FEED_STAT. Otherwise the
									// creature also gets mood 5 and health set to m_21233_(), and
									// the player gets a heal effect.
									if (mode > 0) {

										player.m_36246_(DeathStats.FEED_STAT);

										sendEntityState(m_19879_(), 2);

									} else {

										this.mood = 5;

										this.persistent = true;

										m_21153_(m_21233_());

										player.m_36246_(DeathStats.HEART_STAT);

										EffectHelper.applyEffect(player, EffectHelper.HEAL_EFFECT);

										sendEntityState(m_19879_(), 0);
									}
								}

								if (!isBreeding) {

									increasePower(10);

									consumeFood(itemstack, 0);
								}

								// The stack shrinks whenever the trace matched, even if the tame
								// roll failed.
								if (!player.m_150110_().f_35937_) {
									itemstack.m_41774_(1);
								}
							}
						}
					}

				return false;
			}
		}

		return false;
	}
}
