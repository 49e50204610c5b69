/*
 * Renders one of two flat 64 by 64 planes on a 128 by 128 texture; the two differ only in the
 * vertical texture offset, 0 or 64. FRAME picks which plane is drawn: 0 draws MODEL, 1 draws
 * secondModel, and any other value draws nothing. isCustomAnim returns true for exactly those two
 * frames. Before drawing, applyMatrixTransform rotates the matrix stack about an offset pivot and
 * scales it in X and Z.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public class PlaneModel extends AnimatedEntityModel {

    /**
     * Starts at -1, so nothing is drawn until FRAME is set to 0 or 1.
     */
    public int FRAME = -1;
    public ModelRenderer MODEL;
    public ModelRenderer secondModel;

    public PlaneModel() {
        field_78090_t = 128;
        field_78089_u = 128;
        MODEL = new ModelRenderer(this, -64, 0);
        // A box with zero height forms a single flat plane centred on the origin.
        MODEL.func_228300_a_(-32F, 0F, -32F, 64F, 0F, 64F);
        MODEL.func_78793_a(0F, 0F, 0F);

        secondModel = new ModelRenderer(this, -64, 64);
        secondModel.func_228300_a_(-32F, 0F, -32F, 64F, 0F, 64F);
        secondModel.func_78793_a(0F, 0F, 0F);
    }

    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder ivb, int light, int overlay, float red, float green, float blue, float alpha) {
        ModelRenderer renderer = null;
        switch (FRAME) {
            case 0:
                renderer = MODEL;
                break;
            case 1:
                renderer = secondModel;
                break;
            default:
        }
        if (renderer != null) {
            // The transform changes ms directly, with no push or pop in this method.
            applyMatrixTransform(ms);
            renderer.func_228309_a_(ms, ivb, light, overlay, red, green, blue, alpha);
        }
    }

    @Override
    public boolean isCustomAnim() {
        switch (FRAME) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    protected void applyMatrixTransform(MatrixStack ms) {
        // The offset only takes effect together with a rotation; offsets on their own never move
        // the model.
        boolean hasMatrix = rotationX != 0F || rotationY != 0F || rotationZ != 0F;
        boolean hasMatrixMove = offsetX != 0F || offsetY != 0F || offsetZ != 0F;
        if (hasMatrix) {
            if (hasMatrixMove) {
                // Converts offsets to block units by dividing by 16, so 16 becomes 1. The fields
                // are overwritten in place and keep the scaled values afterwards.
                offsetX *= 0.0625F;
                offsetY *= 0.0625F;
                offsetZ *= 0.0625F;
                // Moving to the offset, rotating, and moving back makes the rotation turn about
                // the offset point, applied in Z, Y, X order.
                ms.func_227861_a_(offsetX, offsetY, offsetZ);
            }
            // rotations are stored in radians; 57.295776F converts them to degrees
            if (rotationZ != 0F) {
                AnimatedEntityModel.applyRotate(ms, rotationZ * 57.295776F, 0F, 0F, 1F);
            }

            if (rotationY != 0F) {
                AnimatedEntityModel.applyRotate(ms, rotationY * 57.295776F, 0F, 1F, 0F);
            }

            if (rotationX != 0F) {
                AnimatedEntityModel.applyRotate(ms, rotationX * 57.295776F, 1F, 0F, 0F);
            }
            if (hasMatrixMove) {
                ms.func_227861_a_(-offsetX, -offsetY, -offsetZ);
            }
        }

        // Scaling is applied in X and Z only, about MODEL's rotation point divided by 16. MODEL's
        // point is used even when secondModel is the one drawn; both are set to the origin in the
        // constructor.
        if (scaleX != 1F || scaleZ != 1F) {
            ms.func_227861_a_(MODEL.field_78800_c / 16F, MODEL.field_78797_d / 16F, MODEL.field_78798_e / 16F);
            ms.func_227862_a_(scaleX, 1F, scaleZ);
            ms.func_227861_a_(-(MODEL.field_78800_c / 16F), -(MODEL.field_78797_d / 16F), -(MODEL.field_78798_e / 16F));
        }
    }
}
