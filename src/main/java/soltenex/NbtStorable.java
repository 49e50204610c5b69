/*
 * Contract for objects that load their state from a CompoundNBT and write it into one.
 */
package soltenex;

import net.minecraft.nbt.CompoundNBT;

public interface NbtStorable {
	public void readFromNbt(CompoundNBT nbt);
	public CompoundNBT writeToNbt(CompoundNBT nbt);
}
