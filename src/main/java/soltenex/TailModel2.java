/*
 * Biped model with a twelve-segment tail hung from field_78115_e, moved every frame and tinted
 * while its entity's field_70737_aN is nonzero. The constructor links each segment to the one
 * before it, so values set on a segment carry down the chain. func_212843_a_ must run before
 * func_225598_a_, because it sets the hurt flag that rendering reads. The segment fields are
 * static, so all instances share the segments built by the latest constructor.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailModel2 <T extends LivingEntity> extends BipedModel<T> {
	private static ModelRenderer tail1;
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

	/**
	 * Keeps the value from the last func_212843_a_ call until the next one.
	 */
	private boolean hurt = false;

	@Override
	public void func_225598_a_(
			MatrixStack matrixStack,
			IVertexBuilder buffer,
			int light,
			int overlay,
			float red,
			float green,
			float blue,
			float alpha
	) {
		// Tint the model red while the entity is hurt
		if (hurt) {
			// Red stays at full strength, so a tint of 1, 1, 1 becomes 1, 0.5, 0.5.
			green /= 2;
			blue /= 2;
		}
		super.func_225598_a_(matrixStack, buffer, light, overlay, red, green, blue, alpha);
	}

	@Override
	public void func_212843_a_(T entity, float limbSwing, float animationSpeed, float partialTick) {
		// Any nonzero value counts, whatever its sign.
		hurt = entity.field_70737_aN != 0;
		float ageInTicks = entity.field_70173_aa + partialTick;
		// At animationSpeed 1 this is 0.1, so a sine of 1 adds 0.1; at speed 0 only the fixed
		// bases remain.
		float temp = animationSpeed * 0.1f;
		// Scaling by 0.067 makes one full cycle take about 94 units of limbSwing or ticks (2π /
		// 0.067).
		float sinLimb = MathHelper.func_76126_a(limbSwing * 0.067F);
		float cosLimb = MathHelper.func_76134_b(limbSwing * 0.067F);
		float sinAge = MathHelper.func_76126_a(ageInTicks * 0.067F);
		float cosAge = MathHelper.func_76134_b(ageInTicks * 0.067F);
		// tail1 ignores limbSwing: at speed 1 it gets -0.6 + 10 × 0.1 = 0.4.
		this.tail1.field_78795_f = -0.6F + 10f * temp;
		this.tail2.field_78795_f = -0.6F + sinLimb * temp;
		this.tail3.field_78795_f = 0.09F + sinLimb * temp;
		this.tail4.field_78795_f = 0.09F + cosLimb * temp;
		this.tail5.field_78795_f = 0.09F + cosLimb * temp;
		this.tail6.field_78795_f = 0.09F + sinLimb * temp;
		this.tail7.field_78795_f = 0.09F + sinLimb * temp;
		this.tail8.field_78795_f = 0.18F + sinLimb * temp;
		this.tail9.field_78795_f = 0.18F + sinLimb * temp;
		this.tail10.field_78795_f = 0.15F + sinLimb * temp;
		this.tail11.field_78795_f = 0.05F + sinLimb * temp;
		this.tail12.field_78795_f = 0.05F + sinLimb * temp;

		// These depend only on age, so they keep changing while the entity is still; the amplitude
		// rises from 0.05 near the base to 0.2 at the tip.
		this.tail1.field_78796_g = sinAge * 0.05F;
		this.tail2.field_78796_g = sinAge * 0.05F;
		this.tail3.field_78796_g = cosAge * 0.2F;
		this.tail4.field_78796_g = cosAge * 0.2F;
		this.tail5.field_78796_g = sinAge * 0.05F;
		this.tail6.field_78796_g = sinAge * 0.05F;
		this.tail7.field_78796_g = sinAge * 0.1F;
		this.tail8.field_78796_g = sinAge * 0.2F;
		this.tail9.field_78796_g = sinAge * 0.2F;
		this.tail10.field_78796_g = sinAge * 0.2F;
		this.tail11.field_78796_g = sinAge * 0.2F;
		this.tail12.field_78796_g = sinAge * 0.2F;
	}

	public TailModel2() {
		super(0.0f);
		this.field_78090_t = 12;
		this.field_78089_u = 6;

		// depth1 and depth2 match the parent box depths of 1 and 2, so each segment starts where
		// its parent's box ends.
		float depth0 = 0.0f, depth1 = 1.0f, depth2 = 2.0f;

		this.tail1 = new BoundsModelRenderer(this, 0, 0);
		this.tail1.func_78793_a(0.0F, 11.0F, 2.0F);
		// Each box starts at minus half its width and height, for example -1.5 for a 3 by 3 box,
		// which centres it; widths taper 2, 3, 4, 4, 4, 4, 4, 3, 3, 2, 2, 1.
		this.tail1.func_228301_a_(-1.0F, -1.0F, depth0, 2, 2, 1, 0.0F);

		this.tail2 = new BoundsModelRenderer(this, 0, 0);
		this.tail2.func_78793_a(0.0F, 0.0F, depth1);
		this.tail2.func_228301_a_(-1.5f, -1.5f, depth0, 3, 3, 2, 0.0F);

		this.tail3 = new BoundsModelRenderer(this, 0, 0);
		this.tail3.func_78793_a(0.0F, 0.0F, depth2);
		this.tail3.func_228301_a_(-2.0f, -2.0f, depth0, 4, 4, 2, 0.0F);

		this.tail4 = new BoundsModelRenderer(this, 0, 0);
		this.tail4.func_78793_a(0.0F, 0.0F, depth2);
		this.tail4.func_228301_a_(-2.0f, -2.0f, depth0, 4, 4, 2, 0.0F);

		this.tail5 = new BoundsModelRenderer(this, 0, 0);
		this.tail5.func_78793_a(0.0F, 0.0F, depth2);
		this.tail5.func_228301_a_(-2.0f, -2.0f, depth0, 4, 4, 2, 0.0F);

		this.tail6 = new BoundsModelRenderer(this, 0, 0);
		this.tail6.func_78793_a(0.0F, 0.0F, depth2);
		this.tail6.func_228301_a_(-2.0f, -2.0f, depth0, 4, 4, 2, 0.0F);

		this.tail7 = new BoundsModelRenderer(this, 0, 0);
		this.tail7.func_78793_a(0.0F, 0.0F, depth2);
		this.tail7.func_228301_a_(-2.0f, -2.0f, depth0, 4, 4, 2, 0.0F);

		this.tail8 = new BoundsModelRenderer(this, 0, 0);
		this.tail8.func_78793_a(0.0F, 0.0F, depth2);
		this.tail8.func_228301_a_(-1.5f, -1.5f, depth0, 3, 3, 2, 0.0F);

		this.tail9 = new BoundsModelRenderer(this, 0, 0);
		this.tail9.func_78793_a(0.0F, 0.0F, depth2);
		this.tail9.func_228301_a_(-1.5f, -1.5f, depth0, 3, 3, 2, 0.0F);

		this.tail10 = new BoundsModelRenderer(this, 0, 0);
		this.tail10.func_78793_a(0.0F, 0.0F, depth2);
		this.tail10.func_228301_a_(-1f, -1f, depth0, 2, 2, 2, 0.0F);

		this.tail11 = new BoundsModelRenderer(this, 0, 0);
		this.tail11.func_78793_a(0.0F, 0.0F, depth2);
		this.tail11.func_228301_a_(-1f, -1f, depth0, 2, 2, 2, 0.0F);

		this.tail12 = new BoundsModelRenderer(this, 0, 0);
		this.tail12.func_78793_a(0.0F, 0.0F, depth2);
		this.tail12.func_228301_a_(-.5f, -.5f, depth0, 1, 1, 2, 0.0F);


		// Chain the segments so each one follows its parent
		this.tail1.func_78792_a(this.tail2);
		this.tail2.func_78792_a(this.tail3);
		this.tail3.func_78792_a(this.tail4);
		this.tail4.func_78792_a(this.tail5);
		this.tail5.func_78792_a(this.tail6);
		this.tail6.func_78792_a(this.tail7);
		this.tail7.func_78792_a(this.tail8);
		this.tail8.func_78792_a(this.tail9);
		this.tail9.func_78792_a(this.tail10);
		this.tail10.func_78792_a(this.tail11);
		this.tail11.func_78792_a(this.tail12);

		// Only tail1 is attached here; the other eleven hang from it through the chain above.
		this.field_78115_e.func_78792_a(this.tail1);
		RenderTypes.register(field_78116_c);
		RenderTypes.register(field_178720_f);
		RenderTypes.register(field_78115_e);
		RenderTypes.register(field_178723_h);
		RenderTypes.register(field_178724_i);
		RenderTypes.register(field_178721_j);
		RenderTypes.register(field_178724_i);
	}
}
