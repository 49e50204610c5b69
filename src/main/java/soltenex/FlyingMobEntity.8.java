package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.GameRules;
import net.minecraft.world.IServerWorld;

/**
 * Abstract base for these mobs. It reads its own NBT, detaches itself from a mount through
 * reflection, and applies its own crowding rules.
 */
public abstract class FlyingMobEntity extends MobEntity {
    protected static final DataParameter<Byte> LEVEL_DATA = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
    public static final NbtKey VARIANT_KEY;
    public static final NbtKey SIZE_KEY;
    public static final NbtKey HOME_X_KEY;
    public static final NbtKey HOME_Y_KEY;
    public static final NbtKey HOME_Z_KEY;
    public static final NbtKey SCALE_KEY;
    public static final NbtKey HEALTH_KEY;
    public static final NbtKey ABSORPTION_KEY;
    public SkillRegistry.SkillTree MOVES;
    public double posX = 0;
    public double posY = 0;
    public double posZ = 0;
    protected MovementController moveController;
    public AttackController lookController;
    protected EntitySenses senses;
    protected PathNavigator navigator;
    protected double baseDamage;
    protected byte level = 1;
    protected int experience = 0;
    protected BlockPos homePos = new BlockPos(0, 0, 0);
    public boolean healthChanged = false;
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
        this.refreshAttributes(true, false);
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
            this.lookController.setLookPositionWithEntity(ety, this.getYawSpeed(), this.getPitchSpeed());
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
}
