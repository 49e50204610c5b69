// Stand-in for Minecraft 1.16.5: net.minecraft.util.ClassInheritanceMultiMap.
package net.minecraft.util;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

import com.google.common.collect.Lists;

public class ClassInheritanceMultiMap<T> extends AbstractCollection<T> {
	private final List<T> values = Lists.newArrayList();

	@Override
	public Iterator<T> iterator() {
		return this.values.iterator();
	}

	@Override
	public int size() {
		return this.values.size();
	}
}
