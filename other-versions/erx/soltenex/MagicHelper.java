/*
 * Bridges into another item implementation through reflective hooks held in AlternativeKeys:
 * notifyItemUsed, playItemSound and invokeItemAction call stored methods, and loadMagicSettings
 * copies that item's damage, range, duration, speed and sounds into an
 * AttackTargetProvider.Settings. Player and linked-entity lookups read ModState, using the server
 * when it is set and otherwise the client fake player's world. getResourceLocation keeps the
 * shared lootTableIds cache, which isRegistered checks by identity, and getRegistryId, getModId
 * and getResourcePath resolve names with RandomSource.noneValue as the fallback. The createEntity
 * overloads all end in the class, world and allocate form, defaulting to ModState's fake world.
 */
package erx.soltenex;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.FallbackResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.LegacyV2Adapter;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityEquipment;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistryEntry;

// Static helpers for item hooks, settings loading, player and world lookup,
// entity creation and resource location handling.
public final class MagicHelper
{
	/**
	 * Result list reused by findLinkedEntities; each call clears it first, so a caller still
	 * holding an earlier result sees its contents change.
	 */
	private static final List<MagicEntity> linkedEntities = new ArrayList<>();
	
	/**
	 * Holds every location made by getResourceLocation, plain or ModResourceLocation; this class
	 * only ever adds to it, and lookups scan it newest first.
	 */
	public static final List<ResourceLocation> lootTableIds = new ArrayList<>();
	
	public static void notifyItemUsed(EntityPlayer player, ItemStack stack)
	{
		// Does nothing unless the hooks are enabled, the stack is non-null and func_190926_b is
		// false; any reflective failure is swallowed, so callers get no signal that the hook did
		// not run.
		if(AlternativeKeys.enabled && stack != null && !stack.func_190926_b())
		{
			try
			{
				Item i = (Item)stack.func_77973_b();
				AlternativeKeys.useItemHook.method.invoke(i, stack, player, true);
			}catch(Throwable e) {}
		}
	}
	
	public static void playItemSound(EntityLivingBase entity, ItemStack stack, int soundIndex)
	{
		if(AlternativeKeys.enabled && stack != null && !stack.func_190926_b())
		{
			try
			{
				Item i = (Item)stack.func_77973_b();
				// An out-of-range index falls back to entry 0, so index 5 with three actionArgs
				// uses actionArgs[0]; an empty actionArgs makes that access throw inside the try,
				// and nothing is invoked.
				if(soundIndex < 0 || soundIndex >= AlternativeKeys.actionArgs.length)
					soundIndex = 0;
				AlternativeKeys.itemActionHook.method.invoke(i, stack, entity,
						(Object)AlternativeKeys.actionArgs[soundIndex]);
			}catch(Throwable err) {}
		}
	}
	
	public static boolean isSpecialItem(ItemStack stack)
	{
		// Returns false when no item class was resolved, so callers need not check the hook state
		// themselves.
		if(AlternativeKeys.magicItemClass == null ||
				stack == null || stack.func_190926_b())
			return false;
		final Item i = stack.func_77973_b();
		return isTypeOf(i, AlternativeKeys.magicItemClass);
	}
	
	public static boolean loadMagicSettings(AttackTargetProvider.Settings o)
	{
		// A failing read stops at that point and returns false: fields already copied into o stay
		// set, while later ones keep their old values.
		try
		{
			o.damage = ReflectUtils.getFieldValue(AlternativeKeys.
					damageField, o.item, int.class);
			o.range = ReflectUtils.getFieldValue(AlternativeKeys.
					rangeField, o.item, int.class);
			o.duration = ReflectUtils.getFieldValue(AlternativeKeys.
					durationField, o.item, int.class);
			// Durations of 10 or less are raised to 10, so both 0 and -5 become 10.
			if(o.duration <= 10)
				o.duration = 10;
			o.speed = ReflectUtils.getFieldValue(AlternativeKeys.
					speedField, o.item, float.class);
			
			o.castSound = ReflectUtils.getFieldValue(AlternativeKeys.
					castSoundField, o.item, SoundEvent.class);
			o.hitSound = ReflectUtils.getFieldValue(AlternativeKeys.
					hitSoundField, o.item, SoundEvent.class);
			o.missSound = ReflectUtils.getFieldValue(AlternativeKeys.
					missSoundField, o.item, SoundEvent.class);
			return true;
		}catch(Throwable err)
		{
			return false;
		}
	}
	
	public static void invokeItemAction(AttackTargetProvider.Settings o,
			Entity target, float power, EnumHand hand)
	{
		if(AlternativeKeys.handEnabled)
		{
			try
			{
				// handArgs[0] goes with the main hand and handArgs[1] with any other hand; the
				// world passed is the caster's field_70170_p, and the fixed 0 arguments fill the
				// hook's remaining slots.
				Object handArg = AlternativeKeys.handArgs[0];
				if(hand != EnumHand.MAIN_HAND)
					handArg = AlternativeKeys.handArgs[1];
				AlternativeKeys.handActionHook
				.method.invoke(o.item, o.caster.field_70170_p, o.caster,
						o.stack, 0, power, 0, hand, handArg, target);
			}catch(Throwable err) {}
		}
	}
	
