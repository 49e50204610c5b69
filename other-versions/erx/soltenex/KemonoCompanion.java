/*
 * Tracks a companion's gauges (mood, speed stage, variant, affinity, level, cycle and phase
 * toggles, and a cached shield amount) in local fields, each kept to a fixed range, and copies
 * most of them into synchronized entity data under the static accessor keys. Getters read the
 * local field where server state is wanted and the synced entry where the client's view is wanted.
 * onLanding is the main path: on the server it turns pending experience into level-ups, rolls for
 * orbs and drops, refreshes stats around addLevel, and finally syncs the leftover experience.
 */
package erx.soltenex;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.GameRules;

public class KemonoCompanion extends LevelHolder {
    /**
     * Upper bound for mood in increasePower; decreasePower keeps mood at zero or above.
     */
    private static final int RAGE_CAP = 30;
    /**
     * Both the starting value and the wrap limit of chargeState, so nextCycle runs 0, 1, 2, then
     * back to 0.
     */
    private static final int APPETITE_CAP = 2;
    /**
     * Both the starting value and the wrap limit of behaviorMode, so nextPhase alternates between
     * 0 and 1.
     */
    private static final int STRESS_CAP = 1;
    private byte mood = 0;
    private byte ageStage = 0;
    private byte feedCooldownB = 0;
    private byte affectionTicks = 0;
    /**
     * Kept in 0..200 by setCachedLevel; the synced copy is a byte, so readers treat it as
     * unsigned.
     */
    private int cachedLevel = 0;
    private byte alertCounter = 0;
    protected byte energy = 0;
    private boolean active = true;
    private byte chargeState = APPETITE_CAP;
    private byte behaviorMode = STRESS_CAP;
    private boolean canPounce = false;

