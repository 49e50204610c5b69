/*
 * Extra render layer for the flying mob that draws the parent renderer's model a second time
 * through the red fox render type. The model can only be taken from a HealthBarLivingRenderer, so
 * with any other renderer the field stays null and the layer draws nothing.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class RedFoxOverlayLayer extends LayerRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>>
{
	/**
	 * Set once in the constructor; null means the layer is inert.
	 */
	private AnimatedEntityModel<FlyingMobEntity> model=null;
	public RedFoxOverlayLayer(IEntityRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> renderer) {
		super(renderer);
		if(renderer instanceof HealthBarLivingRenderer)
			model = ((HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>>)renderer).model;
	}

    @Override
	public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, FlyingMobEntity entity, float limbSwing, float animationSpeed, float partialTicks, float ageInTicks, float netHeadYaw, float yawY)
    {
    	if(model!=null)
    	{
    		IVertexBuilder builder = buffer.getBuffer(RenderTypes.redFox);
    		// Colour and alpha all at 1 leave the render type's texture untinted.
    		model.renderPart(matrixStack, builder, light, OverlayTexture.field_229196_a_, 1, 1, 1, 1);
    	}
    }
}
