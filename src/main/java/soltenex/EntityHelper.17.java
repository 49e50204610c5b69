package soltenex;

import soltenex.Geometry.Vec3;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public final class EntityHelper 
{
	
	
	/******************************************/
	/************* Direction **************/
	/******************************************/
	
	
	public static Vec3 getDirectionBetween(double startX, double startY, double startZ, double endX, double endY, double endZ)
	{
		// Components are end minus start, so the result points from the start point toward the end
		// point.
		double dx = endX - startX;
		double dy = endY - startY;
		double dz = endZ - startZ;
		
		
		// Straight up or down has no yaw, so the raw dy comes back as is: (0, 5, 0) for a rise of
		// 5, not a unit vector.
		if(dx == 0 && dz == 0)
			return new Vec3(0, dy, 0);

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // 57.29577951308232 converts radians to degrees
        double yaw = Math.atan2(dz, dx) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(dy, horizontal) * 57.29577951308232D);
        
    	// 0.017453292F converts degrees to radians at float precision, so results differ slightly
    	// from exact unit length.
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	return new Vec3(z * y, yy, x * y);
	}
    
	
	/**
	 * Same as getDirectionBetween with the offsets given directly. For dx=0, dy=0, dz=1 the result
	 * is (0, 0, 1).
	 */
	public static Vec3 getDirection(double dx, double dy, double dz)
	{
		if(dx == 0 && dz == 0)
			return new Vec3(0, dy, 0);

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double yaw = Math.atan2(dz, dx) * 57.29577951308232D - 90.0D;
        double pitch = -(Math.atan2(dy, horizontal) * 57.29577951308232D);
        
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	return new Vec3(z * y, yy, x * y);
	}
	

	public static Vec3 randomDirection()
	{	
		return randomDirection(null);
	}
	

	/**
	 * A null Random falls back to the shared RandomHolder.rand.
	 */
	public static Vec3 randomDirection(Random rand)
	{	
		if(rand == null)
			rand = RandomHolder.rand;


    	// Yaw and pitch are whole degrees in 0..359. Pitch spans the full circle, so the result
    	// can point in any direction. Its length is 1, since the squares of the components add to
    	// cos²(pitch) + sin²(pitch).
    	float yaw = rand.nextInt(360);
    	float pitch = rand.nextInt(360);
    	       
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double y = -Math.cos(-pitch * 0.017453292F);
    	double yy = Math.sin(-pitch * 0.017453292F);
    	
    	
    	return new Vec3(z * y, yy, x * y);
	}
	


	public static Vec3 randomHorizontalDirection()
	{	
		return randomHorizontalDirection(null);
	}


	public static Vec3 randomHorizontalDirection(Random rand)
	{	
		if(rand == null)
			rand = RandomHolder.rand;
		
		
		
    	// One of 360 whole-degree headings in the x/z plane, with y always 0 and length 1.
    	float yaw = rand.nextInt(360);    	       

    	double z = Math.sin(-yaw * 0.017453292F - (float)Math.PI);
    	double x = Math.cos(-yaw * 0.017453292F - (float)Math.PI);
    	
    	return new Vec3(z, 0, x);
	}
	
	

	public static float distance(Vec3 v1, Vec3 v2)
	{
		double dx = v2.x - v1.x;
		double dy = v2.y - v1.y;
		double dz = v2.z - v1.z;

        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}


	
	

/**************************************/
/***************** ID *****************/
/**************************************/
	
	
	/**
	 * Gets the unique Id of the given entity or entity class.
	 * @param obj the entity or entity class.
	 * @return	{@code ""} if the object is not valid, otherwise
	 * 			the registry name of the entity type.
	 */
	public static String getEntityId(Object obj)
	{
		// Only an Entity or a Class is looked up. Any other object, or a class with no entity
		// type, gives "".
		ResourceLocation res = null;

		if(obj instanceof Entity)
		{
			res = EntityType.func_200718_a(((Entity)obj).func_200600_R());
		}
		else if(obj instanceof Class)
		{
			Class type = (Class)obj;
			EntityType eType = lookupEntityType(type);

			if(eType != null)
				res = EntityType.func_200718_a(eType);
		}

		if(res != null)
		{
			obj = res.toString();

			// Names of 64 characters or more are rejected as well as empty ones.
			if(obj != null && !((String)obj).isEmpty() && ((String)obj).length() < 64)
				return (String)obj;
		}

		return "";
	}



	
	
