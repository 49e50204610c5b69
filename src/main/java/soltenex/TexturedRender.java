/*
 * Client-only mixin that gives renderers texture binding, where implementers supply getRenderType
 * and may override getTexture.
 */
package soltenex;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface TexturedRender
{
    default void bindTexture()
    {
        MathUtil.bind(this.getTexture());
    }

    default IVertexBuilder bindTexture(IRenderTypeBuffer buffer)
    {
        // The ENTITY_BASE buffer is requested and its result discarded before binding; the
        // returned builder is the one for the implementer's render type.
        buffer.getBuffer(RenderTypes.ENTITY_BASE);
        MathUtil.bind(this.getTexture(), buffer);
        return buffer.getBuffer(this.getRenderType());
    }

    default IVertexBuilder bindTexture(ResourceLocation rl, IRenderTypeBuffer buffer)
    {
        buffer.getBuffer(RenderTypes.ENTITY_BASE);
        MathUtil.bind(rl, buffer);
        return buffer.getBuffer(this.getRenderType());
    }

    default ResourceLocation getTexture()
    {
        // Used unless an implementer overrides getTexture.
        return MathUtil.DEFAULT_TEXTURE;
    }

    RenderType getRenderType();
}
