/*
 * Provides a World subclass whose read queries are answered from the shared static chunkView and
 * the world it holds, and whose methods that would change the world do nothing or return false.
 * Most forwarding methods first call hasRealWorld(). When no separate world is attached they
 * return fixed defaults such as false, 0, null, empty values or HARD difficulty. Otherwise they
 * forward to chunkView.world. Block states, biomes and chunk presence are read through chunkView
 * itself rather than through the world. The nested ProxyServerWorldInfo, handed to the super
 * constructor, applies the same guard-then-forward pattern to world-info getters and drops every
 * setter. All instances share the static chunkView, serverWorldInfo and tick lists, so setting
 * chunkView.world redirects every instance at once.
 */
package app.soltenex;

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
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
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
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// Stand-in world: reads are forwarded to the world held by chunkView, writes are ignored.
public final class ProxyWorld extends World {
    /**
     * Shared by every instance through func_205220_G_. The two boolean methods return false and
     * the two void methods discard their arguments, so nothing scheduled here is kept.
     */
    static public ITickList<Block> emptyBlockTickList = new ITickList<Block>() {
        @Override
        public boolean func_205359_a(BlockPos pos, Block block) {
            return false;
        }

        @Override
        public void func_205360_a(BlockPos pos, Block block, int delay) {
        }

        @Override
        public void func_205362_a(BlockPos pos, Block block, int delay, TickPriority priority) {
        }

        @Override
        public boolean func_205361_b(BlockPos pos, Block block) {
            return false;
        }
    };
    /**
     * Fluid counterpart of emptyBlockTickList, returned by func_205219_F_, with the same false
     * answers and discarded arguments.
     */
    static public ITickList<Fluid> emptyFluidTickList = new ITickList<Fluid>() {
        @Override
        public boolean func_205359_a(BlockPos pos, Fluid fluid) {
            return false;
        }

        @Override
        public void func_205360_a(BlockPos pos, Fluid fluid, int delay) {
        }

        @Override
        public void func_205362_a(BlockPos pos, Fluid fluid, int delay, TickPriority priority) {
        }

        @Override
        public boolean func_205361_b(BlockPos pos, Fluid fluid) {
            return false;
        }
    };
    /**
     * Reads ModLoadState.profiler on each get() rather than capturing it once, so the supplier
     * passed to the super constructor follows later changes to that field.
     */
    static public Supplier<IProfiler> profilerSupplier = new Supplier<IProfiler>() {
        @Override
        public IProfiler get() {
            return ModLoadState.profiler;
        }
    };

