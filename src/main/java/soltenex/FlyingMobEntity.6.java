package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class FlyingMobEntity extends MobEntity
{

    protected static final DataParameter<Byte> LEVEL_DATA = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
    protected static final DataParameter<Boolean> IS_BUSY = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187198_h);
    
    protected static final DataParameter<Byte> ANIMATION_ID = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
    protected static final DataParameter<Byte> MOVE_STATE = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
    protected static final DataParameter<Byte> STATUS_FLAGS = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
    protected EntityDataManager.DataEntry<Byte> flagsEntry;
    
    public IProfiler profiler;

    /**
     * Index-aligned with MOVES.SKILL: skill i syncs through entry i of both lists, so the skill
     * list must not be longer than either list.
     */
    protected static final List<DataParameter<Byte>> SKILL_LEVEL_KEYS;
    protected static final List<DataParameter<Byte>> SKILL_ENABLE_KEYS;

    public SkillManager.MoveSet MOVES;

    public double posX = 0;
    public double posY = 0;
    public double posZ = 0;

    protected MovementController moveController;
    protected BodyController bodyController;
    public AttackController lookController;
    protected EntitySenses senses;
    protected PathNavigator navigator;
    
    public static final Attribute HEALTH_OVERRIDE;
    public static final Attribute ARMOR_ATTRIBUTE;
    public static final Attribute CUSTOM_ATTACK;
    
    protected double healthThreshold;
    protected double baseToughness;

    protected byte level = 1;
    protected List<Entity> nearbyEntities;
    protected List<Entity> entitiesBefore;
    protected List<Entity> entitiesAfter;
    public boolean healthChanged = false;
    private boolean jumpRequested;

    public Vector3d cachedPos = null;

    public Entity parentEntity;

    public EntitySize kSize = new EntitySize(0f, 0f, false);

    public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
    public BlockPos.Mutable previousBlockPos = new BlockPos.Mutable(0, -1, 0);
    public float boxHeight = 0.0f;

    public double flowX, flowY, flowZ;

    public Vector3d velocity = new Vector3d(0.0, 0.0, 0.0);

    public void func_226288_n_(double x, double y, double z)
    {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        ClassRegistrar.notifyPosition(AbilityType.POSITION_UPDATE, this, new Vector3d(x, y, z));
        this.jumpRequested = true;
        // Only on the server, for a live mob already added to the world. Flooring before the shift
        // by 4 keeps negative coordinates in the right 16-block column: x = -16.5 floors to -17
        // and gives -2, where a plain cast would give -16 and then -1.
        if (!EntityHelper.isClientSide(this) && !EntityHelper.isEntityDead(this) && this.isAddedToWorld())
            this.field_70170_p.func_212866_a_((int)Math.floor(x) >> 4, (int)Math.floor(z) >> 4);
    }

    protected void func_226264_Z_()
    {
        func_70107_b(this.posX, this.posY, this.posZ);
    }

    protected BlockPos func_226268_ag_()
    {
        return this.groundPos;
    }

    protected BlockPos func_226270_aj_()
    {
        return this.previousBlockPos;
    }

    public Vector3d func_213303_ch()
    {
        // rebuild the cached vector only when the position changed
        if (this.cachedPos == null
            || this.posX != this.cachedPos.field_72450_a
            || this.posY != this.cachedPos.field_72448_b
            || this.posZ != this.cachedPos.field_72449_c)
            this.cachedPos = new Vector3d(this.posX, this.posY, this.posZ);
        // The same instance is returned while the position is unchanged.
        return this.cachedPos;
    }

    public BlockPos func_233580_cy_()
    {
        return this.groundPos;
    }

    public void func_213323_x_()
    { }

    /**
     * The same size is used for every pose.
     */
    public EntitySize func_213305_a(Pose pose)
    {
        return this.kSize;
    }

    protected void func_213284_aV()
    { }

    public boolean func_70051_ag()
    {
        return false;
    }

    public boolean func_230269_aK_()
    {
        return false;
    }

    public void canUpdate(boolean flag)
    { }

    public boolean canUpdate()
    {
        return true;
    }

    public void revive()
    { }

    @Override
    public Vector3d func_213322_ci()
    {
        return this.velocity;
    }

    /**
    * Sets the velocity and caches its components.
    */
    public void func_213317_d(Vector3d vector)
    {
        // After either velocity setter, flowX/Y/Z hold the velocity's components.
        this.velocity = vector;
        this.flowX = this.velocity.field_72450_a;
        this.flowY = this.velocity.field_72448_b;
        this.flowZ = this.velocity.field_72449_c;
    }

    /**
    * Sets the velocity from its components. Args: x, y, z
    */
    @Override
    public void func_213293_j(double x, double y, double z)
    {
        this.func_213317_d(new Vector3d(x, y, z));
        this.flowX = x;
        this.flowY = y;
        this.flowZ = z;
    }

    public ItemStack func_213357_a(World world, ItemStack itemStack)
    {
        return itemStack;
    }

    public void func_213342_e(BlockPos pos)
    { }

    public void func_213301_b(Pose pose)
    { }

    public Pose func_213283_Z()
    {
        return null;
    }

    public float getEyeHeightScaled()
    {
        // A box height of 2.0 gives an eye height of 1.7.
        return this.boxHeight * 0.85F;
    }

    @Override
    public void func_85029_a(CrashReportCategory category)
    {
        if (!TextUtil.shouldReportDetails())
            return;
        // Any failure while filling crash details is swallowed, so reporting cannot throw a second
        // error.
        try
        {
            // A child entity reports its parent's details instead of its own.
            if (this.parentEntity != null)
            {
                this.parentEntity.func_85029_a(category);
                return;
            }
            category.func_189529_a(CrashKeys.commandKeyBeta, TextUtil.crashText.literal(this.func_200200_C_().getString()));
            // The int cast truncates toward zero, so -0.7 is reported as 0.
            category.func_189529_a(CrashKeys.commandKeyGamma, TextUtil.crashText.literal("" + (int) this.posX + ", " + (int) this.posY + ", " + (int) this.posZ));
        }
        catch (Throwable e){ };
        return;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
    }

    protected void initCustomGoals()
    { }

    protected void initializeMob()
    {
        this.profiler = EntityHelper.getProfilerOrEmpty(this.field_70170_p);

        // Controllers, navigator and attribute loading exist only on the server. Body controller
        // and data entries are set up on both sides.
        if (!EntityHelper.isClientSide(this))
        {
            this.moveController = new MovementController(this);
            this.lookController = new AttackController(this);
            this.senses = new EntitySenses(this);
            this.navigator = new NoPathNavigator(this);

            this.loadBaseAttributes();

            this.getFlyingController();
            initLimbs();
        }

        this.updateNavRegion();
        this.bodyController = this.createBodyController();

        this.saveLastPosition();
        this.healthChanged = true;
        // As elsewhere in this class, healthChanged is raised before the health is set.
        this.func_70606_j(this.func_110138_aP());

        // Random start in 0..1999, so work keyed to the tick counter differs between mobs created
        // together.
        this.field_70173_aa = TextUtil.rand.nextInt(2000);

        this.initMoves();

        if (MOVES != null)
        {
            for (int i = 0; i < MOVES.SKILL.size(); i++)
            {
                SkillManager.Skill skill = MOVES.SKILL.get(i);
                // The level is cast to byte, so levels above 127 wrap to negative values.
                this.field_70180_af.func_187214_a(SKILL_LEVEL_KEYS.get(i), (byte)skill.level);
                this.field_70180_af.func_187214_a(SKILL_ENABLE_KEYS.get(i), skill.data.enable);
            }
        }

        this.field_70180_af.func_187214_a(LEVEL_DATA, level);
        this.field_70180_af.func_187214_a(IS_BUSY, false);
        this.field_70180_af.func_187214_a(ANIMATION_ID, (byte)0);
        this.field_70180_af.func_187214_a(MOVE_STATE, (byte)0);
        // 0xFF as a byte is -1, with all flag bits set.
        this.field_70180_af.func_187214_a(STATUS_FLAGS, (byte)0xFF);
        // The entry can only be found after STATUS_FLAGS is defined just above.
        this.flagsEntry = EntityHelper.findDataEntry(this, STATUS_FLAGS, Byte.class);

        // No-op if an earlier attribute lookup already created the manager lazily.
        this.createAttributeManager();

        this.entitiesBefore = new ArrayList<>();
        this.entitiesAfter = new ArrayList<>();
        this.nearbyEntities = new ArrayList<>();
    }

    private void createAttributeManager()
    {
        // The manager is built at most once. Base values come from the fields at that moment, so
        // fields changed later do not reach it.
        if (this.attributeManager != null)
            return;
        this.registerAttributes();
        AttributeModifierMap.MutableAttribute map = new AttributeModifierMap.MutableAttribute();
        map.func_233815_a_(HEALTH_OVERRIDE, this.healthThreshold);
        map.func_233815_a_(Attributes.field_233820_c_, baseAttackDamage);
        map.func_233815_a_(Attributes.field_233821_d_, baseSpeedBoost);
        map.func_233815_a_(ARMOR_ATTRIBUTE, armorValue);
        map.func_233814_a_(CUSTOM_ATTACK);
        map.func_233815_a_(Attributes.field_233819_b_, this.baseToughness);
        AttributeContainer container = new AttributeContainer(map.func_233813_a_());
        this.attributeManager = container;
        container.resetAttributes();
    }

    protected void registerAttributes()
    { }

    @Override
    public AttributeModifierManager func_233645_dx_()
    {
        // Lookups can run before initializeMob, so the manager is created on first use.
        if (this.attributeManager == null)
        {
            this.createAttributeManager();
        }
        return this.attributeManager;
    }

    protected void loadBaseAttributes()
    {
        this.baseMaxHealth = this.func_110148_a(HEALTH_OVERRIDE).func_111126_e();
        this.baseToughness = this.func_110148_a(Attributes.field_233819_b_).func_111126_e();
    }

    protected void resetBaseAttributes()
    {
        this.baseMaxHealth = 0;
        this.baseToughness = 0;
    }

    protected void checkLowHealthBoost()
    {
        if (this.lowHealthBoostEnabled == false)
            return;
        // Applies only above level 10. Level 12 with a threshold of 20 sets base max health to 12
        // + 1 + 20 = 33.
        if (this.level > 10)
        {
            double MHP = this.func_110148_a(HEALTH_OVERRIDE).func_111126_e();
            if (MHP <= this.healthThreshold)
            {
                this.baseMaxHealth = this.level + 1 + this.healthThreshold;
                this.healthChanged = true;
                this.func_70606_j((float)this.baseMaxHealth);
            }
        }
    }

    protected void adjustStat(boolean flag, boolean partialHeal)
    {
        // True adds and false subtracts the same amounts. A true call followed by a false one
        // restores health, energy, damage and speed, as long as happiness, color and speedStat are
        // unchanged.
        double d1 = flag ? +1 : -1;
        // Happiness 5 gives ±10 max health and ±10 energy.
        double d2 = d1 * (2 * this.happiness);
        this.baseMaxHealth += d2;
        if (partialHeal)
        {
            this.healthChanged = true;
            this.func_70606_j(this.getShield() + (float)d2);
        }
        // The int cast drops any fractional part of the delta.
        this.setMaxEnergy(this.getMaxEnergy() + (int)d2);
        d2 = d1 * (1 * this.color);
        this.baseDamage += d2;
        ModifiableAttributeInstance iai = this.func_110148_a(Attributes.field_233821_d_);
        if (iai != null)
        {
            // speed change is capped at 0.077
            double sd = 0.001 * this.speedStat;
            // speedStat 40 gives 0.04. speedStat 100 gives 0.1, which is held to 0.077.
            double mx = 0.077;
            if (sd > mx) sd = mx;
            sd *= d1;
            iai.func_111128_a(iai.func_111126_e() + sd);
        }
    }

    /**
     * A missing attribute reads as 0 instead of failing.
     */
    public double func_233637_b_(Attribute attribute)
    {
        ModifiableAttributeInstance attributeInstance = this.func_110148_a(attribute);
        if (attributeInstance == null)
            return 0;
        return attributeInstance.func_111126_e();
    }

    /**
     * Same as above, but returns the base value without modifiers.
     */
    public double func_233638_c_(Attribute attribute)
    {
        ModifiableAttributeInstance attributeInstance = this.func_110148_a(attribute);
        if (attributeInstance == null)
            return 0;
        return attributeInstance.func_111125_b();
    }

    @Override
    public ModifiableAttributeInstance func_110148_a(Attribute attribute)
    {
        // vanilla attributes are redirected to this entity's own ones; some get their base value reapplied
        double fix = 0;
        if (attribute == Attributes.field_233818_a_)
        {
            attribute = HEALTH_OVERRIDE;
            fix = this.baseMaxHealth;
        }
        else if (attribute == Attributes.field_233826_i_)
        {
            attribute = ARMOR_ATTRIBUTE;
        }
        else if (attribute == Attributes.field_233823_f_)
        {
            attribute = CUSTOM_ATTACK;
        }
        else if (attribute == Attributes.field_233819_b_)
        {
            fix = this.baseToughness;
        }
        ModifiableAttributeInstance iai = this.func_233645_dx_().func_233779_a_(attribute);
        // The stored base is reapplied only when it is above zero. Every max health or toughness
        // lookup therefore rewrites the instance's base value, overwriting any base set on the
        // instance directly.
        if (fix > 0)
            iai.func_111128_a(fix);
        return iai;
    }

}
