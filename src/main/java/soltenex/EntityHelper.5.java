package soltenex;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.palette.UpgradeData;
import net.minecraft.world.World;
import net.minecraft.world.chunk.AbstractChunkProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.server.ChunkHolder;
import net.minecraft.world.server.ChunkManager;
import net.minecraft.world.server.ServerChunkProvider;
import net.minecraft.world.server.ServerWorld;

public final class EntityHelper
{
	/**
	 * This one shared list is cleared and refilled on every call and returned as is. A caller that
	 * keeps the result sees it overwritten by the next call, so copy it to hold it longer.
	 */
	private static final List<Integer> matchingSlots = new ArrayList<Integer>();
	/**
	 * Filled by reflection on the first getChunkOrGenerate call that meets a ServerChunkProvider.
	 * It is reused for every later call, whatever world is passed.
	 */
	public static Long2ObjectLinkedOpenHashMap<ChunkHolder> chunkHolders;
	/**
	 * getChunkOrGenerate scans this from the end, so where two entries share a position the later
	 * one is returned.
	 */
	public static List<IChunk> chunks;

	public static List<Integer> collectMatchingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag, boolean checkSize, float doubleSize, int maxLimit_In)
	{
		matchingSlots.clear();

		// Unsided path: taken when side is null or the inventory is not an ISidedInventory. Only
		// the sided path limits slots to func_180463_a(side).
		if (side == null || !(p_inv instanceof ISidedInventory))
		{
			int slot = 0;
			int mx = p_inv.func_70302_i_();

			if (p_inv instanceof PlayerInventory)
			{
				slot = PlayerInventory.func_70451_h();
				mx = ((PlayerInventory)p_inv).field_70462_a.size();
			}

			if (mx < 0)
			{
				mx = 0;
			}

			for (; slot < mx; ++slot)
			{
				if (canPlaceInSlot(p_inv, stack, slot, side))
				{
					ItemStack itemstack = p_inv.func_70301_a(slot);

					// With flag set, a slot qualifies when func_190926_b holds for its stack or
					// the stacks merge. Without flag, it qualifies only when func_190926_b is
					// false and they merge.
					if (flag)
					{
						if (itemstack.func_190926_b() || canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
					else
					{
						if (!itemstack.func_190926_b() && canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
				}
			}
		}
		else
		{
			ISidedInventory sidedInventory = (ISidedInventory)p_inv;
			int[] sides = sidedInventory.func_180463_a(side);

			for (int slot : sides)
			{
				if (canPlaceInSlot(p_inv, stack, slot, side))
				{
					ItemStack itemstack = p_inv.func_70301_a(slot);

					if (flag)
					{
						if (itemstack.func_190926_b() || canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
					else
					{
						if (!itemstack.func_190926_b() && canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, true, checkSize))
						{
							matchingSlots.add(slot);
						}
					}
				}
			}
		}

		return matchingSlots;
	}

	public static boolean canPlaceInSlot(IInventory p_inv, ItemStack stack, int index, Direction side)
	{
		if (!p_inv.func_94041_b(index, stack))
		{
			return false;
		}
		else
		{
			if (side != null)
			{
				if (p_inv instanceof ISidedInventory)
				{
					ISidedInventory isidedinventory = (ISidedInventory)p_inv;
					if (!isidedinventory.func_180462_a(index, stack, side))
					{
						return false;
					}
				}
			}

			return true;
		}
	}

	public static boolean mergeStackIntoSlot(LivingEntity entity, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, int slot, float doubleSize, int maxLimit_In)
	{
		boolean done = false;
		ItemStack itemstack = dest_inventory.func_70301_a(slot);

		if (itemstack.func_190926_b())
		{
			// The passed stack object itself goes into the slot, not a copy.
			dest_inventory.func_70299_a(slot, stack);
			done = true;
		}
		else if (canStacksMerge(itemstack, stack, doubleSize, maxLimit_In, false, false))
		{
			// The cap grows only when doubleSize is above 1, and maxLimit_In bounds only that
			// grown cap. For example, func_77976_d 64 with doubleSize 2.5 gives 160, which
			// maxLimit_In 128 cuts to 128.
			int maxCountTemp = stack.func_77976_d();

			if (doubleSize > 1)
			{
				maxCountTemp = (int)(doubleSize * maxCountTemp);

				if (maxCountTemp > maxLimit_In)
				{
					maxCountTemp = maxLimit_In;
				}
			}

			// For example, a cap of 64, 50 in the slot and 20 offered gives j = 14, with 6 left
			// over and done false. If the slot already holds more than the cap, i is negative and
			// nothing moves.
			int i = maxCountTemp - itemstack.func_190916_E();
			int j = Math.min(stack.func_190916_E(), i);

			if (j > 0)
			{
				stack.func_190918_g(j);
				itemstack.func_190917_f(j);
			}

			if (stack.func_190916_E() <= 0)
			{
				done = true;
			}
		}

		// The source slot is reset only when the move finished. A partial move leaves it as it is.
		if (src_inv != null && done)
		{
			src_inv.func_70299_a(source_slot, ItemStack.field_190927_a);
		}
		return done;
	}

	/**
	 * doubleSize 0 keeps the cap at stack1's func_77976_d, and the 0 limit is then never applied.
	 */
	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, boolean checkNbt)
	{
		return canStacksMerge(stack1, stack2, 0, 0, checkNbt, true);
	}

	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2)
	{
		return canStacksMerge(stack1, stack2, 0, 0, true, true);
	}

	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, float doubleSize, int maxLimit_In)
	{
		return canStacksMerge(stack1, stack2, doubleSize, maxLimit_In, true, true);
	}

	/**
	 * Return true if item stacks can be merged
	 */
	public static boolean canStacksMerge(ItemStack stack1, ItemStack stack2, float doubleSize, int maxLimit_In, boolean checkNbt, boolean checkSize)
	{
		if (!ModItems.areStacksCompatible(stack1, stack2, checkNbt))
		{
			return false;
		}
		else
		{
			if (checkSize)
			{
				int mx = stack1.func_77976_d();

				if (doubleSize > 1)
				{
					mx = (int)(doubleSize * mx);

					if (mx > maxLimit_In)
					{
						mx = maxLimit_In;
					}
				}

				// The whole of stack2 must fit, so a slot that could take part of it is rejected.
				// With checkSize on, collectMatchingSlots lists only slots able to take the full
				// stack.
				if (stack1.func_190916_E() + stack2.func_190916_E() > mx)
				{
					return false;
				}
			}
			return true;
		}
	}

	public static NonNullList<ItemStack> getInventoryList(Inventory inventory)
	{
		NonNullList<ItemStack> list = null;

		// Each reflective accessor falls back when its field is null: the list is null, the value
		// is 0, the index is -1, the setters do nothing.
		if (ReflectionFieldNames.inventoryListField != null)
		{
			list = ReflectUtil.getFieldValue(ReflectionFieldNames.inventoryListField, inventory, NonNullList.class);
		}
		return list;
	}

	public static int getContainerValue(Container c)
	{
		int i = 0;

		if (ReflectionFieldNames.containerValueField != null)
		{
			i = ReflectUtil.getFieldValue(ReflectionFieldNames.containerValueField, c, Integer.class).intValue();
		}
		return i;
	}

	public static void setContainerValue(Container c, int i)
	{
		if (ReflectionFieldNames.containerValueField != null)
		{
			ReflectUtil.setFieldValue(ReflectionFieldNames.containerValueField, c, i);
		}
	}

	public static int getContainerIndex(Container c)
	{
		int i = -1;

		if (ReflectionFieldNames.containerIndexField != null)
		{
			i = ReflectUtil.getFieldValue(ReflectionFieldNames.containerIndexField, c, Integer.class).intValue();
		}
		return i;
	}

	public static void setContainerIndex(Container c, int i)
	{
		if (ReflectionFieldNames.containerIndexField != null)
		{
			ReflectUtil.setFieldValue(ReflectionFieldNames.containerIndexField, c, i);
		}
	}

	public static Set<Slot> getContainerSlots(Container c)
	{
		if (ReflectionFieldNames.containerSlotsField != null)
		{
			Set<Slot> sets = ReflectUtil.getFieldValue(ReflectionFieldNames.containerSlotsField, c, Set.class);

			if (sets != null)
			{
				return sets;
			}
		}
		// A fresh set not tied to the container, so changes to it have no effect on c.
		return new HashSet<Slot>();
	}

	/**
	 * Clears the entries of the compound tag
	 */
	public static CompoundNBT clearNbt(CompoundNBT c)
	{
		// Keeps no key, because clearNbtExcept keeps a key only when s.isEmpty() is false.
		return EntityHelper.clearNbtExcept(c, "");
	}

	/**
	 * Removes every entry of the compound tag but the one keyed by s, then replaces the tag's map with an empty one
	 */
	public static CompoundNBT clearNbtExcept(CompoundNBT c, String s)
	{
		// A null or empty tag is returned untouched. Otherwise the same instance c is returned.
		if (c == null || NbtHelper.isTagEmpty(c))
		{
			return c;
		}
		else
		{
			Map<String, INBT> m = ReflectUtil.getMapFieldValue(ReflectionFieldNames.nbtMapField, c, String.class, INBT.class);

			if (m != null)
			{
				try
				{
					Iterator<Map.Entry<String, INBT>> it = m.entrySet().iterator();

					while (it.hasNext())
					{
						Map.Entry<String, INBT> e = it.next();

						if (!s.isEmpty() && e.getKey().equals(s))
						{
							continue;
						}
						it.remove();
					}
				}
				catch (Throwable e){}

				ReflectUtil.setFieldValue(ReflectionFieldNames.nbtMapField, c, new HashMap());
			}
			return c;
		}
	}

	public static boolean isEntityChunkLoaded(Entity ety)
	{
		if (ety instanceof FlyingMobEntity)
		{
			// A FlyingMobEntity with a ChunkCache is judged by isChunkFlagged on that cache's
			// chunk. Otherwise the world lookup below decides.
			ChunkCache cc = EntityHelper.resolveInventory(ety);

			if (cc != null)
			{
				FlyingMobEntity e = (FlyingMobEntity)ety;
				return EntityHelper.isChunkFlagged(cc.getChunk((int)e.posX, (int)e.posZ));
			}
		}
		return EntityHelper.getChunkAt(ety.field_70170_p, (int)ety.func_226277_ct_(), (int)ety.func_226281_cx_()) != null;
	}

	public static boolean isBlockChunkLoaded(World world, BlockPos pos)
	{
		return EntityHelper.getChunkAt(world, pos.func_177958_n(), pos.func_177952_p()) != null;
	}

	public static boolean isChunkLoadedAt(World world, int x, int z)
	{
		// Takes block coordinates. The arithmetic shift floors, so block -1 maps to chunk -1 and
		// block 31 to chunk 1.
		return EntityHelper.getLoadedChunk(world, x >> 4, z >> 4) != null;
	}

	public static boolean isChunkFlagged(IChunk c)
	{
		// Any IChunk that is not a Chunk counts as flagged. A Chunk whose field reads null counts
		// as not flagged.
		if (!(c instanceof Chunk))
		{
			return true;
		}
		Object obj = ReflectUtil.getFieldValue(ReflectionFieldNames.chunkFlagField, (Chunk)c, Boolean.class);
		return obj != null && (Boolean)obj;
	}

	public static IChunk getRegionChunk(WorldGenRegion wgr)
	{
		int cx = wgr.func_201679_a();
		int cz = wgr.func_201680_b();
		return getRegionChunk(wgr, cx, cz);
	}

	public static IChunk getRegionChunk(WorldGenRegion wgr, int cx, int cz)
	{
		IChunk c = wgr.func_217353_a(cx, cz, ChunkStatus.field_223226_a_, false);

		if (c == null)
		{
			IChunk c2 = getChunkOrGenerate(wgr.func_201672_e(), cx, cz);

			if (c2 != null)
			{
				c = c2;
			}
		}
		return c;
	}

	public static IChunk getChunkOrGenerate(World w, int cx, int cz)
	{
		return getChunkOrGenerate(w, cx, cz, false);
	}

	/**
	 * b : should make a new chunk if it failed to find the valid chunk
	 */
	public static IChunk getChunkOrGenerate(World w, int cx, int cz, boolean b)
	{
		// Lookup order: holder map, then loaded chunk, then the chunks list, and only then, with b
		// set, a new ChunkPrimer.
		IChunk c = null;
		AbstractChunkProvider pvd = w.func_72863_F();

		if (pvd instanceof ServerChunkProvider)
		{
			if (EntityHelper.chunkHolders == null)
			{
				ChunkManager cm = ((ServerChunkProvider)pvd).field_217237_a;
				EntityHelper.chunkHolders = (Long2ObjectLinkedOpenHashMap)ReflectUtil.getField(ReflectionFieldNames.chunkHoldersField, cm);
			}

			if (EntityHelper.chunkHolders != null)
			{
				ChunkHolder ch = EntityHelper.chunkHolders.get(ChunkPos.func_77272_a(cx, cz));

				if (ch != null)
				{
					IChunk c2 = ch.func_219298_c();

					if (c2 != null)
					{
						c = c2;
					}
				}
			}
		}

		if (c == null)
		{
			c = EntityHelper.getLoadedChunk(w, cx, cz);
		}

		if (c == null && EntityHelper.chunks != null)
		{
			for (int i = EntityHelper.chunks.size() - 1; i >= 0; --i)
			{
				IChunk c2 = EntityHelper.chunks.get(i);
				ChunkPos cp = c2.func_76632_l();

				if (cp.field_77276_a == cx && cp.field_77275_b == cz)
				{
					// A hit here returns at once, skipping generation even when b is set.
					return c2;
				}
			}
		}

		if (b && c == null && pvd instanceof ServerChunkProvider)
		{
			ServerChunkProvider scp = (ServerChunkProvider)pvd;
			ServerWorld sw = scp.field_73251_h;
			ChunkGenerator cg = scp.field_186029_c;
	        // The primer is not stored anywhere here, so each call with b that reaches this point
	        // builds a new one.
	        ChunkPrimer cp = new ChunkPrimer(new ChunkPos(cx, cz), UpgradeData.field_196994_a);
	        c = cp;
	        cg.func_230352_b_(w, FakePlayerHub.getStructureManager(), c);
	        return c;
		}
		return c;
	}

	public static Chunk getChunkAt(Entity ety)
	{
		return EntityHelper.getLoadedChunk(ety.field_70170_p, (int)ety.func_226277_ct_() >> 4, (int)ety.func_226281_cx_() >> 4, false);
	}

	public static Chunk getChunkAt(Entity ety, boolean flag)
	{
		return EntityHelper.getLoadedChunk(ety.field_70170_p, (int)ety.func_226277_ct_() >> 4, (int)ety.func_226281_cx_() >> 4, flag);
	}

	public static Chunk getChunkAt(World w, BlockPos pos)
	{
		return EntityHelper.getLoadedChunk(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, false);
	}

	public static Chunk getChunkAt(World w, BlockPos pos, boolean flag)
	{
		return EntityHelper.getLoadedChunk(w, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4, flag);
	}

	public static Chunk getChunkAt(World w, int x, int z)
	{
		return EntityHelper.getLoadedChunk(w, x >> 4, z >> 4, false);
	}

	/**
	 * Returns the loaded chunk, or null if it is not loaded
	 */
	public static Chunk getLoadedChunk(World w, int x, int z)
	{
		return EntityHelper.getLoadedChunk(w, x, z, false);
	}

	/**
	 * Returns the loaded chunk; with b set, the chunk provider may load or generate it
	 */
	public static Chunk getLoadedChunk(World w, int x, int z, boolean b)
	{
		if (w == null)
		{
			return null;
		}

		if (b)
		{
			return w.func_72863_F().func_217205_a(x, z, b);
		}
		return w.func_72863_F().func_225313_a(x, z);
	}
}
