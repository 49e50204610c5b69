/*
 * Defines a mob base whose state lives partly in synchronized entity data entries and partly in
 * plain fields. getPounceDistance turns the distance to the owner or anchor into a remaining
 * squared-distance budget. getPounceTimer refreshes the special state whenever the timer is at or
 * below zero, and getScaledSize and getItemDurabilityBonus build on that timer. isSpawned reads
 * flagData once and caches the answer. The three position overrides work together: two of them
 * record the previous coordinates so that the third can restore them when it refuses a move.
 */
package erx.soltenex;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class KemonoMob extends LevelHolder {
    /**
     * Each accessor is registered against KemonoMob when the class loads and must get its default
     * in m_8097_ before it can be read.
     */
    private static final EntityDataAccessor<Boolean> attackingData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> ownerUuidData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> climbingData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> angryData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> hidingData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> levelData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> hungerData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> hungerData2 = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> ageData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> flagData = SynchedEntityData.m_135353_(KemonoMob.class,
            EntityDataSerializers.f_135035_);

    /**
     * Multiplies the pounce timer in getScaledSize, so the default turns a timer of 2 into a
     * scaled size of 2.5.
     */
    protected float moveSpeedMultiplier = 1.25F;

    private float pounceTimer = 0.0F;

    private int pounceBonus = 0;

    /** Squared distance at which the owner is still tracked. */
    public double maxTrackDistanceSqr = 11.0 * 11.0;

    private byte mood = 0;

    private byte ageStage = 0;

    private byte affectionTicks = 0;
    protected byte happinessBonus = 0;
    private LivingEntity owner = null;
    private LivingEntity guardTarget = null;
    private boolean hiding = false;
    private boolean angryFlag = false;

    protected byte angerLevel = 0;
    /** 0 = not checked yet, 1 = flag set, -1 = flag not set. */
    private byte spawnCheckState = 0;
    private boolean canPounce = false;
    private boolean isHunting = false;

    private int feedCooldown = 0;

    private byte breedCooldown = 0;

    protected int idleTicks = 0;
    protected double oPosX = 0.0;
    protected double oPosY = 0.0;
    protected double oPosZ = 0.0;

    /**
     * The result is a budget, not a distance, and goes negative once the mob is out of range. A
     * tamed, unbonded mob whose player owner is 5 blocks away gets 121 - 25 = 96. A bonded copy 10
     * blocks from its anchor gets 576 - 100 = 476. A bonded copy whose anchor is at y -100 or
     * lower, an owner for which m_5833_ is true, and an untamed mob all fall through to 3600.
     */
    public double getPounceDistance() {
        if (isTamed()) {
            if (bondedCopy) {
                if (anchorPos.m_123342_() > -100) {
                    return 576.0 - EntityHelper.distanceSqr(this, anchorPos);
                }
            } else if (owner instanceof Player && !((Player) owner).m_5833_()) {
                double distTracked = EntityHelper.distanceSqr(this, owner);
                return maxTrackDistanceSqr - distTracked;
            }
        }
        return 3600.0;
    }

    /**
     * Returns the pounce bonus while affectionTicks is above happinessBonus, else 0.
     */
    public int getPounceBonus() {
        // Both operands are signed bytes, so values above 127 wrap to negatives before they are
        // compared.
        if (affectionTicks > happinessBonus) {
            return pounceBonus;
        }
        return 0;
    }

    /**
     * Returns the current pounce timer, refreshing the state first if the timer is at zero.
     */
    public float getPounceTimer() {
        // If the refresh leaves the timer at zero or below, the same value is returned and every
        // later call refreshes again.
        if (pounceTimer <= 0.0F) {
            updateSpecialState();
            setEffect(null);
        }
        return pounceTimer;
    }

    /**
     * Goes through getPounceTimer, so reading the size can trigger the state refresh and
     * setEffect(null).
     */
    public float getScaledSize() {
        return moveSpeedMultiplier * getPounceTimer();
    }

    /**
     * Scales the stack's max stack size by the scaled size; 1 for a null stack.
     */
    public int getItemDurabilityBonus(ItemStack stack) {
        int bonus = 1;
        if (stack != null) {
            // The timer check is repeated here before getScaledSize runs, so setEffect(null) can
            // run twice in one call.
            if (this.pounceTimer <= 0.0f) {
                setEffect(null);
            }
            // The cast truncates toward zero: a scaled size of 2.5 and a max stack size of 16 give
            // 40, while 0.3 and 1 give 0.
            bonus = (int) (getScaledSize() * ((float) stack.m_41741_()));
            if (bonus > Integer.MAX_VALUE) {
                bonus = Integer.MAX_VALUE;
            }
        }
        return bonus;
    }

    /**
     * From effect level 3 on, each level beyond 2 adds one bonus level, up to 3.
     */
    public int getEffectLevelBonus() {
        // Worked values: no bonding effect or level 2 gives 0, level 3 gives 1, level 5 gives 3,
        // and level 9 is capped at 3.
        int bonus = 0;
        int effectLevel = 0;
        EffectRegistry.EffectInstance effect = getEffect(EffectRegistry.BONDING_EFFECT);
        if (effect != null) {
            effectLevel = effect.level;
        }
        int maxBonus = 3;
        if (effectLevel >= maxBonus) {
            bonus += effectLevel - 2;
            if (bonus > maxBonus) {
                bonus = maxBonus;
            }
        }
        return bonus;
    }

    public byte getModeByte() {
        return this.happinessBonus;
    }

    public LivingEntity getOwner() {
        return this.owner;
    }

    public LivingEntity getTarget() {
        return this.guardTarget;
    }

    /**
     * Only the first call reads flagData; the cached state answers every later call, even if the
     * synchronized flag changes afterwards.
     */
    public boolean isSpawned() {
        if (spawnCheckState == 0) {
            // The state moves to 1 before the check, so a set flag leaves it at 1 and an unset
            // flag overwrites it with -1.
            spawnCheckState = (byte)(spawnCheckState + 1);
            if (!this.f_19804_.m_135370_(flagData)) {
                spawnCheckState = -1;
            } else {
                spawnedFlag = true;
            }
        }
        return spawnCheckState > 0;
    }

    public boolean isCanPounce() {
        return canPounce;
    }

    public boolean isHunting() {
        return isHunting;
    }

    public void setHunting(boolean hunting) {
        isHunting = hunting;
    }

    public boolean hasFeedCooldown() {
        return feedCooldown > 0;
    }

    public boolean isHurtOften() {
        return breedCooldown > 5;
    }

    public int getIdleTicks() {
        return idleTicks;
    }

    /**
     * Returning false here means updateIdleState always evaluates; a subclass that returns true
     * skips that logic and leaves idleTicks as it is.
     */
    protected boolean canIdle() {
        return false;
    }

    protected void startIdle() {
        idleTicks = 1;
    }

    protected void stopIdle() {
        idleTicks = 0;
    }

    /**
     * Idle stops only when the mob is calm: not angry, not hiding, anger at most 1, and either age
     * stage 0 or a variant of at least 2 that is odd. For a calm mob at tick 250, 250 % 100 = 50,
     * so idle stops; at tick 301 the remainder is 1, so idleTicks is set to 1. This idles a calm
     * mob for two ticks out of every hundred.
     */
    public void updateIdleState() {
        if (!canIdle()) {
            if (!angryFlag && !hiding
                    && (ageStage == 0 || (getVariant() >= 2 && getVariant() % 2 > 0))
                    && this.f_19797_ % 100 > 1
                    && angerLevel <= 1) {
                stopIdle();
            } else {
                startIdle();
            }
        }
    }

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected KemonoMob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // Size and flags are assigned before the superclass call runs, so they are already in
        // place during it.
        setSize(0.4375F, 1.4F);
        canOpenDoors = true;
        canFloat = true;
        avoidsWater = true;
        canBreakDoors = true;
        canPickUpLoot = true;
        super.registerGoals();
    }

    @Override
    protected BodyRotationControl createBodyRotationControl() {
        return new KemonoBodyRotationControl(this);
    }

    @Override
    public void addAdditionalSaveData() {
        super.addAdditionalSaveData();
        // Stores spawnedFlag in flagData, which is the entry isSpawned reads on its first call.
        this.f_19804_.m_135381_(flagData, spawnedFlag);
    }

    @Override
    public double m_6049_() {
        return 0.2;
    }

    @Override
    public int m_8100_() {
        // Returns 20 once mood reaches 20, otherwise 120.
        return mood >= 20 ? 20 : 120;
    }

    @Override
    public boolean m_6084_() {
        // A removed entity still counts while EntityHelper does not report it invalid; in every
        // case health must be above zero.
        return (!removedFlag || !EntityHelper.isInvalid(this)) && this.getHealth() > 0.0F;
    }

    @Override
    protected float getStandingEyeHeight(float f, float f1) {
        // With f = 1.4 this yields 0.7 - 2.5 = -1.8.
        return f / 2.0F - 2.5F;
    }

    @Override
    public int m_6056_() {
        // Any nonzero fireOverride gives 255; otherwise the value is 12.
        if (fireOverride != 0) {
            return 255;
        } else {
            return 12;
        }
    }

    /**
     * On the server, when StackCleanHelper reports false, the arguments are ignored and posX/Y/Z
     * revert to the values saved by m_6021_ or m_7678_. On the client the call always goes through
     * to super.
     */
    @Override
    public void m_6034_(double x, double y, double z) {
        // Outside the allowed cases the move is refused and the previous position restored.
        if (!EntityHelper.isClientSide(this) && !StackCleanHelper.isStackClean()) {
            this.posX = oPosX;
            this.posY = oPosY;
            this.posZ = oPosZ;
        } else {
            super.m_6034_(x, y, z);
        }
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        // Saves the current position before moving so that m_6034_ has something to restore; a
        // refused move before either saving method has run resets the mob to 0, 0, 0.
        oPosX = posX;
        oPosY = posY;
        oPosZ = posZ;
        super.m_6021_(x, y, z);
    }

    @Override
    public void m_7678_(double x, double y, double z, float f, float f1) {
        oPosX = posX;
        oPosY = posY;
        oPosZ = posZ;
        super.m_7678_(x, y, z, f, f1);
    }

    @Override
    protected void m_8097_() {
        // Super runs first so that the inherited entries are defined before these defaults are
        // added.
        super.m_8097_();
        this.f_19804_.m_135372_(attackingData, false);
        this.f_19804_.m_135372_(ownerUuidData, Optional.empty());
        this.f_19804_.m_135372_(climbingData, false);
        this.f_19804_.m_135372_(hungerData, (byte) 0);
        this.f_19804_.m_135372_(hungerData2, (byte) 0);
        this.f_19804_.m_135372_(ageData, (byte) 0);
        this.f_19804_.m_135372_(mutationData, (byte) 0);
        this.f_19804_.m_135372_(affinityData, (byte) 0);
        this.f_19804_.m_135372_(energyData, (byte) 0);
        this.f_19804_.m_135372_(angryData, false);
        this.f_19804_.m_135372_(hidingData, false);
        this.f_19804_.m_135372_(levelData, 0);
        this.f_19804_.m_135372_(emoteData, (byte) 0);
        this.f_19804_.m_135372_(visibleData, true);
        this.f_19804_.m_135372_(dormantData, false);
        // Most entries start at zero, false or empty, but bondLevelData starts at 2, fatigueData
        // at 1 and visibleData at true.
        this.f_19804_.m_135372_(bondLevelData, (byte) 2);
        this.f_19804_.m_135372_(fatigueData, (byte) 1);
        this.f_19804_.m_135372_(stressData, (byte) 0);
        this.f_19804_.m_135372_(equippedItemData, ItemStack.f_41583_);
        this.f_19804_.m_135372_(bedStateData, (byte) 0);
        this.f_19804_.m_135372_(colorData, (byte) 0);
        this.f_19804_.m_135372_(flagData, false);
        this.f_19804_.m_135372_(foodLevelData, (byte) 0);
        this.f_19804_.m_135372_(healthData, 0);
        this.f_19804_.m_135372_(armorData, 0);
        this.f_19804_.m_135372_(weaponData, 0);
        this.f_19804_.m_135372_(tickCountData, 0);
        // Unlike the fixed defaults above, this value comes from rollMaxCharge for each instance.
        this.f_19804_.m_135372_(maxChargeData, rollMaxCharge());
    }

}
