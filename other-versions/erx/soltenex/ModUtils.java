/*
 * Static helpers for a Minecraft mod: steering an entity toward a point by adding to its motion,
 * reading light through a World, Chunk or ChunkCache, writing entity data entries located through
 * ModReflection, finding projectile shooters and attack targets, pruning lines from the client
 * chat list, rotating facings, making random strings and comparing dotted version numbers. Apart
 * from the shared facings array, the methods keep no state of their own; they read ModReflection
 * fields and the random source in ModGlobals. The chat helpers do nothing unless
 * ClientFlags.isClient holds and the chat GUI exists.
 */
package erx.soltenex;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public final class ModUtils {
    /**
     * Holds every EnumFacing value, vertical ones included, so getHorizontalFacing indexes by
     * position in this array; any index outside it falls back to NORTH.
     */
    public static final EnumFacing[] facings = EnumFacing.values();

    // Adds motion to the entity in the direction of the given point.
    public static void moveEntityToward(Entity e, double x, double y, double z, float minSpeed, float maxSpeed, float distSwitch) {
        double currentX = e.field_70165_t;
        double currentY = e.field_70163_u;
        double currentZ = e.field_70161_v;
        // Straight-line distance to the target, used only to choose and scale the speed below.
        double distCur = distanceBetween(x, y, z, currentX, currentY, currentZ);
        double adjX = x - currentX;
        double adjY = y - currentY;
        double adjZ = z - currentZ;
        double horizontal = Math.sqrt(adjX * adjX + adjZ * adjZ);
        // The offset is turned into yaw and pitch in degrees, then back through radians into a
        // unit direction. Example: a target straight along +X gives yaw -90 and pitch 0, so
        // pitchScale is -1, xTemp is sin(-pi/2) * -1 = 1 and zTemp is 0.
        double yawTemp = Math.atan2(adjZ, adjX) * 57.29577951308232D - 90.0D;
        double pitchTemp = -(Math.atan2(adjY, horizontal) * 57.29577951308232D);
        double pitchScale = -Math.cos(-pitchTemp * 0.01745329238474369D);
        double xTemp = Math.sin(-yawTemp * 0.01745329238474369D - 3.1415927410125732D) * pitchScale;
        double yTemp = Math.sin(-pitchTemp * 0.01745329238474369D);
        double zTemp = Math.cos(-yawTemp * 0.01745329238474369D - 3.1415927410125732D) * pitchScale;
        // Starts as half the speed range and is replaced or rescaled by the distance test below.
        float rangeDiff = (maxSpeed - minSpeed) / 2.0F;
        // closer than distSwitch: scale the speed up, otherwise use the minimum speed
        if (distCur < (double) distSwitch) {
            // The boost grows as the target gets nearer and may exceed maxSpeed. Example: min 0.1,
            // max 0.5, distSwitch 4 and distance 2 give 0.2 * (4 * 1.3 / 2) = 0.52.
            rangeDiff = (float) ((double) rangeDiff * (double) (distSwitch * 1.3F / distCur));
        } else {
            rangeDiff = minSpeed;
        }
        double moveX = xTemp * rangeDiff;
        double moveY = yTemp * rangeDiff;
        double moveZ = zTemp * rangeDiff;
        // The step is added to the three motion fields rather than replacing them, so repeated
        // calls accumulate.
        e.field_70159_w += moveX;
        e.field_70181_x += moveY;
        e.field_70179_y += moveZ;
        e.field_70160_al = true;
    }
    /**
     * Takes the world from the cache and the chunk from its lookup; unlike getLightOfType, c
     * itself is not null-checked here.
     */
    public static int getLightLevel(ChunkCache c, BlockPos pos) {
        return getLightLevel(c.world, c.getChunk(pos), pos);
    }
	public static int getLightLevel(World w, BlockPos pos) {
		Chunk c = getChunkAt(w, pos);
		if (c == null) return 0; return getLightLevel(w, c, pos);
	}
	public static int getLightLevel(World w, Chunk c, BlockPos pos) {
		// A missing chunk reads as light 0 instead of failing.
		return c == null ? 0 : c.func_177443_a(pos, w.func_175657_ab());
	}
	public static int getLightOfType(EnumSkyBlock skyBlock, ChunkCache c, BlockPos pos) {
		return c == null ? 0 : getLightOfType(skyBlock, c.world, c.getChunk(pos), pos);
	}
	public static int getLightOfType(EnumSkyBlock skyBlock, World w, Chunk c, BlockPos pos) {
		// A missing chunk, or sky light when the world's func_72935_r check is false, returns the
		// enum's own field_77198_c value.
		if (c == null || skyBlock == EnumSkyBlock.SKY && !w.func_72935_r())
			return skyBlock.field_77198_c;
		int i = pos.func_177956_o();
		// Heights above 255 return that same value, while negative heights are clamped to y = 0
		// and read from the chunk.
		if (i > 255)
			return skyBlock.field_77198_c;
		if (i < 0)
			pos = new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
		return c.func_177413_a(skyBlock, pos);
	}
	public static boolean isMarkedEntity(Entity e) {
		if (e == null) return false;
		Class<?> c = e.getClass();
		// Compares exact classes, so subclasses of the two marked classes do not match.
		return ModReflection.firstEntityClass == c
		|| ModReflection.secondEntityClass == c;
	}
	public static void resetEntityData(Entity e) {
		Class<?> c = e.getClass();
		EntityDataManager.DataEntry<Integer> ent = null; DataParameter param = null; ModHelper.TrackedValue trackedVal = null;
		// Only the first class also has its tracked value reset; an entity of any other class is
		// left untouched.
		if (ModReflection.firstEntityClass == c) { ent = getDataEntry(e, ModReflection.firstParam, Integer.class); trackedVal = ModReflection.firstTracked; } else
		if (ModReflection.secondEntityClass == c) ent = getDataEntry(e, ModReflection.secondParam, Integer.class);
		if (ent != null) {
			ent.func_187210_a(Integer.valueOf(0));
			if (trackedVal != null) ModHelper.setTrackedValue(trackedVal, e, 0);
		}
	}
	public static boolean setOwnerUuid(Entity ownerInfo, Entity e) {
		if (ownerInfo == null || e == null) return false;
		// Copies the owner's UUID into the entity's Optional data entry, which is found by the
		// entity's class.
		UUID i = ownerInfo.func_110124_au();
		if (i == null) return false;
		DataParameter param = ModReflection.paramRegistry.entries.findParam(e.getClass());
		if (param == null) return false;
		EntityDataManager.DataEntry<Optional> ent = getDataEntry(e, param, Optional.class);
		// On the client side the method reports success without writing, and a failing write is
		// swallowed but still returns true.
		if (ent == null) return false; if (isClientSide(e)) return true; try {
		ent.func_187210_a(Optional.of(i)); } catch (Exception ignored) {}
		return true;
	}
	public static EntityLivingBase getProjectileShooter(Entity e) {
		// An arrow yields its shooter only when that is a living entity; other projectile types
		// return their owner field directly.
		if (e instanceof EntityArrow) {
			EntityArrow entityArrow = (EntityArrow) e;
			e = entityArrow.field_70250_c;
			if (e instanceof EntityLivingBase) return (EntityLivingBase) e;
		} else if (e instanceof EntityFireball) {
			EntityFireball entityFireball = (EntityFireball) e;
			return entityFireball.field_70235_a;
		} else if (e instanceof EntityFishHook) {
		    EntityFishHook entityFishHook = (EntityFishHook) e;
		    return entityFishHook.func_190619_l();
		} else if (ModReflection.throwableClass != null && e instanceof EntityThrowable) {
			return ModHelper.getFieldValue(ModReflection.throwableClass, e, EntityLivingBase.class);
		}
		return null;
	}
	// Removes every chat line whose component is a FilteredChatComponent.
	public static void removeFilteredChat() {
		if (!ClientFlags.isClient) return;
		Minecraft mc = (Minecraft) ClientHelper.mc;
		if (mc.field_71456_v == null) return;
	    GuiNewChat chat = mc.field_71456_v.func_146158_b();
	    if (chat == null) return;
	    try {
	    	List<ChatLine> s = ModHelper.getListFieldValue(ModReflection.chatLinesField, chat, ChatLine.class);
	    	if (s != null) {
	    		boolean q = false;
		    	// Walks backward so each removal shifts only indices that were already visited.
		    	for (int i = s.size() - 1; i >= 0; --i) {
		    		ChatLine line = s.get(i);
		    		if (line.func_151461_a() instanceof FilteredChatComponent) {
		    			s.remove(i);
		    			q = true;
		    		}
		    	}
		    	// Called only when at least one line was removed.
		    	if (q) chat.func_146245_b();
	    	}
	    } catch (Exception ignored) {}
	}
	public static void removeChatTranslation(String s) {
		removeChatTranslation(s, false);
	}
	// Removes chat lines translated from the given key; with keepFirst the first match stays.
	public static void removeChatTranslation(String s, boolean keepFirst) {
		if (!ClientFlags.isClient) return;
		Minecraft mc = (Minecraft) ClientHelper.mc;
		if (mc.field_71456_v == null) return;
	    GuiNewChat chat = mc.field_71456_v.func_146158_b();
	    if (chat == null) return;
	    try {
	    	List<ChatLine> chatLines = ModHelper.getListFieldValue(ModReflection.chatLinesField, chat, ChatLine.class);
	    	if (chatLines != null) {
	    		boolean q = false; ChatLine curLine; ITextComponent cur;
	    		boolean first = false;
		    	// Walks forward, stepping i and the bound j back after a removal so the next line
		    	// is not skipped. Example: three matching lines with keepFirst set keep the first
		    	// and remove the other two; without keepFirst all three go.
		    	for (int i = 0, j = chatLines.size(); i < j; ++i) {
		    		curLine = chatLines.get(i);
		    		cur = curLine.func_151461_a();
		    		if (cur instanceof TextComponentTranslation) {
		    			if (s.equals(((TextComponentTranslation)cur).func_150268_i())) {
		    				if (!keepFirst || first) {
			    				chatLines.remove(i);
			    				i--;
			    				j--;
			    				q = true;
		    				}
		    				// Set after the first match, so with keepFirst only later matches are
		    				// removed.
		    				first = true;
		    			}
		    		}
		    	}
		    	if (q) chat.func_146245_b();
	    	}
	    } catch (Exception ignored) {}
	}
	public static boolean isValidTarget(Object o) {
		ResourceLocation r = getRegistryId(o);
		// Compared by reference, so only the exact default instance counts as having no registry
		// id; such objects are valid unless their class name begins with the excluded package
		// prefix.
		if (r == ModGlobals.defaultLocation) {
			Class<?> c = null; if (o instanceof Class) c = (Class<?>) o;
			else if (o != null) c = o.getClass();
			return c != null && !c.getName().startsWith(ModGlobals.excludedPackagePrefix);
		}
		// Otherwise the object is rejected only when its mod id equals one of the two ignored ids.
		String s = getModId(r);
		if (s.equals(ModGlobals.ignoredModIdA)) return false;
		if (s.equals(ModGlobals.ignoredModIdB)) return false;
		return true;
	}
	public static EnumFacing getHorizontalFacing(int index) {
		return index >= 0 && index < facings.length ? facings[index] : EnumFacing.NORTH;
	}
	public static EnumFacing getRelativeFacing(int base, EnumFacing use) {
		return getRelativeFacing(base, use.func_176745_a());
	}
	// Rotates the facing at index apply by the facing at index base, taking north as unrotated.
	public static EnumFacing getRelativeFacing(int base, int apply) {
		// Treats base as a rotation applied to apply. Example: base EAST turns NORTH into WEST and
		// EAST into NORTH; a base that is not horizontal leaves apply's facing unchanged.
		if (getHorizontalFacing(base) == EnumFacing.NORTH) return getHorizontalFacing(apply);
		int j = 0; EnumFacing a = getHorizontalFacing(base), b = getHorizontalFacing(apply);
		if (a == EnumFacing.EAST) {
			if (b == EnumFacing.NORTH) return EnumFacing.WEST;
			if (b == EnumFacing.EAST) return EnumFacing.NORTH;
			if (b == EnumFacing.SOUTH) return EnumFacing.EAST;
			if (b == EnumFacing.WEST) return EnumFacing.SOUTH;
		} else
		if (a == EnumFacing.SOUTH) {
			if (b == EnumFacing.NORTH) return EnumFacing.SOUTH;
			if (b == EnumFacing.EAST) return EnumFacing.WEST;
			if (b == EnumFacing.SOUTH) return EnumFacing.NORTH;
			if (b == EnumFacing.WEST) return EnumFacing.EAST;
		} else
		if (a == EnumFacing.WEST) {
			if (b == EnumFacing.NORTH) return EnumFacing.EAST;
			if (b == EnumFacing.EAST) return EnumFacing.SOUTH;
			if (b == EnumFacing.SOUTH) return EnumFacing.WEST;
			if (b == EnumFacing.WEST) return EnumFacing.NORTH;
		}
		return getHorizontalFacing(apply);
	}
	public static ModResourceLocation getInitialized(Object o) {
		// The cast fails with a ClassCastException if the registry id is not a
		// ModResourceLocation.
		ModResourceLocation r = (ModResourceLocation) getRegistryId(o);
		r.initialize(); return r;
	}
	public static ModResourceLocation getReset(Object o) {
		ModResourceLocation r = (ModResourceLocation) getRegistryId(o);
		r.reset(); return r;
	}
    // Random letters; characters between the upper and lower case ranges become digits.
    public static String randomString(int len) {
    	if (len <= 0) return "";
    	char[] totalChar = new char[len];
    	int currentChar;
    	for (int i = len - 1; i >= 0; --i) {
        	// Draws codes 65 to 122; the six codes from 91 to 96 between the letter ranges are
        	// replaced by a digit from 48 to 57, so digits appear about 6 times in 58.
        	currentChar = 65 + ModGlobals.rand.nextInt(58);
        	if (currentChar > 122 || currentChar > 90 && currentChar < 97) {
        		currentChar = 48 + ModGlobals.rand.nextInt(10);
        	}
        	totalChar[i] = (char) currentChar;
    	}
    	return String.copyValueOf(totalChar);
    }
    // Random letters only; rolls again until a letter comes up.
    public static String randomStringRetry(int len) {
    	if (len <= 0) return "";
    	char[] totalChar = new char[len];
    	int currentChar;
    	for (int i = len - 1; i >= 0; --i) {
        	currentChar = 65 + ModGlobals.rand.nextInt(58);
        	// Re-rolls the same six codes, so each of the 52 letters is equally likely and no
        	// digits appear.
        	while (currentChar > 122 || currentChar > 90 && currentChar < 97) {
        		currentChar = 65 + ModGlobals.rand.nextInt(58);
        	}
        	totalChar[i] = (char) currentChar;
    	}
    	return String.copyValueOf(totalChar);
    }
    // Splits a dotted string such as "1.2.3" into its numbers; strings without a dot give an empty array.
    public static int[] parseDottedInts(String s) {
    	int[] i = {}; String d = "."; char c; char[] z;
		// Example: "1.2.3" gives {1, 2, 3}, while null, empty or dot-free input gives an empty
		// array; any exception while splitting or parsing is rethrown as a silent exception from
		// Errors.
		if (s == null || s.isEmpty() || s.indexOf(d) == -1) return i;
		try {
    		int count = 0; z = s.toCharArray();
    		for (int j = 0; j < z.length; ++j) {
    			if (z[j] == d.charAt(0)) count++;
    		}
    		if (count <= 0) throw Errors.newSilentException(ModGlobals.charsOf(75, 97, 98, 97, 39, 115, 32, 51, 32, 119, 97, 121, 115));
    		String[] q = new String[count + 1]; count = 0;
    		// Characters accumulate into q[count] until a dot advances to the next slot.
    		for (int j = 0, k = q.length; count < k && j < z.length; ++j) {
    			if (q[count] == null) q[count] = "";
    			c = z[j];
    			if (c == d.charAt(0)) {
    				count++;
    			} else {
    				q[count] += c;
    			}
    		}
    		i = new int[q.length]; for (int j = 0; j < q.length; ++j) i[j] = ModHelper.parseInt(q[j]);
    	} catch (Exception ignored) { throw Errors.newSilentException(ModGlobals.charsOf(75, 97, 98, 97, 39, 115, 32, 51, 32, 119, 97, 121, 115)); }
		return i;
    }
    public static boolean isVersionLess(int[] a, int[] b) {
    	boolean x = false;
    	// Arrays of different length, or empty ones, always compare as not less.
    	if (a.length <= 0 || b.length != a.length) return x;
    	int j = a.length - 1;
    	// Compares element by element and stops at the first difference. Example: {1, 2, 3} vs {1,
    	// 3, 0} is less at index 1; equal arrays give false.
    	for (int i = 0; i < a.length; ++i) {
    		if (i == j) {
    			x = a[i] < b[i];
    			break;
    		}
    		if (a[i] < b[i]) {
    			x = true;
    			break;
    		}
    		if (a[i] > b[i]) {
    			break;
    		}
    	}
    	return x;
    }
    public static boolean isVersionGreater(int[] a, int[] b) {
    	boolean x = false;
    	// Mirror of isVersionLess with the roles of a and b swapped, so equal arrays also give
    	// false here.
    	if (a.length <= 0 || b.length != a.length) return x;
    	int j = a.length - 1;
    	for (int i = 0; i < a.length; ++i) {
    		if (i == j) {
    			x = b[i] < a[i];
    			break;
    		}
    		if (b[i] < a[i]) {
    			x = true;
    			break;
    		}
    		if (b[i] > a[i]) {
    			break;
    		}
    	}
    	return x;
    }
    public static EntityLivingBase getAttackTargetOf(EntityLiving living) {
    	// A provider's own preferred target wins outright.
    	if (living instanceof AttackTargetProvider)
    		return ((AttackTargetProvider)living).getPreferredTarget();
    	EntityLivingBase target = living.func_70638_az();
    	EntityLivingBase altTarget = ModHelper.getFieldValue(ModReflection.attackTargetField, living, EntityLivingBase.class);
    	// When both targets exist, a coin flip picks between them; the reflected field alone is
    	// used when the ordinary target is null.
    	if (altTarget != null && (target == null || ModGlobals.rand.nextInt(2) == 0))
    		target = altTarget;
    	return target;
    }
}
