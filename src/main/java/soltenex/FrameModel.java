/*
 * A model made of one cube whose side is the given size, drawn only while FRAME is 0. Before
 * drawing, applyTransforms can rotate the matrix about an offset pivot and scale it about the
 * cube's rotation point, using the rotation, offset and scale fields inherited from
 * AnimatedEntityModel. isCustomAnim reports true for the same frame that draws.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

// Simple static model
public class FrameModel extends AnimatedEntityModel
{
    /**
     * Starts at -1, so nothing renders and isCustomAnim is false until a caller sets it to 0.
     */
    public int FRAME = -1;
    public ModelRenderer MODEL;

    public FrameModel (int size)
    {
        // Centres the cube on the origin using integer division: size 8 gives a corner at -4 and
        // spans -4 to 4, while size 5 gives -2 and spans -2 to 3.
        this (size, -size / 2, -size / 2, -size / 2);
    }

    public FrameModel (int size, int x, int y, int z)
    {
        field_78090_t = size * 4;
        field_78089_u = size * 2;
        MODEL = new ModelRenderer (this, 0, 0);
        MODEL.func_228300_a_ (x, y, z, size, size, size);
        MODEL.func_78793_a (0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_225598_a_ (MatrixStack matrix, IVertexBuilder builder, int light, int overlay, float r, float g, float b, float a)
    {
        ModelRenderer model = null;

        // Only frame 0 selects the cube; any other value leaves model null and skips drawing.
        switch (FRAME)
        {
        case 0:
            model = MODEL;
            break;

        default:
            break;
        }

        if (model != null)
        {
            applyTransforms (matrix);
            model.func_228309_a_ (matrix, builder, light, overlay, r, g, b, a);
        }
    }

    @Override
    public boolean isCustomAnim ()
    {
        switch (FRAME)
        {
        case 0:
            return true;

        default:
            return false;
        }
    }

    protected void applyTransforms (MatrixStack matrix)
    {
        // Offsets only take effect together with a rotation; an offset with all rotations zero is
        // ignored.
        boolean hasRotation = rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F;
        boolean hasOffset = offsetX != 0.0F || offsetY != 0.0F || offsetZ != 0.0F;

        if (hasRotation)
        {
            if (hasOffset)
            {
                // Converts pixel units to blocks by dividing by 16, so an offset of 8 becomes 0.5.
                offsetX *= 0.0625F;
                offsetY *= 0.0625F;
                offsetZ *= 0.0625F;
                // Moving to the pivot, rotating and then moving back makes the rotation turn about
                // the offset point instead of the origin.
                matrix.func_227861_a_ (offsetX, offsetY, offsetZ);
            }

            // radians to degrees
            if (rotationZ != 0.0F)
            {
                AnimatedEntityModel.applyRotate (matrix, rotationZ * 57.295776F, 0.0F, 0.0F, 1.0F);
            }

            if (rotationY != 0.0F)
            {
                AnimatedEntityModel.applyRotate (matrix, rotationY * 57.295776F, 0.0F, 1.0F, 0.0F);
            }

            if (rotationX != 0.0F)
            {
                AnimatedEntityModel.applyRotate (matrix, rotationX * 57.295776F, 1.0F, 0.0F, 0.0F);
            }

            if (hasOffset)
            {
                matrix.func_227861_a_ (-offsetX, -offsetY, -offsetZ);
            }
        }

        // Scaling is done about the cube's rotation point, converted from pixels to blocks by
        // dividing by 16, so that point stays fixed while the cube grows or shrinks.
        if (scaleX != 1.0F || scaleY != 1.0F || scaleZ != 1.0F)
        {
            matrix.func_227861_a_ (MODEL.field_78800_c / 16.0F, MODEL.field_78797_d / 16.0F, MODEL.field_78798_e / 16.0F);
            matrix.func_227862_a_ (scaleX, scaleY, scaleZ);
            matrix.func_227861_a_ (-(MODEL.field_78800_c / 16.0F), -(MODEL.field_78797_d / 16.0F), -(MODEL.field_78798_e / 16.0F));
        }
    }
}
