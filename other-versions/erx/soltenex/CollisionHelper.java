/*
 * Collision helpers for block traces, fluid checks, entity and block box gathering over an
 * axis-aligned box, item stack merging and a player sync. traceRayWithBounce steps a small probe
 * box through two stacked cells and uses getCollisionBox and isBlockedFluid to decide which cells
 * stop it. The entity and block queries take an optional obj that, when asBlockCache or
 * asBlockAccessOrDefault can use it, is read instead of the World. mergeItemEntities builds on
 * mergeItemStacks and removes the second entity only after a full merge.
 */
package erx.soltenex;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * レイトレーシングと当たり判定に関するクラス
 * */
public final class CollisionHelper {

	/**
	 * 0.1刻みで進みつつブロックの当たり判定で止まる・跳ね返るトレースを行い、
	 * 高さ2ブロック分が空いている位置を返す(見つからなければnull)
	 * */
	public static BlockPos traceRayWithBounce(IBlockAccess iba, double sx, double sy, double sz, double dvx, double dvy, double dvz, boolean bounceXZ, boolean bounceY, int length, boolean allowDoor){
		// A zero or negative length returns null before any block is read.
		if (length <= 0) {
			return null;
		}
		boolean air1 = false;
		// The probe box is 0.25 to each side of the point horizontally and 1.0 tall, and it is
		// tested against each cell's collision box.
		double bdyw = 0.25;
		double bdyh = 1.0;
		AxisAlignedBB ab = null;
		AxisAlignedBB ab2 = null;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
		BlockPos.MutableBlockPos pos2 = new BlockPos.MutableBlockPos(0, 0, 0);
		Block b = null;
		Block b2 = null;
		IBlockState sta = null;
		IBlockState sta2 = null;
		float add = 0.1F;
		// The trace starts 0.3 above sy.
		double x = sx, y = sy + 0.3, z = sz;
		// The loop runs count+1 times because i counts down to 0, so a length of 5 gives roughly
		// 51 steps of 0.1.
		int count = (int)(length / add);
		// Each component of the returned vector is scaled to one 0.1 step, and a bounce later
		// flips the sign of these per-step deltas.
		MathUtil.Vector3 move = getDirectionFromAngles(dvx, dvy, dvz);
		dvx = move.x * add;
		dvy = move.y * add;
		dvz = move.z * add;
		for (int i = count;i >= 0;i--) {
			// The old position is kept so that an axis that runs into a box can be rolled back on
			// its own.
			double ox = x, oy = y, oz = z;
			x += dvx;
			y += dvy;
			z += dvz;
			int x2 = MathHelper.func_76128_c(x);
			int y2 = MathHelper.func_76128_c(y);
			int z2 = MathHelper.func_76128_c(z);
			// Block states are read again only when the point enters a new cell, and the cached
			// boxes and air1 are then reset so nothing from the last cell is reused.
			if (!MathUtil.isSameBlock(pos, x2, y2, z2)) {
				ab = ab2 = null;
				air1 = false;
				pos.func_181079_c(x2 , y2, z2);
				sta = iba.func_180495_p(pos);
				b = sta.func_177230_c();
				pos2.func_181079_c(x2 , y2 + 1, z2);
				sta2 = iba.func_180495_p(pos2);
				b2 = sta2.func_177230_c();
				// The lower cell is open when it is air, or door-like with allowDoor set.
				// Otherwise it gets a box only if it is not a fluid, so the trace passes through
				// fluids.
				if (isAir(b) ||
					(allowDoor && BlockClassifier.isDoorLike(b))) {
					air1 = true;
				} else if (!isBlockedFluid(iba, sta, pos)) {
					ab = getCollisionBox(iba, sta, pos);
				}
				if (isAir(b2) ||
					(allowDoor && BlockClassifier.isDoorLike(b2))) {
					// Success needs both cells open. The caller receives the mutable position
					// object that the trace moves, holding the lower cell.
					if (air1) {
						return pos;
					}
				} else if (!isBlockedFluid(iba, sta2, pos2)) {
					ab2 = getCollisionBox(iba, sta2, pos2);
				}
			}
			if (ab != null) {
				// The horizontal test uses the new x and z with the old y, and it shifts the probe
				// down 1.0 to the range from oy-1 to oy for the lower cell. The vertical test
				// below uses the old x and z with the new y, so a wall stops only horizontal
				// motion and a floor only vertical motion.
				if (boxesIntersect(x - bdyw, oy - 1.0, z - bdyw, x + bdyw, oy + bdyh - 1.0, z + bdyw, x2 + ab.field_72340_a, y2 + ab.field_72338_b, z2 + ab.field_72339_c, x2 + ab.field_72336_d, y2 + ab.field_72337_e, z2 + ab.field_72334_f)) {
					x = ox;
					z = oz;
					if (bounceXZ) {
						dvx =- dvx;
						dvz =- dvz;
					}
				}
				if (boxesIntersect(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw, x2 + ab.field_72340_a, y2 + ab.field_72338_b, z2 + ab.field_72339_c, x2 + ab.field_72336_d, y2 + ab.field_72337_e, z2 + ab.field_72334_f)) {
					y = oy;
					if (bounceY) {
						dvy =- dvy;
					}
				}
			}
			// The upper cell gets the same two tests, but the probe spans oy to oy+1 without the
			// downward shift.
			if (ab2 != null) {
				if (boxesIntersect(x - bdyw, oy, z - bdyw, x + bdyw, oy + bdyh, z + bdyw, x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)) {
					x = ox;
					z = oz;
					if (bounceXZ) {
						dvx =- dvx;
						dvz =- dvz;
					}
				}
				if (boxesIntersect(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw, x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c, x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)) {
					y = oy;
					if (bounceY) {
						dvy =- dvy;
					}
				}
			}
		}
		// Running out of steps without finding two open cells gives null.
		return null;
	}

