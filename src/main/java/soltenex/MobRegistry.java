/*
 * Builds the mod's custom entity types and the three attributes of FlyingMobEntity, then hands the
 * entity types to a registry. registerSpawnEntries creates each type through createEntityType,
 * which names it, optionally makes a spawn egg for it and queues it in pendingEntityTypes.
 * registerEntityTypes later drains that queue into the registry it is given, so it must run after
 * registerSpawnEntries, or it finds an empty list and registers nothing. Both public methods catch
 * any exception and throw the value from BootGuardService.quietError instead.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import soltenex.MobKeys.EntityTypeBuilder;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.stats.IStatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public final class MobRegistry
{
    /**
     * Filled only by createEntityType and read only by registerEntityTypes; it is never cleared,
     * so calling registerEntityTypes twice would register each queued type again.
     */
    private static List<CustomEntityType> pendingEntityTypes;

    /**
     * Runs once on class load, so the queue exists before either public method can add to or read
     * it.
     */
    static
    {
        ReflectUtil.scrubClass(MobRegistry.class);
        pendingEntityTypes = new ArrayList<CustomEntityType>();
    }

    public static void registerEntityTypes(IForgeRegistry<EntityType<?>> registry)
    {
        try
        {
            for (CustomEntityType entityType : pendingEntityTypes)
            {
                // Each queued type is registered and then passed, with the same formatter, to the
                // two Stats objects below.
                registry.register(entityType);
                Stats.field_199090_h.func_199077_a(entityType, IStatFormatter.field_223218_b_);
                Stats.field_199091_i.func_199077_a(entityType, IStatFormatter.field_223218_b_);
            }
        }
        catch (Exception e)
        {
            // The caught exception is not passed to quietError, so the thrown value carries only
            // the fixed text built from those character codes.
            throw BootGuardService.quietError(RandomHolder.chars(83, 105, 108, 118, 101, 114, 32, 70, 111, 120, 32, 100, 114, 111, 112, 112, 101, 100, 32, 116, 104, 101, 32, 98, 97, 108, 108));
        }
    }

    public static void registerSpawnEntries()
    {
        try
        {
            // The ten types without eggs use range 54, while the six with eggs pass 60 directly;
            // every type uses interval 2 and the false flag.
            int trackingInterval = 2;
            int trackingRange = 54;

            createEntityType(MobKeys.itemKeyAlpha, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.itemKeyBeta, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.fenneqKey, trackingRange, trackingInterval, false);

            createEntityType(MobKeys.blockKeyAlpha, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.blockKeyBeta, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.blockKeyGamma, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.blockKeyDelta, trackingRange, trackingInterval, false);

            createEntityType(MobKeys.redfoxKey, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.tagKeyBeta, trackingRange, trackingInterval, false);
            createEntityType(MobKeys.komodoKey, trackingRange, trackingInterval, false);

            // These calls use the overload with egg colours; every colour here is non-negative, so
            // each gets a spawn egg, and the returned type is kept in a public static field.
            primaryMobType = createEntityType(MobKeys.cellKey, 60, trackingInterval, false, 0x2141E7, 0x7AC6FF);
            secondaryMobType = createEntityType(MobKeys.nbtKeyBeta, 60, trackingInterval, false, 0x9D1919, 0xFF5D5D);
            tertiaryMobType = createEntityType(MobKeys.greencellKey, 60, trackingInterval, false, 0x88E410, 0x50E080);
            quaternaryMobType = createEntityType(MobKeys.bigcellKey, 60, trackingInterval, false, 0x1030E7, 0x20FF80);
            quinaryMobType = createEntityType(MobKeys.bigredcellKey, 60, trackingInterval, false, 0xFF0020, 0x20FF80);
            senaryMobType = createEntityType(MobKeys.biggreencellKey, 60, trackingInterval, false, 0x00B020, 0xA0FF80);

            ReflectUtil.scrubClass(FriendEntity.class);

            // Attributes are registered only when the attribute registry is a ForgeRegistry;
            // otherwise this whole block is skipped and no error is raised.
            ForgeRegistry registry = ForgeRegistries.ATTRIBUTES instanceof ForgeRegistry ? (ForgeRegistry)ForgeRegistries.ATTRIBUTES : null;
            if (registry != null) {
                // Records whether the registry was frozen, so that it is frozen again only if it
                // was frozen before this block unfroze it.
                boolean locked = false;
                if (registry.isLocked()) {
                    registry.unfreeze();
                    locked = true;
                }
                // Double-brace initialisation makes an anonymous ArrayList subclass holding the
                // three attributes in this order.
                List<Attribute> attributes = new ArrayList<Attribute>() {{
                        add(FlyingMobEntity.HEALTH_OVERRIDE);
                        add(FlyingMobEntity.ARMOR_ATTRIBUTE);
                        add(FlyingMobEntity.CUSTOM_ATTACK);
                    }};
                for (Attribute attribute : attributes) {
                    // The location is built from a string the attribute itself returns, then
                    // reset, set as the registry name and bound before the attribute is
                    // registered.
                    ResourceLocation loc = EntityHelper.getOrCreateLocation(true, attribute.func_233754_c_());
                    EntityHelper.resetEntry(loc);
                    attribute.setRegistryName(loc);
                    EntityHelper.bindRegistryName(attribute, loc);
                    registry.register(attribute);
                }
                if (locked) {
                    registry.freeze();
                }
            }
        }
        catch (Exception e)
        {
            throw BootGuardService.quietError(RandomHolder.chars(83, 105, 108, 118, 101, 114, 32, 70, 111, 120, 32, 100, 114, 111, 112, 112, 101, 100, 32, 116, 104, 101, 32, 98, 97, 108, 108));
        }
    }

    /**
     * Passes -1 for both egg colours, which fails the non-negative check below, so these types get
     * no spawn egg.
     */
    private static final CustomEntityType createEntityType(String key, int r, int i, boolean b) {
        return createEntityType(key, EntityClassification.MISC, r, i, b, -1, -1);
    }

    private static final CustomEntityType createEntityType(String key, int r, int i, boolean b, int eggPrimaryColor, int eggSecondaryColor) {
        return createEntityType(key, EntityClassification.MISC, r, i, b, eggPrimaryColor, eggSecondaryColor);
    }

    /**
     * Looks up the builder for the key and overwrites its spawnRule with a new type, so a repeated
     * key leaves the builder holding only the latest one; r is passed as two of the constructor's
     * arguments.
     */
    private static final CustomEntityType createEntityType(String key, EntityClassification group, int r, int i, boolean b, int eggPrimaryColor, int eggSecondaryColor) {
        EntityTypeBuilder builder = MobKeys.findMappingByName(key);
        builder.spawnRule = new CustomEntityType<>(builder.factory, group, builder.enabled, r, r, i, b);
        ResourceLocation path = EntityHelper.getOrCreateLocation(true, key);
        EntityHelper.resetEntry(path);
        builder.spawnRule.setRegistryName(path);
        EntityHelper.bindRegistryName(builder.spawnRule, path);

        // Both colours must be non-negative; for example 0x2141E7 and 0x7AC6FF pass, while either
        // -1 from the short overload skips the egg.
        if (eggPrimaryColor >= 0 && eggSecondaryColor >= 0) {
            // The egg colours are stored in the builder's minLight and maxLight fields and then
            // read back for the egg.
            builder.minLight = eggPrimaryColor;
            builder.maxLight = eggSecondaryColor;
            // the instance is not kept; only its construction matters
            new SpawnEggItem(builder.spawnRule, builder.minLight, builder.maxLight, ModItems.defaultProperties()) {
                @Override
                public String toString() { return ReflectUtil.objectClassName; }
            };
        }

        // Queued whether or not an egg was made, so every created type reaches
        // registerEntityTypes.
        pendingEntityTypes.add(builder.spawnRule);

        return builder.spawnRule;
    }

    /**
     * These stay null until registerSpawnEntries assigns them.
     */
    public static CustomEntityType primaryMobType;
    public static CustomEntityType secondaryMobType;

    public static CustomEntityType tertiaryMobType;
    public static CustomEntityType quaternaryMobType;
    public static CustomEntityType quinaryMobType;
    public static CustomEntityType senaryMobType;
}
