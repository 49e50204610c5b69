/*
 * Builds a layered hat model and draws it through one root part. The constructor sets the texture
 * size, gives each part a texture offset, a box and a rotation, then hangs every part on body2 and
 * body2 on rootPart, so drawing rootPart draws the whole tree. All part fields are static, so each
 * new instance replaces the parts seen by every other instance and by getBrim. Parts named in
 * pairs or fours reuse one box and differ only in rotation.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public class KemonoHatModel extends AnimatedEntityModel {
    /**
     * Static, so one set of parts is shared by all instances; each constructor call reassigns
     * every one of them.
     */
    private static ModelRenderer body2;
    private static ModelRenderer head3;
    private static ModelRenderer bdyF;
    private static ModelRenderer bdyB;
    private static ModelRenderer bdyR;
    private static ModelRenderer bdyL;
    private static ModelRenderer ribbonLeftOuter;
    private static ModelRenderer ribbonLeftInner;
    private static ModelRenderer ribbonRightInner;
    private static ModelRenderer ribbonRightOuter;
    private static ModelRenderer ribbonLeftFlap;
    private static ModelRenderer ribbonRightFlap;
    private static ModelRenderer hornLeft;
    private static ModelRenderer hornRight;
    private static ModelRenderer bow;

    private static ModelRenderer airR1;
    private static ModelRenderer airL1;
    private static ModelRenderer airB1;
    private static ModelRenderer airB2;
    private static ModelRenderer airR2;
    private static ModelRenderer airL2;

    private static ModelRenderer smetl;

    /**
     * Top of the part tree and the only part drawn directly; its pivot of (0, 8, 0) moves every
     * descendant by 8 on the second axis.
     */
    private static ModelRenderer rootPart;

    public KemonoHatModel() {
        // The texture size is set before any part is built because each ModelRenderer made from
        // this model takes the model's texture size when it is created.
        this.field_78090_t = 64;
        this.field_78089_u = 42;

        rootPart = new ModelRenderer(this, 0, 0);
        rootPart.func_78793_a(0, 8, 0);

        // The base band, a 16 by 6 by 16 box from (-8, -6, -8), which is the parent of every other
        // part.
        body2 = new ModelRenderer(this, 0, 0);
        body2.func_228300_a_(-8.0F, -6.0F, -8.0F, 16.0F, 6.0F, 16.0F);
        body2.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(body2, 0, 0.0F, 0.0F);
        // Spans -13 to -6 on the second axis, so it sits directly on top of body2 and is narrower
        // (12 against 16).
        head3 = new ModelRenderer(this, 0, 23);
        head3.func_228300_a_(-6.0F, -13.0F, -6.0F, 12.0F, 7.0F, 12.0F);
        head3.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(head3, 0, 0.0F, 0.0F);
        // bdyF, bdyB, bdyR and bdyL share one 12 by 3 by 2 box on one edge of head3's top. Turning
        // the copies by π, π/2 and -π/2 in the second angle argument puts the same strip on the
        // other three sides, making a rim from -16 to -13.
        bdyF = new ModelRenderer(this, 24, 23);
        bdyF.func_228300_a_(-6.0F, -16.0F, -6.0F, 12.0F, 3.0F, 2.0F);
        bdyF.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(bdyF, 0, 0.0F, 0.0F);
        bdyB = new ModelRenderer(this, 24, 23);
        bdyB.func_228300_a_(-6.0F, -16.0F, -6.0F, 12.0F, 3.0F, 2.0F);
        bdyB.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(bdyB, 0, 3.141593F, 0.0F);
        bdyR = new ModelRenderer(this, 24, 23);
        bdyR.func_228300_a_(-6.0F, -16.0F, -6.0F, 12.0F, 3.0F, 2.0F);
        bdyR.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(bdyR, 0, 1.570796F, 0.0F);
        bdyL = new ModelRenderer(this, 24, 23);
        bdyL.func_228300_a_(-6.0F, -16.0F, -6.0F, 12.0F, 3.0F, 2.0F);
        bdyL.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(bdyL, 0, -1.570796F, 0.0F);
        // Each ribbon piece tilts by π/12 in the first angle. The left set turns by +π/2 and the
        // right set by -π/2, while reusing the left boxes, so each side is the same shape turned
        // the other way. Sizes of 0 make flat planes.
        ribbonLeftOuter = new ModelRenderer(this, 0, 0);
        ribbonLeftOuter.func_228300_a_(-1.0F, -4.0F, -9.5F, 2.0F, 0.0F, 3.0F);
        ribbonLeftOuter.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonLeftOuter, 0.2617994F, 1.570796F, 0.0F);
        ribbonLeftInner = new ModelRenderer(this, 0, 0);
        ribbonLeftInner.func_228300_a_(-1.0F, -5.0F, -9.5F, 0.0F, 1.0F, 3.0F);
        ribbonLeftInner.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonLeftInner, 0.2617994F, 1.570796F, 0.0F);
        ribbonRightInner = new ModelRenderer(this, 0, 0);
        ribbonRightInner.func_228300_a_(1.0F, -5.0F, -9.5F, 0.0F, 1.0F, 3.0F);
        ribbonRightInner.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonRightInner, 0.2617994F, 1.570796F, 0.0F);
        ribbonRightOuter = new ModelRenderer(this, 0, 0);
        ribbonRightOuter.func_228300_a_(-1.0F, -4.0F, -9.5F, 2.0F, 0.0F, 3.0F);
        ribbonRightOuter.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonRightOuter, 0.2617994F, -1.570796F, 0.0F);
        ribbonLeftFlap = new ModelRenderer(this, 0, 0);
        ribbonLeftFlap.func_228300_a_(-1.0F, -5.0F, -9.5F, 0.0F, 1.0F, 3.0F);
        ribbonLeftFlap.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonLeftFlap, 0.2617994F, -1.570796F, 0.0F);
        ribbonRightFlap = new ModelRenderer(this, 0, 0);
        ribbonRightFlap.func_228300_a_(1.0F, -5.0F, -9.5F, 0.0F, 1.0F, 3.0F);
        ribbonRightFlap.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(ribbonRightFlap, 0.2617994F, -1.570796F, 0.0F);

        // The horns differ only in their first origin value (-4 against 2), which places two 2 by
        // 9 by 2 posts symmetrically about the centre.
        hornLeft = new ModelRenderer(this, 0, 23);
        hornLeft.func_228300_a_(-4.0F, -19.0F, 6.0F, 2.0F, 9.0F, 2.0F);
        hornLeft.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(hornLeft, 0, 0.0F, 0.0F);
        hornRight = new ModelRenderer(this, 0, 23);
        hornRight.func_228300_a_(2.0F, -19.0F, 6.0F, 2.0F, 9.0F, 2.0F);
        hornRight.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(hornRight, 0, 0.0F, 0.0F);

        // Spans -2.5 to 2.5 across and 6 to 9 in depth, so it sits between the two horns and reads
        // its own texture region at 48, 0.
        bow = new ModelRenderer(this, 48, 0);
        bow.func_228300_a_(-2.5F, -10.0F, 6.0F, 5.0F, 4.0F, 3.0F);
        bow.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(bow, 0, 0.0F, 0.0F);

        // The air pieces are thin strips at -8 to -7, placed by quarter or half turns like the bdy
        // pieces. airR2's -π and airL2's π give the same orientation.
        airR1 = new ModelRenderer(this, 0, 21);
        airR1.func_228300_a_(-8.0F, -8.0F, -8.0F, 7.0F, 1.0F, 1.0F);
        airR1.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airR1, 0, 1.570796F, 0.0F);
        airL1 = new ModelRenderer(this, 0, 21);
        airL1.func_228300_a_(1.0F, -8.0F, -8.0F, 7.0F, 1.0F, 1.0F);
        airL1.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airL1, 0, -1.570796F, 0.0F);
        airB1 = new ModelRenderer(this, 5, 21);
        airB1.func_228300_a_(-7.2F, -8.0F, -8.0F, 5.0F, 1.0F, 1.0F);
        airB1.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airB1, 0, 3.141593F, 0.0F);
        airB2 = new ModelRenderer(this, 8, 21);
        airB2.func_228300_a_(2.0F, -8.0F, -8.0F, 5.0F, 1.0F, 1.0F);
        airB2.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airB2, 0, 3.141593F, 0.0F);
        airR2 = new ModelRenderer(this, 0, 21);
        airR2.func_228300_a_(-7.0F, -8.0F, -2.0F, 1.0F, 1.0F, 1.0F);
        airR2.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airR2, 0, -3.141593F, 0.0F);
        airL2 = new ModelRenderer(this, 5, 21);
        airL2.func_228300_a_(6.0F, -8.0F, -2.0F, 1.0F, 1.0F, 1.0F);
        airL2.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(airL2, 0, 3.141593F, 0.0F);

        // A flat 8 by 8 plane with zero height at -15, inside the bdy rim.
        smetl = new ModelRenderer(this, 48, 23);
        smetl.func_228300_a_(-4.0F, -15.0F, -4.0F, 8.0F, 0.0F, 8.0F);
        smetl.func_78793_a(0.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(smetl, 0, 0.0F, 0.0F);

        // Every part hangs directly off body2, which has no rotation or offset, so all of them
        // take only rootPart's offset.
        rootPart.func_78792_a(body2);
        body2.func_78792_a(head3);
        body2.func_78792_a(bdyF);
        body2.func_78792_a(bdyB);
        body2.func_78792_a(bdyR);
        body2.func_78792_a(bdyL);
        body2.func_78792_a(ribbonLeftOuter);
        body2.func_78792_a(ribbonLeftInner);
        body2.func_78792_a(ribbonRightInner);
        body2.func_78792_a(ribbonRightOuter);
        body2.func_78792_a(ribbonLeftFlap);
        body2.func_78792_a(ribbonRightFlap);
        body2.func_78792_a(hornLeft);
        body2.func_78792_a(hornRight);
        body2.func_78792_a(bow);
        body2.func_78792_a(airR1);
        body2.func_78792_a(airR2);
        body2.func_78792_a(airL1);
        body2.func_78792_a(airL2);
        body2.func_78792_a(airB1);
        body2.func_78792_a(airB2);
        body2.func_78792_a(smetl);
    }

    /**
     * Returns the static smetl, which after several models are built is the part of the most
     * recent one.
     */
    public ModelRenderer getBrim() {
        return smetl;
    }

    /**
     * All eight arguments pass unchanged to rootPart, which draws itself and its descendants; no
     * other part is drawn on its own.
     */
    @Override
    public void func_225598_a_(MatrixStack p_225598_1_, IVertexBuilder p_225598_2_, int p_225598_3_, int p_225598_4_, float p_225598_5_, float p_225598_6_, float p_225598_7_, float p_225598_8_) {
        rootPart.func_228309_a_(p_225598_1_, p_225598_2_, p_225598_3_, p_225598_4_, p_225598_5_, p_225598_6_, p_225598_7_, p_225598_8_);
    }
}
