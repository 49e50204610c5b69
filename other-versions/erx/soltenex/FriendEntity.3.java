/*
 * Holds the state of a tamable companion: flags and counters kept in synced entity data, owner
 * lookup, pose-dependent sizing, area attacks and idle sleep ticking. The tamed, sitting and owner
 * UUID values go through the f_19804_ entries declared at the end of the class. syncFromEntityData
 * copies the other synced entries into plain fields, so those fields only change when it runs.
 * Owner checks resolve the owner by UUID on the client and by the owner field on the server, and
 * hand a matching player that is a different instance to FriendRegistry.
 */
package erx.soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class FriendEntity extends LevelHolder {

    public final boolean isTamed() {
        // A non-null tamedItem takes priority, so the attackingData entry is read only when
        // tamedItem is absent.
        if (tamedItem != null) {
            return tamedItem.m_135403_().booleanValue();
        }
        return f_19804_.m_135370_(attackingData).booleanValue();
    }

    public final void setTamed(boolean value) {
        f_19804_.m_135381_(attackingData, Boolean.valueOf(value));
    }

    @Override
    public final boolean isSitting() {
        return sittingFlag;
    }

    public final void setSitting(boolean value) {
        // The local flag is set before the behavior runs, so apply() sees the new value; the
        // behavior runs only on the server and only when sitting starts, not when it ends.
        sittingFlag = value;
        if (!EntityHelper.isClientSide(this) &&
                value) {
            getBehavior().apply();
        }
        f_19804_.m_135381_(climbingData, Boolean.valueOf(value));
    }

    private byte hunger = 0;
    private byte mood = 0;
    private byte affectionTicks = 0;
    private int cachedLevel = 0;
    private boolean active = true;
    private LivingEntity owner = null;
    private boolean angryFlag = false;
    /**
     * Read together with angryFlag by updatePoseSize: any value above zero selects the small 0.5
     * by 0.45 size.
     */
    private byte onBed = 0;
    /**
     * chargeState and behaviorMode start at 2 and 1 and are overwritten from bondLevelData and
     * fatigueData on every syncFromEntityData.
     */
    private byte chargeState = 2;
    private byte behaviorMode = 1;
    // Integer.MIN_VALUE until the entity has been added to the registry
    public int trackTimer = Integer.MIN_VALUE;
    private boolean canPounce = false;
    private int feedCooldown = 0;
    private boolean aggressive = false;

    @Override
    protected void markRefresh() {
        refreshPending = true;
    }

    // Hits the cached area targets; a positive chance value makes the attack happen only 1 in (chance + 1) times
    private void performAreaAttack(int chance) {
        // A chance of zero or less always attacks; for example, chance 3 attacks only when
        // nextInt(4) returns 0.
        if (chance <= 0 || level.rand.nextInt(1 + chance) == 0) {
            List targets = (List) TargetCache.get(AttackKeys.AREA, this);
            if (targets != null && !targets.isEmpty()) {
                ArrayList remaining = new ArrayList<>();
                // Walks the list from its last element. Entities that are not living are always
                // hit, while living ones must pass isTargetFor against the owner field.
                for (int i = targets.size() - 1; i >= 0; i--) {
                    Entity entity = (Entity) targets.get(i);
                    if (!(entity instanceof LivingEntity)
                            || isTargetFor((LivingEntity) entity, owner)) {
                        attackTarget(entity, 3, false);
                    }
                }
                // The swing and the sound happen once per call, and only when the cache held at
                // least one entity, whether or not any of them was hit.
                m_6674_(InteractionHand.MAIN_HAND);
                world.m_6263_(null, posX, posY, posZ, SoundEvents.f_12314_, m_5720_(), 1.0F, 1.0F);
                TargetCache.put(AttackKeys.AREA, this, remaining);
            }
        }
    }

    public UUID getOwnerUuid() {
        // An empty Optional, which is what a null UUID becomes in setOwnerUuid, comes back as
        // null.
        return (UUID) ((Optional) f_19804_.m_135370_(ownerUuidData)).orElse(null);
    }

    // Only the first call after the flag is set writes the owner
    public void setOwnerUuid(UUID uuid) {
        if (ownerUuidEditable) {
            f_19804_.m_135381_(ownerUuidData, Optional.ofNullable(uuid));
        }
        ownerUuidEditable = false;
    }

    public LivingEntity getOwner() {
        if (EntityHelper.isClientSide(this)) {
            UUID uuid = getOwnerUuid();
            // A null UUID returns null without a world lookup.
            return uuid == null ? null : world.m_46003_(uuid);
        }
        return owner;
    }

    public boolean isOwner(LivingEntity entity) {
        LivingEntity currentOwner = getOwner();
        // Matches on the same instance or on equal m_20148_ values. With no current owner, only
        // the same-instance check can match.
        boolean same = currentOwner == entity;
        boolean sameUuid;
        if (currentOwner != null) {
            sameUuid = currentOwner.m_20148_().equals(entity.m_20148_());
        } else {
            sameUuid = false;
        }
        // same player by UUID but another entity instance
        if (!EntityHelper.isClientSide(this) && !same && sameUuid
                && entity instanceof Player) {
            FriendRegistry.rebindOwner(this, (Player) entity);
        }
        return same || sameUuid;
    }

    private final void updateCondition() {
        if (owner != null && !canPounce) {
            // Set when the owner's m_36324_().m_38702_() is below 12, when the owner's m_21223_ to
            // m_21233_ ratio is below 0.7 (13 of 20 gives 0.65 and sets it), or when stress is
            // positive. It is cleared whenever there is no owner or canPounce is set.
            aggressive = ((Player) owner)
                    .m_36324_().m_38702_() < 12 ||
                    owner.m_21223_() / owner.m_21233_() < 0.7f ||
                    stress > 0;
        } else {
            aggressive = false;
        }
    }

    public final boolean isLowCondition() {
        return aggressive;
    }

    public void spawnParticles(int milestone) {
        SimpleParticleType type = null;
        // Only milestones 0, 1 and 2 map to a particle type; any other value spawns nothing.
        switch (milestone) {
            case 0:
                type = ParticleTypes.f_123750_;
                break;
            case 1:
                type = ParticleTypes.f_123762_;
                break;
            case 2:
                type = ParticleTypes.f_123792_;
                break;
        }
        if (type != null) {
            // Seven particles are placed at random within the entity's box: from minus to plus
            // halfWidth on X and Z, and from 0 to height on Y. Each gets a small Gaussian velocity
            // scaled by 0.02.
            for (int i = 0; i < 7; i++) {
                double offsetX = level.rand.nextGaussian() * 0.02D;
                double offsetY = level.rand.nextGaussian() * 0.02D;
                double offsetZ = level.rand.nextGaussian() * 0.02D;
                EntityHelper.addParticle(type,
                        posX + level.rand.nextFloat() * halfWidth * 2.0F - halfWidth,
                        posY + level.rand.nextFloat() * height,
                        posZ + level.rand.nextFloat() * halfWidth * 2.0F - halfWidth,
                        offsetX, offsetY, offsetZ);
            }
        }
    }

    @Override
    public void tickSleepState() {
        tickSleepState(isTamed());
    }

    @Override
    public void checkInteractionRange(int level, double squareDist) {
        boolean tamed = isTamed();
        // Squared distances are compared, so the limits are 4 blocks for a tamed entity and 8 for
        // an untamed one. Nearer than that, the idle counter is left unchanged.
        if (squareDist >= (tamed ? 16 : 64)) {
            int range = (tamed) ? 4 : 8;
            if (PetSounds.soundEnabled && level < range) {
                int maxTicks = (tamed) ? 3 : 10;
                // idleTicks is compared before it is incremented. For a tamed entity the fourth
                // consecutive qualifying call is the first to tick the sleep state, and every
                // later call ticks it too.
                if (idleTicks++ >= maxTicks) {
                    tickSleepState(tamed);
                }
            } else {
                PetSounds.soundPending = false;
                idleTicks = 0;
            }
        }
        // Checked on every call, independent of the distance branch above.
        if (shouldAttack()) {
            resetAttackTimer();
        }
    }

    public void feedByPlayer(Player player) {
        if (EntityHelper.isClientSide(this)) {
            return;
        }
        // Nothing happens unless the affinity effect level is positive; a feed then runs the
        // behavior, resets the feed state and starts a 100-tick cooldown.
        if (getEnchantmentLevel(EffectRegistry.affinityEffect) > 0) {
            getBehavior().apply();
            resetFeedState();
            feedCooldown = 100;
        }
    }

    @Override
    protected void updateSize() {
        // Falls back to the standing size whenever either dimension is zero or negative.
        if (halfWidth <= 0 || height <= 0.0f) {
            setSize(0.4375f, 1.4f);
        }
    }

    @Override
    protected void updatePoseSize() {
        // Sitting or riding takes precedence over the angry-on-bed pose.
        if (isSitting() || isRiding()) {
            setSize(0.4375f, 0.9625f);
            return;
        }
        if (angryFlag && onBed > 0) {
            setSize(0.5f, 0.45f);
        } else {
            setSize(0.4375f, 1.4f);
        }
    }

    @Override
    public void syncFromEntityData() {
        // The synced entries map to fields whose names differ: hungerData2 fills mood, dormantData
        // fills bondedCopy, bondLevelData fills chargeState and fatigueData fills behaviorMode.
        variantIndex = f_19804_.m_135370_(variantData).byteValue();
        hunger = f_19804_.m_135370_(hungerData).byteValue();
        mood = f_19804_.m_135370_(hungerData2).byteValue();
        affectionTicks = f_19804_.m_135370_(affinityData).byteValue();
        levelValue = f_19804_.m_135370_(levelData).intValue();
        active = f_19804_.m_135370_(activeData).booleanValue();
        bondedCopy = f_19804_.m_135370_(dormantData).booleanValue();
        chargeState = f_19804_.m_135370_(bondLevelData).byteValue();
        behaviorMode = f_19804_.m_135370_(fatigueData).byteValue();
        stress = f_19804_.m_135370_(stressData).byteValue();
        // cachedLevel is taken from getShield only after all the synced fields above have been
        // copied.
        cachedLevel = getShield();
    }

    public void requestSync() {
        FriendNetwork.requestSync(m_19879_());
    }

    @Override
    public void keepTracked() {
        // The MIN_VALUE sentinel makes only the first call register the entity. Every call, the
        // first included, then resets the timer to 2.
        if (trackTimer == Integer.MIN_VALUE) {
            FriendRegistry.add(this);
        }
        trackTimer = 2;
    }

    /**
     * Each accessor is created once for FriendEntity.class through SynchedEntityData. Byte entries
     * are narrowed with byteValue and Integer entries with intValue when syncFromEntityData reads
     * them.
     */
    private static final EntityDataAccessor<Boolean> attackingData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Optional<UUID>> ownerUuidData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135041_);

    private static final EntityDataAccessor<Boolean> climbingData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> levelData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Byte> hungerData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Byte> hungerData2 = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Byte> affinityData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Boolean> activeData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> dormantData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Byte> bondLevelData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Byte> fatigueData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

    private static final EntityDataAccessor<Byte> stressData = SynchedEntityData
            .m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
}
