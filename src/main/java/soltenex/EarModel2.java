/*
 * Builds a biped model with two six-box ears attached to field_78116_c, animates them and draws
 * the model at three-quarter size. The constructor builds each ear as a root box with five
 * children and hangs both roots on field_78116_c. func_212843_a_ runs per entity: it records
 * whether the entity is hurt, resets the ear angles and sometimes adds a small opposite twitch to
 * each ear. func_225598_a_ then reads that hurt flag, so it must run after func_212843_a_ to show
 * the current entity's state.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class EarModel2<T extends LivingEntity> extends BipedModel<T>
{
	/**
	 * The ear parts are static, so each new instance replaces them, and func_212843_a_ on any
	 * instance rotates the set built most recently.
	 */
	private static ModelRenderer earR1 , earR2 , earR3 , earR4 , earR5 , earR6;
	private static ModelRenderer earL1 , earL2 , earL3 , earL4 , earL5 , earL6;
	/**
	 * Written by func_212843_a_ and read by func_225598_a_ to pick the tint.
	 */
	private boolean isHurt = false;
	
	public EarModel2()
	{
		super(0.0F);
		
		field_78090_t = 26;
		field_78089_u = 16;
		
		earR1 = new BoundsModelRenderer(this, 0 , 3);
		earR1.func_228300_a_(-2.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F);
		earR1.func_78793_a(-2.0F, -11.0F, 0.0F);
		RenderTypes.setRotateAngle(earR1, 0.0F, 0.2094395F, 0.0698132F);
		
		earR2 = new BoundsModelRenderer(this, 2, 12);
		earR2.func_228300_a_(-3.0F, -2.0F, -1.0F, 1.0F, 3.0F, 1.0F);
		earR2.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earR3 = new BoundsModelRenderer(this, 7, 0);
		earR3.func_228300_a_(-2.0F, -6.0F, -1.0F, 4.0F, 7.0F, 1.0F);
		earR3.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earR4 = new BoundsModelRenderer(this, -1, 38);
		earR4.func_228300_a_(-1.5F, -7.0F, -1.0F, 3.0F, 1.0F, 1.0F);
		earR4.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earR5 = new BoundsModelRenderer(this, 0, 0);
		earR5.func_228300_a_(-1.0F, -8.0F, -1.0F, 2.0F, 1.0F, 1.0F);
		earR5.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earR6 = new BoundsModelRenderer(this, 17, 0);
		earR6.func_228300_a_(-1.0F, -5.0F, 0.0F, 3.0F, 6.0F, 1.0F);
		earR6.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earL1 = new BoundsModelRenderer(this, 0, 9);
		earL1.func_228300_a_(0.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F);
		earL1.func_78793_a(2.0F, -11.0F, 0.0F);
		RenderTypes.setRotateAngle(earL1, 0.0F, -0.2094395F, -0.0698132F);
		
		earL2 = new BoundsModelRenderer(this, 2, 12);
		earL2.func_228300_a_(2.0F, -2.0F, -1.0F, 1.0F, 3.0F, 1.0F);
		earL2.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earL3 = new BoundsModelRenderer(this, 7, 8);
		earL3.func_228300_a_(-2.0F, -6.0F, -1.0F, 4.0F, 7.0F, 1.0F);
		earL3.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earL4 = new BoundsModelRenderer(this, -1, 6);
		earL4.func_228300_a_(-1.5F, -7.0F, -1.0F, 3.0F, 1.0F, 1.0F);
		earL4.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earL5 = new BoundsModelRenderer(this, 0, 0);
		earL5.func_228300_a_(-1.0F, -8.0F, -1.0F, 2.0F, 1.0F, 1.0F);
		earL5.func_78793_a(0.0F, 0.0F, 0.0F);
		
		earL6 = new BoundsModelRenderer(this, 17, 7);
		earL6.func_228300_a_(-2.0F, -5.0F, 0.0F, 3.0F, 6.0F, 1.0F);
		earL6.func_78793_a(0.0F, 0.0F, 0.0F);
		
		// Children placed at 0,0,0 share the root's pivot, so turning earL1 or earR1 turns the
		// whole ear.
		earL1.func_78792_a(earL2);
		earL1.func_78792_a(earL3);
		earL1.func_78792_a(earL4);
		earL1.func_78792_a(earL5);
		earL1.func_78792_a(earL6);
		
		earR1.func_78792_a(earR3);
		earR1.func_78792_a(earR2);
		earR1.func_78792_a(earR4);
		earR1.func_78792_a(earR5);
		earR1.func_78792_a(earR6);
		
		// The ear roots become children of field_78116_c and follow its pose.
		field_78116_c.func_78792_a(earR1);
		field_78116_c.func_78792_a(earL1);
		
		RenderTypes.prepareModelPart(field_78116_c);
		RenderTypes.prepareModelPart(field_178720_f);
		RenderTypes.prepareModelPart(field_78115_e);
		RenderTypes.prepareModelPart(field_178723_h);
		RenderTypes.prepareModelPart(field_178724_i);
		RenderTypes.prepareModelPart(field_178721_j);
		RenderTypes.prepareModelPart(field_178724_i);
	}
	
	@Override
	public void func_225598_a_(MatrixStack matrixStack , IVertexBuilder buffer , int light , int overlay , float red , float green , float blue , float alpha)
	{
		// Tint the model red while hurt
		if (isHurt)
		{
			// Red is kept and the other channels halved, so a colour of 1,1,1 becomes 1,0.5,0.5.
			green /= 2.0F;
			blue /= 2.0F;
		}
		final float scale = 0.75F;
		
		{
			// Dividing the offsets by the scale cancels the later 0.75 scaling for this part: an
			// offset of 3 becomes 4, and 4 × 0.75 puts it back at 3.
			field_78116_c.field_78800_c /= scale;
			field_78116_c.field_78797_d /= scale;
			field_78116_c.field_78798_e /= scale;
		}
		// The push and pop keep the 0.75 scale from affecting anything drawn after this model.
		matrixStack.func_227860_a_();
		matrixStack.func_227862_a_(scale , scale , scale);
		super.func_225598_a_(matrixStack , buffer , light , overlay , red , green , blue , alpha);
		matrixStack.func_227865_b_();
	}
	
	@Override
	public void func_212843_a_(T entity , float limbSwing , float animationSpeed , float partialTick)
	{
		isHurt = entity.field_70737_aN != 0;
		float age = (float) entity.field_70173_aa + partialTick;
		float earSwingAmount = MathHelper.func_76126_a(age * 0.015F);
		earSwingAmount *= 20.0F;
		
		// The angles are reset each call before the twitch is added; without this, the += and -=
		// below would build up over frames.
		RenderTypes.setRotateAngle(earR1, 0.0F, 0.2094395F, 0.0698132F);
		RenderTypes.setRotateAngle(earL1, 0.0F, -0.2094395F, -0.0698132F);
		
		// Ears only twitch during the short window where the slow wave is near zero
		if (earSwingAmount > 1.0F || earSwingAmount < -1.0F)
			return;
		float swing = MathHelper.func_76126_a(age * 1.6F);
		swing *= 0.2F;
		// The ears take opposite signs, so each one turns away from its rest angle by the same
		// amount.
		earR1.field_78796_g -= swing;
		earL1.field_78796_g += swing;
	}
}
