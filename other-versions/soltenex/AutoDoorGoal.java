/*
 * Lets a mob open doors, fence gates, trapdoors and other listed blocks in its way and, when
 * auto-close is on, shut them again. canStart requires door entries, one of the f_19862_/f_19863_
 * flags and a path that is not done. start narrows the mob's door entries to those on its level
 * and facing its direction, then opens them; stop closes the same entries and clears the mob's
 * last toggled state. Each non-empty toggle pass sets a cooldown that tick counts down and isReady
 * reads.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public final class AutoDoorGoal extends AbstractBehavior {

  private MobEntity friends;
  private boolean autoClose;
  /**
   * Filled by start and reused by stop, so the blocks closed are the ones chosen when opening.
   */
  private List<DoorEntry> pendingEntries = new ArrayList<DoorEntry>();
  /**
   * Set to 10 by each non-empty toggle pass, or 15 after using an auto-close block, and lowered by
   * one every tick with no floor.
   */
  private int cooldown = 0;

  public AutoDoorGoal(MobEntity friends, boolean autoClose) {
    this.friends = friends;
    this.autoClose = autoClose;
  }

  @Override
  public boolean canStart() {
    if (friends.doorEntries == null) {
      return false;
    }

    if (!friends.f_19862_ && !friends.f_19863_) {
      return false;
    }

    if (this.friends.getNavigation().isDone()) {
      return false;
    }

    return true;
  }

  @Override
  public boolean isReady() {
    return this.autoClose && this.cooldown > 0;
  }

  @Override
  public void start() {
    Direction face = friends.facingX;
    // Climbing means UP. Otherwise the path target decides: a target at y 65.0 with posY 64.2
    // gives 0.8, so UP. A difference within 0.5 either way leaves it null.
    Direction verticalFace = friends.isClimbing() ? Direction.UP : null;
    Direction face2 = friends.facingZ;
    if (verticalFace == null) {
      PathTarget pos = this.friends.getNavigation().getPathTarget();
      if (pos != null) {
        double deltaY = pos.getPos().y - this.friends.posY;
        if (deltaY > 0.5) {
          verticalFace = Direction.UP;
        }
        else if (deltaY < -0.5) {
          verticalFace = Direction.DOWN;
        }
      }
    }

    this.pendingEntries.clear();
    final int posA = this.friends.posA.m_123342_();
    final int posB = this.friends.posB.m_123342_();
    // When both values match, only posA needs testing.
    final boolean sameY = posA == posB;
    for (int index = this.friends.doorEntries.size() - 1; index >= 0; index--) {
      final DoorEntry entry = this.friends.doorEntries.get(index);
      // Kept if it has a position and state, matches posA or posB (or any level while moving
      // vertically), and shares the facing on either axis.
      if (entry.blockPos != null &&
          entry.state != null &&
          (verticalFace != null ||
           entry.blockPos.m_123342_() == posA ||
           (!sameY && entry.blockPos.m_123342_() == posB)) &&
          (entry.faceX == face ||
           entry.faceZ == face2)) {
        this.pendingEntries.add(entry);
      }
    }

    this.toggleDoors(true);
  }

  @Override
  public void stop() {
    if (this.autoClose) {
      this.toggleDoors(false);
    }
    this.friends.setLastToggled(null);
  }

  @Override
  public void tick() {
    this.cooldown--;
  }

  private void toggleDoors(boolean open) {
    // An empty list leaves the cooldown unchanged.
    if (this.pendingEntries.isEmpty()) {
      return;
    }
    this.cooldown = 10;

    DoorEntry entry;
    BlockPos entryPos;
    BlockState lastToggled = null;
    // Seven times in eight, entries for other block types are cut down to one per block type, so
    // the same type is not used repeatedly in one pass.
    if (SharedState.rand.nextInt(8) != 0) {
      for (int index = this.pendingEntries.size() - 1; index >= 0; index--) {
        Block entryBlock = this.pendingEntries.get(index).state.m_60734_();
        if (!(entryBlock instanceof DoorBlock) &&
            !(entryBlock instanceof FenceGateBlock) &&
            !(entryBlock instanceof TrapDoorBlock)) {
          for (int index2 = index - 1; index2 >= 0; index2--) {
            entry = this.pendingEntries.get(index2);
            if (entry.state != null && entry.state.m_60734_() == entryBlock) {
              // Keep only one entry per non-door block
              this.pendingEntries.remove(index2);
              index--;
            }
          }
        }
      }
    }

    // Toggle each remaining block
    for (int index = this.pendingEntries.size() - 1; index >= 0; index--) {
      entry = this.pendingEntries.get(index);
      entryPos = entry.blockPos;
      BlockState blockState = EntityHelper.getBlockStateAt(this.friends, entryPos);
      Block block = blockState.m_60734_();
      if (block instanceof DoorBlock) {
        // Only doors not already in the wanted state change. The other half is one above a lower
        // half and one below an upper half.
        if (blockState.m_61143_(DoorBlock.f_52727_) != open) {
          int localY = (blockState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER ? 1 : -1);
          BlockPos otherPos = SharedState.mutablePos.m_122178_(entryPos.m_123341_(), entryPos.m_123342_() + localY, entryPos.m_123343_());
          BlockState otherState = EntityHelper.getBlockStateAt(this.friends, otherPos);
          if (otherState.m_60734_() instanceof DoorBlock) {
            BlockState newOtherState = otherState.m_61124_(DoorBlock.f_52727_, open);
            // mutablePos is the same object as otherPos, so it still holds the other half's
            // position.
            EntityHelper.setBlockState(this.friends, SharedState.mutablePos, newOtherState, 2);
          }
          blockState = blockState.m_61124_(DoorBlock.f_52727_, open);
          EntityHelper.setBlockState(this.friends, entryPos, blockState, 2);
          this.playToggleSound(entryPos, block, open);
          lastToggled = blockState;
        }
      }
      else if (block instanceof FenceGateBlock) {
        if (blockState.m_61143_(FenceGateBlock.f_53341_) != open) {
          blockState = blockState.m_61124_(FenceGateBlock.f_53341_, open);
          EntityHelper.setBlockState(this.friends, entryPos, blockState, 2);
          this.playToggleSound(entryPos, block, open);
          lastToggled = blockState;
        }
      }
      else if (block instanceof TrapDoorBlock) {
        // Trapdoors are flipped from their current state instead of set to the requested one.
        open = !blockState.m_61143_(TrapDoorBlock.f_57514_);
        blockState = blockState.m_61124_(TrapDoorBlock.f_57514_, open);
        EntityHelper.setBlockState(this.friends, entryPos, blockState, 2);
        this.playToggleSound(entryPos, block, open);
        lastToggled = blockState;
      }
      else if (BlockClassifier.isAutoCloseBlock(block)) {
        // Using the block through the mob, rather than setting its state, gets a longer cooldown.
        this.cooldown = 15;
        this.friends.interactWithBlock(block, entryPos, blockState);
        lastToggled = blockState;
      }
    }

    // Only a pass with open still true that changed something records lastToggled.
    if (lastToggled != null && open) {
      this.friends.m_6674_(InteractionHand.MAIN_HAND);
      this.friends.setLastToggled(lastToggled);
    }
  }

  private void playToggleSound(BlockPos pos, Block block, boolean open) {
    EntityHelper.playSound(this.friends.level, pos, EntityHelper.getToggleSound(block, open), SoundSource.BLOCKS);
  }
}
