package soltenex;
import java.util.ArrayList;
import java.util.List;

import soltenex.MathUtil.EntityRayTrace;
import soltenex.MathUtil.Vec3;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/*
 * Ray tracing through blocks, and box overlap and collision checks.
 */
public final class EntityHelper
{
	public static final AxisAlignedBB EMPTY_BOX;
	public static final AxisAlignedBB DEFAULT_BOX;

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		// When no block reader resolves, a cache spanning both endpoints is built. The cast
		// truncates toward zero, but the one-block pad still covers the floored cell: -3.4 becomes
		// -3, and -3 - 1 = -4.
		IBlockReader ibiv = resolveBlockReader(parEntity);
		if (ibiv == null)
			ibiv = new ChunkCache(parEntity.field_70170_p, (int)parFrom.x - 1,
												 (int)parFrom.y - 1,
												 (int)parFrom.z - 1,
												 (int)parTo.x + 1,
												 (int)parTo.y + 1,
												 (int)parTo.z + 1, 0, false);
		return rayTrace(parEntity.field_70170_p, ibiv, parFrom, parTo, parHitLiquid, parVertical);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent)
	{
		// Uses DEFAULT_BOX as the moving box.
		return rayTrace(parEntity, parFrom, parTo, parHitLiquid, parVertical, parTransparent, DEFAULT_BOX);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, AxisAlignedBB parCollisionBox)
	{
		// Transparent cells are not skipped.
		return rayTrace(parEntity, parFrom, parTo, parHitLiquid, parVertical, false, parCollisionBox);
	}

	public static EntityRayTrace rayTrace(Entity parEntity, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent, AxisAlignedBB parCollisionBox)
	{
		IBlockReader ibiv = resolveBlockReader(parEntity);
		if (ibiv == null)
			ibiv = new ChunkCache(parEntity.field_70170_p, (int)parFrom.x - 1,
												 (int)parFrom.y - 1,
												 (int)parFrom.z - 1,
												 (int)parTo.x + 1,
												 (int)parTo.y + 1,
												 (int)parTo.z + 1, 0, false);
		return rayTrace(parEntity.field_70170_p, ibiv, parFrom, parTo, parHitLiquid, parVertical, parTransparent, parCollisionBox);
	}

	public static EntityRayTrace rayTrace(World parWorld, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		IBlockReader ibiv = new ChunkCache(parWorld, (int)parFrom.x - 1,
																(int)parFrom.y - 1,
																(int)parFrom.z - 1,
																(int)parTo.x + 1,
																(int)parTo.y + 1,
																(int)parTo.z + 1, 0, false);
		return rayTrace(parWorld, ibiv, parFrom, parTo, parHitLiquid, parVertical);
	}

	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical)
	{
		return rayTrace(parWorld, parBlockView, parFrom, parTo, parHitLiquid, parVertical, false);
	}

	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent)
	{
		return rayTrace(parWorld, parBlockView, parFrom, parTo, parHitLiquid, parVertical, parTransparent, DEFAULT_BOX);
	}

	/**
	 * Steps from parFrom toward parTo and reports the first sample whose moving box overlaps a
	 * block box. On a hit, parFrom itself is overwritten with the hit point and becomes rt.hitVec,
	 * so the caller's start vector changes.
	 */
	public static EntityRayTrace rayTrace(World parWorld, IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, boolean parVertical, boolean parTransparent, AxisAlignedBB parCollisionBox)
	{
		EntityRayTrace rt = new EntityRayTrace(parFrom.copy());
		List<AxisAlignedBB> l = new ArrayList<>();
		AxisAlignedBB aabb = EMPTY_BOX;
		BlockPos.Mutable mbp = new BlockPos.Mutable(0, 0, 0);
		Block b = Blocks.field_150350_a;
		BlockState ibs = b.func_176223_P();
		boolean transparent = false;
		boolean ignore = false;
		Vec3 v = getDirectionBetween(parFrom, parTo);
		float f = 0.33F;
		// The step is a third of the box's x extent, with a floor of 0.05. For example, a width of
		// 0.6 gives 0.198, so a distance of 2.0 gives i = 10.
		float f1 = (float)(parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) * f;
		if (f1 < 0.05F) f1 = 0.05F;
		int i = (int)(distance(parFrom, parTo) / f1);
		// Paths shorter than one step report no hit, and hitVec stays a copy of parFrom.
		if (i <= 0) return rt;
		float a = 0.0F;
		// sideHit comes from the overall ray direction, not from the face actually touched.
		Direction sid = getDirection(v.x, v.y, v.z);
		// The loop counts i down to 0 inclusive, so it takes i+1 samples, and the first sample is
		// one step past parFrom.
		for (; i >= 0; i--)
		{
			a += f1;
			double x = parFrom.x + v.x * (double)a;
			double y = parFrom.y + v.y * (double)a;
			double z = parFrom.z + v.z * (double)a;
			int bx = MathHelper.func_76128_c(x);
			int by = MathHelper.func_76128_c(y);
			int bz = MathHelper.func_76128_c(z);
			// Block state, boxes and flags are read only when a sample enters a new cell. They are
			// reused while the sample stays in that cell.
			if (!MathUtil.isSameBlockPos(mbp, bx, by, bz))
			{
				mbp.func_181079_c(bx, by, bz);
				ibs = parBlockView.func_180495_p(mbp);
				b = ibs.func_177230_c();
				if (!isEmptyBlock(b))
				{
					ignore = false;
					transparent = isSolidMaterial(ibs);
					aabb = new AxisAlignedBB((double)bx,(double)by,(double)bz,(double)(bx + 1),(double)(by + 1),(double)(bz + 1));
					l = getCollisionBoxes(parWorld, ibs, mbp);
				}
				else
				{
					ignore = true;
				}
			}
			// This skips empty cells, cells passing isSolidMaterial when parTransparent is set,
			// and, with parVertical but no liquid hits, cells that have no collision boxes.
			if (ignore
				|| (parTransparent && transparent)
				|| (parVertical && !parHitLiquid && l.isEmpty())
			)
				continue;
			// When liquid hits are wanted, a non-empty cell with no collision boxes is tested as
			// its whole unit cube.
			if (parHitLiquid && l.isEmpty())
			{
				if (boxOverlaps(aabb
					,x + parCollisionBox.field_72340_a
					,y + parCollisionBox.field_72338_b
					,z + parCollisionBox.field_72339_c
					,x + parCollisionBox.field_72336_d
					,y + parCollisionBox.field_72337_e
					,z + parCollisionBox.field_72334_f)
				) {
					parFrom.x = x;
					parFrom.y = y;
					parFrom.z = z;
					rt.hitVec     = parFrom;
					rt.blockPos   = mbp;
					rt.sideHit    = sid;
					rt.hit        = true;
					return rt;
				}
				else {
					// While nothing is hit, hitVec follows the last sample tested.
					rt.hitVec.x   = x;
					rt.hitVec.y   = y;
					rt.hitVec.z   = z;
				}
			} else {
				// Collision boxes are relative to the block origin, so the bx/by/bz offsets are
				// added.
				for (int j = l.size() - 1; j >= 0; j--)
				{
					aabb = l.get(j);
					if (boxesOverlap(bx + aabb.field_72340_a,
													 by + aabb.field_72338_b,
													 bz + aabb.field_72339_c,
													 bx + aabb.field_72336_d,
													 by + aabb.field_72337_e,
													 bz + aabb.field_72334_f,
													 x + parCollisionBox.field_72340_a,
													 y + parCollisionBox.field_72338_b,
													 z + parCollisionBox.field_72339_c,
													 x + parCollisionBox.field_72336_d,
													 y + parCollisionBox.field_72337_e,
													 z + parCollisionBox.field_72334_f))
					{
						parFrom.x     = x;
						parFrom.y     = y;
						parFrom.z     = z;
						rt.hitVec     = parFrom;
						rt.blockPos   = mbp;
						rt.sideHit    = sid;
						rt.hit        = true;
						return rt;
					}
					else {
						rt.hitVec.x   = x;
						rt.hitVec.y   = y;
						rt.hitVec.z   = z;
					}
				}
			}
		}
		return rt;
	}

	public static boolean hasCollisionAlong(IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, AxisAlignedBB parCollisionBox)
	{
		return hasCollisionAlongPath(parBlockView, parFrom, parTo, parHitLiquid, parCollisionBox, false);
	}

	public static boolean hasCollisionAlongPath(IBlockReader parBlockView, Vec3 parFrom, Vec3 parTo, boolean parHitLiquid, AxisAlignedBB parCollisionBox, boolean parConsiderDoors)
	{
		boolean ignore = false;
		boolean liquid = false;
		// The sample point is the bottom of the moving box. d is half its x extent and h is its
		// height.
		double d = (parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) / 2D;
		double h = parCollisionBox.field_72337_e - parCollisionBox.field_72338_b;
		double f5 = (parCollisionBox.field_72334_f - parCollisionBox.field_72339_c) / 2D;
		AxisAlignedBB aabb = EMPTY_BOX;
		BlockPos.Mutable mbp = new BlockPos.Mutable(0, 0, 0);
		Block b = Blocks.field_150350_a;
		BlockState ibs = b.func_176223_P();
		Vec3 v = getDirectionBetween(parFrom, parTo);
		float f = 0.33F;
		float f1 = (float)(parCollisionBox.field_72336_d - parCollisionBox.field_72340_a) * f;
		if (f1 < 0.05F) f1 = 0.05F;
		float f2 = distance(parFrom, parTo);
		// Coincident endpoints never collide.
		if (f2 <= 0.0F) return false;
		for (float f3 = 0.0F; f3 < f2; f3 += f1)
		{
			// f4 is the fraction of the distance covered, in [0, 1). For example, a distance of
			// 2.0 with a step of 0.198 samples f3 = 0, 0.198, and so on up to 1.98.
			float f4     = f3 / f2;
			double x = parFrom.x + v.x * (double)f4;
			double y = parFrom.y + v.y * (double)f4;
			double z = parFrom.z + v.z * (double)f4;
			int bx = MathHelper.func_76128_c(x);
			int by = MathHelper.func_76128_c(y);
			int bz = MathHelper.func_76128_c(z);
			if (!MathUtil.isSameBlockPos(mbp, bx, by, bz))
			{
				mbp.func_181079_c(bx, by, bz);
				ibs = parBlockView.func_180495_p(mbp);
				b = ibs.func_177230_c();
				if ((!isEmptyBlock(b) && !parConsiderDoors) || !BlockTypes.isSolid(b))
				{
					ignore = false;
					if (parHitLiquid && isFluidBlocking(parBlockView, ibs, mbp)) {
						aabb = EMPTY_BOX;
					} else {
						aabb = getCollisionBox(parBlockView, ibs, mbp);
					}
				}
				else
				{
					ignore = true;
				}
			}
			// A null collision box means the cell never blocks.
			if (!ignore
				&& aabb != null
				&& boxesOverlap(x - d
					,y
					,z - d
					,x + d
					,y + h
					,z + d
					,bx + aabb.field_72340_a
					,by + aabb.field_72338_b
					,bz + aabb.field_72339_c
					,bx + aabb.field_72336_d
					,by + aabb.field_72337_e
					,bz + aabb.field_72334_f)
			) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for the three listed materials and for any material where func_76218_k is
	 * true.
	 */
	public static boolean isSolidMaterial(BlockState parBs)
	{
		Material mat = parBs.func_185904_a();
		return mat != Material.field_151570_A
				&& mat != Material.field_151596_z
				&& mat != Material.field_151590_u
				&& !mat.func_76218_k();
	}

	/**
	 * The comparisons are strict, so boxes that only share a face, such as x in [0,1] and [1,2],
	 * do not overlap.
	 */
	public static boolean boxesOverlap(double parAx1, double parAy1, double parAz1, double parAx2, double parAy2, double parAz2,
																		 double parBx1, double parBy1, double parBz1, double parBx2, double parBy2, double parBz2)
	{
		return parAx1 < parBx2 && parAx2 > parBx1
				&& parAy1 < parBy2 && parAy2 > parBy1
				&& parAz1 < parBz2 && parAz2 > parBz1;
	}

	public static boolean boxOverlaps(AxisAlignedBB parAabb, double parBx1, double parBy1, double parBz1, double parBx2, double parBy2, double parBz2)
	{
		return parAabb.field_72340_a < parBx2 && parAabb.field_72336_d > parBx1
				&& parAabb.field_72338_b < parBy2 && parAabb.field_72337_e > parBy1
				&& parAabb.field_72339_c < parBz2 && parAabb.field_72334_f > parBz1;
	}
}
