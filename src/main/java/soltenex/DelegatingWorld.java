/*
 * Provides a World whose reads come from the static ChunkCache serverAccess, either from its own
 * chunk, block-state and biome lookups or from the world it holds in serverAccess.world. The
 * methods that take new block states, tile entities, sounds, explosions, packets, map data or
 * world-info values do nothing, or return false, zero, null or a fresh empty result, so the real
 * world is left untouched. Every instance shares the same static state: the cache, two empty tick
 * lists, the profiler supplier and one DelegatingWorldInfo. Whatever serverAccess.world points to
 * when a method is called decides the answer for all instances at once. Methods that dereference
 * serverAccess.world without a check need it set before they are called; the others fall back to
 * fixed defaults.
 */
package soltenex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.command.TimerCallbackManager;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.network.IPacket;
import net.minecraft.profiler.EmptyProfiler;
import net.minecraft.profiler.IProfiler;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.ITagCollectionSupplier;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.DimensionType;
import net.minecraft.world.Explosion;
import net.minecraft.world.ExplosionContext;
import net.minecraft.world.GameRules;
import net.minecraft.world.GameType;
import net.minecraft.world.ITickList;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeManager;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.chunk.AbstractChunkProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.lighting.WorldLightManager;
import net.minecraft.world.storage.IServerWorldInfo;
import net.minecraft.world.storage.IWorldInfo;
import net.minecraft.world.storage.MapData;

/**
 * A stand-in world that forwards reads to the real world held by the chunk cache and ignores all writes.
 */
public final class DelegatingWorld extends World {

	
	
	/**
	 * Block tick list handed out by func_205220_G_: both boolean queries answer false and both
	 * scheduling methods drop their arguments, so nothing scheduled through this world is stored
	 * anywhere.
	 */
	public static ITickList<Block> emptyBlockTickList = new ITickList<Block>() {
		@Override
		public boolean func_205359_a(BlockPos p_205359_1_, Block p_205359_2_) {
			return false;
		}

		@Override
		public void func_205360_a(BlockPos p_205360_1_, Block p_205360_2_, int p_205360_3_) {
			
		}

		@Override
		public void func_205362_a(BlockPos p_205362_1_, Block p_205362_2_, int p_205362_3_, TickPriority p_205362_4_) {
			
		}

		@Override
		public boolean func_205361_b(BlockPos pos, Block obj) {
			return false;
		}
	};
	/**
	 * Fluid counterpart of the block list above, with the same behaviour: queries answer false and
	 * scheduling calls are dropped.
	 */
	public static ITickList<Fluid> emptyFluidTickList = new ITickList<Fluid>() {
		@Override
		public boolean func_205359_a(BlockPos p_205359_1_, Fluid p_205359_2_) {
			return false;
		}

		@Override
		public void func_205360_a(BlockPos p_205360_1_, Fluid p_205360_2_, int p_205360_3_) {
			
		}

		@Override
		public void func_205362_a(BlockPos p_205362_1_, Fluid p_205362_2_, int p_205362_3_, TickPriority p_205362_4_) {
			
		}

		@Override
		public boolean func_205361_b(BlockPos pos, Fluid obj) {
			return false;
		}
	};
	/**
	 * Reads FakePlayerHub.profiler each time get() is called rather than capturing it once, so a
	 * caller always sees the field's current value.
	 */
	public static Supplier<IProfiler> profilerSupplier = new Supplier<IProfiler>() {

		@Override
		public IProfiler get() {
			return FakePlayerHub.profiler;
		}
	};
	/**
	 * One info object shared by every DelegatingWorld; it keeps no fields and reads
	 * serverAccess.world on each call.
	 */
	public static DelegatingWorldInfo dummyWorldInfo = new DelegatingWorldInfo();

	/**
	 * Static, so replacing this cache or the world it holds redirects every existing instance at
	 * the same moment.
	 */
	public static ChunkCache serverAccess = new ChunkCache();

	// true only when a real world (not another delegating one) is available
	public static boolean hasRealWorld() {
		// The instanceof test matters to the methods that use this as a fallback guard: if
		// serverAccess.world were a DelegatingWorld, forwarding to it would reach the same shared
		// cache and call the same method again without end.
		return serverAccess.world != null && !(serverAccess.world instanceof DelegatingWorld);
	}

