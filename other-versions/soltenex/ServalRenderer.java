/*
 * A client-only renderer for LevelHolder entities. It builds a ServalModel with the serval texture
 * and passes 0.425f to LayeredLivingRenderer. After super(...) sets the model, it adds three
 * layers in order. The first two are a held-item layer and an item-translate layer, which hand
 * their pose transforms to the model. The third is ServalOverlayLayer. Last, it sets tintColor.
 */
package soltenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ServalRenderer extends LayeredLivingRenderer<LevelHolder, CellienModel<LevelHolder>> implements LayerMarker {

    public ServalRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new ServalModel().withTexture(EntityHelper.getOrCreateLocation("textures/entity/serval/serval.png")),
                0.425f
        );

        // Cast so the anonymous layers below can call applyHandTransform and applyItemTransform.
        // It relies on this.model being the ServalModel passed to super.
        ServalModel servalModel = (ServalModel) this.model;

        {
            addLayer(new HeldItemLayer<LevelHolder, CellienModel<LevelHolder>>(this) {

                @Override
                protected void translateToHand(PoseStack matrixStack, LevelHolder entity, HumanoidArm arm, ItemStack itemStack) {
                    servalModel.applyHandTransform(matrixStack, entity, arm, itemStack);
                }
            });

            addLayer(new ItemTranslateLayer<LevelHolder, CellienModel<LevelHolder>>(this) {

                @Override
                protected void translate(PoseStack matrixStack, ItemStack itemStack) {
                    servalModel.applyItemTransform(matrixStack, itemStack);
                }
            });
        }

        {
            // ServalOverlayLayer copies this renderer's model field in its constructor. It
            // therefore only works once super(...) has set that field.
            this.addLayer(new ServalOverlayLayer(this));
        }

        tintColor = new float[]{1.0F, 0.5F, 0.5F};

    }

}
