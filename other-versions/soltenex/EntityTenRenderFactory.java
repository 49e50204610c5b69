/*
 * Sets up the client-side renderer for EntityTen: a KemonoBipedModel with the komodo texture, plus
 * three render layers. The held-item layer and the head-item layer each pass their positioning to
 * that same model instance. A third, BaseLayer, is added after them.
 */
package soltenex;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class EntityTenRenderFactory extends KemonoRenderBase<EntityTen> {
	public EntityTenRenderFactory(RenderManager renderManagerIn) {
		// The model is built here, and addLayers later casts entityModel back to KemonoBipedModel,
		// so changing this model's type breaks that cast.
		super(renderManagerIn, new KemonoBipedModel().withTexture(
				CollisionUtil.getResource("textures/entity/komodo/komodo.png")), 0.425F);
	}

	@Override
	public void addLayers() {
		// Captured once so that both anonymous layers below use the exact model instance the
		// renderer draws with.
		final KemonoBipedModel model = (KemonoBipedModel) this.entityModel;
		this.addRenderLayer(new HeldItemLayer(this) {
			@Override
			protected void translateToHand(EnumHandSide handIn, HeldItemTransform transform, ItemStack stack) {
				model.translateToHand(transform, handIn, stack);
			}
		});
		this.addRenderLayer(new HeadItemLayer(this) {
			@Override
			protected void translate(ItemStack stack) {
				model.translateHeadItem(stack);
			}
		});
		this.addRenderLayer(new BaseLayer(this));
	}
}
