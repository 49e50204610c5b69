package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public abstract class FlyingMobEntity extends MobEntity {
    public double posX = 0;
    public double posY = 0;
    public double posZ = 0;
    public boolean canDash = false;
    protected boolean hovering = false;
    private int stillTicks = 0;
    public boolean inWater;
    public boolean inRain;
    public boolean inLava;
    public boolean fluidBelow;
    public boolean inFluid;
    private boolean inLava2;
    private boolean inBubbleColumn;
    /**
     * y = -1 marks these positions as unset until the first refresh.
     */
    public BlockPos.Mutable headPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState headState = Blocks.field_150350_a.func_176223_P();
    public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState groundState = headState;
    public BlockPos.Mutable previousBlockPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState waistState = headState;
    public BlockPos.Mutable shinPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState shinState = headState;
    public BlockPos.Mutable belowPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState belowState = headState;
    public BlockPos.Mutable eyePos = new BlockPos.Mutable(0, -1, 0);
    public BlockState eyeState = headState;
    public ChunkCache collisionContext;
    /**
     * This is the starting point of the counter that 148 steps upward.
     */
    protected int fire = -func_190531_bD();
    public float fluidTicks = 0.0F;
    public double motionX;
    public double motionY;
    public double motionZ;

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

}