    /**
     * Carries pendingXp, written at the end of onLanding, not the level itself.
     */
    private final static EntityDataAccessor<Integer> levelData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135028_);
    /**
     * Carries mood despite its name.
     */
    private final static EntityDataAccessor<Byte> hungerData2 = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> ageData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> mutationData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> affinityData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> energyData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Boolean> activeData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135035_);
    private final static EntityDataAccessor<Boolean> dormantData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135035_);
    private final static EntityDataAccessor<Byte> bondLevelData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> fatigueData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> stressData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);
    private final static EntityDataAccessor<Byte> foodLevelData = SynchedEntityData.m_135353_(KemonoCompanion.class, EntityDataSerializers.f_135027_);

    public void increasePower(int mod)
    {
        // Example: mood 25 plus mod 10 gives 35, which is clamped to 30.
        int r = mood + mod;
        if(r > RAGE_CAP) r = RAGE_CAP;
        mood = (byte)r;
        f_19804_.m_135381_(hungerData2, mood);
    }
    public void decreasePower(int mod)
    {
        int r = mood - mod;
        if(r < 0) r = 0;
        mood = (byte)r;
        f_19804_.m_135381_(hungerData2, mood);
    }
    public byte getSpeed()
    {
        return ageStage;
    }
    public void increaseSpeed(int mod)
    {
        // Clamped to 0..4; the synced entry is written only outside the client side.
        int r = ageStage + mod;
        if(r > 4) r = 4;
        ageStage = (byte)r;
        if(!EntityHelper.isClientSide(this)) f_19804_.m_135381_(ageData, ageStage);
    }
    public void decreaseSpeed(int mod)
    {
        int r = ageStage - mod;
        if(r < 0) r = 0;
        ageStage = (byte)r;
        f_19804_.m_135381_(ageData, ageStage);
    }

    public void setVariant(int variant)
    {
        byte var = (byte)variant;
        // An unchanged variant returns early, so no sync write is issued; getVariant reads the
        // synced entry rather than this field.
        if(var == feedCooldownB) return;
        feedCooldownB = var;
        if(!EntityHelper.isClientSide(this)) this.f_19804_.m_135381_(mutationData, feedCooldownB);
    }
    public byte getVariant()
    {
        return (byte)this.f_19804_.m_135370_(mutationData);
    }

    public byte getAffinity()
    {
        return affectionTicks;
    }
    public void increaseAffinity(int mod)
    {
        // A zero or negative mod is ignored; the range -100..100 fits in a byte without wrapping.
        if(mod > 0)
        {
            int r = affectionTicks + mod;
            if(r > 100) r = 100;
            affectionTicks = (byte)r;
            f_19804_.m_135381_(affinityData, affectionTicks);
        }
    }

    public void decreaseAffinity(int mod)
    {
        if(mod > 0)
        {
            int r = affectionTicks - mod;
            if(r < -100) r = -100;
            affectionTicks = (byte)r;
            f_19804_.m_135381_(affinityData, affectionTicks);
        }
    }

    @Override
    public byte getLevel()
    {
        return level;
    }

    @Override
    public void addLevel(int n)
    {
        // The shield cache grows by the added levels before the level changes, e.g. cache 3 plus n
        // 2 gives 5, capped at 200.
        setCachedLevel(n + cachedLevel);

        // The level is capped at 99; a negative total becomes 1, while exactly 0 is kept.
        int r = level + n;
        if(r < 0) r = 1;
        else if(r > 99) r = 99;
        level = (byte)r;
        f_19804_.m_135381_(levelDataKey, level);
    }
    public byte getTally()
    {
        return alertCounter;
    }
    public void addTally(int m)
    {
        alertCounter += m;
    }
    public void resetTally()
    {
        alertCounter = 0;
    }
    @Override
    public void onLanding(int n, boolean hard, boolean lava)
    {
        if(!EntityHelper.isClientSide(this))
        {
            // The cost xpToNext(level) is taken once per pass with the unchanged level. Example:
            // pending 5 plus n 20 gives 25; with a cost of 10 this yields 15, then 5, so gain is 2
            // and 5 stays pending.
            int cur = this.pendingXp + n;
            int gain = 0;
            boolean looping = true;
            // spend pending experience on as many level-ups as it covers
            while(looping)
            {
                int test = cur - AngleUtil.xpToNext(level);
                if(test >= 0)
                {
                    cur = test;
                    gain++;
                }
                else
                    looping = false;
            }
            this.pendingXp = cur;
            if(gain > 0)
            {
                if(!hard) broadcastParticles();
                if(isTamed() && !canPounce)
                {
                    // A lava landing adds one affinity with a one-in-three chance.
                    if(lava) if(world.rand.nextInt(3) == 0) increaseAffinity(1);

                    // Orbs and drops are spawned only while the server's game rule f_46135_ is on,
                    // once per level gained.
                    if(ServerAccess.m_46469_().m_46207_(GameRules.f_46135_))
                        for(int i = 0; i < gain; i++)
                        {
                            ServerAccess.m_7967_(new ExperienceOrb(ServerAccess, posX, posY, posZ, 200));
                            int chance = 100;
                            // Drop chance in percent. Affinity 0 gives 5; affinity 77 gives 105,
                            // so a drop always follows; affinity -100 gives -124, so none ever
                            // does.
                            int def = ((int)((float)this.affectionTicks / 77F * chance)) + 5;
                            if(world.rand.nextInt(chance) < def)
                            {
                                // On a hard landing with affinity above 20, one roll in three
                                // gives the bonus item instead of the standard drop.
                                if(hard && (this.affectionTicks > 20) && (world.rand.nextInt(3) == 0)) this.dropBonusItem();
                                else EntityHelper.spawnDrops(this, IdHelper.dropItem, 1);
                            }
                        }
                }
                // Stats are refreshed with false before the level and fallDist change and with
                // true after it.
                refreshStats(false, true);
                addLevel(gain);
                fallDist = fallDist + gain;
                fallBonus = fallBonus + (gain * 0.5);
                hurtFlag = true;
                m_21153_(((float)fallDist));
                refreshStats(true, true);
                m_5496_(sounds.landSound, m_6121_(), world.rand.nextFloat() * 0.4F + 0.9F);
            }
            // Synced on every server landing, even with no level gained, so clients see the
            // leftover experience.
            this.f_19804_.m_135381_(levelData, this.pendingXp);
        }
    }

    /**
     * Empty, so a hard landing that wins the bonus roll drops nothing unless a subclass overrides
     * this.
     */
    protected void dropBonusItem()
    {
    }

    public byte getStage()
    {
        return (byte)this.f_19804_.m_135370_(energyData);
    }
    public void adjustMood(int mod)
    {
        // Clamped to -100..100; unlike the other gauges, energy is not written to synced data
        // here.
        int m = energy + mod;
        if(m > 100) m = 100;
        else if(m < -100) m = -100;
        energy = (byte)m;
    }
    public boolean isActive()
    {
        return this.active;
    }
    public void setActive(boolean b)
    {
        this.active = b;
        this.f_19804_.m_135381_(activeData, b);
    }
    @Override
    public void setBonded(boolean bonded)
    {
        this.bondedCopy = bonded;
        // bondedCopy is always set, but the dormant entry and the stayFlag inversion change only
        // while FakePlayerProvider.enabled is true.
        if(FakePlayerProvider.enabled)
        {
            this.f_19804_.m_135381_(dormantData, bonded);
            if(stayFlag != null) stayFlag.flagInverted = !bonded;
        }
    }
    public byte getCycle()
    {
        return chargeState;
    }
    public void nextCycle()
    {
        chargeState++;
        if(chargeState > APPETITE_CAP) chargeState = 0;
        f_19804_.m_135381_(bondLevelData, chargeState);
    }

    public byte getPhase()
    {
        return behaviorMode;
    }
    public void nextPhase()
    {
        // The post-increment compares the old value: 0 becomes 1, and 1 (since 1 >= 1) is reset to
        // 0.
        if(behaviorMode++ >= STRESS_CAP) behaviorMode = 0;
        f_19804_.m_135381_(fatigueData, behaviorMode);
    }

    @Override
    public void toggleNext()
    {
        // The same post-increment toggle as nextPhase, flipping toggleState between 0 and 1.
        if(toggleState++ >= 1) toggleState = 0;
        f_19804_.m_135381_(stressData, toggleState);
    }

    public boolean hasShield()
    {
        // The server answers from cachedLevel directly; the client has only the synced byte.
        if(!EntityHelper.isClientSide(this)) return cachedLevel > 0;
        else
        {
            int ttt = (AngleUtil.unsignedValue((byte)f_19804_.m_135370_(foodLevelData)));
            return ttt > 0;
        }
    }
    public int getShield()
    {
        return AngleUtil.unsignedValue((byte)f_19804_.m_135370_(foodLevelData));
    }
    //cached before adding
    public void setCachedLevel(int n)
    {
        if(n < 0) n = 0;
        else if(n > 200) n = 200;
        cachedLevel = n;
        // Values above 127 do not fit a signed byte, which is why both readers pass the stored
        // byte through AngleUtil.unsignedValue.
        f_19804_.m_135381_(foodLevelData, (byte)cachedLevel);
    }
}
