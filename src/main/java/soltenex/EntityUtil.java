package soltenex;
import soltenex.EntityHit.HitPart;
import soltenex.MathUtil.EntityRayTrace;
import soltenex.MathUtil.Vec3;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.ForgeMod;

public final class EntityUtil
{
	/** The base bounding box for searching the melee attacked target. */
	public static final AxisAlignedBB BASE_BOX;

	/** Classify where the ray hit. It also consider the angle between the hit point and the entity model. If no collision, the method will return null. */
	public static HitPart classifyEntityHit(EntityRayTrace ray, Entity looker, Entity entity)
	{
		float e_height = entity.func_213302_cg();
		HitPart hit = HitPart.obtain();

		if (ray.isMiss())
		{
			return null;
		}

		// Short entities skip classification and get the hit exactly as obtain() gave it.
		if (e_height < 0.5F)
		{
			return hit;
		}

		float l_eyeHeight = looker.func_70047_e();

		double fx = ray.hitVec.x - entity.func_226277_ct_();
		double fy = ray.hitVec.y - entity.func_226278_cu_();
		double fz = ray.hitVec.z - entity.func_226281_cx_();

		float e_eyeHeight = entity.func_70047_e();
		float e_width = entity.func_213311_cf();
		float e_headRot = entity.field_70177_z;
		boolean e_isSitting = false;

		if (entity instanceof LivingEntity)
		{
			e_headRot = ((LivingEntity)entity).field_70759_as;

			if (entity instanceof FriendEntity)
			{
				e_isSitting = ((FriendEntity)entity).isSittingState();
			}
		}

		// Get the right position from global to the entity local.
		float hitDir = (float) MathUtil.atan2(fx, fz);
		// hitFX is the hit height as a fraction of e_height. For fy 1.5 and height 1.8 it is
		// 0.833.
		double hitFX = fy / e_height;
		// With the field value 45 and width 0.6, this adds 0.15 to the head test.
		double factor0 = entity.field_70125_A / 45.0F * e_width * 0.25; // The entity actual hit area offset front/behind
		double factor1 = Math.abs(MathUtil.atan2(entity.func_226277_ct_() - looker.func_226277_ct_(), entity.func_226281_cx_() - looker.func_226281_cx_()) % 90.0); // The Angle is to the looker.

		// Folds the angle into 0..45, so it is 0 when the looker is on an axis and peaks on a
		// diagonal.
		if (factor1 > 45.0)
		{
			// 90 to 45 -> 0 to 45
			factor1 = Math.abs(factor1 - 90.0);
		}

		// The normalized angle scaled by the eye height difference, perspective offset
		factor1 = factor1 / 45.0 * (l_eyeHeight - e_eyeHeight) / e_height * 0.2;

		float face;

		// The head band is the top 0.336 of the height. For a height of 1.8 the cut is 1.464 / 1.8
		// = 0.813. Because e_height is at least 0.5 here, the cut never drops below 0.328.
		if (hitFX + factor0 - factor1 > (e_height - 0.336) / e_height) // for both sitting and standing, the height of the head
		{
			face = e_headRot;

			if (hitFX + factor0 - factor1 > 0.95)
			{
				hit.hitFace = HitPart.HEAD_TOP;
			}
			else
			{
				hit.hitFace = HitPart.BODY_HEAD;
			}
		}
		else
		{
			face = entity.field_70177_z;

			if (e_isSitting)
			{
				// A sitting entity hit from below is never feet. A standing one hit from below is
				// always feet.
				if (ray.face != Direction.DOWN && hitFX - factor1 < 0.15)
				{
					hit.hitFace = HitPart.BODY_FEET;
				}
				else if (ray.face == Direction.DOWN || hitFX - factor1 < 0.25)
				{
					hit.hitFace = HitPart.BODY_LEGS;
				}
				else if (hitFX - factor1 < 0.4)
				{
					hit.hitFace = HitPart.BODY_ARM;
				}
				else
				{
					hit.hitFace = HitPart.BODY_CHEST;
				}
			}
			else
			{
				if (ray.face == Direction.DOWN || hitFX - factor1 < 0.31)
				{
					hit.hitFace = HitPart.BODY_FEET;
				}
				else if (hitFX - factor1 < 0.48)
				{
					hit.hitFace = HitPart.BODY_LEGS;
				}
				else if (hitFX - factor1 < 0.59)
				{
					hit.hitFace = HitPart.BODY_ARM;
				}
				else
				{
					hit.hitFace = HitPart.BODY_CHEST;
				}
			}
		}

		face %= 360.0F;

		if (face < 0.0F)
		{
			face += 360.0F;
		}

		// Maps hitDir into the same 0..360 range as face, offset by 90.
		hitDir %= 360.0F;
		hitDir -= 90.0F;

		if (hitDir < 0.0F)
		{
			hitDir += 360.0F;
		}

		// Angles above 300 are shifted below zero so that yaws on either side of 0/360 compare as
		// close. For face 350 and hitDir 10 this gives -10 vs 10, a difference of 20, which is
		// below 70, so the hit is front. factor0 is reused to hold this difference.
		if ((factor0 = Math.abs((face > 300.0F ? face - 360.0F : face) - (hitDir > 300.0F ? hitDir - 360.0F : hitDir))) < 70.0)
		{
			hit.hitBody = HitPart.FACE_FRONT;
		}
		else
		{
			hit.hitBody = HitPart.FACE_BACK;
		}

		return hit;
	}

