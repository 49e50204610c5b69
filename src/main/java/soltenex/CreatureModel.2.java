package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Part tree for the creature. Body, head, arms, legs and a 21-segment tail hang under cachedBody.
 * A layered skirt hangs under a second root, skirtRoot.
 */
public final class CreatureModel extends AnimatedEntityModel {

    /**
     * Every part is static, so one tree serves every instance of this model. A pose set on a part
     * through one instance shows on all of them.
     */
    private static ModelRenderer cachedBody = null;
    private static ModelRenderer lowerPivot;
    private static ModelRenderer skirtRoot;
    private static ModelRenderer skirtPivot;
    private static ModelRenderer skirt;
    private static ModelRenderer head;
    private static ModelRenderer head2;
    private static ModelRenderer head3;
    private static ModelRenderer head4;
    private static ModelRenderer head5;
    private static ModelRenderer head6;
    private static ModelRenderer head7;
    private static ModelRenderer head8;
    private static ModelRenderer body1;
    private static ModelRenderer body2;
    private static ModelRenderer legR;
    private static ModelRenderer legL;
    private static ModelRenderer tail1;
    private static ModelRenderer body3;
    private static ModelRenderer neck;
    private static ModelRenderer chestPlate;
    private static ModelRenderer armR;
    private static ModelRenderer armL;
    private static ModelRenderer hairTuft;
    private static ModelRenderer headPivot;
    private static ModelRenderer sidelockRight1;
    private static ModelRenderer sidelockLeft1;
    private static ModelRenderer bangLeft4;
    private static ModelRenderer bangRight4;
    private static ModelRenderer bangLeft3;
    private static ModelRenderer bangRight3;
    private static ModelRenderer bangLeft2;
    private static ModelRenderer bangRight2;
    private static ModelRenderer bangLeft1;
    private static ModelRenderer bangRight1;
    private static ModelRenderer bangCenter;
    private static ModelRenderer brow;
    private static ModelRenderer browUpper;
    private static ModelRenderer earMidRight;
    private static ModelRenderer earMidLeft;
    private static ModelRenderer hood5;
    private static ModelRenderer hood4;
    private static ModelRenderer hood3;
    private static ModelRenderer hood2;
    private static ModelRenderer hood1;
    private static ModelRenderer sidelockRight2;
    private static ModelRenderer sidelockRight3;
    private static ModelRenderer sidelockRight4;
    private static ModelRenderer sidelockRight5;
    private static ModelRenderer sidelockRight6;
    private static ModelRenderer sidelockRight7;
    private static ModelRenderer sidelockRight8;
    private static ModelRenderer sidelockRight9;
    private static ModelRenderer sidelockRight10;
    private static ModelRenderer sidelockRight11;
    private static ModelRenderer sidelockLeft2;
    private static ModelRenderer sidelockLeft3;
    private static ModelRenderer sidelockLeft4;
    private static ModelRenderer sidelockLeft5;
    private static ModelRenderer sidelockLeft6;
    private static ModelRenderer sidelockLeft7;
    private static ModelRenderer armR2;

    /**
     * Builds the part tree on the first call only. Every later call, from any instance, returns at
     * once without touching allPlates or calling onModelBuilt.
     */
    public void buildModel() {
        // The part tree is shared between instances and built only once.
        if (cachedBody != null) {
            return;
        }

        // This field is assigned before any other part is created. Once a first call has got past
        // this line, any later call takes the early return above, even if that first call has not
        // finished. Every part is created against the instance that made the first call, and later
        // instances reuse those parts.
        cachedBody = new BoundsModelRenderer(this, 0, 0);
        cachedBody.func_78793_a(0.0F, 8.0F, 0.0F);
        cachedBody.func_78787_b(0, 0);

        // Grouping node with no box and a zero offset. It only sits between cachedBody and body1.
        lowerPivot = new BoundsModelRenderer(this, 0, 0);
        lowerPivot.func_78793_a(0.0F, 0.0F, 0.0F);
        lowerPivot.func_78787_b(0, 0);

        // Second root. It is never attached under cachedBody (see the end of this method), so the
        // skirt takes none of the pose given to cachedBody, lowerPivot or body1 through the tree,
        // and it draws only when skirtRoot itself is rendered.
        skirtRoot = new BoundsModelRenderer(this, 0, 0);
        skirtRoot.func_78793_a(0.0F, 8.0F, 0.0F);
        skirtRoot.func_78787_b(0, 0);

        skirtPivot = new BoundsModelRenderer(this, 0, 0);
        skirtPivot.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtPivot.func_78787_b(0, 0);

        // Worked numbers: body1's pivot sits at 8 + 0 + 8 = 16 below cachedBody's origin line, and
        // body2 shares it. So this pivot is at 16 - 7 = 9.
        head = new BoundsModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, -7.0F, 0.0F);

        head2 = new BoundsModelRenderer(this, 0, 0);
        head2.func_78793_a(0.0F, 0.0F, 0.0F);
        // The box runs from -8 to 0 in y, so the head grows upward from its pivot and spans 1 to
        // 9. That meets the neck's top at 9.
        head2.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        // An 8x8x8 box unfolds to 2 x (8 + 8) = 32 texels wide and 8 + 8 = 16 tall. The offsets
        // for head3 to head8 therefore step 32 across and 16 down, (0,148) (32,148), (0,164)
        // (32,164), (0,180) (32,180), giving six regions that do not overlap.
        head3 = new BoundsModelRenderer(this, 0, 148);
        head3.func_78793_a(0.0F, 0.0F, 0.0F);
        head3.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        head4 = new BoundsModelRenderer(this, 32, 148);
        head4.func_78793_a(0.0F, 0.0F, 0.0F);
        head4.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        head5 = new BoundsModelRenderer(this, 0, 164);
        head5.func_78793_a(0.0F, 0.0F, 0.0F);
        head5.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        head6 = new BoundsModelRenderer(this, 32, 164);
        head6.func_78793_a(0.0F, 0.0F, 0.0F);
        head6.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        head7 = new BoundsModelRenderer(this, 0, 180);
        head7.func_78793_a(0.0F, 0.0F, 0.0F);
        head7.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        head8 = new BoundsModelRenderer(this, 32, 180);
        head8.func_78793_a(0.0F, 0.0F, 0.0F);
        head8.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        // Cleared first so the list holds exactly the seven plates, head2 first and head8 last,
        // with no leftovers or duplicates.
        allPlates.clear();
        allPlates.add(head2);
        allPlates.add(head3);
        allPlates.add(head4);
        allPlates.add(head5);
        allPlates.add(head6);
        allPlates.add(head7);
        allPlates.add(head8);

