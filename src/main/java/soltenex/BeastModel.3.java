package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public final class BeastModel extends AnimatedEntityModel {
    /**
     * These parts are static, so every instance shares the same renderers. They must be assigned
     * before cacheParts runs, or the slots it fills stay null.
     */
    private static ModelRenderer chestFront;
    private static ModelRenderer body1;
    private static ModelRenderer body2;
    private static ModelRenderer legR;
    private static ModelRenderer legL;
    private static ModelRenderer armR;
    private static ModelRenderer armL;
    private static ModelRenderer head;
    private static ModelRenderer armL2;
    private static ModelRenderer legR2;
    private static ModelRenderer legL2;
    private static ModelRenderer armR2;

    // Binds this model's parts to the animation slots of the base model.
    private void cacheParts() {
        this.headPart = BeastModel.head;
        this.body = BeastModel.body1;
        this.abdomen = BeastModel.body2;
        this.leftArm = BeastModel.armR;
        this.tail = BeastModel.armR2;
        this.rightArm = BeastModel.armL;
        this.rightForearm = BeastModel.armL2;
        this.leftHand = BeastModel.legR;
        this.rightHand = BeastModel.legR2;
        this.leftLeg = BeastModel.legL;
        this.rightLeg = BeastModel.legL2;
        this.active = true;
        // body1 fills both body and leftForearm, so changing either slot moves the same renderer.
        this.leftForearm = BeastModel.body1;
        this.limbSwing = AnimatedEntityModel.getCompensation(BeastModel.legL);
        // Sums the compensation of legL, legL2 and body1, while limbSwing uses legL alone.
        this.limbSwingAmount = AnimatedEntityModel.getCompensation(BeastModel.legL) + AnimatedEntityModel.getCompensation(BeastModel.legL2) + AnimatedEntityModel.getCompensation(BeastModel.body1);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int light, int overlay, float red,
            float green, float blue, float alpha) {
        this.renderWithTransform(BeastModel.body1, BeastModel.chestFront, matrixStack, buffer, light, overlay, red,
                green, blue, alpha);
    }
}
