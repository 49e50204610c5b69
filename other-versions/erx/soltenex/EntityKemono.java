/*
 * Holds a tamable creature's bond, mood, hunger, level, experience and mode values in private
 * fields and copies each change into a synced data parameter, so the server owns the numbers and
 * the client reads them back through the data manager. Most setters clamp to a fixed range before
 * writing, and several skip the write on the client side. addExperience is the main path: it turns
 * experience into whole levels, may spawn orbs or drop items based on hunger, then calls
 * addLevels, which also tops up fullness through setFullness, and finally refreshes attributes and
 * health.
 */
package erx.soltenex;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;

public class EntityKemono extends AttackTargetProvider implements IEntityOwnable {
    /**
     * Every key below is registered on this class, and each setter writes its field's value to one
     * key; the pairing goes by the code, not the key name (experience goes to VARIANT,
     * affectionLevel to BEHAVIOR_FLAGS).
     */
    private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);
    private static final DataParameter<Byte> BEHAVIOR_FLAGS = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> DATA_BOND = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> DATA_SUB_BOND = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> MOOD_FLAGS = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> cooldownKey = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Boolean> HAS_ARMOR = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> IS_ANGRY = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187198_h);
    private static final DataParameter<Byte> variantParam = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> patternParam = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> energy = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> elementType = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187191_a);
    private static final DataParameter<Integer> experienceValueParam = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);

    private byte affectionLevel = 0;
    private byte affection = 0;
    private byte mood = 0;
    private byte affectionCache = 0;
    /**
     * Backing value for fullness, always kept within 0..200 by setFullness.
     */
    private int cachedTicks = 0;
    private byte alertCounter = 0;
    protected byte attackCounter = 0;
    private boolean hasArmor = true;
    /**
     * Starts at 2, so the first cycleVariant call wraps it to 0.
     */
    private byte variant = 2;
    private byte followMode = 1;
    private boolean ownerResolved = false;

    /**
     * Floors at 0 but has no upper bound, and syncs on both sides. Example: level 3, amount 5
     * gives -2, stored as 0.
     */
    public void reduceAffectionLevel(int amount) {
        int value = this.affectionLevel - amount;
        if (value < 0) {
            value = 0;
        }
        affectionLevel = (byte)value;
        this.field_70180_af.func_187227_b(BEHAVIOR_FLAGS, this.affectionLevel);
    }

    public byte getAffection() {
        return this.affection;
    }

    /**
     * Only the upper bound of 4 is checked. Unlike reduceAffection, the synced write happens on
     * the server only.
     */
    public void addAffection2(int amount) {
        int value = this.affection + amount;
        if (value > 4) {
            value = 4;
        }
        this.affection = (byte)value;
        if (!KemonoUtil.isClientSide(this)) {
            this.field_70180_af.func_187227_b(DATA_BOND, this.affection);
        }
    }

    public void reduceAffection(int amount) {
        int value = this.affection - amount;
        if (value < 0) {
            value = 0;
        }
        affection = (byte) value;
        this.field_70180_af.func_187227_b(DATA_BOND, this.affection);
    }

    public void setMood(int a) {
        // The byte cast is applied before comparing, so setMood(258) counts as 2. An unchanged
        // value returns early and writes nothing.
        if (((byte) a) == this.mood) {
            return;
        }
        mood = (byte) a;
        if (!KemonoUtil.isClientSide(this)) {
            this.field_70180_af.func_187227_b(DATA_SUB_BOND, this.mood);
        }
    }

    public byte getMood() {
        // Reads the synced key rather than the mood field, so the client sees the server's value.
        return (Byte)this.field_70180_af.func_187225_a(DATA_SUB_BOND);
    }

    public byte getHunger() {
        return this.affectionCache;
    }

    /**
     * Non-positive amounts are ignored, so this method only ever raises the value, capped at 100.
     * reduceHunger mirrors it with a floor of -100, which keeps the value within byte range.
     */
    public void addHunger(int amount) {
        if (amount <= 0) {
            return;
        }
        int value = this.affectionCache + amount;
        if (value > 100) {
            value = 100;
        }
        affectionCache = (byte)value;
        this.field_70180_af.func_187227_b(MOOD_FLAGS, this.affectionCache);
    }

    public void reduceHunger(int amount) {
        if (amount <= 0) {
            return;
        }
        int value = this.affectionCache - amount;
        if (value < -100) {
            value = -100;
        }
        affectionCache = (byte)value;
        this.field_70180_af.func_187227_b(MOOD_FLAGS, this.affectionCache);
    }

    @Override
    public byte getLevel() {
        return kemonoLevel;
    }

    @Override
    public void addLevels(final int amount) {
        // Fullness is raised by the same amount as the level before the level is clamped.
        // setFullness then caps the sum at 200.
        setFullness(amount + this.cachedTicks);
        int value = this.kemonoLevel + amount;
        // A negative sum becomes 1 while an exact 0 stays 0. The top is 99: level 98 plus 3 gives
        // 101, stored as 99.
        if (value < 0) {
            value = 1;
        } else if (value > 99) {
            value = 99;
        }
        this.kemonoLevel = (byte)value;
        this.field_70180_af.func_187227_b(levelParam, this.kemonoLevel);
    }

    public byte getAlertCounter() {
        return this.alertCounter;
    }

    /**
     * Adds without clamping; resetPetting is the only way shown to clear it.
     */
    public void addPetting(final int a) {
        alertCounter += a;
    }

    public void resetPetting() {
        this.alertCounter = 0;
    }

    @Override
    public void addExperience(final int kx, boolean silent, boolean isFeedBonus) {
        if (!KemonoUtil.isClientSide(this)) {
            boolean levelUp = true;
            int amount = this.experience + kx;
            int experienceUsed = 0;
            // kemonoLevel is not updated inside the loop, so every level gained costs the
            // threshold of the starting level. Example: experience 10, kx 25, threshold 15 gives
            // 35, then 20, then 5, so two levels are gained and 5 is kept.
            while (levelUp) {
                int next = MathUtil.experienceForLevel(this.kemonoLevel);
                int remainder = amount - next;
                if (remainder >= 0) {
                    amount = remainder;
                    ++experienceUsed;
                } else {
                    levelUp = false;
                }
            }
            this.experience = amount;
            if (experienceUsed > 0) {
                if (!silent) {
                    notifyFriends();
                }
                if (isTamed() && !ownerResolved) {
                    // Runs only for a tamed entity whose ownerResolved flag is false. A feed-bonus
                    // level-up has a one-in-three chance of adding 1 hunger.
                    if (isFeedBonus && RandomSource.rand.nextInt(3) == 0) {
                        addHunger(1);
                    }
                    if (this.field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
                        for (int i = 0; i < experienceUsed; ++i) {
                            this.field_70170_p.func_72838_d(new EntityXPOrb(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, 200));
                            final int dropChance = 100;
                            // Drop chance in percent grows with hunger. Hunger 20 gives (int)25.97
                            // + 5 = 30%, hunger 100 gives 134 and always drops, and hunger -100
                            // gives -124 and never drops.
                            final int thresh = (int)(this.affectionCache / 77.0f * dropChance) + 5;
                            if (RandomSource.rand.nextInt(dropChance) < thresh) {
                                // A silent call with hunger above 20 sometimes runs the subclass
                                // hook instead of dropping the crystal.
                                if (silent && affectionCache > 20 && RandomSource.rand.nextInt(3) == 0) {
                                    this.onFeedBonus();
                                } else {
                                    KemonoUtil.dropItem(this, ModItems.wildCrystal, 1);
                                }
                            }
                        }
                    }
                }
                // Attributes are refreshed both before and after the level change, with the first
                // flag false and then true, around the health and exhaustion updates.
                this.refreshAttributes(false, true);
                this.addLevels(experienceUsed);
                this.lastHealth += experienceUsed;
                // Each level gained adds one to lastHealth and 0.5 to exhaustion.
                this.exhaustion += experienceUsed * 0.5;
                this.healthDirty = true;
                this.func_70606_j((float)this.lastHealth);
                this.refreshAttributes(true, true);
                // Pitch is randomised within 0.9 to 1.3.
                this.func_184185_a(ModSounds.hitSound, this.func_70599_aP(), RandomSource.rand.nextFloat() * 0.4f + 0.9f);
            }
            // Experience is synced on every server call, even when no level was gained.
            this.field_70180_af.func_187227_b(VARIANT, this.experience);
        }
    }

    // Level-up reward hook for subclasses
    protected void onFeedBonus() {
    }

    public byte getStage() {
        return (Byte)this.field_70180_af.func_187225_a(cooldownKey);
    }

    /**
     * Clamped to -100..100 and kept only in the field; there is no synced write.
     */
    public void addKarma(final int a) {
        int addLevel = this.attackCounter + a;
        if (addLevel > 100) {
            addLevel = 100;
        } else if (addLevel < -100) {
            addLevel = -100;
        }
        this.attackCounter = (byte)addLevel;
    }

    public boolean isSitting3() {
        return this.hasArmor;
    }

    public void setSitting(final boolean sitting) {
        this.hasArmor = sitting;
        this.field_70180_af.func_187227_b(HAS_ARMOR, sitting);
    }

    @Override
    public void setPassive(final boolean passive) {
        this.isPassive = passive;
        this.field_70180_af.func_187227_b(IS_ANGRY, passive);
        // When the config flag is on and the task exists, the task's aiPassive is set to the
        // opposite of passive.
        if (KemonoConfig.passiveAiSync && this.passiveAiTask != null) {
            this.passiveAiTask.aiPassive = !passive;
        }
    }

    public byte getVariant() {
        return this.variant;
    }

    /**
     * Cycles 0, 1, 2 and back to 0.
     */
    public void cycleVariant() {
        ++this.variant;
        if (this.variant > 2) {
            this.variant = 0;
        }
        this.field_70180_af.func_187227_b(variantParam, this.variant);
    }

    public byte getPattern() {
        return this.followMode;
    }

    public void cyclePattern() {
        // The post-increment compares the old value, giving 0 to 1, 1 to 2, and 2 to 0.
        if (this.followMode++ >= 2) {
            this.followMode = 0;
        }
        this.field_70180_af.func_187227_b(patternParam, this.followMode);
    }

    @Override
    public void cycleToggle() {
        // Alternates toggleState between 0 and 1.
        if (this.toggleState++ >= 1) {
            this.toggleState = 0;
        }
        this.field_70180_af.func_187227_b(energy, this.toggleState);
    }

    public boolean isFed() {
        // The server checks the field directly. The client reads the synced byte, where a stored
        // 200 comes back as -56, and passes it through MathUtil.unsigned.
        if (!KemonoUtil.isClientSide(this)) {
            return this.cachedTicks > 0;
        }
        final byte flag = (Byte)this.field_70180_af.func_187225_a(elementType);
        return MathUtil.unsigned(flag) > 0;
    }

    public int getFullness() {
        final byte flag = (Byte)this.field_70180_af.func_187225_a(elementType);
        return MathUtil.unsigned(flag);
    }

    public void setFullness(final int a) {
        if (a < 0) {
            this.cachedTicks = 0;
        } else if (a > 200) {
            this.cachedTicks = 200;
        } else {
            this.cachedTicks = a;
        }
        this.field_70180_af.func_187227_b(elementType, (byte)this.cachedTicks);
    }

    @Override
    public int getExperienceValue() {
        // The client reads the synced key, while the server returns attackLevel directly.
        if (KemonoUtil.isClientSide(this)) {
            return (Integer)this.field_70180_af.func_187225_a(experienceValueParam);
        }
        return this.attackLevel;
    }

}