	public static boolean attackInReach(PlayerEntity player, double reach)
	{
		return attackInReach(player, reach, BASE_BOX);
	}
	/**
	 * In the reach range, try to attack the nearest entity hit.
	 */
	public static boolean attackInReach(PlayerEntity player, double reach, AxisAlignedBB baseBox)
	{
		Vec3 dir = getDirection(player);
		double eyeHeight = player.func_70047_e();
		Vec3 vel = new Vec3(player.func_226277_ct_(), player.func_226278_cu_() + eyeHeight, player.func_226281_cx_());
		Vec3 vel2 = new Vec3(vel.x + dir.x*reach, vel.y + dir.y*reach, vel.z + dir.z*reach);

		AxisAlignedBB baseBox2 = new AxisAlignedBB(
				vel.x + baseBox.field_72340_a,
				vel.y + baseBox.field_72338_b,
				vel.z + baseBox.field_72339_c,
				vel.x + baseBox.field_72336_d,
				vel.y + baseBox.field_72337_e,
				vel.z + baseBox.field_72334_f);
		// Search area is the base box at the eye, grown by reach on every side.
		List<FlyingMobEntity> list2 = getEntitiesInAABB(player, FlyingMobEntity.class, player.field_70170_p, baseBox2.func_186662_g(reach), null);
		return attackAlongRay(player, vel, vel2, reach, baseBox, list2);
	}

