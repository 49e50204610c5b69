/*
 * Builds two enchantment lists once, when the class loads, from the Forge enchantment registry. It
 * then uses them to put a random enchantment on a stack, or to merge one stack's enchantments into
 * another. allEnchantments holds the non-null registry entries. obtainableEnchantments starts as a
 * copy and is cut down by a fixed exclusion chain and by namespace. addRandomEnchantment draws
 * from one list or the other depending on its flag. combineEnchantments reads both stacks'
 * enchantment maps and writes the merged map back onto the first stack. Both lists are public,
 * static and mutable, so later picks depend on any changes made to them.
 */
package soltenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentUtil {
	public static List<Enchantment> allEnchantments = new ArrayList<>();
	public static List<Enchantment> obtainableEnchantments = new ArrayList<>();
	
	static {
		// Null registry values are dropped here, so the registry adds no nulls to either list.
		Iterator<Enchantment> it = ForgeRegistries.ENCHANTMENTS.getValues().iterator();
		while(it.hasNext()) {
			Enchantment e = it.next();
			if(e != null) {
				allEnchantments.add(e);
			}
		}
		obtainableEnchantments.addAll(allEnchantments);
		// Walks from the end so that remove(i) only shifts entries already visited, and no index
		// is skipped.
		for(int i=obtainableEnchantments.size() - 1;i>=0;i--) {
			Enchantment e = obtainableEnchantments.get(i);
			if(e == Enchantments.field_190940_C) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_190941_k) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_151369_A) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_151370_z) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_185311_w) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_185310_v) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_191530_r) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_77334_n) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_180313_o) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_180312_n) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_185303_l) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_92091_k) {
				obtainableEnchantments.remove(i);
				continue;
			}else if (e == Enchantments.field_180310_c) {
				obtainableEnchantments.remove(i);
				continue;
			}
			
			
			// An entry that passes the exclusion chain is still removed unless its namespace
			// equals RandomHolder.MOD_ID, so the list ends up holding only that namespace's
			// enchantments.
			if(!EntityHelper.getNamespace(e).equals(RandomHolder.MOD_ID)) {
				obtainableEnchantments.remove(i);
				continue;
			}
		}
	}
	
	/**
	 * Always draws from allEnchantments by passing false.
	 */
	public static void addRandomEnchantment(final ItemStack stack,final int i) {
		addRandomEnchantment(stack,i,false);
	}
	
	@SuppressWarnings("deprecation")
	public static void addRandomEnchantment(final ItemStack stack,int i,final boolean flag) {
		Enchantment e;
		Map<Enchantment,Integer> map;
		int mx;
		
		// Leaves the stack unchanged when allEnchantments is empty or func_190926_b reports true
		// for the stack.
		if(allEnchantments.isEmpty() || stack.func_190926_b()) {
			return;
		}
		
		e = null;
		if(!flag) {
			e = allEnchantments.get(RandomHolder.rand.nextInt(allEnchantments.size() - 1));
		}else {
			int count = obtainableEnchantments.size() - 1;
			// With a single filtered entry, count is 0, so index 0 is taken directly instead of
			// being drawn at random.
			if(count <= 0) {
				e = obtainableEnchantments.get(0);
			}else {
				e = obtainableEnchantments.get(RandomHolder.rand.nextInt(count));
			}
		}
		
		// Caps the level from func_77325_b: a value below 1 becomes 1, exactly 1 stays 1, and
		// anything above 1 becomes 10, so an enchantment reporting 3 accepts levels up to 10.
		mx = e.func_77325_b();
		if(mx < 1) {
			mx = 1;
		}else if(mx > 1){
			mx = 10;
		}
		
		// Only the upper bound is enforced, so i passes through unchanged when it is at or below
		// mx.
		if(i > mx) {
			i = mx;
		}
		
		// Reads the existing enchantments, puts the chosen one in (Map.put replaces its level if
		// it is already present) and writes the whole map back onto the stack.
		map = EnchantmentHelper.func_82781_a(stack);
		map.put(e, i);
		EnchantmentHelper.func_82782_a(map, stack);
	}
	
	@SuppressWarnings("deprecation")
	public static ItemStack combineEnchantments(ItemStack first,ItemStack second){
		boolean b1;
		boolean b2;
		boolean b3;
		boolean b;
		
		Map<Enchantment, Integer> m = null;
		Map<Enchantment, Integer> m1 = null;

		EntityHelper.prepareStack(first);
		
		final int maxLevel = 10;
		int i2;
		int j2;

		m = EnchantmentHelper.func_82781_a(first);
		m1 = EnchantmentHelper.func_82781_a(second);
		b2 = false;
		b3 = false;
		Item l = first.func_77973_b();
		Item r = second.func_77973_b();
		b = false;
		// b marks compatible item pairs: MultiModeShears on the left accepts any of the listed
		// tool, weapon and bow types on the right, and armor accepts armor. When b is true, the
		// func_92089_a check on first is bypassed.
		if (l instanceof MultiModeShears) {
			b = r instanceof MultiModeShears || r instanceof CustomSwordItem || r instanceof AxeItem2 || r instanceof PickaxeItem2 || r instanceof PickaxeItem2 || r instanceof RareSword || r instanceof DiggingWeaponItem
					|| r instanceof BowItem;
		} else if (l instanceof ArmorItem) {
			b = r instanceof ArmorItem;
		}

			for(Enchantment e1 : m1.keySet()) {
				if(e1 == null) {
					continue;
				}
				
				// An enchantment missing from first counts as 0. Equal levels go up by one,
				// otherwise the higher level wins: 2 and 2 give 3, while 1 and 4 give 4.
				i2 = m.containsKey(e1) ? m.get(e1) : 0;
				j2 = m1.get(e1);
				j2 = i2 == j2 ? j2 + 1 : Math.max(j2, i2);
				b1 = b ? true : e1.func_92089_a(first);

				// Any other enchantment on first that func_191560_c rejects against e1 blocks e1
				// even when b is true. Accepted enchantments are put into m as the loop runs, so
				// later ones are also checked against those.
				for(Enchantment encha2 : m.keySet()) {
					if (encha2 != e1 && !e1.func_191560_c(encha2)) {
						b1 = false;
					}
				}

				// b3 records that some enchantment was rejected, and b2 that at least one was
				// accepted.
				if (!b1) {
					b3 = true;
				} else {
					b2 = true;

					// Holds merged levels at 10, so 10 and 10 would give 11 but are stored as 10.
					if (j2 > maxLevel) {
						j2 = maxLevel;
					}

					m.put(e1, j2);
				}
			}

			// When every enchantment from second is rejected, the result is ModItems.EMPTY and the
			// merged map is not written. When second has no enchantments, both flags stay false
			// and first is returned.
			if (b3 && !b2) {
				return ModItems.EMPTY;
			}

			EnchantmentHelper.func_82782_a(m, first);
			return first;
	}
}
