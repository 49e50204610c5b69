/*
 * Render layer that draws the main-hand item of a FriendEntity using the THIRD_PERSON_RIGHT_HAND
 * transform. Entities that are not FriendEntity are passed over. Subclasses can override translate
 * to move the item on the shared MatrixStack before it is rendered.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;

public class HeldItemLayer extends LayerRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> {

	public HeldItemLayer(
			IEntityRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> renderer) {
		super(renderer);
	}
	
	@Override
	public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer p_buffer, int p_light,
		FlyingMobEntity entity, float limbSwing, float animationSpeed, float partialTicks,
		float p_age, float netHeadYaw, float headPitch) {
		
		if(!(entity instanceof FriendEntity))return;
		FriendEntity friends = (FriendEntity)  entity;
		ItemStack stack = friends.getEquipmentInventory().getMainHandItem();
		// Nothing is drawn and the matrix is left alone when func_190926_b reports true for the
		// held stack.
		if (!stack.func_190926_b()) {
			ms.func_227860_a_();
			// Runs between the two MatrixStack calls that bracket the render, so any change a
			// subclass makes applies to this item's draw.
			this.translate(ms, stack);
			((Minecraft) ClientHelper.mc).func_175599_af().func_229110_a_(
					stack, ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND,
					p_light, OverlayTexture.field_229196_a_, ms, p_buffer);
			ms.func_227865_b_();
		}
		
	}
	
	/**
	 * Hook for subclasses. It is empty here, so the item is drawn at the matrix as received.
	 */
	protected void translate(MatrixStack ms, ItemStack stack) {
	}

}
