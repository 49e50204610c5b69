package soltenex;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.ChestBlock;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IceBlock;
import net.minecraft.block.LadderBlock;
import net.minecraft.block.TrapDoorBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.state.properties.ChestType;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** エンティティやブロックに関する補助処理をまとめたクラス */
public final class EntityHelper
{
	/** 登録エントリにリフレクションで登録名を設定する */
	public static boolean bindRegistryName(
		IForgeRegistryEntry             that,
		ResourceLocation                regname )
	{
		// Returns false, changing nothing, when the entry is not a ForgeRegistryEntry or the field
		// was not resolved.
		if (that instanceof ForgeRegistryEntry && AbilityType.REGISTRY_NAME_FIELD != null)
		{
			ForgeRegistryEntry entry = (ForgeRegistryEntry)that;
			ReflectUtil.setFieldValue(
				AbilityType.REGISTRY_NAME_FIELD , entry , regname );
			// The delegate's field is set to null after the name is written.
			if (entry.delegate != null && AbilityType.DELEGATE_FIELD != null)
				ReflectUtil.setFieldValue(
					AbilityType.DELEGATE_FIELD  , entry.delegate , null);
			return true;
		}
		return false;
	}
	
	/** エンティティのデータトラッカーから, 指定したパラメータと値の型に一致するエントリを取得する */
	public static <T> EntityDataManager.DataEntry<T> findDataEntry(
		Entity                          entity          ,
		DataParameter<T>                param           ,
		Class<T>                        objtype         )
	{
		if (AbilityType.DATA_ENTRIES_FIELD != null && param != null)
		{
			Map<Integer, EntityDataManager.DataEntry> map
				= ReflectUtil.getMapField(
					AbilityType.DATA_ENTRIES_FIELD , entity.func_184212_Q()
					, Integer.class , EntityDataManager.DataEntry.class     );
			if (map != null)
			{
				EntityDataManager.DataEntry entry
					= map.get(param.func_187155_a());
				// Needs the stored value's class to equal objtype exactly, so a subclass value
				// gives null.
				if (entry != null && entry.func_187206_b().getClass()
						== objtype)
					return entry;
			}
		}
		return null;
	}
	
	/** エンティティを回復する. */
	public final static void heal(Entity ety, int amount)
	{ heal(ety, amount, true); }
	
	/** エンティティを回復する */
	public final static void heal(Entity ety, int amount, boolean checkDead)
	{
		// Zero or negative amounts and non-living entities are ignored.
		if (amount > 0 && ety instanceof LivingEntity)
		{
			LivingEntity elv = (LivingEntity)ety;
			float b = getHealthBefore(elv);
			// With checkDead, an entity at 0 health or below is not revived.
			if (checkDead && b <= 0) return;
			// Target health is before plus amount. Example: 6 health healed by 4 gives 10. The
			// normal heal runs first, and the value is set directly only when the check below
			// holds.
			float t = b + amount;
			elv.func_70691_i(amount);
			if (getHealthBefore(elv) - b < t)
				setHealthClamped(elv, t);
		}
	}
	
