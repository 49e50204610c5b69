package soltenex;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

public final class CreatureModel extends AnimatedEntityModel
{
    /**
     * The parts are static, so every instance shares them. Each pose writes them in place, and
     * values not set by a case carry over from the last write.
     */
    private static ModelRenderer head;
    private static ModelRenderer body1, body2;
    private static ModelRenderer legR, legL;
    private static ModelRenderer armR, armL;
    private static ModelRenderer armR2, armL2;
    private static ModelRenderer tail1;
    private static ModelRenderer legR2, legL2;
    private static ModelRenderer tail2, tail3, tail4, tail5, tail6, tail7, tail8, tail9, tail10, tail11, tail12;
    private static ModelRenderer tail13, tail14, tail15, tail16, tail17, tail18, tail19, tail20, tail21;

    /**
     * Applies the custom poses for the two supported skills of the entity's
     * current move. Returns {@code true} if one of them matched.
     */
    @Override
    protected boolean tryCustomAnim(final FriendEntity entity, final int animId, final int aid,
                                     final float frame, final float age, final float swing,
                                     final float swingAmount, final float scale)
    {
        // bl becomes true as soon as either skill matches, even if aid hits the default branch and
        // no pose is applied.
        boolean bl = false;
        if (entity.MOVES.current.info.skill == SkillRegistry.hiddenTone) {
            bl = true;
            switch (aid)
            {
                case 0:
                {
                    rotateTo(armR, -0.13665928F, 0.4553564F, 0.59184116F, frame);
                    rotateTo(armR2, -1.6390387F, -0.4553564F, 0.5462881F, frame);
                    rotateTo(armL, -0.5009095F, 0.091106184F, -0.3642502F, frame);
                    rotateTo(armL2, -1.0471976F, 0.4553564F, -0.63739425F, frame);
                    rotateTo(legR, -0.18203785F, 0, 0, frame);
                    rotateTo(legL, 0.091106184F, 0, 0, frame);

                    // Leg swing is cos(swing * 0.6662) * 1.4 * swingAmount / scale. It is added to
                    // one leg and subtracted from the other so the legs move in opposite phase. At
                    // swing 0, swingAmount 1 and scale 1, the swing is 1.4 rad. A zero scale would
                    // divide by zero.
                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    // The swing is applied after the leg rotateTo calls so it offsets the posed
                    // angle for this frame instead of being replaced by it.
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.0F, -0.2617994F, 0.0F, frame);
                    rotateTo(head, 0.0F, 0.2F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.13665928F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail3, -0.13665928F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail4, -0.045553092F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail5, -0.18203785F, -0.31869712F, 0.0F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, 0.0F, frame);
                    rotateTo(tail7, 0.22759093F, 0.091106184F, 0.0F, frame);
                    rotateTo(tail8, 0.13665928F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail9, 0.13665928F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail10, 0.13665928F, 0.31869712F, 0.0F, frame);
                    rotateTo(tail11, 0.18203785F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail12, 0.13665928F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail13, -0.045553092F, 0.3642502F, 0.0F, frame);
                    rotateTo(tail14, 0.0F, 0.31869712F, 0.0F, frame);
                    rotateTo(tail15, 0.0F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail16, 0.0F, 0.22759093F, 0.0F, frame);
                    rotateTo(tail17, 0.0F, 0.13665928F, 0.0F, frame);
                    rotateTo(tail18, 0.0F, 0.18203785F, 0.0F, frame);
                    rotateTo(tail19, 0.0F, 0.18203785F, 0.0F, frame);
                    rotateTo(tail20, 0.0F, 0.27314404F, 0.0F, frame);
                    rotateTo(tail21, 0.0F, 0.68294734F, 0.0F, frame);

                    // Effect placement is updated only outside the idle animation.
                    if (animId != entity.idleAnimId)
                    {
                        rotateLerp(AnimatedEntityModel.heldEffect.MODEL, 0, 1.7F, 0, 0, 0.2F, 0, frame);

                        // The effect drops as the head pitch rises. At pitch 0.2, y = 28 - 1.4 =
                        // 26.6.
                        float y = 28.0F - (headPose.field_78795_f * 7.0F);
                        AnimatedEntityModel.heldEffect.MODEL.field_78797_d = y;
                        // In this method FRAME 0 always goes with MODEL, and case 1 pairs FRAME 1
                        // with MODEL2.
                        AnimatedEntityModel.heldEffect.FRAME = 0;

                        // Head pitch is added on top of tail1's posed x rotation. This has to
                        // happen before rotationX is copied on the next lines, or the effect will
                        // not follow the head.
                        tail1.field_78795_f += headPose.field_78795_f;

                        // The held effect copies tail1's final x rotation and the Y just written
                        // to the effect model, so both must be set before these two lines.
                        AnimatedEntityModel.heldEffect.rotationX = tail1.field_78795_f;
                        AnimatedEntityModel.heldEffect.offsetY = AnimatedEntityModel.heldEffect.MODEL.field_78797_d;
                    }
                    break;
                }
                case 1:
                {
                    rotateTo(armR, -0.68294734F, -0.4098033F, 0.18203785F, frame);
                    rotateTo(armR2, -1.5934856F, -0.63739425F, 1.6845918F, frame);
                    rotateTo(armL, 0.8651597F, 0.091106184F, 0.091106184F, frame);
                    rotateTo(armL2, -1.548107F, -0.8651597F, -1.3203416F, frame);
                    rotateTo(legR, -0.01F, 0, 0, frame);
                    rotateTo(legL, 0.27314404F, 0, 0, frame);

                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.22F, -0.483F, 0.0F, frame);
                    // body1's rotation point is reset here and in case 2 but not in case 0.
                    // Because the parts are static, case 0 keeps whatever point was written last.
                    body1.field_78800_c = 0.0F;
                    body1.field_78797_d = 0.0F;
                    rotateTo(body1, -0.18203785F, -0.62831855F, 0.0F, frame);
                    rotateTo(head, 0.314F, 1.0F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.5462881F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.4098033F, -0.091106184F, frame);
                    rotateTo(tail3, -0.13665928F, -0.31869712F, -0.091106184F, frame);
                    rotateTo(tail4, -0.045553092F, -0.3642502F, -0.18203785F, frame);
                    rotateTo(tail5, -0.18203785F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, -0.13665928F, frame);
                    rotateTo(tail7, 0.22759093F, -0.22759093F, -0.091106184F, frame);
                    rotateTo(tail8, 0.13665928F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(tail9, 0.13665928F, -0.13665928F, -0.13665928F, frame);
                    rotateTo(tail10, 0.13665928F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail11, 0.0F, -0.045553092F, -0.18203785F, frame);
                    rotateTo(tail12, 0.034906585F, 0.13665928F, -0.045553092F, frame);
                    rotateTo(tail13, 0.034906585F, 0.034906585F, -0.091106184F, frame);
                    rotateTo(tail14, 0.017453292F, 0.034906585F, -0.045553092F, frame);
                    rotateTo(tail15, 0.017453292F, 0.091106184F, 0.0F, frame);
                    rotateTo(tail16, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail17, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail18, 0.017453292F, 0.034906585F, 0.0F, frame);
                    rotateTo(tail19, 0.017453292F, 0.08726646F, 0.0F, frame);
                    rotateTo(tail20, 0.034906585F, 0.08726646F, 0.0F, frame);
                    rotateTo(tail21, 0.034906585F, 0.2617994F, 0.0F, frame);

                    if (animId != entity.idleAnimId)
                    {
                        rotateLerp(AnimatedEntityModel.heldEffect.MODEL2, 0, -0.2F, 0, 0, -0.5F, 0, frame);

                        float y = 28.0F - (headPose.field_78795_f * 7.0F);
                        AnimatedEntityModel.heldEffect.MODEL2.field_78797_d = y;
                        AnimatedEntityModel.heldEffect.FRAME = 1;

                        tail1.field_78795_f += headPose.field_78795_f;

                        AnimatedEntityModel.heldEffect.rotationX = tail1.field_78795_f;
                        AnimatedEntityModel.heldEffect.offsetY = AnimatedEntityModel.heldEffect.MODEL2.field_78797_d;
                    }
                    break;
                }
                // This case sets no held-effect fields, so heldEffect keeps the values written by
                // case 0 or 1.
                case 2:
                {
                    rotateTo(armR, -0.68294734F, -0.22759093F, 0.18203785F, frame);
                    rotateTo(armR2, -1.5934856F, -0.5009095F, 1.775698F, frame);
                    rotateTo(armL, 0.95609134F, 0.091106184F, 0.091106184F, frame);
                    rotateTo(armL2, -1.548107F, -0.7740535F, -1.2292354F, frame);
                    rotateTo(legR, -0.01F, 0, 0, frame);
                    rotateTo(legL, 0.27314404F, 0, 0, frame);

                    float amount = MathHelper.func_76134_b(swing * 0.6662F) * 1.4F * swingAmount / scale;
                    legR.field_78795_f += amount;
                    legL.field_78795_f -= amount;

                    rotateTo(body2, 0.261F, -0.575F, 0.0F, frame);
                    body1.field_78800_c = 0.0F;
                    body1.field_78797_d = 0.0F;
                    rotateTo(body1, -0.18203785F, -0.62831855F, 0.0F, frame);
                    rotateTo(head, 0.2F, 1.1F, 0.0F, frame);

                    rotateTo(tail1, -0.4098033F, -0.5462881F, 0.0F, frame);
                    rotateTo(tail2, -0.18203785F, -0.4098033F, -0.091106184F, frame);
                    rotateTo(tail3, -0.13665928F, -0.31869712F, -0.091106184F, frame);
                    rotateTo(tail4, -0.045553092F, -0.3642502F, -0.18203785F, frame);
                    rotateTo(tail5, -0.18203785F, -0.22759093F, -0.18203785F, frame);
                    rotateTo(tail6, -0.13665928F, -0.27314404F, -0.13665928F, frame);
                    rotateTo(tail7, 0.22759093F, -0.31869712F, -0.13962634F, frame);
                    rotateTo(tail8, 0.13665928F, -0.27314404F, -0.13962634F, frame);
                    rotateTo(tail9, 0.13665928F, -0.18203785F, -0.15707964F, frame);
                    rotateTo(tail10, 0.13665928F, -0.31869712F, -0.17453292F, frame);
                    rotateTo(tail11, 0.0F, -0.091106184F, -0.20943952F, frame);
                    rotateTo(tail12, 0.034906585F, 0.0F, -0.06981317F, frame);
                    rotateTo(tail13, 0.034906585F, -0.13665928F, -0.091106184F, frame);
                    rotateTo(tail14, 0.017453292F, -0.13665928F, -0.045553092F, frame);
                    rotateTo(tail15, 0.017453292F, -0.091106184F, 0.0F, frame);
                    rotateTo(tail16, 0.017453292F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail17, 0.017453292F, -0.18203785F, 0.0F, frame);
                    rotateTo(tail18, 0.017453292F, -0.3642502F, 0.0F, frame);
                    rotateTo(tail19, 0.017453292F, -0.13665928F, 0.0F, frame);
                    rotateTo(tail20, 0.034906585F, -0.31869712F, 0.0F, frame);
                    rotateTo(tail21, 0.034906585F, -0.5462881F, 0.0F, frame);
                    break;
                }
                // An unlisted aid still returns true with nothing posed.
                default:
                    break;
            }
        } else if (entity.MOVES.current.info.skill == SkillRegistry.bodyLayout) {
            bl = true;
            // There is no case 3, so aid 3 falls to default and returns true with nothing posed.
            switch (aid) {
                case 0:
                    rotateTo(armR, -0.13665928F, 0, 0, frame);
                    rotateTo(armR2, -1.0016445F, -0.091106184F, -0.91053826F, frame);
                    rotateTo(armL2, -1.0016445F, -0.091106184F, -0.68294734F, frame);
                    rotateTo(legR, -0.13665928F, -0.18203785F, -0.091106184F, frame);
                    rotateTo(legR2, 0.18203785F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(legL, 0, 0.091106184F, 0, frame);
                    rotateTo(legL2, 0.045553092F, 0, 0, frame);
                    rotateTo(body2, -0.091106184F, 0, 0, frame);
                    break;
                case 1:
                    rotateTo(armR, -0.4553564F, -0.5462881F, 0, frame);
                    rotateTo(armR2, -1.8668041F, -0.18203785F, -0.22759093F, frame);
                    rotateTo(armL2, -1.0016445F, -0.091106184F, -1.0927507F, frame);
                    rotateTo(armL, 0.27314404F, 0, 0, frame);
                    rotateTo(legL, 0, 0.091106184F, 0, frame);
                    rotateTo(legL2, 0.045553092F, 0, 0, frame);
                    rotateTo(legR, -0.13665928F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(legR2, 0.18203785F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(body2, -0.18203785F, 0, 0, frame);
                    break;
                case 2:
                    rotateTo(armR, -0.59184116F, -0.68294734F, 0, frame);
                    rotateTo(armR2, -1.9577358F, -0.5009095F, -0.7740535F, frame);
                    rotateTo(armL, 0.4098033F, 0, 0, frame);
                    rotateTo(armL2, -1.2747885F, -0.5009095F, -1.0927507F, frame);
                    rotateTo(legR, -0.31869712F, -0.18203785F, -0.13665928F, frame);
                    rotateTo(legR2, 0.3642502F, 0.091106184F, 0.18203785F, frame);
                    rotateTo(legL, -0.18203785F, 0.18203785F, 0, frame);
                    rotateTo(legL2, 0.5009095F, 0, 0, frame);
                    rotateTo(body2, 0.2F, 0, 0, frame);
                    rotateTo(body1, 0.12F, 0, 0, frame);

                    // slight breathing sway
                    if (animId != entity.idleAnimId)
                        body2.field_78795_f += MathHelper.func_76126_a(age * 2.0F) * 0.03F;
                    break;
                case 4:
                    rotateTo(armR, -0.045553092F, -0.27314404F, 0, frame);
                    rotateTo(armR2, -1.2747885F, 0.4553564F, 0.8651597F, frame);
                    rotateTo(armL, -0.31869712F, 0, 0, frame);
                    rotateTo(armL2, -1.2747885F, 0.22759093F, -1.7301449F, frame);
                    rotateTo(legR, -0.5009095F, 0.5462881F, 0, frame);
                    rotateTo(legR2, 0.68294734F, 0.091106184F, 0.045553092F, frame);
                    rotateTo(legL, -0.5462881F, 0, 0, frame);
                    rotateTo(legL2, 1.2292354F, 0, 0, frame);
                    rotateTo(body2, 0.18203785F, 0, 0, frame);
                    rotateTo(body1, 0.13665928F, 0, 0, frame);

                    if (animId != entity.idleAnimId)
                    {
                        // off is reused in turn for the X, Z and Y offsets, the rotation and the
                        // scale. Each group of writes must follow its own assignment.
                        float off = 2.0F;

                        rotateLerp(AnimatedEntityModel.pairEffectPos.MODEL, 0, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, frame);
                        rotateLerp(AnimatedEntityModel.pairEffectNeg.MODEL, 0, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, frame);

                        AnimatedEntityModel.pairEffectPos.FRAME = 0;
                        AnimatedEntityModel.pairEffectNeg.FRAME = 0;

                        // The pair is mirrored on X, +2 for Pos and -2 for Neg. Z and Y are
                        // shared.
                        AnimatedEntityModel.pairEffectPos.MODEL.field_78800_c = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78800_c = -off;
                        AnimatedEntityModel.pairEffectPos.offsetX = off;
                        AnimatedEntityModel.pairEffectNeg.offsetX = -off;

                        off = -10.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL.field_78798_e = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78798_e = off;
                        AnimatedEntityModel.pairEffectPos.offsetZ = off;
                        AnimatedEntityModel.pairEffectNeg.offsetZ = off;

                        // At head pitch -0.3, Y = 7 - 3 = 4.
                        off = 7.0F + (headPose.field_78795_f * 10.0F);

                        AnimatedEntityModel.pairEffectPos.MODEL.field_78797_d = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL.field_78797_d = off;
                        AnimatedEntityModel.pairEffectPos.offsetY = off;
                        AnimatedEntityModel.pairEffectNeg.offsetY = off;

                        // The effect plane is turned a quarter turn plus the head pitch.
                        off = ((float) Math.PI / 2.0F) + headPose.field_78795_f;

                        AnimatedEntityModel.pairEffectPos.rotationX = off;
                        AnimatedEntityModel.pairEffectNeg.rotationX = off;

                        // X/Z scale tracks frame directly, so the effect has zero width at frame 0
                        // and grows as frame rises.
                        off = frame;

                        AnimatedEntityModel.pairEffectPos.scaleX = off;
                        AnimatedEntityModel.pairEffectNeg.scaleX = off;
                        AnimatedEntityModel.pairEffectPos.scaleZ = off;
                        AnimatedEntityModel.pairEffectNeg.scaleZ = off;
                    }

                    break;
                case 5:
                    rotateTo(armR, 1.3203416F, -0.27314404F, -0.4553564F, frame);
                    rotateTo(armR2, -1.0471976F, 0.3642502F, 1.4570009F, frame);
                    rotateTo(armL, -0.59184116F, -0.22759093F, -0.27314404F, frame);
                    rotateTo(armL2, -1.2747885F, 1.548107F, -1.4570009F, frame);
                    rotateTo(legR, 0.13665928F, 0.91053826F, 0, frame);
                    rotateTo(legR2, 0.22759093F, -0.4553564F, 0.091106184F, frame);
                    rotateTo(legL, -1.2292354F, 0, -0.13665928F, frame);
                    rotateTo(legL2, 0.18203785F, 0.045553092F, 0, frame);
                    rotateTo(body2, -0.43633232F, 0.4098033F, 0, frame);
                    rotateTo(body1, 0.43633232F, 0, 0, frame);
                    // The head's x target follows the current head pitch, so only Y and Z are
                    // fixed by this pose.
                    rotateTo(head, headPose.field_78795_f + 0.0F, -0.4098033F, -0.20490165F, frame);

                    // Effects are placed only when moveYIfNotRest returns true. This case then
                    // uses MODEL2 with FRAME 1 and the same offsets as case 4.
                    if (moveYIfNotRest(entity, animId, body1, 0.0F, 1.5F, frame)) {
                        RenderTypes.setRotation(AnimatedEntityModel.pairEffectPos.MODEL2, 0.0F, 0.0F, 0.0F);
                        RenderTypes.setRotation(AnimatedEntityModel.pairEffectNeg.MODEL2, 0.0F, 0.0F, 0.0F);

                        AnimatedEntityModel.pairEffectPos.FRAME = 1;
                        AnimatedEntityModel.pairEffectNeg.FRAME = 1;

                        float off = 2.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78800_c = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78800_c = -off;
                        AnimatedEntityModel.pairEffectPos.offsetX = off;
                        AnimatedEntityModel.pairEffectNeg.offsetX = -off;

                        off = -10.0F;

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78798_e = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78798_e = off;
                        AnimatedEntityModel.pairEffectPos.offsetZ = off;
                        AnimatedEntityModel.pairEffectNeg.offsetZ = off;

                        off = 7.0F + (headPose.field_78795_f * 10.0F);

                        AnimatedEntityModel.pairEffectPos.MODEL2.field_78797_d = off;
                        AnimatedEntityModel.pairEffectNeg.MODEL2.field_78797_d = off;
                        AnimatedEntityModel.pairEffectPos.offsetY = off;
                        AnimatedEntityModel.pairEffectNeg.offsetY = off;

                        off = ((float) Math.PI / 2.0F) + headPose.field_78795_f;

                        AnimatedEntityModel.pairEffectPos.rotationX = off;
                        AnimatedEntityModel.pairEffectNeg.rotationX = off;

                        // Width shrinks as frame rises, the reverse of case 4.
                        off = 1.0F - frame;

                        // Out-of-range values are set to 0, not to the nearest bound, so the
                        // effect disappears rather than showing at full size. Frame 1.2 gives -0.2
                        // and frame -0.5 gives 1.5; both become 0.
                        if (off < 0.0F || off > 1.0F) off = 0.0F;

                        AnimatedEntityModel.pairEffectPos.scaleX = off;
                        AnimatedEntityModel.pairEffectNeg.scaleX = off;
                        AnimatedEntityModel.pairEffectPos.scaleZ = off;
                        AnimatedEntityModel.pairEffectNeg.scaleZ = off;
                    }
                    break;
                case 6:
                    rotateTo(armR, 1.3203416F, -0.27314404F, -0.4553564F, frame);
                    rotateTo(armR2, -1.0471976F, 0.3642502F, 1.4570009F, frame);
                    rotateTo(armL, -0.59184116F, -0.22759093F, -0.27314404F, frame);
                    rotateTo(armL2, -1.2747885F, 1.548107F, -1.4570009F, frame);
                    rotateTo(legR, 0.13665928F, 0.91053826F, 0, frame);
                    rotateTo(legR2, 0.22759093F, -0.4553564F, 0.091106184F, frame);
                    rotateTo(legL, -1.2292354F, 0, -0.13665928F, frame);
                    rotateTo(legL2, 0.18203785F, 0.045553092F, 0, frame);
                    rotateTo(body2, -0.43633232F, 0.4098033F, 0, frame);
                    rotateTo(body1, 0.43633232F, 0, 0, frame);
                    rotateTo(head, headPose.field_78795_f + 0.0F, -0.4098033F, -0.20490165F, frame);

                    // The effect block runs only when moveYIfNotRest returns true and frame is in
                    // [0, 1).
                    if (moveYIfNotRest(entity, animId, body1, 1.5F, 1.5F, frame) && frame < 1.0F && frame >= 0.0F)
                    {
                        // The near window is [0.025, 0.325). effFrame maps it onto 0..1. At frame
                        // 0.175, effFrame is 0.5 and the scale is 0.5 + 0.5 * 0.75 = 0.875.
                        if (frame < 0.325F && frame >= 0.025F)
                        {
                            final float effFrame = (frame - 0.025F) / 0.30F;

                            RenderTypes.setRotation(AnimatedEntityModel.nearEffect.MODEL, 0.0F, 0.0F, 0.0F);

                            AnimatedEntityModel.nearEffect.FRAME = 0;

                            // The factor depends on the sign of the head pitch, so Z moves toward
                            // zero either way, more steeply for negative pitch. At pitch -0.5, Z =
                            // -24 + 9 = -15. At pitch 0.5, Z = -24 + 6 = -18.
                            float offset = headPose.field_78795_f < 0.0F ? 18.0F : -12.0F;

                            float off = -24.0F - (headPose.field_78795_f * offset);

                            AnimatedEntityModel.nearEffect.MODEL.field_78798_e = off;
                            AnimatedEntityModel.nearEffect.offsetZ = off;

                            off = 7.0F + (headPose.field_78795_f * 18.0F);

                            AnimatedEntityModel.nearEffect.MODEL.field_78797_d = off;
                            AnimatedEntityModel.nearEffect.offsetY = off;

                            off = ((float) Math.PI / 2.0F) + headPose.field_78795_f;

                            AnimatedEntityModel.nearEffect.rotationX = off;

                            off = 0.5F + (effFrame * 0.75F);

                            AnimatedEntityModel.nearEffect.scaleX = off;
                            AnimatedEntityModel.nearEffect.scaleZ = off;
                        }

                        // The far window starts 0.05 later, at [0.075, 0.375), so it overlaps the
                        // near one for most of its span. Its scale grows from 1.0 to 1.9.
                        if (frame < 0.375F && frame >= 0.075F)
                        {
                            final float effFrame = (frame - 0.075F) / 0.30F;

                            RenderTypes.setRotation(AnimatedEntityModel.farEffect.MODEL, 0.0F, 0.0F, 0.0F);

                            AnimatedEntityModel.farEffect.FRAME = 0;

                            // Same rule as the near effect with every distance doubled. At pitch
                            // -0.5, Z = -48 + 18 = -30.
                            float offset = headPose.field_78795_f < 0.0F ? 36.0F : -24.0F;

                            float off = -48.0F - (headPose.field_78795_f * offset);

                            AnimatedEntityModel.farEffect.MODEL.field_78798_e = off;
                            AnimatedEntityModel.farEffect.offsetZ = off;

                            off = 7.0F + (headPose.field_78795_f * 36.0F);

                            AnimatedEntityModel.farEffect.MODEL.field_78797_d = off;
                            AnimatedEntityModel.farEffect.offsetY = off;

                            off = ((float) Math.PI / 2.0F) + headPose.field_78795_f;

                            AnimatedEntityModel.farEffect.rotationX = off;

                            off = 1.0F + (effFrame * 0.9F);

                            AnimatedEntityModel.farEffect.scaleX = off;
                            AnimatedEntityModel.farEffect.scaleZ = off;
                        }

                        // The long effect is written on every frame in [0, 1), outside the near
                        // and far windows too. effFrame = frame / 0.30 exceeds 1 after frame 0.30
                        // and reaches about 3.33 near frame 1.
                        final float INS_DURATION = 0.30F;

                        float effFrame = frame / INS_DURATION;

                        RenderTypes.setRotation(AnimatedEntityModel.longEffect.MODEL, 0.0F, 0.0F, 0.0F);

                        AnimatedEntityModel.longEffect.FRAME = 0;

                        float offset = headPose.field_78795_f < 0.0F ? 6.0F : -3.0F;

                        float off = -8.0F - (headPose.field_78795_f * offset);

                        AnimatedEntityModel.longEffect.MODEL.field_78798_e = off;
                        AnimatedEntityModel.longEffect.offsetZ = off;

                        // offset is reused for the Y factor, 16 or 8, after it has served as the Z
                        // factor above. Both must be assigned in this order.
                        offset = headPose.field_78795_f < 0.0F ? 16.0F : 8.0F;

                        off = 7.0F + (headPose.field_78795_f * offset);

                        AnimatedEntityModel.longEffect.MODEL.field_78797_d = off;
                        AnimatedEntityModel.longEffect.offsetY = off;

                        // The long effect is turned by pi plus the head pitch, unlike the pi/2
                        // base used by the other effects.
                        off = (float) Math.PI + headPose.field_78795_f;

                        AnimatedEntityModel.longEffect.rotationX = off;

                        // X/Y width falls from 4 to 0 as frame goes from 0 to 0.30 and stays
                        // clamped at 0 afterwards, while Z length (effFrame * 80) keeps growing.
                        // At frame 0.15: effFrame 0.5, X/Y 2, Z 40. At frame 0.9: X/Y 0, Z 240.
                        off = (1.0F - effFrame) * 4.0F;

                        if (off < 0.0F) off = 0.0F;

                        AnimatedEntityModel.longEffect.scaleX = off;
                        AnimatedEntityModel.longEffect.scaleY = off;
                        AnimatedEntityModel.longEffect.scaleZ = effFrame * 80.0F;
                    }
                    break;
                default:
                    break;
            }
        }
        return bl;
    }

}
