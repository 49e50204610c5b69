/*
 * Builds a ring-shaped model as a part tree: root, then skirt, then rim, with four identical wall
 * panels hung under the rim, so rendering the root draws every part relative to its parent. The
 * parts are static, so each new RingModel replaces the parts that every instance renders.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public class RingModel extends AnimatedEntityModel {

	private static ModelRenderer skirt;
	private static ModelRenderer rim;
	private static ModelRenderer bdy1;
	private static ModelRenderer bdy2;
	private static ModelRenderer bdy3;
	private static ModelRenderer bdy4;
	private static ModelRenderer root;

	public RingModel() {
		// Texture atlas size 68 by 28, repeated on each part so their texture offsets resolve
		// against the same sheet.
		field_78090_t = 68;
		field_78089_u = 28;

		// The root is the only part with a pivot offset, 8 units down, and the children's zero
		// pivots inherit it.
		root = new ModelRenderer(this,0,0);
		root.func_78793_a(0F,8F,0F);
		skirt = new ModelRenderer(this, 0, 0);
		// A 12 by 1 by 12 slab spanning -6..6, with the rim texture placed below it at v 13 to
		// avoid overlap.
		skirt.func_228300_a_(-6.0F, -1.0F, -6.0F, 12.0F, 1.0F, 12.0F);
		skirt.func_78793_a(0.0F, 0.0F, 0.0F);
		skirt.func_78787_b(68, 28);
		RenderTypes.setRotation(skirt, 0.0F, 0.0F, 
			0.0F);
		rim = new ModelRenderer(this, 0, 13);
		// The rim is 14 wide, one unit wider each side than the skirt, and sits one unit higher (y
		// -2..-1).
		rim.func_228300_a_(-7.0F, -2.0F, -7.0F, 14.0F, 1.0F, 14.0F);
		rim.func_78793_a(0.0F, 0.0F, 0.0F);
		rim.func_78787_b(68, 28);
		RenderTypes.setRotation(rim, 0.0F, 0.0F, 
			0.0F);
		bdy1 = new ModelRenderer(this, 36, 0);
		// Each panel is 14 by 6 by 1 at z -8..-7, just outside the rim edge, standing on it from y
		// -8 to -2.
		bdy1.func_228300_a_(-7.0F, -8.0F, -8.0F, 14.0F, 6.0F, 1.0F);
		bdy1.func_78793_a(0.0F, 0.0F, 0.0F);
		bdy1.func_78787_b(68, 28);
		RenderTypes.setRotation(bdy1, 0.0F, 0.0F, 
			0.0F);
		bdy2 = new ModelRenderer(this, 36, 0);
		bdy2.func_228300_a_(-7.0F, -8.0F, -8.0F, 14.0F, 6.0F, 1.0F);
		bdy2.func_78793_a(0.0F, 0.0F, 0.0F);
		bdy2.func_78787_b(68, 28);
		// The same box turned by a quarter, half and minus a quarter turn about Y puts the four
		// panels on the four sides, all sharing texture region (36, 0).
		RenderTypes.setRotation(bdy2, 0.0F, 1.5707963267948966F, 
			0.0F);
		bdy3 = new ModelRenderer(this, 36, 0);
		bdy3.func_228300_a_(-7.0F, -8.0F, -8.0F, 14.0F, 6.0F, 1.0F);
		bdy3.func_78793_a(0.0F, 0.0F, 0.0F);
		bdy3.func_78787_b(68, 28);
		RenderTypes.setRotation(bdy3, 0.0F, 3.141592653589793F, 
			0.0F);
		bdy4 = new ModelRenderer(this, 36, 0);
		bdy4.func_228300_a_(-7.0F, -8.0F, -8.0F, 14.0F, 6.0F, 1.0F);
		bdy4.func_78793_a(0.0F, 0.0F, 0.0F);
		bdy4.func_78787_b(68, 28);
		RenderTypes.setRotation(bdy4, 0.0F, -1.5707963267948966F, 
			0.0F);
		root.func_78792_a(skirt);
		skirt.func_78792_a(rim);
		rim.func_78792_a(bdy1);
		rim.func_78792_a(bdy2);
		rim.func_78792_a(bdy3);
		rim.func_78792_a(bdy4);
	}

	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
		float p_green, float p_blue, float p_alpha)
	{
		// Only the root is drawn, since the children are rendered through it.
		root.func_228309_a_(ms,ivb,p_light,p_overlay,p_red,p_green,p_blue,p_alpha);
	}
}
