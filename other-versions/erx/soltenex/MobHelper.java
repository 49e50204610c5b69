package erx.soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.stats.StatisticsManagerServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;

public final class MobHelper {

	public static final List<Class> ignoredEntityClasses = new ArrayList();

	public static final List<Class> exemptEntityClasses = new ArrayList();

	public static final List<Class> hostileEntityClasses = new ArrayList();

	public static final List<Class> excludedEntityClasses = new ArrayList();

	public static final List<Class> bossEntityClasses = new ArrayList();

	public static final List<Class> specialEntityClasses = new ArrayList();

	public static final List<Class<? extends EntityLiving>> livingEntityClasses = new ArrayList();

	public static final List<Class> spawnEntityClasses = new ArrayList();

	private static final DataParameter<Float> sizeParameter = ReflectUtils.createDataParameter(AlternativeKeys.SIZE, null, DataParameter.class);

	private static final List<Integer> trackedIds;

	private static float scratchValue;

	private static float scratchOffset;

	private static float scratchScale;

	private static float scratchAngle;

	private static BlockPos cachedPos;

	private static final List<AxisAlignedBB> collisionBoxes;

	public static final AxisAlignedBB fullBlockBox;

	public static final AxisAlignedBB tinyBox;

	public static final AxisAlignedBB smallBox;

	public static final AxisAlignedBB largeBox;

	public static final AxisAlignedBB pointBox;

	public static final AxisAlignedBB invalidBox;

	private static final List<TrackedEntry> trackedEntries;

	public static final List<ResourceLocation> registeredResources;

	public static boolean active;

	public static final EnumFacing[] facings;

	public static String nameToken;

	public static String kindToken;

	public static String groupToken;

	public static String tagToken;

	public static String suffixToken;

	public static String separatorToken;

	public static String markerToken;

	public static String symbolToken;

	public static String patternToken;

	public static String escapeToken;

	static {
		ReflectUtils.init(MobHelper.class);
		trackedIds = new ArrayList<>();
		scratchValue = 0.0F;
		scratchOffset = 0.0F;
		scratchScale = 0.0F;
		scratchAngle = 0.0F;
		cachedPos = null;
		collisionBoxes = new ArrayList<>();
		fullBlockBox = new AxisAlignedBB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		tinyBox = new AxisAlignedBB(-0.05, -0.05, -0.05, 0.05, 0.05, 0.05);
		smallBox = new AxisAlignedBB(-0.2, -0.2, -0.2, 0.2, 0.2, 0.2);
		largeBox = new AxisAlignedBB(-0.6, -0.6, -0.6, 0.6, 0.6, 0.6);
		pointBox = new AxisAlignedBB(-0.01, -0.01, -0.01, 0.01, 0.01, 0.01);
		// The constructor orders each pair, so this box spans 0 to Double.MAX_VALUE on x and is
		// flat on y and z.
		invalidBox = new AxisAlignedBB(Double.MAX_VALUE, 0.0, 0.0, 0.0, 0.0, 0.0);
		trackedEntries = new ArrayList<>();
		registeredResources = new ArrayList<>();
		facings = EnumFacing.values();
		// strings are built from character codes at runtime
		nameToken = ReflectUtils.fromChars(69, 110, 116, 105, 116, 121);
		kindToken = ReflectUtils.fromChars(73, 116, 101, 109);
		groupToken = ReflectUtils.fromChars(66, 108, 111, 99, 107);
		tagToken = ReflectUtils.fromChars(105, 116, 101, 109, 64);
		suffixToken = ReflectUtils.fromChars(46, 110, 97, 109, 101);
		separatorToken = ReflectUtils.fromChars(95);
		markerToken = ReflectUtils.fromChars(35);
		symbolToken = ReflectUtils.fromChars(36);
		patternToken = ReflectUtils.fromChars(91, 36, 93);
		escapeToken = ReflectUtils.fromChars(94);
	}

