/*
 * Particle drawn with one fixed texture through a render type shared by every instance. That
 * render type sets up the buffer and blending before drawing and flushes the tessellator
 * afterward.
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

public class KemoParticle extends ParticleFactory {

	static private final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/particle/em.png");
	static final private IParticleRenderType renderType = new IParticleRenderType() {

		@Override
		public void func_217600_a(final BufferBuilder buffer, final TextureManager textureManager) {
			// Starts the buffer, then enables blending with factors ONE and ONE_MINUS_SRC_ALPHA,
			// which suits premultiplied-alpha textures. It binds TEXTURE last.
			buffer.func_181668_a(7, DefaultVertexFormats.field_181704_d);
			GlStateManager.func_227740_m_();
			GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
			textureManager.func_110577_a(TEXTURE);
		}

		@Override
		public void func_217599_a(final Tessellator tessellator) {
			tessellator.func_78381_a();
		}

		// Name used when the render type is printed.
		@Override
		public String toString() {
			return "KEMO";
		}
	};

	public KemoParticle(final World world, final double x, final double y, final double z) {
		super(world,x,y,z);
	}

	@Override
	public void func_225606_a_(final IVertexBuilder vb, final ActiveRenderInfo p_225606_2_, final float p_225606_3_) {
		// Drawing is passed to the inherited renderParticle with the same TEXTURE that the render
		// type binds.
		this.renderParticle(TEXTURE,vb,p_225606_2_,p_225606_3_);
	}

	@Override
	public IParticleRenderType func_217558_b() {
		return renderType;
	}

}
