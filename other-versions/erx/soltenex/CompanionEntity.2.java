/*
 * Rebuilds a companion's state from its saved NBT tag in one pass: the owner is resolved first,
 * then each stored stat is copied into both a field and its synced data accessor. After that come
 * skills, inventories and home position, then stats and goals are set up once every value is in
 * place. Keys missing from the tag leave the matching field at its current value, except where a
 * default is derived from the level.
 */
package erx.soltenex;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;

public class CompanionEntity extends LevelHolder {
    /**
     * Each accessor pairs one synced slot with a serializer; readSaveData keeps every accessor
     * equal to its field by writing both together, so byte fields go to byte accessors and int
     * fields to int accessors.
     */
    private static final EntityDataAccessor<Integer> levelData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> hungerData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> hungerData2 = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> affinityData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> energyData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> activeData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> dormantData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Byte> bondLevelData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> fatigueData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> stressData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> foodLevelData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> healthData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> armorData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> weaponData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> tickCountData = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135028_);
    private byte hunger = 0;
    private byte mood = 0;
    private byte affectionTicks = 0;
    private int cachedLevel = 0;
    protected byte energy = 0;
    /**
     * Stays true unless the tag holds activeKey, so a companion saved without that key loads as
     * active.
     */
    private boolean active = true;

    // Restores ownership, synced stats, skills, inventories and home position from saved NBT.
    @Override
    protected final void readSaveData(final CompoundTag tag) {
        String s = null;
        UUID uuid = null;
        // Type 8 is the NBT string tag id, so a non-string "OwnerUUID" entry is ignored.
        if (EntityUtils.hasKey(tag, "OwnerUUID", 8)) {
            s = EntityUtils.getString(tag, "OwnerUUID");
        } else if (FakePlayerProvider.profileCache != null && EntityUtils.hasKey(tag, "Owner", 8)) {
            final String s2 = EntityUtils.getString(tag, "Owner");
            uuid = OldUsersConverter.m_11083_(FakePlayerProvider.profileCache, s2);
        }
        if (uuid != null || (s != null && !s.isEmpty())) {
            UUID uuid2 = ReflectionUtil.parseUuid(s);
            // If the stored text does not parse, the owner falls back to findOwnerLookup on this
            // entity.
            if (uuid2 == null) {
                final EntityUtils.OwnerLookup ownerLookup = EntityUtils.findOwnerLookup(this, false);
                if (ownerLookup != null) uuid2 = ownerLookup.getUuid();
            }
            // Sitting and tamed flags are restored only once an owner UUID has been resolved;
            // otherwise the companion keeps its current owner state.
            if (uuid2 != null) {
                this.setSitting(EntityUtils.getBoolean(tag, "Sitting"));
                this.tamed = true;
                this.setOwnerUuid(uuid2);

                this.setTamed(true);
                this.markTamed();
            }
        }
        if (EntityUtils.hasKey(tag, this.levelKey)) {
            // level must be read before the strain default and the tier fallback below, since both
            // are computed from it.
            this.level = EntityUtils.getByte(tag, this.levelKey);
            this.f_19804_.m_135381_(this.levelAccessor, this.level);
            this.experience = EntityUtils.getInt(tag, this.experienceKey);
            // The experience value, not the level, is what goes into levelData.
            this.f_19804_.m_135381_(levelData, this.experience);

        }

            if (EntityUtils.hasKey(tag, this.hungerKey)) {

              this.hunger = EntityUtils.getByte(tag, this.hungerKey);
              this.f_19804_.m_135381_(hungerData, this.hunger);
            }
        if (EntityUtils.hasKey(tag, this.moodKey)) {

            this.mood = EntityUtils.getByte(tag, this.moodKey);
            // mood is mirrored into hungerData2.
            this.f_19804_.m_135381_(hungerData2, this.mood);

        }
        if (EntityUtils.hasKey(tag, this.affectionKey)) {

            this.affectionTicks = EntityUtils.getByte(tag, this.affectionKey);
            this.f_19804_.m_135381_(affinityData, this.affectionTicks);

        }

        if (EntityUtils.hasKey(tag, this.energyKey)) {

            this.energy = EntityUtils.getByte(tag, this.energyKey);
            this.f_19804_.m_135381_(energyData, this.energy);


        }

            if (EntityUtils.hasKey(tag, this.activeKey)) {

                this.active = EntityUtils.getBoolean(tag, this.activeKey);
                this.f_19804_.m_135381_(activeData, this.active);
            }

        if (EntityUtils.hasKey(tag, this.bondedKey)) {

            this.bondedCopy = EntityUtils.getBoolean(tag, this.bondedKey);
            this.f_19804_.m_135381_(dormantData, this.bondedCopy);

        }
        if (EntityUtils.hasKey(tag, this.chargeKey)) {
            this.chargeState = EntityUtils.getByte(tag, this.chargeKey);
            this.f_19804_.m_135381_(bondLevelData, this.chargeState);
        }


        if (EntityUtils.hasKey(tag, this.behaviorKey)) {
            this.behaviorMode = EntityUtils.getByte(tag, this.behaviorKey);
            this.f_19804_.m_135381_(fatigueData, this.behaviorMode);
        }

        if(EntityUtils.hasKey(tag,this.stressKey)) {
            this.stress = EntityUtils.getByte(tag, this.stressKey);
            this.f_19804_.m_135381_(stressData,this.stress);
        }
            if(EntityUtils.hasKey(tag,this.strainKey)) {
                strain=EntityUtils.getDouble(tag,this.strainKey);
            }else{strain+=0.5 * (double)level;}



        if (EntityUtils.hasKey(tag, this.cachedKey)) {
            final byte i = EntityUtils.getByte(tag, this.cachedKey);
            // The field holds the AngleUtil.toAngle result while the synced slot gets the raw
            // byte.
            this.cachedLevel = AngleUtil.toAngle(i);
            this.f_19804_.m_135381_(foodLevelData, i);
            // Health, armor and weapon are read only alongside cachedKey, so a tag with cachedKey
            // but no healthKey still calls getInt for it.
            this.health = EntityUtils.getInt(tag, this.healthKey);
            this.f_19804_.m_135381_(healthData, this.health);
            this.armor = EntityUtils.getInt(tag, this.armorKey);
            this.f_19804_.m_135381_(armorData, this.armor);
            this.weapon = EntityUtils.getInt(tag, this.weaponKey);
            this.f_19804_.m_135381_(weaponData, this.weapon);
        } else {
            // The tier equals the level when above 1, otherwise 1: level 5 gives 1 + 4 = 5, level
            // 0 or 1 gives 1.
            int i = 1;
            if (this.level > 1) i += this.level - 1;
            this.setTier(i);
        }
        if (EntityUtils.hasKey(tag, this.tickCountKey)) {
            this.tickCount = EntityUtils.getInt(tag, this.tickCountKey);
            // tickCount is cast to int to fit the Integer accessor.
            this.f_19804_.m_135381_(tickCountData, (int) this.tickCount);
        }
        if (EntityUtils.hasKey(tag, this.resetKey)) {
            // Reset runs after the stats above are loaded, so resetState and tickCompanion see the
            // restored values.
            this.resetState();
            this.tickCompanion();
        }
        if (MOVES != null) {
            // Skills are walked from the last index down, and each index i is the slot passed to
            // setSkillLevel; a skill is applied only if its nbtKey is present and it is enabled,
            // with its count read from countKey.
            for (int i = MOVES.SKILL.size() - 1; i >= 0; --i) {
                final EffectRegistry.SkillEntry skill = MOVES.SKILL.get(i);

                if (EntityUtils.hasKey(tag, skill.info.nbtKey)) {
                    this.setSkillLevel(i, EntityUtils.getByte(tag, skill.info.nbtKey));
                    if (skill.info.enabled) this.applySkill(skill, i, EntityUtils.getByte(tag, skill.info.countKey));
                }

            }
        }

        // List type 10 means compound entries; both inventories load only when their key exists.
        if (EntityUtils.hasKey(tag, "soltenex.friends.inventory"))
            this.getInventory().loadItems(EntityUtils.getList(tag, "soltenex.friends.inventory", 10));
        if (EntityUtils.hasKey(tag, "soltenex.friends.equipment"))
            this.getEquipment().loadItems(EntityUtils.getList(tag, "soltenex.friends.equipment", 10));
        // The home position is set only when all three coordinates are present, and those keys are
        // then removed from the passed tag, which changes it for any later reader.
        if (EntityUtils.hasKey(tag, this.homeXKey) && EntityUtils.hasKey(tag, this.homeYKey) && EntityUtils.hasKey(tag, this.homeZKey)) {
            this.homePos = EntityHelper.getBlockPos(EntityUtils.getInt(tag, this.homeXKey), EntityUtils.getInt(tag, this.homeYKey), EntityUtils.getInt(tag, this.homeZKey));
            EntityUtils.removeKey(tag, this.homeXKey);
            EntityUtils.removeKey(tag, this.homeYKey);
            EntityUtils.removeKey(tag, this.homeZKey);
        }
        // Gives f_19797_ a random value from 0 to 1999.
        this.f_19797_ = this.world.rand.nextInt(2000);
        // Stats and goals are built only after every stored value has been applied.
        this.initStats();
        this.initGoals();
        this.setFlags(true, false);
        // A stored float health marks the companion tamed and is passed to m_21153_ last, after
        // initStats has run.
        if (EntityUtils.hasKey(tag, LevelHolder.healthFloatKey)) {
            this.tamed = true;
            m_21153_(EntityUtils.getFloat(tag, LevelHolder.healthFloatKey));
        }
    }

}
