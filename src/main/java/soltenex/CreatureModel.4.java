package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * Every part and scale is a static field, so all instances share one set of parts; each call poses
 * them from scratch for one entity just before it is drawn.
 */
public final class CreatureModel extends AnimatedEntityModel {
	private static ModelRenderer head;
	private static ModelRenderer body1;
	private static ModelRenderer body2;
	private static ModelRenderer legR;
	private static ModelRenderer legL;
	private static ModelRenderer tail1;
	private static ModelRenderer armR;
	private static ModelRenderer armL;
	private static ModelRenderer armR2;
	private static ModelRenderer armL2;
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
	private static ModelRenderer tail21;
	/**
	 * The index in this list is matched against getFaceIndex().
	 */
	private static final List<ModelRenderer> allPlates = new ArrayList<>();
	private static float scaleX = 1.0F;
	private static float scaleY2 = 1.0F;
	private static float scaleZ = 1.0F;

	@Override
	public void animateExtra(MatrixStack matrices, Entity creatureEntity, float limbSwing, float animationSpeed, float age, float netHeadYaw, float headPitch) {
		if(!(creatureEntity instanceof FaceRenderer))
			return;
		FaceRenderer friends = (FaceRenderer)creatureEntity;

		if(!friends.isRendered())
			return;

		// A negative pendingFrame is filled once from the entity's field_70173_aa and is then
		// added to age on every later call, so all age-driven sways are offset by it.
		if(pendingFrame < 0.0F)
			pendingFrame = friends.field_70173_aa;

		age += pendingFrame;

		boolean wk_sw_tail = false;
		boolean setIdleArm = false;

		//初期化
		clearTransformCache();
		// The parts are shared and keep last frame's angles, so they are reset before any branch
		// adds to them. Branches below use += and assume this baseline.
		resetRotation(body1);
		resetRotationXYZ(body1);
		resetRotationXYZ(body2);

		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(armR);
		resetRotationXYZ(armL);
		// armL2 and armR2 are mirror images: same X, opposite Y and Z. Branches that do not touch
		// the forearms leave this pose in place.
		RenderTypes.setRotation(armL2, -0.82030475F, -0.4537856F, -0.2617994F);
		RenderTypes.setRotation(armR2, -0.82030475F, 0.4537856F, 0.2617994F);
		resetRotationXYZ(legR);
		resetRotationXYZ(legR2);
		resetRotationXYZ(legL);
		resetRotationXYZ(legL2);

		//歩くアニメーション
		if(limbSwing != 0) {
			// The arms swing by 0.22·0.5 = 0.11 times animationSpeed and the legs by 1.4 times it.
			// At cos = 1 and speed 1, legR is 1.4 and armR is -0.11. Each left limb mirrors its
			// right one. With limbSwing at 0, the reset pose stays.
			armR.field_78795_f = -(MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.22F * animationSpeed * 0.5F);
			armL.field_78795_f = -armR.field_78795_f;
			legR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * animationSpeed;
			legL.field_78795_f = -legR.field_78795_f;
		}

		//顔テクスチャ
		int face = friends.getFaceIndex();
		// Only the plate whose index equals face is shown. A face index below 0 or at least
		// allPlates.size() hides every plate.
		for(int i = allPlates.size() - 1; i >= 0; --i) {
			allPlates.get(i).field_78806_j = (i == face);
		}

		//首をかしげる
		head.field_78796_g = netHeadYaw * 0.017453289F;
		head.field_78795_f = headPitch * 0.017453289F;
		// age % 1.0F is the fractional part of age. For a negative age it is also negative.
		head.field_78808_h = friends.getHeadTilt(age % 1.0F);

		// swayTail runs before every branch, so later branches either add to its tail angles or
		// overwrite them.
		swayTail(age, limbSwing, animationSpeed, 1.0F);

		//飛行アニメーション
		if(friends.isFlying()){
			setupAnim(friends, age % 1.0F, age, limbSwing, animationSpeed, 1.0F);
			swayHair(age, limbSwing, animationSpeed, 1.0F);
			return;
		}

		final boolean sitting = friends.isSitting();
		// 水泳アニメーション
		if(!friends.isLying() && friends.isSwimming > 0) {
			// An isSwimming of 2 counts as moving. Any other positive value is treated as floating
			// in place.
			final boolean isMoving = friends.isSwimming == 2;
			head.field_78795_f += -0.3F;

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
				// While field_217112_c is above zero, the main-hand arm is held at -1.0 and the
				// other at -1.9. Only the off-hand forearm is straightened.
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

			// Only a swimmer not moving kicks. cos(age·0.2)·0.4 around a 0.3 base keeps each leg
			// between -0.1 and 0.7, and the two legs are in opposite phase.
			float f_tmp1 = isMoving ? 0.0F : MathHelper.func_76134_b(age * 0.2F) * 0.4F;
			legR.field_78795_f = 0.3F + f_tmp1;
			legL.field_78795_f = 0.3F - f_tmp1;

			// The factor is 1 - animationSpeed, so at full speed (1.0) these tail segments flatten
			// to 0, and at half speed they keep half their sway.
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

			// This adds the swimming tail yaw with amplitude 0.5·0.2 = 0.1 times animationSpeed.
			// Cos drives tail2 to tail5 and sin drives the rest, so the base and tip are out of
			// phase.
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
			
			AnimatedEntityModel.applyTranslate(matrices, 0.0F, 0.2F, -0.4F);
			AnimatedEntityModel.applyRotate(matrices, 30.0F, 1.0F, 0.0F, 0.0F);

		} else if(!sitting && !friends.isLying()) {
			// ベッドで寝ている
			if(friends.func_70608_bn() && friends.getActionState() > 0) {
				switch(friends.getActionState()) {
					case 1:
						scaleZ = 0.6F;
						scaleY2 = 1.6F;
						applyChestTransform(matrices, 0.0F);

						// The breathing offset sin(age·0.067)·0.025 + 0.084 stays between 0.059
						// and 0.109. It is subtracted on the right arm and added on the left, so
						// both arms move outward together.
						float f_tmp1 = MathHelper.func_76126_a(age * 0.067F) * 0.025F + 0.084F;
						RenderTypes.setRotation(armR, 0.12217305F, 0.0F, -0.08726646F - f_tmp1);
						RenderTypes.setRotation(armR2, -1.5358897F, -0.82030475F, 0.41887903F);
						RenderTypes.setRotation(armL, 0.12217305F, 0.0F, 0.08726646F + f_tmp1);
						RenderTypes.setRotation(armL2, -1.5358897F, 0.82030475F, -0.41887903F);


						// f_tmp1 is reused here as a fixed 0.2 offset, not as the breathing value.
						f_tmp1 = 0.2F;
						head.field_78795_f = f_tmp1;

						legR.field_78796_g += -f_tmp1;
						legL.field_78796_g += f_tmp1;
						legR.field_78795_f += (-f_tmp1);
						legL.field_78795_f += (-f_tmp1);

						f_tmp1 = 0.45F;
						legR2.field_78795_f += f_tmp1;
						legL2.field_78795_f += f_tmp1;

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
							scaleX = 0.65F;
							scaleY2 = 1.6F;
							applyChestTransform(matrices, -104.0F);
							head.field_78795_f = 0.3F;
							body2.field_78795_f = 0.4F;
							body2.field_78796_g = 0.4F;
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
				// The tail wag is added on top of the fixed sleep tail angles.
				wk_sw_tail = true;

			// しっぽを振っている
			} else if(friends.getPetMode() == 0 && friends.getTailState() > 0) {
				wk_sw_tail = true;
				// Tail states 2 and 3 also swing the head with sin(age·0.2)·0.3, so it can turn up
				// to 0.3 beyond netHeadYaw. Any other positive state uses the gentler arm sway
				// without head motion.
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
				wk_sw_tail = true;
				final boolean isSwingArmR = getMainHandSide(creatureEntity) == HandSide.RIGHT;
				// armR gets the fixed pose unless it is the arm that is swinging.
				if(field_217112_c == 0.0F || !isSwingArmR) {
					RenderTypes.setRotation(armR, -0.68294734F, -0.31869712F, -0.13665928F);
					RenderTypes.setRotation(armR2, -1.9123572F, -0.7740535F, -0.5462881F);
				}
				// The right arm gets only a fifth of the sway the left arm gets.
				float f_tmp1 = MathHelper.func_76134_b(age * 0.09F) * 0.04F;
				armR.field_78808_h += f_tmp1 * 0.2F;
				armL.field_78808_h -= f_tmp1;
			}
			// 待機状態
			else {
				setIdleArm = true;
				wk_sw_tail = true;
			}
		// 座っている時・寝そべっている時
		} else {
			// Both sitting and lying end up here. Lying raises the legs to -1.5; sitting uses the
			// fixed crossed-leg pose.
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

			// tail19 and tail20 are not set here and keep their swayTail values.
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

			// Both sitting and lying shift the whole model by 0.45 on Y in the matrix stack.
			AnimatedEntityModel.applyTranslate(matrices, 0.0F, 0.45F, 0.0F);

			setIdleArm = true;
		}

		// The pet pose runs after the base branches, so its arm and body settings override theirs.
		// Pose values with no case, such as 1, change nothing and leave canPet false.
		if(friends.getPetMode() != 0) {
			// ペット用のポーズ設定処理
			boolean canPet = false;
			boolean isTailUp = false;
			// petR = sin(age·0.2)·0.2 stays within ±0.2. Each pose scales it before using it as
			// counter-sway between body and head.
			float petR = MathHelper.func_76126_a(age * 0.2F) * 0.2F;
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
					// The body counter-sway is skipped while sitting, and only the head moves.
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
				wk_sw_tail = false;
				// The raised tail lifts most at the root (0.4) and less toward the tip (0.01 at
				// tail16).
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

				// The tail flicks during the first 4 of every 40 age units. f_tmp1 ranges from 0
				// to 0.4, and tail13 to tail21 get a growing share of it toward the tip. Java's %
				// keeps the sign, so a negative age always passes this test.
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
			// The wag lifts tail1 by 1.7·0.1 = 0.17 at animationSpeed 1.0. f_tmp2 and f_tmp3 come
			// from the same expression, so every segment gets the same offset of at most 0.03.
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

			// The yaw sway uses limbSwing·0.33, about half the swimming rate of 0.6, with the same
			// 0.1·animationSpeed amplitude.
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
			// Both arms sway by ±0.04 in opposite directions, so they open and close together.
			float f_tmp1 = MathHelper.func_76134_b(age * 0.09F) * 0.04F;
			armR.field_78808_h += f_tmp1;
			armL.field_78808_h -= f_tmp1;
		}

		// swayHair runs after all poses, so it sees the final head and body angles.
		swayHair(age, limbSwing, animationSpeed, 1.0F);

		// This runs after every pose and overwrites body2's yaw, so any yaw set earlier by a sleep
		// or pet pose is lost while field_217112_c is above zero.
		if(this.field_217112_c > 0.0F) {
			HandSide side = getMainHandSide(creatureEntity);
			ModelRenderer swingArm = getArmForSide(side);
			// The body twist follows sin(sqrt(p)·2π)·0.2 for p = field_217112_c: p = 0.0625 gives
			// sqrt 0.25, a quarter turn, and the full 0.2; p = 0.25 gives half a turn and 0 again.
			body2.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(this.field_217112_c) * ((float)Math.PI * 2F)) * 0.2F;
			// The twist is mirrored for a left main hand so the body always turns toward the
			// swinging arm.
			if(side == HandSide.LEFT) {
				body2.field_78796_g *= -1.0F;
			}

			// The head is counter-rotated by the same amount, so the body twist does not change
			// where the head faces.
			head.field_78796_g -= body2.field_78796_g;

			// f2 = sin(p·π) peaks at 1 when p = 0.5; f3 adds more lift the lower the head pitch is
			// below 0.7.
			float f2 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI);
			float f3 = MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -(head.field_78795_f - 0.7F) * 1.1F;
			// Positive head pitch carries only 40 percent into the arm, negative pitch carries
			// fully, and the swing offset is subtracted from the arm's current angle rather than
			// replacing it.
			swingArm.field_78795_f = 1F * (head.field_78795_f > 0 ? head.field_78795_f * 0.4F : head.field_78795_f) + (float)(swingArm.field_78795_f - (f2 * 1.2D + (double)f3));
			swingArm.field_78796_g += body2.field_78796_g * 2.0F;
			swingArm.field_78808_h += MathHelper.func_76126_a(this.field_217112_c * (float)Math.PI) * -0.6F;
		}

		// The front and back skirt panels move in opposite directions, the back at 0.35 against
		// the front's 0.4, following the same leg cadence of 0.6662.
		float f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.6662F) * animationSpeed;
		frontSkirt.field_78795_f = f_tmp1 * 0.4F;
		backSkirt.field_78795_f = -(f_tmp1 * 0.35F);
	}
}
