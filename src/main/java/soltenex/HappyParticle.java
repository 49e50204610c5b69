/*
 * Particle that draws a textured quad from one fixed texture, using a shared render type that
 * prepares the buffer, blending and texture before drawing and flushes the tessellator afterwards.
 */
package soltenex;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class HappyParticle extends ParticleFactory {

    private static final ResourceLocation TEXTURE = EntityHelper
        .getOrCreateLocation("textures/particle/happy.png");
    /**
     * func_217558_b returns this same object for every instance rather than creating one per
     * particle.
     */
    private static final IParticleRenderType RENDER_TYPE =
        new IParticleRenderType() {

            public void func_217600_a(BufferBuilder p_buf, TextureManager mgr) {
                p_buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
                GlStateManager.func_227740_m_();
                // A source factor of ONE with ONE_MINUS_SRC_ALPHA as the destination factor treats
                // the texture's colour as already multiplied by its alpha.
                GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
                // Binds the same TEXTURE that the render call later passes to renderTexturedQuad.
                mgr.func_110577_a(HappyParticle.TEXTURE);

            }

            public void func_217599_a(
                Tessellator tessellatorIn) {
                tessellatorIn.func_78381_a();

            }

            @Override
            public String toString() {
                return "KEMO";
            }
        };

    public HappyParticle(World w, double p_x,
        double p_y, double p_z) {
        super(w, p_x, p_y, p_z);
        // Set after the super constructor has run, so this value replaces whatever the superclass
        // assigned.
        this.field_70547_e = 20;
    }

    @Override
    public void func_225606_a_(IVertexBuilder p_buf,
        ActiveRenderInfo p_emitter, float p_tick) {
        this.renderTexturedQuad(TEXTURE, p_buf, p_emitter,
            p_tick);
    }

    @Override
    public IParticleRenderType func_217558_b() { return RENDER_TYPE; }

}
