// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.ListNBT.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.List;

import com.google.common.collect.Lists;

public class ListNBT extends AbstractList<INBT> implements INBT {
	private final List<INBT> tagList = Lists.newArrayList();

	@Override
	public INBT get(int index) {
		return this.tagList.get(index);
	}

	@Override
	public INBT set(int index, INBT value) {
		return this.tagList.set(index, value);
	}

	@Override
	public void add(int index, INBT value) {
		this.tagList.add(index, value);
	}

	@Override
	public INBT remove(int index) {
		return this.tagList.remove(index);
	}

	@Override
	public int size() {
		return this.tagList.size();
	}
}
