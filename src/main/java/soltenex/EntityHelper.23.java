package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

public final class EntityHelper
{
	
	
	/**
	 * Collision box used for the upper block when that block holds blocking fluid and passWater is
	 * false.
	 */
	public static final AxisAlignedBB FLUID_BOX;
	
	
	
	
	
	
	/**
	 * Returns null when width or height is not positive, when randomYaw finds no yaw, or when the
	 * result lies below y 0.
	 */
	public static BlockPos findRandomPos(IBlockReader reader, double x1, double y1, double z1, Entity entity, int width, int height, boolean flying, boolean passDoors, boolean passWater)
	{
		if (width <= 0 || height <= 0) return null;
		float yaw = randomYaw(entity);
		if (yaw == Float.MIN_VALUE) return null;
		// Horizontal trace length, from 1 to 2 * height inclusive.
		int dist = 1 + RandomHolder.rand.nextInt(height * 2);
		double dvx;
		double dvz;
		// 0.017453292 converts degrees to radians. Yaw 0 gives a horizontal unit vector of about
		// (0, -1).
		dvx = Math.sin(-yaw * 0.017453292F - 3.1415927F);
		dvz = Math.cos(-yaw * 0.017453292F - 3.1415927F);
		// The horizontal part has length 1, so the vertical slope is drawn from [-0.5, 0.5).
		double dvy = Math.sqrt(dvx * dvx + dvz * dvz) * (RandomHolder.rand.nextDouble() - 0.5);
		BlockPos pos = traceBounce(reader, x1, y1, z1, dvx, dvy, dvz, false, false, width, dist, passDoors, false);
		if (!flying)
		{
			// Restarts from the centre of the reached block so the straight drop stays inside that
			// column.
			x1 = pos.func_177958_n() + 0.5;
			y1 = pos.func_177956_o();
			z1 = pos.func_177952_p() + 0.5;
			pos = traceBounce(reader, x1, y1, z1, 0, -1, 0, false, false, 0, height, passDoors, passWater);
		}
		if (pos.func_177956_o() < 0) return null;
		return pos;
	}
	// Picks a random yaw that points away from the entity's facing; Float.MIN_VALUE if none was found.
	public static float randomYaw(final Entity entity)
	{
		float y = RandomHolder.rand.nextInt(360);
		double f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
		double f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
		// With no entity, any random yaw is accepted without comparing it to a facing.
		double d1 = MathUtil.angleOf(f1, f2);
		if (entity == null)
		{
			return (float) d1;
		}
		else
		{
			y = entity.field_70177_z;
			if (entity instanceof LivingEntity)
			{
				// Living entities are compared against head yaw instead of body yaw.
				y = ((LivingEntity) entity).field_70759_as;
			}
		}
		final int j = 100;
		final int k = -j;
		f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
		f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
		double d0 = MathUtil.angleOf(f1, f2);
		double d2 = MathUtil.angleDistance(d0, d1);
		// Accepted only when angleDistance from the facing is beyond 100 either way.
		if (d2 > j || d2 < k)
		{
			return (float) d1;
		}
		else
		{
			int i = 100;
			while (i-- > 0)
			{
				y = RandomHolder.rand.nextInt(360);
				f1 = Math.sin(-y * 0.017453292F - 3.1415927F);
				f2 = Math.cos(-y * 0.017453292F - 3.1415927F);
				d1 = MathUtil.angleOf(f1, f2);
				d2 = MathUtil.angleDistance(d0, d1);
				if (d2 > j || d2 < k)
				{
					break;
				}
			}
			// i ends below 0 only when all 100 retries failed. A break on the last try leaves i at
			// 0. Float.MIN_VALUE is the smallest positive float, so callers must compare against
			// it exactly.
			if (i < 0) return Float.MIN_VALUE;
			return (float) d1;
		}
	}
	/**
	 * Overloads default passDoors and passWater to false.
	 */
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh)
	{
		return traceBounce(reader, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, false);
	}
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh, final boolean passDoors)
	{
		return traceBounce(reader, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, lenw, lenh, passDoors, false);
	}
	// Steps a small body along the direction, stopping or bouncing at block collision boxes.
	public static BlockPos traceBounce(final IBlockReader reader, double sx, double sy, double sz, double dvx, double dvy, double dvz, final boolean rbXZ, final boolean rbY, final int lenw, final int lenh, final boolean passDoors, final boolean passWater)
	{
		int x1 = MathHelper.func_76128_c(sx);
		int y1 = MathHelper.func_76128_c(sy);
		int z1 = MathHelper.func_76128_c(sz);
		BlockPos.Mutable pos = new BlockPos.Mutable(x1, y1, z1);
		// With no length to travel, the floored start block is returned.
		if (lenw <= 0 && lenh <= 0) return pos;
		BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
		// The moving body is 0.5 wide and 1 high. It starts 0.3 above sy.
		final double bdyw = 0.25;
		final double bdyh = 1;
		AxisAlignedBB ab1 = null;
		AxisAlignedBB ab2 = null;
		Block b = null;
		Block b2 = null;
		BlockState sta = null;
		BlockState sta2 = null;
		float add = 0.1f;
		double x = sx;
		double y = sy + 0.3;
		double z = sz;
		// (lenw + lenh) / 2 is integer division. For example, lenw 3 and lenh 4 give len 3, which
		// is about 30 steps of 0.1.
		float len = (lenw + lenh) / 2;
		int count = (int) (len / add);
		MathUtil.Vec3 move = getDirection(dvx, dvy, dvz);
		dvx = move.x * add;
		dvy = move.y * add;
		dvz = move.z * add;
		double ox, oy, oz;
		for (int i = count; i >= 0; i--)
		{
			ox = x;
			oy = y;
			oz = z;
			x += dvx;
			y += dvy;
			z += dvz;
			int x2 = MathHelper.func_76128_c(x);
			int y2 = MathHelper.func_76128_c(y);
			int z2 = MathHelper.func_76128_c(z);
			// Block states and boxes are refreshed only when the point moves into another cell.
			// Otherwise the previous ab1 and ab2 keep applying.
			if (!MathUtil.containsPos(pos, x2, y2, z2))
			{
				ab1 = null;
				ab2 = null;
				pos.func_181079_c(x2, y2, z2);
				sta = reader.func_180495_p(pos);
				b = sta.func_177230_c();
				pos2.func_181079_c(x2, y2 + 1, z2);
				sta2 = reader.func_180495_p(pos2);
				b2 = sta2.func_177230_c();
				if ((!isFluidBlocking(reader, sta, pos) && !isEmptyBlock(b) && passDoors) || !BlockTypes.isAllowedBlock(b))
				{
					ab1 = getCollisionBox(reader, sta, pos);
				}
				// Fluid in the upper block is checked first, so it never also gets a regular
				// collision box.
				if (isFluidBlocking(reader, sta2, pos2))
				{
					if (!passWater)
					{
						ab2 = FLUID_BOX;
					}
				}
				else if ((!isEmptyBlock(b2) && !passDoors) || !BlockTypes.isAllowedBlock(b2))
				{
					ab2 = getCollisionBox(reader, sta2, pos2);
				}
			}
			if (ab1 != null)
			{
				// The horizontal move is tested at the old height and the vertical move at the old
				// x and z. A blocked axis is then reverted alone, which lets the body slide along
				// walls. Velocity flips only when rbXZ or rbY is set.
				if (intersects(
					x - bdyw, oy - 1, z - bdyw, x + bdyw, oy + bdyh - 1, z + bdyw,
					x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c, x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f
				))
				{
					x = ox;
					z = oz;
					if (rbXZ)
					{
						dvx = -dvx;
						dvz = -dvz;
					}
				}
				if (intersects(
					ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
					x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c, x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f
				))
				{
					y = oy;
					if (rbY)
					{
						dvy = -dvy;
					}
				}
			}
			if (ab2 != null)
			{
				if (intersects(
					x - bdyw, oy, z - bdyw, x + bdyw, oy + bdyh, z + bdyw,
					x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f
				))
				{
					x = ox;
					z = oz;
					if (rbXZ)
					{
						dvx = -dvx;
						dvz = -dvz;
					}
				}
				if (intersects(
					ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
					x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f
				))
				{
					y = oy;
					if (rbY)
					{
						dvy = -dvy;
					}
				}
			}
		}
		x1 = MathHelper.func_76128_c(x);
		y1 = MathHelper.func_76128_c(y);
		z1 = MathHelper.func_76128_c(z);
		// Returns the BlockPos.Mutable created in this call.
		return pos.func_181079_c(x1, y1, z1);
	}
	
	
	public static boolean canSpawnAt(EntitySpawnPlacementRegistry.PlacementType type, World world, Chunk chunk, BlockPos pos)
	{
		boolean inFluid = false;
		// A null type falls through to the ground check.
		if ((type != null && type == EntitySpawnPlacementRegistry.PlacementType.IN_WATER) || type == EntitySpawnPlacementRegistry.PlacementType.IN_LAVA)
		{
			inFluid = true;
		}
		if (inFluid)
		{
			BlockState sta = chunk.func_180495_p(pos);
			if (type == EntitySpawnPlacementRegistry.PlacementType.IN_WATER)
			{
				return isWaterBlocking(sta);
			}
			return isLavaBlocking(sta);
		}
		// Ground spawns test the block below pos, not pos itself.
		pos = pos.func_177977_b();
		BlockState sta = chunk.func_180495_p(pos);
		Block b2 = sta.func_177230_c();
		if (b2 == Blocks.field_150357_h || b2 == Blocks.field_180401_cv) return false;
		return !isLeafOrFoliage(sta) && !isFluidBlocking(sta) && sta.func_235785_r_(world, pos);
	}
	
	
	public static void faceTarget(Entity entity, Entity target)
	{
		double tx = target.func_226277_ct_();
		double ty = target.func_226278_cu_();
		double tz = target.func_226281_cx_();
		if (target instanceof LivingEntity)
		{
			ty += ((LivingEntity) target).func_70047_e();
		}
		faceTarget(entity, tx, ty, tz);
	}
	/**
	 * 57.2957... converts radians to degrees. A target straight along +z gives atan2 of 90, so yaw
	 * is 0. A target above gives negative pitch.
	 */
	public static void faceTarget(Entity entity, double tx, double ty, double tz)
	{
		double ex = entity.func_226277_ct_();
		double ey = entity.func_226278_cu_();
		double ez = entity.func_226281_cx_();
		if (entity instanceof LivingEntity)
		{
			ey += ((LivingEntity) entity).func_70047_e();
		}
		double d0 = tx - ex;
		double d1 = ty - ey;
		double d2 = tz - ez;
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		float y = (float) (Math.atan2(d2, d0) * 57.29577951308232) - 90;
		float p = (float) -(Math.atan2(d1, d3) * 57.29577951308232);
		entity.field_70125_A = p;
		entity.field_70177_z = y;
		if (entity instanceof LivingEntity)
		{
			((LivingEntity) entity).field_70759_as = y;
		}
	}
	
	
	
	/**
	 * True when clazz is type or a subtype of it.
	 */
	public static boolean isOfType(Class clazz, Class type)
	{
		return type.isAssignableFrom(clazz);
	}
	public static boolean isOfType(Object o, Class type)
	{
		return type.isInstance(o);
	}
	
	
	
	
	
	public static Object getBakedModel(Block block)
	{
		return getBakedModel(block.func_176223_P());
	}
	public static Object getBakedModel(BlockState state)
	{
		return ((Minecraft) ClientHelper.mc).func_175602_ab().func_175023_a().func_178125_b(state);
	}
	public static Object getUnwrappedModel(Block block)
	{
		return getUnwrappedModel(block.func_176223_P());
	}
	/**
	 * Returns the model inside a PerspectiveMapWrapper, read through reflection. Any other model
	 * is returned as it is.
	 */
	public static Object getUnwrappedModel(BlockState state)
	{
		Object model = getBakedModel(state);
		if (model instanceof PerspectiveMapWrapper)
		{
			model = ReflectUtil.readField(AbilityType.MODEL_FIELD, model, IBakedModel.class);
		}
		return model;
	}
	
	
	public static Object getSideQuads(Direction side, Block block)
	{
		return getSideQuads(side, block.func_176223_P());
	}
	/**
	 * Returns the model itself when it is not an IBakedModel, so callers must check the result
	 * type.
	 */
	public static Object getSideQuads(Direction side, BlockState state)
	{
		Object model = getUnwrappedModel(state);
		if (model instanceof IBakedModel)
		{
			IBakedModel m = (IBakedModel) model;
			return m.func_200117_a(state, side, RandomHolder.rand);
		}
		return model;
	}
	
	
	
	
	
	/**
	 * Does nothing unless source is an IBakedModel and target is a PerspectiveMapWrapper.
	 */
	public static void setModelPart(Object target, Object source)
	{
		if (!(source instanceof IBakedModel)) return;
		if (target instanceof PerspectiveMapWrapper)
		{
			ReflectUtil.setField(AbilityType.MODEL_FIELD, target, source);
		}
	}
	
	
	
	
	/**
	 * Returns null for anything that is not a BakedQuad. The copy is built through ReflectUtil
	 * rather than a constructor.
	 */
	public static Object cloneQuad(Object quad)
	{
		if (!(quad instanceof BakedQuad)) return null;
		BakedQuad b = ReflectUtil.newInstanceUnsafe(BakedQuad.class);
		ReflectUtil.copyFields(quad, b, BakedQuad.class);
		return b;
	}
	
	
	
	
	
	
	
	public static Object getSprite(Block block)
	{
		ResourceLocation loc = getRegistryName(block);
		String ns = getNamespace(loc);
		String path = getPath(loc);
		// Names in the default namespace are stripped first so PREFIX is not applied twice.
		if (RandomHolder.DEFAULT_NAMESPACE.equals(ns))
		{
			path = BlockTypes.stripPrefix(path);
		}
		loc = new ResourceLocation(
			ns,
			BlockTypes.PREFIX + path
		);
		return getSprite(loc);
	}
	public static Object getSprite(BlockState state)
	{
		return getSprite(state.func_177230_c());
	}
	public static Object getSprite(String name)
	{
		String[] parts = splitLocation(name);
		if (parts != null)
		{
			// Only the part after the split is kept, so any namespace in name is dropped.
			name = parts[1];
		}
		return getSprite(getOrCreateLocation(name));
	}
	public static Object getSprite(ResourceLocation loc)
	{
		return ((Minecraft) ClientHelper.mc).func_209506_al().func_229356_a_(AtlasTexture.field_110575_b).func_195424_a(loc);
	}
	
	
	public static Object getQuadData(Object value)
	{
		if (value instanceof BakedQuad)
		{
			return ReflectUtil.getFieldValue(AbilityType.QUAD_FIELD, value);
		}
		return null;
	}
	public static void setQuadData(Object target, Object source)
	{
		ReflectUtil.setField(AbilityType.QUAD_FIELD, target, source);
	}
	
	
	
	
	
	
	public static Class getUnwrappedClass(Object obj)
	{
		Class clazz = null;
		obj = unwrapItemToBlock(obj);
		if (obj != null)
		{
			clazz = obj.getClass();
		}
		return clazz;
	}
	public static int getIdentity(Object obj)
	{
		return ModItems.identityOf(obj);
	}
	/**
	 * Items and stacks reduce to their item, and block items to their block. Anything else,
	 * including null, is returned unchanged.
	 */
	public static Object unwrapItemToBlock(Object obj)
	{
		if (obj instanceof ItemEntity)
		{
			ItemStack stack = ((ItemEntity) obj).func_92059_d();
			if (stack != null)
			{
				obj = stack.func_77973_b();
			}
		}
		else if (obj instanceof ItemStack)
		{
			obj = ((ItemStack) obj).func_77973_b();
		}
		if (obj instanceof BlockItem)
		{
			obj = ((BlockItem) obj).func_179223_d();
		}
		return obj;
	}
	
	
	
	
	
	
	
	
}
