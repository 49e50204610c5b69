/*
 * Client-only renderer for EntityNine that hands BaseEntityRenderer a TokiModel, textured through
 * CollisionUtil.texture, together with a 0.425F value. addLayers attaches three layers, and the
 * two item layers delegate their positioning to that same model instance.
 */
package soltenex;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class TokiRenderer extends BaseEntityRenderer<EntityNine>
{
    public TokiRenderer(RenderManager manager)
    {
        super(manager, new TokiModel().withTexture(CollisionUtil.texture("textures/entity/toki/toki.png")), 0.425F);
    }
    
    @Override
    public void addLayers()
    {
    	// The cast holds because the constructor passed a TokiModel; keeping it in a final local
    	// lets both anonymous layers call into it.
    	final TokiModel layers = (TokiModel) mainModel;
    	
        this.addLayer(new HandItemLayer(this)
        {
        	@Override
        	protected void translateToHand(EnumHandSide handSide, BaseEntity entity, ItemStack item)
            {
                layers.translateToHand(entity, handSide, item);
            }
        });
        
        this.addLayer(new ItemLayer(this)
        {
        	@Override
        	protected void translate(ItemStack item)
            {
                layers.translateItem(item);
            }
        });
        
        this.addLayer(new OverlayLayer(this));
    }
}
