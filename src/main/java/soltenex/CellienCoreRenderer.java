/*
 * Client-only renderer that draws CellienCoreModel for SmallMobEntity with one fixed texture,
 * which it gives both to the entity render path and through TexturedRenderer. It also adds a
 * CellienCoreLayer and uses RenderTypes.coreRenderType.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class CellienCoreRenderer extends AbstractLayeredLivingRenderer<SmallMobEntity, CellienCoreModel> implements TexturedRenderer {
	private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/cellien/green/cellien_core.png");

	public CellienCoreRenderer(EntityRendererManager erm) {
		super(erm, new CellienCoreModel(), 0.8F);
		addLayer(new CellienCoreLayer(this));
		tint = new float[] {1.0f, 0.5f, 0.5f};
	}
	
	@Override
	public void preRender(MatrixStack ms) {
		// Scaling by -1 on X and Y equals a half-turn about Z, so the model is drawn upside down
		// and mirrored while depth is unchanged.
		ms.func_227862_a_(-1.0F, -1.0F, 1.0F);
	}
	
	@Override
	public ResourceLocation func_110775_a(SmallMobEntity ety) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getTexture() {
		return TEXTURE;
	}
	
	@Override
	public RenderType getRenderType() {
		return RenderTypes.coreRenderType;
	}
}
