/*
 * Builds a biped body model with a twelve-segment tail and animates that tail each frame. The
 * constructor creates the segments, links each one under the one before it and hangs tail1 from
 * field_78115_e, so drawing that one part also draws the whole chain. func_78086_a writes the tail
 * angles that func_78088_a later renders. It bends the tail from limb-swing input, damped by
 * horizontal speed once func_184599_cB() exceeds 4, and adds a slow sideways sway driven by the
 * entity's age. The segments are held in static fields, so every instance shares them.
 */
package soltenex;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

public final class BipedTailModel extends ModelBiped
{
    
    private static ModelRenderer tail1;
    private static ModelRenderer tail2;
    private static ModelRenderer tail3;
    private static ModelRenderer tail4;
    private static ModelRenderer tail5;
    private static ModelRenderer tail6;
    private static ModelRenderer tail7;
    private static ModelRenderer tail8;
    private static ModelRenderer tail9;
    private static ModelRenderer tailTipBase;
    private static ModelRenderer tailTipMiddle;
    private static ModelRenderer tailTipEnd;
    
    public BipedTailModel()
    {
        this.field_78090_t = 12;
        this.field_78089_u = 6;
        
        tail1 = new BoxModelRenderer(this, 0, 0);
        // tail1 alone is placed on its parent (y 11, z 2); every later segment sits 1 or 2 units
        // further along z from the segment before it, so moving one segment shifts all the
        // segments after it.
        tail1.func_78793_a(0.0F, 11.0F, 2.0F);
        // Cross-sections taper along the chain: 2x2 at the root, then 3x3, five 4x4 middle
        // segments, two 3x3, two 2x2 and a 1x1 tip.
        tail1.func_78790_a(-1.0F, -1.0F, 0.0F, 2, 2, 1, 0.0F);
        
        tail2 = new BoxModelRenderer(this, 0, 0);
        tail2.func_78793_a(0.0F, 0.0F, 1.0F);
        tail2.func_78790_a(-1.5F, -1.5F, 0.0F, 3, 3, 2, 0.0F);
        
        tail3 = new BoxModelRenderer(this, 0, 0);
        tail3.func_78793_a(0.0F, 0.0F, 2.0F);
        tail3.func_78790_a(-2.0F, -2.0F, 0.0F, 4, 4, 2, 0.0F);
        
        tail4 = new BoxModelRenderer(this, 0, 0);
        tail4.func_78793_a(0.0F, 0.0F, 2.0F);
        tail4.func_78790_a(-2.0F, -2.0F, 0.0F, 4, 4, 2, 0.0F);
        
        tail5 = new BoxModelRenderer(this, 0, 0);
        tail5.func_78793_a(0.0F, 0.0F, 2.0F);
        tail5.func_78790_a(-2.0F, -2.0F, 0.0F, 4, 4, 2, 0.0F);
        
        tail6 = new BoxModelRenderer(this, 0, 0);
        tail6.func_78793_a(0.0F, 0.0F, 2.0F);
        tail6.func_78790_a(-2.0F, -2.0F, 0.0F, 4, 4, 2, 0.0F);
        
        tail7 = new BoxModelRenderer(this, 0, 0);
        tail7.func_78793_a(0.0F, 0.0F, 2.0F);
        tail7.func_78790_a(-2.0F, -2.0F, 0.0F, 4, 4, 2, 0.0F);
        
        tail8 = new BoxModelRenderer(this, 0, 0);
        tail8.func_78793_a(0.0F, 0.0F, 2.0F);
        tail8.func_78790_a(-1.5F, -1.5F, 0.0F, 3, 3, 2, 0.0F);
        
        tail9 = new BoxModelRenderer(this, 0, 0);
        tail9.func_78793_a(0.0F, 0.0F, 2.0F);
        tail9.func_78790_a(-1.5F, -1.5F, 0.0F, 3, 3, 2, 0.0F);
        
        tailTipBase = new BoxModelRenderer(this, 0, 0);
        tailTipBase.func_78793_a(0.0F, 0.0F, 2.0F);
        tailTipBase.func_78790_a(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
        
        tailTipMiddle = new BoxModelRenderer(this, 0, 0);
        tailTipMiddle.func_78793_a(0.0F, 0.0F, 2.0F);
        tailTipMiddle.func_78790_a(-1.0F, -1.0F, 0.0F, 2, 2, 2, 0.0F);
        
        tailTipEnd = new BoxModelRenderer(this, 0, 0);
        tailTipEnd.func_78793_a(0.0F, 0.0F, 2.0F);
        tailTipEnd.func_78790_a(-0.5F, -0.5F, 0.0F, 1, 1, 2, 0.0F);
        
        // Each rotation also turns every segment after it, so the per-segment angles set in
        // func_78086_a add up toward the tip.
        tail1.func_78792_a(tail2);
        tail2.func_78792_a(tail3);
        tail3.func_78792_a(tail4);
        tail4.func_78792_a(tail5);
        tail5.func_78792_a(tail6);
        tail6.func_78792_a(tail7);
        tail7.func_78792_a(tail8);
        tail8.func_78792_a(tail9);
        tail9.func_78792_a(tailTipBase);
        tailTipBase.func_78792_a(tailTipMiddle);
        tailTipMiddle.func_78792_a(tailTipEnd);
        
        // Only tail1 is attached to field_78115_e, and it carries the rest of the chain with it.
        this.field_78115_e.func_78792_a(tail1);
        
        ModelHelper.addPart(field_78116_c);

        ModelHelper.addPart(field_178720_f);

        ModelHelper.addPart(field_78115_e);

        ModelHelper.addPart(field_178723_h);
        ModelHelper.addPart(field_178724_i);
        ModelHelper.addPart(field_178721_j);
        ModelHelper.addPart(field_178722_k);
    }
    
    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float p_age, float netHeadYaw, float headPitch, float scale)
    {
        // The pose for this frame is computed first; the push on the next line is matched by the
        // pop at the end, so the scale and translations stay inside this draw.
        this.func_78087_a(limbSwing, limbSwingAmount, p_age, netHeadYaw, headPitch, scale, entityIn);
        GlStateManager.func_179094_E();
        
        if (this.field_78091_s)//isChild
        {
            // Child and sneaking adjustments never combine: a sneaking child gets only the halving
            // and the 24 * scale shift.
            float scale2 = 0.5F;
            GlStateManager.func_179152_a(scale2, scale2, scale2);
            TransformHelper.translate(0.0F, 24.0F * scale, 0.0F);
        }
        else if (entityIn.func_70093_af())
        {
            TransformHelper.translate(0.0F, 0.2F, 0.0F);
        }
        
        if (entityIn instanceof EntityLivingBase)
        {
            EntityLivingBase entity = (EntityLivingBase)entityIn;
            // While either counter on a living entity is positive, the colour is set to full red
            // with half green and blue, which tints the model. Non-living entities never get this
            // tint.
            if (entity.field_70737_aN > 0 || entity.field_70725_aQ > 0)
            {
                GlStateManager.func_179131_c(1.0F, 0.5F, 0.5F, 1.0F);
            }
        }
        
        // Only field_78115_e is rendered here, and through it the tail chain; the head, arms and
        // legs are not drawn by this method.
        this.field_78115_e.func_78785_a(scale);
        GlStateManager.func_179121_F();
    }
    
