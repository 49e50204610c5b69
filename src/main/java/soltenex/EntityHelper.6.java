package soltenex;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.CocoaBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class EntityHelper {
	private static float breakSpeed;
	private static float blockHardness;
	private static float breakProgress;
	private static float floatD;
	private static BlockPos lastPos;

	/**
	 * Only runs when both reflected fields resolved; otherwise nothing changes. Matching effects
	 * get duration 0 instead of being removed, so the map is never modified while the iterator
	 * walks it.
	 */
	public static void clearHarmfulEffects(LivingEntity entity) {
		if (ReflectionFields.potionsNeedUpdate != null && ReflectionFields.effectDuration != null) {
			Iterator<EffectInstance> it = entity.func_193076_bZ().values().iterator();
			boolean harmful = false;
			while (it.hasNext()) {
				EffectInstance effectInstance = it.next();
				boolean flag = false;
				Effect eff = effectInstance.func_188419_a();
				if (eff != null) {
					if (eff.func_220303_e() == EffectType.HARMFUL)
						flag = true;
					if (!flag) {
						String s = getPath(eff).toLowerCase();
						// Name match is a substring test on the lowercased path, so any effect
						// whose path contains one of these words counts, whatever its type.
						if (s.indexOf("plague") != -1 || s.indexOf("synesthesia") != -1 || s.indexOf("sanguinare") != -1) {
							flag = true;
						}
					}
					if (flag) {
						harmful = true;
						ReflectionUtil.setField(ReflectionFields.effectDuration, effectInstance, 0);
					}
				}
			}
			// Set only if at least one duration was zeroed.
			if (harmful)
				ReflectionUtil.setField(ReflectionFields.potionsNeedUpdate, entity, true);
		}
	}

	public static void applyEffectSync(LivingEntity entity, EffectInstance effectInstance, int amplifier, boolean flag) {
		if (effectInstance != null && ReflectionFields.potionsNeedUpdate != null && ReflectionFields.effectDuration != null) {
			// The value passed as amplifier is written into the duration field, not an amplifier.
			ReflectionUtil.setField(ReflectionFields.effectDuration, effectInstance, amplifier);
			if (flag)
				ReflectionUtil.setField(ReflectionFields.potionsNeedUpdate, entity, true);
		}
	}

	public static void spawnEntityParticles(Entity entity, int count, boolean onFoot) {
		if (MathUtil.isInParticleRange(entity)) {
			float xBox = entity.func_213311_cf();
			// With onFoot the vertical spread is a fixed 0.2 band centred on the entity's y.
			float yBox = onFoot ? 0.2f : (entity.field_70170_p.field_73012_v.nextFloat() * entity.func_213302_cg());
			double pX = entity.func_226277_ct_();
			double pY = entity.func_226278_cu_();
			double pZ = entity.func_226281_cx_();
			for (int i = 0; i < count; ++i) {
				// Offsets are centred: (r - 0.5) * box gives [-box/2, box/2).
				double x = pX + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * xBox;
				double y = pY + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox;
				double z = pZ + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5F) * yBox;
				spawnParticle(ParticleFactory.createParticle(entity.field_70170_p, x, y, z));
			}
		}
	}

	public static void spawnPositionParticles(World world, double pX, double pY, double pZ, int count) {
		for (int i = 0; i < count; ++i) {
			// Offsets fall in [0, 0.125) from the given point, and no particle-range check is made
			// here.
			double x = pX + world.field_73012_v.nextFloat() * 0.125f;
			double y = pY + world.field_73012_v.nextFloat() * 0.125f;
			double z = pZ + world.field_73012_v.nextFloat() * 0.125f;
			double dvy = world.field_73012_v.nextGaussian() * 0.008D;
			spawnParticle(ParticleFactory.createParticle(world, x, y, z, 0, dvy, 0));
		}
	}

	public static void spawnFootstepParticles(boolean foot, World world, double pX, double pY, double pZ) {
		if (!MathUtil.isInParticleRange(pX, pY, pZ))
			return;
		float xBox = 0.4375f;
		float yBox = foot ? 0.2f : 1.4f;
		// Counts 20 down to 0, so 21 particles per call.
		for (int i = 20; i >= 0; --i) {
			double x = pX + (world.field_73012_v.nextFloat() - 0.5f) * xBox;
			// Unlike x, y is offset only upward from pY.
			double y = pY + world.field_73012_v.nextFloat() * yBox;
			double z = pZ + (world.field_73012_v.nextFloat() - 0.5f) * yBox;
			spawnParticle(ParticleFactory.createParticle(world, x, y, z));
		}
	}

	public static void spawnBoxParticles(Entity entity, int count, boolean onFoot) {
		if (MathUtil.isInParticleRange(entity)) {
			float xBox = entity.func_213311_cf();
			float yBox = entity.func_213302_cg();
			double pX = entity.func_226277_ct_();
			double pY = entity.func_226278_cu_();
			double pZ = entity.func_226281_cx_();
			for (int i = 0; i < count; ++i) {
				double x = pX + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * xBox;
				double y = pY + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * yBox;
				double z = pZ + (entity.field_70170_p.field_73012_v.nextFloat() - 0.5f) * yBox;
				spawnParticle(ParticleFactory.createBoxParticle(entity.field_70170_p, x, y, z));
			}
		}
	}

	public static void setFlag(Entity entity, int count, boolean onFoot) {
		if (isClientSide(entity)) {
			if (MathUtil.isInParticleRange(entity)) {
				float width1 = entity.func_213311_cf() * 4.0F;
				float width2 = entity.func_213311_cf() * 2.0F;
				double pX = entity.func_226277_ct_();
				double pY = entity.func_226278_cu_();
				double pZ = entity.func_226281_cx_();
				for (int i = 0; i < count; ++i) {
					// Spread is [-2w, 2w) around the entity; for width 0.6 that is about ±1.2
					// blocks.
					double pmX = pX + (entity.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
					double pmY = pY
							+ (onFoot ? 0.1D
									: (entity.field_70170_p.field_73012_v.nextFloat() * entity.func_213302_cg()));
					double pmZ = pZ + (entity.field_70170_p.field_73012_v.nextFloat() * width1 - width2);
					spawnParticle(ParticleTypes.field_197624_q, pmX, pmY, pmZ, 0.0D, 0.0D, 0.0D);
				}
			}
		} else {
			// on the server, ask every nearby player's client to show the particles
			List<ServerPlayerEntity> players = getEntitiesInAABB(ServerPlayerEntity.class, entity.field_70170_p,
					entity.func_174813_aQ().func_186662_g(32.0D), null);
			// Recipients are players inside the entity's box grown by 32 blocks each way.
			if (!players.isEmpty())
				for (int i = players.size() - 1; i >= 0; --i)
					NetworkHandler.sendTo(
							new PacketHandler.Message(PacketHandler.MessageType.SPAWN_PARTICLES,
									entity.func_145782_y()),
							players.get(i));
		}
	}

	public static void resetBreakState() {
		breakSpeed = 0.0F;
		blockHardness = 0.0F;
		breakProgress = 0.0F;
		floatD = 0.0F;
		lastPos = null;
	}

	/**
	 * Returns true on the client only when the hub's player matches by func_110124_au, even while
	 * breaking is still in progress.
	 */
	public static boolean handleBlockBreaking(PlayerEntity player, BlockPos pos) {
		if (isClientSide(player)) {
			BlockState s = player.field_70170_p.func_180495_p(pos);
			PlayerEntity fakePlayer;
			((Minecraft) ClientHelper.mc).field_71452_i.func_180533_a(pos, s);
			if ((fakePlayer = FakePlayerHub.getPlayer()) != null
					&& fakePlayer.func_110124_au().equals(player.func_110124_au())) {
				boolean done = false;
				if (isFluidBlocking(player.field_70170_p, s, pos)) {
					done = true;
				} else {
					// progress is tracked locally; the server is told once the block is broken
					if (!MathUtil.isSamePos(lastPos, pos)) {
						resetBreakState();
						lastPos = pos;
					}
					if (breakSpeed <= 0.0F) {
						ItemStack stack = player.func_184614_ca();
						// An empty hand uses a fixed speed of 0.2.
						breakSpeed = !stack.func_190926_b() ? (stack.func_77973_b().func_150893_a(stack, s) * 0.5F) : 0.2F;
					}
					if (blockHardness <= 0.0F)
						blockHardness = s.func_185887_b(player.field_70170_p, pos) * 3.0F;
					// Caps the number of calls needed at about 7. Example: empty hand 0.2 gives a
					// cap of 1.4, so a hardness of 1.5 * 3 = 4.5 drops to 1.4 and the block breaks
					// on the 7th call.
					if (blockHardness < 0.0F || blockHardness > breakSpeed * 7.0F)
						blockHardness = breakSpeed * 7.0F;
					breakProgress += breakSpeed;
					// Stage runs 0..10. With zero hardness this divides by zero, and the progress
					// check below sends on the first call.
					int i = (int) ((breakProgress / blockHardness) * 10.0F);
					// The stage is only pushed when it changes.
					if (i != floatD) {
						player.field_70170_p.func_175715_c(player.func_145782_y(), pos, i);
						floatD = i;
					}
				}
				if (done || breakProgress >= blockHardness) {
					NetworkHandler.channel.sendToServer(new PacketHandler.Message(
							PacketHandler.MessageType.PLAYER_POS, player.func_145782_y(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
					// Cleared after sending, so the next call starts fresh even at the same
					// position.
					resetBreakState();
				}
				return true;
			}
		}
		return false;
	}

	public static boolean sendSwingPacket(PlayerEntity player) {
		if (isClientSide(player)) {
			NetworkHandler.channel
					.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_ITEM_USE, player.func_145782_y()));
			return true;
		} else
			return false;
	}

	public static boolean isCropMature(Entity entity, BlockPos pos) {
		if (entity instanceof FlyingMobEntity)
			return isCropMature(entity.field_70170_p, pos,
					getBlockState(((FlyingMobEntity) entity).collisionContext, pos));
		else
			return isCropMature(entity.field_70170_p, pos);
	}

	public static boolean isCropMature(World world, BlockPos pos) {
		return isCropMature(world, pos, world.func_180495_p(pos));
	}

	/**
	 * Any other IGrowable counts as mature when func_176473_a returns false. Blocks of any other
	 * kind are never mature.
	 */
	public static boolean isCropMature(World world, BlockPos pos, BlockState state) {
		Block block = state.func_177230_c();
		if (block instanceof CropsBlock) {
			CropsBlock crop = (CropsBlock) block;
			return crop.func_185525_y(state);
		} else if (block instanceof IGrowable) {
			IGrowable igrow = (IGrowable) block;
			return !igrow.func_176473_a(world, pos, state, isClientSide(world));
		} else
			return false;
	}

	/**
	 * Returns null for blocks with no known reset state, so callers must check. The berry bush
	 * goes back to 1, not 0.
	 */
	public static BlockState getResetState(BlockState sta) {
		Block block = sta.func_177230_c();
		if (block instanceof CropsBlock) {
			CropsBlock crop = (CropsBlock) block;
			return (crop.func_185528_e(0));
		} else if (block instanceof CocoaBlock)
			return ((BlockState) sta.func_206870_a(CocoaBlock.field_176501_a, 0));
		else if (block instanceof SweetBerryBushBlock)
			return ((BlockState) sta.func_206870_a(SweetBerryBushBlock.field_220125_a, 1));
		else
			return null;
	}

	public static MathUtil.EntityRayTrace rayTraceFromPlayer(PlayerEntity player, int len, boolean hitLiquid) {
		// The requested length is extended by the player's reach.
		len += getReachDistance(player);
		MathUtil.Vec3 look = getDirection(player);
		double d1 = player.func_226277_ct_();
		double d2 = player.func_226278_cu_() + player.func_70047_e();
		double d3 = player.func_226281_cx_();
		MathUtil.Vec3 start = new MathUtil.Vec3(d1, d2, d3);
		MathUtil.Vec3 end = new MathUtil.Vec3(d1 + look.x * len, d2 + look.y * len,
				d3 + look.z * len);
		// The negated hitLiquid is also passed on.
		return rayTraceBetween(player, start, end, hitLiquid, !hitLiquid, false);
	}

	public static Direction getNearestDirection(double x, double y, double z) {
		// Components are narrowed to float before comparison.
		return getNearestDirection((float) x, (float) y, (float) z);
	}

	public static Direction getNearestDirection(float x, float y, float z) {
		Direction result = Direction.NORTH;
		float best = Float.MIN_VALUE;
		for (Direction dir : Direction.values()) {
			float dot = x * dir.func_176730_m().func_177958_n() + y * dir.func_176730_m().func_177956_o()
					+ z * dir.func_176730_m().func_177952_p();
			if (dot > best) {
				best = dot;
				result = dir;
			}
		}
		return result;
	}
}