	/**
	 * at side of Entity
	 * */
	public static boolean isBlockedFluid(Entity ety, BlockPos pos){
		// An AttackTargetProvider is checked against its own world field instead of the entity's
		// world.
		if (ety instanceof AttackTargetProvider) return isBlockedFluid(((AttackTargetProvider)ety).world, pos);
		return isBlockedFluid(ety.field_70170_p, pos);
	}

	/**
	 * at side of World
	 * */
	public static boolean isBlockedFluid(IBlockAccess iba, BlockPos pos){
		return isBlockedFluid(iba, iba.func_180495_p(pos), pos);
	}

	/**
	 * 当たり判定の無い水、溶岩、液体のMaterial、BlockLiquidならtrue
	 * at side of World
	 * */
	public static boolean isBlockedFluid(IBlockAccess iba, IBlockState sta, BlockPos pos){
		Material m = sta.func_185904_a();
		// Water counts only when it has no collision box. Lava, any material passing the Material
		// predicate called here and any BlockLiquid count without that check.
		return (getCollisionBox(iba, sta, pos) == null && m == Material.field_151586_h)
				|| m == Material.field_151587_i
				|| m.func_76224_d()
				|| sta.func_177230_c() instanceof BlockLiquid;
	}

	/**
	 * at side of Entity
	 * @see #isLiquid(IBlockAccess, BlockPos)
	 * */
	public static boolean isLiquid2(Entity ety, BlockPos pos){
		// The world is chosen as in isBlockedFluid(Entity, BlockPos), then isLiquid is called.
		if (ety instanceof AttackTargetProvider) return isLiquid(((AttackTargetProvider)ety).world, pos);
		return isLiquid(ety.field_70170_p, pos);
	}

	/**
	 * at side of World
	 * @see #isLiquid2(IBlockAccess, IBlockState, BlockPos)
	 * */
	public static boolean isLiquid(IBlockAccess iba, BlockPos pos){
		return isLiquid2(iba, iba.func_180495_p(pos), pos);
	}

	/**
	 * 溶岩以外で当たり判定の無い水、液体のMaterial、BlockLiquidならtrue
	 * at side of World
	 * */
	public static boolean isLiquid2(IBlockAccess iba, IBlockState sta, BlockPos pos){
		Material m = sta.func_185904_a();
		// Unlike isBlockedFluid there is no separate lava clause, so lava counts only through the
		// material predicate or BlockLiquid.
		return (m != Material.field_151587_i && getCollisionBox(iba, sta, pos) == null && m == Material.field_151586_h)
				|| m.func_76224_d()
				|| sta.func_177230_c() instanceof BlockLiquid;
	}

	public static boolean isLiquid2(IBlockState sta){
		// No collision box is checked here, so water matches whatever its box.
		Material m = sta.func_185904_a();
		return m == Material.field_151586_h
				|| m.func_76224_d()
				|| sta.func_177230_c() instanceof BlockLiquid;
	}

	/**
	 * send sync and flag messages to the client (EntityPlayerMP only)
	 * */
	public static void syncPlayerState(Entity ety){
		// Non-player entities are ignored. A player gets SYNC first and then SET_FLAG, which
		// carries bit 0x1 when ModCompat.slashBladeLoaded is set.
		if (ety instanceof EntityPlayerMP) {
			EntityPlayerMP plyMP = (EntityPlayerMP)ety;
			PacketHandler.Message meg = new PacketHandler.Message(PacketHandler.MessageType.SYNC);
			NetworkHandler.sendTo(meg, plyMP);
			int i = 0;
			if (ModCompat.slashBladeLoaded) i |= 0x1;
			meg = new PacketHandler.Message(PacketHandler.MessageType.SET_FLAG, 0, i);
			NetworkHandler.sendTo(meg, plyMP);
		}
	}

