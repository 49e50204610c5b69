/*
 * Client-only renderer for the red fox flying mob. It builds one EzoredfoxModel and keeps a typed
 * reference to it for its hand-held and back-item layers, which hand positioning to the model. A
 * red overlay layer and a colour scale are also set. Every entity of this type resolves to the
 * same texture.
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

@OnlyIn (Dist.CLIENT)
public final class EzoredfoxRenderer extends HealthBarLivingRenderer <FlyingMobEntity, AnimatedEntityModel <FlyingMobEntity>> implements TexturedRenderer
{
    private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation ("textures/entity/ezoredfox/ezoredfox.png");

    public EzoredfoxRenderer (final EntityRendererManager renderer)
    {
        super (renderer, new EzoredfoxModel (), 0.425F);

        // The cast holds because the model passed to super on the line above is an EzoredfoxModel;
        // both anonymous layers capture this reference.
        EzoredfoxModel anim = (EzoredfoxModel) model;

        addLayer (new HandHeldItemLayer (this)
        {
            @Override
            protected void translateToHand (MatrixStack matrix, HandSide hand, ItemStack itemStack)
            {
                anim.renderHeldItem (matrix, hand, itemStack);
            }
        });

        addLayer (new HeldItemLayer (this)
        {
            @Override
            protected void translate (MatrixStack matrix, ItemStack itemStack)
            {
                anim.renderBackItem (matrix, itemStack);
            }
        });

        addLayer (new RedFoxOverlayLayer (this));

        // Keeps red at full strength while halving green and blue.
        colorScale = new float [] {1.0F, 0.5F, 0.5F};
    }

    @Override
    public ResourceLocation func_110775_a (FlyingMobEntity entity)
    {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getTexture ()
    {
        return TEXTURE;
    }

    @Override
    public RenderType getRenderType ()
    {
        return RenderTypes.DEFAULT;
    }
}