	public static EntityPlayer findPlayerByUuid(UUID uuid)
	{
		EntityPlayer player = null;
		if(uuid != null)
		{
			// When a server is set, the lookup goes through its player list; otherwise it uses the
			// world of the client fake player and yields null if there is none.
			if(ModState.server != null)
				player = ModState.server.func_184103_al().func_177451_a(uuid);
			else
			{
				final EntityPlayer clientPlayer = ModState.getClientFakePlayer();
				if(clientPlayer != null)
					player = clientPlayer.field_70170_p.func_152378_a(uuid);
			}
		}
		return player;
	}
	
	public static List<MagicEntity> findLinkedEntities(MagicEntity source)
	{
		linkedEntities.clear();
		final UUID owner = source.getOwnerUuid();
		// Nothing is collected for an ownerless source or when ModState reports no active
		// entities, but the list is still cleared and returned.
		if(owner != null && !ModState.getActiveEntities().isEmpty())
		{
			// Scans every loaded entity of each world backwards, keeping MagicEntity instances
			// other than source that have the same owner and pass isValidTarget2.
			for(int i = ModState.worlds.size()-1; i >= 0; i--)
			{
				final World w = ModState.worlds.get(i);
				for(int j = w.field_72996_f.size()-1; j >= 0; j--)
				{
					final Entity entity = w.field_72996_f.get(j);
					if(!(entity instanceof MagicEntity))
						continue;
					final MagicEntity other = (MagicEntity)entity;
					if(other == source || !owner.equals(other.getOwnerUuid()) ||
							!isValidTarget2(other))
						continue;
					linkedEntities.add(other);
				}
			}
		}
		return linkedEntities;
	}
	
	public static ResourceLocation getResourceLocation(String name)
	{
		return getResourceLocation(false, name);
	}
	
	// Returns the cached location with this path, creating and caching a new one if none exists.
	public static ResourceLocation getResourceLocation(boolean custom, String name)
	{
		// The search runs newest first and keeps plain and custom locations apart, so one name can
		// exist once as each kind; paths are compared through getResourcePath, which reads kPath
		// for ModResourceLocation.
		if(!lootTableIds.isEmpty())
		{
			for(int i = lootTableIds.size()-1; i >= 0; i--)
			{
				ResourceLocation l = lootTableIds.get(i);
				if(custom)
				{
					if(l instanceof ModResourceLocation &&
							getResourcePath(l).equals(name))
						return l;
				}else if(!(l instanceof ModResourceLocation) &&
						getResourcePath(l).equals(name))
					return l;
			}
		}
		// Each cache miss uses this fixed domain built by RandomSource.fromCodes.
		final String domain = RandomSource.fromCodes(
				107, 101, 109, 111, 110, 111, 99, 114, 97, 102, 116);
		ResourceLocation r;
		if(custom)
			r = new ModResourceLocation(domain, name);
		else
			r = new ResourceLocation(domain, name);
		// Caching the new location lets later calls with the same name and kind return this very
		// instance, which isRegistered relies on.
		lootTableIds.add(r);
		return r;
	}
	
	public static boolean isRegistered(ResourceLocation r)
	{
		if(r != null && !lootTableIds.isEmpty())
		{
			for(int i = lootTableIds.size()-1; i >= 0; i--)
			{
				final ResourceLocation l = lootTableIds.get(i);
				// The comparison is by identity, so an equal but separately built ResourceLocation
				// does not count as registered.
				if(l == r)
					return true;
			}
		}
		return false;
	}
	
	@SideOnly(Side.CLIENT)
	public static void removeLegacyPacks()
	{
		final Minecraft mc = Minecraft.func_71410_x();
		// Only a SimpleReloadableResourceManager is handled; its per-domain managers and their
		// pack lists are read through reflected fields, and a null map or list skips that part.
		if(!(mc.func_110442_L() instanceof
				SimpleReloadableResourceManager))
			return;
		final SimpleReloadableResourceManager resM = (SimpleReloadableResourceManager)mc.func_110442_L();
		final Map<String, FallbackResourceManager> domainResourceManagers = ReflectUtils.getFieldMap(
				AlternativeKeys.domainManagersField, resM, String.class, FallbackResourceManager.class);
		if(domainResourceManagers == null)
			return;
		final Iterator<Map.Entry<String, FallbackResourceManager>> it = domainResourceManagers.entrySet().iterator();
		while(it.hasNext())
		{
			final Map.Entry<String, FallbackResourceManager> entry = it.next();
			final List<IResourcePack> resList = ReflectUtils.getFieldList(
					AlternativeKeys.resourcePacksField, entry.getValue(), IResourcePack.class);
			if(resList == null)
				continue;
			// Walking backwards lets resList.remove(i) drop the current pack without shifting the
			// packs not yet visited.
			for(int i = resList.size()-1; i >= 0; i--)
			{
				final IResourcePack ires = resList.get(i);
				if(ires == null)
					continue;
				for(String domain : ires.func_110587_b())
				{
					// A pack is dropped when one of its domains equals RandomSource.modDomain and
					// it is not a LegacyV2Adapter.
					if(domain.equals(RandomSource.modDomain)
							&& !(ires instanceof LegacyV2Adapter))
						resList.remove(i);
				}
			}
		}
	}
	