    @Override
    public void func_78086_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTickTime)
    {
        // Adding the fractional tick keeps the age-driven sway continuous between frames.
        float p_age = entity.field_70173_aa + partialTickTime;
        
        float speedFactor = 1.0F;
        // Example: a squared horizontal speed of 0.4 gives 0.4 / 0.2 = 2, which cubes to 8, so the
        // swing shrinks to one eighth. A value of 0.1 gives 0.125, which is raised to the floor of
        // 1. The floor means the factor can only damp the swing, never amplify it.
        if (entity.func_184599_cB() > 4)
        {
            speedFactor = (float)(entity.field_70159_w * entity.field_70159_w + entity.field_70179_y * entity.field_70179_y);
            speedFactor /= 0.2F;
            speedFactor = speedFactor * speedFactor * speedFactor;
            if (speedFactor < 1.0F)
            {
                speedFactor = 1.0F;
            }
        }

        // With limbSwingAmount 1 and a factor of 1 this gives 0.1, so tail1 pitches to -0.6 + 1.0
        // = 0.4 while the other segments move at most 0.1 either side of their rest angles.
        float swingAmount = limbSwingAmount * 0.1F / speedFactor;
        // At the 0.067 rate, one full oscillation takes about 94 units of limbSwing.
        float swingSin = MathHelper.func_76126_a(limbSwing * 0.067F);
        float swingCos = MathHelper.func_76134_b(limbSwing * 0.067F);
        
        // tail1 tilts in proportion to swing strength without oscillating. The others follow sin
        // or cos, so tail4 and tail5 are a quarter cycle out of step with the rest.
        tail1.field_78795_f = -0.6F + 10.0F * swingAmount;
        tail2.field_78795_f = -0.6F + swingSin * swingAmount;
        tail3.field_78795_f = 0.09F + swingSin * swingAmount;
        tail4.field_78795_f = 0.09F + swingCos * swingAmount;
        tail5.field_78795_f = 0.09F + swingCos * swingAmount;
        tail6.field_78795_f = 0.09F + swingSin * swingAmount;
        tail7.field_78795_f = 0.09F + swingSin * swingAmount;
        tail8.field_78795_f = 0.18F + swingSin * swingAmount;
        tail9.field_78795_f = 0.18F + swingSin * swingAmount;
        tailTipBase.field_78795_f = 0.15F + swingSin * swingAmount;
        tailTipMiddle.field_78795_f = 0.05F + swingSin * swingAmount;
        tailTipEnd.field_78795_f = 0.05F + swingSin * swingAmount;
        
        // The same variables are reused for an age-driven wave, so the yaw sways even when the
        // entity stands still. Amplitudes run from 0.05 to 0.2 and are largest on tail3, tail4 and
        // from tail8 to the tip.
        swingSin = MathHelper.func_76126_a(p_age * 0.067F);
        swingCos = MathHelper.func_76134_b(p_age * 0.067F);
        
        tail1.field_78796_g = swingSin * 0.05F;
        tail2.field_78796_g = swingSin * 0.05F;
        tail3.field_78796_g = swingCos * 0.2F;
        tail4.field_78796_g = swingCos * 0.2F;
        tail5.field_78796_g = swingSin * 0.05F;
        tail6.field_78796_g = swingSin * 0.05F;
        tail7.field_78796_g = swingSin * 0.1F;
        tail8.field_78796_g = swingSin * 0.2F;
        tail9.field_78796_g = swingSin * 0.2F;
        tailTipBase.field_78796_g = swingSin * 0.2F;
        tailTipMiddle.field_78796_g = swingSin * 0.2F;
        tailTipEnd.field_78796_g = swingSin * 0.2F;
    }
    
}
