/*
 * Client-side renderer that draws each CellienEntity with a core model plus one extra core layer,
 * always binding the same red core texture.
 */
package soltenex;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CellienRenderer extends EntityRendererBase<CellienEntity> {
    private static final ResourceLocation TEXTURE = ModUtils.getResourceLocation(
            "textures/entity/cellien/red/cellien_core.png");

    public CellienRenderer(RenderManager manager) {
        super(manager, new CellienCoreModel(), 0.9F);
        // The layer is given this renderer so it can draw over the base model.
        this.addLayer(new CellienCoreLayer(this));
    }

    @Override
    protected ResourceLocation func_110775_a(CellienEntity entity) {
        // The entity argument is ignored, so every Cellien renders with the same texture.
        return TEXTURE;
    }
}
