/*
 * Client-only renderer for the fennec mob, using one fixed texture and a model that also knows
 * where to place held items. The model is passed to the superclass and then read back as
 * HeldItemTransforms, so the item layers can position items with it. One layer draws items in the
 * hands; another draws an item on the back through the model's back transform. A third layer adds
 * an overlay.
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
public final class FennecRenderer
extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>>
implements RenderInfo {
    private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/fennec/fennec.png");

    public FennecRenderer(EntityRendererManager renderManager) {
        super(renderManager, new HeldItemTransforms(), 0.425f);
        // This cast relies on the superclass keeping the HeldItemTransforms passed above as
        // this.model.
        HeldItemTransforms transforms = (HeldItemTransforms)this.model;
        this.addLayer(new HandHeldItemLayer(this){

            @Override
            protected void translateToHand(MatrixStack matrixStack, HandSide side, ItemStack stack) {
                // Replaces the base layer's no-op hook, so hand items follow the model's hand
                // positions.
                transforms.renderHeldItem(matrixStack, side, stack);
            }
        });
        this.addLayer(new HeldItemLayer(this){

            @Override
            protected void translate(MatrixStack matrixStack, ItemStack stack) {
                transforms.renderBackItem(matrixStack, stack);
            }
        });
        this.addLayer(new RedFoxOverlayLayer(this));
        // Red-tinted RGB values, with full red and half green and blue.
        this.hurtColor = new float[]{1.0f, 0.5f, 0.5f};
    }

    @Override
    public ResourceLocation func_110775_a(FlyingMobEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getTexture() {
        return FennecRenderer.TEXTURE;
    }

    @Override
    public RenderType getRenderType() {
        return RenderTypes.ENTITY_RENDER_TYPE;
    }
}
