/*
 * Defines a companion entity's base stats and lets it move only while its hunger effect is below
 * level 2 and it has no fatigue effect. On the server, companions bypass normal entity saving:
 * m_20240_ and m_20086_ call createSaveTag instead, and m_20240_ returns only a cleared tag. Other
 * persistable entities save through the superclass with serializing raised, and the result is then
 * passed to EntityUtils.add. readSaveTag retypes the given tag with this class's type id and
 * stores it on the pet entry. writeExtraData writes owner, inventory, stats, learned skills and
 * home position under keys inherited from the base class.
 */
package erx.soltenex;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

public class FriendEntity extends LevelHolder  {
    /**
     * These byte fields are each written by writeExtraData as a single byte, so their values stay
     * within -128 to 127.
     */
    private byte hunger = 0;
    private byte mood = 0;
    private byte affectionTicks = 0;
    /**
     * Only the low byte is saved, because writeExtraData casts this value to byte; 200, for
     * example, reads back as -56.
     */
    private int cachedLevel = 0;
    protected byte energy = 0;
    private boolean active = true;
    private byte chargeState = 2;
    private byte behaviorMode = 1;

    @Override
    protected void applyBaseStats() {
        this.healthBase = EntityHelper.scaledValue(100.0);
        // Maximum health starts equal to the scaled base health.
        this.maxHealth = this.healthBase;
        this.followRange = EntityHelper.scaledValue(12.0);
        this.sightRange = 64.0;
        this.attackRange = 10.0;
        this.moveSpeed = 0.25;
        this.knockbackResist = 0.0;
    }

    @Override
    public boolean isReadyToMove() {
        // A hunger level of 0 or 1 with fatigue at 0 returns true; hunger 2 or any positive
        // fatigue level returns false.
        boolean isReady = getEffectLevel(EffectRegistry.hungerEffect) < 2 && getEffectLevel(EffectRegistry.fatigueEffect) <= 0;
        return isReady;
    }

    @Override
    protected void m_8099_() {
        // No default goals are registered here
    }

    @Override
    public final CompoundTag createSaveTag() {
        CompoundTag tag = new CompoundTag();
        // serializing is raised only for the duration of writeBaseTag; pendingSitting is left
        // true, which makes writeExtraData skip the sittingKey entry.
        this.serializing = true;
        this.pendingSitting = true;
        writeBaseTag(tag);
        this.serializing = false;
        return tag;
    }

    @Override
    public final void readSaveTag(CompoundTag tag) {
        // Data is stored only for persistable, tamed entities that EntityUtils.findPet matches to
        // a pet entry.
        if (this.canPersist && isTamed()) {
            this.petEntry = EntityUtils.findPet(this);
            if (this.petEntry != null) {
                EntityUtils.isCompanion(this);
                String safeType = EntityUtils.getTypeId(this.getClass());
                if (safeType != null) {
                    // The stored tag drops the "id" key and records the type id under
                    // EntityUtils.ID instead; when getTypeId returns null, nothing is stored.
                    CompoundTag excludedTag = tag.m_6426_();
                    EntityUtils.removeKey(excludedTag, "id");
                    EntityUtils.putString(excludedTag, EntityUtils.ID, safeType);
                    // The custom-data flag is written only when it is true.
                    if (this.petEntry.hasCustomData) {
                        EntityUtils.putBoolean(excludedTag, this.hasCustomDataKey, this.petEntry.hasCustomData);
                    }
                    this.petEntry.nbt = excludedTag;
                    EntityUtils.markDirty();
                }
            }
        }
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        // On the client side, only the cleared tag is returned and no save tag is built.
        if (EntityHelper.isClientSide(this)) return EntityHelper.clearTagExceptKey(tag);
        if (EntityUtils.isCompanion(this)) {
            this.createSaveTag();
            return EntityHelper.clearTagExceptKey(tag);
        }
        return super.m_20240_(tag);
    }