	public static EntityPlayer findNearestPlayer(World world, BlockPos pos, double distance) {
		// Squared once so the loop can compare against squared distances with no square root: a
		// distance of 8 becomes 64.
		distance = distance * distance;
		// Walks the player list from last to first and returns the first player in range, which
		// need not be the closest; players for which func_175149_v is true are skipped, and null
		// means none qualified.
		for(int i = world.field_73010_i.size() - 1; i >= 0; --i) {
			EntityPlayer player = world.field_73010_i.get(i);
			if(!player.func_175149_v() && distanceSq(player, pos) <= distance) return player;
		}
		return null;
	}

	// compares server statistics of an unranked player
	public static boolean isPlayerSuspicious(EntityPlayer p) {
		// Client-side players, and every player while the config flag is off, are never flagged.
		if(ModConfig.suspicionCheck && (p instanceof EntityPlayerMP)) {
			EntityPlayerMP ply = (EntityPlayerMP) p;
			EntityRegistry2.RankInfo c = EntityRegistry2.getProfile(p);
			// An exempt profile ends the check before the rank is read; a null profile goes on to
			// getRankOf.
			if(c != null && c.exempt) return false;
			if(EntityRegistry2.getRankOf(c) <= 0) {
				StatisticsManagerServer s = ply.func_147099_x();
				if(s != null) {
					int i1 = s.func_77444_a(AchievementType.FIRST_STAT);
					int i2 = s.func_77444_a(AchievementType.SECOND_STAT);
					int i3 = s.func_77444_a(AchievementType.THIRD_STAT);
					int i4 = s.func_77444_a(AchievementType.FOURTH_STAT);
					int i5 = s.func_77444_a(AchievementType.FIFTH_STAT);
					// True only when i2 exceeds i3, i1 is below that difference, and i4 - i5
					// exceeds 20 * i1 + 20. For example, with i1 = 2, i2 = 10 and i3 = 4 the
					// difference is 6, so i4 - i5 must be above 60.
					if(i2 - i3 > 0 && i1 - (i2 - i3) < 0 && (i4 - i5) - i1 * 20 > 20) return true;
				}
			}
		}
		return false;
	}

	public static boolean hasMatchingArmor(EntityLivingBase entity) {
		ItemStack s1 = entity.func_184582_a(EntityEquipmentSlot.HEAD);
		ItemStack s2 = entity.func_184582_a(EntityEquipmentSlot.LEGS);
		// Only head and legs are compared; both must be BaseArmorItem with equal metadata.
		return (s1.func_77973_b() instanceof BaseArmorItem) && (s2.func_77973_b() instanceof BaseArmorItem) && s1.func_77960_j() == s2.func_77960_j();
	}

	public static boolean stripArmor(EntityLivingBase ety) {
		// Flagged players keep their armor, and the call reports that nothing was removed.
		if((ety instanceof EntityPlayer) && isPlayerSuspicious((EntityPlayer) ety)) return false;
		boolean b = false;
		for(EntityEquipmentSlot s : EntityEquipmentSlot.values()) {
			if(s != null && s.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
				ItemStack stack = ety.func_184582_a(s);
				if(stack != null && (stack.func_77973_b() instanceof BaseArmorItem)) {
					b = true;
					// The stack is emptied in place by setting its count to 0, so the slot keeps
					// the same object.
					stack.func_190920_e(0);
				}
			}
		}
		return b;
	}

	public static boolean isInBiome(World w, Entity ety) {
		return isInBiome(w, new BlockPos(ety));
	}

	public static boolean isInBiome(World w, BlockPos pos) {
		return isBiomeAt(w, pos, Biomes2.DEFAULT_BIOME);
	}

	public static boolean isInBiome(ChunkCache kcc, BlockPos pos) {
		return isBiomeAt(kcc, pos, Biomes2.DEFAULT_BIOME);
	}

