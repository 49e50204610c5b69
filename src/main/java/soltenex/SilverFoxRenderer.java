/*
 * Renders the silver fox flying mob with a fixed texture and render type, using a SilverFoxModel
 * plus three extra layers. The two item layers position items through the model's own hand and
 * back placement methods.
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
public final class SilverFoxRenderer extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>>
			implements TexturedRenderInfo {
	private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/silverfox/silverfox.png");
	public SilverFoxRenderer(final EntityRendererManager manager) {
		super(manager, new SilverFoxModel(), 0.425f);
		// The cast holds because the constructor has just passed a SilverFoxModel, and the final
		// local lets the anonymous layers call it.
		final SilverFoxModel foxModel = (SilverFoxModel) model;
		addLayer(new HandHeldItemLayer(this) {
			@Override
			protected void translateToHand(MatrixStack ms, HandSide side, ItemStack stack) {
				foxModel.renderHeldItem(ms,side,stack);
			}
		});
		addLayer(new HeldItemLayer(this) {
			@Override
			protected void translate(MatrixStack ms, ItemStack stack) {
				foxModel.renderBackItem(ms,stack);
			}
		});
		addLayer(new RedFoxOverlayLayer(this));
		// Replaces the inherited hurt color with a three-component array.
		hurtColor = new float[]{1.0f,0.5f,0.5f};
	}

	@Override
	public ResourceLocation func_110775_a(FlyingMobEntity entity) {
		// Returns the same constant as getTexture, so both paths use one texture sheet.
		return TEXTURE;
	}

	@Override
	public ResourceLocation getTexture() {
		return TEXTURE;
	}

	@Override
	public RenderType getRenderType() {
		return RenderTypes.silverFox;
	}
}
