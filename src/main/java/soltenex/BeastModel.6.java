package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.ModelRenderer;

public final class BeastModel extends AnimatedEntityModel
{
    /**
     * The parts are static, so every BeastModel instance reads and writes the same renderers, and
     * the pose set for one entity is shared by all of them.
     */
    private static ModelRenderer body1;
    private static ModelRenderer body2;
    private static ModelRenderer legR;
    private static ModelRenderer legL;
    private static ModelRenderer armR;
    private static ModelRenderer armL;
    private static ModelRenderer head;
    private static ModelRenderer armL2;
    private static ModelRenderer earL1;
    private static ModelRenderer earR1;
    private static ModelRenderer legR2;
    private static ModelRenderer legL2;
    private static ModelRenderer armR2;
    
    /**
     * Poses the parts for one anim index of a claw move. It returns true when this model handled
     * the move, and false to leave other moves to the caller. timeRatio is passed unchanged to
     * every call, and weaponId only reaches the offset calls.
     */
    @Override
    protected boolean tryCustomAnim(FriendEntity entity, int weaponId, int anim, float timeRatio, float swingProgress, float limbSwing, float limbSwingAmount, float ticks)
    {
        // Only moves of the claw category are posed by this model.
        if (entity.MOVES.active.info.category == MoveCategory.CLAW)
        {
            switch (anim)
            {
                case 0:
                {
                    rotateTo(body1, 0.6790341f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.1989197f, 0.0f, 0.0f, timeRatio);
                    // Every case gives both ears these same angles, and earL1 uses them with Y and
                    // Z negated. Keep the two mirrored when changing either.
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    // armR and armL are mirrored here by negating Z. The other cases do not always
                    // mirror the arms.
                    rotateTo(armR, 0.0f, 0.0f, 0.6365945f, timeRatio);
                    rotateTo(body2, 0.28646752f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL, 0.0f, 0.0f, -0.6365945f, timeRatio);
                    rotateTo(legL, -1.8142943f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -0.95609134f, -0.27314404f, -1.0927507f, timeRatio);
                    rotateTo(legR2, 1.6233159f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -1.389898f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.2292354f, 0.31869712f, 0.63739425f, timeRatio);
                    rotateTo(head, -0.58354497f, 0.0f, 0.0f, timeRatio);
                    
                    // The two offsets chain across anims. Each case's first value matches the
                    // previous case's second: case 0 gives 0 and 4, case 1 gives 4 and 3, then 3
                    // and 3. Keep that pairing when editing one case, or body1 jumps between
                    // anims.
                    moveYIfNotRest(entity, weaponId, body1, 0.0f, 4.0f, timeRatio);
                    break;
                }
                // Cases 1 and 2 have identical rotations and differ only in body1's Y offsets (4
                // to 3, then 3 to 3). Edit both together to keep the pose held across the two
                // anims.
                case 1:
                {
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armR, 0.0f, 0.3642502f, 0.6365216f, timeRatio);
                    rotateTo(armL, 0.0f, -0.3284223f, -0.6365945f, timeRatio);
                    rotateTo(body2, 0.39479834f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, 0.0f, -0.68499506f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(body1, 1.0281f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 0.938867f, 0.0f, timeRatio);
                    rotateTo(head, -1.0527197f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 4.0f, 3.0f, timeRatio);
                    break;
                }
                case 2:
                {
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armR, 0.0f, 0.3642502f, 0.6365216f, timeRatio);
                    rotateTo(armL, 0.0f, -0.3284223f, -0.6365945f, timeRatio);
                    rotateTo(body2, 0.39479834f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, 0.0f, -0.68499506f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(body1, 1.0281f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.036477383f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 0.0f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 0.938867f, 0.0f, timeRatio);
                    rotateTo(head, -1.0527197f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    break;
                }
                case 3:
                {
                    rotateTo(armR2, -0.22759093f, 0.8196066f, 0.0f, timeRatio);
                    rotateTo(head, -0.85438675f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body1, 0.81866044f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -0.63739425f, 1.0016445f, 0.4098033f, timeRatio);
                    rotateTo(legR2, 2.321986f, 0.0f, -0.08726646f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armL2, -0.4553564f, 0.0f, -0.091106184f, timeRatio);
                    rotateTo(legR, -2.003289f, 0.0f, 0.08726646f, timeRatio);
                    rotateTo(armL, 0.0f, -0.8651597f, -0.7740535f, timeRatio);
                    rotateTo(legL2, 0.4553564f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 0.27262527f, 0.0f, 0.0f, timeRatio);
                    
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    break;
                }
                case 4:
                {
                    rotateTo(armR, -0.7740535f, 0.5462881f, 0.31869712f, timeRatio);
                    rotateTo(legR2, 0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.548107f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(head, -0.5045235f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, -0.63739425f, -0.27314404f, timeRatio);
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.0471976f, -0.4553564f, 0.0f, timeRatio);
                    rotateTo(body2, 1.0844066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL2, -0.95609134f, 0.4553564f, 0.0f, timeRatio);
                    
                    // From here on body1 also moves along Z. The Z chain starts at 0 here and runs
                    // 2.5, 2, 3, 3, 1, 1, 0 through case 11.
                    moveZIfNotRest(entity, weaponId, body1, 0.0f, 2.5f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 3.0f, 1.0f, timeRatio);
                    break;
                }
                case 5:
                {
                    rotateTo(body2, 0.73858273f, 0.0f, 0.0f, timeRatio);
                    rotateTo(head, -0.48290953f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -1.6390387f, -0.8196066f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, -0.63739425f, -0.31869712f, timeRatio);
                    rotateTo(legR2, 2.4669642f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -1.6132078f, -0.017453292f, 0.0f, timeRatio);
                    rotateTo(body1, -0.1852825f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -1.4960157f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(armL2, -1.5934856f, 0.5462881f, -0.4553564f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armR, -0.68294734f, 0.5009095f, 0.5009095f, timeRatio);
                    rotateTo(legL2, 1.9263519f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 2.5f, 2.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 5.0f, timeRatio);
                    break;
                }
                case 7:
                {
                    rotateTo(armL2, -0.18203785f, -1.5707964f, 0.0f, timeRatio);
                    rotateTo(armR, 0.27314404f, 0.31869712f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(armL, 0.22759093f, -0.045553092f, -1.9123572f, timeRatio);
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.68294734f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(legR2, 1.3203416f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, -0.08726646f, 1.5707964f, 0.0f, timeRatio);
                    rotateTo(head, -0.5045235f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, -0.091106184f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.9577358f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 1.3774182f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 2.0f, 3.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 0.0f, 1.0f, timeRatio);
                    break;
                }
                case 8:
                {
                    rotateTo(body1, -0.58514136f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.003289f, -0.045553092f, -1.9123572f, timeRatio);
                    rotateTo(armL2, 0.0f, -1.5707964f, 0.0f, timeRatio);
                    rotateTo(legL2, 1.3658947f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -1.9577358f, 0.31869712f, 1.9123572f, timeRatio);
                    rotateTo(legR2, 0.91053826f, 0.0f, 0.0f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legL, 0.045553092f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR2, 0.0f, 1.5707964f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 3.0f, 3.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                case 9:
                {
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.1399481f, 0.3642502f, -1.9577358f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(body1, -0.4014225f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.4553564f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR, -1.775698f, 0.091106184f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -1.3203416f, -0.22759093f, 0.63739425f, timeRatio);
                    // The Y angle here is 3.1415927, a half turn, which case 11 brings back to
                    // 1.9123572.
                    rotateTo(armR2, 1.548107f, 3.1415927f, 1.6845918f, timeRatio);
                    rotateTo(legL2, 0.8196066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.7285004f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 3.0f, 1.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                // Rotations repeat case 9 exactly. Only the Z offsets differ (3 to 1 in case 9, 1
                // to 1 here), so change both cases together.
                case 10:
                {
                    rotateTo(body2, 1.1841242f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -2.1399481f, 0.3642502f, -1.9577358f, timeRatio);
                    rotateTo(legR, -0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    rotateTo(body1, -0.4014225f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.4553564f, 0.017453292f, 0.0f, timeRatio);
                    rotateTo(armR, -1.775698f, 0.091106184f, 1.9123572f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(head, -0.43633232f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL2, -1.3203416f, -0.22759093f, 0.63739425f, timeRatio);
                    rotateTo(armR2, 1.548107f, 3.1415927f, 1.6845918f, timeRatio);
                    rotateTo(legL2, 0.8196066f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legR2, 0.7285004f, 0.0f, 0.0f, timeRatio);
                    
                    moveZIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 1.0f, timeRatio);
                    break;
                }
                // This pose sets only eleven parts. armL2 and legL2 are not touched, so they keep
                // whatever the previous anim left them at.
                case 11:
                {
                    rotateTo(legR, -0.08726646f, 0.0f, 0.0f, timeRatio);
                    rotateTo(legL, 0.3642502f, 0.0f, 0.0f, timeRatio);
                    rotateTo(body2, 0.5681256f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR2, 1.7301449f, 1.9123572f, 1.6845918f, timeRatio);
                    rotateTo(earL1, -0.060234424f, -0.16390885f, 0.35401487f, timeRatio);
                    rotateTo(legR2, 0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armL, -0.59184116f, 0.22759093f, -0.63739425f, timeRatio);
                    rotateTo(body1, -0.2645339f, 0.0f, 0.0f, timeRatio);
                    rotateTo(armR, -0.5462881f, 0.091106184f, 0.5009095f, timeRatio);
                    rotateTo(head, -0.27314404f, 0.0f, 0.0f, timeRatio);
                    rotateTo(earR1, -0.060234424f, 0.16390885f, -0.35401487f, timeRatio);
                    
                    // Both offsets end at 0, returning body1 to the values case 0 starts from.
                    moveZIfNotRest(entity, weaponId, body1, 1.0f, 0.0f, timeRatio);
                    moveYIfNotRest(entity, weaponId, body1, 1.0f, 0.0f, timeRatio);
                    break;
                }
                // Anim 6 falls here too, so it changes nothing.
                default:
                    break;
            }
            
            // Every claw move returns true, including anim values with no case (6, negatives,
            // above 11); those leave all parts as they were and the caller still treats the anim
            // as handled.
            return true;
        }
        
        return false;
    }
    
    @Override
    public void renderPart(MatrixStack PoseStack, IVertexBuilder buffer, int packedLightIn, int packedOverlayIn, float entityRed, float entityGreen, float entityBlue, float entityAlpha)
    {
        // Renders the claw part, then resets its frame and render state.
        if (AnimatedEntityModel.CLAW_MODEL.isCustomAnim())
        {
            // This is paired with the toggleBuffer call at the end of the block. Both calls sit
            // inside the same check, so the buffer is always toggled an even number of times.
            buffer = RenderTypes.toggleBuffer(buffer);
            // The push and pop must stay paired around render, so any transform the claw model
            // applies does not carry into the next part drawn on this stack.
            PoseStack.func_227860_a_();
            AnimatedEntityModel.CLAW_MODEL.render(PoseStack, buffer);
            PoseStack.func_227865_b_();
            
            // The frame is reset only after the claw has been drawn, so render still sees the
            // frame that was set for it.
            AnimatedEntityModel.CLAW_MODEL.FRAME = -1;
            // The texture is bound and lighting and blending are turned off only after the claw
            // has rendered, and only when it used a custom anim. Otherwise this state is left as
            // the caller set it.
            MathUtil.bindTexture(AnimatedEntityModel.CLAW_TEXTURE);
            MathUtil.setLightingEnabled(false);
            MathUtil.setBlendEnabled(false);
            
            buffer = RenderTypes.toggleBuffer(buffer);
        }
    }
}
