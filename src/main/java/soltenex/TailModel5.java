/*
 * Biped model with a nine-segment tail that sways over time, swings with walking and is drawn with
 * halved green and blue while the entity is hurt. The constructor chains the segments under the
 * inherited part field_78115_e, so each segment's angles act on top of its parent's.
 * func_212843_a_ sets the angles and the hurt flag, and the render method reads that flag, so they
 * must run in that order for the same entity.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailModel5<T extends LivingEntity> extends BipedModel<T> {
    
    /**
     * The segments are static, so all instances share them and each new TailModel5 replaces the
     * ones earlier instances animate.
     */
    private static ModelRenderer tail1;
    private static ModelRenderer tail2;
    private static ModelRenderer tail3;
    private static ModelRenderer tail4;
    private static ModelRenderer tail5;
    private static ModelRenderer tail6;
    private static ModelRenderer tail7;
    private static ModelRenderer tail8;
    private static ModelRenderer tail9;
    
    /**
     * Holds the state of the last entity passed to func_212843_a_, not a per-entity value.
     */
    private boolean isHurt = false;

    public TailModel5() {
        super(0.0f);

        // Texture is 22 pixels wide and 27 pixels high
        this.field_78089_u = 27;
        this.field_78090_t = 22;

        // Segments one to five all sample texture origin 0,0; six to nine start at rows 9, 17, 23
        // and 24. Box widths grow 3, 5, 7, 8, 9 and then shrink 8, 6, 4, 2.
        tail1 = new BoundsModelRenderer(this, 0, 0);
        tail1.func_78793_a(0.0f, 10.0f, 2.0f);
        tail1.func_228301_a_(-1.5f, -1.0f, 0.0f, 3.0f, 3.0f, 1.0f, 0.0f);
        
        tail2 = new BoundsModelRenderer(this, 0, 0);
        tail2.func_78793_a(0.0f, 0.0f, 1.0f);
        tail2.func_228301_a_(-2.5f, -2.0f, 0.0f, 5.0f, 4.0f, 1.0f, 0.0f);
        
        tail3 = new BoundsModelRenderer(this, 0, 0);
        tail3.func_78793_a(0.0f, 0.0f, 1.0f);
        tail3.func_228301_a_(-3.5f, -3.0f, 0.0f, 7.0f, 6.0f, 1.0f, 0.0f);
        
        tail4 = new BoundsModelRenderer(this, 0, 0);
        tail4.func_78793_a(0.0f, 0.0f, 1.0f);
        tail4.func_228301_a_(-4.0f, -3.5f, 0.0f, 8.0f, 7.0f, 2.0f, 0.0f);
        
        tail5 = new BoundsModelRenderer(this, 0, 0);
        tail5.func_78793_a(0.0f, 0.0f, 2.0f);
        tail5.func_228301_a_(-4.5f, -3.5f, 0.0f, 9.0f, 7.0f, 2.0f, 0.0f);
        
        tail6 = new BoundsModelRenderer(this, 0, 9);
        tail6.func_78793_a(0.0f, 0.0f, 2.0f);
        tail6.func_228301_a_(-4.0f, -3.0f, 0.0f, 8.0f, 6.0f, 2.0f, 0.0f);
        
        tail7 = new BoundsModelRenderer(this, 0, 17);
        tail7.func_78793_a(0.0f, 0.0f, 2.0f);
        tail7.func_228301_a_(-3.0f, -2.5f, 0.0f, 6.0f, 5.0f, 1.0f, 0.0f);
        
        tail8 = new BoundsModelRenderer(this, 0, 23);
        tail8.func_78793_a(0.0f, 0.0f, 1.0f);
        tail8.func_228301_a_(-2.0f, -2.0f, 0.0f, 4.0f, 3.0f, 1.0f, 0.0f);
        
        tail9 = new BoundsModelRenderer(this, 0, 24);
        tail9.func_78793_a(0.0f, 0.0f, 1.0f);
        tail9.func_228301_a_(-1.0f, -2.0f, 0.0f, 2.0f, 2.0f, 1.0f, 0.0f);
        
        // Chain the segments so each one follows its parent
        tail1.func_78792_a(tail2);
        tail2.func_78792_a(tail3);
        tail3.func_78792_a(tail4);
        tail4.func_78792_a(tail5);
        tail5.func_78792_a(tail6);
        tail6.func_78792_a(tail7);
        tail7.func_78792_a(tail8);
        tail8.func_78792_a(tail9);
        
        // Only tail1 is attached to the body part; the other eight follow through the chain.
        field_78115_e.func_78792_a(tail1);

        RenderTypes.register(this.field_78116_c);
        RenderTypes.register(this.field_178720_f);
        RenderTypes.register(this.field_78115_e);
        RenderTypes.register(this.field_178723_h);
        RenderTypes.register(this.field_178724_i);
        RenderTypes.register(this.field_178721_j);
        RenderTypes.register(this.field_178724_i);
    }

    @Override
    public void func_225598_a_(MatrixStack stackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        // Tint the model red while the entity is hurt
        if (isHurt) {
            // For colour 1, 1, 1 this passes 1, 0.5, 0.5; red and alpha are untouched.
            green /= 2;
            blue /= 2;
        }
        super.func_225598_a_(stackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    @Override
    public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        if (entity.field_70737_aN != 0) {
            isHurt = true;
        }
        else {
            isHurt = false;
        }
        
        // Adding the partial tick keeps the sway continuous between ticks; at 0.067 radians per
        // tick a full cycle takes about 94 ticks.
        float ticks = entity.field_70173_aa + partialTick;
        
        // tail1 keeps a -0.6 offset and moves between -0.7 and -0.5; tail2 to tail4 use cosine and
        // so run a quarter cycle off the sine segments.
        tail1.field_78795_f = -0.6f + MathHelper.func_76126_a(ticks * 0.067f) * 0.1f;
        tail2.field_78795_f = MathHelper.func_76134_b(ticks * 0.067f) * 0.1f;
        tail3.field_78795_f = MathHelper.func_76134_b(ticks * 0.067f) * 0.1f;
        tail4.field_78795_f = MathHelper.func_76134_b(ticks * 0.067f) * 0.2f;
        tail5.field_78795_f = MathHelper.func_76126_a(ticks * 0.067f) * 0.2f;
        tail6.field_78795_f = MathHelper.func_76126_a(ticks * 0.067f) * 0.2f;
        tail7.field_78795_f = MathHelper.func_76126_a(ticks * 0.067f) * 0.2f;
        tail8.field_78795_f = MathHelper.func_76126_a(ticks * 0.067f) * 0.1f;
        tail9.field_78795_f = MathHelper.func_76126_a(ticks * 0.067f) * 0.2f;

        // With limbSwingAmount 1 and ampl at its peak of 1.2, tail7 gets 0.84 while tail1 gets
        // 0.36, so the swing grows toward tail7 and drops back at the last two segments.
        float ampl = MathHelper.func_76134_b(limbSwing * 0.6662f) * 1.2f * limbSwingAmount;
        
        tail1.field_78796_g = ampl * 0.3f;
        tail2.field_78796_g = ampl * 0.3f;
        tail3.field_78796_g = ampl * 0.3f;
        tail4.field_78796_g = ampl * 0.4f;
        tail5.field_78796_g = ampl * 0.5f;
        tail6.field_78796_g = ampl * 0.6f;
        tail7.field_78796_g = ampl * 0.7f;
        tail8.field_78796_g = ampl * 0.3f;
        tail9.field_78796_g = ampl * 0.3f;
    }
}
