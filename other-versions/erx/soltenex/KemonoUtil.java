/*
 * Static helpers for mob logic, in six areas. They test whether items and blocks resist fire. They
 * pick random or line-of-sight positions. They match damage-type names against keywords. They
 * check entities against six public class lists, which this class never fills. They read and write
 * health through one shared routing, play item and happy effects, and filter biome spawn lists by
 * mod id. Every position helper writes into the single shared RandomSource.mPos and returns it, so
 * a returned position is overwritten by the next call and must be copied if kept.
 */
package erx.soltenex;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.biome.Biome;

public final class KemonoUtil {

	/**
	 * Each list is matched with Class.isInstance, so a registered class also matches all its
	 * subclasses; the lookups scan from the end, but order does not change their true/false
	 * result.
	 */
	public static final List<Class> exemptEntityClasses = new ArrayList<>();
	public static final List<Class> hostileEntityClasses = new ArrayList<>();
	public static final List<Class> excludedEntityClasses = new ArrayList<>();
	public static final List<Class> bossEntityClasses = new ArrayList<>();
	public static final List<Class> specialEntityClasses = new ArrayList<>();
	public static final List<Class> spawnEntityClasses = new ArrayList<>();

	/**
	 * Accepts an ItemStack, IBlockState, Block or Item; any other object, including null, fails
	 * every instanceof check and yields false.
	 */
	public static boolean isFireproof(Object obj) {
		Block block = null;
		Item item = null;

		// An empty stack is skipped, so it never counts as fireproof even if it names a fireproof
		// block item.
		if (obj instanceof ItemStack && !((ItemStack) obj).func_190926_b()) {
			item = ((ItemStack) obj).func_77973_b();
			if (item instanceof ItemBlock) {
				block = ((ItemBlock) item).func_179223_d();
			}
		}
		if (obj instanceof IBlockState) {
			block = ((IBlockState) obj).func_177230_c();
		}
		if (obj instanceof Block) {
			block = (Block) obj;
		}
		if (obj instanceof Item) {
			item = (Item) obj;
		}
		if (item instanceof SandstarFragmentItem) {
			return true;
		}
		if ((block instanceof FireproofBlock) || (block instanceof HeatResistantBlock)) {
			return true;
		}
		return false;
	}

	public static BlockPos.MutableBlockPos randomPosAround(AttackTargetProvider entity, int range) {
		int i = (int) entity.field_70165_t;
		int j = (int) entity.field_70163_u;
		int k = (int) entity.field_70161_v;
		// Flying entities and those for which func_70090_H holds get a free 3D point; all others
		// get a point snapped to the first solid block below.
		if (entity.isFlying() || entity.func_70090_H()) {
			return randomPosAround(i, j, k, range);
		} else {
			IBlockAccess world = asBlockAccessOrDefault(entity, entity.field_70170_p);
			return randomPosAround(i, j, k, world, range);
		}
	}

	public static BlockPos.MutableBlockPos randomPosAround(AttackTargetProvider entity, Entity target, int range) {
		int i = (int) target.field_70165_t;
		int j = (int) target.field_70163_u;
		int k = (int) target.field_70161_v;
		return randomPosAround(entity, i, j, k, range);
	}

	public static BlockPos.MutableBlockPos randomPosAround(AttackTargetProvider entity, int i, int j, int k, int range) {
		if (entity.isFlying() || entity.func_70090_H()) {
			return randomPosAround(i, j, k, range);
		} else {
			IBlockAccess world = asBlockAccessOrDefault(entity, entity.field_70170_p);
			return randomPosAround(i, j, k, world, range);
		}
	}

