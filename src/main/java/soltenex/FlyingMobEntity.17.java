package soltenex;

import java.util.List;
import net.minecraft.block.BlockState;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

/**
 * 猛兽类
 */
public abstract class FlyingMobEntity extends MobEntity {
    protected static final DataParameter<Byte> LEVEL_DATA = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);

    public double posX = 0, posY = 0, posZ = 0;

    // 属性相关
    protected double baseMaxHealth, baseDamage;

    // 持久等级
    protected byte level = 1;

    // 经验
    protected int experience = 0;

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

    public boolean healthChanged = false;
    public boolean canDash = false;
    public List<BlockCollisionBox> collidingBoxes, hazardBoxes;
    public float fluidTicks = 0, bodyWidth = 0;
    public double motionX, motionY, motionZ,
            flowX, flowY, flowZ;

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

    protected float lastDamageTaken = 0F, lastHealthChange = 0F;
    public float getHealthLerp(float tick){
        return MathUtil.lerp(lastDamageTaken, lastHealthChange, 0.15F, tick);
    }

    protected boolean hasSkillTriggered = false;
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
                this.setStateSilently(false, true);

                addLevel(t);

                // 属性增加
                this.baseMaxHealth += t;
                this.baseDamage += t * 0.25D;
                this.healthChanged = true;
                this.func_70606_j((float) this.baseMaxHealth);

                this.setStateSilently(true, true);
            }
        }
    }


    protected boolean grown = false;
    protected boolean inventoryLocked = false;

    public boolean isInventoryEnabled(){
        return !inventoryLocked;
    }

    public void setInventoryLocked(boolean flag){
        inventoryLocked = flag;
    }



    // ================================
    // 变体相关
    // ================================

    protected byte variant = 0;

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
}