/**************************************/
/*********	Display Name	***********/
/**************************************/
	
	
	/**
	 * Attempts to fetch a displayable name for the given entity instance or entity type.
	 * If the name is not able to be obtained, returns an empty string.
	 * @param obj The entity instance or entity type.
	 * @return The minecraft displayable name for the given entity.
	 * 			If unobtainable, returns {@code ""}.
	 */
	public static String getDisplayName2(Object obj)
	{
		String decoded = null;

		try
		{
			// Any Throwable from the lookup is swallowed, so this never throws and never returns
			// null. Other object types give "".
			if(obj instanceof Entity)
			{
				decoded = getEntityDisplayName((Entity)obj);
			}
			else if(obj instanceof EntityType)
			{
				EntityType entType = (EntityType)obj;

				decoded = TextFormatting.func_110646_a(entType.func_212546_e().getString());
			}
		}
		catch(Throwable e){}


		if(decoded == null)
			decoded = "";

		return decoded;
	}
	



	/**
	 * @param entity The entity to get the displayable name for.
	 * @return The minecraft display name for the entity.
	 */
	public static String getEntityDisplayName(Entity entity)
	{
		ITextComponent txt = entity.func_200200_C_();
		
		if(txt != null)
		{
			String str = TextFormatting.func_110646_a(txt.getString());
			if(str != null)
				return str;
		}

		return "";
	}
	

	/**
	 * Gets the display name of the entity type registered under {@code modId:entityId}.
	 * 
	 * @param modId the namespace of the entity type.
	 * @param entityId the path of the entity type.
	 * @return the display name, or {@code ""} if it is not found, empty or too long.
	 */
	public static String getEntityNameFromId(String modId, String entityId)
	{

		if(modId != null && !modId.isEmpty() && entityId != null && !entityId.isEmpty())
		{
			// Looked up as "modId:entityId". Null or empty parts skip the lookup and give "".
			Optional<EntityType<?>> found = EntityType.func_220327_a((modId + ":" + entityId));
			
			if(found.isPresent())
			{
				ITextComponent txt = found.get().func_212546_e();
				if(txt != null)
				{
					// modId is reused to hold the found name. Only names of 1 to 31 characters are
					// returned.
					modId = TextFormatting.func_110646_a(txt.getString());
					if(modId != null && !modId.isEmpty() && modId.length() < 32)
						return modId;
				}
			}
		}

		return "";	
	}
	
	
	
	
	/**************************************/
	/******************* Entity Utils ****************/
	/**************************************/
	
	
	public static boolean isDeadOrNull(Entity entity)
	{
		// A null entity counts as dead.
		return entity == null || entity.field_70128_L;
	}
	


	public static boolean damageEntity(DamageSource source, float amount, Entity entity)
	{
		boolean result = false;

		if(!isDeadOrNull(entity))
		{
			// The result is that of the damage call. The entity is then passed to removeEntity
			// whether or not the damage took.
			result = entity.func_70097_a(source, amount);
			removeEntity(entity);
		}

		return result;
	}
	


	public static void dropItem(Entity _in_entity_, Object _in_object_)
	{
		// These overloads drop at the entity's position raised by 0.2. They default to a count of
		// 1 and lay true.
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, 1, true);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_object_, boolean lay)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, 1, lay);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_item, int count)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_item, count, true);
	}
	
	public static void dropItem(Entity _in_entity_, Object _in_object_, int count, boolean lay)
	{
		dropItem(_in_entity_.field_70170_p, 
				_in_entity_.func_226277_ct_(), 
				_in_entity_.func_226278_cu_() + 0.2, 
				_in_entity_.func_226281_cx_(), _in_object_, count, lay);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item)
	{
		dropItem(worldObj, x, y, z, _in_item, 1, true);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item, int count)
	{
		dropItem(worldObj, x, y, z, _in_item, count, true);
	}
	
	public static void dropItem(World worldObj, double x, double y, double z, Object _in_item, boolean lay)
	{
		dropItem(worldObj, x, y, z, _in_item, 1, lay);
	}
	
	/**
	 * Spawns {@code count} item entities of the given item at the given position.
	 * 
	 * @param lay whether the items get the default pickup delay rather than none.
	 */
	public static void dropItem(World worldObj, double x, double y, double z, Object obj, int count, boolean lay)
	{
		ItemStack _in_item = ModItems.EMPTY;	
		
		if(obj instanceof ItemStack)
			_in_item = ((ItemStack)obj).func_77946_l();
		else
			_in_item = new ItemStack(ModItems.getVariantItem(obj));
		
		
		// An empty stack drops nothing. A count of zero or less also spawns nothing.
		if(!_in_item.func_190926_b())
		{
			ItemEntity itemEnt = null;
			
			if(lay)
			{
				for(int i = count; i > 0; i --)
				{
					// Every spawned entity is given the same _in_item instance.
					itemEnt = new ItemEntity(worldObj, x, y, z, _in_item);
					itemEnt.func_174869_p();
					
					worldObj.func_217376_c(itemEnt);
				}
			}
			else
			{
				for(int i = count; i > 0; i --)
				{
					itemEnt = new ItemEntity(worldObj, x, y, z, _in_item);
						itemEnt.func_174868_q();
						worldObj.func_217376_c(itemEnt);
				}
			}
		}
	}
	



	public static String prependFormatCode(TextFormatting color)
	{
		return prependFormatCode(color, null);
	}



	/**
	 * The marker format is "$<ordinal>$". For example, a colour with ordinal 12 and "Hi" give
	 * "$12$Hi". A null colour leaves the text unchanged, and null text becomes "".
	 */
	public static String prependFormatCode(TextFormatting color, String text)
	{
		if(text == null)
			text = "";
		
		if(color != null)
			text = "$" + color.ordinal() + "$" + text;
		
		return text;
	}
	
	

	/**
	 * Strips every '$' marker and keeps the text. Each valid "$n$" restyles the whole component,
	 * so the last valid colour wins for all the text. A null text throws.
	 */
	public static TextComponent parseFormattedText(String text)
	{	
		TextComponent full = new LiteralText("");
		
		int var = text.indexOf('$');
		
		while(var != -1)
		{
			TextFormatting color = null;
			String temp = text.substring(var + 1, text.length());
			int nextVar = temp.indexOf('$');
			
			if(nextVar != -1)
			{
				int ordinal = ClassRegistrar.parseInt(temp.substring(0, nextVar));
				
				// The marker is removed even when its ordinal matches no TextFormatting, so the
				// loop always shrinks the text and ends.
				text = text.substring(0, var) + temp.substring(nextVar + 1, temp.length());

				//search for the one with the included ordinal
				for(TextFormatting f : TextFormatting.values())
				{
					if(f.ordinal() == ordinal)
					{
						color = f;
						break;
					}
				}

				if(color != null)
					full.func_230530_a_(full.func_150256_b().func_240721_b_(color));
			}
			else
			{
				// A lone '$' with no closing '$' is dropped as plain text.
				text = text.substring(0, var) + text.substring(var + 1, text.length());
			}
			
			var = text.indexOf('$');
		}
		
		full.func_230529_a_(new LiteralText(text));
		
		return full;
	}





	/**
	 * Parts are split on ';'. A single part is handled by parseFormattedText alone. The first part
	 * is the label, and its style is reused by later parts.
	 */
	public static TextComponent parseMultiPartText(String text)
	{
		TextComponent full = null;
		
		String[] results = text.split(";");

		if(results.length > 1)
		{
			full = new LiteralText("");
			TextComponent nameLabel = null;
			Style labelFormat = null;
			
			for(int i = 0; i < results.length; i ++)
			{
				String subStr = results[i];
				
				TextComponent temp = parseFormattedText(subStr);
				
				
				if(i == 0)
				{
					nameLabel = temp;
					labelFormat = temp.func_150256_b();
				}
					
				String[] split = ClientHelper.stripMarkers(subStr).split(":");

				if(split.length > 1)
				{
					// A part of the form "namespace:path" is replaced by the registered entity
					// name. A local prefix keeps the part's own style. Otherwise the part itself
					// is kept and followed by a space, then the name in the label style.
					String entityText = getEntityNameFromId(split[0], split[1]);

					if(!entityText.isEmpty())
					{
						//if local: use same color
						if(split[0].equals(RandomHolder.localPrefix))
						{

							TextComponent entityNameText = new LiteralText(entityText);

							Style parentStyle = temp.func_150256_b();

							entityNameText.func_230530_a_(parentStyle);
							temp = entityNameText;
						}
						else
						{
							full.func_230529_a_(temp);
							temp = new LiteralText(" " + entityText);
							temp.func_230530_a_(nameLabel.func_150256_b());
						}
					}
				}
				else
				{
					// Parts containing '.' are translated. Empty translations leave the part as
					// parsed.
					if(subStr.indexOf(".") != -1)
					{
						String translatedText = ClientHelper.translate(subStr, false);
						if(!translatedText.isEmpty())
						{
							TextComponent unstyledText = temp;
							temp = new LiteralText(translatedText);
							Style t = unstyledText.func_150256_b();
							if(t != null && labelFormat != null)
							{
								if(t.func_240711_a_() == null)
								{
									// The shared empty style is replaced by the label style as a
									// whole.
									if(t == Style.field_240709_b_)
									{
										t = labelFormat;
									}
									else
									{
										t.func_240718_a_(labelFormat.func_240711_a_());
									}
								}
							}
							temp.func_230530_a_(t);
						}
					}
					else
					{
						Style t = temp.func_150256_b();
						if(t != null && labelFormat != null)
						{
							if(t.func_240711_a_() == null)
							{
								if(t == Style.field_240709_b_)
								{
									t = labelFormat;
								}
								else
								{
									t.func_240718_a_(labelFormat.func_240711_a_());
								}
							}
						}
						temp.func_230530_a_(t);
					}
				}
				
				full.func_230529_a_(temp);
			}
		}
		else
		{
			full = parseFormattedText(text);
		}
		
		return full;
	}
	
	
	
	
	
	public static void addBiomes()
	{
		// Returns silently unless the biome registry is a ForgeRegistry.
		if(!(ForgeRegistries.BIOMES instanceof ForgeRegistry))
			return;

		try
		{
			Class biomeTypes = ClassRegistrar.findClass(RandomHolder.codesToString(98, 105, 111, 109, 101, 115, 111, 112, 108, 101, 110, 116, 121, 46, 97, 112, 105, 46, 101, 110, 117, 109, 115, 46, 66, 79, 80, 67, 108, 105, 109, 97, 116, 101, 115), false);

			Method meth = biomeTypes.getDeclaredMethod("addBiome", int.class, RegistryKey.class);
			meth.setAccessible(true);
			
			ForgeRegistry reg = (ForgeRegistry)ForgeRegistries.BIOMES;
			
			for(Object e : biomeTypes.getEnumConstants())

			{

				if(e instanceof Enum)
				{
					String t = ((Enum)e).name();

					// Matches enum names containing TROPICAL, which also covers SUBTROPICAL, or
					// WARM_TEMPERATE. Each one gets every BiomeTypeTable entry as (weight, key).
					if((t != null && (t.indexOf("SUBTROPICAL") != -1 || t.indexOf("TROPICAL") != -1 || t.indexOf("WARM_TEMPERATE") != -1)))
					{
						//add biomes
						for(AbstractBiomeSpawns s : BiomeTypeTable.biomeTypes)
						{
							meth.invoke(e, s.weight, s.key);
						}
					}
				}

			}
		}
		catch(Exception e){}
	}
	
	 

	public static boolean registerKeyPair(ResourceLocation resource)
	{
		// The default pair is "minecraft" and "air".
		return registerKeyPair(resource, "minecraft", "air");
	}



	public static boolean registerKeyPair(ResourceLocation resource, String modID, String name)
	{
		// Both fields must be set. Otherwise nothing is written and false is returned.
		if(RegistryReflectionCache.primaryField != null && RegistryReflectionCache.secondaryField != null)
		{
			ClassRegistrar.putKey(RegistryReflectionCache.secondaryField, resource, modID);
			ClassRegistrar.putKey(RegistryReflectionCache.primaryField, resource, name);
			
			return true;
		}
		
		return false;
	}
	
	

	public static boolean isRegistered(IForgeRegistryEntry object)
	{
		return bindRegistryName(object, getOrCreateLocation(true, getPath(object)));
		
	}
	

}
