// Stand-in for Mojang's DataFixerUpper as used by Minecraft 1.16.5: com.mojang.datafixers.util.Pair.
package com.mojang.datafixers.util;

public class Pair<F, S> {
}
