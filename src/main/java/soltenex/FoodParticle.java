/*
 * Renders a particle with a fixed food texture, setting up blending and binding that texture
 * before a batch is drawn and then finishing the tessellator. Each FoodParticle draws itself
 * through the inherited renderWithTexture and returns one shared static render type, so every
 * instance uses the same begin and end steps.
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

public class FoodParticle extends ParticleFactory {

    protected static final ResourceLocation foodTexture = EntityHelper.getOrCreateLocation("textures/particle/food.png");
    /**
     * One static instance is returned by every particle, so all food particles share this begin
     * and end setup.
     */
    private static final IParticleRenderType renderType = new IParticleRenderType() {

        @Override
        public void func_217600_a(BufferBuilder buffer, TextureManager textureManager) {
            buffer.func_181668_a(7, DefaultVertexFormats.field_181704_d);
            GlStateManager.func_227740_m_();
            // Source ONE with destination ONE_MINUS_SRC_ALPHA adds the texture colour unscaled and
            // keeps the background in proportion to the texture's transparency.
            GlStateManager.func_227676_b_(GlStateManager.SourceFactor.ONE.field_225655_p_, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.field_225654_o_);
            textureManager.func_110577_a(foodTexture);
        }

        @Override
        public void func_217599_a(Tessellator tessellator) {
            // Draws everything buffered since the begin step above.
            tessellator.func_78381_a();
        }

        @Override
        public String toString() {
            return "KEMO";
        }
    };

    public FoodParticle(final World world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }

    @Override
    public void func_225606_a_(final IVertexBuilder buffer, final ActiveRenderInfo renderInfo, final float partialTicks) {
        // Passes the same texture the render type binds, so the per-particle draw and the batch
        // setup agree.
        renderWithTexture(foodTexture, buffer, renderInfo, partialTicks);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return renderType;
    }

}