	public static boolean isBlockTypeAt(Entity ety) {
		return isBlockTypeAt(ety.field_70170_p, ety.field_70165_t, ety.field_70163_u, ety.field_70161_v);
	}

	public static boolean isBlockTypeAt(World w, Entity ety) {
		return isBlockTypeAt(w, ety.field_70165_t, ety.field_70163_u, ety.field_70161_v);
	}

	public static boolean isBlockTypeAt(World w, double d1, double d2, double d3) {
		// The int casts truncate toward zero, so x = -0.5 becomes 0, not -1 as BlockPos would
		// give.
		return EntityRegistry2.isInZone(w, Biomes2.Zones.DEFAULT_ZONE, (int) d1, (int) d2, (int) d3);
	}

	public static boolean isBlockTypeAt(ChunkCache kcc, BlockPos pos) {
		return EntityRegistry2.isInZone(kcc.world, Biomes2.Zones.DEFAULT_ZONE, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}

	public static boolean isBiomeAt(World w, BlockPos pos, Biome biome) {
		Biome biome2 = getBiome(w, chunkAt(w, pos), pos);
		return isSameBiome(biome, biome2);
	}

	public static boolean isBiomeAt(ChunkCache kcc, BlockPos pos, Biome biome) {
		Biome biome2 = getBiome(kcc.world, kcc.getChunk(pos), pos);
		return isSameBiome(biome, biome2);
	}

	public static boolean isSameBiome(Biome b1, Biome b2) {
		// A biome that cannot be resolved never matches, so isBiomeAt is false there.
		if(b1 == null || b2 == null) return false;
		// Any two biomes of the same class count as equal, even as distinct instances.
		return b1 == b2 || b1.getClass() == b2.getClass();
	}

	public static Biome getBiome(World w, BlockPos pos) {
		return getBiome(w, chunkAt(w, pos), pos);
	}

	public static Biome getBiome(World w, Chunk c, BlockPos pos) {
		if(w == null || c == null || w.field_73011_w == null) return null;
		return c.func_177411_a(pos, w.field_73011_w.func_177499_m());
	}

	public static Biome getBiome(BiomeProvider p, BlockPos pos) {
		if(p != null) return p.func_180631_a(pos);
		return null;
	}

	public static int getBiomeId(World w, BlockPos pos) {
		Biome b = getBiome(w, chunkAt(w, pos), pos);
		if(b != null) return Biome.func_185362_a(b);
		return -1;
	}

	public static boolean hasArmorInChunk(World w, IBlockAccess iba, int px, int pz) {
		if(iba != null) {
			// The shifts floor to the chunk origin, negatives included: 20 becomes 16 and -5
			// becomes -16.
			px = (px >> 4) << 4;
			pz = (pz >> 4) << 4;
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
			// Scans from the top down and stops at the first match.
			for(int y = 255; y >= 0; --y) {
				for(int z = 16; z >= 0; --z) {
					for(int x = 16; x >= 0; --x) {
						if(isFireproof(iba.func_180495_p(pos.func_181079_c(px + x, y, pz + z)))) return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean hasArmorNearby(Object obj, World w, int x, int z, double sq) {
		// sq is used as a plain half-width and is not squared. For example, x = 100 and sq = 8
		// give 92 to 108, over the full height from 0 to 255.
		AxisAlignedBB AABB = new AxisAlignedBB(x - sq, 0, z - sq, x + sq, 255, z + sq);
		for(EntityPlayer player : getEntitiesInBox(obj, EntityPlayer.class, w, AABB, null)) {
			// Main inventory, armor and offhand are all checked; one match is enough.
			for(ItemStack s : player.field_71071_by.field_70462_a) if(isFireproof(s)) return true;
			for(ItemStack s : player.field_71071_by.field_70460_b) if(isFireproof(s)) return true;
			for(ItemStack s : player.field_71071_by.field_184439_c) if(isFireproof(s)) return true;
		}
		return false;
	}

}
