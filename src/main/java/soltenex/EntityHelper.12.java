package soltenex;

import com.google.common.collect.BiMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.EmptyFluid;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

// Entity lookup and removal, block and fluid state checks, free-position search and item stack merging.
public final class EntityHelper {

    // -- entity-creator --

    @SuppressWarnings("unchecked")
    public static List<String> findEntityNames(String group, String... names){
        // The list holds distinct lowercase namespaces, not entity names. It stays empty when
        // either reflected field or the id map is missing, or when no names are given.
        List<String> panelist = new ArrayList<String>();
        if(ReflectionFieldNames.ENTITY_ID_MAP_FIELD != null &&
            ReflectionFieldNames.ENTITY_REGISTRY_FIELD != null) {
            BiMap<Integer, EntityType<?>> entityIdMap =
                (BiMap<Integer, EntityType<?>>)ReflectUtil.getFieldValue(
                    ReflectionFieldNames.ENTITY_ID_MAP_FIELD,
                    ForgeRegistries.ENTITIES);

            if(entityIdMap != null) {
                Iterator<Map.Entry<Integer, EntityType<?>>> it =
                    entityIdMap.entrySet().iterator();
            
                while(it.hasNext()) {
                    Map.Entry<Integer, EntityType<?>> entry = it.next();
                    EntityType<?> entityType = entry.getValue();
                    ResourceLocation location = getResourceLocation(entityType);
                    String namespace = getNamespace(location);
                    String path = getPath(location);
                    String displayName = "-";
                    if(namespace.isEmpty()) {
                        namespace = "-";
                    }
                    if(path.isEmpty()) {
                        path = "-";
                    }
                    namespace = namespace.toLowerCase();
                    path = path.toLowerCase();
                    // An empty group accepts every namespace except ModConstants.ANY_GROUP, and a
                    // non-empty group accepts only that namespace.
                    if((namespace.equals(ModConstants.ANY_GROUP) || !group.isEmpty()) &&
                        !namespace.equals(group)) {
                        continue;
                    }
                    Class<? extends Entity> entityClass = null;
                    int tries = 1;
                    // Entity types that cannot be spawned are skipped. Each spawned entity is
                    // discarded right after its name is read.
                    Entity entity = spawnEntity(entityType, true);
                    if(entity != null) {
                        entityClass = entity.getClass();
                        tries = 20;
                        displayName = getDisplayName2(entity).toLowerCase().replace(" ", "_");
                        try{
                            entity.func_70106_y();
                        }catch(Throwable err) {
                            // If the discard call throws, the entity is still marked dead so it
                            // does not linger.
                            entity.field_70128_L = true;
                        }
                    }
                    if(entityClass == null) {
                        continue;
                    }
                    // A match spawns no more entities, and otherwise up to 20 fresh entities are
                    // tried, because their display names are read again on each pass.
                    while(tries-- > 0) {
                        for(String name : names) {
                            // Names match as substrings of the path, but the display name must
                            // match exactly.
                            if(path.indexOf(name) != -1 || displayName.equals(name)) {
                                if(!panelist.contains(namespace)) {
                                    panelist.add(namespace);
                                }
                                tries = 0;
                                break;
                            }
                        }
                        if(tries > 0 && entity != null) {
                            entity = spawnEntity(entityType);
                            if(entity != null) {
                                displayName = getDisplayName2(entity).toLowerCase().replace(" ", "_");
                                try{
                                    entity.func_70106_y();
                                }catch(Throwable err) {
                                    setEntityDead(entity, true);
                                }
                                if(displayName.isEmpty()) {
                                    displayName = "-";
                                }
                            }
                        }
                        entity = null;
                    }
                    namespace = null;
                    path = null;
                }
            }
        }
        return panelist;
    }

    /**
     * A null entity is ignored. The dead flag is set before the entity call, and the entity is
     * passed to the world only on the server.
     */
    public static void removeEntity(Entity ety) {
        if(ety != null) {
            setEntityDead(ety, true);
            ety.func_70106_y();
            if(ety.field_70170_p instanceof ServerWorld) {
                ((ServerWorld)ety.field_70170_p).func_217484_g(ety);
            }
        }
    }

    public static boolean isEntityDead(Entity e) {
        return e.field_70128_L;
    }

