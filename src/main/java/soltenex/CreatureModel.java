/*
 * Builds and poses a jointed creature model with a head, arms, legs, chained hair locks and a
 * 21-segment tail, plus a skirt that hangs from a separate root. buildModel creates the parts once
 * into static fields and links them into two trees. The main tree, under cachedBody, is handed to
 * renderWithTransform by the render override; the skirt tree, under skirtRoot, is drawn by
 * renderExtra and can be stretched by the static scale factors. On each frame animateExtra resets
 * the limbs and chooses one of seven face boxes by index. It then layers a posture (flying,
 * swimming, sleeping, tail wagging, arm swinging, idle, sitting or lying), pet poses, tail and
 * hair sway and the attack swing. tryCustomAnim blends toward fixed keyframes for two skills and
 * places shared effect models, which renderPart later draws with their textures. All parts and
 * scales are static, so every instance poses and draws the same objects, and one entity's pose
 * must be finished and drawn before the next entity overwrites it.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

/**
 * Every part, the face list and the scale factors are static, so all instances of this model share
 * one part tree. Constructing an instance only sets the texture size and asks for the one-time
 * build. The inherited part slots (headPart, bodyPart and the limb slots) are pointed at these
 * static parts in onModelBuilt. The inherited hooks animateExtra, tryCustomAnim, renderExtra and
 * renderPart pose and draw them.
 */
public final class CreatureModel extends AnimatedEntityModel {

    // Model parts are held in static fields shared by all instances.
    private static ModelRenderer cachedBody = null;
    private static ModelRenderer pivot;
    private static ModelRenderer lowerPivot;
    private static ModelRenderer midPivot;
    private static ModelRenderer scalePlate04;
    /**
     * Joint that holds the seven face boxes head2 to head8 and also headPivot. animateExtra writes
     * its yaw, pitch and roll from the head angles and the tilt value, so the face, hood, ears and
     * hair all turn with it.
     */
    private static ModelRenderer head;
    private static ModelRenderer head2;
    private static ModelRenderer head3;
    private static ModelRenderer head4;
    private static ModelRenderer head5;
    private static ModelRenderer head6;
    private static ModelRenderer head7;
    private static ModelRenderer head8;
    /**
     * Root of the posed body. It is a child of lowerPivot and the parent of both legs, of tail1
     * and of body2. It is the part handed to renderWithTransform, and onModelBuilt stores it as
     * the tail reference.
     */
    private static ModelRenderer body1;
    /**
     * Upper body under body1. It holds the head, both arms, the neck, chestPlate, hairTuft and
     * body3, so any yaw given to it carries all of them; the pet sways and the attack twist use
     * that.
     */
    private static ModelRenderer body2;
    private static ModelRenderer legR;
    private static ModelRenderer legL;
    /**
     * First link of a 21-segment chain in which each tailN is the child of the segment before it.
     * An angle set on one segment therefore also moves every segment after it, and the bend seen
     * at the tip is roughly the sum of the segment angles.
     */
    private static ModelRenderer tail1;
    private static ModelRenderer body3;
    private static ModelRenderer neck;
    private static ModelRenderer chestPlate;
    /**
     * Right upper arm, a child of body2. The forearm armR2 and shoulderPadRight hang from it, and
     * getArmForSide returns it for any side other than LEFT.
     */
    private static ModelRenderer armR;
    private static ModelRenderer armL;
    private static ModelRenderer hairTuft;
    private static ModelRenderer headPivot;
    private static ModelRenderer bodyPlate01;
    private static ModelRenderer bodyPlate02;
    private static ModelRenderer bodyPlate03;
    private static ModelRenderer bodyPlate04;
    private static ModelRenderer bodyPlate05;
    private static ModelRenderer bodyPlate06;
    private static ModelRenderer bodyPlate07;
    private static ModelRenderer bodyPlate08;
    private static ModelRenderer bodyPlate09;
    private static ModelRenderer bodyPlate10;
    private static ModelRenderer bodyPlate11;
    private static ModelRenderer bodyPlate12;
    private static ModelRenderer bodyPlate13;
    private static ModelRenderer bodyPlate14;
    private static ModelRenderer bodyPlate15;
    private static ModelRenderer hood5;
    private static ModelRenderer hood4;
    private static ModelRenderer hood3;
    private static ModelRenderer hood2;
    private static ModelRenderer hood1;
    private static ModelRenderer earJointRight;
    private static ModelRenderer earMidRight;
    private static ModelRenderer earTipRight;
    private static ModelRenderer featherRight;
    private static ModelRenderer featherTipRight;
    private static ModelRenderer frillPlate02;
    private static ModelRenderer frillPlate03;
    private static ModelRenderer frillPlate04;
    private static ModelRenderer crestRight;
    private static ModelRenderer crestTipRight;
    private static ModelRenderer antennaBaseLeft;
    private static ModelRenderer antennaTipLeft;
    private static ModelRenderer earTipLeft;
    private static ModelRenderer featherLeft;
    private static ModelRenderer featherTipLeft;
    private static ModelRenderer frillPlate12;
    private static ModelRenderer frillPlate13;
    private static ModelRenderer frillPlate14;
    private static ModelRenderer frillPlate15;
    private static ModelRenderer frillPlate16;
    /**
     * Right forearm, a child of armR and the parent of the four right cuffs. animateExtra gives it
     * a default bend on each frame before the posture and pet poses replace that bend.
     */
    private static ModelRenderer armR2;
    private static ModelRenderer armPlate01;
    private static ModelRenderer armPlate02;
    private static ModelRenderer armPlate03;
    private static ModelRenderer armPlate04;
    private static ModelRenderer armPlate05;
    private static ModelRenderer armL2;
    private static ModelRenderer legPlate01;
    private static ModelRenderer legPlate02;
    private static ModelRenderer legPlate03;
    private static ModelRenderer legPlate04;
    private static ModelRenderer legPlate05;
    /**
     * frontSkirt and backSkirt get their pitch from the walk cycle on the last lines of
     * animateExtra.
     */
    private static ModelRenderer frontSkirt;
    private static ModelRenderer backSkirt;
    private static ModelRenderer legR2;
    private static ModelRenderer legL2;
    private static ModelRenderer tail2;
    private static ModelRenderer tail3;
    private static ModelRenderer tail4;
    private static ModelRenderer tail5;
    private static ModelRenderer tail6;
    private static ModelRenderer tail7;
    private static ModelRenderer tail8;
    private static ModelRenderer tail9;
    private static ModelRenderer tail10;
    private static ModelRenderer tail11;
    private static ModelRenderer tail12;
    private static ModelRenderer tail13;
    private static ModelRenderer tail14;
    private static ModelRenderer tail15;
    private static ModelRenderer tail16;
    private static ModelRenderer tail17;
    private static ModelRenderer tail18;
    private static ModelRenderer tail19;
    private static ModelRenderer tail20;
    private static ModelRenderer tailPlate12;
    private static ModelRenderer tailPlate13;
    private static ModelRenderer tailPlate14;
    private static ModelRenderer tailPlate15;
    private static ModelRenderer tailPlate16;
    private static ModelRenderer spikePlate01;
    private static ModelRenderer spikePlate02;
    private static ModelRenderer spikePlate03;
    private static ModelRenderer spikePlate04;
    private static ModelRenderer spikePlate05;
    private static ModelRenderer spikePlate06;
    private static ModelRenderer spikePlate07;
    private static ModelRenderer spikePlate08;
    private static ModelRenderer spikePlate09;
    private static ModelRenderer spikePlate10;
    private static ModelRenderer spikePlate11;
    private static ModelRenderer spikePlate12;
    private static ModelRenderer spikePlate13;
    private static ModelRenderer spikePlate14;
    private static ModelRenderer spikePlate15;
    private static ModelRenderer spikePlate16;
    private static ModelRenderer spikePlate17;
    private static ModelRenderer spikePlate18;
    private static ModelRenderer spikePlate19;
    private static ModelRenderer spikePlate20;
    private static ModelRenderer spikePlate21;
    private static ModelRenderer spikePlate22;
    private static ModelRenderer spikePlate23;
    private static ModelRenderer spikePlate24;
    private static ModelRenderer spikePlate25;
    private static ModelRenderer spikePlate26;
    private static ModelRenderer spikePlate27;
    private static ModelRenderer spikePlate28;
    private static ModelRenderer spikePlate29;
    private static ModelRenderer spikePlate30;
    private static ModelRenderer spikePlate31;
    private static ModelRenderer spikePlate32;
    private static ModelRenderer spikePlate33;
    private static ModelRenderer spikePlate34;
    private static ModelRenderer spikePlate35;
    private static ModelRenderer spikePlate36;
    private static ModelRenderer spikePlate37;
    private static ModelRenderer spikePlate38;
    private static ModelRenderer spikePlate39;
    /**
     * Top of the second tree: skirtRoot, then skirtPivot, then skirt, then the skirt pieces. It is
     * not a child of cachedBody, so body rotations never reach the skirt, and it is drawn only
     * from renderExtra.
     */
    private static ModelRenderer skirtRoot;
    private static ModelRenderer skirtPivot;
    /**
     * Parent of the skirt layers, rims, frills, tufts and corners. Its rotation point sits 9 units
     * below skirtPivot, and skirtPivot sits at the origin of skirtRoot, 8 units down. Before any
     * rotation, the skirt pieces therefore hang from a depth of 17.
     */
    private static ModelRenderer skirt;
    /**
     * First link of an 11-link chain, sidelockRight1 to sidelockRight11, hung from headPivot. The
     * left side repeats it as sidelockLeft1 to sidelockLeft11 with x mirrored.
     */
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
    private static ModelRenderer earMidLeft;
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
	
	private static ModelRenderer workingBody = null;
	private static ModelRenderer tail21;
    private static ModelRenderer cuffLeftBack;
    private static ModelRenderer cuffLeftFront;
    private static ModelRenderer cuffLeftInner;
    private static ModelRenderer cuffLeftOuter;
    private static ModelRenderer cuffRightBack;
    private static ModelRenderer cuffRightFront;
    private static ModelRenderer cuffRightInner;
    private static ModelRenderer cuffRightOuter;
    private static ModelRenderer hairStrandLeft;
    private static ModelRenderer hairStrandRight;
    private static ModelRenderer shoulderPadLeft;
    private static ModelRenderer shoulderPadRight;
    private static ModelRenderer sidelockLeft8;
    private static ModelRenderer sidelockLeft9;
    private static ModelRenderer sidelockLeft10;
    private static ModelRenderer sidelockLeft11;
    private static ModelRenderer skirtBottom;
    private static ModelRenderer skirtCornerBackLeft;
    private static ModelRenderer skirtCornerBackRight;
    private static ModelRenderer skirtCornerFrontLeft;
    private static ModelRenderer skirtCornerFrontRight;
    private static ModelRenderer skirtFrillBottomBack;
    private static ModelRenderer skirtFrillBottomFront;
    private static ModelRenderer skirtFrillBottomLeft;
    private static ModelRenderer skirtFrillBottomRight;
    private static ModelRenderer skirtFrillTopBack;
    private static ModelRenderer skirtFrillTopFront;
    private static ModelRenderer skirtFrillTopLeft;
    private static ModelRenderer skirtFrillTopRight;
    private static ModelRenderer skirtMiddle;
    private static ModelRenderer skirtRimBottomBack;
    private static ModelRenderer skirtRimBottomFront;
    private static ModelRenderer skirtRimBottomLeft;
    private static ModelRenderer skirtRimBottomRight;
    private static ModelRenderer skirtRimMidBack;
    private static ModelRenderer skirtRimMidFront;
    private static ModelRenderer skirtRimMidLeft;
    private static ModelRenderer skirtRimMidRight;
    private static ModelRenderer skirtRimTopBack;
    private static ModelRenderer skirtRimTopFront;
    private static ModelRenderer skirtRimTopLeft;
    private static ModelRenderer skirtRimTopRight;
    private static ModelRenderer skirtTop;
    private static ModelRenderer skirtTuftBackLeft1;
    private static ModelRenderer skirtTuftBackLeft2;
    private static ModelRenderer skirtTuftBackLeft3;
    private static ModelRenderer skirtTuftBackLeft4;
    private static ModelRenderer skirtTuftBackRight1;
    private static ModelRenderer skirtTuftBackRight2;
    private static ModelRenderer skirtTuftBackRight3;
    private static ModelRenderer skirtTuftBackRight4;
    private static ModelRenderer skirtTuftFrontLeft1;
    private static ModelRenderer skirtTuftFrontLeft2;
    private static ModelRenderer skirtTuftFrontLeft3;
    private static ModelRenderer skirtTuftFrontLeft4;
    private static ModelRenderer skirtTuftFrontRight1;
    private static ModelRenderer skirtTuftFrontRight2;
    private static ModelRenderer skirtTuftFrontRight3;
    private static ModelRenderer skirtTuftFrontRight4;
    /**
     * Shared by all instances and created once at class load; final fixes only the reference, so
     * the contents can still be added to or changed.
     * The index in this list is matched against getFaceIndex().
     */
    private static final List<ModelRenderer> allPlates = new ArrayList<>();

    // Scale factors of the model, starting at 1.
    private static float scaleX = 1.0F;
    /**
     * scaleY2 is the height factor. The bed poses in animateExtra set it to 1.6. renderExtra puts
     * all three factors back to 1 after using them, so a stretch lasts for one skirt draw unless
     * it is set again.
     */
    private static float scaleY2 = 1.0F;
    private static float scaleZ = 1.0F;
    // Effect textures for attacks and moves.
    private static final ResourceLocation tailAttackTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_atk_komodo_tail.png");
    /**
     * renderPart binds these textures after the matching effect draws. The tail texture follows
     * TAIL_MODEL and the eye texture follows the POSE_RUN and POSE_BLOCK pair. The love texture
     * follows both POSE_ATTACK and CHEST_MODEL, and the beam texture follows CLAW_BASE.
     */
    private static final ResourceLocation eyeMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_eye.png");
    private static final ResourceLocation loveMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_love.png");
    private static final ResourceLocation beamMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_beam.png");

    /**
     * field_78090_t and field_78089_u are the model's texture width and height, 56 by 196. They
     * are set before buildModel because each part created there is constructed against this model.
     * After the first instance the build returns at once, and later instances only set these two
     * values.
     */
    public CreatureModel() {
        field_78090_t = 56;
        field_78089_u = 196;
        buildModel();
    }