	// Scans downward from the given height for the first non-air block in the random column.
	public static BlockPos.MutableBlockPos randomPosAround(int i, int j, int k, IBlockAccess world, int range) {
		// nextInt(range * 2) - range gives an offset in [-range, range - 1], e.g. range 4 gives
		// nextInt(8) in 0..7, then -4..3; range must be at least 1 or nextInt throws.
		int dX = i + RandomSource.rand.nextInt(range * 2) - range;
		int dY = j + RandomSource.rand.nextInt(range * 2) - range;
		int dZ = k + RandomSource.rand.nextInt(range * 2) - range;
		// The scan starts at the original height j but stops once it drops to dY - range, or below
		// 0. Example: j 64, range 4, dY 62 gives boundsY 58, so y runs 64 down to 59. If j is
		// already at or below boundsY, the loop never runs.
		int boundsY = dY - range;
		for (int y = j; y > boundsY && y >= 0; y--) {
			RandomSource.mPos.func_181079_c(dX, y, dZ);
			IBlockState state = world.func_180495_p(RandomSource.mPos);
			if (!isAir(state)) {
				return RandomSource.mPos.func_181079_c(dX, y, dZ);
			}
		}
		// When no solid block is found in the scanned span, the unsnapped random point is returned
		// instead.
		return RandomSource.mPos.func_181079_c(dX, dY, dZ);
	}

	public static BlockPos.MutableBlockPos randomPosAround(BlockPos pos, int range) {
		int i = pos.func_177958_n();
		int j = pos.func_177956_o();
		int k = pos.func_177952_p();
		return randomPosAround(i, j, k, range);
	}

	public static BlockPos.MutableBlockPos randomPosAround(int i, int j, int k, int range) {
		int dX = i + RandomSource.rand.nextInt(range * 2) - range;
		int dY = j + RandomSource.rand.nextInt(range * 2) - range;
		int dZ = k + RandomSource.rand.nextInt(range * 2) - range;
		return RandomSource.mPos.func_181079_c(dX, dY, dZ);
	}

	public static BlockPos.MutableBlockPos getPosAlongSight(BlockPos source, Entity target, double sightRange) {
		return getPosAlongSight(source.func_177958_n(), source.func_177956_o(), source.func_177952_p(), target.field_70165_t, target.field_70163_u, target.field_70161_v, sightRange);
	}

	public static BlockPos.MutableBlockPos getPosAlongSight(Entity source, BlockPos target, double sightRange) {
		return getPosAlongSight(source.field_70165_t, source.field_70163_u, source.field_70161_v, target.func_177958_n(), target.func_177956_o(), target.func_177952_p(), sightRange);
	}

	public static BlockPos.MutableBlockPos getPosAlongSight(BlockPos source, BlockPos target, double sightRange) {
		return getPosAlongSight(source.func_177958_n(), source.func_177956_o(), source.func_177952_p(), target.func_177958_n(), target.func_177956_o(), target.func_177952_p(), sightRange);
	}

	// Steps from source towards target until the squared distance from source exceeds sightRange.
	public static BlockPos.MutableBlockPos getPosAlongSight(double sourceX, double sourceY, double sourceZ, double targetX, double targetY, double targetZ, double sightRange) {
		double xDiff = targetX - sourceX;
		double yDiff = targetY - sourceY;
		double zDiff = targetZ - sourceZ;
		double horizontal = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
		// 57.29577951308232 converts radians to degrees, and 0.01745329238474369 converts back.
		// The yaw and pitch round trip yields a unit vector pointing from source to target. When
		// source equals target, both atan2 calls give 0 and the vector is +X.
		double rotYaw = Math.atan2(zDiff, xDiff) * 57.29577951308232 - 90.0;
		double rotPitch = -(Math.atan2(yDiff, horizontal) * 57.29577951308232);
		double yawCos = Math.cos(-rotYaw * 0.01745329238474369 - 3.1415927410125732);
		double yawSin = Math.sin(-rotYaw * 0.01745329238474369 - 3.1415927410125732);
		double pitchCos = -Math.cos(-rotPitch * 0.01745329238474369);
		double pitchSin = Math.sin(-rotPitch * 0.01745329238474369);
		double vX = yawSin * pitchCos;
		double vY = pitchSin;
		double vZ = yawCos * pitchCos;

		double step = 0.677D;
		double dist = 0.0D;
		// The loop runs 101 times, so the furthest point reachable is 101 × 0.677 ≈ 68.4 blocks
		// from source.
		for (int i = 100; i >= 0; i--) {
			dist += step;
			double x = sourceX + vX * dist;
			double y = sourceY + vY * dist;
			double z = sourceZ + vZ * dist;
			xDiff = x - sourceX;
			yDiff = y - sourceY;
			zDiff = z - sourceZ;
			// sightRange is compared against a squared distance. Example: sightRange 16 is first
			// exceeded at step 6, where dist is 4.062 and its square is about 16.5.
			if (xDiff * xDiff + yDiff * yDiff + zDiff * zDiff > sightRange) {
				return RandomSource.mPos.func_189532_c(x, y, z);
			}
		}
		// Reached only when 101 steps never exceed sightRange; the vector components are then
		// written into mPos.
		return RandomSource.mPos.func_189532_c(vX, vY, vZ);
	}

