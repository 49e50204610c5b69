package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.util.ResourceLocation;

// Draws the animated effect pieces (claw, tail, eye, love and beam) with their textures.
public final class CreatureModel extends AnimatedEntityModel {
	private static final ResourceLocation
			tailAttackTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_atk_komodo_tail.png"),
			eyeMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_eye.png"),
			loveMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_love.png"),
			beamMoveTexture = EntityHelper.getOrCreateLocation("textures/entity/effect/eff_move_komodo_beam.png");

	/**
	 * Pieces draw in a fixed order: claw, tail, run and block, attack, chest, then claw base. Each
	 * piece draws only while its own isCustomAnim() is true.
	 */
	@Override
	public void renderPart(MatrixStack matrixStackIn, IVertexBuilder renderBuilder, int combinedLightIn, int combinedOverlayIn,
						   float red, float green, float blue, float alpha) {
		if (CLAW_MODEL.isCustomAnim()) {
			// The builder is swapped before and after each piece. Only this local parameter
			// changes, so the caller's builder reference stays the same.
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			// The matching stack calls around each render keep one piece's transforms from
			// carrying into the next.
			matrixStackIn.func_227860_a_();
			CLAW_MODEL.render(matrixStackIn, renderBuilder);
			matrixStackIn.func_227865_b_();
			CLAW_MODEL.FRAME = -1;
			MathUtil.bindTexture(CLAW_TEXTURE);
			MathUtil.setBlendEnabled(false);
			MathUtil.setDepthMaskEnabled(false);
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
		}
		if (TAIL_MODEL.isCustomAnim()) {
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			matrixStackIn.func_227860_a_();
			TAIL_MODEL.render(matrixStackIn, renderBuilder, combinedLightIn);
			matrixStackIn.func_227865_b_();
			TAIL_MODEL.FRAME = -1;
			MathUtil.bindTexture(tailAttackTexture);
			MathUtil.setBlendEnabled(false);
			// The tail is the only piece drawn with the depth mask enabled.
			MathUtil.setDepthMaskEnabled(true);
			renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
		}
		if (POSE_RUN.isCustomAnim() || POSE_BLOCK.isCustomAnim() || POSE_ATTACK.isCustomAnim() || CHEST_MODEL.isCustomAnim() || CLAW_BASE.isCustomAnim()) {
			if (POSE_RUN.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				POSE_RUN.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				// POSE_BLOCK draws and has its FRAME reset whenever POSE_RUN is animated, without
				// checking its own flag.
				matrixStackIn.func_227860_a_();
				POSE_BLOCK.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				POSE_RUN.FRAME = -1;
				POSE_BLOCK.FRAME = -1;
				MathUtil.bindTexture(eyeMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			if (POSE_ATTACK.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				POSE_ATTACK.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				POSE_ATTACK.FRAME = -1;
				MathUtil.bindTexture(loveMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			if (CHEST_MODEL.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				matrixStackIn.func_227860_a_();
				CHEST_MODEL.render(matrixStackIn, renderBuilder);
				matrixStackIn.func_227865_b_();
				CHEST_MODEL.FRAME = -1;
				// The chest uses the same love texture as the attack pose.
				MathUtil.bindTexture(loveMoveTexture);
				MathUtil.setBlendEnabled(false);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
			if (CLAW_BASE.isCustomAnim()) {
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
				CLAW_BASE.render(matrixStackIn, renderBuilder);
				CLAW_BASE.FRAME = -1;
				MathUtil.bindTexture(beamMoveTexture);
				// Blending is enabled only for the claw base, the last piece drawn.
				MathUtil.setBlendEnabled(true);
				MathUtil.setDepthMaskEnabled(false);
				renderBuilder = RenderTypes.getRenderBuilder(renderBuilder);
			}
		}
	}
}
