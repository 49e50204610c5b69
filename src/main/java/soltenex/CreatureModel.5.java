package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * All parts are static, so every instance shares one pose; each method below writes absolute
 * angles rather than adding to the last frame's.
 */
public final class CreatureModel extends AnimatedEntityModel {
    private static ModelRenderer head, body2, tail1, armR, armL
    , bodyPlate01, bodyPlate02, earJointRight, earMidRight, earTipRight
    , featherRight, featherTipRight, frillPlate02, frillPlate03, frillPlate04
    , crestRight
    , antennaBaseLeft, antennaTipLeft, earTipLeft, featherLeft
    , featherTipLeft, frillPlate12, frillPlate13, frillPlate14, frillPlate15
    ;
    
    private static ModelRenderer
    armR2, armL2, tail2, tail3, tail4, tail5, tail6
    , tail7, tail8, tail9, tail10, tail11, tail12, tail13
    , tail14, tail15, tail16, tail17, tail18, tail19, tail20
    , tail21
    ;
    
    private void swayHair(final float customPartialTicks, final float partialTicks
    , final float comp1, final float comp2) {
        // Counter the head's roll, then its pitch plus a walk-cycle swing
        float mult = head.field_78808_h * 0.28f;
        bodyPlate02.field_78808_h = -mult;
        antennaBaseLeft.field_78808_h = -mult;
        antennaTipLeft.field_78808_h = -mult;
        earTipLeft.field_78808_h = -mult;
        featherLeft.field_78808_h = -mult;
        featherTipLeft.field_78808_h = -mult;
        frillPlate12.field_78808_h = -mult;
        frillPlate13.field_78808_h = -mult;
        frillPlate14.field_78808_h = -mult;
        frillPlate15.field_78808_h = -mult;
        bodyPlate01.field_78808_h = -mult;
        earJointRight.field_78808_h = -mult;
        earMidRight.field_78808_h = -mult;
        earTipRight.field_78808_h = -mult;
        featherRight.field_78808_h = -mult;
        featherTipRight.field_78808_h = -mult;
        frillPlate02.field_78808_h = -mult;
        frillPlate03.field_78808_h = -mult;
        frillPlate04.field_78808_h = -mult;
        crestRight.field_78808_h = -mult;
        // mult is reused: from here it holds 13.3% of the head's field_78795_f, so 0.3 gives
        // 0.0399.
        mult = head.field_78795_f * 0.133f;
        // Both swings scale by 0.6 * 0.2 * comp1, i.e. 0.12 * comp1, and share one phase argument;
        // comp1 of 0 leaves only the head term.
        final float change1 = MathHelper.func_76134_b(partialTicks * 0.6662f) * 0.6f
        * comp1 * 0.2f;
        final float change2 = MathHelper.func_76126_a(partialTicks * 0.6662f) * 0.6f
        * comp1 * 0.2f;
        // Left-side parts subtract the swing and the right side (from bodyPlate01) adds it, so the
        // two sides move in opposite directions. The body plates and the first ear or antenna
        // joint take change1, the outer pieces change2.
        bodyPlate02.field_78795_f = -mult - change1;
        antennaBaseLeft.field_78795_f = -mult - change1;
        antennaTipLeft.field_78795_f = -mult - change2;
        earTipLeft.field_78795_f = -mult - change2;
        featherLeft.field_78795_f = -mult - change2;
        featherTipLeft.field_78795_f = -mult - change2;
        frillPlate12.field_78795_f = -mult - change2;
        frillPlate13.field_78795_f = -mult - change2;
        frillPlate14.field_78795_f = -mult - change2;
        frillPlate15.field_78795_f = -mult - change2;
        bodyPlate01.field_78795_f = -mult + change1;
        earJointRight.field_78795_f = -mult + change1;
        earMidRight.field_78795_f = -mult + change2;
        earTipRight.field_78795_f = -mult + change2;
        featherRight.field_78795_f = -mult + change2;
        featherTipRight.field_78795_f = -mult + change2;
        frillPlate02.field_78795_f = -mult + change2;
        frillPlate03.field_78795_f = -mult + change2;
        frillPlate04.field_78795_f = -mult + change2;
        crestRight.field_78795_f = -mult + change2;
    }
    
