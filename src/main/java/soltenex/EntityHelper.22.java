package soltenex;
import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

// String, version, targeting, line-of-sight and reflection helpers.
public final class EntityHelper {

	public static String classNameStrip1;
	public static String classNameStrip2;
	public static String classNameStrip3;

	public static String classNameSeparator;

	public static String randomString(int byteLen) {
		if (byteLen <= 0) {
			return "";
		}

		char[] cs = new char[byteLen];

		for (int i = byteLen - 1; i >= 0; --i) {
			int j = 65 + RandomHolder.rand.nextInt(58); // A-Z is 65-90, a-z is 97-122

			if ((j > 90 && j < 97) || j > 122) {
				// not a letter, use a digit instead
				j = 48 + RandomHolder.rand.nextInt(10);
			}
			cs[i] = (char)j;
		}

		return String.copyValueOf(cs);
	}

	public static String randomStringRetry(int byteLen) {
		if (byteLen <= 0) {
			return "";
		}

		char[] cs = new char[byteLen];

		for (int i = byteLen - 1; i >= 0; --i) {
			int j = 65 + RandomHolder.rand.nextInt(58); // A-Z is 65-90, a-z is 97-122

			while ((j > 90 && j < 97) || j > 122) {
				j =  65 + RandomHolder.rand.nextInt(58);
			}
			cs[i] = (char)j;
		}

		return String.copyValueOf(cs);
	}

	/**
	 * Parses "1.16.5" into {1, 16, 5}, one element per dot-separated part; null, empty or dotless
	 * input returns an empty array.
	 */
	public static int[] parseDottedInts(String version) {
		int[] ly = new int[0];

		String cm = ".";

		if (version == null || version.isEmpty() || version.indexOf(cm) == -1) {
			return ly;
		}

		try {
			int periods = 0;
			char[] chars = version.toCharArray();

			for (int i = 0; i < chars.length; ++i) {
				if (chars[i] == (byte)'.') {
					++periods;
				}
			}

			if (periods <= 0) {
				// Any failure while splitting or parsing surfaces as the same quietError, so
				// callers cannot tell a malformed part from a missing one.
				throw BootGuardService.quietError(RandomHolder.charsToString(75,97,98,97,39,115,32,51,32,119,97,121,115));
			}

			// One more part than dots: two dots give three parts.
			String[] parts = new String[periods + 1];

			for (int i = 0, j = 0; j < parts.length && i < chars.length; ++i) {
				
				if (parts[j] == null) {
					parts[j] = "";
				}

				if (chars[i] == (byte)'.') {
					++j;
				} else {
					parts[j] += chars[i];
				}
			}

			ly = new int[parts.length];
			for (int i = 0; i < parts.length; ++i) {
				ly[i] = ReflectUtil.parseInt(parts[i]);
			}

		} catch (Exception e) {
			throw BootGuardService.quietError(RandomHolder.charsToString(75,97,98,97,39,115,32,51,32,119,97,121,115));
		}

		return ly;
	}

	/**
	 * True when the first differing non-final component of matchVersion is lower, or else when its
	 * last component is lower; equal versions, empty arrays and arrays of different length give
	 * false.
	 */
	public static boolean isLessThanVersion(int[] matchVersion, int[] actualVersion) {
		boolean ok = false;

		if (matchVersion.length > 0 && actualVersion.length == matchVersion.length) {
			int l = matchVersion.length - 1;

			for (int i = 0; i < matchVersion.length; ++i) {
				if (i == l) {
					ok = matchVersion[i] < actualVersion[i];
				} else if (matchVersion[i] < actualVersion[i]) {
					ok = true;
					break;
				}
			}
		}

		return ok;
	}

