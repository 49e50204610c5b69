/*
 * Finds which block faces can be climbed and which entity, body part and side a reach or ray hits.
 * The three isClimbableFace overloads check trapdoors and ladders, and the positional one first
 * picks a face from where the entity stands. sweepEntityReach sets a box at the entity position
 * raised by func_70047_e(), gathers nearby entities and hands them to sweepEntityHit.
 * sweepEntityHit steps that box along the look direction, keeps the closest entity it touches and
 * builds a ray result for buildEntityHitResult. rayTraceBetweenEntities passes a traceToEntity
 * result to that same method.
 */
package erx.soltenex;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.BlockIce;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

// Ray-trace and hit-box helpers: climbable block faces, ray tracing between two entities, sweeping
// a body box along an entity's reach, and choosing which body part of an entity was struck.
public final class RayTraceHelper {
	/**
	 * Zero-size default bounds: with no width, sweepEntityHit's step falls to its 0.02 floor, so a
	 * reach of 4 is tested at about 200 points.
	 */
	public static final AxisAlignedBB EMPTY_BOX2 = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

	/**
	 * True for either of two Material constants, or for any BlockIce subclass whatever its
	 * material.
	 */
	public static boolean isFluidOrIce(IBlockState state) {
		Material mat = state.func_185904_a();
		Block block = state.func_177230_c();
		return mat == Material.field_151588_w || mat == Material.field_151598_x || block instanceof BlockIce;
	}

	public static boolean isClimbableFace(EnumFacing face, IBlockState state) {
		return isClimbableFace(face, state, false);
	}

	/**
	 * For trapdoors and ladders, any face with nonzero func_96559_d() is climbable, and a
	 * horizontal face only when it lies across the field_185512_D property: NORTH with EAST gives
	 * true, NORTH with SOUTH gives false. Other blocks return flag, which the two-argument
	 * overload passes as false.
	 */
	public static boolean isClimbableFace(EnumFacing face, IBlockState state, boolean flag) {
		Block block = state.func_177230_c();
		if (block instanceof BlockTrapDoor || block instanceof BlockLadder) {
			if (face.func_96559_d() != 0) {
				return true;
			}
			EnumFacing face2 = state.func_177229_b(BlockHorizontal.field_185512_D);
			if (face == EnumFacing.NORTH || face == EnumFacing.SOUTH) {
				return face2 == EnumFacing.WEST || face2 == EnumFacing.EAST;
			} else if (face == EnumFacing.WEST || face == EnumFacing.EAST) {
				return face2 == EnumFacing.NORTH || face2 == EnumFacing.SOUTH;
			}
		}
		return flag;
	}

