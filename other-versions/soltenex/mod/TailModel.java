/*
 * Builds and animates an eight-segment tail chained from a root, each segment placed after its
 * parent. m_6839_ stores a flag from the entity's f_20916_ and sets each segment's pitch and yaw
 * from f_19797_ and its f, f1 and f2 arguments. m_7695_ then copies the pose of f_102810_ onto the
 * root and draws it, reddened while the flag is set. m_6839_ must run before m_7695_ for the flag
 * and angles to belong to the current entity.
 */
package soltenex.mod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tail Model
 */
public final class TailModel<T extends LivingEntity> extends KemoBipedModel<T> {
    //fields
    private static KemoModelPart root;
    private static KemoModelPart tail1;
    private static KemoModelPart tail2;
    private static KemoModelPart tail3;
    private static KemoModelPart tail4;
    private static KemoModelPart tail5;
    private static KemoModelPart tail6;
    private static KemoModelPart tail7;
    private static KemoModelPart tail8;
    /**
     * True whenever the last animated entity's f_20916_ is non-zero; m_7695_ reads it to pick the
     * tint.
     */
    private boolean isMoving = false;

    //constructor
    public TailModel() {
        super(KemoModel.DEFAULT_PART);
        root = KemoModel.createRoot(this);
        
        // Segment 6 uses UV 0,7 and segments 7 and 8 use 17,0 and 17,6 on this 29x14 texture; the
        // rest share 0,0.
        this.textureWidth = 29;
        this.textureHeight = 14;
        
        this.tail1 = new KemoModelPart(this, 0, 0);
        // Only this segment is placed relative to the root; each later one sits 2 units further
        // along z from its parent, with small y shifts on segments 3 and 4.
        this.tail1.setRotationPoint(0.0F, 10.0F, 2.0F);
        
        this.tail1.addBox(-1.0F, -1.0F, 0.0F, 2, 2, 2);

        this.tail2 = new KemoModelPart(this, 0, 0);
        this.tail2.setRotationPoint(0.0F, 0.0F, 2.0F);
        
        this.tail2.addBox(-2.0F, -1.0F, 0.0F, 4, 3, 2);

        this.tail3 = new KemoModelPart(this, 0, 0);
        this.tail3.setRotationPoint(0.0F, 1.0F, 2.0F);
        
        this.tail3.addBox(-2.5F, -2.0F, 0.0F, 5, 4, 2);

        this.tail4 = new KemoModelPart(this, 0, 0);
        this.tail4.setRotationPoint(0.0F, 0.5F, 2.0F);
        
        this.tail4.addBox(-3.0F, -2.5F, 0.0F, 6, 5, 2);

        this.tail5 = new KemoModelPart(this, 0, 0);
        this.tail5.setRotationPoint(0.0F, 0.0F, 2.0F);
        
        this.tail5.addBox(-3.0F, -2.5F, 0.0F, 6, 5, 2);

        this.tail6 = new KemoModelPart(this, 0, 7);
        this.tail6.setRotationPoint(0.0F, 0.0F, 2.0F);
        
        this.tail6.addBox(-3.0F, -2.5F, 0.0F, 6, 5, 2);
        
        this.tail7 = new KemoModelPart(this, 17, 0);
        this.tail7.setRotationPoint(0.0F, 0.0F, 2.0F);
        
        this.tail7.addBox(-2.0F, -2.5F, 0.0F, 4, 4, 2);
        
        this.tail8 = new KemoModelPart(this, 17, 6);
        this.tail8.setRotationPoint(0.0F, 0.0F, 2.0F);
        
        this.tail8.addBox(-1.0F, -2.0F, 0.0F, 2, 2, 1);

        this.tail1.addChild(this.tail2);
        
        this.tail2.addChild(this.tail3);
        
        this.tail3.addChild(this.tail4);
        
        this.tail4.addChild(this.tail5);
        
        this.tail5.addChild(this.tail6);
        
        this.tail6.addChild(this.tail7);
        
        this.tail7.addChild(this.tail8);

        this.root.addChild(this.tail1);
        KemoModel.finishParts(this);
    }
  
    //render and animation
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // Copying the pose on every draw keeps the root lined up with f_102810_.
        KemoModel.copyPose(root, f_102810_);
    
        if(this.isMoving) {
            // Halving green and blue tints the tail red: a colour of 1,1,1 becomes 1,0.5,0.5.
            g = g/2.0f;
            b = b/2.0f;
        }
        
        root.render(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }
  
    @Override
    public void m_6839_(T entity, float f, float f1, float f2) {
        //set while the entity is hurt, tints the tail red
        this.isMoving = entity.f_20916_ != 0;
        
        // Adding f_19797_ keeps the sway advancing; at 0.067 per unit, one full cycle takes about
        // 93.8 units (2π / 0.067).
        f2 = ((float) entity.f_19797_) + f2;
        
        //animate IDLE
        this.tail1.xRot = -0.600F + Mth.m_14031_(f2 * 0.067F) * 0.05F;

        // Segments 2 and 3 use cosine, so they run a quarter cycle apart from the rest. Middle
        // segments swing 0.1 rad and the last four 0.15 rad, while the first stays at -0.6 ± 0.05
        // rad.
        this.tail2.xRot = Mth.m_14089_(f2 * 0.067F) * 0.1F;
        this.tail3.xRot = Mth.m_14089_(f2 * 0.067F) * 0.1F;
        this.tail4.xRot = Mth.m_14031_(f2 * 0.067F) * 0.1F;

        this.tail5.xRot = Mth.m_14031_(f2 * 0.067F) * 0.15F;
        this.tail6.xRot = Mth.m_14031_(f2 * 0.067F) * 0.15F;
        this.tail7.xRot = Mth.m_14031_(f2 * 0.067F) * 0.15F;
        this.tail8.xRot = Mth.m_14031_(f2 * 0.067F) * 0.15F;
        
        //animate MOVING
        float g = Mth.m_14089_(f * 0.6662F) * 1.2F * f1;
        
        // Yaw grows down the chain from 0.2 to 0.9 of g. With cos(f·0.6662) = 1 and f1 = 1, g is
        // 1.2, so segment 1 turns 0.24 rad and segment 8 turns 1.08 rad.
        this.tail1.yRot = g * 0.2F;
        this.tail2.yRot = g * 0.3F;
        this.tail3.yRot = g * 0.4F;
        this.tail4.yRot = g * 0.5F;
        this.tail5.yRot = g * 0.6F;
        this.tail6.yRot = g * 0.7F;
        this.tail7.yRot = g * 0.8F;
        this.tail8.yRot = g * 0.9F;
    }
}