	public DelegatingWorld() {
		// Every argument comes from a static field or constant and none reads serverAccess.world,
		// so an instance can be built before a real world is available.
		super(dummyWorldInfo, World.field_234918_g_, FakePlayerHub.dimensionType, profilerSupplier, FakePlayerHub.clientSide, false, 0);
	}

	@Override
	public MinecraftServer func_73046_m() {
		return null;
	}


	/**
	 * Looks up the chunk containing pos in the cache: a miss yields a new EmptyChunk, a hit that
	 * is a Chunk is returned as is, and a hit of any other IChunk type falls through to null.
	 */
	public Chunk func_175726_f(BlockPos pos) {
		IChunk c = serverAccess.getChunk(pos);
		if (c == null) {
			// Rounds each coordinate down to a multiple of 16 before building the ChunkPos, e.g. x
			// = 37 gives 37 >> 4 = 2 and 2 << 4 = 32, and x = -1 gives -1 >> 4 = -1 and then -16.
			int x = (pos.func_177958_n() >> 4) << 4;
			int z = (pos.func_177952_p() >> 4) << 4;
			return new EmptyChunk(this, new ChunkPos(x, z));
		} else {
			if (c instanceof Chunk) {
				return (Chunk) c;
			}
		}
		return null;
	}

	@Override
	public Chunk func_212866_a_(int x, int z) {
		// Same three outcomes as the position lookup above, but x and z go unchanged to
		// getChunkAtChunkPos and to the EmptyChunk's ChunkPos.
		IChunk c = serverAccess.getChunkAtChunkPos(x, z);
		if (c == null) {
			return new EmptyChunk(this, new ChunkPos(x, z));
		} else {
			if (c instanceof Chunk) {
				return (Chunk) c;
			}
		}
		return null;
	}

	public IChunk func_217353_a(int x, int z, ChunkStatus cs, boolean p_217353_4_) {
		// Ignores the requested status and the flag and passes the cache result through, so a miss
		// returns null here instead of an EmptyChunk.
		return serverAccess.getChunkAtChunkPos(x, z);
	}

	@Override
	public boolean func_180501_a(BlockPos pos, BlockState newState, int i) {
		// A request to place a new state is refused with false, and neither the cache nor the real
		// world changes.
		return false;
	}

	/**
	 * The variant with flags and a recursion limit is refused the same way.
	 */
	public boolean func_241211_a_(BlockPos pos, BlockState state, int flags, int recursionLimit) {
		return false;
	}

	@Override
	public void markAndNotifyBlock(BlockPos p_230547_1_, Chunk p_230547_2_, BlockState p_230547_3_, BlockState p_230547_4_, int p_230547_5_, int p_230547_6_) {
		
		
	}



	public void func_217393_a(BlockPos p_217393_1_, BlockState p_217393_2_, BlockState p_217393_3_) {
		
		
	}

	/**
	 * The removal and break variants here and below also answer false without touching any block.
	 */
	public boolean func_217377_a(BlockPos p_217377_1_, boolean drop) {
		return false;
	}

	public boolean func_241212_a_(BlockPos pos, boolean flag, Entity entity, int flags) {
		return false;
	}

	public boolean func_175656_a(BlockPos pos, BlockState state) {
		return false;
	}

	public void func_184138_a(BlockPos p_184138_1_, BlockState p_184138_2_, BlockState p_184138_3_, int p_184138_4_) {
		
		
	}

	public void func_225319_b(BlockPos blockPosIn, BlockState oldState, BlockState newState) {
		
		
	}

	public void func_195593_d(BlockPos pos, Block blockIn) {
		
		
	}

	public void func_175695_a(BlockPos pos, Block blockType, Direction skipSide) {
		
		
	}

	public void func_190524_a(BlockPos pos, Block blockIn, BlockPos fromPos) {
		
		
	}

	public int func_201676_a(Heightmap.Type heightmapType, int x, int z) {
		// Answers 0 for any heightmap type and column; neither the cache nor the real world is
		// consulted.
		return 0;
	}

