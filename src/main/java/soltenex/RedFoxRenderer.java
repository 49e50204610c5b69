/*
 * Client-only renderer for the flying mob that uses a BeastModel with a fixed red fox texture. The
 * constructor stacks three layers: a hand-held item, a back-carried item and the red fox overlay.
 * The texture and render type are exposed both through the vanilla texture lookup and through
 * TexturedRenderer.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class RedFoxRenderer extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>> implements TexturedRenderer
{
    private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/redfox/redfox.png");

    public RedFoxRenderer(EntityRendererManager renderer)
    {
        super(renderer, new BeastModel(), 0.425F);
        // Safe cast only because this.model holds the BeastModel passed to super on the line
        // above; captured so the anonymous layers below can call it.
        BeastModel beastModel = (BeastModel) this.model;
        // Both item layers hand positioning to the model, so held and back items follow its parts.
        this.addRenderLayer(new HandHeldItemLayer(this)
        {
        	@Override
        	protected void translateToHand(MatrixStack matrixStack, HandSide side,ItemStack stack)
        	{
        		beastModel.renderHeldItem(matrixStack,side,stack);
        	}
        });
        this.addRenderLayer(new HeldItemLayer(this)
        {
        	@Override
        	protected void translate(MatrixStack matrixStack,ItemStack stack)
        	{
        		beastModel.renderBackItem(matrixStack,stack);
        	}
        });
        // Added last, so the overlay draws after both item layers.
        this.addRenderLayer(new RedFoxOverlayLayer(this));
        // Sets the hurtColor field to red 1, green 0.5, blue 0.5.
        this.hurtColor=new float[] {1,0.5F,0.5F};
    }

    @Override
    public ResourceLocation func_110775_a(FlyingMobEntity entity)
    {
        return TEXTURE;
    }

	@Override
	public ResourceLocation getTexture()
	{
		// Same location as the vanilla lookup, so both paths agree.
		return TEXTURE;
	}
	@Override
	public RenderType getRenderType()
	{
		return RenderTypes.redFox;
	}
}
