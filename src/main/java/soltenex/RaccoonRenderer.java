/*
 * Client-only renderer for FlyingMobEntity drawn with a RaccoonModel, always using one fixed
 * texture and the entity render type. It attaches three layers: one for the item held in hand, one
 * for the item carried on the back, and an overlay layer. The first two hand their positioning
 * back to the model.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class RaccoonRenderer extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> implements TexturedRenderer {
	private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/raccoon/raccoon.png");

	public RaccoonRenderer(EntityRendererManager renderManager) {
		super(renderManager, new RaccoonModel(), 0.425f);
		// The cast holds because the constructor passes a RaccoonModel to super, and the anonymous
		// layers below capture this local.
		RaccoonModel raccoonModel = (RaccoonModel) this.model;

		this.addLayer(new HandHeldItemLayer(this) {
			@Override
			protected void translateToHand(MatrixStack matrixStack, HandSide handSide, ItemStack stack) {
				raccoonModel.renderHeldItem(matrixStack, handSide, stack);
			}
		});
		this.addLayer(new HeldItemLayer(this) {
			@Override
			protected void translate(MatrixStack matrixStack, ItemStack stack) {
				raccoonModel.renderBackItem(matrixStack, stack);
			}
		});
		this.addLayer(new RedFoxOverlayLayer(this));

		// Hurt tint as RGB components: full red, with green and blue at half.
		this.hurtColor = new float[] { 1.0F, 0.5F, 0.5F };
	}

	@Override
	public ResourceLocation func_110775_a(FlyingMobEntity entity) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getTexture() {
		return TEXTURE;
	}

	@Override
	public RenderType getRenderType() {
		return RenderTypes.entity;
	}
}