	/**
	 * The face comes from the entity's position relative to x and z: field_70165_t below x gives
	 * EAST and above gives WEST, while field_70161_v below z gives SOUTH and above gives NORTH.
	 * When both differ, one of the two faces is picked at random with equal odds, so a diagonal
	 * position can give different results between calls. An entity exactly at x and z gets false.
	 */
	public static boolean isClimbableFace(AttackTargetProvider entity, double x, double y, double z, IBlockState state) {
		if (state.func_177230_c() instanceof BlockTrapDoor || state.func_177230_c() instanceof BlockLadder) {
			EnumFacing ns = null;
			EnumFacing we = null;
			if (entity.field_70165_t < x)
				we = EnumFacing.EAST;
			else if (entity.field_70165_t > x)
				we = EnumFacing.WEST;
			if (entity.field_70161_v < z)
				ns = EnumFacing.SOUTH;
			else if (entity.field_70161_v > z)
				ns = EnumFacing.NORTH;
			if (ns != null) {
				if (we != null)
					return isClimbableFace(RandomSource.rand.nextInt(2) == 0 ? ns : we, state);
				else
					return isClimbableFace(ns, state);
			} else if (we != null) {
				if (ns != null)
					return isClimbableFace(RandomSource.rand.nextInt(2) == 0 ? ns : we, state);
				else
					return isClimbableFace(we, state);
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Null when either entity is null or the trace over len misses; otherwise first is passed as
	 * the looker.
	 */
	public static EntityRegistry2.HitBox rayTraceBetweenEntities(Entity first, double len, Entity second) {
		if (first == null || second == null)
			return null;
		MathUtil.RayTraceResult2 ray = traceToEntity(first, second, len);
		if (!ray.isMiss())
			return buildEntityHitResult(ray, first, second);
		return null;
	}

	/** Sweeps the default body box along the entity's look vector */
	public static EntityRegistry2.HitBox sweepEntityReach(Entity entity, double len) {
		return sweepEntityReach(entity, len, EMPTY_BOX2);
	}

	/** Sweeps the given body box, offset from the eye position, along the entity's look vector */
	public static EntityRegistry2.HitBox sweepEntityReach(Entity entity, double len, AxisAlignedBB bounds) {
		MathUtil.Vector3 look = getLookVector(entity);
		double eye = entity.func_70047_e();
		double d1 = entity.field_70165_t;
		double d2 = entity.field_70163_u + eye;
		double d3 = entity.field_70161_v;
		MathUtil.Vector3 start = new MathUtil.Vector3(d1, d2, d3);
		// end lies at start plus the look vector scaled by len.
		MathUtil.Vector3 end = new MathUtil.Vector3(d1 + look.x * len, d2 + look.y * len, d3 + look.z * len);
		AxisAlignedBB bdy2 = new AxisAlignedBB(start.x + bounds.field_72340_a, start.y + bounds.field_72338_b, start.z + bounds.field_72339_c,
				start.x + bounds.field_72336_d, start.y + bounds.field_72337_e, start.z + bounds.field_72334_f);
		// The search region is bdy2, which is bounds moved to start, passed through
		// func_186662_g(len); only entities returned for it are tested.
		List<Entity> list = getEntitiesInBox(entity, Entity.class, entity.field_70170_p, bdy2.func_186662_g(len), null);
		return sweepEntityHit(entity, start, end, len, bounds, list);
	}

	public static EntityRegistry2.HitBox sweepEntityHit(
			Entity entity, MathUtil.Vector3 start, MathUtil.Vector3 end, double len,
			AxisAlignedBB bounds, List<Entity> list) {
		// The HitBox is obtained before any check, so an empty list or a reach shorter than one
		// step returns it without a part or face set here.
		EntityRegistry2.HitBox box = EntityRegistry2.HitBox.obtain();
		if (list.isEmpty())
			return box;
		MathUtil.Vector3 move = getDirectionBetween(start, end); // Direction of the sweep
		float rate = 1 / 32F; // Step length as a fraction of the box width
		float add = (float) (bounds.field_72336_d - bounds.field_72340_a) * rate;
		if (add < 0.02F)
			add = 0.02F;
		// The step is 1/32 of the bounds width, with a floor of 0.02: a width of 1.28 gives 0.04,
		// and len 3 then gives count 75. A reach below one step truncates to 0.
		int count = (int) ((float) len / add);
		if (count <= 0)
			return box;

		// Remove all non-intersects
		Entity candidate;
		// Walks backwards so that list.remove(i) never shifts indices still to be visited. The
		// caller's list is changed in place, and an entity with a null box is removed.
		for (int i = list.size() - 1; i >= 0; i--) {
			candidate = list.get(i);
			AxisAlignedBB aabb0 = candidate.func_174813_aQ();
			boolean clear = true;
			if (aabb0 != null) {
				float offset = 0.0F;
				// Runs count+1 steps and starts one step ahead of start, so the last position is
				// (count+1)*add along the sweep.
				for (int i2 = count; i2 >= 0; i2--) {
					offset += add;
					double x = start.x + move.x * offset;
					double y = start.y + move.y * offset;
					double z = start.z + move.z * offset;
					if (boxesIntersect(aabb0, x + bounds.field_72340_a, y + bounds.field_72338_b, z + bounds.field_72339_c,
							x + bounds.field_72336_d, y + bounds.field_72337_e, z + bounds.field_72334_f)) {
						clear = false;
						break;
					}
				}
			}
			if (clear)
				list.remove(i);
		}

		// Find the closest entity
		Entity target = null;
		// Ranks by entityDistanceSq to the sweeping entity, not by where along the sweep the
		// overlap occurs; on ties the higher index wins because the comparison is strict.
		double sq, sq_mx = Double.MAX_VALUE;
		for (int i = list.size() - 1; i >= 0; i--) {
			candidate = list.get(i);
			sq = entityDistanceSq(entity, candidate);
			if (sq < sq_mx) {
				sq_mx = sq;
				target = candidate;
			}
		}

		// Target the closest entity
		if (target != null) {
			AxisAlignedBB aabb0 = target.func_174813_aQ();
			float offset = 0.0F;
			// Repeats the stepping for the chosen target, and the first overlapping position
			// becomes the hit point.
			for (int i2 = count; i2 >= 0; i2--) {
				offset += add;
				double x = start.x + move.x * offset;
				double y = start.y + move.y * offset;
				double z = start.z + move.z * offset;
				if (boxesIntersect(aabb0, x + bounds.field_72340_a, y + bounds.field_72338_b, z + bounds.field_72339_c,
						x + bounds.field_72336_d, y + bounds.field_72337_e, z + bounds.field_72334_f)) {
					if (box == null) {
						// The face is read from the point 1.0 back along move, and later checks
						// override earlier ones: a point both above and south of the box gives
						// SOUTH. WEST remains when no check matches.
						offset -= 1.0F;
						EnumFacing face = EnumFacing.WEST;
						MathUtil.Vector3 hitPoint = new MathUtil.Vector3(x, y, z);
						x = start.x + move.x * offset;
						y = start.y + move.y * offset;
						z = start.z + move.z * offset;
						if (y > aabb0.field_72337_e)
							face = EnumFacing.UP;
						if (y < aabb0.field_72338_b)
							face = EnumFacing.DOWN;
						if (x > aabb0.field_72336_d)
							face = EnumFacing.EAST;
						if (z > aabb0.field_72334_f)
							face = EnumFacing.SOUTH;
						if (z < aabb0.field_72339_c)
							face = EnumFacing.NORTH;
						MathUtil.RayTraceResult2 ray = new MathUtil.RayTraceResult2(target, hitPoint, face);
						ray.fromSweep = true;
						box = buildEntityHitResult(ray, entity, target);
					}
					break;
				}
			}
		}
		return box;
	}

	/**
	 * Null for a missed ray. A HitBox with no part or face set is returned when field_70131_O is
	 * below 0.5.
	 */
	public static EntityRegistry2.HitBox buildEntityHitResult(MathUtil.RayTraceResult2 ray, Entity looker, Entity entity) {
		float entityHeight = entity.field_70131_O;
		EntityRegistry2.HitBox hit = EntityRegistry2.HitBox.obtain();
		if (ray.isMiss())
			return null;
		if (entityHeight < 0.5F)
			return hit;
		float lookerEye = looker.func_70047_e();
		double fxX = ray.hitVec.x - entity.field_70165_t;
		double fxY = ray.hitVec.y - entity.field_70163_u;
		double fxZ = ray.hitVec.z - entity.field_70161_v;
		float entityEye = entity.func_70047_e();
		float entityWidth = entity.field_70130_N;
		float yawHead = entity.field_70177_z;
		boolean sitting = false;
		if (entity instanceof EntityLivingBase) {
			yawHead = ((EntityLivingBase) entity).field_70759_as;
			if (entity instanceof Sittable)
				sitting = ((Sittable) entity).isSitting();
		}
		float hitYaw = (float) MathUtil.yawDegrees(fxX, fxZ);
		double hitY = fxY / entityHeight;
		// hitY is the hit height above field_70163_u as a fraction of the height, so 1.35 on a
		// 1.8-tall entity gives 0.75. headPitch adds field_70125_A/45 times a quarter of the
		// width, so pitch 45 at width 0.6 adds 0.15.
		double headPitch = (entity.field_70125_A / 45.0F) * entityWidth * 0.25D;
		// correction for the eye height difference between looker and entity
		double fix1 = Math.abs(MathUtil.yawDegrees(
				entity.field_70165_t - looker.field_70165_t,
				entity.field_70161_v - looker.field_70161_v) % 90.0D);
		// The bearing is folded to its distance from a multiple of 90, so 80 becomes 10. At 45,
		// with func_70047_e of 1.62 for the looker and 1.0 for the entity and a height of 1.8,
		// fix1 is 0.62/1.8*0.2, about 0.069, which is subtracted in every height test.
		if (fix1 > 45.0D)
			fix1 = Math.abs(fix1 - 90.0);
		fix1 = (fix1 / 45.0D) * (lookerEye - entityEye) / entityHeight * 0.2;

		float yaw;
		// Head hits use the head yaw, body hits the body yaw
		if ((hitY + headPitch) - fix1 > (entityHeight - 0.336D) / entityHeight) {
			yaw = yawHead;
			if ((hitY + headPitch) - fix1 > 0.95D) {
				hit.part = EntityRegistry2.HitBox.BODY_TOP;
			} else {
				hit.part = EntityRegistry2.HitBox.BODY_HEAD;
			}
		} else {
			// Body part by relative hit height; hits from below count as low parts
			yaw = entity.field_70177_z;
			// When sitting: below 0.15 is BODY_LEG, 0.25 to 0.4 is BODY_WAIST and above 0.4 is
			// BODY_CHEST; 0.15 to 0.25, or any DOWN hit, is BODY_BOTTOM.
			if (sitting) {
				if ((ray.sideHit != EnumFacing.DOWN) && (hitY - fix1 < 0.15D)) {
					hit.part = EntityRegistry2.HitBox.BODY_LEG;
				} else if ((ray.sideHit != EnumFacing.DOWN) && !(hitY - fix1 < 0.25D)) {
					if (hitY - fix1 < 0.4) {
						hit.part = EntityRegistry2.HitBox.BODY_WAIST;
					} else {
						hit.part = EntityRegistry2.HitBox.BODY_CHEST;
					}
				} else {
					hit.part = EntityRegistry2.HitBox.BODY_BOTTOM;
				}
			} else {
				// When standing: below 0.31, or any DOWN hit, is BODY_LEG, then BODY_BOTTOM up to
				// 0.48, BODY_WAIST up to 0.59 and BODY_CHEST above. For example hitY 0.5 with fix1
				// 0.05 gives 0.45, which is BODY_BOTTOM.
				if ((ray.sideHit != EnumFacing.DOWN) && !(hitY - fix1 < 0.31D)) {
					if (hitY - fix1 < 0.48D) {
						hit.part = EntityRegistry2.HitBox.BODY_BOTTOM;
					} else if (hitY - fix1 < 0.59) {
						hit.part = EntityRegistry2.HitBox.BODY_WAIST;
					} else {
						hit.part = EntityRegistry2.HitBox.BODY_CHEST;
					}
				} else {
					hit.part = EntityRegistry2.HitBox.BODY_LEG;
				}
			}
		}
		// Normalize both angles to [0, 360)
		int degrees = 360;
		yaw %= degrees;
		if (yaw < 0F)
			yaw += degrees;
		hitYaw %= degrees;
		hitYaw -= 90F;
		if (hitYaw < 0F)
			hitYaw += degrees;

		// Angle between the facing and the hit direction decides front or back
		float diff = Math.abs(
				(yaw > 300F ? (yaw - degrees) : yaw)
				- (hitYaw > 300F ? (hitYaw - degrees) : hitYaw));

		// Values above 300 count as negative, so yaw 350 against hitYaw 10 gives a diff of 20,
		// which is front; yaw 180 against 20 gives 160, which is back.
		if (diff < 70.0F) {
			hit.face = EntityRegistry2.HitBox.FACE_FRONT;
		} else {
			hit.face = EntityRegistry2.HitBox.FACE_BACK;
		}
		return hit;
	}

}