    public static void setEntityDead(Entity e, boolean b) {
        e.field_70128_L = b;
    }

    /**
     * The result is always true.
     */
    public static boolean setItemDamage(ItemStack stack, int damage) {
        stack.func_196085_b(damage);
        return true;
    }

    // -- collisionbox --

    public static BlockPos findSafePosition
    (Entity ety, BlockPos spos, int times, int randX){
        // With no block reader from the entity, a column lookup is built around spos.
        IBlockReader iba = resolveBlockReader(ety);
        if(iba == null) {
            iba = new ChunkColumnLookup(ety.field_70170_p, spos, randX, false);
        }
        return findSafePosition(iba, spos, times, randX);
    }

    public static BlockPos findSafePosition(IBlockReader iba, BlockPos spos, int times, int randX){
        BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
        BlockState sta;
        int px = spos.func_177958_n();
        int py = spos.func_177956_o();
        int pz = spos.func_177952_p();

        // First scan straight up: a cell is accepted when it and the cell above are both open. The
        // returned object is the mutable position itself.
        for (int y = 0; y < times; ++y) {
            sta = iba.func_180495_p(pos.func_181079_c(px, py + y + 1, pz));
            if(isOpenStandSpace(iba, sta, pos)){
                sta = iba.func_180495_p(pos.func_181079_c(px, py + y, pz));
                if(isOpenStandSpace(iba, sta, pos)){
                    return pos;
                }
            }
        }
        BlockPos p;
        double dvx;
        double dvz;
        double dx = px + 0.5;
        double dy = py;
        double dz = pz + 0.5;
        // Next, 31 random upward traces, each with x and z drift from -1.00 to 0.99 in steps of
        // 0.01.
        for (int i = 30; i >= 0; --i){
            dvx = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            dvz = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            p = traceBounce(iba, dx, dy, dz, dvx, 1.0, dvz, true, false, times);
            if(p != null){
                return p;
            }
        }
        // Last, 21 downward traces that also bounce vertically; the result is null if every try
        // fails.
        for (int i = 20; i >= 0; --i){
            dvx = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            dvz = (double)(ModConstants.rand.nextInt(200) - 100) * 0.01;
            p = traceBounce(iba, dx, dy, dz, dvx, -1.0, dvz, true, true, times);
            if(p != null){
                return p;
            }
        }
        return null;
    }

    /**
     * sx, sy, sz の地点から、指定した方向に向かって最も近い空いている座標を見つけます。
     * 見つけられなかった場合は null を返します。
     */
    public static BlockPos traceBounce
    (IBlockReader iba, double sx, double sy, double sz, double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int len){
        return traceBounce(iba, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, len, false);
    }

