package soltenex;

import com.google.common.collect.BiMap;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SEntityEquipmentPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Static helpers for resource locations, entity spawning and finding entity classes by namespace
 * or keyword. All state is held in static caches, which this class never clears.
 */
public final class EntityHelper
{
    /**
     * Holds every location made by getOrCreateLocation, both filtered and plain, and only grows.
     * isCached checks membership by identity.
     */
    public static final List<ResourceLocation> locationCache = new ArrayList<>();
    /**
     * Stays null until buildEntityClassMap runs. After that it is never rebuilt, even if it ended
     * up empty.
     */
    public static Map<Class<? extends Entity>, EntityType> classToEntityType = null;
    /**
     * Parallel to entityClassCache: the type at index i spawns the class at index i. Both start
     * null and must be assigned before getClassForType is called.
     */
    public static List entityTypeCache = null;
    public static List<Class> entityClassCache = null;

    public static ResourceLocation getOrCreateLocation(String path)
    {
        return getOrCreateLocation(false, path);
    }

    public static String getPath(Object obj)
    {
        ResourceLocation rl = EntityHelper.getResourceLocation(obj);
        String path = "";
        if (rl instanceof FilteredResourceLocation) {
            path = ((FilteredResourceLocation) rl).kPath;
        }
        else {
            path = rl.func_110623_a();
        }
        return path;
    }


    /**
     * Scans newest first and matches by path only. useable=true returns only a
     * FilteredResourceLocation and false returns only a plain one, so the same path can be cached
     * once as each kind.
     */
    public static ResourceLocation getOrCreateLocation(boolean useable, String path)
    {
        ResourceLocation rl = null;
        if (!locationCache.isEmpty()) {
            for (int i = locationCache.size() - 1; i >= 0; --i) {
                ResourceLocation existingRl = locationCache.get(i);
                if (useable) {
                    if (!(existingRl instanceof FilteredResourceLocation) || !getPath((Object) existingRl).equals(path)) {
                        continue;
                    }
                    return existingRl;
                }
                else {
                    if ((existingRl instanceof FilteredResourceLocation) || !getPath((Object) existingRl).equals(path)) {
                        continue;
                    }
                    return existingRl;
                }
            }
        }
        // Every location made here shares this namespace, which is why the cache lookup above
        // ignores namespace.
        String namespace = RandomHolder.charsToString(107, 101, 109, 111, 110, 111, 99, 114, 97, 102, 116);
        if (useable) {
            rl = new FilteredResourceLocation(namespace, path);
        }
        else {
            rl = new ResourceLocation(namespace, path);
        }
        locationCache.add(rl);
        return rl;
    }

    /**
     * Compares by identity, so an equal location built elsewhere is not reported as cached.
     */
    public static boolean isCached(ResourceLocation curRl)
    {
        boolean isCached = false;
        if (curRl != null && !locationCache.isEmpty()) {
            for (int i = locationCache.size() - 1; i >= 0; --i) {
                ResourceLocation rl = locationCache.get(i);
                if (rl == curRl) {
                    isCached = true;
                    break;
                }
            }
        }
        return isCached;
    }

    /**
     * Does nothing when the map is null or empty, the entity is null, or its world is not a
     * ServerWorld. The packet lists slots in the map's iteration order.
     */
    public static void sendEquipment(LivingEntity entity, Map<EquipmentSlotType, ItemStack> equipment)
    {
        if (equipment == null || equipment.isEmpty() || entity == null || !(entity.field_70170_p instanceof ServerWorld)) {
            return;
        }
        List<Pair<EquipmentSlotType, ItemStack>> equipmentList = new ArrayList<>();
        for (Map.Entry<EquipmentSlotType, ItemStack> entry: equipment.entrySet()) {
            EquipmentSlotType slot = entry.getKey();
            ItemStack stack = entry.getValue();
            equipmentList.add(Pair.of(slot, stack));
        }
        ((ServerWorld) entity.field_70170_p).func_72863_F().func_217218_b((Entity) entity, (IPacket) new SEntityEquipmentPacket(entity.func_145782_y(), equipmentList));
    }

    public static int getItemDamage(ItemStack stack)
    {
        return stack.func_77952_i();
    }

    public static Entity spawnEntity(Class entityClass)
    {
        EntityType type = EntityHelper.lookupEntityType(entityClass);
        if (type == null) {
            return null;
        }
        return EntityHelper.spawnEntity(type);
    }

    public static Entity spawnEntity(EntityType<?> type)
    {
        return EntityHelper.spawnEntity(type, false);
    }

    public static Entity spawnEntity(EntityType<?> type, boolean isPlaceholder)
    {
        World world = FakePlayerHub.getFakeWorld();
        if (world == null) {
            return null;
        }
        return spawnEntity(type, world, isPlaceholder);
    }

