/*
 * Builds a tailed creature model as one shared tree of box parts, then poses that tree from entity
 * state before it is drawn. The constructor calls buildParts, which on its first run creates every
 * part, links them under rootGroup and rootOffset, and copies the main limbs into inherited alias
 * fields; later calls return at once. animateExtra first resets the body, limb, ear and tail
 * rotations. For a sleeping pose it hands off to setupAnim and stops; otherwise it picks one base
 * pose (swimming, lying, pose variant, waving, idle, or sitting/mounted) and then layers petting
 * emotes, walking tail sway and the swing on top, in that order. The render and item methods read
 * the resulting rotations and the age saved in lastAge, so they reflect the most recent
 * animateExtra call.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * Gives AnimatedEntityModel a concrete part tree and pose logic: bindPartAliases fills the
 * inherited limb fields, func_225598_a_ draws from the root, animateExtra sets rotations, and the
 * held-item, back-item and attachment methods place stacks through the inherited transform helpers
 * using this model's arm, body and head parts.
 */
public final class KemonoTailedModel extends AnimatedEntityModel
{
	/**
	 * Every part is a static field, so all instances share one tree and one set of rotation
	 * values; whichever instance ran animateExtra last decides the pose that any instance then
	 * renders. These fields are assigned only inside buildParts and stay null until it first runs.
	 */
	private static ModelRenderer rootGroup;
	private static ModelRenderer rootOffset;
	private static ModelRenderer body1;
	private static ModelRenderer body2;
	private static ModelRenderer finBase;
	private static ModelRenderer legR;
	private static ModelRenderer legL;
	private static ModelRenderer tail1;
	private static ModelRenderer body3;
	private static ModelRenderer armR;
	private static ModelRenderer armL;
	private static ModelRenderer neck;
	private static ModelRenderer head;
	private static ModelRenderer head2;
	private static ModelRenderer head3;
	private static ModelRenderer head4;
	private static ModelRenderer head5;
	private static ModelRenderer armR2;
	private static ModelRenderer armL2;
	private static ModelRenderer upperBody;
	private static ModelRenderer muzzleTipLeft;
	private static ModelRenderer muzzleTipRight;
	private static ModelRenderer whiskerLeftBack;
	private static ModelRenderer collarFrontB;
	private static ModelRenderer whiskerLeftFront;
	private static ModelRenderer whiskerRightFront;
	private static ModelRenderer chestFringeB;
	private static ModelRenderer chestFringeA;
	private static ModelRenderer collarFrontA;
	private static ModelRenderer browBar;
	private static ModelRenderer collarBand;
	private static ModelRenderer mouthBar;
	private static ModelRenderer crestBack;
	private static ModelRenderer eyeLeft;
	private static ModelRenderer eyeRight;
	private static ModelRenderer cheekSpot;
	private static ModelRenderer ridgeFront;
	private static ModelRenderer faceBarMid;
	private static ModelRenderer faceBarTop;
	private static ModelRenderer ridgeBack;
	private static ModelRenderer faceBarBase;
	private static ModelRenderer earFlapRight;
	private static ModelRenderer earBaseRight;
	private static ModelRenderer ruffRight;
	private static ModelRenderer collarRight;
	private static ModelRenderer cheekFlapRight;
	private static ModelRenderer sideRight;
	private static ModelRenderer headBand;
	private static ModelRenderer earBaseLeft;
	private static ModelRenderer ruffLeft;
	private static ModelRenderer collarLeft;
	private static ModelRenderer cheekFlapLeft;
	private static ModelRenderer sideLeft;
	private static ModelRenderer earR1;
	private static ModelRenderer earL1;
	private static ModelRenderer earR2;
	private static ModelRenderer earL2;
	private static ModelRenderer thighFinRight;
	private static ModelRenderer thighWingRight;
	private static ModelRenderer thighFinLeft;
	private static ModelRenderer thighWingLeft;
	private static ModelRenderer tailFinA;
	private static ModelRenderer tailFinB;
	private static ModelRenderer backFinA;
	private static ModelRenderer backFinB;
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
	private static ModelRenderer tailTipCapA;
	private static ModelRenderer tailTipCapB;
	private static ModelRenderer tailTipCapC;

	/**
	 * Holds the four alternative head boxes in the order head2, head3, head4, head5. animateExtra
	 * compares the list index with the face index, so this order decides which face number shows
	 * which box. It is static like the parts, so it is shared by all instances.
	 */
	private static final List<ModelRenderer> headVariants = new ArrayList<>();

	/**
	 * Assigns 64 and 88 to the two inherited fields before buildParts, so they already hold those
	 * values when each part is constructed with this model as its owner.
	 */
	public KemonoTailedModel()
	{
		this.field_78090_t = 64;
		this.field_78089_u = 88;
		buildParts();
	}

	// The parts are static and shared by all instances, so they are built only once.
	public void buildParts() {
		if (rootGroup != null) {
			return;
		}
		// rootGroup and rootOffset carry no box; they are only the top two levels of the tree,
		// rootGroup placed at (0, 8, 0) and rootOffset at zero, with body1 hung beneath them once
		// linking is done. func_225598_a_ passes rootGroup to renderWithTransform.
		rootGroup = new BoundsModelRenderer(this, 0, 0);
		rootGroup.func_78793_a(0.0F, 8.0F, 0.0F);
		rootGroup.func_78787_b(0, 0);
		rootOffset = new BoundsModelRenderer(this, 0, 0);
		rootOffset.func_78793_a(0.0F, 0.0F, 0.0F);
		rootOffset.func_78787_b(0, 0);
		// head has no box of its own; it is the part animateExtra turns for yaw, pitch and roll,
		// and it is the parent of the four face boxes and of upperBody with all the facial and
		// collar details.
		head = new BoundsModelRenderer(this, 0, 0);
		head.func_78793_a(0.0F, -7.0F, 0.0F);

		// The four head boxes share one position and one box call and differ only in the two
		// integer constructor arguments, so they overlap exactly; animateExtra shows one of them
		// at a time.
		head2 = new BoundsModelRenderer(this, 0, 0);
		head2.func_78793_a(0.0F, 0.0F, 0.0F);
		head2.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

		head3 = new BoundsModelRenderer(this, 0, 56);
		head3.func_78793_a(0.0F, 0.0F, 0.0F);
		head3.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

		head4 = new BoundsModelRenderer(this, 32, 56);
		head4.func_78793_a(0.0F, 0.0F, 0.0F);
		head4.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

		head5 = new BoundsModelRenderer(this, 0, 72);
		head5.func_78793_a(0.0F, 0.0F, 0.0F);
		head5.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);

		// Cleared before filling so the static list ends with exactly these four entries even if
		// this block runs again.
		headVariants.clear();
		headVariants.add(head2);
		headVariants.add(head3);
		headVariants.add(head4);
		headVariants.add(head5);

