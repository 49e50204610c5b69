/*
 * Runs as a goal for a FriendEntity that is blocked by colliding blocks while its path is
 * unfinished. On start it picks the colliding boxes on the sides it hit, opens doors, fence gates
 * and trapdoors among them, and breaks blocks that BlockTypes marks as special. pendingDoors is
 * filled in startExecuting and reused by resetTask, which closes the same entries when closeDoor
 * is set. toggleDoors sets cooldown and tick counts it down, so shouldContinueExecuting keeps the
 * goal running until the cooldown runs out.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.block.material.Material;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;

public final class OpenDoorGoal extends AbstractGoal {

    private FriendEntity friends;
    private boolean closeDoor;
    private List<BlockCollisionBox> pendingDoors = new ArrayList<>();
    private int cooldown = 0;

    public OpenDoorGoal(FriendEntity friends, boolean close) {
        this.friends = friends;
        this.closeDoor = close;
    }

    @Override
    public boolean shouldExecute() {
        // All three checks must hold: the entity has a collision list, one of its two flags is
        // set, and its path state is not done.
        return this.friends.collidingBoxes != null && (this.friends.field_70123_F || this.friends.field_70124_G) && !this.friends.getPathState().isDone();
    }

    @Override
    public boolean shouldContinueExecuting() {
        // With closeDoor false this is always false, so the goal stops after starting and
        // resetTask only clears the opened state.
        return this.closeDoor && this.cooldown > 0;
    }

    @Override
    public void startExecuting() {
        Direction eX = this.friends.hitFaceX;
        // An aggressive entity forces UP, which lets the height filter further down accept boxes
        // at any height.
        Direction eY = this.friends.isAggressive() ? Direction.UP : null;
        Direction eZ = this.friends.hitFaceZ;
        if (eY == null) {
            EntityPath path = this.friends.getPathState().getPath();
            if (path != null) {
                VecHelper.Vec3 v3d = path.getPos();
                double sq = v3d.y - this.friends.posY;
                // A path target more than half a block above selects UP; for example a target y of
                // 65.0 with posY 64.2 gives 0.8. A difference within plus or minus 0.5 leaves eY
                // null.
                if (sq > 0.5) {
                    eY = Direction.UP;
                }
                else if (sq < -0.5) {
                    eY = Direction.DOWN;
                }
            }
        }
        this.pendingDoors.clear();
        int y1 = this.friends.groundPos.func_177956_o();
        int y2 = this.friends.eyePos.func_177956_o();
        // When the two positions share the same value, only boxes on row y1 can pass the height
        // check while eY is null.
        boolean f1 = y1 == y2;
        // Walking backwards stores the boxes in reverse order of collidingBoxes.
        for (int i = this.friends.collidingBoxes.size() - 1; i >= 0; i--) {
            BlockCollisionBox box = this.friends.collidingBoxes.get(i);
            if (box.blockPos != null && box.state != null) {
                // With a vertical direction every height passes; otherwise the box must sit on row
                // y1, or on row y2 when that row differs.
                if (eY != null || box.blockPos.func_177956_o() == y1 || !f1 && box.blockPos.func_177956_o() == y2) {
                    // A box is kept if either its X face or its Z face matches the side the entity
                    // hit.
                    if (box.faceX == eX || box.faceZ == eZ) {
                        this.pendingDoors.add(box);
                    }
                }
            }
        }
        this.toggleDoors(true);
    }

    @Override
    public void resetTask() {
        if (this.closeDoor) {
            this.toggleDoors(false);
        }
        this.friends.setOpenedState(null);
    }

    @Override
    public void tick() {
        this.cooldown--;
    }

    private void toggleDoors(boolean b) {
        if (this.pendingDoors.isEmpty()) {
            return;
        }
        // An empty list returns before this line, so cooldown keeps whatever value tick has
        // counted it down to.
        cooldown = 10;
        boolean done = false;
        // usually keep only one entry per non-door block type
        if (this.friends.field_70170_p.field_73012_v.nextInt(8) != 0) {
            // For each non-door box, earlier entries with the same block are removed. Decrementing
            // i keeps it on the same box after the shift; for example [A, B, A2] with A and A2 the
            // same block becomes [B, A2], and i moves from 2 to 1, still pointing at A2. The
            // nextInt(8) check skips this about one time in eight.
            for (int i = this.pendingDoors.size() - 1; i >= 0; i--) {
                BlockCollisionBox box = this.pendingDoors.get(i);
                Block block = box.state.func_177230_c();
                if (!(block instanceof DoorBlock) && !(block instanceof FenceGateBlock) && !(block instanceof TrapDoorBlock)) {
                    for (int k = i - 1; k >= 0; k--) {
                        BlockCollisionBox other = pendingDoors.get(k);
                        if (other.state != null && other.state.func_177230_c() == block) {
                            this.pendingDoors.remove(k);
                            i--;
                        }
                    }
                }
            }
        }
        BlockState s = null;
        for (int i = this.pendingDoors.size() - 1; i >= 0; i--) {
            BlockCollisionBox box = this.pendingDoors.get(i);
            BlockPos pos = box.blockPos;
            // The state is read from the world again rather than taken from box.state, so a block
            // that changed since the collision is handled as it is now.
            BlockState state = EntityHelper.getBlockState(this.friends, pos);
            Block block = state.func_177230_c();
            int mate;
            if (block instanceof DoorBlock) {
                // Doors whose property already equals b are left untouched and produce no sound.
                if (state.func_177229_b(DoorBlock.field_176519_b) != b) {
                    // offset to the other half of the door
                    int k = state.func_177229_b(DoorBlock.field_176523_O) == DoubleBlockHalf.LOWER ? 1 : -1;
                    // The shared RandomHolder.mPos holds the other half's position and is used
                    // again when that half is written, so nothing may change it in between.
                    BlockState stateFrom = EntityHelper.getBlockState(this.friends, RandomHolder.mPos.func_181079_c(pos.func_177958_n(), pos.func_177956_o() + k, pos.func_177952_p()));
                    if (stateFrom.func_177230_c() instanceof DoorBlock) {
                        stateFrom = stateFrom.func_206870_a(DoorBlock.field_176519_b, b);
                        EntityHelper.setBlock(this.friends, RandomHolder.mPos, stateFrom, 2);
                    }
                    state = state.func_206870_a(DoorBlock.field_176519_b, b);
                    EntityHelper.setBlock(this.friends, pos, state, 2);
                    this.friends.field_70170_p.func_217378_a(null, b ? this.getOpenSound(state) : this.getCloseSound(state), pos, 0);
                    s = state;
                }
            }
            else if (block instanceof FenceGateBlock) {
                if (state.func_177229_b(FenceGateBlock.field_176466_a) != b) {
                    state = state.func_206870_a(FenceGateBlock.field_176466_a, b);
                    EntityHelper.setBlock(this.friends, pos, state, 2);
                    this.friends.field_70170_p.func_217378_a(null, b ? 1008 : 1014, pos, 0);
                    s = state;
                }
            }
            else if (block instanceof TrapDoorBlock) {
                // Trapdoors are flipped from their current state instead of being set to b.
                // Because b is reassigned here, later entries and the final check use the
                // trapdoor's new value.
                b = !state.func_177229_b(TrapDoorBlock.field_176283_b);
                mate = 0;
                if (!b) {
                    mate = state.func_185904_a() == Material.field_151573_f ? 1037 : 1007;
                }
                else {
                    mate = state.func_185904_a() == Material.field_151573_f ? 1036 : 1013;
                }
                this.friends.field_70170_p.func_217378_a(null, mate, pos, 0);
                state = state.func_206870_a(TrapDoorBlock.field_176283_b, b);
                EntityHelper.setBlock(this.friends, pos, state, 2);
                s = state;
            }
            else if (BlockTypes.isSpecialBlock(block)) {
                // Breaking a special block sets a longer cooldown of 15 in place of 10.
                this.cooldown = 15;
                this.friends.breakBlock(block, pos, state);
                s = state;
            }
        }
        // The arm swing and the opened state are recorded only when something changed and the
        // final b is true, so closing never records a state.
        if (s != null && b) {
            this.friends.func_184609_a(Hand.MAIN_HAND);
            this.friends.setOpenedState(s);
        }
    }

    /**
     * The sound id depends only on whether the block's material equals Material.field_151573_f;
     * getOpenSound follows the same rule.
     */
    private int getCloseSound(BlockState state) {
        return state.func_185904_a() == Material.field_151573_f ? 1011 : 1012;
    }

    private int getOpenSound(BlockState state) {
        return state.func_185904_a() == Material.field_151573_f ? 1005 : 1006;
    }
}