	/**
	 * get GameSettings for Client
	 * @return if Server-side, return null
	 * */
	@SideOnly(Side.CLIENT)
	public static GameSettings getClientGameSettings(Entity ety){
		// On the client this returns the settings only when isClientSide holds for the entity.
		if (isClientSide(ety)) return Minecraft.func_71410_x().field_71474_y;
		return null;
	}

	public static boolean mergeItemEntities(EntityItem ie1, EntityItem ie2){
		return mergeItemEntities(ie1, ie2, false);
	}

	/**
	 * True means the stacks matched, even when only part moved. ie2 is removed only when its whole
	 * count went into ie1, and the merge is always capped at 120.
	 */
	public static boolean mergeItemEntities(EntityItem ie1, EntityItem ie2, boolean b){
		ItemStack stack1 = ie1.func_92059_d();
		ItemStack stack2 = ie2.func_92059_d();
		if (!ModItems.areStacksEqual(stack1, stack2, true)) return false;
		if (mergeItemStacks(stack1, stack2, true)) {
			removeEntity(ie2);
		}
		return true;
	}

	public static boolean mergeItemStacks(ItemStack stack1, ItemStack stack2){
		return mergeItemStacks(stack1, stack2, false);
	}

	public static boolean mergeItemStacks(ItemStack stack1, ItemStack stack2, boolean b){
		if (!ModItems.areStacksEqual(stack1, stack2, true)) return false;
		// The cap is 120 when b is set, otherwise the value stack1 reports. b is then reused as
		// the result.
		int mx = b ? 120 : stack1.func_77976_d();
		b = false;
		int c1 = stack1.func_190916_E();
		int c2 = stack2.func_190916_E();
		// With a cap of 120, counts of 100 and 50 exceed it, so stack1 becomes 120, stack2 keeps
		// 30 and the result is false. Counts of 70 and 50 fit, giving 120 and 0 with a result of
		// true.
		if (c1 + c2 <= mx) {
			b = true;
			stack1.func_190920_e(c1 + c2);
			stack2.func_190920_e(0);
		} else {
			stack1.func_190920_e(mx);
			stack2.func_190920_e(c1 + c2 - mx);
		}
		return b;
	}

	/**
	 * @return 渡されたAxisAlignedBBに触れているcの型のEntityを追加したList
	 * */
	public static <T extends Entity> List<T> getEntitiesInBox(Class<? extends T> c, World world, AxisAlignedBB aabb, List<T> list) {
		return getEntitiesInBox(null, c, world, aabb, list);
	}

