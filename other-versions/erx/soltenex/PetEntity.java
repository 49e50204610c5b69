/*
 * Runs each tick's behaviour for a tameable creature, with one branch for the client and one for
 * the server. On the client it clamps motion taken from the change in position, copies
 * synchronized values into local fields every other tick, and spawns an emote particle picked by
 * the synchronized emote byte. On the server it advances charge, cooldowns and timers on staggered
 * tick intervals, works out hide/swim and fly states from block obstruction checks, and picks a
 * mode and an emote. Swimming, flying and emote values are written to the entity data only when
 * they change, and the client branch later reads them back, so the shared accessors carry state
 * from server to client.
 */
package erx.soltenex;

import net.minecraft.client.particle.Particle;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes inherited fields such as posX, localTicks, companion, isSwimming and isFlying
 * directly, so these must be present on LevelHolder.
 */
public class PetEntity extends LevelHolder {

    /**
     * Each accessor is a static key shared by every instance and registered against
     * PetEntity.class. Boolean keys use f_135035_ and byte keys use f_135035_'s sibling f_135027_.
     * The client branch copies them into fields every other tick.
     */
    private static final EntityDataAccessor<Boolean> climbingData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> angryData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> hidingData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135035_);
    /**
     * ageData decides whether mutationData is copied at all. emoteData carries the emote number 0
     * to 9 that the server picks every 40 ticks and the client turns into a particle.
     */
    private static final EntityDataAccessor<Byte> ageData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> mutationData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> emoteData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> bedStateData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> colorData = SynchedEntityData
            .m_135353_(PetEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Shrinks the random range passed to setActivity when hunger is at or below zero; see the
     * fatigue trace further down.
     */
    private int fatigueLevel = 0;
    /**
     * hunger and mood are checked against fixed thresholds (5, 7, 10, 20) by the escape, mode and
     * emote decisions.
     */
    private byte hunger = 0;
    private byte mood = 0;
    private byte ageStage = 0;
    /**
     * On the client this is copied from mutationData only while ageStage is above zero. In the
     * emote choice, a value of 99 gives emote 7 and any odd value gives emote 3.
     */
    private byte feedCooldownB = 0;
    /**
     * Signed byte. A negative value makes canPounce true and is raised by recoverAffection. A
     * value above 50 unlocks the higher modes and pItemType.
     */
    private byte affectionTicks = 0;
    protected byte emoteType = 0;

    /**
     * Counts up every 20 ticks while a valid main-hand item is present; see the trace at the check
     * that sets sitCooldown.
     */
    private byte alertTimer = 0;
    private byte alertCounter = 0;
    protected byte energy = 0;
    protected byte happinessBonus = 0;
    /**
     * True only while the main-hand item is a HoeItem, and set only during the 20-tick escape
     * check.
     */
    public boolean hasFollowTarget = false;
    /**
     * Reset to 0 while a valid main-hand item is held, otherwise counted down every 20 ticks. A
     * positive value together with health of at least 0.75 gives emote 5.
     */
    public byte hungerCooldown = 0;

    /**
     * Cleared back to 0 on the tick that actionCooldown runs out.
     */
    private int attemptCount = 0;
    private int actionCooldown = 0;

    /**
     * Passed to getTrackingId for canPounce. When it is a Player, it also receives the m_36246_
     * call on a mode change.
     */
    private LivingEntity owner = null;
    private boolean hiding = false;
    private boolean angryFlag = false;
    private byte onBed = 0;
    /**
     * The client copies this from colorData. The server compares it with the mode it computes and
     * changes it through setAngerMode. Any nonzero value turns canEat off.
     */
    protected byte angerLevel = 0;
    protected boolean canEat = true;
    /**
     * Starts at 2. Any value other than 1 puts the 20-tick escape check into the branch that
     * clears wantsToEscape.
     */
    private byte chargeState = 2;
    /**
     * While this is nonzero and canPounce is false, tryPickUpItem runs on every tamed server tick.
     */
    private byte behaviorMode = 1;
    /**
     * Recomputed every 200 ticks. When true, it blocks item pickup, the mode change and XP
     * collection, and on a coin flip it empties the equipment.
     */
    private boolean canPounce = false;
    /**
     * Becomes false only when the equipment stack is non-empty and its count has reached m_41741_.
     * An empty stack always counts as having space.
     */
    private boolean hasInventorySpace = false;
    /**
     * Lowered by one on every server tick and stops at zero.
     */
    private int feedCooldown = 0;
    /**
     * Lowered by one every 200 ticks and stops at zero.
     */
    private byte breedCooldown = 0;

    @Override
    protected void customServerAiStep() {
        // Computed before branching but checked only on the server, and only after tickLiving, so
        // the living tick still runs in a chunk that is not loaded.
        boolean chunkLoaded = EntityHelper.isChunkLoaded(this);

        if (EntityHelper.isClientSide(this)) {
            // Until spawned, the client only ticks the companion and skips every step below.
            if (!isSpawned()) {
                tickCompanion();
                return;
            }

            // Each axis uses half of the distance moved since the previous position, limited to
            // the range -0.5 to 0.5. For example, 3 blocks on x gives 1.5, which is clamped to
            // 0.5, while 0.4 blocks gives 0.2.
            double maxDelta = 0.5;
            double pDeltaMovement = (this.posX - this.f_19854_) * maxDelta;
            double pDeltaMovement2 = (this.posY - this.f_19855_) * maxDelta;
            double pDeltaMovement3 = (this.posZ - this.f_19856_) * maxDelta;
            pDeltaMovement = pDeltaMovement > maxDelta ? maxDelta
                    : pDeltaMovement < -maxDelta ? -maxDelta : pDeltaMovement;
            pDeltaMovement2 = pDeltaMovement2 > maxDelta ? maxDelta
                    : pDeltaMovement2 < -maxDelta ? -maxDelta : pDeltaMovement2;
            pDeltaMovement3 = pDeltaMovement3 > maxDelta ? maxDelta
                    : pDeltaMovement3 < -maxDelta ? -maxDelta : pDeltaMovement3;
            this.clampedDx = pDeltaMovement;
            this.clampedDy = pDeltaMovement2;
            this.clampedDz = pDeltaMovement3;
            // On the client, the previous motion is set equal to the freshly clamped motion before
            // updateClampedMotion runs.
            this.prevDx = this.clampedDx;
            this.prevDy = this.clampedDy;
            this.prevDz = this.clampedDz;

            updateClampedMotion();
            updateAnimationTimers();

            // The post-increment comparison fires triggerSitEmote once, on the tick the counter
            // holds 40. When the creature is not tamed, short-circuiting stops the counter from
            // advancing.
            if (isTamed() && this.sitTicks++ == 40) {
                triggerSitEmote();
            }

            // In each 200-tick cycle this fires on the even ticks from 162 to 198, which is 19
            // pulses, and only while powerLevel is at least 99.
            if (this.f_19797_ % 200 > 160 && this.f_19797_ % 2 == 0 && this.powerLevel >= 99) {
                EntityHelper.applyEffectPulse(this, 1, true);
            }

            // A ClientTargetHolder target is kept and synced while valid and dropped as soon as it
            // is not.
            if (this.targetEntity instanceof ClientTargetHolder) {
                if (ClientAccess.isValidTarget(this.targetEntity)) {
                    syncFromEntityData();
                } else {
                    this.targetEntity = null;
                }
            }

            // Every other tick the synchronized values are copied into local fields. While
            // ageStage is zero, feedCooldownB keeps whatever it last held.
            if (this.f_19797_ % 2 == 0) {
                this.hiding = this.f_19804_.m_135370_(hidingData).booleanValue();
                this.angryFlag = this.f_19804_.m_135370_(angryData).booleanValue();
                this.onBed = this.f_19804_.m_135370_(bedStateData).byteValue();
                this.angerLevel = this.f_19804_.m_135370_(colorData).byteValue();
                this.ageStage = this.f_19804_.m_135370_(ageData).byteValue();
                if (this.ageStage > 0) {
                    this.feedCooldownB = this.f_19804_.m_135370_(mutationData).byteValue();
                }
                this.isSwimming = this.f_19804_.m_135370_(swimmingData).byteValue();
                this.isFlying = this.f_19804_.m_135370_(flyingData).byteValue();
                this.climbing = this.f_19804_.m_135370_(climbingData).booleanValue();
            }

            if (this.f_19797_ % 40 == 0) {
                refreshCarriedItem();
            }

            // Runs every 45 ticks, only when tamed and facing the player. Emote 0 spawns nothing,
            // values 1 to 9 pick a particle factory, and any other value leaves pParticle null.
            if (this.f_19797_ % 45 == 0 && isTamed() && VisibilityHelper.isFacingPlayer(this)) {
                this.emoteType = this.f_19804_.m_135370_(emoteData).byteValue();
                if (this.emoteType > 0) {
                    Particle pParticle = null;
                    // nextFloat lies in [0,1), so after doubling the width and subtracting it
                    // once, the x and z offsets fall in [-entityWidth, entityWidth) around the
                    // creature. The height comes from getRiderY.
                    double pXSpeed = this.posX + this.world.rand.nextFloat() * this.entityWidth * 2.0F
                            - this.entityWidth;
                    double pYSpeed = getRiderY();
                    double pZSpeed = this.posZ + this.world.rand.nextFloat() * this.entityWidth * 2.0F
                            - this.entityWidth;
                    switch (this.emoteType) {
                        case 1:
                            pParticle = BaseParticle.spawnHeart(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 2:
                            pParticle = BaseParticle.spawnNote(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 3:
                            pParticle = BaseParticle.spawnSweat(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 4:
                            pParticle = BaseParticle.spawnSmoke(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 5:
                            pParticle = BaseParticle.spawnSpark(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 6:
                            pParticle = BaseParticle.spawnLove(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 7:
                            pParticle = BaseParticle.spawnAngry(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 8:
                            pParticle = BaseParticle.spawnSleep(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                        case 9:
                            pParticle = BaseParticle.createReload(this.level, pXSpeed, pYSpeed, pZSpeed);
                            break;
                    }
                    // The instanceof test also rejects null, so an unmatched emote adds no
                    // particle. A spawned particle is tied to this entity before it is registered.
                    if (pParticle instanceof BaseParticle basicParticle) {
                        basicParticle.setTarget(this);
                        EntityHelper.addParticle(pParticle);
                    }
                }
            }

            // Runs on every client tick once spawned, after all the sampled updates above.
            updateIdleState();
        } else {
            // Until the owner has loaded, the server resets state and ticks only the companion.
            if (!this.hasLoadedOwner) {
                resetState();
                tickCompanion();
                return;
            }
            LevelHolder.tickLiving(this);
            if (!chunkLoaded) {
                return;
            }

            if (!hasValidPosition()) {
                resetPosition();
            }

            // The previous motion is copied before the rotation and animation updates, so during
            // them it still holds the last tick's clamped values.
            this.prevDx = this.clampedDx;
            this.prevDy = this.clampedDy;
            this.prevDz = this.clampedDz;
            updateRotation();
            updateAnimation();
            updateLook();
            updateSounds();
            // Swings the main hand on every tick that swingPending is true; the flag is not
            // cleared here.
            if (this.swingPending) {
                m_6674_(InteractionHand.MAIN_HAND);
            }
            updateItemUse();

            // chargeProgress moves up by chargeRate each tick until it reaches chargeTarget, and
            // setCharge is called only when the whole-number part changes. For example, 2.7 plus
            // 0.5 gives 3.2, chargeInt becomes 3, and setCharge(3) runs if lastChargeStep was 2.
            if (this.chargeProgress < this.chargeTarget) {
                this.chargeProgress += chargeRate();
                float chargeInt = this.chargeProgress - this.chargeProgress % 1.0F;
                if (chargeInt != this.lastChargeStep) {
                    setCharge(chargeInt);
                }
            }
            if (this.feedCooldown > 0) {
                this.feedCooldown--;
            }

            // Tamed state, target and same-dimension are worked out once per tick and reused by
            // every sampled block below.
            boolean pIsPlayerTamed = isTamed();
            LivingEntity target = findTarget();
            boolean pSameDimension = false;
            if (target != null) {
                pSameDimension = EntityHelper.isSameDimension(this, target);
            }
            // Is 1 only when the target is in the same dimension and m_5833_ on it returns true. A
            // null target leaves pSameDimension false, so the cast is never reached for it.
            int pWithinDistance = pSameDimension && ((Player) target).m_5833_() ? 1 : 0;
            float healthRatio = getHealthRatio();

            // Every 20 ticks, stale attacker and hunted references are dropped before the escape
            // decision.
            if ((this.localTicks % 20) == 0) {
                if (this.lastAttacker != null && !EntityHelper.isValidEntity(this.lastAttacker)) {
                    this.lastAttacker = null;
                }
                if (this.lastHunted != null && !EntityHelper.isValidEntity(this.lastHunted)) {
                    this.lastHunted = null;
                }

                if (pIsPlayerTamed) {
                    updateCondition();
                }
                if (this.barkCooldown > 0) {
                    this.barkCooldown--;
                }
                updateTargetDistance();
                // A home target more than 12 blocks away (144 is 12 squared) clears targets and
                // skips the escape decision for this round.
                if (this.homeTarget != null && EntityHelper.distanceSqr(this, this.homeTarget) > 144.0D) {
                    clearTargets();
                } else if (PetSounds.enabled) {
                    // With PetSounds enabled, a tamed creature wants to escape only when
                    // pendingCheck is set and health is below 70%; otherwise it teleports nearby.
                    // An untamed creature always wants to escape.
                    if (pIsPlayerTamed) {
                        if (this.pendingCheck && healthRatio < 0.7F) {
                            this.wantsToEscape = true;
                        } else {
                            teleportRandomlyNear(null);
                        }
                    } else {
                        this.wantsToEscape = true;
                    }
                } else if (hasValidHandState() || canPounce || getMainHandItem() != null
                        || this.chargeState != 1) {
                    // Any current activity (hand state, canPounce, a held item, or chargeState not
                    // 1) cancels escaping.
                    this.wantsToEscape = false;
                } else if ((this.hunger >= 5 && this.mood >= 20)
                        || ((this.world.rand.nextInt(4) == 0 && this.mood < 10)
                                && this.world.rand.nextInt(8) == 0)) {

                    // This branch is reached when hunger is at least 5 and mood at least 20, or by
                    // a 1-in-32 roll (1 in 4, then 1 in 8) while mood is under 10.
                    ItemStack heldItem = m_21205_();
                    this.hasFollowTarget = heldItem.m_41720_() instanceof HoeItem;
                    // Only a damageable tool in the main hand sets wantsToEscape here.
                    if (EntityHelper.isDamageableTool(heldItem)) {
                        this.wantsToEscape = true;
                    } else {
                        this.wantsToEscape = false;
                    }
                } else {
                    this.wantsToEscape = false;
                }
                // Cleared after every 20-tick round, so pendingCheck affects at most one escape
                // decision.
                this.pendingCheck = false;
            }

            if ((this.localTicks % 200) == 0) {
                attackNearbyEnemies(2);
                if (this.breedCooldown > 0) {
                    this.breedCooldown--;
                }

                // Becomes true when the owner's tracking id is positive or affection is negative.
                this.canPounce = getTrackingId(this.owner) > 0 || this.affectionTicks < 0;
                if (pIsPlayerTamed) {
                    // A tamed creature that is not a bondedCopy turns angry when the target shares
                    // its dimension but pWithinDistance is 0. An untamed creature instead loses
                    // one point of anger every 200 ticks.
                    if (!this.bondedCopy && pSameDimension && pWithinDistance == 0) {
                        triggerAngry();
                    }
                } else {
                    decreaseAnger(1);
                }
            }

            if ((this.localTicks % 10) == 0 && this.idleTimer > 0) {
                // Every 10 ticks, holding an item, the companion being off the ground, or a
                // nonzero f_20916_ resets idleTimer to 0; otherwise it counts down by one.
                if (getMainHandItem() != null || !this.companion.isOnGround() || this.f_20916_ != 0) {
                    this.idleTimer = 0;
                } else {
                    this.idleTimer--;
                }
            }

            if (canSeeSurface() && this.companion != null) {
                boolean pMovingHorizontally = this.companion.isOnGround();
                PetSounds.playCompanionSound(this.companion);

                // Hide timing runs only when hideTimerBase is positive and the feet/head pair is
                // obstructed. When in water, the leg/upper pair must also be obstructed.
                if (this.hideTimerBase > 0) {
                    if (EntityHelper.isObstructing(this.blockAccess,
                            this.feetPos, this.headPos)
                            && (!this.inWater || EntityHelper.isObstructing(this.blockAccess,
                                    this.legPos, this.upperPos))) {
                        // A clear leg/upper pair, a companion that is standing still, and a
                        // navigation target above the creature end hiding at once.
                        if (!EntityHelper.isObstructing(this.blockAccess,
                                this.legPos, this.upperPos)
                                && !pMovingHorizontally
                                && this.companion.getNavigator().getPosition().y > this.posY) {
                            this.hideState = 0;
                            this.hideTimer = 0;
                        } else {
                            if (this.hideTimer <= 0) {
                                // A stationary companion below the creature starts a timer of 20
                                // plus a roll under hideRange. Otherwise, every 60 ticks, a
                                // 1-in-hideTimerBase roll starts a shorter one. With hideRange 30,
                                // the first gives 20 to 49 and the second 20 to 29.
                                if (!pMovingHorizontally && PetSounds.v3D.y + 1.0D < this.posY) {
                                    this.hideTimer = 20 + this.world.rand.nextInt(this.hideRange);
                                } else if ((this.localTicks % 60) == 0
                                        && this.world.rand.nextInt(this.hideTimerBase) == 0) {
                                    this.hideTimer = 20 + this.world.rand.nextInt(this.hideRange / 3);
                                }
                            }

                            if (this.hideTimer > 0) {
                                // While the timer runs, hideState is 1 when m_20146_ is above 100
                                // and 2 otherwise.
                                if (m_20146_() > 100) {
                                    this.hideState = 1;
                                } else {
                                    this.hideState = 2;
                                }
                            } else {
                                this.hideState = 0;
                            }
                        }
                    } else {
                        this.hideState = 0;
                        this.hideTimer = 0;
                    }
                }

                // The swim state is 2 when hiding in state 2. Otherwise, with the foot/body pair
                // obstructed, it is 1 or 2 out of water with the ground/head pair obstructed,
                // depending on whether the companion is on the ground, and -1 in any other case.
                // It is 0 when the foot/body pair is clear.
                byte pHideState = 0;
                if (this.hideState == 2) {
                    pHideState = 2;
                } else if (EntityHelper.isObstructing(this.blockAccess,
                        this.footPos, this.bodyPos)) {
                    if (!this.inWater
                            && EntityHelper.isObstructing(this.blockAccess,
                                    this.groundPos, this.headPosB)) {
                        pHideState = (byte) (pMovingHorizontally ? 1 : 2);
                    } else {
                        pHideState = -1;
                    }
                }

                // Written to swimmingData only when the value changes, and the client copies it
                // back every other tick.
                if (pHideState != this.isSwimming) {
                    this.isSwimming = pHideState;
                    this.f_19804_.m_135381_(swimmingData, pHideState);
                }

                // A negative swim state in water, with the companion not on the ground, lifts the
                // creature by 0.01 each tick.
                if (this.inWater && this.isSwimming < 0 && !pMovingHorizontally) {
                    this.posY += 0.01D;
                }

                if (canFly()) {
                    byte oldFlying = this.isFly;
                    // Flying needs a clear path/surface pair, no sitting and no riding. It also
                    // needs either a companion that is not on the ground or a clear feet/head
                    // pair.
                    if (!EntityHelper.isObstructing(this.blockAccess,
                            this.pathPos, this.surfacePos)
                            && (!pMovingHorizontally || !EntityHelper.isObstructing(this.blockAccess,
                                    this.feetPos, this.headPos))
                            && !isSitting() && !isRiding()) {
                        if (!this.inWater) {
                            // Out of water, blockedFly leaves isFly unchanged rather than clearing
                            // it. In water, flying is chosen only when the companion is stationary
                            // and its navigation target is above the creature.
                            if (!this.blockedFly) {
                                this.isFly = 1;
                            }
                        } else if (!pMovingHorizontally) {
                            if (this.companion.getNavigator().getPosition().y > this.posY) {
                                this.isFly = 1;
                            }
                        } else {
                            this.isFly = 0;
                        }
                    } else {
                        this.isFly = 0;
                    }

                    // While flying, the synced value is 2 when the companion is not on the ground
                    // but horizontal clamped motion is nonzero, and 1 otherwise.
                    if (this.isFly > 0) {
                        oldFlying = (byte) (!pMovingHorizontally
                                && (this.clampedDx * this.clampedDx) + (this.clampedDz * this.clampedDz) != 0.0D
                                        ? 2
                                        : 1);
                    }

                    if (oldFlying != this.isFlying) {
                        this.isFlying = oldFlying;
                        this.f_19804_.m_135381_(flyingData, oldFlying);
                    }
                }
            }

            updateMovementFlags();

            // Every 5 ticks, the sheltered flag tracks whether a main-hand item exists. The
            // creature heals 0.075, or five times that (0.375) when m_5803_ is true.
            if ((this.localTicks % 5) == 0) {
                if (getMainHandItem() != null) {
                    setSheltered(true);
                } else {
                    setSheltered(false);
                }
                float pHealth = 0.075F;
                if (m_5803_()) {
                    pHealth *= 5.0F;
                }
                m_5634_(pHealth);
                // A positive ageStage raises affinity by one; otherwise the variant is forced back
                // to 0.
                if (this.ageStage > 0) {
                    increaseAffinity(1);
                } else {
                    setVariant(0);
                }
            }

            // Every 1200 ticks with Settings enabled, low health or mood scores apply a penalty.
            // Hunger is reduced with id 1 when tamed and in the same dimension, and with id 2 when
            // untamed. Mood drops by 0 or 1 from nextInt(2).
            if (((this.localTicks % 1200) == 0) && Settings.isEnabled()) {
                if (this.healthScore < 100.0D || this.moodScore < 30.0D) {
                    applyStatusPenalty();
                }
                if (pIsPlayerTamed) {
                    if (pSameDimension) {
                        int podId = 1;
                        if (this.hunger > 0) {
                            reduceHunger(podId);
                        }
                        if (this.mood > 0) {
                            decreasePower(this.world.rand.nextInt(2));
                        }
                    }
                    if (this.affectionTicks < 0) {
                        recoverAffection(1);
                    }
                } else {
                    int podId = 2;
                    if (this.hunger > 0) {
                        reduceHunger(podId);
                    }
                    if (this.mood > 0) {
                        decreasePower(this.world.rand.nextInt(2));
                    }
                }
            }

            if (pIsPlayerTamed) {
                if ((this.localTicks % 200) == 0) {
                    ItemStack stack = getEquipment().getStack();
                    // Space is reported as missing only for a non-empty stack already at its
                    // maximum count.
                    if (!stack.m_41619_() && stack.m_41613_() >= stack.m_41741_()) {
                        this.hasInventorySpace = false;
                    } else {
                        this.hasInventorySpace = true;
                    }

                    // Every 200 ticks, a coin flip while m_5803_ is false runs the upkeep below.
                    if (this.world.rand.nextInt(2) == 0 && !m_5803_()) {
                        if (this.canPounce) {
                            // With canPounce set, the equipment contents are dropped at the
                            // creature's position, the carried item is emptied, positive affinity
                            // drops by one, and the container is closed.
                            EntityHelper.spawnContainerItems(this.level,
                                    this.posX, this.posY, this.posZ, getEquipment());
                            setCarriedItem(ItemStack.f_41583_);
                            if (this.affectionTicks > 0) {
                                decreaseAffinity(1);
                            }

                            setOpen(false);
                        }

                        if (this.hunger <= 0) {
                            // The activity is 10 minus a roll under pId, so 2 to 10 at full range.
                            // Fatigue 1 gives 9 times 0.6, which is 5.4, truncated to 5, so 6 to
                            // 10. Fatigue 2 gives 1.8, truncated to 1, so always 10. Fatigue 3
                            // gives -1.8, truncated to -1, then raised to 1.
                            int pId = 9;
                            if (this.fatigueLevel > 0) {
                                pId = (int) (pId * (1.0F - (this.fatigueLevel * 10.0F) / 25.0F));
                                if (pId < 0) {
                                    pId = 1;
                                }
                            }
                            setActivity(10 - this.world.rand.nextInt(pId));
                        }
                        // A fed creature with energy loses mood. A hungry one below 100 energy
                        // loses affinity if it has any, and otherwise gains mood.
                        if (this.hunger > 0 && this.energy > 0) {
                            adjustMood(-1);
                        } else if (this.hunger <= 0 && this.energy < 100) {
                            if (this.affectionTicks > 0) {
                                decreaseAffinity(1);
                            } else {
                                adjustMood(1);
                            }
                        }
                    }
                }

                if (this.behaviorMode != 0 && !this.canPounce) {
                    tryPickUpItem(null);
                }

                // This block is timed by f_19797_, not localTicks, so it need not line up with the
                // localTicks rounds.
                if ((this.f_19797_ % 20) == 0) {
                    refreshCarriedItem();
                    // Is 1 only when f_20916_ is zero and nothing is held in the main hand.
                    int pId = (this.f_20916_ == 0 && getMainHandItem() == null) ? 1 : 0;

                    // The mode stays 0 unless every condition holds, including affection of at
                    // least twice happinessBonus. Affection of 50 or less gives 1. Above 50: level
                    // 4 is kept within 5 blocks and becomes 0 farther away; within 1 block, level
                    // 1 rolls 2 or 3 and other levels are kept; beyond 1 block, levels other than
                    // 4 become 1.
                    byte pMode = 0;
                    if (!this.canPounce && !hasValidHandState() && pId != 0 && pSameDimension
                            && pWithinDistance == 0 && !this.angryFlag && this.affectionTicks >= this.happinessBonus * 2
                            && (this.hunger < 7 || this.mood < 10)) {
                        if (this.affectionTicks > 50) {
                            if (this.angerLevel == 4) {
                                if (EntityHelper.distanceSqr(this, target) < 25.0D) {
                                    pMode = this.angerLevel;
                                }
                            } else if (EntityHelper.distanceSqr(this, target) <= 1.0D) {
                                if (this.angerLevel == 1) {
                                    pMode = (byte) (this.world.rand.nextInt(2) + 2);
                                } else {
                                    pMode = this.angerLevel;
                                }
                            } else {
                                pMode = 1;
                            }
                        } else {
                            pMode = 1;
                        }
                    }

                    // On a change there is a 1-in-3 chance to call m_36246_ on a Player owner,
                    // with PET_FEED_LOW for mode 1 and PET_FEED_HIGH for 2 or more. Mode 0 sends
                    // nothing.
                    if (pMode != this.angerLevel) {
                        if (this.world.rand.nextInt(3) == 0 && this.owner instanceof Player) {
                            if (pMode == 1) {
                                ((Player) this.owner).m_36246_(DeathStats.PET_FEED_LOW);
                            } else if (pMode >= 2) {
                                ((Player) this.owner).m_36246_(DeathStats.PET_FEED_HIGH);
                            }
                        }

                        setAngerMode(pMode);
                    }

                    // Eating is allowed only while angerLevel is 0.
                    if (this.angerLevel != 0) {
                        this.canEat = false;
                    } else {
                        this.canEat = true;
                    }

                    if (this.sitCooldown > 0) {
                        this.sitCooldown--;
                    }

                    // The post-increment compares the old value while the modulo sees the new one.
                    // For example, an old value of 29 passes the greater-than-20 test and becomes
                    // 30, and 30 % 30 is 0, so sitCooldown is set to 15 at 30, 60, 90 and 120.
                    if (EntityHelper.isValidEntity(getMainHandItem())) {
                        this.hungerCooldown = 0;
                        if (this.climbing) {
                            if (this.alertTimer <= 0) {
                                this.alertTimer = 1;
                            }
                        } else if (this.alertTimer++ > 20 && (this.alertTimer % 30) == 0) {
                            this.sitCooldown = 15;
                        }
                    } else {
                        if (this.hungerCooldown > 0) {
                            this.hungerCooldown--;
                        }
                        // Without a valid item, alertTimer is cleared only while alertCounter is
                        // 0.
                        if (this.alertCounter == 0) {
                            this.alertTimer = 0;
                        }
                    }

                    if (this.actionCooldown > 0) {
                        this.actionCooldown--;
                        // The attempt count resets on the tick the cooldown reaches zero.
                        if (this.actionCooldown <= 0) {
                            this.attemptCount = 0;
                        }
                    }
                }

                if ((this.f_19797_ % 40) == 0) {
                    // The first matching condition wins, so sleeping beats everything else and the
                    // happy emote 1 has the lowest priority. With none matching, the emote is 0.
                    // For example, an awake creature at 0.4 health with no owner position and no
                    // slot use gets 3.
                    byte pEmoteType = 0;
                    // Is 1 only when affection is above 50 and hasValidHandState is false.
                    byte pItemType = (byte) (this.affectionTicks > 50 && !hasValidHandState() ? 1 : 0);
                    if (m_5803_()) {
                        pEmoteType = 4;
                    } else if (this.companion != null
                            && !this.companion.ownerPos.isEmpty()) {
                        pEmoteType = 8;
                    } else if (HandSlot.useTicks > 0 || OffHandSlot.useTicks > 0) {
                        pEmoteType = 9;
                    } else if (isHidden() || healthRatio <= 0.2F) {
                        pEmoteType = 2;
                    } else if (this.f_20916_ != 0 || this.alertTimer != 0 || healthRatio <= 0.5F) {
                        pEmoteType = 3;
                    } else if (this.hungerCooldown > 0 && healthRatio >= 0.75F) {
                        pEmoteType = 5;
                    } else if (this.feedCooldownB == 99) {
                        pEmoteType = 7;
                    } else if (this.feedCooldownB % 2 == 1) {
                        pEmoteType = 3;
                    } else if (pItemType != 0 && this.hunger <= 7) {
                        if (pSameDimension && pWithinDistance == 0) {
                            pEmoteType = 2;
                        } else {
                            pEmoteType = 3;
                        }
                    } else if ((int) (pItemType & (this.mood < 5 ? 1 : 0)) != 0) {
                        // This branch is reached when pItemType is 1 and mood is below 5, since
                        // the bitwise and of the two 0/1 values is nonzero only then.
                        if (!pSameDimension || pWithinDistance != 0) {
                            pEmoteType = 3;
                        } else {
                            pEmoteType = 6;
                        }
                    } else if (this.mood <= 0 && this.hunger <= 0) {
                        pEmoteType = 3;
                    } else if (this.mood >= 20 && this.hunger >= 10 && healthRatio >= 0.75F) {
                        pEmoteType = 1;
                    }

                    // Sent only on change; the client samples emoteData every 45 ticks.
                    if (this.emoteType != pEmoteType) {
                        this.emoteType = pEmoteType;
                        this.f_19804_.m_135381_(emoteData, pEmoteType);
                    }
                }

                // XP orbs are collected only when the hands are free, canPounce is false and at
                // least one FOOD_SCENT item is counted.
                if (!hasValidHandState()
                        && !this.canPounce
                        && countItems(EffectRegistry.FOOD_SCENT) > 0) {
                    collectXpOrbs();
                }
            } else if ((this.localTicks % 400) == 0 && this.affectionTicks < 0) {
                // An untamed creature with negative affection regains one point every 400 ticks.
                recoverAffection(1);
            }

            // Every 15 ticks, health at or below 60% sets the activity to 0, whether tamed or not.
            if ((this.localTicks % 15) == 0 && healthRatio <= 0.6F) {
                setActivity(0);
            }
        }
    }

}
