/*
 * Defines a companion mob on top of LevelHolder. It holds a set of synchronized data accessors
 * registered once per class, plus plain per-instance state for hunger, mood, pounce, alerts,
 * cooldowns and reward thresholds. The server AI step runs only when three state checks all pass.
 * Special-state updates cache a shield value and clear the current effect, and tooltip text is
 * built from effect levels. The accessors must exist before any instance is built, because the
 * attackingItem field initializer reads attackingData.
 */
package erx.soltenex;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * The static accessors below are shared by every instance, while each entity keeps its own current
 * values in its synchronized data, so the only per-instance cost is the stored value.
 */
public class FriendEntity extends LevelHolder {
    /**
     * These accessors have no initializers here and are assigned in the static block at the end of
     * the class, all keyed to FriendEntity.class; the serializer passed for each must match its
     * generic type, so every Boolean accessor uses the same serializer as attackingData.
     */
    private static final EntityDataAccessor<Boolean> attackingData;
    private static final EntityDataAccessor<Optional<UUID>> ownerUuidData;
    private static final EntityDataAccessor<Boolean> climbingData;
    private static final EntityDataAccessor<Boolean> angryData;
    private static final EntityDataAccessor<Boolean> hidingData;
    private static final EntityDataAccessor<Integer> levelData;
    private static final EntityDataAccessor<Byte> hungerData;
    private static final EntityDataAccessor<Byte> hungerData2;
    private static final EntityDataAccessor<Byte> ageData;
    private static final EntityDataAccessor<Byte> mutationData;
    private static final EntityDataAccessor<Byte> affinityData;
    private static final EntityDataAccessor<Byte> energyData;
    private static final EntityDataAccessor<Byte> emoteData;
    private static final EntityDataAccessor<Boolean> pendingData;
    private static final EntityDataAccessor<Boolean> dormantData;
    private static final EntityDataAccessor<Byte> bondLevelData;
    private static final EntityDataAccessor<Byte> fatigueData;
    private static final EntityDataAccessor<Byte> stressData;
    private static final EntityDataAccessor<ItemStack> equippedItemData;
    private static final EntityDataAccessor<Byte> bedStateData;
    private static final EntityDataAccessor<Byte> colorData;
    private static final EntityDataAccessor<Boolean> flagData;
    private static final EntityDataAccessor<Byte> foodLevelData;
    private static final EntityDataAccessor<Integer> healthData;
    private static final EntityDataAccessor<Integer> armorData;
    private static final EntityDataAccessor<Integer> weaponData;
    private static final EntityDataAccessor<Integer> tickCountData;
    private static final EntityDataAccessor<Integer> maxChargeData;
    /**
     * Runs per instance after class initialization has finished, so attackingData is already
     * assigned by the static block; the helper is given the Boolean class so the item it returns
     * is typed to match.
     */
    protected final SynchedEntityData.DataItem<Boolean> attackingItem = EntityDataHelper.getDataItem(this,
            FriendEntity.attackingData, Boolean.class);

    public static final String OWNER_UUID_KEY = "OwnerUUID";
    private static final String SITTING = "Sitting";
    private static final String INVENTORY_KEY = "soltenex.friends.inventory";
    private static final String EQUIPMENT_KEY = "soltenex.friends.equipment";

    public EntityTether anchor;
    protected FriendNavigation trail;
    private CompanionInventory inventory;
    private EquipmentContainer equipment;
    private FriendMenu menu;

    protected float moveSpeedMultiplier = 1.25f;
    private float pounceTimer = 0;
    private int pounceBonus = 0;
    private int pounceCounter = 0;
    /**
     * Equal to Integer.MAX_VALUE, the largest int.
     */
    private static final int MAX_COUNT = 2147483647;
    public double closeRange = 121D;
    public final double maxFollowRange = 576D;
    private byte hunger = 0;
    private byte mood = 0;
    private byte ageStage = 0;
    private byte feedCooldownB = 0;
    private byte affectionTicks = 0;
    private int cachedLevel = 0;
    protected byte emoteType = 0;
    private byte alertTimer = 0;
    private byte alertCounter = 0;
    protected byte energy = 0;
    protected byte stateByte = 0;
    protected byte happinessBonus = 0;
    public boolean hasFollowTarget = false;
    public byte hungerCooldown = 0;
    private boolean active = true;
    /**
     * Starts from a shared static ItemStack constant rather than a new stack.
     */
    public ItemStack heldItem = ItemStack.f_41583_;
    private int attemptCount = 0;
    private int actionCooldown = 0;

    private LivingEntity owner = null;
    private LivingEntity guardTarget = null;
    private boolean hiding = false;
    private boolean angryFlag = false;
    private byte onBed = 0;
    protected byte angerLevel = 0;
    protected boolean canEat = true;
    private byte chargeState = 2;

    private byte behaviorMode = 0x01;

    public int lastChunkIndex = Integer.MIN_VALUE;
    public LevelChunk loadedChunk2 = null;

    private byte spawnCheckState = 0;

    private boolean canPounce = false;
    protected boolean canRegenerate = true;
    protected boolean canFightBack = true;
    private boolean isHunting = false;

    protected byte rewardThresholdA = 20;
    protected byte rewardThresholdB = -5;
    protected byte rewardThresholdC = 10;
    protected byte rewardThresholdD = -8;
    protected byte rewardThresholdE = 50;
    protected byte rewardThresholdF = 50;
    protected byte rewardThresholdG = -8;
    protected byte rewardThresholdH = -12;