	/**
	 * @return 渡されたAxisAlignedBBに触れているclsの型のEntityを追加したList
	 * */
	public static <T extends Entity> List<T> getEntitiesInBox(Object obj, Class<? extends T> cls, World w, AxisAlignedBB aabb, List<T> list) {
		// Matches are appended to the given list, or to a new one when it is null.
		if (list == null) { list = new ArrayList<>(); }
		int nX, xX, nZ, xZ;
		// Chunk indices come from dividing by 16 and truncating toward zero, with one chunk of
		// margin on each side. A minX of -5 gives 0, then -1, which is the chunk holding -5.
		nX = (int)(aabb.field_72340_a / 16.0) - 1;
		xX = (int)(aabb.field_72336_d / 16.0) + 1;
		nZ = (int)(aabb.field_72339_c / 16.0) - 1;
		xZ = (int)(aabb.field_72334_f / 16.0) + 1;
		ChunkCache cc = asBlockCache(obj);
		Chunk c;
		for (int x = nX; x <= xX; x++) {
			for (int z = nZ; z <= xZ; z++) {
				c = null;
				// A cache taken from obj is preferred. Otherwise only chunks that getLoadedChunk
				// returns are read, and a missing chunk is skipped.
				if (cc != null) {
					c = cc.getChunk(x, z);
				} else {
					c = getLoadedChunk(w, x, z);
				}
				if (c == null) continue;
				for (AbstractSet<Entity> set :c.func_177429_s()) {
					for (Entity e :set) {
						// obj itself is never included, and each hit must be an instance of cls
						// whose box intersects aabb.
						if (e != obj && cls.isAssignableFrom(e.getClass())
								&& boxesIntersect(aabb, e.func_174813_aQ())) {
							list.add((T) e);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * @return 渡されたAxisAlignedBBに触れているclsのいずれかの型のEntityのList。無ければnull
	 * */
	public static List<Entity> getEntitiesInBoxByClasses(Object obj, List<Class> cls, World world, AxisAlignedBB aabb) {
		// The list is created on the first match, so no match gives null rather than an empty
		// list.
		List<Entity> list = null;
		int nX, xX, nZ, xZ;
		nX = (int)(aabb.field_72340_a / 16.0) - 1;
		xX = (int)(aabb.field_72336_d / 16.0) + 1;
		nZ = (int)(aabb.field_72339_c / 16.0) - 1;
		xZ = (int)(aabb.field_72334_f / 16.0) + 1;
		ChunkCache cc = asBlockCache(obj);
		Chunk c;
		for (int x = nX; x <= xX; x++) {
			for (int z = nZ; z <= xZ; z++) {
				c = null;
				if (cc != null) {
					c = cc.getChunk(x, z);
				} else {
					c = getLoadedChunk(world, x, z);
				}
				if (c == null) continue;
				for (AbstractSet<Entity> set :c.func_177429_s()) {
					for (Entity e :set) {
						if (e != obj && boxesIntersect(aabb, e.func_174813_aQ())) {
							Class k = e.getClass();
							// There is no break here, so an entity matching several listed classes
							// is added once per match.
							for (Class o :cls) {
								if (o.isAssignableFrom(k)) {
									if (list == null) { list = new ArrayList<>(); }
									list.add(e);
								}
							}
						}
					}
				}
			}
		}
		return list;
	}

	public static List<BlockCollisionBox> getCollisionBoxes(World w, Entity entity, AxisAlignedBB aabb, boolean allowDoor) {
		return getCollisionBoxes(null, w, null, entity, aabb, allowDoor);
	}

	public static List<BlockCollisionBox> getCollisionBoxes(World w, IBlockAccess iba, Entity entity, AxisAlignedBB aabb, boolean allowDoor) {
		return getCollisionBoxes(null, w, iba, entity, aabb, allowDoor);
	}

	public static List<BlockCollisionBox> getCollisionBoxes(Object obj, World w, IBlockAccess iba, Entity entity, AxisAlignedBB aabb, boolean allowDoor) {
		int nX, xX, nY, xY, nZ, xZ;
		List<BlockCollisionBox> list = new ArrayList<>();
		// Block states come from iba, or from obj or w when iba is null.
		if (iba == null) { iba = asBlockAccessOrDefault(obj, w); }
		// The integer cast plus one block of margin on each side covers blocks whose boxes may
		// reach into aabb.
		nX = (int)aabb.field_72340_a - 1;
		xX = (int)aabb.field_72336_d + 1;
		nY = (int)aabb.field_72338_b - 1;
		xY = (int)aabb.field_72337_e + 1;
		nZ = (int)aabb.field_72339_c - 1;
		xZ = (int)aabb.field_72334_f + 1;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
		for(int iX = nX; iX <= xX; ++iX) {
			for(int iY = nY; iY <= xY; ++iY) {
				for(int iZ = nZ; iZ <= xZ; ++iZ) {
					IBlockState state = iba.func_180495_p(pos.func_181079_c(iX, iY, iZ));
					Block block = state.func_177230_c();
					// By operator precedence a block is queried when it is non-air and allowDoor
					// is false, or when it is neither fence-like nor wall-like.
					if (!isAir(state) && !allowDoor
							|| !BlockClassifier.isFenceLike(block)
							&& !BlockClassifier.isWallLike(block)) {

						List<AxisAlignedBB> list2 = new ArrayList<>();
						// The boxes are gathered through w even when the states come from iba.
						state.func_185908_a(w, pos, aabb, list2, entity, false);
						if (!list2.isEmpty()) {
							// Boxes are added in reverse of the order they were returned. Each
							// gets its own immutable BlockPos and the state it came from, because
							// pos is reused for every cell.
							for (int g = list2.size() - 1; g >= 0; g--) {
								AxisAlignedBB bAABB = list2.get(g);
								BlockCollisionBox kAABB = new BlockCollisionBox(new BlockPos(iX ,iY ,iZ), bAABB);
								kAABB.blockState = state;
								list.add(kAABB);
							}
						}

					}
				}
			}
		}
		return list;
	}

	public static boolean collidesWithEntityBox(World w, Entity e, AxisAlignedBB aabb, boolean b) {
		// Forwards to collidesWithBlocks with obj and iba both null.
		return collidesWithBlocks(null, w, null, e, aabb, b);
	}

	public static boolean collidesWithEntityBox(World w, IBlockAccess iba, Entity e, AxisAlignedBB aabb, boolean b) {
		// Forwards with a null obj and the given iba.
		return collidesWithBlocks(null, w, iba, e, aabb, b);
	}

}
