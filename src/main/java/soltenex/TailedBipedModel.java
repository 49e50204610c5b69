/*
 * Builds a humanoid model with a 21-segment tail attached to the body, and animates that tail on
 * every call of func_212843_a_. The constructor creates the segments, links them into a single
 * chain and hangs the first one off the inherited body part. func_212843_a_ then sets each
 * segment's angles from the entity's age and limb swing, and it also records whether the entity is
 * hurt. func_225598_a_ reads that hurt flag, so the tint follows whatever the most recent
 * func_212843_a_ call captured. Rotations compose down the chain, so a small angle on an early
 * segment also moves every segment after it.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailedBipedModel<T extends LivingEntity> extends BipedModel<T> {
	/**
	 * These are static, so all instances share one set of segments and each constructor call
	 * replaces them; the animation code writes to whichever set was built last.
	 */
	private static ModelRenderer tail1, tail2, tail3, tail4, tail5, tail6, tail7, tail8,
			tail9, tail10, tail11, tail12, tail13, tail14, tail15, tail16, tail21, tail17,
			tail18, tail19, tail20;
	/**
	 * Only func_212843_a_ writes this flag and only func_225598_a_ reads it.
	 */
	private boolean hurt = false;
	public TailedBipedModel() {
		super(0.0f);
		field_78090_t = 55;
		field_78089_u = 26;
		// Each segment's func_78793_a offset equals the z size of its parent's box, so the boxes
		// sit end to end. That offset is 1 after the first three one-deep boxes and 2 after that.
		// Widths grow from 3 to 7 by tail3, hold through tail9, then narrow to 2 at tail20 and
		// tail21.
		tail1 = new BoundsModelRenderer(this, 0, 15);
		tail1.func_78793_a(0.0f, 10.5f, 2f);
		tail1.func_228301_a_(-1.5f, -1.5f, 0f, 3, 3, 1, 0f);
		tail2 = new BoundsModelRenderer(this, 0, 19);
		tail2.func_78793_a(0f, 0f, 1f);
		tail2.func_228301_a_(-2.5f, -2.5f, 0f, 5, 5, 1, 0f);
		tail3 = new BoundsModelRenderer(this, 16, 15);
		tail3.func_78793_a(0f, 0f, 1f);
		tail3.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 1, 0f);
		tail4 = new BoundsModelRenderer(this, 0, 0);
		tail4.func_78793_a(0f, 0f, 1f);
		tail4.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail5 = new BoundsModelRenderer(this, 19, 0);
		tail5.func_78793_a(0f, 0f, 2f);
		tail5.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail6 = new BoundsModelRenderer(this, 0, 0);
		tail6.func_78793_a(0f, 0f, 2f);
		tail6.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail7 = new BoundsModelRenderer(this, 19, 0);
		tail7.func_78793_a(0f, 0f, 2f);
		tail7.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail8 = new BoundsModelRenderer(this, 0, 0);
		tail8.func_78793_a(0f, 0f, 2f);
		tail8.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail9 = new BoundsModelRenderer(this, 19, 0);
		tail9.func_78793_a(0f, 0f, 2f);
		tail9.func_228301_a_(-3.5f, -3f, 0f, 7, 6, 2, 0f);
		tail10 = new BoundsModelRenderer(this, 38, 0);
		tail10.func_78793_a(0f, 0f, 2f);
		tail10.func_228301_a_(-3f, -2.5f, 0f, 6, 5, 2, 0f);
		tail11 = new BoundsModelRenderer(this, 0, 8);
		tail11.func_78793_a(0f, 0f, 2f);
		tail11.func_228301_a_(-3f, -2.5f, 0f, 6, 5, 2, 0f);
		tail12 = new BoundsModelRenderer(this, 38, 0);
		tail12.func_78793_a(0f, 0f, 2f);
		tail12.func_228301_a_(-3f, -2.5f, 0f, 6, 5, 2, 0f);
		tail13 = new BoundsModelRenderer(this, 0, 8);
		tail13.func_78793_a(0f, 0f, 2f);
		tail13.func_228301_a_(-3f, -2.5f, 0f, 6, 5, 2, 0f);
		tail14 = new BoundsModelRenderer(this, 17, 8);
		tail14.func_78793_a(0f, 0f, 2f);
		tail14.func_228301_a_(-2.5f, -2f, 0f, 5, 4, 2, 0f);
		tail15 = new BoundsModelRenderer(this, 32, 8);
		tail15.func_78793_a(0f, 0f, 2f);
		tail15.func_228301_a_(-2.5f, -2f, 0f, 5, 4, 2, 0f);
		tail16 = new BoundsModelRenderer(this, 32, 15);
		tail16.func_78793_a(0f, 0f, 2f);
		tail16.func_228301_a_(-2f, -1.5f, 0f, 4, 3, 2, 0f);
		tail17 = new BoundsModelRenderer(this, 32, 20);
		tail17.func_78793_a(0f, 0f, 2f);
		tail17.func_228301_a_(-2f, -1.5f, 0f, 4, 3, 2, 0f);
		tail18 = new BoundsModelRenderer(this, 17, 22);
		tail18.func_78793_a(0f, 0f, 2f);
		tail18.func_228301_a_(-1.5f, -1f, 0f, 3, 2, 2, 0f);
		tail19 = new BoundsModelRenderer(this, 45, 21);
		tail19.func_78793_a(0f, 0f, 2f);
		tail19.func_228301_a_(-1.5f, -1f, 0f, 3, 2, 2, 0f);
		tail20 = new BoundsModelRenderer(this, 44, 15);
		tail20.func_78793_a(0f, 0f, 2f);
		tail20.func_228301_a_(-1f, -0.5f, 0f, 2, 1, 2, 0f);
		tail21 = new BoundsModelRenderer(this, 44, 18);
		tail21.func_78793_a(0f, 0f, 2f);
		tail21.func_228301_a_(-1, -0.5F, 0f, 2, 1, 2, 0f);


		// The links are listed out of order, but together they form one chain, tail1 to tail2 to …
		// to tail21, with each segment a child of the one before.
		tail20.func_78792_a(tail21);
		tail6.func_78792_a(tail7);
		tail16.func_78792_a(tail17);
		tail13.func_78792_a(tail14);
		tail4.func_78792_a(tail5);
		tail3.func_78792_a(tail4);
		tail8.func_78792_a(tail9);
		tail15.func_78792_a(tail16);
		tail1.func_78792_a(tail2);
		tail17.func_78792_a(tail18);
		tail12.func_78792_a(tail13);
		tail5.func_78792_a(tail6);
		tail2.func_78792_a(tail3);
		tail9.func_78792_a(tail10);
		tail19.func_78792_a(tail20);
		tail14.func_78792_a(tail15);
		tail18.func_78792_a(tail19);
		tail7.func_78792_a(tail8);
		tail10.func_78792_a(tail11);
		tail11.func_78792_a(tail12);

		// the tail chain hangs off the body
		this.field_78115_e.func_78792_a(tail1);

		// Only the seven inherited parts are passed here; the tail segments are not passed
		// themselves and hang from the body part.
		RenderTypes.configurePart(field_78116_c);
		RenderTypes.configurePart(field_178720_f);
		RenderTypes.configurePart(field_78115_e);
		RenderTypes.configurePart(field_178723_h);
		RenderTypes.configurePart(field_178724_i);
		RenderTypes.configurePart(field_178721_j);
		RenderTypes.configurePart(field_178722_k);
	}

	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		// tint red while hurt
		if (hurt) {
			// Halving green and blue leaves red at full strength, so an input of 1, 1, 1 becomes
			// 1, 0.5, 0.5.
			p_green /= 2;
			p_blue /= 2;
		}
		super.func_225598_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
	}

	/**
	 * Pitch and roll get fixed base values, then the idle sway and the walking motion are layered
	 * on top. That order matters because the walking terms use += on the values set just before
	 * them.
	 */
	@Override
	public void func_212843_a_(T ety, float limbSwing, float animationSpeed, float partialTick) {
		// Any nonzero value counts as hurt, so the red tint applies for as long as this value
		// stays nonzero.
		hurt = ety.field_70737_aN != 0;
		// Adding partialTick to the whole-tick count keeps the sway moving smoothly between ticks.
		float p_age = ety.field_70173_aa + partialTick;
		// Base pitch: tail1 tips the whole chain by about -0.55 rad, tail2 to tail6 keep bending
		// the same way, and tail7 onward bend back with positive angles.
		tail1.field_78795_f = -0.5462881f;
		tail2.field_78795_f = -0.13665928f;
		tail3.field_78795_f = -0.13665928f;
		tail4.field_78795_f = -0.091106184f;
		tail5.field_78795_f = -0.091106184f;
		tail6.field_78795_f = -0.091106184f;
		tail7.field_78795_f = 0.13665928f;
		tail8.field_78795_f = 0.13665928f;
		tail9.field_78795_f = 0.13665928f;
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

		// Roll is pinned to 0 on every call, and nothing else here writes it.
		tail1.field_78808_h = 0;
		tail2.field_78808_h = 0;
		tail3.field_78808_h = 0;
		tail4.field_78808_h = 0;
		tail5.field_78808_h = 0;
		tail6.field_78808_h = 0;
		tail7.field_78808_h = 0;
		tail8.field_78808_h = 0;
		tail9.field_78808_h = 0;
		tail10.field_78808_h = 0;
		tail11.field_78808_h = 0;
		tail12.field_78808_h = 0;
		tail13.field_78808_h = 0;
		tail14.field_78808_h = 0;
		tail15.field_78808_h = 0;
		tail16.field_78808_h = 0;
		tail17.field_78808_h = 0;
		tail18.field_78808_h = 0;
		tail19.field_78808_h = 0;
		tail20.field_78808_h = 0;
		tail21.field_78808_h = 0;

		// idle sway, fading out as the entity moves faster
		float f_tmp1 = MathHelper.func_76134_b(p_age * 0.03f) * 0.4f;
		// With a 0.03 factor on the age, one sway cycle takes about 2π/0.03 ≈ 209 ticks. Taking
		// cosine and sine of the same angle puts the tip segments a quarter cycle out of phase
		// with the rest.
		float f_tmp2 = MathHelper.func_76126_a(p_age * 0.03f) * 0.4f;
		// Scaling by (1 - animationSpeed) fades the sway out as speed rises. With cosine at 1 and
		// animationSpeed 0.5, f_tmp1 = 0.4 × 0.5 = 0.2, so tail1 yaw is 0.2 × 0.03 = 0.006.
		f_tmp1 = f_tmp1 - f_tmp1 * animationSpeed;
		f_tmp2 = f_tmp2 - f_tmp2 * animationSpeed;
		// Yaw is overwritten only when this term is nonzero; otherwise each segment keeps the yaw
		// it already had, and the += steps below add to that.
		if (f_tmp1 != 0) {
			tail1.field_78796_g = f_tmp1 * 0.03f;
			tail2.field_78796_g = f_tmp1 * 0.03f;
			tail3.field_78796_g = f_tmp1 * 0.03f;
			tail4.field_78796_g = f_tmp1 * 0.03f;
			tail5.field_78796_g = f_tmp1 * 0.03f;
			tail6.field_78796_g = f_tmp1 * 0.035f;
			tail7.field_78796_g = f_tmp1 * 0.04f;
			tail8.field_78796_g = f_tmp1 * 0.045f;
			tail9.field_78796_g = f_tmp1 * 0.05f;
			tail10.field_78796_g = f_tmp1 * 0.08f;
			tail11.field_78796_g = f_tmp1 * 0.1f;
			tail12.field_78796_g = f_tmp1 * 0.12f;
			tail13.field_78796_g = f_tmp1 * 0.15f;
			tail14.field_78796_g = f_tmp1 * 0.16f;
			tail15.field_78796_g = f_tmp1 * 0.18f;
			// The multipliers rise toward the tip, so outer segments swing wider; from tail16
			// onward they switch to the sine term.
			tail16.field_78796_g = f_tmp2 * 0.25f;
			tail17.field_78796_g = f_tmp2 * 0.5f;
			tail18.field_78796_g = f_tmp2 * 1f;
			tail19.field_78796_g = f_tmp2 * 0.7f;
			tail20.field_78796_g = f_tmp2 * 0.8f;
			tail21.field_78796_g = f_tmp2 * 0.9f;
		}

		// walking motion: lift and swing the tail with the limb swing
		f_tmp1 = (animationSpeed * 0.1f);
		// f_tmp1 is a tenth of animationSpeed, so at full speed (1) it is 0.1. tail1 pitch then
		// rises by 1.7 × 0.1 = 0.17, from -0.546 to about -0.376, which lifts the tail. At that
		// speed f_tmp2 and f_tmp3 swing within ±0.03.
		f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.067f) * 0.3f * f_tmp1;
		float f_tmp3 = MathHelper.func_76126_a(limbSwing * 0.067f) * 0.3f * f_tmp1;
		tail1.field_78795_f += 1.7f * f_tmp1;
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

		// This adds a faster side-to-side wave at 0.33 per unit of limb swing. Its amplitude is
		// 0.5 × 0.2 × animationSpeed, which is at most 0.1 rad at full speed.
		f_tmp1 = MathHelper.func_76134_b(limbSwing * 0.33f) * 0.5f * animationSpeed * 0.2f;
		f_tmp2 = MathHelper.func_76126_a(limbSwing * 0.33f) * 0.5f * animationSpeed * 0.2f;
		// tail2 to tail5 follow the cosine wave and every other segment follows the sine wave, so
		// the base and the rest of the tail move a quarter cycle apart.
		tail1.field_78796_g += f_tmp2 * 0.5f;
		tail2.field_78796_g += f_tmp1 * 1f;
		tail3.field_78796_g += f_tmp1 * 0.7f;
		tail4.field_78796_g += f_tmp1 * 0.8f;
		tail5.field_78796_g += f_tmp1 * 0.9f;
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
}