    private int feedCooldown = 0;
    private byte breedCooldown = 0;
    protected int idleTicks = 0;
    protected double oPosX = 0;
    protected double oPosY = 0;
    protected double oPosZ = 0;
    private boolean aggressive = false;

    private int idleTicks2 = 0;
    /**
     * Drawn once per instance at construction as 20 plus a random offset from SharedRandom.rand,
     * so entities spawned together do not all share the same delay.
     */
    private int delay = 20 + SharedRandom.rand.nextInt(10);

    @Override
    public String getTooltip(EffectRegistry.Effect effect) {
        // Delegates entirely to the formatter of the effect's current level, passing this entity
        // so the formatter can read its state.
        return effect.getLevel().formatter.format(effect, this);
    }

    @Override
    public String formatDamageComparison(EffectRegistry.Effect effect, EffectRegistry.EffectLevel level2) {
        // Builds the text in two parts, a percentage from the amounts and then an optional slot
        // part; the result stays empty if neither part applies.
        String status = "";
        EffectRegistry.EffectLevel level = effect.getLevel();
        // Amounts are scaled to whole percents and truncated toward zero, so 0.257 becomes 25 and
        // 0.4 becomes 40.
        int pvaSum = (int) (level.amount * 100.0F);
        int pvaOther = level2 != null ? (int) (level2.amount * 100.0F) : 0;
        // With a comparison level, the output is the other level's percent plus the signed
        // difference, for example 25 and 40 give "40% (+15%)"; without one it is just "25%".
        // Nothing is appended when the two truncated values sum to zero.
        if (pvaSum + pvaOther != 0) {
            if (level2 != null) {
                status += pvaOther + "%";
                // pvaOther now holds the change from this level to the compared one; a zero change
                // prints no bracket.
                pvaOther -= pvaSum;
                if (pvaOther != 0) {
                    if (pvaOther > 0) {
                        status += " (+" + pvaOther + "%)";
                    } else {
                        status += " (" + pvaOther + "%)";
                    }
                }
            } else {
                status += pvaSum + "%";
            }
        }

        // The slot part is added only for slot-type levels, after a comma if a percentage is
        // already present.
        if (level.type == EffectRegistry.SLOT) {
            // The two slot values are added before the int cast, and the block runs only when that
            // sum is non-zero.
            int pvaSum2 = (int) (level.slot + (level2 != null ? level2.slot : 0));
            int pvaOther2 = (int) level.slot;
            if (pvaSum2 != 0) {
                status += status.isEmpty() ? "Slot+" : ", Slot+";
                if (level2 != null) {
                    // pvaSum is reused here for the compared slot value. With a slot of 1 against
                    // 3, the output is "Slot+3 (+2)"; without a comparison level it is "Slot+1".
                    pvaSum = level2 != null ? (int) level2.slot : 0;
                    status += "" + pvaSum;
                    pvaSum -= pvaOther2;
                    if (pvaSum != 0) {
                        if (pvaSum > 0) {
                            status += " (+" + pvaSum + ")";
                        } else {
                            status += " (" + pvaSum + ")";
                        }
                    }
                } else {
                    status += pvaOther2;
                }
            }
        }

        if (!status.isEmpty()) {
            // A beneficial effect is labeled "- Effect: " and any other effect "- Damage: "; an
            // empty status gives an empty string instead of a bare label.
            return !effect.properties.beneficial ? "- Damage: " + status : "- Effect: " + status;
        } else {
            return "";
        }
    }

    @Override
    protected final void customServerAiStep() {
        // The parent AI step is skipped whenever any of the three checks returns true, so no
        // parent AI logic runs on those ticks; final prevents subclasses from bypassing this gate.
        if (!isBlocked() && !isSitting() && !m_5803_()) {
            super.customServerAiStep();
        }
    }

    @Override
    public boolean updateSpecialState() {
        // The parent's result is returned unchanged; the extra work happens only when it reports
        // true and MOVES is non-null.
        boolean r = super.updateSpecialState();
        if (MOVES != null && r) {
            // The shield value is cached before the effect is cleared, keeping the value read at
            // the moment of the state change.
            cachedLevel = getShield();
            setEffect(null);
        }
        return r;
    }

    static {
        // All accessors are created in this one block in declaration order, so they are assigned
        // before any instance field initializer such as attackingItem runs.
        attackingData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        ownerUuidData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135041_);
        climbingData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        angryData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        hidingData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        levelData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);

        // The Byte accessors from hungerData through fatigueData all share one serializer, the
        // same one later reused for stress, bed state, color and food level.
        hungerData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        hungerData2 = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        ageData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        mutationData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        affinityData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        energyData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        emoteData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        pendingData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        dormantData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        bondLevelData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        fatigueData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

        stressData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        // The only ItemStack accessor uses its own serializer, which matches the equippedItemData
        // field's generic type.
        equippedItemData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135033_);
        bedStateData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        colorData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
        flagData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
        foodLevelData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

        // The Integer accessors share the serializer first used for levelData.
        healthData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);
        armorData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);
        weaponData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);

        tickCountData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);
        maxChargeData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135028_);

        // Called last, after every accessor in this block has been assigned.
        ReflectionUtil.register(FriendEntity.class, 1);
    }
}
