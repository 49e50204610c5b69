/*
 * Short-lived particle textured from a single sheet and drawn with additive blending through its
 * own render type. The constructor randomises starting age, size and colour. Each update damps
 * horizontal speed, adds a little lift, and lowers alpha once the first quarter of the lifetime
 * has passed. The custom render type binds the texture before drawing and flushes the tessellator
 * afterwards.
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

@SuppressWarnings("WeakerAccess")
public class SandstarParticle2 extends ParticleFactory
{
	protected static final ResourceLocation texture = EntityHelper.getOrCreateLocation("textures/particle/sandstar_pm.png");
    private static final IParticleRenderType renderType = new IParticleRenderType()
    {
		@SuppressWarnings("deprecation")
		public void func_217600_a(BufferBuilder buffer, TextureManager textureManager)
        {
			// Begins a batch in GL mode 7 (quads) with the given vertex format.
			buffer.func_181668_a(7, DefaultVertexFormats.field_181704_d);
            GlStateManager.func_227740_m_();
            // Source alpha against ONE adds the particle's light onto what is already drawn, so
            // overlapping particles brighten.
            GlStateManager.func_227676_b_(GlStateManager.SourceFactor.SRC_ALPHA.field_225655_p_, GlStateManager.DestFactor.ONE.field_225654_o_);
            
            textureManager.func_110577_a(texture);
        }
        public void func_217599_a(Tessellator tessellator)
        {
            tessellator.func_78381_a();
        }
        @Override
		public String toString()
        {
            return "KEMO";
        }
    };
    public SandstarParticle2(World world, double x, double y, double z, double velX, double velY, double velZ)
    {
    	super(world, x, y, z);
        // field_70547_e is also the bound for the random start below and the divisor in the fade.
        this.field_70547_e = 39;
        this.maxScale = 8;
		this.frame=5;
		this.maxFrame=8;
        // nextInt(39) gives 0 to 38; times 0.2 and truncated that is 0 to 7, so particles in a
        // burst start out of step.
        this.field_70546_d = (int) (RandomHolder.rand.nextInt(this.field_70547_e)*0.2F);
        // Scales size by a factor from 0.25 to 1.
        this.size*=1 - RandomHolder.rand.nextFloat()*0.75F;
        this.velX = velX;
        this.velY = velY;
        this.velZ = velZ;

        // Each colour channel is lowered by its own random amount of up to 0.7, varying the tint
        // between particles.
        this.field_70552_h-= RandomHolder.rand.nextFloat()*0.7F;
        this.field_70553_i-= RandomHolder.rand.nextFloat()*0.7F;
        this.field_70551_j-= RandomHolder.rand.nextFloat()*0.7F;
    }
    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks)
    {
    	this.renderParticle(texture,buffer, renderInfo, partialTicks);
    }

    @Override
	public void updateParticle()
    {
    	// Multiplying by 0.875 each tick slows sideways drift quickly, while the small upward term
    	// builds slow lift.
    	this.velX*=0.875D;
        this.velY+=0.0009D;
        this.velZ*=0.875D;

        // 39/4 is integer division, giving 9, so fading starts after age 9. At age 38, fade is 29
        // and alpha is 1 − 29/39 ≈ 0.26, so the particle is still partly visible at its last age.
        float fade = this.field_70546_d - this.field_70547_e/4;
        if (fade > 0.0F)
        {
            this.field_82339_as = 1.0F - fade / field_70547_e;
        }
    }

    @Override
	public IParticleRenderType func_217558_b()
    {
        return renderType;
    }

}