	public final static boolean isChestAccessible(
		final IBlockReader              reader    ,
		final BlockState                state     ,
		final List<IInventory>          lst_inv   , //outer construction
		final TileEntity                te        )
	{
		boolean rt = true;
		
		if (te instanceof ChestTileEntity && state.func_177230_c() instanceof ChestBlock)
		{
			ChestType stype = state.func_177229_b(ChestBlock.field_196314_b);
			// A single chest is always accessible and adds nothing to lst_inv.
			if (stype == ChestType.SINGLE) return rt;
			
			BlockPos mup = te.func_174877_v();
			Direction facing = (Direction)state.func_177229_b(ChestBlock.field_176459_a);
			BlockState other;
			for (Direction dir : Direction.values())
			{
				int x = mup.func_177958_n() + dir.func_82601_c(),
				    y = mup.func_177956_o() + dir.func_96559_d(),
				    z = mup.func_177952_p() + dir.func_82599_e();
				// RandomHolder.mPos is shared and mutable. The tile entity read below depends on
				// it still holding this neighbour's position.
				other = reader.func_180495_p( RandomHolder.mPos.func_181079_c(x, y, z) );
				if (other.func_177230_c() instanceof ChestBlock
						&& other.func_177229_b(ChestBlock.field_176459_a) == facing)
				{
					TileEntity te2 = reader.func_175625_s(RandomHolder.mPos);
					if (te2 instanceof ChestTileEntity
						&& ( ( stype == ChestType.LEFT
								&& other.func_177229_b(ChestBlock.field_196314_b) == ChestType.RIGHT )
						  || other.func_177229_b(ChestBlock.field_196314_b) == ChestType.LEFT ) )
					{
						// Returns false when a paired half lies east, south, up or down. Every
						// paired half is still appended to the caller's list.
						if (dir != Direction.WEST && dir != Direction.NORTH)
							rt = false;
						lst_inv.add( (IInventory)te2 );
					}
				}
			}
		}
		return rt;
	}
	
	/** 指定したオブジェクトに該当する, テイムされたMob {@link FriendEntity} あるいは ペット {@link TameableEntity} の飼い主を取得する */
	public final static LivingEntity getOwnerEntity(Object ety)
	{
		if (ety instanceof TameableEntity)
			return getOwnerEntity((TameableEntity)ety);
		else if (ety instanceof FriendEntity)
			return ((FriendEntity)ety).getOwner();
		return null;
	}
	
	/** 指定したペットの飼い主を取得する */
	public final static LivingEntity getOwnerEntity(TameableEntity ety)
	{
		UUID uuid = ety.func_184753_b();
		// Null is returned when there is no owner UUID, the hub is not ready, or the owner is not
		// a living entity.
		if (uuid != null && FakePlayerHub.isReady())
		{
			Entity owner
			= FakePlayerHub.server
				.func_184103_al().func_177451_a(uuid);
			return owner instanceof LivingEntity ?
					(LivingEntity)owner : null;
		}
		return null;
	}
	
	/** 指定したブロックが氷であるかを判定する */
	public final static boolean isLiquidOrIce(BlockState state)
	{
		Material mat = state.func_185904_a();
		Block block  = state.func_177230_c();
		// Also true for the two listed materials, not only IceBlock.
		return ( mat == Material.field_151588_w
			  || mat == Material.field_151598_x || block instanceof IceBlock );
	}
	
	/** 指定したブロックに対して, 任意の面からよじ登れるかを判定する */
	public final static boolean isClimbableFace(Direction face, BlockState state)
	{ return isClimbableFace(face, state, false); }
	
	/** 指定したブロックに対して, 任意の面からよじ登れるかを判定する */
	public final static boolean isClimbableFace(Direction face, BlockState state, boolean def)
	{
		Block block = state.func_177230_c();
		if (block instanceof TrapDoorBlock || block instanceof LadderBlock)
		{
			// Up and down faces of trapdoors and ladders are always climbable. A side face counts
			// only when the block faces along the other horizontal axis.
			if (face.func_96559_d() != 0)
				return true;
			Direction facing
				= state.func_177229_b(HorizontalBlock.field_185512_D);
			if (face == Direction.NORTH || face == Direction.SOUTH)
				return facing == Direction.WEST  || facing == Direction.EAST;
			else if (face == Direction.WEST || face == Direction.EAST)
				return facing == Direction.NORTH || facing == Direction.SOUTH;
		}
		// For trapdoors and ladders every face is decided above, so def only applies to other
		// blocks.
		return def;
	}
	
