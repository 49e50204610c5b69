/*
 * Models a tamed companion mob on top of LevelHolder. It can be abandoned, filters and scales the
 * damage it takes, and makes critical attacks that can fire a rally weapon effect. m_6469_ drops a
 * hit in several cases: damage is disabled, the source is exempt, allied or bonded, or a flagged
 * environmental type matches. Otherwise it picks a retaliation target and sends the hit to
 * applyHurt. The fields affectionTicks, breedCooldown, idleTicks2, recentlyHit and attackCooldown
 * carry state between hits and attacks.
 */
package erx.soltenex;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TamedCompanion extends LevelHolder {

    /**
     * Both accessors are registered on TamedCompanion with the same byte serializer; abandon
     * writes affectionTicks into affinityData and energy into energyData.
     */
    private static final EntityDataAccessor<Byte>  affinityData = SynchedEntityData.m_135353_(TamedCompanion.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte>  energyData = SynchedEntityData.m_135353_(TamedCompanion.class, EntityDataSerializers.f_135027_);

    /**
     * abandon sets it negative, and m_6469_ compares it with happinessBonus to decide whether hits
     * from the owner provoke retaliation.
     */
    private byte affectionTicks = 0;
    protected byte energy = 0;
    protected byte happinessBonus = 0;

    /**
     * When false, player hits are absorbed with no damage, and only the owner can toggle
     * following.
     */
    private boolean active = true;

    private LivingEntity owner = null;
    /**
     * Turns on the damage cut in applyArmorReduction for sources with a positive tracking id.
     */
    private boolean canPounce = false;

    /**
     * Grows by value / 3 (truncated) on each unhandled hit when that exceeds 1, otherwise by one;
     * being a byte, it wraps past 127.
     */
    private byte breedCooldown = 0;
    /**
     * Zeroed whenever the owner's hit reaches the disabled-damage branch or is absorbed while
     * inactive.
     */
    private int idleTicks2 = 0;

    public void abandon()
    {
        if (getOwner() != null)
            return;

        if (owner instanceof Player) {
            Player player = (Player)owner;
            player.m_36246_(DeathStats.ABANDON_PET);
        }

        setOpen(false);
        this.setTamed(false);
        needsSync = true;
        this.setOwnerUuid(null);
        this.broadcastNearby(this.m_19879_(), 1);

        // count starts at 1 to 4 and is multiplied at low health; at ratio 0.2 both rolls apply,
        // so 3 with rolls of 2 and 5 gives 30, and affectionTicks becomes -30. The largest
        // product, 4 * 3 * 7 = 84, still fits in a byte.
        int count = this.world.rand.nextInt(4) + 1;

        float ratio = this.getHealthFraction();
        if (ratio <= 0.5f) {
            count *= this.world.rand.nextInt(3) + 1;
        }
        if (ratio <= 0.25f) {
            count *= this.world.rand.nextInt(7) + 1;
        }

        this.energy = 0;
        this.f_19804_.m_135381_(energyData, this.energy);
        needsSync = true;

        this.m_21153_(this.m_21233_());
        this.affectionTicks = (byte)-count;
        this.f_19804_.m_135381_(affinityData, this.affectionTicks);

        setRallyTarget(null);
        if (attackers != null)
            attackers.clear();
    }

    @Override
    protected float applyArmorReduction(DamageSource source, float value)
    {
        // A tracked source's damage is capped at 20 and then divided by 3, so 30 becomes 20 and
        // then about 6.67.
        if (canPounce) {
            if (this.getTrackingId(source.m_7639_()) > 0) {
                if (value > 20f)
                    value = 20f;
                value = value / 3f;
            }
        }

        // The cap is 1.2 times maxHealthValue; with 40 it caps at 48.
        float maxDamage = (float)maxHealthValue * 1.2f;
        if (value > maxDamage)
            value = maxDamage;

        float max = 100f;
        float armor = armorValue;
        if (armor > max)
            armor = max;
        else if (armor < 1f)
            armor = 1f;

        // Armor is clamped to 1..100, so armor alone removes at most half: armor 50 gives 0.75,
        // and protectionLevel 40 subtracts a further 0.2, leaving 0.55.
        float reduction = 1f - (armor / max / 2f);
        if (this.protectionLevel > 0)
            reduction -= (protectionLevel / max) * 0.5f;

        // When protection pushes the factor to zero or below (armor 100 and protectionLevel 150
        // give 0.5 - 0.75), the result is a flat 1 rather than zero or negative damage.
        return (reduction > 0f ? (value * reduction) : 1f);
    }

    @Override
    public boolean m_6469_(DamageSource source, float value)
    {
        // A false return means no damage was taken; these early exits change no state.
        if (EntityHelper.isClientSide(this))
            return false;
        if (source == null)
            return false;
        if (value <= 0.1f)
            return false;

        boolean hurt = false;
        Entity entity = source.m_7639_();

        // With damage disabled no hit lands; an owner whose main-hand and m_6144_ checks pass
        // flips following according to bondedCopy.
        if (!Settings.isDamageEnabled()) {
            if (entity != null)
                if (entity == owner) {
                    LivingEntity ent = (LivingEntity)entity;
                    this.idleTicks2 = 0;
                    if (ent.m_21120_(InteractionHand.MAIN_HAND).m_41619_() && ent.m_6144_()) {
                        this.setFollowing(!bondedCopy);
                        this.tryToggle(bondedCopy);
                        resetIdle();
                    }
                }
            return false;
        }

        Player player;
        if (entity != null)
            if (entity == FakePlayerProvider.fakePlayer)
                return false;

        if (entity instanceof TamedCompanion)
            return false;

        if (this.isProtected())
            return false;
        if (EntityHelper.isImmune(this))
            return false;

        if (lastHurtBy != null)
            if (entity == lastHurtBy)
                return false;

        float currentHealth = getCurrentHealth();
        if (currentHealth <= 0f)
            return false;

        // A successful pack rally swallows the hit and drops the current target.
        if (this.tryRallyPack()) {
            this.clearTarget();
            return false;
        }

        EntityUtils.Bond bond = null;

        // A hit from a pet with the same owner is ignored. Otherwise a bond is looked up through
        // the attacker's owner, or through the attacker itself when this companion is ownerless,
        // and an engaged bond cancels the hit.
        if (entity instanceof OwnableEntity) {
            OwnableEntity ownable = (OwnableEntity)entity;
            LivingEntity checkOwner = ownable.m_269323_();
            if (checkOwner == owner)
                return false;
            bond = EntityUtils.findBond(checkOwner);
        } else if (owner == null) {
            bond = EntityUtils.findBond(entity);
        }

        if (bond != null)
            if (bond.isEngaged()) {
                this.recentlyHit = true;
                this.clearTarget();
                return false;
            }

        boolean handled = false;

        // Reset for every hit that gets this far, including flagged types that are later
        // swallowed.
        this.f_20891_ = 0;
        this.inactiveTicks = 0;

        String damageType = source.m_269415_().f_268677_().toLowerCase();

        // Environmental damage is applied directly; the flagged damage types are ignored
        if (damageType.equals("inFire") || damageType.equals("inWall") || damageType.equals("lava") || damageType.equals("drown") || damageType.equals("cactus"))
        {
            this.recentlyHit = true;
            hurt = applyHurt(source, value);
            handled = true;
        }
        else if (this.hotFloorHurt && damageType.equals("hot_floor"))
            handled = true;
        else if (this.heatHurt && EntityHelper.isHeatRelatedName(damageType))
            handled = true;
        else if (this.coldHurt && EntityHelper.isColdRelated(damageType))
            handled = true;
        else if (this.spikeHurt && EntityHelper.isSpikeRelated(damageType))
            handled = true;
        else if (this.bushHurt && damageType.indexOf("bush") != -1)
            handled = true;

        // Only hits not handled above provoke retaliation.
        if (!handled)
        {
            markAggressive();
            if (entity instanceof LivingEntity) {
                LivingEntity opponent = (LivingEntity)entity;

                LivingEntity originalOpponent = null;

                if (EntityHelper.isExcluded(opponent)) // Do not attack entities excluded from valid targets
                {
                    this.clearTarget();
                    return false;
                }

                // A non-passive mob that is chasing something other than a companion hands over
                // its own target, so the companion goes after what the mob is chasing.
                if (!EntityHelper.isPassive(opponent))
                {
                    if (opponent instanceof Mob && !(opponent instanceof TamedCompanion)) {
                        Mob mob = (Mob)opponent;
                        LivingEntity mobTarget = EntityHelper.getMobTarget(mob);
                        if (mobTarget != null)
                            if (!(mobTarget instanceof TamedCompanion)) {
                                opponent = mobTarget;
                            }
                    }
                }

                if (opponent instanceof Player) {
                    player = (Player)opponent;

                    if (!this.active) {
                        handled = true;
                        hurt = false;
                        if (opponent == owner) {
                            this.idleTicks2 = 0;
                            if (opponent.m_21120_(InteractionHand.MAIN_HAND).m_41619_() && opponent.m_6144_()) {
                                this.setFollowing(!bondedCopy);
                                this.tryToggle(bondedCopy);
                                this.recentlyHit = hurt;
                                resetIdle();
                            }
                        }
                    } else if (this.isHurtOften() && (opponent != owner || this.affectionTicks < this.happinessBonus)) {
                        if (!this.pickAssistTarget(opponent))
                        {
                            // Pounce has a 50% chance, and always fires for an ownerless
                            // companion.
                            if ((world.rand.nextInt(2) == 0 || getOwner() == null))
                                pounceAt(opponent);
                            if (m_21188_() != opponent)
                                setTargetEntity(opponent);
                        } else if ((player != null && player.m_150110_().f_35937_) || player.m_5833_()) {
                            this.setTargetEntity(null);
                        } else if (m_21188_() != opponent)
                            setTargetEntity(opponent);
                    }
                } else if ((!(opponent instanceof TamedCompanion) && this.isHurtOften()) || isValidTarget(opponent, owner)) {
                    if (!(this.pickAssistTarget(opponent)))
                    {
                        if ((world.rand.nextInt(2) == 0 || getOwner() == null))
                            pounceAt(opponent);
                    }
                    if (m_21188_() != opponent)
                        setTargetEntity(opponent);
                }
            }
        }

        if (!handled) {
            // A hit of 7.5 adds 2 to breedCooldown; a hit of 4 truncates to 1, so the counter
            // rises by one.
            byte damage = (byte)(value / 3f);
            if (damage > 1)
                breedCooldown += damage;
            else
                breedCooldown++;
            hurt = applyHurt(source, value);
        }

        // Only damage that actually lands sets attackCooldown to 10 and clears the target.
        if (hurt) {
            this.attackCooldown = 10;
            clearTarget();
        }

        return hurt;
    }

    @Override
    public boolean attackTarget(Entity target, int damage, boolean critical, float multiplier)
    {
        // Set for the length of the attack and cleared on both return paths.
        lastAttackTarget = target;
        if (critical) {
            if (FakePlayerProvider.rallyEnabled) {
                ItemStack weapon = getRallyStack();
                if (!weapon.m_41619_()) {
                    int level = getEnchantLevel(EffectRegistry.TRIGGER);
                    if (level > 0) {
                        this.attackCooldown = 5;

                        boolean bonusLoot = false;
                        if (target instanceof Mob) {
                            // The chance is 1 in level * (level + 1) * 5: 1 in 10 at level 1 and 1
                            // in 30 at level 2.
                            bonusLoot = (world.rand.nextInt(level * (level + 1) * 5) == 0);
                        }

                        this.applyRallyBoost(multiplier);

                        // When no skill is available, the weapon takes 20 damage and a sound plays
                        // instead.
                        if (canUseSkill())
                            this.useSkill(weapon, target);
                        else {
                            this.damageItem(weapon, getAttackHand(), 20);
                            m_5496_(SoundEvents.f_12317_, 1.0f, 1.0f);
                        }

                        if (bonusLoot)
                            this.grantBonusLoot(1, this, weapon);

                        this.lastAttackTarget = null;
                        // The trigger path returns true without calling performAttack, so no
                        // ordinary hit follows.
                        return true;
                    }
                }
            }

            // Critical hits that do not trigger call m_6674_ for the main hand before the ordinary
            // attack.
            this.m_6674_(InteractionHand.MAIN_HAND);
        }

        boolean hit = this.performAttack(target, damage, multiplier);

        this.lastAttackTarget = null;

        return hit;
    }
}
