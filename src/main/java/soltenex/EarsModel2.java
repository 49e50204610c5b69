/*
 * Extends the biped model with two mirrored ears of stacked boxes hung on field_78116_c, draws the
 * model at three-quarter size and tints it red while the entity is hurt. func_212843_a_ records
 * the hurt flag and sets the ear angles, which func_225598_a_ then uses when drawing. The ear
 * parts are static, so all instances share them and a newly built model reassigns them.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class EarsModel2<T extends LivingEntity> extends BipedModel<T>
{
	private static ModelRenderer earR1;
	private static ModelRenderer earR2;
	private static ModelRenderer earR3;
	private static ModelRenderer earR4;
	private static ModelRenderer earR5;
	private static ModelRenderer earR6;
	private static ModelRenderer earL1;
	private static ModelRenderer earL2;
	private static ModelRenderer earL3;
	private static ModelRenderer earL4;
	private static ModelRenderer earL5;
	private static ModelRenderer earL6;
	private boolean hurt = false;

	public EarsModel2() {
		super(0.0f);
		this.field_78090_t = 14;
		this.field_78089_u = 10;
		earR1 = new BoundsModelRenderer(this, 0, 0);
		earR1.func_78793_a(-2.5f, -10.0f, 0.0f);
		earR1.func_228301_a_(-2.5f, -3.0f, -1.5f, 5.0f, 3.0f, 2.0f, 0.0f);
		// Tilts the right ear base outward by 0.354 rad; the left ear uses the opposite sign so
		// the pair mirrors.
		RenderTypes.setRotation(earR1, 0.0f, 0.0f, -0.354f);
		earR2 = new BoundsModelRenderer(this, 0, 5);
		earR2.func_78793_a(0.0f, 0.0f, 0.0f);
		earR2.func_228301_a_(-2.0f, -5.0f, -1.5f, 4.0f, 2.0f, 1.0f, 0.0f);
		earR3 = new BoundsModelRenderer(this, 0, 5);
		earR3.func_78793_a(0.0f, 0.0f, 0.0f);
		earR3.func_228301_a_(-2.0f, -5.0f, -1.0f, 4.0f, 2.0f, 1.0f, 0.0f);
		earR4 = new BoundsModelRenderer(this, 0, 8);
		earR4.func_78793_a(0.0f, 0.0f, 0.0f);
		earR4.func_228301_a_(-1.5f, -6.0f, -1.5f, 3.0f, 1.0f, 1.0f, 0.0f);
		earR5 = new BoundsModelRenderer(this, 8, 8);
		earR5.func_78793_a(0.0f, 0.0f, 0.0f);
		earR5.func_228301_a_(-0.5f, -7.0f, -1.5f, 1.0f, 1.0f, 1.0f, 0.0f);
		earL1 = new BoundsModelRenderer(this, 0, 0);
		earL1.func_78793_a(2.5f, -10.0f, 0.0f);
		earL1.func_228301_a_(-2.5f, -3.0f, -1.5f, 5.0f, 3.0f, 2.0f, 0.0f);
		RenderTypes.setRotation(earL1, 0.0f, 0.0f, 0.354f);
		earL2 = new BoundsModelRenderer(this, 0, 5);
		earL2.func_78793_a(0.0f, 0.0f, 0.0f);
		earL2.func_228301_a_(-2.0f, -5.0f, -1.5f, 4.0f, 2.0f, 1.0f, 0.0f);
		earL3 = new BoundsModelRenderer(this, 0, 5);
		earL3.func_78793_a(0.0f, 0.0f, 0.0f);
		earL3.func_228301_a_(-2.0f, -5.0f, -1.0f, 4.0f, 2.0f, 1.0f, 0.0f);
		earL4 = new BoundsModelRenderer(this, 0, 8);
		earL4.func_78793_a(0.0f, 0.0f, 0.0f);
		earL4.func_228301_a_(-1.5f, -6.0f, -1.5f, 3.0f, 1.0f, 1.0f, 0.0f);
		earL5 = new BoundsModelRenderer(this, 8, 8);
		earL5.func_78793_a(0.0f, 0.0f, 0.0f);
		earL5.func_228301_a_(-0.5f, -7.0f, -1.5f, 1.0f, 1.0f, 1.0f, 0.0f);
		// The smaller boxes are children of each base and stack upward from it with more negative
		// y offsets, so they follow the base's rotation.
		earL1.func_78792_a(earL2);
		earL1.func_78792_a(earL3);
		earL1.func_78792_a(earL4);
		earL1.func_78792_a(earL5);
		earR1.func_78792_a(earR3);
		earR1.func_78792_a(earR2);
		earR1.func_78792_a(earR4);
		earR1.func_78792_a(earR5);
		this.field_78116_c.func_78792_a(earR1);
		this.field_78116_c.func_78792_a(earL1);
		RenderTypes.addPart(this.field_78116_c);
		RenderTypes.addPart(this.field_178720_f);
		RenderTypes.addPart(this.field_78115_e);
		RenderTypes.addPart(this.field_178723_h);
		RenderTypes.addPart(this.field_178724_i);
		RenderTypes.addPart(this.field_178721_j);
		RenderTypes.addPart(this.field_178724_i);
	}
	
	@Override
	public void func_225598_a_(MatrixStack stack, IVertexBuilder builder, int light, int overlay, float r, float g, float b, float a) {
		final boolean hurt = this.hurt;
		// tint red while hurt
		if (hurt) {
			// An input colour of 1, 1, 1 becomes 1, 0.5, 0.5.
			g /= 2.0f;
			b /= 2.0f;
		}
		final float scale = 0.75f;
		// Dividing the head position by the scale before shrinking the stack puts it back in
		// place: 3 becomes 4, and 4 × 0.75 = 3.
		this.field_78116_c.field_78800_c /= scale;
		this.field_78116_c.field_78797_d /= scale;
		this.field_78116_c.field_78798_e /= scale;
		// The push and pop bracket the scale so it reaches only this model's parts.
		stack.func_227860_a_();
		stack.func_227862_a_(scale, scale, scale);
		super.func_225598_a_(stack, builder, light, overlay, r, g, b, a);
		stack.func_227865_b_();
	}
	
	@Override
	public void func_212843_a_(final T entity, final float limbSwing, final float limbSwingAmount, final float partialTick) {
		this.hurt = (entity.field_70737_aN != 0);
		final float f = entity.field_70173_aa + partialTick;
		// Setting the angles absolutely each call stops the twitch offsets below from piling up
		// across frames.
		RenderTypes.setRotation(earR1, 0.0f, 0.3f, -0.354f);
		RenderTypes.setRotation(earL1, 0.0f, -0.3f, 0.354f);
		// the ears twitch only during short windows of a slow cycle
		float f2 = MathHelper.func_76126_a(f * 0.015f) * 20.0f;
		// sin(f·0.015)·20 stays within ±1 only while the sine is within ±0.05, about 3 ticks
		// either side of each zero crossing, which comes roughly every 209 ticks.
		if (f2 <= 1.0f && f2 >= -1.0f) {
			// Inside that window the fast sine shifts field_78796_g by up to 0.2 rad, with
			// opposite signs on the two ears.
			f2 = MathHelper.func_76126_a(f * 1.6f) * 0.2f;
			earR1.field_78796_g -= f2;
			earL1.field_78796_g += f2;
		}
	}
}
