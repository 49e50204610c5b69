/*
 * Poses and places a segmented entity model. A friend entity's move index and tick give a
 * normalized frame, and setupAnim turns that frame into part rotations and body offsets blended
 * toward keyed poses; animateLegs then overrides the arms for limb actions. Rendering moves a
 * part's pose onto the MatrixStack, and the arm, head and item helpers walk the same body-to-limb
 * chain to place attached items. Every translation and rotation goes through applyTranslate or
 * applyRotate, which pick an entry from two static arrays by the static transformIndex: entry 0
 * changes the stack, while entry 1 only records the last values into shared static fields. That
 * index and those fields are shared by all instances, so anything rendered while the index is 1
 * leaves the stack untransformed.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

/**
 * T only needs to be an Entity, but the move-driven paths take a FriendEntity directly, so entity
 * data reaches them from the caller rather than through T.
 */
public class AnimatedEntityModel<T extends Entity> extends EntityModel<T> {
	/** Base body size: 12.0 */
	protected static final float BASE_SIZE = 12.0F;
	/** Body height: 8.0 */
	protected static final float BODY_HEIGHT = 8.0F;
	/** Pixel size: 1.0 / 16.0 */
	protected static final float m = 0.0625F;
	//Angles
	/** Rest pose angle: -1.5 */
	public static final float REST_ANGLE = -1.5F;
	/** Degrees to radians conversion factor */
	public static final float n = 0.017453289F;
	/** Radians to degrees conversion factor */
	protected static final float pi = 57.295776F;
	//Model pose instances
	public static final PlaneModel POSE_IDLE = new PlaneModel();
	public static final PlaneModel POSE_RUN = new PlaneModel();
	public static final PlaneModel POSE_BLOCK = new PlaneModel();
	public static final PlaneModel POSE_ATTACK = new PlaneModel();
	public static final PlaneModel POSE_SPECIAL = new PlaneModel();
	/** Claw effect frame model */
	public static final FrameModel CLAW_BASE = new FrameModel(4, -2, -2, 0);
	/** Claw effect spec model */
	public static final ClawSpec CLAW_MODEL = new ClawSpec(3, 40, 0.0F, 24, 8);
	/** Claw effect texture */
	protected static final ResourceLocation CLAW_TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_atk_claw.png");
	
