// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.util.LazyOptional.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
