// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3i.
package net.minecraft.util.math.vector;

public class Vector3i implements Comparable<Vector3i> {
	private int x, y, z;

	public Vector3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int compareTo(Vector3i other) {
		if (this.y == other.y) {
			return this.z == other.z ? this.x - other.x : this.z - other.z;
		}
		return this.y - other.y;
	}
}