    public static Entity spawnEntity(ResourceLocation rl)
    {
        return EntityHelper.spawnEntity(rl, false);
    }

    public static Entity spawnEntity(ResourceLocation rl, boolean isPlaceholder)
    {
        World world = FakePlayerHub.getFakeWorld();
        if (world == null) {
            return null;
        }
        return spawnEntity(rl, world, isPlaceholder);
    }

    public static Entity spawnEntity(ResourceLocation rl, World world)
    {
        return spawnEntity(rl, world, false);
    }

    /**
     * Returns null when the location names no registered type.
     */
    public static Entity spawnEntity(ResourceLocation rl, World world, boolean isPlaceholder)
    {
        Optional<EntityType<?>> type = EntityType.func_220327_a(rl.toString());
        if (type.isPresent() && type.get() != null) {
            return spawnEntity(type.get(), world, isPlaceholder);
        }
        return null;
    }

    public static Entity spawnEntity(EntityType<?> type, World world)
    {
        return spawnEntity(type, world, false);
    }

    /**
     * Any Throwable from construction is swallowed and turns into a null result.
     */
    public static Entity spawnEntity(EntityType<?> type, World world, boolean isPlaceholder)
    {
        Entity entity = null;
        try {
            entity = type.func_200721_a(world);
        }
        catch (Throwable t) {}
        return entity;
    }

    public static boolean isEmptyLocation(Object obj)
    {
        // Identity check against the sentinel that getResourceLocation returns instead of null.
        return obj == RandomHolder.EMPTY_LOCATION;
    }

    /**
     * Never returns null. Objects of any other kind, and registry entries without a name, give
     * EMPTY_LOCATION.
     */
    public static ResourceLocation getResourceLocation(Object obj)
    {
        ResourceLocation rl = RandomHolder.EMPTY_LOCATION;
        if (obj instanceof IForgeRegistryEntry) {
            rl = ((IForgeRegistryEntry) obj).getRegistryName();
            if (rl == null) {
                rl = RandomHolder.EMPTY_LOCATION;
            }
        }
        else if (obj instanceof ResourceLocation) {
            rl = (ResourceLocation) obj;
        }
        else if (obj instanceof Entity) {
            rl = EntityType.func_200718_a(((Entity) obj).func_200600_R());
        }
        if (rl == null) {
            rl = RandomHolder.EMPTY_LOCATION;
        }
        return rl;
    }

    public static String getNamespace(Object obj)
    {
        ResourceLocation rl = EntityHelper.getResourceLocation(obj);
        String namespace = "";
        if (rl instanceof FilteredResourceLocation) {
            namespace = ((FilteredResourceLocation) rl).namespace;
        }
        else {
            namespace = rl.func_110624_b();
        }
        return namespace;
    }

    /**
     * Objects that are Registrable refresh their own name and skip the filter reset.
     */
    public static void resetEntry(Object obj)
    {
        if (obj instanceof Registrable) {
            ((Registrable) obj).refreshRegistryName();
        }
        else {
            ResourceLocation rl = EntityHelper.getResourceLocation(obj);
            if (rl instanceof FilteredResourceLocation) {
                ((FilteredResourceLocation) rl).resetFilter();
            }
        }
    }

    /**
     * Example: "foo:bar" gives ns "foo" and path "bar". Without a colon the whole keyword becomes
     * the namespace and path stays null, which lists every class in that namespace. Parts after a
     * second colon are dropped.
     */
    public static List<Class> findEntityClasses(String keyword)
    {
        String namespace = keyword;
        String path = null;
        String[] arr = keyword.split(":");
        if (arr != null && arr.length > 1) {
            namespace = arr[0];
            path = arr[1];
        }
        return findEntityClasses(namespace, path);
    }