	public static boolean isFireRelated(String damageType) {
		// Matching is a lowercase substring test, so any name merely containing a keyword matches.
		// For example, "Slice" counts as cold because it contains "ice". A null name throws.
		damageType = damageType.toLowerCase();
		if (damageType.indexOf("heat")!=-1 || damageType.indexOf("fire")!=-1 || damageType.indexOf("flame")!=-1 || damageType.indexOf("blaze")!=-1 || damageType.indexOf("smelt")!=-1 || damageType.indexOf("steam")!=-1) {
			return true;
		}
		return false;
	}

	public static boolean isColdRelated(String damageType) {
		damageType = damageType.toLowerCase();
		if (damageType.indexOf("cold")!=-1 || damageType.indexOf("snow")!=-1 || damageType.indexOf("ice")!=-1 || damageType.indexOf("frozen")!=-1 || damageType.indexOf("freeze")!=-1 || damageType.indexOf("frost")!=-1) {
			return true;
		}
		return false;
	}

	public static boolean isPoisonRelated(String damageType) {
		damageType = damageType.toLowerCase();
		if (damageType.indexOf("poison")!=-1 || damageType.indexOf("toxic")!=-1 || damageType.indexOf("venom")!=-1) {
			return true;
		}
		return false;
	}

	public static boolean isPlagueRelated(String damageType) {
		damageType = damageType.toLowerCase();
		if (damageType.indexOf("plague")!=-1 || damageType.indexOf("synesthesia")!=-1) {
			return true;
		}
		return false;
	}

