/*
 * Holds one biome's spawn settings: its name, a registry key built from that name, and hooks that
 * subclasses override to set spawns, category, saved data and ambient effects. The static
 * mergeSpawns reads the spawner and spawn-cost maps of two biomes' spawn info through ReflectUtil,
 * gives the first biome fresh copies, and appends the second biome's spawners of one
 * classification. The merged maps go to the info's applyMergedSpawns hook on the first merge only,
 * which spawnsMerged tracks.
 */
package soltenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.MobSpawnInfo;

public abstract class AbstractBiomeSpawns
{
	/**
	 * Runs once, when the class is first loaded, before any instance is built.
	 */
	static
	{
		ReflectUtil.scrubClass(AbstractBiomeSpawns.class);
	}

    public String biomeName;
    public int weight = 0;
    public MobSpawnInfo.Builder spawnBuilder;
    /**
     * Set by mergeSpawns after it calls applyMergedSpawns, so that hook fires at most once per
     * instance.
     */
    public boolean spawnsMerged = false;
    public RegistryKey<Biome> biomeKey;
    public AbstractBiomeSpawns(String bn)
    {
        biomeName = bn;
        // The key pairs the biome registry with the location that EntityHelper returns for the
        // same name passed in.
        biomeKey = RegistryKey.func_240903_a_(Registry.field_239720_u_, EntityHelper.getOrCreateLocation(bn));
    }

    /**
     * Empty by default, so subclasses add spawns only by overriding it.
     */
    public void setupSpawns(MobSpawnInfo.Builder spawnBuilder) {}
    
    // Copies biome1's spawn lists, then adds biome2's spawners of the given classification that biome1 lacks
    @SuppressWarnings("unchecked")
	public static void mergeSpawns(AbstractBiomeSpawns info, Biome biome1, Biome biome2, EntityClassification newType)
    {
    	MobSpawnInfo mobs1 = biome1.func_242433_b();
    	MobSpawnInfo mobs2 = biome2.func_242433_b();
    	// Any missing spawn info or map makes the method return without changing anything or
    	// calling the hook.
    	if (mobs1 != null && mobs2 != null)
    	{
    		Map<EntityClassification, List<MobSpawnInfo.Spawners>> type1 = (Map<EntityClassification, List<MobSpawnInfo.Spawners>>) ReflectUtil.getFieldValue(AbilityType.SPAWNERS, mobs1);
    		Map<EntityClassification, List<MobSpawnInfo.Spawners>> type2 = (Map<EntityClassification, List<MobSpawnInfo.Spawners>>) ReflectUtil.getFieldValue(AbilityType.SPAWNERS, mobs2);
    		Map<EntityType<?>, MobSpawnInfo.SpawnCosts> cost1 = (Map<EntityType<?>, MobSpawnInfo.SpawnCosts>) ReflectUtil.getFieldValue(AbilityType.SPAWN_COSTS, mobs1);
    		Map<EntityType<?>, MobSpawnInfo.SpawnCosts> cost2 = (Map<EntityType<?>, MobSpawnInfo.SpawnCosts>) ReflectUtil.getFieldValue(AbilityType.SPAWN_COSTS, mobs2);
    		if (type1 != null && type2 != null)
    		{
    			if (cost1 != null && cost2 != null)
    			{
    				// The new maps and per-classification lists are mutable copies, so biome1's
    				// spawns can grow without writing into the original collections.
    				Map<EntityClassification, List<MobSpawnInfo.Spawners>> nType = new HashMap<EntityClassification, List<MobSpawnInfo.Spawners>>();
    				Map<EntityType<?>, MobSpawnInfo.SpawnCosts> nCost = new HashMap<EntityType<?>, MobSpawnInfo.SpawnCosts>();
    				Iterator<Map.Entry<EntityClassification, List<MobSpawnInfo.Spawners>>> itType = type1.entrySet().iterator();
    				while (itType.hasNext())
    				{
    					Map.Entry<EntityClassification, List<MobSpawnInfo.Spawners>> ent = itType.next();
    					EntityClassification cls = ent.getKey();
    					List<MobSpawnInfo.Spawners> spers = ent.getValue();
    					List<MobSpawnInfo.Spawners> list = new ArrayList<MobSpawnInfo.Spawners>();
    					list.addAll(spers);
    					nType.put(cls, list);
    				}
    				Iterator<Map.Entry<EntityType<?>, MobSpawnInfo.SpawnCosts>> itCast = cost1.entrySet().iterator();
    				while (itCast.hasNext())
    				{
    					Map.Entry<EntityType<?>, MobSpawnInfo.SpawnCosts> ent = itCast.next();
    					nCost.put(ent.getKey(), ent.getValue());
    				}
    				// The copies are installed into biome1 before the merge loop, so every spawner
    				// and cost added below lands in biome1's live spawn info through these same
    				// map objects.
    				ReflectUtil.setFieldValue(AbilityType.SPAWNERS, mobs1, nType);
    				ReflectUtil.setFieldValue(AbilityType.SPAWN_COSTS, mobs1, nCost);
    				
    				itType = type2.entrySet().iterator();
    				while (itType.hasNext())
    				{
    					Map.Entry<EntityClassification, List<MobSpawnInfo.Spawners>> ent = itType.next();
    					EntityClassification cls = ent.getKey();
    					// Only biome2's list for newType is merged; its other classifications are
    					// ignored.
    					if (newType == cls)
    					{
    						List<MobSpawnInfo.Spawners> l1 = nType.get(newType);
    						List<MobSpawnInfo.Spawners> spns = ent.getValue();
    						for (MobSpawnInfo.Spawners spn : spns)
    						{
    							boolean b = true;
    							Iterator<MobSpawnInfo.Spawners> it = l1.iterator();
    							while (it.hasNext())
    							{
    								MobSpawnInfo.Spawners spn2 = it.next();
    								// Entity types are compared by reference. For example, if
    								// biome1 has types A and B and biome2 has B and C, only C's
    								// spawner is appended.
    								if (spn2.field_242588_c == spn.field_242588_c)
    								{
    									b = false;
    									break;
    								}
    							}
    							if (b)
    							{
    								l1.add(spn);
    								MobSpawnInfo.SpawnCosts sc = cost2.get(spn.field_242588_c);
    								// A spawn cost is copied only when biome2 defines one for the
    								// added type, so the new spawner may have no cost entry.
    								if (sc != null) nCost.put(spn.field_242588_c, sc);
    							}
    						}
    					}
    				}

    		        // Later merges still change biome1's spawns but no longer notify this info.
    		        if (!info.spawnsMerged)
    		        {
    		        	info.applyMergedSpawns(nType, nCost);
    		    		info.spawnsMerged = true;
    		        }
    			}
    		}
    	}
    }
    
    /**
     * No-op hook that receives the merged spawner and cost maps.
     */
    public void applyMergedSpawns(Map<EntityClassification, List<MobSpawnInfo.Spawners>> nType, Map<EntityType<?>, MobSpawnInfo.SpawnCosts> nCost) {}
    public Biome.Category getCategory()
    {
    	// Subclasses that do not override this report the NONE category.
    	return Biome.Category.NONE;
    }
    public BiomeData readFromNbt(CompoundNBT nbt)
    {
    	// Returns null unless a subclass reads its own data from the tag.
    	return null;
    }

    /**
     * No-op unless a subclass adds per-position effects.
     */
    public void addAmbientEffects(World world, ChunkCache chunk, Random rand, BlockPos pos) {}
}
