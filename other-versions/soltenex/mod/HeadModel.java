/*
 * Builds a model of one 16-unit cube on a 64x32 texture, hung under a pivot part. Drawing goes
 * through the pivot, which passes pose, light, overlay and colour on to the cube.
 */
package soltenex.mod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class HeadModel extends KemoModel<HeadEntity> {
    private KemoModelPart body1;
    private KemoModelPart head;

    public HeadModel() {
        this(0.0F);
    }
    
    public HeadModel(float scale) {
        this.textureWidth = 64;
        this.textureHeight = 32;
        
        // A scale of exactly 0.0F gets the extra prepareBase and finishBase steps; any other scale
        // inflates the box and skips them.
        if(scale != 0.0F) this.body1 = new KemoModelPart(this, 0, 0);
        else this.body1 = new KemoModelPart(this, 0, 0).prepareBase().finishBase();
        
        this.body1.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16, scale);
        
        this.body1.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body1.setTextureSize(64, 32);
        ModelUtil.setRotation(this.body1, 0.0F, 0.0F, 0.0F);

        this.head = new KemoModelPart(this, 0, 0);
        // The pivot sits at y -8, and the cube is attached to it as its child.
        this.head.setRotationPoint(0.0F, -8.0F, 0.0F);
        this.head.setTextureSize(0, 0);
        this.head.addChild(this.body1);
    }

    @Override
    public void m_7695_(PoseStack poseStackIn, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
        this.head.render(poseStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }
}
