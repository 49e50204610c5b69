/*
 * Builds and poses a block-style creature model: a tree of boxed parts rooted at chestFront,
 * created once and shared by all instances through static fields. On each call, animateExtra
 * resets the main joints and picks a pose from the entity's swimming, bed, emote, item, sitting or
 * petting state. It then layers periodic tail, ear, arm and ornament motion on top, and applies
 * the attack swing last. tryCustomAnim sends the joints toward keyframe angles for claw-category
 * moves. The render methods hand the root, the arm chain or the head chain to the base class to
 * draw the body, held items and back items.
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
import net.minecraft.util.math.MathHelper;

/**
 * Every part sits in a static field, so all instances render and pose the same part objects. A
 * pose set for one entity stays in the parts until the next animateExtra call overwrites it.
 */
public final class BeastModel extends AnimatedEntityModel {
    /**
     * Outermost node of the tree and the build sentinel: initParts treats a non-null value as
     * proof that the tree already exists. It is assigned first in initParts, before any other
     * part.
     */
    private static ModelRenderer chestFront;

    /**
     * Sits between chestFront and body1 with a zero offset, so it passes chestFront's placement
     * straight through to the body.
     */
    private static ModelRenderer chestBack;

    /**
     * Hub under chestBack that carries both legs, hipGuard, the tail chain and body2.
     * animateExtra, the petting poses and the claw keyframes rotate it, and the claw keyframes
     * also shift it on Y and Z.
     */
    private static ModelRenderer body1;

    /**
     * Upper-body joint holding head, neck, both arms and body3, so its angles carry the whole
     * upper half. The attack swing writes its yaw, and the head subtracts that yaw again.
     */
    private static ModelRenderer body2;

    /**
     * Overrides its draw with the wrapped builder and depth-mask sequence, and carries bellyLower
     * as its only child.
     */
    private static ModelRenderer hipGuard;

    /**
     * Upper right leg. legR2 is attached 6 units down, at the bottom of this 6-unit box, so a
     * pitch on legR swings the whole leg.
     */
    private static ModelRenderer legR;

    private static ModelRenderer legL;

    /**
     * First of nine tail segments chained tail1 to tail9. Each segment's Z offset equals the depth
     * of the previous segment's box, so each starts where the last ends. Yaw added to several
     * segments adds up along the chain.
     */
    private static ModelRenderer tail1;

    /**
     * Upper arm holding armR2 and elbowRight. getArmForSide returns it for any side other than
     * LEFT.
     */
    private static ModelRenderer armR;

    /**
     * Child of body2, tilted on X at build time and never posed in this file, so it only follows
     * body2.
     */
    private static ModelRenderer body3;

    /**
     * Attached to body2 at the same offset as the arms. Its only child is neckPivot, which carries
     * the jaw and the neck spikes.
     */
    private static ModelRenderer neck;

    private static ModelRenderer armL;

    /**
     * Head joint on body2 with no box of its own. It holds the four alternative head boxes and
     * cheekLeft2, so head yaw, pitch and roll move every face part.
     */
    private static ModelRenderer head;

    /**
     * First of the four head variants. head2 to head5 share the same box and offset and differ
     * only in texture offset.
     */
    private static ModelRenderer head2;

    private static ModelRenderer head3;

    private static ModelRenderer head4;

    private static ModelRenderer head5;

    /**
     * Zero-size grouping node under neck. It carries the jaw and the five neck spikes.
     */
    private static ModelRenderer neckPivot;

    /**
     * Small box under neckPivot, tilted on X at build time. Its children are jawTipLeft and
     * jawTipRight, each of which carries a further flat leaf.
     */
    private static ModelRenderer jaw;

    private static ModelRenderer frontSpineHook;

    private static ModelRenderer neckSpikeRightTip;

    private static ModelRenderer neckSpikeLeftTip;

    private static ModelRenderer neckSpikeLeft;

    private static ModelRenderer neckSpikeCenter;

    private static ModelRenderer jawTipLeft;

    private static ModelRenderer jawTipRight;

    private static ModelRenderer clawTipLeft;

    private static ModelRenderer hairSideR;

    private static ModelRenderer armL2;

    private static ModelRenderer elbowLeft;

    /**
     * Zero-size box one unit below the head joint. It groups the face parts, both ears and the
     * cheekRight ornament chain, so all of them inherit head motion.
     */
    private static ModelRenderer cheekLeft2;

    /**
     * First link of the nested chain cheekRight, hairFrontR, waist, torso, chestPlate.
     * animateExtra counter-rotates these links against the head on each posed call.
     */
    private static ModelRenderer cheekRight;

    private static ModelRenderer backPlate;

    private static ModelRenderer finLeftTip;

    private static ModelRenderer browLeft;


    private static ModelRenderer browRight;


    private static ModelRenderer eyeLeft;

    private static ModelRenderer eyeRight;

    private static ModelRenderer hornRight;

    private static ModelRenderer chinTip;

    private static ModelRenderer hornLeft;

    private static ModelRenderer crestRight;

    private static ModelRenderer hornLeftTip;

    private static ModelRenderer armRSpur;

    private static ModelRenderer armRFin;

    private static ModelRenderer hornRight2;


    private static ModelRenderer armRClaw;


    private static ModelRenderer hornTipRight;

    private static ModelRenderer armLClaw;

    private static ModelRenderer cheekFurRight;

    private static ModelRenderer hornLeftBack;

    private static ModelRenderer cheekLeft;

    private static ModelRenderer spineLower;


    private static ModelRenderer hipPadLeft;

    private static ModelRenderer earBase;

    private static ModelRenderer earL1;

    private static ModelRenderer earR1;

    /**
     * Second link of the ornament chain, child of cheekRight and parent of waist.
     */
    private static ModelRenderer hairFrontR;

    private static ModelRenderer frillLeftTip;

    private static ModelRenderer frillLeft;

    private static ModelRenderer chestPlate;

    private static ModelRenderer chestRight;

    private static ModelRenderer torsoSpineHookRight;

    private static ModelRenderer ankleLeft;

    private static ModelRenderer ankleRight;

    private static ModelRenderer frillRightTip;

    private static ModelRenderer frillLeftSpine;


    private static ModelRenderer clawLeft;

    private static ModelRenderer clawRight;

    private static ModelRenderer frillRightBase;

    private static ModelRenderer frillRightSpine;

    private static ModelRenderer earL2;

    private static ModelRenderer earL3;

    private static ModelRenderer earL4;

    private static ModelRenderer earL5;

    private static ModelRenderer earR2;

    private static ModelRenderer earR3;

    private static ModelRenderer earR4;

    private static ModelRenderer earR5;

    /**
     * Child of hipGuard, with the same wrapped-builder draw override as its parent.
     */
    private static ModelRenderer bellyLower;

    /**
     * Lower right leg, 6 units below legR. It is set directly only by bed poses, petting poses and
     * claw keyframes.
     */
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

    /**
     * Lower right arm, attached at the bottom of armR. getArmForSide zeroes all three of its
     * angles when it picks the right side.
     */
    private static ModelRenderer armR2;


    private static ModelRenderer armLFin;

    private static ModelRenderer neckSpikeRight;

    private static ModelRenderer browBar;

    private static ModelRenderer hornRightBack;

    private static ModelRenderer hornLeft2;
	private static ModelRenderer hairFrontL;
	private static ModelRenderer hairSideL;

    private static ModelRenderer elbowRight;

    private static ModelRenderer frillRightSpur;

    /**
     * Fourth link of the ornament chain. It holds chestPlate and the two spine hooks, so its sway
     * moves all of them.
     */
    private static ModelRenderer torso;

    private static ModelRenderer torsoSpineHookLeft;

    /**
     * Third link of the ornament chain, between hairFrontR and torso.
     */
    private static ModelRenderer waist;

    // 표정 파츠: 얼굴 번호와 같은 인덱스만 보임
    private static final List<ModelRenderer> allParts = new ArrayList<>();

    /**
     * The texture size is assigned before initParts, so the values are already in place when each
     * part is created against this model. Only the first construction builds the shared tree.
     */
    public BeastModel() {
        this.field_78090_t = 67;
        this.field_78089_u = 128;
        this.initParts();
    }

