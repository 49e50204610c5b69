package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;

/**
 * Every part field below is static, so all instances share one set of parts; whatever one instance
 * assigns or poses is what every other instance renders.
 */
public final class CreatureModel extends AnimatedEntityModel {

    // Model parts are held in static fields shared by all instances.
    private static ModelRenderer cachedBody = null;
    /**
     * Unlike cachedBody these have no initializer, but Java defaults them to null all the same, so
     * each stays null until something assigns it.
     */
    private static ModelRenderer pivot;
    private static ModelRenderer lowerPivot;
    private static ModelRenderer midPivot;
    private static ModelRenderer scalePlate04;
    private static ModelRenderer head;
    private static ModelRenderer head2;
    private static ModelRenderer head3;
    private static ModelRenderer head4;
    private static ModelRenderer head5;
    private static ModelRenderer head6;
    private static ModelRenderer head7;
    private static ModelRenderer head8;
    private static ModelRenderer body1;
    private static ModelRenderer body2;
    private static ModelRenderer legR;
    private static ModelRenderer legL;
    private static ModelRenderer tail1;
    private static ModelRenderer body3;
    private static ModelRenderer neck;
    private static ModelRenderer chestPlate;
    private static ModelRenderer armR;
    private static ModelRenderer armL;
    private static ModelRenderer hairTuft;
    private static ModelRenderer headPivot;
    private static ModelRenderer bodyPlate01;
    private static ModelRenderer bodyPlate02;
    private static ModelRenderer bodyPlate03;
    private static ModelRenderer bodyPlate04;
    private static ModelRenderer bodyPlate05;
    private static ModelRenderer bodyPlate06;
    private static ModelRenderer bodyPlate07;
    private static ModelRenderer bodyPlate08;
    private static ModelRenderer bodyPlate09;
    private static ModelRenderer bodyPlate10;
    private static ModelRenderer bodyPlate11;
    private static ModelRenderer bodyPlate12;
    private static ModelRenderer bodyPlate13;
    private static ModelRenderer bodyPlate14;
    private static ModelRenderer bodyPlate15;
    private static ModelRenderer hood5;
    private static ModelRenderer hood4;
    private static ModelRenderer hood3;
    private static ModelRenderer hood2;
    private static ModelRenderer hood1;
    private static ModelRenderer earJointRight;
    private static ModelRenderer earMidRight;
    private static ModelRenderer earTipRight;
    private static ModelRenderer featherRight;
    private static ModelRenderer featherTipRight;
    private static ModelRenderer frillPlate02;
    private static ModelRenderer frillPlate03;
    private static ModelRenderer frillPlate04;
    private static ModelRenderer crestRight;
    private static ModelRenderer crestTipRight;
    private static ModelRenderer antennaBaseLeft;
    private static ModelRenderer antennaTipLeft;
    private static ModelRenderer earTipLeft;
    private static ModelRenderer featherLeft;
    private static ModelRenderer featherTipLeft;
    private static ModelRenderer frillPlate12;
    private static ModelRenderer frillPlate13;
    private static ModelRenderer frillPlate14;
    private static ModelRenderer frillPlate15;
    private static ModelRenderer frillPlate16;
    private static ModelRenderer armR2;
    private static ModelRenderer armPlate01;
    private static ModelRenderer armPlate02;
    private static ModelRenderer armPlate03;
    private static ModelRenderer armPlate04;
    private static ModelRenderer armPlate05;
    private static ModelRenderer armL2;
    private static ModelRenderer legPlate01;
    private static ModelRenderer legPlate02;
    private static ModelRenderer legPlate03;
    private static ModelRenderer legPlate04;
    private static ModelRenderer legPlate05;
    private static ModelRenderer frontSkirt;
    private static ModelRenderer backSkirt;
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
    private static ModelRenderer tail10;
    private static ModelRenderer tail11;
    private static ModelRenderer tail12;
    private static ModelRenderer tail13;
    private static ModelRenderer tail14;
    private static ModelRenderer tail15;
    private static ModelRenderer tail16;
    private static ModelRenderer tail17;
    private static ModelRenderer tail18;
    private static ModelRenderer tail19;
    private static ModelRenderer tail20;
    private static ModelRenderer tailPlate12;
    private static ModelRenderer tailPlate13;
    private static ModelRenderer tailPlate14;
    private static ModelRenderer tailPlate15;
    private static ModelRenderer tailPlate16;
    private static ModelRenderer spikePlate01;
    private static ModelRenderer spikePlate02;
    private static ModelRenderer spikePlate03;
    private static ModelRenderer spikePlate04;
    private static ModelRenderer spikePlate05;
    private static ModelRenderer spikePlate06;
    private static ModelRenderer spikePlate07;
    private static ModelRenderer spikePlate08;
    private static ModelRenderer spikePlate09;
    private static ModelRenderer spikePlate10;
    private static ModelRenderer spikePlate11;
    private static ModelRenderer spikePlate12;
    private static ModelRenderer spikePlate13;
    private static ModelRenderer spikePlate14;
    private static ModelRenderer spikePlate15;
    private static ModelRenderer spikePlate16;
    private static ModelRenderer spikePlate17;
    private static ModelRenderer spikePlate18;
    private static ModelRenderer spikePlate19;
    private static ModelRenderer spikePlate20;
    private static ModelRenderer spikePlate21;
    private static ModelRenderer spikePlate22;
    private static ModelRenderer spikePlate23;
    private static ModelRenderer spikePlate24;
    private static ModelRenderer spikePlate25;
    private static ModelRenderer spikePlate26;
    private static ModelRenderer spikePlate27;
    private static ModelRenderer spikePlate28;
    private static ModelRenderer spikePlate29;
    private static ModelRenderer spikePlate30;
    private static ModelRenderer spikePlate31;
    private static ModelRenderer spikePlate32;
    private static ModelRenderer spikePlate33;
    private static ModelRenderer spikePlate34;
    private static ModelRenderer spikePlate35;
    private static ModelRenderer spikePlate36;
    private static ModelRenderer spikePlate37;
    private static ModelRenderer spikePlate38;
    private static ModelRenderer spikePlate39;
    /**
     * Shared by all instances and created once at class load; final fixes only the reference, so
     * the contents can still be added to or changed.
     */
    private static final List<ModelRenderer> allPlates = new ArrayList<>();

    // Scale factors of the model, starting at 1.
    private static float scaleX = 1.0F;
    /**
     * Static like the parts, so changing one scale factor rescales every instance at once; 1.0
     * leaves that axis at its modelled size.
     */
    private static float scaleY2 = 1.0F;
    private static float scaleZ = 1.0F;
    // Effect textures for attacks and moves.
    private static final ResourceLocation tailAttackTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_atk_komodo_tail.png");
    private static final ResourceLocation eyeMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_eye.png");
    private static final ResourceLocation loveMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_love.png");
    private static final ResourceLocation beamMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_beam.png");

    /**
     * Each new instance sets the two fields and calls buildModel again, and the shared static
     * parts are written through that call.
     */
    public CreatureModel() {
        // Both values are assigned before buildModel runs, so anything buildModel reads from them
        // sees 56 and 196, not the inherited values.
        field_78090_t = 56;
        field_78089_u = 196;
        // The class is final, so no subclass can override what the constructor calls here and run
        // before its own fields are set.
        buildModel();
    }
}
