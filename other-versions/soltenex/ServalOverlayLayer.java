/*
 * A render layer that draws the parent renderer's model once more on top of the entity, using a
 * buffer looked up from the model's renderType.texture. The model is taken from the parent once,
 * in the constructor. If the parent is not a LayeredLivingRenderer, nothing is taken and the layer
 * draws nothing.
 */
package soltenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class ServalOverlayLayer extends RenderLayer<LevelHolder, CellienModel<LevelHolder>> {

    /**
     * Stays null unless the constructor finds a LayeredLivingRenderer parent.
     */
    private CellienModel model = null;

    public ServalOverlayLayer(RenderLayerParent<LevelHolder, CellienModel<LevelHolder>> parent) {
        super(parent);

        if (parent instanceof LayeredLivingRenderer) {
            LayeredLivingRenderer renderer = (LayeredLivingRenderer) parent;
            this.model = renderer.model;
        }
    }

    @Override
    public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int packedLightIn, LevelHolder entityliving, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        CellienModel model = this.model;
        if (this.model != null) {
            // Passes the incoming pose stack and packed light unchanged, and 1.0F for all four
            // trailing float arguments.
            model.render(
                    matrixStack,
                    buffer.m_6299_(model.renderType.texture),
                    packedLightIn,
                    OverlayTexture.f_118083_,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F
            );
        }
    }

}