	// Builds the beast's head, neck, arms, legs and tail parts and links them into the model tree.
	public void initParts () {
		// The parts are shared statically, so they are built only once.
		if (chestFront != null) {
			return;
		}
		// Each part is created against this model at a texture offset, then given an offset and,
		// for most parts, one box and a build-time rotation. Parenting happens later in one block,
		// so the creation order here does not shape the tree.
		chestFront = new BoundsModelRenderer(this, 0, 0);
		chestFront.func_78793_a(0.0F, 8.0F, 0.0F);
		chestFront.func_78787_b(0, 0);
		chestBack = new BoundsModelRenderer(this, 0, 0);
		chestBack.func_78793_a(0.0F, 0.0F, 0.0F);
		chestBack.func_78787_b(0, 0);
		// head gets no box. Only its children draw, so switching the visible head variant never
		// touches the joint that animateExtra rotates.
		head = new BoundsModelRenderer(this, 0, 0);
		head.func_78793_a(0.0F, -7.0F, 0.0F);
		head2 = new BoundsModelRenderer(this, 0, 0);
		head2.func_78793_a(0.0F, 0.0F, 0.0F);
		head2.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
		head3 = new BoundsModelRenderer(this, 0, 96);
		head3.func_78793_a(0.0F, 0.0F, 0.0F);
		head3.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
		head4 = new BoundsModelRenderer(this, 32, 96);
		head4.func_78793_a(0.0F, 0.0F, 0.0F);
		head4.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
		head5 = new BoundsModelRenderer(this, 0, 112);
		head5.func_78793_a(0.0F, 0.0F, 0.0F);
		head5.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
		// The list is cleared before refilling, so its order is head2, head3, head4, head5, and
		// face indices 0 to 3 select them in that order.
		allParts.clear();
		allParts.add(head2);
		allParts.add(head3);
		allParts.add(head4);
		allParts.add(head5);
		// All four variants stay attached. Only the per-part flag that animateExtra sets decides
		// which one is drawn.
		head.func_78792_a(head2);
		head.func_78792_a(head3);
		head.func_78792_a(head4);
		head.func_78792_a(head5);
		clawLeft = new BoundsModelRenderer(this, 45, 81);
		clawLeft.func_78793_a(-5.3F, -0.3F, 0.0F);
		clawLeft.func_228301_a_(-0.5F, 0.0F, -1.5F, 2.0F, 3.0F, 3.0F, 0.0F);
		// setRotationAngle gives the build-time pose. animateExtra overwrites only some of these
		// angles on each call, so parts it never touches keep this rotation.
		ModelHelper.setRotationAngle(clawLeft, 0.017453292F, 0.0F, -0.34906584F);
		eyeLeft = new BoundsModelRenderer(this, 41, 65);
		eyeLeft.func_78793_a(0.0F, -6.0F, -4.0F);
		eyeLeft.func_228301_a_(2.0F, 5.2F, -1.4F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(eyeLeft, 0.08726646F, 0.0F, 1.4049901F);
		frillLeftSpine = new BoundsModelRenderer(this, 0, 90);
		frillLeftSpine.func_78793_a(-3.7F, 1.8F, -0.5F);
		frillLeftSpine.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(frillLeftSpine, 0.2617994F, 0.0F, 0.5235988F);
		frillRightBase = new BoundsModelRenderer(this, 45, 81);
		frillRightBase.func_78793_a(5.3F, -0.3F, 0.0F);
		frillRightBase.func_228301_a_(-1.5F, 0.0F, -1.5F, 2.0F, 3.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(frillRightBase, 0.017453292F, 0.0F, 0.34906584F);
		frillRightSpur = new BoundsModelRenderer(this, 0, 90);
		frillRightSpur.func_78793_a(5.3F, -0.2F, -1.0F);
		frillRightSpur.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(frillRightSpur, 0.0F, 0.0F, -0.2617994F);
		legR = new BoundsModelRenderer(this, 0, 16);
		legR.func_78793_a(-2.5F, 4.0F, 0.0F);
		legR.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		hornLeft = new BoundsModelRenderer(this, 34, 74);
		hornLeft.func_78793_a(0.0F, -6.0F, -4.0F);
		hornLeft.func_228301_a_(-0.8F, 0.85F, -1.0F, 2.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornLeft, -0.0008726646F, 0.0F, 0.08726646F);
		hornLeftBack = new BoundsModelRenderer(this, 51, 65);
		hornLeftBack.func_78793_a(-4.0F, -6.0F, 0.0F);
		hornLeftBack.func_228301_a_(-1.9F, 3.6F, -4.0F, 1.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornLeftBack, -0.0008726646F, 0.0F, -0.17453292F);
		// This part draws through the builder returned by ModelHelper.wrapBuilder. After the
		// normal draw, the depth mask is switched off and then on again, so it is enabled when the
		// method returns. jawTipLeft, hipGuard, hairSideR, jawTipRight and clawTipLeft repeat the
		// same override.
		bellyLower = new BoundsModelRenderer(this, 0, 56) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				// The wrapped builder replaces ivb before super draws, so this part's vertices go
				// to the wrapper instead of the caller's builder.
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		bellyLower.func_78793_a(0.0F, 0.0F, 0.0F);
		bellyLower.func_228301_a_(-5.0F, 2.0F, -3.0F, 10.0F, 1.0F, 7.0F, 0.0F);
		neckSpikeLeft = new BoundsModelRenderer(this, 32, 13);
		neckSpikeLeft.func_78793_a(0.0F, 0.0F, -2.0F);
		neckSpikeLeft.func_228301_a_(-1.75F, -1.0F, -0.75F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(neckSpikeLeft, -0.10471976F, 0.0F, 0.0F);
		clawRight = new BoundsModelRenderer(this, 0, 90);
		clawRight.func_78793_a(-5.3F, -0.2F, -1.0F);
		clawRight.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(clawRight, 0.2617994F, 0.0F, 0.2617994F);
		cheekLeft2 = new BoundsModelRenderer(this, 0, 0);
		cheekLeft2.func_78793_a(0.0F, -1.0F, 0.0F);
		// A zero-size box, so this node adds no volume of its own and serves to group the face
		// parts.
		cheekLeft2.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		armR = new BoundsModelRenderer(this, 42, 16);
		armR.func_78793_a(-3.0F, -6.0F, 0.0F);
		armR.func_228301_a_(-3.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		armRSpur = new BoundsModelRenderer(this, 0, 65);
		armRSpur.func_78793_a(4.0F, -6.0F, 0.0F);
		armRSpur.func_228301_a_(0.0F, 4.0F, 0.5F, 1.0F, 1.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(armRSpur, 0.0F, 0.0F, -0.06981317F);
		browBar = new BoundsModelRenderer(this, 0, 65);
		browBar.func_78793_a(0.0F, -6.0F, -4.0F);
		browBar.func_228301_a_(-4.0F, 0.0F, -1.0F, 8.0F, 1.0F, 1.0F, 0.0F);
		tail5 = new BoundsModelRenderer(this, 30, 42);
		tail5.func_78793_a(0.0F, 0.0F, 2.0F);
		tail5.func_228301_a_(-4.0F, -3.0F, 0.0F, 8.0F, 6.0F, 2.0F, 0.0F);
		finLeftTip = new BoundsModelRenderer(this, 41, 65);
		finLeftTip.func_78793_a(0.0F, -6.0F, -4.0F);
		finLeftTip.func_228301_a_(-3.4F, 4.7F, -1.4F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(finLeftTip, 0.08726646F, 0.0F, -1.4748032F);
		browRight = new BoundsModelRenderer(this, 41, 68);
		browRight.func_78793_a(0.0F, -6.0F, -4.0F);
		browRight.func_228301_a_(0.8F, 1.1F, -1.0F, 3.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(browRight, 0.0F, 0.0F, -0.27925268F);
		eyeRight = new BoundsModelRenderer(this, 34, 65);
		eyeRight.func_78793_a(0.0F, -6.0F, -4.0F);
		eyeRight.func_228301_a_(0.2F, 2.7F, -1.0F, 2.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(eyeRight, -0.0008726646F, 0.0F, 1.2566371F);
		neckSpikeRightTip = new BoundsModelRenderer(this, 32, 13);
		neckSpikeRightTip.func_78793_a(0.0F, 0.0F, -2.0F);
		neckSpikeRightTip.func_228301_a_(0.7F, -1.0F, -0.75F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(neckSpikeRightTip, -0.10471976F, 0.0F, 0.0F);
		earR5 = new BoundsModelRenderer(this, 54, 10);
		earR5.func_78793_a(0.0F, 0.0F, 0.0F);
		earR5.func_228301_a_(-0.5F, -7.0F, -1.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		backPlate = new BoundsModelRenderer(this, 0, 65);
		backPlate.func_78793_a(0.0F, -6.0F, 4.0F);
		backPlate.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 5.0F, 1.0F, 0.0F);
		// This box has zero depth and is a single flat sheet. jawTipRight, hairSideR and
		// clawTipLeft use the same kind of flat box.
		jawTipLeft = new BoundsModelRenderer(this, 61, 50) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		jawTipLeft.func_78793_a(0.0F, 0.0F, -0.4F);
		jawTipLeft.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F);
		ModelHelper.setRotationAngle(jawTipLeft, 0.0F, 0.0F, 0.012217305F);
		neck = new BoundsModelRenderer(this, 16, 36);
		neck.func_78793_a(0.0F, -6.0F, 0.0F);
		neck.func_228301_a_(-2.5F, -1.0F, -2.5F, 5.0F, 1.0F, 5.0F, 0.0F);
		neckPivot = new BoundsModelRenderer(this, 0, 0);
		neckPivot.func_78793_a(0.0F, 0.0F, 0.0F);
		neckPivot.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		armL = new BoundsModelRenderer(this, 42, 26);
		armL.func_78793_a(3.0F, -6.0F, 0.0F);
		armL.func_228301_a_(0.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		earL5 = new BoundsModelRenderer(this, 54, 10);
		earL5.func_78793_a(0.0F, 0.0F, 0.0F);
		earL5.func_228301_a_(-0.5F, -7.0F, -1.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		armL2 = new BoundsModelRenderer(this, 55, 26);
		// armL2 is attached 6 units down, at the bottom of armL's 6-unit box, so it bends like a
		// forearm. armR2 mirrors this on the other side at -1.5.
		armL2.func_78793_a(1.5F, 6.0F, 0.0F);
		armL2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		hipGuard = new BoundsModelRenderer(this, 0, 48) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		hipGuard.func_78793_a(0.0F, 1.0F, 0.0F);
		hipGuard.func_228301_a_(-4.5F, 0.0F, -2.5F, 9.0F, 2.0F, 6.0F, 0.0F);
		legL = new BoundsModelRenderer(this, 0, 16);
		legL.func_78793_a(2.5F, 4.0F, 0.0F);
		legL.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		armRFin = new BoundsModelRenderer(this, 0, 65);
		armRFin.func_78793_a(4.0F, -6.0F, 0.0F);
		armRFin.func_228301_a_(0.0F, 2.0F, 0.0F, 1.0F, 2.0F, 4.0F, 0.0F);
		ModelHelper.setRotationAngle(armRFin, 0.0F, 0.0F, -0.06981317F);
		jaw = new BoundsModelRenderer(this, 61, 50);
		jaw.func_78793_a(0.0F, 1.0F, -2.0F);
		jaw.func_228301_a_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(jaw, -0.61086524F, 0.0F, 0.0F);
		// tail1 starts near the back of body1. The later segments use Z offsets of 1 or 2, each
		// matching the depth of the box before it.
		tail1 = new BoundsModelRenderer(this, 30, 42);
		tail1.func_78793_a(0.0F, 1.0F, 3.0F);
		tail1.func_228301_a_(-1.5F, -1.0F, 0.0F, 3.0F, 3.0F, 1.0F, 0.0F);
		// hairSideR hangs from jawTipRight. animateExtra sets its pitch on each posed call to
		// 0.6125 minus the walking sway, replacing the value given here.
		hairSideR = new BoundsModelRenderer(this, 61, 50) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		hairSideR.func_78793_a(0.0F, 2.0F, 0.0F);
		hairSideR.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 4.0F, 0.0F, 0.0F);
		ModelHelper.setRotationAngle(hairSideR, 0.61086524F, 0.0F, 0.0F);
		hornRight = new BoundsModelRenderer(this, 41, 68);
		hornRight.func_78793_a(0.0F, -6.0F, -4.0F);
		hornRight.func_228301_a_(-3.75F, 1.42F, -1.0F, 3.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornRight, 0.0F, 0.0F, 0.34906584F);
		hornLeft2 = new BoundsModelRenderer(this, 41, 76);
		hornLeft2.func_78793_a(-4.0F, -6.0F, 0.0F);
		hornLeft2.func_228301_a_(-1.9F, 3.6F, -3.0F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornLeft2, 0.0F, 0.0F, -0.17453292F);
		ankleLeft = new BoundsModelRenderer(this, 0, 90);
		ankleLeft.func_78793_a(-1.5F, 0.6F, 0.0F);
		ankleLeft.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 2.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(ankleLeft, 0.0F, 0.0F, 0.2617994F);
		hornTipRight = new BoundsModelRenderer(this, 0, 65);
		hornTipRight.func_78793_a(4.0F, -6.0F, 0.0F);
		hornTipRight.func_228301_a_(0.0F, 0.0F, -4.0F, 1.0F, 2.0F, 9.0F, 0.0F);
		earR2 = new BoundsModelRenderer(this, 50, 5);
		earR2.func_78793_a(0.0F, 0.0F, 0.0F);
		earR2.func_228301_a_(-2.0F, -5.0F, -1.5F, 4.0F, 2.0F, 1.0F, 0.0F);
		tail4 = new BoundsModelRenderer(this, 30, 42);
		tail4.func_78793_a(0.0F, 0.0F, 1.0F);
		tail4.func_228301_a_(-4.0F, -3.0F, 0.0F, 8.0F, 6.0F, 2.0F, 0.0F);
		tail9 = new BoundsModelRenderer(this, 52, 48);
		tail9.func_78793_a(0.0F, 0.0F, 1.0F);
		tail9.func_228301_a_(-1.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, 0.0F);
		tail3 = new BoundsModelRenderer(this, 30, 42);
		tail3.func_78793_a(0.0F, 0.0F, 1.0F);
		tail3.func_228301_a_(-3.5F, -2.5F, 0.0F, 7.0F, 5.0F, 1.0F, 0.0F);
		armRClaw = new BoundsModelRenderer(this, 41, 71);
		armRClaw.func_78793_a(4.0F, -6.0F, 0.0F);
		armRClaw.func_228301_a_(0.0F, 2.0F, -4.0F, 1.0F, 2.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(armRClaw, 0.0F, 0.0F, -0.06981317F);
		tail2 = new BoundsModelRenderer(this, 30, 42);
		tail2.func_78793_a(0.0F, 0.0F, 1.0F);
		tail2.func_228301_a_(-2.5F, -2.0F, 0.0F, 5.0F, 4.0F, 1.0F, 0.0F);
		body1 = new BoundsModelRenderer(this, 16, 26);
		body1.func_78793_a(0.0F, 8.0F, 0.0F);
		body1.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 4.0F, 5.0F, 0.0F);
		earL2 = new BoundsModelRenderer(this, 50, 5);
		earL2.func_78793_a(0.0F, 0.0F, 0.0F);
		earL2.func_228301_a_(-2.0F, -5.0F, -1.5F, 4.0F, 2.0F, 1.0F, 0.0F);
		earL1 = new BoundsModelRenderer(this, 51, 0);
		earL1.func_78793_a(2.5F, -5.0F, 0.0F);
		earL1.func_228301_a_(-2.5F, -3.0F, -1.5F, 5.0F, 3.0F, 2.0F, 0.0F);
		// These ear angles are the targets that each posed claw keyframe in tryCustomAnim uses for
		// earL1. animateExtra overwrites the ear yaw on each call and keeps this pitch and roll.
		ModelHelper.setRotationAngle(earL1, -0.060234424F, -0.16390885F, 0.35401487F);
		waist = new BoundsModelRenderer(this, 0, 77);
		waist.func_78793_a(0.0F, 2.0F, 0.0F);
		waist.func_228301_a_(-5.5F, 0.0F, -2.5F, 11.0F, 2.0F, 5.0F, 0.0F);
		hipPadLeft = new BoundsModelRenderer(this, 0, 65);
		hipPadLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		hipPadLeft.func_228301_a_(-1.0F, 0.0F, -4.0F, 1.0F, 2.0F, 9.0F, 0.0F);
		cheekFurRight = new BoundsModelRenderer(this, 0, 65);
		cheekFurRight.func_78793_a(-4.0F, -6.0F, 0.0F);
		cheekFurRight.func_228301_a_(-1.0F, 2.0F, 0.0F, 1.0F, 2.0F, 4.0F, 0.0F);
		ModelHelper.setRotationAngle(cheekFurRight, 0.0F, 0.0F, 0.06981317F);
		browLeft = new BoundsModelRenderer(this, 34, 69);
		browLeft.func_78793_a(0.0F, -6.0F, -4.0F);
		browLeft.func_228301_a_(-2.0F, 2.5F, -1.0F, 2.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(browLeft, -0.0008726646F, 0.0F, -1.2086405F);
		jawTipRight = new BoundsModelRenderer(this, 61, 50) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		jawTipRight.func_78793_a(0.0F, 0.0F, -0.4F);
		jawTipRight.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F);
		ModelHelper.setRotationAngle(jawTipRight, 0.034906585F, 0.0F, -0.034906585F);
		hairFrontR = new BoundsModelRenderer(this, 29, 87);
		hairFrontR.func_78793_a(0.0F, 3.0F, 0.0F);
		hairFrontR.func_228301_a_(-6.0F, 0.0F, -2.5F, 12.0F, 2.0F, 5.0F, 0.0F);
		elbowLeft = new BoundsModelRenderer(this, 50, 70);
		elbowLeft.func_78793_a(0.0F, 0.0F, 0.0F);
		elbowLeft.func_228301_a_(-0.5F, -0.1F, -2.0F, 4.0F, 4.0F, 4.0F, 0.0F);
		neckSpikeRight = new BoundsModelRenderer(this, 32, 13);
		neckSpikeRight.func_78793_a(0.0F, 0.0F, -2.0F);
		neckSpikeRight.func_228301_a_(1.7F, -1.5F, -0.75F, 1.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(neckSpikeRight, -0.10471976F, 0.0F, 0.0F);
		earL4 = new BoundsModelRenderer(this, 50, 8);
		earL4.func_78793_a(0.0F, 0.0F, 0.0F);
		earL4.func_228301_a_(-1.5F, -6.0F, -1.5F, 3.0F, 1.0F, 1.0F, 0.0F);
		legL2 = new BoundsModelRenderer(this, 0, 26);
		legL2.func_78793_a(0.0F, 6.0F, 0.0F);
		legL2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		chestPlate = new BoundsModelRenderer(this, 0, 90);
		chestPlate.func_78793_a(0.0F, 2.0F, 0.5F);
		chestPlate.func_228301_a_(-4.0F, 0.0F, -1.5F, 8.0F, 2.0F, 3.0F, 0.0F);
		chinTip = new BoundsModelRenderer(this, 34, 77);
		chinTip.func_78793_a(0.0F, -6.0F, -4.0F);
		chinTip.func_228301_a_(-0.6F, 2.0F, -1.0F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(chinTip, 0.0F, 0.0F, 0.15707964F);
		torso = new BoundsModelRenderer(this, 0, 84);
		torso.func_78793_a(0.0F, 2.0F, 0.0F);
		torso.func_228301_a_(-5.0F, 0.0F, -2.0F, 10.0F, 2.0F, 4.0F, 0.0F);
		torsoSpineHookLeft = new BoundsModelRenderer(this, 34, 81);
		torsoSpineHookLeft.func_78793_a(-3.5F, 0.2F, 0.0F);
		torsoSpineHookLeft.func_228301_a_(-2.0F, 0.0F, -2.0F, 1.0F, 2.0F, 4.0F, 0.0F);
		ModelHelper.setRotationAngle(torsoSpineHookLeft, 0.0F, 0.0F, 0.17453292F);
		tail8 = new BoundsModelRenderer(this, 52, 48);
		tail8.func_78793_a(0.0F, 0.0F, 1.0F);
		tail8.func_228301_a_(-1.5F, -2.0F, 0.0F, 3.0F, 3.0F, 1.0F, 0.0F);
		tail6 = new BoundsModelRenderer(this, 34, 56);
		tail6.func_78793_a(0.0F, 0.0F, 2.0F);
		tail6.func_228301_a_(-3.5F, -2.5F, 0.0F, 7.0F, 5.0F, 2.0F, 0.0F);
		spineLower = new BoundsModelRenderer(this, 41, 71);
		spineLower.func_78793_a(-4.0F, -6.0F, 0.0F);
		spineLower.func_228301_a_(-1.0F, 2.0F, -4.0F, 1.0F, 2.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(spineLower, 0.0F, 0.0F, 0.06981317F);
		earL3 = new BoundsModelRenderer(this, 50, 5);
		earL3.func_78793_a(0.0F, 0.0F, 0.0F);
		earL3.func_228301_a_(-2.0F, -5.0F, -1.0F, 4.0F, 2.0F, 1.0F, 0.0F);
		earR3 = new BoundsModelRenderer(this, 50, 5);
		earR3.func_78793_a(0.0F, 0.0F, 0.0F);
		earR3.func_228301_a_(-2.0F, -5.0F, -1.0F, 4.0F, 2.0F, 1.0F, 0.0F);
		// clawTipLeft hangs from jawTipLeft. Its build pitch is replaced on each posed call by
		// 0.61 plus the sway.
		clawTipLeft = new BoundsModelRenderer(this, 61, 50) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				ModelHelper.wrapBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		clawTipLeft.func_78793_a(0.0F, 2.0F, 0.0F);
		clawTipLeft.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, 3.0F, 0.0F, 0.0F);
		ModelHelper.setRotationAngle(clawTipLeft, 0.5235988F, 0.0F, 0.0F);
		body2 = new BoundsModelRenderer(this, 16, 16);
		body2.func_78793_a(0.0F, 0.0F, 0.0F);
		body2.func_228301_a_(-3.0F, -6.0F, -2.0F, 6.0F, 6.0F, 4.0F, 0.0F);
		torsoSpineHookRight = new BoundsModelRenderer(this, 34, 81);
		torsoSpineHookRight.func_78793_a(3.5F, 0.2F, 0.0F);
		torsoSpineHookRight.func_228301_a_(1.0F, 0.0F, -2.0F, 1.0F, 2.0F, 4.0F, 0.0F);
		ModelHelper.setRotationAngle(torsoSpineHookRight, 0.0F, 0.0F, -0.17453292F);
		hornRightBack = new BoundsModelRenderer(this, 51, 65);
		hornRightBack.func_78793_a(4.0F, -6.0F, 0.0F);
		hornRightBack.func_228301_a_(0.9F, 3.6F, -4.0F, 1.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornRightBack, -0.0008726646F, 0.0F, 0.17453292F);
		armLClaw = new BoundsModelRenderer(this, 0, 65);
		armLClaw.func_78793_a(-4.0F, -6.0F, 0.0F);
		armLClaw.func_228301_a_(-1.0F, 4.0F, 0.5F, 1.0F, 1.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(armLClaw, 0.0F, 0.0F, 0.06981317F);
		earR4 = new BoundsModelRenderer(this, 50, 8);
		earR4.func_78793_a(0.0F, 0.0F, 0.0F);
		earR4.func_228301_a_(-1.5F, -6.0F, -1.5F, 3.0F, 1.0F, 1.0F, 0.0F);
		neckSpikeCenter = new BoundsModelRenderer(this, 32, 13);
		neckSpikeCenter.func_78793_a(0.0F, 0.0F, -2.0F);
		neckSpikeCenter.func_228301_a_(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(neckSpikeCenter, -0.10471976F, 0.0F, 0.0F);
		hornRight2 = new BoundsModelRenderer(this, 41, 76);
		hornRight2.func_78793_a(4.0F, -6.0F, 0.0F);
		hornRight2.func_228301_a_(0.9F, 3.6F, -3.0F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(hornRight2, 0.0F, 0.0F, 0.17453292F);
		legR2 = new BoundsModelRenderer(this, 0, 26);
		legR2.func_78793_a(0.0F, 6.0F, 0.0F);
		legR2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		tail7 = new BoundsModelRenderer(this, 52, 42);
		tail7.func_78793_a(0.0F, 0.0F, 2.0F);
		tail7.func_228301_a_(-2.5F, -2.0F, 0.0F, 5.0F, 4.0F, 1.0F, 0.0F);
		armR2 = new BoundsModelRenderer(this, 55, 16);
		armR2.func_78793_a(-1.5F, 6.0F, 0.0F);
		armR2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		neckSpikeLeftTip = new BoundsModelRenderer(this, 32, 13);
		neckSpikeLeftTip.func_78793_a(0.0F, 0.0F, -2.0F);
		neckSpikeLeftTip.func_228301_a_(-2.75F, -1.5F, -0.75F, 1.0F, 3.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(neckSpikeLeftTip, -0.10471976F, 0.0F, 0.0F);
		ankleRight = new BoundsModelRenderer(this, 0, 90);
		ankleRight.func_78793_a(1.5F, 0.6F, 0.0F);
		ankleRight.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 2.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(ankleRight, 0.0F, 0.0F, -0.2617994F);
		body3 = new BoundsModelRenderer(this, 32, 0);
		body3.func_78793_a(0.0F, -3.7F, -1.25F);
		body3.func_228301_a_(-3.0F, -1.5F, -1.5F, 6.0F, 3.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(body3, 0.9599311F, 0.0F, 0.0F);
		cheekRight = new BoundsModelRenderer(this, 0, 65);
		cheekRight.func_78793_a(0.0F, -6.0F, 4.0F);
		cheekRight.func_228301_a_(-6.0F, 1.0F, -3.0F, 12.0F, 2.0F, 5.0F, 0.0F);
		crestRight = new BoundsModelRenderer(this, 46, 65);
		crestRight.func_78793_a(0.0F, -6.0F, -4.0F);
		crestRight.func_228301_a_(-0.4F, 0.8F, -1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(crestRight, 0.0F, 0.0F, 0.87266463F);
		frillRightTip = new BoundsModelRenderer(this, 0, 90);
		frillRightTip.func_78793_a(3.7F, 1.8F, -0.5F);
		frillRightTip.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(frillRightTip, 0.2617994F, 0.0F, -0.5235988F);
		elbowRight = new BoundsModelRenderer(this, 50, 70);
		elbowRight.func_78793_a(0.0F, 0.0F, 0.0F);
		elbowRight.func_228301_a_(-3.5F, -0.1F, -2.0F, 4.0F, 4.0F, 4.0F, 0.0F);
		earR1 = new BoundsModelRenderer(this, 51, 0);
		earR1.func_78793_a(-2.5F, -5.0F, 0.0F);
		earR1.func_228301_a_(-2.5F, -3.0F, -1.5F, 5.0F, 3.0F, 2.0F, 0.0F);
		ModelHelper.setRotationAngle(earR1, -0.060234424F, 0.16390885F, -0.35401487F);
		// The calls below link the parts into the tree, with the receiver holding the argument.
		// Several parts named after arms, hips or spines (armRSpur, armRFin, armRClaw, armLClaw,
		// hipPadLeft, spineLower) hang under cheekLeft2 and therefore follow the head.
		body2.func_78792_a(head);
		chestPlate.func_78792_a(clawLeft);
		cheekLeft2.func_78792_a(eyeLeft);
		chestPlate.func_78792_a(frillLeftSpine);
		chestPlate.func_78792_a(frillRightBase);
		chestPlate.func_78792_a(frillRightSpur);
		body1.func_78792_a(legR);
		cheekLeft2.func_78792_a(hornLeft);
		cheekLeft2.func_78792_a(hornLeftBack);
		hipGuard.func_78792_a(bellyLower);
		neckPivot.func_78792_a(neckSpikeLeft);
		chestPlate.func_78792_a(clawRight);
		head.func_78792_a(cheekLeft2);
		body2.func_78792_a(armR);
		cheekLeft2.func_78792_a(armRSpur);
		cheekLeft2.func_78792_a(browBar);
		tail4.func_78792_a(tail5);
		cheekLeft2.func_78792_a(finLeftTip);
		cheekLeft2.func_78792_a(browRight);
		cheekLeft2.func_78792_a(eyeRight);
		neckPivot.func_78792_a(neckSpikeRightTip);
		earR1.func_78792_a(earR5);
		cheekLeft2.func_78792_a(backPlate);
		jaw.func_78792_a(jawTipLeft);
		body2.func_78792_a(neck);
		neck.func_78792_a(neckPivot);
		body2.func_78792_a(armL);
		earL1.func_78792_a(earL5);
		armL.func_78792_a(armL2);
		body1.func_78792_a(hipGuard);
		body1.func_78792_a(legL);
		cheekLeft2.func_78792_a(armRFin);
		neckPivot.func_78792_a(jaw);
		body1.func_78792_a(tail1);
		jawTipRight.func_78792_a(hairSideR);
		cheekLeft2.func_78792_a(hornRight);
		cheekLeft2.func_78792_a(hornLeft2);
		chestPlate.func_78792_a(ankleLeft);
		cheekLeft2.func_78792_a(hornTipRight);
		earR1.func_78792_a(earR2);
		tail3.func_78792_a(tail4);
		tail8.func_78792_a(tail9);
		tail2.func_78792_a(tail3);
		cheekLeft2.func_78792_a(armRClaw);
		tail1.func_78792_a(tail2);
		earL1.func_78792_a(earL2);
		cheekLeft2.func_78792_a(earL1);
		// The ornament chain is wired from the leaves upward: waist under hairFrontR here, with
		// hairFrontR under cheekRight and torso under waist further down.
		hairFrontR.func_78792_a(waist);
		cheekLeft2.func_78792_a(hipPadLeft);
		cheekLeft2.func_78792_a(cheekFurRight);
		cheekLeft2.func_78792_a(browLeft);
		jaw.func_78792_a(jawTipRight);
		cheekRight.func_78792_a(hairFrontR);
		armL.func_78792_a(elbowLeft);
		neckPivot.func_78792_a(neckSpikeRight);
		earL1.func_78792_a(earL4);
		legL.func_78792_a(legL2);
		torso.func_78792_a(chestPlate);
		cheekLeft2.func_78792_a(chinTip);
		waist.func_78792_a(torso);
		torso.func_78792_a(torsoSpineHookLeft);
		tail7.func_78792_a(tail8);
		tail5.func_78792_a(tail6);
		cheekLeft2.func_78792_a(spineLower);
		earL1.func_78792_a(earL3);
		earR1.func_78792_a(earR3);
		jawTipLeft.func_78792_a(clawTipLeft);
		body1.func_78792_a(body2);
		torso.func_78792_a(torsoSpineHookRight);
		cheekLeft2.func_78792_a(hornRightBack);
		cheekLeft2.func_78792_a(armLClaw);
		earR1.func_78792_a(earR4);
		neckPivot.func_78792_a(neckSpikeCenter);
		cheekLeft2.func_78792_a(hornRight2);
		legR.func_78792_a(legR2);
		tail6.func_78792_a(tail7);
		armR.func_78792_a(armR2);
		neckPivot.func_78792_a(neckSpikeLeftTip);
		chestPlate.func_78792_a(ankleRight);
		body2.func_78792_a(body3);
		cheekLeft2.func_78792_a(cheekRight);
		cheekLeft2.func_78792_a(crestRight);
		chestPlate.func_78792_a(frillRightTip);
		armR.func_78792_a(elbowRight);
		cheekLeft2.func_78792_a(earR1);
		// The chain chestFront, chestBack, body1 closes the tree. chestFront's Y offset of 8, and
		// anything applied to it, moves the whole model.
		chestFront.func_78792_a(chestBack);
		chestBack.func_78792_a(body1);
		finishParts();
	}

    // Binds this model's parts to the animation slots of the base model.
    private void finishParts() {
        this.headPart = BeastModel.head;
        // Slots are filled by the code as written, not by matching names. leftArm gets armR,
        // rightArm gets armL, tail gets armR2, the hand slots get legR and legR2, and leftForearm
        // gets body1. Base-class logic that uses a slot moves the part assigned here.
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
        this.leftForearm = BeastModel.body1;
        // These fields take getCompensation of legL alone, and of legL, legL2 and body1 summed.
        // They are not the same as animateExtra's limbSwing parameter, which hides this field
        // inside that method.
        this.limbSwing = AnimatedEntityModel.getCompensation(BeastModel.legL);
        this.limbSwingAmount = AnimatedEntityModel.getCompensation(BeastModel.legL) + AnimatedEntityModel.getCompensation(BeastModel.legL2) + AnimatedEntityModel.getCompensation(BeastModel.body1);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int light, int overlay, float red,
            float green, float blue, float alpha) {
        // The base class receives body1 and the root chestFront. Because the parts are static,
        // this draws whatever pose was last written into them.
        this.renderWithTransform(BeastModel.body1, BeastModel.chestFront, matrixStack, buffer, light, overlay, red,
                green, blue, alpha);
    }

	/** 케모노크래프트 기본 수인 모델 */
	@Override
	public void animateExtra(MatrixStack ms, Entity ety, float limbSwing, float animationSpeed, float p_age, float netHeadYaw, float headPitch) {
		
		// Only a KemonoEntity with isEnabled() true is posed. For anything else, the shared parts
		// keep the angles the last posed entity left.
		if (!(ety instanceof KemonoEntity)) return;
		KemonoEntity friends = (KemonoEntity)ety;
		if (!friends.isEnabled()) return;
		// pendingFrame is taken from field_70173_aa only while it is negative. After that, the
		// same offset is added to p_age on every call until something else resets it.
		if (pendingFrame < 0) pendingFrame = friends.field_70173_aa;
		p_age += pendingFrame;
		boolean wk_sw_tail = false;
		boolean setIdleArm = false;
		clearTransformCache();
		
		// 기본 포즈 설정
		resetRotation(body1);
		resetRotationXYZ(body1);
		resetRotationXYZ(body2);
		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(armR);
		resetRotationXYZ(armR2);
		resetRotationXYZ(armL);
		resetRotationXYZ(armL2);
		
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);
		
		// 달리기
		if (limbSwing != 0) {
			// Arms and legs swing in opposition. armR uses legR's rate shifted by π, and each left
			// limb is the negation of the right one. With animationSpeed 0.5, the arm factor is
			// 1.5 × 0.5 × 0.5 = 0.375 and the leg factor is 1.4 × 0.5 = 0.7. If limbSwing is
			// exactly 0, the limbs keep the reset values.
			armR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.5F * animationSpeed * 0.5F;
			armL.field_78795_f = -armR.field_78795_f;
			legR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * animationSpeed;
			legL.field_78795_f = -legR.field_78795_f;
		}
		
		// 머리 표정
		int face = friends.getFaceIndex();
		// A face value outside 0 to 3, including a negative one, matches no index. All four
		// variants are then hidden, and the head joint draws nothing of its own.
		for (int i = allParts.size() - 1; i >= 0; i--) {
			allParts.get(i).field_78806_j = (i == face);
		}

		// 머리 회전
		head.field_78796_g = netHeadYaw * 0.017453289F;
		head.field_78795_f = headPitch * 0.017453289F;
		// Only the fractional part of p_age goes to getHeadTilt; for example, p_age 1234.75 passes
		// 0.75.
		head.field_78808_h = friends.getHeadTilt(p_age % 1);
		
		float f_tmp1, f_tmp2;
		
		// 귀
		earR1.field_78796_g = 0.3F;
		earL1.field_78796_g = -0.3F;
		// The slow wave is scaled by 20 before the ±1 test, so the twitch runs only while
		// func_76126_a(p_age * 0.015F) lies within ±0.05. Outside that narrow window, the ears
		// hold 0.3 and -0.3.
		f_tmp1 = MathHelper.func_76126_a(p_age * 0.015F) * 20F;
		if (f_tmp1 <= 1F && f_tmp1 >= -1F) {
			// 귀 회전
			f_tmp1 = MathHelper.func_76126_a(p_age * 1.6F) * 0.2F;
			earR1.field_78796_g  -= f_tmp1;
			earL1.field_78796_g   += f_tmp1;
		}
		
		// Tail yaw and roll start from zero on each call because the branches below add to them
		// with +=.
		tail1.field_78796_g = 0F;
		tail2.field_78796_g = 0F;
		tail3.field_78796_g = 0F;
		tail4.field_78796_g = 0F;
		tail5.field_78796_g = 0F;
		tail6.field_78796_g = 0F;
		tail7.field_78796_g = 0F;
		tail8.field_78796_g = 0F;
		tail9.field_78796_g = 0F;
		tail1.field_78808_h = 0F;
		tail2.field_78808_h = 0F;
		tail3.field_78808_h = 0F;
		tail4.field_78808_h = 0F;
		tail5.field_78808_h = 0F;
		tail6.field_78808_h = 0F;
		tail7.field_78808_h = 0F;
		tail8.field_78808_h = 0F;
		tail9.field_78808_h = 0F;
		
		// 대기모션
		if (friends.isSpecialPose()) {
			// The special pose returns right after the idle tail motion and setupAnim. Swimming,
			// bed, sitting, petting, the tail wag, the idle arm roll, the ornament sway and the
			// attack swing are all skipped for it.
			applyIdleMotion(p_age);
			setupAnim(friends, p_age % 1.0F, p_age, limbSwing, animationSpeed, 1.0F);
			return;
		}
		
		// 포즈
		boolean p_sit = friends.isSitting();
		// A swimming entity that is riding fails this test and also the standing test, so it falls
		// to the sitting and riding branch.
		if (!friends.isRiding() && friends.isSwimming > 0) {
			// 수영 중
			
			head.field_78795_f += -0.3F;
			// A field_217112_c of zero or below gives both arms the paddling pitch of -1.9. A
			// positive value lifts the main-hand arm to -1 instead.
			if (field_217112_c <= 0.0F) {
				// 헤엄치기
				armR.field_78795_f = -1.9F;
				armL.field_78795_f = -1.9F;
			} else {
				if (getMainHandSide(ety) == HandSide.RIGHT) {
					// 오른손 공격
					armR.field_78795_f = -1F;
					armL.field_78795_f = -1.9F;
				} else {
					// 왼손 공격
					armR.field_78795_f = -1.9F;
					armL.field_78795_f = -1F;
				}
			}
			// 다리 회전
			f_tmp1 = MathHelper.func_76134_b(p_age * (friends.isSwimming == 2 ? 1.2F: 0.2F)) * 0.4F;
			legR.field_78795_f = 0.3F + f_tmp1;
			legL.field_78795_f = 0.3F - f_tmp1;
			
			// 꼬리
			tail1.field_78795_f = -1.2F;
			tail2.field_78795_f = 0.15F;
			tail3.field_78795_f = 0.15F;
			tail4.field_78795_f = 0.15F;
			tail5.field_78795_f = 0.15F;
			tail6.field_78795_f = 0.15F;
			tail1.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail2.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
			tail3.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
			tail4.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail6.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail7.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail8.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail9.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.2F;
			
			// The translate is issued before the rotate, so the 30° tilt on X happens about the
			// shifted origin and leans the whole render, not only the parts.
			AnimatedEntityModel.applyTranslate(ms, 0, 0.2F, -0.4F);
			AnimatedEntityModel.applyRotate(ms, 30F, 1F, 0F, 0F);
			
		} else if (!p_sit && !friends.isRiding()) {
			
			// 서 있음
			if (friends.func_70608_bn() && friends.getBedPose() > 0) {

				// 누움
				switch(friends.getBedPose()) {
				case 1: // 엎드림
					// applyChestTransform receives a different value per case (0, -104, 106,
					// -180). The arms then get absolute rotations, with a slow breathing term that
					// opens armR and armL by equal and opposite amounts.
					applyChestTransform(ms, 0F);
					f_tmp1 = (MathHelper.func_76126_a(p_age * 0.067F) * 0.025F + 0.084F);
					ModelUtils.setRotation(armR, 0.12217305F, 0F, -0.08726646F - f_tmp1);
					ModelUtils.setRotation(armR2, -1.5358897F, -0.82030475F, 0.41887903F);
					ModelUtils.setRotation(armL, 0.12217305F, 0F, 0.08726646F + f_tmp1);
					ModelUtils.setRotation(armL2, -1.5358897F, 0.82030475F, -0.41887903F);
					// f_tmp1 is reused here as a plain constant: 0.2 for head pitch and the thigh
					// offsets, then 0.45 for the shins. The leg values are added to whatever the
					// running swing left in those fields.
					f_tmp1 = 0.2F;
					head.field_78795_f = f_tmp1;
					legR.field_78796_g += -f_tmp1;
					legL.field_78796_g += f_tmp1;
					legR.field_78795_f += -f_tmp1;
					legL.field_78795_f += -f_tmp1;
					f_tmp1 = 0.45F;
					legR2.field_78795_f += f_tmp1;
					legL2.field_78795_f += f_tmp1;
					tail1.field_78795_f = -1.5F;
					tail2.field_78808_h = 0.05F;
					tail3.field_78808_h = 0.05F;
					tail4.field_78808_h = 0.05F;
					tail5.field_78808_h = -0.05F;
					tail6.field_78808_h = -0.05F;
					tail7.field_78808_h = -0.05F;
					tail8.field_78808_h = -0.05F;
					tail9.field_78808_h = -0.02F;
					break;
				case 2: // 오른쪽
					applyChestTransform(ms, -104F);
					head.field_78795_f = 0.3F;
					body2.field_78795_f = 0.4F;
					body2.field_78796_g = 0.4F;
					// One breathing term drives the arms. armL pitch takes only half of it, while
					// armR and armR2 take it in full with opposite signs.
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
					ModelUtils.setRotation(armR, -0.7740535F - f_tmp1, -0.7285004F, -0.31869712F);
					ModelUtils.setRotation(armR2, -0.4886922F + f_tmp1, 0.0F, 0.68294734F);
					ModelUtils.setRotation(armL, -1.4114478F + f_tmp1 / 2F, 0.3642502F, -0.08726646F);
					ModelUtils.setRotation(armL2, -0.6457718F, 0.034906585F, 0.0F);
					
					legR.field_78795_f = -1.092F;
					legR.field_78796_g = -0.174F;
					legL.field_78795_f = -0.637F;
					legL.field_78796_g = 0.174F;
					legR2.field_78795_f = 0.593F;
					legR2.field_78796_g = 0.174F;
					legR2.field_78808_h = -0.43F;
					legL2.field_78795_f = 0.959F;
					tail1.field_78795_f = -0.593F;
					tail2.field_78795_f = -0.049F;
					tail3.field_78795_f = -0.049F;
					tail4.field_78795_f = -0.049F;
					tail5.field_78795_f = -0.049F;
					tail6.field_78795_f = -0.049F;
					tail7.field_78795_f = -0.049F;
					tail8.field_78795_f = -0.049F;
					tail9.field_78795_f = 0.049F;
					tail1.field_78796_g = 0.174F;
					tail2.field_78796_g = 0.174F;
					tail3.field_78796_g = 0.174F;
					tail4.field_78796_g = -0.08F;
					tail5.field_78796_g = -0.08F;
					tail6.field_78796_g = -0.034F;
					tail7.field_78796_g = -0.034F;
					tail1.field_78808_h = 0.049F;
					tail2.field_78808_h = 0.049F;
					tail3.field_78808_h = 0.049F;
					tail4.field_78808_h = -0.049F;
					tail5.field_78808_h = -0.049F;
					tail6.field_78808_h = -0.049F;
					tail7.field_78808_h = -0.049F;
					tail8.field_78808_h = -0.049F;
					tail9.field_78808_h = -0.02F;
					break;
				case 3: // 왼쪽
					applyChestTransform(ms, 106F);
					head.field_78795_f = 0.6F;
					body2.field_78795_f = 0.8F;
					body2.field_78796_g = -0.4F;
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
					ModelUtils.setRotation(armR, -0.68294734F - f_tmp1 / 2F, 0.13665928F, -0.63739425F);
					ModelUtils.setRotation(armR2, -0.5009095F, -0.5009095F, -1.6845918F);
					ModelUtils.setRotation(armL, -0.3642502F + f_tmp1, 0.8651597F, -0.08726646F);
					ModelUtils.setRotation(armL2, -1.9123572F - f_tmp1, 0.0F, 0.4098033F);
					
					legR.field_78795_f = -1.684F;
					legR.field_78796_g = -0.174F;
					legL.field_78795_f = -1.639F;
					legL.field_78796_g = 0.174F;
					legR2.field_78795_f = 2.003F;
					legR2.field_78796_g = 0.227F;
					legL2.field_78795_f = 2.231F;
					legL2.field_78796_g = -0.136F;
					legL2.field_78808_h = -0.182F;
					tail1.field_78795_f = -0.6F;
					tail2.field_78795_f = -0.1F;
					tail3.field_78795_f = -0.1F;
					tail4.field_78795_f = -0.1F;
					tail5.field_78795_f = -0.1F;
					tail6.field_78795_f = -0.1F;
					tail7.field_78795_f = -0.2F;
					tail8.field_78795_f = -0.2F;
					tail9.field_78795_f = -0.2F;
					tail1.field_78796_g = -1.0F;
					tail2.field_78796_g = 0.1F;
					tail3.field_78796_g = 0.1F;
					tail4.field_78796_g = 0.1F;
					tail5.field_78796_g = 0.08F;
					break;
				case 4: // 누움
					applyChestTransform(ms, -180F);
					head.field_78795_f = -0.3F;
					body2.field_78795_f = -0.25F;

					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.02F;
					ModelUtils.setRotation(armR, -2.276433F - f_tmp1, 0.13665928F, -0.5462881F);
					ModelUtils.setRotation(armR2, 2.959555F + f_tmp1, -1.0016445F, 1.6845918F);
					ModelUtils.setRotation(armL, -1.8668041F - f_tmp1, -0.5009095F, -0.27314404F);
					ModelUtils.setRotation(armL2, 1.2292354F + f_tmp1, 2.5497515F, 2.2310543F);

					legR.field_78796_g = -0.227F;
					legL.field_78796_g = 0.182F;
					legR2.field_78808_h = 0.136F;
					legL2.field_78796_g = -0.091F;
					legL2.field_78808_h = -0.091F;
					
					tail1.field_78795_f = -1.3F;
					tail2.field_78795_f = -0.1F;
					tail3.field_78795_f = -0.1F;
					tail4.field_78795_f = -0.1F;
					tail5.field_78795_f = -0.1F;
					tail6.field_78795_f = -0.1F;
					tail7.field_78795_f = -0.1F;
					tail8.field_78795_f = -0.1F;
					tail9.field_78795_f = 0.1F;
					
					break;
				default:
				}
				// Every bed case, including default, turns on the walking tail wag after the
				// switch.
				wk_sw_tail = true;
				
			} else if (friends.getPetState() == 0 && friends.getEmoteType() > 0) {
				// 특수 행동
				wk_sw_tail = true;
				// Types 2 and 3 sway the head side to side and lean body2 forward by 0.4. Any
				// other positive type takes the last arms-only pose with no head sway.
				if (friends.getEmoteType() == 2) {
					// 일렬로 열중쉬어
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.04F;
					head.field_78796_g += MathHelper.func_76126_a(p_age * 0.2F) * 0.3F;
					ModelUtils.setRotation(body2, 0.4F, 0F, 0F);
					ModelUtils.setRotation(armR, -0.4553564F - f_tmp1, -0.41887903F, -0.17453292F);
					ModelUtils.setRotation(armR2, 0.22759093F, -1.0016445F, -0.4553564F);
					ModelUtils.setRotation(armL, -0.5061455F - f_tmp1, 0.18203785F, 0.17453292F);
					ModelUtils.setRotation(armL2, 0.27314404F, 1.0927507F, 0.59184116F);
					
				} else if (friends.getEmoteType() == 3) {
					// 만세
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.04F;
					head.field_78796_g += MathHelper.func_76126_a(p_age * 0.2F) * 0.3F;
					ModelUtils.setRotation(body2, 0.4F, 0F, 0F);
					ModelUtils.setRotation(armR, -0.5235988F - f_tmp1, 0.6981317F, 0F);
					ModelUtils.setRotation(armR2, -0.7853982F, -0.4712389F, -2.3561945F);
					ModelUtils.setRotation(armL, -0.5235988F - f_tmp1, -0.6981317F, 0F);
					ModelUtils.setRotation(armL2, -0.7853982F, 0.4712389F, 2.3561945F);
					
				} else {
					// 앉기
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.03F;
					ModelUtils.setRotation(armR, -0.43633232F, 0.08726646F + f_tmp1, -0.61086524F);
					ModelUtils.setRotation(armR2, -1.0471976F, -0.43633232F - f_tmp1, -1.3089969F);
					ModelUtils.setRotation(armL, -0.43633232F, 0.08726646F - f_tmp1, 0.61086524F);
					ModelUtils.setRotation(armL2, -1.1838568F, 0.43633232F + f_tmp1, 1.3089969F);
				}
				// applyIdleMotion runs after the arms are set and touches only tail pitch, so the
				// emote arms stay as posed.
				applyIdleMotion(p_age);
				
			} else if (friends.isHoldingItem()) {
				// 아이템 사용
				wk_sw_tail = true;
				// The raised-arm variant needs isArmRaised() and func_70608_bn() false. The
				// breathing term after this block overwrites armR2 and armL2 roll for both
				// variants.
				if (!friends.func_70608_bn() && friends.isArmRaised()) {
					armR.field_78795_f = -0.15F;
					armL.field_78795_f = -0.2F;
					armR.field_78808_h = 0.2F;
					armL.field_78808_h = 0.15F;
					armR2.field_78795_f = -2.3F;
					armR2.field_78796_g = -0.5F;
					armL2.field_78795_f = -0.1F;
				} else {
					armR.field_78795_f = -0.2F;
					armL.field_78795_f = -0.2F;
					armR.field_78808_h = -0.15F;
					armL.field_78808_h = 0.15F;
					armR2.field_78795_f = -0.1F;
					armL2.field_78795_f = -0.1F;
				}
				f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
				armR2.field_78808_h = -0.125F - f_tmp1;
				armL2.field_78808_h = 0.125F + f_tmp1;
				
				applyIdleMotion(p_age);
				
			} else {
				// 가만히 있음
				setIdleArm = true;
				wk_sw_tail = true;
				applyIdleMotion(p_age);
			}
			
		} else {
			// 앉기/탑승
			setIdleArm = true;

			// Leg and arm pitch are assigned, not added, so any running swing computed above is
			// discarded while sitting or riding.
			legR.field_78795_f = -1.5F;
			legR.field_78796_g = 0.1F;
			legR.field_78808_h = 0.04F;
			legL.field_78795_f = -1.5F;
			legL.field_78796_g = -0.1F;
			legL.field_78808_h = -0.04F;

			armR.field_78795_f = 0.2F;
			armL.field_78795_f = 0.2F;

			tail1.field_78795_f = -0.2F;
			tail2.field_78795_f = 0.05F;
			tail3.field_78795_f = 0.05F;
			tail4.field_78795_f = 0.05F;
			tail5.field_78795_f = 0.05F;
			// The tail yaw offsets mix the two wave functions at one slow rate, and tail9 gets
			// double amplitude. These add on top of the zeroed yaw from earlier.
			tail1.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail2.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
			tail3.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
			tail4.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
			tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail6.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail7.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail8.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			tail9.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.2F;

			// The whole render shifts 0.45 on Y through the matrix stack after the parts are
			// posed.
			AnimatedEntityModel.applyTranslate(ms, 0, 0.45F, 0);
		}
		
		// Petting is applied after the pose branches and overwrites their arm and body angles
		// according to getPetType(). Type 1, and any value not listed, falls to default, changes
		// nothing and leaves canPet false.
		if (friends.getPetState() != 0) {
			// 케모 애무 중
			boolean canPet = false; 
			boolean isTailUp = false;
			// petR is one shared sway that each case scales (0.3, 0.2 or 0.15). In cases 2, 4, 6
			// and 8, body2 gains what the head loses; because the head is a child of body2, the
			// head keeps its facing while the torso turns.
			float petR = MathHelper.func_76126_a(p_age * 0.2F) * 0.2F;

			switch(friends.getPetType()) {
			case 0: // 손
				canPet = true;
				head.field_78796_g += petR;
				head.field_78795_f += 0.3F;
				armR.field_78795_f = -0.2F;
				armL.field_78795_f = -0.2F;
				armR.field_78808_h = -0.2F;
				armL.field_78808_h = 0.2F;
				armR2.field_78796_g = 0F;
				f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
				armR2.field_78795_f = -0.1F;
				armL2.field_78795_f = -0.1F;
				armR2.field_78808_h = -0.125F - f_tmp1;
				armL2.field_78808_h = 0.125F + f_tmp1;
				break;
			case 2: // 어깨
				canPet = true;
				ModelUtils.setRotation(body2, -0.08726646F, 0F, 0F);
				ModelUtils.setRotation(armL, 0F, -0.4537856F, -0.17453292F);
				ModelUtils.setRotation(armL2, -2.4085543F, 0.3642502F, 0.4098033F);
				ModelUtils.setRotation(armR, 0F, 0.4537856F, 0.17453292F);
				ModelUtils.setRotation(armR2, -2.4085543F, -0.2617994F, -0.2617994F);
				petR *= 0.3F;
				body2.field_78796_g += petR;
				head.field_78796_g -= petR;
				isTailUp = true;
				break;
			case 3: // 채찍
				ModelUtils.setRotation(body2, 0.18203785F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.34906584F, 0.2268928F, 0.2617994F);
				ModelUtils.setRotation(armL2, -0.91053826F, 0.8196066F, 1.0471976F);
				ModelUtils.setRotation(armR, -0.34906584F, -0.2268928F, -0.2617994F);
				ModelUtils.setRotation(armR2, -1.1693707F, -0.87266463F, -1.0471976F);
				// Cases 3, 5, 7, 9, 11, 13, 15 and 17 wobble the whole render about Y. The factor
				// 180/π turns the 0.01 amplitude into about 0.573 per unit of the wave for
				// applyRotate.
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 4: // 빗질
				canPet = true;
				ModelUtils.setRotation(body2, 0.091106184F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.2268928F, 0.4886922F, 0F);
				ModelUtils.setRotation(armL2, 0.13665928F, 0.87266463F, 0.17453292F);
				ModelUtils.setRotation(armR, -0.2268928F, -0.4886922F, 0F);
				ModelUtils.setRotation(armR2, 0.04363323F, -0.87266463F, -0.17453292F);
				petR *= 0.3F;
				body2.field_78796_g += petR;
				head.field_78796_g -= petR;
				break;
			case 5: // 두드리기
				ModelUtils.setRotation(body2, -0.18203785F, 0F, 0F);
				ModelUtils.setRotation(armL, 0.68294734F, 0.2268928F, 0.2617994F);
				ModelUtils.setRotation(armL2, -0.091106184F, 2.0943952F, 1.6390387F);
				ModelUtils.setRotation(armR, 0.4553564F, -0.2268928F, -0.2617994F);
				ModelUtils.setRotation(armR2, -0.3642502F, -2.0943952F, -1.6845918F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 6: // 뒷다리
				canPet = true;
				ModelUtils.setRotation(body2, -0.05235988F, 0F, 0F);
				ModelUtils.setRotation(armL, 0.13613568F, -0.17453292F, -0.13613568F);
				ModelUtils.setRotation(armR2, -0.08726646F, 0.045378562F, -0.17453292F);
				ModelUtils.setRotation(armR, 0.13613568F, 0.17453292F, 0.13613568F);
				ModelUtils.setRotation(armL2, -0.08726646F, -0.045378562F, 0.17453292F);
				petR *= 0.2F;
				body2.field_78796_g += petR;
				head.field_78796_g -= petR;
				isTailUp = true;
				break;
			case 7: // 인사
				canPet = true;
				ModelUtils.setRotation(armL, -0.5009095F, -0.3642502F, 0.08726646F);
				ModelUtils.setRotation(armL2, -2.4586453F, 2.1399481F, -1.2747885F);
				ModelUtils.setRotation(armR, -0.31869712F, 0.5009095F, -0.045553092F);
				ModelUtils.setRotation(armR2, -0.31869712F, -1.1383038F, -1.2747885F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 8: // 배쓰다듬
				canPet = true;
				ModelUtils.setRotation(body2, 0.40142572F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.54105204F, 0.08726646F, 0.08726646F);
				ModelUtils.setRotation(armL2, 0F, 1.4486233F, 0.17453292F);
				ModelUtils.setRotation(armR, -0.54105204F, 0.08726646F, -0.08726646F);
				ModelUtils.setRotation(armR2, 0F, -1.4486233F, -0.17453292F);
				petR *= 0.2F;
				body2.field_78796_g += petR;
				head.field_78796_g -= petR;
				break;
			case 9: // 박수
				ModelUtils.setRotation(body2, -0.034906585F, 0F, 0F);
				ModelUtils.setRotation(armL, 0.4098033F, 0F, -0.18203785F);
				ModelUtils.setRotation(armL2, -3.0960395F, 1.3658947F, -1.6845918F);
				ModelUtils.setRotation(armR, 0.3642502F, -0.3642502F, 0.045553092F);
				ModelUtils.setRotation(armR2, -0.22759093F, -1.6845918F, -1.6390387F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 10: // 매달리기
				canPet = true;
				ModelUtils.setRotation(head, 0.5F, 0F, 0F);
				ModelUtils.setRotation(body2, 0.1F, 0F, 0F);
				ModelUtils.setRotation(armL, -1.0925761F, -0.27401668F, 0.9948377F);
				ModelUtils.setRotation(armL2, -0.13665928F, 0.41015238F, 1.9577358F);
				ModelUtils.setRotation(armR, -1.0925761F, 0.27227136F, -0.9948377F);
				ModelUtils.setRotation(armR2, 0F, -0.41015238F, -1.9896754F);
				head.field_78796_g -= petR;
				// Only when the entity is not sitting does the sway go into body1 and body2,
				// scaled to 0.15. body2 takes it back, so the upper body stays aligned while body1
				// turns.
				if (!p_sit) {
					petR *= 0.15F;
					body1.field_78796_g += petR;
					body2.field_78796_g -= petR;
				}
				break;
			case 11: // 파도타기
				ModelUtils.setRotation(head, 0.17453292F, 0F, 0F);
				ModelUtils.setRotation(body1, -0.17453292F, 0F, 0F);
				ModelUtils.setRotation(body2, 0.34906584F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.40840703F, 0.18151425F, 0.18151425F);
				ModelUtils.setRotation(armL2, -0.18151425F, 1.5934856F, 0.22759093F);
				ModelUtils.setRotation(armR, -0.40840703F, -0.18151425F, -0.18151425F);
				ModelUtils.setRotation(armR2, -0.18151425F, -1.410226F, -0.045378562F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 12: // 머리쓰담
				canPet = true;
				ModelUtils.setRotation(body1, -0.08726646F, 0F, 0F);
				ModelUtils.setRotation(body2, 0.17453292F, 0F, 0F);
				ModelUtils.setRotation(armL, -1.134464F, -0.5934119F, 0.6806784F);
				ModelUtils.setRotation(armL2, -0.13665928F, 0.41015238F, 2.2340214F);
				ModelUtils.setRotation(armR, -1.134464F, 0.5934119F, -0.6806784F);
				ModelUtils.setRotation(armR2, -0.045378562F, -0.41015238F, -2.2340214F);
				head.field_78796_g -= petR;
				if (!p_sit) {
					petR *= 0.15F;
					body1.field_78796_g += petR;
					body2.field_78796_g -= petR;
				}
				isTailUp = true;
				break;
			case 13: // 야구
				ModelUtils.setRotation(body1, 0.05235988F, 0F, 0F);
				ModelUtils.setRotation(body2, -0.2617994F, 0F, 0F);
				ModelUtils.setRotation(armL, 0.18151425F, 0.090757124F, -0.4537856F);
				ModelUtils.setRotation(armR, 0.18151425F, -0.090757124F, 0.4537856F);
				ModelUtils.setRotation(armL2, -0.2617994F, 0F, 0F);
				ModelUtils.setRotation(armR2, -0.27227136F, 0F, 0F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 14: // 항복 (양팔머리위)
				canPet = true;
				ModelUtils.setRotation(body2, -0.017453292F, 0F, 0F);
				ModelUtils.setRotation(armL, 0.27227136F, -0.17453292F, -0.4553564F);
				ModelUtils.setRotation(armL2, 2.268928F, 0.8651597F, -2.268928F);
				ModelUtils.setRotation(armR, 0.27227136F, 0.13665928F, 0.5462881F);
				ModelUtils.setRotation(armR2, 2.268928F, -0.82030475F, 2.268928F);
				break;
			case 15: // 업히기
				ModelUtils.setRotation(body1, -0.09F, 0F, 0F);
				ModelUtils.setRotation(body2, 0.5F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.56425023F, -0.4F, -0.4553564F);
				ModelUtils.setRotation(armL2, 0.4553564F, 2.1399481F, 1.8668041F);
				ModelUtils.setRotation(armR, -0.7740535F, 0.6F, 0F);
				ModelUtils.setRotation(armR2, -2.6862361F, -1.0471976F, 1.3658947F);
				// The leg changes in cases 15 and 17 apply only when standing, and case 17 bends
				// legL2 alone.
				if (!p_sit) {
					ModelUtils.setRotation(legL2, 0.17453292F, 0F, 0F);
					ModelUtils.setRotation(legR2, 0.17453292F, 0F, 0F);
				}
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			case 16: // 빨리쓰담
				canPet = true;
				ModelUtils.setRotation(body2, 0.034906585F, 0F, 0F);
				ModelUtils.setRotation(armL, -0.5462881F, -0.31869712F, 0.13665928F);
				ModelUtils.setRotation(armL2, -2.8684487F, 2.003289F, -1.548107F);
				ModelUtils.setRotation(armR, -0.5462881F, -0.18203785F, -0.091106184F);
				ModelUtils.setRotation(armR2, 0.27314404F, -1.0471976F, -1.2292354F);
				isTailUp = true;
				break;
			case 17: // 업기
				ModelUtils.setRotation(body1, 0.10471976F, 0.0F, 0.0F);
				ModelUtils.setRotation(body2, -0.5235988F, 0.0F, 0.0F);
				ModelUtils.setRotation(armL, -0.3642502F, -0.3642502F, -0.18203785F);
				ModelUtils.setRotation(armL2, 1.4570009F, 2.1399481F, 1.8668041F);
				ModelUtils.setRotation(armR, -0.7740535F, 0.22759093F, 0.0F);
				ModelUtils.setRotation(armR2, -0.4098033F, -1.548107F, 0.13665928F);
				if (!p_sit) ModelUtils.setRotation(legL2, 0.17453292F, 0.0F, 0.0F);
				AnimatedEntityModel.applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * (180F / (float)Math.PI), 0.0F, 1F, 0.0F);
				break;
			default:
			}
			
			// A pettable case replaces the walking wag with a faster, wider petting wag. isTailUp
			// adds 1.4 to tail1 pitch on top of the pose branch's value.
			if(canPet) {
				wk_sw_tail = false;
				if (isTailUp) {
					tail1.field_78795_f += 1.4F;
				}
				tail1.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.2F;
				tail2.field_78796_g += MathHelper.func_76134_b(p_age * 0.1F) * 0.2F;
				tail3.field_78796_g += MathHelper.func_76134_b(p_age * 0.1F) * 0.2F;
				tail4.field_78796_g += MathHelper.func_76134_b(p_age * 0.1F) * 0.4F;
				tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.4F;
				tail6.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.4F;
				tail7.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.4F;
				tail8.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.2F;
				tail9.field_78796_g += MathHelper.func_76126_a(p_age * 0.1F) * 0.4F;
			}
		}
		// The walking wag grows toward the tail, from 0.3 of f_tmp1 at tail1 to 0.7 at tail7, then
		// drops back to 0.3. Because the segments are chained the yaws add up: with f_tmp1 = 0.5,
		// tail1 to tail7 give 0.15+0.15+0.15+0.2+0.25+0.3+0.35 = 1.55 of bend by tail7.
		if (wk_sw_tail) {
			// 꼬리 (애니메이션)
			f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.2F * animationSpeed;
			tail1.field_78796_g += f_tmp1 * 0.3F;
			tail2.field_78796_g += f_tmp1 * 0.3F;
			tail3.field_78796_g += f_tmp1 * 0.3F;
			tail4.field_78796_g += f_tmp1 * 0.4F;
			tail5.field_78796_g += f_tmp1 * 0.5F;
			tail6.field_78796_g += f_tmp1 * 0.6F;
			tail7.field_78796_g += f_tmp1 * 0.7F;
			tail8.field_78796_g += f_tmp1 * 0.3F;
			tail9.field_78796_g += f_tmp1 * 0.3F;
		}
		
		if (setIdleArm) {
			// The +0.05 offset equals the amplitude, so the added roll stays between 0 and 0.1 for
			// a wave bounded by ±1. armR and armL open in opposite directions.
			f_tmp1 = MathHelper.func_76134_b(p_age * 0.09F) * 0.05F + 0.05F;
			armR.field_78808_h += f_tmp1;
			armL.field_78808_h -= f_tmp1;
		}
		
		// 장식품 반응
		f_tmp1 = head.field_78808_h * 0.2F;
		
		cheekRight.field_78808_h = -f_tmp1;
		hairFrontR.field_78808_h = -f_tmp1;
		waist.field_78808_h = -f_tmp1;
		torso.field_78808_h = -f_tmp1;
		
		// Pitch follows the same idea at 0.175 of the head pitch, plus a walking sway of 0.6 × 0.2
		// = 0.12 × animationSpeed times a wave. The first wave drives cheekRight and hairFrontR;
		// f_tmp2 is then recomputed from the other wave for waist, torso, chestPlate and the frill
		// parts.
		f_tmp1 = head.field_78795_f * 0.175F;
		f_tmp2 = MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.6F * animationSpeed * 0.2F;
		cheekRight.field_78795_f = -f_tmp1 + f_tmp2;
		hairFrontR.field_78795_f = -f_tmp1 + f_tmp2;
		f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.6662F) * 0.6F * animationSpeed * 0.2F;
		waist.field_78795_f = -f_tmp1 + f_tmp2;
		torso.field_78795_f = -f_tmp1 + f_tmp2;
		chestPlate.field_78795_f = f_tmp2;
		
		// 0.2617994F equals the build-time pitch of frillRightTip, frillLeftSpine and clawRight,
		// so these sway around their build pose. frillRightSpur was built with zero pitch and is
		// moved onto the same base here.
		f_tmp1 = 0.2617994F;
		frillRightTip.field_78795_f = f_tmp1 + f_tmp2;
		frillLeftSpine.field_78795_f = f_tmp1 + f_tmp2;
		frillRightSpur.field_78795_f = f_tmp1 + f_tmp2;
		clawRight.field_78795_f = f_tmp1 + f_tmp2;
		
		hairSideR.field_78795_f = 0.6125F - f_tmp2;
		clawTipLeft.field_78795_f = 0.61F + f_tmp2;
		
		// The attack swing comes last, so it adds to whatever pose the branches and petting left.
		if (field_217112_c > 0.0F) {
			HandSide side = getMainHandSide(ety);
			// getArmForSide also zeroes the forearm on that side, so the swinging arm loses any
			// bend set above.
			ModelRenderer swingArm = getArmForSide(side);
			body2.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(field_217112_c) * (float)Math.PI * 2F) * 0.2F;
			if (side == HandSide.LEFT) {
				// Negating the yaw makes a left-hand swing twist body2 the other way.
				body2.field_78796_g *= -1;
			}

			// The head is a child of body2, so subtracting body2's yaw keeps the head facing where
			// it did before the twist.
			head.field_78796_g -= body2.field_78796_g;
			float f2_tmp = MathHelper.func_76126_a(field_217112_c * (float)Math.PI);
			float f3_tmp = MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -(head.field_78795_f - 0.7F) * 0.6F;
			// A positive head pitch counts at only 40% here. Example: head pitch 0.5 and f2_tmp 1
			// give f3_tmp = 1 × -(0.5 - 0.7) × 0.6 = 0.12. The arm pitch then becomes 0.2 + old -
			// (1.2 + 0.12) = old - 1.12.
			swingArm.field_78795_f = (head.field_78795_f > 0 ? head.field_78795_f * 0.4F : head.field_78795_f) + (float)(swingArm.field_78795_f - (f2_tmp * 1.2D + f3_tmp));
			// The arm twists by twice body2's yaw and rolls by -0.6 times the same swing wave.
			swingArm.field_78796_g += body2.field_78796_g * 2.0F;
			swingArm.field_78808_h += MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -0.6F;
		}
	}

	// Model with a nine-segment tail: tail animation, arm lookup and held and back item rendering.
	private void applyIdleMotion(float age)
	{
		// Assigns pitch to all nine tail segments rather than adding to it, so it replaces any
		// tail pitch set earlier in the call. tail1 is offset to -0.6 while the others move around
		// zero at one slow rate.
		tail1.field_78795_f = -0.6F + MathHelper.func_76126_a(age*0.067F)*0.1F;//angled downward, wagging up-and-down, gradually
		tail2.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail3.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail4.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail5.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail6.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail7.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail8.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail9.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
}
	
/**
 * Returns armR for RIGHT and also for null, since only LEFT selects armL. As a side effect, it
 * zeroes all three angles of the chosen side's forearm, armR2 or armL2.
 */
public ModelRenderer getArmForSide(HandSide hand)
	{
		if(hand != HandSide.LEFT)
		{
			armR2.field_78795_f = 0F;//remove pitch
			armR2.field_78796_g = 0F;//remove yaw
			armR2.field_78808_h = 0F;//remove roll
			return armR;
		}else{
			armL2.field_78795_f = 0F;//remove pitch
			armL2.field_78796_g = 0F;//remove yaw
			armL2.field_78808_h = 0F;//remove roll
			return armL;
		}
	}

	
	/**
	 * The item goes through the body transform first, then the arm chain. Both arms, both forearms
	 * and body2 are passed, so the item follows the current pose of the chosen hand's arm; the
	 * numeric arguments go unchanged to applyArmTransform.
	 */
	@Override
	public void renderHeldItem(MatrixStack matrix, HandSide hand, ItemStack item)
	{
		applyBodyTransform(matrix, 10, modelScale);
		applyArmTransform(matrix, hand, 3F, 10F, 0F,
				1.5F, 6F, 0F, 0F, 6F, 0F,
				armR, armL, armR2, armL2, body2,
				1, item, 0,
				0.0625F, -0.125F, -90F, 180F, 0);
	}
	
	/**
	 * The back item uses the same body transform as held items, then follows head and body2
	 * through applyHeadTransform.
	 */
	@Override
	public void renderBackItem(MatrixStack matrix, ItemStack item)
	{
		applyBodyTransform(matrix, 10, modelScale);
		applyHeadTransform(matrix,
					0F, 9F, 0F,
					0, 0, 4F, head, body2, 1, item);
	}
    
    /**
     * Returns true for any claw-category move, even an anim value with no case (6, or above 11),
     * which rotates and moves no part. Every other category returns false, leaving the move to
     * other code.
     */
    @Override
    protected boolean tryCustomAnim(FriendEntity entity, int weaponId, int anim, float timeRatio, float swingProgress, float limbSwing, float limbSwingAmount, float ticks)
    {
        // Only moves of the claw category are posed by this model.
        if (entity.MOVES.active.info.category == MoveCategory.CLAW)
        {
            switch (anim)
            {
                case 0:
                {
                    // rotateTo gets target angles plus timeRatio for each joint. The ear targets
                    // in each case equal the build-time ear angles from initParts, so the ears
                    // stay at their rest pose.
                    rotateTo(body1, 0.6790341f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.1989197f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armR, 0.0f, 0.0f, 0.6365945f, timeRatio);
                    rotateTo(body2, 0.28646752f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL, 0.0f, 0.0f, -0.6365945f, timeRatio);
                    rotateTo(legL, -1.8142943f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -0.95609134f, -0.27314404f, -1.0927507f, timeRatio);
                    rotateTo(legR2, 1.6233159f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -1.389898f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.2292354f, 0.31869712f, 0.63739425f, timeRatio);
                    rotateTo(head, -0.58354497f, 0.0f, 0.0f, timeRatio);
                    
                    // The offset pairs chain from case to case. Case 0 passes 0 then 4, case 1
                    // starts from 4, cases 2 and 3 pass 3 and 3, case 4 passes 3 then 1, and case
                    // 5 starts its Y from 1.
                    moveYIfNotRest(entity, weaponId, body1, 0.0f, 4.0f, timeRatio);
                    break;
                }
                case 1:
                {
                    // Cases 1 and 2 share every rotation target and differ only in the first Y
                    // value, 4 against 3.
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armR, 0.0f, 0.3642502f, 0.6365216f, timeRatio);
                    rotateTo(armL, 0.0f, -0.3284223f, -0.6365945f, timeRatio);
                    rotateTo(body2, 0.39479834f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, 0.0f, -0.68499506f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(body1, 1.0281f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 0.938867f, 0.0f, timeRatio);
                    rotateTo(head, -1.0527197f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 4.0f, 3.0f, timeRatio);
                    break;
                }
                case 2:
                {
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armR, 0.0f, 0.3642502f, 0.6365216f, timeRatio);
                    rotateTo(armL, 0.0f, -0.3284223f, -0.6365945f, timeRatio);
                    rotateTo(body2, 0.39479834f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, 0.0f, -0.68499506f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(body1, 1.0281f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 0.938867f, 0.0f, timeRatio);
                    rotateTo(head, -1.0527197f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    break;
                }
                case 3:
                {
                    rotateTo(armR2, -0.22759093f, 0.8196066f, 0.0f, timeRatio);
                    rotateTo(head, -0.85438675f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body1, 0.81866044f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -0.63739425f, 1.0016445f, 0.4098033f, timeRatio);
                    rotateTo(legR2, 2.321986f, 0.0f, -0.08726646f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armL2, -0.4553564f, 0.0f, -0.091106184f, timeRatio);
                    rotateTo(legR, -2.003289f, 0.0f, 0.08726646f, timeRatio);
                    rotateTo(armL, 0.0f, -0.8651597f, -0.7740535f, timeRatio);
                    rotateTo(legL2, 0.4553564f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 0.27262527f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    break;
                }
                case 4:
                {
                    rotateTo(armR, -0.7740535f, 0.5462881f, 0.31869712f, timeRatio);
                    rotateTo(legR2, 0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.548107f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(head, -0.5045235f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, -0.63739425f, -0.27314404f, timeRatio);
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.0471976f, -0.4553564f, 0.0f, timeRatio);
                    rotateTo(body2, 1.0844066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL2, -0.95609134f, 0.4553564f, 0.0f, timeRatio);
                    
                    // Case 4 is the first case that also moves body1 on Z, starting from 0. Case 5
                    // then starts its Z from 2.5, where case 4's Z ends.
                    moveZIfNotRest(entity, weaponId, body1, 0.0f, 2.5f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 1.0f, timeRatio);
                    break;
                }
                case 5:
                {
                    rotateTo(body2, 0.73858273f, 0.0f, 0.0f, timeRatio);
                    rotateTo(head, -0.48290953f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.6390387f, -0.8196066f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, -0.63739425f, -0.31869712f, timeRatio);
                    rotateTo(legR2, 2.4669642f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -1.6132078f, -0.017453292f, 0.0f, timeRatio);
                    rotateTo(body1, -0.1852825f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -1.4960157f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armL2, -1.5934856f, 0.5462881f, -0.4553564f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armR, -0.68294734f, 0.5009095f, 0.5009095f, timeRatio);
                    rotateTo(legL2, 1.9263519f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 2.5f, 2.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 5.0f, timeRatio);
                    break;
                }
                case 7:
                {
                    rotateTo(armL2, -0.18203785f, -1.5707964f, 0.0f, timeRatio);
                    rotateTo(armR, 0.27314404f, 0.31869712f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL, 0.22759093f, -0.045553092f, -1.9123572f, timeRatio);
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.68294734f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(legR2, 1.3203416f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -0.08726646f, 1.5707964f, 0.0f, timeRatio);
                    rotateTo(head, -0.5045235f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.9577358f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 1.3774182f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 2.0f, 3.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 0.0f, 1.0f, timeRatio);
                    break;
                }
                case 8:
                {
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.003289f, -0.045553092f, -1.9123572f, timeRatio);
                    rotateTo(armL2, 0.0f, -1.5707964f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.3658947f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -1.9577358f, 0.31869712f, 1.9123572f, timeRatio);
                    rotateTo(legR2, 0.91053826f, 0.0f, 0.0f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legL, 0.045553092f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 1.5707964f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                case 9:
                {
                    // Cases 9 and 10 share every rotation target and differ only in the first Z
                    // value, 3 against 1.
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.1399481f, 0.3642502f, -1.9577358f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(body1, -0.4014225f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.4553564f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR, -1.775698f, 0.091106184f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -1.3203416f, -0.22759093f, 0.63739425f, timeRatio);
                    rotateTo(armR2, 1.548107f, 3.1415927f, 1.6845918f, timeRatio);
                    rotateTo(legL2, 0.8196066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.7285004f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 3.0f, 1.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                case 10:
                {
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.1399481f, 0.3642502f, -1.9577358f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(body1, -0.4014225f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.4553564f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR, -1.775698f, 0.091106184f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -1.3203416f, -0.22759093f, 0.63739425f, timeRatio);
                    rotateTo(armR2, 1.548107f, 3.1415927f, 1.6845918f, timeRatio);
                    rotateTo(legL2, 0.8196066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.7285004f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                case 11:
                {
                    rotateTo(legR, -0.08726646f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 0.5681256f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 1.7301449f, 1.9123572f, 1.6845918f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legR2, 0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, 0.22759093f, -0.63739425f, timeRatio);
                    rotateTo(body1, -0.2645339f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -0.5462881f, 0.091106184f, 0.5009095f, timeRatio);
                    rotateTo(head, -0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    
                    // Case 11 ends both offset pairs at 0, closing the chain of offsets from the
                    // earlier cases.
                    moveZIfNotRest(entity, weaponId, body1, 1.0f, 0.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 0.0f, timeRatio);
                    break;
                }
                default:
                    break;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public void renderPart(MatrixStack PoseStack, IVertexBuilder buffer, int packedLightIn, int packedOverlayIn, float entityRed, float entityGreen, float entityBlue, float entityAlpha)
    {
        // Renders the claw part, then resets its frame and render state.
        if (AnimatedEntityModel.CLAW_MODEL.isCustomAnim())
        {
            // The buffer toggle brackets the claw draw before and after. Push and pop keep any
            // transform applied by CLAW_MODEL.render out of the caller's stack.
            buffer = RenderTypes.toggleBuffer(buffer);
            PoseStack.func_227860_a_();
            AnimatedEntityModel.CLAW_MODEL.render(PoseStack, buffer);
            PoseStack.func_227865_b_();
            
            // After the draw, FRAME is set to -1 and the claw texture is bound with lighting and
            // blending off. This runs only when isCustomAnim() is true; otherwise the method draws
            // nothing.
            AnimatedEntityModel.CLAW_MODEL.FRAME = -1;
            MathUtil.bindTexture(AnimatedEntityModel.CLAW_TEXTURE);
            MathUtil.setLightingEnabled(false);
            MathUtil.setBlendEnabled(false);
            
            buffer = RenderTypes.toggleBuffer(buffer);
        }
    }
}