	/**
	 * Mirror of isLessThanVersion: actualVersion lower wins; equal or mismatched-length arrays
	 * give false.
	 */
	public static boolean isGreaterThanVersion(int[] matchVersion, int[] actualVersion) {
		boolean ok = false;

		if (matchVersion.length > 0 && actualVersion.length == matchVersion.length) {
			int l = matchVersion.length - 1;

			for (int i = 0; i < matchVersion.length; ++i) {
				if (i == l) {
					ok = actualVersion[i] < matchVersion[i];
				} else if (actualVersion[i] < matchVersion[i]) {
					ok = true;
					break;
				}
			}
		}

		return ok;
	}

	public static LivingEntity findAttackTarget(MobEntity mob) {
		if (mob instanceof FlyingMobEntity) {
			return ((FlyingMobEntity)mob).getCurrentTarget();
		}

		LivingEntity b = mob.func_70638_az();

		LivingEntity c = ReflectUtil.getValue(AbilityType.ATTACK_TARGET, mob, LivingEntity.class);

		// When both targets are set, either is returned with equal odds; the reflected target is
		// used whenever the vanilla one is null.
		return c != null && (b == null || RandomHolder.rand.nextInt(2) == 0) ? c : b;
	}


	public static void setAttackTargetSafe(MobEntity mob, LivingEntity target) {

		// A throwing vanilla setter is ignored so the reflected field below is still written.
		try {
			mob.func_70624_b(target);
		} catch (Throwable err) {
			;
		}

		ReflectUtil.setValue(AbilityType.ATTACK_TARGET, mob, target);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity) {
		return canHit(mob, entity, 0f, true);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, boolean seen) {
		return canHit(mob, entity, 0f, seen);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, float buffer) {
		return canHit(mob, entity, true);
	}