    /**
     * One info object shared by all instances and passed to the super constructor. It keeps no
     * state of its own and reads through chunkView on every call.
     */
    static public ProxyServerWorldInfo serverWorldInfo = new ProxyServerWorldInfo();
    /**
     * Shared source for all reads. Assigning its world field switches every instance to that world
     * at once, and leaving it null makes the guarded methods fall back to their defaults.
     */
    static public BiomeChunkView chunkView = new BiomeChunkView();
    private static BlockPos.Mutable mutablePos = new BlockPos.Mutable(0, 0, 0);
    /**
     * Static, so this list is shared by all instances. It starts with no boxes.
     */
    private static final List<AxisAlignedBB> emptyBoxList = new ArrayList<>();
    /**
     * Filled by an instance initializer with exactly one box of zero size at the origin.
     */
    private static final List<AxisAlignedBB> zeroBoxList = new ArrayList<AxisAlignedBB>() {
        {
            add(new AxisAlignedBB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0));
        }
    };

    /**
     * True only when a world is attached and it is not another ProxyWorld. Because chunkView is
     * static, forwarding to a ProxyWorld would reach the same chunkView.world again and recurse
     * without end, and this guard prevents that loop in the methods that use it.
     */
    static public boolean hasRealWorld() {
        return chunkView.world != null && !(chunkView.world instanceof ProxyWorld);
    }

    public ProxyWorld() {
        // Passes the shared serverWorldInfo and profilerSupplier. ModLoadState.dimensionType and
        // ModLoadState.isRemote are read once here, so later reassignment of those static fields
        // does not change what this instance was built with.
        super(serverWorldInfo, World.field_234918_g_, ModLoadState.dimensionType, profilerSupplier, ModLoadState.isRemote, false, 0L);
    }

    /**
     * Every void method here discards its argument, so world-info writes never reach the real
     * world. Each getter forwards through chunkView.world, usually after hasRealWorld(), and
     * otherwise returns a fixed default.
     */
    static public class ProxyServerWorldInfo implements IServerWorldInfo {
        @Override
        public void func_76058_a(int p_76058_1_) {
        }

        @Override
        public void func_76056_b(int p_76056_1_) {
        }

        @Override
        public void func_76087_c(int p_76087_1_) {
        }

        @Override
        public void func_241859_a(float p_241859_1_) {
        }

        @Override
        public boolean func_76093_s() {
            // Forwards without the hasRealWorld() check, so chunkView.world must be set before
            // this is called.
            return chunkView.world.func_72912_H().func_76093_s();
        }

        @Override
        public void func_176143_a(BlockPos p_176143_1_, float p_176143_2_) {
        }

        @Override
        public Difficulty func_176130_y() {
            // HARD is the answer when no real world is attached.
            if (!hasRealWorld()) return Difficulty.HARD;
            return chunkView.world.func_72912_H().func_176130_y();
        }

        @Override
        public void func_85118_a(CrashReportCategory p_85118_1_) {
        }

        @Override
        public boolean func_176123_z() {
            if (!hasRealWorld()) return false;
            return chunkView.world.func_72912_H().func_176123_z();
        }

        @Override
        public GameRules func_82574_x() {
            // Returns the world's game rules object itself rather than a value from its info, and
            // null when no real world is attached.
            if (!hasRealWorld()) return null;
            return chunkView.world.func_82736_K();
        }

        @Override
        public boolean func_76061_m() {
            if (!hasRealWorld()) return false;
            return chunkView.world.func_72911_I();
        }

        @Override
        public boolean func_76059_o() {
            if (!hasRealWorld()) return false;
            return chunkView.world.func_72896_J();
        }

        @Override
        public void func_76084_b(boolean p_76084_1_) {
        }

        @Override
        public int func_76079_c() {
            if (!hasRealWorld()) return 0;
            return chunkView.world.func_72912_H().func_76079_c();
        }

        @Override
        public int func_76075_d() {
            if (!hasRealWorld()) return 0;
            return chunkView.world.func_72912_H().func_76075_d();
        }

        @Override
        public int func_76074_e() {
            if (!hasRealWorld()) return 0;
            return chunkView.world.func_72912_H().func_76074_e();
        }

        @Override
        public float func_241860_d() {
            if (!hasRealWorld()) return 0.0f;
            return chunkView.world.func_72912_H().func_241860_d();
        }

        @Override
        public long func_82573_f() {
            // Reads the world's own func_82737_E rather than its info object, as does the next
            // getter with func_72820_D.
            if (!hasRealWorld()) return 0;
            return chunkView.world.func_82737_E();
        }

        @Override
        public long func_76073_f() {
            if (!hasRealWorld()) return 0;
            return chunkView.world.func_72820_D();
        }

        /**
         * Only IServerWorldInfo carries this value, so an info of another type yields an empty
         * string, as does a missing world.
         */
        @Override
        public String func_76065_j() {
            if (!hasRealWorld()) return "";
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_76065_j();
            }
            return "";
        }

        @Override
        public void func_76069_a(boolean p_76069_1_) {
        }

        @Override
        public int func_76083_p() {
            // Same instanceof pattern as above: 0 when there is no real world or its info is not
            // an IServerWorldInfo.
            if (!hasRealWorld()) return 0;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_76083_p();
            }
            return 0;
        }

        @Override
        public void func_76080_g(int p_76080_1_) {
        }

        @Override
        public void func_76090_f(int p_76090_1_) {
        }

        @Override
        public int func_76071_n() {
            if (!hasRealWorld()) return 0;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_76071_n();
            }
            return 0;
        }

        @Override
        public int func_230395_g_() {
            if (!hasRealWorld()) return 0;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_230395_g_();
            }
            return 0;
        }

        @Override
        public void func_230391_a_(int p_230391_1_) {
        }

        @Override
        public int func_230399_u_() {
            if (!hasRealWorld()) return 0;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_230399_u_();
            }
            return 0;
        }

        @Override
        public void func_230396_g_(int p_230396_1_) {
        }

        @Override
        public int func_230400_v_() {
            if (!hasRealWorld()) return 0;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_230400_v_();
            }
            return 0;
        }

        @Override
        public void func_230397_h_(int p_230397_1_) {
        }

        @Override
        public void func_230394_a_(UUID p_230394_1_) {
        }

        @Override
        public GameType func_76077_q() {
            // NOT_SET covers both the missing world and the case where the info is not an
            // IServerWorldInfo.
            if (!hasRealWorld()) return GameType.NOT_SET;
            IWorldInfo worldInfo = chunkView.world.func_72912_H();
            if (worldInfo instanceof IServerWorldInfo) {
                return ((IServerWorldInfo) worldInfo).func_76077_q();
            }
            return GameType.NOT_SET;
        }

        @Override
        public void func_230393_a_(WorldBorder.Serializer p_230393_1_) {
        }

        /**
         * Returns null even when a real world is attached, as does func_215763_z below.
         */
        @Override
        public WorldBorder.Serializer func_230398_q_() {
            return null;
        }

        /**
         * Fixed answer independent of any world. The same holds for func_76086_u below, which
         * always returns false.
         */
        @Override
        public boolean func_76070_v() {
            return true;
        }

        @Override
        public void func_76091_d(boolean p_76091_1_) {
        }

        @Override
        public boolean func_76086_u() {
            return false;
        }

        @Override
        public void func_230392_a_(GameType p_230392_1_) {
        }

        @Override
        public TimerCallbackManager<MinecraftServer> func_215763_z() {
            return null;
        }

        @Override
        public void func_82572_b(long p_82572_1_) {
        }

        @Override
        public void func_76068_b(long p_76068_1_) {
        }
    }

    /**
     * No server is ever exposed, even when a real world is attached.
     */
    @Override
    public MinecraftServer func_73046_m() {
        return null;
    }

    /**
     * There are three outcomes. A missing chunk yields a new EmptyChunk built on each call, a
     * Chunk is returned as is, and any other IChunk yields null.
     */
    @Override
    public Chunk func_175726_f(BlockPos pos) {
        IChunk chunk = chunkView.getChunkAt(pos);
        if (chunk == null) {
            // The arithmetic shift followed by the left shift rounds down to a multiple of 16. For
            // example, x = 37 gives 2 and then 32, and x = -5 gives -1 and then -16; that rounded
            // value is what goes into the ChunkPos.
            int x = (pos.func_177958_n() >> 4) << 4;
            int z = (pos.func_177952_p() >> 4) << 4;
            return new EmptyChunk(this, new ChunkPos(x, z));
        }
        if (chunk instanceof Chunk) {
            return (Chunk)chunk;
        }
        return null;
    }

    @Override
    public Chunk func_212866_a_(int chunkX, int chunkZ) {
        // Same three outcomes as func_175726_f, but here the ChunkPos takes chunkX and chunkZ
        // unchanged.
        IChunk chunk = chunkView.getChunkAt(chunkX, chunkZ);
        if (chunk == null) {
            return new EmptyChunk(this, new ChunkPos(chunkX, chunkZ));
        }
        if (chunk instanceof Chunk) {
            return (Chunk)chunk;
        }
        return null;
    }

    /**
     * Ignores the requested status and flag and returns whatever chunkView holds, which may be
     * null or an IChunk that is not a Chunk.
     */
    public IChunk func_217353_a(int p_217353_1_, int p_217353_2_, ChunkStatus p_217353_3_, boolean p_217353_4_) {
        return chunkView.getChunkAt(p_217353_1_, p_217353_2_);
    }

    // Block changes are ignored.
    @Override
    public boolean func_180501_a(BlockPos pos, BlockState newState, int flags) {
        return false;
    }

    /**
     * Returns false like the three-argument overload above; maxUpdateDepth is never read.
     */
    @Override
    public boolean func_241211_a_(BlockPos pos, BlockState newState, int flags, int maxUpdateDepth) {
        return false;
    }

    @Override
    public void markAndNotifyBlock(BlockPos pos, Chunk chunk, BlockState blockstate, BlockState newState, int flags, int count) {

    }

    @Override
    public void func_217393_a(BlockPos p_217393_1_, BlockState p_217393_2_, BlockState p_217393_3_) {

    }

    /**
     * Returns false without touching chunkView, as does the four-argument variant below.
     */
    @Override
    public boolean func_217377_a(BlockPos p_217377_1_, boolean p_217377_2_) {
        return false;
    }

    @Override
    public boolean func_241212_a_(BlockPos p_241212_1_, boolean p_241212_2_, Entity p_241212_3_, int par3) {
        return false;
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return false;
    }

    public void func_184138_a(BlockPos p_184138_1_, BlockState p_184138_2_, BlockState p_184138_3_, int p_184138_4_) {
    }

    public void func_225319_b(BlockPos fromPos, BlockState fromBlockState, BlockState toBlockState) {
    }

    public void func_195593_d(BlockPos pos, Block blockIn) {
    }

    public void func_175695_a(BlockPos neighbor, Block blockIn, Direction direction) {
    }

    public void func_190524_a(BlockPos pos, Block changedBlock, BlockPos changedBlockPos) {
    }

    /**
     * Returns 0 for every column and heightmap type, even when a real world is attached.
     */
    public int func_201676_a(Heightmap.Type heightmapType, int x, int z) {
        return 0;
    }

    /**
     * Unguarded, so chunkView.world must be set. The same precondition holds for every method
     * below that calls chunkView.world without hasRealWorld().
     */
    @Override
    public WorldLightManager func_225524_e_() {
        return chunkView.world.func_225524_e_();
    }

    /**
     * Read from chunkView, not from chunkView.world, so block states come from the view's own
     * lookup.
     */
    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return chunkView.getBlockState(pos);
    }

    @Override
    public FluidState func_204610_c(BlockPos pos) {
        // Derives the fluid from the block state only when chunkView has a chunk at pos; otherwise
        // it falls back to the default state of Fluids.field_204541_a.
        if (chunkView.getChunkAt(pos) != null) {
            return chunkView.getBlockState(pos).func_204520_s();
        }
        return Fluids.field_204541_a.func_207188_f();
    }

    /**
     * Defaults to true without a real world, as does func_226690_K_ below.
     */
    @Override
    public boolean func_72935_r() {
        if (!hasRealWorld()) return true;
        return chunkView.world.func_72935_r();
    }

    @Override
    public boolean func_226690_K_() {
        if (!hasRealWorld()) return true;
        return chunkView.world.func_226690_K_();
    }

    /**
     * This method and the three following overloads take sound arguments and discard them.
     */
    @Override
    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
    }

    @Override  // playSound
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
    }

    public void func_217384_a(PlayerEntity player, Entity entity, SoundEvent event, SoundCategory category, float volume, float pitch) {
    }

    @Override
    public void func_184134_a(double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
    }

    @Override
    public float func_72929_e(float p_72929_1_) {
        return chunkView.world.func_72929_e(p_72929_1_);
    }

    /**
     * Returns false and stores nothing. The tile-entity and entity methods that follow are
     * likewise empty.
     */
    public boolean func_175700_a(TileEntity tileEntityIn) {
        return false;
    }

    public void func_147448_a(Collection<TileEntity> tileEntityCollection) {
    }

    public void func_217391_K() {
    }

    public void func_217390_a(Consumer<Entity> entityConsumer, Entity excluding) {
    }

    /**
     * Each explosion overload ignores its arguments. It returns a new Explosion with null
     * references, zero position and size, no fire and Explosion.Mode.NONE, and nothing is invoked
     * on that object here.
     */
    @Override  // newExplosion
    public Explosion func_217385_a(Entity exploder, double explosionX, double explosionY, double explosionZ, float explosionPower, Explosion.Mode modeIn) {
        return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);
    }

    @Override
    public Explosion func_217398_a(Entity par0Entity, double par1, double par3, double par5, float par7, boolean par8, Explosion.Mode par9) {
        return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);
    }

    @Override
    public Explosion func_230546_a_(Entity entityIn, DamageSource damageSource, ExplosionContext context, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) {
        return new Explosion(this, null, null, null, 0, 0, 0, 0, false, Explosion.Mode.NONE);
    }

    /**
     * No tile entity is ever returned, and the setter below discards its argument, so reads and
     * writes agree that no tile entities exist.
     */
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return null;
    }

    @Override
    public void func_175690_a(BlockPos pos, TileEntity tileEntityIn) {
    }

    public void func_175713_t(BlockPos pos) {
    }

    /**
     * Delegates to func_175667_e, so the answer depends only on whether chunkView has a chunk at
     * pos.
     */
    public boolean func_195588_v(BlockPos pos) {
        return func_175667_e(pos);
    }

    public boolean func_234929_a_(BlockPos p, Entity p2, Direction p3) {
        return false;
    }

    public boolean func_217400_a(BlockPos p, Entity p2) {
        return false;
    }

    public void func_72966_v() {
    }

    public void func_72891_a(boolean spawnHostileMobs, boolean spawnPeacefulMobs) {
    }

    protected void initialize() {
    }

    /**
     * Declares IOException but never throws it and releases nothing.
     */
    public void close() throws IOException {
    }

    @Override
    public List<? extends PlayerEntity> func_217369_A() {
        return chunkView.world.func_217369_A();
    }

    /**
     * Returns a fresh empty list on every call, so no entities are found and a caller adding to
     * the list affects nothing else.
     */
    public List<Entity> func_72839_b(Entity entityIn, AxisAlignedBB boundingBox) {
        return new ArrayList<Entity>();
    }

    @Override
    public Entity func_73045_a(int entityId) {
        return chunkView.world.func_73045_a(entityId);
    }

    public void func_175646_b(BlockPos pos, TileEntity tileEntityIn) {
    }

    @Override
    public int func_181545_F() {
        return chunkView.world.func_181545_F();
    }

    @Override
    public int func_175676_y(BlockPos pos) {
        return chunkView.world.func_175676_y(pos);
    }

    /**
     * This query and the three after it return false or 0 regardless of any attached world.
     */
    public boolean func_175709_b(BlockPos pos, Direction facing) {
        return false;
    }

    public int func_175651_c(BlockPos pos, Direction direction) {
        return 0;
    }

    public boolean func_175640_z(BlockPos pos) {
        return false;
    }

    public int func_175687_A(BlockPos pos) {
        return 0;
    }

    //getGameTime
    @Override
    public long func_82737_E() {
        if (!hasRealWorld()) return 0;
        return chunkView.world.func_82737_E();
    }

    //getDayTime
    @Override
    public long func_72820_D() {
        if (!hasRealWorld()) return 0;
        return chunkView.world.func_72820_D();
    }

    //isBlockModifiable
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) {
        // Returns true for every player and position, even without a real world.
        return true;
    }

    @Override
    public void func_72960_a(Entity entity, byte state) {
    }

    /**
     * Returns the real world's info, not the shared serverWorldInfo given to the super
     * constructor. It returns null when no real world is attached, so callers must handle null
     * here.
     */
    @Override
    public IWorldInfo func_72912_H() {
        if (!hasRealWorld()) {
            return null;
        }
        return chunkView.world.func_72912_H();
    }

    public void func_175641_c(BlockPos pos, Block blockIn, int eventID, int eventParam) {
    }

    @Override
    public GameRules func_82736_K() {
        // Null without a real world, matching ProxyServerWorldInfo.func_82574_x.
        if (!hasRealWorld()) {
            return null;
        }
        return chunkView.world.func_82736_K();
    }

    @Override
    public float func_72819_i(float p_72819_1_) {
        // Returns 0.0f without a real world; func_72867_j below uses the same fallback.
        if (!hasRealWorld()) {
            return 0.0f;
        }
        return chunkView.world.func_72819_i(p_72819_1_);
    }

    @Override
    public float func_72867_j(float p_72867_1_) {
        if (!hasRealWorld()) {
            return 0.0f;
        }
        return chunkView.world.func_72867_j(p_72867_1_);
    }

    // isThundering
    @Override
    public boolean func_72911_I() {
        if (!hasRealWorld()) {
            return false;
        }
        return chunkView.world.func_72911_I();
    }

    // isRaining
    @Override
    public boolean func_72896_J() {
        if (!hasRealWorld()) {
            return false;
        }
        return chunkView.world.func_72896_J();
    }

    @Override
    public boolean func_175727_C(BlockPos p_175727_1_) {
        // Returns false without a real world, and func_180502_D below does the same.
        if (!hasRealWorld()) {
            return false;
        }
        return chunkView.world.func_175727_C(p_175727_1_);
    }

    @Override
    public boolean func_180502_D(BlockPos p_180502_1_) {
        if (!hasRealWorld()) {
            return false;
        }
        return chunkView.world.func_180502_D(p_180502_1_);
    }

    /**
     * Map data is neither stored nor found. The setter discards its argument and the lookup below
     * returns null for any id.
     */
    public void func_217399_a(MapData mapDataIn) {
    }

    public MapData func_217406_a(String id) {
        return null;
    }

    @Override
    public int func_217395_y() {
        if (!hasRealWorld()) {
            return 0;
        }
        return chunkView.world.func_217395_y();
    }

    public void func_175669_a(int id, BlockPos pos, int data) {
    }

    public CrashReportCategory func_72914_a(CrashReport report) {
        // Passes an empty name and 1 to the report's func_85057_a and returns that result; no
        // details from any world are added.
        return report.func_85057_a("", 1);
    }

    @Override
    public void func_175715_c(int breakerId, BlockPos pos, int progress) {
    }

    /**
     * A new Scoreboard is created per call, so nothing recorded on one is seen through a later
     * call.
     */
    public Scoreboard func_96441_U() {
        return new Scoreboard();
    }

    public void func_175666_e(BlockPos pos, Block blockIn) {
    }

    @Override
    public DifficultyInstance func_175649_E(BlockPos pos) {
        return chunkView.world.func_175649_E(pos);
    }

    @Override
    public int func_175657_ab() {
        return chunkView.world.func_175657_ab();
    }

    public void func_225605_c_(int p_225605_1_) {
    }

    @Override
    public WorldBorder func_175723_af() {
        return chunkView.world.func_175723_af();
    }

    public void func_184135_a(IPacket<?> packetIn) {
    }

    @Override
    public DimensionType func_230315_m_() {
        // Without a real world, this falls back to the same dimension type the constructor passed.
        if (!hasRealWorld()) {
            return ModLoadState.dimensionType;
        }
        return chunkView.world.func_230315_m_();
    }

    @Override
    public RegistryKey<World> func_234923_W_() {
        if (!hasRealWorld()) {
            // Likewise falls back to World.field_234918_g_, the key the constructor passed.
            return World.field_234918_g_;
        }
        return chunkView.world.func_234923_W_();
    }

    /**
     * Calls new Random() on each call, so successive calls do not continue one sequence.
     */
    public Random func_201674_k() {
        return new Random();
    }

    @Override
    public boolean func_217375_a(BlockPos pos, Predicate<BlockState> blockStatePredicate) {
        return chunkView.world.func_217375_a(pos, blockStatePredicate);
    }

    @Override
    public RecipeManager func_199532_z() {
        return chunkView.world.func_199532_z();
    }

    @Override
    public ITagCollectionSupplier func_205772_D() {
        return chunkView.world.func_205772_D();
    }

    public BlockPos func_217383_a(int radius, int x, int z, int y) {
        // Ignores every argument and returns the origin.
        return new BlockPos(0, 0, 0);
    }

    @Override
    public boolean func_217402_u() {
        return chunkView.world.func_217402_u();
    }

    @Override
    public IProfiler func_217381_Z() {
        // Returns EmptyProfiler.field_219906_a directly, not the ModLoadState.profiler that
        // profilerSupplier hands to the super constructor.
        return EmptyProfiler.field_219906_a;
    }

    public Supplier<IProfiler> func_234924_Y_() {
        // Returns null rather than profilerSupplier.
        return null;
    }

    @Override
    public Biome func_226691_t_(BlockPos pos) {
        // Read from chunkView like block states. The three-coordinate variant func_225604_a_ below
        // instead forwards to the real world, and returns null without one.
        return chunkView.getBiome(pos);
    }

    @Override
    public BiomeManager func_225523_d_() {
        return chunkView.world.func_225523_d_();
    }

    @Override
    public double getMaxEntityRadius() {
        return chunkView.world.getMaxEntityRadius();
    }

    @Override
    public double increaseMaxEntityRadius(double value) {
        // Returns 0.0 and keeps nothing, while getMaxEntityRadius above still reports the real
        // world's value.
        return 0.0;
    }

    @Override
    public void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data) {
    }

    @Override
    public AbstractChunkProvider func_72863_F() {
        // Returns null without a real world, so callers must handle a missing chunk provider.
        if (hasRealWorld()) {
            return chunkView.world.func_72863_F();
        }
        return null;
    }

    public ITickList<Block> func_205220_G_() {
        // Both tick-list getters return the shared static empty lists, so scheduled ticks are
        // dropped even when a real world is attached.
        return emptyBlockTickList;
    }

    @Override
    public ITickList<Fluid> func_205219_F_() {
        return emptyFluidTickList;
    }

    @Override
    public DynamicRegistries func_241828_r() {
        // Always null, regardless of any attached world.
        return null;
    }

    @Override
    public Biome func_225604_a_(int x, int y, int z) {
        if (hasRealWorld()) {
            return chunkView.world.func_225604_a_(x, y, z);
        }
        return null;
    }

    @Override
    public Stream<BlockState> func_234939_c_(AxisAlignedBB p_234939_1_) {
        // Always an empty stream, so no block states are ever reported for a box.
        return Stream.empty();
    }

    public boolean func_175623_d(BlockPos pos) {
        // Tests the chunkView block state with ModHelper.isAir; without a real world, every
        // position counts as air.
        if (hasRealWorld()) {
            return ModHelper.isAir(chunkView.getBlockState(pos));
        }
        return true;
    }

    @Override
    public boolean func_175710_j(BlockPos pos) {
        // Returns true without a real world.
        if (hasRealWorld()) {
            return chunkView.world.func_175710_j(pos);
        }
        return true;
    }

    @Override
    public boolean func_201671_F(BlockPos pos) {
        return chunkView.world.func_201671_F(pos);
    }

    @Override
    public boolean func_72953_d(AxisAlignedBB p_72953_1_) {
        return chunkView.world.func_72953_d(p_72953_1_);
    }

    /**
     * Every check from here through func_226665_a__ returns true without inspecting its arguments.
     */
    public boolean func_226663_a_(BlockState state, BlockPos pos, ISelectionContext context) {
        return true;
    }

    public boolean func_226668_i_(Entity entity) {
        return true;
    }

    public boolean func_226664_a_(AxisAlignedBB p_226664_1_) {
        return true;
    }

    public boolean func_226669_j_(Entity p_226669_1_) {
        return true;
    }

    public boolean func_226665_a__(Entity p_226665_1_, AxisAlignedBB p_226665_2_) {
        return true;
    }

    @Override
    public int func_201696_r(BlockPos p_201696_1_) {
        return chunkView.world.func_201696_r(p_201696_1_);
    }

    @Override
    public int func_205049_d(BlockPos p_205049_1_, int p_205049_2_) {
        return chunkView.world.func_205049_d(p_205049_1_,  p_205049_2_);
    }

    public boolean func_175667_e(BlockPos pos) {
        // Loaded here means chunkView holds a chunk at pos; chunkView.world is not consulted.
        return chunkView.getChunkAt(pos) != null;
    }

    @Override
    public boolean isAreaLoaded(BlockPos center, int range) {
        // Unlike func_175667_e, this check and the next two range checks ask the real world, so
        // the two notions of loaded can disagree.
        return chunkView.world.isAreaLoaded(center, range);
    }

    @Override
    public boolean func_175707_a(BlockPos p_175707_1_, BlockPos p_175707_2_) {
        return chunkView.world.func_175707_a(p_175707_1_, p_175707_2_);
    }

    @Override
    public boolean func_217344_a(int p_217344_1_, int p_217344_2_, int p_217344_3_, int p_217344_4_, int p_217344_5_, int p_217344_6_) {
        return chunkView.world.func_217344_a(p_217344_1_, p_217344_2_, p_217344_3_, p_217344_4_, p_217344_5_, p_217344_6_);
    }

    @Override
    public float func_205052_D(BlockPos p_205052_1_) {
        // Returns 0.0f for every position.
        return 0.0f;
    }

    @Override
    public float func_230487_a_(Direction p_230487_1_, boolean p_230487_2_) {
        return chunkView.world.func_230487_a_(p_230487_1_, p_230487_2_);
    }

    @Override
    public int func_225525_a_(BlockPos p_225525_1_, ColorResolver p_225525_2_) {
        return chunkView.world.func_225525_a_(p_225525_1_, p_225525_2_);
    }

    public boolean func_195585_a(Entity entityIn, VoxelShape shape) {
        // Returns true for any entity and shape.
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction side) {
        // Without a real world, this falls back to the capabilities of this World itself through
        // super.
        if (!hasRealWorld()) return super.getCapability(cap, side);
        return chunkView.world.getCapability(cap, side);
    }

    @Override
    public String toString() {
        // Returns an empty string when no real world is attached, and otherwise the real world's
        // own text.
        if (!hasRealWorld()) return "";
        return chunkView.world.toString();
    }
}