	/** Model scale factor */
	public float modelScale = 0.75F;
	/** X offset for model transforms */
	public float offsetX = 0.0F;
	/** Y offset for model transforms */
	public float offsetY = 0.0F;
	/** Z offset for model transforms */
	public float offsetZ = 0.0F;
	/** X rotation offset */
	public float rotationX = 0.0F;
	/** Y rotation offset */
	public float rotationY = 0.0F;
	/** Z rotation offset */
	public float rotationZ = 0.0F;
	/** X scale factor */
	public float scaleX = 1.0F;
	/** Y scale factor */
	public float scaleY = 1.0F;
	/** Z scale factor */
	public float scaleZ = 1.0F;
	/** Pending animation frame index */
	protected float pendingFrame = -1.0F;
	/** Previous animation frame index */
	protected float prevFrame = 0.0F;
	/** Tail model renderer */
	public ModelRenderer tail = null;
	/** Limb swing amount */
	public float limbSwing = 0.0F;
	/** Limb swing speed */
	public float limbSwingAmount = 0.0F;
	/** Current transform index */
	public static int transformIndex = 0;
	/** Default transform index */
	public static int defaultIndex = 0;
	/** Alternate transform index */
	public static int altIndex = 1;
	/** Array of translate transforms */
	public static TranslateTransform[] moveTransforms = new TranslateTransform[] {
		//Applies the translation to the matrix stack
		new TranslateTransform() {
			@Override
			public void apply(MatrixStack ms, float x, float y, float z) {
				// Index 0 of moveTransforms is the path that actually moves the stack; this is the
				// MatrixStack translate, in block units, so callers scale pixel values by m first.
				ms.func_227861_a_(x, y, z);
			}
		},
		//Records the values instead of applying them
		new TranslateTransform() {
			@Override
			public void apply(MatrixStack ms, float x, float y, float z) {
				// Each call overwrites all three values, so after a sequence of translations only
				// the last one can be read back, not their sum.
				AnimatedEntityModel.sharedX = x;
				AnimatedEntityModel.sharedY = y;
				AnimatedEntityModel.sharedZ = z;
			}
		}
	};
	/** Array of rotate transforms */
	public static RotateTransform[] rotateTransforms = new RotateTransform[] {
		//Applies the rotation to the matrix stack
		new RotateTransform() {
			// Index 0 of rotateTransforms; angles are in degrees, because Vector3f axis rotation
			// is built with rotationDegrees.
			@Override
			public void applyRotate(MatrixStack ms, float angle, float rx, float ry, float rz) {
				// Each non-zero axis component gives a separate rotation of angle times that
				// component, applied X, then Y, then Z. For example (30, 1, 1, 0) gives 30 degrees
				// about X followed by 30 degrees about Y, not one turn about a diagonal axis.
				if(rx != 0.0F)
					ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(angle * rx));
				if(ry != 0.0F)
					ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle * ry));
				if(rz != 0.0F)
					ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle * rz));
			}
		},
		//Records the values instead of applying them
		new RotateTransform() {
			@Override
			public void applyRotate(MatrixStack ms, float angle, float rx, float ry, float rz) {
				// The four arguments are stored in order, so the angle lands in sharedRotX and the
				// x, y, z axis components land in sharedRotY, sharedRotZ and sharedRotW; a reader
				// of these fields must use that shifted mapping.
				AnimatedEntityModel.sharedRotX = angle;
				AnimatedEntityModel.sharedRotY = rx;
				AnimatedEntityModel.sharedRotZ = ry;
				AnimatedEntityModel.sharedRotW = rz;
			}
		}
	};
	/** Shared x coordinate */
	public static float sharedX = 0.0F;
	/** Shared y coordinate */
	public static float sharedY = 0.0F;
	/** Shared z coordinate */
	public static float sharedZ = 0.0F;
	/** Shared x rotation */
	public static float sharedRotX = 0.0F;
	/** Shared y rotation */
	public static float sharedRotY = 0.0F;
	/** Shared z rotation */
	public static float sharedRotZ = 0.0F;
	/** Shared w rotation */
	public static float sharedRotW = 0.0F;
	
	/**
	 * The body parts start as null. setupAnimPose, animateLegs and renderWithTransform dereference
	 * them without checks, so they must be assigned before any of those runs.
	 */
	protected ModelRenderer head = null;
	protected ModelRenderer body = null;
	protected ModelRenderer neck = null;
	protected ModelRenderer leftArm = null;
	protected ModelRenderer leftForearm = null;
	protected ModelRenderer rightArm = null;
	protected ModelRenderer rightForearm = null;
	protected ModelRenderer leftHand = null;
	protected ModelRenderer rightHand = null;
	protected ModelRenderer leftLeg = null;
	protected ModelRenderer rightLeg = null;
	/**
	 * False by default; setupAnim and animateLegs return without touching any part while it stays
	 * false.
	 */
	protected boolean active = false;
	
	/** Gets swing progress */
	public float getSwingProgress() {
		// Divides the stored limbSwing by modelScale, so with the default scale of 0.75 a
		// limbSwing of 1.5 gives 2.0. The zero check returns 0 directly. renderWithTransform uses
		// the result as the body's y pivot.
		return limbSwing == 0.0F ? 0.0F : limbSwing / modelScale;
	}
	
	/** Gets animation speed */
	public float getAnimSpeed() {
		// Multiplies instead of dividing, so the default scale of 0.75 turns 2.0 into 1.5.
		return limbSwingAmount * modelScale;
	}
	
	/** Sets up animation */
	protected void setupAnim(FriendEntity friend, float p_t, float p_age, float limbSwing, float limbSwingAmount, float extra) {
		// With active false nothing is posed, and the parts keep whatever angles they had.
		if(!this.active)
			return;
		// A positive previousMoveIndex means an earlier move still affects the pose, and it is set
		// up before the current one.
		if(friend.previousMoveIndex > 0) {
			// In static mode the earlier move plays backwards on the current timing and is the
			// only one posed; the return skips the current move entirely.
			if(friend.MOVES.settings.isStatic) {
				float frame = this.getReversedProgress(friend, p_t);
				this.setupAnimAt(friend, friend.previousMoveIndex, frame, p_age, limbSwing, limbSwingAmount, extra);
				return;
			}
			else this.setupAnimAt(friend, friend.previousMoveIndex, -1.0F, p_age, limbSwing, limbSwingAmount, extra);
		}
		//Normal frame calculation
		float frame = this.getAnimProgress(friend, p_t);
		// Progress runs from the moveTick of the current move; a value of -1 means the move's
		// duration has passed.
		this.setupAnimAt(friend, friend.currentMoveIndex, frame, p_age, limbSwing, limbSwingAmount, extra);
	}
	
	/** Sets up animation at index */
	protected void setupAnimAt(FriendEntity friend, int p_ani, float frame, float p_age, float limbSwing, float limbSwingAmount, float extra) {
		// The sub-animation id is looked up on the skill of the current move even when p_ani is
		// the previous move's index.
		int p_aid = friend.MOVES.current.info.skill.getSubAnimId(p_ani);
		// tryCustomAnim returns false here, so setupAnimPose always runs; an override that returns
		// true replaces the keyed poses for that call.
		if(this.tryCustomAnim(friend, p_ani, p_aid, frame, p_age, limbSwing, limbSwingAmount, extra))
			return;
		this.setupAnimPose(friend, p_ani, p_aid, frame, p_age, limbSwing, limbSwingAmount, extra);
	}
	
	/** Tries custom animation */
	protected boolean tryCustomAnim(FriendEntity friend, int p_ani, int p_aid, float frame, float p_age, float p_swing, float p_swingAmount, float extra) {
		return false;
	}
	
	/** Sets up animation pose */
	protected void setupAnimPose(FriendEntity friend, int p_ani, int p_aid, float frame, float p_age, float p_swing, float p_swingAmount, float extra) {
		// Only the headLayout skill has keyed poses here; other skills leave the parts unchanged.
		// Cases 0 to 5 form a chain: each body translation starts where the previous case ended (y
		// 0 to 0.25 to 0.61 to 1.5 to 1.51, held in case 4, then returned to 0 in case 5).
		// Changing one endpoint means changing the next case's start as well, or the body jumps
		// between sub-animations.
		if(friend.MOVES.current.info.skill == SkillRegistry.headLayout) {
			switch(p_aid) {
			case 0: {
				this.rotateTo(this.leftArm, -0.68294734F, -0.045553092F, -0.63739425F, frame);
				this.rotateTo(this.leftForearm, 0.0F, -1.9577358F, -0.68294734F, frame);
				this.rotateTo(this.rightArm, -0.045553092F, 0.091106184F, -0.59184116F, frame);
				this.rotateTo(this.rightForearm, -1.2747885F, 0.13665928F, -0.7740535F, frame);
				this.rotateTo(this.leftLeg, -0.27314404F, 0.13665928F, -0.18203785F, frame);
				this.rotateTo(this.rightLeg, 0.22759093F, 0.0F, 0.045553092F, frame);
				this.rotateTo(this.leftHand, -0.63739425F, 0.13665928F, 0.0F, frame);
				this.rotateTo(this.rightHand, 0.31869712F, -0.091106184F, -0.045553092F, frame);
				this.rotateTo(this.body, 0.27314404F, 0.0F, 0.0F, frame);
				this.rotateTo(this.neck, -0.18203785F, 0.4537856F, 0.0F, frame);
				this.rotateTo(this.head, 0.0F, -0.4537856F, 0.0F, frame);
				// moveYIfNotRest replaces the start with 0 in static mode; here the start is
				// already 0, so both modes match.
				this.moveYIfNotRest(friend, p_ani, this.body, 0.0F, 0.25F, frame);
				this.moveZ(this.body, 0.0F, -0.25F, frame);
				break;
			}
			case 1: {
				this.rotateTo(this.leftArm, -1.9123572F, 0.091106184F, -0.7740535F, frame);
				this.rotateTo(this.leftForearm, -0.3642502F, -1.3658947F, -0.59184116F, frame);
				this.rotateTo(this.rightArm, 1.1383038F, -0.13665928F, 0.13665928F, frame);
				this.rotateTo(this.rightForearm, -0.68294734F, -0.91053826F, -1.8668041F, frame);
				this.rotateTo(this.rightHand, 0.4553564F, -0.045553092F, -0.22759093F, frame);
				this.rotateTo(this.leftHand, -0.8651597F, 0.18203785F, 0.18203785F, frame);
				this.rotateTo(this.leftLeg, -0.091106184F, 0.22759093F, -0.27314404F, frame);
				this.rotateTo(this.rightLeg, 0.22759093F, 0.0F, 0.045553092F, frame);
				this.rotateTo(this.body, 0.4098033F, 0.0F, 0.0F, frame);
				this.rotateTo(this.neck, -0.31869712F, 0.7740535F, 0.18203785F, frame);
				this.rotateTo(this.head, 0.27314404F, -0.59184116F, -0.4553564F, frame);
				this.moveYIfNotRest(friend, p_ani, this.body, 0.25F, 0.61F, frame);
				this.moveZ(this.body, -0.25F, -0.61F, frame);
				break;
			}
			case 2: {
				this.rotateTo(this.leftArm, -2.5041983F, -0.4098033F, -0.8651597F, frame);
				this.rotateTo(this.leftForearm, -0.091106184F, -1.775698F, -0.22759093F, frame);
				this.rotateTo(this.rightArm, 1.1383038F, -0.13665928F, 0.5462881F, frame);
				this.rotateTo(this.rightForearm, -0.68294734F, -0.91053826F, -1.9577358F, frame);
				this.rotateTo(this.leftHand, -1.0927507F, 0.18203785F, 0.18203785F, frame);
				this.rotateTo(this.rightHand, 0.68294734F, 0.31869712F, -0.3642502F, frame);
				this.rotateTo(this.leftLeg, 0.18203785F, -0.4098033F, -0.5462881F, frame);
				this.rotateTo(this.rightLeg, 0.59184116F, 0.13665928F, 0.091106184F, frame);
				this.rotateTo(this.body, 0.4098033F, 0.0F, 0.22759093F, frame);
				this.rotateTo(this.neck, -0.31869712F, 0.3642502F, -0.091106184F, frame);
				this.rotateTo(this.head, 0.0F, -0.3642502F, -0.27314404F, frame);
				this.moveYIfNotRest(friend, p_ani, this.body, 0.61F, 1.5F, frame);
				// X starts moving only in this step, from 0 to 1.54, while y and z carry on from
				// case 1.
				this.moveX(this.body, 0.0F, 1.54F, frame);
				this.moveZ(this.body, -0.61F, -1.5F, frame);
				break;
			}
			case 3: {
				this.rotateTo(this.leftArm, -0.91053826F, 0.4098033F, -0.3642502F, frame);
				this.rotateTo(this.leftForearm, -0.091106184F, -1.548107F, 0.091106184F, frame);
				this.rotateTo(this.rightArm, 0.95609134F, 0.27314404F, 0.13665928F, frame);
				this.rotateTo(this.rightForearm, -1.1838568F, -0.59184116F, -1.2747885F, frame);
				this.rotateTo(this.rightHand, 0.68294734F, 0.31869712F, -0.3642502F, frame);
				this.rotateTo(this.leftHand, -1.2747885F, 0.18203785F, 0.18203785F, frame);
				this.rotateTo(this.rightLeg, 0.18203785F, 0.13665928F, 0.091106184F, frame);
				this.rotateTo(this.leftLeg, 0.27314404F, -0.4098033F, -0.5462881F, frame);
				this.rotateTo(this.body, 0.5462881F, 0.0F, 0.22759093F, frame);
				this.rotateTo(this.neck, 0.22759093F, -0.63739425F, -0.18203785F, frame);
				this.rotateTo(this.head, -0.68294734F, 0.5009095F, -0.13665928F, frame);
				// The claw effect is posed only when this call is for the current move, not the
				// previous one. The model switches from index 0 to index 1 once frame passes 0.4.
				// Its X angle goes from 0 to 1.60 and the rest of its pose is fixed.
				if(this.moveYIfNotRest(friend, p_ani, this.body, 1.5F, 1.51F, frame)) {
					ModelRenderer claw = CLAW_MODEL.getModel(frame > 0.4F ? 1 : 0);
					this.rotateLerp(claw, 0.0F, 0.0F, 0.0F, 1.60F, 0.0F, 0.0F, frame);
					// These are set directly, not blended, so the claw's yaw, roll and pivot stay
					// the same on every frame of the strike.
					claw.field_78796_g = -0.125F;
					claw.field_78808_h = -0.1F;
					claw.field_78800_c = -3.0F;
					claw.field_78797_d = 14.0F;
					claw.field_78798_e = -10.0F;
				}
				this.moveX(this.body, 1.54F, 1.32F, frame);
				this.moveZ(this.body, -1.5F, -2.72F, frame);
				break;
			}
			case 4: {
				this.rotateTo(this.leftArm, -0.91053826F, 0.4098033F, -0.3642502F, frame);
				this.rotateTo(this.leftForearm, -0.091106184F, -1.548107F, 0.091106184F, frame);
				this.rotateTo(this.rightArm, 0.95609134F, 0.27314404F, 0.13665928F, frame);
				this.rotateTo(this.rightForearm, -1.1838568F, -0.59184116F, -1.2747885F, frame);
				this.rotateTo(this.rightHand, 0.68294734F, 0.31869712F, -0.3642502F, frame);
				this.rotateTo(this.leftHand, -1.2747885F, 0.18203785F, 0.18203785F, frame);
				this.rotateTo(this.rightLeg, 0.18203785F, 0.13665928F, 0.091106184F, frame);
				this.rotateTo(this.leftLeg, 0.27314404F, -0.4098033F, -0.5462881F, frame);
				this.rotateTo(this.body, 0.5462881F, 0.0F, 0.22759093F, frame);
				this.rotateTo(this.neck, 0.22759093F, -0.63739425F, -0.18203785F, frame);
				this.rotateTo(this.head, -0.68294734F, 0.5009095F, -0.13665928F, frame);
				// The body is pinned at the exact end offsets of case 3 instead of being blended,
				// so the hold pose cannot drift.
				this.body.field_78800_c = 1.32F;
				this.body.field_78797_d = 1.51F;
				this.body.field_78798_e = -2.72F;
				// The second claw stage appears only for the current move and only during the
				// first half of the frame range. Its X angle continues from 1.6, where case 3's
				// claw ended, to 2.2.
				if(p_ani != friend.previousMoveIndex && frame > 0.0F && frame < 0.5F) {
					ModelRenderer claw = CLAW_MODEL.getModel(2);
					this.rotateLerp(claw, 1.6F, 0.0F, 0.0F, 2.2F, 0.0F, 0.0F, frame);
					claw.field_78796_g = -0.125F;
					claw.field_78808_h = -0.1F;
					claw.field_78800_c = -3.0F;
					claw.field_78797_d = 14.0F;
					claw.field_78798_e = -10.0F;
				}
				break;
			}
			case 5: {
				this.rotateTo(this.leftArm, -0.91053826F, 0.31869712F, -0.3642502F, frame);
				this.rotateTo(this.leftForearm, -0.63739425F, -2.0943952F, 0.091106184F, frame);
				this.rotateTo(this.rightArm, -0.13665928F, 0.13665928F, -0.18203785F, frame);
				this.rotateTo(this.rightForearm, -1.2747885F, 0.63739425F, -1.2747885F, frame);
				this.rotateTo(this.leftHand, -0.68294734F, 0.091106184F, -0.045553092F, frame);
				this.rotateTo(this.rightHand, 0.5462881F, 0.0F, 0.045553092F, frame);
				this.rotateTo(this.leftLeg, 0.27314404F, -0.4098033F, -0.5462881F, frame);
				this.rotateTo(this.rightLeg, 0.18203785F, 0.13665928F, 0.091106184F, frame);
				this.rotateTo(this.body, 0.22759093F, 0.0F, 0.091106184F, frame);
				this.rotateTo(this.neck, 0.045553092F, -0.22759093F, -0.22759093F, frame);
				this.rotateTo(this.head, -0.18203785F, 0.18203785F, 0.13665928F, frame);
				// The body returns from the case 3/4 offsets to the origin only for the current
				// move; when the previous move is posed at this step, the body offsets stay as
				// they were.
				if(p_ani != friend.previousMoveIndex) {
					this.moveX(this.body, 1.32F, 0.0F, frame);
					this.moveY(this.body, 1.51F, 0.0F, frame);
					this.moveZ(this.body, -2.72F, 0.0F, frame);
				}
				break;
			}
			// Sub-animation ids outside 0 to 5 leave every part as it is.
			default:
			}
		}
	}
	
	/** Rotates to */
	protected void rotateTo(ModelRenderer r, float p_rX, float p_rY, float p_rZ, float p_t) {
		// The renderer's present angle is passed as the start of the blend, so the result depends
		// on what earlier setup left on the part. rotateLerp takes an explicit start instead.
		r.field_78795_f = MathUtil.lerp(p_rX, r.field_78795_f, p_t);
		r.field_78796_g = MathUtil.lerp(p_rY, r.field_78796_g, p_t);
		r.field_78808_h = MathUtil.lerp(p_rZ, r.field_78808_h, p_t);
	}
	
	/** Moves to */
	protected void moveTo(ModelRenderer r, float pX, float pY, float pZ, float p_t) {
		// Same blending as rotateTo, applied to the three pivot coordinates.
		r.field_78800_c = MathUtil.lerp(pX, r.field_78800_c, p_t);
		r.field_78797_d = MathUtil.lerp(pY, r.field_78797_d, p_t);
		r.field_78798_e = MathUtil.lerp(pZ, r.field_78798_e, p_t);
	}
	
	/** Gets normalized frame */
	protected float getNormalizedFrame(FriendEntity friend, int p_ani, float progress) {
		// Negative progress, such as the -1 finished marker, is returned unchanged.
		if(progress >= 0.0F) {
			int length = friend.getMoveValue(p_ani);
			// Moves shorter than 8 run at 0.7 of the raw progress. Progress 7 over length 10 gives
			// 0.7, while progress 7 over length 5 gives 7 × 0.7 / 5 = 0.98.
			if(length < 8)
				progress *= 0.7F;
			progress /= length;
			// Reaching the end turns into the -1 finished marker, the same convention
			// getAnimProgress uses.
			if(progress >= 1.0F)
				progress = -1.0F;
		}
		return progress;
	}
	
	/** Gets animation progress */
	protected float getAnimProgress(FriendEntity friend, float p_t) {
		// p_t is the partial tick, so the value is one tick behind moveTick at p_t = 0 and equal
		// to it at p_t = 1. With moveTick 5, p_t 0.5 and duration 20: (5 - 0.5) / 20 = 0.225.
		float progress = (friend.moveTick - (1.0F - p_t)) / friend.MOVES.settings.duration;
		// Any value from 1 upward becomes -1, so pose code can treat negative frames as finished.
		if(progress >= 1.0F)
			progress = -1.0F;
		return progress;
	}
	
	/** Gets reversed animation progress */
	protected float getReversedProgress(FriendEntity friend, float p_t) {
		float progress = this.getAnimProgress(friend, p_t);
		// Only positive progress is mirrored: 0.225 becomes 0.775, while 0 and the -1 marker pass
		// through unchanged.
		if(progress > 0.0F)
			progress = 1.0F - progress;
		return progress;
	}
	
	/** Rotates linear interpolation */
	protected void rotateLerp(ModelRenderer model, float rotateXold, float rotateYold, float rotateZold, float rotateX, float rotateY, float rotateZ, float frame) {
		// Unlike rotateTo, both ends are given, so the result does not depend on the part's
		// previous angle.
		model.field_78795_f = MathUtil.lerp(rotateX, rotateXold, frame);
		model.field_78796_g = MathUtil.lerp(rotateY, rotateYold, frame);
		model.field_78808_h = MathUtil.lerp(rotateZ, rotateZold, frame);
	}
	
	/** Moves on X axis */
	protected void moveX(ModelRenderer model, float from, float to, float frame) {
		// MathUtil.lerp receives the end value first and the start value second, the same order
		// rotateTo and moveTo use.
		model.field_78800_c = MathUtil.lerp(to, from, frame);
	}
	
	/** Moves on Y axis */
	protected void moveY(ModelRenderer model, float from, float to, float frame) {
		model.field_78797_d = MathUtil.lerp(to, from, frame);
	}
	
	/** Moves on Z axis */
	protected void moveZ(ModelRenderer model, float from, float to, float frame) {
		model.field_78798_e = MathUtil.lerp(to, from, frame);
	}
	
	/** Moves Z if not resting */
	protected boolean moveZIfNotRest(FriendEntity friend, int ani, ModelRenderer model, float from, float to, float frame) {
		// In static mode the start is forced to 0, so the blend always begins from the origin
		// whatever start the pose passes.
		if(friend.MOVES.settings.isStatic)
			from = 0.0F;
		model.field_78798_e = MathUtil.lerp(to, from, frame);
		// The return value tells the caller whether this call is for the current move rather than
		// the previous one; setupAnimPose uses it to gate the claw effect.
		return ani != friend.previousMoveIndex;
	}
	
	/** Moves Y if not resting */
	protected boolean moveYIfNotRest(FriendEntity friend, int ani, ModelRenderer model, float from, float to, float frame) {
		// Same static-mode rule and return value as moveZIfNotRest, applied to the y pivot.
		if(friend.MOVES.settings.isStatic)
			from = 0.0F;
		model.field_78797_d = MathUtil.lerp(to, from, frame);
		return ani != friend.previousMoveIndex;
	}
	
    /** Render part */
    public void renderPart(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {}
	
	/** Checks if custom animation */
	public boolean isCustomAnim() {
		return false;
	}
	
	/** Applies body transform */
	protected void applyBodyTransform(MatrixStack ms, float fixY, float scale) {
		// Translations around the rotations are needed only when some rotation is non-zero, so
		// that the turn pivots about a point k above the origin.
		boolean hasMatrix = this.rotationX != 0.0F || this.rotationY != 0.0F || this.rotationZ != 0.0F;
		// With BASE_SIZE 12, m 0.0625 and the default modelScale 0.75, k is 12 × 0.0625 / 0.75 =
		// 1.0. Dividing by modelScale undoes the scale that renderWithTransform applies before
		// this call.
		float k = BASE_SIZE * m / this.modelScale;
		if(hasMatrix)
			this.applyTranslate(ms, 0.0F, k, 0.0F);
		// Saved angles are radians from the part and are multiplied by pi into degrees; they are
		// applied Z, then Y, then X. A rotationX of 0.5 gives about 28.6 degrees.
		if(this.rotationZ != 0.0F)
			this.applyRotate(ms, this.rotationZ * pi, 0.0F, 0.0F, 1.0F);
		if(this.rotationY != 0.0F)
			this.applyRotate(ms, this.rotationY * pi, 0.0F, 1.0F, 0.0F);
		if(this.rotationX != 0.0F)
			this.applyRotate(ms, this.rotationX * pi, 1.0F, 0.0F, 0.0F);
		if(hasMatrix)
			this.applyTranslate(ms, 0.0F, -k, 0.0F);
		// Offsets are in model pixels and converted the same way as k, so an offsetY of 12 at
		// scale 0.75 moves by 1.0.
		if(this.offsetX != 0.0F || this.offsetY != 0.0F || this.offsetZ != 0.0F)
			this.applyTranslate(ms, this.offsetX * m / this.modelScale, this.offsetY * m / this.modelScale, this.offsetZ * m / this.modelScale);
	}
	
	/** Clears transform cache */
	protected void clearTransformCache() {
		// Resets the saved body pose used by applyBodyTransform. The scale factors are set to 0
		// here, not to their initial 1.
		this.rotationX = this.rotationY = this.rotationZ = 0.0F;
		this.offsetX = this.offsetY = this.offsetZ = 0.0F;
		this.scaleX = this.scaleY = this.scaleZ = 0.0F;
	}
	
	/** Saves and clears */
	protected void saveAndClear(ModelRenderer model) {
		// Moves the part's rotation and pivot into the instance fields so that applyBodyTransform
		// can replay them on the stack; the part itself is then zeroed so the same pose is not
		// applied twice.
		this.rotationX = model.field_78795_f;
		this.rotationY = model.field_78796_g;
		this.rotationZ = model.field_78808_h;
		this.offsetX = model.field_78800_c;
		this.offsetY = model.field_78797_d;
		this.offsetZ = model.field_78798_e;
		float k = 0.0F;
		model.field_78795_f = k;
		model.field_78796_g = k;
		model.field_78808_h = k;
		model.field_78800_c = k;
		model.field_78797_d = k;
		model.field_78798_e = k;
	}
	
	/** Saves and clears with fix */
	protected void saveAndClearWithFix(ModelRenderer model, float p_fix) {
		this.saveAndClear(model);
		// After clearing, the y pivot is replaced by p_fix; renderWithTransform passes
		// getSwingProgress here.
		model.field_78797_d = p_fix;
	}
	
	/** Resets rotation and position */
	protected static void resetRotation(ModelRenderer model) {
		// Zeroes both angles and pivot, unlike resetRotationXYZ, which keeps the pivot.
		float k = 0.0F;
		model.field_78795_f = k;
		model.field_78796_g = k;
		model.field_78808_h = k;
		model.field_78800_c = k;
		model.field_78797_d = k;
		model.field_78798_e = k;
	}
	
	/** Resets rotation XYZ */
	protected static void resetRotationXYZ(ModelRenderer model) {
		// Only the three angles are cleared, so the part keeps its pivot position.
		float k = 0.0F;
		model.field_78795_f = k;
		model.field_78796_g = k;
		model.field_78808_h = k;
	}
	
	/** Applies chest transform */
	public static void applyChestTransform(MatrixStack ms, float rotateY) {
		// Lifts by 1.375 blocks, tips the frame 90 degrees back about X, then moves 0.625 along
		// the new y axis. rotateY is applied last, in degrees, around that tipped frame.
		applyTranslate(ms, 0.0F, 1.375F, 0.0F);
		applyRotate(ms, -90.0F, 1.0F, 0.0F, 0.0F);
		applyTranslate(ms, 0.0F, -0.625F, 0.0F);
		if(rotateY != 0.0F)
			applyRotate(ms, rotateY, 0.0F, 1.0F, 0.0F);
	}
	
	/** Applies arm transform */
	public void applyArmTransform(MatrixStack ms, HandSide side, float sx, float sy, float sz, float x, float y, float z, float x2, float y2, float z2, ModelRenderer armR, ModelRenderer armL, ModelRenderer armR2, ModelRenderer armL2, ModelRenderer bodyFix, float scale, ItemStack stack, float finX, float finY, float finZ, float fRollX, float fRollY, float fRollZ) {
		// Uses BODY_HEIGHT - 2 = 6 pixels as the body pivot height.
		applyArmTransform(ms, side, sx, sy, sz, x, y, z, x2, y2, z2, armR, armL, armR2, armL2, bodyFix, BODY_HEIGHT - 2.0F, scale, stack, finX, finY, finZ, fRollX, fRollY, fRollZ);
	}
	
	public static void applyArmTransform(MatrixStack ms, HandSide side, float sx, float sy, float sz, float x, float y, float z, float x2, float y2, float z2, ModelRenderer armR, ModelRenderer armL, ModelRenderer armR2, ModelRenderer armL2, ModelRenderer bodyFix, float bodyH, float scale, ItemStack stack, float finX, float finY, float finZ, float fRollX, float fRollY, float fRollZ) {
		// Only the parts for the chosen side are used. sign is +1 for the left side and -1 for the
		// right, so x offsets given for one side mirror onto the other.
		boolean flag = side == HandSide.LEFT;
		ModelRenderer arm = flag ? armL : armR;
		ModelRenderer arm2 = flag ? armL2 : armR2;
		// Shoulder offsets and body height arrive in pixels and are scaled by m. A bodyH of 6
		// becomes 0.375 and an sy of 2 becomes 0.125, so the first lift is 0.5.
		sx *= m;
		sy *= m;
		sz *= m;
		bodyH *= m;
		float sign = flag ? 1.0F : -1.0F;
		// The stack is raised to the body pivot so that the body angles turn the arm around the
		// body, not around the origin; the next translate drops back by bodyH and out to the
		// shoulder.
		applyTranslate(ms, 0.0F, sy + bodyH, 0.0F);
		// Part angles are radians turned into degrees by pi and applied Z, Y, X, the same order
		// applyBodyTransform uses.
		if(bodyFix.field_78808_h != 0.0F)
			applyRotate(ms, bodyFix.field_78808_h * pi, 0.0F, 0.0F, 1.0F);
		if(bodyFix.field_78796_g != 0.0F)
			applyRotate(ms, bodyFix.field_78796_g * pi, 0.0F, 1.0F, 0.0F);
		if(bodyFix.field_78795_f != 0.0F)
			applyRotate(ms, bodyFix.field_78795_f * pi, 1.0F, 0.0F, 0.0F);
		applyTranslate(ms, sign * sx, -bodyH, sz);
		if(arm.field_78808_h != 0.0F)
			applyRotate(ms, arm.field_78808_h * pi, 0.0F, 0.0F, 1.0F);
		if(arm.field_78796_g != 0.0F)
			applyRotate(ms, arm.field_78796_g * pi, 0.0F, 1.0F, 0.0F);
		if(arm.field_78795_f != 0.0F)
			applyRotate(ms, arm.field_78795_f * pi, 1.0F, 0.0F, 0.0F);
		// The hand offset is scaled by m with z negated; the second segment's z2 and the final fin
		// offsets are not negated.
		if(x != 0.0F || y != 0.0F || z != 0.0F) {
			x *= m;
			y *= m;
			z = -z * m;
			applyTranslate(ms, sign * x, y, z);
		}
		// arm2 may be null for a single-segment arm, which skips the second rotation and its
		// offset.
		if(arm2 != null) {
			if(arm2.field_78808_h != 0.0F)
				applyRotate(ms, arm2.field_78808_h * pi, 0.0F, 0.0F, 1.0F);
			if(arm2.field_78796_g != 0.0F)
				applyRotate(ms, arm2.field_78796_g * pi, 0.0F, 1.0F, 0.0F);
			if(arm2.field_78795_f != 0.0F)
				applyRotate(ms, arm2.field_78795_f * pi, 1.0F, 0.0F, 0.0F);
			if(x2 != 0.0F || y2 != 0.0F || z2 != 0.0F) {
				x2 *= m;
				y2 *= m;
				z2 *= m;
				applyTranslate(ms, sign * x2, y2, z2);
			}
		}
		// fin values and fRoll angles are applied as given, without m scaling, so they are in
		// blocks and degrees. The rolls go X, Y, Z, the reverse of the part-angle order.
		if(finX != 0.0F || finY != 0.0F || finZ != 0.0F)
			applyTranslate(ms, sign * finX, finY, finZ);
		if(fRollX != 0.0F)
			applyRotate(ms, fRollX, 1.0F, 0.0F, 0.0F); //Pitch
		if(fRollY != 0.0F)
			applyRotate(ms, fRollY, 0.0F, 1.0F, 0.0F); //Yaw
		if(fRollZ != 0.0F)
			applyRotate(ms, fRollZ, 0.0F, 0.0F, 1.0F); //Roll
		if(scale != 1.0F)
			ms.func_227862_a_(scale, scale, scale);
	}
	
	/** Applies head transform */
	public void applyHeadTransform(MatrixStack ms, float sx, float sy, float sz, float x, float y, float z, ModelRenderer head, ModelRenderer bodyFix, float scale, ItemStack stack) {
		// Uses BODY_HEIGHT - 1 = 7 pixels as the body pivot height, one pixel higher than the arm
		// path.
		applyHeadTransform(ms, sx, sy, sz, x, y, z, head, bodyFix, BODY_HEIGHT - 1.0F, scale, stack);
	}
	
	public static void applyHeadTransform(MatrixStack ms, float sx, float sy, float sz, float x, float y, float z, ModelRenderer head, ModelRenderer bodyFix, float bodyH, float scale, ItemStack stack) {
		sx *= m;
		sy *= m;
		sz *= m;
		bodyH *= m;
		// Same body-pivot sequence as applyArmTransform, but the head has no side, so sx is used
		// without a sign.
		applyTranslate(ms, 0.0F, sy + bodyH, 0.0F);
		if(bodyFix.field_78808_h != 0.0F)
			applyRotate(ms, bodyFix.field_78808_h * pi, 0.0F, 0.0F, 1.0F);
		if(bodyFix.field_78796_g != 0.0F)
			applyRotate(ms, bodyFix.field_78796_g * pi, 0.0F, 1.0F, 0.0F);
		if(bodyFix.field_78795_f != 0.0F)
			applyRotate(ms, bodyFix.field_78795_f * pi, 1.0F, 0.0F, 0.0F);
		applyTranslate(ms, sx, -bodyH, sz);
		if(head.field_78808_h != 0.0F)
			applyRotate(ms, head.field_78808_h * pi, 0.0F, 0.0F, 1.0F);
		if(head.field_78796_g != 0.0F)
			applyRotate(ms, head.field_78796_g * pi, 0.0F, 1.0F, 0.0F);
		if(head.field_78795_f != 0.0F)
			applyRotate(ms, head.field_78795_f * pi, 1.0F, 0.0F, 0.0F);
		if(x != 0.0F || y != 0.0F || z != 0.0F) {
			x *= m;
			y *= m;
			z = -z * m;
			applyTranslate(ms, x, y, z);
		}
		// Unlike the arm path, scaling always happens: the given scale shrinks to 0.6 of itself
		// (1.0 becomes 0.6), then the frame turns 150 degrees about X and drops 0.375 along the
		// new y axis.
		scale *= 0.6F;
		ms.func_227862_a_(scale, scale, scale);
		applyRotate(ms, 150.0F, 1.0F, 0.0F, 0.0F);
		applyTranslate(ms, 0.0F, -0.375F, 0.0F);
	}
	
	/** Applies item rotation */
	public static void applyItemRotation(MatrixStack ms, float x, float y, float z, float fRollX, float fRollY, float fRollZ, float scale, ItemStack stack) {
		// Same offset and roll sequence as the tail end of applyArmTransform, with no side sign:
		// x, y and z are pixels scaled by m with z negated, and rolls are degrees applied X, Y, Z.
		if(x != 0.0F || y != 0.0F || z != 0.0F) {
			x *= m;
			y *= m;
			z = -z * m;
			applyTranslate(ms, x, y, z);
		}
		if(fRollX != 0.0F)
			applyRotate(ms, fRollX, 1.0F, 0.0F, 0.0F);
		if(fRollY != 0.0F)
			applyRotate(ms, fRollY, 0.0F, 1.0F, 0.0F);
		if(fRollZ != 0.0F)
			applyRotate(ms, fRollZ, 0.0F, 0.0F, 1.0F);
		if(scale != 1.0F)
			ms.func_227862_a_(scale, scale, scale);
	}
	
	/** Gets main hand side of entity */
	public static HandSide getMainHandSide(Entity e) {
		// For a living entity the result is its primary hand side when its swinging hand is the
		// main hand, and the opposite side otherwise. Any other entity counts as right-handed.
		if(e instanceof LivingEntity) {
			LivingEntity ety = (LivingEntity)e;
			HandSide side = ety.func_184591_cq();
			return ety.field_184622_au == Hand.MAIN_HAND ? side : side.func_188468_a();
		}
		return HandSide.RIGHT;
	}
	
	/** Linear interpolation for angles */
	protected float lerpAngle(float prevYawOffset, float yawOffset, float p_t) {
		float f;
	    // Wraps the difference into [-180, 180) so that the blend takes the short way round. From
	    // 170 to -170 the raw difference of -340 becomes 20, and p_t 0.5 gives 180.
	    for(f = yawOffset - prevYawOffset; f < -180.0F; f += 360.0F) {}
	    while(f >= 180.0F)
	        f -= 360.0F;
	    return prevYawOffset + p_t * f;
	}
	
	/** Renders held item */
	public void renderHeldItem(MatrixStack ms, HandSide side, ItemStack stack) {}
	
	/** Renders back item */
	public void renderBackItem(MatrixStack ms, ItemStack stack) {}
	
	/** Renders attachment */
	public void renderAttachment(MatrixStack ms, ArmRenderer armRenderer, ItemStack stack) {}
	
	/** Applies translate transform */
	public static void applyTranslate(MatrixStack ms, float x, float y, float z) {
		// transformIndex must be 0 or 1, the length of both arrays; with 1 this call only records.
		AnimatedEntityModel.moveTransforms[AnimatedEntityModel.transformIndex].apply(ms, x, y, z);
	}

	/** Applies rotate transform */
	public static void applyRotate(MatrixStack ms, float angle, float rx, float ry, float rz) {
		// Chooses by the same static index as applyTranslate, so both kinds of transform switch
		// between applying and recording together.
		AnimatedEntityModel.rotateTransforms[AnimatedEntityModel.transformIndex].applyRotate(ms, angle, rx, ry, rz);
	}
	
	/**
	 * Zeroes all seven recorded values so that a new recording pass does not read values left from
	 * the last one.
	 */
	public static void resetSavedRotations() {
		AnimatedEntityModel.sharedRotX = 0.0F;
		AnimatedEntityModel.sharedRotY = 0.0F;
		AnimatedEntityModel.sharedRotZ = 0.0F;
		AnimatedEntityModel.sharedX = 0.0F;
		AnimatedEntityModel.sharedY = 0.0F;
		AnimatedEntityModel.sharedZ = 0.0F;
		AnimatedEntityModel.sharedRotW = 0.0F;
	}
	
	/** Gets compensation */
	public static float getCompensation(ModelRenderer mr) {
		// Returns the part's bounds height only for a BoundsModelRenderer whose bounds are
		// computed; every other part gives 0.
		float f = 0.0F;
		if(mr instanceof BoundsModelRenderer) {
			BoundsModelRenderer kmr = (BoundsModelRenderer)mr;
			// maxY minus minY, for example 0.5 - (-0.25) = 0.75.
			if(kmr.boundsComputed)
				f += (kmr.maxY - kmr.minY);
		}
		return f;
	}
	
	/** Render with default light */
	public void render(MatrixStack ms, IVertexBuilder ivb) {
		//Block light 14, sky light 0
		this.func_225598_a_(ms, ivb, 14 * 16, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/** Render with custom light */
	public void render(MatrixStack ms, IVertexBuilder ivb, int p_light) {
		// Draws with no overlay and full white color and alpha, so only the light value varies.
		this.func_225598_a_(ms, ivb, p_light, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/** Render with light and overlay */
	public void render(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay) {
		// Color and alpha stay at full 1.0; only light and overlay come from the caller.
		this.func_225598_a_(ms, ivb, p_light, p_overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/** Override for rendering */
	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		
	}
	
	/** Render with transform */
	public void renderWithTransform(ModelRenderer p_bdy, ModelRenderer p_main, MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		// The scale is applied before the push, so it stays on the caller's stack after the pop at
		// the end.
		ms.func_227862_a_(this.modelScale, this.modelScale, this.modelScale);
		// Everything from here to the pop is undone together, including the body transform
		// replayed below.
		ms.func_227860_a_();
		// The body's own pose moves into the instance fields and its y pivot becomes the swing
		// progress. The main part is then rendered with the body turned through the stack rather
		// than through the part.
		this.saveAndClearWithFix(p_bdy, this.getSwingProgress());
		this.applyBodyTransform(ms, 10.0F, this.modelScale);
		p_main.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
		// renderExtra draws nothing here, so only p_main appears unless it is overridden.
		this.renderExtra(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
		ms.func_227865_b_();
	}
	
	/** Render extra elements */
	protected void renderExtra(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		
	}
	
	/** Sets rotation angles */
	@Override
	public void func_225597_a_(T ety, float limbSwing, float animationSpeed, float p_age, float netHeadYaw, float headPitch) {
		
	}
	
	/** Animates extra */
	public void animateExtra(MatrixStack ms, T ety, float limbSwing, float animationSpeed, float p_age, float netHeadYaw, float headPitch) {
		
	}
	
	/** Animates legs */
	public void animateLegs(FriendEntity friend) {
		// t is the tick count plus the partial tick, so the swing sine below runs smoothly between
		// ticks.
		if(this.active) {
			float t = friend.field_70173_aa + ClientHelper.getPartialTicks();
			if(friend.dataFlag) {
	    		// The left-limb aim applies only while the model's attack swing progress is not
	    		// positive; the right-limb block below has no such check. When both run with the
	    		// same mirrored flag, the right block writes last and wins.
	    		if(friend.leftLimb.animating && this.field_217112_c <= 0.0F) {
	    			float base = -1.5707964F;
	    			float spread = 0.05F;
	    			float lift = 1.5F;
	    			// mirrored picks the arm: a limb that is not mirrored drives the left arm and
	    			// a mirrored one drives the right arm, for either limb.
	    			if(!friend.leftLimb.mirrored) {
	    				this.leftArm.field_78796_g = head.field_78796_g - spread;
	    				// The arm follows the head. Pitch is -1.5707964 plus the head pitch plus
	    				// 1.5, and the forearm is bent back by the same 1.5. The yaw sits spread
	    				// to one side of the head yaw.
	    				this.leftArm.field_78795_f = base + head.field_78795_f + lift;
	    				this.leftArm.field_78808_h = 0.0F;
	    				this.leftForearm.field_78796_g = 0.0F;
	    				this.leftForearm.field_78795_f = -lift;
	    				this.leftForearm.field_78808_h = 0.0F;
	    			}
	    			else {
	    				this.rightArm.field_78796_g = head.field_78796_g + spread;
	    				this.rightArm.field_78795_f = base + head.field_78795_f + lift;
	    				this.rightArm.field_78808_h = 0.0F;
	    				this.rightForearm.field_78796_g = 0.0F;
	    				this.rightForearm.field_78795_f = -lift;
	    				this.rightForearm.field_78808_h = 0.0F;
	    			}
	    		}
	    		if(friend.rightLimb.animating) {
	    			float base = -1.5707964F;
	    			float spread = 0.085F;
	    			float lift = 1.5F;
	    			if(!friend.rightLimb.mirrored) {
	    				this.leftArm.field_78796_g = head.field_78796_g - spread;
	    				this.leftArm.field_78795_f = base + head.field_78795_f + lift;
	    				this.leftArm.field_78808_h = 0.0F;
	    				this.leftForearm.field_78796_g = 0.0F;
	    				this.leftForearm.field_78795_f = -lift;
	    				this.leftForearm.field_78808_h = 0.0F;
	    			}
	    			else {
	    				this.rightArm.field_78796_g = head.field_78796_g + spread;
	    				this.rightArm.field_78795_f = base + head.field_78795_f + lift;
	    				this.rightArm.field_78808_h = 0.0F;
	    				this.rightForearm.field_78796_g = 0.0F;
	    				this.rightForearm.field_78795_f = -lift;
	    				this.rightForearm.field_78808_h = 0.0F;
	    			}
	    		}
			}
    		// These blocks run after the aim blocks, so for the same limb and arm they overwrite
    		// the aim pose.
    		if(this.field_217112_c <= 0.0F && friend.leftLimb.animating && friend.leftLimb.animFrame > 0) {
    			// Swing is on for short animations (length under 5) or for a four-frame window
    			// starting at a third of the length. With length 12, third is 4 and max is 7, so
    			// frames 4 to 7 swing.
    			int third = friend.leftLimb.animLength / 3;
    			int max = third + 3;
    			float swing = 0.0F;
    			if(friend.leftLimb.animLength < 5 || friend.leftLimb.animFrame >= third && friend.leftLimb.animFrame <= max)
    				swing = (float)(Math.sin(t * 2.0F) * 0.6F);
    			float spread = 0.5F;
    			float lift = -2.0F;
	    		if(!friend.leftLimb.mirrored) {
	    			this.leftArm.field_78796_g = spread;
	    			// With lift -2 the upper arm pitch is -1 plus swing, the forearm pitch is -2
	    			// minus swing, and the forearm roll is -0.5. The mirrored branch flips the yaw
	    			// and roll signs.
	    			this.leftArm.field_78795_f = lift + 1.0F + swing;
	    			this.leftArm.field_78808_h = 0.0F;
	    			this.leftForearm.field_78796_g = 0.0F;
	    			this.leftForearm.field_78795_f = lift - swing;
	    			this.leftForearm.field_78808_h = lift / 4.0F;
	    		}
	    		else {
	    			this.rightArm.field_78796_g = -spread;
	    			this.rightArm.field_78795_f = lift + 1.0F + swing;
	    			this.rightArm.field_78808_h = 0.0F;
	    			this.rightForearm.field_78796_g = 0.0F;
	    			this.rightForearm.field_78795_f = lift - swing;
	    			this.rightForearm.field_78808_h = -lift / 4.0F;
	    		}
    		}
    		// Same swing pose as the left limb, but without the swing-progress check. When both
    		// limbs choose the same arm, this block runs last and sets that arm's pose.
    		if(friend.rightLimb.animating && friend.rightLimb.animFrame > 0) {
    			int third = friend.rightLimb.animLength / 3;
    			int max = third + 3;
    			float swing = 0.0F;
    			if(friend.rightLimb.animLength < 5 || friend.rightLimb.animFrame >= third && friend.rightLimb.animFrame <= max)
    				swing = (float)(Math.sin(t * 2.0F) * 0.6F);
    			float spread = 0.5F;
    			float lift = -2.0F;
	    		if(!friend.rightLimb.mirrored) {
	    			this.leftArm.field_78796_g = spread;
	    			this.leftArm.field_78795_f = lift + 1.0F + swing;
	    			this.leftArm.field_78808_h = 0.0F;
	    			this.leftForearm.field_78796_g = 0.0F;
	    			this.leftForearm.field_78795_f = lift - swing;
	    			this.leftForearm.field_78808_h = lift / 4.0F;
	    		}
	    		else {
	    			this.rightArm.field_78796_g = -spread;
	    			this.rightArm.field_78795_f = lift + 1.0F + swing;
	    			this.rightArm.field_78808_h = 0.0F;
	    			this.rightForearm.field_78796_g = 0.0F;
	    			this.rightForearm.field_78795_f = lift - swing;
	    			this.rightForearm.field_78808_h = -lift / 4.0F;
	    		}
    		}
		}
	}
	
	/** Rotation transform */
	public static class RotateTransform {
		/** Applies rotation */
		public void applyRotate(MatrixStack p_227863_1_, float p_227863_2_, float p_227863_3_, float p_227863_4_, float p_227863_5_) {
			
		}
	}
	
	/** Translation transform */
	public static class TranslateTransform {
		/** Applies translation */
		public void apply(MatrixStack p_227861_1_, float p_227861_2_, float p_227861_3_, float p_227861_4_) {
			
		}
	}
	
}
