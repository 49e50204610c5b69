/*
 * Default registration hooks. refreshRegistryName does nothing unless an implementor overrides
 * isRegistryDeferred to return false. In that case a FilteredResourceLocation is prepared, and it
 * is finished only for items and blocks.
 */
package soltenex;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public interface Registrable {
	public default boolean isRegistryDeferred() {
		return true;
	}

	public default boolean isItemOrBlock() {
		return this instanceof Item || this instanceof Block;
	}

	public default void refreshRegistryName() {
		if (!isRegistryDeferred()) {
			ResourceLocation location = EntityHelper.getResourceLocation(this);
			if (location instanceof FilteredResourceLocation) {
				FilteredResourceLocation filtered = (FilteredResourceLocation) location;
				filtered.prepare();
				if (isItemOrBlock()) {
					filtered.finish();
				}
			}
		}
	}
}
