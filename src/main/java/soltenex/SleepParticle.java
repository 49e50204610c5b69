/*
 * Particle drawn with one fixed texture through a shared custom render type. Before a batch, the
 * render type starts the buffer with the given mode and vertex format, sets blending with ONE and
 * ONE_MINUS_SRC_ALPHA factors, and binds TEXTURE. After the batch, it calls the tessellator. Each
 * particle's own drawing is delegated to renderParticle with TEXTURE.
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

public class SleepParticle extends ParticleFactory
{
    protected static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/particle/zzz.png");
    /**
     * A single instance returned by func_217558_b for every SleepParticle, so all of them share
     * this setup and teardown.
     */
    private static final IParticleRenderType RENDER_TYPE = new IParticleRenderType()
    {
        public void func_217600_a(BufferBuilder buffer, TextureManager textureManager)
        {
            buffer.func_181668_a(7, DefaultVertexFormats.field_181704_d);
            GlStateManager.func_227740_m_();
            GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
            textureManager.func_110577_a(TEXTURE);
        }

        public void func_217599_a(Tessellator tess)
        {
            tess.func_78381_a();
        }

        @Override
        public String toString()
        {
            // Label returned when the render type is printed.
            return "KEMO";
        }
    };

    public SleepParticle(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks)
    {
        this.renderParticle(TEXTURE, buffer, renderInfo, partialTicks);
    }

    @Override
    public IParticleRenderType func_217558_b()
    {
        return RENDER_TYPE;
    }
}
