package soltenex;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Abstract base for the flying mobs. It declares the synced data keys shared by every subclass and
 * the per-entity state that movement, skills and block sampling work on.
 */
public abstract class FlyingMobEntity extends MobEntity {
	public static final ChangeTrackedString VARIANT_KEY;
	public static final ChangeTrackedString SIZE_KEY;
	public static final ChangeTrackedString FROZEN_KEY;
	public static final ChangeTrackedString LAST_POSITION_VALID_KEY;
	public static final ChangeTrackedString INVULNERABLE_KEY;
	public static final ChangeTrackedString SITTING_KEY;
	public static final ChangeTrackedString FOLLOWING_KEY;
	public static final ChangeTrackedString SLEEPING_KEY;
	public static final ChangeTrackedString ANGRY_KEY;
	public static final ChangeTrackedString TAMED_KEY;
	public static final ChangeTrackedString BREEDING_KEY;
	public static final ChangeTrackedString HOME_X_KEY;
	public static final ChangeTrackedString HOME_Y_KEY;
	public static final ChangeTrackedString HOME_Z_KEY;
	public static final ChangeTrackedString TARGET_ID_KEY;
	public static final ChangeTrackedString COLOR_KEY;
	public static final ChangeTrackedString PATTERN_KEY;
	public static final ChangeTrackedString OVERLAY_KEY;
	public static final ChangeTrackedString GROWN_FLAG_KEY;
	public static final ChangeTrackedString SCALE_KEY;
	public static final ChangeTrackedString HEALTH_KEY;
	public static final ChangeTrackedString ABSORPTION_KEY;
	public static final ChangeTrackedString DASH_COOLDOWN_RATIO_KEY;
	public static final ChangeTrackedString PARENT_ID_KEY;
	public static final ChangeTrackedString UUID_KEY;
	public static final ChangeTrackedString HEIGHT_KEY;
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
	protected static final DataParameter<java.lang.Byte>   STATUS_FLAGS =
			EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	protected static final List<DataParameter<java.lang.Byte>> SKILL_LEVEL_KEYS;
	protected static final List<DataParameter<java.lang.Byte>> SKILL_ENABLE_KEYS;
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
	protected CustomPathNavigator navigator2;
	protected PathNavigator navigator;
	protected PriorityTaskManager taskManager;
	protected PriorityTaskManager prevPositionTracker;
	public int updateInterval = 1;
	public boolean needsRefresh = false;
	public static final Attribute HEALTH_OVERRIDE;
	public static final Attribute ARMOR_ATTRIBUTE;
	public static final Attribute CUSTOM_ATTACK;
	protected double baseMaxHealth;
	protected double healthThreshold;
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
	protected byte  level = 1;
	protected int   experience = 0;
	protected int   color = 0;
	protected int   patternIndex = 0;
	protected int   happiness = 0;
	protected float animProgress = 0.0f;
	protected int   lastAnimStep = 0;
	/**
	 * This runs during construction, before any subclass field initializer. An override of
	 * getSkillCapacity therefore sees only default values of subclass fields.
	 */
	protected int   maxEnergy = getSkillCapacity();
	public    byte  state = 0;
	protected boolean grown = false;
	public    boolean active = true;
	public    boolean isPathing = false;
	public    boolean isAttacking = false;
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
	protected BlockPos anchorPos = new BlockPos(0, 0, 0);
	protected byte variant = 0;
	protected boolean isFrozen = false;
	protected int castTime = 0;
	protected int hurtShakeTimer = 0;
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
	protected BlockPos groundPos = null;
	protected byte immobileLevel = 0;
	protected int targetTimer = 0;
	protected float jumpStrength = 0.40F;
	protected boolean sticky = false;
	protected boolean ignoresNamedEffectA = false;
	protected boolean immuneToWall = false;
	protected boolean immuneToHotFloor = false;
	protected boolean ignoresNamedEffectC = false;
	protected boolean immuneToBush = false;
	public int tickCounter = 0;
	public int comboTimer = 0;
	public int elapsedTicks = 0;
	public int currentMoveIndex = -1;
	public int previousMoveIndex = -1;
	public int moveTick = 0;
	public int hitDelay = 0;
	public int immunityTicks = 0;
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
	public boolean airborneFlight = false;
	public int dashCooldownTicks;
	public float airSpeed = 0;
	private int stillTicks = 0;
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
	public  BlockPos.Mutable belowPos        = new BlockPos.Mutable(0, -1, 0);
	public  BlockState       belowState       = headState;
	public  BlockPos.Mutable eyePos          = new BlockPos.Mutable(0, -1, 0);
}