    /**
     * Pitch and roll are rewritten on every call, so the tail never drifts between frames.
     */
    private void updateTailAnimation(final float customPartialTicks
    , final float partialTicks, final float comp1, final float comp2) {
        // Fixed pitch for each tail segment
        tail1.field_78795_f  = -0.5462881f;
        tail2.field_78795_f  = -0.13665928f;
        tail3.field_78795_f  = -0.13665928f;
        tail4.field_78795_f  = -0.091106184f;
        tail5.field_78795_f  = -0.091106184f;
        tail6.field_78795_f  = -0.091106184f;
        tail7.field_78795_f  = 0.13665928f;
        tail8.field_78795_f  = 0.13665928f;
        tail9.field_78795_f  = 0.13665928f;
        tail10.field_78795_f = 0.13665928f;
        tail11.field_78795_f = 0.13665928f;
        tail12.field_78795_f = 0.18203785f;
        tail13.field_78795_f = 0.091106184f;
        tail14.field_78795_f = 0.045553092f;
        tail15.field_78795_f = 0.045553092f;
        tail16.field_78795_f = 0.045553092f;
        tail17.field_78795_f = 0.045553092f;
        tail18.field_78795_f = 0.045553092f;
        tail19.field_78795_f = 0.045553092f;
        tail20.field_78795_f = 0.045553092f;
        tail21.field_78795_f = 0.091106184f;
        
        // Reset roll
        tail1.field_78808_h  = 0f;
        tail2.field_78808_h  = 0f;
        tail3.field_78808_h  = 0f;
        tail4.field_78808_h  = 0f;
        tail5.field_78808_h  = 0f;
        tail6.field_78808_h  = 0f;
        tail7.field_78808_h  = 0f;
        tail8.field_78808_h  = 0f;
        tail9.field_78808_h  = 0f;
        tail10.field_78808_h = 0f;
        tail11.field_78808_h = 0f;
        tail12.field_78808_h = 0f;
        tail13.field_78808_h = 0f;
        tail14.field_78808_h = 0f;
        tail15.field_78808_h = 0f;
        tail16.field_78808_h = 0f;
        tail17.field_78808_h = 0f;
        tail18.field_78808_h = 0f;
        tail19.field_78808_h = 0f;
        tail20.field_78808_h = 0f;
        tail21.field_78808_h = 0f;
        
        // Idle sway, damped while the entity moves
        final float swayBase = 0.4f;
        float mMain = MathHelper.func_76134_b(customPartialTicks * 0.03f) * swayBase;
        float mSupport = MathHelper.func_76126_a(customPartialTicks * 0.03f) * swayBase;
        // Scales by (1 - comp1): comp1 of 0.25 keeps 75% of the sway, and 1 cancels it.
        mMain = mMain - mMain * comp1;
        mSupport = mSupport - mSupport * comp1; 
        
        // Only mMain is tested. When it is exactly 0, no field_78796_g is written here, the
        // mSupport segments included, and they keep the values they already held.
        if(mMain != 0f) {
            // Multipliers grow toward the tip. With mMain at 0.4, tail1 gets 0.012 and tail15
            // 0.072.
            tail1.field_78796_g  = mMain * 0.03f;
            tail2.field_78796_g  = mMain * 0.03f;
            tail3.field_78796_g  = mMain * 0.03f;
            tail4.field_78796_g  = mMain * 0.03f;
            tail5.field_78796_g  = mMain * 0.03f;
            tail6.field_78796_g  = mMain * 0.035f;
            tail7.field_78796_g  = mMain * 0.04f;
            tail8.field_78796_g  = mMain * 0.045f;
            tail9.field_78796_g  = mMain * 0.05f;
            tail10.field_78796_g = mMain * 0.08f;
            tail11.field_78796_g = mMain * 0.1f;
            tail12.field_78796_g = mMain * 0.12f;
            tail13.field_78796_g = mMain * 0.15f;
            tail14.field_78796_g = mMain * 0.16f;
            tail15.field_78796_g = mMain * 0.18f;
            
            // The last six segments follow mSupport instead, and tail18 takes its full value.
            tail16.field_78796_g = mSupport * 0.25f;
            tail17.field_78796_g = mSupport * 0.5f;
            tail18.field_78796_g = mSupport;
            tail19.field_78796_g = mSupport * 0.7f;
            tail20.field_78796_g = mSupport * 0.8f;
            tail21.field_78796_g = mSupport * 0.9f;
        }
    }
    
    /**
     * Zeroes the inner segment's three angles before returning the outer arm part. This writes to
     * the shared static pose. Any side other than LEFT gets the right arm.
     */
    public ModelRenderer getArmForSide(final HandSide side) {
        if(side == HandSide.LEFT) {
            armL2.field_78795_f = 0.0f;
            armL2.field_78796_g = 0.0f;
            armL2.field_78808_h = 0.0f;
            return armL;
        }
        
        armR2.field_78795_f = 0.0f;
        armR2.field_78796_g = 0.0f;
        armR2.field_78808_h = 0.0f;
        return armR;
    }
    
    @Override
    public void renderHeldItem(final MatrixStack matrixStack, final HandSide side
    , final ItemStack itemStack) {
        // The body transform must be pushed before the arm transform, because the arm offsets are
        // applied in body space.
        applyBodyTransform(matrixStack, 10.0f, modelScale);
        applyArmTransform(matrixStack, side, 3.0f, 10.0f, 0.0f, 1.5F, 6.0F, 0.0F
        , 0.0F, 6.0F, 0.0F, armR, armL, armR2, armL2, body2, 1.0F
        , itemStack, 0.0f, 0.0625f, -0.125f, -90.0f, 180.0f, 0.0f);
    }
    
    @Override
    public void renderBackItem(final MatrixStack matrixStack
    , final ItemStack stack) {
        applyBodyTransform(matrixStack, 10.0f, modelScale);
        applyHeadTransform(matrixStack, 0.0f, 9.0f, 0.0f, 0.0f, 0.0f, 4.0f
        , head, body2, 1.0f, stack);
    }
}
