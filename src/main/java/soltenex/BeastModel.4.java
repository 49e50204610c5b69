package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/** 케모노크래프트 기본 수인 모델 */
public final class BeastModel extends AnimatedEntityModel {

	/**
	 * These parts are static, so every instance shares one set of renderers. Each call starts from
	 * whatever pose the previous call left, and only the resets in animateExtra keep a pose from
	 * carrying over to the next entity drawn.
	 */
	private static ModelRenderer body1;
	private static ModelRenderer body2;
	private static ModelRenderer legR;
	private static ModelRenderer legL;
	private static ModelRenderer tail1;
	private static ModelRenderer armR;
	private static ModelRenderer armL;
	private static ModelRenderer head;
	private static ModelRenderer clawTipLeft;
	private static ModelRenderer hairSideR;
	private static ModelRenderer armL2;
	private static ModelRenderer cheekRight;
	private static ModelRenderer earL1;
	private static ModelRenderer earR1;
	private static ModelRenderer hairFrontR;
	private static ModelRenderer hairFrontL;
	private static ModelRenderer hairSideL;
	private static ModelRenderer chestPlate;
	private static ModelRenderer frillRightTip;
	private static ModelRenderer frillLeftSpine;
	private static ModelRenderer clawRight;
	private static ModelRenderer frillRightSpine;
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
	private static ModelRenderer armR2;

	// 표정 파츠: 얼굴 번호와 같은 인덱스만 보임
	private static final List<ModelRenderer> allParts = new ArrayList<>();

	/**
	 * Poses the shared parts for one frame. A non-KemonoEntity or a disabled entity returns before
	 * any part is touched, so the parts keep the pose from the last call.
	 */
	@Override
	public void animateExtra(MatrixStack ms, Entity ety, float limbSwing, float animationSpeed, float p_age, float netHeadYaw, float headPitch) {
		
		if (!(ety instanceof KemonoEntity)) return;
		KemonoEntity friends = (KemonoEntity)ety;
		if (!friends.isEnabled()) return;
		// pendingFrame is read from the entity only while it is negative. Once it is set, the same
		// offset is added to p_age on every later call, so every age-driven motion below runs on
		// the shifted age.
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
			// The arm amplitude is 1.5 × 0.5 = 0.75 × animationSpeed, against 1.4 × animationSpeed
			// for the legs. The left limbs are always the negation of the right ones. When
			// limbSwing is exactly 0 this block is skipped and the reset pose stays.
			armR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.5F * animationSpeed * 0.5F;
			armL.field_78795_f = -armR.field_78795_f;
			legR.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * animationSpeed;
			legL.field_78795_f = -legR.field_78795_f;
		}
		
		// 머리 표정
		int face = friends.getFaceIndex();
		// Only the part whose index equals getFaceIndex() is made visible. A face index that is
		// negative, or not below allParts.size(), hides every part. An empty list changes nothing.
		for (int i = allParts.size() - 1; i >= 0; i--) {
			allParts.get(i).field_78806_j = (i == face);
		}

		// 머리 회전
		head.field_78796_g = netHeadYaw * 0.017453289F;
		head.field_78795_f = headPitch * 0.017453289F;
		// p_age % 1 passes only the fractional part of the age, which lies in [0, 1) while p_age
		// is non-negative.
		head.field_78808_h = friends.getHeadTilt(p_age % 1);
		
		float f_tmp1, f_tmp2;
		
		// 귀
		earR1.field_78796_g = 0.3F;
		earL1.field_78796_g = -0.3F;
		// Multiplying by 20 means the twitch branch runs only while func_76126_a(p_age * 0.015)
		// lies within ±0.05, not whenever it lies within ±1. After the check, f_tmp1 is reused to
		// hold the twitch amount, scaled by 0.2.
		f_tmp1 = MathHelper.func_76126_a(p_age * 0.015F) * 20F;
		if (f_tmp1 <= 1F && f_tmp1 >= -1F) {
			// 귀 회전
			f_tmp1 = MathHelper.func_76126_a(p_age * 1.6F) * 0.2F;
			earR1.field_78796_g  -= f_tmp1;
			earL1.field_78796_g   += f_tmp1;
		}
		
