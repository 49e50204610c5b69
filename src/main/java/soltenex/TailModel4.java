/*
 * Biped model that links nine tail segments in a chain under field_78115_e and sways them each
 * animation pass. The constructor builds the segments and passes several biped parts to
 * RenderTypes.setupPart. func_212843_a_ sets a hurt flag and the segment angles from entity age
 * and limb swing, and func_225598_a_ reads that flag to tint the draw. The tail fields are static,
 * so each construction replaces them, and func_212843_a_ on any instance sets the angles of the
 * segments created last.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailModel4<T extends LivingEntity> extends BipedModel<T>{
	
	private static  ModelRenderer tail1;
	private static  ModelRenderer tail2;
	private static  ModelRenderer tail3;
	private static  ModelRenderer tail4;
	private static  ModelRenderer tail5;
	private static  ModelRenderer tail6;
	private static  ModelRenderer tail7;
	private static  ModelRenderer tail8;
	private static  ModelRenderer tail9;
	
	/**
	 * Written on each animation pass and read at render time, so the tint follows the most recent
	 * func_212843_a_ call.
	 */
	private boolean hurt = false;
	
	public TailModel4() {
		super(0.0F);
		
		this.field_78090_t = 20;
		this.field_78089_u = 20;
		
		// model
		tail1 = new BoundsModelRenderer(this, 0, 0);
		// The integer triples given to func_228301_a_ grow from 3,3,1 up to 8,6,2 and shrink back
		// to 2,2,1 along the chain.
		tail1.func_78793_a(0.0F, 10.0F, 2.0F);
		tail1.func_228301_a_(-1.5F, -1.0F, 0.0F, 3, 3, 1, 0.0F);
		
		tail2 = new BoundsModelRenderer(this, 0, 0);
		// For tail2 through tail9, the last value passed to func_78793_a repeats the third integer
		// of the parent's func_228301_a_ call (1 after a 1, 2 after a 2).
		tail2.func_78793_a(0.0F, 0.0F, 1.0F);
		tail2.func_228301_a_(-2.5F, -2.0F, 0.0F, 5, 4, 1, 0.0F);
		
		tail3 = new BoundsModelRenderer(this, 0, 0);
		tail3.func_78793_a(0.0F, 0.0F, 1.0F);
		tail3.func_228301_a_(-3.5F, -2.5F, 0.0F, 7, 5, 1, 0.0F);
		
		tail4 = new BoundsModelRenderer(this, 0, 0);
		tail4.func_78793_a(0.0F, 0.0F, 1.0F);
		tail4.func_228301_a_(-4.0F, -3.0F, 0.0F, 8, 6, 2, 0.0F);
		
		tail5 = new BoundsModelRenderer(this, 0, 0);
		tail5.func_78793_a(0.0F, 0.0F, 2.0F);
		tail5.func_228301_a_(-4.0F, -3.0F, 0.0F, 8, 6, 2, 0.0F);
		
		// tail1 to tail5 share the BoundsModelRenderer integers 0,0. tail6 uses 0,8, tail7 uses
		// 0,15, and tail8 and tail9 share 12,16.
		tail6 = new BoundsModelRenderer(this, 0, 8);
		tail6.func_78793_a(0.0F, 0.0F, 2.0F);
		tail6.func_228301_a_(-3.5F, -2.5F, 0.0F, 7, 5, 2, 0.0F);
		
		tail7 = new BoundsModelRenderer(this, 0, 15);
		tail7.func_78793_a(0.0F, 0.0F, 2.0F);
		tail7.func_228301_a_(-2.5F, -2.0F, 0.0F, 5, 4, 1, 0.0F);
		
		tail8 = new BoundsModelRenderer(this, 12, 16);
		tail8.func_78793_a(0.0F, 0.0F, 1.0F);
		tail8.func_228301_a_(-1.5F, -2.0F, 0.0F, 3, 3, 1, 0.0F);
		
		tail9 = new BoundsModelRenderer(this, 12, 16);
		tail9.func_78793_a(0.0F, 0.0F, 1.0F);
		tail9.func_228301_a_(-1.0F, -2.0F, 0.0F, 2, 2, 1, 0.0F);
		
		// Each segment is linked to the one before it, and tail1 is linked to field_78115_e, so
		// the chain hangs from that biped part.
		tail1.func_78792_a(tail2);
		tail2.func_78792_a(tail3);
		tail3.func_78792_a(tail4);
		tail4.func_78792_a(tail5);
		tail5.func_78792_a(tail6);
		tail6.func_78792_a(tail7);
		tail7.func_78792_a(tail8);
		tail8.func_78792_a(tail9);
		this.field_78115_e.func_78792_a(tail1);
		
		RenderTypes.setupPart(field_78116_c);
		RenderTypes.setupPart(field_178720_f);
		
	    RenderTypes.setupPart(field_78115_e);
	    RenderTypes.setupPart(field_178723_h);
	    RenderTypes.setupPart(field_178724_i);
	    RenderTypes.setupPart(field_178721_j);
	    RenderTypes.setupPart(field_178724_i);
	}
	
	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red,
			float p_green, float p_blue, float p_alpha) {
		// Halves green and blue before the super call, so a 1.0, 1.0, 1.0 colour becomes 1.0, 0.5,
		// 0.5 while the entity is hurt.
		if (hurt) {
			p_green /=2;
			p_blue /=2;
		}
		super.func_225598_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
	}
	
	@Override
	public void func_212843_a_(T ety, float limbSwing, float animationSpeed, float partialTick) {
			// Any nonzero field_70737_aN counts as hurt.
			this.hurt = ety.field_70737_aN != 0;
			
			// p_age adds partialTick to field_70173_aa, and each unit of p_age advances the wave
			// inputs by secondFactor, 0.067.
			float p_age = ety.field_70173_aa + partialTick;
			float f_tmp;
	    	final float secondFactor = 0.067F; 
	    	
	    	// tail
	        this.tail1.field_78795_f = -0.6F + MathHelper.func_76126_a(p_age * secondFactor)*0.1F;
	        this.tail2.field_78795_f = MathHelper.func_76134_b(p_age * secondFactor)*0.1F;
	        this.tail3.field_78795_f = MathHelper.func_76134_b(p_age * secondFactor)*0.1F;
	        this.tail4.field_78795_f = MathHelper.func_76134_b(p_age * secondFactor)*0.2F;
	        this.tail5.field_78795_f = MathHelper.func_76126_a(p_age * secondFactor)*0.2F;
	        this.tail6.field_78795_f = MathHelper.func_76126_a(p_age * secondFactor)*0.2F;
	        this.tail7.field_78795_f = MathHelper.func_76126_a(p_age * secondFactor)*0.2F;
	        this.tail8.field_78795_f = MathHelper.func_76126_a(p_age * secondFactor)*0.1F;
	        this.tail9.field_78795_f = MathHelper.func_76126_a(p_age * secondFactor)*0.2F;
	        
	        	// f_tmp scales with animationSpeed, so at 0 every field_78796_g below is 0. The
	        	// multipliers rise from 0.3 on tail1 to tail3 up to 0.7 on tail7, then drop back
	        	// to 0.3 for tail8 and tail9.
	        	f_tmp = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.2F * animationSpeed;
		        
		        this.tail1.field_78796_g = f_tmp * 0.3F;
		        this.tail2.field_78796_g = f_tmp * 0.3F;
		        this.tail3.field_78796_g = f_tmp * 0.3F;
		        this.tail4.field_78796_g = f_tmp * 0.4F;
		        this.tail5.field_78796_g = f_tmp * 0.5F;
		        this.tail6.field_78796_g = f_tmp * 0.6F;
		        this.tail7.field_78796_g = f_tmp * 0.7F;
		        this.tail8.field_78796_g = f_tmp * 0.3F;
		        this.tail9.field_78796_g = f_tmp * 0.3F;
		
	}

}