        // All seven plates share the same pivot and box and differ only in their texture offset,
        // so they occupy exactly the same space under head.
        head.func_78792_a(head2);
        head.func_78792_a(head3);
        head.func_78792_a(head4);
        head.func_78792_a(head5);
        head.func_78792_a(head6);
        head.func_78792_a(head7);
        head.func_78792_a(head8);

        // Parts with this override push their vertices through the wrapped builder.
        skirtRimBottomLeft = new BoundsModelRenderer(this, 29, 85) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                // The same override is repeated on every part built this way below. The
                // RenderState calls come only after super returns, that is, after this part's
                // geometry has gone through the wrapped builder.
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimBottomLeft.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimBottomLeft.func_228301_a_(-5.5F, 2.0F, -8.5F, 10.0F, 1.0F, 1.0F, 0.0F);
        // Read as X, Y, Z angles in radians, applied to the matrix stack Z, then Y, then X as
        // vanilla parts are, (pi - a, b, pi) gives the same orientation as (-a, pi - b, 0). Here a
        // = 0 and b = pi/2, so this rim is only a quarter turn about the vertical axis. Rims set
        // to (pi, -pi/2, pi) turn three quarters, and those set to (pi, 0, pi) turn half.
        RenderTypes.setRotationAngle(skirtRimBottomLeft, 3.1415927F, 1.5707964F, 3.1415927F);

        hairStrandLeft = new BoundsModelRenderer(this, 0, 118) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        hairStrandLeft.func_228300_a_(-0.5F, 0.5F, 0.0F, 1.0F, 3.0F, 0.0F);
        // 0.4833219 rad is about 27.7 degrees about Z. The right strand's -0.2974289 is about
        // -17.0 degrees.
        RenderTypes.setRotationAngle(hairStrandLeft, 0.0F, 0.0F, 0.4833219F);

        hairStrandRight = new BoundsModelRenderer(this, 0, 118) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        hairStrandRight.func_228300_a_(-0.5F, 0.5F, 0.0F, 1.0F, 3.0F, 0.0F);
        RenderTypes.setRotationAngle(hairStrandRight, 0.0F, 0.0F, -0.2974289F);

        sidelockRight9 = new BoundsModelRenderer(this, 42, 71);
        sidelockRight9.func_78793_a(0.0F, 1.0F, 0.5F);
        sidelockRight9.func_228301_a_(-2.0F, 0.0F, -1.5F, 4.0F, 1.0F, 3.0F, 0.0F);

        skirtRimMidLeft = new BoundsModelRenderer(this, 25, 83) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimMidLeft.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimMidLeft.func_228301_a_(-4.5F, 1.0F, -7.5F, 8.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimMidLeft, 3.1415927F, 1.5707964F, 3.1415927F);

        tail15 = new BoundsModelRenderer(this, 32, 99);
        tail15.func_78793_a(0.0F, 0.0F, 2.0F);
        tail15.func_228301_a_(-2.5F, -2.0F, 0.0F, 5.0F, 4.0F, 2.0F, 0.0F);

        skirtFrillTopRight = new BoundsModelRenderer(this, 20, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillTopRight.func_78793_a(7.5F, 1.0F, 0.5F);
        // A zero in one size makes this box a single flat plane. The same holds for every frill,
        // tuft and cuff in this method.
        skirtFrillTopRight.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 0.0F, 0.0F);
        // 2.0071287 is 115 degrees, which is pi - 1.134464 (180 - 65). By the rule at the first
        // skirt rim, (115, -90, 180) degrees is the front pieces' -65 degree tilt turned 270
        // degrees about the vertical. Every top frill and tuft therefore leans by the same 65
        // degrees.
        RenderTypes.setRotationAngle(skirtFrillTopRight, 2.0071287F, -1.5707964F, 3.1415927F);

        legR = new BoundsModelRenderer(this, 0, 16);
        // Worked numbers: the pivot is at 16 + 4 = 20, so this segment spans 20 to 26 and legR2
        // spans 26 to 32. In x it covers -4.5 to -0.5, and legL covers 0.5 to 4.5, which leaves
        // one unit between the legs.
        legR.func_78793_a(-2.5F, 4.0F, 0.0F);
        legR.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        tail7 = new BoundsModelRenderer(this, 19, 91);
        tail7.func_78793_a(0.0F, 0.0F, 2.0F);
        tail7.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        tail21 = new BoundsModelRenderer(this, 16, 50);
        tail21.func_78793_a(0.0F, 0.0F, 2.0F);
        tail21.func_228301_a_(-1.0F, -0.5F, 0.0F, 2.0F, 1.0F, 2.0F, 0.0F);

        legL2 = new BoundsModelRenderer(this, 0, 46);
        legL2.func_78793_a(0.0F, 6.0F, 0.0F);
        legL2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        tail4 = new BoundsModelRenderer(this, 0, 91);
        tail4.func_78793_a(0.0F, 0.0F, 1.0F);
        tail4.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        // Each sidelock side is a chain of eleven links, 1 to 11. Each link hangs from the
        // previous one, one unit lower, with a box one unit tall starting at its pivot, so the
        // links stack without gaps. Left pivots mirror the right ones in x: -4.4 against 4.4, -0.3
        // against 0.3, -0.5 against 0.5.
        sidelockLeft1 = new BoundsModelRenderer(this, 36, 57);
        sidelockLeft1.func_78793_a(-4.4F, -3.5F, -5.6F);
        sidelockLeft1.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        brow = new BoundsModelRenderer(this, 36, 57);
        brow.func_78793_a(-4.5F, -4.4F, -6.6F);
        brow.func_228301_a_(0.0F, 0.0F, 0.0F, 9.0F, 1.0F, 1.0F, 0.0F);

        sidelockLeft9 = new BoundsModelRenderer(this, 42, 71);
        sidelockLeft9.func_78793_a(0.0F, 1.0F, 0.5F);
        sidelockLeft9.func_228301_a_(-2.0F, 0.0F, -1.5F, 4.0F, 1.0F, 3.0F, 0.0F);

        skirtFrillTopBack = new BoundsModelRenderer(this, 17, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillTopBack.func_78793_a(0.0F, 1.0F, 6.5F);
        skirtFrillTopBack.func_228301_a_(-5.5F, 0.0F, 0.0F, 11.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillTopBack, 2.0071287F, 0.0F, 3.1415927F);

        skirtTuftBackLeft2 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackLeft2.func_78793_a(-6.5F, 1.0F, 5.0F);
        skirtTuftBackLeft2.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackLeft2, 2.0071287F, 1.5707964F, 3.1415927F);

