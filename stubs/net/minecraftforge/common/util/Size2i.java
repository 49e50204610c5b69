// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.common.util.Size2i.
package net.minecraftforge.common.util;

public class Size2i {
}
