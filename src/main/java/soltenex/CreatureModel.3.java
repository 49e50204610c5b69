package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public final class CreatureModel extends AnimatedEntityModel
{
	/**
	 * Static, so every instance shares these parts.
	 */
	private static ModelRenderer head;
	private static ModelRenderer body1;
	private static ModelRenderer body2;
	private static ModelRenderer legR;
	private static ModelRenderer legL;
	private static ModelRenderer armR;
	private static ModelRenderer armL;
	private static ModelRenderer armR2;
	private static ModelRenderer armL2;
	private static ModelRenderer legR2;
	private static ModelRenderer legL2;
	
	private static float scaleX;
	private static float scaleY2;
	private static float scaleZ;
	
	static
	{
		// All 1 means renderExtra skips the push, scale and pop.
		scaleX = scaleY2 = scaleZ = 1;
	}
	
	private void assignPartReferences()
	{
		// Assigning part references.
		headPart = head;
		bodyPart = body1;
		upperBodyPart = body2;
		
		rightArmPart = armR;
		rightForearmPart = armR2;
		leftArmPart = armL;
		leftForearmPart = armL2;
		
		rightLegPart = legR;
		rightLowerLegPart = legR2;
		
		leftLegPart = legL;
		leftLowerLegPart = legL2;
		
		// Assigning other things.
		active = true;
		tail = body1;
		
		limbSwing = getCompensation(legL);
		limbSwingAmount = getCompensation(legL) + getCompensation(legL2) + getCompensation(body1);
	}
	
	@Override
	public void func_225598_a_(MatrixStack p_225598_1_, IVertexBuilder p_225598_2_, int p_225598_3_, int p_225598_4_, float p_225598_5_, float p_225598_6_, float p_225598_7_, float p_225598_8_)
	{
		renderWithTransform(body1, workingBody, p_225598_1_, p_225598_2_, p_225598_3_, p_225598_4_, p_225598_5_, p_225598_6_, p_225598_7_, p_225598_8_);
	}
	
	@Override
	protected void renderExtra(MatrixStack p_225598_1_, IVertexBuilder p_225598_2_, int p_225598_3_, int p_225598_4_, float p_225598_5_, float p_225598_6_, float p_225598_7_, float p_225598_8_)
	{
		// One flag guards both the push and the pop, keeping the matrix stack balanced even when
		// scales change during rendering.
		boolean needScaling = (scaleX != 1) || (scaleY2 != 1) || (scaleZ != 1);
		
		if (needScaling)
		{
			// Scale around the pivot height, adjusted for the model scale.
			float y = 0.8753125f / modelScale;
			
			// Push first so the translate-scale-translate affects only lowerPivot and is undone by
			// the pop below.
			p_225598_1_.func_227860_a_();
			// Move up by y, scale, move back: points at height y stay fixed while the rest scales.
			applyTranslate(p_225598_1_, 0, y, 0);
			p_225598_1_.func_227862_a_(scaleX, scaleY2, scaleZ);
			applyTranslate(p_225598_1_, 0, -y, 0);
		}
		
		lowerPivot.func_228309_a_(p_225598_1_, p_225598_2_, p_225598_3_, p_225598_4_, p_225598_5_, p_225598_6_, p_225598_7_, p_225598_8_);
		
		if (needScaling)
		{
			p_225598_1_.func_227865_b_();
			// Scales return to 1 after one draw, so a non-unit scale lasts for one render only.
			float k = 1.0f;
			
			scaleX = k;
			scaleY2 = k;
			scaleZ = k;
		}
	}
	
	private static ModelRenderer workingBody = null;
	
	private static ModelRenderer lowerPivot;
}
