package soltenex;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.ContainerBlock;
import net.minecraft.block.PortalInfo;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.particle.Particle;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.Pose;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.ToolItem;
import net.minecraft.item.UseAction;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.network.play.server.SAnimateHandPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.Effects;
import net.minecraft.profiler.IProfiler;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.GameRules;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Abstract base for the flying mobs. It declares the synced data keys shared by every subclass and
 * the per-entity state that movement, skills and block sampling work on.
 *
 * Abstract base for these mobs. It reads its own NBT, detaches itself from a mount through
 * reflection, and applies its own crowding rules.
 *
 * Base for mobs that fly, climb or swim; their vertical motion is steered in travelAlongPath
 * toward the current path target.
 *
 * Mob that clips its own movement against collected block boxes, with step-up, fall handling and
 * movement sounds.
 *
 * 猛兽类
 */
public abstract class FlyingMobEntity extends MobEntity {

    // Runs before any of the static fields below are initialized.
    static {
        ReflectUtil.scrubClass(FlyingMobEntity.class);
    }

	/**
	 * Keys created through EntityDataManager take ids in the order they are registered for this
	 * class. Subclass keys are numbered after them, so adding, removing or reordering a key here
	 * changes the ids of every subclass. Client and server must agree on these ids.
	 */
	protected static final DataParameter<java.lang.Byte>   LEVEL_DATA =
			EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	protected static final DataParameter<Boolean>          IS_BUSY    =
			EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187198_h);
	protected static final DataParameter<java.lang.Byte>   ANIMATION_ID =
			EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	/**
	 * This is the same boxed Byte type as the other keys and registers in the same sequence.
	 */
	protected static final DataParameter<Byte> MOVE_STATE = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	// Synced id of the skill to select; read back in syncActiveSkill
	protected static final DataParameter<java.lang.Byte>   STATUS_FLAGS =
			EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	public static final int MAX_SKILL_SLOTS = 12;
	protected EntityDataManager.DataEntry<Byte> flagsEntry;
	public FeedState leftLimb;
	public FeedState rightLimb;
	public IProfiler profiler;
	public SkillRegistry.SkillTree MOVES;
	private boolean needsFlagSync = false;
	public Object attachedObject = null;
	public ClaimManager.ClaimEntry claimEntry;
	public double posX = 0D;
	public double posY = 0D;
	public double posZ = 0D;
	protected MovementController movementController;
	protected BodyController bodyController;
	public AttackController lookController;
	protected EntitySenses senses;
	protected PathNavigator navigator;
	protected PriorityTaskManager taskManager;
	protected PriorityTaskManager prevPositionTracker;
	public int updateInterval = 1;
	public boolean needsRefresh = false;
    // 属性相关
	/**服务器端记录的最大盾量*/
	protected double baseMaxHealth;
	protected double healthThreshold;
	/**服务器端记录的当前盾量*/
	protected double shieldValue;
	protected double baseDamage;
	protected double baseArmor;
	protected double baseKnockbackResistance;
	protected double baseSpeedBoost;
	protected double extraDamage = 0D;
	/**
	 * This is a fixed increment of 0.25. Four steps add up to 1.0.
	 */
	protected final double speedStep = 0.25D;
    // 持久等级
	protected byte  level = 1;
    // 经验
	protected int   experience = 0;
	protected int   color = 0;
	protected int   patternIndex = 0;
	protected float animProgress = 0.0f;
	protected int   lastAnimStep = 0;
	/**
	 * This runs during construction, before any subclass field initializer. An override of
	 * getSkillCapacity therefore sees only default values of subclass fields.
	 */
  /**
   * This runs during construction, before any subclass fields are set.
   */
	/**最大行动点*/
	protected int   maxEnergy = getSkillCapacity();
	public    byte  state = 0;
	protected boolean grown = false;
	public    boolean active = true;
	public    boolean isPathing = false;
	public    boolean isAttacking = false;
	/**与IS_BUSY同步的状态标志*/
	public    boolean dataFlag = false;
	protected boolean invulnerable = false;
	public    byte  isSwimming = 0;
	public    byte  isFlying   = 0;
	protected float flyAccel = 1F;
	protected float flySpeed = 1F;
	protected float flyTurnRate = 1F;
	private int gridCooldown = 0;
	protected float gravityScale = 1.0F;
	protected int   jumpTicks = 0;
	protected byte isSnioared = 0;
	protected int isSleeping = 100;
	protected int turned = 0;
	protected int canFly = 0;
	protected byte isFly = 0;
	protected boolean inventoryLocked = false;
	protected boolean hasSkillTriggered = false;
	protected double searchRange = 16;
	protected int scanInterval = 8;
	public int glideTicks = 0;
	protected List<Entity> nearbyEntities;
	protected Entity nearestEntity;
	protected List<Entity> entitiesBefore;
	protected List<Entity> entitiesAfter;
	protected boolean entitiesScanned = false;
	public int targetEntityId = -1;
	protected FlyingController cooldowns;
	protected byte variant = 0;
	protected boolean isFrozen = false;
	protected int castTime = 0;
	protected int hurtShakeTimer = 0;
	/**置位后func_70606_j才会修改血量, 用后自动复位*/
	public boolean healthChanged = false;
	protected boolean ownerChecked = false;
	protected UUID ownerUUID = null;
	protected boolean ownerResolved = false;
	protected boolean firstTickDone = false;
	protected int ageTicks = 0;
	protected int maxAgeTicks = 400;
	protected boolean deathFlag = false;
	public    boolean canDash = false;
	/**
	 * Starts at -1, below any count a timer ticking down to zero would reach, so no cooldown is
	 * pending at spawn.
	 */
	protected int dashCooldown = -1;
	protected byte immobileLevel = 0;
	protected int targetTimer = 0;
	protected float jumpStrength = 0.40F;
	protected boolean sticky = false;
	protected boolean ignoresNamedEffectA = false;
	protected boolean immuneToWall = false;
	/**是否免疫hotFloor伤害*/
	protected boolean immuneToHotFloor = false;
	protected boolean ignoresNamedEffectC = false;
	/**是否免疫名称中含有Bush的伤害*/
	protected boolean immuneToBush = false;
	public int elapsedTicks = 0;
	public int currentMoveIndex = -1;
	public int previousMoveIndex = -1;
	public int moveTick = 0;
	public int hitDelay = 0;
	public int immunityTicks = 0;
	/**
	 * True if the Entity should process AI tasks (but can also receive air ticks)
	 */
	protected boolean aiEnabled = true;
	private boolean jumpRequested;
	public Vector3d targetMotion = null;
	public Entity parentEntity;
	private AttributeModifierManager attributeManager;
	protected boolean attributesInitialized = false;
	protected boolean persistUuid = false;
	public double lastPosX;
	public double lastPosY;
	public double lastPosZ;
	private boolean firstUpdate = true;
	public Entity linkedEntity;
	// read reflectively from this entity
	public List<Entity> trackedEntities =
			ReflectUtil.getFieldValue(AbilityType.TRACKED_ENTITIES,this, List.class);
	public boolean noPush = false;
	protected boolean blocked = false;
	protected boolean canClimb = false;
	protected boolean canSwim = false;
	private Block ignoredBlock = null;
	protected boolean hovering = false;
	/**
	 * Starts with zero width and height and is not fixed-size until a real size is assigned.
	 */
	public EntitySize kSize = new EntitySize(0,0,false);
	// also reported as "no gravity"
	public boolean airborneFlight = false;
	public int dashCooldownTicks;
	public float airSpeed = 0;
	private int stillTicks = 0;
	/** 水に触れているときに真 */
	/** In-water flag. */
	public boolean inWater;
	public boolean inRain;
	public boolean inLava;
	public boolean inFluid;
	public boolean onIce;
	public boolean fluidBelow;
	private boolean inLava2;
	private boolean inBubbleColumn;
	private boolean inFluidTag;
	/**
	 * The sampled positions start at y -1 so they do not match any block the entity has already
	 * sampled. Until the first update writes them, each paired state holds the default state of
	 * the block below.
	 */
    /**
     * y = -1 marks these positions as unset until the first refresh.
     */
	public  BlockPos.Mutable headPos = new BlockPos.Mutable(0, -1, 0);
	public  BlockState      headState  = Blocks.field_150350_a.func_176223_P();
	public  BlockPos.Mutable waistPos = new BlockPos.Mutable(0, -1, 0);
	/**
	 * Field initializers run in textual order, so headState is already set here. Moving these
	 * lines above it would leave the shared states null.
	 */
	public  BlockState       waistState = headState;
	public  BlockPos.Mutable groundPos2 = new BlockPos.Mutable(0, -1, 0);
	public  BlockState       groundState   = headState;
	public  BlockPos.Mutable previousBlockPos = new BlockPos.Mutable(0, -1, 0);
	public  BlockState       shinState         = headState;
	// block below the entity, used for ground slipperiness
	public  BlockPos.Mutable belowPos        = new BlockPos.Mutable(0, -1, 0);
	public  BlockState       belowState       = headState;
	/** Resources used to check if the eye position is in water or not. */
	public  BlockPos.Mutable eyePos          = new BlockPos.Mutable(0, -1, 0);

    /**
     * eyeState is initialised from this field, so it must stay declared above it. Java runs field
     * initialisers in textual order and rejects a forward reference.
     */
    public BlockState airState = Blocks.field_150350_a.func_176223_P();
    public BlockState eyeState = airState;
    public ChunkCache collisionContext;
    /**
     * Integer.MAX_VALUE is a value no chunk coordinate can take, so it marks that no chunk is
     * cached yet.
     */
	/**
	 * Integer.MAX_VALUE marks that no cache has been built yet.
	 */
    public int cachedChunkX = Integer.MAX_VALUE;
    public int cachedChunkZ;
    public float ambientVolume = 0.6f;
    public float bodyHeight = 0.7f;
    /**
     * This call runs while the base class is being constructed, before any subclass field
     * initialisers. An override must not depend on subclass state. The result is stored negated.
     */
    /**
     * This is the starting point of the counter that 148 steps upward.
     */
	/**
	 * Starts negative, so the fire > 0 checks do nothing until fire is set.
	 */
    protected int fire = -func_190531_bD();
	/** Speed of extinguishment of fire. */
    protected int fireDamageTicks = 1;
    public static final int MAX_BURN_LEVEL = 2;
	/** Current target. */
    protected LivingEntity primaryTarget = null;
	/** If is being attack by another entity, that entity is set as this. */
    protected LivingEntity revengeTarget = null;
    protected int hurtCooldown = 0;
	/** Entity this mob attacked most recently. */
    private LivingEntity lastAttacker = null;
	/** Tick at which the last attack was recorded. */
    private int lastAttackTicks = 0;
    // Record large move
    public List<BlockCollisionBox> collidingBoxes;
    public List<BlockCollisionBox> hazardBoxes;
    public Direction hitFaceX;
    public Direction hitFaceY;
    public Direction hitFaceZ;
    protected int fireTickRate = 1;
    public float stepHeight = 0.6f;
    public float fluidTicks = 0.0f;
    public float baseSpeed = 0.1f;
    private float lastFuel = 0.0f;
    public float bodyWidth = 0.0f;
	/**用于计算头部高度*/
    public float boxHeight = 0.0f;
	/** X方向の移動距離 */
    public double motionX;
	/** Y方向の移動距離 */
    public double motionY;
	/** Z方向の移動距離 */
    public double motionZ;
    public double flowX;
    public double flowY;
    public double flowZ;
    public Vector3d motionVector = new Vector3d(0.0, 0.0, 0.0);
    protected float lastDamageTaken = 0.0f;
    protected float lastHealthChange = 0.0f;
    protected DamageSource lastDamageSource;
    protected long lastDamageTime;
	/**来自此实体的伤害会被忽略*/
    protected LivingEntity ignoredAttacker = null;
    private ItemStack cachedMainHand = ItemStack.field_190927_a;
    private ItemStack cachedOffHand = ItemStack.field_190927_a;
	// 装備スロット毎の保持スタック
    private ItemStack cachedHelmet = ItemStack.field_190927_a;
    private ItemStack cachedChestplate = ItemStack.field_190927_a;
    private ItemStack cachedLeggings = ItemStack.field_190927_a;
    private ItemStack cachedBoots = ItemStack.field_190927_a;
    private Entity lastTargetEntity;
    private SoundEvent hurtSound;
    private SoundEvent deathSound;
    private int fuseTicks = 0;
    private int burnoutTicks = 0;
    private static int STEAL_COOLDOWN_MAX;
    protected int ignitionTicks = 0;
    protected int extinguishTicks = 0;

    protected static final String IDLE_ANIM;
    protected static final String LEVEL_KEY;
    protected static final String ATTACK_ANIM;
    protected static final String DEATH_ANIM;

    private static final List<Integer> IGNITABLE_BLOCK_IDS;
    private static final List<Integer> EXTINGUISH_BLOCK_IDS;

    /**
     * All keys are created in this single statement, in textual order, before the static blocks
     * below assign the remaining fields.
     */
    public static final ChangeTrackedString VARIANT_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(76, 118)), SIZE_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(69, 120, 112)),
            FROZEN_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(70, 111, 111, 100)),
            LAST_POSITION_VALID_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(77, 111, 111, 100)), INVULNERABLE_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(70, 114, 105, 101, 110, 100, 115, 104, 105, 112)),
            SITTING_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(68, 117, 109, 112)),
            FOLLOWING_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(80, 86, 80)),
            SLEEPING_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(70, 111, 108, 108, 111, 119)), ANGRY_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(85, 115, 101, 73, 116, 101, 109)),
            TAMED_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(80, 105, 99, 107, 117, 112)), BREEDING_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(65, 116, 116, 97, 99, 107)),
            HOME_X_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 88)), HOME_Y_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 89)),
            HOME_Z_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 90)), TARGET_ID_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(65, 80)),
            COLOR_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(83, 116, 114)), PATTERN_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(68, 101, 120)),
            OVERLAY_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(83, 116, 97)), GROWN_FLAG_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(77, 112)),
            SCALE_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(68, 97, 109, 97, 103, 101)), HEALTH_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(72, 80)),
            ABSORPTION_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(77, 97, 120, 72, 80)), DASH_COOLDOWN_RATIO_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(75, 73, 68)),
            PARENT_ID_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(75, 68, 101, 97, 100)), UUID_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(75, 100, 105, 116, 111, 114)),
            HEIGHT_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(75, 114, 101, 115, 112, 97, 119, 110));

    /**
     * Each call registers its own 13 byte parameters, so the two lists never share entries. Their
     * declaration order fixes the order in which all 26 are registered.
     */
    /**
     * Index-aligned with MOVES.SKILL: skill i syncs through entry i of both lists, so the skill
     * list must not be longer than either list.
     */
    protected static final List<DataParameter<Byte>> SKILL_LEVEL_KEYS = createByteParameters(), SKILL_ENABLE_KEYS = createByteParameters();

    /**
     * The range runs from 0 to Double.MAX_VALUE with a default of 20, so it has no practical upper
     * bound.
     */
	/**血量数据标识*/
    public static final Attribute HEALTH_OVERRIDE = new RangedAttribute("max_hp", 20, 0, Double.MAX_VALUE).func_233753_a_(true);
    public static final Attribute ARMOR_ATTRIBUTE = new RangedAttribute("armor", 0, 0, Double.MAX_VALUE).func_233753_a_(true);
    /**
     * Unlike the two attributes above, this one is built without the func_233753_a_(true) call.
     */
    public static final Attribute CUSTOM_ATTACK = new RangedAttribute("damage", 0, 0, Double.MAX_VALUE);

    static {
        STEAL_COOLDOWN_MAX = 200;
    }

    private static int STEAL_THRESHOLD = 33;

    static {
        IDLE_ANIM = RandomHolder.fromCodes(99, 111, 109, 98, 111, 83, 101, 113);
        LEVEL_KEY = RandomHolder.fromCodes(80, 114, 111, 117, 100, 83, 111, 117, 108);
        ATTACK_ANIM = RandomHolder.fromCodes(107, 105, 108, 108, 67, 111, 117, 110, 116);
        DEATH_ANIM = RandomHolder.fromCodes(84, 97, 114, 103, 101, 116, 69, 110, 116, 105, 116, 121);
        // Double-brace initialization creates an anonymous ArrayList subclass. Both lists hold
        // eight mutable entries, and their order is kept.
        IGNITABLE_BLOCK_IDS = new ArrayList<Integer>() {
            {
                add(Integer.valueOf(3));
                add(Integer.valueOf(11));
                add(Integer.valueOf(10));
                add(Integer.valueOf(5));
                add(Integer.valueOf(11));
                add(Integer.valueOf(16));
                add(Integer.valueOf(6));
                add(Integer.valueOf(11));
            }
        };
        EXTINGUISH_BLOCK_IDS = new ArrayList<Integer>() {
            {
                add(Integer.valueOf(16));
                add(Integer.valueOf(11));
                add(Integer.valueOf(6));
                add(Integer.valueOf(10));
                add(Integer.valueOf(11));
                add(Integer.valueOf(19));
                add(Integer.valueOf(16));
                add(Integer.valueOf(11));
            }
        };
    }

    @Override
    public String toString() {
        // When RandomHolder is disabled, this returns ReflectUtil.objectClassName instead of the
        // usual entity description.
        if (!RandomHolder.isEnabled()) return ReflectUtil.objectClassName;
        return super.toString();
    }

    protected FlyingMobEntity(EntityType<? extends MobEntity> name, World image) {
        super(name, image);

        // Both limbs are set before initializeMob runs so it never sees them unset. Because
        // initializeMob runs inside the constructor, subclass fields with initializers are still
        // at their defaults when it executes.
        leftLimb = FeedState.EMPTY;
        rightLimb = FeedState.EMPTY;

        initializeMob();
        // Runs after initializeMob, so the persistence flag is set last, whatever initializeMob
        // changed.
        enablePersistence();
    }

    public void tickIdle() {
    }

    public boolean canFly() {
        return false;
    }

    public void onAbilityUsed() {
    }

    protected void onItemUsed(FeedState slot, ItemStack input, Item usable) {
    }

    protected void enablePersistence() {
        field_70158_ak = true;
    }

    protected BodyController createBodyController() {
        return new KemonoBodyController(this);
    }

    /**
     * The default range band runs from 10 to 40. Subclasses may override either end.
     */
    public float getMaxRange() {
        return 40;
    }

    public float getMinRange() {
        return 10;
    }

    private static List<DataParameter<Byte>> createByteParameters() {
        List<DataParameter<Byte>> result = new ArrayList<>();
        // The bound is inclusive: indices 0 to 12 give 13 parameters per list.
        for (int i = 0, levelLimit = 12; i <= levelLimit; i++)
            result.add(EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a));
        return result;
    }

    protected void initMoves() {
        // Each call replaces MOVES with a freshly collected set instead of adding to it.
        MOVES = SkillRegistry.collectSkills(this);
    }

	public int tickCounter = 1;
	protected int bonusLevel = 0;
	public byte cooldownTicks = 0;
	protected int stunTicks = 0;
	protected byte climbState = 0;
	protected Entity target;
	public int comboTicks = 0, comboTimer = 0;
	/**
	 * MOVES must be non-null here; tickSkills checks it before calling.
	 */
	public void updateSkills() {
		this.MOVES.update(this);
		this.applyPassiveSkills();
	}
	public void tickSkills() {
		if(this.MOVES != null) {
			// comboTimer holds a pending combo length, set from the group's kType in
			// activateSkill. It moves into comboTicks here and restarts elapsedTicks.
			if(this.comboTimer > 0) {
				this.comboTicks = this.comboTimer;
				this.comboTimer = 0;
				this.elapsedTicks = 0;
			}
			if(this.comboTicks > 0) {
				this.updateMove();
				this.elapsedTicks += 1;
				this.moveTick += 1;
			}
			this.updateSkills();
		}
	}
	public void syncMoveIndex(int id) {
		if(this.flagsEntry != null) this.flagsEntry.func_187210_a((byte)-10);
		this.field_70180_af.func_187227_b(STATUS_FLAGS, (byte)id);
	}
	public void syncActiveSkill() {
		if(this.MOVES != null) {
			int id = this.field_70180_af.func_187225_a(STATUS_FLAGS);
			// Ids of zero or below leave the selection alone. Because syncMoveIndex stores a
			// byte, ids above 127 wrap negative and are also ignored.
			if(id > 0 && this.currentMoveIndex != id) {
				if(this.flagsEntry != null) this.flagsEntry.func_187210_a((byte)0);
				this.syncSkillData();
				this.setMoveIndex(id);
				this.MOVES.selectAt(id);
			}
			// A currentMoveIndex of -1 means no move is running.
			if(this.currentMoveIndex >= 0) {
				this.updateMove();
				this.moveTick += 1;
			}
		}
	}
	public boolean hasActiveSkill() {return this.MOVES != null && this.MOVES.selected != null;}
	public boolean isActiveSkillLocked() {return this.hasActiveSkill() && !this.MOVES.selected.data.discovered;}
	public boolean isSkillActive(SkillRegistry.SkillType type) {
		if(this.MOVES != null) {
			SkillRegistry.Player s = this.MOVES.getSlot(type);
			return s != null && s == this.MOVES.selected;
		} else return false;
	}
	public boolean isActiveSkillHidden() {return this.MOVES == null || this.MOVES.selected == null || this.MOVES.selected.data.discovered || this.MOVES.selected.getCurrentInfo().hidden;}
	public boolean isCurrentSkillCategory(SkillRegistry.StageGroup group) {return this.hasActiveSkill() && this.MOVES.selected.info.group == group;}
	public SkillRegistry.Player getSkill(int index) {
		SkillRegistry.Player s = null;
		// Out-of-range indexes or a missing tree return null.
		if(this.MOVES != null && index >= 0 && index < this.MOVES.SKILL.size()) s = this.MOVES.SKILL.get(index);
		return s;
	}
	public SkillRegistry.Player getActiveSkill(String name) {
		if(this.MOVES != null) {
			// Scans from the end, so the last active entry with that name wins.
			for(int i = this.MOVES.SKILL.size() - 1; i >= 0; --i) {
				SkillRegistry.Player candidate = this.MOVES.SKILL.get(i);
				if(candidate.data.active && candidate.data.name == name) return candidate;
			}
		}
		return null;
	}
	public SkillRegistry.Player getSkillByType(SkillRegistry.SkillType type) {if(this.MOVES != null) return this.MOVES.getSlot(type); else return null;}
	public String getSkillTooltip(SkillRegistry.Player skill) {return "";}
	public String getSkillStatus(SkillRegistry.Player skill, SkillRegistry.Skill info) {return "";}
	/**
	 * scaleX applies only while the selected skill is undiscovered; otherwise the factor is 1.
	 */
	public float getSkillSpeedFactor() {return this.isActiveSkillLocked() ? this.MOVES.selected.getCurrentInfo().scaleX : 1.0f;}
	protected void applyPassiveSkills() {
		// Passive skills are checked only on ticks where tickCounter is a multiple of 5.
		if(this.tickCounter % 5 == 0) {
			for(int i = this.MOVES.SKILL.size() - 1; i >= 0; --i) {
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				// A skill fires only when nothing is selected, or when the selected skill is
				// discovered and holds different data. An undiscovered selection blocks all
				// passive activation.
				if((this.MOVES.selected == null || this.MOVES.selected.data.discovered && this.MOVES.selected.data != skill.data) && skill.data.isEnabled() && skill.level > 0 && skill.cooldown <= 0 && !skill.info.maxed) {
					SkillRegistry.Skill info = skill.getCurrentInfo();
					if(info.energyCost <= this.animProgress && info.meetsCondition(skill, this)) this.activateSkill(skill);
				}
			}
		}
	}
	public boolean activateSkill(SkillRegistry.Player skill) {
		this.MOVES.selected = skill;
		SkillRegistry.Skill info = skill.getCurrentInfo();
		if(!info.hidden) {
			this.getPathState().reset();
		}
		if(info.group != null) this.comboTimer = info.group.kType;
		this.castTime = info.castTime;
		// Cooldown spans the cast plus getSkillCooldown, which is the current info's maxLevel.
		skill.cooldown = info.castTime + this.getSkillCooldown(skill);
		if(info.energyCost > 0) this.reduceEnergy(info.energyCost);
		return true;
	}
	public int getSkillCooldown(SkillRegistry.Player skill) {return skill.getCurrentInfo().maxLevel;}
	public boolean syncSkillData() {
		boolean b = false;
		if(this.MOVES != null) {
			int x = this.MOVES.SKILL.size();
			for(int i = 0; i < x; ++i) {
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				int oldLevel = skill.level;
				// The level and enable keys are read by skill position, so both key lists need at
				// least as many entries as SKILL.
				skill.level = this.field_70180_af.func_187225_a(SKILL_LEVEL_KEYS.get(i));
				// Only level changes count toward the result; enable flags are overwritten without
				// affecting it.
				if(oldLevel != skill.level) b = true;
				skill.data.enable = this.field_70180_af.func_187225_a(SKILL_ENABLE_KEYS.get(i));
			}
		}
		if(EntityHelper.isClientSide(this) && this.attachedObject instanceof AnimatedSkillEntity) {
			AnimatedSkillEntity gif = (AnimatedSkillEntity)this.attachedObject;
			if(AnimatedSkillEntity.activeCount > 0) gif.tickAnimation();
		}
		return b;
	}
	public void syncIfNeeded() {
		if(this.needsFlagSync) {
			// The flag is cleared first, so the calls below run once per request.
			this.needsFlagSync = false;
			this.onHoverStart();
			this.syncSkillData();
		}
	}
	public void onSkillActivated(SkillRegistry.Player skill) {}
	public void onSkillTick() {

	}
	public double getBaseSpeed() {
		return this.baseSpeed;
	}
	protected float getMoveSpeedIncrement() {
		float f = 0.025f;
		// Level 4 gives 0.025 + 0.01 = 0.035.
		if(this.bonusLevel > 0) f += 0.0025f * this.bonusLevel;
		return f;
	}
	protected int getSkillCapacity() {return 5;}
	public float getDamageBonus() {
		float f = 0.0f;
		// Adds 0.15 per level with no cap; level 3 gives 0.45.
		if(this.bonusLevel > 0) f += 0.15f * this.bonusLevel;
		return f;
	}
	/**
	 * Returns baseSpeedBoost plus 0.0007 per bonus level, with the added part capped at 0.077
	 * (reached at level 110); level 10 adds 0.007.
	 */
	public double getSpeedBonus() {
		double d = this.baseSpeedBoost;
		if(this.bonusLevel > 0) {
			double
				sd = 0.0007 * this.bonusLevel,
				mx = 0.077;
			if(sd > mx) sd = mx;
			d += sd;
		}
		return d;
	}
	public boolean isCooldownReady() {return this.cooldownTicks <= 0;}
	public boolean isInvulnerable() {return this.invulnerable;}
	public int getStunTicks() {return this.stunTicks;}
	public boolean isStunned() {return this.stunTicks > 0;}
	public byte getGuardLevel() {return this.climbState;}
	public boolean isFlightEnabled() {return this.canFly > 0;}
	public byte getFlyMode() {return this.isFly;}
	public boolean isGliding() {return this.glideTicks > 0;}
	public List<Entity> getNearbyEntities() {return this.nearbyEntities;}
	public void setTarget(Entity e) {this.targetTimer = 0; this.target = e;}
	public Entity getOrFindTarget() {
		// Falls back from the stored target to getCurrentTarget, then to func_70643_av.
		Entity e = this.target;
		if(e == null) {
			e = this.getCurrentTarget();
			if(e == null) e = this.func_70643_av();
			return e;
		} else return e;
	}
	public List<Entity> findNearbyEntities() {return this.findNearbyEntities(true);}

