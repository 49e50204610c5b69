/*
 * Biped model with a five-segment tail: tail2 to tail5 each hang from the one before, and only
 * tail1 is attached to field_78115_e. func_212843_a_ gives every segment a slow swing on
 * field_78795_f, driven by the entity's tick count, and a side swing on field_78796_g, driven by
 * angle and speed. The side swing grows from 0.5 at the base to 0.9 at the tip. It also records
 * whether field_70737_aN is nonzero, and func_225598_a_ reads that flag before delegating to the
 * superclass.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public final class TailModel<T extends LivingEntity>
  extends BipedModel<T>
{
  private static ModelRenderer tail5 = null;
  private static ModelRenderer tail4 = null;
  private static ModelRenderer tail3 = null;
  private static ModelRenderer tail2 = null;
  private static ModelRenderer tail1 = null;
  private boolean isHurt = false;
  
  public TailModel()
  {
    super(0.0F);
    this.field_78090_t = 24;
    this.field_78089_u = 14;
    tail1 = new BoundsModelRenderer(this, 0, 10);
    tail1.func_78793_a(0.0F, 10.0F, 1.0F);
    tail1.func_228301_a_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F, 0.0F);
    tail2 = new BoundsModelRenderer(this, 12, 6);
    tail2.func_78793_a(0.0F, 0.0F, 2.0F);
    tail2.func_228301_a_(-2.0F, -1.0F, 0.0F, 4.0F, 2.0F, 2.0F, 0.0F);
    tail3 = new BoundsModelRenderer(this, 0, 5);
    tail3.func_78793_a(0.0F, 0.0F, 2.0F);
    tail3.func_228301_a_(-2.0F, -1.0F, 0.0F, 4.0F, 3.0F, 2.0F, 0.0F);
    tail4 = new BoundsModelRenderer(this, 12, 0);
    tail4.func_78793_a(0.0F, 0.0F, 2.0F);
    tail4.func_228301_a_(-2.0F, -1.0F, 0.0F, 4.0F, 3.0F, 2.0F, 0.0F);
    tail5 = new BoundsModelRenderer(this, 0, 0);
    tail5.func_78793_a(0.0F, 0.0F, 2.0F);
    tail5.func_228301_a_(-2.0F, -1.0F, 0.0F, 4.0F, 3.0F, 2.0F, 0.0F);
    tail1.func_78792_a(tail2);
    tail2.func_78792_a(tail3);
    tail3.func_78792_a(tail4);
    tail4.func_78792_a(tail5);
    this.field_78115_e.func_78792_a(tail1);
    RenderTypes.registerPart(this.field_78116_c);
    RenderTypes.registerPart(this.field_178720_f);
    RenderTypes.registerPart(this.field_78115_e);
    RenderTypes.registerPart(this.field_178723_h);
    RenderTypes.registerPart(this.field_178724_i);
    RenderTypes.registerPart(this.field_178721_j);
    RenderTypes.registerPart(this.field_178724_i);
  }
  
  @Override
  public void func_225598_a_(MatrixStack matrix, IVertexBuilder ivt, int p1, int p2, float p3, float p4, float p5, float p6)
  {
    // tint the model red while the entity is hurt
    if (this.isHurt)
    {
      // Only p4 and p5 are halved, for example 1.0F becomes 0.5F, while p3 and p6 pass through
      // unchanged.
      p4 /= 2.0F;
      p5 /= 2.0F;
    }
    super.func_225598_a_(matrix, ivt, p1, p2, p3, p4, p5, p6);
  }
  
  @Override
  public void func_212843_a_(T entity, float angle, float speed, float partial)
  {
    // The flag is set here, before rendering, so func_225598_a_ acts on the latest state of the
    // entity.
    this.isHurt = (entity.field_70737_aN != 0);
    // Tick count plus partial gives a smooth time value; at 0.067F per tick, one sine cycle takes
    // about 2π/0.067 ≈ 94 ticks.
    float walk = entity.field_70173_aa + partial;
    // tail1 sways around -0.6F by ±0.1F, tail2 uses cosine so it runs a quarter cycle ahead, and
    // tail3 to tail5 share one sine at ±0.3F.
    tail1.field_78795_f = (-0.6F + MathHelper.func_76126_a(walk * 0.067F) * 0.1F);
    tail2.field_78795_f = (MathHelper.func_76134_b(walk * 0.067F) * 0.3F);
    tail3.field_78795_f = (MathHelper.func_76126_a(walk * 0.067F) * 0.3F);
    tail4.field_78795_f = (MathHelper.func_76126_a(walk * 0.067F) * 0.3F);
    tail5.field_78795_f = (MathHelper.func_76126_a(walk * 0.067F) * 0.3F);
    // walk now holds the side swing, which is zero when speed is 0; for example, speed 0.5 with a
    // cosine of 1 gives 0.6, so tail1 gets 0.3 and tail5 gets 0.54.
    walk = MathHelper.func_76134_b(angle * 0.6662F) * 1.2F * speed;
    tail1.field_78796_g = (walk * 0.5F);
    tail2.field_78796_g = (walk * 0.6F);
    tail3.field_78796_g = (walk * 0.7F);
    tail4.field_78796_g = (walk * 0.8F);
    tail5.field_78796_g = (walk * 0.9F);
  }
}
