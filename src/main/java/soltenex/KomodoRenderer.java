/*
 * Client-only renderer that draws a FlyingMobEntity with a CreatureModel and a single fixed
 * texture, adding layers for a hand-held item, a back-carried item and an overlay. Both item
 * layers hand their positioning to the one CreatureModel instance captured in the constructor.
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
public final class KomodoRenderer
        extends HealthBarLivingRenderer<FlyingMobEntity, AnimatedEntityModel<FlyingMobEntity>>
        implements TexturedRenderer {
    private static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation(
            "textures/entity/komodo/komodo.png"
    );

    public KomodoRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, new CreatureModel(), 0.425f);

        // The cast holds only because the model passed to super just above is a CreatureModel; the
        // layers capture this local so they share that instance.
        final CreatureModel creatureModel = (CreatureModel) model;

        // Positions the held item for the given hand side by delegating to the model.
        this.addLayer(new HandHeldItemLayer(this) {
            @Override
            protected void translateToHand(MatrixStack matrixStack, HandSide handSide, ItemStack itemStack) {
                creatureModel.renderHeldItem(matrixStack, handSide, itemStack);
            }
        });

        // Places the item at the model's back rather than in a hand.
        this.addLayer(new HeldItemLayer(this) {
            @Override
            protected void translate(MatrixStack matrixStack, ItemStack itemStack) {
                creatureModel.renderBackItem(matrixStack, itemStack);
            }
        });

        this.addLayer(new RedFoxOverlayLayer(this));
        this.hurtColor = new float[]{1.0F, 0.5F, 0.5F};
    }

    /**
     * Returns the same constant as getTexture, so both texture lookups agree for every entity.
     */
    @Override
    public ResourceLocation func_110775_a(FlyingMobEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getTexture() {
        return TEXTURE;
    }

    @Override
    public RenderType getRenderType() {
        return RenderTypes.DEFAULT_ENTITY;
    }
}
