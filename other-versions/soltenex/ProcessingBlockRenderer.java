/*
 * Draws three kinds of processing block entity, chosen by BlockSourceHolder.getVariant: 0 a stone
 * mill, 1 a furnace, 2 a basket, which also draws its item contents. The three models are static
 * and shared by every block drawn, so each case sets the model state it needs before rendering.
 * Each drawing case follows the same order: enclose the transforms in m_85836_/m_85849_, translate
 * to the block centre, rotate by the facing angle from getRotation, turn 180 about Axis.f_252403_,
 * render the model, then call AnimationUtils.setupRender and finish. renderItems runs inside the
 * basket's enclosed transform and adds its own offsets on top of it.
 */
package soltenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ProcessingBlockRenderer implements BlockEntityRenderer<BlockSourceHolder>
{
    /**
     * Built once per class load; yRot and visible changes made to these models carry over to the
     * next block drawn with them.
     */
    private static final StoneMillModel stoneMillModel = (StoneMillModel) new StoneMillModel().withTexture(EntityHelper.getOrCreateLocation("textures/tiles/stonemill.png"));
    private static final FurnaceModel furnaceModel = (FurnaceModel) new FurnaceModel().withTexture(EntityHelper.getOrCreateLocation("textures/tiles/furnace_tungsten.png"));
    private static final BasketModel basketModel = (BasketModel) new BasketModel().withTexture(EntityHelper.getOrCreateLocation("textures/tiles/bun_basket.png"));

    public ProcessingBlockRenderer(BlockEntityRendererProvider.Context context)
    {

    }

    @Override
    public void m_6922_(BlockSourceHolder blockSource, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn)
    {
        // A variant outside 0 to 2 draws nothing and is handed to blockSource.handleUnknown.
        switch (blockSource.getVariant())
        {
            case 0:
            {
                // Set on every call, because the shared model would otherwise keep the angle of
                // the last mill drawn.
                stoneMillModel.getRoot().yRot = AngleUtil.yawBetween(blockSource.getOffsetX(), blockSource.getOffsetZ(), partialTicks);
                matrixStack.m_85836_();
                matrixStack.m_252880_(0.5f, 0.5f, 0.5f);
                float f1 = getRotation(blockSource);
                // A facing index that maps to 0 skips the rotation call entirely.
                if (f1 != 0.0f)
                {
                    matrixStack.m_252781_(Axis.f_252436_.m_252977_(f1));
                }
                matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
                VertexConsumer vertex = AnimationUtils.right(bufferIn, stoneMillModel.renderType);
                stoneMillModel.render(matrixStack, vertex, combinedLightIn, combinedOverlayIn);
                AnimationUtils.setupRender();
                AnimationUtils.finish();
                matrixStack.m_85849_();
                break;
            }
            case 1:
            {
                // visible is copied from the block before it is tested, so each furnace is drawn
                // with its own visibility even though the model is shared.
                if (furnaceModel.getRoot().visible != blockSource.isModelVisible())
                {
                    furnaceModel.getRoot().visible = blockSource.isModelVisible();
                }
                if (furnaceModel.getRoot().visible)
                {
                    // Flip a quarter turn every 10 ticks
                    furnaceModel.getRoot().yRot = ((blockSource.ticks % 20 >= 10) ? 1.570796f : 0.0f);
                }
                matrixStack.m_85836_();
                matrixStack.m_252880_(0.5f, 0.5f, 0.5f);
                float f1 = getRotation(blockSource);
                if (f1 != 0.0f)
                {
                    matrixStack.m_252781_(Axis.f_252436_.m_252977_(f1));
                }
                matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
                VertexConsumer vertex = AnimationUtils.right(bufferIn, furnaceModel.renderType);
                furnaceModel.render(matrixStack, vertex, combinedLightIn, combinedOverlayIn);
                AnimationUtils.setupRender();
                AnimationUtils.finish();
                matrixStack.m_85849_();
                break;
            }
            case 2:
            {
                matrixStack.m_85836_();
                matrixStack.m_252880_(0.5f, 0.5f, 0.5f);
                float f1 = getRotation(blockSource);
                if (f1 != 0.0f)
                {
                    matrixStack.m_252781_(Axis.f_252436_.m_252977_(f1));
                }
                matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
                VertexConsumer vertex = AnimationUtils.right(bufferIn, basketModel.renderType);
                basketModel.render(matrixStack, vertex, combinedLightIn, combinedOverlayIn);
                AnimationUtils.setupRender();
                AnimationUtils.finish();
                // Called before m_85849_, so the item offsets build on the centre translation and
                // the rotations applied above.
                this.renderItems(blockSource, partialTicks, matrixStack, bufferIn, combinedLightIn, combinedOverlayIn);
                matrixStack.m_85849_();
                break;
            }
            default:
            {
                blockSource.handleUnknown();
                break;
            }
        }
    }

    /**
     * Maps getFacingIndex to a rotation about Axis.f_252436_: 3 to 180, 4 to 90, 5 to -90, and any
     * other index, including 0 to 2, to 0.
     */
    private float getRotation(BlockSourceHolder holder)
    {
        final int i = holder.getFacingIndex();
        float f = 0.0f;
        if (i == 3)
        {
            f = 180.0f;
        }
        else if (i == 4)
        {
            f = 90.0f;
        }
        else if (i == 5)
        {
            f = -90.0f;
        }
        return f;
    }

    private void renderItems(BlockSourceHolder basket, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn)
    {
        // An empty basket, as reported by m_7983_, returns before any transform is added.
        if (basket.m_7983_())
        {
            return;
        }
        // A second 180 turn about the same axis as the caller's makes a full turn, which cancels
        // the caller's flip for the items.
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0f));
        final float f = 0.0625f;
        final float f2 = 0.13f;
        // f is 1/16, so this moves 4/16, -3/16 and 5/16 of a block before scaling.
        matrixStack.m_252880_(f * 4.0f, -f * 3.0f, f * 5.0f);
        final float f3 = 0.375f;
        // The scale is applied before the loop's translations, so those offsets are in units
        // shrunk to 0.375. It is undone by the caller's m_85849_.
        matrixStack.m_85841_(f3, f3, f3);
        final int size = basket.m_6643_();
        final Level world = basket.m_58904_();
        final ItemRenderer irenderer = ((Minecraft) ClientAccess.mc).m_91291_();
        for (int i = 0; i < size; ++i)
        {
            final ItemStack stack = basket.m_8020_(i);
            if (!stack.m_41619_())
            {
                matrixStack.m_85836_();
                // Rows of 16 items each
                final float f4 = (float) (i / 16);
                // Slot i sits in row i / 16 and column i % 16. For i = 17: row 1, so x = -0.0625 ×
                // 10 = -0.625 and z = -0.13 × 1 + 0.0125 = -0.1175, in scaled units.
                matrixStack.m_252880_(-f * (10.0f * f4), 0.0f, -f2 * ((float) i % 16.0f) + 0.0125f * f4);
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(30.0f));
                // Each non-empty slot is drawn with ItemDisplayContext.NONE, the block's light and
                // overlay, and a fixed seed of 0, inside its own m_85836_/m_85849_ pair.
                irenderer.m_269128_(stack, ItemDisplayContext.NONE, combinedLightIn, combinedOverlayIn, matrixStack, bufferIn, world, 0);
                matrixStack.m_85849_();
            }
        }
    }
}
