/*
 * Builds a biped model with a hood, face plates, two glowing eyes, a chest clasp, two tails and a
 * belt, each attached to the head or body part so it follows that part's pose. Each frame the
 * animation hook records whether the entity is hurt and rebuilds the tail angles from the walk
 * cycle. The render call then tints hurt entities red and draws the whole biped 2% larger. The eye
 * parts override their own draw to use a fixed light value and a builder from
 * RenderTypes.getGlowBuilder.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class CellienHoodModel <T extends LivingEntity> extends BipedModel<T> {
	private static ModelRenderer hood1;		//center
	private static ModelRenderer hood2;		//under
	private static ModelRenderer hood3;		//bottom
	private static ModelRenderer hood4;		//top
	private static ModelRenderer hood5;		//side

	private static ModelRenderer head0;		//center
	private static ModelRenderer head2;		//up
	private static ModelRenderer head3;		//up sub
	private static ModelRenderer head4;		//under
	private static ModelRenderer glowEyeLeft;
	private static ModelRenderer glowEyeRight;

	private static ModelRenderer chestClasp;

	private static ModelRenderer tailLeft;
	private static ModelRenderer tailRight;

	private static ModelRenderer belt;

	/**
	 * Written by the animation hook and read by the next render, so that hook must run first for
	 * the tint to match this frame.
	 */
	private boolean hurt = false;

	public CellienHoodModel() {
		super(0.0F);
		// The texture is 56 by 44 pixels and every box's UV footprint must fit in it, e.g. hood1
		// at 0,0 sized 11x8x10 covers 2×(11+10)=42 by 10+8=18 pixels.
		this.field_78090_t = 56;
		this.field_78089_u = 44;
		hood1 = new BoundsModelRenderer(this, 0, 0);
		hood1.func_228300_a_(0.0F, 0.0F, 0.0F, 11, 8, 10);
		hood1.func_78793_a(-5.5F, -7.45F, -4.6F);
		hood2 = new BoundsModelRenderer(this, 0, 26);
		hood2.func_228300_a_(0.0F, 0.0F, 0.0F, 9, 1, 7);
		hood2.func_78793_a(-4.5F, 0.45F, -3.6F);
		hood3 = new BoundsModelRenderer(this, 0, 34);
		hood3.func_228300_a_(0.0F, 0.0F, 0.0F, 10, 1, 9);
		hood3.func_78793_a(-5.0F, -8.45F, -4.6F);
		hood4 = new BoundsModelRenderer(this, 26, 35);
		hood4.func_228300_a_(0.0F, -1.0F, 0.0F, 7, 1, 8);
		hood4.func_78793_a(-3.5F, -8.45F, -4.1F);
		hood5 = new BoundsModelRenderer(this, 34, 33);
		hood5.func_228300_a_(0.0F, 0.0F, -1.0F, 7, 0, 1);
		hood5.func_78793_a(-3.5F, -7.45F, -4.6F);
		
		head0 = new BoundsModelRenderer(this, 34, 25);
		head0.func_228300_a_(-5.5F, -3.5F, -3.2F, 11, 8, 0);
		head0.func_78793_a(0.0F, -3.95F, 0.0F);
		head2 = new BoundsModelRenderer(this, 35, 25);
		head2.func_228300_a_(-5.0F, -3.5F, -3.2F, 10, 1, 0);
		head2.func_78793_a(0.0F, -4.95F, 0.0F);
		head3 = new BoundsModelRenderer(this, 38, 25);
		head3.func_228300_a_(-3.5F, -3.5F, -3.2F, 7, 1, 0);
		head3.func_78793_a(0.0F, -5.95F, 0.0F);
		head4 = new BoundsModelRenderer(this, 36, 25);
		head4.func_228300_a_(-4.5F, -3.5F, -3.2F, 9, 1, 0);
		head4.func_78793_a(0.0F, 3.55F, 0.0F);
		glowEyeLeft = new BoundsModelRenderer(this, 32, 0) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
				// The incoming light is ignored, so the eyes keep the same brightness whatever the
				// surroundings, and the normal draw gets a builder from
				// RenderTypes.getGlowBuilder.
				p_light = 204;
				ivb = RenderTypes.getGlowBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				RenderTypes.getGlowBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		glowEyeLeft.func_228300_a_(-2.0F, -1.0F, -2.5F, 4, 2, 4);
		glowEyeLeft.func_78793_a(-4.6F, -7.95F, -1.1F);
		RenderTypes.setRotation(glowEyeLeft, 1.189716f, 1.500983f, 0.0f);
		glowEyeRight = new BoundsModelRenderer(this, 32, 0) {
			@Override
			public void func_228309_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
				p_light = 204;
				ivb = RenderTypes.getGlowBuilder(ivb);
				super.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
				MathUtil.setDepthMask(false);
				RenderTypes.getGlowBuilder(ivb);
				MathUtil.setDepthMask(true);
			}
		};
		glowEyeRight.func_228300_a_(-2.0F, -1.0F, -2.5F, 4, 2, 4);
		glowEyeRight.func_78793_a(4.6F, -7.95F, -1.1F);
		RenderTypes.setRotation(glowEyeRight, 1.189716f, -1.500983f, 0.0f);

		chestClasp = new BoundsModelRenderer(this, 0, 0);
		chestClasp.func_228300_a_(-1.0F, 0.0F, 0.0F, 2, 1, 1);
		chestClasp.func_78793_a(0.0F, -0.4F, -3.0F);

		tailLeft = new BoundsModelRenderer(this, 0, 3);
		tailLeft.func_228300_a_(-0.5F, -0.5F, 0.0F, 1, 3, 0);
		tailLeft.func_78793_a(-0.5F, 0.1F, -2.7F);
		RenderTypes.setRotation(tailLeft, 0.0f, 0.0f, 0.4833219f);
		tailRight = new BoundsModelRenderer(this, 0, 3);
		tailRight.func_228300_a_(-0.5F, -0.5F, 0.0F, 1, 3, 0);
		tailRight.func_78793_a(0.5F, 0.1F, -2.7F);
		RenderTypes.setRotation(tailRight, 0.0f, 0.0f, -0.2974289f);

		belt = new BoundsModelRenderer(this, 0, 18);
		belt.func_228300_a_(-4.5F, -3.0F, -2.5F, 9, 3, 5);
		belt.func_78793_a(0.0F, 2.9F, 0.0F);

		// As children of the head part, the hood, face and eyes turn with the head; the clasp,
		// tails and belt are children of the body part.
		field_78116_c.func_78792_a(hood1);
		field_78116_c.func_78792_a(hood2);
		field_78116_c.func_78792_a(hood3);
		field_78116_c.func_78792_a(hood4);
		field_78116_c.func_78792_a(hood5);
		field_78116_c.func_78792_a(head0);
		field_78116_c.func_78792_a(head2);
		field_78116_c.func_78792_a(head3);
		field_78116_c.func_78792_a(head4);
		field_78116_c.func_78792_a(glowEyeLeft);
		field_78116_c.func_78792_a(glowEyeRight);
		field_78115_e.func_78792_a(chestClasp);
		field_78115_e.func_78792_a(tailLeft);
		field_78115_e.func_78792_a(tailRight);
		field_78115_e.func_78792_a(belt);

		RenderTypes.registerPart(field_78116_c);
		RenderTypes.registerPart(field_178720_f);
		RenderTypes.registerPart(field_78115_e);
		RenderTypes.registerPart(field_178723_h);
		RenderTypes.registerPart(field_178724_i);
		RenderTypes.registerPart(field_178721_j);
		RenderTypes.registerPart(field_178724_i);
	}

	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		// Green and blue are halved for hurt entities, e.g. a white tint 1,1,1 becomes 1,0.5,0.5,
		// so the model reads as red.
		if (hurt) {
			p_green /= 2.0f;
			p_blue /= 2.0f;
		}
		float s = 1.02f;
		// The head pivot is divided by s before the matrix is scaled by s, so after scaling the
		// pivot lands back at its first offset while the head geometry is 2% larger.
		field_78116_c.field_78800_c /= s;
		field_78116_c.field_78797_d /= s;
		field_78116_c.field_78798_e /= s;
		// Forces the body, and with it the clasp, tails and belt, to draw even if its visibility
		// flag was cleared before this call.
		field_78115_e.field_78806_j = true;
		// The push and pop bracket the 1.02 scale so it does not carry over to whatever the caller
		// draws next with the same stack.
		ms.func_227860_a_();
		ms.func_227862_a_(s, s, s);
		super.func_225598_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
		ms.func_227865_b_();
	}

	@Override
	public void func_212843_a_(T ety, float limbSwing, float animationSpeed, float partialTick) {
		hurt = ety.field_70737_aN != 0;

		// Angles go back to their rest values each frame because the tail swing below is added
		// with += and would otherwise build up across frames.
		RenderTypes.setRotation(glowEyeLeft, 1.189716f, 1.500983f, 0.0f);
		RenderTypes.setRotation(glowEyeRight, 1.189716f, -1.500983f, 0.0f);
		RenderTypes.setRotation(tailLeft, 0.0f, 0.0f, 0.4833219f);
		RenderTypes.setRotation(tailRight, 0.0f, 0.0f, -0.2974289f);
		// The cosine of the walk phase times walk speed gives the swing; e.g. limbSwing 0 and
		// speed 1 give 1, so the left tail tilts +0.4 and the right -0.35 on X, swinging in
		// opposite directions.
		float f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.6662F) * animationSpeed;
		tailLeft.field_78795_f += f_tmp1 * 0.4f;
		tailRight.field_78795_f -= f_tmp1 * 0.35f;
	}
}