    @Override
    public boolean m_20086_(CompoundTag tag) {
        // Client-side and non-persistable entities return false and write nothing.
        if (this.canPersist && !EntityHelper.isClientSide(this)) {
            if (EntityUtils.isCompanion(this)) {
                this.createSaveTag();
                return false;
            } else {
                this.serializing = true;
                // serializing is held true only while the superclass fills the tag.
                boolean saved = super.m_20086_(tag);
                this.serializing = false;
                EntityUtils.add(this, tag);
                return saved;
            }
        }
        return false;
    }

    @Override
    public void writeExtraData(CompoundTag tag) {
        // The owner field is refreshed before it is written, so a null owner leaves out ownerKey.
        this.primaryOwner = this.getPrimaryOwner();
        if (this.primaryOwner != null) {
            EntityUtils.putString(tag, this.ownerKey, this.primaryOwner.toString());
        }
        UUID ownerCompanionUUID = this.getOwnerUuid();
        if (ownerCompanionUUID != null) {
            EntityUtils.putString(tag, "OwnerUUID", ownerCompanionUUID.toString());
        }
        if (isSitting()) {
            EntityUtils.putBoolean(tag, "Sitting", true);
        }

        // Inventory and equipment are written only when m_7983_ reports false for them.
        if (!getInventory().m_7983_()) {
            EntityUtils.putTag(tag, "soltenex.friends.inventory", getInventory().saveToTag());
        }
        if (!getEquipment().m_7983_()) {
            EntityUtils.putTag(tag, "soltenex.friends.equipment", getEquipment().saveToTag());
        }

        EntityUtils.putByte(tag, this.bondLevelKey, this.bondLevel);
        EntityUtils.putInt(tag, this.pointsKey, this.points);
        EntityUtils.putByte(tag, this.hungerKey, this.hunger);
        EntityUtils.putByte(tag, this.moodKey, this.mood);
        EntityUtils.putByte(tag, this.affectionKey, this.affectionTicks);
        EntityUtils.putByte(tag, this.energyKey, this.energy);
        EntityUtils.putBoolean(tag, this.activeKey, this.active);  // Serialize active
        if (this.bondedCopy) EntityUtils.putBoolean(tag, this.bondedKey, this.bondedCopy);
        EntityUtils.putByte(tag, this.chargeStateKey, this.chargeState);
        EntityUtils.putByte(tag, this.behaviorKey, this.behaviorMode);
        EntityUtils.putByte(tag, this.typeKey, this.typeValue);
        EntityUtils.putByte(tag, this.cachedLevelKey, (byte)this.cachedLevel);
        EntityUtils.putInt(tag, levelKey, this.levelValue);
        EntityUtils.putInt(tag, xpKey, this.xpValue);
        EntityUtils.putInt(tag, kindKey, this.kindValue);
        EntityUtils.putInt(tag, countKey, (int)this.countValue);

        this.setFlags(false, false);
        EntityUtils.putDouble(tag, followRangeKey, this.followRange);

        this.setFlags(true, false);
        if (MOVES != null) {
            // Skills are visited from last to first; only learnable skills with a level above 0
            // are written, and their enable byte is added only when hasEnableFlag is set.
            for (int i = MOVES.SKILL.size() - 1; i >= 0; i--) {
                EffectRegistry.SkillEntry move = MOVES.SKILL.get(i);
                if (move.definition.learnable && move.level > 0) {
                    EntityUtils.putByte(tag, move.definition.skillLevelKey, (byte)move.level);
                    if (move.definition.hasEnableFlag) {
                        EntityUtils.putByte(tag, move.definition.enableKey, move.enable);
                    }
                }
            }
        }

        // A home Y above -100 counts as a set home; at Y = -100 or below, no home coordinates are
        // written.
        if (this.homePos.m_123342_() > -100) {  // Check for set home
            EntityUtils.putInt(tag, this.homeXKey, this.homePos.m_123341_());
            EntityUtils.putInt(tag, this.homeYKey, this.homePos.m_123342_());
            EntityUtils.putInt(tag, this.homeZKey, this.homePos.m_123343_());
        }

        // sittingKey is written only when the entity is sitting and pendingSitting is false.
        if (!this.pendingSitting && this.sitting) {
            EntityUtils.putBoolean(tag, this.sittingKey, this.sitting);
            this.pendingSitting = false;
        }
    }

}
