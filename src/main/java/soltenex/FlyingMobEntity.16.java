package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.entity.MobEntity;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Mob that clips its own movement against collected block boxes, with step-up, fall handling and
 * movement sounds.
 */
public abstract class FlyingMobEntity extends MobEntity {
    
    public IProfiler profiler;
    public double posX = 0D;
    public double posY = 0D;
    public double posZ = 0D;
    protected int speedBoostTicks = 0;
    public byte isFlying = 0;
    protected byte climbState = 0;
    public boolean healthChanged = false;
    public boolean canDash = false;
    protected boolean canClimb = false;
    protected boolean canSwim = false;
    private Block ignoredBlock = null;
    protected boolean hovering = false;
    public boolean inWater;
    public BlockPos.Mutable belowPos = new BlockPos.Mutable(0, -1, 0);
    public BlockState eyeState = emptyBlockState;
    public ChunkCache collisionContext;
    public float ambientVolume = 0.6F;
    public float bodyHeight = 0.7F;
    // Record large move
    public List<BlockCollisionBox> collidingBoxes;
    public List<BlockCollisionBox> hazardBoxes;
    public Direction hitFaceX;
    public Direction hitFaceY;
    public Direction hitFaceZ;
    protected int fireTickRate = 1;
    public float stepHeight = 0.6F; 
    public float baseSpeed = 0.1F;
    public double motionX;
    public double motionY;
    public double motionZ;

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
                .collectCollisionBoxes(field_70170_p, collisionContext, this, abmove, abr, false);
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
        final BlockState groundState = EntityHelper.getStateBelow(this, this.belowPos);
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
        if (!EntityHelper.isAirBlock(block) && this.canMoveFreely() && !this.hasOwner()) {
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
                        && !EntityHelper.isAirState(this.eyeState)) {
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

}
