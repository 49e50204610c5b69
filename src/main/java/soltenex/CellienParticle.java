/*
 * Defines a short-lived textured particle that drifts with its starting velocity, falls at a rate
 * tied to its randomised size, and after a fixed lifetime fades its three colour fields toward 1.0
 * and shrinks until expired. A single static render type sets up blending and binds the texture
 * before drawing, and finishes the tessellator afterwards. Each tick isExpired advances the age
 * and updateVelocity applies drag and gravity.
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

public class CellienParticle
	extends ParticleFactory {
	
	protected static final ResourceLocation TEXTURE =
		EntityHelper.getOrCreateLocation("textures/particle/cellien.png");
	
	private float fallSpeed;
	
	/**
	 * Shared by every instance; func_217558_b returns it. Blending uses ONE for the source and
	 * ONE_MINUS_SRC_ALPHA for the destination.
	 */
	private static final IParticleRenderType renderType =
		new IParticleRenderType() {
		public void func_217600_a( BufferBuilder p_buf,
								   TextureManager texMer ) {
			p_buf.func_181668_a( 7, DefaultVertexFormats.field_181704_d );
			GlStateManager.func_227740_m_();
			GlStateManager.func_227676_b_(
				GlStateManager.SourceFactor.ONE.field_225655_p_,
				GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
			texMer.func_110577_a(TEXTURE);
		}
		
		public void func_217599_a( Tessellator tess ) {
			tess.func_78381_a();
		}
		
		@Override
		public String toString() {
			return "KEMO";
		}
	};
	
	
	public CellienParticle( World w, double p_x, double p_y, double p_z,
	                        double dvx, double dvy, double dvz ) {
		super( w, p_x, p_y, p_z );
		
		this.field_70547_e = 30;
		
		// The factor 3 - nextFloat()*2 lies in (1, 3], so the size grows by more than 1x and at
		// most 3x.
		this.size *= 3 - Kemo.rand.nextFloat() * 2;
		this.velocityX = dvx;
		this.velocityY = dvy;
		this.velocityZ = dvz;
		this.field_70552_h = 0.0F;
		this.field_70553_i = 0.83F;
		this.field_70551_j = 1.0F;
		// Computed after the size is scaled, so larger particles fall faster: a size of 2 gives
		// 0.03 * 3 = 0.09 per update.
		this.fallSpeed = 0.03F * (this.size * 1.5F);
		this.field_190017_n = true;
	}
	
	
	@Override
	public void func_225606_a_( IVertexBuilder p_buf,
	                     ActiveRenderInfo rInfo,
	                     float par_tick ) {
		renderWithTexture(
			TEXTURE, p_buf, rInfo, par_tick );
	}
	
	
	@Override
	protected boolean isExpired() {
		
		// after its lifetime the particle fades to white and shrinks away
		if ((this.field_70546_d++ >= this.field_70547_e) ) {
			
			float m_color_scrn = 0.05F;
			float colorLimit = 1.0F;
			
			// Each of the three fields rises 0.05 per call and is capped at 1.0: from 0.83,
			// field_70553_i caps after 4 calls; from 0.0, field_70552_h needs 20.
			this.field_70552_h += m_color_scrn;
			
			if ( this.field_70552_h > colorLimit ) { this.field_70552_h = colorLimit; }
			
			this.field_70553_i += m_color_scrn;
			
			if ( this.field_70553_i > colorLimit ) { this.field_70553_i = colorLimit; }
			
			this.field_70551_j += m_color_scrn;
			
			if ( this.field_70551_j > colorLimit ) { this.field_70551_j = colorLimit; }
			
			// Shrinking by 0.0625 per call is what finally ends the particle through the check
			// below.
			this.size -= 0.0625F;
			
			// Spawns one position particle on every age value divisible by 7 during the fade.
			if ( this.field_70546_d % 7 == 0 ) {
				EntityHelper.spawnPositionParticles( this.field_187122_b,
					this.pPosX, this.pPosY,
					this.pPosZ, 1 );
			}
		}
		return this.size <= 0.0F;
	}
	
	
	/** Applies drag and gravity to the velocity. */
	@Override
	public void updateVelocity() {
		
		final double d0 = 0.95D;
		this.velocityX *= d0;
		// Y gets no drag, only the size-based fall speed, so vertical speed keeps growing
		// downward.
		this.velocityY -= this.fallSpeed;
		this.velocityZ *= d0;
		// Combined with the drag above, ground contact scales X and Z by 0.95 cubed, about 0.857
		// per update.
		if (this.field_187132_l ) {
			// extra friction while on the ground
			this.velocityX *= d0;
			this.velocityZ *= d0;
			this.velocityX *= d0;
			this.velocityZ *= d0;
		}
	}
	
	
	@Override
	public IParticleRenderType func_217558_b() {
		return renderType;
	}
	
	
}