    /**
     * Each part is given a rotation point with func_78793_a, which is an offset from its parent.
     * It is then given a box with func_228301_a_: the corner x, y and z, then the width, height
     * and depth, then a grow amount of 0. Some parts also get X, Y and Z angles. Linking with
     * func_78792_a comes after all parts are created, so the creation order has no effect on the
     * tree shape, and the function ends by calling onModelBuilt.
     */
    public void buildModel() {
        // The part tree is shared between instances and built only once.
        if (cachedBody != null) {
            return;
        }

        // cachedBody is assigned first, so it both roots the main tree and makes the guard above
        // return on every later call. It has no box of its own, as is true of lowerPivot,
        // skirtRoot and skirtPivot, so the 0 by 0 texture size set on it affects no drawn face.
        cachedBody = new BoundsModelRenderer(this, 0, 0);
        cachedBody.func_78793_a(0.0F, 8.0F, 0.0F);
        cachedBody.func_78787_b(0, 0);

        // Empty pivot at cachedBody's origin. body1 hangs from it, so the main chain runs
        // cachedBody, lowerPivot, body1, body2, head.
        lowerPivot = new BoundsModelRenderer(this, 0, 0);
        lowerPivot.func_78793_a(0.0F, 0.0F, 0.0F);
        lowerPivot.func_78787_b(0, 0);

        // Root of the separate skirt tree, given the same 8-unit drop as cachedBody so that both
        // trees start from the same height.
        skirtRoot = new BoundsModelRenderer(this, 0, 0);
        skirtRoot.func_78793_a(0.0F, 8.0F, 0.0F);
        skirtRoot.func_78787_b(0, 0);

        // Empty link with a zero offset between skirtRoot and skirt.
        skirtPivot = new BoundsModelRenderer(this, 0, 0);
        skirtPivot.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtPivot.func_78787_b(0, 0);

        // Head joint 7 units above body2's origin, which is the top of body2's 6-tall box plus the
        // 1-unit neck. It has no box; only the face variants and headPivot hang from it.
        head = new BoundsModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, -7.0F, 0.0F);

        // Face variant at list index 0. It is an 8 by 8 by 8 cube starting at (-4, -8, -4), so it
        // is centred on the joint in x and z and rises above it.
        head2 = new BoundsModelRenderer(this, 0, 0);
        head2.func_78793_a(0.0F, 0.0F, 0.0F);
        head2.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

        // head3 to head8 repeat head2's cube exactly and differ only in the integer pair passed to
        // the constructor. Because the boxes are identical, the face loop in animateExtra can swap
        // faces by visibility alone.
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

        // Clearing first ties each list position to the add order below: head2 is index 0 and
        // head8 is index 6, and animateExtra compares getFaceIndex() against these positions.
        allPlates.clear();
        allPlates.add(head2);
        allPlates.add(head3);
        allPlates.add(head4);
        allPlates.add(head5);
        allPlates.add(head6);
        allPlates.add(head7);
        allPlates.add(head8);

