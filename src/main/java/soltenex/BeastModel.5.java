package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

// Model with a nine-segment tail: tail animation, arm lookup and held and back item rendering.
public final class BeastModel extends KemonoModel
{
	
	/**
	 * These renderers are static, so every BeastModel instance shares and poses the same parts.
	 */
	private static ModelRenderer body2;
	private static ModelRenderer tail1;
	private static ModelRenderer armR;
	private static ModelRenderer armL;
	private static ModelRenderer head;
	private static ModelRenderer armL2;
	private static ModelRenderer tail2;
	private static ModelRenderer tail3;
	private static ModelRenderer tail4;
	private static ModelRenderer tail5;
	private static ModelRenderer tail6;
	private static ModelRenderer tail7;
	private static ModelRenderer tail8;
	private static ModelRenderer tail9;
	private static ModelRenderer armR2;
	
	
	/**
	 * Segments 2–4 follow cosine and 1, 5–9 follow sine, so the groups swing a quarter cycle
	 * apart. One full wag takes about 94 ticks (2π / 0.067). Amplitudes are in radians: 0.1 is
	 * about 6°, 0.2 about 11°.
	 */
	private void animateTail(float age)
	{
		tail1.field_78795_f = -0.6F + MathHelper.func_76126_a(age*0.067F)*0.1F;//angled downward, wagging up-and-down, gradually
		tail2.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail3.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail4.field_78795_f = MathHelper.func_76134_b(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail5.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail6.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail7.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
		tail8.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.1F;//wagging up-and-down, gradually
		tail9.field_78795_f = MathHelper.func_76126_a(age*0.067F)*0.2F;//wagging up-and-down, gradually
}
	
public ModelRenderer getArmForSide(HandSide hand)
	{
		// Any side other than LEFT gets the right arm. Zeroing the inner segment changes the
		// shared part, and that pose remains after this call returns.
		if(hand != HandSide.LEFT)
		{
			armR2.field_78795_f = 0F;//remove pitch
			armR2.field_78796_g = 0F;//remove yaw
			armR2.field_78808_h = 0F;//remove roll
			return armR;
		}else{
			armL2.field_78795_f = 0F;//remove pitch
			armL2.field_78796_g = 0F;//remove yaw
			armL2.field_78808_h = 0F;//remove roll
			return armL;
		}
	}

	
	@Override
	public void renderHeldItem(MatrixStack matrix, HandSide hand, ItemStack item)
	{
		// The body transform goes first so the arm offsets below act in the body's frame.
		applyBodyTransform(matrix, 10, modelScale);
		applyArmTransform(matrix, hand, 3F, 10F, 0F,
				1.5F, 6F, 0F, 0F, 6F, 0F,
				armR, armL, armR2, armL2, body2,
				1, item, 0,
				0.0625F, -0.125F, -90F, 180F, 0);
	}
	
	@Override
	public void renderBackItem(MatrixStack matrix, ItemStack item)
	{
		applyBodyTransform(matrix, 10, modelScale);
		applyHeadTransform(matrix,
					0F, 9F, 0F,
					0, 0, 4F, head, body2, 1, item);
	}
}
