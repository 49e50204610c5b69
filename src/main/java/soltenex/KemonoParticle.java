/*
 * A particle drawn with one fixed texture. A single shared render type opens a quad batch, turns
 * on blending with source factor ONE and destination ONE_MINUS_SRC_ALPHA, binds the texture, and
 * finishes by drawing the tessellator. Each particle's render call hands that same texture to
 * renderWithTexture. func_217558_b returns the shared type, so these particles go through that
 * setup.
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

public class KemonoParticle extends ParticleFactory {
    protected static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/particle/rl.png");

    /**
     * One static instance shared by every particle of this class, labelled KEMO by toString.
     */
    private static final IParticleRenderType RENDER_TYPE = new IParticleRenderType() {
		@Override
		public void func_217600_a(BufferBuilder p_buf, TextureManager texMer) {
			// 7 = GL_QUADS
			p_buf.func_181668_a(7, DefaultVertexFormats.field_181704_d);
			GlStateManager.func_227740_m_();
			// A source factor of ONE means colours are added unscaled by their alpha, so the
			// texture is expected to carry premultiplied alpha.
			GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_,
					GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
			texMer.func_110577_a(TEXTURE);
		}

		@Override
		public void func_217599_a(Tessellator tess) {
			// Draws everything queued since the batch was opened.
			tess.func_78381_a();
		}

		@Override
		public String toString() {
			return "KEMO";
		}
    };

	public KemonoParticle(World w, double p_x, double p_y, double p_z) {
		super(w, p_x, p_y, p_z);
        field_70547_e = 30;
        frame = 3;
	}

    @Override
    public void func_225606_a_(IVertexBuilder p_buf, ActiveRenderInfo rInfo, float p_tick) {
        renderWithTexture(TEXTURE, p_buf, rInfo, p_tick);
    }

	@Override
	public IParticleRenderType func_217558_b() {
		return RENDER_TYPE;
	}
}
