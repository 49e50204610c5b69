/*
 * Particle drawn with one fixed texture and alpha blending through a render type shared by every
 * instance. The constructor sets three fields to random values in [0, 0.4) and scales size by a
 * factor in (0.5, 1.5]. tick then damps horizontal motion, adds a slight upward drift, and
 * recomputes f_107230_ once f_107224_ passes a quarter of f_107225_.
 */
package soltenex;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class SandstarParticle extends TextureParticle {
	
	protected static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/particle/sandstar_pm.png");

	private static final BaseParticle.SpriteRenderType RENDER_TYPE = new BaseParticle.SpriteRenderType(TEXTURE, GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value);


	public SandstarParticle(Level world, double x, double y, double z, double mx, double my, double mz) {
		super(world, x, y, z, mx, my, mz);

		f_107227_ = (float) RandomHolder.rand.nextFloat() * 0.4f;
		f_107228_ = (float) RandomHolder.rand.nextFloat() * 0.4f;
		f_107229_ = (float) RandomHolder.rand.nextFloat() * 0.4f;
		
		size *= 1.5f - RandomHolder.rand.nextFloat();
	}

	@Override
	public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
		renderSprite(TEXTURE, consumer, camera, partialTicks);
	}

	@Override
	public void tick() {
		// Horizontal motion keeps 0.875 each tick, about 0.34 of its start after 8 ticks, while
		// vertical motion gains 0.0005 per tick.
		this.motionX *= 0.875D;
		this.motionY += 0.0005D;
		this.motionZ *= 0.875D;
		
		// For example, f_107225_ 40 and f_107224_ 20 give k 10 and a value of 0.75, and at
		// f_107224_ 50 the value reaches 0.
		float k = f_107224_ - f_107225_ / 4;
		if (k > 0.0F) {
			f_107230_ = 1.0F - k / (float) f_107225_;
		}
	}
	
	@Override
	public ParticleRenderType m_7556_() {
		return RENDER_TYPE;
	}
}
