/*
 * Builds a block-style creature head from nested model parts and draws it. The constructor creates
 * a root part pivoted 12 units up and a 24-unit head cube under it. Ears, horns, jaw and tail
 * piece are children of the head, and the two eye plates are attached only when hasEyes is true.
 * When eyes are off, the head part is an anonymous subclass that overrides its own render to pass
 * a fixed light value. Rendering the model draws the root part alone, and the other parts follow
 * through the part tree.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Head model with ears, horns, jaw and tail.
 * Without eyes the head is rendered with a fixed light level.
 */
public final class CreatureHeadModel extends AnimatedEntityModel<CustomMobEntity>{
	
	/**
	 * Root of the part tree and the only part drawn directly; head2 is its sole child.
	 */
	private ModelRenderer headRoot;
	public ModelRenderer Eye1;
    public ModelRenderer Eye2;
    public ModelRenderer leftEar;
    public ModelRenderer leftHorn;
    public ModelRenderer rightEar;
    public ModelRenderer rightHorn;
    public ModelRenderer jaw;
    public ModelRenderer tail2;
    
    public ModelRenderer head2;

    	/**
    	 * Defaults to zero box inflation and to the eyeless, fixed-light head.
    	 */
    	public CreatureHeadModel() {
    		this(0.0F, false);
    	}

	    public CreatureHeadModel(float scale) {
    		this(scale, false);
    	}
    	
	    public CreatureHeadModel(float scale, boolean hasEyes) {
    		// Texture dimensions 96 by 62; every part below receives these same two values, so
    		// changing the texture means keeping them in step.
    		this.field_78090_t = 96;
    		this.field_78089_u = 62;
    		
    		this.headRoot = new ModelRenderer(this, 0, 0);
    		this.headRoot.func_78793_a(0.0F, -12.0F, 0.0F);
    		this.headRoot.func_78787_b(0, 0);
    		
    		if(hasEyes) {
	    		this.head2 = new ModelRenderer(this, 0, 0);
    		}else {
	    		// Eyeless variant: the head and everything attached to it are drawn with light
	    		// value 204 in place of the caller's packed light, and the lighting calls run only
	    		// after that draw has finished.
	    		this.head2 = new ModelRenderer(this, 0, 0) {
	    			@Override
	    			public void func_228309_a_(final MatrixStack matrixStack, // PoseStack
	    							           IVertexBuilder bufferIn, // VertexConsumer
	    							           int packedLightIn, // packedLight
	    							           int packedOverlayIn, // packedOverlay
	    							           float red,
	    							           float green,
	    							           float blue,
	    							           float alpha) {
	    				super.func_228309_a_(matrixStack, bufferIn, packedLightIn = 204, packedOverlayIn, red, green, blue, alpha);
	    				MathUtil.setDiffuseLighting(false);
	    				bufferIn = RenderTypes.getEmissiveBuilder(bufferIn);
	    				MathUtil.setDiffuseLighting(true);
	    			}    			
	    		};
    		}
    		// Ears, horns, jaw and tail piece all read the same texture region at 24,8.
    		this.leftEar = new ModelRenderer(this, 24, 8);
    		this.leftHorn = new ModelRenderer(this, 24, 8);
    		this.rightEar = new ModelRenderer(this, 24, 8);
    		this.rightHorn = new ModelRenderer(this, 24, 8);
    		this.jaw = new ModelRenderer(this, 24, 8);
    		this.tail2 = new ModelRenderer(this, 24, 8);
           
    		// The head cube spans -12 to 12 on every axis around its pivot, so its front face lies
    		// at z -12.
    		this.head2.func_228301_a_(-12.0F, -12.0F, -12.0F, 24.0F, 24.0F, 24.0F, scale);
    		this.head2.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.head2.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.head2, 0.0F, 0.0F, 0.0F);