	/**
	 * Test the entities near to the player.
	 */
	public static boolean attackAlongRay(PlayerEntity player,
			Vec3 vel, // The eye position of player.
			Vec3 vel2,
			double reach,
			AxisAlignedBB baseBox,
			List<FlyingMobEntity> list)
	{
		if (!list.isEmpty())
		{
			Vec3 normVec = getDirection(vel, vel2); // This vector is used for calculating the intersection at the line.
			float defaultPeriod = 0.03125F; // 1/32
			// Step is 1/32 of the base box x-width, floored at 0.02. For width 0.5 the step is
			// 0.0156, so it becomes 0.02, and reach 4.5 then gives 225 steps.
			float period = (float)(baseBox.field_72336_d - baseBox.field_72340_a) * defaultPeriod;
			float realReach;

			if (period < 0.02F)
			{
				period = 0.02F;
			}

			int limit = (int) ((float)reach / period);

			// A reach shorter than one step attacks nothing.
			if (limit <= 0)
			{
				return false;
			}

			// Find all intersected entities.
			// Remove non-collided
			for (int i = list.size() - 1; i >= 0; --i)
			{
				FlyingMobEntity obj = list.get(i);
				AxisAlignedBB entityBox = obj.func_174813_aQ();
				boolean flag = true;

				// An entity with a null box is treated as not hit and removed.
				if (entityBox != null)
				{
					realReach = 0.0F;

					// Runs limit + 1 times, so sampling ends one step past reach.
					for (int g = limit; g >= 0; --g)
					{
						realReach += period;

						double x = vel.x + normVec.x * realReach;
						double y = vel.y + normVec.y * realReach;
						double z = vel.z + normVec.z * realReach;

						if (intersects(entityBox, x + baseBox.field_72340_a, y + baseBox.field_72338_b, z + baseBox.field_72339_c, x + baseBox.field_72336_d, y + baseBox.field_72337_e, z + baseBox.field_72334_f))
						{
							flag = false;
							break;
						}
					}
				}

				if (flag)
				{
					list.remove(i);
				}
			}

			// Choose the nearest entity.
			FlyingMobEntity latestObj = null;
			double latestDistSq = Double.MAX_VALUE;
			double backupDistSq;

			// "Nearest" is measured from the player, not along the ray.
			for (int i = list.size() - 1; i >= 0; --i)
			{
				FlyingMobEntity obj = list.get(i);

				if ((backupDistSq = distanceSqTo(player, obj)) < latestDistSq)
				{
					latestDistSq = backupDistSq;
					latestObj = obj;
				}
			}

			if (latestObj != null)
			{
				AxisAlignedBB entityBox = latestObj.func_174813_aQ();
				realReach = 0.0F;

				for (int i = limit; i >= 0; --i)
				{
					realReach += period;

					double x = vel.x + normVec.x * realReach;
					double y = vel.y + normVec.y * realReach;
					double z = vel.z + normVec.z * realReach;

					if (intersects(entityBox, x + baseBox.field_72340_a, y + baseBox.field_72338_b, z + baseBox.field_72339_c, x + baseBox.field_72336_d, y + baseBox.field_72337_e, z + baseBox.field_72334_f))
					{
						// Block checking.
						if (traceBlockRay(player, vel, new Vec3(x, y, z), false, true, true).isMiss())
						{
							return latestObj.obtain(player, Hand.MAIN_HAND, 99);
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Get the reach distance by attributes.
	 */
	public static double getReachDistance(Entity obj)
	{
		return getReachDistance(obj, 0.0);
	}

	/**
	 * @see #getReachDistance(Entity)
	 * @param reach The addition distance.
	 */
	public static double getReachDistance(Entity obj, double reach)
	{
		// Non-living entities return 0, not the extra reach.
		if (!(obj instanceof LivingEntity))
		{
			return 0.0;
		}

		reach += getAttributeValue(obj, ForgeMod.REACH_DISTANCE.get());
		return reach;
	}

	/** Get the final attribute value of the entity. */
	public static double getAttributeValue(Entity obj, Attribute attribute)
	{
		if (!(obj instanceof LivingEntity))
		{
			return 0.0;
		}

		LivingEntity entity = (LivingEntity) obj;
		AttributeModifierManager manager = entity.func_233645_dx_();

		if (manager != null)
		{
			// Tries the manager's own map, then the holder's map, then the entity lookup. Any
			// exception ends in 0.0.
			Map<Attribute, ModifiableAttributeInstance> map = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MANAGER_MAP, manager, Map.class);
			ModifiableAttributeInstance ret = map.get(attribute);

			if (ret != null)
			{
				return ret.func_111126_e();
			}

			AttributeModifierMap map2 = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MAP_HOLDER, manager, AttributeModifierMap.class);

			if (map2 != null)
			{
				map = ReflectUtil.myGetFieldValue(AbilityType.ATTRIBUTE_MAP, map2, Map.class);

				if (map != null)
				{
					ret = map.get(attribute);

					if (ret != null)
					{
						return ret.func_111126_e();
					}
				}
			}
		}

		try
		{
			ModifiableAttributeInstance instance = entity.func_110148_a(attribute);
			return instance != null ? instance.func_111126_e() : 0.0;
		}
		catch (Exception e) {}

		return 0.0;
	}

	public static EntityRayTrace rayTraceEntity(Entity fromEntity, Entity targetEntity, double reachScale)
	{
		return rayTraceEntity(fromEntity, targetEntity, reachScale, 0.0);
	}

	public static EntityRayTrace rayTraceEntity(Entity fromEntity, Entity targetEntity, double reachScale, double radius)
	{
		AxisAlignedBB collisionBox = targetEntity.func_174813_aQ();

		if (collisionBox == null)
		{
			return null;
		}

		if (radius > 0.0)
		{
			collisionBox = collisionBox.func_186662_g(radius);
		}

		Vec3 dir = getDirection(fromEntity);
		double eyeHeight = fromEntity.func_70047_e();
		Vec3 vel = new Vec3(fromEntity.func_226277_ct_(), fromEntity.func_226278_cu_() + eyeHeight, fromEntity.func_226281_cx_());
		Vec3 vel2 = new Vec3(vel.x + dir.x * reachScale, vel.y + dir.y * reachScale, vel.z + dir.z * reachScale);

		EntityRayTrace ret = MathUtil.traceBox(collisionBox, vel, vel2);

		// hitEntity and entityHit are set only on a hit.
		if (!ret.isMiss())
		{
			ret.hitEntity = targetEntity;
			ret.entityHit = true;
		}

		return ret;
	}
}
