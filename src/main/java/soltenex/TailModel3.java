/*
 * Renders an animated six-segment tail as a BipedModel whose own boxes are hidden. The constructor
 * chains the segments, each a child of the one before, and hangs the first on the inherited
 * field_78115_e part. func_212843_a_ records the hurt state and sets each frame's segment angles,
 * and func_225598_a_ draws with a red tint while hurt.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailModel3<T extends LivingEntity> extends BipedModel<T>
{
	private static ModelRenderer tail1;
	private static ModelRenderer tail2;
	private static ModelRenderer tail3;
	private static ModelRenderer tail4;
	private static ModelRenderer tail5;
	private static ModelRenderer tail6;
	private boolean isHurt = false;

	public TailModel3()
	{
		super(0);
		field_78090_t = 20;
		field_78089_u = 11;

		tail1 = new BoundsModelRenderer(this, 0, 0);
		tail1.func_228300_a_(-1F, -1F, 0F, 2, 2, 2);
		// Each later segment is offset 2 along z from its parent, so the chain extends step by
		// step from this root at (0, 9, 2).
		tail1.func_78793_a(0.0F, 9F, 2.0F);
		tail2 = new BoundsModelRenderer(this, 9, 0);
		tail2.func_228300_a_(-1.5F, -1.5F, 0F, 3, 3, 2);
		tail2.func_78793_a(0.0F, 0.0F, 2.0F);
		tail3 = new BoundsModelRenderer(this, 0, 6);
		tail3.func_228300_a_(-2.0F, -2.0F, 0F, 4, 3, 2);
		tail3.func_78793_a(0.0F, 0.0F, 2.0F);
		tail4 = new BoundsModelRenderer(this, 0, 6);
		tail4.func_228300_a_(-2.0F, -2.0F, 0F, 4, 3, 2);
		tail4.func_78793_a(0.0F, 0.0F, 2.0F);
		tail5 = new BoundsModelRenderer(this, 0, 6);
		tail5.func_228300_a_(-2.0F, -2.0F, 0F, 4, 3, 2);
		tail5.func_78793_a(0.0F, 0.0F, 2.0F);
		tail6 = new BoundsModelRenderer(this, 12, 6);
		tail6.func_228300_a_(-1.5F, -1F, 0F, 3, 2, 1);
		tail6.func_78793_a(0F, -1F, 2.0F);
		tail1.func_78792_a(tail2);
		tail2.func_78792_a(tail3);
		tail3.func_78792_a(tail4);
		tail4.func_78792_a(tail5);
		tail5.func_78792_a(tail6);
		field_78115_e.func_78792_a(tail1);

		RenderTypes.hideBoxes(field_78116_c);
		RenderTypes.hideBoxes(field_178720_f);
		RenderTypes.hideBoxes(field_78115_e);
		RenderTypes.hideBoxes(field_178723_h);
		RenderTypes.hideBoxes(field_178724_i);
		RenderTypes.hideBoxes(field_178721_j);
		RenderTypes.hideBoxes(field_178724_i);
	}

	@Override
	public void func_225598_a_(final MatrixStack matrixStackIn, final IVertexBuilder bufferIn, final int packedLightIn, final int packedOverlayIn, float red, float green, float blue, final float alpha)
	{
		// Tint red while hurt
		if (isHurt)
		{
			// Halving green and blue turns white (1, 1, 1) into (1, 0.5, 0.5).
			green /= 2.0F;
			blue /= 2.0F;
		}
		super.func_225598_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red,
			green, blue, alpha);
	}

	@Override
	public void func_212843_a_(final T entity, float limbSwing, float animationSpeed, final float partialTick)
	{
		isHurt = entity.field_70737_aN != 0;
		float calculateTime = entity.field_70173_aa + partialTick;
		// All pitch waves share a frequency of 0.067 per tick, about 94 ticks per cycle. Children
		// inherit their parent's rotation, so the angles add up toward the tip. tail6 is never
		// rotated here and only follows tail5.
		tail1.field_78795_f = -0.6F + MathHelper.func_76126_a(calculateTime * 0.067F) * 0.1F;
		// Using cosine puts tail2 a quarter cycle out of phase with the other segments.
		tail2.field_78795_f = MathHelper.func_76134_b(calculateTime * 0.067F) * 0.3F;
		tail3.field_78795_f = MathHelper.func_76126_a(calculateTime * 0.067F) * 0.3F;
		tail4.field_78795_f = MathHelper.func_76126_a(calculateTime * 0.067F) * 0.3F;
		tail5.field_78795_f = MathHelper.func_76126_a(calculateTime * 0.067F) * 0.3F;
		// Sideways swing that follows the walking motion
		float sin = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.2F * animationSpeed;
		// The factors rise from 0.5 to 0.9 toward the tip. At cos = 1 and speed 1, sin is 1.2,
		// which gives 0.6 radians at tail1 and 1.08 at tail5, before adding what each segment
		// inherits from its parents.
		tail1.field_78796_g = sin * 0.5F;
		tail2.field_78796_g = sin * 0.6F;
		tail3.field_78796_g = sin * 0.7F;
		tail4.field_78796_g = sin * 0.8F;
		tail5.field_78796_g = sin * 0.9F;
	}
}