    		// Eye1 is one unit deep, from z -13 to -12, flat on the head's front face. Eye2 starts
    		// half a unit further out at -13.5 and is smaller, so both are centred at x 0, y -1.
    		// Both are built even when hasEyes is false, but are then never attached.
    		this.Eye1 = new ModelRenderer(this, 0, 48);
    		this.Eye1.func_228301_a_(-4.0F, -5.0F, -13.0F, 8.0F, 8.0F, 1.0F, scale);
    		this.Eye1.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.Eye1.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.Eye1, 0.0F, 0.0F, 0.0F);
           
    		this.Eye2 = new ModelRenderer(this, 48, 48);
    		this.Eye2.func_228301_a_(-3.0F, -4.0F, -13.5F, 6.0F, 6.0F, 1.0F, scale);
    		this.Eye2.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.Eye2.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.Eye2, 0.0F, 0.0F, 0.0F);

    		this.leftEar.func_228301_a_(-10.0F, -15.0F, -4.0F, 8.0F, 9.0F, 6.0F, scale);
    		this.leftEar.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.leftEar.func_78787_b(this.field_78090_t, this.field_78089_u);
    		// -0.2617994 and -0.1745329 are -15 and -10 degrees in radians; the right-side parts
    		// use +10 on z to mirror this roll.
    		RenderTypes.setRotation(this.leftEar, -0.2617994F, 0.0F, -0.1745329F);
           
    		this.leftHorn.func_228301_a_(-9.0F, -19.0F, -3.0F, 6.0F, 8.0F, 4.0F, scale);
    		this.leftHorn.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.leftHorn.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.leftHorn, -0.2617994F, 0.0F, -0.1745329F);
           
    		// Mirror of leftEar: x starts at 2 instead of -10, so the 8-wide box covers 2..10
    		// against -10..-2.
    		this.rightEar.func_228301_a_(2.0F, -15.0F, -4.0F, 8.0F, 9.0F, 6.0F, scale);
    		this.rightEar.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.rightEar.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.rightEar, -0.2617994F, 0.0F, 0.1745329F);
           
    		this.rightHorn.func_228301_a_(3.0F, -19.0F, -3.0F, 6.0F, 8.0F, 4.0F, scale);
    		this.rightHorn.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.rightHorn.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.rightHorn, -0.2617994F, 0.0F, 0.1745329F);
           
    		// Jaw and tail piece sit below the head centre (y from 6 and 11) and pitch by +15
    		// degrees about x, opposite to the ears and horns.
    		this.jaw.func_228301_a_(-4.0F, 6.0F, -5.0F, 8.0F, 9.0F, 6.0F, scale);
    		this.jaw.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.jaw.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.jaw, 0.2617994F, 0.0F, 0.0F);
           
    		this.tail2.func_228301_a_(-3.0F, 11.0F, -4.0F, 6.0F, 8.0F, 4.0F, scale);
    		this.tail2.func_78793_a(0.0F, 0.0F, 0.0F);
    		this.tail2.func_78787_b(this.field_78090_t, this.field_78089_u);
    		RenderTypes.setRotation(this.tail2, 0.2617994F, 0.0F, 0.0F);

    		// Eyes become children only here, so without hasEyes they are never drawn even though
    		// their fields are set.
    		if(hasEyes) {
    			this.head2.func_78792_a(this.Eye1);
    			this.head2.func_78792_a(this.Eye2);
    		}
    		this.head2.func_78792_a(this.leftEar);
    		this.head2.func_78792_a(this.leftHorn);
    		this.head2.func_78792_a(this.rightEar);
    		this.head2.func_78792_a(this.rightHorn);
    		this.head2.func_78792_a(this.jaw);
    		this.head2.func_78792_a(this.tail2);
    		// Attaching head2 last places the whole head 12 units up through the root's pivot.
    		this.headRoot.func_78792_a(this.head2);
    	}
	    
	    @Override
		public void func_225598_a_(final MatrixStack matrixStack, // PoseStack
				                   final IVertexBuilder bufferIn, // VertexConsumer
				                   final int packedLightIn, // packedLight
				                   final int packedOverlayIn, // packedOverlay
				                   final float red,
		                           final float green,
	                               final float blue,
	                               final float alpha) {
	    	// Drawing the root draws head2 and its children in turn, with the root's pivot applied
	    	// to all of them.
	    	this.headRoot.func_228309_a_(matrixStack, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
	    }
}