        // All seven variants are attached at once. On each frame animateExtra shows at most one of
        // them, and it shows none when the face index is outside 0 to 6.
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
                // ivb is replaced by the wrapped builder before super draws, so this part's boxes
                // go through RenderTypes.wrapVertexBuilder. RenderState.setDefaultState(false) and
                // then setDefaultState(true) bracket a second wrap call on that builder, which
                // leaves the flag true when the method returns. The parts below that reuse this
                // override body follow the same steps; the two ear parts use a lighting variant
                // instead.
                ivb = RenderTypes.wrapVertexBuilder(ivb);
                super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
                RenderState.setDefaultState(false);
                RenderTypes.wrapVertexBuilder(ivb);
                RenderState.setDefaultState(true);
            }
        };
        skirtRimBottomLeft.func_78793_a(0.0F, 0.0F, 0.0F);
        skirtRimBottomLeft.func_228301_a_(-5.5F, 2.0F, -8.5F, 10.0F, 1.0F, 1.0F, 0.0F);
        // Angles are X, Y and Z in radians: π, π/2, π. Together they work out to a plain quarter
        // turn about the vertical, so the bar's z range of -8.5 to -7.5 becomes x -8.5 to -7.5,
        // just outside skirtBottom's left edge at x -7.5.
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
        // The six-argument box call with a depth of 0 makes the strand a flat 1 by 3 plane. No
        // rotation point is set, so it starts at hairTuft's origin, and it is rolled +0.483 rad
        // while hairStrandRight below is rolled -0.297 rad.
        hairStrandLeft.func_228300_a_(-0.5F, 0.5F, 0.0F, 1.0F, 3.0F, 0.0F);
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

        // Sidelock offsets are relative to the previous link, and this one hangs from
        // sidelockRight8. Each link steps about 1 unit down from its parent, so the lock is built
        // downward from sidelockRight1 at the side of headPivot.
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

        // Every tail segment after tail1 sits 1 or 2 units along +Z from its parent, which equals
        // the depth of the parent's box. The segments therefore butt end to end and extend toward
        // +Z, away from the brow and bangs at z -6.6, for a total length of 39 units.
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
        // Right top frill at x +7.5. With the π roll, an X of 115° and a Y of -π/2 work out to the
        // same -65° tilt as skirtFrillTopFront followed by a quarter turn about the vertical. That
        // turn carries the frill's face from the front to the +x side where it is placed.
        skirtFrillTopRight.func_78793_a(7.5F, 1.0F, 0.5F);
        skirtFrillTopRight.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtFrillTopRight, 2.0071287F, -1.5707964F, 3.1415927F);

        // Right hip, 2.5 units toward -x and 4 down from body1. The 6-tall thigh box ends exactly
        // where legR2's rotation point begins, 6 down, so knee rotations pivot at the lower end of
        // the thigh.
        legR = new BoundsModelRenderer(this, 0, 16);
        legR.func_78793_a(-2.5F, 4.0F, 0.0F);
        legR.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        tail7 = new BoundsModelRenderer(this, 19, 91);
        tail7.func_78793_a(0.0F, 0.0F, 2.0F);
        tail7.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        tail21 = new BoundsModelRenderer(this, 16, 50);
        tail21.func_78793_a(0.0F, 0.0F, 2.0F);
        tail21.func_228301_a_(-1.0F, -0.5F, 0.0F, 2.0F, 1.0F, 2.0F, 0.0F);

        // Left lower leg, mirroring legR2. It starts at the bottom of legL's 6-tall box and
        // repeats the same 4 by 6 by 4 box.
        legL2 = new BoundsModelRenderer(this, 0, 46);
        legL2.func_78793_a(0.0F, 6.0F, 0.0F);
        legL2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        tail4 = new BoundsModelRenderer(this, 0, 91);
        tail4.func_78793_a(0.0F, 0.0F, 1.0F);
        tail4.func_228301_a_(-3.5F, -3.0F, 0.0F, 7.0F, 6.0F, 2.0F, 0.0F);

        // Left lock root at x -4.4, 3.5 above headPivot and 5.6 toward the front. sidelockRight1
        // uses +4.4, so the two chains mirror each other in x.
        sidelockLeft1 = new BoundsModelRenderer(this, 36, 57);
        sidelockLeft1.func_78793_a(-4.4F, -3.5F, -5.6F);
        sidelockLeft1.func_228301_a_(-1.0F, 0.0F, -0.5F, 2.0F, 1.0F, 1.0F, 0.0F);

        // A 9-wide bar starting at x -4.5 and z -6.6, the same depth as the bang pieces, so brow,
        // browUpper and the bangs line up along the front of headPivot.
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

        // Tufts are 1-wide flat strips with a depth of 0, stepping diagonally around each corner
        // of the skirt top in 0.5 steps. The front-right ones go from (7, -3.5) for tuft 1 to
        // (5.5, -5) for tuft 4. Odd-numbered tufts take the front or back tilt, and even-numbered
        // ones take the side tilt with a ±π/2 turn.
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

        // tail1 is a 3 by 3 by 1 stub 2 units toward +Z from body1. The cross-section grows to 7
        // by 6 by tail3 and holds through tail9. It then narrows in steps of 6 by 5, 5 by 4, 4 by
        // 3 and 3 by 2, ending at 2 by 1 for tail20 and tail21.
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

        // Hood layers hang from headPivot at different heights. hood1 is the large 11 by 6 by 10
        // shell, hood2 is a slab below it, and hood3 and hood4 are thin slabs on top.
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
        // A zero-height box makes this a single 7 by 1 plane, tipped -0.436 rad (-25°) about X.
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
        // Front tufts take only the -1.134464 rad (-65°) X tilt used by skirtFrillTopFront. The
        // back ones use 115° with a π roll, which is the same tilt turned half a turn about the
        // vertical.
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
        // The skirt is built in three slabs under skirt: skirtTop 11 by 8 at y 0, skirtMiddle 13
        // by 10 at y 1 and skirtBottom 15 by 12 at y 2. Each slab is ringed by rim bars at its
        // height, and the front rims are 9, 11 and 13 wide, so the skirt widens by 2 per layer
        // going down.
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
        // Corner flaps sit at x ±7.3, tilted -50° (-0.87266463) like skirtFrillBottomFront and
        // turned ±45° about Y, so they fill the diagonal between the front and side frills.
        skirtCornerFrontRight.func_78793_a(7.3F, 3.0F, -5.3F);
        skirtCornerFrontRight.func_228301_a_(-2.0F, -0.7F, 0.0F, 4.0F, 2.0F, 0.0F, 0.0F);
        RenderTypes.setRotationAngle(skirtCornerFrontRight, -0.87266463F, -0.7853982F, 0.0F);

        // The zero-size box makes this a pure joint, 1 unit above head and 1.59 toward +z. The
        // hood, ears, bangs, brows and the first link of each sidelock hang from it, so they all
        // follow head's angles.
        headPivot = new BoundsModelRenderer(this, 0, 0);
        headPivot.func_78793_a(0.0F, -1.0F, 1.59F);
        headPivot.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        // Bang pieces are 1-unit cubes at z -6.6 rolled by mirrored amounts. Pair 1 rolls 30°,
        // pair 2 50°, pair 3 20° and pair 4 40°, negative on the right and positive on the left,
        // with bangCenter at 45°.
        bangRight4 = new BoundsModelRenderer(this, 36, 57);
        bangRight4.func_78793_a(2.7F, -3.7F, -6.6F);
        bangRight4.func_228301_a_(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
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

        // A 4 by 1 by 4 slab 6 units up from body2's origin, which is the top of body2's 6-tall
        // box, so it sits directly on the torso.
        neck = new BoundsModelRenderer(this, 36, 0);
        neck.func_78793_a(0.0F, -6.0F, 0.0F);
        neck.func_228301_a_(-2.0F, -1.0F, -2.0F, 4.0F, 1.0F, 4.0F, 0.0F);

        earMidRight = new BoundsModelRenderer(this, 32, 114) {
            @Override
            public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
                // The incoming light value is replaced by the constant 0x00CC before drawing, and
                // the second wrap is bracketed by RenderState.setFullbright(false/true) instead of
                // setDefaultState. Both ear parts therefore draw with the same light whatever
                // p_light the caller passes.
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
        // The two ears share a pitch and use mirrored yaw (±1.5009831) and mirrored x (±4.6), so
        // they stand out symmetrically from headPivot.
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

        // Rotation point 8 below lowerPivot, which itself sits at cachedBody's 8-unit drop, so the
        // hips are 16 units down before any rotation. The 8 by 4 by 5 box extends 4 down from
        // there, and the legs attach at y 4 on it.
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

        // Chest cover, 7 by 3 by 5, placed 3.4 above body2's origin and 0.5 toward the front. It
        // is one unit wider and deeper than body2's 6 by 4 torso box, so it encloses the torso box
        // on every side.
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

        // Cuffs are four flat 3 by 2 plates hung 3 units down the forearm, halfway along its
        // 6-unit box, one on each side at ±1.5 in x or z. The outer, inner and back cuffs use 160°
        // with a π roll, which is the front cuff's -20° tilt turned to face their own side.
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
        // (π, 0, π) is a half turn about the vertical, so the back rim is the front bar moved to
        // the far side. Its z range of -7.5 to -6.5 lands at +6.5 to +7.5, just behind
        // skirtBottom's back edge at +6.5.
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
        // Moves the 3-wide pad 1.51 toward +x and 0.01 up, so it covers the 3-wide arm box (x 0 to
        // 3) shifted by 0.01 outward and up. shoulderPadRight mirrors this with -1.51.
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

        // Left forearm at the bottom of armL's 6-tall box, moved 1.5 toward +x. Its box spans x 0
        // to 3, directly under the upper arm.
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

        // Container for the skirt pieces. Its zero-size box draws nothing, and its 9-unit drop is
        // where the rims, frills and tufts are measured from.
        skirt = new BoundsModelRenderer(this, 0, 0);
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

        // Shoulder joint 3 toward -x and 6 up from body2, at the top corner of body2's 6-wide,
        // 6-tall box. The arm box runs from x -3 to 0, so the arm hangs outside the torso.
        armR = new BoundsModelRenderer(this, 44, 5);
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

        // Tilted 0.96 rad (55°) about X and placed at the same 3.4 height as chestPlate.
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

        // Small 2 by 1 by 1 block on body2, 6.75 up and 3 toward the front; the two flat hair
        // strands hang from it.
        hairTuft = new BoundsModelRenderer(this, 0, 115);
        hairTuft.func_78793_a(0.0F, -6.75F, -3.0F);
        hairTuft.func_228301_a_(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, 0.0F);

        // Linking starts here. Each func_78792_a call adds a child to a parent, and the child's
        // rotation point and angles are applied on top of the parent's. These calls alone decide
        // which parts move together, and within one parent the children are drawn in the order
        // they are added.
        headPivot.func_78792_a(earMidRight);
        headPivot.func_78792_a(earMidLeft);
        armR2.func_78792_a(cuffRightOuter);
        skirt.func_78792_a(skirtTuftFrontRight1);
        sidelockLeft5.func_78792_a(sidelockLeft6);
        armR.func_78792_a(shoulderPadRight);
        skirt.func_78792_a(skirtTuftBackRight4);
        // body2 to head ties the face, hood, ears and hair to the torso's rotation.
        body2.func_78792_a(head);
        skirt.func_78792_a(skirtMiddle);
        body2.func_78792_a(armL);
        sidelockRight4.func_78792_a(sidelockRight5);
        armR2.func_78792_a(cuffRightFront);
        skirt.func_78792_a(skirtTuftFrontLeft1);
        // Tail and sidelock links are attached in scattered order, but each call joins exactly two
        // neighbours. The result is the straight chains tail1 to tail21 and sidelockLeft1 to
        // sidelockLeft11, with the same on the right.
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
        // headPivot goes under head, so every decoration attached to headPivot above rotates with
        // the head angles set in animateExtra.
        head.func_78792_a(headPivot);
        skirt.func_78792_a(skirtFrillBottomRight);
        headPivot.func_78792_a(bangCenter);
        // body1 to body2 makes any yaw on body1 carry the whole upper body. The pet poses rely on
        // this when they add petR to body1 and subtract it from body2.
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
        // These two calls complete the skirt tree, which stays separate from the main tree.
        skirtRoot.func_78792_a(skirtPivot);
        skirtPivot.func_78792_a(skirt);
        // The main tree is closed last: cachedBody, then lowerPivot, then body1.
        cachedBody.func_78792_a(lowerPivot);
        lowerPivot.func_78792_a(body1);
        // Reached only on the call that builds the tree, after every link exists.
        onModelBuilt();
    }
	
	/**
	 * Runs once when the class loads, after the field initializers, and sets all three scale
	 * factors to 1 again.
	 */
	static
	{
		scaleX = scaleY2 = scaleZ = 1;
	}
	
	/**
	 * Points the inherited part slots used by the shared animation and held-item code at these
	 * static parts. It then derives the inherited limbSwing values from getCompensation.
	 * buildModel calls it only on the call that builds the tree.
	 */
	private void onModelBuilt()
	{
		// Assigning part references.
		headPart = head;
		bodyPart = body1;
		upperBodyPart = body2;
		
		rightArmPart = armR;
		rightForearmPart = armR2;
		leftArmPart = armL;
		leftForearmPart = armL2;
		
		rightLegPart = legR;
		rightLowerLegPart = legR2;
		
		leftLegPart = legL;
		leftLowerLegPart = legL2;
		
		// Assigning other things.
		active = true;
		// The inherited tail slot gets body1, the part tail1 hangs from, rather than tail1 itself.
		tail = body1;
		
		// limbSwing keeps legL's compensation alone, while limbSwingAmount adds those of legL,
		// legL2 and body1. These are inherited fields; inside animateExtra the parameters with the
		// same names hide them.
		limbSwing = getCompensation(legL);
		limbSwingAmount = getCompensation(legL) + getCompensation(legL2) + getCompensation(body1);
	}
	
	/**
	 * Draws the main tree by passing body1, cachedBody and the caller's stack, builder, light,
	 * overlay and colour to the inherited renderWithTransform. The skirt tree is drawn by
	 * renderExtra.
	 */
	@Override
	public void func_225598_a_(MatrixStack p_225598_1_, IVertexBuilder p_225598_2_, int p_225598_3_, int p_225598_4_, float p_225598_5_, float p_225598_6_, float p_225598_7_, float p_225598_8_)
	{
		renderWithTransform(body1, cachedBody, p_225598_1_, p_225598_2_, p_225598_3_, p_225598_4_, p_225598_5_, p_225598_6_, p_225598_7_, p_225598_8_);
	}
	
	/**
	 * Draws the skirt tree, scaling it around a fixed height when any factor differs from 1. The
	 * factors are reset afterwards, so each stretch has to be requested again before the next
	 * draw.
	 */
	@Override
	protected void renderExtra(MatrixStack p_225598_1_, IVertexBuilder p_225598_2_, int p_225598_3_, int p_225598_4_, float p_225598_5_, float p_225598_6_, float p_225598_7_, float p_225598_8_)
	{
		// Each factor is compared exactly against 1. In the usual case all three are 1 and the
		// matrix stack is left untouched.
		boolean needScaling = (scaleX != 1) || (scaleY2 != 1) || (scaleZ != 1);
		
		if (needScaling)
		{
			// Scale around the pivot height, adjusted for the model scale.
			float y = 0.8753125f / modelScale;
			
			// Push first so the translate-scale-translate affects only skirtRoot and is undone by
			// the pop below.
			p_225598_1_.func_227860_a_();
			// The offset by y, the scale and the offset by -y together scale the skirt about
			// height y, so points at that height stay put. With modelScale 1, y is 0.8753125; with
			// modelScale 0.5 it is 1.750625.
			applyTranslate(p_225598_1_, 0, y, 0);
			p_225598_1_.func_227862_a_(scaleX, scaleY2, scaleZ);
			applyTranslate(p_225598_1_, 0, -y, 0);
		}
		
		// The skirt tree is drawn with the caller's light, overlay and colour, inside the scaled
		// matrix when one was pushed.
		skirtRoot.func_228309_a_(p_225598_1_, p_225598_2_, p_225598_3_, p_225598_4_, p_225598_5_, p_225598_6_, p_225598_7_, p_225598_8_);
		
		if (needScaling)
		{
			// Pops the matrix pushed above, so the scale never reaches anything drawn after the
			// skirt.
			p_225598_1_.func_227865_b_();
			// The factors go back to 1 only when a scale was in effect. Bed states 1 to 4 in
			// animateExtra write new values each frame they run, so the stretch lasts only while
			// such a pose keeps being set.
			float k = 1.0f;
			
			scaleX = k;
			scaleY2 = k;
			scaleZ = k;
		}
	}

	/**
	 * Per-frame pose, applied only to entities that are FaceRenderer and report isRendered. It
	 * resets the limbs, applies the walk swing, face choice and head angles, then one posture
	 * branch, then pet poses, tail wag, idle arm sway, hair sway, the attack swing and the skirt
	 * swing. Each later step adds to or replaces earlier angles. Because the parts are static, the
	 * angles left at the end are what the next draw uses.
	 */
	@Override
	public void animateExtra(MatrixStack matrices, Entity creatureEntity, float limbSwing, float animationSpeed, float age, float netHeadYaw, float headPitch) {
		// Any other entity returns with nothing changed, so the parts keep whatever angles the
		// previously posed entity left.
		if(!(creatureEntity instanceof FaceRenderer))
			return;
		FaceRenderer friends = (FaceRenderer)creatureEntity;

		if(!friends.isRendered())
			return;

		// pendingFrame is inherited. While it is negative it is set to the entity's tick count,
		// field_70173_aa, and that stored value is added to age on this frame and on every later
		// frame.
		if(pendingFrame < 0.0F)
			pendingFrame = friends.field_70173_aa;

		// From here on every age-driven wave uses the passed age plus that stored tick offset.
		age += pendingFrame;

		// wk_sw_tail turns on the tail wag near the end and setIdleArm turns on the idle arm sway.
		// The posture branches set these flags, and pet poses with canPet clear wk_sw_tail again.
		boolean wk_sw_tail = false;
		boolean setIdleArm = false;

		//初期化
		clearTransformCache();
		// Clears cached transforms and resets body1, body2, all four leg parts and both upper arms
		// through the inherited helpers, so angles from the previous frame or entity do not carry
		// over.
		resetRotation(body1);
		resetRotationXYZ(body1);
		resetRotationXYZ(body2);

		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(armR);
		resetRotationXYZ(armL);
		// The forearms are not reset; they get a fixed bend of -0.82 on X and ∓0.45 on Y and ∓0.26
		// on Z, mirrored between the sides, which later poses may replace.
		RenderTypes.setRotation(armL2, -0.82030475F, -0.4537856F, -0.2617994F);
		RenderTypes.setRotation(armR2, -0.82030475F, 0.4537856F, 0.2617994F);
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);

		//歩くアニメーション
		if(limbSwing != 0) {
			// Walk swing. cos(limbSwing × 0.6662) repeats every 9.4 limbSwing units; legs take 1.4
			// × animationSpeed of it and arms 0.11 ×, with opposite signs per side. At cos 1 and
			// speed 1, legR is 1.4 rad, legL -1.4, armR -0.11 and armL 0.11. A limbSwing of
			// exactly 0 skips this and leaves the reset angles.
			armR.field_78795_f = -(MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.22F * animationSpeed * 0.5F);
			armL.field_78795_f = -armR.field_78795_f;
			legR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * animationSpeed;
			legL.field_78795_f = -legR.field_78795_f;
		}

		//顔テクスチャ
		int face = friends.getFaceIndex();
		// Shows only the variant whose list position equals the face index and hides the others;
		// face 2, for example, shows head4. An index below 0 or above 6 hides all seven.
		for(int i = allPlates.size() - 1; i >= 0; --i) {
			allPlates.get(i).field_78806_j = (i == face);
		}

		//首をかしげる
		head.field_78796_g = netHeadYaw * 0.017453289F;
		head.field_78795_f = headPitch * 0.017453289F;
		// age % 1.0 passes only the fractional part of age to getHeadTilt, which is 0 up to but
		// not including 1 for non-negative ages.
		head.field_78808_h = friends.getHeadTilt(age % 1.0F);

		// Sets a resting pitch on each tail segment, clears the rolls and adds the idle yaw. The
		// branches below either add to these values or overwrite them.
		swayTail(age, limbSwing, animationSpeed, 1.0F);

		//飛行アニメーション
		if(friends.isFlying()){
			// In flight the inherited setupAnim and the hair sway run and the method returns.
			// Posture, pet poses, tail wag, idle arm sway, attack swing and skirt swing are all
			// skipped for that frame.
			setupAnim(friends, age % 1.0F, age, limbSwing, animationSpeed, 1.0F);
			swayHair(age, limbSwing, animationSpeed, 1.0F);
			return;
		}

		// Read once and reused by the posture test and by pet cases 10, 12, 15 and 17.
		final boolean sitting = friends.isSitting();
		// 水泳アニメーション
		if(!friends.isLying() && friends.isSwimming > 0) {
			// isSwimming 2 counts as moving and any other positive value as floating in place;
			// lying entities go to the sit/lie branch instead. The head pitch then gets an extra
			// -0.3 rad.
			final boolean isMoving = friends.isSwimming == 2;
			head.field_78795_f += -0.3F;

			// With no swing in progress (field_217112_c ≤ 0) and the entity not moving, both upper
			// arms go to -1.9 rad pitch with straight forearms. While moving with no swing, the
			// arms keep their walk-swing values.
			if(field_217112_c <= 0.0F) {
				if(!isMoving) {
					armR.field_78795_f = -1.9F;
					armL.field_78795_f = -1.9F;
					armR2.field_78795_f = 0.0F;
					armL2.field_78795_f = 0.0F;
					RenderTypes.setRotation(armR2, 0.0F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL2, 0.0F, 0.0F, 0.0F);
				}
			} else {
				// During a swing the main-hand arm goes to -1.0 rad and the other arm to -1.9 rad
				// with its forearm straightened. The attack-swing block at the end then adds the
				// swing motion to the main arm.
				if(getMainHandSide(creatureEntity) == HandSide.RIGHT) {
					armR.field_78795_f = -1.0F;
					armL.field_78795_f = -1.9F;
					RenderTypes.setRotation(armL2, 0.0F, 0.0F, 0.0F);
				} else {
					armR.field_78795_f = -1.9F;
					RenderTypes.setRotation(armR2, 0.0F, 0.0F, 0.0F);
					armL.field_78795_f = -1.0F;
				}
			}

			// When floating, the legs kick against each other at 0.3 ± 0.4·cos(age × 0.2), which
			// ranges from -0.1 to 0.7 rad and repeats every 31 age units. When moving, both legs
			// stay at 0.3.
			float f_tmp1 = isMoving ? 0.0F : MathHelper.func_76134_b(age * 0.2F) * 0.4F;
			legR.field_78795_f = 0.3F + f_tmp1;
			legL.field_78795_f = 0.3F - f_tmp1;

			// The pitch that swayTail gave the listed segments is scaled by 1 - animationSpeed. At
			// full speed they lie straight, and at speed 0.25 they keep 75% of it; tail1 is set to
			// -0.525 instead.
			f_tmp1 = 1.0F - animationSpeed;
			tail1.field_78795_f = -0.525F;
			tail2.field_78795_f *= f_tmp1;
			tail3.field_78795_f *= f_tmp1;
			tail4.field_78795_f *= f_tmp1;
			tail5.field_78795_f *= f_tmp1;
			tail6.field_78795_f *= f_tmp1;
			tail7.field_78795_f *= f_tmp1;
			tail8.field_78795_f *= f_tmp1;
			tail9.field_78795_f *= f_tmp1;
			tail11.field_78795_f *= f_tmp1;
			tail12.field_78795_f *= f_tmp1;
			tail13.field_78795_f *= f_tmp1;
			tail14.field_78795_f *= f_tmp1;
			tail15.field_78795_f *= f_tmp1;
			tail16.field_78795_f *= f_tmp1;
			tail17.field_78795_f *= f_tmp1;
			tail18.field_78795_f *= f_tmp1;
			tail19.field_78795_f *= f_tmp1;
			tail20.field_78795_f *= f_tmp1;
			tail21.field_78795_f *= f_tmp1;

			// Side-to-side swim motion. f_tmp1 is cos and f_tmp2 is sin of limbSwing × 0.6, each
			// at most 0.1 × animationSpeed. tail2 to tail5 take scaled cos values and the other
			// segments the sin value, and the additions accumulate along the chain.
			f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.6F) * 0.5F * animationSpeed * 0.2F;
			float f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.6F) * 0.5F * animationSpeed * 0.2F;
			tail1.field_78796_g += f_tmp2 * 0.5F;
			tail2.field_78796_g += f_tmp1;
			tail3.field_78796_g += f_tmp1 * 0.7F;
			tail4.field_78796_g += f_tmp1 * 0.8F;
			tail5.field_78796_g += f_tmp1 * 0.9F;
			tail6.field_78796_g += f_tmp2;
			tail7.field_78796_g += f_tmp2;
			tail8.field_78796_g += f_tmp2;
			tail9.field_78796_g += f_tmp2;
			tail10.field_78796_g += f_tmp2;
			tail11.field_78796_g += f_tmp2;
			tail12.field_78796_g += f_tmp2;
			tail13.field_78796_g += f_tmp2;
			tail14.field_78796_g += f_tmp2;
			tail15.field_78796_g += f_tmp2;
			tail16.field_78796_g += f_tmp2;
			tail17.field_78796_g += f_tmp2;
			tail18.field_78796_g += f_tmp2;
			tail19.field_78796_g += f_tmp2;
			tail20.field_78796_g += f_tmp2;
			tail21.field_78796_g += f_tmp2;
			
			// The whole pose is offset by (0, 0.2, -0.4) and rotated by 30 about the X axis (1, 0,
			// 0) through the inherited helpers, acting on the stack passed in.
			AnimatedEntityModel.applyTranslate(matrices, 0.0F, 0.2F, -0.4F);
			AnimatedEntityModel.applyRotate(matrices, 30.0F, 1.0F, 0.0F, 0.0F);

		} else if(!sitting && !friends.isLying()) {
			// ベッドで寝ている
			if(friends.func_70608_bn() && friends.getActionState() > 0) {
				// Bed poses apply only while the entity is sleeping (func_70608_bn) with an action
				// state above 0. States 1 to 4 each set skirt scales, a chest-transform angle, a
				// slow breathing term and fixed limb and tail angles. Any other positive state
				// sets no pose but still turns on the tail wag.
				switch(friends.getActionState()) {
					case 1:
						// State 1 squashes the skirt depth to 0.6 and stretches its height to 1.6;
						// renderExtra applies these on its next call.
						scaleZ = 0.6F;
						scaleY2 = 1.6F;
						applyChestTransform(matrices, 0.0F);

						// Breathing term: sin(age × 0.067) × 0.025 + 0.084, which ranges from
						// 0.059 to 0.109 and repeats every 94 age units. It widens both upper
						// arms' Z angles, so armR's Z moves between -0.146 and -0.196.
						float f_tmp1 = MathHelper.func_76126_a(age * 0.067F) * 0.025F + 0.084F;
						RenderTypes.setRotation(armR, 0.12217305F, 0.0F, -0.08726646F - f_tmp1);
						RenderTypes.setRotation(armR2, -1.5358897F, -0.82030475F, 0.41887903F);
						RenderTypes.setRotation(armL, 0.12217305F, 0.0F, 0.08726646F + f_tmp1);
						RenderTypes.setRotation(armL2, -1.5358897F, 0.82030475F, -0.41887903F);


						// f_tmp1 is reused: first 0.2 for the head pitch and the leg yaw and pitch
						// offsets, then 0.45 added to both lower-leg pitches.
						f_tmp1 = 0.2F;
						head.field_78795_f = f_tmp1;

						legR.field_78796_g += -f_tmp1;
						legL.field_78796_g += f_tmp1;
						legR.field_78795_f += (-f_tmp1);
						legL.field_78795_f += (-f_tmp1);

						f_tmp1 = 0.45F;
						legR2.field_78795_f += f_tmp1;
						legL2.field_78795_f += f_tmp1;

						// Each tail segment gets an absolute angle here, replacing swayTail's
						// resting values; the tail wag turned on after the switch still adds on
						// top.
						RenderTypes.setRotation(tail1, -0.5462881F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail10, 0.091106184F, -0.045553092F, 0.0F);
						RenderTypes.setRotation(tail9, 0.13665928F, -0.045553092F, 0.0F);
						RenderTypes.setRotation(tail17, 0.091106184F, 0.18203785F, 0.0F);
						RenderTypes.setRotation(tail16, 0.0F, 0.13665928F, 0.0F);
						RenderTypes.setRotation(tail11, 0.13665928F, -0.045553092F, 0.0F);
						RenderTypes.setRotation(tail18, 0.0F, 0.22759093F, 0.0F);
						RenderTypes.setRotation(tail13, -0.045553092F, -0.045553092F, 0.0F);
						RenderTypes.setRotation(tail5, -0.31869712F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail15, -0.045553092F, 0.091106184F, 0.0F);
						RenderTypes.setRotation(tail19, -0.045553092F, 0.31869712F, 0.0F);
						RenderTypes.setRotation(tail3, -0.27314404F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail21, 0.0F, 0.31869712F, 0.0F);
						RenderTypes.setRotation(tail7, -0.091106184F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail12, 0.045553092F, -0.091106184F, 0.0F);
						RenderTypes.setRotation(tail20, -0.045553092F, 0.4553564F, 0.0F);
						RenderTypes.setRotation(tail2, -0.3642502F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail14, -0.045553092F, 0.13665928F, 0.0F);
						RenderTypes.setRotation(tail4, -0.31869712F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail8, 0.27314404F, 0.0F, 0.0F);
						RenderTypes.setRotation(tail6, -0.18203785F, 0.0F, 0.0F);
						break;
					case 2:
						{
							// States 2 and 3 narrow the skirt width to 0.65 instead of its depth
							// and pass -104 and 106 to the chest transform. They also turn body2
							// by +0.4 and -0.4 yaw, opposite ways.
							scaleX = 0.65F;
							scaleY2 = 1.6F;
							applyChestTransform(matrices, -104.0F);
							head.field_78795_f = 0.3F;
							body2.field_78795_f = 0.4F;
							body2.field_78796_g = 0.4F;
							// The same slow breathing wave at ±0.025. It is added to some arm
							// angles and subtracted from others, so the arms move against each
							// other.
							float f = MathHelper.func_76126_a(age * 0.067F) * 0.025F;
							RenderTypes.setRotation(armR, -0.7740535F - f, -0.7285004F, -0.31869712F);
							RenderTypes.setRotation(armR2, -0.4886922F + f, 0.0F, 0.68294734F);
							RenderTypes.setRotation(armL, -1.4114478F + f / 2.0F, 0.3642502F, -0.08726646F);
							RenderTypes.setRotation(armL2, -0.6457718F, 0.034906585F, 0.0F);

							legR.field_78795_f = -1.092F;
							legR.field_78796_g = -0.174F;
							legL.field_78795_f = -0.637F;
							legL.field_78796_g = 0.174F;
							legR2.field_78795_f = 0.593F;
							legR2.field_78796_g = 0.174F;
							legR2.field_78808_h = -0.43F;
							legL2.field_78795_f = 0.959F;

							RenderTypes.setRotation(tail2, -0.045553092F, 0.18203785F, 0.0F);
							RenderTypes.setRotation(tail17, 0.13665928F, -0.045553092F, 0.0F);
							RenderTypes.setRotation(tail18, 0.13665928F, 0.091106184F, 0.0F);
							RenderTypes.setRotation(tail19, 0.18203785F, -0.045553092F, 0.0F);
							RenderTypes.setRotation(tail15, 0.091106184F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail20, 0.18203785F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail1, -0.3642502F, 0.045553092F, 0.0F);
							RenderTypes.setRotation(tail13, 0.091106184F, -0.045553092F, 0.0F);
							RenderTypes.setRotation(tail6, -0.22759093F, -0.091106184F, 0.0F);
							RenderTypes.setRotation(tail9, -0.31869712F, -0.045553092F, 0.0F);
							RenderTypes.setRotation(tail16, 0.18203785F, 0.045553092F, 0.0F);
							RenderTypes.setRotation(tail21, 0.31869712F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail4, -0.091106184F, 0.13665928F, 0.0F);
							RenderTypes.setRotation(tail12, 0.18203785F, 0.091106184F, 0.0F);
							RenderTypes.setRotation(tail3, -0.18203785F, 0.091106184F, 0.0F);
							RenderTypes.setRotation(tail14, 0.045553092F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail5, -0.091106184F, 0.091106184F, 0.0F);
							RenderTypes.setRotation(tail8, -0.18203785F, 0.045553092F, 0.0F);
							RenderTypes.setRotation(tail11, -0.045553092F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail10, -0.18203785F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail7, -0.22759093F, -0.13665928F, 0.0F);
						}
						break;
					case 3:
						{
							scaleX = 0.65F;
							scaleY2 = 1.6F;
							applyChestTransform(matrices, 106.0F);

							head.field_78795_f = 0.6F;
							body2.field_78795_f = 0.8F;
							body2.field_78796_g = -0.4F;
							float f = MathHelper.func_76126_a(age * 0.067F) * 0.025F;
							RenderTypes.setRotation(armR, -0.68294734F - f / 2.0F, 0.13665928F, -0.63739425F);
							RenderTypes.setRotation(armR2, -0.5009095F, -0.5009095F, -1.6845918F);
							RenderTypes.setRotation(armL, -0.3642502F + f, 0.8651597F, -0.08726646F);
							RenderTypes.setRotation(armL2, -1.9123572F - f, 0.0F, 0.4098033F);

							legR.field_78795_f = -1.684F;
							legR.field_78796_g = -0.174F;
							legL.field_78795_f = -1.639F;
							legL.field_78796_g = 0.174F;
							legR2.field_78795_f = 2.003F;
							legR2.field_78796_g = 0.227F;
							legL2.field_78795_f = 2.231F;
							legL2.field_78796_g = -0.136F;
							legL2.field_78808_h = -0.182F;

							RenderTypes.setRotation(tail11, -0.22759093F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail1, -0.27314404F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail3, -0.27314404F, -0.091106184F, 0.0F);
							RenderTypes.setRotation(tail2, -0.22759093F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail6, -0.18203785F, 0.13665928F, 0.0F);
							RenderTypes.setRotation(tail9, -0.27314404F, 0.0F, 0.045553092F);
							RenderTypes.setRotation(tail5, -0.18203785F, -0.091106184F, 0.0F);
							RenderTypes.setRotation(tail10, -0.27314404F, -0.045553092F, 0.091106184F);
							RenderTypes.setRotation(tail21, -0.27314404F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail7, -0.22759093F, 0.0F, 0.045553092F);
							RenderTypes.setRotation(tail16, -0.13665928F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail13, -0.18203785F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail14, -0.22759093F, -0.091106184F, 0.0F);
							RenderTypes.setRotation(tail20, -0.31869712F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail17, -0.18203785F, 0.13665928F, 0.0F);
							RenderTypes.setRotation(tail12, -0.22759093F, 0.0F, 0.0F);
							RenderTypes.setRotation(tail4, -0.31869712F, -0.091106184F, 0.0F);
							RenderTypes.setRotation(tail18, -0.18203785F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail8, -0.31869712F, 0.0F, 0.045553092F);
							RenderTypes.setRotation(tail19, -0.27314404F, 0.045553092F, 0.0F);
							RenderTypes.setRotation(tail15, -0.31869712F, 0.045553092F, 0.0F);
						}
						break;
					case 4:
						{
							// State 4 goes back to the depth squash of state 1, passes -180 to the
							// chest transform, and gives head and body2 negative pitches of -0.3
							// and -0.25.
							scaleZ = 0.6F;
							scaleY2 = 1.6F;
							applyChestTransform(matrices, -180.0F);

							head.field_78795_f = -0.3F;
							body2.field_78795_f = -0.25F;
							float f = MathHelper.func_76126_a(age * 0.067F) * 0.02F;
							RenderTypes.setRotation(armR, -2.276433F - f, 0.13665928F, -0.5462881F);
							RenderTypes.setRotation(armR2, 2.959555F + f, -1.0016445F, 1.6845918F);
							RenderTypes.setRotation(armL, -1.8668041F - f, -0.5009095F, -0.27314404F);
							RenderTypes.setRotation(armL2, 1.2292354F + f, 2.5497515F, 2.2310543F);

							legR.field_78796_g = -0.227F;
							legL.field_78796_g = 0.182F;
							legR2.field_78808_h = 0.136F;
							legL2.field_78796_g = -0.091F;
							legL2.field_78808_h = -0.091F;

							RenderTypes.setRotation(tail12, 0.3642502F, 0.27314404F, 0.0F);
							RenderTypes.setRotation(tail19, -0.18203785F, -0.31869712F, 0.0F);
							RenderTypes.setRotation(tail16, -0.22759093F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail8, 0.18203785F, 0.3642502F, 0.13665928F);
							RenderTypes.setRotation(tail10, 0.0F, 0.4098033F, 0.091106184F);
							RenderTypes.setRotation(tail17, -0.22759093F, -0.13665928F, 0.0F);
							RenderTypes.setRotation(tail3, -0.18203785F, -0.31869712F, 0.0F);
							RenderTypes.setRotation(tail4, -0.091106184F, -0.27314404F, 0.091106184F);
							RenderTypes.setRotation(tail14, -0.27314404F, 0.13665928F, 0.0F);
							RenderTypes.setRotation(tail7, -0.13665928F, 0.4098033F, 0.13665928F);
							RenderTypes.setRotation(tail2, -0.045553092F, -0.091106184F, 0.091106184F);
							RenderTypes.setRotation(tail21, -0.22759093F, -0.59184116F, 0.0F);
							RenderTypes.setRotation(tail5, -0.18203785F, 0.22759093F, 0.091106184F);
							RenderTypes.setRotation(tail9, 0.31869712F, 0.27314404F, 0.13665928F);
							RenderTypes.setRotation(tail1, -1.1838568F, 0.0F, 0.68294734F);
							RenderTypes.setRotation(tail20, -0.31869712F, -0.3642502F, 0.0F);
							RenderTypes.setRotation(tail13, 0.0F, 0.31869712F, 0.0F);
							RenderTypes.setRotation(tail18, -0.13665928F, -0.27314404F, 0.0F);
							RenderTypes.setRotation(tail11, 0.3642502F, 0.3642502F, 0.0F);
							RenderTypes.setRotation(tail15, -0.27314404F, -0.22759093F, 0.0F);
							RenderTypes.setRotation(tail6, -0.13665928F, 0.22759093F, 0.045553092F);
							break;
						}
				}
				// Every bed state that reaches the switch, known or not, ends with the tail wag
				// turned on.
				wk_sw_tail = true;

			// しっぽを振っている
			} else if(friends.getPetMode() == 0 && friends.getTailState() > 0) {
				// Tail-state poses apply only outside pet mode. States 2 and 3 add a head shake of
				// sin(age × 0.2) × 0.3 and pitch body2 0.4. Any other positive state uses a third
				// arm pose; all three include small breathing offsets on the arms.
				wk_sw_tail = true;
				if(friends.getTailState() == 2) {
					float f_tmp1 = MathHelper.func_76126_a(age * 0.067F) * 0.04F;
					head.field_78796_g += MathHelper.func_76126_a(age * 0.2F) * 0.3F;
					RenderTypes.setRotation(body2, 0.4F, 0.0F, 0.0F);
					RenderTypes.setRotation(armR, -0.4553564F - f_tmp1, -0.41887903F, -0.17453292F);
					RenderTypes.setRotation(armR2, 0.22759093F, -1.0016445F, -0.4553564F);
					RenderTypes.setRotation(armL, -0.5061455F - f_tmp1, 0.18203785F, 0.17453292F);
					RenderTypes.setRotation(armL2, 0.27314404F, 1.0927507F, 0.59184116F);
				} else if(friends.getTailState() == 3) {
					float f_tmp1 = MathHelper.func_76126_a(age * 0.067F) * 0.04F;
					head.field_78796_g += MathHelper.func_76126_a(age * 0.2F) * 0.3F;
					RenderTypes.setRotation(body2, 0.4F, 0.0F, 0.0F);
					RenderTypes.setRotation(armR, -0.5235988F - f_tmp1, 0.6981317F, 0.0F);
					RenderTypes.setRotation(armR2, -0.7853982F, -0.4712389F, -2.3561945F);
					RenderTypes.setRotation(armL, -0.5235988F - f_tmp1, -0.6981317F, 0.0F);
					RenderTypes.setRotation(armL2, -0.7853982F, 0.4712389F, 2.3561945F);
				}
				else {
					float f_tmp1 = MathHelper.func_76126_a(age * 0.067F) * 0.03F;
					RenderTypes.setRotation(armR, -0.43633232F, 0.08726646F + f_tmp1, -0.61086524F);
					RenderTypes.setRotation(armR2, -1.0471976F, -0.43633232F - f_tmp1, -1.3089969F);
					RenderTypes.setRotation(armL, -0.43633232F, 0.08726646F - f_tmp1, 0.61086524F);
					RenderTypes.setRotation(armL2, -1.1838568F, 0.43633232F + f_tmp1, 1.3089969F);
				}

			}
			else if(friends.isArmSwinging()) {
				// The arm-swinging pose turns on the tail wag but not the idle arm sway. Instead
				// it adds its own Z wobble, at 0.2 × on the right arm and full strength on the
				// left.
				wk_sw_tail = true;
				final boolean isSwingArmR = getMainHandSide(creatureEntity) == HandSide.RIGHT;
				// The right arm gets this held pose unless it is the main hand and a swing is
				// under way; in that case the swing block at the end moves it instead.
				if(field_217112_c == 0.0F || !isSwingArmR) {
					RenderTypes.setRotation(armR, -0.68294734F, -0.31869712F, -0.13665928F);
					RenderTypes.setRotation(armR2, -1.9123572F, -0.7740535F, -0.5462881F);
				}
				// cos(age × 0.09) × 0.04 is at most 0.04 and repeats every 70 age units.
				float f_tmp1 = MathHelper.func_76134_b(age * 0.09F) * 0.04F;
				armR.field_78808_h += f_tmp1 * 0.2F;
				armL.field_78808_h -= f_tmp1;
			}
			// 待機状態
			else {
				// Plain standing sets no pose beyond the walk swing and turns on both the idle arm
				// sway and the tail wag.
				setIdleArm = true;
				wk_sw_tail = true;
			}
		// 座っている時・寝そべっている時
		} else {
			// Lying sets both thighs to -1.5 rad with mirrored yaw (±0.1) and roll (±0.04) and
			// both upper arms to 0.2. The sitting case below sets full arm and leg rotations
			// instead.
			if(friends.isLying()) {
				legR.field_78795_f = -1.5F;
				legR.field_78796_g = 0.1F;
				legR.field_78808_h = 0.04F;
				legL.field_78795_f = -1.5F;
				legL.field_78796_g = -0.1F;
				legL.field_78808_h = -0.04F;

				armR.field_78795_f = 0.2F;
				armL.field_78795_f = 0.2F;
			} else {
				RenderTypes.setRotation(armL, -0.3642502F, 0.0F, 0.091106184F);
				RenderTypes.setRotation(armL2, -0.3642502F, 0.22759093F, 0.4098033F);
				RenderTypes.setRotation(armR, -0.22759093F, 0.045553092F, (-0.091106184F));
				RenderTypes.setRotation(armR2, -0.7740535F, -0.68294734F, 0.22759093F);

				RenderTypes.setRotation(legL, -1.1693707F, -0.2268928F, 0.0F);
				RenderTypes.setRotation(legL2, 2.8972466F, 0.31415927F, 0.40142572F);
				RenderTypes.setRotation(legR, -1.1693707F, 0.2268928F, 0.0F);
				RenderTypes.setRotation(legR2, 2.8972466F, -0.31415927F, -0.40142572F);
			}

			// Sitting and lying share one tail shape: absolute pitches between -0.137 and 0.137
			// that replace swayTail's resting values for the segments listed.
			tail1.field_78795_f = -0.091106184F;
			tail2.field_78795_f = -0.045553092F;
			tail3.field_78795_f = -0.13665928F;
			tail4.field_78795_f = -0.091106184F;
			tail5.field_78795_f = -0.13665928F;
			tail6.field_78795_f = 0.045553092F;
			tail7.field_78795_f = 0.13665928F;
			tail8.field_78795_f = 0.091106184F;
			tail9.field_78795_f = 0.045553092F;
			tail10.field_78795_f = 0.045553092F;
			tail11.field_78795_f = 0.045553092F;
			tail12.field_78795_f = 0.045553092F;
			tail13.field_78795_f = 0.045553092F;
			tail14.field_78795_f = -0.045553092F;
			tail15.field_78795_f = 0.045553092F;
			tail16.field_78795_f = -0.045553092F;
			tail17.field_78795_f = 0.045553092F;
			tail18.field_78795_f = 0.045553092F;
			tail21.field_78795_f = 0.091106184F;

			// Offsets the whole pose by 0.45 on Y through the stack. The idle arm sway is then
			// turned on, but the tail wag is not.
			AnimatedEntityModel.applyTranslate(matrices, 0.0F, 0.45F, 0.0F);

			setIdleArm = true;
		}

		// Pet poses run after every posture except flight, so they override the arm and body
		// angles set above. canPet marks the poses that replace the tail wag with a raised,
		// flicking tail, and isTailUp raises it further.
		if(friends.getPetMode() != 0) {
			// ペット用のポーズ設定処理
			boolean canPet = false;
			boolean isTailUp = false;
			// petR is sin(age × 0.2) × 0.2, a ±0.2 sway that repeats every 31 age units; several
			// cases scale it down before use.
			float petR = MathHelper.func_76126_a(age * 0.2F) * 0.2F;
			// Pose numbers with no case, such as 1, leave the angles unchanged and keep canPet
			// false.
			switch(friends.getPetPose()) {
				case 0: // けものたちぽーず
					canPet = true;
					head.field_78796_g += petR;
					head.field_78795_f += 0.3f;
					break;
				case 2: // だきまくら
					canPet = true;
					RenderTypes.setRotation(body2, -0.08726646F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.0F, -0.4537856F, -0.17453292F);
					RenderTypes.setRotation(armL2, -2.4085543F, 0.3642502F, 0.4098033F);
					RenderTypes.setRotation(armR, 0.0F, 0.4537856F, 0.17453292F);
					RenderTypes.setRotation(armR2, -2.4085543F, -0.2617994F, -0.2617994F);
					// Adding petR to body2 and subtracting it from head, its child, keeps the
					// head's facing nearly steady while the torso sways. At petR 0.06 the torso
					// turns 0.06 and the head turns back 0.06 relative to it.
					petR *= 0.3F;
					body2.field_78796_g += petR;
					head.field_78796_g -= petR;
					break;
				case 3: // たおれ
					RenderTypes.setRotation(body2, 0.18203785F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.34906584F, 0.2268928F, 0.2617994F);
					RenderTypes.setRotation(armL2, -0.91053826F, 0.8196066F, 1.0471976F);
					RenderTypes.setRotation(armR, -0.34906584F, -0.2268928F, -0.2617994F);
					RenderTypes.setRotation(armR2, -1.1693707F, -0.87266463F, -1.0471976F);
					// A yaw of at most ±0.01 rad following sin(age × 0.9), set absolutely on
					// body1.
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 4: // しがみつきバンザイ
					canPet = true;
					RenderTypes.setRotation(body2, 0.091106184F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.2268928F, 0.4886922F, 0.0F);
					RenderTypes.setRotation(armR, -0.2268928F, -0.4886922F, 0.0F);
					RenderTypes.setRotation(armL2, (-0.82030475F), -0.4537856F, -0.2617994F);
					RenderTypes.setRotation(armR2, (-0.82030475F), 0.4537856F, 0.2617994F);
					petR *= 0.3F;
					body2.field_78796_g += petR;
					head.field_78796_g -= petR;
					break;
				case 5: // よこたいれい
					RenderTypes.setRotation(body2, -0.18203785F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.68294734F, 0.2268928F, 0.2617994F);
					RenderTypes.setRotation(armL2, -0.091106184F, 2.0943952F, 1.6390387F);
					RenderTypes.setRotation(armR, 0.4553564F, -0.2268928F, -0.2617994F);
					RenderTypes.setRotation(armR2, -0.3642502F, -2.0943952F, -1.6845918F);
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 6: // まわりこみ
					canPet = true;
					isTailUp = true;
					RenderTypes.setRotation(body2, -0.05235988F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.13613568F, -0.17453292F, -0.13613568F);
					RenderTypes.setRotation(armR, 0.13613568F, 0.17453292F, 0.13613568F);
					RenderTypes.setRotation(armL2, -0.82030475F, -0.4537856F, -0.2617994F);
					RenderTypes.setRotation(armR2, -0.82030475F, 0.4537856F, 0.2617994F);
					petR *= 0.2F;
					body2.field_78796_g += petR;
					head.field_78796_g -= petR;
					break;
				case 7: // おんぶ状態
					canPet = true;
					RenderTypes.setRotation(armL, -0.5009095F, -0.3642502F, 0.08726646F);
					RenderTypes.setRotation(armL2, -2.4586453F, 2.1399481F, -1.2747885F);
					RenderTypes.setRotation(armR, -0.31869712F, 0.5009095F, -0.045553092F);
					RenderTypes.setRotation(armR2, -0.31869712F, -1.1383038F, -1.2747885F);
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 8: // たいせつなものは両手でだく
					canPet = true;
					RenderTypes.setRotation(body2, 0.40142572F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.54105204F, 0.08726646F, 0.08726646F);
					RenderTypes.setRotation(armR, -0.54105204F, 0.08726646F, -0.08726646F);
					RenderTypes.setRotation(armL2, -0.82030475F, -0.4537856F, -0.2617994F);
					RenderTypes.setRotation(armR2, -0.82030475F, 0.4537856F, 0.2617994F);
					petR *= 0.2F;
					body2.field_78796_g += petR;
					head.field_78796_g -= petR;
					break;
				case 9: // おおきなものは両手でだく
					RenderTypes.setRotation(body2, -0.034906585F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.4098033F, 0.0F, -0.18203785F);
					RenderTypes.setRotation(armL2, -3.0960395F, 1.3658947F, -1.6845918F);
					RenderTypes.setRotation(armR, 0.3642502F, -0.3642502F, 0.045553092F);
					RenderTypes.setRotation(armR2, -0.22759093F, -1.6845918F, -1.6390387F);
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 10: // ちてきぽーず
					canPet = true;
					RenderTypes.setRotation(head, 0.5F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, 0.1F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -1.0925761F, -0.27401668F, 0.9948377F);
					RenderTypes.setRotation(armL2, -0.13665928F, 0.41015238F, 1.9577358F);
					RenderTypes.setRotation(armR, -1.0925761F, 0.27227136F, -0.9948377F);
					RenderTypes.setRotation(armR2, 0.0F, -0.41015238F, -1.9896754F);
					head.field_78796_g -= petR;
					// This smaller sway applies only when standing. body1 turns by petR × 0.15 and
					// body2, its child, turns back by the same amount, so the upper body holds
					// still while the hips move.
					if(!sitting) {
						petR *= 0.15F;
						body1.field_78796_g += petR;
						body2.field_78796_g -= petR;
					}
					break;
				case 11: // なかよく どきどき
					RenderTypes.setRotation(head, 0.17453292F, 0.0F, 0.0F);
					RenderTypes.setRotation(body1, -0.17453292F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, 0.34906584F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.40840703F, 0.18151425F, 0.18151425F);
					RenderTypes.setRotation(armL2, -0.18151425F, 1.5934856F, 0.22759093F);
					RenderTypes.setRotation(armR, -0.40840703F, -0.18151425F, -0.18151425F);
					RenderTypes.setRotation(armR2, -0.18151425F, -1.410226F, -0.045378562F);
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 12: // こちらへゆっくり
					canPet = true;
					isTailUp = true;
					RenderTypes.setRotation(body1, -0.08726646F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, 0.17453292F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -1.134464F, -0.5934119F, 0.6806784F);
					RenderTypes.setRotation(armL2, -0.13665928F, 0.41015238F, 2.2340214F);
					RenderTypes.setRotation(armR, -1.134464F, 0.5934119F, -0.6806784F);
					RenderTypes.setRotation(armR2, -0.045378562F, -0.41015238F, -2.2340214F);
					head.field_78796_g -= petR;
					if(!sitting) {
						petR *= 0.15F;
						body1.field_78796_g += petR;
						body2.field_78796_g -= petR;
					}
					break;
				case 13: // ならぶ
					RenderTypes.setRotation(body1, 0.05235988F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, -0.2617994F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.18151425F, 0.090757124F, -0.4537856F);
					RenderTypes.setRotation(armR, 0.18151425F, -0.090757124F, 0.4537856F);
					RenderTypes.setRotation(armL2, -0.2617994F, 0.0F, 0.0F);
					RenderTypes.setRotation(armR2, -0.27227136F, 0.0F, 0.0F);
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 14: // ばんざい
					canPet = true;
					RenderTypes.setRotation(body2, -0.017453292F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, 0.27227136F, -0.17453292F, -0.4553564F);
					RenderTypes.setRotation(armL2, 2.268928F, 0.8651597F, -2.268928F);
					RenderTypes.setRotation(armR, 0.27227136F, 0.13665928F, 0.5462881F);
					RenderTypes.setRotation(armR2, 2.268928F, -0.82030475F, 2.268928F);
					break;
				case 15: // えがおでぎゅー
					RenderTypes.setRotation(body1, -0.09F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, 0.5F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.3642502F, -0.4F, -0.4553564F);
					RenderTypes.setRotation(armL2, 0.4553564F, 2.1399481F, 1.8668041F);
					RenderTypes.setRotation(armR, -0.7740535F, 0.6F, 0.0F);
					RenderTypes.setRotation(armR2, -2.6862361F, -1.0471976F, 1.3658947F);
					if(!sitting) {
						RenderTypes.setRotation(legL2, 0.17453292F, 0.0F, 0.0F);
						RenderTypes.setRotation(legR2, 0.17453292F, 0.0F, 0.0F);
					}
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
				case 16: // あくしゅ
					canPet = true;
					isTailUp = true;
					RenderTypes.setRotation(body2, 0.034906585F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.5462881F, -0.31869712F, 0.13665928F);
					RenderTypes.setRotation(armL2, -2.8684487F, 2.003289F, -1.548107F);
					RenderTypes.setRotation(armR, -0.5462881F, -0.18203785F, -0.091106184F);
					RenderTypes.setRotation(armR2, 0.27314404F, -1.0471976F, -1.2292354F);
					break;
				case 17: // だいすき
					RenderTypes.setRotation(body1, 0.10471976F, 0.0F, 0.0F);
					RenderTypes.setRotation(body2, -0.5235988F, 0.0F, 0.0F);
					RenderTypes.setRotation(armL, -0.3642502F, -0.3642502F, -0.18203785F);
					RenderTypes.setRotation(armL2, 1.4570009F, 2.1399481F, 1.8668041F);
					RenderTypes.setRotation(armR, -0.7740535F, 0.22759093F, 0.0F);
					RenderTypes.setRotation(armR2, -0.4098033F, -1.548107F, 0.13665928F);
					if(!sitting){
						RenderTypes.setRotation(legL2, 0.17453292F, 0.0F, 0.0F);
					}
					body1.field_78796_g = MathHelper.func_76126_a(age * 0.9F) * 0.01F;
					break;
			}

			// しっぽアニメーション設定処理
			if(canPet) {
				// A pettable pose turns off the general tail wag for this frame.
				wk_sw_tail = false;
				// The extra pitch is weighted toward the root: 0.4 on tail1 and 0.2 on tail4 to
				// tail8, tapering to 0.01 at tail16, while tail2 and tail3 get none.
				if(isTailUp) {
					tail1.field_78795_f += 0.4F;
					tail4.field_78795_f += 0.2F;
					tail5.field_78795_f += 0.2F;
					tail6.field_78795_f += 0.2F;
					tail7.field_78795_f += 0.2F;
					tail8.field_78795_f += 0.2F;
					tail9.field_78795_f += 0.1F;
					tail10.field_78795_f += 0.1F;
					tail11.field_78795_f += 0.15F;
					tail12.field_78795_f += 0.1F;
					tail13.field_78795_f += 0.05F;
					tail14.field_78795_f += 0.03F;
					tail15.field_78795_f += 0.02F;
					tail16.field_78795_f += 0.01F;
				}

				// The flick runs only while age % 40 is at most 4, so roughly the first 4 of every
				// 40 age units. Its strength, sin(age × 1.6) × 0.2 + 0.2, lies between 0 and 0.4
				// and grows toward the tip, with tail21 taking the full value.
				if(age % 40.0f <= 4.0f) {
					float f_tmp1 = MathHelper.func_76126_a(age * 1.6F) * 0.2F + 0.2F;
					tail13.field_78795_f += f_tmp1 * 0.1F;
					tail14.field_78795_f += f_tmp1 * 0.1F;
					tail15.field_78795_f += f_tmp1 * 0.2F;
					tail16.field_78795_f += f_tmp1 * 0.3F;
					tail17.field_78795_f += f_tmp1 * 0.4F;
					tail18.field_78795_f += f_tmp1 * 0.5F;
					tail19.field_78795_f += f_tmp1 * 0.8F;
					tail20.field_78795_f += f_tmp1 * 0.9F;
					tail21.field_78795_f += f_tmp1;
				}
			}
		}

		//しっぽ振りアニメーション
		if(wk_sw_tail) {
			// The wag scales with animationSpeed. At speed 1, tail1 gains 0.17 pitch and the other
			// segments up to ±0.03 from sin(limbSwing × 0.067).
			float f_tmp1 = animationSpeed * 0.1F;
			float f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.067F) * 0.3F * f_tmp1;
			float f_tmp3 = MathHelper.func_76126_a(limbSwing * 0.067F) * 0.3F * f_tmp1;
			tail1.field_78795_f += 1.7F * f_tmp1;

			tail2.field_78795_f += f_tmp2;
			tail3.field_78795_f += f_tmp2;
			tail4.field_78795_f += f_tmp3;
			tail5.field_78795_f += f_tmp3;
			tail6.field_78795_f += f_tmp3;
			tail7.field_78795_f += f_tmp2;
			tail8.field_78795_f += f_tmp2;
			tail9.field_78795_f += f_tmp2;
			tail10.field_78795_f += f_tmp2;
			tail11.field_78795_f += f_tmp2;
			tail12.field_78795_f += f_tmp2;
			tail13.field_78795_f += f_tmp2;
			tail14.field_78795_f += f_tmp2;
			tail15.field_78795_f += f_tmp2;
			tail16.field_78795_f += f_tmp2;
			tail17.field_78795_f += f_tmp2;
			tail18.field_78795_f += f_tmp2;
			tail19.field_78795_f += f_tmp2;
			tail20.field_78795_f += f_tmp2;
			tail21.field_78795_f += f_tmp2;

			// Side sway for the wag uses cos and sin of limbSwing × 0.33, each at most 0.1 ×
			// animationSpeed. tail2 to tail5 take cos and the rest sin, all added to their
			// existing yaw.
			f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.33F) * 0.5F * animationSpeed * 0.2F;
			f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.33F) * 0.5F * animationSpeed * 0.2F;
			tail1.field_78796_g += f_tmp2 * 0.5F;
			tail2.field_78796_g += f_tmp1;
			tail3.field_78796_g += f_tmp1 * 0.7F;
			tail4.field_78796_g += f_tmp1 * 0.8F;
			tail5.field_78796_g += f_tmp1 * 0.9F;
			tail6.field_78796_g += f_tmp2;
			tail7.field_78796_g += f_tmp2;
			tail8.field_78796_g += f_tmp2;
			tail9.field_78796_g += f_tmp2;
			tail10.field_78796_g += f_tmp2;
			tail11.field_78796_g += f_tmp2;
			tail12.field_78796_g += f_tmp2;
			tail13.field_78796_g += f_tmp2;
			tail14.field_78796_g += f_tmp2;
			tail15.field_78796_g += f_tmp2;
			tail16.field_78796_g += f_tmp2;
			tail17.field_78796_g += f_tmp2;
			tail18.field_78796_g += f_tmp2;
			tail19.field_78796_g += f_tmp2;
			tail20.field_78796_g += f_tmp2;
			tail21.field_78796_g += f_tmp2;
		}

		// 待機時の腕の揺れ
		if(setIdleArm) {
			// The idle sway rolls the two upper arms in opposite directions by up to 0.04 rad,
			// adding to any roll set above.
			float f_tmp1 = MathHelper.func_76134_b(age * 0.09F) * 0.04F;
			armR.field_78808_h += f_tmp1;
			armL.field_78808_h -= f_tmp1;
		}

		// Hair reads the head's final roll and pitch. The attack swing below changes only head
		// yaw, so it does not affect the hair.
		swayHair(age, limbSwing, animationSpeed, 1.0F);

		// Attack swing, active while the swing progress p (field_217112_c) is above 0. body2
		// twists by sin(√p × 2π) × 0.2, which is 0.2 at p 0.0625 and 0 at p 0.25. The left hand
		// flips the sign, and the head takes the opposite yaw so it keeps its facing.
		if(this.field_217112_c > 0.0F) {
			HandSide side = getMainHandSide(creatureEntity);
			// getArmForSide also zeroes the chosen side's forearm angles, so the swinging arm is
			// straight from the elbow.
			ModelRenderer swingArm = getArmForSide(side);
			body2.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(this.field_217112_c) * ((float)Math.PI * 2F)) * 0.2F;
			if(side == HandSide.LEFT) {
				body2.field_78796_g *= -1.0F;
			}

			head.field_78796_g -= body2.field_78796_g;

			// f2 = sin(pπ) peaks at 1 at mid-swing, and f3 scales it by 1.1 × (0.7 - head pitch).
			float f2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI);
			float f3 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(head.field_78795_f - 0.7F) * 1.1F;
			// The arm pitch becomes a head-pitch term plus its current pitch minus (1.2·f2 + f3).
			// With head pitch 0 at p 0.5, f3 is 0.77 and the pitch drops by 1.97. A positive head
			// pitch counts only at 40%, and the arm also turns by twice body2's twist.
			swingArm.field_78795_f = 1F * (head.field_78795_f > 0 ? head.field_78795_f * 0.4F : head.field_78795_f) + (float)(swingArm.field_78795_f - (f2 * 1.2D + (double)f3));
			swingArm.field_78796_g += body2.field_78796_g * 2.0F;
			// The arm rolls by -0.6 × sin(pπ), the full -0.6 at mid-swing.
			swingArm.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.6F;
		}

		// Skirt flaps follow the walk cycle, cos(limbSwing × 0.6662) × animationSpeed, at 0.4 × on
		// frontSkirt and -0.35 × on backSkirt.
		float f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.6662F) * animationSpeed;
		frontSkirt.field_78795_f = f_tmp1 * 0.4F;
		backSkirt.field_78795_f = -(f_tmp1 * 0.35F);
	}

    /**
     * Sets the roll and pitch of sidelock links 1 to 10 on both sides from the head's roll and
     * pitch plus a walk swing. Both call sites pass age, limbSwing, animationSpeed and 1, so
     * partialTicks here is the limb swing and comp1 is the animation speed.
     */
    private void swayHair(final float customPartialTicks, final float partialTicks
    , final float comp1, final float comp2) {
        // Counter the head's roll, then its pitch plus a walk-cycle swing
        float mult = head.field_78808_h * 0.28f;
        // Each link gets -0.28 of the head roll. Since the links are chained the rolls add up, so
        // a head roll of 0.5 gives -0.14 per link and about -1.4 over ten links.
        sidelockLeft1.field_78808_h = -mult;
        sidelockLeft2.field_78808_h = -mult;
        sidelockLeft3.field_78808_h = -mult;
        sidelockLeft4.field_78808_h = -mult;
        sidelockLeft5.field_78808_h = -mult;
        sidelockLeft6.field_78808_h = -mult;
        sidelockLeft7.field_78808_h = -mult;
        sidelockLeft8.field_78808_h = -mult;
        sidelockLeft9.field_78808_h = -mult;
        sidelockLeft10.field_78808_h = -mult;
        sidelockRight1.field_78808_h = -mult;
        sidelockRight2.field_78808_h = -mult;
        sidelockRight3.field_78808_h = -mult;
        sidelockRight4.field_78808_h = -mult;
        sidelockRight5.field_78808_h = -mult;
        sidelockRight6.field_78808_h = -mult;
        sidelockRight7.field_78808_h = -mult;
        sidelockRight8.field_78808_h = -mult;
        sidelockRight9.field_78808_h = -mult;
        sidelockRight10.field_78808_h = -mult;
        // Head pitch is scaled by 0.133, so a pitch of 0.3 puts -0.04 on each link before the
        // swing terms.
        mult = head.field_78795_f * 0.133f;
        // change1 and change2 are cos and sin of limbSwing × 0.6662 times 0.12 × comp1, each at
        // most 0.12 at full speed.
        final float change1 = MathHelper.func_76134_b(partialTicks * 0.6662f) * 0.6f
        * comp1 * 0.2f;
        final float change2 = MathHelper.func_76126_a(partialTicks * 0.6662f) * 0.6f
        * comp1 * 0.2f;
        // Left-side parts subtract the swing and the right side (from sidelockRight1) adds it, so
        // the two sides move in opposite directions. The first two links of each sidelock take
        // change1, the outer links change2.
        sidelockLeft1.field_78795_f = -mult - change1;
        sidelockLeft2.field_78795_f = -mult - change1;
        sidelockLeft3.field_78795_f = -mult - change2;
        sidelockLeft4.field_78795_f = -mult - change2;
        sidelockLeft5.field_78795_f = -mult - change2;
        sidelockLeft6.field_78795_f = -mult - change2;
        sidelockLeft7.field_78795_f = -mult - change2;
        sidelockLeft8.field_78795_f = -mult - change2;
        sidelockLeft9.field_78795_f = -mult - change2;
        sidelockLeft10.field_78795_f = -mult - change2;
        sidelockRight1.field_78795_f = -mult + change1;
        sidelockRight2.field_78795_f = -mult + change1;
        sidelockRight3.field_78795_f = -mult + change2;
        sidelockRight4.field_78795_f = -mult + change2;
        sidelockRight5.field_78795_f = -mult + change2;
        sidelockRight6.field_78795_f = -mult + change2;
        sidelockRight7.field_78795_f = -mult + change2;
        sidelockRight8.field_78795_f = -mult + change2;
        sidelockRight9.field_78795_f = -mult + change2;
        sidelockRight10.field_78795_f = -mult + change2;
    }
    
    /**
     * Resets the tail to a fixed resting curve with zero roll, then adds a slow idle yaw that
     * fades with movement. animateExtra passes age, limbSwing, animationSpeed and 1, so
     * customPartialTicks is the age and comp1 is the animation speed.
     */
    private void swayTail(final float customPartialTicks
    , final float partialTicks, final float comp1, final float comp2) {
        // Fixed pitch for each tail segment
        tail1.field_78795_f  = -0.5462881f;
        tail2.field_78795_f  = -0.13665928f;
        tail3.field_78795_f  = -0.13665928f;
        tail4.field_78795_f  = -0.091106184f;
        tail5.field_78795_f  = -0.091106184f;
        tail6.field_78795_f  = -0.091106184f;
        // From tail7 onward the resting pitch turns positive, bending the outer part of the tail
        // the other way from tail1 to tail6.
        tail7.field_78795_f  = 0.13665928f;
        tail8.field_78795_f  = 0.13665928f;
        tail9.field_78795_f  = 0.13665928f;
        tail10.field_78795_f = 0.13665928f;
        tail11.field_78795_f = 0.13665928f;
        tail12.field_78795_f = 0.18203785f;
        tail13.field_78795_f = 0.091106184f;
        tail14.field_78795_f = 0.045553092f;
        tail15.field_78795_f = 0.045553092f;
        tail16.field_78795_f = 0.045553092f;
        tail17.field_78795_f = 0.045553092f;
        tail18.field_78795_f = 0.045553092f;
        tail19.field_78795_f = 0.045553092f;
        tail20.field_78795_f = 0.045553092f;
        tail21.field_78795_f = 0.091106184f;
        
        // Reset roll
        tail1.field_78808_h  = 0f;
        tail2.field_78808_h  = 0f;
        tail3.field_78808_h  = 0f;
        tail4.field_78808_h  = 0f;
        tail5.field_78808_h  = 0f;
        tail6.field_78808_h  = 0f;
        tail7.field_78808_h  = 0f;
        tail8.field_78808_h  = 0f;
        tail9.field_78808_h  = 0f;
        tail10.field_78808_h = 0f;
        tail11.field_78808_h = 0f;
        tail12.field_78808_h = 0f;
        tail13.field_78808_h = 0f;
        tail14.field_78808_h = 0f;
        tail15.field_78808_h = 0f;
        tail16.field_78808_h = 0f;
        tail17.field_78808_h = 0f;
        tail18.field_78808_h = 0f;
        tail19.field_78808_h = 0f;
        tail20.field_78808_h = 0f;
        tail21.field_78808_h = 0f;
        
        // Idle sway, damped while the entity moves
        final float swayBase = 0.4f;
        // cos and sin of age × 0.03, which repeat every 209 age units, times 0.4 and then times (1
        // - comp1). At animationSpeed 0.25 and cos 1, mMain is 0.3 and tail15's yaw becomes 0.054.
        float mMain = MathHelper.func_76134_b(customPartialTicks * 0.03f) * swayBase;
        float mSupport = MathHelper.func_76126_a(customPartialTicks * 0.03f) * swayBase;
        mMain = mMain - mMain * comp1;
        mSupport = mSupport - mSupport * comp1; 
        
        // When mMain is exactly 0, as at animationSpeed 1, no yaw is written, so the segments keep
        // whatever yaw they already had. That includes the mSupport segments, which are set only
        // inside this block.
        if(mMain != 0f) {
            // The first fifteen segments share mMain with weights rising from 0.03 to 0.18;
            // chained, they add up to 1.11 × mMain.
            tail1.field_78796_g  = mMain * 0.03f;
            tail2.field_78796_g  = mMain * 0.03f;
            tail3.field_78796_g  = mMain * 0.03f;
            tail4.field_78796_g  = mMain * 0.03f;
            tail5.field_78796_g  = mMain * 0.03f;
            tail6.field_78796_g  = mMain * 0.035f;
            tail7.field_78796_g  = mMain * 0.04f;
            tail8.field_78796_g  = mMain * 0.045f;
            tail9.field_78796_g  = mMain * 0.05f;
            tail10.field_78796_g = mMain * 0.08f;
            tail11.field_78796_g = mMain * 0.1f;
            tail12.field_78796_g = mMain * 0.12f;
            tail13.field_78796_g = mMain * 0.15f;
            tail14.field_78796_g = mMain * 0.16f;
            tail15.field_78796_g = mMain * 0.18f;
            
            // tail16 to tail21 follow the sine wave, with tail18 taking the full mSupport.
            // Chained, they add up to 4.15 × mSupport at the tip.
            tail16.field_78796_g = mSupport * 0.25f;
            tail17.field_78796_g = mSupport * 0.5f;
            tail18.field_78796_g = mSupport;
            tail19.field_78796_g = mSupport * 0.7f;
            tail20.field_78796_g = mSupport * 0.8f;
            tail21.field_78796_g = mSupport * 0.9f;
        }
    }
    
    /**
     * Returns the upper arm for the given side and, as a side effect, zeroes all three angles of
     * that side's forearm. Any side other than LEFT, including null, is treated as the right side.
     */
    public ModelRenderer getArmForSide(final HandSide side) {
        if(side == HandSide.LEFT) {
            armL2.field_78795_f = 0.0f;
            armL2.field_78796_g = 0.0f;
            armL2.field_78808_h = 0.0f;
            return armL;
        }
        
        armR2.field_78795_f = 0.0f;
        armR2.field_78796_g = 0.0f;
        armR2.field_78808_h = 0.0f;
        return armR;
    }
    
    /**
     * Moves the stack to the body and then along the arm chosen by side, passing this model's arm
     * and body parts and fixed offsets to the inherited helpers, so a held item follows the
     * current arm angles.
     */
    @Override
    public void renderHeldItem(final MatrixStack matrixStack, final HandSide side
    , final ItemStack itemStack) {
        applyBodyTransform(matrixStack, 10.0f, modelScale);
        applyArmTransform(matrixStack, side, 3.0f, 10.0f, 0.0f, 1.5F, 6.0F, 0.0F
        , 0.0F, 6.0F, 0.0F, armR, armL, armR2, armL2, body2, 1.0F
        , itemStack, 0.0f, 0.0625f, -0.125f, -90.0f, 180.0f, 0.0f);
    }
    
    /**
     * Places a back-slot item relative to head and body2, after the same body transform that held
     * items use.
     */
    @Override
    public void renderBackItem(final MatrixStack matrixStack
    , final ItemStack stack) {
        applyBodyTransform(matrixStack, 10.0f, modelScale);
        applyHeadTransform(matrixStack, 0.0f, 9.0f, 0.0f, 0.0f, 0.0f, 4.0f
        , head, body2, 1.0f, stack);
    }

    /**
     * Applies the custom poses for the two supported skills of the entity's
     * current move. Returns {@code true} if one of them matched.
     */
    @Override
    protected boolean tryCustomAnim(final FriendEntity entity, final int animId, final int aid,
                                     final float frame, final float age, final float swing,
                                     final float swingAmount, final float scale)
    {
        // bl reports whether the current skill is one of the two handled here. It becomes true for
        // a matching skill even when aid has no case, and then no angle changes.
        boolean bl = false;
        // The skill is compared by reference against the SkillRegistry entries.
        if (entity.MOVES.current.info.skill == SkillRegistry.hiddenTone) {
            bl = true;
            switch (aid)
            {
                // aid selects a keyframe, and each rotateTo moves a part toward the given angles
                // according to frame. Keyframe 0 turns the body and head slightly, bends the tail
                // into a curve and then adds the walk swing back to the legs.
                case 0:
                {
                    rotateTo(armR, -0.13665928F, 0.4553564F, 0.59184116F, frame);
                    rotateTo(armR2, -1.6390387F, -0.4553564F, 0.5462881F, frame);
                    rotateTo(armL, -0.5009095F, 0.091106184F, -0.3642502F, frame);
                    rotateTo(armL2, -1.0471976F, 0.4553564F, -0.63739425F, frame);
                    rotateTo(legR, -0.18203785F, 0, 0, frame);
                    rotateTo(legL, 0.091106184F, 0, 0, frame);

                    // Leg swing as in normal walking: cos(swing × 0.6662) × 1.4 × swingAmount,
                    // divided by scale. With cos 1, swingAmount 0.5 and scale 1, 0.7 is added to
                    // legR and subtracted from legL.
                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.0F, -0.2617994F, 0.0F, frame);
                    rotateTo(head, 0.0F, 0.2F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.13665928F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail3, -0.13665928F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail4, -0.045553092F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail5, -0.18203785F, -0.31869712F, 0.0F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, 0.0F, frame);
                    rotateTo(tail7, 0.22759093F, 0.091106184F, 0.0F, frame);
                    rotateTo(tail8, 0.13665928F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail9, 0.13665928F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail10, 0.13665928F, 0.31869712F, 0.0F, frame);
                    rotateTo(tail11, 0.18203785F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail12, 0.13665928F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail13, -0.045553092F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail14, 0.0F, 0.31869712F, 0.0F, frame);
                    rotateTo(tail15, 0.0F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail16, 0.0F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail17, 0.0F, 0.13665928F, 0.0F, frame);
                    rotateTo(tail18, 0.0F, 0.18203785F, 0.0F, frame);
                    rotateTo(tail19, 0.0F, 0.18203785F, 0.0F, frame);
                    rotateTo(tail20, 0.0F, 0.27314404F, 0.0F, frame);
                    rotateTo(tail21, 0.0F, 0.68294734F, 0.0F, frame);

                    // The held effect is placed only when the running animation is not the
                    // entity's idle one.
                    if (animId != entity.idleAnimId)
                    {
                        rotateLerp(AnimatedEntityModel.heldEffect.MODEL, 0, 1.7F, 0, 0, 0.2F, 0, frame);

                        // Effect height follows the head: 28 - pitch × 7, so 28 at pitch 0 and
                        // 24.5 at pitch 0.5. The value goes to both the model's rotation point and
                        // offsetY.
                        float y = 28.0F - (head.field_78795_f * 7.0F);
                        AnimatedEntityModel.heldEffect.MODEL.field_78797_d = y;
                        AnimatedEntityModel.heldEffect.FRAME = 0;

                        // tail1 takes the head pitch on top of its pose, and that sum becomes the
                        // effect's X rotation, so the effect tilts with both.
                        tail1.field_78795_f += head.field_78795_f;

                        AnimatedEntityModel.heldEffect.rotationX = tail1.field_78795_f;
                        AnimatedEntityModel.heldEffect.offsetY = AnimatedEntityModel.heldEffect.MODEL.field_78797_d;
                    }
                    break;
                }
                case 1:
                {
                    // Keyframe 1 also zeroes body1's X and Y rotation point before turning it. It
                    // places heldEffect.MODEL2 with FRAME 1 in place of MODEL.
                    rotateTo(armR, -0.68294734F, -0.4098033F, 0.18203785F, frame);
                    rotateTo(armR2, -1.5934856F, -0.63739425F, 1.6845918F, frame);
                    rotateTo(armL, 0.8651597F, 0.091106184F, 0.091106184F, frame);
                    rotateTo(armL2, -1.548107F, -0.8651597F, -1.3203416F, frame);
                    rotateTo(legR, -0.01F, 0, 0, frame);
                    rotateTo(legL, 0.27314404F, 0, 0, frame);

                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.22F, -0.483F, 0.0F, frame);
                    // Clearing body1's rotation point here lets the body turn about its own origin
                    // while this keyframe runs.
                    body1.field_78800_c = 0.0F;
                    body1.field_78797_d = 0.0F;
                    rotateTo(body1, -0.18203785F, -0.62831855F, 0.0F, frame);
                    rotateTo(head, 0.314F, 1.0F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.5462881F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.4098033F, -0.091106184F, frame);
                    rotateTo(tail3, -0.13665928F, -0.31869712F, -0.091106184F, frame);
                    rotateTo(tail4, -0.045553092F, -0.3642502F, -0.18203785F, frame);
                    rotateTo(tail5, -0.18203785F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, -0.13665928F, frame);
                    rotateTo(tail7, 0.22759093F, -0.22759093F, -0.091106184F, frame);
                    rotateTo(tail8, 0.13665928F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(tail9, 0.13665928F, -0.13665928F, -0.13665928F, frame);
                    rotateTo(tail10, 0.13665928F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail11, 0.0F, -0.045553092F, -0.18203785F, frame);
                    rotateTo(tail12, 0.034906585F, 0.13665928F, -0.045553092F, frame);
                    rotateTo(tail13, 0.034906585F, 0.034906585F, -0.091106184F, frame);
                    rotateTo(tail14, 0.017453292F, 0.034906585F, -0.045553092F, frame);
                    rotateTo(tail15, 0.017453292F, 0.091106184F, 0.0F, frame);
                    rotateTo(tail16, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail17, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail18, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail19, 0.017453292F, 0.08726646F, 0.0F, frame);
                    rotateTo(tail20, 0.034906585F, 0.08726646F, 0.0F, frame);
                    rotateTo(tail21, 0.034906585F, 0.2617994F, 0.0F, frame);

                    if (animId != entity.idleAnimId)
                    {
                        rotateLerp(AnimatedEntityModel.heldEffect.MODEL2, 0, -0.2F, 0, 0, -0.5F, 0, frame);

                        float y = 28.0F - (head.field_78795_f * 7.0F);
                        AnimatedEntityModel.heldEffect.MODEL2.field_78797_d = y;
                        AnimatedEntityModel.heldEffect.FRAME = 1;

                        tail1.field_78795_f += head.field_78795_f;

                        AnimatedEntityModel.heldEffect.rotationX = tail1.field_78795_f;
                        AnimatedEntityModel.heldEffect.offsetY = AnimatedEntityModel.heldEffect.MODEL2.field_78797_d;
                    }
                    break;
                }
                case 2:
                {
                    // Keyframe 2 turns the tail further and places no effect.
                    rotateTo(armR, -0.68294734F, -0.22759093F, 0.18203785F, frame);
                    rotateTo(armR2, -1.5934856F, -0.5009095F, 1.775698F, frame);
                    rotateTo(armL, 0.95609134F, 0.091106184F, 0.091106184F, frame);
                    rotateTo(armL2, -1.548107F, -0.7740535F, -1.2292354F, frame);
                    rotateTo(legR, -0.01F, 0, 0, frame);
                    rotateTo(legL, 0.27314404F, 0, 0, frame);

                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.261F, -0.575F, 0.0F, frame);
                    body1.field_78800_c = 0.0F;
                    body1.field_78797_d = 0.0F;
                    rotateTo(body1, -0.18203785F, -0.62831855F, 0.0F, frame);
                    rotateTo(head, 0.2F, 1.1F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.5462881F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.4098033F, -0.091106184F, frame);
                    rotateTo(tail3, -0.13665928F, -0.31869712F, -0.091106184F, frame);
                    rotateTo(tail4, -0.045553092F, -0.3642502F, -0.18203785F, frame);
                    rotateTo(tail5, -0.18203785F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, -0.13665928F, frame);
                    rotateTo(tail7, 0.22759093F, -0.31869712F, -0.13962634F, frame);
                    rotateTo(tail8, 0.13665928F, -0.27314404F, -0.13962634F, frame);
                    rotateTo(tail9, 0.13665928F, -0.18203785F, -0.15707964F, frame);
                    rotateTo(tail10, 0.13665928F, -0.31869712F, -0.17453292F, frame);
                    rotateTo(tail11, 0.0F, -0.091106184F, -0.20943952F, frame);
                    rotateTo(tail12, 0.034906585F, 0.0F, -0.06981317F, frame);
                    rotateTo(tail13, 0.034906585F, -0.13665928F, -0.091106184F, frame);
                    rotateTo(tail14, 0.017453292F, -0.13665928F, -0.045553092F, frame);
                    rotateTo(tail15, 0.017453292F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail16, 0.017453292F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail17, 0.017453292F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail18, 0.017453292F, -0.3642502F, 0.0F, frame);
                    rotateTo(tail19, 0.017453292F, -0.13665928F, 0.0F, frame);
                    rotateTo(tail20, 0.034906585F, -0.31869712F, 0.0F, frame);
                    rotateTo(tail21, 0.034906585F, -0.5462881F, 0.0F, frame);
                    break;
                }
                default:
                    break;
            }
        } else if (entity.MOVES.current.info.skill == SkillRegistry.bodyLayout) {
            bl = true;
            switch (aid) {
                case 0:
                    rotateTo(armR, -0.13665928F, 0, 0, frame);
                    rotateTo(armR2, -1.0016445F, -0.091106184F, -0.91053826F, frame);
                    rotateTo(armL2, -1.0016445F, -0.091106184F, -0.68294734F, frame);
                    rotateTo(legR, -0.13665928F, -0.18203785F, -0.091106184F, frame);
                    rotateTo(legR2, 0.18203785F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(legL, 0, 0.091106184F, 0, frame);
                    rotateTo(legL2, 0.045553092F, 0, 0, frame);
                    rotateTo(body2, -0.091106184F, 0, 0, frame);
                    break;
                case 1:
                    rotateTo(armR, -0.4553564F, -0.5462881F, 0, frame);
                    rotateTo(armR2, -1.8668041F, -0.18203785F, -0.22759093F, frame);
                    rotateTo(armL2, -1.0016445F, -0.091106184F, -1.0927507F, frame);
                    rotateTo(armL, 0.27314404F, 0, 0, frame);
                    rotateTo(legL, 0, 0.091106184F, 0, frame);
                    rotateTo(legL2, 0.045553092F, 0, 0, frame);
                    rotateTo(legR, -0.13665928F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(legR2, 0.18203785F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(body2, -0.18203785F, 0, 0, frame);
                    break;
                // Keyframe 2 pitches body1 as well. Outside the idle animation, body2 adds a wave
                // of ±0.03 at sin(age × 2).
                case 2:
                    rotateTo(armR, -0.59184116F, -0.68294734F, 0, frame);
                    rotateTo(armR2, -1.9577358F, -0.5009095F, -0.7740535F, frame);
                    rotateTo(armL, 0.4098033F, 0, 0, frame);
                    rotateTo(armL2, -1.2747885F, -0.5009095F, -1.0927507F, frame);
                    rotateTo(legR, -0.31869712F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(legR2, 0.3642502F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(legL, -0.18203785F, 0.18203785F, 0, frame);
                    rotateTo(legL2, 0.5009095F, 0, 0, frame);
                    rotateTo(body2, 0.2F, 0, 0, frame);
                    rotateTo(body1, 0.12F, 0, 0, frame);

                    // slight breathing sway
                    if (animId != entity.idleAnimId)
                        body2.field_78795_f += MathHelper.func_76126_a(age * 2.0F) * 0.03F;
                    break;
                // Keyframe 4 places a mirrored pair of effects at x ±2 and z -10, at height 7 +
                // head pitch × 10, with X rotation π/2 plus head pitch. Their X and Z scale equals
                // frame, so they grow from nothing to full size as frame goes from 0 to 1.
                case 4:
                    rotateTo(armR, -0.045553092F, -0.27314404F, 0, frame);
                    rotateTo(armR2, -1.2747885F, 0.4553564F, 0.8651597F, frame);
                    rotateTo(armL, -0.31869712F, 0, 0, frame);
                    rotateTo(armL2, -1.2747885F, 0.22759093F, -1.7301449F, frame);
                    rotateTo(legR, -0.5009095F, 0.5462881F, 0, frame);
                    rotateTo(legR2, 0.68294734F, 0.091106184F, 0.045553092F, frame);
                    rotateTo(legL, -0.5462881F, 0, 0, frame);
                    rotateTo(legL2, 1.2292354F, 0, 0, frame);
                    rotateTo(body2, 0.18203785F, 0, 0, frame);
                    rotateTo(body1, 0.13665928F, 0, 0, frame);

                    if (animId != entity.idleAnimId)
                    {
                        // off is reused for each axis in turn. The two effects get opposite x and
                        // the same values on every other axis.
                        float off = 2.0F;

                        rotateLerp(AnimatedEntityModel.pairEffectPos.MODEL, 0, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, frame);
                        rotateLerp(AnimatedEntityModel.pairEffectNeg.MODEL, 0, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, frame);

                        AnimatedEntityModel.pairEffectPos.FRAME = 0;
                        AnimatedEntityModel.pairEffectNeg.FRAME = 0;

                        AnimatedEntityModel.pairEffectPos.MODEL.field_78800_c = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78800_c = -off;
                        AnimatedEntityModel.pairEffectPos.offsetX = off;
                        AnimatedEntityModel.pairEffectNeg.offsetX = -off;

                        off = -10.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL.field_78798_e = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78798_e = off;
                        AnimatedEntityModel.pairEffectPos.offsetZ = off;
                        AnimatedEntityModel.pairEffectNeg.offsetZ = off;

                        // With head pitch 0.2 the height is 9; the value is copied to both models'
                        // rotation point Y and to offsetY.
                        off = 7.0F + (head.field_78795_f * 10.0F);

                        AnimatedEntityModel.pairEffectPos.MODEL.field_78797_d = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78797_d = off;
                        AnimatedEntityModel.pairEffectPos.offsetY = off;
                        AnimatedEntityModel.pairEffectNeg.offsetY = off;

                        off = ((float) Math.PI / 2.0F) + head.field_78795_f;

                        AnimatedEntityModel.pairEffectPos.rotationX = off;
                        AnimatedEntityModel.pairEffectNeg.rotationX = off;

                        // The scale follows frame directly, so frame 0.4 gives 0.4 in X and Z; the
                        // Y scale is not set here.
                        off = frame;

                        AnimatedEntityModel.pairEffectPos.scaleX = off;
                        AnimatedEntityModel.pairEffectNeg.scaleX = off;
                        AnimatedEntityModel.pairEffectPos.scaleZ = off;
                        AnimatedEntityModel.pairEffectNeg.scaleZ = off;
                    }

                    break;
                case 5:
                    rotateTo(armR, 1.3203416F, -0.27314404F, -0.4553564F, frame);
                    rotateTo(armR2, -1.0471976F, 0.3642502F, 1.4570009F, frame);
                    rotateTo(armL, -0.59184116F, -0.22759093F, -0.27314404F, frame);
                    rotateTo(armL2, -1.2747885F, 1.548107F, -1.4570009F, frame);
                    rotateTo(legR, 0.13665928F, 0.91053826F, 0, frame);
                    rotateTo(legR2, 0.22759093F, -0.4553564F, 0.091106184F, frame);
                    rotateTo(legL, -1.2292354F, 0, -0.13665928F, frame);
                    rotateTo(legL2, 0.18203785F, 0.045553092F, 0, frame);
                    rotateTo(body2, -0.43633232F, 0.4098033F, 0, frame);
                    rotateTo(body1, 0.43633232F, 0, 0, frame);
                    // Passing the head's current pitch as the target keeps its pitch, while yaw
                    // and roll move toward the pose.
                    rotateTo(head, head.field_78795_f + 0.0F, -0.4098033F, -0.20490165F, frame);

                    // Effects are placed only when moveYIfNotRest on body1 returns true. The
                    // placement repeats keyframe 4's but uses MODEL2 and FRAME 1.
                    if (moveYIfNotRest(entity, animId, body1, 0.0F, 1.5F, frame)) {
                        RenderTypes.setRotation(AnimatedEntityModel.pairEffectPos.MODEL2, 0.0F, 0.0F, 0.0F);
                        RenderTypes.setRotation(AnimatedEntityModel.pairEffectNeg.MODEL2, 0.0F, 0.0F, 0.0F);

                        AnimatedEntityModel.pairEffectPos.FRAME = 1;
                        AnimatedEntityModel.pairEffectNeg.FRAME = 1;

                        float off = 2.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78800_c = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78800_c = -off;
                        AnimatedEntityModel.pairEffectPos.offsetX = off;
                        AnimatedEntityModel.pairEffectNeg.offsetX = -off;

                        off = -10.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78798_e = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78798_e = off;
                        AnimatedEntityModel.pairEffectPos.offsetZ = off;
                        AnimatedEntityModel.pairEffectNeg.offsetZ = off;

                        off = 7.0F + (head.field_78795_f * 10.0F);

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78797_d = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78797_d = off;
                        AnimatedEntityModel.pairEffectPos.offsetY = off;
                        AnimatedEntityModel.pairEffectNeg.offsetY = off;

                        off = ((float) Math.PI / 2.0F) + head.field_78795_f;

                        AnimatedEntityModel.pairEffectPos.rotationX = off;
                        AnimatedEntityModel.pairEffectNeg.rotationX = off;

                        // The scale shrinks as 1 - frame, and any result outside 0 to 1 becomes 0:
                        // frame 0.3 gives 0.7 and frame 1.2 gives 0.
                        off = 1.0F - frame;

                        if (off < 0.0F || off > 1.0F) off = 0.0F;

                        AnimatedEntityModel.pairEffectPos.scaleX = off;
                        AnimatedEntityModel.pairEffectNeg.scaleX = off;
                        AnimatedEntityModel.pairEffectPos.scaleZ = off;
                        AnimatedEntityModel.pairEffectNeg.scaleZ = off;
                    }
                    break;
                case 6:
                    rotateTo(armR, 1.3203416F, -0.27314404F, -0.4553564F, frame);
                    rotateTo(armR2, -1.0471976F, 0.3642502F, 1.4570009F, frame);
                    rotateTo(armL, -0.59184116F, -0.22759093F, -0.27314404F, frame);
                    rotateTo(armL2, -1.2747885F, 1.548107F, -1.4570009F, frame);
                    rotateTo(legR, 0.13665928F, 0.91053826F, 0, frame);
                    rotateTo(legR2, 0.22759093F, -0.4553564F, 0.091106184F, frame);
                    rotateTo(legL, -1.2292354F, 0, -0.13665928F, frame);
                    rotateTo(legL2, 0.18203785F, 0.045553092F, 0, frame);
                    rotateTo(body2, -0.43633232F, 0.4098033F, 0, frame);
                    rotateTo(body1, 0.43633232F, 0, 0, frame);
                    rotateTo(head, head.field_78795_f + 0.0F, -0.4098033F, -0.20490165F, frame);

                    // Effects run only when moveYIfNotRest passes and frame is in [0, 1). Three
                    // effects share this window with staggered starts.
                    if (moveYIfNotRest(entity, animId, body1, 1.5F, 1.5F, frame) && frame < 1.0F && frame >= 0.0F)
                    {
                        // The near effect lives for frame in [0.025, 0.325). effFrame rescales
                        // that window to 0 to 1, and the X and Z scale grows from 0.5 to 1.25.
                        if (frame < 0.325F && frame >= 0.025F)
                        {
                            final float effFrame = (frame - 0.025F) / 0.30F;

                            RenderTypes.setRotation(AnimatedEntityModel.nearEffect.MODEL, 0.0F, 0.0F, 0.0F);

                            AnimatedEntityModel.nearEffect.FRAME = 0;

                            // The distance depends on the sign of head pitch: -24 - pitch × 18
                            // when the pitch is negative and -24 + pitch × 12 otherwise. Pitch
                            // -0.2 gives -20.4 and pitch 0.2 gives -21.6, so tilting either way
                            // brings the effect closer.
                            float offset = head.field_78795_f < 0.0F ? 18.0F : -12.0F;

                            float off = -24.0F - (head.field_78795_f * offset);

                            AnimatedEntityModel.nearEffect.MODEL.field_78798_e = off;
                            AnimatedEntityModel.nearEffect.offsetZ = off;

                            off = 7.0F + (head.field_78795_f * 18.0F);

                            AnimatedEntityModel.nearEffect.MODEL.field_78797_d = off;
                            AnimatedEntityModel.nearEffect.offsetY = off;

                            off = ((float) Math.PI / 2.0F) + head.field_78795_f;

                            AnimatedEntityModel.nearEffect.rotationX = off;

                            off = 0.5F + (effFrame * 0.75F);

                            AnimatedEntityModel.nearEffect.scaleX = off;
                            AnimatedEntityModel.nearEffect.scaleZ = off;
                        }

                        // The far effect starts 0.05 later, at [0.075, 0.375). It sits twice as
                        // far out, with base -48 and factors 36 and 24, and grows from 1 to 1.9.
                        if (frame < 0.375F && frame >= 0.075F)
                        {
                            final float effFrame = (frame - 0.075F) / 0.30F;

                            RenderTypes.setRotation(AnimatedEntityModel.farEffect.MODEL, 0.0F, 0.0F, 0.0F);

                            AnimatedEntityModel.farEffect.FRAME = 0;

                            float offset = head.field_78795_f < 0.0F ? 36.0F : -24.0F;

                            float off = -48.0F - (head.field_78795_f * offset);

                            AnimatedEntityModel.farEffect.MODEL.field_78798_e = off;
                            AnimatedEntityModel.farEffect.offsetZ = off;

                            off = 7.0F + (head.field_78795_f * 36.0F);

                            AnimatedEntityModel.farEffect.MODEL.field_78797_d = off;
                            AnimatedEntityModel.farEffect.offsetY = off;

                            off = ((float) Math.PI / 2.0F) + head.field_78795_f;

                            AnimatedEntityModel.farEffect.rotationX = off;

                            off = 1.0F + (effFrame * 0.9F);

                            AnimatedEntityModel.farEffect.scaleX = off;
                            AnimatedEntityModel.farEffect.scaleZ = off;
                        }

                        // The long effect has no start window: effFrame is frame / 0.3, so it
                        // passes 1 at frame 0.3 and reaches about 3.33 near the end.
                        final float INS_DURATION = 0.30F;

                        float effFrame = frame / INS_DURATION;

                        RenderTypes.setRotation(AnimatedEntityModel.longEffect.MODEL, 0.0F, 0.0F, 0.0F);

                        AnimatedEntityModel.longEffect.FRAME = 0;

                        // Distance is -8 - pitch × (6 or -3) and height is 7 + pitch × (16 or 8),
                        // each chosen by the sign of head pitch; rotationX is π plus head pitch.
                        float offset = head.field_78795_f < 0.0F ? 6.0F : -3.0F;

                        float off = -8.0F - (head.field_78795_f * offset);

                        AnimatedEntityModel.longEffect.MODEL.field_78798_e = off;
                        AnimatedEntityModel.longEffect.offsetZ = off;

                        offset = head.field_78795_f < 0.0F ? 16.0F : 8.0F;

                        off = 7.0F + (head.field_78795_f * offset);

                        AnimatedEntityModel.longEffect.MODEL.field_78797_d = off;
                        AnimatedEntityModel.longEffect.offsetY = off;

                        off = (float) Math.PI + head.field_78795_f;

                        AnimatedEntityModel.longEffect.rotationX = off;

                        // The X and Y scale (1 - effFrame) × 4 clamps at 0 once effFrame passes 1,
                        // while the Z scale keeps growing as effFrame × 80. Frame 0.15 gives 2, 2
                        // and 40; frame 0.6 gives 0, 0 and 160.
                        off = (1.0F - effFrame) * 4.0F;

                        if (off < 0.0F) off = 0.0F;

                        AnimatedEntityModel.longEffect.scaleX = off;
                        AnimatedEntityModel.longEffect.scaleY = off;
                        AnimatedEntityModel.longEffect.scaleZ = effFrame * 80.0F;
                    }
                    break;
                default:
                    break;
            }
        }
        // True when the skill matched and false otherwise, whichever aid case ran.
        return bl;
    }

	// Draws the animated effect pieces (claw, tail, eye, love and beam) with their textures.
	@Override
	public void renderPart(MatrixStack matrixStackIn, IVertexBuilder renderBuilder, int combinedLightIn, int combinedOverlayIn,
						   float red, float green, float blue, float alpha) {
		// For each effect whose isCustomAnim is true, the builder is fetched from RenderTypes and
		// the effect is drawn inside its own push and pop. Its FRAME is then set to -1, its
		// texture is bound, the blend and depth-mask flags are set, and the builder is fetched
		// again.
		if (CLAW_MODEL.isCustomAnim()) {
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			matrixStackIn.func_227860_a_();
			CLAW_MODEL.render(matrixStackIn, renderBuilder);
			matrixStackIn.func_227865_b_();
			CLAW_MODEL.FRAME = -1;
			MathUtil.bindTexture(CLAW_TEXTURE);
			MathUtil.setBlendEnabled(false);
			MathUtil.setDepthMaskEnabled(false);
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
		}
		// The tail effect is the only one here given the combined light, and it leaves the depth
		// mask enabled.
		if (TAIL_MODEL.isCustomAnim()) {
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			matrixStackIn.func_227860_a_();
			TAIL_MODEL.render(matrixStackIn, renderBuilder, combinedLightIn);
			matrixStackIn.func_227865_b_();
			TAIL_MODEL.FRAME = -1;
			MathUtil.bindTexture(tailAttackTexture);
			MathUtil.setBlendEnabled(false);
			MathUtil.setDepthMaskEnabled(true);
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
		}
		// The outer check groups the remaining effects; inside it, each one draws only when its
		// own check passes.
		if (POSE_RUN.isCustomAnim() || POSE_BLOCK.isCustomAnim() || POSE_ATTACK.isCustomAnim() || CHEST_MODEL.isCustomAnim() || CLAW_BASE.isCustomAnim()) {
			// POSE_BLOCK is drawn right after POSE_RUN with the same builder, each inside its own
			// push and pop; both get FRAME -1 and the eye texture.
			if (POSE_RUN.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				POSE_RUN.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				matrixStackIn.func_227860_a_();
				POSE_BLOCK.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				POSE_RUN.FRAME = -1;
				POSE_BLOCK.FRAME = -1;
				MathUtil.bindTexture(eyeMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			if (POSE_ATTACK.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				POSE_ATTACK.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				POSE_ATTACK.FRAME = -1;
				MathUtil.bindTexture(loveMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			// The chest effect binds the same love texture as POSE_ATTACK.
			if (CHEST_MODEL.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				CHEST_MODEL.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				CHEST_MODEL.FRAME = -1;
				MathUtil.bindTexture(loveMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			// CLAW_BASE is drawn without a push and pop of its own and is the only effect here
			// that turns blending on.
			if (CLAW_BASE.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				CLAW_BASE.render(matrixStackIn, renderBuilder);
				CLAW_BASE.FRAME = -1;
				MathUtil.bindTexture(beamMoveTexture);
				MathUtil.setBlendEnabled(true);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
		}
	}
}
