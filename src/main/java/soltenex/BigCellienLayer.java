/*
 * Declares a render layer for CustomMobEntity that leaves its render callback empty. Through the
 * TexturedLayer accessors it supplies the red big-cellien texture, a shared CreatureHeadModel and
 * the shared layer render type.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

public class BigCellienLayer extends LayerRenderer<CustomMobEntity, CreatureHeadModel> implements TexturedLayer{

	public static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/cellien/red/big_cellien.png");

	/**
	 * Static, so all instances hand out the same model from func_215332_c.
	 */
	private static CreatureHeadModel model = new CreatureHeadModel(0F, true);

	public BigCellienLayer(IEntityRenderer<CustomMobEntity, CreatureHeadModel> renderer) {
		super(renderer);
	}

	@Override
	public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int p_225628_3_, CustomMobEntity entity, float p_225628_5_, float p_225628_6_, float p_225628_7_, float p_225628_8_, float p_225628_9_, float p_225628_10_) {
	}

	@Override
	public CreatureHeadModel func_215332_c() {
		return model;
	}

	@Override
	public ResourceLocation getTexture() {
		return TEXTURE;
	}

	@Override
	public RenderType getRenderType() {
		return RenderTypes.LAYER_RENDER_TYPE;
	}
}