	public static boolean canHit(FlyingMobEntity mob, Entity entity, float buffer, boolean line_of_sight) {
		if (line_of_sight && (!(entity instanceof LivingEntity) || !mob.canSeeEntity(entity))) {
			return false;
		}

		// Squared horizontal reach is 2 * (width + buffer)^2; width 1 and buffer 0 give 2.
		double circle_sq = mob.bodyWidth + buffer;
		circle_sq = circle_sq * circle_sq + circle_sq * circle_sq;
		// Compared against the squared vertical gap, so the allowed vertical offset is one full
		// box height from the mob's middle.
		double cy = mob.boxHeight;
		cy *= cy;

		double x1 = mob.posX;
		double y1 = mob.posY + mob.boxHeight / 2f;
		double z1 = mob.posZ;

		if (entity instanceof MobEntity) {
			LookController lc = ((MobEntity)entity).func_70671_ap();

			// Returns true early when the entity is looking at a point inside this mob's reach.
			if (lc != null) {
				// the entity's look target lies within reach of this mob
				double lX = lc.func_180423_e();
				double lY = lc.func_180422_f();
				double lZ = lc.func_180421_g();

				double xq = x1 - lX, zq = z1 - lZ;

				xq = xq * xq + zq * zq;

				if (xq < circle_sq) {
					double yy = (y1 - lY) * (y1 - lY);

					if (yy < cy) {
						return true;
					}
				}
			}
		}

		double x2 = entity.func_226277_ct_();
		double y2 = entity.func_226278_cu_();
		double z2 = entity.func_226281_cx_();

		if (entity instanceof LivingEntity) {
			y2 += ((LivingEntity)entity).func_70047_e();
		}

		VecMath.DirectionVec k = getDirection(entity);

		// step along the entity's facing direction looking for this mob
		double d = distance(mob, entity) + mob.bodyWidth;
		float cast_amount = 0.03f;
		int times = (int)(d / cast_amount);
		// Under 0.03 blocks apart there is no step to take, so the result is false.
		if (times <= 0) {
			return false;
		}
		double d1 = 0d;
		double x, y, z;

		for (int i = times; i >= 0; --i) {
			d1 += cast_amount;
			x = x2 + k.x * d1;
			y = y2 + k.y * d1;
			z = z2 + k.z * d1;

			double xq = x1 - x, zq = z1 - z;
			xq = xq * xq + zq * zq;

			// Near the start of the ray the accepted squared radius is capped by the distance
			// travelled, so the first steps need a closer pass.
			double sq = circle_sq > d1 ? d1 : circle_sq;

			if (xq < sq) {
				double yy = (y1 - y) * (y1 - y);

				if (yy < cy) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity) {
		return canHitFrom(mob, entity, 0f, true);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, boolean seen) {
		return canHitFrom(mob, entity, 0f, seen);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, float buffer) {
		return canHitFrom(mob, entity, true);
	}

	public static boolean canHitFrom(FlyingMobEntity mob, Entity entity, float buffer, boolean line_of_sight) {
		if (line_of_sight && !mob.canSeeEntity(entity)) {
			return false;
		}

		double circle_sq = mob.bodyWidth + buffer;
		circle_sq = circle_sq * circle_sq + circle_sq * circle_sq;
		double cy = mob.boxHeight;
		cy *= cy;
		double x1 = mob.posX;
		double y1 = mob.posY + mob.func_70047_e();
		double z1 = mob.posZ;

		double x2 = entity.func_226277_ct_();
		double y2 = entity.func_226278_cu_();
		double z2 = entity.func_226281_cx_();

		if (entity instanceof LivingEntity) {
			y2 += ((LivingEntity)entity).func_70047_e();
		}

		// The ray starts at the mob's eyes and follows the mob's facing, the reverse of canHit.
		VecMath.DirectionVec k = getDirection(mob); // in front of mob, not entity

		double d = distance(mob, entity) + mob.bodyWidth;
		float cast_amount = 0.03f;
		int times = (int)(d / cast_amount);
		if (times <= 0) {
			return false;
		}
		double d1 = 0d;
		double x, y, z;

		for (int i = times; i >= 0; --i) {
			d1 += cast_amount;
			x = x1 + k.x * d1;
			y = y1 + k.y * d1;
			z = z1 + k.z * d1;

			double xq = x2 - x, zq = z2 - z;
			xq = xq * xq + zq * zq;

			double sq = circle_sq > d1 ? d1 : circle_sq;

			if (xq < sq) {
				double yy = (y1 - y) * (y1 - y);

				if (yy < cy) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Non-living entities are judged by isAttackable; living ones by the reflected ATTACKABLE
	 * flag.
	 */
	public static boolean isNonHostile(Entity notATarget) {
		if (!(notATarget instanceof LivingEntity)) {
			return !isAttackable(notATarget);
		}

		return ReflectUtil.getValue(AbilityType.ATTACKABLE, (LivingEntity)notATarget, boolean.class);
	}

	public static void setTimerMax(Entity target) {
		// Only living entities carry the TIMER field; anything else is left untouched.
		if (!(target instanceof LivingEntity)) {
			return;
		}

		ReflectUtil.setValue(AbilityType.TIMER, (LivingEntity)target, 999);
	}

	public static double getBoxHeight(Object e) {
		return getBoxHeight(e, 0d);
	}

	/**
	 * Top minus bottom of the box, plus def; a 1.8-high box with def 0.5 gives 2.3, and an
	 * unsupported object gives def alone.
	 */
	public static double getBoxHeight(Object e, double def) {
		AxisAlignedBB ab = null;

		if (e instanceof AxisAlignedBB) {
			ab = (AxisAlignedBB)e;
		} else if (e instanceof Entity) {
			ab = ((Entity)e).func_174813_aQ();
		}

		return ab != null ? ab.field_72337_e - ab.field_72338_b + def : def;
	}

	public static boolean isAllowed(Object e) {
		// Objects that are not Registrable are always allowed.
		return !(e instanceof Registrable) || ((Registrable)e).isRegistryDeferred();
	}

	public static boolean isResourceEnabled(Object o) {
		ResourceLocation r = getResourceLocation(o);
		if (r instanceof FilteredResourceLocation) {
			return ((FilteredResourceLocation)r).isEnabled();
		}
		return true;
	}

	public static boolean isSpecialItemGroup(Object itemGroup) {
		// && binds tighter than ||, so the second comparison alone is enough to return true.
		return (itemGroup != null && itemGroup == RandomHolder.specialItemGroup || itemGroup == ItemGroup.field_78027_g);
	}

	public static boolean isClientSide(Object world) {

		// Each branch calls the typed overload; null and unsupported types give false.
		if (world instanceof Entity) {
			World w = ((Entity)world).field_70170_p;
			return isClientSide(w);
		}

		if (world instanceof World) {
			World w = (World)world;
			return isClientSide(w);
		}

		if (world instanceof RegionCache) {
			return isClientSide(((RegionCache)world).world);
		}

		if (world instanceof TileEntity) {
			World w = ((TileEntity)world).func_145831_w();
			return isClientSide(w);
		}

		return false;
	}

	public static boolean isClientSide(Entity entity) {
		return entity.field_70170_p.field_72995_K;
	}

	public static boolean isClientSide(World world) {
		return world.field_72995_K;
	}

	public static void retargetMob(MobEntity mob, LivingEntity entity) {
		// Captured before the revenge call so the check below sees the target as it was.
		LivingEntity b = mob.func_70638_az();
		mob.func_70604_c(entity);

		// The attack target is replaced only for flying entities or when the previous target
		// passes isValidTarget.
		if (mob instanceof FlyingEntity || isValidTarget(b)) {
			EntityHelper.setAttackTargetSafe(mob, entity);
		}
	}

	public static String getDisplayName(Object box) {

		String s = null;
		Object b = null;

		if (box instanceof FlyingMobEntity) {
			b = ((FlyingMobEntity)box).getBaseDisplayName();
		} else if (box instanceof ItemEntity) {
			try {
				b = ((ItemEntity)box).func_92059_d();
			} catch (Throwable err) { ; }

			if (b == null) {
				b = box;
			}
		} else if (box instanceof Entity) {
			Entity e = (Entity)box;

			try {
				b = e.func_200200_C_();
			} catch (Throwable err) {
				b = getEntityName(e);
			}
		} else
			b = box;

		s = getTextContent(b);

		if (s == null || s.isEmpty()) {
			// fall back to a cleaned-up class name
			if (b instanceof ItemStack) {
				// The item, not the stack, supplies the class name.
				box = ((ItemStack)b).func_77973_b();
			}

			// Null strip strings make replace throw; the name then keeps whatever stripping had
			// already happened.
			try {
				String j = "";
				s = box.getClass().getSimpleName();
				s = s.replace(classNameStrip1, j);
				s = s.replace(classNameStrip2, j);
				s = s.replace(classNameStrip3, j);
				s = s.replace(RandomHolder.classNameStrip4, j);
				j = " ";
				s = s.replace(classNameSeparator, j);
			} catch (Throwable err) { ; }
		}
		
		return s;
	}

	/**
		Converts a String, text component or item stack to its text;
		returns null when there is none.
	*/
	public static String getTextContent(Object box) {
		String s = null;

		if (box instanceof String) {
			String g = (String)box;
			if (!g.isEmpty()) {
				return g;
			}
		} else if (box instanceof ITextComponent) {
			String g;
			if (box instanceof StringTextComponent) {
				g = ((StringTextComponent)box).func_150261_e();
			} else {
				g = ((ITextComponent)box).getString();
			}
			
			if (g != null && !g.isEmpty()) {
				return g;
			}
		} else if (box instanceof ItemStack) {
			ItemStack i = (ItemStack)box;
			String g = i.func_77973_b().func_77658_a();
			s = ClientHelper.translate(g, false, "");
		}

		return s;
	}

	/**
		Splits names like minecraft:diamond by the colon;
		returns null if there are fewer than two parts or splitting fails.
	*/
	public static String[] splitOnColon(String stringName) {

		try {
			String[] g = stringName.split(":");
			if (g == null || g.length <= 1) {
				return null;
			}
			return g;
		} catch (Throwable err) {
			return null;
		}
	}
}