	public static void sendEquipmentUpdate(EntityLivingBase e,
			EntityEquipmentSlot slot, ItemStack stack)
	{
		// Only server worlds send a packet; a null entity or an entity in a client-side world is
		// ignored.
		if(e == null || !(e.field_70170_p instanceof
				WorldServer))
			return;
		((WorldServer)e.field_70170_p).func_73039_n().func_151247_a(
				e, new SPacketEntityEquipment(e.func_145782_y(), slot, stack));
	}
	
	public static int getDamageValue(ItemStack stack)
	{
		return stack.func_77981_g() ? -1 : stack.func_77952_i();
	}
	
	public static Entity createEntity(ResourceLocation r)
	{
		return createEntity(r, false);
	}
	
	public static Entity createEntity(ResourceLocation r, boolean allocate)
	{
		// Without a fake world from ModState, this returns null instead of building an entity.
		final World w = ModState.getFakeWorld();
		if(w == null)
			return null;
		else
			return createEntity(r, w, allocate);
	}
	
	public static Entity createEntity(Class<? extends Entity> c)
	{
		return createEntity(c, false);
	}
	
	public static Entity createEntity(Class<? extends Entity> c, boolean allocate)
	{
		final World w = ModState.getFakeWorld();
		if(w == null)
			return null;
		else
			return createEntity(c, w, allocate);
	}
	
	public static Entity createEntity(ResourceLocation r, World w)
	{
		return createEntity(
				EntityList.getClass(r), w, false);
	}
	
	public static Entity createEntity(ResourceLocation r, World w, boolean allocate)
	{
		return createEntity(
				EntityList.getClass(r), w, allocate);
	}
	
	public static Entity createEntity(Class<? extends Entity> c, World w)
	{
		return createEntity(c, w, false);
	}
	
	// With allocate set the instance is created without running a constructor.
	public static Entity createEntity(Class<? extends Entity> c, World w, boolean allocate)
	{
		Entity e = null;
		// The allocate path returns before the null checks, so c is not checked there and w is
		// ignored.
		if(allocate)
			return ReflectUtils.allocateInstance(c);
		if(c == null || w == null)
			return e;
		try
		{
			// Requires a constructor that takes only a World; a missing constructor, or one that
			// throws, leaves the result null.
			Constructor<Entity> t = (Constructor<Entity>)c.getDeclaredConstructor(World.class);
			t.setAccessible(true);
			e = t.newInstance(w);
		}catch(Throwable err) {}
		return e;
	}
	
	public static boolean isNoneValue(Object value)
	{
		return value == RandomSource.noneValue;
	}
	
	public static ResourceLocation getRegistryId(Object o)
	{
		// Forge registry entries with a null name, and entities with no registry id, fall through
		// to RandomSource.noneValue, which isNoneValue tests by identity.
		if(o instanceof IForgeRegistryEntry<?>)
		{
			ResourceLocation r = ((IForgeRegistryEntry)o).getRegistryName();
			if(r != null)
				return r;
		}else if(o instanceof EntityRegistry.EntityRegistration)
			return ((EntityRegistry.EntityRegistration)o).getRegistryName();
		else if(o instanceof ResourceLocation)
			return (ResourceLocation)o;
		else if(o instanceof Entity)
		{
			ResourceLocation r = EntityList.func_191301_a((Entity)o);
			if(r != null)
				return r;
		}
		return RandomSource.noneValue;
	}
	
	public static String getModId(Object o)
	{
		ResourceLocation r = getRegistryId(o);
		// A ModResourceLocation reports its own modId field; other locations use func_110624_b, so
		// unknown objects give noneValue's value.
		if(r instanceof ModResourceLocation)
			return ((ModResourceLocation)r).modId;
		else
			return r.func_110624_b();
	}
	
	public static String getResourcePath(Object o)
	{
		ResourceLocation r = getRegistryId(o);
		// kPath is used for a ModResourceLocation, and getResourceLocation's cache lookup depends
		// on this; every other location uses func_110623_a.
		if(r instanceof ModResourceLocation)
			return ((ModResourceLocation)r).kPath;
		else
			return r.func_110623_a();
	}
}
