/*
 * Adds two ears to the biped head and draws the whole model at three quarters size. The
 * constructor builds each ear from five boxes, hangs pieces two to five under the first piece and
 * each first piece under the head, so the ears follow the head. Before each frame the animation
 * hook records whether the entity is hurt and poses the ears, and the render call reads that flag
 * to tint the draw.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

final public class EarsBipedModel<T extends LivingEntity> extends BipedModel<T> {

	/**
	 * The ear parts are static, so building a new model replaces the parts shared by every
	 * instance, and the animation hook rotates whichever were built last.
	 */
	private static ModelRenderer earR1;
	private static ModelRenderer earR2;
	private static ModelRenderer earR3;
	private static ModelRenderer earR4;
	private static ModelRenderer earR5;
	private static ModelRenderer earL1;
	private static ModelRenderer earL2;
	private static ModelRenderer earL3;
	private static ModelRenderer earL4;
	private static ModelRenderer earL5;
	private boolean hurtFlash = false;
	

	public EarsBipedModel() {
		super(0);
		// Texture is 12 by 11, and the texture offsets below place the ear boxes at rows 0, 3, 7
		// and 9 of it.
		field_78090_t = 12;
		field_78089_u = 11;

		earR1 = new BoundsModelRenderer(this, 0, 3);
		earR1.func_228300_a_(-2.5F, -2.0F, -1.0F, 5, 3, 1);
		earR1.func_78793_a(-3, -10.5F, 1);
		// 0.34906585 radians is 20 degrees, so the right ear leans outward by -20 about Z and the
		// left ear uses the opposite sign.
		ModelHelper.setRotateAngle(earR1, 0F, 0F, -0.34906585F);
		earR2 = new BoundsModelRenderer(this, 0, 7);
		earR2.func_228300_a_(-2.0F, -3.0F, -1.0F, 4, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earR3 = new BoundsModelRenderer(this, 0, 9);
		earR3.func_228300_a_(-1.0F, -4.0F, -1.0F, 2, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earR4 = new BoundsModelRenderer(this, 0, 0);
		earR4.func_228300_a_(-2.0F, -1.0F, -0.5F, 4, 2, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earR5 = new BoundsModelRenderer(this, 0, 0);
		earR5.func_228300_a_(-1.5F, -2.0F, -0.5F, 3, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earL1 = new BoundsModelRenderer(this, 0, 3);
		earL1.func_228300_a_(-2.5F, -2.0F, -1.0F, 5, 3, 1);
		earL1.func_78793_a(3, -10.5F, 1);
		ModelHelper.setRotateAngle(earL1, 0F, 0F, 0.34906585F);
		earL2 = new BoundsModelRenderer(this, 0, 7);
		earL2.func_228300_a_(-2.0F, -3.0F, -1.0F, 4, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earL3 = new BoundsModelRenderer(this, 0, 9);
		earL3.func_228300_a_(-1.0F, -4.0F, -1.0F, 2, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earL4 = new BoundsModelRenderer(this, 0, 0);
		earL4.func_228300_a_(-2.0F, -1.0F, -0.5F, 4, 2, 1);
		earR2.func_78793_a(0F, 0F, 0F);
		earL5 = new BoundsModelRenderer(this, 0, 0);
		earL5.func_228300_a_(-1.5F, -2.0F, -0.5F, 3, 1, 1);
		earR2.func_78793_a(0F, 0F, 0F);

		earL1.func_78792_a(earL2);
		earL1.func_78792_a(earL3);
		earL1.func_78792_a(earL4);
		earL1.func_78792_a(earL5);
		earR1.func_78792_a(earR3);
		earR1.func_78792_a(earR2);
		earR1.func_78792_a(earR4);
		earR1.func_78792_a(earR5);

		field_78116_c.func_78792_a(earR1);
		field_78116_c.func_78792_a(earL1);

		ModelHelper.resetPart(field_78116_c);
		ModelHelper.resetPart(field_178720_f);
		ModelHelper.resetPart(field_78115_e);
		ModelHelper.resetPart(field_178723_h);
		ModelHelper.resetPart(field_178724_i);
		ModelHelper.resetPart(field_178721_j);
		ModelHelper.resetPart(field_178724_i);
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
		// A nonzero hurt timer halves green and blue, so a white draw (1, 1, 1) becomes (1, 0.5,
		// 0.5), a red tint.
		if(hurtFlash) {
			green /= 2f;
			blue /= 2f;
		}
		
		float scale = 0.75f;
		// Dividing the head pivot by 0.75 offsets the stack scale below for the pivot itself: a
		// pivot of 3 becomes 4 and then draws at 3.
		this.field_78116_c.field_78800_c /= scale;
		this.field_78116_c.field_78797_d /= scale;
		this.field_78116_c.field_78798_e /= scale;
		
		// Push and pop confine the 0.75 scale to this draw so later rendering is not shrunk.
		matrixStackIn.func_227860_a_();
		matrixStackIn.func_227862_a_(scale, scale, scale);
		super.func_225598_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
		matrixStackIn.func_227865_b_();
	}

	@Override
	public void func_212843_a_(final T entityIn, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
		hurtFlash = entityIn.field_70737_aN != 0;
		
		final float temp = entityIn.field_70173_aa + partialTicks;
		// old1 swings between -20 and 20 with a period of about 419 ticks, and only while it lies
		// within ±1, about 6.7 ticks around each zero crossing, do the ears twitch.
		float old1 = MathHelper.func_76126_a(temp * 0.015F) * 20.0F;

		// Restoring the rest pose first clears the previous frame's Y twist, so outside a twitch
		// window the ears stay still.
		ModelHelper.setRotateAngle(earR1, 0F, 0F, -0.34906585F);
		ModelHelper.setRotateAngle(earL1, 0F, 0F, 0.34906585F);
		if(old1 > 1.0F || old1 < -1.0F) {
			return;
		}
		
		// Opposite signs turn the ears as mirror images by up to 0.2 radians, cycling about every
		// 3.9 ticks.
		float old2 = MathHelper.func_76126_a(temp * 1.6F) * 0.2F;
		earR1.field_78796_g -= old2;
		earL1.field_78796_g += old2;
	}
}
