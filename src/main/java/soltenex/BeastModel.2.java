package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

// Builds the beast's head, neck, arms, legs and tail parts and links them into the model tree.
public final class BeastModel extends AnimatedEntityModel {

	/**
	 * These parts are static, so every instance of the model shares one tree; a change to any
	 * part's pose or children is seen by all instances.
	 */
	private static ModelRenderer chestFront, chestBack, body1, body2, hipGuard, legR, legL, tail1, armR, body3, neck, armL,
		head, head2, head3, head4, head5, neckPivot, jaw, neckSpikeRight, neckSpikeRightTip, neckSpikeLeftTip, neckSpikeLeft, neckSpikeCenter,
		jawTipLeft, jawTipRight, clawTipLeft, hairSideR, armL2, elbowLeft, cheekLeft2, cheekRight, backPlate, finLeftTip, browLeft,
		browRight, eyeLeft, eyeRight, hornRight, chinTip, hornLeft, crestRight, browBar, armRSpur, armRFin, hornRightBack, hornRight2,
		armRClaw, hornTipRight, armLClaw, cheekFurRight, hornLeftBack, hornLeft2, spineLower, hipPadLeft, earL1, earR1, earL2,
		earL3;

	/**
	 * Every part gets its pivot, box and rotation first, and the hierarchy is linked only after
	 * all parts exist, so creation order does not constrain link order.
	 */
	public void initParts () {
		// The parts are shared statically, so they are built only once.
		if (chestFront != null) {
			// Only chestFront is tested, and it is the first part assigned below. A second call
			// returns before anything is rebuilt or relinked, so children are not appended to
			// their parents twice.
			return;
		}
		chestFront = new BoundsModelRenderer(this, 0, 0);
		// chestFront is the root. With chestBack at a zero offset and body1 at y = 8 inside it,
		// body1's pivot lands at y = 16 from chestFront's origin before any rotation.
		chestFront.func_78793_a(0.0F, 8.0F, 0.0F);
		chestFront.func_78787_b(0, 0);
		chestBack = new BoundsModelRenderer(this, 0, 0);
		chestBack.func_78793_a(0.0F, 0.0F, 0.0F);
		chestBack.func_78787_b(0, 0);
		head = new BoundsModelRenderer(this, 0, 0);
		// The head box spans y -8 to 0 from this pivot. At y = -7 under body2, whose box spans y
		// -6 to 0, the head sits one unit above body2's top.
		head.func_78793_a(0.0F, -7.0F, 0.0F);
		head2 = new BoundsModelRenderer(this, 0, 0);
		head2.func_78793_a(0.0F, 0.0F, 0.0F);
		// All four head layers use the same 8×8×8 box from (-4, -8, -4) and overlap exactly. They
		// differ only in texture offset: (0,0), (0,96), (32,96) and (0,112).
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
		// Clearing first leaves allParts holding just the four head layers, in this order.
		allParts.clear();
		allParts.add(head2);
		allParts.add(head3);
		allParts.add(head4);
		allParts.add(head5);
		// The layers hang from head at a zero offset, so they all turn together about head's
		// pivot.
		head.func_78792_a(head2);
		head.func_78792_a(head3);
		head.func_78792_a(head4);
		head.func_78792_a(head5);
		clawLeft = new BoundsModelRenderer(this, 45, 81);
		clawLeft.func_78793_a(-5.3F, -0.3F, 0.0F);
		clawLeft.func_228301_a_(-0.5F, 0.0F, -1.5F, 2.0F, 3.0F, 3.0F, 0.0F);
		// Rotations are in radians. Here 0.017453292 is 1 degree about x and -0.34906584 is -20
		// degrees about z. frillRightBase mirrors this with x = 5.3 and +20 degrees.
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
		// Overridden draw: the vertex builder is wrapped before the normal draw runs.
		bellyLower = new BoundsModelRenderer(this, 0, 56) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
					float p_green, float p_blue, float p_alpha) {
				ivb = ModelHelper.wrapBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				// Depth writes are switched off only around the second wrapBuilder call and
				// switched back on before returning, so parts drawn after this one keep depth
				// writes enabled.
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
		// The five neck spikes share the pivot (0, 0, -2) and the same -6 degree tilt about x
		// (-0.10471976). Only their box x offsets and heights tell them apart.
		ModelHelper.setRotationAngle(neckSpikeLeft, -0.10471976F, 0.0F, 0.0F);
		clawRight = new BoundsModelRenderer(this, 0, 90);
		clawRight.func_78793_a(-5.3F, -0.2F, -1.0F);
		clawRight.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelHelper.setRotationAngle(clawRight, 0.2617994F, 0.0F, 0.2617994F);
		cheekLeft2 = new BoundsModelRenderer(this, 0, 0);
		cheekLeft2.func_78793_a(0.0F, -1.0F, 0.0F);
		// cheekLeft2 has an empty box and acts only as a pivot one unit above head's pivot. Most
		// face, horn, ear and plate parts hang from it and follow the head.
		cheekLeft2.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		armR = new BoundsModelRenderer(this, 42, 16);
		armR.func_78793_a(-3.0F, -6.0F, 0.0F);
		armR.func_228301_a_(-3.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		armRSpur = new BoundsModelRenderer(this, 0, 65);
		armRSpur.func_78793_a(4.0F, -6.0F, 0.0F);
		armRSpur.func_228301_a_(0.0F, 4.0F, 0.5F, 1.0F, 1.0F, 3.0F, 0.0F);
		ModelHelper.setRotationAngle(armRSpur, 0.0F, 0.0F, -0.06981317F);
		browBar = new BoundsModelRenderer(this, 0, 65);
		// Many face parts share the pivot (0, -6, -4) and are placed only through their box
		// offsets and z rotations. Moving this pivot shifts all of them together.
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
		// Same override as bellyLower. This box has zero depth (z size 0.0), so it draws as a flat
		// card.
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
		// neckPivot also has an empty box and sits at neck's pivot. The jaw and every neck spike
		// hang from it.
		neckPivot.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		armL = new BoundsModelRenderer(this, 42, 26);
		armL.func_78793_a(3.0F, -6.0F, 0.0F);
		armL.func_228301_a_(0.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		earL5 = new BoundsModelRenderer(this, 54, 10);
		earL5.func_78793_a(0.0F, 0.0F, 0.0F);
		earL5.func_228301_a_(-0.5F, -7.0F, -1.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		armL2 = new BoundsModelRenderer(this, 55, 26);
		// armL's box runs x 0 to 3 and y 0 to 6, so armL2 at (1.5, 6, 0) starts at the centre of
		// the upper arm's bottom face. armR2 uses x = -1.5 because armR's box runs x -3 to 0.
		armL2.func_78793_a(1.5F, 6.0F, 0.0F);
		armL2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		// Same override as bellyLower. This box is 2 high and 6 deep, so it is not flat.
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
		tail1 = new BoundsModelRenderer(this, 30, 42);
		// Each tail segment's pivot z equals its parent's box depth, because every tail box starts
		// at z = 0. For example, tail4 is 2 deep so tail5 sits at z = 2, and tail7 is 1 deep so
		// tail8 sits at z = 1. Changing a segment's depth needs the matching change in its child's
		// offset.
		tail1.func_78793_a(0.0F, 1.0F, 3.0F);
		tail1.func_228301_a_(-1.5F, -1.0F, 0.0F, 3.0F, 3.0F, 1.0F, 0.0F);
		// Same override as bellyLower, also with a zero-depth box.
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
		// earR1 mirrors this ear: the pivot x is negated and the y and z rotations change sign,
		// while the x rotation stays at -0.060234424.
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
		// Same override as bellyLower, also with a zero-depth box.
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
		// y = 6 is the bottom of legL's 6-tall box, so the lower leg hangs from the upper leg's
		// base. legR2 matches under legR.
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
		// Same override as bellyLower, also with a zero-depth box. It is rotated 30 degrees about
		// x (0.5235988).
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
		// body3 is tilted 55 degrees about x (0.9599311).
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
		// The chain cheekRight → hairFrontR → waist → torso → chestPlate hangs under cheekLeft2.
		// The torso, waist, claws, frills and ankles therefore follow the head's rotation, not
		// body1's.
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
		// jaw carries both jaw tips. hairSideR and clawTipLeft hang from those tips, so opening
		// the jaw swings them too.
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
		// The root chain chestFront → chestBack → body1 → body2 is completed last. After these two
		// links, chestFront is the only part built here that has no parent.
		chestFront.func_78792_a(chestBack);
		chestBack.func_78792_a(body1);
		// finishParts runs only once the whole tree is linked.
		finishParts();
	}
}
