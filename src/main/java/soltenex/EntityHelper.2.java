package soltenex;
import com.google.common.collect.Maps;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.AbstractCookingRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ItemParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.stats.ServerStatisticsManager;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.FlatChunkGenerator;
import net.minecraft.world.lighting.IWorldLightListener;
import net.minecraft.world.lighting.LightEngine;
import net.minecraft.world.lighting.WorldLightManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public final class EntityHelper {

/**
 * One shared slot used by both getCookingResult methods. The last stack looked up stays in slot 0,
 * and concurrent calls would overwrite each other's input.
 */
private static Inventory recipeInventory = new Inventory(1);

public static void spawnItemBurst(Entity entity, int itemId) {

ItemStack stack = new ItemStack(Item.func_150899_d(itemId));
// Particles start half of func_213302_cg() above the entity's base position.
double x = entity.func_226277_ct_(), y = entity.func_226278_cu_()+entity.func_213302_cg() * 0.5F, z = entity.func_226281_cx_();
// Fifteen particles, each offset up to ±0.1 on every axis, with horizontal speed up to ±0.075 and
// upward speed 0 to 0.2.
for(int i = 15; i > 0; i--) {
double px = x+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double py = y+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double pz = z+(entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.2;
double dvx = (entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.15;
double dvy = entity.field_70170_p.field_73012_v.nextDouble() * 0.2;
double dvz = (entity.field_70170_p.field_73012_v.nextDouble()-0.5) * 0.15;
spawnItemParticle(stack, px, py, pz, dvx, dvy, dvz);
}

}

public static void spawnItemParticle(ItemStack stack, double x, double y, double z, double dvx, double dvy, double dvz) {

spawnParticle(new ItemParticleData(ParticleTypes.field_197591_B, stack), x, y, z, dvx, dvy, dvz);
}

public static String getDimensionName(World w) {

return getPath(w.func_234923_W_().func_240901_a_());
}

public static String getDimensionKey(World w) {
return w.func_234923_W_().func_240901_a_().toString();
}

public static String getDimensionKey(Entity e) {

return getDimensionKey(e.field_70170_p);
}

public static DimensionType getDimensionType(World world) {

return world.func_230315_m_();
}

public static ResourceLocation getDimensionLocation(World world) {

return world.func_234923_W_().func_240901_a_();
}

public static boolean isWorldLoaded(RegistryKey<World> key) {
// With no server running this is always false, even when the world exists on the client.
if(FakePlayerHub.server != null) return FakePlayerHub.server.func_71218_a(key) != null;
return false;
}

public static boolean isFlatWorld(World w) {

// Client worlds always report false.
if(w instanceof ServerWorld) {
ServerWorld sw = (ServerWorld)w;
ChunkGenerator cg = sw.func_72863_F().func_201711_g();
return (Object)cg instanceof FlatChunkGenerator;
}
return false;
}

public static double distanceSq(double x1, double y1, double z1, double x2, double y2, double z2) {

double x = x1-x2, y = y1-y2, z = z1-z2;
return x*x+y*y+z*z;
}

public static double distanceSq(Entity entity, double x2, double y2, double z2) {

double x = entity.func_226277_ct_()-x2,
	  y = entity.func_226278_cu_()-y2,
	  z = entity.func_226281_cx_()-z2;
return x*x+y*y+z*z;
}

/**
 * Measures to the block centre (+0.5). distance(Entity, BlockPos) and distanceSq(int, int, int,
 * BlockPos) use the block corner instead.
 */
public static double distanceSq(Entity entity, BlockPos pos) {

double x = pos.func_177958_n()+0.5, y = pos.func_177956_o()+0.5, z = pos.func_177952_p()+0.5;
return distanceSq(entity, x, y, z);
}

public static double distanceSq(int x1, int y1, int z1, BlockPos pos) {

double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
return distanceSq(x1, y1, z1, x, y, z);
}

public static double distanceSq(Entity entity, Entity other) {

double x = entity.func_226277_ct_()-other.func_226277_ct_(),
	  y = entity.func_226278_cu_()-other.func_226278_cu_(),
	  z = entity.func_226281_cx_()-other.func_226281_cx_();
return x*x+y*y+z*z;
}

public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {

double x = x1-x2, y = y1-y2, z = z1-z2;
return Math.sqrt(x*x+y*y+z*z);
}

public static double distance(int x1, int y1, int z1, int x2, int y2, int z2) {
return distance((double)x1, (double)y1, (double)z1, (double)x2, (double)y2, (double)z2);
}

public static double distance(Entity entity, double x2, double y2, double z2) {

double x = entity.func_226277_ct_(),
	  y = entity.func_226278_cu_(),
	  z = entity.func_226281_cx_();
return distance(x, y, z, x2, y2, z2);
}

public static double distance(Entity entity, BlockPos pos) {

double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
return distance(entity, x, y, z);
}

public static double distance(Entity entity, Entity other) {

double x = entity.func_226277_ct_(),
	  y = entity.func_226278_cu_(),
	  z = entity.func_226281_cx_(),
	  dx = other.func_226277_ct_(),
	  dy = other.func_226278_cu_(),
	  dz = other.func_226281_cx_();
return distance(x, y, z, dx, dy, dz);
}

public static int getLightLevel(ChunkCache cache, BlockPos pos) {
return getLightLevel(cache.world, pos);
}

public static int getLightLevel(LightType type, World world, BlockPos pos) {
// Sky light counts only while func_72935_r() is true; otherwise this returns 0. It also returns 0
// when there is no light manager or the listener is not a LightEngine.
if(type != LightType.SKY || world.func_72935_r()) {
WorldLightManager wlm = world.func_225524_e_();
if(wlm != null) {
IWorldLightListener iwll = wlm.func_215569_a(type);
if((Object)iwll instanceof LightEngine) return ((LightEngine)(Object)iwll).func_215611_b(pos);
}
}
return 0;
}

public static int getLightLevel(World world, BlockPos pos) {

WorldLightManager wlm = world.func_225524_e_();
if(wlm == null) return 0;
int blk = 0, sky = 0;
IWorldLightListener iwll = wlm.func_215569_a(LightType.BLOCK);
if((Object)iwll instanceof LightEngine) blk = ((LightEngine)(Object)iwll).func_215611_b(pos);
if(world.func_72935_r()) {
iwll = wlm.func_215569_a(LightType.SKY);
if((Object)iwll instanceof LightEngine) sky = ((LightEngine)(Object)iwll).func_215611_b(pos);
}
// The brighter of block and sky light, with sky treated as 0 when func_72935_r() is false.
return blk > sky ? blk : sky;
}

public static ItemStack getCookingResult(ItemStack stack, IRecipeType<? extends AbstractCookingRecipe> type) {

ItemStack out = ModItems.EMPTY;
RecipeManager rm = getRecipeManager();
if(rm != null) {
recipeInventory.func_70299_a(0, stack);
IInventory inv = recipeInventory;
// No world is passed to the lookup here, unlike the overload below.
Optional<?> recipe = rm.func_215371_a(type, inv, null);
if(recipe.isPresent()) {
Object obj = recipe.get();
if(obj instanceof AbstractCookingRecipe) out = ((AbstractCookingRecipe)obj).func_77571_b();
}
}
return out;
}

public static ItemStack getCookingResult(World world, ItemStack stack, IRecipeType<? extends AbstractCookingRecipe> type) {

ItemStack out = ModItems.EMPTY;
if(world != null) {
recipeInventory.func_70299_a(0, stack);
Optional<?> recipe = world.func_199532_z().func_215371_a(type, recipeInventory, world);
if(recipe.isPresent()) {
Object obj = recipe.get();
if(obj instanceof AbstractCookingRecipe) out = ((AbstractCookingRecipe)obj).func_77571_b();
}
}
return out;
}

@OnlyIn(Dist.CLIENT)
public static void spawnParticle(Particle p) {

((Minecraft)ClientHelper.mc).field_71452_i.func_78873_a(p);
}

public static void spawnParticle(IParticleData p, double x, double y, double z) {

spawnParticle(p, x, y, z, 0D, 0D, 0D);
}

/**
 * Goes through the client Minecraft instance, so this needs a client to be running.
 */
public static void spawnParticle(IParticleData p, double x, double y, double z, double dvx, double dvy, double dvz) {

((Minecraft)ClientHelper.mc).field_71452_i.func_199280_a(p, x, y, z, dvx, dvy, dvz);
}

public static void openContainer(ServerPlayerEntity player, Container c) {

// Containers that are not INamedContainerProvider are ignored and no screen opens.
if(c instanceof INamedContainerProvider) NetworkHooks.openGui(player, (INamedContainerProvider)c);
}

public static void openContainer(ServerPlayerEntity player, Container c, final BlockPos pos) {

if(c instanceof INamedContainerProvider) {
// The client-side factory must read this payload in the same layout: three ints in x, y, z order.
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_186875_a(new int[] {pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()});}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static void openContainer(ServerPlayerEntity player, Container c, final int x, final int y, final int z) {

if(c instanceof INamedContainerProvider) {
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_186875_a(new int[] {x, y, z});}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static void openContainer(ServerPlayerEntity player, Container c, final int entityId) {

if(c instanceof INamedContainerProvider) {
// The payload is only the entity id, so the client must read exactly one int.
Consumer csu = new Consumer<PacketBuffer>() {public void accept(PacketBuffer buf) {buf.func_150787_b(entityId);}};
NetworkHooks.openGui(player, (INamedContainerProvider)c, csu);
}
}

public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> getAllRecipes() {
// Once ALL_RECIPES is set it is returned for every later call, and any manager passed in is
// ignored. A null result is not cached, so the next call tries again.
if(PagedRecipeUtil.ALL_RECIPES != null) return PagedRecipeUtil.ALL_RECIPES;
return getAllRecipes(getRecipeManager());
}

public static Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> getAllRecipes(RecipeManager rm) {

if(PagedRecipeUtil.ALL_RECIPES != null) return PagedRecipeUtil.ALL_RECIPES;
if(rm == null) return null;

// The inner maps are copied into new HashMaps and written back into the manager, so the manager
// and ALL_RECIPES share the same mutable maps; a change made through the cache changes the
// manager's recipes too.
Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> map
 = (Map)ReflectUtil.getFieldValue(ReflectionFieldNames.recipesField, rm);
if(map == null) return null;

Map<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> map2 = Maps.newHashMap();
Iterator<Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>>> it = map.entrySet().iterator();
while(it.hasNext()) {
Map.Entry<IRecipeType<?>, Map<ResourceLocation, IRecipe<?>>> entry = it.next();
Map<ResourceLocation, IRecipe<?>> map3 = Maps.newHashMap();
map3.putAll(entry.getValue());
map2.put(entry.getKey(), map3);
}

// Replace the original recipe map with a copy
ReflectUtil.setFieldValue(ReflectionFieldNames.recipesField, rm, map2);

PagedRecipeUtil.ALL_RECIPES = map2;
return map2;
}

public static RecipeManager getRecipeManager() {

RecipeManager rm = null;
// A running server wins; otherwise the client connection supplies the manager. Returns null when
// neither is available.
if(FakePlayerHub.server != null) rm = FakePlayerHub.server.func_199529_aN();
else if(FakePlayerHub.clientSide) {
ClientPlayNetHandler cpnh = ((Minecraft)ClientHelper.mc).func_147114_u();
if(cpnh != null) rm = cpnh.func_199526_e();
}
return rm;
}

public static PlayerEntity findNearestPlayer(World world, BlockPos pos, double distance) {

// A cube reaching distance past the block centre on each axis. The sphere test below then trims
// it, e.g. distance 4 gives an 8-wide box and a squared limit of 16.
double x1 = pos.func_177958_n()+0.5,
	  y1 = pos.func_177956_o()+0.5,
	  z1 = pos.func_177952_p()+0.5,
	  x2 = x1+distance,
	  y2 = y1+distance,
	  z2 = z1+distance;
x1 -= distance; y1 -= distance; z1 -= distance;
List<PlayerEntity> list = getEntitiesInAABB(null, PlayerEntity.class, world, new AxisAlignedBB(x1, y1, z1, x2, y2, z2), null);
distance *= distance;
// Scans from the end of the list and returns the first player inside the radius, which is not
// necessarily the closest one. Players for which func_175149_v() is true are skipped.
for(int i = list.size()-1; i >= 0; i--) {
PlayerEntity ply = list.get(i);
if(!ply.func_175149_v() && distanceSq(ply, pos) <= distance) return ply;
}
return null;
}

public static boolean isStatsEligible(PlayerEntity p) {

if(FakePlayerHub.serverStarted && p instanceof ServerPlayerEntity) {
ServerPlayerEntity ply = (ServerPlayerEntity)p;
PlayerProfile.Context c = PlayerProfile.findPetRef(p);
// A context with flagI set is never eligible, whatever its stats are.
if(c != null && c.flagI) return false;
if(PlayerProfile.getFriendRank(c) <= 0) {
ServerStatisticsManager s = ply.func_147099_x();
if(s != null) {
int eightValue = s.func_77444_a(CustomStats.statEight);
int fourValue = s.func_77444_a(CustomStats.statFour);
int sevenValue = s.func_77444_a(CustomStats.statSeven);
int threeValue = s.func_77444_a(CustomStats.statThree);
int twoValue = s.func_77444_a(CustomStats.statTwo);
// All three must hold. Example: four=10, seven=4 gives 6 > 0; eight=5 is below 6; then three minus
// two must exceed 20 + 5*20 = 120.
return (fourValue - sevenValue > 0 && eightValue - (fourValue - sevenValue) < 0 && threeValue - twoValue - eightValue*20 > 20);
}
}
}
return false;
}

}
