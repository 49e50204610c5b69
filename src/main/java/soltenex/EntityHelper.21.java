package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.NewChatGui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public final class EntityHelper {
	
	public static final Direction[] directions;
	
	public static boolean isBelowHeightLimit(int y) {
		if (y > 255) return true;
		if (y < 0) return true;
		return false;
	}
	
	/**
	 * Returns the class just below the first superclass whose name contains the marker string,
	 * searching at most 100 levels up.
	 */
	public static Class getBaseSuperclass(Class q) {
		// initially the original class B0
		// find SC of B0 -> B1
		// we will find SC of B1 -> B2 if the name of B1 does not contain the marker
		// until the name of B(N) contains the marker, then return B(N-1)
		// the following algorithm is limited to a depth of 100
		return getBaseSuperclass(q, RandomHolder.charsToString(110, 101, 116, 46, 109, 105, 110, 101, 99, 114, 97, 102, 116, 46));
	}
	
	public static Class getBaseSuperclass(Class q, String s) {
		Class o = q;
		int i = 100;
		// Example: for C extends B extends A, where only A's name holds the marker, the loop
		// returns B. If no ancestor matches within 100 steps, q itself is returned.
		while (i-- > 0) {
			Class c = o.getSuperclass();
			if (c == null) return o;
			if (c.getName().indexOf(s) != -1) return o;
			o = c;
		}
		return q;
	}
	
	/**
	 * Lowers a list of classes to their base classes, up to two levels,
	 * stopping below a superclass whose name contains the marker, and then
	 * drops every class that is a superclass of another class in the list.
	 * @param list0 the list to simplify in place
	 */
	public static void simplifyClassList(List<Class> list0) {
		// The input is copied before it is cleared, so list0 can be refilled while the copy is
		// walked.
		List<Class> list = new ArrayList<Class>();
		list.addAll(list0);
		list0.clear();
		// obtain the superclasses whose names do not contain the marker
		String s = RandomHolder.charsToString(110, 101, 116, 46, 109, 105, 110, 101, 99, 114, 97, 102, 116, 46);
		// Each class is raised by up to two levels, never onto a class whose name holds the
		// marker. Duplicates collapse to one entry.
		for (Class cls : list) {
			Class c1 = cls.getSuperclass();
			if (c1.getName().indexOf(s) != -1) {
				c1 = cls;
			} else {
				Class c2 = c1.getSuperclass();
				if (c2.getName().indexOf(s) == -1)
					c1 = c2;
			}
			if (!list0.contains(c1))
				list0.add(c1);
		}
		// now purge any classes that are superclass to another
		for (int i = list0.size() - 1; i >= 0; i--) {
			Class c1 = list0.get(i);
			if (c1 == null) continue;
			for (int i2 = i - 1; i2 >= 0; i2--) {
				if (c1.isAssignableFrom(list0.get(i2)))
					list0.set(i2, null);
			}
		}
		// now clear out the null
		for (int i = list0.size() - 1; i >= 0; i--) {
			Class c1 = list0.get(i);
			if (c1 == null)
				list0.remove(i);
		}
	}
	
	/**
	 * Removes duplicate classes, keeping the first occurrence of each
	 */
	public static void removeDuplicateClasses(List<Class> list0) {
		List<Class> list = new ArrayList<Class>();
		list.addAll(list0);
		list0.clear();
		for (Class c : list) {
			if (!list0.contains(c))
				list0.add(c);
		}
	}
	
	public static double scale(double d0) {
		return d0 * FakePlayerHub.difficultyScale;
	}
	
	public static float scale(float f0) {
		return f0 * FakePlayerHub.difficultyScale;
	}
	
	public static void dropInventory(Entity ety, IInventory inventory) {
		// Drops from 0.3 above the entity's position, tagged with its UUID when it is living.
		dropInventory(ety.field_70170_p, ety.func_226277_ct_(), ety.func_226278_cu_() + 0.3d, ety.func_226281_cx_(), inventory);
	}
	
	public static void dropInventory(World w, int x, int y, int z, IInventory inventory) {
		// Block coordinates are moved to the block's centre, 0.3 above its floor.
		dropInventory(w, x + 0.5d, y + 0.3d, z + 0.5d, inventory);
	}
	
	public static void dropInventory(World w, double x, double y, double z, IInventory inventory) {
		dropInventory(null, w, x, y, z, inventory);
	}
	
	public static void dropInventory(Entity e, World w, double x, double y, double z, IInventory inventory) {
		UUID s = null;
		if (e instanceof LivingEntity)
			s = ((LivingEntity) e).func_110124_au();
		int mx = inventory.func_70302_i_();
		for (int i = 0; i < mx; i++) {
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				double motx = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d;
				// The upward component adds 0.2 to the random spread.
				double moty = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d + 0.2d;
				double motz = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.22d;
				double d0 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				double d1 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				double d2 = (RandomHolder.rand.nextGaussian() - 0.5d) * 0.5d;
				// The entity gets a copy, and the source slot is then emptied in place, so each
				// item exists only once.
				ItemEntity ei = new ItemEntity(w, x + d0, y + d1, z + d2, stack.func_77946_l());
				if (s != null)
					ei.func_200216_c(s);
				emptyStack(stack);
				ei.func_213293_j(motx, moty, motz);
				w.func_217376_c(ei);
			}
		}
	}
	
	// empties the stack in place: count to zero, then its item and empty flag fields
	public static void emptyStack(ItemStack i) {
		if (i == null) return;
		if (i.func_190926_b()) return;
		i.func_190920_e(0);
		ReflectUtil.setValue(AbilityType.stackItemField, i, ModItems.EMPTY);
		ReflectUtil.setValue(AbilityType.stackEmptyField, i, true);
	}
	
	/**
	 * ety2 is the one moved, toward the vertical centre of ety's bounding box.
	 */
	public static void moveTowards(Entity ety, Entity ety2, float miSpd, float mxSpd, float sq) {
		double x = ety.func_226277_ct_();
		double y = ety.func_226278_cu_();
		double z = ety.func_226281_cx_();
		AxisAlignedBB AABB = ety.func_174813_aQ();
		if (AABB != null)
			y += (AABB.field_72337_e - AABB.field_72338_b) / 2.0f;
		moveTowards(ety2, x, y, z, miSpd, mxSpd, sq);
	}
	
	public static void moveTowards(Entity ety, double stX, double stY, double stZ, float miSpd, float mxSpd, float sq) {
		
		Vector3d motion = ReflectUtil.getValue(AbilityType.motionField, ety, Vector3d.class); // motion field
		
		// If the motion field can't be read, the entity is left untouched.
		if (motion == null) return;
		
		double x1 = ety.func_226277_ct_();
		double y1 = ety.func_226278_cu_();
		double z1 = ety.func_226281_cx_();
		
		double sq2 = distanceSq(stX, stY, stZ, x1, y1, z1);
		
		double d0 = stX - x1;
		double d1 = stY - y1;
		double d2 = stZ - z1;
		// The horizontal distance, which feeds the pitch so that dx, dy, dz form a unit vector
		// toward the target.
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		
		double ya = (Math.atan2(d2, d0) * (180d / Math.PI)) - 90d;
		double p = -(Math.atan2(d1, d3) * (180d / Math.PI));
		double f2 = -Math.cos(-p * (float)(Math.PI / 180.0));
		double dx = Math.sin(-ya * (float)(Math.PI / 180.0) - (float)Math.PI) * f2;
		double dy = Math.sin(-p * (float)(Math.PI / 180.0));
		double dz = Math.cos(-ya * (float)(Math.PI / 180.0) - (float)Math.PI) * f2;
		
		float f = (mxSpd - miSpd) / 2f;
		
		// Within the squared radius sq, speed rises as the target nears. Example: mi=0.1, mx=0.5,
		// sq=16, sq2=4 gives 0.2*1.3*16/4 = 1.04. Outside it, speed is miSpd.
		if (sq2 < sq) {
			f = (float)(f * ((sq * 1.3f) / sq2));
		} else {
			f = miSpd;
		}

		double x2 = dx * f;
		double y2 = dy * f;
		double z2 = dz * f;
		
		// The push is added to the current motion, not put in its place.
		double dvx = motion.field_72450_a + x2;
		double dvy = motion.field_72448_b + y2;
		double dvz = motion.field_72449_c + z2;
		
		motion = new Vector3d(dvx, dvy, dvz);
		
		ReflectUtil.setValue(AbilityType.motionField, ety, motion);
		
		ety.field_70160_al = true;
		
	}
	
	public static boolean isTrackedEntity(Entity ety) {
		if (ety == null) return false;
		Class c = ety.getClass();
		// Only the exact class counts. Subclasses are not tracked.
		if (AbilityType.firstTrackedClass == c) return true;
		if (AbilityType.secondTrackedClass == c) return true;
		return false;
	}
	
	public static void resetDataValue(Entity ety) {
		Class c = ety.getClass();
		EntityDataManager.DataEntry<Integer> e = null;
		DataParameter d = null;
		ReflectUtil.FieldHandle f = null;
		if (AbilityType.firstTrackedClass == c) {
			e = findDataEntry(ety, AbilityType.firstTrackedCounter, Integer.class);
			f = AbilityType.firstTrackedCounterField;
		} else
		if (AbilityType.secondTrackedClass == c) {
			e = findDataEntry(ety, AbilityType.secondTrackedCounter, Integer.class);
		}
		// Only the first tracked class also has its mirror field zeroed.
		if (e != null) {
			e.func_187210_a(0);
			if (f != null)
				ReflectUtil.setValue(f, ety, 0);
		}
	}
	
	public static boolean setOwnerUuid(Entity e, Entity e2) {
		if (e == null || e2 == null) return false;
		UUID i = e.func_110124_au();
		if (i == null) {
			return false;
		}
		DataParameter d = AbilityType.ownerParameters.byClass.lookup(e2.getClass());
		if (d == null) return false;
		EntityDataManager.DataEntry<Optional> ent = findDataEntry(e2, d, Optional.class);
		// Returns true whenever the data entry exists, even on the client or when the write
		// throws.
		if (ent != null) {
			// the value is only written on the server side
			if (!e2.field_70170_p.field_72995_K) {
				try {
					ent.func_187210_a(Optional.of(i));
				} catch (Exception e1) {
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null for non-projectiles and for shooters that are not living.
	 */
	public static LivingEntity getProjectileShooter(Entity e) {
		if (e instanceof ProjectileEntity) {
			e = ((ProjectileEntity)e).func_234616_v_();
			if (e instanceof LivingEntity)
				return (LivingEntity)e;
		}
		return null;
	}
	
	public static void clearCustomChat() {
		if (!FakePlayerHub.clientSide) return;
		if (((Minecraft) ClientHelper.mc).field_71456_v == null) return;
		NewChatGui g = ((Minecraft) ClientHelper.mc).field_71456_v.func_146158_b();
		if (g == null) return;
		try {
			List<ChatLine> l = ReflectUtil.getList(AbilityType.chatLinesField, g, ChatLine.class);
			if (l != null) {
				boolean b = false;
				// Walks backwards so that removals don't shift indices not yet visited. The view
				// is refreshed only if a line was removed.
				for (int i = l.size()-1; i >= 0; i--) {
					ChatLine c = l.get(i);
					if (c.func_238169_a_() instanceof CustomChatText) {
						l.remove(i);
						b = true;
					}
				}
				if (b) g.func_146245_b();
			}
		} catch (Exception e) {}
	}
	
	public static void removeTranslatedChat(String s) {
		removeTranslatedChat(s, false);
	}
	
	// removes chat lines translated from key s; with q set, the newest such line stays
	public static void removeTranslatedChat(String s, boolean q) {
		if (!FakePlayerHub.clientSide) return;
		if (((Minecraft) ClientHelper.mc).field_71456_v == null) return;
		NewChatGui g = ((Minecraft) ClientHelper.mc).field_71456_v.func_146158_b();
		if (g == null) return;
		try {
			List<ChatLine> l = ReflectUtil.getList(AbilityType.chatLinesField, g, ChatLine.class);
			if (l != null) {
				boolean k = false;
				boolean b = false;
				// With q set, the first match met from the end of the list is kept and every later
				// match is removed.
				for (int i = l.size()-1; i >= 0; i--) {
					ChatLine c = l.get(i);
					ITextComponent t = (ITextComponent) c.func_238169_a_();
					if (t instanceof TranslationTextComponent)
						if (s.equals(((TranslationTextComponent)t).func_150268_i()))
						{
							if (!q || k) {
								l.remove(i);
								b = true;
							}
							k = true;
						}
				}
				if (b) g.func_146245_b();
			}
		} catch (Exception e) {}
	}
	
	public static boolean isAllowedObject(Object o) {
		ResourceLocation r = getRegistryName(o);
		// The identity compare against the missing-location marker means there is no registry
		// name. Then the class name decides, and null gives false.
		if (r == RandomHolder.missingLocation) {
			Class c = null;
			if (o instanceof Class) c = (Class)o;
			else if (o != null) c = o.getClass();
			return c != null && !c.getName().startsWith(RandomHolder.excludedClassPrefix);
		}
		String s = getNamespace(r);
		if (s.equals(RandomHolder.excludedNamespace))
			return false;
		if (s.equals(RandomHolder.otherExcludedNamespace))
			return false;
		return true;
	}
	
	public static Direction getDirectionByIndex(int i) {
		if (i >= 0 && i < directions.length) {
			return directions[i];
		}
		// Indices out of range fall back to NORTH.
		return Direction.NORTH;
	}
	
	public static Direction rotateDirection(int i, Direction k) {
		return rotateDirection(i, k.func_176745_a());
	}
	
	/**
	 * Rotates k by the facing i, with NORTH as identity. Example: i=EAST, k=NORTH gives WEST.
	 * Vertical directions pass through unchanged.
	 */
	public static Direction rotateDirection(int i, int k) {
		if (getDirectionByIndex(i) == Direction.NORTH) {
			return getDirectionByIndex(k);
		}
		int j = 0;
		Direction e = getDirectionByIndex(i);
		Direction o = getDirectionByIndex(k);
		if (e == Direction.EAST) {
			if (o == Direction.NORTH) return Direction.WEST;
			if (o == Direction.EAST) return Direction.NORTH;
			if (o == Direction.SOUTH) return Direction.EAST;
			if (o == Direction.WEST) return Direction.SOUTH;
		} else
		if (e == Direction.SOUTH) {
			if (o == Direction.NORTH) return Direction.SOUTH;
			if (o == Direction.EAST) return Direction.WEST;
			if (o == Direction.SOUTH) return Direction.NORTH;
			if (o == Direction.WEST) return Direction.EAST;
		} else
		if (e == Direction.WEST) {
			if (o == Direction.NORTH) return Direction.EAST;
			if (o == Direction.EAST) return Direction.SOUTH;
			if (o == Direction.SOUTH) return Direction.WEST;
			if (o == Direction.WEST) return Direction.NORTH;
		}
		return getDirectionByIndex(k);
	}
	
	public static FilteredResourceLocation getAndResetFirst(Object o) {
		// Throws ClassCastException unless the registry name is a FilteredResourceLocation.
		FilteredResourceLocation r = (FilteredResourceLocation) getRegistryName(o);
		r.resetFirst();
		return r;
	}
	
	public static FilteredResourceLocation getAndResetSecond(Object o) {
		FilteredResourceLocation r = (FilteredResourceLocation) getRegistryName(o);
		r.resetSecond();
		return r;
	}
}
