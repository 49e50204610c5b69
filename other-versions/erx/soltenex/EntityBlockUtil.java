/*
 * Static helpers that let entities read and change the blocks around them, and deal hits and
 * knockback. Block reads go through an IBlockAccess. It comes from an explicit argument, then from
 * asBlockAccess or asBlockAccessOrDefault on an owner object, then from a world. Writes go through
 * EntityBase.world.setBlock for EntityBase entities and through the entity's own field_70170_p for
 * all others. The collision scans visit every cell of a box widened by one cell on each side and
 * ask each block that is not excluded for its boxes. The static flag is shared state flipped by
 * toggle, but the scans take their own flag parameter, which shadows it.
 */
package erx.soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public final class EntityBlockUtil {
   /**
    * Shared on/off state flipped by toggle; methods here that take a flag argument read that
    * argument instead of this field.
    */
   public static boolean flag;
   /**
    * Returns true at the first cell whose state reports at least one box, so it answers yes or no
    * without building a list. Access is resolved from the argument, then asBlockAccess(o), then
    * world, in that order.
    */
   public static boolean collidesWithBlocks(Object o, World world, IBlockAccess access, Entity e, AxisAlignedBB box, boolean flag) {
      if (access == null) {
         access = asBlockAccess(o);
      }

      if (access == null) {
         access = world;
      }

      // Bounds are cast to int, which truncates toward zero, then widened by one cell; a box from
      // 2.3 to 3.7 on this axis scans cells 1 through 4.
      int minX = (int)box.field_72340_a - 1;
      int maxX = (int)box.field_72336_d + 1;
      int minY = (int)box.field_72338_b - 1;
      int maxY = (int)box.field_72337_e + 1;
      int minZ = (int)box.field_72339_c - 1;
      int maxZ = (int)box.field_72334_f + 1;
      // One mutable position is reused for every cell, so its value changes on each pass of the
      // innermost loop.
      BlockPos.MutableBlockPos bp = new BlockPos.MutableBlockPos(0, 0, 0);

      for(int i = minX; i <= maxX; ++i) {
         for(int j = minY; j <= maxY; ++j) {
            for(int k = minZ; k <= maxZ; ++k) {
               IBlockState state = access.func_180495_p(bp.func_181079_c(i, j, k));
               Block block = state.func_177230_c();
               // Because && binds tighter than ||, a cell is queried when it is non-air with flag
               // off, or whenever its block is neither a door nor a trapdoor.
               if (!isAir(state) && !flag
                     || !BlockClassifier.isDoor(block) && !BlockClassifier.isTrapDoor(block)) {
                  List<AxisAlignedBB> list = new ArrayList();
                  // The state's call fills list for this cell, and a non-empty list is taken as a
                  // collision.
                  state.func_185908_a(world, bp, box, list, e, false);
                  if (!list.isEmpty()) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * The entity's own func_174813_aQ box becomes the box each result's intersect flag is measured
    * against, while box is the scanned area.
    */
   public static List<BlockCollisionBox> getBlockCollisionBoxes(World world, Entity e, AxisAlignedBB box, boolean flag) {
      return getBlockCollisionBoxes((Object)null, world, (IBlockAccess)null, e, e.func_174813_aQ(), box, flag);
   }

   public static List<BlockCollisionBox> getBlockCollisionBoxes(World world, IBlockAccess access, Entity e, AxisAlignedBB box, boolean flag) {
      return getBlockCollisionBoxes((Object)null, world, access, e, e.func_174813_aQ(), box, flag);
   }

   /**
    * Lets the caller give the comparison box separately from the scanned box.
    */
   public static List<BlockCollisionBox> getBlockCollisionBoxes(World world, IBlockAccess access, Entity e, AxisAlignedBB box1, AxisAlignedBB box2, boolean flag) {
      return getBlockCollisionBoxes((Object)null, world, access, e, box1, box2, flag);
   }

   /**
    * For every non-air cell around box, collects one BlockCollisionBox per box the block reports,
    * each tagged with whether it intersects eBox. A cell that reports none adds one entry from
    * getBoundingBox instead, marked fallback and with the intersect flag false. With flag set,
    * doors and trapdoors are skipped entirely.
    */
   public static List<BlockCollisionBox> getBlockCollisionBoxes(Object o, World world, IBlockAccess access, Entity e, AxisAlignedBB eBox, AxisAlignedBB box, boolean flag) {
      List<BlockCollisionBox> list = new ArrayList();
      if (access == null) {
         access = asBlockAccessOrDefault(o, world);
      }

      // Each bound goes through MathHelper.func_76128_c and is widened by one cell on each side,
      // giving the inclusive cell range scanned below.
      int minX = MathHelper.func_76128_c(box.field_72340_a) - 1;
      int maxX = MathHelper.func_76128_c(box.field_72336_d) + 1;
      int minY = MathHelper.func_76128_c(box.field_72338_b) - 1;
      int maxY = MathHelper.func_76128_c(box.field_72337_e) + 1;
      int minZ = MathHelper.func_76128_c(box.field_72339_c) - 1;
      int maxZ = MathHelper.func_76128_c(box.field_72334_f) + 1;
      // Each block's query receives this widened integer region rather than box itself.
      AxisAlignedBB aabb = new AxisAlignedBB((double)minX, (double)minY, (double)minZ, (double)maxX, (double)maxY, (double)maxZ);
      BlockPos.MutableBlockPos bp = new BlockPos.MutableBlockPos(0, 0, 0);

      for(int x = minX; x <= maxX; ++x) {
         for(int y = minY; y <= maxY; ++y) {
            for(int z = minZ; z <= maxZ; ++z) {
               IBlockState blockState = access.func_180495_p(bp.func_181079_c(x, y, z));
               Block block = blockState.func_177230_c();
               if (!isAir(block)) {
                  if (flag && (BlockClassifier.isDoor(block) || BlockClassifier.isTrapDoor(block))) {
                     continue;
                  }

                  List<AxisAlignedBB> boxes = new ArrayList();
                  block.func_185477_a(blockState, world, bp, aabb, boxes, e, false);
                  if (!boxes.isEmpty()) {
                     // Entries are added in the reverse of the order the block reported them.
                     for(int g = boxes.size() - 1; g >= 0; --g) {
                        AxisAlignedBB aabb1 = boxes.get(g);
                        // A fresh BlockPos is built because bp keeps changing as the loops
                        // advance.
                        BlockCollisionBox cbox = new BlockCollisionBox(new BlockPos(x, y, z), aabb1, boxesIntersect(eBox, aabb1));
                        cbox.blockState = blockState;
                        list.add(cbox);
                     }
                  } else {
                     // No collision boxes: fall back to the block's bounding box
                     AxisAlignedBB aabb1 = getBoundingBox(access, blockState, bp);
                     // A null result adds nothing for this cell.
                     if (aabb1 != null) {
                        // The fallback box is shifted by the cell coordinates, while the collision
                        // boxes above are stored as the block returned them.
                        aabb1 = aabb1.func_72317_d((double)x, (double)y, (double)z);
                        BlockCollisionBox cbox = new BlockCollisionBox(new BlockPos(x, y, z), aabb1, false);
                        cbox.blockState = blockState;
                        cbox.fallback = true;
                        list.add(cbox);
                     }
                  }
               }
            }
         }
      }

      return list;
   }

   /**
    * Each call inverts flag, so two calls restore the earlier value.
    */
   public static void toggle() {
      flag = !flag;
   }

   /**
    * Pushes entity away from e along the line between them. When both share the same two
    * coordinates, the direction falls back to e's field_70177_z angle, converted from degrees to
    * radians by the 0.017453292 factor, which also keeps f in applyKnockback from being zero.
    */
   public static void applyKnockbackFromEntity(EntityBase e, Entity entity, double kv) {
      double dx = e.field_70165_t - entity.field_70165_t;
      double dz = e.field_70161_v - entity.field_70161_v;
      if (dx == 0.0D && dz == 0.0D) {
         dx = Math.sin((double)(e.field_70177_z * 0.017453292F));
         dz = -MathHelper.func_76134_b(e.field_70177_z * 0.017453292F);
      }

      applyKnockback(entity, kv, 0.4D, dx, dz);
   }

   /**
    * Passes 0.4 as kv1.
    */
   public static void applyKnockback(Entity entity, double kv, double dx, double dz) {
      applyKnockback(entity, kv, 0.4D, dx, dz);
   }

   /**
    * field_70159_w and field_70179_y are divided by 1.5, then reduced by kv times the unit vector
    * of (dx, dz). field_70181_x is halved, raised by kv and capped at 0.4. For kv 0.3, dx 3 and dz
    * 4, f is 5 and the reductions are 0.18 and 0.24.
    */
   public static void applyKnockback(Entity entity, double kv, double kv1, double dx, double dz) {
      entity.field_70160_al = true;
      double f = Math.sqrt(dx * dx + dz * dz);
      double k = kv;
      entity.field_70159_w /= 1.5D;
      entity.field_70179_y /= 1.5D;
      entity.field_70159_w -= dx / f * k;
      entity.field_70179_y -= dz / f * k;
      entity.field_70181_x /= 2.0D;
      entity.field_70181_x += k;
      if (entity.field_70181_x > 0.4D) {
         entity.field_70181_x = 0.4D;
      }

   }

   /**
    * Invokes AlternativeKeys.hurtHook's method on entity by reflection. Returns true only when a
    * hook is set and the call throws nothing; any Throwable is swallowed and gives false.
    */
   public static boolean invokeHurtHook(EntityLivingBase entity) {
      if (AlternativeKeys.hurtHook != null) {
         try {
            AlternativeKeys.hurtHook.method.invoke(entity);
         } catch (Throwable var2) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public static boolean attackEntity(Entity attacker, EntityLivingBase target, DamageSource source, float hurtAmount, int chance) {
      return attackEntity(attacker, target, source, hurtAmount, chance, true);
   }

   public static boolean attackEntity(Entity attacker, EntityLivingBase target, DamageSource source, float hurtAmount, int chance, boolean sound) {
      boolean hit = false;
      // Health is captured first so it can be restored at the end, after any zeroing below.
      float health = getHealth(target);
      if (target.func_110142_aN() != null) {
         target.func_110142_aN().func_94547_a(source, health, hurtAmount);
      }

      // Counts as a hit only if func_70097_a accepts the damage, neither later check blocks it,
      // and isSpecialTarget is false.
      if (target.func_70097_a(source, hurtAmount) && !target.func_190530_aW() && !target.func_180431_b(source)) {
         hit = !isSpecialTarget(target);
      } else {
         // Pushes target away from attacker with strength 0.3.
         applyKnockback(target, 0.3D, attacker.field_70165_t - target.field_70165_t, attacker.field_70161_v - target.field_70161_v);
         // A chance of 1 or less always proceeds; a chance of 4 proceeds on one roll in four.
         // Whether or not it proceeds, this branch reports a hit.
         if (chance <= 1 || target.field_70170_p.field_73012_v.nextInt(chance) == 0) {
            // Health is set to zero again around each hook and death call, so each step sees zero
            // health whatever the previous step changed.
            setHealth(target, 0.0F);
            invokeHurtHook(target);
            setHealth(target, 0.0F);
            target.func_70645_a(source);
            setHealth(target, 0.0F);
            invokeHurtHook(target);
            setHealth(target, 0.0F);
            invokeHurtHook(target);
            setHealth(target, 0.0F);
            removeEntity(target);
            spawnEndRodParticles(target, 0, false);
         }

         hit = true;
      }

      if (attacker instanceof EntityBase) {
         ((EntityBase)attacker).onAttackTarget(target, source);
      }

      // Restores the health read at the start before applyDamage, even after the zeroing branch.
      setHealth(target, health);
      applyDamage(target, source, hurtAmount, sound);
      return hit;
   }

   public static IBlockState getBlockState(Entity entity, BlockPos pos) {
      // Prefers the access resolved from the entity, falling back to its field_70170_p.
      IBlockAccess access = asBlockAccessOrDefault(entity, entity.field_70170_p);
      return getBlockState(access, pos);
   }

   public static IBlockState getBlockState(IBlockAccess access, BlockPos pos) {
      // A null access reads as the default state of Blocks.field_150350_a, the same block the
      // isAir overloads compare against.
      return access != null ? access.func_180495_p(pos) : Blocks.field_150350_a.func_176223_P();
   }

   /**
    * EntityBase entities are checked in their world field, others in field_70170_p.
    */
   public static boolean isAir(Entity entity, BlockPos pos) {
      return entity instanceof EntityBase ? isAir(((EntityBase)entity).world, pos) : isAir(entity.field_70170_p, pos);
   }

   public static boolean isAir(IBlockAccess access, BlockPos pos) {
      // A missing access counts as air.
      if (access == null) {
         return true;
      } else {
         Block block = access.func_180495_p(pos).func_177230_c();
         return block == Blocks.field_150350_a;
      }
   }

   public static boolean isAir(IBlockState state) {
      Block block = state.func_177230_c();
      return block == Blocks.field_150350_a;
   }

   public static boolean isAir(Block block) {
      return block == Blocks.field_150350_a;
   }

   public static void removeBlock(Entity entity, BlockPos pos) {
      // EntityBase removal calls its world's setBlock with flags 2 and meta 0; other entities use
      // field_70170_p.func_175698_g.
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, Blocks.field_150350_a.func_176223_P(), 2, 0);
      } else {
         entity.field_70170_p.func_175698_g(pos);
      }

   }

   public static void removeBlock(Entity entity, BlockPos pos, int flags) {
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, Blocks.field_150350_a.func_176223_P(), flags, 0);
      } else {
         // flags is applied only on the EntityBase path.
         entity.field_70170_p.func_175698_g(pos);
      }

   }

   public static void removeBlock(Entity entity, BlockPos pos, int flags, int meta) {
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, Blocks.field_150350_a.func_176223_P(), flags, meta);
      } else {
         // flags and meta are applied only on the EntityBase path.
         entity.field_70170_p.func_175698_g(pos);
      }

   }

   public static void setBlockState(Entity entity, BlockPos pos, IBlockState state) {
      // Defaults differ by path: EntityBase gets flags 2 and meta 0, other entities get flags 3.
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, state, 2, 0);
      } else {
         entity.field_70170_p.func_180501_a(pos, state, 3);
      }

   }

   public static void setBlockState(Entity entity, BlockPos pos, IBlockState state, int flags) {
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, state, flags, 0);
      } else {
         entity.field_70170_p.func_180501_a(pos, state, flags);
      }

   }

   public static void setBlockState(Entity entity, BlockPos pos, IBlockState state, int flags, int meta) {
      if (entity instanceof EntityBase) {
         ((EntityBase)entity).world.setBlock(pos, state, flags, meta);
      } else {
         // meta reaches only the EntityBase path; flags is passed on both paths.
         entity.field_70170_p.func_180501_a(pos, state, flags);
      }

   }

   public static AxisAlignedBB getCollisionBox(Entity entity, BlockPos pos) {
      IBlockAccess access = entity instanceof EntityBase ? ((EntityBase)entity).world : entity.field_70170_p;
      return getCollisionBox(access, pos);
   }

   public static AxisAlignedBB getCollisionBox(IBlockAccess access, BlockPos pos) {
      IBlockState state = getBlockState(access, pos);
      return getCollisionBox(access, state, pos);
   }

   public static AxisAlignedBB getCollisionBox(IBlockAccess world, IBlockState state, BlockPos pos) {
      return state.func_185890_d(world, pos);
   }

   /**
    * True when the collision box spans at least half a block along any one axis; a 1 by 0.2 by 1
    * box qualifies through its first extent, and a null box gives false.
    */
   public static boolean hasLargeCollisionBox(Entity entity, BlockPos pos) {
      AxisAlignedBB box = getCollisionBox(entity, pos);
      if (box == null) {
         return false;
      } else {
         return box.field_72336_d - box.field_72340_a >= 0.5D || box.field_72337_e - box.field_72338_b >= 0.5D || box.field_72334_f - box.field_72339_c >= 0.5D;
      }
   }

   /**
    * Resolves access through asBlockAccess, then the entity's field_70170_p.
    */
   public static boolean isOpenSpace(Entity entity, BlockPos pos) {
      IBlockAccess access = asBlockAccess(entity);
      if (access == null) {
         access = entity.field_70170_p;
      }

      return isOpenSpace(access, pos);
   }

   public static boolean isOpenSpace(Entity entity, IBlockState state, BlockPos pos) {
      IBlockAccess access = asBlockAccess(entity);
      if (access == null) {
         access = entity.field_70170_p;
      }

      return isOpenSpace(access, state, pos);
   }

   public static boolean isOpenSpace(IBlockAccess access, BlockPos pos) {
      return isOpenSpace(access, access.func_180495_p(pos), pos);
   }

   public static boolean isOpenSpace(IBlockAccess access, IBlockState state, BlockPos pos) {
      Material material = state.func_185904_a();
      // Open space needs a material that fails func_76224_d, is neither Material.field_151586_h
      // nor field_151587_i, is not reported by isLiquid, and has no collision box at pos. The box
      // is read again from access at pos rather than from state, so a passed state that differs
      // from the stored one is still judged by the stored block's box.
      return !material.func_76224_d() && material != Material.field_151586_h && material != Material.field_151587_i && !isLiquid(access, state, pos) && getCollisionBox(access, pos) == null;
   }
}
