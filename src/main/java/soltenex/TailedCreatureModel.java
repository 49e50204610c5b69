/*
 * Biped model with a nine-piece tail hung from a root that ModelUtils creates. The constructor
 * chains seven 2x2x2 segments, each 2 units further along z than its parent, and hangs two angled
 * 1x1x1 tips off the seventh. func_212843_a_ runs before rendering. It records whether the entity
 * is hurt and sets tail pitch from tick time and yaw from limb swing. func_225598_a_ then tints
 * the model if hurt. The tail parts are static, so each new instance replaces the parts that every
 * instance animates.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailedCreatureModel<T extends LivingEntity> extends BipedModel<T>
{
	private static BoxModelRenderer tailRoot, tail1, tail2, tail3, tail4, tail5, tail6, tail7, tail8, tail9;
	private boolean isHurt = false;

	public TailedCreatureModel()
	{
		super(0);
		tailRoot = ModelUtils.createTailRoot(this);
		// A 2x2x2 box unwraps to 2*(2+2)=8 by 2+2=4 texels, so a texture of width 8 and height 4
		// holds exactly one box at UV 0,0.
		this.field_78090_t = 8;
		this.field_78089_u = 4;
		this.tail1 = new BoxModelRenderer(this, 0, 0);
		this.tail1.setPivotPoint(0.0F, 10.0F, 2.0F);
		this.tail1.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail2 = new BoxModelRenderer(this, 0, 0);
		// A z offset of 2 places each pivot at the end of its parent's 2-long box, so the segments
		// form a continuous chain.
		this.tail2.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail2.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail3 = new BoxModelRenderer(this, 0, 0);
		this.tail3.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail3.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail4 = new BoxModelRenderer(this, 0, 0);
		this.tail4.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail4.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail5 = new BoxModelRenderer(this, 0, 0);
		this.tail5.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail5.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail6 = new BoxModelRenderer(this, 0, 0);
		this.tail6.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail6.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail7 = new BoxModelRenderer(this, 0, 0);
		this.tail7.setPivotPoint(0.0F, 0.0F, 2.0F);
		this.tail7.addCuboid(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
		this.tail8 = new BoxModelRenderer(this, 0, 0);
		this.tail8.setPivotPoint(0.0F, 0.0F, 0.0F);
		this.tail8.addCuboid(-1.0F, -0.7F, 1.2F, 1, 1, 1, 0.0F);
		// Tilts the first tip by -0.314 rad (about -18 degrees); the second tip below gets 0.873
		// rad (about 50 degrees).
		RenderTypes.setRotateAngle(this.tail8, -0.31415927F, 0.0F, 0.0F);
		this.tail9 = new BoxModelRenderer(this, 0, 0);
		this.tail9.setPivotPoint(0.0F, 0.0F, 0.0F);
		this.tail9.addCuboid(0.0F, 0.9F, 1.0F, 1, 1, 1, 0.0F);
		RenderTypes.setRotateAngle(this.tail9, 0.87266463F, 0.0F, 0.0F);
		this.tail1.addChildBox(this.tail2);
		this.tail2.addChildBox(this.tail3);
		this.tail3.addChildBox(this.tail4);
		this.tail4.addChildBox(this.tail5);
		this.tail5.addChildBox(this.tail6);
		this.tail6.addChildBox(this.tail7);
		this.tail7.addChildBox(this.tail8);
		// Both tips hang from tail7 with zero pivot offset, so they fork from the same point.
		this.tail7.addChildBox(this.tail9);
		tailRoot.addChildBox(this.tail1);

		ModelUtils.finishModel(this);
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
	{
		// Tint the model red while the entity is hurt
		if (isHurt)
		{
			// Red stays full, so white (1,1,1) renders as (1,0.5,0.5).
			green /= 2;
			blue /= 2;
		}
		super.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks)
	{
		isHurt = entity.field_70737_aN != 0;

		// The entity's tick counter plus ageInTicks gives a time value that advances smoothly
		// between ticks.
		float ticks = (float) entity.field_70173_aa + ageInTicks;

		// At 0.067 rad per tick a cycle takes about 2π/0.067 ≈ 94 ticks. tail1 sways between -0.7
		// and -0.5 around -0.6. Segments 2-3 use cosine and 4-7 use sine, so they are a quarter
		// cycle apart. Child rotations compound along the chain.
		tail1.field_78795_f = -0.6F + MathHelper.func_76126_a(ticks * 0.067F) * 0.1F;
		tail2.field_78795_f = MathHelper.func_76134_b(ticks * 0.067F) * 0.3F;
		tail3.field_78795_f = MathHelper.func_76134_b(ticks * 0.067F) * 0.3F;
		tail4.field_78795_f = MathHelper.func_76126_a(ticks * 0.067F) * 0.3F;
		tail5.field_78795_f = MathHelper.func_76126_a(ticks * 0.067F) * 0.3F;
		tail6.field_78795_f = MathHelper.func_76126_a(ticks * 0.067F) * 0.3F;
		tail7.field_78795_f = MathHelper.func_76126_a(ticks * 0.067F) * 0.3F;

		// 0.6662 scales the limb swing phase, and the peak swing is 1.2*limbSwingAmount. The yaw
		// share grows from 0.3 to 0.6 toward the tip, while the tips tail8 and tail9 keep their
		// fixed angles.
		float swing = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
		tail1.field_78796_g = swing * 0.3F;
		tail2.field_78796_g = swing * 0.4F;
		tail3.field_78796_g = swing * 0.4F;
		tail4.field_78796_g = swing * 0.5F;
		tail5.field_78796_g = swing * 0.5F;
		tail6.field_78796_g = swing * 0.6F;
		tail7.field_78796_g = swing * 0.6F;
	}
}
