/*
 * Renders a pair of hurt-tinted, twitching ears as a BipedModel whose own boxes are hidden. The
 * constructor builds each ear as a base box with four stacked child boxes and hangs both bases on
 * the inherited field_78116_c part, so the ears follow it. func_212843_a_ records the hurt state
 * and sets the ear angles, and func_225598_a_ then draws everything at three-quarter scale.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import lombok.val;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class EarsModel<T extends LivingEntity> extends BipedModel<T>
{
	/**
	 * These are static, so they hold the parts from the most recent constructor call, and the
	 * animation method rotates those parts.
	 */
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

	private boolean isHurt = false;

	public EarsModel()
	{
		super(0);
		field_78090_t = 14;
		field_78089_u = 10;

		earR1 = new BoundsModelRenderer(this, 0, 0);
		earR1.func_78793_a(-2.5F, -10.0F, 0.0F);
		earR1.func_228301_a_(-2.5F, -3.0F, -1.5F, 5, 3, 2, 0.0F);
		// Tilts the right ear outward, and the left ear gets the mirrored angle of +0.354 radians.
		RenderTypes.setRotation(earR1, 0.0F, 0.0F, -0.354F);
		earR2 = new BoundsModelRenderer(this, 0, 5);
		// Child boxes sit at their parent's origin, so they take on the base box's position and
		// rotation.
		earR2.func_78793_a(0.0F, 0.0F, 0.0F);
		earR2.func_228301_a_(-2.0F, -5.0F, -1.5F, 4, 2, 1, 0.0F);
		earR3 = new BoundsModelRenderer(this, 0, 5);
		earR3.func_78793_a(0.0F, 0.0F, 0.0F);
		earR3.func_228301_a_(-2.0F, -5.0F, -1.0F, 4, 2, 1, 0.0F);
		earR4 = new BoundsModelRenderer(this, 0, 8);
		earR4.func_78793_a(0.0F, 0.0F, 0.0F);
		earR4.func_228301_a_(-1.5F, -6.0F, -1.5F, 3, 1, 1, 0.0F);
		earR5 = new BoundsModelRenderer(this, 0, 7);
		earR5.func_78793_a(0.0F, 0.0F, 0.0F);
		earR5.func_228301_a_(-0.5F, -7.0F, -1.5F, 1, 1, 1, 0.0F);

		earL1 = new BoundsModelRenderer(this, 0, 0);
		earL1.func_78793_a(2.5F, -10.0F, 0.0F);
		earL1.func_228301_a_(-2.5F, -3.0F, -1.5F, 5, 3, 2, 0.0F);
		RenderTypes.setRotation(earL1, 0.0F, 0.0F, 0.354F);
		earL2 = new BoundsModelRenderer(this, 0, 5);
		earL2.func_78793_a(0.0F, 0.0F, 0.0F);
		earL2.func_228301_a_(-2.0F, -5.0F, -1.5F, 4, 2, 1, 0.0F);
		earL3 = new BoundsModelRenderer(this, 0, 5);
		earL3.func_78793_a(0.0F, 0.0F, 0.0F);
		earL3.func_228301_a_(-2.0F, -5.0F, -1.0F, 4, 2, 1, 0.0F);
		earL4 = new BoundsModelRenderer(this, 0, 8);
		earL4.func_78793_a(0.0F, 0.0F, 0.0F);
		earL4.func_228301_a_(-1.5F, -6.0F, -1.5F, 3, 1, 1, 0.0F);
		earL5 = new BoundsModelRenderer(this, 0, 7);
		earL5.func_78793_a(0.0F, 0.0F, 0.0F);
		earL5.func_228301_a_(-0.5F, -7.0F, -1.5F, 1, 1, 1, 0.0F);

		earL1.func_78792_a(earL2);
		earL1.func_78792_a(earL3);
		earL1.func_78792_a(earL4);
		earL1.func_78792_a(earL5);

		earR1.func_78792_a(earR3);
		earR1.func_78792_a(earR2);
		earR1.func_78792_a(earR4);
		earR1.func_78792_a(earR5);

		// Attaching the bases at x = ±2.5, y = -10 to this part makes the ears move with it.
		field_78116_c.func_78792_a(earR1);
		field_78116_c.func_78792_a(earL1);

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
			// Halving green and blue turns a white tint (1, 1, 1) into (1, 0.5, 0.5).
			green /= 2.0F;
			blue /= 2.0F;
		}
		val scale = 0.75f;
		// Dividing the pivot by the scale offsets the 0.75 matrix scale for the part's position: a
		// pivot of 6 becomes 8, which scales back to 6.
		field_78116_c.field_78800_c /= scale;
		field_78116_c.field_78797_d /= scale;
		field_78116_c.field_78798_e /= scale;
		matrixStackIn.func_227860_a_();
		matrixStackIn.func_227862_a_(scale, scale, scale);
		super.func_225598_a_(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red,
			green, blue, alpha);
		matrixStackIn.func_227865_b_();
	}

	@Override
	public void func_212843_a_(final T entity, final float limbSwing, final float animationSpeed, final float partialTick)
	{
		isHurt = entity.field_70737_aN != 0;
		float calculateTime = entity.field_70173_aa + partialTick;
		// Resets the base angles every frame, so the twitch offset below starts from a fixed pose
		// and does not pile up.
		RenderTypes.setRotation(earR1, 0.0F, 0.3F, -0.354F);
		RenderTypes.setRotation(earL1, 0.0F, -0.3F, 0.354F);
		// Occasional quick ear twitch
		float sin = MathHelper.func_76126_a(calculateTime * 0.015F) * 20F;
		// Scaled by 20, the slow sine stays within ±1 only near its zero crossings. That gives a
		// window of roughly 7 ticks about every 209 ticks, which spaces the twitches out.
		if (sin <= 1F && sin >= -1F)
		{
			sin = MathHelper.func_76126_a(calculateTime * 1.6F) * 0.2F;
			// The fast sine swings up to 0.2 radians and is applied in opposite directions, so the
			// two ears flick as mirror images.
			earR1.field_78796_g -= sin;
			earL1.field_78796_g += sin;
		}
	}
}
