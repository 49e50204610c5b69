package soltenex;
import java.util.List;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.vector.Vector3d;

public abstract class FlyingMobEntity extends MobEntity {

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
    public int cachedChunkX = Integer.MAX_VALUE;
    public int cachedChunkZ;
    public float ambientVolume = 0.6f;
    public float bodyHeight = 0.7f;
    /**
     * This call runs while the base class is being constructed, before any subclass field
     * initialisers. An override must not depend on subclass state. The result is stored negated.
     */
    protected int fire = -func_190531_bD();
    protected int fireDamageTicks = 1;
    public static final int MAX_BURN_LEVEL = 2;
    protected LivingEntity primaryTarget = null;
    protected LivingEntity revengeTarget = null;
    protected int hurtCooldown = 0;
    private LivingEntity lastAttacker = null;
    private int lastAttackTicks = 0;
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
    public float boxHeight = 0.0f;
    public double motionX;
    public double motionY;
    public double motionZ;
    public double flowX;
    public double flowY;
    public double flowZ;
    public Vector3d motionVector = new Vector3d(0.0, 0.0, 0.0);
    protected float lastDamageTaken = 0.0f;
    protected float lastHealthChange = 0.0f;
    protected DamageSource lastDamageSource;
    protected long lastDamageTime;
    protected LivingEntity ignoredAttacker = null;
    private ItemStack cachedMainHand = ItemStack.field_190927_a;
    private ItemStack cachedOffHand = ItemStack.field_190927_a;
    private ItemStack cachedHelmet = ItemStack.field_190927_a;
    private ItemStack cachedChestplate = ItemStack.field_190927_a;
    private ItemStack cachedLeggings = ItemStack.field_190927_a;
    private ItemStack cachedBoots = ItemStack.field_190927_a;
    private Entity lastTargetEntity;
    private SoundEvent hurtSound;
    private SoundEvent deathSound;
    private AttackRecord[] attackRecords;
    private int fuseTicks = 0;
    private int burnoutTicks = 0;
    private static int STEAL_COOLDOWN_MAX;
    private static int STEAL_THRESHOLD;
    protected int ignitionTicks = 0;
    protected int extinguishTicks = 0;

    protected static final String IDLE_ANIM;
    protected static final String LEVEL_KEY;
    protected static final String ATTACK_ANIM;
    protected static final String DEATH_ANIM;

    private static final List<Integer> IGNITABLE_BLOCK_IDS;
    private static final List<Integer> EXTINGUISH_BLOCK_IDS;

}
