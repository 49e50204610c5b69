/*
 * Builds a block-shaped entity model from cuboid parts: a layered base, a torso and a rock slab
 * with side plates, a knob, a lever and a flat logo. The constructor creates every part and then
 * wires them into one tree under root, so rendering root draws all of them with their offsets
 * composed. The parts live in static fields, so each new instance replaces the parts that every
 * instance, and getRock, refers to.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public class RockModel extends AnimatedEntityModel {
	private static ModelRenderer bdy1, bdy2, bdy3, bdy4, bdy5, bdy6, bdy7, bdy8;
	private static ModelRenderer torso;
	private static ModelRenderer rock, rockR, rockL, rockF, rockB;
	private static ModelRenderer knob;
	private static ModelRenderer lever;
	private static ModelRenderer logo;

	/**
	 * Top of the part tree. Its pivot at y = 8 places the whole model, and torso adds -1 to that,
	 * so torso's boxes are measured from y = 7.
	 */
	private static ModelRenderer root;
	
	public RockModel() {	
		// The parts are cut from a 56 by 31 pixel texture sheet, and the two numbers given to each
		// ModelRenderer are its offset in that sheet.
		field_78090_t = 56;
		field_78089_u = 31;
		root = new ModelRenderer(this, 0, 0);
		root.func_78793_a(0.0F, 8.0F, 0.0F);
		
		// Each box is given as a corner and a size, and the boxes stack down the y axis: rock
		// spans -9 to -5, torso -5 to -2, bdy5 -2 to -1 and bdy1 -1 to 0, while bdy1 runs from -7
		// to 7 on both x and z.
		bdy1 = new ModelRenderer(this, 0, 0);
		bdy1.func_228300_a_(-7.0F, -1.0F, -7.0F, 14.0F, 1.0F, 14.0F);
		bdy1.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy1, 0.0F, 0.0F, 0.0F);
		
		bdy2 = new ModelRenderer(this, 0, 12);
		bdy2.func_228300_a_(-8.0F, -2.0F, -8.0F, 1.0F, 3.0F, 16.0F);
		bdy2.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy2, 0.0F, 0.0F, 0.0F);
		
		bdy3 = new ModelRenderer(this, 0, 12);
		bdy3.func_228300_a_(7.0F, -2.0F, -8.0F, 1.0F, 3.0F, 16.0F);
		bdy3.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy3, 0.0F, 0.0F, 0.0F);
		
		bdy4 = new ModelRenderer(this, 0, 10);
		bdy4.func_228300_a_(-8.0F, -2.0F, -7.0F, 1.0F, 1.0F, 14.0F);
		bdy4.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy4, 0.0F, 1.570796F, 0.0F);
		
		bdy5 = new ModelRenderer(this, 0, 0);
		bdy5.func_228300_a_(-6.0F, -2.0F, -6.0F, 12.0F, 1.0F, 12.0F);
		bdy5.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy5, 0.0F, 0.0F, 0.0F);
		
		torso = new ModelRenderer(this, 0, 0);
		torso.func_228300_a_(-5.0F, -5.0F, -5.0F, 10.0F, 3.0F, 10.0F);
		torso.func_78793_a(0.0F, -1.0F, 0.0F);
		RenderTypes.setRotationAngle(torso, 0.0F, 0.0F, 0.0F);
		
		rock = new ModelRenderer(this, 0, 0);
		rock.func_228300_a_(-5.0F, -9.0F, -5.0F, 10.0F, 4.0F, 10.0F);
		rock.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(rock, 0.0F, 0.0F, 0.0F);
		
		bdy6 = new ModelRenderer(this, 0, 12);
		bdy6.func_228300_a_(-8.0F, -2.0F, -7.0F, 1.0F, 3.0F, 5.0F);
		bdy6.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy6, 0.0F, -1.570796F, 0.0F);
		
		bdy7 = new ModelRenderer(this, 0, 12);
		bdy7.func_228300_a_(7.0F, -2.0F, -7.0F, 1.0F, 3.0F, 5.0F);
		bdy7.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy7, 0.0F, 1.570796F, 0.0F);
		
		bdy8 = new ModelRenderer(this, 0, 0);
		bdy8.func_228300_a_(-2.0F, -1.0F, -10.0F, 4.0F, 1.0F, 3.0F);
		bdy8.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(bdy8, 0.0F, 0.0F, 0.0F);
		
		lever = new ModelRenderer(this, 48, 0);
		lever.func_228300_a_(8.0F, -13.0F, -1.0F, 2.0F, 6.0F, 2.0F);
		lever.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(lever, 0.0F, 0.0F, 0.0F);
		
		rockR = new ModelRenderer(this, 8, 0);
		rockR.func_228300_a_(-6.0F, -9.0F, -4.0F, 1.0F, 4.0F, 8.0F);
		rockR.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(rockR, 0.0F, 0.0F, 0.0F);
		
		rockL = new ModelRenderer(this, 0, 0);
		rockL.func_228300_a_(5.0F, -9.0F, -4.0F, 1.0F, 4.0F, 8.0F);
		rockL.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(rockL, 0.0F, 0.0F, 0.0F);
		
		rockF = new ModelRenderer(this, 8, 0);
		rockF.func_228300_a_(5.0F, -9.0F, -4.0F, 1.0F, 4.0F, 8.0F);
		rockF.func_78793_a(0.0F, 0.0F, 0.0F);
		// rockF and rockB reuse rockL's exact box, so only the middle angle of ±1.570796 (π/2)
		// sets them apart from it.
		RenderTypes.setRotationAngle(rockF, 0.0F, 1.570796F, 0.0F);
		
		rockB = new ModelRenderer(this, 10, 0);
		rockB.func_228300_a_(5.0F, -9.0F, -4.0F, 1.0F, 4.0F, 8.0F);
		rockB.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(rockB, 0.0F, -1.570796F, 0.0F);
		
		knob = new ModelRenderer(this, 2, 1);
		knob.func_228300_a_(6.0F, -9.0F, -1.0F, 2.0F, 3.0F, 2.0F);
		knob.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(knob, 0.0F, 0.0F, 0.0F);
		
		logo = new ModelRenderer(this, 26, 15);
		// This is a zero-height plane at y = -9.1, 0.1 above rock's top face at -9, so the two
		// surfaces do not coincide.
		logo.func_228300_a_(-4.0F, -9.1F, -4.0F, 8.0F, 0.0F, 8.0F);
		logo.func_78793_a(0.0F, 0.0F, 0.0F);
		RenderTypes.setRotationAngle(logo, 0.0F, 0.0F, 0.0F);
		
		// Children take on their parent's transform. Turning or moving rock therefore also carries
		// the side plates, knob, lever and logo, while the base parts follow only torso.
		root.func_78792_a(torso);
		torso.func_78792_a(bdy1);
		torso.func_78792_a(bdy2);
		torso.func_78792_a(bdy3);
		torso.func_78792_a(bdy4);
		torso.func_78792_a(bdy5);
		torso.func_78792_a(bdy6);
		torso.func_78792_a(bdy7);
		torso.func_78792_a(bdy8);
		
		torso.func_78792_a(rock);
		rock.func_78792_a(rockR);
		rock.func_78792_a(rockL);
		rock.func_78792_a(rockF);
		rock.func_78792_a(rockB);
		rock.func_78792_a(knob);
		rock.func_78792_a(lever);
		rock.func_78792_a(logo);
    }
	
    /**
     * Gives callers the rock part, for example to animate it. It is the part created by the most
     * recently built instance.
     */
    public ModelRenderer getRock() {
    	return rock;
    }
    
	@Override
	public void func_225598_a_( MatrixStack ms, IVertexBuilder ivb, int p_light, int p_overlay, float p_red, float p_green, float p_blue, float p_alpha) {
		// Rendering root recurses into torso and all its children, passing the same light, overlay
		// and color values to each.
		root.func_228309_a_(ms, ivb, p_light, p_overlay, p_red, p_green, p_blue, p_alpha);
	}

	
}