public boolean isSettingMove = false;
protected boolean frozen = false;
protected boolean moveStateCleared = false;
public int moveType = 0;
public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
public double verticalSpeed;

public List<Entity> findNearbyEntities(boolean flag)
{
	if (flag) return entitiesAfter;
	return entitiesBefore;
}

public boolean isFrozen() { return frozen; }

public boolean canBreatheUnderwater() { return castTime > 0; }

public boolean isHurtShaking() { return hurtShakeTimer > 0; }

public boolean hasAttackFlagSet() { return moveStateCleared; }

public void clearMoveState() { moveStateCleared = true; }

public UUID getOwnerUUID() 
{
	// Falls back to field_96093_i on first use and keeps that value.
	if (ownerUUID == null) ownerUUID = field_96093_i;
	return ownerUUID;
}

public void setOwnerUUID(UUID uuid) { ownerUUID = uuid; }

public boolean isImmobile() { return immobileLevel > 0 || invulnerable; }

public void onEnterBiome(Biome b) { }

public void setHitDelay(int k) { hitDelay = k; }

public boolean isHitReady() { return immunityTicks <= 0 && hitDelay > 0; }

protected void updateMove()
{
	SkillManager.SkillEffect f = null;

	if (!EntityHelper.isClientSide(this))
	{
		if (MOVES.containsType(moveType))
		{
			// 如果过去tick时间为0，执行第一段动作
			if (elapsedTicks <= 0)
			{
				f = MOVES.selected.info.moveInfo.getFirstStage();
				setMoveIndex(MOVES.selected.info.moveInfo.firstStageIndex);

				// On the first tick the server publishes the new stage index. Clients look up the
				// stage with getStage(currentMoveIndex), so they follow the same stage.
				if (flagsEntry != null) flagsEntry.func_187210_a((byte)-10);
				field_70180_af.func_187227_b(STATUS_FLAGS, (byte)currentMoveIndex);

				if (f != null) f.runAfter(this);
			}
			else
			{
				f = MOVES.selected.info.moveInfo.getStage(currentMoveIndex);
			}

			MOVES.pending = f;
		}

		// On the server, an active index with no matching stage ends the move.
		if (hasCurrentMove() && f == null)
		{
			resetMove();
			return;
		}
	}
	else
	{
		if (hasValidMoves()) f = MOVES.selected.info.moveInfo.getStage(currentMoveIndex);
		MOVES.pending = f;
	}

	if (f != null)
	{
		f.runBefore(this);
		// 当前动作段结束后，切换到下一段动作
		if (moveTick >= f.stageId)
		{
			// 该段动作结束整个动作
			if (f.endsMove)
			{
				resetMove();
				return;
			}

			int i = currentMoveIndex + 1;
			f = MOVES.selected.info.moveInfo.getStage(i);

			int mx = -1;

			if (f != null) mx = f.stageId;

			// The next stage is entered only when it exists with a positive stageId; otherwise the
			// whole move ends.
			if (mx > 0)
			{
				setMoveIndex(i);
				f.runAfter(this);
			}
			else resetMove();
		}
	}
}

public void setMoveIndex(int i)
{
	// Entering any stage restarts moveTick at 0 and remembers the old index.
	previousMoveIndex = currentMoveIndex;
	currentMoveIndex = i;
	moveTick = 0;
}

protected void resetMove() { resetMove(-1); }

protected void resetMove(int i)
{
	moveType = 0;
	comboTimer = 0;
	setMoveIndex(i);
	isSettingMove = false;

	if (MOVES != null) MOVES.clearSelection();

	// Only the server writes the synced index; after a plain reset it is -1.
	if (!EntityHelper.isClientSide(this)) field_70180_af.func_187227_b(STATUS_FLAGS, (byte)currentMoveIndex);
}

public boolean hasCurrentMove() { return currentMoveIndex >= 0; }

public boolean canUseMove()
{
	return hasValidMoves() && !MOVES.selected.info.moveInfo.disabled && MOVES.pending != null;
}

public boolean hasValidMoves() { return MOVES != null && MOVES.selected != null && MOVES.selected.info.moveInfo != null; }

public int getMoveValue(int animIndex)
{
	if (canUseMove()) 
	{
		SkillManager.SkillEffect f = MOVES.selected.info.moveInfo.getStage(animIndex);

		if (f != null) return f.stageId;
	}

	return -1;
}

public boolean func_96092_aw() { return isValidTarget(); }

public boolean isValidTarget() { return true; }

public boolean func_184652_a(PlayerEntity p) { return false; }

public boolean func_110167_bD() { return false; }

public Entity func_110166_bE() { return null; }

@Override
public ITextComponent func_200200_C_()
{
	// On the client the name is empty unless ClientHelper.isNearTarget passes.
	if (!EntityHelper.isClientSide(this)) return super.func_200200_C_();
	if (ClientHelper.isNearTarget(this)) return super.func_200200_C_();
	return new StringTextComponent("");
}

public ITextComponent func_145748_c_() { return func_200200_C_(); }

public ITextComponent getBaseDisplayName() { return super.func_200200_C_(); }

@Override
public void func_195049_a(double y, double p)
{
	Entity e = func_184187_bx();

	if (e != null)
	{
		float f1 = field_70125_A;
		// While riding, the value saved in f1 is set to f1 + y * 0.15 after super runs, and the
		// second field is shifted by the same delta so their gap is kept. For example, y = 10 adds
		// 1.5 to both.
		float f2 = f1 + (float)y * 0.15F;
		float f3 = field_70127_C + f2 - f1;

		super.func_195049_a(y, p);

		field_70125_A = f2;
		field_70127_C = f3;
	}
	else super.func_195049_a(y, p);
}

public void func_110162_b(Entity ety, boolean b) { }

public double func_70033_W() { return 0.0D; }

public int func_70627_aG() { return 120; }

@Override
public boolean func_205019_a(IWorldReader w)
{
	return false;
}

public int func_70641_bl() { return 0; }

public boolean func_204209_c(int size) { return true; }

@Override
public boolean func_213380_a(IWorld w, SpawnReason r)
{
	// Every spawn check removes this entity and reports failure.
	markRemoved();

	removeEntityNow();

	return false;
}

public boolean func_70089_S() { return (!frozen || !EntityHelper.isEntityDead(this)) && getShield() > 0.0F; }

public boolean func_225503_b_(float f1, float f2) { return false; }

private void applyFallDamage(float fallDistance, float multiplier)
{
	if (isFly > 0) return;

	fallDistance = modifyFallDistance(fallDistance, multiplier);
	// Falls of 3 or less never hurt, and the cast truncates. Distance 5 with multiplier 2 gives 4
	// damage; distance 3.4 with multiplier 1 gives 0.
	int i = (int)((fallDistance - 3.0F) * multiplier);

	if (i > 0)
	{
		func_184185_a(func_184588_d(i), 1.0F, 1.0F);
		func_70097_a(DamageSource.field_76379_h, i);

		BlockState sta = belowState;

		if (sta.func_185904_a() != Material.field_151579_a)
		{
			SoundType snd = sta.func_177230_c().getSoundType(sta, field_70170_p, belowPos, this);
			func_184185_a(snd.func_185842_g(), snd.func_185843_a() * 0.5F, snd.func_185847_b() * 0.75F);
		}
	}
}

protected float modifyFallDistance(float distance, float multiplier) { return distance; }

public int func_82143_as()
{
	if (climbState != 0) return 255;

	return 5;
}

@Override
public void func_70107_b(double x, double y, double z)
{
	// NaN coordinates fall back to the last saved position. That position is refreshed after every
	// accepted move, so the fallback stays current.
	if (MathUtil.isNaN(x)) x = lastPosX;
	if (MathUtil.isNaN(y)) y = lastPosY;
	if (MathUtil.isNaN(z)) z = lastPosZ;

	// AI is switched off only for the super call and is always switched back on afterwards.
	aiEnabled = false;

	super.func_70107_b(x, y, z);

	saveLastPosition();

	aiEnabled = true;
}

protected int func_70693_a(PlayerEntity p) { return 0; }

protected void func_180466_bG(ITag<Fluid> tag) { }

public boolean func_213383_dH() { return true; }

public boolean func_213389_a(BlockPos pos) { return true; }

public void func_213390_a(BlockPos pos, int dis) { }

public BlockPos func_213384_dI() { return groundPos; }

public float func_213391_dJ() { return 0.0F; }

public boolean func_213394_dL() { return false; }

@Override
public void func_226286_f_(double x, double y, double z)
{
	func_226288_n_(x, y, z);

	field_70142_S = x;
	field_70137_T = y;
	field_70136_U = z;
}

public void func_242281_f(double x, double y, double z) { func_70107_b(x, y, z); }

public void func_203002_i(boolean down)
{
	// Descending lowers the speed by 0.03 down to -0.9, and ascending raises it by 0.1 up to 1.8.
	// From 1.75, one ascent step gives 1.8.
	if (down) verticalSpeed = Math.max(-0.9, verticalSpeed - 0.03);
	else verticalSpeed = Math.min(1.8, verticalSpeed + 0.1);
}

public void func_203004_j(boolean down)
{
	func_203002_i(down);

	field_70143_R = 0.0F;
}

public boolean func_213373_a(double x, double y, double z, boolean b) { return false; }

public BlockState func_213339_cH()
{
	if (canReceiveAirTicks()) return groundState;

	return Blocks.field_150350_a.func_176223_P();
}

public void func_230245_c_(boolean b) { field_70122_E = b; }

@Override
public boolean func_233570_aj_() { return field_70122_E; }

public boolean func_233562_a_(Entity ety, double disSq)
{
	double d0 = ety.func_226277_ct_() - this.posX;
	double d1 = ety.func_226278_cu_() - this.posY;
	double d2 = ety.func_226281_cx_() - this.posZ;
	// The bound is squared here, so disSq acts as a plain radius: 4 matches entities closer than 4
	// blocks. Distances use this class's own posX, posY and posZ fields.
	return d0 * d0 + d1 * d1 + d2 * d2 < disSq * disSq;
}

