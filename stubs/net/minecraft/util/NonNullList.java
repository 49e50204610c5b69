// Stand-in for Minecraft 1.16.5: net.minecraft.util.NonNullList.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
	private final List<E> delegate;

	/** The element a cleared slot takes; null where the list has none. */
	private final E defaultElement;

	protected NonNullList(List<E> delegateIn, E listType) {
		this.delegate = delegateIn;
		this.defaultElement = listType;
	}

	@Override
	public E get(int index) {
		return this.delegate.get(index);
	}

	@Override
	public E set(int index, E value) {
		Objects.requireNonNull(value);
		return this.delegate.set(index, value);
	}

	@Override
	public void add(int index, E value) {
		Objects.requireNonNull(value);
		this.delegate.add(index, value);
	}

	@Override
	public E remove(int index) {
		return this.delegate.remove(index);
	}

	@Override
	public int size() {
		return this.delegate.size();
	}
}
