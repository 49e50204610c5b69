package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Declared final, so no subclass can change how these parts are set up. It builds its parts
 * through the initParts() call in its constructor.
 */
public final class BeastModel extends AnimatedEntityModel {
    /**
     * Every part field is static, so all BeastModel instances read and write the same part
     * references rather than each holding its own.
     */
    private static ModelRenderer chestFront;

    private static ModelRenderer chestBack;

    private static ModelRenderer body1;

    private static ModelRenderer body2;

    private static ModelRenderer hipGuard;

    private static ModelRenderer legR;

    private static ModelRenderer legL;

    private static ModelRenderer tail1;

    private static ModelRenderer armR;

    private static ModelRenderer body3;

    private static ModelRenderer neck;

    private static ModelRenderer armL;

    private static ModelRenderer head;

    private static ModelRenderer head2;

    private static ModelRenderer head3;

    private static ModelRenderer head4;

    private static ModelRenderer head5;

    private static ModelRenderer neckPivot;

    private static ModelRenderer jaw;

    private static ModelRenderer frontSpineHook;

    private static ModelRenderer neckSpikeRightTip;

    private static ModelRenderer neckSpikeLeftTip;

    private static ModelRenderer neckSpikeLeft;

    private static ModelRenderer neckSpikeCenter;

    private static ModelRenderer jawTipLeft;

    private static ModelRenderer jawTipRight;

    private static ModelRenderer clawTipLeft;

    private static ModelRenderer hairSideR;

    private static ModelRenderer armL2;

    private static ModelRenderer elbowLeft;

    private static ModelRenderer cheekLeft2;

    private static ModelRenderer cheekRight;

    private static ModelRenderer backPlate;

    private static ModelRenderer finLeftTip;

    private static ModelRenderer browLeft;


    private static ModelRenderer browRight;


    private static ModelRenderer eyeLeft;

    private static ModelRenderer eyeRight;

    private static ModelRenderer hornRight;

    private static ModelRenderer chinTip;

    private static ModelRenderer hornLeft;

    private static ModelRenderer crestRight;

    private static ModelRenderer hornLeftTip;

    private static ModelRenderer armRSpur;

    private static ModelRenderer armRFin;

    private static ModelRenderer hornRight2;


    private static ModelRenderer armRClaw;


    private static ModelRenderer hornTipRight;

    private static ModelRenderer armLClaw;

    private static ModelRenderer cheekFurRight;

    private static ModelRenderer hornLeftBack;

    private static ModelRenderer cheekLeft;

    private static ModelRenderer spineLower;


    private static ModelRenderer hipPadLeft;

    private static ModelRenderer earBase;

    private static ModelRenderer earL1;

    private static ModelRenderer earR1;

    private static ModelRenderer hairFrontR;

    private static ModelRenderer frillLeftTip;

    private static ModelRenderer frillLeft;

    private static ModelRenderer chestPlate;

    private static ModelRenderer chestRight;

    private static ModelRenderer torsoSpineHookRight;

    private static ModelRenderer ankleLeft;

    private static ModelRenderer ankleRight;

    private static ModelRenderer frillRightTip;

    private static ModelRenderer frillLeftSpine;


    private static ModelRenderer clawLeft;

    private static ModelRenderer clawRight;

    private static ModelRenderer frillRightBase;

    private static ModelRenderer frillRightSpine;

    private static ModelRenderer earL2;

    private static ModelRenderer earL3;

    private static ModelRenderer earL4;

    private static ModelRenderer earL5;

    private static ModelRenderer earR2;

    private static ModelRenderer earR3;

    private static ModelRenderer earR4;

    private static ModelRenderer earR5;

    private static ModelRenderer bellyLower;

    private static ModelRenderer legR2;

    private static ModelRenderer legL2;

    private static ModelRenderer tail2;

    private static ModelRenderer tail3;

    private static ModelRenderer tail4;

    private static ModelRenderer tail5;

    private static ModelRenderer tail6;

    private static ModelRenderer tail7;

    private static ModelRenderer tail8;

    private static ModelRenderer tail9;

    private static ModelRenderer armR2;


    private static ModelRenderer armLFin;
    /**
     * This is one list for the whole class, not one per instance. The final modifier only stops
     * the reference from being replaced, so its contents can still change.
     */
    private static final List<ModelRenderer> allParts = new ArrayList<>();

    public BeastModel() {
        // Both values are assigned before initParts() runs, so they are already in place for
        // anything that method builds from this model.
        this.field_78090_t = 67;
        this.field_78089_u = 128;
        this.initParts();
    }

}