public boolean func_233578_ci_()
{
	// The jump request is consumed: it is returned once and then cleared.
	boolean b = jumpRequested;

	jumpRequested = false;

	return b;
}

    protected MovementController moveController;

    protected double baseToughness;

    public Vector3d cachedPos = null;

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
                SkillRegistry.Player skill = MOVES.SKILL.get(i);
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
        map.func_233815_a_(Attributes.field_233820_c_, baseKnockbackResistance);
        map.func_233815_a_(Attributes.field_233821_d_, baseSpeedBoost);
        map.func_233815_a_(ARMOR_ATTRIBUTE, baseArmor);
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

    protected void setTrackingFlags(boolean flag, boolean partialHeal)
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

	protected PriorityTaskManager goalSelector;

	protected int pattern                       = 0;
	protected BlockPos homePos                  = new BlockPos(0, 0, 0);
	public boolean writingNbt                   = false;
    protected boolean persistenceEnabled        = false;

    protected void func_184651_r ()
    {
        // On the client the trackers are never built, so hasPositionTracker() stays false.
        if (EntityHelper.isClientSide(this))
            return;

        initTrackers();
    }

    public boolean hasPositionTracker()
    {
    	return goalSelector != null;
    }

	public void initTrackers ()
	{
    	// Both trackers exist before initExtra and postInit run.
    	goalSelector     = new PriorityTaskManager(profiler);
		prevPositionTracker = new PriorityTaskManager(profiler);
        getPathState();
		initExtra();
        postInit();
	}

	protected void initExtra () { }

	protected void postInit () { }

	/**
	 * A new empty compound is returned on every call, so changes made to it are not kept.
	 */
	public CompoundNBT getPersistentData ()
	{
		return new CompoundNBT();
	}

    @Override
    public boolean func_184198_c (CompoundNBT compound)
    {
        // Nothing is written on the client, when persistence is off, or while RandomHolder is
        // disabled; false is returned in each case.
        if (persistenceEnabled && !EntityHelper.isClientSide(this))
        {
            if (!RandomHolder.isEnabled())
            {
                return false;
            }

            // The flag is true only during the superclass save, so writeEntityData can tell this
            // save path from direct calls.
            writingNbt = true;
            boolean flag = super.func_184198_c(compound);
            writingNbt = false;
            return flag;
        }
        else
        {
            return false;
        }
    }

    public CompoundNBT getExtraData ()
    {
        return new CompoundNBT();
    }

    public void setExtraData (CompoundNBT nbt) { }

	public final void saveLastPosition ()
	{
		this.lastPosX = this.posX;
		this.lastPosY = this.posY;
		this.lastPosZ = this.posZ;
	}

    public static final void restorePosition (FlyingMobEntity entity)
    {
        if (!EntityHelper.isActiveInWorld(entity))
        {
            return;
        }

		// The position is reapplied only when at least one coordinate was replaced.
		if (repairNanPosition(entity))
		{
			entity.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
		}
    }

    // Replaces NaN coordinates with the last saved ones and saves the current position
    protected static final boolean repairNanPosition (FlyingMobEntity entity)
	{
		boolean flag = false;

		if (MathUtil.isNaN(entity.func_226277_ct_()))
		{
			entity.posX = entity.lastPosX;
			entity.field_70169_q = entity.posX;
			entity.field_70142_S = entity.posX;
			flag = true;
		}

		if (MathUtil.isNaN(entity.posY))
		{
			entity.posY = entity.lastPosY;
			entity.field_70167_r = entity.posY;
			entity.field_70137_T = entity.posY;
			flag = true;
		}

		if (MathUtil.isNaN(entity.posZ))
		{
			entity.posZ = entity.lastPosZ;
			entity.field_70166_s = entity.posZ;
			entity.field_70136_U = entity.posZ;
			flag = true;
		}

		// The last position is refreshed after any repair, so a later NaN falls back to this
		// call's coordinates.
		entity.lastPosX = entity.posX;
		entity.lastPosY = entity.posY;
		entity.lastPosZ = entity.posZ;

		return flag;
	}

    public CompoundNBT func_189511_e (CompoundNBT nbt)
    {
        if (EntityHelper.isClientSide(this))
        {
            return EntityHelper.sanitizeNbt(nbt);
        }

        if (!RandomHolder.isEnabled())
        {
            return EntityHelper.sanitizeNbt(nbt);
        }

        return writeEntityData(nbt);
    }

    public CompoundNBT writeEntityData (CompoundNBT compound)
    {
		compound = EntityHelper.sanitizeNbt(compound, "id");

		if (this.persistUuid)
		{
            // With persistUuid set, a call outside func_184198_c gets back only the sanitized
            // compound, with none of the fields below.
            if (!writingNbt)
            {
                return EntityHelper.sanitizeNbt(compound);
            }

			// An existing UUID_KEY entry is left as it is.
			if (!NbtHelper.hasKey(compound, UUID_KEY))
			{
				NbtHelper.setBoolean(compound, UUID_KEY, true);
			}
		}

		NbtHelper.setTag(compound, "Pos", this.func_70087_a(new double[]{posX, posY, posZ}));
		NbtHelper.setString(compound, "Dim", EntityHelper.getDimensionKey(this.field_70170_p));
		NbtHelper.setUUID(compound, "UUID", this.func_110124_au());

        if (this.func_145818_k_())
        {
			NbtHelper.setString(compound, "CustomName", ITextComponent.Serializer.func_150696_a(this.func_200201_e()));
        }

        if (this.func_174833_aM())
        {
			NbtHelper.setBoolean(compound, "CustomNameVisible", this.func_174833_aM());
        }

		// HEALTH_KEY stores getShield(), not health.
		NbtHelper.setFloat(compound, HEALTH_KEY, this.getShield());

        if (this.field_70725_aQ > 0)
        {
			NbtHelper.setShort(compound, "DeathTime", (short)this.field_70725_aQ);
        }

        if (this.func_110139_bj() > 0.0F)
        {
			NbtHelper.setFloat(compound, "AbsorptionAmount", this.func_110139_bj());
        }

		// Tracking is switched off while getMaxShield() is read, then always set to (true, false),
		// not to its earlier state.
		setTrackingFlags(false, false);
		NbtHelper.setFloat(compound, ABSORPTION_KEY, getMaxShield());
		setTrackingFlags(true, false);
		if (this.func_184638_cS())
		{
			NbtHelper.setBoolean(compound, "LeftHanded", true);
		}
		if (this.func_175446_cd())
		{
			NbtHelper.setBoolean(compound, "NoAI", true);
		}

        this.writeExtraFields(compound);

        if (func_184207_aI())
        {
			ListNBT list = new ListNBT();

			for (Entity entity : func_184188_bt())
			{
				CompoundNBT nbt = new CompoundNBT();

				if (entity.func_184198_c(nbt))
				{
					NbtHelper.addCompound(list, nbt);
				}
			}

			// An empty Passengers tag is never written.
			if (!NbtHelper.isEmpty(list))
			{
				NbtHelper.setTag(compound, "Passengers", list);
			}
        }

		// This runs last, so it sees every field written above.
		this.setExtraData(compound);

		return compound;
	}

    public void func_213281_b (CompoundNBT compound)
    {
		EntityHelper.sanitizeNbt(compound);
    }

    public void writeExtraFields (CompoundNBT nbt)
    {
        // The level byte covers 1 to 127 here; at 0 or below, none of these five fields are
        // written.
        if (this.level > 0)
		{
			NbtHelper.setByte(nbt, VARIANT_KEY, this.level);
			NbtHelper.setInt(nbt, SIZE_KEY, this.experience);
			NbtHelper.setInt(nbt, COLOR_KEY, this.color);
			NbtHelper.setInt(nbt, PATTERN_KEY, this.pattern);
			NbtHelper.setInt(nbt, OVERLAY_KEY, this.happiness);
		}

		setTrackingFlags(false, false);
		NbtHelper.setDouble(nbt, SCALE_KEY, this.baseDamage);
		setTrackingFlags(true, false);

        if (this.MOVES != null)
		{
			// Walking backwards means that if two skills share an nbtKey, the one with the lower
			// index is written last and is kept.
			for (int i = this.MOVES.SKILL.size() - 1; i >= 0; i--)
			{
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				if (!skill.data.unlocked || skill.level <= 0)
				{
					continue;
				}

				// The byte cast keeps only the low 8 bits, so a level of 300 is stored as 44.
				NbtHelper.setByte(nbt, skill.data.typeKey, (byte)skill.level);
			}
		}

        // A home at Y 0 or below, including the default (0, 0, 0), is not saved.
        if (this.homePos.func_177956_o() > 0)
		{
			NbtHelper.setInt(nbt, HOME_X_KEY, this.homePos.func_177958_n());
			NbtHelper.setInt(nbt, HOME_Y_KEY, this.homePos.func_177956_o());
			NbtHelper.setInt(nbt, HOME_Z_KEY, this.homePos.func_177952_p());
        }
    }

    public void func_70020_e (CompoundNBT nbt)
    {
        if (EntityHelper.isClientSide(this))
        {
            EntityHelper.sanitizeNbt(nbt);
            return;
        }

        if (!RandomHolder.isEnabled())
        {
            EntityHelper.sanitizeNbt(nbt);
            return;
        }

        this.readEntityFromNbt(nbt);
    }

    private boolean uuidUnset = true;

    protected void readEntityFromNbt(CompoundNBT nbt) {
        // On the client only EntityHelper.loadNbt runs; no fields of this entity are read here.
        if (EntityHelper.isClientSide(this)) {
            EntityHelper.loadNbt(nbt);
            return;
        }
        // Cleared before any value is read, so keys missing from the compound do not leave earlier
        // state behind.
        this.clearBeforeLoad();
        if (NbtUtil.hasUUIDOrFallback(nbt, "UUID")) {
            this.field_96093_i = NbtUtil.getUUIDOrFallback(nbt, "UUID");
            // The string form is always set together with the UUID field, as in func_184221_a.
            this.field_189513_ar = this.field_96093_i.toString();
        }
        if (NbtUtil.hasKey(nbt, "Pos")) {
            ListNBT nbtlist = NbtUtil.getList(nbt, "Pos", 6);
            // List entries 0, 1 and 2 are x, y and z.
            this.posX = nbtlist.func_150309_d(0);
            this.posY = nbtlist.func_150309_d(1);
            this.posZ = nbtlist.func_150309_d(2);
            // Every copy of the position is set to the loaded coordinates and both angles reset to
            // 0.
            this.field_70142_S = this.posX;
            this.field_70137_T = this.posY;
            this.field_70136_U = this.posZ;
            this.field_70169_q = this.posX;
            this.field_70167_r = this.posY;
            this.field_70166_s = this.posZ;
            this.field_70177_z = 0.0F;
            this.field_70125_A = 0.0F;
            this.field_70126_B = this.field_70177_z;
            this.field_70127_C = this.field_70125_A;
            this.func_70034_d(this.field_70177_z);
            this.func_181013_g(this.field_70177_z);
            this.func_70107_b(this.posX, this.posY, this.posZ);
            this.func_70101_b(this.field_70177_z, this.field_70125_A);
        }
        if (NbtUtil.hasKey(nbt, "CustomName", 8)) {
            // Malformed CustomName text is ignored and the current name is kept.
            try {
                this.func_200203_b(ITextComponent.Serializer.func_240643_a_(NbtUtil.getString(nbt, "CustomName")));
            } catch (Exception e) {
            }
        }
        this.func_174805_g(NbtUtil.getBoolean(nbt, "CustomNameVisible"));
        if (NbtUtil.hasKey(nbt, "DeathTime")) {
            this.field_70725_aQ = nbt.func_74765_d("DeathTime");
        }
        if (NbtUtil.hasKey(nbt, "AbsorptionAmount")) {
            this.func_110149_m(NbtUtil.getFloat(nbt, "AbsorptionAmount"));
        }
        if (NbtUtil.hasKey(nbt, ABSORPTION_KEY)) {
            this.setMaxShield(NbtUtil.getFloat(nbt, ABSORPTION_KEY));
        }
        if (NbtUtil.hasKey(nbt, "ActiveEffects")) {
            ListNBT nbttaglist1 = NbtUtil.getList(nbt, "ActiveEffects", 10);
            // Walks the list backwards, so for two effects with the same key the earlier list
            // entry overwrites the later one.
            for (int i = NbtUtil.size(nbttaglist1) - 1; i >= 0; i--) {
                CompoundNBT nbttagcompound1 = NbtUtil.getCompound(nbttaglist1, i);
                EffectInstance potioneffect = EffectInstance.func_82722_b(nbttagcompound1);
                if (potioneffect != null) {
                    this.func_193076_bZ().put(potioneffect.func_188419_a(), potioneffect);
                }
            }
        }
        if (NbtUtil.hasKey(nbt, "NoAI")) {
            boolean na = NbtUtil.getBoolean(nbt, "NoAI");
            // Only a true NoAI flag changes anything; a false flag leaves the current state.
            if (na) {
                this.healthChanged = true;
                this.func_94061_f(na);
                this.func_189654_d(true);
            }
        }
        this.readExtraData(nbt);
        EntityHelper.loadNbt(nbt);
    }

    /**
     * The standard read path hands the compound only to EntityHelper.loadNbt.
     */
    public void func_70037_a(CompoundNBT arg) {
        EntityHelper.loadNbt(arg);
    }

    protected void readExtraData(CompoundNBT nbt) {
        // Level and experience are read only when VARIANT_KEY is present. Level is also written to
        // LEVEL_DATA.
        if (NbtUtil.hasKey(nbt, VARIANT_KEY)) {
            this.level = NbtUtil.getByte(nbt, VARIANT_KEY);
            this.field_70180_af.func_187227_b(LEVEL_DATA, level);
            this.experience = NbtUtil.getInt(nbt, SIZE_KEY);
        }
        if (NbtUtil.hasKey(nbt, SCALE_KEY)) {
            this.baseDamage = NbtUtil.getDouble(nbt, SCALE_KEY);
        } else {
            // Without SCALE_KEY, 0.25 per level is added to the current value. For example, level
            // 4 adds 1.0.
            this.baseDamage += 0.25 * this.level;
        }
        if (this.MOVES != null) {
            for (int i = this.MOVES.SKILL.size() - 1; i >= 0; i--) {
                SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
                if (NbtUtil.hasKey(nbt, skill.data.typeKey)) {
                    this.setSkillLevel(i, NbtUtil.getByte(nbt, skill.data.typeKey));
                }
            }
        }
        // Home is restored only when all three keys exist. The keys are then removed, so the
        // loadNbt call after readExtraData no longer sees them.
        if (NbtUtil.hasKey(nbt, HOME_X_KEY) && NbtUtil.hasKey(nbt, HOME_Y_KEY) && NbtUtil.hasKey(nbt, HOME_Z_KEY)) {
            int posX = NbtUtil.getInt(nbt, HOME_X_KEY);
            int posY = NbtUtil.getInt(nbt, HOME_Y_KEY);
            int posZ = NbtUtil.getInt(nbt, HOME_Z_KEY);
            this.homePos = new BlockPos(posX, posY, posZ);
            NbtUtil.removeKeyOrFallback(nbt, HOME_X_KEY);
            NbtUtil.removeKeyOrFallback(nbt, HOME_Y_KEY);
            NbtUtil.removeKeyOrFallback(nbt, HOME_Z_KEY);
        }
        // Start the tick counter at a random value from 0 to 1999. handleCrowding tests it modulo
        // 5.
        this.field_70173_aa = RandomHolder.rand.nextInt(2000);
        this.loadBaseAttributes();
        this.checkLowHealthBoost();
        this.setTrackingFlags(true, false);
        // Stored health is applied only after the attribute steps above have run.
        if (NbtUtil.hasKey(nbt, HEALTH_KEY)) {
            this.healthChanged = true;
            this.func_70606_j(NbtUtil.getFloat(nbt, HEALTH_KEY));
        }
    }

    @Override
    public ILivingEntityData func_213386_a(IServerWorld w, DifficultyInstance di, SpawnReason r, ILivingEntityData d, CompoundNBT nbt) {
        // Returns the incoming data unchanged and does not call the superclass.
        return d;
    }

    public void func_184221_a(UUID id) {
        // Only the first call sets the UUID, and later calls are ignored. readEntityFromNbt writes
        // the field directly without clearing this flag.
        if (this.uuidUnset) {
            this.uuidUnset = false;
            this.field_96093_i = id;
            this.field_189513_ar = this.field_96093_i.toString();
        }
    }

    public void maybeDismount(int i) {
        // With an owner and i <= 0 this always dismounts. Otherwise the chance is 1 in (1 + i): i
        // = 0 always dismounts and i = 3 gives 1 in 4.
        if ((this.hasOwner() && i <= 0) || RandomHolder.rand.nextInt(1 + i) == 0) {
            this.handleRidingTarget();
            this.field_184245_j = 100;
        }
    }

    public void handleRidingTarget() {
        Entity e = this.func_184187_bx();
        if (e != null) {
            // Unlink both sides of the ride directly: clear our mount, then drop us from its passenger list
            ReflectFields.setField(ReflectFields.RIDING_ENTITY, this, null);
            @SuppressWarnings("unchecked") List<Entity> l = (List<Entity>) ReflectFields.getField(ReflectFields.PASSENGERS, e);
            if (l != null && !l.isEmpty()) {
                // The mount's list is copied, and only the copy is edited and written back. Only
                // one occurrence of this entity is removed.
                List<Entity> l2 = new ArrayList<>();
                l2.addAll(l);
                l = l2;
                for (int i = l.size() - 1; i >= 0; i--) {
                    if (l.get(i) == this) {
                        l.remove(i);
                        break;
                    }
                }
                ReflectFields.setField(ReflectFields.PASSENGERS, e, l);
            }
        }
    }

    public void func_233575_bb_() {
        this.handleRidingTarget();
    }

    public List<Entity> func_184188_bt() {
        return this.passengers;
    }

    protected void func_85033_bc() {
    }

    protected void handleCrowding() {
        // Runs only on every fifth tick and only for mobs that cannot breathe underwater.
        if (!this.canBreatheUnderwater() && this.field_70173_aa % 5 == 0) {
            int max = this.field_70170_p.func_82736_K().func_223592_c(GameRules.field_223616_s);
            int i = 0;
            List<Entity> list = this.findNearbyEntities(false);
            if (!list.isEmpty()) {
                AxisAlignedBB AABB = this.func_174813_aQ();
                for (int i2 = list.size() - 1; i2 >= 0; --i2) {
                    Entity entity = list.get(i2);
                    if (entity instanceof LivingEntity) {
                        AxisAlignedBB AABB2 = entity.func_174813_aQ();
                        // Counts only living entities whose boxes intersect this one and that are
                        // not riding anything.
                        if (AABB2 != null && EntityHelper.intersects(AABB, AABB2) && entity.func_184187_bx() == null) {
                            ++i;
                            this.func_82167_n(entity);
                        }
                    }
                }
                if (i >= 4) {
                    this.onCrowded();
                }
                // A rule value of 0 or below disables this branch. With a value of 24, 24
                // overlapping entities and no target, the mob takes 5 damage and starts flying.
                if (this.getOrFindTarget() == null && max > 0 && i >= max) {
                    this.func_70097_a(DamageSource.field_191291_g, 5.0F);
                    this.startFlying();
                }
            }
        }
    }

    protected void onCrowded() {
    }

    @Override
    public LookController func_70671_ap() {
        return this.lookController;
    }

    public void faceTarget() {
        Entity ety = this.getOrFindTarget();
        if (ety != null) {
            this.lookController.setLookPositionWithEntity(ety, this.func_184649_cE(), this.func_70646_bf());
        }
    }

    public MovementController func_70605_aq() {
        return this.moveController;
    }

    public EntitySenses func_70635_at() {
        return this.senses;
    }

    @Override
    public PathNavigator func_70661_as() {
        return this.navigator;
    }

	//--------------------------------------------
	//Flying / swimming.
	protected FlyingNavigator	navigator2;

	protected float climbSpeed = 1.0f;
	protected int fluidLevel = 0;
	/**
	 * -1 never matches a computed state, so the first updateFlyState always fetches a navigator.
	 */
	public int	lastFlyState = -1;
	protected int			flyingTicks = -1;
	protected BlockPos anchorPos = null;
	public boolean	flyingRide = false;
	protected boolean canOpenDoors = false;

	/**
	 * State code is 2 when isFly is nonzero, else 1 when climbState is nonzero, else 0. The
	 * navigator is refetched only when the code changes, and cooldowns must already exist (see
	 * getFlyingController).
	 */
	protected void updateFlyState(){
		// Cleared on every call, so flyingRide can only hold while in the climbing state.
		flyingRide = false;
		int b = 0;
		if (isFly!=0) {
			b = 2;
		} else if (climbState != 0){
			b = 1;
			flyingRide = getSkillLevel(SkillRegistry.archivedKind)>0;
		}
		if (b != lastFlyState) {
			lastFlyState = b;
			navigator2 = cooldowns.getNavigator();
		}
	}

	public void setIgnoredBlock(BlockState s) {
		if (s!=null) ignoredBlock = s.func_177230_c();
		else ignoredBlock = null;
	}
	public FlyingNavigator getPathState() {
		updateFlyState();
		return this.navigator2;
	}

	@Override
	protected PathNavigator func_175447_b(World worldIn) {
		return null;
	}
	public FlyingController getFlyingController() {
		if (cooldowns==null) {
			cooldowns = new FlyingController(this, 
					this.canOpenDoors, this.canClimb, 
					this.canSwim);
		}
		return cooldowns;
	}

	public void startFlying() {
		this.startFlying(true);
	}
	/**
	 * Needs cooldowns to be created first. Only non-flying kinds record an anchor at the current
	 * position.
	 */
	protected void startFlying(boolean isFlyingKind) {
		this.cooldowns.active = true;
		if (!isFlyingKind) {
			this.anchorPos = new BlockPos.Mutable().func_189532_c(this.posX,this.posY,this.posZ);
		}
	}

	public void resetFlying() {
		this.cooldowns.active = false;
		this.flyingTicks = 0;
		this.anchorPos = null;
		this.isPathing = false;
	}

	public void setFlyTarget(int i, double sq) {
	}

	public double func_233571_b_(ITag<Fluid> fluid) {
		return 0.0D;
	}
	public boolean func_210500_b(ITag<Fluid> fluid, double heightInFluid) {
		return false;
	}

	//-------------------------------------------------------------------------------------------------------------------------
	//Core flying routines
	//-------------------------------------------------------------------------------------------------------------------------

	//gravity event
	private void applyFlyGravity() {
		if (this.climbState == 1) return;
		this.motionY += 0.04*this.gravityScale;
	}
	private void applyFlapLift() {
		if (this.climbState == 1) return;
		this.motionY += 0.32;
	}

	/** swimming ai method */
	protected float func_189749_co() {
		return this.getBaseFriction();
	}
	private float getBaseFriction() {
		return 0.8f;
	}

	public void func_213309_a(float p_213309_1_, Vector3d p_213309_2_) {
	}

	/**
	 * kv stays null when there is no path; every read of kv below is guarded by !nop.
	 */
	protected void travelAlongPath(float forward, float friction) {
		FlyingNavigator kn = this.getPathState();
		MathUtil.Coord3 kv = null;

		boolean nop = kn.noPath();
		if (!nop) kv = kn.getPath().getTarget();

		if (this.isFly > 0) {
			if (!this.inWater) {
				this.airborneFlight = true;

				if (nop) {
					//Make actual hover / halt
					if (Math.abs(this.motionY)>0.1d) {
						this.motionY *= 0.6d;
					} else {
						double d1 = Math.sin(this.tickCounter * 0.4F) * 0.02F;
						this.motionY += d1-0.0005d;
					}
					this.motionX *= 0.60d;
					this.motionZ *= 0.60d;
				} else {
					// With a speed bonus of 0.5, d4 is 1.5, so the vertical cap is flySpeed*1.5
					// and the step is 0.045 per tick.
					double d4 = 1d+getSpeedBonus();
					double d1 = (double) (this.flySpeed * d4);
					double d2 = 0.01f * (3d*d4);
					double d0 = kv.y+0.15f+fluidTicks;

			        if (d0 > this.posY && this.motionY < d1) {
			        	this.motionY += d2;
			        } else if (d0 < this.posY && this.motionY > -d1) {
			        	this.motionY -= d2;
			        } else this.motionY *= 0.60000002384185791D;
			    }

		    } else if (!nop)  {
		    	this.airborneFlight = true;
				double d0 = kv.y+0.5;
		        if (d0 > this.posY) {
		        	this.motionY += 0.07f;
		        }
	        } else {
	        	//Nop, just fall
		    	this.airborneFlight = false;
	        }

		} else {
			//Nop, just fall
			this.airborneFlight = false;
		}

		// The ridden-in-fluid branch returns early, so the pathing push at the end is not applied
		// a second time.
		if (this.isInFluid()) {
			if (this.flyingRide) {
				this.airborneFlight = true;
				if (nop) {
					if (Math.abs(this.motionY)>0.03d) {
						this.motionY *= 0.6d;
					} else if (!this.canDash) {
						float f1 = MathHelper.func_76126_a(tickCounter * 0.2f)*0.0015f;
						this.motionY += f1;
					}
					this.motionX *= 0.60d;
					this.motionZ *= 0.60d;

					// Re-pathing toward a safe ground position is rate-limited by gridCooldown,
					// which is set to 60 on each attempt.
					if (gridCooldown<=0 && this.climbState==2) {
						gridCooldown = 60;
						BlockPos pos = EntityHelper.findSafePosition(this, groundPos, 48, 8);
						if (pos!=null) kn.tryMoveTo(pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p(), 1f);
					}
				} else {

					// Yaw and pitch toward the target are turned back into a unit vector;
					// 0.017453292 is pi/180.
					double d0 = kv.x + 0.5 - this.posX;
			        double d1 = kv.y - this.posY;
			        double d2 = kv.z + 0.5 - this.posZ;
			        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
			        double ya = (Math.atan2(d2, d0) * (180D / Math.PI)) - 90D;
			        double p = -(Math.atan2(d1, d3) * (180D / Math.PI));

			        //Unit vector toward the target from its yaw and pitch
			        double f2 = -Math.cos(-p * 0.017453292f);
			        double dx = Math.sin(-ya * 0.017453292f - (float) Math.PI) * f2;
			        double dy = Math.sin(-p * 0.017453292f);
			        double dz = Math.cos(-ya * 0.017453292f - (float) Math.PI) * f2;

			        float f1 = forward * friction * flyAccel * 1.33f;
			        this.motionX += dx * f1;
					this.motionY += dy * f1;
					this.motionZ += dz * f1;

				}
				return;
			}

			//Unridden, go with normal stuff under fluid.
			this.airborneFlight = false;

			if (this.canClimb) {
				boolean p_float = false;
				boolean p_up = false;
				boolean b = false;
				float spd = this.climbSpeed;
				// In shallow fluid (level 1 or less) climb speed is halved, for example 1.0
				// becomes 0.5.
				if (this.fluidLevel <= 1) spd /= 2f;

				// Fluid blocking at the eye pushes up. Otherwise the mob floats, and rises only
				// with a path and field_70123_F set.
				if (EntityHelper.isFluidBlocking(this.collisionContext, eyeState, this.eyePos)) {
					p_float = false;
					p_up = true;b=true;
				} else {
					p_float = true;
					p_up = !nop && this.field_70123_F;
					b = true;
				}

				if (b) {

					if (nop) {
						this.motionX *= 0.9d;
						this.motionZ *= 0.9d;
					}

					if (this.climbState != 0) {
						if (!nop) {
							double d0 = kv.y+0.0125+fluidTicks;
					        // The mob rises at 0.06*spd but sinks only at 0.015*spd, both limited
					        // to a vertical motion of 3.
					        if (d0 > this.posY && this.motionY < 3f) {
					        	this.motionY += (double)(0.06f*spd);
					        } else if (d0 < this.posY && this.motionY > -3f) {
					        	this.motionY -= (double)(0.015f*spd);
					        }
						}
						if (this.fluidLevel > 1 && this.climbState==2) {
							if (gridCooldown<=0) {
								gridCooldown = 60;
								BlockPos pos = EntityHelper.findSafePosition(this, groundPos, 48, 8);
								if (pos!=null) kn.tryMoveTo(pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p(), 1f);
							}
						}

					} else if (p_float){

						if (p_up) {
							this.setAggressive(true);
							if (this.motionY < 3f) this.motionY += 0.05f;
						} else {
							BlockPos pos = new BlockPos(this.posX, this.posY+this.func_70047_e()-0.16f, this.posZ);
							if (EntityHelper.isFluidBlocking(this, pos)) this.motionY += 0.03f;
						}

					} else if (p_up){
						if (this.motionY < 3f) this.motionY += 0.027f;
					}

				}
			}

		}
		// Horizontal unit vector toward the target. For a target due +X, ya is -90, giving dx 1
		// and dz 0.
		if (!nop){

			//Normal pathing stuff below
			float up = 0f;
			double d0 = kv.x + 0.5 - this.posX;
	        double d2 = kv.z + 0.5 - this.posZ;

	        double ya = (Math.atan2(d2, d0) * (180D / Math.PI)) - 90D;

			double dx = -Math.sin(-ya * 0.017453292f - (float) Math.PI);
			double dz = -Math.cos(-ya * 0.017453292f - (float) Math.PI);
			if (this.isInFluid()) {
				forward *= this.flyAccel;
			} else {
				if (!this.canDash) {
					if (this.isFly > 0) {
						forward *= this.flySpeed;

					}
				}
			}

			// Dead band of ±0.2 around the target height; outside it, vertical motion is replaced
			// by a fixed 0.3 step.
			if (this.canSwim && this.hovering && isFlying==0) {
				//Mob has swimming enabled
				double sq = kv.y - this.posY;
				if (sq > 0.2f) {
					up = 0.3f;
					this.motionY = 0d;
				} else if (sq < -0.2f) {
					up = -0.3f;
					this.motionY = 0d;				
				} else this.motionY *= 0.2f;

				//Mob is very close to target in X&Z
				if ((d0 * d0 + d2 * d2) < 0.5d) {
					this.motionX *= 0.3f;
					this.motionZ *= 0.3f;
				}
			}

			float f1 = forward * friction * 1.10f;
			this.motionX += dx * f1;
			this.motionY += up;
			this.motionZ += dz * f1;

		}
	}

	public boolean isHovering() {
		return this.hovering;
	}

	@Override
	public boolean func_70617_f_() {
		return this.hovering;
	}
	@Override 
	public boolean func_184186_bw() {
		return false;
	}
	@Override
	public boolean func_82171_bF() {
		return false;
	}
	@Override
	public void func_70031_b(boolean p_70031_1_) {

	}
	@Override
	public void func_213352_e(Vector3d velocity) {

	}

	public BlockState cachedState = airState;

	public void travelFlying(float forward)
	{
		// The client runs no motion but still updates the limb animation below.
		if(EntityHelper.isClientSide(this)) {}
		else if(canReceiveAirTicks())
		{
			if(inWater)
			{
				float f1 = getBaseFriction();
				float f2 = 0.02F;
				float f3 = (float) EnchantmentHelper.func_185294_d(this);
				if(f3 > 0.0F) {
					// f3/3 blends toward 0.55 friction and adds airSpeed; at f3 = 3, f1 becomes
					// 0.55 and f2 gains the full airSpeed.
					f1 += (0.55F - f1)*f3/3.0F;
					f2 += airSpeed*f3/3.0F;
				}
				moveRelative(forward, f2);
				moveWithCollision(motionX, motionY, motionZ);
				motionX *= f1;
				motionY *= 0.85D;
				if(!airborneFlight) {
					motionY -= 0.0125D;
				}
				motionZ *= f1;
				// Pushing into a wall next to a fluid-blocking block sets an upward 0.3 so the
				// entity can climb out.
				if(field_70123_F && EntityHelper.isFluidBlocking(collisionContext, cachedState, groundPos)) {
					motionY = 0.3d;
				}
			}
			else if(inLava)
			{
				moveRelative(forward, 0.1F);
				moveWithCollision(motionX, motionY, motionZ);
				motionX *= 0.77D;
				motionY *= 0.77D;
				motionZ *= 0.77D;
				if(!airborneFlight) {
					motionY -= 0.02D;
				}
				if(field_70123_F
						&& EntityHelper.isFluidBlocking(collisionContext, cachedState, groundPos)) {
					motionY = 0.3d;
				}
			}
			else
			{
				float f6 = 0.91F;
				if(canDash)
				{
					if(sticky)
					{
						f6 *= 0.6F;
					}
					else {
						f6 = belowState.func_177230_c().getSlipperiness(belowState, field_70170_p,
								belowPos, this)*f6;
					}
				}
				// Converts slipperiness into a move-speed factor that cancels the drag applied
				// later: 0.91 gives 0.1628/0.7536 ≈ 0.216, while a sticky or 0.6-slippery ground
				// gives 0.546, whose cube is about 0.1628, so the factor is ≈ 1.0.
				f6 = 0.1628F/(f6*f6*f6);
				float f8 = airSpeed*f6;
				moveRelative(forward, f8);
				// Recomputed after moveRelative so that drag uses the same ground value as the
				// speed factor; the two blocks must stay in step.
				f6 = 0.91F;
				if(canDash)
				{
					if(sticky)
					{
						f6 *= 0.6F;
					}
					else {
						f6 = belowState.func_177230_c().getSlipperiness(belowState, field_70170_p,
								belowPos, this)*f6;
					}
				}
				moveWithCollision(motionX, motionY, motionZ);
				// levitation pulls the motion towards a slow rise
				if(canFly == 0 && func_70644_a(Effects.field_188424_y))
				{
					motionY += (0.05D-motionY)*0.06D;
				}
				else {
					if(airborneFlight) {
					}
					else {
						if(canDash)
						{
							// Sinks by 0.001 per tick, and only while faster than -0.004, so the
							// fall stays slow.
							if(motionY > -0.004D) {
								motionY -= 0.001D;
							}
						}
						else {
							motionY -= 0.08D;
						}
					}
				}
				motionX *= f6;
				motionY *= 0.98D;
				motionZ *= f6;
			}
		}
		field_184618_aE = field_70721_aZ;
		double d5 = posX-field_70169_q;
		double d7 = posZ-field_70166_s;
		// Horizontal distance moved this tick times 4, capped at 1; moving 0.1 blocks gives 0.4.
		float f10 = MathHelper.func_76133_a(d5*d5 + d7*d7)*4.0F;
		if(f10 > 1.0F) {
			f10 = 1.0F;
		}
		// Eases 40% of the way toward the target each tick.
		field_70721_aZ += (f10 - field_70721_aZ)*0.4F;
		field_184619_aG += field_70721_aZ;
	}

	protected final void updateSize(float w, float h)
	{
		if(w != bodyWidth || h != boxHeight)
		{
			bodyWidth = w;
			boxHeight = h;
			kSize = new EntitySize(w, h, false);
			// Width and eye height go out only when the size really changes.
			ReflectUtil.setAbility(AbilityType.SIZE_WIDTH, this, kSize);
			ReflectUtil.setAbility(AbilityType.SIZE_HEIGHT, this, getEyeHeightScaled());
			// The box is centred on posX/posZ and rises from the feet; a width of 0.6 gives ±0.3.
			double d0 = (double) w/2.0D;
			this.func_174826_a(new AxisAlignedBB(posX - d0, posY, posZ - d0, posX + d0,
					posY + (double) this.boxHeight, posZ + d0));
		}
	}

	protected void onTravelStart() {}

	protected void onTravelEnd() {}

	public boolean func_189652_ae()
	{
		return airborneFlight;
	}

	public void func_189654_d(boolean b) {}

	public void func_184598_c(Hand hand)
	{
		ItemStack stack = func_184586_b(hand);
		if(!stack.func_190926_b() && !this.func_184587_cr())
		{
			int duration = stack.func_77988_m();
			if(duration <= 0) {
				return;
			}
			field_184627_bm = stack;
			field_184628_bn = duration;
			if(!EntityHelper.isClientSide(this)) {
				func_204802_c(1, true);
				func_204802_c(2, hand == Hand.OFF_HAND);
			}
		}
	}

	public void func_184597_cx()
	{
		func_184602_cy();
	}

	private void tickUsingItem()
	{
		if(func_184587_cr())
		{
			ItemStack stack = field_184627_bm;
			ItemStack itemStack = func_184586_b(func_184600_cs());

			if(itemStack == field_184627_bm)
			{
				if(!field_184627_bm.func_190926_b() && field_184628_bn > 0) {
					field_184627_bm.onUsingTick(this, field_184628_bn);
				}
				field_184627_bm.func_222121_b(field_70170_p, this, this.func_184605_cv());

				// The item effect fires every second tick only.
				if(field_184628_bn % 2 == 0) {
					func_226293_b_(field_184627_bm, 5);
				}
				// Decrements first, so the item finishes on the tick the counter hits zero, and
				// only on the server.
				if(--field_184628_bn == 0 && !EntityHelper.isClientSide(this)
						&& !field_184627_bm.func_222122_m()) {
					func_71036_o();
				}
			}
			else {
				// the held item changed: stop using it
				func_184602_cy();
			}
		}
	}

	@Override
	public void func_184609_a(Hand hand)
	{
		ItemStack stack = func_184586_b(hand);
		if(!stack.func_190926_b()) {
			stack.func_77973_b().onEntitySwing(stack, this);
		}
		// A new swing starts only if none is running, or the current one is past tick 3 or
		// negative.
		if(!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0)
		{
			field_110158_av = -1;
			field_82175_bq = true;
			field_184622_au = hand;
			if(field_70170_p instanceof ServerWorld) {
				((ServerWorld) field_70170_p).func_72863_F()
						.func_217218_b(this, new SAnimateHandPacket(this, hand == Hand.MAIN_HAND ? 0 : 3));
			}
		}
	}

	// removes the weaker of linked duplicates; returns whether anything was removed
	private static boolean mergeEquivalent(FriendEntity f)
	{
		List<FriendEntity> l = EntityHelper.findLinkedNodes(f);
		boolean b = !l.isEmpty();
		if(b)
		{
			b = false;
			byte v = f.getLevel();
			int x = f.getExperience();
			// Walks backwards so that l.remove(i) never skips an element.
			for(int i = l.size()-1; i >= 0; --i)
			{
				FriendEntity k = l.get(i);
				byte v2 = k.getLevel();
				int x2 = k.getExperience();
				// Equal level with equal experience counts as weaker, so the linked copy goes, not
				// f.
				if(v > v2 || (v == v2 && x >= x2)) {
					k.markRemoved();
					k.removeEntityNow();
					b = true;
					l.remove(i);
				}
			}
			// Every entry left from the first loop is stronger than f, so f is removed whenever
			// any remains.
			for(int i = l.size()-1; i >= 0; --i)
			{
				FriendEntity k = l.get(i);
				byte v2 = k.getLevel();
				int x2 = k.getExperience();
				if(v < v2 || x < x2)
				{
					f.markRemoved();
					f.removeEntityNow();
					b = true;
					break;
				}
			}
			if(b) {
				EntityPruner.pruneDuplicateEntries();
			}
		}
		return b;
	}

	public void onHoverStart() {}

	public void onHoverEnd() {}

	public void func_70098_U()
	{
		Entity p = func_184187_bx();
		if(p != null)
		{
			double d0 = p.func_226278_cu_() + p.func_70042_X() + func_70033_W();
			posX = p.func_226277_ct_();
			posY = d0;
			posZ = p.func_226281_cx_();
			func_184187_bx().func_184232_k(this);
		}
		// The tick runs first; fall distance and motion are then cleared so riding builds up
		// neither.
		func_70071_h_();
		field_70143_R = 0.0f;
		motionX = 0.0d;
		motionY = 0.0d;
		motionZ = 0.0d;
	}

	protected void onFallImpact() {}

	public void func_70071_h_()
	{
		tickKemono();
	}

	// compares every slot with its last known stack and applies the differences
	protected final void syncEquipment()
	{
		Map<EquipmentSlotType, ItemStack> map = null;
		for(EquipmentSlotType slot : EquipmentSlotType.values())
		{
			ItemStack ps = getSlotStack(slot);
			ItemStack s1 = func_184582_a(slot);
			if(!ItemStack.func_77989_b(s1, ps))
			{
				// A copy is stored as the previous stack so later changes to the live stack are
				// still detected.
				ItemStack s2 = s1.func_77946_l();
				if(!ItemStack.func_77970_a(s2, ps)) {
					if(map == null) {
						map = new HashMap<>();
					}
					map.put(slot, s2);
				}
				// Old modifiers are removed before the new ones are applied.
				if(!ps.func_190926_b()) {
					EntityHelper.removeModifiers(this, ps.func_111283_C(slot));
				}
				if(!s2.func_190926_b()) {
					EntityHelper.removeModifiersDeep(this, s2.func_111283_C(slot));
				}
				setSlotStack(slot, s2);
				if(slot == EquipmentSlotType.MAINHAND) {
					onHeldItemChanged(s1);
				}
				else if(slot == EquipmentSlotType.OFFHAND) {
					onOffhandChanged(s1);
				}
			}
		}
		if(map != null) {
			EntityHelper.sendEquipment(this, map);
		}
	}

  protected boolean positionReady = false;

  protected boolean initialSyncDone = false;

  @Override
  public void func_70636_d() {
  } // overridden.

  private final void tickKemono() {
    boolean isAlive = EntityHelper.isActiveInWorld(this);

    if (!EntityHelper.isClientSide(this)) {
      // This runs once on the server, and only after the entity is active and has an owner UUID.
      if (!initialSyncDone && this instanceof FriendEntity) {
        if (isAlive && ownerUUID != null) {
          initialSyncDone = true;

          mergeEquivalent((FriendEntity) this);
        }
      }

      if (!firstTickDone) {
        if (isAlive) {
          firstTickDone = true;

          initCustomGoals();
        }
      }
    } else {
      // On the client, skill data is synced once, on the first pass.
      if (!initialSyncDone) {
        initialSyncDone = true;

        syncSkillData();
      }
    }

    onTravelStart();

    if (this.castTime > 0) {
      this.castTime--;
    }

    // The timer starts at 40 on the first hurt tick and grows by 2 on each further one, so 10 hurt
    // ticks leave 58. It then falls by 1 per tick.
    if (this.field_70737_aN > 0) {
      if (hurtShakeTimer <= 0) {
        this.hurtShakeTimer = 40;
      } else {
        this.hurtShakeTimer += 2;
      }
    } else {
      if (hurtShakeTimer > 0) {
        this.hurtShakeTimer--;
      }
    }

    if (this.func_70089_S()) {
      if (this.func_175446_cd()) {
        if (!EntityHelper.isClientSide(this)) {
          // Until the position is ready, this returns before the rest of the tick, including body
          // turning and rotation range checks.
          if (!positionReady) {
            setupPosition();
            setupState();
            return;
          } else {
            FlyingMobEntity.restorePosition(this);

            if (!isAlive) return;
            updateAfterMove();
          }
        }
      } else {
        if (field_70173_aa % 5 == 0) {
          needsFlagSync = true;
        }

        if (EntityHelper.isClientSide(this)) {
          dataFlag = (boolean) this.field_70180_af.func_187225_a(IS_BUSY);
        }

        leftLimb.tick();
        rightLimb.tick();
        applyMovement();
      }
    }

    if (!EntityHelper.isClientSide(this)) {
      this.func_70052_a(6, this.func_225510_bt_());
    }

    tickMobBase();
    tickUsingItem();

    if (!EntityHelper.isClientSide(this)) {
      if (tickCounter % 10 == 0) {
        syncEquipment();
      }

      if (tickCounter % 40 == 0) {
        this.func_110142_aN().func_94549_h();
      }

      if (!this.field_184238_ar) {
        boolean toUpdate = this.func_70644_a(Effects.field_188423_x);

        // Flag 6 is written here only when it differs from the potion state.
        if (this.func_70083_f(6) != toUpdate) {
          this.func_70052_a(6, toUpdate);
        }
      }
    }

    updateMovement();

    double d0 = this.posX - this.field_70169_q;
    double d1 = this.posZ - this.field_70166_s;
    float f3 = (float) (d0 * d0 + d1 * d1);
    float f4 = this.field_70761_aq;
    this.field_70768_au = this.field_110154_aX;
    float f = 0.0F;

    // f3 is the squared horizontal step, so 0.0025 means moving more than 0.05 blocks, since 0.05
    // * 0.05 = 0.0025.
    if (f3 > 0.0025F) {
      f = 1.0F;
      float f1 = (float) MathHelper.func_181159_b(d1, d0) * 57.295776F - 90.0F;
      float f2 = MathHelper.func_76135_e(MathHelper.func_76142_g(this.field_70177_z) - f1);
      // When travel differs from facing by 95 to 265 degrees, the body turns opposite to the
      // travel direction instead of swinging round.
      if (95.0F < f2 && f2 < 265.0F) {
        f4 = f1 - 180.0F;
      } else {
        f4 = f1;
      }
    }

    // While field_70733_aJ is positive, the body follows field_70177_z.
    if (this.field_70733_aJ > 0.0F) {
      f4 = this.field_70177_z;
    }

    if (!this.field_70122_E) {
      f = 0.0F;
    }

    // This eases 30% of the way toward the target each tick: from 0 toward 1 it goes 0.3, then
    // 0.51, then 0.657.
    this.field_110154_aX += (f - this.field_110154_aX) * 0.3F;

    // Every profiler section started here is ended before the next one begins. No return sits
    // between a start and its end.
    this.profiler.func_76320_a("headTurn");
    this.bodyController.func_75664_a();
    this.profiler.func_76319_b();

    this.profiler.func_76320_a("rangeChecks");

    // keep previous rotations within 180 degrees of the current ones
    while (this.field_70177_z - this.field_70126_B < -180.0F) {
      this.field_70126_B -= 360.0F;
    }

    while (this.field_70177_z - this.field_70126_B >= 180.0F) {
      this.field_70126_B += 360.0F;
    }

    while (this.field_70761_aq - this.field_70760_ar < -180.0F) {
      this.field_70760_ar -= 360.0F;
    }

    while (this.field_70761_aq - this.field_70760_ar >= 180.0F) {
      this.field_70760_ar += 360.0F;
    }

    while (this.field_70125_A - this.field_70127_C < -180.0F) {
      this.field_70127_C -= 360.0F;
    }

    while (this.field_70125_A - this.field_70127_C >= 180.0F) {
      this.field_70127_C += 360.0F;
    }

    while (this.field_70759_as - this.field_70758_at < -180.0F) {
      this.field_70758_at -= 360.0F;
    }

    while (this.field_70759_as - this.field_70758_at >= 180.0F) {
      this.field_70758_at += 360.0F;
    }

    this.profiler.func_76319_b();
  }

  protected void applyMovement() {
    if (EntityHelper.isClientSide(this)) {
      // derive motion from the position change, clamped to the limit
      double limit = 0.5D;

      // Motion is half the position change, capped at ±0.5 per axis: a change of 0.6 gives 0.3,
      // and a change of 1.6 gives 0.8, which is cut to 0.5.
      double motX = (posX - field_70169_q) * limit;
      double motY = (posY - field_70167_r) * limit;
      double motZ = (posZ - field_70166_s) * limit;

      if (motX > limit) motX = limit;
      else if (motX < -limit) motX = -limit;

      if (motY > limit) motY = limit;
      else if (motY < -limit) motY = -limit;

      if (motZ > limit) motZ = limit;
      else if (motZ < -limit) motZ = -limit;

      motionX = motX;
      motionY = motY;
      motionZ = motZ;
      flowX = this.motionX;
      flowY = this.motionY;
      flowZ = this.motionZ;

      syncActiveSkill();

      updateNavRegion();
    } else {
      if (!positionReady) {
        setupPosition();
        setupState();
        return;
      } else {
        FlyingMobEntity.restorePosition(this);

        if (!EntityHelper.isActiveInWorld(this)) return;

        // take the flow value when it points the other way or is stronger
        if (motionX != 0.0D) {
          if (motionX > 0.0D) {
            if (flowX < 0.0D || (flowX > 0.0D && flowX > motionX)) {
              motionX = flowX;
            }
          } else {
            if (flowX > 0.0D || (flowX < 0.0D && flowX < motionX)) {
              motionX = flowX;
            }
          }
        } else {
          // With zero motion the flow value is always taken, even when it is zero too.
          motionX = flowX;
        }

        if (motionY != 0.0D) {
          if (motionY > 0.0D) {
            if (flowY < 0.0D || (flowY > 0.0D && flowY > motionY)) {
              motionY = flowY;
            }
          } else {
            if (flowY > 0.0D || (flowY < 0.0D && flowY < motionY)) {
              motionY = flowY;
            }
          }
        } else {
          motionY = flowY;
        }

        if (motionZ != 0.0D) {
          if (motionZ > 0.0D) {
            if (flowZ < 0.0D || (flowZ > 0.0D && flowZ > motionZ)) {
              motionZ = flowZ;
            }
          } else {
            if (flowZ > 0.0D || (flowZ < 0.0D && flowZ < motionZ)) {
              motionZ = flowZ;
            }
          }
        } else {
          motionZ = flowZ;
        }

        flowX = 0.0D;
        flowY = 0.0D;
        flowZ = 0.0D;

        func_213293_j(flowX, flowY, flowZ);
        updateAfterMove();

        tickTrackers();
        onFallImpact();

        tickSkills();

        refreshEntityLists();

        if (animProgress < maxEnergy) {
          animProgress += getMoveSpeedIncrement();
          // This keeps the whole part of animProgress: 3.7 gives 3.0, and -1.3 gives -1.0, because
          // % keeps the sign.
          float f0 = animProgress - (animProgress % 1.0f);

          if (f0 != lastAnimStep) {
            this.setEnergy(f0);
          }
        }
      }
    }
  }

	public boolean isInsideWater;
	public boolean isInLava;

	private final void updateMovement()
	{
		if(!field_70729_aU && EntityHelper.isActiveInWorld(this)) {

			func_82168_bl();

			if (field_70716_bi > 0) {
				// Each tick covers 1/field_70716_bi of the remaining distance, so the target is
				// reached as the counter hits zero. With a counter of 3 and a gap of 6, this tick
				// moves 2.
				double d0 = this.posX + (this.field_184623_bh - this.posX) / (double)this.field_70716_bi;
				double d1 = this.posY + (this.field_184624_bi - this.posY) / (double)this.field_70716_bi;
				double d2 = this.posZ + (this.field_184625_bj - this.posZ) / (double)this.field_70716_bi;
				double d3 = MathHelper.func_76138_g(this.field_184626_bk - (double)this.field_70177_z);
				this.field_70177_z = (float)(this.field_70177_z + d3 / (double)this.field_70716_bi);
				this.field_70125_A = (float)(this.field_70125_A + (this.field_70709_bj - (double)this.field_70125_A) / (double)this.field_70716_bi);
				--this.field_70716_bi;
				this.func_70107_b(d0, d1, d2);
				this.func_70101_b(this.field_70177_z, this.field_70125_A);
			}

			if (field_208002_br > 0) {
				this.field_70759_as = (float)((double)this.field_70759_as + MathHelper.func_76138_g(this.field_208001_bq - (double)this.field_70759_as) / (double)this.field_208002_br);
				--this.field_208002_br;
			}

			// Damping runs only on the server. A motion of 0.1 falls below the 0.001 cutoff after
			// about 228 ticks and then snaps to zero.
			if(!EntityHelper.isClientSide(this)) {
				this.motionX *= 0.98D;
				this.motionY *= 0.98D;
				this.motionZ *= 0.98D;
			}

			if (Math.abs(this.motionX) < 0.001D) {
				this.motionX = 0.0D;
			}

			if (Math.abs(this.motionY) < 0.001D) {
				this.motionY = 0.0D;
			}

			if (Math.abs(this.motionZ) < 0.001D) {
				this.motionZ = 0.0D;
			}

			if(!EntityHelper.isClientSide(this)) {

				if (aiEnabled && canReceiveAirTicks()) {

					boolean canAi = !func_175446_cd() && func_70089_S();
					// Every func_76320_a here is matched by a func_76319_b, including the nested
					// "newAi" pair, so the sections stay balanced on both branches.
					this.profiler.func_76320_a("ai");
					if (canAi) {
						this.profiler.func_76320_a("newAi");
						this.updateAi();
						this.profiler.func_76319_b();
					} else {
						// Without AI, airSpeed is zeroed so the mob stops driving itself.
						airSpeed = 0;
					}
					this.profiler.func_76319_b();
					this.profiler.func_76320_a("jump");

					if (canAi) {

						if (gridCooldown-- < 0) {
							gridCooldown = 0;
						}

						if (dashCooldown > 0) {
							dashCooldown -= 1;
						}

						// Water takes precedence over lava, and lava over dashing. A dash then
						// blocks further dashes for two AI ticks.
						if(field_70703_bu){
							if(inWater){
								applyFlyGravity();
							}
							else if(inLava)
							{
								applyFlapLift();
							}
							else if(canDash && dashCooldown <= 0)
							{
								updateMoveVertical();
								dashCooldown = 2;
							}

							// The flag is cleared once the mob starts descending.
							if(motionY < 0) {
								this.field_70703_bu = false;
							}
						}
					}

					this.profiler.func_76319_b();
					this.profiler.func_76320_a("push");
					handleCrowding();

					this.profiler.func_76319_b();
				}
			}

			this.profiler.func_76320_a("travel");
			// This applies on both sides, so a speed of 1.0 from setMoveSpeed becomes 0.9, then
			// 0.81, unless it is set again.
			airSpeed *= 0.9F;
			updateBurning();
			travelFlying(airSpeed);
			this.profiler.func_76319_b();
		}
	}

	public void setMoveSpeed(float f) {
		airSpeed = f;
	}

	/**
	 * These setters do nothing. Movement speed comes only from airSpeed.
	 */
	@Override
	public void func_191989_p(float f) {}

	@Override
	public void func_70657_f(float f) {}

	@Override
	public void func_184646_p(float f) {}

	@Override
	public void func_70659_e(float f) {

	}

	@Override
	public float func_70689_ay() {
		return 0;
	}

	public boolean hasCollisionContext() { return collisionContext != null; }

	// Rebuilds the cached area around the mob when it enters another chunk or the cache is unusable
	public void updateNavRegion()
	{
		int x = (int)posX;
		int z = (int)posZ;

		// x >> 4 floors, so posX 100 gives chunk 6 and a box from 20 to 180.
		if(!(collisionContext != null && !collisionContext.empty && EntityHelper.inSameDimension(collisionContext.world, this.field_70170_p)) || cachedChunkX == Integer.MAX_VALUE || cachedChunkX != x >> 4 || cachedChunkZ != z >> 4) {
			cachedChunkX = x >> 4;
			cachedChunkZ = z >> 4;
			int maxRange = 80;
			int xa = x - maxRange;
			int ya = (int) posY - maxRange;
			int za = z - maxRange;
			int xb = x + maxRange;
			int yb = (int) posY + maxRange;
			int zb = z + maxRange;

			// An existing cache is reloaded only when it belongs to the same world object.
			// Otherwise a new one is created.
			if(collisionContext != null && collisionContext.world == field_70170_p) collisionContext.loadArea(field_70170_p, xa, ya, za, xb, yb, zb, 0, false);
			else collisionContext = new ChunkCache(field_70170_p, xa, ya, za, xb, yb, zb, 0, false);
		}

	}

	public boolean canReceiveAirTicks()
	{
		return groundPos.func_177956_o() != -1 || groundState != null;
	}

    public BlockPos.Mutable shinPos = new BlockPos.Mutable(0, -1, 0);

    public boolean isFireProof() {
        return false;
    }

    @Override
    public boolean func_230279_az_() {
        return isFireProof();
    }

    /**
     * Caches the block states around the body, then updates the water, lava and fire flags and the damage they cause.
     */
    private void updateBurning() {
        // The cached states are refreshed at most once every 11 calls while the truncated position
        // matches the previous one. With stillTicks at 0..9 the refresh is skipped, and at 10 it
        // runs and resets the counter. stillTicks is incremented even when this check fails.
        if (stillTicks++ < 10 && this.canReceiveAirTicks() && (int) this.field_70169_q == (int) posX && (int) this.field_70167_r == (int) posY && (int) this.field_70166_s == (int) posZ) {
            if (EntityHelper.isClientSide(this) && inWater) {
                applyFluidPush();
            }
        } else {
            stillTicks = 0;
            groundPos.func_189532_c(posX, posY, posZ);
            // previousBlockPos holds the waist sample at posY + 0.5. The push at 125 reads it
            // again.
            previousBlockPos.func_189532_c(posX, this.posY + 0.5, posZ);
            shinPos.func_189532_c(posX, this.posY - 0.5, posZ);
            headPos.func_189532_c(posX, this.posY + 1, posZ);
            belowPos.func_189532_c(posX, this.posY - 1, posZ);
            eyePos.func_189532_c(posX, this.posY + this.func_70047_e(), posZ);
            groundState = EntityHelper.getBlockState(this, groundPos);
            waistState = EntityHelper.getBlockState(this, previousBlockPos);
            shinState = EntityHelper.getBlockState(this, shinPos);
            headState = EntityHelper.getBlockState(this, headPos);
            belowState = EntityHelper.getBlockState(this, belowPos);
            eyeState = EntityHelper.getBlockState(this, eyePos);
            fluidBelow = EntityHelper.isExposedToRain(this, eyePos);
            if (canDash) {
                this.func_184594_b(groundPos);
            }
            Block block = this.groundState.func_177230_c();
            inRain = block == Blocks.field_150480_ab || block == Blocks.field_150353_l || block.isBurning(this.groundState, collisionContext, groundPos);
            hovering = AbilityHelper.isHazardous(block) || AbilityHelper.isHazardous(this.headState.func_177230_c()) || AbilityHelper.isHazardous(belowState.func_177230_c());
            // The old flags are kept before clearing, so that 103 and 108 can detect a change of
            // medium this refresh.
            boolean wasInWater = this.inWater;
            boolean wasInLava = this.inLava;
            this.inWater = false;
            this.inLava = false;
            this.inLava2 = this.eyeState.func_177230_c() == Blocks.field_203203_C;
            this.inBubbleColumn = fluidBelow;
            // With func_184187_bx() non-null, inWater and inLava stay false for this refresh, and
            // inFluid keeps its previous value.
            if (this.func_184187_bx() != null) {
                this.field_70143_R = 0.0F;
            } else {
                boolean b1 = EntityHelper.isFluidBlocking(collisionContext, groundState, groundPos);
                boolean b2 = EntityHelper.isFluidBlocking(collisionContext, eyeState, eyePos);
                this.inFluid = b2;
                if (b1 || b2) {
                    this.inLava = this.groundState.func_185904_a() == Material.field_151587_i || this.eyeState.func_185904_a() == Material.field_151587_i;
                    if (!this.inLava) {
                        // The argument is true only on the refresh where the entity enters water.
                        this.spawnMovementEffects(!wasInWater);
                        this.inWater = true;
                    }
                    if (wasInWater != this.inWater || wasInLava != this.inLava) {
                        // This runs only when the water or lava flag changes, for example motionY
                        // 0.9 becomes 0.3.
                        this.motionY /= 3.0f;
                    }
                    this.field_70143_R = 0.0F;
                } else if (this.fluidTicks > 0) {
                    // inWater was just cleared, so this is true only when the entity was in water
                    // before and has now left.
                    if (wasInWater != this.inWater) {
                        updateMoveVertical();
                    }
                }
                if (hovering) {
                    this.field_70143_R = 0.0F;
                }
            }
            if (fire > 0 && (fluidBelow || this.inWater)) {
                this.func_70066_B();
            }
        }
        if (!EntityHelper.isClientSide(this)) {
            // inWater may be up to ten calls old, so the blocks are read fresh here instead of
            // using waistState and eyeState.
            if (this.field_70173_aa % 2 == 0 && this.inWater && isValidTarget()) {
                // Push along the flow of the fluid at waist or eye height
                BlockState foundState = null;
                BlockPos pos = null;
                BlockState candidate = EntityHelper.getBlockState(this, previousBlockPos);
                if (EntityHelper.isFluidBlocking(collisionContext, candidate, previousBlockPos)) {
                    foundState = candidate;
                    pos = previousBlockPos;
                }
                if (foundState == null) {
                    candidate = EntityHelper.getBlockState(this, eyePos);
                    if (EntityHelper.isFluidBlocking(collisionContext, candidate, eyePos)) {
                        foundState = candidate;
                        pos = eyePos;
                    }
                }
                if (foundState != null) {
                    Vector3d v1 = foundState.func_204520_s().func_215673_c(field_70170_p, pos);
                    if (v1 != null) {
                        v1 = v1.func_72432_b();
                        // The push is 0.02 per axis per call, applied every second tick only.
                        double d1 = 0.02;
                        motionX += v1.field_72450_a * d1;
                        motionY += v1.field_72448_b * d1;
                        motionZ += v1.field_72449_c * d1;
                    }
                }
            }
            // This runs only on server ticks divisible by 10. fire counts up from
            // -func_190531_bD() and is reset to that value whenever this branch is skipped while
            // fire <= 0.
            if (this.field_70173_aa % 10 == 0 && this.inRain) {
                if (!this.isFireProof()) {
                    this.func_70097_a(DamageSource.field_76372_a, 1);
                }
                if (!this.fluidBelow) {
                    fire++;
                    if (fire <= 0) {
                        this.func_70015_d(8);
                    }
                }
            } else if (fire <= 0) {
                fire = -this.func_190531_bD();
            }
            if (this.fluidBelow && this.fire > 0) {
                // Each nextFloat is in [0, 1), so the pitch falls in (1.2, 2.0).
                this.func_184185_a(SoundEvents.field_187541_bC, 0.7F, 1.6F + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4F);
                fire = -this.func_190531_bD();
            }
        }
    }

    public boolean isInWaterOrLava() {
        return inWater || inLava;
    }

    public boolean isInFluid() {
        return inFluid;
    }

    /**
     * True when both the feet and the eyes are in a fluid.
     */
    protected boolean isSubmerged() {
        return canReceiveAirTicks()
                && EntityHelper.isFluidBlocking(collisionContext, groundState, groundPos)
                && EntityHelper.isFluidBlocking(collisionContext, eyeState, eyePos);
    }

    @Override
    protected void func_71061_d_() {
    }

    /**
     * This runs on the client only, from 62, when the entity is stationary in water and the
     * refresh is skipped.
     */
    protected void applyFluidPush() {
        this.spawnMovementEffects(false);
    }

	/** サーバー側では着水音を鳴らし、クライアント側では水しぶきのパーティクルを出す */
	protected void spawnMovementEffects(boolean waterReknon) {
		if(!EntityHelper.isClientSide(this)){
			if(waterReknon){
				// Horizontal flow is weighted by 0.2. Pure upward flow of 1 gives 0.2 and plays
				// the sound, but horizontal flow of 1 alone gives about 0.089, which stays silent.
				float velocity = (float)Math.sqrt(this.flowX*this.flowX*0.2D+this.flowY*this.flowY+this.flowZ*this.flowZ*0.2D)*0.2F;
				if(velocity > 0.10F)
				{
					SoundEvent sound = func_184181_aa();
					if(sound!=null){
							// Pitch falls between 0.6 and 1.4, because the difference of two
							// floats lies between -1 and 1.
							func_184185_a(sound, velocity,1.0F + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4F);
					}
				}
				if(getSkillLevel(SkillRegistry.archivedKind) > 0){
					this.motionY = 0;
				}
			}
		}else{
			if(MathUtil.isFlyingEntity(this)){
				float velocity;
				// Speed is scaled by 10 and capped at 1 below. Motion of 0.05 gives 0.5, and
				// particles need more than 0.1, so speed must be above 0.01.
				velocity = (float)Math.sqrt(motionX*motionX+motionY*motionY+motionZ*motionZ)*10F;
				// This local posY is raised to mid-height and shadows the field. The splash loops
				// use it, while the skill trail uses this.posY.
				double posY=this.posY+boxHeight/2;
				final float rotXY=0.60F;
				final float rotZ=0.60F;
				if(velocity > 1.0F)velocity = 1.0F;
				if(velocity > 0.1F)
				{
					// The loop runs from count down to 0 inclusive, so count+1 particles spawn.
					// With bodyWidth 0.6 and velocity 1, count is 2, giving 3 particles.
					int count = 1 + (int)(bodyWidth * 2 * velocity);
					if(getSkillLevel(SkillRegistry.archivedKind)>0)
						{
						double sdX=-motionX*2;
						double sdY=-motionY*2;
						double sdZ=-motionZ*2;
						// Particles start six motion steps behind the body and drift backward at
						// twice the motion.
						double psdX=-motionX*6;
						double psdY=-motionY*6;
						double psdZ=-motionZ*6;
						for(int j=count;j>=0;j--){
							// Horizontal spread is bodyWidth times 0.6 on either side.
							double rsdX=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth*rotXY;
							double rsdZ=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth*rotZ;
							// Each velocity component is scaled by a random factor in [1, 1.2).
							double asdx=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							double asdy=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							double asdz=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							Particle pp=ParticleFactory.createParticle(this.field_70170_p,this.posX + rsdX+psdX,this.posY+psdY+0.2D, this.posZ +rsdZ+psdZ,sdX*asdx,sdY*asdy,sdZ*asdz);
							EntityHelper.spawnParticle(pp);
						}
					}else{
						for(int j=count;j>=0;j--){
							double rpx,rpz;
							rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
							rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
							EntityHelper.spawnParticle(
									ParticleTypes.field_197612_e,
									posX+rpx, posY, 			posZ+rpz,
									this.flowX, this.flowY - (RandomHolder.rand.nextFloat() * 0.2F), this.flowZ
										);
						}
					}
				}
				if(waterReknon)//パーティクル大盤振る舞い
				{
					// With bodyWidth 0.6 this gives 14 particles here and 32 in the second loop.
					int count = 1 + (int)(bodyWidth * 20);
					for(int j=count;j>=0;j--){
						double rpx,rpz;
						rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						EntityHelper.spawnParticle(
								ParticleTypes.field_197612_e,
								posX+rpx, posY, 			posZ+rpz,
								this.flowX, this.flowY - (RandomHolder.rand.nextFloat() * 0.2F), this.flowZ
									);
					}
					count = 1 + (int)(bodyWidth * 50);
					for(int j=count;j>=0;j--){
						double rpx,rpz;
						rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						EntityHelper.spawnParticle(
								ParticleTypes.field_218422_X,
								posX+rpx, posY, 			posZ+rpz,
								this.flowX, this.flowY, this.flowZ
									);
					}
				}
			}
		}
	}

	@Override
	public boolean func_70090_H() {
		return inWater;
	}

	@Override
	public boolean func_70026_G(){
		return inWater||inFluid;
	}

	@Override
	public boolean func_203008_ap(){
		return inWater||inBubbleColumn||inLava2;
	}

	@Override
	public boolean func_203005_aq(){
			return inWater||inLava2;
	}
	@Override
    public boolean func_208600_a(net.minecraft.tags.ITag<net.minecraft.fluid.Fluid> fluidTag){
		return inFluidTag;
	}

	@Override
	public boolean func_204231_K() {
		return canClimb;
	}

	@Override
	public void func_70637_d(boolean climb) {
	}

	public void setAggressive(boolean aggressive) {
		field_70703_bu = aggressive;
	}

	public boolean isAggressive() {
		return field_70703_bu;
	}

	public boolean isInRain() {
		return inRain;
	}

	protected boolean isIdleTooLong() {
		// The mob counts as idle once more than 200 ticks pass without a reset.
		return targetTimer>200;
	}

	protected void updateIdleState() {
				if(hasSkillTriggered)
				{
					field_70708_bq = 0;
					targetTimer = 0;
				}else
					if(field_70173_aa % 180==0 && !EntityHelper.getEntitiesInAABB(PlayerEntity.class, field_70170_p, func_174813_aQ().func_186662_g(32), null).isEmpty()){
						//近くにプレイヤーがいる間はタイマーをリセットする
						field_70708_bq = 0;
						targetTimer = 0;
				}
	}

	@Override
	public boolean func_70685_l(final Entity p_70685_1_) {
		return canSeeEntity(p_70685_1_);
	}

	@Override
	public void func_70623_bb() {
	}

	@Override
	protected void func_213354_a(final net.minecraft.util.DamageSource pSource,
			final boolean pIsNameEqualsAuthorName) {
	}

	@Override
	public boolean func_213397_c(final double pDistanceToClosestPlayer) {
			return false;

	}

	@Override
	public boolean func_104002_bU() {
		return true;
	}

	@Override
	public boolean func_184213_bq() {
				return false;
	}

	public boolean canSeeEntity(final Entity target) {
		return canSeeEntity(target, true);
	}

	public boolean canSeeEntity(final Entity target,boolean ignoredPassenger){
		final MathUtil.Vec3 r0Vec = new MathUtil.Vec3(this.posX, this.posY
						+ this.func_70047_e(), this.posZ);
				final double eyeposY;
				// Half the time the ray aims at a random height between the target's feet and
				// eyes, not at its eyes.
				if (RandomHolder.rand.nextInt(2)==0)//50%の確率で見やすく
				{
					eyeposY = RandomHolder.rand.nextFloat()
							* target.func_70047_e();
				} else {
					eyeposY = target.func_70047_e();
				}
		final MathUtil.Vec3 r1Vec = new MathUtil.Vec3(target.func_226277_ct_(), target.func_226278_cu_()
				+ eyeposY, target.func_226281_cx_());

		final MathUtil.EntityRayTrace mombj = EntityHelper.rayTrace(this, r0Vec, r1Vec, false,true,ignoredPassenger);
		return mombj.isHit();
	}

	public int func_223314_ad(){
		return fire;
	}

	private final void updateAi()
	{
		field_70708_bq++;
		targetTimer++;
		updateIdleState();
		profiler.func_76320_a("sensing");
		// Sensing refreshes only every third tick.
		if(field_70173_aa%3== 0)
			senses.func_75523_a();
		profiler.func_76319_b();

		// While idle, target, goal, navigation and look updates are all skipped. The counters
		// above still advance.
		if(!isIdleTooLong())
		{
				if(goalSelector!=null)
				{
					tickCounter++;
					profiler.func_76320_a("targetSelector");
						prevPositionTracker.tick();
					profiler.func_76319_b();

					profiler.func_76320_a("goalSelector");
					goalSelector.tick();//任意ゴール更新
					profiler.func_76319_b();

					profiler.func_76320_a("navigation");
					if(navigator2 !=null){
							navigator2.updatePath();
							if(hasOwner()){
								Entity v = this.func_184187_bx();
								if(v instanceof MobEntity){
									PathNavigator rp=((MobEntity)v).func_70661_as();
									// The ridden mob is sent toward cooldowns.v3D at 1.8 times the
									// stored speed, unless this mob's path is blocked.
									if(rp.func_75500_f() && !navigator2.isPathBlocked())
										rp.func_75492_a(cooldowns.v3D.x, cooldowns.v3D.y, cooldowns.v3D.z, this.cooldowns.speed*1.8);
								}
							}
					}

					profiler.func_76319_b();
					profiler.func_76320_a("controls");
					profiler.func_76320_a("move");
					// The move section is swapped for look, so the two pops below close look and
					// then controls.
					profiler.func_219895_b("look");
					lookController.func_75649_a();
					profiler.func_76319_b();

					profiler.func_76319_b();
				}
		}
	}

	@Override
	public void func_70015_d(int timeSecond) {
			// Seconds become ticks at 20 per second. Fire time is only ever raised here, so 5
			// seconds sets at least 100 ticks.
			int timeTick=timeSecond*20;
			if(this instanceof LivingEntity)
				timeTick=ProtectionEnchantment.func_92093_a(this,timeTick);
			if(this.fire<timeTick)this.fire=timeTick;
		}

	@Override
	public void func_70066_B() {
		this.fire=0;
		}

	@Override
	public void func_241209_g_(int value) {
		this.fire=value;
	}

	@Override
	public boolean func_70038_c(final double x, final double y,
			final double z) {

			return inFluidTag;
	}

	@Override
	protected void func_70076_C() {
	}

	@Override
	public void func_241847_a(final ServerWorld worldIn,
			final LivingEntity p_241847_2_) {
	}

	protected void cleanupRemoval() {
			cleanupTasks();
			cleanupReferences();
	}

	public void func_70030_z() {
	}

	protected double attackRange;
	public byte retargetTicks = 0;

	/** Maximum air amount of this mob. */
	protected int maxAir = 400;

	/** Locks target to prevent other entities from modifying it. */
	protected boolean targetLocked = false;

	/**
	 * Runs the mob, entity and living entity base tick logic,
	 * each in its own profiler section.
	 */
	public void tickMobBase() {
		this.field_70732_aI = this.field_70733_aJ;
		boolean alive = this.func_70089_S();

		profiler.func_76320_a("mobBaseTick");

		// Chance to play the ambient sound.
		if (alive && RandomHolder.rand.nextInt(1000) < this.field_70757_a++) {
			this.field_70757_a = -this.func_70627_aG();
			this.func_70642_aH();
		}
		profiler.func_76319_b();

		profiler.func_76320_a("entityBaseTick");
		if (this.func_184187_bx() != null && EntityHelper.isEntityDead(this.func_184187_bx())) {
			this.handleRidingTarget();
		}

		if (this.field_184245_j > 0)
			this.field_184245_j--;

		this.field_70141_P = this.field_70140_Q;
		// Copies from this class's own posX, posY and posZ fields.
		this.field_70169_q = this.posX;
		this.field_70167_r = this.posY;
		this.field_70166_s = this.posZ;
		this.field_70127_C = this.field_70125_A;
		this.field_70126_B = this.field_70177_z;

		if (!EntityHelper.isClientSide(this)) {
			if (this.fire > 0) {
				if (this.isFireProof()) {
					// Fire-proof mobs lose 4 + fireDamageTicks per tick, so fire 20 with
					// fireDamageTicks 1 is gone in 4 ticks.
					this.fire -= 4 + this.fireDamageTicks;
					if (this.fire < 0) this.func_70066_B();
				} else if (this.func_70026_G()) {
					this.func_70066_B();
				} else {
					// With fireDamageTicks 1 this deals 1 damage every 20 ticks; larger steps can
					// skip multiples of 20.
					if (!this.inWater && this.fire % 20 == 0)
						this.func_70097_a(DamageSource.field_76370_b, 1.0F);
					this.fire -= this.fireDamageTicks;
				}
			}

			if (this.inWater) {
				this.func_70044_A();
				this.field_70143_R *= 0.5F;
			}

			if (this.posY < -64.0) {
				this.handleVoidFall();
			}

			this.func_70052_a(0, this.fire > 0);
		}
		this.field_70148_d = false;
		profiler.func_76319_b();

		profiler.func_76320_a("livingEntityBaseTick");
		if (!EntityHelper.isClientSide(this)) {
			if (this.canReceiveAirTicks() && alive) {
				if (!this.canBreatheUnderwater() && this.isDrowningCondition()) {
					this.func_70097_a(DamageSource.field_76368_d, 1.0F);
				}
				if (!EntityHelper.isFluidBlocking(this.collisionContext, this.eyeState, this.eyePos)) {
					this.func_70050_g(this.maxAir);
				} else if (!this.canBreatheUnderwater() && !this.func_70648_aU() && !this.func_70644_a(Effects.field_76427_o)) {
					int air = this.func_70086_ai();
					this.func_70050_g(this.func_70682_h(air));
					// Damage is dealt only once air reaches -20; air then restarts at 0.
					if (air <= -20) {
						this.func_70050_g(0);
						this.func_70097_a(DamageSource.field_76369_e, 2.0F);
					}
				}
			}
		}
		if (this.field_70737_aN > 0) this.field_70737_aN--;
		if (this.field_70172_ad > 0) this.field_70172_ad--;

		if (!alive) {
			this.updateDeadState();
		} else {
			this.field_70725_aQ = 0;
			if (this.lastAttacker != null && !EntityHelper.isAttackable(this.lastAttacker))
				this.lastAttacker = null;
			// attackRange is compared with a squared distance, so 256 means 16 blocks. The revenge
			// target also expires 1200 ticks after it was set.
			if (this.revengeTarget != null && (EntityHelper.distanceSq(this, this.revengeTarget) > this.attackRange
			                                   || !EntityHelper.isAttackable(this.revengeTarget)
			                                   || this.field_70173_aa - this.hurtCooldown > 1200))
				this.setRevengeTarget(null);

			this.func_70679_bo();

			this.field_70763_ax = this.field_70764_aw;
			this.field_70760_ar = this.field_70761_aq;
			this.field_70758_at = this.field_70759_as;
			this.field_70126_B = this.field_70177_z;
			this.field_70127_C = this.field_70125_A;
		}
		profiler.func_76319_b();
	}

	public void func_241841_a(ServerWorld world, LightningBoltEntity ety) {
		this.func_70097_a(DamageSource.field_180137_b, 5.0F);
	}

	protected boolean retargetNearby(LivingEntity tgPrev) {
		if (!this.getNearbyEntities().isEmpty()) {
			boolean b1 = (tgPrev instanceof PlayerEntity) && (((PlayerEntity) tgPrev).field_71075_bZ.field_75098_d || ((PlayerEntity) tgPrev).func_175149_v());
			// If b1 holds, the nearest rival is always taken; otherwise the search runs on about
			// half of the calls.
			if (b1 || RandomHolder.rand.nextInt(2) == 0) {
				Entity tg = null;
				double sq1 = EntityHelper.distanceSq(this, tgPrev);
				double d0 = Double.MAX_VALUE;
				// Select the nearest mob that targets this entity.
				for (int i = this.nearbyEntities.size() - 1; i >= 0; i--) {
					Entity ety = this.nearbyEntities.get(i);
					if (!(tgPrev == ety) && ety instanceof MobEntity && EntityHelper
							.findAttackTarget((MobEntity) ety) == this) {
						double d1 = EntityHelper.distanceSq(this, ety);
						if (d1 < d0) {
							d0 = d1;
							tg = ety;
						}
					}
				}
				if (tg != null) {
					if (b1) {
						this.setCurrentTarget(tg);
						this.retargetTicks = 0;
						return true;
					} else {
						double d1 = EntityHelper.distanceSq(this, tg);
						// Ratio of squared distances times 5, clamped to 0..200. A rival at the
						// same distance gives 5 and a 1 in 6 chance; 10 blocks against 5 gives
						// 100/25*5 = 20 and a 1 in 21 chance; 2 or less always switches. If sq1 is
						// 0 the cast clamps to 200, or to 0 when both are 0.
						int iSq = (int) (d1 / sq1 * 5.0);
						if (iSq < 0) iSq = 0;
						else if (iSq > 200) iSq = 200;
						if (iSq <= 2 || RandomHolder.rand.nextInt(1 + iSq) == 0) {
							this.setCurrentTarget(tg);
							this.retargetTicks = 0;
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	// Entity targeting //

	/** Attack target or the current attack target. */
	@Nullable
	@Override
	public LivingEntity func_70638_az() {
		// Always null; the real target is read through getCurrentTarget.
		return null;
	}

	/** Actual attack target. */
	@Nullable
	public LivingEntity getCurrentTarget() {
		return this.primaryTarget;
	}

	public final void setCurrentTarget(Entity ety) {
		// Any non-living entity, or null, clears the target.
		this.targetTimer = 0;
		if (ety instanceof LivingEntity)
			this.primaryTarget = (LivingEntity) ety;
		else
			this.primaryTarget = null;
	}

	@Override
	public void func_70624_b(@Nullable LivingEntity ety) {
		// The lock stops only these overrides; setCurrentTarget still changes the target.
		if (!this.targetLocked)
			this.setCurrentTarget(ety);
	}

	/** Attacker. */
	@Nullable
	@Override
	public LivingEntity func_70643_av() {
		return this.revengeTarget;
	}

	public int func_142015_aE() {
		return this.hurtCooldown;
	}

	public final void setRevengeTarget(@Nullable LivingEntity ety) {
		this.revengeTarget = ety;
		// Stores the current tick even for null, which restarts the 1200-tick expiry.
		this.hurtCooldown = this.field_70173_aa;
	}

	@Override
	public void func_70604_c(@Nullable LivingEntity ety) {
		if (!this.targetLocked)
			this.setRevengeTarget(ety);
	}

	@Nullable
	@Override
	public LivingEntity func_110144_aD() {
		return this.lastAttacker;
	}

	/** @return Attack tick recently. */
	public final int getRecentAttackTick() {
		return this.lastAttackTicks;
	}

	/**
	 * Records the recently attacked entity and the current tick.
	 *
	 * @param ety Recent attacked entity.
	 */
	public final void setRecentAttacker(@Nullable Entity ety) {
		if (ety instanceof LivingEntity)
			this.lastAttacker = (LivingEntity) ety;
		else
			this.lastAttacker = null;
		this.lastAttackTicks = this.field_70173_aa;
	}

	public void func_130011_c(Entity ety) {
		if (!this.targetLocked)
			this.setRecentAttacker(ety);
	}

	/** Shorthand for "is riding something?". */
	public boolean hasOwner() {
		return this.func_184218_aH() && this.func_184187_bx() != null && this.func_184187_bx().shouldRiderSit();
	}

	/**
	 * Movement requests are ignored.
	 */
	public void func_213315_a(MoverType moveType, Vector3d motion) {
		return;
	}

	/**
	 * Override this if this entity should land on some blocks.<br>
	 * {@code e.g. Blocks.GRASS}
	 *
	 * @param block Collided block.
	 * @return {@code true} if can attach to the block.
	 */
	protected boolean canLandOn(BlockState block) {
		return true;
	}

	/** {@inheritDoc} For {@link #canLandOn(BlockState)}. */
	public void func_213295_a(BlockState state, Vector3d vec) {
		// When landing is refused, the fall distance and field_213328_B are left unchanged.
		if (!this.canLandOn(state)) return;

		this.field_70143_R = 0.0F;
		this.field_213328_B = vec;
	}

    protected int speedBoostTicks = 0;

    public void moveWithCollision(double dvx, double dvy, double dvz) {
        // Returning here leaves healthChanged and the profiler untouched.
        if (!isMotionEnabled()) {return;}
        healthChanged = true;
        profiler.func_76320_a("move");
        // Multiplier components between 0 and 0.5 are raised to 0.5; zero or negative components
        // leave that axis alone. With xMul 0.25 and motionX 0.4, motionX becomes 0.2.
        final double d0310 = 0.5D;
        // Padding for the search box. A box spanning x 0..0.6 moving dvx 1 searches x 0.1..2.5.
        double d1 = 0.9D;

        // Position before the move
        double src_px = posX;
        double src_py = posY;
        double src_pz = posZ;
        // Apply and clear the motion multiplier
        if (field_213328_B != null) {
            double xMul = field_213328_B.field_72450_a;
            double yMul = field_213328_B.field_72448_b;
            double zMul = field_213328_B.field_72449_c;
            if (xMul > 0) {
                if (xMul < d0310) {
                    xMul = d0310;
                }
                this.motionX *= xMul;
            }
            if (yMul > 0) {
                if (yMul < d0310) {
                    yMul = d0310;
                }
                this.motionY *= yMul;
            }
            if (zMul > 0) {
                if (zMul < d0310) {
                    zMul = d0310;
                }
                this.motionZ *= zMul;
            }
        }
        // The field is overwritten after use whether or not it was set.
        field_213328_B = Vector3d.field_186680_a;

        // Requested offsets before clipping
        double orig_dvx = dvx;
        double orig_dvy = dvy;
        double orig_dvz = dvz;

        AxisAlignedBB aabb;
        // aabb keeps the starting box so step-up can restart from it; aabb2 is the box that gets
        // moved.
        AxisAlignedBB aabb2 = aabb = func_174813_aQ();
        AxisAlignedBB abmove = aabb.func_72321_a(dvx, dvy, dvz);

        // Moved box grown by the padding on every side
        AxisAlignedBB abr = new AxisAlignedBB(aabb.field_72340_a + dvx - d1, aabb.field_72338_b + dvy - d1, aabb.field_72339_c + dvz - d1,
                                         aabb.field_72336_d + dvx + d1, aabb.field_72337_e + dvy + d1, aabb.field_72334_f + dvz + d1);

        List<BlockCollisionBox> list1 = EntityHelper
                .collectBlockBoxes(field_70170_p, collisionContext, this, abmove, abr, false);
        List<BlockCollisionBox> list2 = null;
        List<BlockCollisionBox> list3 = null;
        // Walking backwards keeps remove(k) from skipping entries. Boxes of ignoredBlock are
        // dropped, hazardous ones go to list3 and never clip, and non-touching ones go to list2
        // for step-up only.
        for (int k = list1.size() - 1; k >= 0; --k) {
            BlockCollisionBox root = list1.get(k);
            if (ignoredBlock != null && ignoredBlock == root.state.func_177230_c()) {list1.remove(k);}
            else if (root.hazardous) {
                list1.remove(k);
                if (list3 == null) {list3 = new ArrayList<>();}
                list3.add(root);
            } else if (!root.touching) {
                list1.remove(k);
                if (list2 == null) {list2 = new ArrayList<>();}
                list2.add(root);
            }
        }
        this.collidingBoxes = !list1.isEmpty() ? list1 : null;
        this.hazardBoxes = list3;
        this.hitFaceX = null;
        this.hitFaceY = null;
        this.hitFaceZ = null;
        // Axes are clipped in the order X, Z, Y, each against the box already shifted on the
        // earlier axes. Reordering changes which face is recorded when a corner is hit.
        if (dvx != 0d) {
            for (int k = list1.size() - 1; k >= 0; --k) {
                BlockCollisionBox root = list1.get(k);
                dvx = CollisionMath.calculateXOffset(root, aabb2, dvx);
                if (dvx != orig_dvx) {
                    root.faceX = dvx < 0d ? Direction.WEST : Direction.EAST;
                    this.hitFaceX = root.faceX;
                }
            }
            if (dvx != 0d) {
                aabb2 = aabb2.func_72317_d(dvx, 0d, 0d);
            }
        }
        if (dvz != 0d) {
            for (int k = list1.size() - 1; k >= 0; --k) {
                BlockCollisionBox root = list1.get(k);
                dvz = CollisionMath.calculateZOffset(root, aabb2, dvz);
                if (dvz != orig_dvz) {
                    root.faceZ = dvz < 0d ? Direction.NORTH : Direction.SOUTH;
                    this.hitFaceZ = root.faceZ;
                }
            }
            if (dvz != 0d) {
                aabb2 = aabb2.func_72317_d(0d, 0d, dvz);
            }
        }
        if (dvy != 0d) {
            for (int k = list1.size() - 1; k >= 0; --k) {
                BlockCollisionBox root = list1.get(k);
                dvy = CollisionMath.calculateYOffset(root, aabb2, dvy);
                if (dvy != orig_dvy) {
                    root.faceY = dvy < 0d ? Direction.DOWN : Direction.UP;
                    this.hitFaceY = root.faceY;
                }
            }
            if (dvy != 0d) {
                aabb2 = aabb2.func_72317_d(0d, dvy, 0d);
            }
        }
        // The clipped box is applied before step-up, so it remains when no step is accepted.
        func_174826_a(aabb2);

        // Step up onto blocks no higher than stepHeight, starting again from the original box
        if (this.stepHeight > 0f && (this.hitFaceX != null || this.hitFaceZ != null)) {
            double sy = aabb.field_72338_b;
            for (int index = list1.size() - 1; index >= 0; --index) {
                BlockCollisionBox hitBox = list1.get(index);
                double dy = hitBox.field_72337_e - aabb.field_72338_b;
                if (dy <= this.stepHeight && dy > 0d && hitBox.field_72337_e > sy) {
                    // Initialize
                    aabb2 = aabb;
                    dvx = orig_dvx;
                    dvy = dy;
                    dvz = orig_dvz;
                    for (int k = list1.size() - 1; k >= 0; --k) {
                        final BlockCollisionBox box = list1.get(k);
                        // The stepped box is skipped because the entity is climbing onto it.
                        // Non-touching boxes in list2 only matter here, for headroom and the
                        // horizontal move after rising.
                        if (hitBox != box) {dvy = CollisionMath.calculateYOffset(box, aabb2, dvy);}
                    }
                    if (list2 != null) {
                        for (int k = list2.size() - 1; k >= 0; --k) {
                            final BlockCollisionBox box = list2.get(k);
                            dvy = CollisionMath.calculateYOffset(box, aabb2, dvy);
                        }
                    }
                    // Any box that shortens the rise ends all step attempts, not just this
                    // candidate, because break leaves the outer loop.
                    if (dvy != dy) break; // Blocked above, stop stepping
                    aabb2 = aabb2.func_72317_d(0d, dvy, 0d);
                    if (dvx != 0d) {
                        for (int k = list1.size() - 1; k >= 0; --k) {
                            final BlockCollisionBox box = list1.get(k);
                            if (hitBox != box) {dvx = CollisionMath.calculateXOffset(box, aabb2, dvx);}
                        }
                    }
                    if (dvz != 0d) {
                        for (int k = list1.size() - 1; k >= 0; --k) {
                            final BlockCollisionBox box = list1.get(k);
                            if (hitBox != box) {dvz = CollisionMath.calculateZOffset(box, aabb2, dvz);}
                        }
                    }
                    if (list2 != null) {
                        if (dvx != 0d) {
                            for (int k = list2.size() - 1; k >= 0; --k) {
                                final BlockCollisionBox box = list2.get(k);
                                dvx = CollisionMath.calculateXOffset(box, aabb2, dvx);
                            }
                        }
                        if (dvz != 0d) {
                            for (int k = list2.size() - 1; k >= 0; --k) {
                                final BlockCollisionBox box = list2.get(k);
                                dvz = CollisionMath.calculateZOffset(box, aabb2, dvz);
                            }
                        }
                    }
                    if (dvx != 0d) {aabb2 = aabb2.func_72317_d(dvx, 0d, 0d);}
                    if (dvz != 0d) {aabb2 = aabb2.func_72317_d(0d, 0d, dvz);}
                    // Keep the step only if the box still overlaps the stepped block horizontally
                    if (aabb2.field_72340_a < hitBox.field_72336_d && aabb2.field_72336_d > hitBox.field_72340_a
                            && aabb2.field_72339_c < hitBox.field_72334_f && aabb2.field_72334_f > hitBox.field_72339_c) {
                        func_174826_a(aabb2);
                        sy = aabb2.field_72338_b;
                    }
                }
            }
        }

        // Refresh the touching flags against the final box
        if (this.collidingBoxes != null) {
            // Touching flags are recomputed because step-up may have moved the box after clipping.
            aabb = func_174813_aQ();
            for (int j = this.collidingBoxes.size() - 1; j >= 0; --j) {
                BlockCollisionBox k = this.collidingBoxes.get(j);
                k.touching = EntityHelper.isTouching(aabb, k);
            }
        }
        if (this.hazardBoxes != null) {
            aabb = func_174813_aQ();
            for (int j = this.hazardBoxes.size() - 1; j >= 0; --j) {
                BlockCollisionBox k = this.hazardBoxes.get(j);
                k.touching = EntityHelper.isTouching(aabb, k);
            }
        }

        // Profiler push and pop calls must stay paired: "move" is closed before "rest" is opened,
        // and "rest" is closed at the end.
        profiler.func_76319_b();
        profiler.func_76320_a("rest");
        // Transform ended, post-movement processing
        func_174829_m();
        this.field_70123_F = this.hitFaceX != null || this.hitFaceZ != null;
        this.field_70124_G = this.hitFaceY != null;
        // canDash is true only after a vertical hit while moving downward; a ceiling hit with
        // upward motion leaves it false.
        this.canDash = this.field_70124_G && orig_dvy < 0d;
        this.field_70122_E = this.canDash;
        if (dvy < 0d) { // Accumulate fall distance
            // dvy is negative here, so subtracting grows the value. While isFlying is nonzero it
            // is zeroed instead.
            if (this.isFlying == 0) field_70143_R -= (float) dvy;
            else field_70143_R = 0f;
        }
        final BlockState groundState = EntityHelper.getBlockState(this, this.belowPos);
        final Block block = groundState.func_177230_c();
        if (this.hitFaceX != null) {this.motionX = 0d;}
        if (this.hitFaceZ != null) {this.motionZ = 0d;}
        if (this.hitFaceY != null) {
            // This runs on any vertical hit, upward ones included.
            if (field_70143_R > 0f) {
                block.func_180658_a(field_70170_p, this.belowPos, this, field_70143_R);
                applyFallDamage(field_70143_R, 1.0F);
            }
            field_70143_R = 0.0F;
            block.func_176216_a(field_70170_p, this);
        }
        if (!EntityHelper.isEmptyBlock(block) && this.canMoveFreely() && !this.hasOwner()) {
            block.func_176199_a(field_70170_p, this.belowPos, this);
            double stepForceDX = this.posX - src_px;
            double stepForceDY = this.posY - src_py;
            double stepForceDZ = this.posZ - src_pz;
            // Accumulators grow by 0.6 of the distance moved. A horizontal move of (0.3, 0.4) adds
            // 0.3.
            this.field_70140_Q += (float) (MathHelper
                    .func_76133_a(stepForceDX * stepForceDX + stepForceDZ * stepForceDZ) * 0.6D);
            this.field_82151_R += (float) (MathHelper
                    .func_76133_a(stepForceDX * stepForceDX + stepForceDY * stepForceDY + stepForceDZ * stepForceDZ)
                    * 0.6D);
            // The threshold becomes the accumulator's integer part plus one. An accumulator of 3.2
            // moves it to 4, so at most one round of sounds plays per whole unit.
            if (this.field_82151_R > this.fireTickRate) {
                this.fireTickRate = (int) this.field_82151_R + 1;
                final float legMinSpeed = 0.15F;
                final float legMaxSpeed = 1.1F;
                // Speed times 4 is clamped to 0.15..1.1, then scaled by 0.6, giving 0.09..0.66.
                // With bodyHeight 0.7 the sound needs f2 of at least 0.15, which takes a speed
                // near 0.09 or more.
                float f = (float) Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY
                                     + this.motionZ * this.motionZ) * 4F;
                if (f > legMaxSpeed) f = legMaxSpeed;
                else if (f < legMinSpeed) f = legMinSpeed;
                f *= 0.6F;
                if (this.canDash) {
                    float f2 = f * this.bodyHeight;
                    if (f2 >= legMinSpeed) {
                        final SoundType soundtype = block.func_220072_p(groundState);
                        func_184185_a(soundtype.func_185844_d(), soundtype.func_185843_a() * f2 * 1.4F,
                                soundtype.func_185847_b());
                    }
                }
                if (this.canClimb && this.inWater
                        && this.getSkillLevel(SkillRegistry.archivedKind) <= 0) {
                    float f2 = f * this.ambientVolume;
                    if (f2 >= legMinSpeed) {
                        func_184185_a(this.func_184184_Z(), f2, 1.0F
                                + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4F);
                    }
                }
                if (this.canSwim && this.hovering
                        && !EntityHelper.isEmptyBlock(this.eyeState)) {
                    float f2 = f * this.bodyHeight;
                    if (f2 >= legMinSpeed) {
                        final SoundType soundtype = this.eyeState.func_215695_r();
                        func_184185_a(soundtype.func_185844_d(), soundtype.func_185843_a() * f2, soundtype.func_185847_b());
                    }
                }
            }
        }
        applyBlockEffects();
        profiler.func_76319_b();
        this.healthChanged = false;
    }

    // Fall state is handled in moveWithCollision
    @Override
    protected void func_184231_a(double distance, boolean onGround, BlockState state, BlockPos pos) {}

    @Override
    protected boolean func_225502_at_() {return this.canMoveFreely();}

    /**
     * True only when climbState and isFlying are both zero.
     */
    public boolean canMoveFreely() {return this.climbState == 0 && this.isFlying == 0;}

    // Base speed plus 0.5 per full 20 boost ticks, the bonus capped at 4
    public final float getMovementSpeed() {
        float speed = baseSpeed;
        if (speedBoostTicks >= 20) {
            // Integer division runs first, so only whole 20-tick blocks count. 50 ticks give a
            // bonus of 1.0, and 180 ticks would give 4.5, which is capped at 4.
            float increase = (float) (speedBoostTicks / 20) * 0.5F;
            final int info = 4;
            if (increase > info) {increase = (float) info;}
            speed = speed + increase;
        }
        return speed;
    }

    protected float func_175134_bD(){
        return 0.42F;
    }

    @SuppressWarnings("deprecation")
    protected void func_70664_aZ() {
    }

    @Override
    public boolean func_70094_T() {
        return false;
    }

    private void updateMoveVertical(){
        if (isFlightEnabled()) {
            motionY = 0.075000002980232238D;
            func_189654_d(true);
        } else {
            // Without flight, lift grows with fluidTicks. For example, fluidTicks 2 gives 0.42 +
            // 0.37 = 0.79.
            motionY = (double) func_175134_bD() + fluidTicks * 0.185F;
        }
        this.field_70160_al = true;
    }

    /**
     * 自身是否会淹死。
     * @return 是否淹死
     */
    public boolean isDrowningCondition() {
        // The probe is a slab 0.01 thick at posY + func_70047_e(), a quarter of bodyWidth wide.
        // With bodyWidth 0.8, d0 is 0.1. A null or empty list gives false.
        if (collidingBoxes != null && !collidingBoxes.isEmpty()){
            double d0 = bodyWidth / 2.0F * 0.25F;
            double x1 = posX - d0;
            double y1 = posY + func_70047_e();
            double z1 = posZ - d0;
            double x2 = posX + d0;
            double y2 = y1 + 0.01;
            double z2 = posZ + d0;
            for (int i = collidingBoxes.size() - 1; i >= 0; i--){
                BlockCollisionBox k = collidingBoxes.get(i);
                if (k.state == null) continue;
                if (EntityHelper.boxOverlaps(k, x1, y1, z1, x2, y2, z2)
                        && EntityHelper.isOpenSpace(this, k.state, k.blockPos)){
                    return true;
                }
            }
        }
        return false;
    }

    protected void func_145775_I(){
    }

    public void applyBlockEffects() {
        if (collidingBoxes != null) {
            for (int i = collidingBoxes.size() - 1; i >= 0; i--) {
                BlockCollisionBox kAABB = collidingBoxes.get(i);
                // Only boxes marked active fire. Hazard boxes below are tested against the current
                // bounding box instead.
                if (kAABB.state != null && kAABB.blockPos != null && kAABB.active && canTriggerBlock(kAABB.blockPos, kAABB.state)) {
                    kAABB.state.func_196950_a(this.field_70170_p, kAABB.blockPos, this);
                }
            }
        }
        if (hazardBoxes != null && !hazardBoxes.isEmpty()) {
            AxisAlignedBB AABB = func_174813_aQ();
            for (int i = hazardBoxes.size() - 1; i >= 0; i--) {
                BlockCollisionBox kAABB = hazardBoxes.get(i);
                if (EntityHelper.intersects(AABB, kAABB) && kAABB.state != null && kAABB.blockPos != null && canTriggerBlock(kAABB.blockPos, kAABB.state)) {
                    kAABB.state.func_196950_a(this.field_70170_p, kAABB.blockPos, this);
                }
            }
        }
    }

    protected boolean canTriggerBlock(BlockPos pos, BlockState state){
        return true;
    }

    @Override
    public void func_233627_a_(float f, double d1, double d2) {
        applyKnockbackRatio(f, d1, d2);
    }

    public void applyKnockbackRatio(float strength, double xRatio, double zRatio) {
        // nextDouble() is in [0, 1), so an attribute value of 1 or more blocks knockback every
        // time.
        if (RandomHolder.rand.nextDouble() >= this.func_110148_a(Attributes.field_233820_c_).func_111126_e()) {
            this.field_70160_al = true;
            // f is the length of the push direction and is used to normalize it. When both ratios
            // are 0, neither branch divides by it. For example, ratios 3 and 4 with strength 0.5
            // give f = 5 and subtract 0.3 from motionX and 0.4 from motionZ after halving.
            double f = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
            double k = strength;
            if (xRatio != 0D) {
                this.motionX /= 2D;
                this.motionX -= xRatio / f * k;
            }
            if (zRatio != 0D) {
                this.motionZ /= 2D;
                this.motionZ -= zRatio / f * k;
            }
            // Vertical knockback applies only while canDash is set, and it is capped at 0.4.
            if (canDash) {
                this.motionY /= 2D;
                this.motionY += k;
                double e = 0.4D;
                if (this.motionY > e) {
                    this.motionY = e;
                }
            }
        }
    }

    public void launchForward(double frontRatio){
        launchForward(frontRatio, 0D, frontRatio, false);
    }

    public void launchForward(double frontRatio, boolean flag) {
        launchForward(frontRatio, 0D, frontRatio, flag);
    }

    public void launchForward(double frontRatio, double yRatio) {
        launchForward(frontRatio, yRatio, frontRatio, false);
    }

    public void launchForward(double frontRatio, double yRatio, boolean flag) {
        launchForward(frontRatio, yRatio, frontRatio, flag);
    }

    /**
     * k converts degrees to radians. flag = true replaces the motion outright. Otherwise each
     * non-zero axis halves its motion and adds the push, and zero axes are left alone. flow copies
     * each written axis.
     */
    public void launchForward(double xRatio, double yRatio, double zRatio, boolean flag) {
        this.field_70160_al = true;
        float k = 0.017453292F;
        double mX = -MathHelper.func_76126_a(this.field_70759_as * k);
        double mZ = MathHelper.func_76134_b(this.field_70759_as * k);
        double f = Math.sqrt(mX*mX + mZ*mZ);
        if (flag) {
            this.motionX = mX / f * xRatio;
            this.flowX = this.motionX;
            this.motionY = yRatio;
            this.flowY = this.motionY;
            this.motionZ = mZ / f * zRatio;
            this.flowZ = this.motionZ;
        } else {
            if (xRatio != 0D) {
                this.motionX /= 2D;
                this.motionX += mX / f * xRatio;
                this.flowX = this.motionX;
            }
            if (yRatio != 0D) {
                this.motionY /= 2D;
                this.motionY += yRatio;
                this.flowY = this.motionY;
            }
            if (zRatio != 0D) {
                this.motionZ /= 2D;
                this.motionZ += mZ / f * zRatio;
                this.flowZ = this.motionZ;
            }
        }
    }

    protected void func_213282_i(double x, double y, double z){}

    @SuppressWarnings("deprecation")
    protected void func_70065_x() {
    }

    /**
     * On the client only flow is written. On the server, motion is replaced only when
     * healthChanged is set, and the flag is cleared so it works just once.
     */
    public void func_70016_h(double x, double y, double z)
    {
        if (EntityHelper.isClientSide(this)){
            this.flowX = x;
            this.flowY = y;
            this.flowZ = z;
        } else {
            if (this.healthChanged) {
                this.healthChanged = false;
                this.motionX = x;
                this.motionY = y;
                this.motionZ = z;
            }
        }
    }

    @Override
    public void func_70024_g(double x, double y, double z)
    {
        if (EntityHelper.isClientSide(this)){
            this.flowX += x;
            this.flowY += y;
            this.flowZ += z;
        } else {
            if (this.healthChanged) {
                this.healthChanged = false;
                this.motionX += x;
                this.motionY += y;
                this.motionZ += z;
                this.field_70160_al = true;
            }
        }
    }

    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return null;
    }
    protected SoundEvent func_184615_bR()
    {
        return null;
    }

    public CreatureAttribute func_70668_bt() {
        return CreatureAttribute.field_223222_a_;
    }

    public float getHealthLerp(float tick){
        return MathUtil.lerp(lastDamageTaken, lastHealthChange, 0.15F, tick);
    }

    public boolean requestJump() {
        hasSkillTriggered = true;
        return true;
    }
    public boolean isJumpRequested() {
        return hasSkillTriggered;
    }
    @Override
    public void func_94061_f(boolean b) {
        if (this.healthChanged) {
            this.healthChanged = false;
            super.func_94061_f(b);
        }
    }

    // ================================
    // 升级相关
    // ================================

    public int getExperience(){
        return experience;
    }

    public byte getLevel(){
        return level;
    }

    /**
     * A negative total resets to 1, and totals above 99 are capped at 99. The new value is also
     * written to LEVEL_DATA so the synced copy matches.
     */
    public void addLevel(int i){
        int l = level;
        l += i;
        if (l < 0){
            l = 1;
        } else if (l > 99){
            l = 99;
        }
        this.level = (byte) l;
        this.field_70180_af.func_187227_b(LEVEL_DATA, level);
    }

    // ================================
    // 变异相关
    // ================================

    public boolean isGrown(){
        return grown;
    }

    /**
     * fromFood is dropped here. The int cast truncates toward zero (2.9 becomes 2, -2.9 becomes
     * -2), and the call goes through the two-argument form, which passes false.
     */
    public void addExperience(float value, boolean silent, boolean fromFood) {
        this.addExperience((int) value, silent);
    }
    public void addExperience(double value, boolean silent, boolean fromFood) {
        this.addExperience((int) value, silent);
    }

    public void addExperience(float i, boolean silent) {
        this.addExperience((int) i, silent, false);
    }
    public void addExperience(double i, boolean silent) {
        this.addExperience((int) i, silent, false);
    }

    /**
     * Runs only on the server. Each level costs MathUtil.experienceForLevel(level), and level does
     * not change inside the loop, so every level gained in one call costs the same amount. For
     * example, with experience 30, i = 50 and a cost of 40, the total of 80 pays for two levels
     * and experience ends at 0. The cost must be positive or the loop never ends.
     */
    public void addExperience(int i, boolean silent, boolean fromFood) {
        if (!EntityHelper.isClientSide(this)){
            boolean b = true;
            int tmp = experience + i;
            int t = 0, tmp2;
            int nx;

            while (b) {
                nx = MathUtil.experienceForLevel(level);
                tmp2 = tmp - nx;
                if (tmp2 >= 0) {
                    tmp = tmp2;
                    t++;
                } else {
                    b = false;
                }
            }

            experience = tmp;
            // Each level gained adds 1 to baseMaxHealth and 0.25 to baseDamage, so two levels add
            // 2 health and 0.5 damage. healthChanged is set before func_70606_j so that the next
            // guarded server call goes through once.
            if (t > 0) {
                this.setTrackingFlags(false, true);

                addLevel(t);

                // 属性增加
                this.baseMaxHealth += t;
                this.baseDamage += t * 0.25D;
                this.healthChanged = true;
                this.func_70606_j((float) this.baseMaxHealth);

                this.setTrackingFlags(true, true);
            }
        }
    }

    public boolean isInventoryEnabled(){
        return !inventoryLocked;
    }

    public void setInventoryLocked(boolean flag){
        inventoryLocked = flag;
    }

    // ================================
    // 变体相关
    // ================================

    public byte getVariant(){
        return variant;
    }

    public void resetVariant(){

    }

    /**
     * The cast keeps only the low 8 bits, so 256 becomes 0 and 200 becomes -56.
     */
    public void setVariant(int i){
        this.variant = (byte) i;
    }

    protected int food, hunger = 0, happiness = 0;

    public int getFood(){
        return food;
    }

    public void setFood(int i){
        // Negative values are clamped to 0. There is no upper bound.
        if (i < 0){
            i = 0;
        }
        this.food = i;
    }

    public int getHunger(){
        return hunger;
    }

    public void setHunger(int i){
        if (i < 0){
            i = 0;
        }
        this.hunger = i;
    }

    public int getHappiness() {
        return happiness;
    }

    public void setHappiness(int i){
        if (i < 0){
            i = 0;
        }
        this.happiness = i;
    }

	/**回复加成等级, 每级增加5%的回复量*/
	protected int healBonus = 0;

	/**受到伤害时清零的计数器*/
	public byte hurtCounter = 0;

    public int getEnergy() {
    	return (int)animProgress;
    }

    public void setEnergy(float energy)
    {
    	if(energy > maxEnergy) {
    		energy = maxEnergy;
    	}
    	// The stored value is truncated to a whole number: 7.9 becomes 7. Only the upper bound is
    	// clamped here.
    	animProgress = (int)energy;
    }

    public void reduceEnergy(int deta)
    {
    	animProgress -= deta;
    	// This floors at zero, which setEnergy does not do.
    	if(animProgress < 0) {
    		animProgress = 0.0F;
    	}
    	setEnergy(animProgress);
    }

    public int getMaxEnergy() {
    	return maxEnergy;
    }

    public void setMaxEnergy(int msp) {
    	maxEnergy = msp;
    }

    public boolean upgradeSkill(SkillRegistry.Player s) {
    	setSkillLevel(MOVES.indexOf(s), 1 + s.level);
    	return true;
    }

    public boolean setSkillLevel(int index, int level) {
    	// Levels 0..100 fit in a byte, so the cast below loses nothing.
    	if((MOVES != null) && index < MOVES.SKILL.size() && level >= 0 && level <= 100) 
    	{
    		SkillRegistry.Player s = MOVES.SKILL.get(index);
    		s.level = level;
    		this.field_70180_af.func_187227_b(this.SKILL_LEVEL_KEYS.get(index), (byte)level);
    		onSkillChanged(s);
            return true;
    	}
    	else return false;
    }

	public boolean setSkillEnabled(SkillRegistry.Player s, int index, int flag) 
	{
		if(s != null) 
		{
			byte enable = (byte)flag;
			s.data.enable = enable;
			this.field_70180_af.func_187227_b(this.SKILL_ENABLE_KEYS.get(index), enable);
			return true;
		}
		else return false;
	}

	public boolean advanceSkillFlag(int index)
	{
		if((MOVES != null) && index < MOVES.SKILL.size()) 
		{
    		SkillRegistry.Player s = MOVES.SKILL.get(index);
			byte flag = s.data.enable; 
    		flag ++;
    		s.data.setEnable(flag);
    		// The value synced is read back from s.data after setEnable, not from the local
    		// counter.
    		this.field_70180_af.func_187227_b(this.SKILL_ENABLE_KEYS.get(index), s.data.enable);
			return true;
		}
		else return false;
	}

    protected void onSkillChanged(SkillRegistry.Player s) {
    }

	public void setStanceActive(boolean busy)
	{
		// The data manager is written only on a real change.
		if(this.dataFlag != busy) 
		{
			this.dataFlag = busy;
			this.field_70180_af.func_187227_b(IS_BUSY, this.dataFlag);
		}
	}

	public boolean isStanceActive() {
		return this.dataFlag;
	}

	/**护甲磨损*/
	protected void func_230294_b_(DamageSource dsrc, float dmg)
	{
		damageArmor(dmg);
	}

	public void damageArmor(float dmg) 
	{
		// A quarter of the damage, at least 1, is truncated per armor slot. 10 gives 2, and 2
		// gives 1.
		dmg = Math.max(dmg / 4.0F, 1.0F);
		for (EquipmentSlotType i : EquipmentSlotType.values())
		{
			ItemStack itemstack = this.getDefaultSlotStack(i);
			if (itemstack.func_77973_b() instanceof ArmorItem)
			{
				damageItem((int)dmg, this, itemstack);
			}
		}
	}

	public boolean damageHeldItem(int deta) {
		return damageItem(deta, this, this.func_184614_ca());
	}

	/**损坏物品*/
	protected boolean damageItem(int deta, LivingEntity ent, ItemStack itemstack) 
	{
		boolean broken = false;
		// A negative amount always consumes one item, and the return value stays false.
		if(deta < 0) {
			EntityHelper.playPickupSound(this, itemstack);
			itemstack.func_190918_g(1);
			// If items remain in the stack, the rest is restored to undamaged.
			if(itemstack.func_190916_E() > 0)
			{
				EntityHelper.setItemDamage(itemstack, 0);
			}
		}
		else {
			broken = itemstack.func_96631_a(deta, RandomHolder.rand, null);
			if(broken)
			{
				EntityHelper.playPickupSound(this, itemstack);
				itemstack.func_190918_g(1);
				if(itemstack.func_190916_E() > 0)
				{
					EntityHelper.setItemDamage(itemstack, 0);
				}
			}
		}
		return broken;
	}

  	/**
     * 由posY和boxHeight计算头部高度
     */
    private double getHeadY()
    {
        // With boxHeight 1.5, the head sits 1.8 above posY.
        return this.posY + (double)(this.boxHeight * 1.2F);
    }

	@Override
	public void func_70691_i(float amount)
	{
    	// Healing only applies while the shield is above zero, so it never revives. Each bonus
    	// level adds 5%: amount 10 with healBonus 2 restores 10 + 10*0.05*2 = 11.
    	if(amount <= 0) {
    		return;
    	}
    	float health = getShield();
    	if(health > 0) 
    	{
    		healthChanged = true;
    		func_70606_j(health + amount + amount * 0.05F * healBonus);
    	}
	}

	/**仅在healthChanged置位时修改血量*/
	@Override
	public void func_70606_j(float amount)
	{
		// Calls without the flag set leave health unchanged. The flag is cleared before clamping,
		// so one arming allows exactly one update.
		if(healthChanged)
		{
			healthChanged = false;
			float maxHealth = getMaxShield();
			if(amount > maxHealth) {
				amount = maxHealth;
			}
			this.shieldValue = amount;
			super.func_70606_j(amount);
		}
	}

	/**
	 * Unlike func_70606_j, this always writes. It clamps only the upper bound.
	 */
	public void setShield(float health)
	{
		float maxHealth = getMaxShield();
		if(health > maxHealth) {
			health = maxHealth;
		}
		this.shieldValue = health;
		super.func_70606_j(health);
	}

	public float getShield() 
	{
		// The server reads its own stored value. The client reads the synced entity health.
		if(!EntityHelper.isClientSide(this)) {
			return (float)this.shieldValue;
		}
		else {
			return func_110143_aJ();
		}
    }

	public float getMaxShield() 
	{
		if(!EntityHelper.isClientSide(this)) {
			return (float)this.baseMaxHealth;
		}
		else {
			return func_110138_aP();
		}
    }

	public void setMaxShield(float value)
	{
		double fmax = (double)value;
		if(!EntityHelper.isClientSide(this)) 
		{
			// The attribute is rewritten only when the value changes, and only on the server.
			if(this.baseMaxHealth != fmax)
			{
				this.baseMaxHealth = fmax;
				this.func_110148_a(HEALTH_OVERRIDE).func_111128_a(fmax);
			}
		}
	}

	public float getShieldRatio()
	{
		// A zero max shield gives NaN or Infinity, not an exception.
		return this.getShield() / this.getMaxShield();
	}

	/**与碰到的实体相互推开*/
	public void func_70108_f(Entity ent) 
    {
    	if (!this.func_184223_x(ent) && !ent.field_70145_X && !this.field_70145_X)
        {
            double d0 = ent.func_226277_ct_() - this.posX;
            double d1 = ent.func_226281_cx_() - this.posZ;
            double d2 = MathHelper.func_76132_a(d0, d1);

            // Pairs closer than 0.1 blocks are skipped, which avoids dividing by a near-zero
            // distance.
            if (d2 >= (double)0.01F)
            {
                d2 = Math.sqrt(d2);
                d0 = d0 / d2;
                d1 = d1 / d2;
                double d3 = 1.0D / d2;

                // The push scales with 1/distance but is capped at 1. At distance 2 each side
                // moves 0.5*0.05 = 0.025 along the axis, times (1 - field_70144_Y).
                if (d3 > 1.0D)
                {
                    d3 = 1.0D;
                }

                d0 = d0 * d3;
                d1 = d1 * d3;
                d0 = d0 * 0.05000000074505806D;
                d1 = d1 * 0.05000000074505806D;
                d0 = d0 * (double)(1.0F - this.field_70144_Y);
                d1 = d1 * (double)(1.0F - this.field_70144_Y);

                if (!this.func_184207_aI())
                {
                	healthChanged = true;
                    this.func_70024_g(-d0, 0.0D, -d1);
                }

                if (!ent.func_184207_aI())
                {
                    ent.func_70024_g(d0, 0.0D, d1);
                }
            }
        }
    }

    protected float adjustDamage(DamageSource dmgSrc, float damage) 
    {
		return damage;
    }

    @Override
    public boolean func_70097_a(DamageSource dmgSrc, float damage) {
    	// Damage is resolved only on the server. The client always reports no damage.
    	if(EntityHelper.isClientSide(this)) {
    		return false;
    	}
    	if(dmgSrc == null) {
    		return false;
    	}
    	// Hits of 0.1 or less are dropped before any state is touched.
    	if(damage <= 0.1F) {
    		return false;
    	}
    	Entity atk = dmgSrc.func_76346_g();
    	if(canBreatheUnderwater())
    	{
    		return false;
    	}
    	if(EntityHelper.isEntityDead(this)) {
    		return false;
    	}
    	if(ignoredAttacker != null && atk == ignoredAttacker) {
    		return false;
    	}
    	float ours = getShield();
		if(ours <= 0) {
			return false;
		}

		// Both counters are reset only for hits that pass every early exit above.
		field_70708_bq = 0;
		hurtCounter = 0;
		String dmgName = dmgSrc.field_76373_n;
		boolean cancel = false;

		// These environmental sources skip the immunity checks and retargeting, and go straight to
		// applyDamage.
		if(!dmgName.equals("inFire") && !dmgName.equals("inWall") && !dmgName.equals("lava") && !dmgName.equals("drown") && !dmgName.equals("cactus"))
		{
			// Immunity branches leave cancel false, so the hit is dropped without calling
			// applyDamage.
			if(this.immuneToHotFloor && dmgName.equals("hotFloor")) 
			{
		    	cancel = false;
			}
			else if(this.ignoresNamedEffectA && EntityHelper.isHeatRelatedName(dmgName)) {
				cancel = false;
			}
			else if(this.immuneToWall && EntityHelper.isColdName(dmgName)) {
				cancel = false;
			}
			else if(this.ignoresNamedEffectC && EntityHelper.isPoisonName(dmgName)) {
				cancel = false;
			}
			else if(this.immuneToBush && dmgSrc.field_76373_n.indexOf("Bush") != -1) {
				cancel = false;
			}
			else {
		    	this.markSkillTriggered();
		    	this.tickLimbCooldown();
		    	if(atk instanceof LivingEntity)
		    	{
		    		LivingEntity ent = (LivingEntity)atk;
		    		if(this.canAttackTarget(ent, null))
		    		{
		    			//没有转向附近的目标时, 随机或在没有目标时改为攻击凶手
			    		if(!this.retargetNearby(ent) && (RandomHolder.rand.nextInt(2) == 0 || (getCurrentTarget() == null))) {
		    				this.setCurrentTarget(ent);
		    			}
		    			if(func_70643_av() != ent)
		    			{
		    				setRevengeTarget(ent);
		    			}
		    		}
		    	}
		    	// The return value is whatever applyDamage reports.
		    	cancel = applyDamage(dmgSrc, damage);
			}
		}
		else 
		{
			this.hasSkillTriggered = true;
	    	cancel = applyDamage(dmgSrc, damage);
		}
		return cancel;
    }

    public byte feedCounter = 0;

    protected boolean applyDamage(DamageSource dmg_src, float amount)
    {
    Entity e = dmg_src.func_76346_g();

    if (!dmg_src.func_76352_a() && e != null)
    {
        double dx = e.func_226277_ct_() - this.posX;
        double dy = e.func_226278_cu_() - this.posY;
        double dz = e.func_226281_cx_() - this.posZ;
        double halfWidth = e.func_213311_cf();
        // The attacker's squared half-width is subtracted, so wide attackers count as closer. For
        // example, dx = 4 with halfWidth 0.6 gives 16 - 0.36 = 15.64.
        double distSq = dx * dx + dy * dy + dz * dz - (halfWidth * halfWidth);

        double reduction = 8d;

        // damage from far away attackers is weakened
        if (distSq > reduction)
        {
            // Past the threshold, damage is divided by distSq / 8. At distSq 32, a 10-point hit
            // becomes 2.5, and at 8 or less it is unchanged.
            reduction = distSq / reduction;
            if (reduction <= 1d) reduction = 0d;

            amount /= (float)reduction;
        }

        // Attacker attribution happens before the effect check below, so it is kept even when the
        // hit is then ignored.
        if (e instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)e;
        }
        else if (e instanceof TameableEntity)
        {
        Entity own = ((TameableEntity)e).func_70902_q();
        if (own instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)own;
        }
        }
        else if (e instanceof FriendEntity)
        {
        Entity own = ((FriendEntity)e).getOwner2();
        if (own instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)own;
        }
        }
    }

    // A source of this kind deals nothing while the entity has this effect, and it returns before
    // any sound, timer or shield handling.
    if (dmg_src.func_76347_k() && func_70644_a(Effects.field_76426_n))
    {
        return false;
    }
    else
    {
        // This is kept before the helmet and shield reductions, so knockback below still uses the
        // unreduced amount.
        float orig_dmg = amount;
        // anvils and falling blocks damage the helmet
        if ((dmg_src == DamageSource.field_82728_o || dmg_src == DamageSource.field_82729_p) &&
        !getDefaultSlotStack(EquipmentSlotType.HEAD).func_190926_b())
        {
            // Helmet wear is amount * 4 plus up to amount * 2 at random. A 5-point hit costs 20 to
            // just under 30 durability, and the hit itself drops to 3.75.
            getDefaultSlotStack(EquipmentSlotType.HEAD).func_222118_a((int)(amount *
            4f + RandomHolder.rand.nextFloat() * amount * 2f),
            this, EntityHelper.headRemover);
            amount *= 0.75f;
        }
        boolean p_shield = false;
        // Only positive damage can be blocked, and a block always leaves amount at 0.
        if (amount > 0.0F && this.canBlockFrontalAttack(dmg_src))
        {
            this.func_184590_k(amount);
            amount = 0.0F;
            if (!dmg_src.func_76352_a())
            {
                Entity ety = dmg_src.func_76364_f();
                if (ety instanceof LivingEntity)
                {
                    this.func_190629_c((LivingEntity)ety);
                }
            }

            p_shield = true;
        }
        boolean p_apply = true;
        this.field_70721_aZ = 1.5F;
        // still within the hurt cooldown: only the damage above the last hit applies
        if ((float)this.field_70172_ad > 20.0F / 2.0F)
        {
        // If the last hit was 6 and this one is 8, only 2 is applied and 8 becomes the new mark.
        // An equal or smaller hit changes nothing.
        if (amount <= this.field_110153_bc)
        {
            return false;
        }

        this.applyDamageAmount(dmg_src, amount - this.field_110153_bc);
        this.field_110153_bc = amount;
        p_apply = false;
        }
        else
        {
        this.field_110153_bc = amount;
        this.field_70172_ad = 20;
        this.applyDamageAmount(dmg_src, amount);
        this.field_70738_aO = 10;
        this.field_70737_aN = this.field_70738_aO;
        }
        this.field_70739_aP = 0.0F;

        if (e != null)
        {
            if (e instanceof PlayerEntity)
            {
                this.field_70718_bc = 100;
                this.field_70717_bb = (PlayerEntity)e;
            }
            else if (e instanceof TameableEntity)
            {
                Entity own = ((TameableEntity)e).func_70902_q();

                if (own instanceof PlayerEntity)
                {
                    this.field_70718_bc = 100;
                    this.field_70717_bb = (PlayerEntity)own;
                }
            }
        }

        // Hits that only top up within the cooldown send no status byte, get no knockback and play
        // no hurt sound.
        if (p_apply)
        {
            byte b0;
            if (p_shield)
            {
            b0 = 29;
            }
            else if (dmg_src instanceof EntityDamageSource && ((EntityDamageSource)dmg_src).func_180139_w())
            {
            b0 = 33;
            }
            else
            {
            if (dmg_src == DamageSource.field_76369_e)
            {
                b0 = 36;
            }
            else if (dmg_src.func_76347_k())
            {
                b0 = 37;
            }
			else if (dmg_src == DamageSource.field_220302_v) {
				b0 = 44;
			}
			else
			{
				b0 = 2;
			}
            }
            this.field_70170_p.func_72960_a(this, b0);
            if (dmg_src != DamageSource.field_76369_e && (!p_shield || amount > 0.0F))
            {
            this.func_70018_K();
            }
            if (e != null)
            {
            float f = 0.4f;
            if (orig_dmg <= 0f)
            {
                f = 0f;
            }
            this.applyKnockbackRatio(f,
                    e.func_226277_ct_() - this.posX, e.func_226281_cx_() - this.posZ);
            }
        }
        // With a totem in either hand, the death effect and hurt sound are skipped.
        if (this.getShield() <= 0.0F)
        {
			if (tryTotemSave(dmg_src)) {
			} else {
            SoundEvent hurtSound = this.func_184615_bR();
            if (p_apply && hurtSound != null)
            {
                this.func_184185_a(hurtSound, this.func_70599_aP(), this.func_70647_i());
            }
            this.playDeathEffect(dmg_src);
			}
        }
        else if (p_apply)
        {
            this.func_184581_c(dmg_src);
        }

        // A blocked hit always has amount 0, so it returns false and leaves lastDamageSource
        // untouched.
        boolean result = !p_shield || amount > 0.0F;

        if (result)
        {
            this.lastDamageSource = dmg_src;
            this.lastDamageTime = this.field_70170_p.func_82737_E();
        }

        return result;
    }
    }

    private boolean canBlockFrontalAttack(DamageSource dmgSrc) {
		if (this.func_184585_cz()) {
			 Vector3d vec3d = dmgSrc.func_188404_v();
			 if (vec3d != null) {
				Vector3d vec3d1 = this.func_70676_i(1.0F);
				// Only the horizontal part of the direction is compared. A negative dot product
				// with the view vector counts as a frontal block.
				Vector3d vec3d2 = vec3d.func_72444_a(new Vector3d(this.posX, this.posY, this.posZ)).func_72432_b();
				vec3d2 = new Vector3d(vec3d2.field_72450_a, 0.0D, vec3d2.field_72449_c);
				if (vec3d2.func_72430_b(vec3d1) < 0.0D) {
				 return true;
				}
			 }
		}

		return false;
	}

    private boolean tryTotemSave(DamageSource dmgSrc0) {
        boolean flag = false;
			// Hands are checked in Hand.values() order, and only one item from the first matching
			// stack is used.
			for (Hand hand : Hand.values()) {
				 ItemStack stack = this.func_184586_b(hand);
				 if (stack.func_77973_b() == Items.field_190929_cY) {
					flag = true;
					stack.func_190918_g(1);
					break;
			    }
			}
			if (flag) {
				this.healthChanged = true;
				this.func_70606_j(this.func_110138_aP());
				this.func_195061_cb();
				this.func_195064_c(new EffectInstance(Effects.field_76428_l, 900, 1));
				this.func_195064_c(new EffectInstance(Effects.field_76444_x, 100, 1));
				this.field_70170_p.func_72960_a(this, (byte)35);
			}
			return flag;
    }

    protected void func_70665_d(DamageSource d, float f) {};

    protected void applyDamageAmount(DamageSource s, float dmg)
    {
        dmg = this.adjustDamage(s, dmg);
        dmg = this.func_70655_b(s, dmg);
        dmg = this.func_70672_c(s, dmg);
        float f = dmg;
        // The value from func_110139_bj soaks damage first. With 6 damage and 4 of it, 2 remains
        // and that value drops to 0.
        dmg = Math.max(dmg - this.func_110139_bj(), 0.0F);
        this.func_110149_m(this.func_110139_bj() - (f - dmg));

        // Damage of 0.1 or less after soaking leaves health and the combat record untouched.
        if (dmg > 0.1F)
        {
            float health = this.getShield();
            this.func_110142_aN().func_94547_a(s, health, dmg);
            this.healthChanged = true;
            this.func_70606_j(health - dmg);
            this.func_110149_m(this.func_110139_bj() - dmg);
        }
    }

    public DamageSource func_189748_bU()
    {
        // The source is forgotten for good once more than 40 clock units have passed since the
        // last recorded hit.
        if (this.field_70170_p.func_82737_E() - this.lastDamageTime > 40L)
        {
            this.lastDamageSource = null;
        }

        return this.lastDamageSource;
    }

    public boolean func_70652_k(Entity attackTarget)
    {
        return false;
    }

    public boolean attack(Entity e, int srcType)
    {
        return this.attack(e, srcType, true, -1f);
    }

    public boolean attack(Entity e, int srcType, boolean b2)
    {
        return this.attack(e, srcType, b2, -1f);
    }

    public boolean attack(Entity e, int srcType, boolean b2, float dmg)
    {
        return this.attackTarget(e, srcType, dmg);
    }

    public void attackNearby()
    {
        this.attackNearby(null, this.getAttackDamage());
    }

    public void attackNearby(Entity t)
    {
        this.attackNearby(t, this.getAttackDamage());
    }

    public void attackNearby(float p_dmg)
    {
        this.attackNearby(null);
    }

    public void attackNearby(Entity t, float p_dmg)
    {
        this.func_184609_a(Hand.MAIN_HAND);
        boolean hitAny = false;
        int type = 99;

        this.refreshEntityLists();
        List<Entity> entities = EntityHelper.getEntitiesInFront(this,
        this.nearbyEntities, 5D, 2D, 2D, 2D);

        // The given target is left out of the sweep and hit last. It is the only hit that also
        // wears the held item.
        for (int i = entities.size() - 1; i >= 0; i--)
        {
        Entity entity = entities.get(i);

        if (entity != t)
        {
            hitAny = true;
            this.attackTarget(entity, type, p_dmg, false);
        }
        }

        if (t != null)
        {
        this.attackTarget(t, type, p_dmg, true);
        }
    }

    public float getAttackDamage() { return this.getAttackDamage(-1f); }
    public float getAttackDamage(float f1)
    {
        // A negative argument means baseDamage is used. The CUSTOM_ATTACK value is added only when
        // positive, so base 4 with 2 gives 6.
        if (f1 < 0F) f1 = (float)this.baseDamage;
        float f2 = (float)this.func_110148_a(CUSTOM_ATTACK).func_111126_e();

        if (f2 > 0F)
        {
            f1 += f2;
        }

        return f1;
    }

    protected boolean attackTarget(Entity p_at, int srcType, float p_dmg)
    {
        return this.attackTarget(p_at, srcType, p_dmg, true);
    }

    protected boolean attackTarget(Entity p_at, int srcType, float p_dmg, boolean damageItem)
    {
        LivingEntity p_eb = null;

        if (p_at instanceof LivingEntity)
        {
            p_eb = (LivingEntity)p_at;
            // reset the target's hurt timers so the hit always lands
            p_eb.field_70737_aN = 0;
            p_eb.field_70738_aO = 0;
            p_eb.field_70172_ad = 0;
            SoundTracker.clearPendingSound();
        }

        PlayerEntity playerTarget = p_at instanceof PlayerEntity ? (PlayerEntity)p_at : null;
        float tgHpMax = p_eb != null ? p_eb.func_110138_aP() : 0;
        float p_prevHp = p_eb != null ? EntityHelper.getHealthBefore(p_eb) : 0;

        boolean ator = EntityHelper.isPlagueImmune(p_eb);
        boolean p_brk_inv = false;
        boolean p_tg_inv = false;

        // chance to break through the target's invulnerability, higher with level
        if (!ator)
        {
        // At level 1 the chance is 1 in 47, at level 91 it is 1 in 2, and from level 92 on the
        // roll always succeeds.
        int inv_chance = (95 - this.level) / 2;
        if (inv_chance <= 1 || RandomHolder.rand.nextInt(inv_chance) == 0)
        {
            p_brk_inv = true;
            Object obj = ReflectUtil.getValue(AbilityType.INVULNERABLE, p_at);

            if (obj instanceof Boolean)
            {
                p_tg_inv = ((Boolean)obj).booleanValue();
            }

            if (p_tg_inv)
            {
                // The flag is cleared only for the hit and put back after the damage call below.
                ReflectUtil.setValue(AbilityType.INVULNERABLE, p_at, false);
            }
        }
        }

        p_dmg = this.getAttackDamage(p_dmg);
        DamageSource p_dSrc = CustomDamageSource.create(srcType, this, p_at);
        boolean flag = false;

        // The else belongs to the inner if. Damage drops to 1 only for immune targets whose first
        // attack failed, and a success returns early.
        if(ator)
        if (EntityHelper.attackEntity(this, p_eb, p_dSrc, p_dmg, 8))
        {
                this.addExperience(MathUtil.levelFactor(this.level),
                false);
            return true;
        }
        else
        {
            p_dmg = 1F;
        }

        EntityHelper.setAttackContext(this, null, p_eb, true);
        flag = p_at.func_70097_a(p_dSrc, p_dmg);
        if (p_eb != null)
        {
            this.resolveHurtSounds(p_eb, p_dSrc);
        }
        if (ator || flag && p_eb != null)
        {
            if (this.isActiveSkillLocked())
            {
                EntityHelper.applyKnockback(p_eb, 0.3d,
                        this.posX - p_eb.func_226277_ct_(),
                        this.posZ - p_eb.func_226281_cx_());
            }
            else
            {
                p_eb.func_233627_a_(0.3f,
                        this.posX - p_eb.func_226277_ct_(),
                        this.posZ - p_eb.func_226281_cx_());
            }
        }

        float tgHp = p_eb != null ? EntityHelper.getHealthBefore(p_eb) : 0;
        boolean p_drop = false;

        if (p_tg_inv)
        {
            ReflectUtil.setValue(AbilityType.INVULNERABLE, p_at, p_tg_inv);
        }

        if (tgHp > 0)
        {
            this.addExperience(1.0F, false);
        }

        // This runs when the damage exceeds the target's func_110138_aP value, or when the hit was
        // refused after the invulnerability roll succeeded.
        if (tgHp > 0 && p_eb != null && p_dmg > tgHpMax || !flag && p_brk_inv)
        {
            if (!(p_at instanceof PlayerEntity) || (!((PlayerEntity)p_at).field_71075_bZ.field_75098_d && !((PlayerEntity)p_at).func_175149_v()))
            {
            float armorDef = (float) EntityHelper.getAttributeValue(p_eb,
            Attributes.field_233826_i_);

                if (armorDef > 0F)
                {
                // Armour is capped at 23, so it removes at most 92 %. Armour 10 turns 20 damage
                // into 12.
                if (armorDef > 23F) armorDef = 23F;
                    p_dmg -= (armorDef / 25f) * p_dmg;
                }

                // From here p_dmg holds the target's new health, not damage. With 15 health and 12
                // damage it becomes 3.
                p_dmg = tgHp - p_dmg;

                if (p_at instanceof PlayerEntity)
                {
                    if (!p_eb.func_184607_cu().func_77973_b().isShield(p_eb.func_184607_cu(),
                    p_eb))
                    {
                    // Players are never set to zero here; the lowest value used is 0.01.
                    if (p_dmg < 0) p_dmg = 0.01F;

                    EntityHelper.setHealthClamped(p_eb, p_dmg);
                    }
                }
                else
                {
                    // Non-players always count as hit and are pushed along this entity's facing.
                    // 0.017453292 converts degrees to radians.
                    flag = true;
                    p_drop = true;
                    p_eb.func_233627_a_(0.4f, 
                            MathHelper.func_76126_a(this.field_70177_z * 0.017453292F),
                            -MathHelper.func_76134_b(this.field_70177_z * 0.017453292F));
                    p_eb.field_70737_aN = 10;

                    EntityHelper.setHealthClamped(p_eb, p_dmg);
                    EntityHelper.playHurtSound(p_eb, p_dSrc);
                }
            }
        }

        // Health is read again because the steps above may have set it directly.
        tgHp = EntityHelper.getHealthBefore(p_eb);

        if (p_eb != null && tgHp <= 0)
        {
            if (p_drop)
            {
                if (p_eb.func_110142_aN() != null)
                {
                    p_eb.func_110142_aN().func_94547_a(p_dSrc, tgHp, p_dmg);
                }

                p_eb.func_70645_a(p_dSrc);

                EntityHelper.setHealthClamped(p_eb, 0F);
                EntityHelper.invokeHandlerIfPresent(p_eb);
            }

            // strikeTarget runs only if the target had health left before this attack.
            if (p_prevHp > 0)
            {
            this.strikeTarget(p_eb);
            }
        }

        // Only a successful hit wears the item and resets feedCounter.
        if (flag)
        {
            this.damageHeldItem(1, p_at, damageItem);
            this.func_174815_a(this, p_at);
            this.feedCounter = 0;
        }

        p_dSrc = null;
        return flag;
    }

	public void strikeTarget(LivingEntity ety) {
		ignoredAttacker = ety;
		double d1 = computeAttackDamage(ety);
		// A result of 0 or less awards no experience, but the target is still recorded above.
		if (d1 <= 0)
			return;
		addExperience(d1, false);
	}

	// 相手の属性値から算出した値、0～2E09の範囲
	protected double computeAttackDamage(LivingEntity ley) {
		double d1 = 10F;
		double d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233818_a_);
		if (!EntityHelper.isNotIgnoredEntity(ley))
			d2 /= 10.0F;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233823_f_)/2;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233820_c_)*10F;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233826_i_);
		if (d2 > 0.0F)
			d1 += d2;

		d1 = modifyAttackDamage(ley, d1);

		// The clamp comes after the subclass hook, so an override cannot push the result above
		// 2E09 or below 0.
		if (d1 > 2000000000D) {
			d1 = 2000000000D;
		} else if (d1 < 0) {
			return 0;
		}
		return d1;
	}

	protected double modifyAttackDamage(LivingEntity ley, double d1) {
		return d1;
	}

	// 手持ち装備で攻撃した時の耐久値処理、壊れた時はtrue
	public boolean damageHeldItem(int damageAmount, Entity ley, boolean ce) {
		ItemStack stk = func_184614_ca();
		Item i1 = stk.func_77973_b();
		if (ley instanceof LivingEntity && damageAmount > 0 && !stk.func_190926_b() && stk.func_77973_b().isDamageable(stk)
				&& stk.func_77975_n() != UseAction.BLOCK) {
			int mx = i1.func_77612_l();
			int d1 = EntityHelper.getItemDamage(stk);
			int k1 = stk.func_190916_E();
			// The count is set to 1 for the hit callback and then restored, so the callback works
			// on a single item; k2 keeps the count it left, and 0 or less means the item was used
			// up.
			stk.func_190920_e(1);
			stk.func_77973_b().func_77644_a(stk, (LivingEntity) ley, this);
			int k2 = stk.func_190916_E();
			stk.func_190920_e(k1);
			if (ce) {
				int d2 = EntityHelper.getItemDamage(stk);
				// Below the maximum, wear rises by at most 1 per call, however much the callback
				// added.
				if (d1 < mx) {
					if (d1 != d2)
						d1++;
				} else if (d2 > mx || k2 <= 0) {
					damageItem(-1, this, stk);
					return true;
				}
			}
			// When ce is false, the damage value read before the hit is written back, so the hit
			// causes no wear.
			EntityHelper.setItemDamage(stk, d1);
		}
		return false;
	}

	public boolean canAttackTarget(LivingEntity target, LivingEntity ley) {
		return true;
	}

	public boolean func_213336_c(LivingEntity ley) {
		return true;
	}

	/**
	 * Returns null rather than an empty list when no item is in range.
	 */
	public List<ItemEntity> getItemsInRange(float dist, boolean ce) {
		List<ItemEntity> details = null;
		List<Entity> wlb = findNearbyEntities(ce);
		if (!wlb.isEmpty()) {
			float maxDistSq = dist * dist;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof ItemEntity) {
					if (EntityHelper.distanceSq(this, entity) <= maxDistSq) {
						if (details == null)
							details = new ArrayList<>();
						details.add((ItemEntity) entity);
					}
				}
			}
		}
		return details;
	}

	public Entity getNearestEntity(float dist, boolean ce) {
		Entity details = null;
		List<Entity> wlb = findNearbyEntities(ce);
		if (!wlb.isEmpty()) {
			double d0 = Double.MAX_VALUE;
			float maxDistSq = dist * dist;
			// Scanning runs backwards with <=, so on equal distances the entity at the lower index
			// wins. Spectating players are skipped.
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v())
					continue;
				double d1 = EntityHelper.distanceSq(this, entity);
				if (d1 <= d0) {
					d0 = d1;
					details = entity;
				}
			}
		}
		return details;
	}

	public PlayerEntity getNearestPlayer(double dist, int type) {
		return getNearestPlayer((float) dist, type);
	}

	public PlayerEntity getNearestPlayer(float dist, int type) {
		PlayerEntity details = null;
		List<Entity> wlb = findNearbyEntities();
		if (!wlb.isEmpty()) {
			double d0 = Double.MAX_VALUE;
			float maxDistSq = dist * dist;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof PlayerEntity) {
					boolean flag = true;
					PlayerEntity ply = (PlayerEntity) entity;
					switch (type) {
					case 1:
						if (!ply.field_71075_bZ.field_75098_d)
							break;
					case 2:
						if (!ply.field_71075_bZ.field_75098_d)
							break;
					case 3:
						if (!ply.func_175149_v())
							break;
					case 4:
						if (!ply.func_175149_v())
							break;
					case 5:
						if (!ply.field_71075_bZ.field_75098_d && !ply.func_175149_v())
							break;
					// Every case falls through to here, so flag is true for every player.
					default:
						flag = true;
					}
					if (flag) {
						double d1 = EntityHelper.distanceSq(this, ply);
						// Players count only within dist; ties go to the lower index.
						if (d1 <= maxDistSq && d1 <= d0) {
							d0 = d1;
							details = ply;
						}
					}
				}
			}
		}
		return details;
	}

	/**
	 * Returns null when nothing overlaps. The box grows by range on every side.
	 */
	public List<FriendEntity> getCollidingEntities(float range) {
		List<FriendEntity> details = null;
		List<Entity> wlb = findNearbyEntities();
		if (!wlb.isEmpty()) {
			AxisAlignedBB AABB = this.func_174813_aQ().func_186662_g((double) range);
			float maxDistSq = range * range;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof FriendEntity && entity.func_174813_aQ().func_72326_a(AABB)) {
					{
						if (details == null)
							details = new ArrayList<>();
						details.add((FriendEntity) entity);
					}
				}
			}
		}
		return details;
	}

	protected void onPeriodicUpdate() {
		return;
	}

	// 周囲Entityリストの定期更新
	protected void refreshEntityLists() {
		// When idle too long, the lists are emptied and no scan or periodic update runs.
		if (isIdleTooLong()) {
			if (!this.findNearbyEntities(true).isEmpty())
				entitiesAfter.clear();
			if (!this.findNearbyEntities(false).isEmpty())
				entitiesBefore.clear();
			if (!this.getNearbyEntities().isEmpty())
				nearbyEntities.clear();
			return;
		}
		// Without an attackable target the hook also runs every scanInterval*10 ticks (80 by
		// default). The scanInterval check alone already fires every 8 ticks.
		if (!EntityHelper.isAttackable(getOrFindTarget()) && tickCounter % (scanInterval*10) == 0
				|| tickCounter % scanInterval == 0)
			onPeriodicUpdate();
		// Multiples of 10 take only the 16-block scan, so the 7-block scan runs on ticks 5, 15, 25
		// and so on.
		if (tickCounter % 10 == 0) {
			findNearbyEntities(true).clear();
			EntityHelper.getEntitiesInAABB(this, Entity.class,
					this.field_70170_p, this.func_174813_aQ().func_186662_g(16.0D), entitiesAfter);
		} else if (tickCounter % 5 == 0) {
			findNearbyEntities(false).clear();
			EntityHelper.getEntitiesInAABB(this, Entity.class, this.field_70170_p,
					this.func_174813_aQ().func_186662_g(7.0D), entitiesBefore);
		}
	}

	@Override
	public boolean func_195064_c(EffectInstance pE) { // isPotionApplicable
		if (pE == null)
			return true;
		Effect pot = pE.func_188419_a();
		boolean isBad = pot.func_220303_e() == EffectType.HARMFUL;
		if (isBad) {
			// Harmful effects are accepted without a reduced copy when the mob can breathe
			// underwater.
			if (this.canBreatheUnderwater())
				return true;
		}
		if (isBad||pot==Effects.field_188424_y) {
			// The reduced copy lasts a third as long, up to 600 ticks: 2400 becomes 800, which is
			// cut to 600.
			int i1 = pE.func_76459_b() / 3;
			if (i1 > 600)
				i1 = 600;
			EntityHelper.applyEffectSync(this, pE, i1, false);
		}
		String s = EntityHelper.getPath(pot);
		if (ignoresNamedEffectA && EntityHelper.isHeatRelatedName(s))
			return true;
		if (immuneToWall && EntityHelper.isColdName(s))
			return true;
		if (ignoresNamedEffectC && EntityHelper.isPoisonName(s))
			return true;
		if (EntityHelper.isPlagueName(s))
			return true;
		return super.func_195064_c(pE);
	}

	protected boolean wantsItem(ItemEntity attacker, Item loot) {
		return false;
	}

	public boolean canPickUp(ItemEntity eItem) {
		return false;
	}

	protected void onCounterChanged(int i){
		return;
	}

	protected void onSpawnHook() {
		return;
	}

	protected ItemStack getSlotStack(EquipmentSlotType slot) {
		switch (slot) {
		case FEET:
			return cachedBoots;
		case LEGS:
			return cachedLeggings;
		case CHEST:
			return cachedChestplate;
		case HEAD:
			return cachedHelmet;
		case MAINHAND:
			return cachedMainHand;
		case OFFHAND:
			return cachedOffHand;
		default:
			return ItemStack.field_190927_a;
		}
	}

	protected void setSlotStack(EquipmentSlotType slot, ItemStack pos) {
		setSlotStack(slot, pos, true);
	}

	protected void setSlotStack(EquipmentSlotType slot, ItemStack pos, boolean copy) {
		ItemStack s = pos;
		// Non-empty stacks are copied by default, so later edits by the caller do not reach the
		// cached stack.
		if (copy && !s.func_190926_b())
			s = s.func_77946_l();
		switch (slot) {
		case FEET:
			cachedBoots = s;
			break;
		case LEGS:
			cachedLeggings = s;
			break;
		case CHEST:
			cachedChestplate = s;
			break;
		case HEAD:
			cachedHelmet = s;
			break;
		case MAINHAND:
			cachedMainHand = s;
			break;
		case OFFHAND:
			cachedOffHand = s;
		}
	}

	@Override
	public ItemStack func_184582_a(EquipmentSlotType slot) {
		return ItemStack.field_190927_a;
	}

	public ItemStack getDefaultSlotStack(EquipmentSlotType slot) {
		return ItemStack.field_190927_a;
	}

	public void clearSlot(EquipmentSlotType slot) {
		setSlotStack(slot, ModItems.EMPTY);
	}

	public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
	}

	public void onEquipmentChanged(EquipmentSlotType slot, ItemStack pos) {
	}

	protected void onHeldItemChanged(ItemStack stack) {
		return;
	}

	protected void onOffhandChanged(ItemStack stack) {
		return;
	}

	public int func_82147_ab() {
		return 60;
	}

	public void func_181015_d(BlockPos pos) {
	}

	// 次元移動はしない
	public Entity func_241206_a_(ServerWorld w) {
		return null;
	}

	public Entity changeDimension(ServerWorld w, ITeleporter t) {
		return null;
	}

	protected PortalInfo func_241829_a(ServerWorld w) {
		return null;
	}

	public void onMinionAttack(FlyingMobEntity ety, LivingEntity target) {
	}

	public boolean canAcceptSpawn(boolean p, boolean tameable) {
		return false;
	}

	@Override
	public void func_70645_a(DamageSource cause) {// onDeath
	}

	public void playDeathEffect(DamageSource cause) {
		// The flag makes this run once per entity.
		if (!this.field_70729_aU) {
			this.field_70729_aU = true;
			func_110142_aN().func_94549_h();
			this.field_70170_p.func_72960_a(this, (byte) 3);
		}
	}

	protected void func_70609_aI() {// onDeathUpdate
		return;
	}

	public void markDying() {
		markRemoved();
		this.deathFlag = true;
	}

	public void markRemoved() {
		this.isFrozen = true;
	}

	public void removeEntityNow() {
		EntityHelper.setEntityDead(this, true);
	}

	@Override
	public void func_70106_y() {
		if (RandomHolder.isEnabled())
			removeEntityNow();
	}

	public void remove(boolean keepData) {
		if (RandomHolder.isEnabled())
			removeEntityNow();
	}

	@Override
	public void func_174812_G() {
		if (RandomHolder.isEnabled())
			super.func_174812_G();
	}

	public int activeSkillId = 0;
	private TargetTracker[] attackRecords;

	protected void updateDeadState() {
		field_70761_aq = field_70177_z;
		field_70760_ar = field_70177_z;
		field_70759_as = field_70177_z;
		field_70758_at = field_70177_z;
		field_70125_A = 0.0F;
		field_70127_C = field_70125_A;
		resetMove(-2);
		field_70725_aQ++;
	}

	protected ITextComponent createKillMessage(String key, ServerPlayerEntity attacker) {
		return (new TranslationTextComponent(key, attacker.func_145748_c_(), func_145748_c_()));
	}

	protected void func_70619_bc() {
	}

	@Override
	public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
		// Every interaction is consumed with no other effect.
		return ActionResultType.CONSUME;
	}

	public boolean canUseMoveAt(PlayerEntity player, Hand hand, int style) {
		return false;
	}

	public boolean isBlockingMaterial(BlockState state) {
		Material material = state.func_185904_a();
		// Any ContainerBlock counts as blocking whatever its material. The material checks in
		// these methods overlap, so one state can match several of them.
		return state.func_177230_c() instanceof ContainerBlock || material == Material.field_151569_G
				|| material == Material.field_151576_e || material == Material.field_151573_f
				|| material == Material.field_151574_g || material == Material.field_151594_q
				|| material == Material.field_151592_s || material == Material.field_151591_t
				|| material == Material.field_151588_w || material == Material.field_151598_x
				|| material == Material.field_151571_B || material == Material.field_151566_D
				|| material == Material.field_76233_E || material == Material.field_175972_I
				|| material == Material.field_189963_J;
	}

	public boolean isSoftMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151569_G || material == Material.field_151575_d
				|| material == Material.field_151584_j || material == Material.field_151585_k
				|| material == Material.field_151582_l || material == Material.field_151570_A
				|| material == Material.field_151572_C;
	}

	public boolean isFoliageMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151569_G || material == Material.field_151578_c
				|| material == Material.field_151578_c || material == Material.field_151595_p
				|| material == Material.field_151596_z || material == Material.field_151597_y;
	}

	public boolean isWeakMaterial(BlockState state) {
		Material material = state.func_185904_a();
		return material == Material.field_151578_c || material == Material.field_151578_c
				|| material == Material.field_151575_d || material == Material.field_151584_j
				|| material == Material.field_151585_k || material == Material.field_151582_l
				|| material == Material.field_151595_p || material == Material.field_151583_m
				|| material == Material.field_151580_n || material == Material.field_151590_u
				|| material == Material.field_151570_A || material == Material.field_151589_v
				|| material == Material.field_151596_z || material == Material.field_151594_q
				|| material == Material.field_151571_B || material == Material.field_151593_r
				|| material == Material.field_151597_y;
	}

	public boolean isUsableWeapon(ItemStack stack) {
		Item item = stack.func_77973_b();
		if (item instanceof MultiModeShears) {
			MultiModeShears mmi = (MultiModeShears) item;
			// Shears count as a weapon only in a mode above 0.
			return MultiModeShears.getMode(stack) > 0;
		} else if (item instanceof ToolItem || item instanceof HoeItem)
			return true;
		return false;
	}

	public BlockPos getGroundPos() {
		// A height at or below 0 counts as unset, which includes the initial (0, 0, 0).
		if (homePos.func_177956_o() <= 0) {
			updateGroundPos();
		}
		return homePos;
	}

	public void updateGroundPos() {
		double y = posY;
		// The height is clamped to 1.0 so the stored height is not 0 or below once recomputed.
		// BlockPos floors, so a posY of 0.5 still stores 0.
		if (y <= 0) {
			y = 1.0D;
		}
		homePos = new BlockPos(posX, y, posZ);
	}

	public boolean canStartMove() {
		return cooldowns.timer <= 0
				&& (navigator2.isIdle() || ((posX + posZ) % 1) < 0.05);

	}

	/**
	 * Activates the given block as a player would, using {@link FakePlayerHub} when there is no owner player.
	 */
	public boolean canActivateBlock(Block block, BlockPos pos, BlockState state) {
		if (block == null) {
			return false;
		}
		// Without an owner, a fake player is moved to this entity. If none is available, nothing
		// is activated.
		PlayerEntity p = getOwnerPlayer();
		if (p == null) {
			p = FakePlayerHub.moveFakePlayerTo(this);
		}
		if (p == null) {
			return false;
		}
		// The face is drawn from the world's random source each call, and the hit point is the
		// block centre.
		Direction face = Direction.func_239631_a_(field_70170_p.field_73012_v);
		Vector3d hv = new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
		BlockRayTraceResult ray = new BlockRayTraceResult(hv, face, pos, false);
		ray.subHit = face.func_176745_a();
		return block.func_225533_a_(state, field_70170_p, pos, p, Hand.MAIN_HAND, ray).func_226247_b_();
	}

	protected PlayerEntity getOwnerPlayer() {
		return null;
	}

	public boolean selectMatchingSkill(SkillRegistry.StageGroup animation) {
		if (MOVES != null) {
			// Scanning runs from the end of the list, so when several skills share a kType the
			// last one wins. comboTimer takes that kType.
			for (int i = MOVES.SKILL.size() - 1; i >= 0; i--) {
				SkillRegistry.Player skill = MOVES.SKILL.get(i);
				SkillRegistry.Skill info = skill.getCurrentInfo();
				if (info.group != null)
					if (animation.kType == info.group.kType) {
						MOVES.selected = skill;
						comboTimer = info.group.kType;
						return true;
					}
			}
		}
		return false;
	}

	public void playAnimation(SkillRegistry.StageGroup animation, int offset) {
		if (MOVES != null) {
			if (animation == null) {
				if (canUseMove()) {
					// With no animation given, this advances within the group already selected, so
					// MOVES.selected and its group must be set.
					setMoveIndex(MOVES.selected.info.group.baseId + offset);
					syncMoveIndex(currentMoveIndex);
					SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
					if (f != null) {
						f.runAfter(this);
						f.runBefore(this);
					}
				}
			} else if (canUseMove() && MOVES.selected.info.group == animation) {
				setMoveIndex(MOVES.selected.info.group.baseId + offset);
				syncMoveIndex(currentMoveIndex);
				SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
				if (f != null) {
					f.runAfter(this);
					f.runBefore(this);
				}
			} else {
				if (selectMatchingSkill(animation)) {
					activeSkillId = animation.kType;
					// This overrides the kType that selectMatchingSkill just stored, so switching
					// skills restarts the combo at 0.
					comboTimer = 0;
					setMoveIndex(MOVES.selected.info.group.baseId + offset);
					syncMoveIndex(currentMoveIndex);
					SkillRegistry.Stage f = MOVES.selected.info.group.getStage(currentMoveIndex);
					if (f != null) {
						f.runAfter(this);
						f.runBefore(this);
					}
				}
			}
		}
	}

	public int getSkillLevel(SkillRegistry.SkillType type) {
		return getSkillLevel(type, true);
	}

	public int getSkillLevel(SkillRegistry.SkillType type, boolean checkState) {
		SkillRegistry.Player player = getSkillByType(type);
		if (player != null) {
			// With checkState false, the level is returned even when the skill is disabled. An
			// unknown type gives 0.
			if (!checkState || player.data.isEnabled()) {
				return player.level;
			}
		}
		return 0;
	}

	/**
	 * Attackable entities only ever get the hurt sound and others only the death sound. The result
	 * is false when the relevant sound resolves to null.
	 */
	public final boolean playHurtSound(Entity entity, DamageSource dmSrc) {
		if (EntityHelper.isAttackable(entity)) {
			if (playPrimarySound(entity, dmSrc)) {
				return true;
			}
		} else if (playSecondarySound(entity, dmSrc)) {
			return true;
		}
		return false;
	}

	public final boolean playPrimarySound(Entity entity, DamageSource dmSrc) {
		resolveHurtSounds(entity, dmSrc);
		if (hurtSound != null) {
			EntityHelper.playSound(entity, hurtSound);
			return true;
		}
		return false;
	}

	public final boolean playSecondarySound(Entity entity, DamageSource dmSrc) {
		resolveHurtSounds(entity, dmSrc);
		if (deathSound != null) {
			EntityHelper.playSound(entity, deathSound);
			return true;
		}
		return false;
	}

	protected final void resolveHurtSounds(Entity entity, DamageSource dmSrc) {
		// The cache is keyed by the target's class, not its instance. A new entity of the same
		// class reuses the sounds already resolved, and a different class clears both before
		// resolving again.
		if (lastTargetEntity == null || lastTargetEntity.getClass() != entity.getClass()) {
			lastTargetEntity = entity;
			hurtSound = null;
			deathSound = null;
		}
		if (hurtSound == null) {
			SoundEvent sound = EntityHelper.getHurtSound(entity, dmSrc);
			if (sound != null) {
				hurtSound = sound;
			} else {
				sound = SoundTracker.getSoundAt(entity);
				if (sound != null) {
					hurtSound = sound;
				}
			}
		}
		if (deathSound == null) {
			SoundEvent sound = EntityHelper.getDeathSound(entity, dmSrc);
			if (sound != null) {
				deathSound = sound;
			} else if (!EntityHelper.isAttackable(entity)) {
				sound = SoundTracker.getSoundAt(entity);
				if (sound != null) {
					deathSound = sound;
				}
			}
		}
	}

	protected final boolean hasResolvedSounds() {
		// This is true only once the target and both sounds are cached.
		return lastTargetEntity != null && hurtSound != null && deathSound != null;
	}

	protected void markSkillTriggered() {
		hasSkillTriggered = true;
	}

	private void initLimbs() {
		// Every slot is filled so the tracker loops never meet a null.
		this.attackRecords = new TargetTracker[5];
		for (int i = attackRecords.length - 1; i >= 0; --i) {
			attackRecords[i] = new TargetTracker(this);
		}
	}

	/**
	 * Resets the trackers and restarts the fuse timer, unless still burnt out.
	 */
	protected final void tickLimbCooldown() {
		// While burnoutTicks is positive, this is a no-op. STEAL_COOLDOWN_MAX is static, so every
		// instance restarts with the same value.
		if (this.burnoutTicks > 0) {
			return;
		}
		resetTrackers();
		this.fuseTicks = STEAL_COOLDOWN_MAX;
	}

	/**
	 * Hands the target to the first free tracker.
	 */
	protected final void attackWithLimb(LivingEntity target) {
		// Trackers are tried from the last slot down. When none is available, the target is
		// dropped, and attackRecords must already be filled by initLimbs.
		for (int i = attackRecords.length - 1; i >= 0; --i) {
			TargetTracker tracker = attackRecords[i];
			if (tracker.isAvailable()) {
				tracker.setTarget(target);
				break;
			}
		}
	}

	private static final class TargetTracker {
		private FlyingMobEntity owner;
		private LivingEntity target = null;
		private int hitCount = 0, missCount = 0;

		private TargetTracker(FlyingMobEntity e) {
			owner = e;
		}

		private final void setTarget(LivingEntity e) {
			target = e;
			hitCount = 0;
			missCount = 0;
		}

		private final void tickTracker() {
			if(target == null) return;
			// Post-increment lets the target survive six ticks in a row without a hit; the seventh
			// drops it.
			if(missCount++ > 5 || !EntityHelper.isAttackable(target)) {
				resetTarget();
				return;
			}
			if (EntityHelper.canHit(owner, target)) {
				hitCount += 1;
				missCount = 0;
				// Either branch clears every tracker and zeroes fuseTicks, so tracking stops until
				// fuseTicks is raised again.
				if(hitCount > STEAL_THRESHOLD) {
					// Two times in three, when a current target already exists, the tracked entity
					// only becomes the revenge target.
					if(RandomHolder.rand.nextInt(3) != 0 && owner.getCurrentTarget() != null) {
						owner.setRevengeTarget(target);
						owner.resetTrackers();
						owner.burnoutTicks = STEAL_COOLDOWN_MAX;
					} else {
						owner.setCurrentTarget(target);
						owner.resetTrackers();
						owner.burnoutTicks = STEAL_COOLDOWN_MAX;
					}
				}
			}
		}

		private final boolean isAvailableFor(LivingEntity e) {
			if(target == e) return false;
			return isAvailable();
		}

		private final boolean isAvailable() {
			return target == null;
		}

		private final void resetTarget() {
			target = null;
		}
	}

	protected final void tickTrackers() {
		// Trackers only advance while the fuse runs.
		if(fuseTicks > 0) {
			fuseTicks -= 1;
			for (int i = attackRecords.length - 1; i >= 0; i--) {
				attackRecords[i].tickTracker();
			}
		}
		// This keeps falling every tick with no lower bound.
		burnoutTicks -= 1;
	}

	/**
	 * True if some tracker is free and not already following this entity.
	 */
	protected final boolean canTrack(LivingEntity e) {
		if(fuseTicks > 0) {
			for (int i = attackRecords.length - 1; i >= 0; i--) {
				if(attackRecords[i].isAvailableFor(e)) return true;
			}
		}
		return false;
	}

	private final void resetTrackers() {
		for (int i = attackRecords.length - 1; i >= 0; i--) {
			attackRecords[i].resetTarget();
		}
		fuseTicks = 0;
	}

	public BlockPos getFocusPos() {
		return null;
	}

	//Methods

	public final boolean isNearBlock(BlockPos pos, int sq) {
		return isNearBlock(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), sq);
	}

	public boolean isNearBlock(int x, int y, int z, int sq) {
		return false;
	}

	protected ItemStack getStealableItem() {
		return getStealableItem(false);
	}

	protected ItemStack getStealableItem(boolean flag) {
		ItemStack stack = func_184614_ca();
		if(stack.func_77942_o() && EntityHelper.isSpecialItem(stack)) {
			return stack;
		}
		return ItemStackUtil.EMPTY;
	}

	protected int getStoredLevel(ItemStack stack) {
		int i = 0;
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i += NbtUtil.getInt(nbt, LEVEL_KEY);
		}
		return i;
	}

	/**
	 * Adds to the stored value rather than replacing it; does nothing when the stack has no tag.
	 */
	protected void addToStoredLevel(ItemStack stack, int i) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i += NbtUtil.getInt(nbt, LEVEL_KEY);
			NbtUtil.setInt(nbt, LEVEL_KEY, i);
		}
	}

	protected void setStoredLevel(ItemStack stack, int i) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			NbtUtil.setInt(nbt, LEVEL_KEY, i);
		}
	}

	protected void setUses(ItemStack stack, int i) {
		setUses(stack, i, 0);
	}

	protected void setUses(ItemStack stack, int i, int p_t) {
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			NbtUtil.setInt(nbt, IDLE_ANIM, i);
			// The client only writes the tag; the server also sets extinguishTicks and syncs
			// equipment.
			if(!EntityHelper.isClientSide(this)) {
				extinguishTicks = p_t;
				syncEquipment();
			}
		}
	}

	protected int getStoredIdle(ItemStack stack) {
		// -1 means the stack has no tag.
		int i = -1;
		if (stack.func_77942_o()) {
			CompoundNBT nbt = stack.func_77978_p();
			i = NbtUtil.getInt(nbt, IDLE_ANIM);
		}
		return i;
	}

	protected int getRollValue() {
		SkillRegistry.Player s = this.getSkillByType(SkillRegistry.primaryKind);
		int i = -1;
		if (s != null && s.data.isUnlocked()) {
			switch(s.level) {
			    case 2:
			    	i = advanceLevelIndex();
			    	i = IGNITABLE_BLOCK_IDS.get(i);
			    	break;
			    case 3:
			    	i = advanceLevelIndex();
			    	i = EXTINGUISH_BLOCK_IDS.get(i);
			    	break;
			    // Falls through into default and still returns 3; level 0, above 3, or a locked or
			    // missing skill gives -1.
			    case 1: i = 3;
			    default: 
			    	//level 0 or above 3
				}
		}
		return i;
	}

	protected int advanceLevelIndex() { //steps the cycling index; jumps to 6 when the target is more than 2 blocks above
		ignitionTicks += 1;
		// Wrapping runs before the height check, so a wrap always yields 0 on that step.
		if(ignitionTicks < 0 || ignitionTicks >= IGNITABLE_BLOCK_IDS.size()) {
			ignitionTicks = 0;
		} else {
			Entity e = getCurrentTarget();
			if(e != null) {
				double d1 = posY, d2 = e.func_226278_cu_();
				if(d2 - d1 > 2) ignitionTicks = 6;
			}
		}
		return ignitionTicks;
	}

	public void addHeldUses(int i) {
		ItemStack stack = getStealableItem(true);
		if(!stack.func_190926_b()) {
			setUses(stack, i);
		}
	}

	public boolean attackEntity(Entity e) {
		if(!FakePlayerHub.enabled || e instanceof ChargedMonster) {
			return false;
		}
		ItemStack stack = getStealableItem();
		// 320 squared is a range of about 17.9 blocks.
		if(!stack.func_190926_b() && EntityHelper.distanceSq(this, e) < 320 && shouldSteal()) {
			attackWithItem(stack, e);
			return true;
		}	
		return false;
	}

	public boolean shouldSteal() {
		int j = this.getSkillLevel(SkillRegistry.primaryKind);
		if(j <= 0) return false;
		// Skill level 1 steals one time in six, level 2 one time in three, level 3 and up always.
		int k = 3;
		if(j < k) {
			return RandomHolder.rand.nextInt((k - j) * 3) == 0;
		}
		return true;
	}

	public void attackWithItem(ItemStack s, Entity e) {
		attackNearby();
		int l = getStoredLevel(s);
		// The copied player is built while the stored level reads 1000; the mob's own stack gets
		// its old level back right after.
		setStoredLevel(s, 1000);
		PlayerEntity p = FakePlayerHub.createCopyPlayer(this);
		ItemStack s2 = p.func_184614_ca();
		setStoredLevel(s, l);
		CompoundNBT n = s2.func_77978_p();
		if(n != null) {
			l = e.func_145782_y();
			NbtUtil.setInt(n, DEATH_ANIM, l);
		}
		try {
			// Any failure while moving the copy onto the target's box is ignored.
			p.func_174826_a(e.func_174813_aQ());
		} catch(Throwable e1) {}
		EntityHelper.faceTarget(p, e);
		EntityHelper.applyAttackEffects(p, s2);
		for (int i = 5; i >= 0; i--) {
			EntityHelper.onLivingItemEvent(p, s2, 0);
		}
		// One time in eight, an extra event runs with a strength from 2 to 4.
		if (RandomHolder.rand.nextInt(8) == 0) {
			int h = 2 + RandomHolder.rand.nextInt(3);
			EntityHelper.onLivingItemEvent(p, s2, h);
		}
		l = getRollValue();
		// Only a positive roll writes uses, with 20 as extinguishTicks.
		if(l > 0) setUses(s, l, 20);
		func_184185_a(SoundEvents.field_187730_dW, 1, 1);
	}

	public void mergeWithPlayerItem(PlayerEntity p) {
		ItemStack s1 = getStealableItem();
		ItemStack s2 = p.func_184614_ca();
		if(!EntityHelper.isSpecialItem(s1) || !EntityHelper.isSpecialItem(s2)) {
			return;
		}
		CompoundNBT n1 = s1.func_77978_p(), n2 = s2.func_77978_p();
		int i1 = getStoredLevel(s1), i2 = getStoredLevel(s2);
		// Both values end up at the larger of the two; the player's stack is not changed.
		if(i1 < i2) {
			setStoredLevel(s1, getStoredLevel(s2));
		}
		i1 = NbtUtil.getInt(n1, ATTACK_ANIM);
		i2 = NbtUtil.getInt(n2, ATTACK_ANIM);
		if(i1 < i2) {
			NbtUtil.setInt(n1, ATTACK_ANIM, NbtUtil.getInt(n2, ATTACK_ANIM));
		}
		setSlotStack(EquipmentSlotType.MAINHAND, s1);
	}

	public static class FeedState {
		public static final int MAX_BITES = 10;
		// Shared no-op state returned when the item cannot be fed
		public static final FeedState EMPTY = new FeedState() {
			@Override
			public void tick() {}
			@Override
			public void bite() {}
			@Override
			public void recalculateFood() {}
		};
		public FlyingMobEntity owner;
		public boolean offHand;
		public int pendingBites = 0;
		public int eatCooldown = 0;
		public int tickGate = 0;
		public int delayTicks = 0;
		public ItemStack stack;
		public int chewTimer = 0;
		public Item item;
		public float scale;
		public FeedState partner = null;
		public SoundEvent eatSound;
		public SoundEvent chewSound;
		public SoundEvent finishSound;
		public boolean usesFoodStats;
		public int baseFood;
		public int baseSaturation;
		public int baseDuration;
		public int currentFood;
		public int saturation;
		public int duration;
		public int idleMarker = -1;
		public void tick() {
			--delayTicks; --eatCooldown;
			if (tickGate-- <= 0) resetBites();
			if (EntityHelper.isClientSide(owner)) {
				if (eatCooldown <= 0 && this == owner.leftLimb && owner.isCurrentSkillCategory(SkillRegistry.leftEffect) || this == owner.rightLimb && owner.isCurrentSkillCategory(SkillRegistry.legLayout))
					eatCooldown = duration - 3;
				if (owner.field_70173_aa % 100 == 0) recalculateFood();
			} else {
				if (eatCooldown == idleMarker) playLoopSound();
				if (owner.tickCounter % 100 == 0) recalculateFood();
			}
		}
		public void bite() {
			if (delayTicks <= 0 && eatCooldown <= 0) {
				if (pendingBites > 0) {
					// Bites only while the partner has chewed more than twice and has no delay
					// left if saturation is below 2, or exactly half this limb's saturation left
					// otherwise, so the two limbs alternate.
					if (partner == null || (partner.chewTimer > 2 && (saturation < 2 || partner.delayTicks == saturation / 2))) {
						delayTicks = saturation;
						owner.onItemUsed(this, stack, item);
						pendingBites--;
						// The first bite after a reset plays the eat sound, and later bites play
						// the chew sound.
						SoundEvent s = chewSound; if (chewTimer++ <= 0) s = eatSound;
						if (s != null) {
							owner.func_184185_a(s, 0.7f, 1.0f + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4f);
						}
					}
				} else {
					eatCooldown = duration;
					if (finishSound != null) {
						owner.func_184185_a(finishSound, 1.2f, 1.0f + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4f);
					}
					resetBites(); if (idleMarker < 0) playLoopSound();
				}
			}
			// Each call re-arms the gate, so the third tick() without a bite() resets the bite
			// count.
			tickGate = 2;
		}
		public void resetBites() { chewTimer = 0; pendingBites = currentFood; }
		public void playLoopSound() {
			if (eatCooldown > 0 && !owner.isActiveSkillLocked()) {
				SkillRegistry.StageGroup k = SkillRegistry.leftEffect; if (offHand) k = SkillRegistry.legLayout;
				owner.selectMatchingSkill(k);
			}
		}
		public static FeedState create(FlyingMobEntity e, ItemStack s, boolean b2) {
			boolean b = EntityHelper.canHandleItem(s);
			if (b) {
				FeedState o = new FeedState();
				o.owner = e; o.stack = s; o.item = s.func_77973_b();
				o.usesFoodStats = b; o.offHand = b2;
				if (!EntityHelper.acceptsPhase(o)) {
					e.leftLimb.partner = null; e.rightLimb.partner = null;
					return EMPTY;
				}
				o.recalculateFood(); o.pendingBites = o.currentFood;
				return o;
			} else return EMPTY;
		}
		public void recalculateFood() {
			currentFood = baseFood;
			saturation = baseSaturation;
			duration = baseDuration;
			if (partner == null) {
				// Limbs pair only when both are unpaired, have equal base saturation and sit on
				// opposite hands.
				if (owner.leftLimb.partner == null && baseSaturation == owner.leftLimb.baseSaturation && offHand != owner.leftLimb.offHand)
					partner = owner.leftLimb;
				else if (owner.rightLimb.partner == null && baseSaturation == owner.rightLimb.baseSaturation && offHand != owner.rightLimb.offHand)
					partner = owner.rightLimb;
			}
			if (usesFoodStats) {
				SkillRegistry.Player s = owner.getSkillByType(SkillRegistry.areaType);
				if (s != null) {
					float f1 = s.getCurrentInfo().foodMultiplier;
					float f0 = currentFood, f2 = 1.0f + owner.getFoodBonusLevel() * 0.13f;
					// The bonus factor stops at 2.0, reached from bonus level 8 upward.
					if (f2 > 2.0f) f2 = 2.0f;
					// Scaled food never drops below 1. With food 4, multiplier 1.5 and bonus level
					// 3: 4 × 1.5 × 1.39 = 8.34, which becomes 8.
					int i1 = (int) (f0 * f1 * f2); if (i1 < 1) i1 = 1; currentFood = i1;
					// This works out to saturation × (2 − multiplier). With saturation 10 and
					// multiplier 1.5 the result is 5.
					f0 = saturation; f2 = (f0 - f0 * f1); i1 = (int) (f0 + f2);
					// A saturation below 2 may fall to 0. Otherwise it stays at least 1.
					if (saturation < 2) { if (i1 < 0) i1 = 0; } else if (i1 < 1) i1 = 1; saturation = i1;
					// Hunger shortens the delay further. The result never goes below 8 ticks.
					f0 = duration; f2 = (f0 - f0 * f1 - owner.getHunger() * 0.06f); i1 = (int) (f0 + f2);
					if (i1 < 8) i1 = 8; duration = i1;
				}
			}
		}
	}

}