	/**
	 * Only EntityLiving instances can match; other entities are never exempt.
	 */
	public static boolean isExemptEntity(Entity entity) {
		if (entity instanceof EntityLiving) {
			for (int i = exemptEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = exemptEntityClasses.get(i);
				if (clazz.isInstance(entity)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Despite its name, this checks hostileEntityClasses, and only for EntityLiving instances.
	 */
	public static boolean isProtectedEntity(Entity entity) {
		if (entity instanceof EntityLiving) {
			for (int i = hostileEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = hostileEntityClasses.get(i);
				if (clazz.isInstance(entity)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isSpecialEntity(Entity entity) {
		if (entity instanceof EntityLiving) {
			for (int i = specialEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = specialEntityClasses.get(i);
				if (clazz.isInstance(entity)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void applyDamage(EntityLivingBase source, DamageSource damageSource, float damage) {
		applyDamage(source, damageSource, damage, true);
	}

	/**
	 * damage is subtracted directly from the stored health value. With keepAlive, a lethal result
	 * is raised to 0.1: health 5 and damage 8 gives -3, which is stored as 0.1. setHealth then
	 * clamps the value to [0, max health], so negative damage can heal only up to the maximum.
	 */
	public static void applyDamage(EntityLivingBase source, DamageSource damageSource, float damage, boolean keepAlive) {
		float health = getHealth(source);
		health -= damage;
		if (keepAlive && health <= 0.0F) {
			health = 0.1F;
		}
		setHealth(source, health);
	}

	public static void setHealth(EntityLivingBase e, float value) {
		float maxHealth = e.func_110138_aP();
		if (value > maxHealth) {
			value = maxHealth;
		}
		else if (value < 0.0F) {
			value = 0.0F;
		}
		// For an AttackTargetProvider, setHealthValue runs and execution still falls through to
		// func_70606_j, so both stores receive the value. Only the sizeParameter path returns
		// early.
		if (e instanceof AttackTargetProvider) {
			((AttackTargetProvider) e).setHealthValue(value);
		}
		else if (sizeParameter != null) {
			EntityDataManager dataManager = e.func_184212_Q();
			if (dataManager != null) {
				dataManager.func_187227_b(sizeParameter, value);
				return;
			}
		}
		e.func_70606_j(value);
	}

	/**
	 * Reads from the same source setHealth writes to, in the same order: AttackTargetProvider
	 * first, then sizeParameter, then the entity's own value. Returns -1 for null, which callers
	 * comparing against 0 treat as dead.
	 */
	public static float getHealth(EntityLivingBase e) {
		if (e == null) {
			return -1.0F;
		}
		if (e instanceof AttackTargetProvider) {
			return ((AttackTargetProvider) e).getHealthValue();
		}
		else if (sizeParameter != null) {
			EntityDataManager dataManager = e.func_184212_Q();
			if (dataManager != null) {
				return (float) dataManager.func_187225_a(sizeParameter);
			}
		}
		return e.func_110143_aJ();
	}
	
	/**
	 * Null and dead entities fail. Living entities also need health above 0, and non-living
	 * entities pass once they are not dead.
	 */
	public static boolean isValidTarget2(Entity e) {
		if (e == null) {
			return false;
		}
		if (isEntityDead(e)) {
			return false;
		}
		if (e instanceof EntityLivingBase) {
			return getHealth((EntityLivingBase) e) > 0.0F;
		}
		return true;
	}

	/**
	 * Like isValidTarget2, but gated on isEntityActive instead of the null and dead checks.
	 */
	public static boolean isAliveMob(Entity e) {
		if (!isEntityActive(e)) {
			return false;
		}
		if (e instanceof EntityLivingBase) {
			return getHealth((EntityLivingBase) e) > 0.0F;
		}
		return true;
	}

	/**
	 * Unlike the other list checks, this one has no EntityLiving requirement; any entity that is
	 * not dead is tested.
	 */
	public static boolean isExcludedEntity(Entity entity) {
		if (!isEntityDead(entity)) {
			for (int i = excludedEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = excludedEntityClasses.get(i);
				if (clazz.isInstance(entity)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isTargetEntity(Entity e) {
		if (e instanceof EntityLiving) {
			for (int i = bossEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = bossEntityClasses.get(i);
				if (clazz.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isInTameableClasses(Entity e) {
		if (e instanceof EntityLiving) {
			for (int i = spawnEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = spawnEntityClasses.get(i);
				if (clazz.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * An entity matches when it is in spawnEntityClasses and either is not an EntityTameable or
	 * func_70909_n returns false for it.
	 */
	public static boolean isUntamedTameable(Entity e) {
		if (e instanceof EntityLiving) {
			for (int i = spawnEntityClasses.size() - 1; i >= 0; i--) {
				Class clazz = spawnEntityClasses.get(i);
				if (clazz.isInstance(e)) {
					if (!(e instanceof EntityTameable) || !((EntityTameable) e).func_70909_n()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void spawnItemEffect(EntityLivingBase entity, ItemStack itemStack) {
		// Converts the stack into its numeric item id and its func_77960_j value, which the
		// particles carry as their item data.
		spawnItemEffect(entity, Item.func_150891_b(itemStack.func_77973_b()), itemStack.func_77960_j());
	}

	public static void spawnItemEffect(EntityLivingBase entity, int id, int meta) {
		// The client shows particles only; the server plays the sound only, so a call on both
		// sides is needed for the full effect.
		if (isClientSide(entity)) {
			// These offsets place the particles 0.25 blocks ahead of the entity along its
			// rotation; the vertical offset follows the second rotation value.
			double posX = -MathHelper.func_76126_a(entity.field_70759_as * 0.017453292F) * 0.25F;
			double posY = -MathHelper.func_76126_a(entity.field_70125_A * 0.017453292F) * 0.25F;
			double posZ = MathHelper.func_76134_b(entity.field_70759_as * 0.017453292F) * 0.25F;
			float height = entity.func_70047_e();
			// Twenty ITEM_CRACK particles start just below eye height (func_70047_e minus 0.075).
			// Each gets a small Gaussian velocity with an extra 0.015 upward.
			for (int i = 0; i < 20; i++) {
				double rX = entity.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double rY = entity.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double rZ = entity.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				entity.field_70170_p.func_175688_a(EnumParticleTypes.ITEM_CRACK, entity.field_70165_t + posX, entity.field_70163_u + posY + height - 0.07500000298023224D, entity.field_70161_v + posZ, rX, rY + 0.015D, rZ, new int[]{id, meta});
			}
		}
		else {
			// Volume is 0.5, and pitch is 1 plus a random value in [-0.2, 0.2], so it ranges from
			// 0.8 to 1.2.
			entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, SoundEvents.field_187537_bA, entity.func_184176_by(), 0.5F, 1.0F + (entity.field_70170_p.field_73012_v.nextFloat() - entity.field_70170_p.field_73012_v.nextFloat()) * 0.2F);
		}
	}

	public static void spawnHappyParticles(Entity entity) {
		if (isClientSide(entity)) {
			Random rand = entity.field_70170_p.field_73012_v;
			for (int i = 0; i < 7; i++) {
				double rX = rand.nextGaussian() * 0.02D;
				double rY = rand.nextGaussian() * 0.02D;
				double rZ = rand.nextGaussian() * 0.02D;
				// Each of the seven particles lands at a random x and z in [-width, width) around
				// the entity and a random height in [0, height).
				entity.field_70170_p.func_175688_a(EnumParticleTypes.VILLAGER_HAPPY, entity.field_70165_t + (rand.nextFloat() * entity.field_70130_N * 2.0F - entity.field_70130_N), entity.field_70163_u + rand.nextFloat() * entity.field_70131_O, entity.field_70161_v + (rand.nextFloat() * entity.field_70130_N * 2.0F - entity.field_70130_N), rX, rY, rZ, new int[0]);
			}
		}
	}

	public static void removeSpawnEntries(List<Biome.SpawnListEntry> spawnList) {
		// Iterating backwards keeps indices not yet visited valid after remove(i) shifts later
		// entries down.
		for (int i = spawnList.size() - 1; i >= 0; i--) {
			Biome.SpawnListEntry entry = spawnList.get(i);
			ResourceLocation resourceLocation = EntityList.func_191306_a(entry.field_76300_b);
			// Removes entries whose entity id's mod id equals RandomSource.MOD_ID;
			// removeNonMatchingSpawns below keeps exactly those entries instead.
			if (getModId(resourceLocation).equals(RandomSource.MOD_ID)) {
				spawnList.remove(i);
			}
		}
	}

	public static void removeNonMatchingSpawns(List<Biome.SpawnListEntry> spawnList) {
		for (int i = spawnList.size() - 1; i >= 0; i--) {
			Biome.SpawnListEntry entry = spawnList.get(i);
			ResourceLocation resourceLocation = EntityList.func_191306_a(entry.field_76300_b);
			if (!getModId(resourceLocation).equals(RandomSource.MOD_ID)) {
				spawnList.remove(i);
			}
		}
	}
}
