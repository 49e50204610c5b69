package soltenex;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.ClassInheritanceMultiMap;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunk;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Helpers for entity lookup, block collision boxes and entity motion.
 */
public final class EntityHelper
{

	/**
	 * Returns a list of entities within box shaped region by World w, AND register to list.
	 *
	 * @param clazz Clazz to pick up from World
	 * @param w The world to pick up
	 * @param box AABB of the region
	 * @param register List to store the result
	 *
	 * @return List of found entities
	 */
	public static <T extends Entity> List<T> getEntitiesInAABB(Class<? extends T> clazz, World w, AxisAlignedBB box, List<T> register)
	{
		return getEntitiesInAABB(null, clazz, w, box, register);
	}

	/**
	 * Returns a list of entities within box shaped region, looked up through the ChunkCache of obj or else the World, AND register to list.
	 *
	 * @param obj source object; its ChunkCache is used if present, and it is excluded from the result
	 * @param clazz Clazz to pick up
	 * @param w The world to pick up from when no chunk is found in the ChunkCache
	 * @param box AABB of the region
	 * @param register List to store the result
	 *
	 * @return List of found entities
	 */
	public static <T extends Entity> List<T> getEntitiesInAABB(Object obj, Class<? extends T> clazz, World w, AxisAlignedBB box, List<T> register)
	{
		// A caller-supplied list is appended to, not cleared, so repeated calls with the same list
		// can hold the same entity more than once.
		if (register == null)
		{
			register = new ArrayList<>();
		}
		// Chunk bounds are widened by one on each side, which also covers truncation toward zero
		// on negative coordinates. For minX = -20, -20 / 16 = -1.25 truncates to -1, and the scan
		// starts at -2, the chunk that holds -20.
		int nX = (int) (box.field_72340_a / 16D) - 1;
		int xX = (int) (box.field_72336_d / 16D) + 1;
		int nZ = (int) (box.field_72339_c / 16D) - 1;
		int xZ = (int) (box.field_72334_f / 16D) + 1;
		ChunkCache cc = resolveInventory(obj);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iZ = nZ; iZ <= xZ; iZ++)
			{
				Chunk c = null;
				if (cc != null)
				{
					IChunk ic = cc.getChunkAtChunkPos(iX, iZ);
					// A cached chunk that is not a full Chunk counts as absent, so that position
					// falls back to the loaded world chunk.
					if (ic instanceof Chunk)
					{
						c = (Chunk) ic;
					}
				}
				if (c == null)
				{
					c = getLoadedChunk(w, iX, iZ);
				}
				if (c != null)
				{
					ClassInheritanceMultiMap<Entity>[] sets = c.func_177429_s();
					for ( ClassInheritanceMultiMap<Entity> set : sets)
					{
						for (Entity e : set.func_241289_a_())
						{
							if (e == obj)
							{
								continue;
							}
							if (clazz.isAssignableFrom(e.getClass())
									&& intersects(box, e.func_174813_aQ()))
							{
								// This unchecked cast holds because clazz, a subtype of T, was
								// just checked to be assignable from the entity's class.
								register.add((T) e);
							}
						}
					}
				}
			}
		}
		return register;
	}

	/**
	 * Returns a list of entities with given class(es) inside AABB, looked up through the ChunkCache of obj or else the World.
	 * An entity is added once for every given class it matches.
	 *
	 * @param obj source object; its ChunkCache is used if present, and it is excluded from the result
	 * @param clazzes the classes to be collected
	 * @param w The world to pick up from when no chunk is found in the ChunkCache
	 * @param box AABB of the region
	 *
	 * @return List of entities inside AABB, or null if none was found
	 */
	public static List<Entity> getEntitiesOfClasses(Object obj, List<Class> clazzes, World w, AxisAlignedBB box)
	{
		// The list is created on the first match only, so callers get null rather than an empty
		// list.
		List<Entity> list = null;
		int nX = (int) (box.field_72340_a / 16D) - 1;
		int xX = (int) (box.field_72336_d / 16D) + 1;
		int nZ = (int) (box.field_72339_c / 16D) - 1;
		int xZ = (int) (box.field_72334_f / 16D) + 1;
		ChunkCache cc = resolveInventory(obj);
		for (int x = nX; x <= xX; x++)
		{
			for (int z = nZ; z <= xZ; z++)
			{
				Chunk c = null;
				if (cc != null)
				{
					IChunk ic = cc.getChunkAtChunkPos(x, z);
					if (ic instanceof Chunk)
					{
						c = (Chunk) ic;
					}
				}
				if (c == null)
				{
					c = getLoadedChunk(w, x, z);
				}
				if (c != null)
				{
					ClassInheritanceMultiMap<Entity>[] sets = c.func_177429_s();
					for ( ClassInheritanceMultiMap<Entity> set : sets)
					{
						for (Entity e : set.func_241289_a_())
						{
							if (e == obj)
							{
								continue;
							}
							if (intersects(box, e.func_174813_aQ()))
							{
								Class k = e.getClass();
								// There is no break after a match, so an entity matching two
								// listed classes, such as a class and its subclass, is added
								// twice.
								for (Class o : clazzes)
								{
									if (o.isAssignableFrom(k))
									{
										if (list == null)
										{
											list = new ArrayList<>();
										}
										list.add(e);
									}
								}
							}
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param w The world to check
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(World w, Entity e, AxisAlignedBB box, boolean p_door)
	{
		return getCollisionBoxes(null, w, null, e, box, p_door);
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param w The world to check for block
	 * @param iba The block reader to retrieve block states and shapes from
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		return getCollisionBoxes(null, w, iba, e, box, p_door);
	}

	/**
	 * Returns a list of block boxes intersecting 'box' inside a world.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w The world to check for block
	 * @param iba The block reader to retrieve block states and shapes from
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> getCollisionBoxes(Object obj, World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		List<BlockCollisionBox> list1 = new ArrayList<>();
		if (iba == null)
		{
			iba = resolveBlockReader(obj, w);
		}
		// The margin of one block also absorbs truncation toward zero. For minX = -0.5, the cast
		// gives 0 and the scan starts at -1, the block that holds -0.5.
		int nX = (int) box.field_72340_a - 1;
		int xX = (int) box.field_72336_d + 1;
		int nY = (int) box.field_72338_b - 1;
		int xY = (int) box.field_72337_e + 1;
		int nZ = (int) box.field_72339_c - 1;
		int xZ = (int) box.field_72334_f + 1;
		// A single mutable position is reused for every block, so nothing handed pos may keep it
		// past the current iteration.
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState state = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block block = state.func_177230_c();
					// With p_door false, only liquid or pass-through blocks that are also empty
					// are skipped. With p_door true, every liquid and pass-through block is
					// skipped.
					if ((isEmptyBlock(state) || p_door) && (BlockTypes.isLiquid(block) || BlockTypes.isPassThrough(block)))
					{
						continue;
					}
					List<AxisAlignedBB> list2 = getShapeBoxes(iba, state, pos);
					if (list2 != null)
					{
						for (int g = list2.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = list2.get(g);
							// Shape boxes are relative to their block and are shifted by the block
							// position before being tested against box.
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							if (box.func_72326_a(bAABB))
							{
								// A new BlockPos is stored because pos is overwritten on the next
								// iteration.
								BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), bAABB);
								kAABB.blockState = state;
								list1.add(kAABB);
							}
						}
					}
				}
			}
		}
		return list1;
	}

	/**
	 * Returns TRUE if 'box' collides with any block in World w.
	 *
	 * @param w World to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(World w, Entity e, AxisAlignedBB box, boolean b)
	{
		return collidesWithBlocks(null, w, null, e, box, b);
	}

	/**
	 * Returns TRUE if 'box' collides with any block in the given block reader.
	 *
	 * @param w World used when no block reader is available
	 * @param iba block reader to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean b)
	{
		return collidesWithBlocks(null, w, iba, e, box, b);
	}

	/**
	 * Returns TRUE if 'box' collides with any block in the given block reader, the one resolved from obj, or the World.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w World used when no block reader is available
	 * @param iba block reader to check for block
	 * @param e var Entity, but not actually used
	 * @param box AABB of the box
	 *
	 * @return true if collide with any block, false if not
	 */
	public static boolean collidesWithBlocks(Object obj, World w, IBlockReader iba, Entity e, AxisAlignedBB box, boolean p_door)
	{
		new ArrayList<>();
		if (iba == null)
		{
			// The reader is taken from iba, then from obj, then from w, in that order.
			iba = resolveBlockReader(obj);
		}
		if (iba == null)
		{
			iba = w;
		}
		int nX = (int) box.field_72340_a - 1;
		int xX = (int) box.field_72336_d + 1;
		int nY = (int) box.field_72338_b - 1;
		int xY = (int) box.field_72337_e + 1;
		int nZ = (int) box.field_72339_c - 1;
		int xZ = (int) box.field_72334_f + 1;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState sta = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block b = sta.func_177230_c();
					if ((isEmptyBlock(sta) || p_door) && (BlockTypes.isLiquid(b) || BlockTypes.isPassThrough(b)))
					{
						continue;
					}
					List<AxisAlignedBB> l = getShapeBoxes(iba, sta, pos);
					if (l != null)
					{
						for (int g = l.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = l.get(g);
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							if (intersects(box, bAABB))
							{
								// The first intersecting shape ends the scan, so the result does
								// not depend on how many blocks collide.
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param ety Entity whose bounding box is passed on
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, Entity ety, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, null, ety, ety.func_174813_aQ(), box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param iba block reader to check for block
	 * @param ety Entity whose bounding box is passed on
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, IBlockReader iba, Entity ety, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, iba, ety, ety.func_174813_aQ(), box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 *
	 * @param w World to check for block
	 * @param iba block reader to check for block
	 * @param ety Entity, but not actually used
	 * @param eab AABB of entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(World w, IBlockReader iba, Entity ety, AxisAlignedBB eab, AxisAlignedBB box, boolean p_dor)
	{
		return collectBlockBoxes(null, w, iba, ety, eab, box, p_dor);
	}

	/**
	 * Returns a list of block boxes around 'box', each flagged whether it intersects 'box'.
	 * Blocks without collision boxes contribute their top bounds, flagged as not intersecting.
	 *
	 * @param obj Object used to resolve the block reader when iba is null
	 * @param w World to check for block
	 * @param iba block reader to retrieve block states and shapes from
	 * @param ety Entity, but not actually used
	 * @param eab AABB of entity, but not actually used
	 * @param box AABB of the box
	 * @return List of collision boxes
	 */
	public static List<BlockCollisionBox> collectBlockBoxes(Object obj, World w, IBlockReader iba, Entity ety, AxisAlignedBB eab, AxisAlignedBB box, boolean p_dor)
	{
		List<BlockCollisionBox> list0 = new ArrayList<>();
		if (iba == null)
		{
			iba = resolveBlockReader(obj, w);
		}
		// Here the bounds use floor rather than a cast. For minX = -0.5, floor gives -1 and the
		// scan starts at -2.
		int nX = MathHelper.func_76128_c(box.field_72340_a) - 1;
		int xX = MathHelper.func_76128_c(box.field_72336_d) + 1;
		int nY = MathHelper.func_76128_c(box.field_72338_b) - 1;
		int xY = MathHelper.func_76128_c(box.field_72337_e) + 1;
		int nZ = MathHelper.func_76128_c(box.field_72339_c) - 1;
		int xZ = MathHelper.func_76128_c(box.field_72334_f) + 1;
		BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
		for (int iX = nX; iX <= xX; iX++)
		{
			for (int iY = nY; iY <= xY; iY++)
			{
				for (int iZ = nZ; iZ <= xZ; iZ++)
				{
					BlockState sta = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block b = sta.func_177230_c();
					// Unlike the other scans, && binds first here. Empty blocks are always
					// skipped, and liquid or pass-through blocks are skipped only when p_dor is
					// true.
					if (isEmptyBlock(b) || p_dor && (BlockTypes.isLiquid(b) || BlockTypes.isPassThrough(b)))
					{
						continue;
					}
					List<AxisAlignedBB> list1 = getShapeBoxes(iba, sta, pos);
					if (!list1.isEmpty())
					{
						for (int g = list1.size() - 1; g >= 0; g--)
						{
							AxisAlignedBB bAABB = list1.get(g);
							bAABB = bAABB.func_72317_d(iX, iY, iZ);
							BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), bAABB, intersects(box, bAABB));
							kAABB.blockState = sta;
							list0.add(kAABB);
						}
					}
					else
					{
						// A block with no shape boxes can still contribute its top bounds. These
						// are marked fromTopBounds and never flagged as intersecting, so callers
						// can tell them from real collisions.
						AxisAlignedBB AABB = getTopBounds(iba, sta, pos);
						if (AABB != null)
						{
							AABB = AABB.func_72317_d(iX, iY, iZ);
							BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX, iY, iZ), AABB, false);
							kAABB.blockState = sta;
							kAABB.fromTopBounds = true;
							list0.add(kAABB);
						}
					}
				}
			}
		}
		return list0;
	}

	// Mod container detached from ModLoadingContext while registration is toggled off.
	private static ModContainer modContainer;

	/**
	 * Enable or disable Mod Registration by detaching or restoring the active mod container of ModLoadingContext.
	 */
	public static void toggleModRegistration()
	{
		// Calls must come in pairs: the first detaches the container and keeps it here, the next
		// restores it. If the context already held no container, nothing is kept, and each call
		// detaches again.
		if (modContainer == null)
		{
			modContainer = ReflectUtil.getReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), ModContainer.class);
			ReflectUtil.setReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), null);
		}
		else
		{
			ReflectUtil.setReflectedField(ReflectionFieldNames.MOD_CONTAINER, ModLoadingContext.get(), modContainer);
			modContainer = null;
		}
	}


	/**
	 * Apply knockback to ety2, directed away from ety0 (or along ety0's facing when both stand at the same spot).
	 * The knockback is applied twice.
	 *
	 * @param ety0 the origin
	 * @param ety2 the entity to knockback
	 * @param dvxz power of knockback
	 */
	public static void applyKnockback(FlyingMobEntity ety0, Entity ety2, double dvxz)
	{
		double x = ety0.posX - ety2.func_226277_ct_();
		double z = ety0.posZ - ety2.func_226281_cx_();
		if (x == 0 && z == 0)
		{
			// When both stand at the same spot, the direction comes from ety0's yaw converted from
			// degrees to radians. Sine and cosine are never both zero, so the ratio length stays
			// nonzero.
			x = (double) Math.sin(ety0.field_70177_z * 0.017453292F);
			z = (double) (-MathHelper.func_76134_b(ety0.field_70177_z * 0.017453292F));
		}
		// The second call reads the motion written by the first, so the effect is not simply
		// doubled. From rest with dvxz 0.5 and direction (1, 0), dvx goes to -0.5, then to -0.5 /
		// 1.5 - 0.5 ≈ -0.83, while dvy is capped at 0.4 both times.
		applyKnockback(ety2, dvxz, 0.4D, x, z);
		applyKnockback(ety2, dvxz, 0.4D, x, z);
	}

	/**
	 * apply knockback to given entity
	 *
	 * @param ety the entity to knockback
	 * @param dvxz power of knockback
	 * @param xRatio amount of movement on x side
	 * @param zRatio amount of movement on z side
	 */
	public static void applyKnockback(Entity ety, double dvxz, double xRatio, double zRatio)
	{
		applyKnockback(ety, dvxz, 0.4D, xRatio, zRatio);
	}

	/**
	 * knockback the character. The resulting upward motion is capped at 0.4.
	 *
	 * @param ety iTarget
	 * @param dvxz power of knockback
	 * @param dvy0 not actually used
	 * @param x_rto amount of movement on x side
	 * @param z_rto amount of movement on z side
	 */
	public static void applyKnockback(Entity ety, double dvxz, double dvy0, double x_rto, double z_rto)
	{
		Vector3d m = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (m == null)
		{
			return;
		}
		double dvx = m.field_72450_a;
		double dvy = m.field_72448_b;
		double dvz = m.field_72449_c;
		ety.field_70160_al = true;
		// f is the horizontal length of the direction. Both ratios must not be zero, or the
		// divisions below produce NaN motion.
		double f = Math.sqrt(x_rto * x_rto + z_rto * z_rto);
		double k = dvxz;
		// Existing horizontal motion is damped by a third before the push is subtracted, so the
		// entity moves against the given direction.
		dvx /= 1.5D;
		dvz /= 1.5D;
		dvx -= x_rto / f * k;
		dvz -= z_rto / f * k;
		// Vertical motion is halved and then raised by the knockback power. For dvy -0.2 and dvxz
		// 0.3, this gives -0.1 + 0.3 = 0.2.
		dvy /= 2D;
		dvy += k;
		if (dvy > 0.4D)
		{
			dvy = 0.4D;
		}
		// Vector3d is immutable, so a new vector is written back through reflection instead of the
		// old one being changed.
		m = new Vector3d(dvx, dvy, dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, m);
	}

	// Double.MAX_VALUE keeps the current motion on that axis.
	public static void setMotion(Entity ety, double dvx, double dvy, double dvz)
	{
		// If motion cannot be read through reflection, the entity is left unchanged. Because
		// Double.MAX_VALUE means "keep", that value itself can never be set.
		Vector3d motion = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (motion == null)
		{
			return;
		}
		if (dvx == Double.MAX_VALUE)
		{
			dvx = motion.field_72450_a;
		}
		if (dvy == Double.MAX_VALUE)
		{
			dvy = motion.field_72448_b;
		}
		if (dvz == Double.MAX_VALUE)
		{
			dvz = motion.field_72449_c;
		}
		motion = new Vector3d(dvx, dvy, dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, motion);
	}

	/**
	 * Adds the deltas to the current motion. Nothing changes if motion cannot be read through
	 * reflection.
	 */
	public static void addMotion(Entity ety, double dvx, double dvy, double dvz)
	{
		Vector3d motion = ReflectUtil.getReflectedField(ReflectionFieldNames.MOTION, ety, Vector3d.class);
		if (motion == null)
		{
			return;
		}
		motion = new Vector3d(motion.field_72450_a + dvx, motion.field_72448_b + dvy, motion.field_72449_c + dvz);
		ReflectUtil.setReflectedField(ReflectionFieldNames.MOTION, ety, motion);
	}

}
