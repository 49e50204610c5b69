/*
 * Defines a short-lived particle that draws the splash texture with a shared additive render type.
 * The constructor fixes its lifetime, frame, alpha scale and base fields, and scales its size by a
 * random factor. Each tick scales its motion down by a constant factor.
 */
package soltenex;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class SplashParticle extends BaseParticle
{
	/**
	 * Used both by getTexture and for drawing in m_5744_, so both always point at the same
	 * texture.
	 */
	protected static final ResourceLocation splashTexture = EntityHelper.getOrCreateLocation("textures/particle/splash.png");

	// Additive blending: source alpha onto one
	private static final TexRenderType renderType = new TexRenderType(splashTexture, GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE.value);

	public ResourceLocation getTexture()
	{
		return splashTexture;
	}

	public SplashParticle(Level world, double posX, double posY, double posZ, double xSpeed, double ySpeed, double zSpeed)
	{
		super(world, posX, posY, posZ);
		super.f_107225_ = 13;
		super.alphaScale = 7.0f;
		super.frame = 2;
		super.lifetime = 7;
		// nextFloat is in [0, 1), so the factor is in (0.8, 1.2]; size is scaled relative to the
		// value the base constructor set.
		super.size *= 1.2f - RandomHolder.rand.nextFloat() * 0.4f;
		super.motionX = xSpeed;
		super.motionY = ySpeed;
		super.motionZ = zSpeed;
		super.f_107219_ = true;
		super.f_107227_ = super.f_107228_ = super.f_107229_ = 1.0f;
		super.f_107230_ = 0.5f;
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera activeRenderInfo, float partialTicks)
	{
		renderParticle(splashTexture, buffer, activeRenderInfo, partialTicks);
	}

	@Override
	public void tick()
	{
		// Applied to all three axes each tick, so after 7 ticks the speed is 0.9^7 ≈ 0.48 of its
		// starting value.
		final double factor = 0.9d;
		super.motionX *= factor;
		super.motionY *= factor;
		super.motionZ *= factor;
	}

	@Override
	public ParticleRenderType m_7556_()
	{
		return renderType;
	}
}
