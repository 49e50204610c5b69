/*
 * Builds a render layer over CellienModel for LevelHolder entities, passing the parent to the base
 * class with a fixed LayerDefinition and a single texture.
 */
package soltenex;

import net.minecraft.client.renderer.entity.RenderLayerParent;

public class CellienLayer extends EntityLayerBase<LevelHolder, CellienModel<LevelHolder>> implements LayerMarker
{
	public CellienLayer(RenderLayerParent<LevelHolder, CellienModel<LevelHolder>> parent)
	{
		super(parent, new LayerDefinition(0.0F, true).withTexture(EntityHelper.getOrCreateLocation("textures/entity/cellien/green/big_cellien.png")));
	}
}
