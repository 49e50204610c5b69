/*
 * Layer that draws the items held by a flying mob, one per hand side. The entity's hand side
 * decides which held stack goes to the right slot and which to the left. renderHandItem skips
 * empty stacks and isolates each item's transform on the matrix stack. Positioning is left to
 * translateToHand, which does nothing here and is overridden by the renderer that adds the layer.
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
import net.minecraft.util.HandSide;

public class HandHeldItemLayer extends LayerRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> {
    public HandHeldItemLayer(IEntityRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, FlyingMobEntity entity, float limbSwing, float animationSpeed, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack mainStack = null;
        ItemStack offStack = null;
        // When the hand side is RIGHT the stacks keep their order; otherwise they swap, so
        // mainStack is always drawn on the right.
        if (entity.func_184591_cq() == HandSide.RIGHT) {
            mainStack = entity.func_184614_ca();
            offStack = entity.func_184592_cb();
        } else {
            mainStack = entity.func_184592_cb();
            offStack = entity.func_184614_ca();
        }
        ItemCameraTransforms.TransformType transformType = ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND;
        this.renderHandItem(matrixStack, buffer, packedLight, entity, mainStack, transformType, HandSide.RIGHT);
        // The left-hand camera transform is used only for shield items. Any other off-hand item is
        // drawn with the right-hand transform.
        if (offStack.func_77973_b().isShield(offStack, null)) {
            transformType = ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND;
        }
        this.renderHandItem(matrixStack, buffer, packedLight, entity, offStack, transformType, HandSide.LEFT);
    }

    private void renderHandItem(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, FlyingMobEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transformType, HandSide hand) {
        if (!stack.func_190926_b()) {
            // Pushing here and popping after the draw keeps this item's translation from leaking
            // into the second item or later layers.
            matrixStack.func_227860_a_();
            this.translateToHand(matrixStack, hand, stack);
            // True only for the left hand drawn with the left-hand transform, which in this layer
            // means a shield.
            boolean isLeftTransform = hand == HandSide.LEFT && transformType == ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND;
            ((Minecraft) ClientHelper.mc).func_175599_af().func_229109_a_(null, stack, transformType, isLeftTransform, matrixStack, buffer, null, packedLight, OverlayTexture.field_229196_a_);
            matrixStack.func_227865_b_();
        }
    }

    /**
     * Does nothing by default, so without an override items are drawn at the current matrix
     * position.
     */
    protected void translateToHand(MatrixStack matrixStack, HandSide side, ItemStack stack) {
    }
}
