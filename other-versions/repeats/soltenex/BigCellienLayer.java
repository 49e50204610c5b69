/*
 * Declares a render layer for CustomMobBase entities whose per-frame render callback has an empty
 * body. The layer instead supplies a texture, a cellien model and a cutout render type through the
 * TexturedLayer accessors.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

public class BigCellienLayer extends LayerRenderer<CustomMobBase, CellienModel> implements TexturedLayer
{

	public static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/cellien/big_cellien.png");

	/**
	 * Static, so every instance of this layer returns the same model object from func_215332_c.
	 */
	private static CellienModel model = new CellienModel(0.0f, true);
	
	public BigCellienLayer(IEntityRenderer<CustomMobBase, CellienModel> rendererIn)
	{
		super(rendererIn);
	}

	@Override
	public void func_225628_a_(MatrixStack mstack, IRenderTypeBuffer buffer, int packedLight, CustomMobBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
	{
	}

	@Override
	public CellienModel func_215332_c()
	{
		return model;
	}

	@Override
	public ResourceLocation getTexture()
	{
		return TEXTURE;
	}

	@Override
	public RenderType getRenderType()
	{
		return RenderTypes.entityCutout;
	}


	
}