		// All four variants are children of head, so whichever one is visible sits under the same
		// head rotation.
		head.func_78792_a(head2);
		head.func_78792_a(head3);
		head.func_78792_a(head4);
		head.func_78792_a(head5);
		// Creation order from here on is mixed; which part belongs where is decided only by the
		// linking calls at the end of this method, not by where the part is created.
		collarLeft = new BoundsModelRenderer(this, 37, 21);
		collarLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		collarLeft.func_228301_a_(-2.2F, 4.0F, -4.1F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(collarLeft, 0.0F, 0.0F, -0.34906584F);
		collarFrontA = new BoundsModelRenderer(this, 16, 35);
		collarFrontA.func_78793_a(0.0F, -6.0F, 4.0F);
		collarFrontA.func_228301_a_(-2.5F, 5.1F, -0.5F, 5.0F, 2.0F, 1.0F, 0.0F);
		collarFrontB = new BoundsModelRenderer(this, 16, 35);
		collarFrontB.func_78793_a(0.0F, 0.0F, 4.0F);
		collarFrontB.func_228301_a_(-1.5F, 2.0F, -2.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(collarFrontB, 0.61086524F, 0.0F, 0.715585F);
		ridgeFront = new BoundsModelRenderer(this, 16, 35);
		ridgeFront.func_78793_a(0.0F, -6.0F, -4.0F);
		ridgeFront.func_228301_a_(0.0F, 1.9F, -1.0F, 2.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(ridgeFront, 0.0F, 0.0F, -0.18325958F);
		collarBand = new BoundsModelRenderer(this, 16, 35);
		collarBand.func_78793_a(0.0F, -6.0F, 4.0F);
		collarBand.func_228301_a_(-4.5F, 4.0F, -2.0F, 9.0F, 2.0F, 3.0F, 0.0F);
		collarRight = new BoundsModelRenderer(this, 37, 21);
		collarRight.func_78793_a(4.0F, -6.0F, 0.0F);
		collarRight.func_228301_a_(1.2F, 4.0F, -4.1F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(collarRight, 0.0F, 0.0F, 0.34906584F);
		faceBarTop = new BoundsModelRenderer(this, 16, 35);
		faceBarTop.func_78793_a(0.0F, -6.0F, -4.0F);
		faceBarTop.func_228301_a_(-2.5F, 1.5F, -1.0F, 5.0F, 1.0F, 1.0F, 0.0F);
		// legL's box is 6 tall from its pivot and legL2 is later given a pivot offset of 6, so the
		// shin starts where the thigh box ends; legR and legR2 repeat this with the x sign
		// flipped.
		legL = new BoundsModelRenderer(this, 0, 36);
		legL.func_78793_a(2.5F, 4.0F, 0.0F);
		legL.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		faceBarMid = new BoundsModelRenderer(this, 16, 35);
		faceBarMid.func_78793_a(0.0F, -6.0F, -4.0F);
		faceBarMid.func_228301_a_(-2.0F, 1.9F, -1.0F, 2.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(faceBarMid, 0.0F, 0.0F, 0.18325958F);
		earL2 = new BoundsModelRenderer(this, 17, 36);
		earL2.func_78793_a(0.0F, -4.0F, 0.0F);
		earL2.func_228301_a_(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, 0.0F);
		whiskerLeftBack = new BoundsModelRenderer(this, 16, 35);
		whiskerLeftBack.func_78793_a(0.0F, 0.0F, 4.0F);
		whiskerLeftBack.func_228301_a_(0.5F, 2.0F, -2.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(whiskerLeftBack, 0.61086524F, 0.0F, -0.715585F);
		earL1 = new BoundsModelRenderer(this, 17, 36);
		earL1.func_78793_a(3.0F, -4.2F, 0.0F);
		earL1.func_228301_a_(-1.5F, -3.0F, -0.5F, 3.0F, 3.0F, 2.0F, 0.0F);
		ModelRenderUtil.setPartRotation(earL1, 0.0F, 0.0F, 1.3089969F);
		tailTipCapA = new BoundsModelRenderer(this, 16, 41);
		tailTipCapA.func_78793_a(0.0F, 0.0F, 2.0F);
		tailTipCapA.func_228301_a_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F, 0.0F);
		// tail1 sits on body1. Each later segment uses a pivot offset of 2 along z, matching the
		// depth of 2 in the box call of the segment it hangs from, except tail2, whose offset of 1
		// matches tail1's depth of 1; so each segment begins where its parent ends.
		tail1 = new BoundsModelRenderer(this, 16, 41);
		tail1.func_78793_a(0.0F, 1.0F, 2.0F);
		tail1.func_228301_a_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F, 0.0F);
		whiskerLeftFront = new BoundsModelRenderer(this, 16, 35);
		whiskerLeftFront.func_78793_a(0.0F, 0.0F, 4.0F);
		whiskerLeftFront.func_228301_a_(0.5F, 2.0F, -2.7F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(whiskerLeftFront, 0.61086524F, 0.0F, -1.0471976F);
		// armR hangs from (-3, -6, 0) on body2 and armR2 from y 6 on armR, the same 6 as the arm
		// box height, giving a two-joint arm; armL and armL2 mirror it with positive x.
		armR = new BoundsModelRenderer(this, 44, 12);
		armR.func_78793_a(-3.0F, -6.0F, 0.0F);
		armR.func_228301_a_(-3.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		// Each fin part replaces the render method: the vertex buffer is first swapped for
		// ModelRenderUtil.wrapBuffer's result and the normal render runs on that, then
		// RenderStateHelper's depth mask is set false and back to true, so the method returns with
		// it true. The same body is repeated in tailFinA, backFinA, thighFinLeft, thighFinRight,
		// backFinB, thighWingLeft and tailFinB.
		thighWingRight = new BoundsModelRenderer(this, 19, 53)
		{
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		thighWingRight.func_78793_a(4.0F, 0.0F, 0.5F);
		thighWingRight.func_228301_a_(-2.5F, 0.0F, 0.0F, 5.0F, 1.0F, 0.0F, 0.0F);
		// The fin rotations are set once here and animateExtra does not touch any fin part, so the
		// fins change angle only through their parents finBase and body1.
		ModelRenderUtil.setPartRotation(thighWingRight, 2.268928F, -1.5707964F, 3.1415927F);
		tail5 = new BoundsModelRenderer(this, 16, 41);
		tail5.func_78793_a(0.0F, 0.0F, 2.0F);
		tail5.func_228301_a_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 0.0F);
		neck = new BoundsModelRenderer(this, 32, 6);
		neck.func_78793_a(0.0F, -6.0F, 0.0F);
		neck.func_228301_a_(-2.5F, -1.0F, -2.5F, 5.0F, 1.0F, 5.0F, 0.0F);
		earBaseRight = new BoundsModelRenderer(this, 16, 35);
		earBaseRight.func_78793_a(4.0F, -6.0F, 0.0F);
		earBaseRight.func_228301_a_(0.0F, 2.0F, -1.0F, 1.0F, 2.0F, 1.0F, 0.0F);
		earBaseLeft = new BoundsModelRenderer(this, 16, 35);
		earBaseLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		earBaseLeft.func_228301_a_(-1.0F, 2.0F, -1.0F, 1.0F, 2.0F, 1.0F, 0.0F);
		legR = new BoundsModelRenderer(this, 0, 16);
		legR.func_78793_a(-2.5F, 4.0F, 0.0F);
		legR.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		chestFringeA = new BoundsModelRenderer(this, 16, 35);
		chestFringeA.func_78793_a(0.0F, -6.0F, 4.0F);
		chestFringeA.func_228301_a_(-1.7F, 6.0F, -1.0F, 4.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(chestFringeA, 0.017453292F, 0.0F, 0.36651915F);
		armR2 = new BoundsModelRenderer(this, 44, 21);
		armR2.func_78793_a(-1.5F, 6.0F, 0.0F);
		armR2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		tail7 = new BoundsModelRenderer(this, 16, 41);
		tail7.func_78793_a(0.0F, 0.0F, 2.0F);
		tail7.func_228301_a_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 0.0F);
		earR1 = new BoundsModelRenderer(this, 17, 36);
		earR1.func_78793_a(-3.0F, -4.2F, 0.0F);
		earR1.func_228301_a_(-1.5F, -3.0F, -0.5F, 3.0F, 3.0F, 2.0F, 0.0F);
		ModelRenderUtil.setPartRotation(earR1, 0.0F, 0.0F, -1.3089969F);
		tailTipCapC = new BoundsModelRenderer(this, 16, 41);
		tailTipCapC.func_78793_a(0.0F, 0.0F, 2.0F);
		tailTipCapC.func_228301_a_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 2.0F, 0.0F);
		tailFinA = new BoundsModelRenderer(this, 16, 54){
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		tailFinA.func_78793_a(0.0F, 0.0F, 3.0F);
		tailFinA.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 2.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(tailFinA, 2.7925267F, 0.0F, 3.1415927F);
		// upperBody has all-zero box arguments, so it draws nothing of its own and serves as the
		// grouping node for the facial and collar details; it is later hung under head with a y
		// offset of -1.
		upperBody = new BoundsModelRenderer(this, 0, 0);
		upperBody.func_78793_a(0.0F, -1.0F, 0.0F);
		upperBody.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		tail3 = new BoundsModelRenderer(this, 16, 41);
		tail3.func_78793_a(0.0F, 0.0F, 2.0F);
		tail3.func_228301_a_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 0.0F);
		armL = new BoundsModelRenderer(this, 44, 30);
		armL.func_78793_a(3.0F, -6.0F, 0.0F);
		armL.func_228301_a_(0.0F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		chestFringeB = new BoundsModelRenderer(this, 16, 35);
		chestFringeB.func_78793_a(0.0F, -6.0F, 4.0F);
		chestFringeB.func_228301_a_(-2.3F, 6.0F, -1.0F, 4.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(chestFringeB, 0.017453292F, 0.0F, -0.36651915F);
		legR2 = new BoundsModelRenderer(this, 0, 26);
		legR2.func_78793_a(0.0F, 6.0F, 0.0F);
		legR2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		// body1 is the hub of the tree: both legs, tail1, body2 and finBase hang from it, and it
		// is also the part handed to renderWithTransform and stored as pivotPart. Its y offset of
		// 8 comes on top of rootGroup's 8.
		body1 = new BoundsModelRenderer(this, 16, 26);
		body1.func_78793_a(0.0F, 8.0F, 0.0F);
		body1.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 4.0F, 5.0F, 0.0F);
		body2 = new BoundsModelRenderer(this, 16, 16);
		body2.func_78793_a(0.0F, 0.0F, 0.0F);
		body2.func_228301_a_(-3.0F, -6.0F, -2.0F, 6.0F, 6.0F, 4.0F, 0.0F);
		backFinA = new BoundsModelRenderer(this, 16, 54){
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		backFinA.func_78793_a(0.0F, 0.0F, -2.0F);
		backFinA.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 2.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(backFinA, -0.34906584F, 0.0F, 0.0F);
		// body3 is the only body part given a fixed rotation at build time, and animateExtra never
		// resets or rewrites it, so that tilt stays for every pose.
		body3 = new BoundsModelRenderer(this, 32, 0);
		body3.func_78793_a(0.0F, -3.7F, -1.25F);
		body3.func_228301_a_(-3.0F, -1.4F, -1.5F, 6.0F, 3.0F, 3.0F, 0.0F);
		ModelRenderUtil.setPartRotation(body3, 0.9599311F, 0.0F, 0.0F);
		tailTipCapB = new BoundsModelRenderer(this, 16, 41);
		tailTipCapB.func_78793_a(0.0F, 0.0F, 2.0F);
		tailTipCapB.func_228301_a_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F, 0.0F);
		armL2 = new BoundsModelRenderer(this, 44, 39);
		armL2.func_78793_a(1.5F, 6.0F, 0.0F);
		armL2.func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, 0.0F);
		thighFinLeft = new BoundsModelRenderer(this, 19, 54)
		{
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		thighFinLeft.func_78793_a(-4.0F, 0.0F, 0.5F);
		thighFinLeft.func_228301_a_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(thighFinLeft, 2.7925267F, 1.5707964F, 3.1415927F);
		ridgeBack = new BoundsModelRenderer(this, 16, 35);
		ridgeBack.func_78793_a(0.0F, -6.0F, -4.0F);
		ridgeBack.func_228301_a_(-3.0F, 0.0F, -1.0F, 6.0F, 2.0F, 1.0F, 0.0F);
		earFlapRight = new BoundsModelRenderer(this, 16, 35);
		earFlapRight.func_78793_a(4.0F, -6.0F, 0.0F);
		earFlapRight.func_228301_a_(0.0F, 2.0F, 1.0F, 1.0F, 3.0F, 3.0F, 0.0F);
		thighFinRight = new BoundsModelRenderer(this, 19, 54) {
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		thighFinRight.func_78793_a(4.0F, 0.0F, 0.5F);
		thighFinRight.func_228301_a_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(thighFinRight, 2.7925267F, -1.5707964F, 3.1415927F);
		whiskerRightFront = new BoundsModelRenderer(this, 16, 35);
		whiskerRightFront.func_78793_a(0.0F, 0.0F, 4.0F);
		whiskerRightFront.func_228301_a_(-1.5F, 2.0F, -2.7F, 1.0F, 2.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(whiskerRightFront, 0.61086524F, 0.0F, 1.0471976F);
		eyeRight = new BoundsModelRenderer(this, 16, 35);
		eyeRight.func_78793_a(0.0F, -6.0F, -4.0F);
		eyeRight.func_228301_a_(-0.3F, 2.3F, -1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(eyeRight, 0.0F, 0.0F, 0.61086524F);
		sideRight = new BoundsModelRenderer(this, 16, 35);
		sideRight.func_78793_a(4.0F, -6.0F, 0.0F);
		sideRight.func_228301_a_(0.0F, 0.0F, -4.0F, 1.0F, 2.0F, 8.0F, 0.0F);
		sideLeft = new BoundsModelRenderer(this, 16, 35);
		sideLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		sideLeft.func_228301_a_(-1.0F, 0.0F, -4.0F, 1.0F, 2.0F, 8.0F, 0.0F);
		tail9 = new BoundsModelRenderer(this, 16, 41);
		tail9.func_78793_a(0.0F, 0.0F, 2.0F);
		tail9.func_228301_a_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, 0.0F);
		faceBarBase = new BoundsModelRenderer(this, 16, 35);
		faceBarBase.func_78793_a(0.0F, -6.0F, -4.0F);
		faceBarBase.func_228301_a_(-4.0F, 0.0F, -0.5F, 8.0F, 1.0F, 1.0F, 0.0F);
		backFinB = new BoundsModelRenderer(this, 16, 53){
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		backFinB.func_78793_a(0.0F, 0.0F, -2.0F);
		backFinB.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(backFinB, -0.87266463F, 0.0F, 0.0F);
		cheekSpot = new BoundsModelRenderer(this, 16, 35);
		cheekSpot.func_78793_a(0.0F, -6.0F, -4.0F);
		cheekSpot.func_228301_a_(1.3F, 1.3F, -1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(cheekSpot, 0.0F, 0.0F, 0.7853982F);
		cheekFlapRight = new BoundsModelRenderer(this, 33, 13);
		cheekFlapRight.func_78793_a(4.0F, -6.0F, 0.0F);
		cheekFlapRight.func_228301_a_(-0.5F, 1.0F, -4.1F, 2.0F, 4.0F, 3.0F, 0.0F);
		thighWingLeft = new BoundsModelRenderer(this, 19, 53){
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		thighWingLeft.func_78793_a(-4.0F, 0.0F, 0.5F);
		thighWingLeft.func_228301_a_(-2.5F, 0.0F, 0.0F, 5.0F, 1.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(thighWingLeft, 2.268928F, 1.5707964F, 3.1415927F);
		headBand = new BoundsModelRenderer(this, 16, 35);
		headBand.func_78793_a(-4.0F, -6.0F, 0.0F);
		headBand.func_228301_a_(-1.0F, 2.0F, 1.0F, 1.0F, 3.0F, 3.0F, 0.0F);
		crestBack = new BoundsModelRenderer(this, 16, 35);
		crestBack.func_78793_a(0.0F, -6.0F, 4.0F);
		crestBack.func_228301_a_(-5.0F, 0.0F, 0.0F, 10.0F, 4.0F, 1.0F, 0.0F);
		tailFinB = new BoundsModelRenderer(this, 16, 55){
			@Override
			public void func_228309_a_(MatrixStack p_228309_1_, IVertexBuilder p_228309_2_, int p_228309_3_, int p_228309_4_, float p_228309_5_, float p_228309_6_, float p_228309_7_, float p_228309_8_)
			{
				p_228309_2_ = ModelRenderUtil.wrapBuffer(p_228309_2_);
				super.func_228309_a_(p_228309_1_, p_228309_2_, p_228309_3_, p_228309_4_, p_228309_5_, p_228309_6_, p_228309_7_, p_228309_8_);
				RenderStateHelper.setDepthMask(false);
				ModelRenderUtil.wrapBuffer(p_228309_2_);
				RenderStateHelper.setDepthMask(true);
			}
		};
		tailFinB.func_78793_a(0.0F, 0.0F, 3.0F);
		tailFinB.func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 0.0F, 0.0F);
		ModelRenderUtil.setPartRotation(tailFinB, 2.268928F, -0.018675024F, 3.1415927F);
		tail4 = new BoundsModelRenderer(this, 16, 41);
		tail4.func_78793_a(0.0F, 0.0F, 2.0F);
		tail4.func_228301_a_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 0.0F);
		ruffLeft = new BoundsModelRenderer(this, 36, 21);
		ruffLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		ruffLeft.func_228301_a_(-2.0F, 4.8F, -4.1F, 1.0F, 2.0F, 3.0F, 0.0F);
		ModelRenderUtil.setPartRotation(ruffLeft, 0.0F, 0.0F, -0.10471976F);
		muzzleTipLeft = new BoundsModelRenderer(this, 16, 35);
		muzzleTipLeft.func_78793_a(0.0F, 0.0F, 4.0F);
		muzzleTipLeft.func_228301_a_(0.7F, 1.4F, -1.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(muzzleTipLeft, 0.57595867F, 0.0F, 0.0F);
		earR2 = new BoundsModelRenderer(this, 17, 36);
		earR2.func_78793_a(0.0F, 0.0F, 0.0F);
		earR2.func_228301_a_(-1.0F, -4.0F, 0.0F, 2.0F, 1.0F, 1.0F, 0.0F);
		muzzleTipRight = new BoundsModelRenderer(this, 16, 35);
		muzzleTipRight.func_78793_a(0.0F, 0.0F, 4.0F);
		muzzleTipRight.func_228301_a_(-1.7F, 1.4F, -1.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(muzzleTipRight, 0.57595867F, 0.0F, 0.0F);
		browBar = new BoundsModelRenderer(this, 16, 35);
		browBar.func_78793_a(0.0F, -6.0F, 4.0F);
		browBar.func_228301_a_(-3.5F, 5.0F, -1.5F, 7.0F, 1.0F, 3.0F, 0.0F);
		mouthBar = new BoundsModelRenderer(this, 16, 35);
		mouthBar.func_78793_a(0.0F, -6.0F, 4.0F);
		mouthBar.func_228301_a_(-4.0F, 1.0F, 1.0F, 8.0F, 4.0F, 1.0F, 0.0F);
		eyeLeft = new BoundsModelRenderer(this, 16, 35);
		eyeLeft.func_78793_a(0.0F, -6.0F, -4.0F);
		eyeLeft.func_228301_a_(-0.7F, 2.3F, -1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
		ModelRenderUtil.setPartRotation(eyeLeft, 0.0F, 0.0F, -0.61086524F);
		tail8 = new BoundsModelRenderer(this, 16, 41);
		tail8.func_78793_a(0.0F, 0.0F, 2.0F);
		tail8.func_228301_a_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, 0.0F);
		legL2 = new BoundsModelRenderer(this, 0, 46);
		legL2.func_78793_a(0.0F, 6.0F, 0.0F);
		legL2.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
		cheekFlapLeft = new BoundsModelRenderer(this, 33, 13);
		cheekFlapLeft.func_78793_a(-4.0F, -6.0F, 0.0F);
		cheekFlapLeft.func_228301_a_(-1.5F, 1.0F, -4.1F, 2.0F, 4.0F, 3.0F, 0.0F);
		tail2 = new BoundsModelRenderer(this, 16, 41);
		tail2.func_78793_a(0.0F, 0.0F, 1.0F);
		tail2.func_228301_a_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, 0.0F);
		tail6 = new BoundsModelRenderer(this, 16, 41);
		tail6.func_78793_a(0.0F, 0.0F, 2.0F);
		tail6.func_228301_a_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 2.0F, 0.0F);
		ruffRight = new BoundsModelRenderer(this, 36, 21);
		ruffRight.func_78793_a(4.0F, -6.0F, 0.0F);
		ruffRight.func_228301_a_(1.0F, 4.8F, -4.1F, 1.0F, 2.0F, 3.0F, 0.0F);
		ModelRenderUtil.setPartRotation(ruffRight, 0.0F, 0.0F, 0.10471976F);
		// finBase is another empty grouping node, offset by 1 in y from body1, and the eight fin
		// parts hang from it.
		finBase = new BoundsModelRenderer(this, 0, 0);
		finBase.func_78793_a(0.0F, 1.0F, 0.0F);
		finBase.func_228301_a_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		// Linking builds this tree: rootGroup, rootOffset, body1; under body1 come legL with
		// legL2, legR with legR2, tail1, finBase with the fins, and body2; under body2 come armR
		// with armR2, armL with armL2, neck, body3 and head; head holds the four face boxes and
		// upperBody, which holds the details plus earL1 with earL2 and earR1 with earR2. The calls
		// are interleaved, which is harmless because each part is given exactly one parent.
		upperBody.func_78792_a(this.collarLeft);
		upperBody.func_78792_a(this.collarFrontA);
		upperBody.func_78792_a(this.collarFrontB);
		upperBody.func_78792_a(this.ridgeFront);
		upperBody.func_78792_a(this.collarBand);
		upperBody.func_78792_a(this.collarRight);
		upperBody.func_78792_a(this.faceBarTop);
		body1.func_78792_a(this.legL);
		upperBody.func_78792_a(this.faceBarMid);
		earL1.func_78792_a(this.earL2);
		upperBody.func_78792_a(this.whiskerLeftBack);
		upperBody.func_78792_a(this.earL1);
		// The tail is one chain of twelve: tail1 through tail9, then tailTipCapA, tailTipCapB and
		// tailTipCapC, each the only child of the one before. animateExtra therefore sets small
		// per-segment angles rather than one large angle on a single part.
		tail9.func_78792_a(this.tailTipCapA);
		body1.func_78792_a(this.tail1);
		upperBody.func_78792_a(this.whiskerLeftFront);
		this.body2.func_78792_a(this.armR);
		finBase.func_78792_a(this.thighWingRight);
		this.tail4.func_78792_a(this.tail5);
		this.body2.func_78792_a(this.neck);
		this.upperBody.func_78792_a(this.earBaseRight);
		this.upperBody.func_78792_a(this.earBaseLeft);
		this.body1.func_78792_a(this.legR);
		this.upperBody.func_78792_a(this.chestFringeA);
		this.body2.func_78792_a(this.head);
		this.armR.func_78792_a(this.armR2);
		this.tail6.func_78792_a(this.tail7);
		this.upperBody.func_78792_a(this.earR1);
		this.tailTipCapB.func_78792_a(this.tailTipCapC);
		finBase.func_78792_a(this.tailFinA);
		this.head.func_78792_a(this.upperBody);
		this.tail2.func_78792_a(this.tail3);
		this.body2.func_78792_a(this.armL);
		this.upperBody.func_78792_a(this.chestFringeB);
		this.legR.func_78792_a(this.legR2);
		this.body1.func_78792_a(this.body2);
		finBase.func_78792_a(this.backFinA);
		this.body2.func_78792_a(this.body3);
		tailTipCapA.func_78792_a(this.tailTipCapB);
		this.armL.func_78792_a(this.armL2);
		finBase.func_78792_a(this.thighFinLeft);
		this.upperBody.func_78792_a(this.ridgeBack);
		this.upperBody.func_78792_a(this.earFlapRight);
		finBase.func_78792_a(this.thighFinRight);
		this.upperBody.func_78792_a(this.whiskerRightFront);
		this.upperBody.func_78792_a(this.eyeRight);
		this.upperBody.func_78792_a(this.sideRight);
		this.upperBody.func_78792_a(this.sideLeft);
		this.tail8.func_78792_a(this.tail9);
		this.upperBody.func_78792_a(this.faceBarBase);
		finBase.func_78792_a(this.backFinB);
		this.upperBody.func_78792_a(this.cheekSpot);
		this.upperBody.func_78792_a(this.cheekFlapRight);
		finBase.func_78792_a(this.thighWingLeft);
		this.upperBody.func_78792_a(this.headBand);
		this.upperBody.func_78792_a(this.crestBack);
		finBase.func_78792_a(this.tailFinB);
		this.tail3.func_78792_a(this.tail4);
		this.upperBody.func_78792_a(this.ruffLeft);
		this.upperBody.func_78792_a(this.muzzleTipLeft);
		this.earR1.func_78792_a(this.earR2);
		this.upperBody.func_78792_a(this.muzzleTipRight);
		this.upperBody.func_78792_a(this.browBar);
		this.upperBody.func_78792_a(this.mouthBar);
		this.upperBody.func_78792_a(this.eyeLeft);
		this.tail7.func_78792_a(this.tail8);
		this.legL.func_78792_a(this.legL2);
		this.upperBody.func_78792_a(this.cheekFlapLeft);
		this.tail1.func_78792_a(this.tail2);
		this.tail5.func_78792_a(this.tail6);
		this.upperBody.func_78792_a(this.ruffRight);
		this.body1.func_78792_a(this.finBase);
		// The top two links come last; until they run, body1 and everything under it cannot be
		// reached from rootGroup, which is what the render method starts from.
		this.rootGroup.func_78792_a(this.rootOffset);
		this.rootOffset.func_78792_a(this.body1);

		// bindPartAliases must run after every part is created and linked, because it stores the
		// parts and measures legL, legL2 and body1.
		bindPartAliases();
	}

	/**
	 * Copies the main parts into inherited fields, pairing each arm and leg with its lower segment
	 * and marking the limbs as jointed. It runs only from buildParts after the tree is complete,
	 * so only on buildParts' first pass.
	 */
	private void bindPartAliases() {
		headPart = head;
		lowerBodyPart = body1;
		upperBodyPart = body2;
		rightArmPart = armR;
		rightForearmPart = armR2;
		leftArmPart = armL;
		leftForearmPart = armL2;
		rightLegPart = legR;
		rightShinPart = legR2;
		leftLegPart = legL;
		leftShinPart = legL2;
		hasJointedLimbs = true;
		// pivotPart is body1, the same part the render method hands to renderWithTransform.
		pivotPart = body1;
		// legLength uses legL alone, while standingHeight adds legL, legL2 and body1, each
		// measured through AnimatedEntityModel.getPartHeight on the parts as built above.
		legLength = AnimatedEntityModel.getPartHeight(legL);
		standingHeight = AnimatedEntityModel.getPartHeight(legL)
				+ AnimatedEntityModel.getPartHeight(legL2)
				+ AnimatedEntityModel.getPartHeight(body1);
	}

	/**
	 * Draws the whole tree by passing body1, rootGroup and the remaining arguments unchanged to
	 * renderWithTransform; the pose drawn is whatever rotations animateExtra last wrote into the
	 * shared parts.
	 */
	@Override
	public void func_225598_a_(MatrixStack p_79925_1_, IVertexBuilder p_79925_2_, int p_79925_3_, int p_79925_4_, float p_79925_5_, float p_79925_6_, float p_79925_7_, float p_79925_8_)
	{
		renderWithTransform(this.body1, this.rootGroup, p_79925_1_, p_79925_2_, p_79925_3_, p_79925_4_, p_79925_5_, p_79925_6_, p_79925_7_, p_79925_8_);
	}

	/**
	 * Poses the model for one entity. It returns without change unless the entity is an
	 * ArmRenderer whose animation is active. Otherwise it resets the rotations it owns, applies
	 * walking swing, face choice, head turn and ear twitch, then takes one base-pose branch; the
	 * petting, walking-tail and swing blocks that follow adjust that pose, so a later block wins
	 * wherever it writes the same part with =.
	 */
	@Override
	public void animateExtra(MatrixStack ms, Entity ety, float limbSwing, float animationSpeed, float p_age, float netHeadYaw, float headPitch) {
		// An entity that is not an ArmRenderer leaves every rotation as the previous call set it,
		// because nothing has been reset yet at this return; the same holds when isAnimActive is
		// false.
		if (!(ety instanceof ArmRenderer)) {
			return;
		}
		ArmRenderer friends = (ArmRenderer)ety;
		if (!friends.isAnimActive()) {return;}
		// pendingFrame below zero means no start value has been latched yet; the entity's
		// field_70173_aa is copied in once, and from then on that value is added to p_age on every
		// call. For example, with pendingFrame latched at 100 and p_age 5.5, the age used below is
		// 105.5.
		if (pendingFrame < 0.0F) {
			pendingFrame = friends.field_70173_aa;
		}
		p_age += pendingFrame;
		// lastAge keeps this adjusted age so renderAttachment can time the attachment on the same
		// 40-unit cycle that applyArmWave uses.
		lastAge = p_age;
		boolean flag = ((LivingEntity)ety).func_184599_cB() > 4;
		// wk_sw_tail switches on the walking tail sway near the end and setIdleArm the slow arm
		// roll; the branches below set them, and a petting emote with canPet switches the sway
		// back off.
		boolean wk_sw_tail = false;
		boolean setIdleArm = false;
		// These calls run before any angle is written because several branches below add to the
		// rotations of these parts with +=, so the body and limbs need a known starting point on
		// each call.
		clearTransformCache();
		resetRotation(this.body1);

		resetRotationXYZ(this.body1);
		resetRotationXYZ(this.body2);
		resetRotationXYZ(this.legL);
		resetRotationXYZ(this.legL2);
		resetRotationXYZ(this.legR);
		resetRotationXYZ(this.legR2);
		resetRotationXYZ(this.armR);
		resetRotationXYZ(this.armR2);
		resetRotationXYZ(this.armL);
		resetRotationXYZ(this.armL2);

		resetRotationXYZ(this.legR);
		resetRotationXYZ(this.legR2);
		resetRotationXYZ(this.legL);
		resetRotationXYZ(this.legL2);

		// Walking swing applies only when limbSwing is nonzero. The arms use amplitude 1.5 * 0.5 =
		// 0.75 times animationSpeed with an extra 3.1415927 inside func_76134_b, the legs 1.4
		// times animationSpeed with no extra term, and each left limb is the negation of the
		// right. Branches below may add to or overwrite these values.
		if (limbSwing != 0.0F)
		{
			this.armR.field_78795_f = (MathHelper.func_76134_b(limbSwing * 0.6662F + 3.1415927F) * 1.5F * animationSpeed * 0.5F);
			this.armL.field_78795_f = (-this.armR.field_78795_f);
			this.legR.field_78795_f = (MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * animationSpeed);
			this.legL.field_78795_f = (-this.legR.field_78795_f);
		}
		// Shows only the head variant whose list index equals getFaceIndex; a face index outside 0
		// to 3 leaves all four boxes hidden.
		int face = friends.getFaceIndex();
		for (int i = headVariants.size() - 1; i >= 0; i--) {
			headVariants.get(i).field_78806_j = (i == face);
		}
		// Head yaw and pitch are the view angles scaled by 0.017453289F, and roll comes from
		// getHeadRoll given the fractional part of the age, for example 0.75 when the age is
		// 105.75. Poses below add to or replace these.
		this.head.field_78796_g = (netHeadYaw * 0.017453289F);
		this.head.field_78795_f = (headPitch * 0.017453289F);
		this.head.field_78808_h = friends.getHeadRoll(p_age % 1.0F);

		// Both ears are zeroed, then nudged by a small term only while func_76126_a(p_age *
		// 0.015F) lies between -0.05 and 0.05, since it is multiplied by 20 before the -1 to 1
		// test; outside that window the ears stay at 0. f_tmp1 is reused as scratch for the rest
		// of the method.
		this.earR1.field_78795_f = 0.0F;
		this.earL1.field_78795_f = 0.0F;
		float f_tmp1 = MathHelper.func_76126_a(p_age * 0.015F) * 20.0F;
		if (f_tmp1 <= 1.0F && f_tmp1 >= -1.0F) {
			f_tmp1 = MathHelper.func_76126_a(p_age * 1.6F) * 0.2F;
			this.earR1.field_78795_f += f_tmp1;
			this.earL1.field_78795_f += f_tmp1;
		}
		// All twelve tail segments are zeroed on all three axes because the branches below mix =
		// and += on them; this gives each branch the same known start.
		this.tail1.field_78795_f = 0.0F;
		this.tail2.field_78795_f = 0.0F;
		this.tail3.field_78795_f = 0.0F;
		this.tail4.field_78795_f = 0.0F;
		this.tail5.field_78795_f = 0.0F;
		this.tail6.field_78795_f = 0.0F;
		this.tail7.field_78795_f = 0.0F;
		this.tail8.field_78795_f = 0.0F;
		this.tail9.field_78795_f = 0.0F;
		this.tailTipCapA.field_78795_f = 0.0F;
		this.tailTipCapB.field_78795_f = 0.0F;
		this.tailTipCapC.field_78795_f = 0.0F;

		this.tail1.field_78796_g = 0.0F;
		this.tail2.field_78796_g = 0.0F;
		this.tail3.field_78796_g = 0.0F;
		this.tail4.field_78796_g = 0.0F;
		this.tail5.field_78796_g = 0.0F;
		this.tail6.field_78796_g = 0.0F;
		this.tail7.field_78796_g = 0.0F;
		this.tail8.field_78796_g = 0.0F;
		this.tail9.field_78796_g = 0.0F;
		this.tailTipCapA.field_78796_g = 0.0F;
		this.tailTipCapB.field_78796_g = 0.0F;
		this.tailTipCapC.field_78796_g = 0.0F;

		this.tail1.field_78808_h = 0.0F;
		this.tail2.field_78808_h = 0.0F;
		this.tail3.field_78808_h = 0.0F;
		this.tail4.field_78808_h = 0.0F;
		this.tail5.field_78808_h = 0.0F;
		this.tail6.field_78808_h = 0.0F;
		this.tail7.field_78808_h = 0.0F;
		this.tail8.field_78808_h = 0.0F;
		this.tail9.field_78808_h = 0.0F;
		this.tailTipCapA.field_78808_h = 0.0F;
		this.tailTipCapB.field_78808_h = 0.0F;
		this.tailTipCapC.field_78808_h = 0.0F;
		// Sleeping pose shortcut: the idle tail is applied and setupAnim receives the fractional
		// age, the full age, limbSwing, animationSpeed and 1.0F. The method returns here, so the
		// swimming, standing, sitting, petting, tail sway and swing steps are all skipped.
		if (friends.isSleepingPose()) {
			applyIdleTail(p_age);
			setupAnim(friends, p_age % 1.0F, p_age, limbSwing, animationSpeed, 1.0F);
			return;
		}
		// p_sit is read again inside the petting emotes, where several body and shin bends apply
		// only when not sitting.
		boolean p_sit = friends.isSitting();
		// Swimming pose applies when the entity is not mounted, isSwimming is above zero and its
		// WATER skill is zero or below; the head pitch drops by 0.3 on top of the view pitch.
		if (!friends.isMounted() && friends.isSwimming > 0 && friends.getSkillLevel(FriendSkill.WATER) <= 0) {
			this.head.field_78795_f += -0.3F;
			// isSwimming of 2: arms at 0, legs around 0.3 in opposite phase with amplitude 0.4 at
			// rate 1.2, the right arm at -0.5 while field_217112_c is above zero, and tail1 lifted
			// to -1.2 with a 0.05 ripple added on each segment.
			if (friends.isSwimming == 2) {
				this.armR.field_78795_f = 0.0F;
				this.armL.field_78795_f = 0.0F;
				f_tmp1 = MathHelper.func_76134_b(p_age * 1.2F) * 0.4F;
				this.legR.field_78795_f = 0.3F + f_tmp1;
				this.legL.field_78795_f = 0.3F - f_tmp1;
				if (this.field_217112_c > 0.0F) {
					this.armR.field_78795_f = -0.5F;
				}
				this.tail1.field_78795_f = -1.2F;
				this.tail1.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail2.field_78795_f += MathHelper.func_76134_b(p_age * 0.6F) * 0.05F;
				this.tail3.field_78795_f += MathHelper.func_76134_b(p_age * 0.6F) * 0.05F;
				this.tail4.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail5.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail6.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail7.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail8.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tail9.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tailTipCapA.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tailTipCapB.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
				this.tailTipCapC.field_78795_f += MathHelper.func_76126_a(p_age * 0.6F) * 0.05F;
			}
			else {
				// Any other positive isSwimming: both arms at -1.9 unless field_217112_c is above
				// zero, in which case the main-hand arm moves to -1.0; the legs use the slower
				// rate 0.2, the first five tail segments get fixed pitches and all twelve a 0.1
				// yaw drift.
				if (this.field_217112_c <= 0.0F) {
					this.armR.field_78795_f = -1.9F;
					this.armL.field_78795_f = -1.9F;
				}
				else if (getMainHandSide(ety) == HandSide.RIGHT) {
					this.armR.field_78795_f = -1.0F;
					this.armL.field_78795_f = -1.9F;
				}
				else {
					this.armR.field_78795_f = -1.9F;
					this.armL.field_78795_f = -1.0F;
				}
				f_tmp1 = MathHelper.func_76134_b(p_age * 0.2F) * 0.4F;
				this.legR.field_78795_f = 0.3F + f_tmp1;
				this.legL.field_78795_f = 0.3F - f_tmp1;
				this.tail1.field_78795_f = -1.2F;
				this.tail2.field_78795_f = 0.15F;
				this.tail3.field_78795_f = 0.15F;
				this.tail4.field_78795_f = 0.15F;
				this.tail5.field_78795_f = 0.15F;
				this.tail1.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail2.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
				this.tail3.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.1F;
				this.tail4.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail6.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail7.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail8.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tail9.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tailTipCapA.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tailTipCapB.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
				this.tailTipCapC.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			}
			// Both swimming styles then move and tilt the whole model through the matrix stack,
			// translating by (0, 0.2, -0.4) and rotating by 30 with axis arguments (1, 0, 0).
			applyTranslate(ms, 0.0F, 0.2F, -0.4F);
			applyRotate(ms, 30.0F, 1.0F, 0.0F, 0.0F);
		}
		else if (!p_sit && !friends.isMounted()) {
			// Lying poses 1 to 4 apply when func_70608_bn is true and getSleepPose is positive;
			// each case calls applyLyingPose with its own value and writes fixed limb and tail
			// angles. A pose above 4 falls to default, which changes nothing here but still
			// enables the tail sway.
			if (friends.func_70608_bn() && friends.getSleepPose() > 0) {
				switch (friends.getSleepPose())
				{
					case 1:
						// Pose 1 is the only lying pose that still allows waving; otherwise the
						// arms breathe, the upper arm roll being offset by 0.084 plus a term of
						// amplitude 0.025, mirrored between the two sides.
						applyLyingPose(ms, 0.0F);
						if (friends.isWaving()) {
							applyArmWave(p_age);
						}
						else {
							f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F + 0.084F;
							ModelRenderUtil.setPartRotation(this.armR, 0.12217305F, 0.0F, -0.08726646F - f_tmp1);
							ModelRenderUtil.setPartRotation(this.armR2, -1.5358897F, -0.82030475F, 0.41887903F);
							ModelRenderUtil.setPartRotation(this.armL, 0.12217305F, 0.0F, 0.08726646F + f_tmp1);
							ModelRenderUtil.setPartRotation(this.armL2, -1.5358897F, 0.82030475F, -0.41887903F);
						}
						// f_tmp1 is reused as a plain constant: 0.2 for head pitch, leg yaw spread
						// and leg pitch, then 0.45 for both shins. The leg values are added with
						// +=, so they build on the walking swing written earlier.
						f_tmp1 = 0.2F;
						this.head.field_78795_f = f_tmp1;
						this.legR.field_78796_g += -f_tmp1;
						this.legL.field_78796_g += f_tmp1;
						this.legR.field_78795_f += -f_tmp1;
						this.legL.field_78795_f += -f_tmp1;
						f_tmp1 = 0.45F;
						this.legR2.field_78795_f += f_tmp1;
						this.legL2.field_78795_f += f_tmp1;
						this.tail1.field_78795_f = -1.5F;
						this.tail2.field_78808_h = 0.05F;
						this.tail3.field_78808_h = 0.05F;
						this.tail4.field_78808_h = 0.05F;
						this.tail5.field_78808_h = -0.05F;
						this.tail6.field_78808_h = -0.05F;
						this.tail7.field_78808_h = -0.05F;
						this.tail8.field_78808_h = -0.05F;
						this.tail9.field_78808_h = -0.02F;
						this.tailTipCapA.field_78808_h = -0.02F;
						this.tailTipCapB.field_78808_h = -0.02F;
						this.tailTipCapC.field_78808_h = -0.02F;
						break;
					case 2:
						// Poses 2 to 4 set the arms through setPartRotation with a slow breathing
						// term f_tmp1 folded into some axes, often added on one segment and
						// subtracted on another, and assign most leg and tail angles directly,
						// replacing the walking swing.
						applyLyingPose(ms, -104.0F);
						this.head.field_78795_f = 0.3F;
						this.body2.field_78795_f = 0.4F;
						this.body2.field_78796_g = 0.4F;
						f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
						ModelRenderUtil.setPartRotation(this.armR, -0.7740535F - f_tmp1, -0.7285004F, -0.31869712F);
						ModelRenderUtil.setPartRotation(this.armR2, -0.4886922F + f_tmp1, 0.0F, 0.68294734F);
						ModelRenderUtil.setPartRotation(this.armL, -1.4114478F + f_tmp1 / 2.0F, 0.3642502F, -0.08726646F);
						ModelRenderUtil.setPartRotation(this.armL2, -0.6457718F, 0.034906585F, 0.0F);
						this.legR.field_78795_f = -1.092F;
						this.legR.field_78796_g = -0.174F;
						this.legL.field_78795_f = -0.637F;
						this.legL.field_78796_g = 0.174F;
						this.legR2.field_78795_f = 0.593F;
						this.legR2.field_78796_g = 0.174F;
						this.legR2.field_78808_h = -0.43F;
						this.legL2.field_78795_f = 0.959F;
						this.tail1.field_78795_f = -0.593F;
						this.tail2.field_78795_f = -0.049F;
						this.tail3.field_78795_f = -0.049F;
						this.tail4.field_78795_f = -0.049F;
						this.tail5.field_78795_f = -0.049F;
						this.tail6.field_78795_f = -0.049F;
						this.tail7.field_78795_f = -0.049F;
						this.tail8.field_78795_f = -0.049F;
						this.tail9.field_78795_f = 0.049F;
						this.tailTipCapA.field_78795_f = 0.049F;
						this.tailTipCapB.field_78795_f = 0.049F;
						this.tailTipCapC.field_78795_f = 0.049F;
						this.tail1.field_78796_g = 0.174F;
						this.tail2.field_78796_g = 0.174F;
						this.tail3.field_78796_g = 0.174F;
						this.tail4.field_78796_g = -0.08F;
						this.tail5.field_78796_g = -0.08F;
						this.tail6.field_78796_g = -0.034F;
						this.tail7.field_78796_g = -0.034F;
						this.tail1.field_78808_h = 0.049F;
						this.tail2.field_78808_h = 0.049F;
						this.tail3.field_78808_h = 0.049F;
						this.tail4.field_78808_h = -0.049F;
						this.tail5.field_78808_h = -0.049F;
						this.tail6.field_78808_h = -0.049F;
						this.tail7.field_78808_h = -0.049F;
						this.tail8.field_78808_h = -0.049F;
						this.tail9.field_78808_h = -0.02F;
						break;
					case 3:
						applyLyingPose(ms, 106.0F);
						this.head.field_78795_f = 0.6F;
						this.body2.field_78795_f = 0.8F;
						this.body2.field_78796_g = -0.4F;
						f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
						ModelRenderUtil.setPartRotation(this.armR, -0.68294734F - f_tmp1 / 2.0F, 0.13665928F, -0.63739425F);
						ModelRenderUtil.setPartRotation(this.armR2, -0.5009095F, -0.5009095F, -1.6845918F);
						ModelRenderUtil.setPartRotation(this.armL, -0.3642502F + f_tmp1, 0.8651597F, -0.08726646F);
						ModelRenderUtil.setPartRotation(this.armL2, -1.9123572F - f_tmp1, 0.0F, 0.4098033F);
						this.legR.field_78795_f = -1.684F;
						this.legR.field_78796_g = -0.174F;
						this.legL.field_78795_f = -1.639F;
						this.legL.field_78796_g = 0.174F;
						this.legR2.field_78795_f = 2.003F;
						this.legR2.field_78796_g = 0.227F;
						this.legL2.field_78795_f = 2.231F;
						this.legL2.field_78796_g = -0.136F;
						this.legL2.field_78808_h = -0.182F;
						this.tail1.field_78795_f = -0.6F;
						this.tail2.field_78795_f = -0.2F;
						this.tail3.field_78795_f = -0.2F;
						this.tail4.field_78795_f = -0.25F;
						this.tail5.field_78795_f = -0.3F;
						this.tail6.field_78795_f = -0.3F;
						this.tail7.field_78795_f = -0.35F;
						this.tail8.field_78795_f = -0.4F;
						this.tail9.field_78795_f = -0.4F;
						this.tailTipCapA.field_78795_f = 0.35F;
						this.tailTipCapB.field_78795_f = 0.2F;
						this.tailTipCapC.field_78795_f = 0.2F;
						this.tail1.field_78796_g = -1.0F;
						this.tail2.field_78796_g = 0.273F;
						this.tail3.field_78796_g = 0.273F;
						this.tail4.field_78796_g = 0.273F;
						this.tail5.field_78796_g = 0.091F;
						this.tail1.field_78808_h = 0.637F;
						this.tail9.field_78808_h = 0.049F;
						break;
					case 4:
						// Pose 4 writes only leg yaw and roll, so both thighs keep the pitch the
						// walking swing gave them.
						applyLyingPose(ms, -180.0F);
						this.head.field_78795_f = -0.3F;
						this.body2.field_78795_f = -0.25F;
						f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.02F;
						ModelRenderUtil.setPartRotation(this.armR, -2.276433F - f_tmp1, 0.13665928F, -0.5462881F);
						ModelRenderUtil.setPartRotation(this.armR2, 2.959555F + f_tmp1, -1.0016445F, 1.6845918F);
						ModelRenderUtil.setPartRotation(this.armL, -1.8668041F - f_tmp1, -0.5009095F, -0.27314404F);
						ModelRenderUtil.setPartRotation(this.armL2, 1.2292354F + f_tmp1, 2.5497515F, 2.2310543F);
						this.legR.field_78796_g = -0.227F;
						this.legL.field_78796_g = 0.182F;
						this.legR2.field_78808_h = 0.136F;
						this.legL2.field_78796_g = -0.091F;
						this.legL2.field_78808_h = -0.091F;
						this.tail1.field_78795_f = -1.3F;
						this.tail2.field_78795_f = -0.1F;
						this.tail3.field_78795_f = -0.1F;
						this.tail4.field_78795_f = -0.1F;
						this.tail5.field_78795_f = -0.1F;
						this.tail6.field_78795_f = -0.1F;
						this.tail7.field_78795_f = -0.1F;
						this.tail8.field_78795_f = -0.1F;
						this.tail9.field_78795_f = 0.1F;
						this.tailTipCapA.field_78795_f = 0.1F;
						this.tailTipCapB.field_78795_f = 0.1F;
						this.tailTipCapC.field_78795_f = 0.1F;
						this.tailTipCapA.field_78796_g = 0.1F;
						this.tailTipCapB.field_78796_g = 0.1F;
						this.tailTipCapC.field_78796_g = 0.1F;
						break;
					default:
						break;
				}
				// Each lying pose, including an unmatched one, enables the walking tail sway
				// below.
				wk_sw_tail = true;
			}
			else if (friends.getPetTicks() == 0 && friends.getPoseVariant() > 0) {
				wk_sw_tail = true;
				if (friends.getPoseVariant() == 2) {
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.04F;
					this.head.field_78796_g += MathHelper.func_76126_a(p_age * 0.2F) * 0.3F;
					ModelRenderUtil.setPartRotation(this.body2, 0.4F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR, -0.4553564F - f_tmp1, -0.41887903F, -0.17453292F);
					ModelRenderUtil.setPartRotation(this.armR2, 0.22759093F, -1.0016445F, -0.4553564F);
					ModelRenderUtil.setPartRotation(this.armL, -0.5061455F - f_tmp1, 0.18203785F, 0.17453292F);
					ModelRenderUtil.setPartRotation(this.armL2, 0.27314404F, 1.0927507F, 0.59184116F);
				}
				else if (friends.getPoseVariant() == 3) {
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.04F;
					this.head.field_78796_g += MathHelper.func_76126_a(p_age * 0.2F) * 0.3F;
					ModelRenderUtil.setPartRotation(this.body2, 0.4F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR, -0.5235988F - f_tmp1, 0.6981317F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.7853982F, -0.4712389F, -2.3561945F);
					ModelRenderUtil.setPartRotation(this.armL, -0.5235988F - f_tmp1, -0.6981317F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.7853982F, 0.4712389F, 2.3561945F);
				}
				else {
					f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.03F;
					ModelRenderUtil.setPartRotation(this.armR, -0.43633232F, 0.08726646F + f_tmp1, -0.61086524F);
					ModelRenderUtil.setPartRotation(this.armR2, -1.0471976F, -0.43633232F - f_tmp1, -1.3089969F);
					ModelRenderUtil.setPartRotation(this.armL, -0.43633232F, 0.08726646F - f_tmp1, 0.61086524F);
					ModelRenderUtil.setPartRotation(this.armL2, -1.1838568F, 0.43633232F + f_tmp1, 1.3089969F);
				}
				applyIdleTail(p_age);
			}
			else if (friends.isWaving()) {
				wk_sw_tail = true;
				applyArmWave(p_age);
				applyIdleTail(p_age);
			}
			else {
				setIdleArm = true;
				wk_sw_tail = true;
				applyIdleTail(p_age);
			}
		}
		else {
			setIdleArm = true;
			this.legR.field_78795_f = 0.6F;
			this.legR.field_78796_g = -2.7F;
			this.legR.field_78808_h = 1.5F;
			this.legL.field_78795_f = 0.6F;
			this.legL.field_78796_g = 2.7F;
			this.legL.field_78808_h = -1.5F;

			this.legR2.field_78795_f = 2.1F;
			this.legL2.field_78795_f = 2.1F;
			this.legR2.field_78796_g = -0.5F;
			this.legL2.field_78796_g = 0.5F;
			this.legR2.field_78808_h = -0.2F;
			this.legL2.field_78808_h = 0.2F;
			this.armR.field_78795_f = -0.2F;
			this.armL.field_78795_f = -0.2F;
			this.armR.field_78808_h = -0.2F;
			this.armL.field_78808_h = 0.2F;
			// Waving replaces the forearm breathing; otherwise each forearm rolls by 0.125 plus a
			// term of amplitude 0.025, mirrored between sides.
			if (friends.isWaving()) {
				applyArmWave(p_age);
			}
			else {
				f_tmp1 = MathHelper.func_76126_a(p_age * 0.067F) * 0.025F;
				this.armR2.field_78795_f = -0.1F;
				this.armL2.field_78795_f = -0.1F;
				this.armR2.field_78808_h = (-0.125F - f_tmp1);
				this.armL2.field_78808_h = (0.125F + f_tmp1);
			}
			this.tail1.field_78795_f = -0.5F;
			this.tail2.field_78795_f = 0.05F;
			this.tail3.field_78795_f = 0.05F;
			this.tail4.field_78795_f = 0.05F;
			this.tail5.field_78795_f = 0.05F;
			this.tail6.field_78795_f = 0.05F;
			this.tail7.field_78795_f = 0.05F;
			this.tail8.field_78795_f = 0.05F;

			this.tail1.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.1F;
			this.tail2.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.3F;
			this.tail3.field_78796_g += MathHelper.func_76134_b(p_age * 0.067F) * 0.3F;
			this.tail4.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tail5.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tail6.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tail7.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tail8.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tail9.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tailTipCapA.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tailTipCapB.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			this.tailTipCapC.field_78796_g += MathHelper.func_76126_a(p_age * 0.067F) * 0.3F;
			applyTranslate(ms, 0.0F, 0.45F, 0.0F);
		}
		// Idle arm roll: f_tmp1 is func_76134_b(p_age * 0.09F) * 0.05F + 0.05F, added to the right
		// arm's roll and subtracted from the left's so both sides move alike, and it lands on top
		// of any roll a branch already wrote.
		if (setIdleArm) {
			f_tmp1 = MathHelper.func_76134_b(p_age * 0.09F) * 0.05F + 0.05F;
			this.armR.field_78808_h += f_tmp1;
			this.armL.field_78808_h -= f_tmp1;
		}
		// Petting overlay, applied whenever getPetTicks is nonzero and after the base pose, so its
		// setPartRotation calls replace the pose's angles for the parts they touch. getEmoteId
		// picks the case; an id with no case, such as 1, changes nothing here.
		if (friends.getPetTicks() != 0) {
			boolean canPet = false;
			boolean isTailUp = false;
			// petR is the shared sway term. Cases 2, 4, 6 and 8 scale it by 0.3 or 0.2 and turn
			// body2 by it while turning the head back by exactly the same amount; case 0 adds it
			// to the head alone.
			float petR = MathHelper.func_76126_a(p_age * 0.2F) * 0.2F;
			switch (friends.getEmoteId())
			{
				case 0:
					canPet = true;
					this.head.field_78796_g += petR;
					this.head.field_78795_f += 0.3F;
					break;
				case 2:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, -0.08726646F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.0F, -0.4537856F, -0.17453292F);
					ModelRenderUtil.setPartRotation(this.armL2, -2.4085543F, 0.3642502F, 0.4098033F);
					ModelRenderUtil.setPartRotation(this.armR, 0.0F, 0.4537856F, 0.17453292F);
					ModelRenderUtil.setPartRotation(this.armR2, -2.4085543F, -0.2617994F, -0.2617994F);
					petR *= 0.3F;
					this.body2.field_78796_g += petR;
					this.head.field_78796_g -= petR;
					isTailUp = true;
					break;
				case 3:
					ModelRenderUtil.setPartRotation(this.body2, 0.18203785F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.34906584F, 0.2268928F, 0.2617994F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.91053826F, 0.8196066F, 1.0471976F);
					ModelRenderUtil.setPartRotation(this.armR, -0.34906584F, -0.2268928F, -0.2617994F);
					ModelRenderUtil.setPartRotation(this.armR2, -1.1693707F, -0.87266463F, -1.0471976F);
					// Cases without canPet (3, 5, 9, 11, 13, 15 and 17) and case 7 add a small
					// shake of the whole model, rotating with axis arguments (0, 1, 0) by
					// func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F.
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 4:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, 0.091106184F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.2268928F, 0.4886922F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL2, 0.13665928F, 0.87266463F, 0.17453292F);
					ModelRenderUtil.setPartRotation(this.armR, -0.2268928F, -0.4886922F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR2, 0.04363323F, -0.87266463F, -0.17453292F);
					petR *= 0.3F;
					this.body2.field_78796_g += petR;
					this.head.field_78796_g -= petR;
					break;
				case 5:
					ModelRenderUtil.setPartRotation(this.body2, -0.18203785F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.68294734F, 0.2268928F, 0.2617994F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.091106184F, 2.0943952F, 1.6390387F);
					ModelRenderUtil.setPartRotation(this.armR, 0.4553564F, -0.2268928F, -0.2617994F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.3642502F, -2.0943952F, -1.6845918F);
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 6:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, -0.05235988F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.13613568F, -0.17453292F, -0.13613568F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.08726646F, 0.045378562F, -0.17453292F);
					ModelRenderUtil.setPartRotation(this.armR, 0.13613568F, 0.17453292F, 0.13613568F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.08726646F, -0.045378562F, 0.17453292F);
					petR *= 0.2F;
					this.body2.field_78796_g += petR;
					this.head.field_78796_g -= petR;
					isTailUp = true;
					break;
				case 7:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.armL, -0.5009095F, -0.3642502F, 0.08726646F);
					ModelRenderUtil.setPartRotation(this.armL2, -2.4586453F, 2.1399481F, -1.2747885F);
					ModelRenderUtil.setPartRotation(this.armR, -0.31869712F, 0.5009095F, -0.045553092F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.31869712F, -1.1383038F, -1.2747885F);
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 8:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, 0.40142572F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.54105204F, 0.08726646F, 0.08726646F);
					ModelRenderUtil.setPartRotation(this.armL2, 0.0F, 1.4486233F, 0.17453292F);
					ModelRenderUtil.setPartRotation(this.armR, -0.54105204F, 0.08726646F, -0.08726646F);
					ModelRenderUtil.setPartRotation(this.armR2, 0.0F, -1.4486233F, -0.17453292F);
					petR *= 0.2F;
					this.body2.field_78796_g += petR;
					this.head.field_78796_g -= petR;
					break;
				case 9:
					ModelRenderUtil.setPartRotation(this.body2, -0.034906585F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.4098033F, 0.0F, -0.18203785F);
					ModelRenderUtil.setPartRotation(this.armL2, -3.0960395F, 1.3658947F, -1.6845918F);
					ModelRenderUtil.setPartRotation(this.armR, 0.3642502F, -0.3642502F, 0.045553092F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.22759093F, -1.6845918F, -1.6390387F);
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 10:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.head, 0.5F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, 0.1F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -1.0925761F, -0.27401668F, 0.9948377F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.13665928F, 0.41015238F, 1.9577358F);
					ModelRenderUtil.setPartRotation(this.armR, -1.0925761F, 0.27227136F, -0.9948377F);
					ModelRenderUtil.setPartRotation(this.armR2, 0.0F, -0.41015238F, -1.9896754F);
					this.head.field_78796_g -= petR;
					// Cases 10 and 12 always sway the head by the full petR, but twist body1 and
					// body2 against each other by 0.15 of it only when not sitting.
					if (!p_sit) {
						petR *= 0.15F;
						this.body1.field_78796_g += petR;
						this.body2.field_78796_g -= petR;
					}
					break;
				case 11:
					ModelRenderUtil.setPartRotation(this.head, 0.17453292F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body1, -0.17453292F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, 0.34906584F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.40840703F, 0.18151425F, 0.18151425F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.18151425F, 1.5934856F, 0.22759093F);
					ModelRenderUtil.setPartRotation(this.armR, -0.40840703F, -0.18151425F, -0.18151425F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.18151425F, -1.410226F, -0.045378562F);
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 12:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body1, -0.08726646F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, 0.17453292F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -1.134464F, -0.5934119F, 0.6806784F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.13665928F, 0.41015238F, 2.2340214F);
					ModelRenderUtil.setPartRotation(this.armR, -1.134464F, 0.5934119F, -0.6806784F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.045378562F, -0.41015238F, -2.2340214F);
					this.head.field_78796_g -= petR;
					if (!p_sit) {
						petR *= 0.15F;
						this.body1.field_78796_g += petR;
						this.body2.field_78796_g -= petR;
					}
					isTailUp = true;
					break;
				case 13:
					ModelRenderUtil.setPartRotation(this.body1, 0.05235988F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, -0.2617994F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.18151425F, 0.090757124F, -0.4537856F);
					ModelRenderUtil.setPartRotation(this.armR, 0.18151425F, -0.090757124F, 0.4537856F);
					ModelRenderUtil.setPartRotation(this.armL2, -0.2617994F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.27227136F, 0.0F, 0.0F);
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 14:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, -0.017453292F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, 0.27227136F, -0.17453292F, -0.4553564F);
					ModelRenderUtil.setPartRotation(this.armL2, 2.268928F, 0.8651597F, -2.268928F);
					ModelRenderUtil.setPartRotation(this.armR, 0.27227136F, 0.13665928F, 0.5462881F);
					ModelRenderUtil.setPartRotation(this.armR2, 2.268928F, -0.82030475F, 2.268928F);
					break;
				case 15:
					ModelRenderUtil.setPartRotation(this.body1, -0.09F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, 0.5F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.56425023F, -0.4F, -0.4553564F);
					ModelRenderUtil.setPartRotation(this.armL2, 0.4553564F, 2.1399481F, 1.8668041F);
					ModelRenderUtil.setPartRotation(this.armR, -0.7740535F, 0.6F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR2, -2.6862361F, -1.0471976F, 1.3658947F);
					// Case 15 bends both shins and case 17 only legL2, again only when not
					// sitting.
					if (!p_sit) {
						ModelRenderUtil.setPartRotation(this.legL2, 0.17453292F, 0.0F, 0.0F);
						ModelRenderUtil.setPartRotation(this.legR2, 0.17453292F, 0.0F, 0.0F);
					}
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				case 16:
					canPet = true;
					ModelRenderUtil.setPartRotation(this.body2, 0.034906585F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.5462881F, -0.31869712F, 0.13665928F);
					ModelRenderUtil.setPartRotation(this.armL2, -2.8684487F, 2.003289F, -1.548107F);
					ModelRenderUtil.setPartRotation(this.armR, -0.5462881F, -0.18203785F, -0.091106184F);
					ModelRenderUtil.setPartRotation(this.armR2, 0.27314404F, -1.0471976F, -1.2292354F);
					isTailUp = true;
					break;
				case 17:
					ModelRenderUtil.setPartRotation(this.body1, 0.10471976F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.body2, -0.5235988F, 0.0F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armL, -0.3642502F, -0.3642502F, -0.18203785F);
					ModelRenderUtil.setPartRotation(this.armL2, 1.4570009F, 2.1399481F, 1.8668041F);
					ModelRenderUtil.setPartRotation(this.armR, -0.7740535F, 0.22759093F, 0.0F);
					ModelRenderUtil.setPartRotation(this.armR2, -0.4098033F, -1.548107F, 0.13665928F);
					if (!p_sit) {
						ModelRenderUtil.setPartRotation(this.legL2, 0.17453292F, 0.0F, 0.0F);
					}
					applyRotate(ms, MathHelper.func_76126_a(p_age * 0.9F) * 0.01F * 57.295776F, 0.0F, 1.0F, 0.0F);
					break;
				default:
					break;
			}
			// For a canPet case the walking sway is cancelled and tail yaw is assigned rather than
			// added, replacing the yaw the base pose gave it; when isTailUp is set, tail1's pitch
			// first rises by 1.4.
			if (canPet) {
				wk_sw_tail = false;
				if (isTailUp) {
					this.tail1.field_78795_f += 1.4F;
				}
				this.tail1.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.2F);
				this.tail2.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.2F);
				this.tail3.field_78796_g = (MathHelper.func_76134_b(p_age * 0.067F) * 0.5F);
				this.tail4.field_78796_g = (MathHelper.func_76134_b(p_age * 0.067F) * 0.5F);
				this.tail5.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.2F);
				this.tail6.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.2F);
				this.tail7.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
				this.tail8.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
				this.tail9.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
				this.tailTipCapA.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
				this.tailTipCapB.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
				this.tailTipCapC.field_78796_g = (MathHelper.func_76126_a(p_age * 0.067F) * 0.5F);
			}
		}
		// Walking tail sway: f_tmp1 is animationSpeed * 0.1F, so tail1's pitch rises by ten times
		// that, which is animationSpeed itself, and each other segment gets a term driven by
		// limbSwing scaled by f_tmp1. With animationSpeed 0.5, tail1 gains 0.5 and each later
		// segment's term is scaled by 0.05.
		if (wk_sw_tail)
		{
			f_tmp1 = animationSpeed * 0.1F;
			this.tail1.field_78795_f += 10.0F * f_tmp1;
			this.tail2.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tail3.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tail4.field_78795_f += MathHelper.func_76134_b(limbSwing * 0.067F) * f_tmp1;
			this.tail5.field_78795_f += MathHelper.func_76134_b(limbSwing * 0.067F) * f_tmp1;
			this.tail6.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tail7.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tail8.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tail9.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tailTipCapA.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tailTipCapB.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
			this.tailTipCapC.field_78795_f += MathHelper.func_76126_a(limbSwing * 0.067F) * f_tmp1;
		}
		// Swing overlay, applied last so its = on body2's yaw overrides every branch above, for as
		// long as field_217112_c is above zero. body2's yaw is
		// func_76126_a(func_76129_c(field_217112_c) * 6.2831855F) * 0.2F, negated for a left main
		// hand, and the head's yaw is reduced by the same amount.
		if (this.field_217112_c > 0.0F)
		{
			HandSide handside = getMainHandSide(ety);
			// getArmForSide also zeroes that side's forearm rotation, so only the upper arm
			// carries the swing angles written below.
			ModelRenderer modelrenderer = getArmForSide(handside);
			this.body2.field_78796_g = (MathHelper.func_76126_a(MathHelper.func_76129_c(this.field_217112_c) * 6.2831855F) * 0.2F);
			if (handside == HandSide.LEFT) {
				this.body2.field_78796_g *= -1.0F;
			}
			this.head.field_78796_g -= this.body2.field_78796_g;
			// f1 is 1 - (1 - s)^2 for s = field_217112_c, so s = 0.5 gives f1 = 0.75. The arm
			// pitch becomes the head pitch (times 0.4 when positive) plus the arm's current pitch
			// minus f3 * 1.2 and f4, where f4 scales with 0.7 minus the head pitch.
			float f1 = 1.0F - this.field_217112_c;
			f1 *= f1;
			f1 = 1.0F - f1;
			float f3 = MathHelper.func_76126_a(f1 * 3.1415927F);
			float f4 = MathHelper.func_76126_a(this.field_217112_c * 3.1415927F) * -(this.head.field_78795_f - 0.7F) * 0.6F;
			modelrenderer.field_78795_f = ((this.head.field_78795_f > 0.0F ? this.head.field_78795_f * 0.4F : this.head.field_78795_f) + (float) (modelrenderer.field_78795_f - (f3 * 1.2D + f4)));
			// Arm yaw gains twice body2's yaw and arm roll a term scaled by -0.6; both add to
			// whatever the pose had set.
			modelrenderer.field_78796_g += this.body2.field_78796_g * 2.0F;
			modelrenderer.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * 3.1415927F) * -0.6F;
		}
	}

	/**
	 * Assigns fixed pitches and slow yaw drifts to all twelve tail segments with =, so a branch
	 * that calls it discards any tail values it wrote before the call. f is the age; tail1 and
	 * tail2 sit at -0.6 while the later segments get small positive pitches.
	 */
	private void applyIdleTail(float f) {
		this.tail1.field_78795_f = -0.6F;
		this.tail2.field_78795_f = -0.6F;
		this.tail3.field_78795_f = 0.09F;
		this.tail4.field_78795_f = 0.09F;
		this.tail5.field_78795_f = 0.09F;
		this.tail6.field_78795_f = 0.09F;
		this.tail7.field_78795_f = 0.09F;
		this.tail8.field_78795_f = 0.18F;
		this.tail9.field_78795_f = 0.18F;
		this.tailTipCapA.field_78795_f = 0.15F;
		this.tailTipCapB.field_78795_f = 0.05F;
		this.tailTipCapC.field_78795_f = 0.05F;
		this.tail1.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.05F);
		this.tail2.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.05F);
		this.tail3.field_78796_g = (MathHelper.func_76134_b(f * 0.067F) * 0.2F);
		this.tail4.field_78796_g = (MathHelper.func_76134_b(f * 0.067F) * 0.2F);
		this.tail5.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.05F);
		this.tail6.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.05F);
		this.tail7.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.1F);
		this.tail8.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.2F);
		this.tail9.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.2F);
		this.tailTipCapA.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.2F);
		this.tailTipCapB.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.2F);
		this.tailTipCapC.field_78796_g = (MathHelper.func_76126_a(f * 0.067F) * 0.2F);
	}
	/**
	 * Poses both arms for a wave and bends each forearm's yaw in short bursts on a 40-unit age
	 * cycle, the right during ages 0 to 5 of the cycle and the left during 20 to 25. The forearm
	 * angles are set through setPartRotation first and the bursts are then added to them.
	 */
	private void applyArmWave(float f) {
		ModelRenderUtil.setPartRotation(this.armL2, -1.4F, -0.34906584F, 0.08726646F);
		ModelRenderUtil.setPartRotation(this.armR2, -1.4F, 0.34906584F, -0.08726646F);
		float v = MathHelper.func_76126_a(f * 0.3F) * 0.06F;
		this.armR.field_78795_f = -0.4F;
		this.armL.field_78795_f = -0.4F;
		this.armR.field_78808_h = 0.2F;
		this.armL.field_78808_h = -0.2F;
		// f % 40 keeps the sign of f, so a negative age falls outside both windows and no burst is
		// added.
		f %= 40.0F;
		// Each burst is a triangle: v = f / 3 climbs to 1 at f = 3, then v - 2(v - 1) = 2 - v
		// folds it back down, and the result is halved. At f = 3 this gives 0.5, at f = 4.5 it
		// gives (2 - 1.5) * 0.5 = 0.25, and at f = 5 about 0.17; outside the window v is 0.
		if (f >= 0.0F && f <= 5.0F) {
			if ((v = f / 3.0F) > 1.0F) {
				v -= (v - 1.0F) * 2.0F;
			}
			v *= 0.5F;
		}
		else {v = 0.0F;}
		// The right forearm takes the full burst while the left gets a ninth of it with the same
		// sign, and the right upper arm rolls by a seventh.
		this.armR2.field_78796_g -= v;
		this.armL2.field_78796_g += -v / 9.0F;
		this.armR.field_78808_h += v / 7.0F;
		// f % 20 maps the window 20 to 25 onto 0 to 5, so the left burst has the same shape; now
		// the left forearm takes the full burst, the right gets a ninth with the same sign, and
		// the left upper arm's roll drops by a seventh.
		if (f >= 20.0F && f <= 25.0F) {
			if ((v = f % 20.0F / 3.0F) > 1.0F) {
				v -= (v - 1.0F) * 2.0F;
			}
			v *= 0.5F;
		}
		else {v = 0.0F;}
		this.armR2.field_78796_g -= -v / 9.0F;
		this.armL2.field_78796_g += v;
		this.armL.field_78808_h -= v / 7.0F;
	}

	/**
	 * Returns the upper arm for the given side and, as a side effect, zeroes all three rotations
	 * of that side's forearm; any value other than HandSide.LEFT, including null, selects the
	 * right arm.
	 */
	public ModelRenderer getArmForSide(HandSide handSideIn)
	{
		if (handSideIn == HandSide.LEFT) {
			this.armL2.field_78795_f = 0.0F;
			this.armL2.field_78796_g = 0.0F;
			this.armL2.field_78808_h = 0.0F;
			return this.armL;
		}
		this.armR2.field_78795_f = 0.0F;
		this.armR2.field_78796_g = 0.0F;
		this.armR2.field_78808_h = 0.0F;
		return this.armR;
	}
	/**
	 * Places a held stack by applying the body transform with 10.0F and modelScale, then the arm
	 * transform for the given side built from this model's arm, forearm and body2 parts; both act
	 * on the same matrixStack, body first, and the arm angles are those from the last animateExtra
	 * call.
	 */
	@Override
	public void renderHeldItem(MatrixStack matrixStack, HandSide side, ItemStack item) {
		applyBodyTransform(matrixStack, 10.0F, this.modelScale);
		applyArmTransform(matrixStack, side, 3.0F, 10.0F, 0.0F, 1.5F, 6.0F, 0.0F, 0.0F, 6.0F, 0.0F, this.armR, this.armL, this.armR2, this.armL2, this.body2, 1.0F, item, 0.0F, 0.0625F, -0.125F, -90.0F, 180.0F, 0.0F);
	}
	/**
	 * Uses the same body transform, then a head transform built from head and body2, so the
	 * placement depends on the head's current rotation.
	 */
	@Override
	public void renderBackItem(MatrixStack matrixStack, ItemStack item) {
		applyBodyTransform(matrixStack, 10.0F, this.modelScale);
		applyHeadTransform(matrixStack, 0.0F, 9.0F, 0.0F, 0.0F, 0.0F, 4.0F, this.head, this.body2, 1.0F, item);
	}
	/**
	 * Times the attachment from lastAge on the same 40-unit cycle as applyArmWave, shifted one
	 * unit later: during 1 to 6 and 21 to 26 the item is drawn free with a random angle from
	 * ModConstants.rand, otherwise it is placed on an arm through applyArmTransform.
	 */
	@Override
	public void renderAttachment(MatrixStack matrixStack, ArmRenderer friends, ItemStack item) {
		float f = this.lastAge % 40.0F;
		if (f >= 1.0F && f <= 6.0F || f >= 21.0F && f <= 26.0F) {
			float v = 180.0F * ModConstants.rand.nextFloat();
			// h moves linearly: in the first window h = 1.8 * ((f - 1) % 5) - 4, so f = 1 gives -4
			// and f = 3 gives -0.4; in the second the sign flips, so f = 21 gives 4 and f = 23
			// gives 0.4. At f = 6 and f = 26 the % 5 wraps back to 0, giving -4 and 4 again.
			float h = f >= 21.0F ? -1.8F * ((f - 1.0F) % 5.0F) + 4.0F : 1.8F * ((f - 1.0F) % 5.0F) - 4.0F;
			drawHeldItem(matrixStack, h, 14.0F, 8.0F, v, v, 0.0F, 0.2F, item);
		}
		else {
			// Outside the windows, f below 3 or at least 23 picks the right arm and anything else
			// the left: f in [0, 1) or above 26 gives RIGHT, f between 6 and 21 gives LEFT, and a
			// negative lastAge also gives RIGHT.
			HandSide side = !(f < 3.0F) && !(f >= 23.0F) ? HandSide.LEFT : HandSide.RIGHT;
			applyArmTransform(matrixStack, side, 3.0F, 10.0F, 0.0F, 0.0F, 4.0F, 1.0F, 0.0F, 5.0F, 0.0F, this.armR, this.armL, this.armR2, this.armL2, this.body2, 0.2F, item, 0.0F, 0.0F, 0.125F, 0.0F, 0.0F, 0.0F);
		}
	}
	/**
	 * Does nothing unless CLAW_MODEL.isCustomAnim() is true. Then it draws CLAW_MODEL through a
	 * wrapped buffer between the matrix stack's func_227860_a_ and func_227865_b_ calls, resets
	 * CLAW_MODEL.FRAME to -1, binds CLAW_TEXTURE, and ends with setDepthMask(false) and
	 * setCullEnabled(false) as its last state calls, so whatever renders next starts from that
	 * state.
	 */
	@Override
	public void renderPart(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		if ((CLAW_MODEL.isCustomAnim())) {
			ivb = ModelRenderUtil.wrapBuffer(ivb);
			ms.func_227860_a_();
			CLAW_MODEL.render(ms, ivb);
			ms.func_227865_b_();
			CLAW_MODEL.FRAME = -1;
			RenderStateHelper.bindTexture(CLAW_TEXTURE);
			RenderStateHelper.setDepthMask(false);
			RenderStateHelper.setCullEnabled(false);
			ivb = ModelRenderUtil.wrapBuffer(ivb);
		}
	}
}