		// Tail yaw and roll are zeroed every frame because the branches below add to them with +=.
		// Without this, the wag offsets would pile up from frame to frame on the shared parts.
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
			applyIdleMotion(p_age);
			setupAnim(friends, p_age % 1.0F, p_age, limbSwing, animationSpeed, 1.0F);
			return;
		}
		
		// 포즈
		boolean p_sit = friends.isSitting();
		// Swimming takes priority over sitting but not over riding. A riding entity with
		// isSwimming > 0 falls through to the sit/ride branch.
		if (!friends.isRiding() && friends.isSwimming > 0) {
			// 수영 중
			
			head.field_78795_f += -0.3F;
			// If field_217112_c is zero or below, both arms go to −1.9. Otherwise the main-hand
			// arm is set to −1 and the other arm stays at −1.9.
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
			
			AnimatedEntityModel.applyTranslate(ms, 0, 0.2F, -0.4F);
			AnimatedEntityModel.applyRotate(ms, 30F, 1F, 0F, 0F);
			
		} else if (!p_sit && !friends.isRiding()) {
			
			// 서 있음
			if (friends.func_70608_bn() && friends.getBedPose() > 0) {

				// 누움
				switch(friends.getBedPose()) {
				case 1: // 엎드림
					applyChestTransform(ms, 0F);
					// The arm roll adds 0.084 plus a 0.025-scaled sway on top of the ±0.0873 base.
					// f_tmp1 is then reused as the constant 0.2.
					f_tmp1 = (MathHelper.func_76126_a(p_age * 0.067F) * 0.025F + 0.084F);
					ModelUtils.setRotation(armR, 0.12217305F, 0F, -0.08726646F - f_tmp1);
					ModelUtils.setRotation(armR2, -1.5358897F, -0.82030475F, 0.41887903F);
					ModelUtils.setRotation(armL, 0.12217305F, 0F, 0.08726646F + f_tmp1);
					ModelUtils.setRotation(armL2, -1.5358897F, 0.82030475F, -0.41887903F);
					f_tmp1 = 0.2F;
					head.field_78795_f = f_tmp1;
					// These lines add to the leg values with +=, so any walk swing set above still
					// shows through. Cases 2 and 3 instead assign leg pitch and yaw outright.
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
				// Every sleeping branch with a positive bed pose keeps the limbSwing tail wag.
				// This includes an unknown pose number, which changes nothing else.
				wk_sw_tail = true;
				
			} else if (friends.getPetState() == 0 && friends.getEmoteType() > 0) {
				// 특수 행동
				wk_sw_tail = true;
				// Emotes play only while getPetState() is 0. Types 2 and 3 have their own arm
				// poses, and every other positive type uses the sitting arms.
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
				applyIdleMotion(p_age);
				
			} else if (friends.isHoldingItem()) {
				// 아이템 사용
				wk_sw_tail = true;
				// The raised-arm pose needs func_70608_bn() to be false as well as isArmRaised()
				// to be true.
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
				// The forearm roll is set after both arm variants, so it replaces their roll:
				// ±(0.125 plus a 0.025-scaled sway).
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

			// Sitting and riding assign leg pitch directly, which overrides the walk swing. −1.5
			// rad is about 86 degrees. The model is then shifted by 0.45 on Y.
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

			AnimatedEntityModel.applyTranslate(ms, 0, 0.45F, 0);
		}
		
		// The petting layer runs after the pose branches and overwrites the arms and body they
		// set. The head, however, gets petR added to its existing yaw.
		if (friends.getPetState() != 0) {
			// 케모 애무 중
			boolean canPet = false; 
			boolean isTailUp = false;
			float petR = MathHelper.func_76126_a(p_age * 0.2F) * 0.2F;

			// Types without canPet (3, 5, 9, 11, 13, 15 and 17) leave wk_sw_tail as the pose
			// branch chose it. Type 1 and unknown types change nothing here, but still keep that
			// choice.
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
				// Body and head receive the scaled petR with opposite signs, so the head yaw moves
				// by the same amount as the body yaw, the other way.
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
				// The whole model rocks about Y by 0.01 rad per unit of func_76126_a. Multiplying
				// by 180/π turns this into about 0.573 degrees, the unit applyRotate is given, as
				// with the 30-degree swim tilt.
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
				// While sitting, the body1/body2 counter-sway is skipped and only the head sways.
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
			
			// canPet turns off the limbSwing-driven wag. It adds an age-driven wag with the age
			// scaled by 0.1 instead. With isTailUp, tail1 pitch is raised by 1.4 rad on top of its
			// current value.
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
			// f_tmp1 is func_76134_b(...) × 0.05 + 0.05, so an input of 1 gives 0.1 and an input
			// of −1 gives 0. armR adds this amount and armL subtracts it.
			f_tmp1 = MathHelper.func_76134_b(p_age * 0.09F) * 0.05F + 0.05F;
			armR.field_78808_h += f_tmp1;
			armL.field_78808_h -= f_tmp1;
		}
		
		// 장식품 반응
		f_tmp1 = head.field_78808_h * 0.2F;
		
		// The accessories counter-roll by 20% of the head roll. This step must come after every
		// head change above, including setRotation calls that reset the head roll during petting.
		cheekRight.field_78808_h = -f_tmp1;
		hairFrontR.field_78808_h = -f_tmp1;
		hairFrontL.field_78808_h = -f_tmp1;
		hairSideL.field_78808_h = -f_tmp1;
		
		// Accessory pitch lags at 17.5% of head pitch, reversed, plus a bounce scaled by 0.6 × 0.2
		// = 0.12 × animationSpeed.
		f_tmp1 = head.field_78795_f * 0.175F;
		f_tmp2 = MathHelper.func_76134_b(limbSwing * 0.6662F) * 0.6F * animationSpeed * 0.2F;
		cheekRight.field_78795_f = -f_tmp1 + f_tmp2;
		hairFrontR.field_78795_f = -f_tmp1 + f_tmp2;
		// From here on f_tmp2 holds the func_76126_a bounce. It also drives the chest plate, the
		// frills, both claws and hairSideR.
		f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.6662F) * 0.6F * animationSpeed * 0.2F;
		hairFrontL.field_78795_f = -f_tmp1 + f_tmp2;
		hairSideL.field_78795_f = -f_tmp1 + f_tmp2;
		chestPlate.field_78795_f = f_tmp2;
		
		// 0.2617994 is 15 degrees, the resting tilt to which the bounce is added.
		f_tmp1 = 0.2617994F;
		frillRightTip.field_78795_f = f_tmp1 + f_tmp2;
		frillLeftSpine.field_78795_f = f_tmp1 + f_tmp2;
		frillRightSpine.field_78795_f = f_tmp1 + f_tmp2;
		clawRight.field_78795_f = f_tmp1 + f_tmp2;
		
		hairSideR.field_78795_f = 0.6125F - f_tmp2;
		clawTipLeft.field_78795_f = 0.61F + f_tmp2;
		
		// While field_217112_c is above zero, body2 yaw is overwritten rather than added to, and
		// it is mirrored for a left main hand. The head yaw is reduced by the same value.
		if (field_217112_c > 0.0F) {
			HandSide side = getMainHandSide(ety);
			ModelRenderer swingArm = getArmForSide(side);
			body2.field_78796_g = MathHelper.func_76126_a(MathHelper.func_76129_c(field_217112_c) * (float)Math.PI * 2F) * 0.2F;
			if (side == HandSide.LEFT) {
				body2.field_78796_g *= -1;
			}

			head.field_78796_g -= body2.field_78796_g;
			float f2_tmp = MathHelper.func_76126_a(field_217112_c * (float)Math.PI);
			float f3_tmp = MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -(head.field_78795_f - 0.7F) * 0.6F;
			// Only 40% of a positive head pitch is carried into the swing arm; a zero or negative
			// pitch is used whole. The arm then drops by 1.2 × f2_tmp + f3_tmp from its current
			// pitch.
			swingArm.field_78795_f = (head.field_78795_f > 0 ? head.field_78795_f * 0.4F : head.field_78795_f) + (float)(swingArm.field_78795_f - (f2_tmp * 1.2D + f3_tmp));
			swingArm.field_78796_g += body2.field_78796_g * 2.0F;
			// The roll offset is −0.6 times func_76126_a(field_217112_c × π).
			swingArm.field_78808_h += MathHelper.func_76126_a(field_217112_c * (float)Math.PI) * -0.6F;
		}
	}

}