        skirtTuftFrontRight4 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontRight4.func_78793_a(5.5F, 1.0F, -5.0F);
        skirtTuftFrontRight4.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontRight4, 2.0071287F, -1.5707964F, 3.1415927F);

        // First of a single chain tail1 -> tail2 -> ... -> tail21, each segment a child of the one
        // before. Each pivot sits exactly at the back face of its parent's box: 1 behind the
        // 1-deep tail1 to tail3, and 2 behind the 2-deep boxes after that. The segments therefore
        // abut. The last pivot lies 2 + 1 + 1 + 1 + 17 x 2 = 39 units behind body1's pivot.
        // Offsets are in the parent's frame, so turning one segment carries every segment after
        // it.
        tail1 = new BoundsModelRenderer(this, 32, 8);
        tail1.func_78793_a(0.0F, 0.5F, 2.0F);
        tail1.func_228301_a_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 1.0F, 0.0F);

        body2 = new BoundsModelRenderer(this, 16, 16);
        body2.func_78793_a(0.0F, 0.0F, 0.0F);
        body2.func_228301_a_(-3.0F, -6.0F, -2.0F, 6.0F, 6.0F, 4.0F, 0.0F);

        sidelockRight4 = new BoundsModelRenderer(this, 36, 59);
        sidelockRight4.func_78793_a(0.3F, 1.0F, -0.3F);
        sidelockRight4.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        sidelockLeft4 = new BoundsModelRenderer(this, 36, 59);
        sidelockLeft4.func_78793_a(-0.3F, 1.0F, -0.3F);
        sidelockLeft4.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        tail17 = new BoundsModelRenderer(this, 32, 40);
        tail17.func_78793_a(0.0F, 0.0F, 2.0F);
        tail17.func_228301_a_(-2.0F, -1.5F, 0.0F, 4.0F, 3.0F, 2.0F, 0.0F);

        hood2 = new BoundsModelRenderer(this, 0, 130) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        hood2.func_78793_a(-4.5F, 0.6F, -4.6F);
        hood2.func_228301_a_(0.0F, 0.0F, 0.0F, 9.0F, 1.0F, 7.0F, 0.0F);

        skirtRimBottomRight = new BoundsModelRenderer(this, 29, 85) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimBottomRight.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimBottomRight.func_228301_a_(-4.5F, 2.0F, -8.5F, 10.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimBottomRight, 3.1415927F, -1.5707964F, 3.1415927F);

        hood5 = new BoundsModelRenderer(this, 28, 90) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        // -0.43633232 rad is a 25 degree tilt about X. The box's zero height makes it a flat 7 x 1
        // plane.
        hood5.func_78793_a(-3.5F, -5.5F, -5.6F);
        hood5.func_228301_a_(0.0F, 0.0F, -1.0F, 7.0F, 0.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(hood5, -0.43633232F, 0.0F, 0.0F);

        hood1 = new BoundsModelRenderer(this, 0, 114) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        // In head's frame (headPivot adds 0, -1, 1.59), this box spans x -5.5 to 5.5, y -5.9 to
        // 0.1 and z -4.01 to 5.99. Its front face sits 0.01 ahead of the head box's face at -4.
        hood1.func_78793_a(-5.5F, -4.9F, -5.6F);
        hood1.func_228301_a_(0.0F, 0.0F, 0.0F, 11.0F, 6.0F, 10.0F, 0.0F);

        sidelockLeft6 = new BoundsModelRenderer(this, 46, 62);
        sidelockLeft6.func_78793_a(-0.5F, 1.0F, -0.2F);
        sidelockLeft6.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        skirtTuftFrontLeft4 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontLeft4.func_78793_a(-5.5F, 1.0F, -5.0F);
        skirtTuftFrontLeft4.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontLeft4, 2.0071287F, 1.5707964F, 3.1415927F);

        sidelockRight1 = new BoundsModelRenderer(this, 36, 57);
        sidelockRight1.func_78793_a(4.4F, -3.5F, -5.6F);
        sidelockRight1.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        skirtTuftFrontLeft1 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontLeft1.func_78793_a(-7.0F, 1.0F, -3.5F);
        skirtTuftFrontLeft1.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        // -1.134464 rad is -65 degrees. This is the plain tilt that the 115 degree pieces
        // reproduce once turned.
        RenderTypes.setRotationAngle(skirtTuftFrontLeft1, -1.134464F, 0.0F, 0.0F);

        skirtRimMidFront = new BoundsModelRenderer(this, 0, 83) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimMidFront.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimMidFront.func_228301_a_(-5.5F, 1.0F, -5.5F, 11.0F, 1.0F, 1.0F, 0.0F);

        skirtBottom = new BoundsModelRenderer(this, 0, 67) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtBottom.func_78793_a(0.0F, 0.0F, 0.0F);
        // Skirt layers step outward one unit per side. skirtTop is 11 x 8, skirtMiddle 13 x 10 and
        // this one 15 x 12, sitting at y 0, 1 and 2 under skirt. Changing one layer's size without
        // its neighbours opens a gap or an overlap.
        skirtBottom.func_228301_a_(-7.5F, 2.0F, -5.5F, 15.0F, 1.0F, 12.0F, 0.0F);

        sidelockRight6 = new BoundsModelRenderer(this, 46, 62);
        sidelockRight6.func_78793_a(0.5F, 1.0F, -0.2F);
        sidelockRight6.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        skirtCornerFrontRight = new BoundsModelRenderer(this, 9, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtCornerFrontRight.func_78793_a(7.3F, 3.0F, -5.3F);
        skirtCornerFrontRight.func_228301_a_(-2.0F, -0.7F, 0.0F, 4.0F, 2.0F, 0.0F, 0.0F);
        // -0.87266463 is -50 degrees, and the back corners' 2.268928 is 130 = 180 - 50. By the
        // rule at the first skirt rim, the four corners share the 50 degree tilt and face -45, 45,
        // 135 and 225 degrees about the vertical.
        RenderTypes.setRotationAngle(skirtCornerFrontRight, -0.87266463F, -0.7853982F, 0.0F);

        headPivot = new BoundsModelRenderer(this, 0, 0);
        // Zero-size box, so this node only carries an offset for the hood, brow, bangs, ears and
        // sidelocks. The 1.59 in z shifts all of them back. For example, a bang at z -6.6 with
        // depth 1 ends up at -5.01 to -4.01 in head's frame, 0.01 clear of the face.
        headPivot.func_78793_a(0.0F, -1.0F, 1.59F);
        headPivot.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        bangRight4 = new BoundsModelRenderer(this, 36, 57);
        bangRight4.func_78793_a(2.7F, -3.7F, -6.6F);
        bangRight4.func_228301_a_(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        // Bangs come in mirrored pairs about Z: +-30, +-50, +-20 and +-40 degrees for pairs 1 to 4
        // (0.5235988, 0.87266463, 0.34906584, 0.6981317 rad). bangCenter uses 45 degrees.
        RenderTypes.setRotationAngle(bangRight4, 0.0F, 0.0F, -0.6981317F);

        skirtMiddle = new BoundsModelRenderer(this, 0, 56) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtMiddle.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtMiddle.func_228301_a_(-6.5F, 1.0F, -4.5F, 13.0F, 1.0F, 10.0F, 0.0F);

        sidelockLeft7 = new BoundsModelRenderer(this, 46, 62);
        sidelockLeft7.func_78793_a(0.0F, 1.0F, -0.2F);
        sidelockLeft7.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        // Pivot at 16 - 6 = 10 with a box from -1 to 0, so the neck fills 9 to 10 between the
        // head's bottom and body2's top.
        neck = new BoundsModelRenderer(this, 36, 0);
        neck.func_78793_a(0.0F, -6.0F, 0.0F);
        neck.func_228301_a_(-2.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.0F);

        earMidRight = new BoundsModelRenderer(this, 32, 114) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                // The light value passed in by the caller is discarded. Both ears always draw with
                // this fixed value, and restore through setFullbright rather than setDefaultState.
                p_light = 0x00CC;
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setFullbright(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setFullbright(true);
            }
        };
        earMidRight.func_78793_a(4.6F, -4.9F, -3.1F);
        earMidRight.func_228301_a_(-2.0F, -1.0F, -2.5F, 4.0F, 2.0F, 4.0F, 0.0F);
        // Mirrored ears: pivots at x +-4.6 and Y angles of +-1.5009831 rad (about +-86 degrees),
        // sharing an X angle of 1.1897155 rad (about 68.2 degrees).
        RenderTypes.setRotationAngle(earMidRight, 1.1897155F, -1.5009831F, 0.0F);

        earMidLeft = new BoundsModelRenderer(this, 32, 114) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                p_light = 0x00CC;
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setFullbright(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setFullbright(true);
            }
        };
        earMidLeft.func_78793_a(-4.6F, -4.9F, -3.1F);
        earMidLeft.func_228301_a_(-2.0F, -1.0F, -2.5F, 4.0F, 2.0F, 4.0F, 0.0F);
        RenderTypes.setRotationAngle(earMidLeft, 1.1897155F, 1.5009831F, 0.0F);

        // Pivot 8 below lowerPivot, which adds nothing, so 16 below cachedBody's origin. The box
        // spans 16 to 20, and legs hang from 20.
        body1 = new BoundsModelRenderer(this, 16, 26);
        body1.func_78793_a(0.0F, 8.0F, 0.0F);
        body1.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 4.0F, 5.0F, 0.0F);

        tail9 = new BoundsModelRenderer(this, 19, 91);
        tail9.func_78793_a(0.0F, 0.0F, 2.0F);
        tail9.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        bangLeft4 = new BoundsModelRenderer(this, 36, 57);
        bangLeft4.func_78793_a(-2.7F, -3.7F, -6.6F);
        bangLeft4.func_228301_a_(-1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangLeft4, 0.0F, 0.0F, 0.6981317F);

        skirtCornerBackRight = new BoundsModelRenderer(this, 9, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtCornerBackRight.func_78793_a(7.3F, 3.0F, 6.3F);
        skirtCornerBackRight.func_228301_a_(-2.0F, -0.7F, 0.0F, 4.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtCornerBackRight, 2.268928F, -0.7853982F, 3.1415927F);

        skirtRimTopLeft = new BoundsModelRenderer(this, 21, 81) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimTopLeft.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimTopLeft.func_228301_a_(-3.5F, 0.0F, -6.5F, 6.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimTopLeft, 3.1415927F, 1.5707964F, 3.1415927F);

        skirtTuftBackRight4 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackRight4.func_78793_a(5.5F, 1.0F, 6.0F);
        skirtTuftBackRight4.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackRight4, 2.0071287F, -1.5707964F, 3.1415927F);

        skirtTuftFrontRight3 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontRight3.func_78793_a(6.0F, 1.0F, -4.5F);
        skirtTuftFrontRight3.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontRight3, -1.134464F, 0.0F, 0.0F);

        hood4 = new BoundsModelRenderer(this, 26, 139);
        hood4.func_78793_a(-3.5F, -5.9F, -5.1F);
        hood4.func_228301_a_(0.0F, -1.0F, 0.0F, 7.0F, 1.0F, 8.0F, 0.0F);

        sidelockRight8 = new BoundsModelRenderer(this, 42, 67);
        sidelockRight8.func_78793_a(-0.5F, 1.0F, 0.5F);
        sidelockRight8.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 1.0F, 3.0F, 0.0F);

        skirtFrillBottomFront = new BoundsModelRenderer(this, 0, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillBottomFront.func_78793_a(0.0F, 3.0F, -6.5F);
        skirtFrillBottomFront.func_228301_a_(-6.5F, -0.7F, 0.0F, 13.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillBottomFront, -0.87266463F, 0.0F, 0.0F);

        tail10 = new BoundsModelRenderer(this, 38, 91);
        tail10.func_78793_a(0.0F, 0.0F, 2.0F);
        tail10.func_228301_a_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 2.0F, 0.0F);

        chestPlate = new BoundsModelRenderer(this, 0, 106) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        chestPlate.func_78793_a(0.0F, -3.4F, -0.5F);
        chestPlate.func_228301_a_(-3.5F, -3.0F, -2.0F, 7.0F, 3.0F, 5.0F, 0.0F);

        cuffRightOuter = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffRightOuter.func_78793_a(-1.5F, 3.0F, 0.0F);
        cuffRightOuter.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        // 2.7925267 is 160 = 180 - 20. With the front cuffs' -20 degree tilt and the rule at the
        // first skirt rim, all four cuffs on an arm lean 20 degrees and face front, back and the
        // two sides.
        RenderTypes.setRotationAngle(cuffRightOuter, 2.7925267F, 1.5707964F, 3.1415927F);

        browUpper = new BoundsModelRenderer(this, 36, 57);
        browUpper.func_78793_a(-3.5F, -5.4F, -6.6F);
        browUpper.func_228301_a_(0.0F, 0.0F, 0.0F, 7.0F, 1.0F, 1.0F, 0.0F);

        sidelockLeft10 = new BoundsModelRenderer(this, 42, 81);
        sidelockLeft10.func_78793_a(-0.5F, 1.0F, 0.0F);
        sidelockLeft10.func_228301_a_(-2.5F, 0.0F, -1.0F, 5.0F, 1.0F, 2.0F, 0.0F);

        skirtTuftBackLeft1 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackLeft1.func_78793_a(-7.0F, 1.0F, 4.5F);
        skirtTuftBackLeft1.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackLeft1, 2.0071287F, 0.0F, 3.1415927F);

        skirtFrillTopLeft = new BoundsModelRenderer(this, 20, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillTopLeft.func_78793_a(-7.5F, 1.0F, 0.5F);
        skirtFrillTopLeft.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillTopLeft, 2.0071287F, 1.5707964F, 3.1415927F);

        sidelockRight2 = new BoundsModelRenderer(this, 36, 59);
        sidelockRight2.func_78793_a(0.0F, 1.0F, 0.0F);
        sidelockRight2.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        sidelockRight11 = new BoundsModelRenderer(this, 36, 59);
        // With the 0.49 pivot and a 1-deep box, this link spans z -0.01 to 0.99, inside
        // sidelockRight10's -1 to 1.
        sidelockRight11.func_78793_a(0.0F, 0.5F, 0.49F);
        sidelockRight11.func_228301_a_(-1.5F, 0.0F, -0.5F, 3.0F, 1.0F, 1.0F, 0.0F);

        skirtTuftFrontRight1 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontRight1.func_78793_a(7.0F, 1.0F, -3.5F);
        skirtTuftFrontRight1.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontRight1, -1.134464F, 0.0F, 0.0F);

        sidelockRight5 = new BoundsModelRenderer(this, 46, 59);
        sidelockRight5.func_78793_a(0.5F, 1.0F, 0.0F);
        sidelockRight5.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        bangLeft2 = new BoundsModelRenderer(this, 36, 57);
        bangLeft2.func_78793_a(-1.5F, -4.3F, -6.6F);
        bangLeft2.func_228301_a_(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangLeft2, 0.0F, 0.0F, 0.87266463F);

        tail20 = new BoundsModelRenderer(this, 16, 47);
        tail20.func_78793_a(0.0F, 0.0F, 2.0F);
        tail20.func_228301_a_(-1.0F, -0.5F, 0.0F, 2.0F, 1.0F, 2.0F, 0.0F);

        skirtRimTopFront = new BoundsModelRenderer(this, 0, 81) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimTopFront.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimTopFront.func_228301_a_(-4.5F, 0.0F, -4.5F, 9.0F, 1.0F, 1.0F, 0.0F);

        tail11 = new BoundsModelRenderer(this, 0, 99);
        tail11.func_78793_a(0.0F, 0.0F, 2.0F);
        tail11.func_228301_a_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 2.0F, 0.0F);

        tail14 = new BoundsModelRenderer(this, 17, 99);
        tail14.func_78793_a(0.0F, 0.0F, 2.0F);
        tail14.func_228301_a_(-2.5F, -2.0F, 0.0F, 5.0F, 4.0F, 2.0F, 0.0F);

        tail13 = new BoundsModelRenderer(this, 0, 99);
        tail13.func_78793_a(0.0F, 0.0F, 2.0F);
        tail13.func_228301_a_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 2.0F, 0.0F);

        skirtRimBottomBack = new BoundsModelRenderer(this, 0, 85) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimBottomBack.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimBottomBack.func_228301_a_(-6.5F, 2.0F, -7.5F, 13.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimBottomBack, 3.1415927F, 0.0F, 3.1415927F);

        skirtTuftFrontLeft2 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontLeft2.func_78793_a(-6.5F, 1.0F, -4.0F);
        skirtTuftFrontLeft2.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontLeft2, 2.0071287F, 1.5707964F, 3.1415927F);

        sidelockLeft3 = new BoundsModelRenderer(this, 36, 59);
        sidelockLeft3.func_78793_a(0.0F, 1.0F, 0.0F);
        sidelockLeft3.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        tail3 = new BoundsModelRenderer(this, 16, 35);
        tail3.func_78793_a(0.0F, 0.0F, 1.0F);
        tail3.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 1.0F, 0.0F);

        sidelockLeft5 = new BoundsModelRenderer(this, 46, 59);
        sidelockLeft5.func_78793_a(-0.5F, 1.0F, 0.0F);
        sidelockLeft5.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        shoulderPadLeft = new BoundsModelRenderer(this, 39, 106) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        // Relative to armL's pivot this pad spans x 0.01 to 3.01, y -0.01 to 1.99 and z -2 to 2,
        // around the arm's 0 to 3, 0 to 6 and -1.5 to 1.5. The 0.01 keeps its outer and top faces
        // out of the arm's planes. shoulderPadRight mirrors it.
        shoulderPadLeft.func_78793_a(1.51F, -0.01F, 0.0F);
        shoulderPadLeft.func_228301_a_(-1.5F, 0.0F, -2.0F, 3.0F, 2.0F, 4.0F, 0.0F);

        cuffRightInner = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffRightInner.func_78793_a(1.5F, 3.0F, 0.0F);
        cuffRightInner.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffRightInner, 2.7925267F, -1.5707964F, 3.1415927F);

        sidelockLeft2 = new BoundsModelRenderer(this, 36, 59);
        sidelockLeft2.func_78793_a(0.0F, 1.0F, 0.0F);
        sidelockLeft2.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        tail6 = new BoundsModelRenderer(this, 0, 91);
        tail6.func_78793_a(0.0F, 0.0F, 2.0F);
        tail6.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        cuffLeftFront = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffLeftFront.func_78793_a(0.0F, 3.0F, -1.5F);
        cuffLeftFront.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffLeftFront, -0.34906584F, 0.0F, 0.0F);

        skirtFrillBottomLeft = new BoundsModelRenderer(this, 26, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillBottomLeft.func_78793_a(-8.5F, 3.0F, 0.5F);
        skirtFrillBottomLeft.func_228301_a_(-5.0F, -0.7F, 0.0F, 10.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillBottomLeft, 2.268928F, 1.5707964F, 3.1415927F);

        sidelockLeft8 = new BoundsModelRenderer(this, 42, 67);
        sidelockLeft8.func_78793_a(0.5F, 1.0F, 0.5F);
        sidelockLeft8.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 1.0F, 3.0F, 0.0F);

        skirtTuftBackRight2 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackRight2.func_78793_a(6.5F, 1.0F, 5.0F);
        skirtTuftBackRight2.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackRight2, 2.0071287F, -1.5707964F, 3.1415927F);

        sidelockRight10 = new BoundsModelRenderer(this, 42, 81);
        sidelockRight10.func_78793_a(0.5F, 1.0F, 0.0F);
        sidelockRight10.func_228301_a_(-2.5F, 0.0F, -1.0F, 5.0F, 1.0F, 2.0F, 0.0F);

        tail16 = new BoundsModelRenderer(this, 32, 35);
        tail16.func_78793_a(0.0F, 0.0F, 2.0F);
        tail16.func_228301_a_(-2.0F, -1.5F, 0.0F, 4.0F, 3.0F, 2.0F, 0.0F);

        skirtTuftFrontLeft3 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontLeft3.func_78793_a(-6.0F, 1.0F, -4.5F);
        skirtTuftFrontLeft3.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontLeft3, -1.134464F, 0.0F, 0.0F);

        bangLeft1 = new BoundsModelRenderer(this, 36, 57);
        bangLeft1.func_78793_a(-1.0F, -4.1F, -6.6F);
        bangLeft1.func_228301_a_(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangLeft1, 0.0F, 0.0F, 0.5235988F);

        tail19 = new BoundsModelRenderer(this, 45, 41);
        tail19.func_78793_a(0.0F, 0.0F, 2.0F);
        tail19.func_228301_a_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 2.0F, 0.0F);

        skirtTuftBackLeft3 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackLeft3.func_78793_a(-6.0F, 1.0F, 5.5F);
        skirtTuftBackLeft3.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackLeft3, 2.0071287F, 0.0F, 3.1415927F);

        armL2 = new BoundsModelRenderer(this, 44, 32);
        armL2.func_78793_a(1.5F, 6.0F, 0.0F);
        armL2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);

        skirtTuftBackRight1 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackRight1.func_78793_a(7.0F, 1.0F, 4.5F);
        skirtTuftBackRight1.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackRight1, 2.0071287F, 0.0F, 3.1415927F);

        cuffRightBack = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffRightBack.func_78793_a(0.0F, 3.0F, 1.5F);
        cuffRightBack.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffRightBack, 2.7925267F, 0.0F, 3.1415927F);

        skirtCornerFrontLeft = new BoundsModelRenderer(this, 9, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtCornerFrontLeft.func_78793_a(-7.3F, 3.0F, -5.4F);
        skirtCornerFrontLeft.func_228301_a_(-2.0F, -0.7F, 0.0F, 4.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtCornerFrontLeft, -0.87266463F, 0.7853982F, 0.0F);

        sidelockRight7 = new BoundsModelRenderer(this, 46, 62);
        sidelockRight7.func_78793_a(0.0F, 1.0F, -0.2F);
        sidelockRight7.func_228301_a_(-1.5F, 0.0F, -1.0F, 3.0F, 1.0F, 2.0F, 0.0F);

        sidelockRight3 = new BoundsModelRenderer(this, 36, 59);
        sidelockRight3.func_78793_a(0.0F, 1.0F, 0.0F);
        sidelockRight3.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        bangRight3 = new BoundsModelRenderer(this, 36, 57);
        bangRight3.func_78793_a(2.0F, -3.8F, -6.6F);
        bangRight3.func_228301_a_(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangRight3, 0.0F, 0.0F, -0.34906584F);

        skirtRimTopBack = new BoundsModelRenderer(this, 0, 81) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimTopBack.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimTopBack.func_228301_a_(-4.5F, 0.0F, -5.5F, 9.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimTopBack, 3.1415927F, 0.0F, 3.1415927F);

        legL = new BoundsModelRenderer(this, 0, 36);
        legL.func_78793_a(2.5F, 4.0F, 0.0F);
        legL.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        skirtFrillBottomBack = new BoundsModelRenderer(this, 0, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillBottomBack.func_78793_a(0.0F, 3.0F, 7.5F);
        skirtFrillBottomBack.func_228301_a_(-6.5F, -0.7F, 0.0F, 13.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillBottomBack, 2.268928F, 0.0F, 3.1415927F);

        skirtRimTopRight = new BoundsModelRenderer(this, 21, 81) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimTopRight.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimTopRight.func_228301_a_(-2.5F, 0.0F, -6.5F, 6.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimTopRight, 3.1415927F, -1.5707964F, 3.1415927F);

        tail18 = new BoundsModelRenderer(this, 17, 42);
        tail18.func_78793_a(0.0F, 0.0F, 2.0F);
        tail18.func_228301_a_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 2.0F, 0.0F);

        skirt = new BoundsModelRenderer(this, 0, 0);
        // Zero-size box, so this node only carries the offset. Its pivot is at 8 + 0 + 9 = 17, so
        // the three skirt layers span 17 to 20 and end where the legs begin.
        skirt.func_78793_a(0.0F, 9.0F, 0.0F);
        skirt.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        skirtFrillBottomRight = new BoundsModelRenderer(this, 26, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillBottomRight.func_78793_a(8.5F, 3.0F, 0.5F);
        skirtFrillBottomRight.func_228301_a_(-5.0F, -0.7F, 0.0F, 10.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillBottomRight, 2.268928F, -1.5707964F, 3.1415927F);

        armR = new BoundsModelRenderer(this, 44, 5);
        // Pivot at body2's y -6, which is 10. The box x -3 to 0 from pivot x -3 covers -6 to -3,
        // flush against body2's side at -3. armR2 continues from 16 to 22.
        armR.func_78793_a(-3.0F, -6.0F, 0.0F);
        armR.func_228301_a_(-3.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);

        sidelockLeft11 = new BoundsModelRenderer(this, 36, 59);
        sidelockLeft11.func_78793_a(0.0F, 0.5F, 0.49F);
        sidelockLeft11.func_228301_a_(-1.5F, 0.0F, -0.5F, 3.0F, 1.0F, 1.0F, 0.0F);

        shoulderPadRight = new BoundsModelRenderer(this, 24, 106) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        shoulderPadRight.func_78793_a(-1.51F, -0.01F, 0.0F);
        shoulderPadRight.func_228301_a_(-1.5F, 0.0F, -2.0F, 3.0F, 2.0F, 4.0F, 0.0F);

        skirtRimMidRight = new BoundsModelRenderer(this, 25, 83) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimMidRight.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimMidRight.func_228301_a_(-3.5F, 1.0F, -7.5F, 8.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimMidRight, 3.1415927F, -1.5707964F, 3.1415927F);

        cuffRightFront = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffRightFront.func_78793_a(0.0F, 3.0F, -1.5F);
        cuffRightFront.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffRightFront, -0.34906584F, 0.0F, 0.0F);

        skirtCornerBackLeft = new BoundsModelRenderer(this, 9, 89) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtCornerBackLeft.func_78793_a(-7.3F, 3.0F, 6.2F);
        skirtCornerBackLeft.func_228301_a_(-2.0F, -0.7F, 0.0F, 4.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtCornerBackLeft, 2.268928F, 0.7853982F, 3.1415927F);

        legR2 = new BoundsModelRenderer(this, 0, 26);
        legR2.func_78793_a(0.0F, 6.0F, 0.0F);
        legR2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        bangRight2 = new BoundsModelRenderer(this, 36, 57);
        bangRight2.func_78793_a(1.5F, -4.3F, -6.6F);
        bangRight2.func_228301_a_(-1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangRight2, 0.0F, 0.0F, -0.87266463F);

        cuffLeftInner = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffLeftInner.func_78793_a(-1.5F, 3.0F, 0.0F);
        cuffLeftInner.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffLeftInner, 2.7925267F, 1.5707964F, 3.1415927F);

        tail12 = new BoundsModelRenderer(this, 38, 91);
        tail12.func_78793_a(0.0F, 0.0F, 2.0F);
        tail12.func_228301_a_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 2.0F, 0.0F);

        hood3 = new BoundsModelRenderer(this, 0, 138);
        hood3.func_78793_a(-5.0F, -5.9F, -5.6F);
        hood3.func_228301_a_(0.0F, 0.0F, 0.0F, 10.0F, 1.0F, 9.0F, 0.0F);

        armR2 = new BoundsModelRenderer(this, 44, 14);
        armR2.func_78793_a(-1.5F, 6.0F, 0.0F);
        armR2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);

        cuffLeftOuter = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffLeftOuter.func_78793_a(1.5F, 3.0F, 0.0F);
        cuffLeftOuter.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffLeftOuter, 2.7925267F, -1.5707964F, 3.1415927F);

        tail2 = new BoundsModelRenderer(this, 32, 12);
        tail2.func_78793_a(0.0F, 0.0F, 1.0F);
        tail2.func_228301_a_(-2.5F, -2.5F, 0.0F, 5.0F, 5.0F, 1.0F, 0.0F);

        skirtRimBottomFront = new BoundsModelRenderer(this, 0, 85) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimBottomFront.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimBottomFront.func_228301_a_(-6.5F, 2.0F, -6.5F, 13.0F, 1.0F, 1.0F, 0.0F);

        bangLeft3 = new BoundsModelRenderer(this, 36, 57);
        bangLeft3.func_78793_a(-2.0F, -3.8F, -6.6F);
        bangLeft3.func_228301_a_(-1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangLeft3, 0.0F, 0.0F, 0.34906584F);

        skirtFrillTopFront = new BoundsModelRenderer(this, 17, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtFrillTopFront.func_78793_a(0.0F, 1.0F, -5.5F);
        skirtFrillTopFront.func_228301_a_(-5.5F, 0.0F, 0.0F, 11.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillTopFront, -1.134464F, 0.0F, 0.0F);

        tail5 = new BoundsModelRenderer(this, 19, 91);
        tail5.func_78793_a(0.0F, 0.0F, 2.0F);
        tail5.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        skirtTuftBackRight3 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackRight3.func_78793_a(6.0F, 1.0F, 5.5F);
        skirtTuftBackRight3.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackRight3, 2.0071287F, 0.0F, 3.1415927F);

        skirtRimMidBack = new BoundsModelRenderer(this, 0, 83) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimMidBack.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimMidBack.func_228301_a_(-5.5F, 1.0F, -6.5F, 11.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtRimMidBack, 3.1415927F, 0.0F, 3.1415927F);

        skirtTuftFrontRight2 = new BoundsModelRenderer(this, 27, 88) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftFrontRight2.func_78793_a(6.5F, 1.0F, -4.0F);
        skirtTuftFrontRight2.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftFrontRight2, 2.0071287F, -1.5707964F, 3.1415927F);

        skirtTop = new BoundsModelRenderer(this, 16, 47) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTop.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtTop.func_228301_a_(-5.5F, 0.0F, -3.5F, 11.0F, 1.0F, 8.0F, 0.0F);

        cuffLeftBack = new BoundsModelRenderer(this, 50, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        cuffLeftBack.func_78793_a(0.0F, 3.0F, 1.5F);
        cuffLeftBack.func_228301_a_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(cuffLeftBack, 2.7925267F, 0.0F, 3.1415927F);

        body3 = new BoundsModelRenderer(this, 24, 0);
        body3.func_78793_a(0.0F, -3.4F, -1.25F);
        body3.func_228301_a_(-3.0F, -1.5F, -1.5F, 6.0F, 3.0F, 3.0F, 0.0F);
        RenderTypes.setRotationAngle(body3, 0.9599311F, 0.0F, 0.0F);

        bangRight1 = new BoundsModelRenderer(this, 36, 57);
        bangRight1.func_78793_a(1.0F, -4.1F, -6.6F);
        bangRight1.func_228301_a_(-1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangRight1, 0.0F, 0.0F, -0.5235988F);

        skirtTuftBackLeft4 = new BoundsModelRenderer(this, 27, 87) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtTuftBackLeft4.func_78793_a(-5.5F, 1.0F, 6.0F);
        skirtTuftBackLeft4.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtTuftBackLeft4, 2.0071287F, 1.5707964F, 3.1415927F);

        armL = new BoundsModelRenderer(this, 44, 23);
        armL.func_78793_a(3.0F, -6.0F, 0.0F);
        armL.func_228301_a_(0.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);

        bangCenter = new BoundsModelRenderer(this, 36, 57);
        bangCenter.func_78793_a(0.0F, -4.7F, -6.6F);
        bangCenter.func_228301_a_(0.5F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        RenderTypes.setRotationAngle(bangCenter, 0.0F, 0.0F, 0.7853982F);

        tail8 = new BoundsModelRenderer(this, 0, 91);
        tail8.func_78793_a(0.0F, 0.0F, 2.0F);
        tail8.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        hairTuft = new BoundsModelRenderer(this, 0, 115);
        hairTuft.func_78793_a(0.0F, -6.75F, -3.0F);
        hairTuft.func_228301_a_(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, 0.0F);

        // Every part exists by now, so attachments may run in any order. Within one parent,
        // reordering only changes the order its children are drawn in. Each child's placement
        // still comes from its own pivot and angles.
        headPivot.func_78792_a(earMidRight);
        headPivot.func_78792_a(earMidLeft);
        armR2.func_78792_a(cuffRightOuter);
        skirt.func_78792_a(skirtTuftFrontRight1);
        sidelockLeft5.func_78792_a(sidelockLeft6);
        armR.func_78792_a(shoulderPadRight);
        skirt.func_78792_a(skirtTuftBackRight4);
        body2.func_78792_a(head);
        skirt.func_78792_a(skirtMiddle);
        body2.func_78792_a(armL);
        sidelockRight4.func_78792_a(sidelockRight5);
        armR2.func_78792_a(cuffRightFront);
        skirt.func_78792_a(skirtTuftFrontLeft1);
        tail20.func_78792_a(tail21);
        body1.func_78792_a(legL);
        tail6.func_78792_a(tail7);
        armL2.func_78792_a(cuffLeftOuter);
        sidelockLeft2.func_78792_a(sidelockLeft3);
        skirt.func_78792_a(skirtCornerFrontLeft);
        legR.func_78792_a(legR2);
        body2.func_78792_a(hairTuft);
        tail16.func_78792_a(tail17);
        sidelockLeft10.func_78792_a(sidelockLeft11);
        armL2.func_78792_a(cuffLeftInner);
        headPivot.func_78792_a(hood5);
        skirt.func_78792_a(skirtTop);
        tail13.func_78792_a(tail14);
        headPivot.func_78792_a(hood4);
        sidelockLeft8.func_78792_a(sidelockLeft9);
        hairTuft.func_78792_a(hairStrandLeft);
        sidelockRight1.func_78792_a(sidelockRight2);
        sidelockLeft1.func_78792_a(sidelockLeft2);
        tail4.func_78792_a(tail5);
        headPivot.func_78792_a(hood3);
        armR.func_78792_a(armR2);
        skirt.func_78792_a(skirtTuftBackLeft3);
        body1.func_78792_a(tail1);
        body1.func_78792_a(legR);
        skirt.func_78792_a(skirtRimTopBack);
        skirt.func_78792_a(skirtRimTopFront);
        skirt.func_78792_a(skirtFrillTopFront);
        tail3.func_78792_a(tail4);
        tail8.func_78792_a(tail9);
        body2.func_78792_a(body3);
        sidelockRight7.func_78792_a(sidelockRight8);
        headPivot.func_78792_a(sidelockLeft1);
        skirt.func_78792_a(skirtTuftFrontRight3);
        tail15.func_78792_a(tail16);
        skirt.func_78792_a(skirtTuftFrontLeft3);
        skirt.func_78792_a(skirtRimMidBack);
        skirt.func_78792_a(skirtRimTopRight);
        skirt.func_78792_a(skirtRimBottomFront);
        tail1.func_78792_a(tail2);
        skirt.func_78792_a(skirtFrillTopBack);
        sidelockRight2.func_78792_a(sidelockRight3);
        tail17.func_78792_a(tail18);
        armR2.func_78792_a(cuffRightBack);
        hairTuft.func_78792_a(hairStrandRight);
        tail12.func_78792_a(tail13);
        skirt.func_78792_a(skirtTuftFrontRight2);
        headPivot.func_78792_a(bangLeft3);
        tail5.func_78792_a(tail6);
        sidelockRight5.func_78792_a(sidelockRight6);
        headPivot.func_78792_a(hood2);
        tail2.func_78792_a(tail3);
        tail9.func_78792_a(tail10);
        sidelockRight3.func_78792_a(sidelockRight4);
        tail19.func_78792_a(tail20);
        skirt.func_78792_a(skirtTuftFrontLeft2);
        headPivot.func_78792_a(bangRight1);
        sidelockLeft3.func_78792_a(sidelockLeft4);
        sidelockLeft9.func_78792_a(sidelockLeft10);
        body2.func_78792_a(armR);
        sidelockRight9.func_78792_a(sidelockRight10);
        sidelockLeft6.func_78792_a(sidelockLeft7);
        skirt.func_78792_a(skirtTuftFrontRight4);
        sidelockRight10.func_78792_a(sidelockRight11);
        skirt.func_78792_a(skirtTuftBackLeft4);
        skirt.func_78792_a(skirtCornerBackRight);
        skirt.func_78792_a(skirtFrillBottomFront);
        skirt.func_78792_a(skirtFrillBottomBack);
        skirt.func_78792_a(skirtFrillTopLeft);
        headPivot.func_78792_a(bangRight2);
        skirt.func_78792_a(skirtTuftBackRight3);
        armL2.func_78792_a(cuffLeftBack);
        headPivot.func_78792_a(bangRight3);
        body2.func_78792_a(chestPlate);
        skirt.func_78792_a(skirtRimBottomBack);
        skirt.func_78792_a(skirtRimTopLeft);
        armL2.func_78792_a(cuffLeftFront);
        tail14.func_78792_a(tail15);
        armR2.func_78792_a(cuffRightInner);
        skirt.func_78792_a(skirtCornerFrontRight);
        sidelockRight6.func_78792_a(sidelockRight7);
        skirt.func_78792_a(skirtRimMidRight);
        skirt.func_78792_a(skirtFrillBottomLeft);
        tail18.func_78792_a(tail19);
        skirt.func_78792_a(skirtTuftBackLeft1);
        armL.func_78792_a(shoulderPadLeft);
        headPivot.func_78792_a(sidelockRight1);
        skirt.func_78792_a(skirtFrillTopRight);
        legL.func_78792_a(legL2);
        tail7.func_78792_a(tail8);
        headPivot.func_78792_a(brow);
        // Attached after head2 to head8, so under head it is drawn after the seven plates.
        head.func_78792_a(headPivot);
        skirt.func_78792_a(skirtFrillBottomRight);
        headPivot.func_78792_a(bangCenter);
        body1.func_78792_a(body2);
        headPivot.func_78792_a(browUpper);
        headPivot.func_78792_a(bangRight4);
        armL.func_78792_a(armL2);
        skirt.func_78792_a(skirtBottom);
        skirt.func_78792_a(skirtRimBottomLeft);
        sidelockLeft7.func_78792_a(sidelockLeft8);
        skirt.func_78792_a(skirtTuftFrontLeft4);
        skirt.func_78792_a(skirtRimMidFront);
        sidelockLeft4.func_78792_a(sidelockLeft5);
        skirt.func_78792_a(skirtTuftBackLeft2);
        skirt.func_78792_a(skirtTuftBackRight1);
        skirt.func_78792_a(skirtCornerBackLeft);
        headPivot.func_78792_a(bangLeft1);
        headPivot.func_78792_a(bangLeft4);
        skirt.func_78792_a(skirtRimBottomRight);
        skirt.func_78792_a(skirtTuftBackRight2);
        tail10.func_78792_a(tail11);
        headPivot.func_78792_a(bangLeft2);
        sidelockRight8.func_78792_a(sidelockRight9);
        skirt.func_78792_a(skirtRimMidLeft);
        headPivot.func_78792_a(hood1);
        body2.func_78792_a(neck);
        headPivot.func_78792_a(brow);
        tail11.func_78792_a(tail12);
        // Completes the skirt's separate chain skirtRoot -> skirtPivot -> skirt.
        skirtRoot.func_78792_a(skirtPivot);
        skirtPivot.func_78792_a(skirt);
        // Completes the main chain cachedBody -> lowerPivot -> body1. Nothing links the two roots.
        cachedBody.func_78792_a(lowerPivot);
        lowerPivot.func_78792_a(body1);
        // Runs once, after every part is attached. The early return at the top skips it on later
        // calls.
        onModelBuilt();
    }
}
