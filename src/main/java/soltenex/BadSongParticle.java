/*
 * Client particle that starts from a given velocity plus random jitter, then drifts upward while
 * its sideways speed decays each tick. One static render type is shared by all instances through
 * func_217558_b; its setup binds PARTICLE_TEXTURE and sets blending, and func_225606_a_ hands
 * drawing to renderTexture with that texture.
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

public class BadSongParticle extends ParticleFactory {

	/**
	 * Used both by the render type's setup and by func_225606_a_, so the bound texture and the
	 * drawn texture always match.
	 */
	protected final static ResourceLocation PARTICLE_TEXTURE = EntityHelper.getOrCreateLocation("textures/particle/badsong_s.png");

	private static final IParticleRenderType RENDER_TYPE = new IParticleRenderType() {

		@Override
		public void func_217600_a(BufferBuilder p_217600_1_, TextureManager p_217600_2_) {
			p_217600_1_.func_181668_a(7, DefaultVertexFormats.field_181704_d);
			GlStateManager.func_227740_m_();
			// Source colour is added unscaled and the destination is scaled by one minus source
			// alpha.
			GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
			p_217600_2_.func_110577_a(PARTICLE_TEXTURE);
		}

		@Override
		public void func_217599_a(Tessellator p_217599_1_) {
			p_217599_1_.func_78381_a();
		}

		@Override
		public String toString() {
			return "KEMO";
		}
	};

	public BadSongParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
		super(world, x, y, z);

		this.sizeScale = 4f;
		this.frame = 1;
		this.frameCount = 4;
		// The factor lies in (0.5, 1], so a roll of 0.4 gives 1 - 0.2 = 0.8 of the base size.
		this.size *= 1.0f - SharedRandom.rand.nextFloat() * 0.5f;

		// Gaussian jitter has a spread of 0.02 horizontally and 0.015 vertically, so nearby
		// particles fan out slightly.
		this.motionX = vx + SharedRandom.rand.nextGaussian() * 0.02;
		this.motionY = vy + SharedRandom.rand.nextGaussian() * 0.015;
		this.motionZ = vz + SharedRandom.rand.nextGaussian() * 0.02;

		// Each of these three fields drops by a random amount below 0.3.
		this.field_70552_h -= SharedRandom.rand.nextFloat() * 0.3f;
		this.field_70553_i -= SharedRandom.rand.nextFloat() * 0.3f;
		this.field_70551_j -= SharedRandom.rand.nextFloat() * 0.3;
	}

	@Override
	public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
		renderTexture(PARTICLE_TEXTURE, buffer, renderInfo, partialTicks);
	}

	@Override
	public void tick() {
		// Horizontal speed keeps 0.875 per tick, about 0.34 of its start after 8 ticks, while
		// vertical speed only grows.
		this.motionX *= 0.875;
		this.motionY += 0.0008; // anti-gravity
		this.motionZ *= 0.875;
	}

	@Override
	public IParticleRenderType func_217558_b() {
		return RENDER_TYPE;
	}

}
