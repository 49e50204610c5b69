/*
 * Looks up registered entity classes and mod ids by matching a mod id, a registry path, an
 * entity's display name or a class name. It also adds those matches to caller lists, marks
 * entities dead, damages items and picks spawn positions. The entity searches read the id-to-entry
 * map out of ForgeRegistries.ENTITIES by reflection through AlternativeKeys fields, and they
 * return empty lists when any of the three fields is unresolved. Display names come from throwaway
 * entity instances that are created and then marked dead. The add methods wrap findEntityClasses
 * and filter its result by type, by hostility and by what the caller's list already holds.
 * Spawn-position search first scans the column above the start, then casts random rays through
 * traceRayWithBounce.
 */
package erx.soltenex;

import com.google.common.collect.BiMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class EntityUtils {

    /**
     * Resets a FoodProvider directly; any other object is reset only when its registry id is a
     * ModResourceLocation, and otherwise nothing happens.
     */
    public static void resetObject(final Object obj) {
        if (obj instanceof FoodProvider) {
            ((FoodProvider) obj).reset();
        } else {
            final ResourceLocation reg = getRegistryId(obj);
            if (reg instanceof ModResourceLocation) {
                ((ModResourceLocation) reg).reset();
            }
        }
    }

    // Accepts "modId" or "modId:name".
    public static List<Class> findEntityClasses(String modId) {
        String name = null;
        // split never returns null; "minecraft:zombie" gives modId "minecraft" and name "zombie",
        // "a:b:c" uses only "b" as the name, and a plain "minecraft" leaves name null.
        final String[] m = modId.split(":");
        if (m != null && m.length > 1) {
            modId = m[0];
            name = m[1];
        }
        return findEntityClasses(modId, name);
    }

    /**
     * Returns registered classes whose lowercased mod id equals modId, or, when modId is empty,
     * that belong to any mod other than RandomSource.baseModId. With a null or empty name every
     * such class is added once. Otherwise a class is added when name equals its lowercased
     * registry path or display name, or when a class in its superclass chain ends with name. Order
     * follows the registry map's iteration, and modId must not be null.
     */
    public static List<Class> findEntityClasses(String modId, final String name) {
        final List<Class> list = new ArrayList<>();
        // All three reflective fields must be resolved, though only the id map is read here;
        // otherwise the result is an empty list.
        if (AlternativeKeys.entityIdMapField != null &&
            AlternativeKeys.entityClassMapField != null &&
            AlternativeKeys.entityLookupField != null) 
        {
            final BiMap<Integer, EntityEntry> map = (BiMap) ReflectUtils.getFieldValue(AlternativeKeys.entityIdMapField, ForgeRegistries.ENTITIES);
            if (map != null) {
                for (Map.Entry<Integer, EntityEntry> etry : map.entrySet()) {
                    final EntityEntry ee = etry.getValue();
                    final ResourceLocation rl = getRegistryId(ee);
                    if (rl != null) {
                        final Class<? extends Entity> c = ee.getEntityClass();
                        if (c != null) {
                            String g = getModId(rl);
                            String id = getResourcePath(rl);
                            String id2 = "-";
                            // Empty mod ids and paths become "-", so an empty modId never matches
                            // them by equality and only reaches them through the base-mod test.
                            if (g.isEmpty()) {
                                g = "-";
                            }
                            if (id.isEmpty()) {
                                id = "-";
                            }
                            g = g.toLowerCase();
                            id = id.toLowerCase();
                            if ((!g.equals(RandomSource.baseModId) && modId.isEmpty()) || g.equals(modId)) {
                                // t counts matching passes: one when no instance can be made,
                                // twenty when one can, so later passes can re-read the display
                                // name from fresh instances.
                                int t = 1; 
                                // The instance exists only to read its display name, e.g. "Cave
                                // Spider" becomes "cave_spider"; it is marked dead right after,
                                // and if setDead throws, the dead flag is set directly.
                                Entity e = createEntity(c, true);
                                if (e != null) {
                                    t = 20; 
                                    id2 = EntityUtils.getEntityDisplayName(e).toLowerCase().replace(" ", "_");
                                    try {
                                        e.func_70106_y(); // e.setDead();
                                    }
                                    catch (Throwable err) {
                                        setEntityDead(e, true);
                                    }
                                }
                                while (t-- > 0) {
                                    // A registry or display name hit adds c itself and ends the
                                    // loop by breaking out; if c is already in the list the loop
                                    // does not end and the remaining passes run.
                                    if (name != null && !name.isEmpty()) {
                                        if (name.equals(id) || name.equals(id2)) {
                                            if (!list.contains(c)) {
                                                list.add(c);
                                                t = 0;
                                                break;
                                            }
                                        } else {
                                            // Match the name against the class and its superclasses.
                                            Class c2 = c;
                                            // The chain walk stops after 50 steps or at the top of
                                            // the hierarchy. The first occurrence of name in the
                                            // qualified class name must run to its end, so
                                            // "Zombie" matches
                                            // "net.minecraft.entity.monster.EntityZombie" but not
                                            // "EntityZombieHorse". The class added may be a
                                            // superclass rather than the registered one.
                                            int i = 50;
                                            while (i-- > 0 && c2 != null) {
                                                String s = c2.getName();
                                                if (s != null && !s.isEmpty()) {
                                                    int idx = s.indexOf(name);
                                                    if (idx != -1) {
                                                        s = s.substring(idx);
                                                        if (s.equals(name) && !list.contains(c2)) {
                                                            list.add(c2);
                                                            t = 0;
                                                            // This break leaves only the chain walk; t = 0 is
                                                            // what stops the outer pass loop.
                                                            break;
                                                        }
                                                    }
                                                    c2 = c2.getSuperclass();
                                                }
                                            }
                                        }
                                    } else {
                                        // Without a name each matching class is collected on the
                                        // first pass and later passes add nothing new.
                                        if (!list.contains(c)) list.add(c);
                                    }
                                    // Later passes build a fresh instance with the one-argument
                                    // createEntity and refresh id2, turning an empty display name
                                    // into "-"; when the first creation failed t was 1, so no
                                    // retry happens.
                                    if (t > 0 && e != null) {
                                        e = createEntity(c);
                                        if (e != null) {
                                            id2 = EntityUtils.getEntityDisplayName(e).toLowerCase().replace(" ", "_");
                                            try {
                                                e.func_70106_y(); // e.setDead();
                                            }
                                            catch (Exception err) {
                                                setEntityDead(e, true);
                                            }
                                            if (id2.isEmpty()) id2 = "-";
                                        }
                                    }
                                }
                                e = null;
                            }
                            g = null;
                            id = null;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * The single string goes into the mod-id position with no name filter, and allies are
     * included.
     */
    public static <T> boolean addEntityClasses(String name, List<Class<? extends T>> list, Class<T> entityClass) {
        return addEntityClasses(name, null, list, entityClass, true);
    }

    /**
     * Same as above, with asAlly chosen by the caller.
     */
    public static <T> boolean addEntityClasses(String name, List<Class<? extends T>> list, Class<T> entityClass, boolean asAlly) {
        return addEntityClasses(name, null, list, entityClass, asAlly);
    }

    public static <T> boolean addEntityClasses(String modId, String name, List<Class<? extends T>> list, Class<T> entityClass) {
        return addEntityClasses(modId, name, list, entityClass, true);
    }

    /**
     * Adds classes from findEntityClasses that are subtypes of entityClass and not yet in list,
     * returning true if at least one was added. With asAlly false, EntityMob and IMob subtypes are
     * skipped. A non-null name stops after the first class actually added, so at most one is added
     * per call. The unchecked cast is backed by the isAssignableFrom test.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean addEntityClasses(String modId, String name, List<Class<? extends T>> list, Class<T> entityClass, boolean asAlly) {
        boolean done = false;
        List<Class> list2 = findEntityClasses(modId, name);
        if (!list2.isEmpty()) {
            for (Class c1 : list2) {
                if (entityClass.isAssignableFrom(c1)) {                    
                    if (!asAlly && (EntityMob.class.isAssignableFrom(c1) || IMob.class.isAssignableFrom(c1))) continue;
                    if (!list.contains(c1)) {
                        list.add((Class<? extends T>) c1);
                        done = true;
                        if (name != null) break;
                    }
                }
            }
            // The temporary result is cleared before returning; both return paths yield done.
            list2.clear();
            return done;
        }
        return done;
    }

    public static boolean addUniqueEntityClasses(String modId, List<Class> list) {
        return addUniqueEntityClasses(modId, null, list, true);
    }

    public static boolean addUniqueEntityClasses(String modId, List<Class> list, boolean asAlly) {
        return addUniqueEntityClasses(modId, null, list, asAlly);
    }

    public static boolean addUniqueEntityClasses(String modId, String name, List<Class> list) {
        return addUniqueEntityClasses(modId, name, list, true);
    }

    /**
     * Like addEntityClasses but with no type bound. Presence is tested with equals over the
     * caller's list, where add is true when the class is already there. A non-null name stops
     * after the first addition.
     */
    public static boolean addUniqueEntityClasses(String modId, String name, List<Class> list, boolean asAlly) {
        boolean done = false;
        List<Class> list2 = findEntityClasses(modId, name);
        if (!list2.isEmpty()) {
            for (Class c : list2) {
                if (!asAlly && (IMob.class.isAssignableFrom(c) || EntityMob.class.isAssignableFrom(c))) continue;
                boolean add = false;
                for (Class cls : list) {
                    if (cls.equals(c)) {
                        add = true;
                        break;
                    }
                }
                if (!add) {
                    list.add(c);
                    done = true;
                    if (name != null) break;
                }
            }
            list2.clear();
            return done;
        }
        return done;
    }

    /**
     * Collects mod ids of loaded mods, other than RandomSource.ownModId, whose lowercased mod id,
     * name, description or URL contains any of modNames. The fields are tried in that order and a
     * mod is added at most once, at its first hit. Terms are compared against lowercased text, so
     * terms with capitals never match. An empty term matches every mod it scans, and no terms
     * yields an empty list.
     */
    public static List<String> findModIds(String... modNames) {
        final List<String> sList = new ArrayList<>();
        // A null map yields an empty list.
        final Map<String, ModContainer> map = getModContainers();
        if (map != null) {
            for (final Map.Entry<String, ModContainer> entry : map.entrySet()) {
                final ModContainer c = entry.getValue();
                if (c != null) {
                    final ModMetadata d = c.getMetadata();
                    if (d != null && d.modId != null && !d.modId.equals(RandomSource.ownModId)) {
                        boolean done = false;
                        final String sD1 = d.modId;
                        final String sD2 = d.name;
                        final String sD3 = d.description;
                        final String sD4 = d.url;
                        if (!done && sD1 != null) {
                            final String sC = sD1.toLowerCase();
                            for (String s : modNames) {
                                if (sC.equals(s) || sC.indexOf(s) != -1) {
                                    sList.add(d.modId);
                                    done = true;
                                    break;
                                }
                            }
                        }
                        if (!done && sD2 != null) {
                            final String sC = sD2.toLowerCase();
                            for (String s : modNames) {
                                if (sC.equals(s) || sC.indexOf(s) != -1) {
                                    sList.add(d.modId);
                                    done = true;
                                    break;
                                }
                            }
                        }
                        if (!done && sD3 != null) {
                            final String sC = sD3.toLowerCase();
                            for (String s : modNames) {
                                if (sC.indexOf(s) != -1) {
                                    sList.add(d.modId);
                                    done = true;
                                    break;
                                }
                            }
                        }
                        if (!done && sD4 != null) {
                            final String sC = sD4.toLowerCase();
                            for (String s : modNames) {
                                if (sC.indexOf(s) != -1) {
                                    sList.add(d.modId);
                                    done = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return sList;
    }

    /**
     * Returns the lowercased mod ids, or "-", of registered entities passing the same modId filter
     * as findEntityClasses. An entity counts when its registry path contains any of names or its
     * display name equals one, and each mod id appears once. For example "spider" matches path
     * "cave_spider" by containment, but a display name must match in full, as "cave_spider" does.
     */
    public static List<String> findEntityNames(String modId, String... names) {
        final List<String> list = new ArrayList<>();
        if (AlternativeKeys.entityIdMapField != null &&
            AlternativeKeys.entityClassMapField != null &&
            AlternativeKeys.entityLookupField != null) 
        {
            final BiMap<Integer, EntityEntry> map = (BiMap) ReflectUtils.getFieldValue(AlternativeKeys.entityIdMapField, ForgeRegistries.ENTITIES);
            if (map != null) {
                for (Map.Entry<Integer, EntityEntry> etry : map.entrySet()) {
                    final EntityEntry ee = etry.getValue();
                    final ResourceLocation rl = getRegistryId(ee);
                    if (rl != null) {
                        final Class<? extends Entity> c = ee.getEntityClass();
                        if (c != null) {
                            String g = getModId(rl);
                            String id = getResourcePath(rl);
                            String id2 = "-";
                            if (g.isEmpty()) {
                                g = "-";
                            }
                            if (id.isEmpty()) {
                                id = "-";
                            }
                            g = g.toLowerCase();
                            id = id.toLowerCase();
                            if ((!g.equals(RandomSource.baseModId) && modId.isEmpty()) || g.equals(modId)) {
                                int t = 1; 
                                Entity e = createEntity(c, true);
                                if (e != null) {
                                    t = 20; 
                                    id2 = EntityUtils.getEntityDisplayName(e).toLowerCase().replace(" ", "_");
                                    try {
                                        e.func_70106_y(); // e.setDead();
                                    }
                                    catch (Throwable err) {
                                        setEntityDead(e, true);
                                    }
                                }
                                // Same pass scheme as findEntityClasses: up to twenty passes, each
                                // after the first re-reading the display name from a new instance
                                // until a term matches.
                                while (t-- > 0) {
                                    for (String s : names) {
                                        if (id.indexOf(s) != -1 || id2.equals(s)) {
                                            if (!list.contains(g)) list.add(g);
                                            t = 0;
                                            break;
                                        }
                                    }
                                    if (t > 0 && e != null) {
                                        e = createEntity(c);
                                        if (e != null) {
                                            id2 = EntityUtils.getEntityDisplayName(e).toLowerCase().replace(" ", "_");
                                            try {
                                                e.func_70106_y(); // e.setDead();
                                            }
                                            catch (Exception err) {
                                                setEntityDead(e, true);
                                            }
                                            if (id2.isEmpty()) id2 = "-";
                                        }
                                    }
                                }
                                e = null;
                            }
                            g = null;
                            id = null;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Reads the loader's mod container map by reflection through
     * AlternativeKeys.modContainersField, typed as String to ModContainer; callers here treat a
     * null result as no mods.
     */
    public static Map<String, ModContainer> getModContainers() {
        return ReflectUtils.getFieldValueAs(AlternativeKeys.modContainersField, Loader.instance(), String.class, ModContainer.class);
    }

    /**
     * Sets the dead flag directly before calling setDead, then passes the entity to func_72847_b
     * on its field_70170_p; null is ignored.
     */
    public static void removeEntity(Entity e) {
        if (e != null) {
            EntityUtils.setEntityDead(e, true);
            e.func_70106_y(); // e.setDead();
            e.field_70170_p.func_72847_b(e);
        }
    }

    /**
     * Reads the same flag setEntityDead writes; e must not be null.
     */
    public static boolean isEntityDead(Entity e) {
        return e.field_70128_L;
    }

    public static void setEntityDead(Entity e, boolean b) {
        e.field_70128_L = b;
    }

    /**
     * Applies damage through AlternativeKeys.damageItemMethod only when func_77981_g is false and
     * the method was resolved; true means the call was made, not that the stack changed.
     */
    public static boolean damageItemIfPossible(final ItemStack stack, final int damage) {
        if (!stack.func_77981_g() && AlternativeKeys.damageItemMethod != null) {
            ReflectUtils.invokeMethod(AlternativeKeys.damageItemMethod, stack, damage);
            return true;
        }
        return false;
    }

    /**
     * Uses the entity's own block access when asBlockAccess gives one, otherwise a
     * LocalBlockAccess around spos with the given radius.
     */
    public static BlockPos findSafeSpawnPos(Entity e, BlockPos spos, int height, int radius) {
        IBlockAccess iba = asBlockAccess(e);
        if (iba == null) {
            iba = new LocalBlockAccess(e.field_70170_p, spos, radius, false);
        }
        return findSafeSpawnPos(iba, spos, height, radius); 
    }

    /**
     * Returns the first free two-block column above spos or, failing that, a ray-traced ground
     * position; null when both fail.
     */
    public static BlockPos findSafeSpawnPos(IBlockAccess iba, BlockPos spos, int height, int radius) {
        final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(0, 0, 0);
        final int px = spos.func_177958_n();
        final int py = spos.func_177956_o();
        final int pz = spos.func_177952_p();
        // Checks y+1 before y, so with py 64 and height 3 the pairs are 65/64, 66/65, 67/66. The
        // result is the shared mutable pos, still set to the lower block py + y. A height of zero
        // or less skips this scan.
        for (int y = 0; y < height; ++y) {
            IBlockState sta = iba.func_180495_p(pos.func_181079_c(px, py + y + 1, pz)); // world.getBlockState(pos.setPos(px, py + y + 1, pz));
            if (isSpawnable(iba, sta, pos)) {
                sta = iba.func_180495_p(pos.func_181079_c(px, py + y, pz)); // world.getBlockState(pos.setPos(px, py + y, pz));
                if (isSpawnable(iba, sta, pos)) {
                    return pos;
                }
            }
        }
        // Rays start at the centre of the start block in x and z, at its own y.
        double dx = px + 0.5;
        double dy = py;
        double dz = pz + 0.5;
        // Try random upward directions first, then random downward ones.
        for (int i = 30; i >= 0; i--) {
            // nextInt(200) gives 0..199, so each horizontal component lies in -1.00..0.99 in steps
            // of 0.01. 31 upward rays (i from 30 to 0) are tried, then 21 downward ones with rbY
            // set.
            final double dvx = (double) (RandomSource.rand.nextInt(200) - 100) * 0.01;
            final double dvz = (double) (RandomSource.rand.nextInt(200) - 100) * 0.01;
            final BlockPos p = findRandomGroundPos(iba, dx, dy, dz, dvx, 1.0, dvz, true, false, height);
            // The first non-null hit is returned at once.
            if (p != null) {
                return p;
            }
        }
        for (int i = 20; i >= 0; i--) {
            final double dvx = (double) (RandomSource.rand.nextInt(200) - 100) * 0.01;
            final double dvz = (double) (RandomSource.rand.nextInt(200) - 100) * 0.01;
            final BlockPos p = findRandomGroundPos(iba, dx, dy, dz, dvx, -1.0, dvz, true, true, height);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /**
     * Delegates to traceRayWithBounce with the final flag false, passing len as the trace length.
     */
    public static BlockPos findRandomGroundPos(final IBlockAccess iba, final double sx, final double sy, final double sz, 
                                               final double dvx, final double dvy, final double dvz, final boolean rbXZ, final boolean rbY, final int len) 
    {
        return traceRayWithBounce(iba, sx, sy, sz, dvx, dvy, dvz, rbXZ, rbY, len, false);
    }

}
