/*
 * A tameable companion mob that extends EntityBase and reports an owner through IEntityOwnable. It
 * keeps shared state in synced data keys registered against this class, plus many plain
 * per-instance fields for bonding, mood, combat, sleep, home chunk and inventories. It formats
 * skill tooltip text from a skill's current level and an optional next level. It also wraps two
 * EntityBase hooks: it blocks idle ticking while the entity is stopped, and it refreshes cached
 * fullness when movement is refreshed.
 */
package erx.soltenex;

import com.google.common.base.Optional;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.chunk.Chunk;

/**
 * Subclasses inherit these synced keys and counters. They also inherit the final idle gate, so
 * they cannot re-enable idle ticking while the entity is stopped.
 */
public class EntityFriend extends EntityBase implements IEntityOwnable {
   /**
    * Every key below is static, so all instances share it, and each is registered against
    * EntityFriend.class with a serializer matching its generic type (Boolean, Integer, Byte,
    * Optional<UUID> or ItemStack).
    */
   private static final DataParameter<Boolean> SITTING = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Optional<UUID>> OWNER_UUID = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187203_m);
   private static final DataParameter<Boolean> DATA_FLAG_A = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Boolean> DATA_SLEEPING = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Boolean> BEGGING_FLAG = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Integer> FOOD_LEVEL = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   private static final DataParameter<Byte> FOOD_LEVEL2 = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> AFFECTION_LEVEL = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> DATA_BOND = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> DATA_SUB_BOND = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> hungerParam = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> cooldownKey = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> DATA_MOOD_STATE = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Boolean> isSitting = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Boolean> isAggressive = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Byte> DATA_FLAGS_B = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> patternParam = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> energy = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<ItemStack> armorItemData = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187196_f);
   private static final DataParameter<Byte> BED_STATE = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Byte> DATA_ATTACK_MODE = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Boolean> SIT_ORDERED = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
   private static final DataParameter<Byte> elementType = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
   private static final DataParameter<Integer> expData = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   private static final DataParameter<Integer> defenseLevelData = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   private static final DataParameter<Integer> elementZ = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   private static final DataParameter<Integer> energyData = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   private static final DataParameter<Integer> maxEnergyData = EntityDataManager.func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
   /**
    * Per-instance handle over the SITTING key, built through DataManagerHelper with the value type
    * given as Boolean.class.
    */
   protected final EntityDataManager.DataEntry<Boolean> sittingData = DataManagerHelper.createEntry(this, EntityFriend.SITTING, Boolean.class);
   /**
    * Public so other classes can use the same owner key string.
    */
   public static final String OWNER_UUID_KEY = "OwnerUUID";
   private static final String SITTING_KEY = "Sitting";
   /**
    * Prefixed with RandomSource.MOD_ID so the inventory and equipment keys share the mod's
    * namespace.
    */
   private static final String INVENTORY_KEY = RandomSource.MOD_ID + ".friends.inventory";
   private static final String EQUIPMENT_KEY = RandomSource.MOD_ID + ".friends.equipment";
   public PhaseHandler aiHelper;
   protected TargetSet targetSet;
   private AnimalInventory animalInventory;
   private EquipInventory equipInventory;
   protected float scaleFactor = 1.25F;
   private float damageMultiplier = 0.0F;
   private int bonusAmount = 0;
   private int armorLevel = 0;
   /**
    * Equal to Integer.MAX_VALUE.
    */
   private static final int MAX_COUNT = 2147483647;
   public double maxRange = 121.0D;
   public final double leashDistance = 576.0D;
   private byte bondByte = 0;
   private byte behaviorFlags = 0;
   private byte affection = 0;
   private byte mood = 0;
   private byte moodFlags = 0;
   private int cachedTicks = 0;
   protected byte particleType = 0;
   private byte attackCount = 0;
   private byte alertCounter = 0;
   protected byte attackCounter = 0;
   protected byte reserveCounter = 0;
   protected byte affectionStep = 0;
   public boolean holdingHoe = false;
   public byte sulkTicks = 0;
   private boolean hasArmor = true;
   public ItemStack currentArmor = ItemStack.field_190927_a;
   private int cooldownA = 0;
   private int cooldownB = 0;
   private EntityLivingBase ownerEntity = null;
   private EntityLivingBase lastAttacker = null;
   private boolean isOnBattle = false;
   private boolean sleeping = false;
   private byte onBed = 0;
   protected byte attackMode = 0;
   protected boolean canMove = true;
   private byte defaultLevel = 2;
   private byte followMode = 1;
   /**
    * Starts at Integer.MIN_VALUE, a value no ordinary chunk index is expected to take before one
    * is stored.
    */
   public int lastChunkIndex = Integer.MIN_VALUE;
   public Chunk homeChunk = null;
   private byte sitCheckState = 0;
   private boolean ownerResolved = false;
   protected boolean canGiveGift = true;
   protected boolean canTrain = true;
   private boolean inventoryFull = false;
   protected byte thresholdA = 20;
   protected byte thresholdB = -5;
   protected byte thresholdC = 10;
   protected byte thresholdD = -8;
   protected byte thresholdE = 50;
   protected byte thresholdF = 50;
   protected byte thresholdG = -8;
   protected byte thresholdH = -12;
   private int regenTicks = 0;
   private byte damageAccumulator = 0;
   protected int pendingTicks = 0;
   protected double oPosX = 0.0D;
   protected double oPosY = 0.0D;
   protected double oPosZ = 0.0D;
   private boolean lowHealth = false;
   private int healTicks = 0;
   /**
    * Chosen once per instance at construction, giving a value from 20 to 29 inclusive.
    */
   private int idleThreshold = 20 + RandomSource.rand.nextInt(10);

   static {
      ReflectUtils.registerEntityClass(EntityFriend.class, 1);
   }

   /**
    * Delegates entirely to the descriptor of the skill's current level, passing this entity as
    * context.
    */
   @Override
   public String getSkillDescription(CompanionItems.Skill skill) {
      return skill.getLevel().descriptor.describe(skill, this);
   }

   /** Builds the damage/effect line of a skill, showing the change towards nextInfo when given. */
   @Override
   public String getSkillUpgradeText(CompanionItems.Skill skill, CompanionItems.SkillLevel nextInfo) {
      // Stays empty when neither the damage part nor the slot part applies, and in that case the
      // method returns an empty string with no prefix.
      String text = "";
      CompanionItems.SkillLevel level = skill.getLevel();
      // The cast truncates toward zero, so a damage of 0.255F becomes 25.
      int currentPercent = (int)(level.damage * 100.0F);
      int nextPercent;
      if (nextInfo != null) {
         nextPercent = (int)(nextInfo.damage * 100.0F);
      } else {
         nextPercent = 0;
      }

      // Only used as a nonzero test. If the current and next values cancel, for example 50 and
      // -50, the damage part is skipped.
      int total = currentPercent + nextPercent;
      if (total != 0) {
         if (nextInfo == null) {
            text = currentPercent + "%";
         } else {
            // Shows the next value with the change from the current one. For damage 0.5F and next
            // 0.75F this gives "75% (+25%)".
            text = nextPercent + "%";
            int diff = nextPercent - currentPercent;
            if (diff != 0) {
               if (diff > 0) {
                  text = text + " (+" + diff + "%)";
               } else {
                  // A negative diff already carries its minus sign, so no plus is added, for
                  // example "40% (-10%)".
                  text = text + " (" + diff + "%)";
               }
            }
         }
      }

      // Only SLOT-kind levels add a slot part. Here total is reused for the summed slot counts and
      // currentPercent for the current slot count.
      if (level.kind == CompanionItems.SLOT) {
         // The sum is truncated after adding, so slots of 0.5F and 0.5F give 1 and the part is
         // shown even though each value alone truncates to 0.
         total = (int)(level.slots + (nextInfo != null ? nextInfo.slots : 0.0F));
         currentPercent = (int)level.slots;
         if (total != 0) {
            // Joins onto an existing damage part with a comma, for example "75% (+25%), Slot+3
            // (+1)".
            text = text.isEmpty() ? "Slot+" : text + ", Slot+";
            if (nextInfo == null) {
               text = text + currentPercent;
            } else {
               nextPercent = (int)nextInfo.slots;
               text = text + nextPercent;
               int diff = nextPercent - currentPercent;
               if (diff != 0) {
                  if (diff > 0) {
                     text = text + " (+" + diff + ")";
                  } else {
                     text = text + " (" + diff + ")";
                  }
               }
            }
         }
      }

      if (!text.isEmpty()) {
         // The prefix depends only on skill.info.effect and is added once, in front of both parts.
         if (!skill.info.effect) {
            text = "- Damage: " + text;
         } else {
            text = "- Effect: " + text;
         }
      }

      return text;
   }

   /**
    * Idle behaviour from EntityBase runs only when func_184218_aH() is false and the entity is
    * neither commanded to stay nor sleeping. Being final, this gate cannot be bypassed by a
    * subclass.
    */
   @Override
   protected final void tickIdle() {
      if (!this.func_184218_aH() && !this.isCommandedToStay() && !this.isSleeping()) {
         super.tickIdle();
      }

   }

   @Override
   public boolean shouldRefreshMovement() {
      // The superclass decision is returned unchanged. This override only adds a side effect when
      // a refresh is due.
      boolean flag = super.shouldRefreshMovement();
      // The fullness cache and multiplier update run only when MOVES is non-null and the
      // superclass asked for a refresh.
      if (MOVES != null && flag) {
         // Fullness is cached before updateMultiplier is called, so the update runs after the
         // cached value has been set.
         this.cachedTicks = this.getFullness();
         this.updateMultiplier(null);
      }

      return flag;
   }
}