    /**
     * sx, sy, sz の地点から、指定した方向に向かって最も近い空いている座標を見つけます。
     * 見つけられなかった場合は null を返します。
     */
    public static BlockPos traceBounce(IBlockReader iba, double sx, double sy, double sz,
        double dvx, double dvy, double dvz, boolean rbXZ, boolean rbY, int len, boolean skipSpecial){
        if(len <= 0){
            return null;
        }
        boolean air1 = false;
        float add = 0.1f;
        double bdyw = 0.25, bdyh = 1.0;
        int x2, y2, z2;
        AxisAlignedBB ab1 = null, ab2 = null;
        BlockPos.Mutable pos = new BlockPos.Mutable(0, 0, 0);
        BlockPos.Mutable pos2 = new BlockPos.Mutable(0, 0, 0);
        Block b = null, b2 = null;
        BlockState sta = null, sta2 = null;
        // x, y, z -> 操作地点 ox, oy, oz -> 移動前の操作地点
        double x = sx, y = sy + 0.30, z = sz;
        double ox = x, oy = y, oz = z;
        // 最大で len ブロック分進める
        int count = (int)((float)len / add);

        MathUtil.Vec3 move = getDirection(dvx, dvy, dvz);
        dvx = move.x * (double)add;
        dvy = move.y * (double)add;
        dvz = move.z * (double)add;

        for(; count >= 0; --count){
            ox = x; oy = y; oz = z;

            x += dvx; y += dvy; z += dvz;
            x2 = MathHelper.func_76128_c(x);
            y2 = MathHelper.func_76128_c(y);
            z2 = MathHelper.func_76128_c(z);

            // Blocks are looked up only when the point enters a new cell, and the collision boxes
            // from the last lookup carry over while it stays in that cell.
            if(!MathUtil.isSameBlock(pos, x2, y2, z2)){
                ab1 = ab2 = null;
                air1 = false;
                pos.func_181079_c(x2, y2, z2);
                sta = iba.func_180495_p(pos);
                b = sta.func_177230_c();
                pos2.func_181079_c(x2, y2 + 1, z2);
                sta2 = iba.func_180495_p(pos2);
                b2 = sta2.func_177230_c();

                if(isEmptyBlock(b) ||
                    (skipSpecial && AbilityHelper.isSpecialBlock(b))){
                    air1 = true;
                }else{
                    // Fluid cells get no collision box, so they never stop the trace, but they
                    // also never count as empty.
                    if(!isFluidBlocking(iba, sta, pos)){
                        ab1 = getCollisionBox(iba, sta, pos);
                    }
                }
                if(isEmptyBlock(b2) ||
                    (skipSpecial && AbilityHelper.isSpecialBlock(b2))){
                    // Success needs both the cell and the cell above to be empty, giving room for
                    // a body two blocks tall.
                    if(air1){
                        return pos;
                    }
                }else{
                    if(!isFluidBlocking(iba, sta2, pos2)){
                        ab2 = getCollisionBox(iba, sta2, pos2);
                    }
                }
            }

            // 当たった場合は移動前の位置に戻し、必要なら向きを反転する
            if(ab1 != null){
                // The horizontal test for the lower block uses a body box shifted one block down,
                // and a hit undoes only the x and z move.
                if(boxesOverlap(x - bdyw, oy - 1.0, z - bdyw, x + bdyw, oy + bdyh - 1.0, z + bdyw,
                    x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c,
                    x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f)){
                    x = ox; z = oz;
                    if(rbXZ){
                        dvx = -dvx;
                        dvz = -dvz;
                    }
                }
                // The vertical test keeps the old x and z so that a hit here undoes only the y
                // move.
                if(boxesOverlap(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
                    x2 + ab1.field_72340_a, y2 + ab1.field_72338_b, z2 + ab1.field_72339_c,
                    x2 + ab1.field_72336_d, y2 + ab1.field_72337_e, z2 + ab1.field_72334_f)){
                    y = oy;
                    if(rbY){
                        dvy = -dvy;
                    }
                }
            }
            if(ab2 != null){
                if(boxesOverlap(x - bdyw, oy, z - bdyw, x + bdyw, oy + bdyh, z + bdyw,
                    x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c,
                    x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)){
                    x = ox; z = oz;
                    if(rbXZ){
                        dvx = -dvx;
                        dvz = -dvz;
                    }
                }
                if(boxesOverlap(ox - bdyw, y, oz - bdyw, ox + bdyw, y + bdyh, oz + bdyw,
                    x2 + ab2.field_72340_a, y2 + ab2.field_72338_b, z2 + ab2.field_72339_c,
                    x2 + ab2.field_72336_d, y2 + ab2.field_72337_e, z2 + ab2.field_72334_f)){
                    y = oy;
                    if(rbY){
                        dvy = -dvy;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isFluidBlocking(Entity ety, BlockPos pos){
        // Entities of this type are checked against their own collisionContext instead of the
        // world.
        if(ety instanceof ChunkLoaderEntity)
        {
            return isFluidBlocking(((ChunkLoaderEntity)ety).collisionContext, pos);
        }
        return isFluidBlocking(ety.field_70170_p, pos);
    }

    public static boolean isFluidBlocking(IBlockReader iba, BlockPos pos){
        return isFluidBlocking(iba, iba.func_180495_p(pos), pos);
    }

    public static boolean isFluidBlocking(IBlockReader iba, BlockState sta, BlockPos pos){
        Material m = sta.func_185904_a();
        // Material.field_151586_h counts only when the block has no collision box, and any
        // non-empty fluid state always counts.
        return (getCollisionBox(iba, sta, pos) == null && m == Material.field_151586_h) ||
                m == Material.field_151587_i || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlocking(BlockState sta){
        Material m = sta.func_185904_a();
        return m == Material.field_151586_h || m == Material.field_151587_i || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlockingAlt(Entity ety, BlockPos pos){
        if(ety instanceof ChunkLoaderEntity)
        {
            return isFluidBlockingAlt(((ChunkLoaderEntity)ety).collisionContext, pos);
        }
        return isFluidBlockingAlt(ety.field_70170_p, pos);
    }

    public static boolean isFluidBlockingAlt(IBlockReader iba, BlockPos pos){
        return isFluidBlockingAlt(iba, iba.func_180495_p(pos), pos);
    }

    public static boolean isFluidBlockingAlt(IBlockReader iba, BlockState sta, BlockPos pos){
        Material m = sta.func_185904_a();
        // This differs from isFluidBlocking only in dropping the direct check for
        // Material.field_151587_i.
        return (m != Material.field_151587_i && (getCollisionBox(iba, sta, pos) == null &&
                m == Material.field_151586_h)) || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isFluidBlockingAlt(BlockState sta){
        Material m = sta.func_185904_a();
        return m == Material.field_151586_h || m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    public static boolean isLavaBlocking(BlockState sta){
        Material m = sta.func_185904_a();
        // Because && binds tighter than ||, this reads as (material check && liquid check) ||
        // flowing block || non-empty fluid.
        return m == Material.field_151587_i && m.func_76224_d() ||
                sta.func_177230_c() instanceof FlowingFluidBlock ||
                !(sta.func_204520_s().func_206886_c() instanceof EmptyFluid);
    }

    // サーバー側のプレイヤーに設定同期メッセージを送る
    public static void sendPlayerSettings(Entity ety){
        if(ety instanceof ServerPlayerEntity){
            ServerPlayerEntity plyMP = (ServerPlayerEntity)ety;
            PacketHandler.Message meg = new PacketHandler.Message
                (PacketHandler.MessageType.SETTINGS_SYNC);
            NetworkChannel.sendTo(meg, plyMP);
            // The second message carries 1 or 0 taken from ClientConfig.hasSlashBlade. Players
            // that are not on the server side get nothing.
            int i = ClientConfig.hasSlashBlade? 1 : 0;
            meg = new PacketHandler.Message
                (PacketHandler.MessageType.FRIEND_SYNC_G, 0, i);
            NetworkChannel.sendTo(meg, plyMP);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static GameSettings getGameSettings(Entity entity) {
        // The result is null unless the entity is on the client side.
        if(isClientSide(entity))
        {
            return ((Minecraft)ClientHelper.mc).field_71474_y;
        }
        return null;
    }

    public static boolean mergeItemEntities(ItemEntity ie1, ItemEntity ie2, boolean forced){
        ItemStack stack1 = ie1.func_92059_d();
        ItemStack stack2 = ie2.func_92059_d();
        if(!ItemStackUtil.canMerge(stack1, stack2, true)){
            return false;
        }
        // The call returns true as soon as the stacks can merge, even when only part of the count
        // moved; ie2 is removed only when it ends up empty.
        if(mergeStacks(stack1, stack2, true)){
            removeEntity(ie2);
        }
        return true;
    }

    public static boolean mergeStacks(ItemStack stack1, ItemStack stack2){
        return mergeStacks(stack1, stack2, false);
    }

    public static boolean mergeStacks(ItemStack stack1, ItemStack stack2, boolean force64){
        if(!ItemStackUtil.canMerge(stack1, stack2, true)){
            return false;
        }

        // A forced merge caps the stack at 120 whatever the item's own maximum is.
        int mx = force64 ? 120 : stack1.func_77976_d();
        // The parameter is reused as the result flag once the cap has been read.
        force64 = false;
        int c1 = stack1.func_190916_E();
        int c2 = stack2.func_190916_E();

        // The result is true only when everything fits in stack1. For example, with mx 64, counts
        // 30 and 20 give 50 and 0 and return true, while 50 and 30 give 64 and 16 and return
        // false.
        if(c1 + c2 <= mx){
            force64 = true;
            stack1.func_190920_e(c1 + c2);
            stack2.func_190920_e(0);
        }else{
            stack1.func_190920_e(mx);
            stack2.func_190920_e((c1 + c2) - mx);
        }
        return force64;
    }
}