	/** 指定したブロックに対して, 任意の方向からよじ登れるかを判定する */
	public final static boolean isClimbableFace(FlyingMobEntity entity, double tox, double toy, double toz, BlockState state)
	{
		if (state.func_177230_c() instanceof TrapDoorBlock || state.func_177230_c() instanceof LadderBlock)
		{
			Direction face0 = null, face1 = null;
			// Faces come from which side the entity is on. When both axes differ, one is chosen at
			// random. When the entity lines up on both axes, the result is false.
			if (entity.posX < tox)
				face1 = Direction.EAST;
			else if (entity.posX > tox)
				face1 = Direction.WEST;
			if (entity.posZ < toz)
				face0 = Direction.SOUTH;
			else if (entity.posZ > toz)
				face0 = Direction.NORTH;
			if (face0 != null)
			{
				if (face1 != null)
				{ return isClimbableFace(
					RandomHolder.rand.nextInt(2) == 0 ? face0 : face1, state); }
				else
					return isClimbableFace(face0, state);
			}
			else
			{
				if (face1 != null)
				{
					if (face0 != null)
					{ return isClimbableFace(
						RandomHolder.rand.nextInt(2) == 0 ? face0 : face1, state); }
					else
						return isClimbableFace(face1, state);
				}
			}
		}
		return false;
	}
	
	public final static HitData.HitPart traceEntityHit(Entity ety, double range, Entity target)
	{
		// Null is returned for a null argument or a missed ray.
		if (ety != null && target != null)
		{
			Geometry.EntityRayTrace mop = rayTraceEntity(ety, target, range);
			if (!mop.isMiss())
				return classifyEntityHit(mop, ety, target);
		}
		return null;
	}
	
	public final static HitData.HitPart rayTraceSweep(Entity ety, double range, AxisAlignedBB attackbox)
	{
		Geometry.Vec3 lvec = getDirection(ety);
		double my = ety.func_70047_e();
		Geometry.Vec3 start = new Geometry.Vec3(ety.func_226277_ct_(), ety.func_226278_cu_() + my, ety.func_226281_cx_());
		Geometry.Vec3   end = new Geometry.Vec3(
			start.x + lvec.x * range ,
			start.y + lvec.y * range ,
			start.z + lvec.z * range );
		
		// The attack box offsets are relative to the eye position. The search area is that box
		// grown by range on every side.
		AxisAlignedBB aabb = new AxisAlignedBB(
			start.x + attackbox.field_72340_a , start.y + attackbox.field_72338_b , start.z + attackbox.field_72339_c ,
			start.x + attackbox.field_72336_d , start.y + attackbox.field_72337_e , start.z + attackbox.field_72334_f );
		List<Entity> elst = getEntitiesInAABB(ety, Entity.class, ety.field_70170_p, aabb.func_186662_g(range), null);
		
		HitData.HitPart mop = rayTraceSweep(ety, start, end, range, attackbox, elst);
		
		return mop;
	}
	
