/*
 * Renders the flying mob on the client with a CaracalModel, one fixed texture and a cutout render
 * type. The constructor adds three layers: a hand-held item layer and a back item layer, both of
 * which leave the item placement to the model, and an overlay layer. It also replaces the
 * inherited hurt color.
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
public final class CaracalRenderer extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> implements TexturedRenderer {
  private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/caracal/caracal.png");

  public CaracalRenderer(EntityRendererManager r) {
    super(r, new CaracalModel(), .425f);
    // The cast always succeeds because the super call just received a new CaracalModel. The local
    // is final so that the anonymous layers below can capture it.
    final CaracalModel caracalModel = (CaracalModel)model;
    this.addLayer(new HandHeldItemLayer(this) {
      @Override
      protected void translateToHand(MatrixStack ms, HandSide side, ItemStack stack) {
        caracalModel.renderHeldItem(ms, side, stack);
      }
    });
    this.addLayer(new HeldItemLayer(this) {
      @Override
      protected void translate(MatrixStack ms, ItemStack stack) {
        caracalModel.renderBackItem(ms, stack);
      }
    });
    this.addLayer(new RedFoxOverlayLayer(this));
    // Sets the first component to full and the second and third to half, replacing the inherited
    // hurtColor array.
    hurtColor = new float[] {1.0f, 0.5f, 0.5f};
  }
  /**
   * Ignores the entity, so every instance uses the same texture, the one getTexture also returns.
   */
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
    return RenderTypes.ENTITY_CUTOUT;
  }
}