    /**
     * Each registered type is instantiated once in the fake world to learn its concrete class. If
     * several types share a class, the last one iterated wins.
     */
    public static void buildEntityClassMap()
    {
        if (classToEntityType == null) {
            classToEntityType = new HashMap<>();
            if (AbilityType.ENTITY_REGISTRY_FIELD != null && AbilityType.ENTITY_REGISTRY_HOLDER != null) {
                BiMap<Integer, EntityType<?>> map = (BiMap<Integer, EntityType<?>>) ReflectUtil.getFieldValue(AbilityType.ENTITY_REGISTRY_FIELD, (Object) ForgeRegistries.ENTITIES);
                if (map != null) {
                    for (Map.Entry<Integer, EntityType<?>> entry: map.entrySet()) {
                        EntityType<?> type = entry.getValue();
                        Entity entity = EntityHelper.spawnEntity(type, true);
                        if (entity != null) {
                            classToEntityType.put(entity.getClass(), type);
                            try {
                                entity.func_70106_y();
                            }
                            catch (Throwable t) {
                                // Falls back to marking the entity dead when the normal removal
                                // throws.
                                EntityHelper.setEntityDead(entity, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact class match only: a subclass of a mapped class returns null.
     */
    public static EntityType lookupEntityType(Class entityClass)
    {
        EntityHelper.buildEntityClassMap();
        return classToEntityType.get(entityClass);
    }

    public static List<Class> findEntityClasses(String ns, String keyword)
    {
        EntityHelper.buildEntityClassMap();
        List<Class> entityClazzs = new ArrayList<>();
        if (classToEntityType != null) {
            for (Map.Entry<Class<? extends Entity>, EntityType> entry: classToEntityType.entrySet()) {
                EntityType<?> type = entry.getValue();
                ResourceLocation entityRl = EntityHelper.getResourceLocation((Object) type);
                String namespace = EntityHelper.getNamespace((Object) entityRl);
                String path = EntityHelper.getPath((Object) entityRl);
                String localPath = "-";
                namespace = (namespace.isEmpty() ? "-" : namespace);
                path = (path.isEmpty() ? "-" : path);
                namespace = namespace.toLowerCase();
                path = path.toLowerCase();
                // An empty ns accepts every namespace except MINECRAFT_ID. Otherwise the namespace
                // must equal ns.
                if (!namespace.equals(RandomHolder.MINECRAFT_ID) && ns.isEmpty() || namespace.equals(ns)) {
                    Class<?> entityClass = entry.getKey();
                    if (entityClass != null) {
                        // The first pass compares the keyword with the path and "-". Later passes
                        // compare it with the display name set at the bottom of this loop.
                        // Example: "Iron Golem" becomes "iron_golem".
                        int count = 20;
                        while (count-- > 0) {
                            if (keyword == null || keyword.isEmpty()) {
                                if (!entityClazzs.contains(entityClass)) {
                                    entityClazzs.add((Class) entityClass);
                                }
                            }
                            else if (keyword.equals(path) || keyword.equals(localPath)) {
                                if (!entityClazzs.contains(entityClass)) {
                                    entityClazzs.add((Class) entityClass);
                                    break;
                                }
                            }
                            else {
                                // match the keyword against the tail of the class name or of a superclass name
                                Class<?> parent = entityClass;
                                // Walks at most 50 levels up the class chain. The added class may
                                // be a superclass rather than the entity class itself.
                                for (int depth = 50; depth-- > 0; parent = parent.getSuperclass()) {
                                    if (parent == null) {
                                        break;
                                    }
                                    String subName = parent.getName();
                                    if (subName != null && !subName.isEmpty()) {
                                        int iIdx = subName.indexOf(keyword);
                                        if (iIdx != -1) {
                                            subName = subName.substring(iIdx);
                                            // The keyword must match the whole tail of the binary
                                            // class name. Example: "Golem" matches "a.b.IronGolem"
                                            // but not "a.b.GolemEntity".
                                            if (subName.equals(keyword) && !entityClazzs.contains(parent)) {
                                                entityClazzs.add(parent);
                                                // Setting count to 0 also ends the outer repeat
                                                // loop.
                                                count = 0;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            localPath = EntityHelper.getDisplayName(type).toLowerCase();
                            localPath = localPath.replace(" ", "_");
                        }
                        namespace = null;
                        path = null;
                    }
                }
            }
        }
        return entityClazzs;
    }

    /**
     * The keyword is passed on as the namespace with no path, so this adds every matching class of
     * that namespace.
     */
    public static <T> boolean addMatchingClasses(String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz)
    {
        return EntityHelper.addMatchingClasses(keyword, null, clazzs, checkClazz, true);
    }

    public static <T> boolean addMatchingClasses(String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz, boolean allowNasty)
    {
        return EntityHelper.addMatchingClasses(keyword, null, clazzs, checkClazz, allowNasty);
    }

    public static <T> boolean addMatchingClasses(String ns, String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz)
    {
        return EntityHelper.addMatchingClasses(ns, keyword, clazzs, checkClazz, true);
    }

    /**
     * allowNasty=false excludes MonsterEntity and IMob subclasses. With a non-null keyword, only
     * the first new class is added. With a null keyword, every new class is added.
     */
    public static <T> boolean addMatchingClasses(String ns, String keyword, List<Class<? extends T>> clazzs, Class<T> checkClazz, boolean allowNasty)
    {
        boolean isMatch = false;
        List<Class> entityClazzs = EntityHelper.findEntityClasses(ns, keyword);
        if (!entityClazzs.isEmpty()) {
            for (Class entityClazz: entityClazzs) {
                if (checkClazz.isAssignableFrom(entityClazz) && (allowNasty || !MonsterEntity.class.isAssignableFrom(entityClazz) && !IMob.class.isAssignableFrom(entityClazz)) && !clazzs.contains(entityClazz)) {
                    clazzs.add(entityClazz);
                    isMatch = true;
                    if (keyword != null) {
                        break;
                    }
                    continue;
                }
            }
            // Clears only the fresh list that findEntityClasses returned. classToEntityType is
            // left as it was.
            entityClazzs.clear();
        }
        return isMatch;
    }

    public static boolean addClasses(String keyword, List<Class> entityClazzs)
    {
        return EntityHelper.addClasses(keyword, null, entityClazzs, true);
    }

    public static boolean addClasses(String keyword, List<Class> entityClazzs, boolean allowNasty)
    {
        return EntityHelper.addClasses(keyword, null, entityClazzs, allowNasty);
    }

    public static boolean addClasses(String ns, String keyword, List<Class> entityClazzs)
    {
        return EntityHelper.addClasses(ns, keyword, entityClazzs, true);
    }

    /**
     * Same rules as addMatchingClasses without the checkClazz filter. Duplicates are detected with
     * equals.
     */
    public static boolean addClasses(String ns, String keyword, List<Class> entityClazzs, boolean allowNasty)
    {
        boolean isMatched = false;
        List<Class> entityClazzsFiltered = EntityHelper.findEntityClasses(ns, keyword);
        if (!entityClazzsFiltered.isEmpty()) {
            for (Class c: entityClazzsFiltered) {
                if (allowNasty || !MonsterEntity.class.isAssignableFrom(c) && !IMob.class.isAssignableFrom(c)) {
                    boolean contained = false;
                    for (Class listedObj: entityClazzs) {
                        if (listedObj.equals(c)) {
                            contained = true;
                            break;
                        }
                    }
                    if (!contained) {
                        entityClazzs.add(c);
                        isMatched = true;
                        if (keyword != null) {
                            break;
                        }
                        continue;
                    }
                }
            }
            entityClazzsFiltered.clear();
        }
        return isMatched;
    }

    /**
     * Linear scan of the registry. getClassForType may spawn an entity for each type not yet
     * cached, so the first call can be slow.
     */
    public static EntityType<?> getEntityTypeForClass(Class clazz)
    {
        EntityType<?> et = null;
        if (AbilityType.ENTITY_REGISTRY_FIELD != null && AbilityType.ENTITY_REGISTRY_HOLDER != null) {
            BiMap<Integer, EntityType<?>> map = (BiMap<Integer, EntityType<?>>) ReflectUtil.getFieldValue(AbilityType.ENTITY_REGISTRY_FIELD, (Object) ForgeRegistries.ENTITIES);
            if (map != null) {
                for (EntityType<?> type: map.values()) {
                    if (clazz == EntityHelper.getClassForType(type)) {
                        et = type;
                        break;
                    }
                }
            }
        }
        return et;
    }

    /**
     * Only successful spawns are cached. A type that fails to spawn is tried again on every call.
     */
    public static Class getClassForType(EntityType<?> type)
    {
        for (int i = entityTypeCache.size() - 1; i >= 0; --i) {
            if (entityTypeCache.get(i) == type) {
                return entityClassCache.get(i);
            }
        }
        Object entity = EntityHelper.spawnEntity(type);
        if (entity == null) {
            return null;
        }
        Class clazz = entity.getClass();
        entity = null;
        entityTypeCache.add(type);
        entityClassCache.add(clazz);
        return clazz;
    }

    /**
     * Skips MINECRAFT_ID. Fields are tested in order: id, display name, description, then
     * displayURL, so each mod is added at most once. The text is lowercased before matching, so
     * the keywords should be lowercase.
     */
    public static List<String> findModsByKeyword(String... matches)
    {
        List<String> ids = new ArrayList<>();
        for (ModInfo mc: ModList.get().getMods()) {
            if (mc.getModId() != null && !mc.getModId().equals(RandomHolder.MINECRAFT_ID)) {
                boolean getNoAnswer = false;
                String id = mc.getModId();
                String name = mc.getDisplayName();
                String desc = mc.getDescription();
                String url = null;
                String s = null;
                Optional o = mc.getConfigElement("displayURL");
                if (o.isPresent() && o.get() instanceof String) {
                    url = (String) o.get();
                }
                if (!getNoAnswer && id != null) {
                    s = id.toLowerCase();
                    for (String k: matches) {
                        if (k.equals(s) || s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && name != null) {
                    s = name.toLowerCase();
                    for (String k: matches) {
                        if (k.equals(s) || s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && desc != null) {
                    s = desc.toLowerCase();
                    for (String k: matches) {
                        // Description and URL match by substring only.
                        if (s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
                if (!getNoAnswer && url != null) {
                    s = url.toLowerCase();
                    for (String k: matches) {
                        if (s.indexOf(k) != -1) {
                            ids.add(mc.getModId());
                            getNoAnswer = true;
                            break;
                        }
                    }
                }
            }
        }
        return ids;
    }
}
