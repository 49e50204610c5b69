/*
 * Entity render layer that draws nothing in its own render call; it exists to hand out a shared
 * CellienModel, a texture path and the cutout render type through the TexturedLayer methods for
 * other render code to use.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

public class CellienGreenLayer extends LayerRenderer<MobCreature, CellienModel> implements TexturedLayer {
    public static final ResourceLocation TEXTURE = EntityHelper.getOrCreateLocation("textures/entity/cellien/green/big_cellien.png");
    
    /**
     * Static, so every instance of this layer returns the same model object.
     */
    private static CellienModel model = new CellienModel(0.0F,true);

    public CellienGreenLayer(IEntityRenderer<MobCreature, CellienModel> r) {
        
        super( r );
    }
    
    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, MobCreature entity, float
                               limbSwing, float animationSpeed, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // This layer draws nothing by itself.
    }
    
    @Override
    public CellienModel func_215332_c() {

        return model;
    }
    
    @Override
    public ResourceLocation getTexture() {
        
        // The location is built once when the class loads and reused on every call.
        return TEXTURE;
    }
    
    @Override
    public RenderType getRenderType() {
        
        return RenderTypes.CUTOUT;
    }
}