	/**
	 * 指定した始点から終点へ向かって {@link AxisAlignedBB} で指定されたサイズのボックスをスイープするように, エンティティ同士の当たり判定を行う.
	 * @param ety 判定の基準となるエンティティ
	 * @param start ボックスの始点座標
	 * @param end ボックスの終点座標
	 * @param range 攻撃の射程範囲
	 * @param attackbox スイープする判定ボックスの大きさ
	 * @param elst 判定対象のエンティティリスト (当たらないものは取り除かれる)
	 * @return 最も近くにいるエンティティに対する当たり判定の結果
	 */
	public final static HitData.HitPart rayTraceSweep(
			Entity ety, Geometry.Vec3 start, Geometry.Vec3 end, double range, AxisAlignedBB attackbox, List<Entity> elst)
	{
		HitData.HitPart mop = HitData.HitPart.obtain();
		
		// 絞り込み
		if (!elst.isEmpty())
		{
			Geometry.Vec3 dir = getDirectionBetween(start, end);
			// 進行ベクトル上の当たり判定をすくうためスイーピングする
			float rate = 0.25f * 0.125f, length
				= (float)(attackbox.field_72336_d - attackbox.field_72340_a) * rate;
			// The 0.02 floor keeps very thin boxes from producing a huge number of steps.
			if (length < 0.02f)
				length = 0.02f;
			// Step count is range divided by the step length. Example: a box 1.0 wide gives 1.0 ×
			// 0.25 × 0.125 = 0.03125; a range of 3 then gives 96 steps. If the range is shorter
			// than one step, elst is left untouched.
			int loop = (int)((float)range / length);
			if (loop <= 0) return mop;
			double x,y,z;
			boolean flag;
			AxisAlignedBB aabb;
			Entity tmpent;
			float dist;
			// Walks backwards so that removing entry i does not shift entries still to be visited.
			// Entities whose box is never touched are removed, and the caller's list is changed.
			for (int i = elst.size() - 1; i >= 0 ; i--)
			{
				tmpent = elst.get(i);
				aabb = tmpent.func_174813_aQ();
				flag = true;
				
				if (aabb != null)
				{
					dist = 0.0f;
					// Runs loop + 1 times, so the box is tested out to (loop + 1) × length from
					// the start.
					for (int j = loop; j >= 0; j--)
					{
						dist += length;
						x = start.x + dir.x * dist; y = start.y + dir.y * dist; z = start.z + dir.z * dist;
						if (boxOverlaps(aabb,
								x+attackbox.field_72340_a, y+attackbox.field_72338_b, z+attackbox.field_72339_c,
								x+attackbox.field_72336_d, y+attackbox.field_72337_e, z+attackbox.field_72334_f ))
						{ flag = false; break; }
					}
				}
				if (flag)
					elst.remove(i);
			}
			// 当たり判定
			double distsq = Double.MAX_VALUE, tmpdistsq;
			Entity minent = null;
			// Picks the survivor nearest to ety itself, not the one met first along the sweep.
			for (int i = elst.size() - 1; i >= 0 ; i--)
			{
				tmpent = elst.get(i);
				tmpdistsq = distanceSq(ety, tmpent);
				if (tmpdistsq < distsq)
				{ distsq = tmpdistsq; minent = tmpent; }
			}
			if (minent != null)
			{
				Entity ent = minent;
				aabb = ent.func_174813_aQ();
				dist = 0.0f;
				for (int j = loop; j >= 0; j--)
				{
					dist += length;
					x = start.x + dir.x * dist; y = start.y + dir.y * dist; z = start.z + dir.z * dist;
					if (boxOverlaps(aabb,
							x + attackbox.field_72340_a, y + attackbox.field_72338_b, z + attackbox.field_72339_c,
							x + attackbox.field_72336_d, y + attackbox.field_72337_e, z + attackbox.field_72334_f))
					{
						// hit
						if (mop == null)
						{
							// Side detection probes a point 1.0 back along the direction. Later
							// tests override earlier ones, so NORTH has the highest priority, and
							// WEST is kept when no test applies.
							float prevdist = dist - 1.0f;
							Direction sideHit = Direction.WEST;
							Geometry.Vec3 hitvec = new Geometry.Vec3(x, y, z);
							// 一歩手前の位置から, ボックスのどの面に当たったかを求める
							x = start.x + dir.x * prevdist; y = start.y + dir.y * prevdist; z = start.z + dir.z * prevdist;
							if (y > aabb.field_72337_e)
								sideHit = Direction.UP;
							if (y < aabb.field_72338_b)
								sideHit = Direction.DOWN;
							if (x > aabb.field_72336_d)
								sideHit = Direction.EAST;
							if (z > aabb.field_72334_f)
								sideHit = Direction.SOUTH;
							if (z < aabb.field_72339_c)
								sideHit = Direction.NORTH;
							
							Geometry.EntityRayTrace ray = new Geometry.EntityRayTrace(ent, hitvec, sideHit);
							ray.sweepHit = true;
							mop = classifyEntityHit(ray, ety, ent);
						}
						return mop;
					}
				}
				return mop;
			}
		}
		return mop;
	}
	
}
