/*
 * Defines a biped model that draws only a head carrying two jointed ears, each built as one root
 * part with five child pieces. The constructor lays out the ears as mirror images on either side
 * at height -11 and attaches them to the head. func_78086_a resets the ear roots each frame and
 * sometimes twitches them in opposite directions. func_78088_a then draws the head at three
 * quarters of the given scale, under its own GlStateManager push and pop.
 */
package soltenex;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

public final class KomodoModel extends ModelBiped {
	private static ModelPart head, earR1, earR2, earR3, earR4, earR5, earR6, earL1, earL2,
			earL3, earL4, earL5, earL6;

	public KomodoModel() {
		super();
		this.head = ModelHelper.createHead(this);
		this.field_78090_t = 24;
		this.field_78089_u = 11;
		// Each ear root gets a non-zero pivot. Its five children keep a zero pivot, so they sit
		// relative to the root and turn with it.
		earR1 = new ModelPart(this, 0, 3);
		earR1.setPivot(-2.0F, -11.0F, 0.0F);
		earR1.addCuboid(-2.0F, -6.0F, -1.0F, 3, 7, 1, 0.0F);
		RotationUtil.setRotation(earR1, 0.0F, 0.2094395F, -0.3490659F);
		earR2 = new ModelPart(this, 0, 0);
		earR2.setPivot(0.0F, 0.0F, 0.0F);
		earR2.addCuboid(-2.5F, -4.0F, -1.0F, 2, 2, 1, 0.0F);
		earR3 = new ModelPart(this, 0, 3);
		earR3.setPivot(0.0F, 0.0F, 0.0F);
		earR3.addCuboid(-3.0F, -2.0F, -1.0F, 1, 3, 1, 0.0F);
		earR4 = new ModelPart(this, 6, 0);
		earR4.setPivot(0.0F, 0.0F, 0.0F);
		earR4.addCuboid(-1.5F, -7.0F, -1.0F, 2, 1, 1, 0.0F);
		earR5 = new ModelPart(this, 3, 3);
		earR5.setPivot(0.0F, 0.0F, 0.0F);
		earR5.addCuboid(-0.5F, -9.0F, -1.0F, 1, 2, 1, 0.0F);
		earR6 = new ModelPart(this, 3, 3);
		earR6.setPivot(0.0F, 0.0F, 0.0F);
		earR6.addCuboid(-1.5F, -5.0F, 0.0F, 2, 6, 1, 0.0F);
		earL1 = new ModelPart(this, 9, 3);
		earL1.setPivot(2.0F, -11.0F, 0.0F);
		earL1.addCuboid(-1.0F, -6.0F, -1.0F, 3, 7, 1, 0.0F);
		// The left ear uses the right ear's rotation with the signs of the last two angles
		// flipped, which keeps the pair symmetrical.
		RotationUtil.setRotation(earL1, 0.0F, -0.2094395F, 0.3490659F);
		earL2 = new ModelPart(this, 12, 0);
		earL2.setPivot(0.0F, 0.0F, 0.0F);
		earL2.addCuboid(0.5F, -4.0F, -1.0F, 2, 2, 1, 0.0F);
		earL3 = new ModelPart(this, 0, 3);
		earL3.setPivot(0.0F, 0.0F, 0.0F);
		earL3.addCuboid(2.0F, -2.0F, -1.0F, 1, 3, 1, 0.0F);
		earL4 = new ModelPart(this, 18, 0);
		earL4.setPivot(0.0F, 0.0F, 0.0F);
		earL4.addCuboid(-0.5F, -7.0F, -1.0F, 2, 1, 1, 0.0F);
		earL5 = new ModelPart(this, 3, 3);
		earL5.setPivot(0.0F, 0.0F, 0.0F);
		earL5.addCuboid(-0.5F, -9.0F, -1.0F, 1, 2, 1, 0.0F);
		earL6 = new ModelPart(this, 3, 3);
		earL6.setPivot(0.0F, 0.0F, 0.0F);
		earL6.addCuboid(-0.5F, -5.0F, 0.0F, 2, 6, 1, 0.0F);

		earL1.attach(earL2);
		earL1.attach(earL3);
		earL1.attach(earL4);
		earL1.attach(earL5);
		earL1.attach(earL6);
		earR1.attach(earR2);
		earR1.attach(earR3);
		earR1.attach(earR4);
		earR1.attach(earR5);
		earR1.attach(earR6);

		// Attaching the ear roots to the head makes them follow head movement.
		// ModelHelper.finishModel runs only after the full hierarchy exists.
		head.attach(earR1);
		head.attach(earL1);
		ModelHelper.finishModel(this);
	}

	@Override
	public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		// The scaled value is passed to func_78087_a as well as to the head render, so both use
		// the same 0.75 factor.
		float partScale = scale * 0.75F;
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partScale, entityIn);
		GlStateManager.func_179094_E();
		if (this.field_78091_s) {
			float childScale = 0.75F;
			GlStateManager.func_179152_a(childScale, childScale, childScale);
			// When field_78091_s is set, the model is shrunk to 0.75 and shifted by 21/16 × 0.75 =
			// 0.984375. Otherwise, a true func_70093_af() shifts it by 0.2 instead.
			ModelHelper.translate(0.0F, 21.0F / 16.0F * childScale, 0.0F);
		} else if (entityIn.func_70093_af()) {
			ModelHelper.translate(0.0F, 0.2F, 0.0F);
		}

		if (entityIn instanceof EntityLivingBase) {
			EntityLivingBase living = (EntityLivingBase) entityIn;
			if (living.field_70737_aN > 0 || living.field_70725_aQ > 0) {
				// A positive field_70737_aN or field_70725_aQ sets the colour to (1, 0.5, 0.5, 1)
				// before the head is drawn.
				GlStateManager.func_179131_c(1.0F, 0.5F, 0.5F, 1.0F);
			}
		}

		head.func_78785_a(partScale);
		GlStateManager.func_179121_F();
	}

	@Override
	public void func_78086_a(EntityLivingBase ent, float limbSwing, float limbSwingAmount, float partialTicks) {
		float ticki = ent.field_70173_aa + partialTicks;
		float ticki2 = MathHelper.func_76126_a(ticki * 0.015F) * 20.0F;
		// Restoring the constructor's base angles every frame keeps the swing below from adding up
		// over successive frames.
		RotationUtil.setRotation(earR1, 0.0F, 0.2094395F, -0.3490659F);
		RotationUtil.setRotation(earL1, 0.0F, -0.2094395F, 0.3490659F);
		// ticki2 is func_76126_a(ticki × 0.015) scaled by 20, and the ears move only while it
		// stays within ±1. That confines motion to short windows of the slow cycle.
		if (ticki2 <= 1.0F && ticki2 >= -1.0F) {
			// The swing is func_76126_a(ticki × 1.6) scaled by 0.2. It is subtracted on the right
			// ear and added on the left, so the two ears move in opposite directions.
			float earSwing = MathHelper.func_76126_a(ticki * 1.6F) * 0.2F;
			earR1.field_78796_g -= earSwing;
			earL1.field_78796_g += earSwing;
		}
	}
}