	@Override
	public WorldLightManager func_225524_e_() {
		// Forwarded without a null check, so serverAccess.world must already be set before light
		// queries.
		return serverAccess.world.func_225524_e_();
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		// Block states come from the cache, not from serverAccess.world, so they reflect whatever
		// the cache holds.
		return serverAccess.getBlockState(pos);
	}

	@Override
	public FluidState func_204610_c(BlockPos pos) {
		// Checks that the cache holds the chunk before reading the block state's fluid state; for
		// a missing chunk it returns the default state of Fluids.field_204541_a instead.
		IChunk c = serverAccess.getChunk(pos);
		if (c != null) {
			return serverAccess.getBlockState(pos).func_204520_s();
		} else {
			return Fluids.field_204541_a.func_207188_f();
		}
	}

	@Override
	public boolean func_72935_r() {
		// With no real world, true is the fixed answer; the same guard is used for the next
		// method.
		if (!hasRealWorld()) {
			return true;
		}
		return serverAccess.world.func_72935_r();
	}

	@Override
	public boolean func_226690_K_() {
		if (!hasRealWorld()) {
			return true;
		}
		return serverAccess.world.func_226690_K_();
	}

	@Override
	public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
		
		
	}

	@Override
	public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
		
		
	}

	public void func_217384_a(PlayerEntity playerIn, Entity entityIn, SoundEvent eventIn, SoundCategory categoryIn, float volume, float pitch) {
		
		
	}

	@Override
	public void func_184134_a(double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
		
	}

	@Override
	public float func_72929_e(float partialTicks) {
		// Unlike the time getters further down, this forwards with no null check.
		return serverAccess.world.func_72929_e(partialTicks);
	}

	public boolean func_175700_a(TileEntity tileEntityIn) {
		return false;
	}

	public void func_147448_a(Collection<TileEntity> tileEntityCollection) {
		
	}

	public void func_217391_K() {
		
	}

	public void func_217390_a(Consumer<Entity> consumerEntity, Entity entityIn) {
		
		
	}

	public Explosion func_217385_a(Entity entityIn, double xIn, double yIn, double zIn, float explosionRadius, Explosion.Mode modeIn) {
		// All three explosion overloads ignore their arguments and return a new Explosion built
		// with this world, null entity and source arguments, zero position and size, false and
		// Explosion.Mode.NONE; it is only constructed, never run here.
		return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);
	}

	public Explosion func_217398_a(Entity entityIn, double xIn, double yIn, double zIn, float explosionRadius, boolean causesFire, Explosion.Mode modeIn) {
		return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);

	}

	public Explosion func_230546_a_(Entity entity, DamageSource damageSource, ExplosionContext context, double x, double y, double z, float size,
			boolean causesFire, Explosion.Mode mode) {
		return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);
	}



	@Override
	public TileEntity func_175625_s(BlockPos pos) {
		// No tile entities are stored, so every position reports null, and the setter and remover
		// below keep nothing.
		return null;
	}

	@Override
	public void func_175690_a(BlockPos pos, TileEntity tileEntityIn) {
		
		
	}

	public void func_175713_t(BlockPos pos) {
		
		
	}

	public boolean func_195588_v(BlockPos pos) {
		// Delegates to func_175667_e, so the result is true exactly when the cache holds a chunk
		// for pos.
		return func_175667_e(pos);
	}

	public boolean func_234929_a_(BlockPos pos, Entity entity, Direction side) {
		return false;
	}

	public boolean func_217400_a(BlockPos pos, Entity entity) {
		return false;
	}

	public void func_72966_v() {
		
	}

	public void func_72891_a(boolean hostile, boolean peaceful) {
		
	}

	protected void reset() {
		
	}


	public void close() throws IOException {
		
	}

	@Override
	public List<? extends PlayerEntity> func_217369_A() {
		return serverAccess.world.func_217369_A();
	}

	public List<Entity> func_72839_b(Entity ety, AxisAlignedBB bb) {
		// Returns a new empty list on each call, so a caller can modify it without affecting any
		// other caller.
		return new ArrayList<Entity>();
	}

	@Override
	public Entity func_73045_a(int p_73045_1_) {
		return serverAccess.world.func_73045_a(p_73045_1_);
	}

	public void func_175646_b(BlockPos pos, TileEntity t) {
		
		
	}

	@Override
	public int func_181545_F() {
		return serverAccess.world.func_181545_F();
	}

	@Override
	public int func_175676_y(BlockPos pos) {
		return serverAccess.world.func_175676_y(pos);
	}

	public boolean func_175709_b(BlockPos pos, Direction side) {
		return false;
	}

	public int func_175651_c(BlockPos pos, Direction facing) {
		return 0;
	}

	public boolean func_175640_z(BlockPos pos) {
		return false;
	}

	public int func_175687_A(BlockPos pos) {
		return 0;
	}

	@Override
	public long func_82737_E() {
		// When no world is set, the time and weather getters here and below return 0 or false
		// instead of dereferencing null.
		if (serverAccess.world == null)
			return 0;
		return serverAccess.world.func_82737_E();
	}

	@Override
	public long func_72820_D() {
		if (serverAccess.world == null) {
			return 0;
		}
		return serverAccess.world.func_72820_D();
	}

	public boolean func_175660_a(PlayerEntity player, BlockPos pos) {
		return true;
	}

	@Override
	public void func_72960_a(Entity p_72960_1_, byte p_72960_2_) {
		
	}

	@Override
	public IWorldInfo func_72912_H() {
		// With a world set, this returns that world's own info object rather than dummyWorldInfo;
		// with none, it returns null.
		if (serverAccess.world == null)
			return null;
		return serverAccess.world.func_72912_H();
	}

	public void func_175641_c(BlockPos pos, Block blockIn, int eventID, int eventParam) {
		
		
	}

	@Override
	public GameRules func_82736_K() {
		if (serverAccess.world == null)
			return null;
		return serverAccess.world.func_82736_K();
	}

	@Override
	public float func_72819_i(float partialTicks) {
		if (serverAccess.world == null)
			return 0;
		return serverAccess.world.func_72819_i(partialTicks);
	}

	@Override
	public float func_72867_j(float delta) {
		if (serverAccess.world == null)
			return 0;
		return serverAccess.world.func_72867_j(delta);
	}

	@Override
	public boolean func_72911_I() {
		if (serverAccess.world == null)
			return false;
		return serverAccess.world.func_72911_I();
	}

	@Override
	public boolean func_72896_J() {
		if (serverAccess.world == null)
			return false;
		return serverAccess.world.func_72896_J();
	}

	@Override
	public boolean func_175727_C(BlockPos p_175727_1_) {
		if (serverAccess.world == null)
			return false;
		return serverAccess.world.func_175727_C(p_175727_1_);
	}

	@Override
	public boolean func_180502_D(BlockPos pos) {
		if (serverAccess.world == null)
			return false;
		return serverAccess.world.func_180502_D(pos);
	}

	public MapData func_217406_a(String p_217406_1_) {
		return null;
	}

	public void func_217399_a(MapData p_217399_1_) {
		
		
	}

	@Override
	public int func_217395_y() {
		if (serverAccess.world == null)
			return 0;
		return serverAccess.world.func_217395_y();
	}

	public void func_175669_a(int id, BlockPos pos, int data) {
		
		
	}

	public CrashReportCategory func_72914_a(CrashReport p_72914_1_) {
		return p_72914_1_.func_85057_a("", 1);
	}

	@Override
	public void func_175715_c(int breakerId, BlockPos pos, int progress) {
		
		
	}

	public Scoreboard func_96441_U() {
		// A new empty Scoreboard on each call, so anything recorded on it is lost once the caller
		// drops it.
		return new Scoreboard();
	}

	public void func_175666_e(BlockPos pos, Block blockIn) {
		
		
	}

	@Override
	public DifficultyInstance func_175649_E(BlockPos pos) {
		return serverAccess.world.func_175649_E(pos);
	}

	@Override
	public int func_175657_ab() {
		return serverAccess.world.func_175657_ab();
	}

	public void func_225605_c_(int timeFlashIn) {
		
		
	}

	@Override
	public WorldBorder func_175723_af() {
		return serverAccess.world.func_175723_af();
	}

	public void func_184135_a(IPacket<?> packetIn) {
		
		
	}

	@Override
	public DimensionType func_230315_m_() {
		if (!hasRealWorld()) {
			// Falls back to the same dimension type the constructor passed up, so the value
			// matches the superclass setup when no real world exists.
			return FakePlayerHub.dimensionType;
		}
		return serverAccess.world.func_230315_m_();
	}


	@Override
	public RegistryKey<World> func_234923_W_() {
		if (!hasRealWorld()) {
			// Falls back to the same World.field_234918_g_ key that was given to the constructor.
			return World.field_234918_g_;
		}
		return serverAccess.world.func_234923_W_();
	}

	public Random func_201674_k() {
		// Each call creates a new Random with the no-argument constructor, so no sequence is
		// shared between calls.
		return new Random();
	}

	@Override
	public boolean func_217375_a(BlockPos pos, Predicate<BlockState> state) {
		return serverAccess.world.func_217375_a(pos, state);
	}

	@Override
	public RecipeManager func_199532_z() {
		return serverAccess.world.func_199532_z();
	}

	@Override
	public ITagCollectionSupplier func_205772_D() {
		return serverAccess.world.func_205772_D();
	}

	public BlockPos func_217383_a(int p_217383_1_, int p_217383_2_, int p_217383_3_, int p_217383_4_) {
		// Ignores all four ints and returns a position at 0, 0, 0.
		return new BlockPos(0, 0, 0);
	}

	@Override
	public boolean func_217402_u() {
		return serverAccess.world.func_217402_u();
	}

	@Override
	public IProfiler func_217381_Z() {
		// Profiling goes to EmptyProfiler.field_219906_a rather than the supplier given at
		// construction, and the supplier getter below returns null.
		return EmptyProfiler.field_219906_a;
	}

	public Supplier<IProfiler> func_234924_Y_() {
		return null;
	}

	public Biome func_226691_t_(BlockPos pos) {
		// Biome by position is read from the cache, while the three-int overload further down
		// forwards to serverAccess.world.
		return serverAccess.getBiome(pos);
	}

	@Override
	public BiomeManager func_225523_d_() {
		return serverAccess.world.func_225523_d_();
	}

	@Override
	public double getMaxEntityRadius() {
		return serverAccess.world.getMaxEntityRadius();
	}

	public double increaseMaxEntityRadius(double p_201882_1_) {
		return 0;
	}

	@Override
	public void func_217378_a(PlayerEntity p_217378_1_, int p_217378_2_, BlockPos p_217378_3_, int p_217378_4_) {
		
		
	}

	@Override
	public AbstractChunkProvider func_72863_F() {
		// Only serverAccess itself is checked here; its world field is dereferenced directly.
		if (serverAccess != null)
			return serverAccess.world.func_72863_F();
		return null;
	}

	public ITickList<Block> func_205220_G_() {
		// Hands out the shared empty list, so ticks scheduled through this world are dropped.
		return emptyBlockTickList;
	}

	@Override
	public ITickList<Fluid> func_205219_F_() {
		return emptyFluidTickList;
	}

	public DynamicRegistries func_241828_r() {
		return null;
	}

	@Override
	public Biome func_225604_a_(int p_225604_1_, int p_225604_2_, int p_225604_3_) {
		return serverAccess.world.func_225604_a_(p_225604_1_, p_225604_2_, p_225604_3_);
	}
	
	public Stream<BlockState> func_234939_c_(AxisAlignedBB box) {
      // Reports no block states for any box, so any check built on this stream sees nothing.
      return Stream.empty();
    }
	
	public boolean func_175623_d(BlockPos p_175623_1_) {
	      // Emptiness is judged from the cache's block state through EntityHelper.isEmptyBlock,
	      // not by the real world.
	      return EntityHelper.isEmptyBlock(serverAccess.getBlockState(p_175623_1_));
	}
	
	@Override
	public boolean func_175710_j(BlockPos pos) {
		return serverAccess.world.func_175710_j(pos);
	}

	@Override
	public float func_205052_D(BlockPos blockPosIn) {
		return serverAccess.world.func_205052_D(blockPosIn);
	}

	@Override
	public boolean func_201671_F(BlockPos blockPosIn) {
		return serverAccess.world.func_201671_F(blockPosIn);
	}
	
	@Override
	public boolean func_72953_d(AxisAlignedBB bb) {
		return serverAccess.world.func_72953_d(bb);
	}

	@Override
	public int func_201696_r(BlockPos p_201696_1_) {
		return serverAccess.world.func_201696_r(p_201696_1_);
	}
	
	@Override
	public int func_205049_d(BlockPos p_205049_1_, int p_205049_2_) {
		return serverAccess.world.func_205049_d(p_205049_1_, p_205049_2_);
	}

	private static BlockPos.Mutable scratchPos = new BlockPos.Mutable(0, 0, 0);
	private static final List<AxisAlignedBB> emptyBoxes = new ArrayList<>();
	private static final List<AxisAlignedBB> zeroBoxList = new ArrayList<AxisAlignedBB>() {
		{
			add(new AxisAlignedBB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0));
		}
	};

	public boolean func_175667_e(BlockPos pos) {
		// A position counts as loaded exactly when the cache returns a chunk for it, whereas
		// isAreaLoaded and the box checks below ask serverAccess.world.
		return serverAccess.getChunk(pos) != null;
	}

	@Override
	public boolean isAreaLoaded(BlockPos pos, int range) {
		return serverAccess.world.isAreaLoaded(pos, range);
	}

	@Override
	public boolean func_175707_a(BlockPos pos1, BlockPos pos2) {
		return serverAccess.world.func_175707_a(pos1, pos2);
	}

	@Override
	public boolean func_217344_a(int p_217344_1_, int p_217344_2_, int p_217344_3_, int p_217344_4_, int p_217344_5_, int p_217344_6_) {
		return serverAccess.world.func_217344_a(p_217344_1_, p_217344_2_, p_217344_3_, p_217344_4_, p_217344_5_, p_217344_6_);
	}

	@Override
	public float func_230487_a_(Direction p_230487_1_, boolean p_230487_2_) {
		return serverAccess.world.func_230487_a_(p_230487_1_, p_230487_2_);
	}
	
	@Override
	public int func_225525_a_(BlockPos blockPosIn, ColorResolver colorResolverIn) {
		return serverAccess.world.func_225525_a_(blockPosIn, colorResolverIn);
	}

	/**
	 * Answers world-info queries from serverAccess.world when they are called and drops every
	 * setter, so no value written through it reaches the real world's info.
	 */
	public static class DelegatingWorldInfo implements IServerWorldInfo {

		public void func_76058_a(int time) {
			
			
		}

		public void func_76056_b(int xSpawn) {
			
			
		}

		public void func_76087_c(int ySpawn) {
			
			
		}

		public void func_241859_a(float p_241859_1_) {
			
			
		}

		public boolean func_76093_s() {
			// Forwarded without a null check, unlike the other getters in this class.
			return serverAccess.world.func_72912_H().func_76093_s();
		}

		public void func_176143_a(BlockPos spawnPoint, float angle) {
			
			
		}

		public Difficulty func_176130_y() {
			if (serverAccess.world == null) {
				// With no world set, the difficulty reads as Difficulty.HARD; otherwise the real
				// world's info decides.
				return Difficulty.HARD;
			}
			return serverAccess.world.func_72912_H().func_176130_y();
		}

		public void func_85118_a(CrashReportCategory crashReportCategory) {
			
			
		}

		public boolean func_176123_z() {
			if (serverAccess.world == null) {
				return false;
			}
			return serverAccess.world.func_72912_H().func_176123_z();
		}

		public GameRules func_82574_x() {
			if (serverAccess.world == null)
				return null;
			// These read through the World getters rather than the world's info object, so they
			// match what the world itself reports.
			return serverAccess.world.func_82736_K();
		}

		public boolean func_76061_m() {
			if (serverAccess.world == null)
				return false;
			return serverAccess.world.func_72911_I();
		}

		public boolean func_76059_o() {
			if (serverAccess.world == null)
				return false;
			return serverAccess.world.func_72896_J();
		}

		public void func_76084_b(boolean hardcore) {
			
			
		}

		public int func_76079_c() {
			if (serverAccess.world == null) {
				return 0;
			}
			return serverAccess.world.func_72912_H().func_76079_c();
		}

		public int func_76075_d() {
			if (serverAccess.world == null) {
				return 0;
			}
			return serverAccess.world.func_72912_H().func_76075_d();

		}

		public int func_76074_e() {
			if (serverAccess.world == null) {
				return 0;
			}
			return serverAccess.world.func_72912_H().func_76074_e();
		}


		public float func_241860_d() {
			if (serverAccess.world == null)
				return 0;
			return serverAccess.world.func_72912_H().func_241860_d();
		}

		public long func_82573_f() {
			if (serverAccess.world == null)
				return 0;
			// The two time getters likewise forward to the world's own time methods and fall back
			// to 0.
			return serverAccess.world.func_82737_E();
		}

		public long func_76073_f() {
			if (serverAccess.world == null) {
				return 0;
			}
			return serverAccess.world.func_72820_D();
		}

		@Override
		public String func_76065_j() {
			// Only an IServerWorldInfo carries this value, so the real info is cast after an
			// instanceof check; with no real world, or with info of another type, the fallback is
			// an empty string.
			if (!hasRealWorld()) {
				return "";
			}
			
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_76065_j();
			}
			return "";
		}

		public void func_76069_a(boolean raining) {
			
		}

		@Override
		public int func_76083_p() {
			// This and the int getters below follow the same pattern, falling back to 0 when there
			// is no real world or the info is not server info.
			if (!hasRealWorld()) {
				return 0;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_76083_p();
			}
			return 0;
		}

		public void func_76080_g(int thunderTime) {
		}

		public void func_76090_f(int rainTime) {
		}

		@Override
		public int func_76071_n() {
			if (!hasRealWorld()) {
				return 0;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_76071_n();
			}
			return 0;
		}

		@Override
		public int func_230395_g_() {
			if (!hasRealWorld()) {
				return 0;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_230395_g_();
			}
			return 0;
		}

		public void func_230391_a_(int p_230391_1_) {
			
		}

		@Override
		public int func_230399_u_() {
			if (!hasRealWorld()) {
				return 0;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_230399_u_();
			}
			return 0;
		}

		public void func_230396_g_(int p_230396_1_) {
			
		}

		@Override
		public int func_230400_v_() {
			if (!hasRealWorld()) {
				return 0;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_230400_v_();
			}
			return 0;
		}

		public void func_230397_h_(int p_230397_1_) {
			
		}

		public void func_230394_a_(UUID p_230394_1_) {
			
		}

		@Override
		public GameType func_76077_q() {
			if (!hasRealWorld()) {
				// GameType.NOT_SET is the fallback in both cases where no server info is
				// available.
				return GameType.NOT_SET;
			}
			IWorldInfo o = serverAccess.world.func_72912_H();
			if (o instanceof IServerWorldInfo) {
				IServerWorldInfo sInfo = (IServerWorldInfo) o;
				return sInfo.func_76077_q();
			}
			return GameType.NOT_SET;
		}

		public void func_230393_a_(WorldBorder.Serializer p_230393_1_) {
			
		}

		public WorldBorder.Serializer func_230398_q_() {
			// No border data is kept, so the getter returns null and the setter above discards its
			// argument.
			return null;
		}

		public boolean func_76070_v() {
			// Returns true whatever the real world says, while func_76091_d below ignores the
			// value it is given.
			return true;
		}

		public void func_76091_d(boolean initialized) {
			
		}

		public boolean func_76086_u() {
			return false;
		}

		public void func_230392_a_(GameType gameType) {
			
		}

		
		public TimerCallbackManager<MinecraftServer> func_215763_z() {
		      // No timer callbacks are kept, so callers receive null.
		      return null;
		   }


		/**
		 * The last setters discard their values like the other setters in this class.
		 */
		public void func_82572_b(long lockTime) {
			
		}

		public void func_76068_b(long lastTimePlayed) {
			
			
		}

	}
}
