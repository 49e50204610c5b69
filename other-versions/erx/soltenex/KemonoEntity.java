/*
 * Works out and applies a KemonoEntity melee hit on any entity, then handles kill bookkeeping,
 * aggro and the split of call range with a helper. hurtTarget first decides whether the hit is
 * forced (alwaysHit), then builds a KemonoDamageSource and takes one of three routes: a tracked
 * player, whose health is lowered directly and who is always reported as not hit; a charge target;
 * or the ordinary path. In the ordinary path, health is computed by hand and written back after
 * the entity's own damage handler runs. A kill, meaning health falls from above zero to zero or
 * below, leads to callForHelp, and callForHelp feeds onLanding and weapon wear.
 */
package erx.soltenex;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public class KemonoEntity extends LevelHolder {
	/**
	 * Set to zero whenever a hit leaves the target alive.
	 */
	private byte alertTimer = 0;
	/**
	 * A non-null owner makes aggro immediate, and the hit is then dealt through a damage source
	 * built from this owner.
	 */
	private LivingEntity owner = null;
	/**
	 * Starts non-zero, so adjustDamage adds the attack attribute and a landed hit plays the hurt
	 * sound until something sets it to zero.
	 */
	private byte chargeState = 2;

	@Override
	protected boolean hurtTarget(Entity entity, int energy, float damage, boolean invulnerable) {
		float fullHealth = 0F;
		float health = 0F;
		float prevHealth = 0F;
		LivingEntity enemyLiving = null;
		if (entity instanceof LivingEntity e) {
			enemyLiving = e;
			// Three counters on the target are zeroed before its health is read, so earlier hits
			// do not affect this one.
			enemyLiving.f_20916_ = 0;
			enemyLiving.f_20917_ = 0;
			enemyLiving.f_19802_ = 0;
			MobStateHelper.resetMobState();
			fullHealth = e.m_21233_();
			health = EntityHelper.getHealth(e);
			prevHealth = health;
		}
		LivingEntity enemyOwner = getControllingPlayer();
		Player enemyPlayer = entity instanceof Player ? (Player) entity : null;
		boolean hasTrackId = getTrackingId(enemyPlayer) > 0;
		boolean immediateAggro = owner != null;
		boolean isChargeTarget = EntityHelper.isChargeTarget(enemyLiving);
		boolean alwaysHit = damage > fullHealth;
		if (hasTrackId) {
			alwaysHit = true;
			// Strip the player's invulnerability so the hit lands
			ReflectionUtil.setField(EntityReflectionCache.invulnerableField, enemyPlayer, false);
			enemyPlayer.m_150110_().f_35934_ = false;
		} else if (!isChargeTarget) {
			// For example, power 35 gives 30, a one-in-30 forced hit. A power of 93 or more gives
			// 1 or less, which always forces the hit. The short-circuit keeps nextInt from being
			// called with zero or a negative bound, which would throw.
			int chance = (95 - power) / 2;
			if ((chance <= 1) || (RandomHolder.rand.nextInt(chance) == 0)) {
				alwaysHit = true;
				if (ClientConfig.enabled && EntityHelper.isTrackedEntityType(entity)) {
					EntityHelper.resetEntityCounter(entity);
				}
			}
		}
		float totalDamage = adjustDamage(damage);
		LivingEntity enemyAttacker = this;
		// When the ALERT amplifier is above 1 and canHitTarget2 fails, the hit is credited to
		// whatever ClientConfig.findTarget returns. A Mob target is also turned toward that
		// entity.
		if ((getEffectAmplifier(EffectRegistry.ALERT, false) > 1) && !EntityHelper.canHitTarget2(this, enemyLiving, 1.5F)) {
			if (enemyOwner == null) {
				enemyOwner = this;
			}
			if (entity instanceof Mob mob) {
				enemyAttacker = ClientConfig.findTarget(this, entity);
				EntityHelper.setMobTarget(mob, enemyAttacker);
			} else {
				enemyAttacker = ClientConfig.findTarget(this);
			}
		}
		KemonoDamageSource source = KemonoDamageSource.create(energy, enemyAttacker, entity);
		source.sourceOwner = enemyOwner;
		// Only resets a cooldown that has already run out. A running cooldown is left alone.
		if ((enemyOwner != null) && (targetHolder != null) && (targetHolder.data != null) && (targetHolder.data.cooldown <= 0)) {
			targetHolder.data.cooldown = 1;
		}
		if (!(entity instanceof LivingEntity)) {
			return EntityHelper.hurtEntity(source, totalDamage, entity);
		}
		// A target whose f_20919_ lies outside -20..400 skips the custom health handling and gets
		// the plain hurtEntity call.
		if ((enemyLiving.f_20919_ < -20) || (enemyLiving.f_20919_ > 400)) {
			return EntityHelper.hurtEntity(source, totalDamage, entity);
		}
		applyDamageEffects(enemyLiving, source);
		if (hasTrackId || isChargeTarget || alwaysHit) {
			EntityHelper.knockback(enemyLiving, 0.3D, posX - enemyLiving.m_20185_(), posZ - enemyLiving.m_20189_());
		}
		if (isChargeTarget) {
			boolean destroyed = EntityHelper.hurtLivingEntity(this, enemyLiving, source, totalDamage, 8, false);
			if (destroyed) {
				onLanding(AngleUtil.computeAngle(power), false);
				return true;
			}
			// If the charge hit does not destroy the target, only 1 damage goes on to the later
			// steps.
			totalDamage = 1F;
		}
		boolean hit = false;
		boolean callParentHandler = false;
		boolean invokeAggro = false;
		// On this tracked-player path, health is set directly and the method always returns false.
		// It never reaches the generic damage call below.
		if (hasTrackId) {
			boolean dead = false;
			boolean died = false;
			if (health <= 0F) {
				dead = true;
			} else {
				enemyLiving.f_20916_ = 10;
				// One hit in 16 deals a hundred times the damage, and this ignores shield and
				// attribute reduction.
				if (RandomHolder.rand.nextInt(16) == 0) {
					totalDamage = totalDamage * 100F;
				} else if (EntityHelper.canBlockWithShield(enemyLiving.m_21211_())) {
					totalDamage = 2F;
				} else {
					float res = (float) EntityHelper.getAttributeValue(enemyLiving, Attributes.f_22284_);
					if (res > 0F) {
						// Must keep a min amount of damage
						if (res > 20F) {
							res = 20F;
						}
						// Each point of res removes 4 percent of the damage, capped at 20 points.
						// For example, 10 damage with res 20 drops to 2, and the floor then holds
						// it at 2.
						totalDamage = totalDamage - (float) (totalDamage * (res / 25));
						if (totalDamage < 2F) {
							totalDamage = 2F;
						}
					}			
				}
				health -= totalDamage;
				died = (health <= 0F);
				if (died) {
					dead = true;
				}
				EntityHelper.setHealth(enemyLiving, health);
			}
			if (dead) {
				ServerPlayer p = (ServerPlayer) entity;
				EntityHelper.knockback(this, enemyLiving, 0.7D);
				EntityHelper.spawnContainerItems(p, p.m_150109_());
				if (died) {
					p.m_36246_(Stats.f_12988_.m_12902_(Stats.f_12935_));
					p.m_7166_(Stats.f_12988_.m_12899_(Stats.f_12991_, StatFormatter.f_12876_));
					p.m_21231_().m_289194_(source, health);
					if (ServerAccess.m_46469_().m_46207_(GameRules.f_46142_)) {
						// Picks death message key 1, 2 or 3.
						int idx = (1 + RandomHolder.rand.nextInt(3));
						Component chat = getDeathMessage("death.attack.kemo.player." + idx, p);
						ClientboundSystemChatPacket pkt = new ClientboundSystemChatPacket(chat, false);
						for (ServerPlayer otherPlayer : ClientConfig.getOnlinePlayers()) {
							if (otherPlayer.f_8906_ != null) {
								otherPlayer.f_8906_.m_9829_(pkt);
							}
						}			
					}
				}
			}
			return false;
		} else {
			if (enemyLiving != null) {
				// A player target takes this manual damage only while neither of its two checked
				// flags is set.
				if ((health > 0F) && alwaysHit && (!(entity instanceof Player) || (!((Player) entity).m_150110_().f_35937_) && !((Player) entity).m_5833_())) {
					float res = (float) EntityHelper.getAttributeValue(enemyLiving, Attributes.f_22284_);
					if (res > 0F) {
						if (res > 23F) {
							res = 23F;
						}
						// The cap here is 23 and there is no floor, so 10 damage at res 23 leaves
						// 0.8.
						totalDamage = totalDamage - (float) (totalDamage * (res / 25));
					}			
					health -= totalDamage;
					if (entity instanceof Player) {
						if ((health < 0F) && EntityHelper.canBlockWithShield(enemyLiving.m_21211_())) {
							// A shield-capable player is left at 0.01 health instead of dying from
							// this calculation.
							health = 0.01F;
						}
					} else {
						hit = true;
						callParentHandler = true;
						enemyLiving.f_20916_ = 10;
					}
				}
				// A forced lethal hit still makes a 1-damage call through the entity's own
				// handler. It then stuns one time in five and applies knockback otherwise.
				if (alwaysHit && (health <= 0F) && shouldDamage()) {
					entity.m_6469_(source, 1);
					if (RandomHolder.rand.nextInt(5) == 0) {
						applyStun(enemyLiving, source);
					} else {
						applyKnockbackEffect(enemyLiving, source);
					}
				}
			}
		}
		if (entity instanceof EnderDragon && (owner != null)) {
			invokeAggro = true;
			EnderDragon dragon = (EnderDragon) entity;
			EnderDragonPart[] subEntities = dragon.m_31156_();
			if ((subEntities != null) && (subEntities.length > 1)) {
				EnderDragonPart targetPart = null;
				String targetDesc = "body";
				// Searches from the last part to the first for one whose f_31011_ contains "body".
				// If none matches, a random part is used.
				for (int jj = subEntities.length - 1; jj >= 0; jj--) {
					EnderDragonPart kind = subEntities[jj];
					int idx = kind.f_31011_ != null ? kind.f_31011_.indexOf(targetDesc) : -1;
					if (idx != -1) {
						targetPart = kind;
						break;
					}
				}
				if (targetPart == null) {
					targetPart = subEntities[RandomHolder.rand.nextInt(subEntities.length)];
				}
				hit = dragon.m_31120_(targetPart, ServerAccess.m_269111_().m_269075_((Player) owner), totalDamage);
			}
		} else if (EntityHelper.isNotDead(entity) && (owner != null)) {
			invokeAggro = true;
			hit = entity.m_6469_(ServerAccess.m_269111_().m_269075_((Player) owner), totalDamage);
		} else {
			hit = entity.m_6469_(source, totalDamage);
		}
		if (enemyLiving != null) {
			applyDamageEffects(enemyLiving, source);
			// A forced hit overwrites whatever health the entity's own handler left with the value
			// computed here. Otherwise the real health is read back after a landed hit.
			if (alwaysHit) {
				EntityHelper.setHealth(enemyLiving, health);
			} else if (hit) {
				health = EntityHelper.getHealth(enemyLiving);
			}
			if (invokeAggro) {
				EntityHelper.applyAggro(this, owner, enemyLiving, immediateAggro);
			} else if (alwaysHit || hit) {
				if (enemyOwner != null) {
					EntityHelper.applyAggro(this, enemyOwner, enemyLiving, immediateAggro);
				} else {
					EntityHelper.applyAggro(this, owner, enemyLiving, immediateAggro);								
				}
			}
			// A kill counts only when the target goes from above zero to zero or below during this
			// call. A target that was already dead does not trigger callForHelp again.
			if ((health <= 0) && (prevHealth > 0)) {
				if (!(enemyLiving instanceof Player)) {
					CombatTracker combat = enemyLiving.m_21231_();
					if (combat != null) {
						combat.m_289194_(source, health);
					}
					// A non-player that took the manual damage and cannot be targeted is finished
					// off explicitly, with health pinned to 0.
					if (callParentHandler && !EntityHelper.canBeTargeted(enemyLiving)) {
						enemyLiving.m_6667_(source);
						EntityHelper.setHealth(enemyLiving, 0F);
						EntityHelper.tryInvokeHook(enemyLiving);
					}
				}					
				callForHelp(enemyLiving);
			} else if (health > 0) {
				alertTimer = 0;
				if ((owner != entity) && (owner != null)) {
					onLanding(1.0F, false);
					decreasePower(RandomHolder.rand.nextInt(3));
				}
			}
		}
		if (hit) {
			// With the initial chargeState of 2, type is 1.
			int type = (chargeState != 0) ? 1 : 0;
			if (type != 0) {
				playHurtSound(1, entity, invulnerable);
			}
			m_19970_(this, entity);
			hurtTimer = 0;
		}
		return hit;
	}

	@Override
	public float adjustDamage(float damage) {
		// A negative input is replaced by minDamage. When charged, a positive attack attribute is
		// added, so 4 damage with an attribute of 3 gives 7.
		float totalDamage = damage;
		if (totalDamage < 0F) {
			totalDamage = (float) minDamage;
		}
		if (chargeState != 0) {
			float effectiveDamage = (float) m_21051_(attackDamageAttr).m_22135_();
			if (effectiveDamage > 0F) {
				totalDamage += effectiveDamage;
			}
		}
		return totalDamage;
	}

	@Override
	public void callForHelp(LivingEntity entity) {
		// lastAttacker is recorded even when the range is zero and the method returns early.
		lastAttacker = entity;
		double maxCallRange = getCallRange(entity);
		if (maxCallRange <= 0F) {
			return;
		}
		LivingEntity oldH = null;
		LivingEntity hh = null;
		if (entity instanceof Mob mob) {
			hh = EntityHelper.getMobTarget(mob);
		} else {
			hh = entity.m_21214_();
		}
		// A helper must be another KemonoEntity, taken from the target's current target. If there
		// is none, the fallback on the next branch is tried.
		if ((hh == null) || (hh == this) || !(hh instanceof KemonoEntity)) {
			hh = null;
		} else {
			oldH = hh;
		}
		if (oldH == null) {
			hh = entity.m_21188_();
			if ((hh == null) || (hh == this) || !(hh instanceof KemonoEntity)) {
				hh = null;
			} else {
				oldH = hh;
			}
		}
		KemonoEntity haackwa = null;
		if (oldH != null) {
			haackwa = (KemonoEntity) oldH;
		}
		// A tamed entity with no owner passes the whole range to the helper and gets nothing
		// itself.
		if (isTamed() && (owner == null)) {
			if (haackwa != null) {
				haackwa.onLanding(maxCallRange, false);
			}
			return;
		}
		// Split the amount with the helping entity
		if (haackwa != null) {
			// For example, a range of 8 gives 4 to the helper and 4 to this entity, and the
			// carried weapon then loses 4 durability.
			maxCallRange = maxCallRange / 2F;
			haackwa.onLanding(maxCallRange, false);
		}
		onLanding(maxCallRange, false);
		ItemStack weapon = getCarriedItem();
		if (!weapon.m_41619_()) {
			damageItem(weapon, (int) maxCallRange);
		}
	}

	@Override
	protected double scaleDamage(LivingEntity e, double dmg) {
		// Damage against a KemonoMob is doubled. It is then divided by 5 when tamed and ownerless,
		// so 10 becomes 20 and then 4.
		double damage = dmg;
		if (e instanceof KemonoMob) {
			damage = damage + dmg;
		}
		if (isTamed() && (owner == null)) {
			damage = damage / 5D;
		}
		return damage;
	}

}
