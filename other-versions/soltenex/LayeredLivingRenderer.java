/*
 * Client-only renderer for SpawnableMob entities that have been spawned. addLayers may attach one
 * layer built by reflection. m_7392_ draws the model body and then each layer between paired
 * pose-stack and AnimationUtils batch calls, firing Forge Pre and Post events around the work. It
 * then calls renderSpecialShadow, which draws extra textured quads, but only for a nearby mob
 * owned by the local player. AnimationUtils.renderType is static state that this class overwrites
 * for the body and for each marker layer, and restoreState runs after the batch ends.
 */
package soltenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Constructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

@OnlyIn(Dist.CLIENT)
public abstract class LayeredLivingRenderer<T extends LevelHolder, M extends CellienModel<T>> extends BaseLivingRenderer<T, M> {

	public LayeredLivingRenderer(EntityRendererProvider.Context renderManager, M model, float shadow) {
		super(renderManager, model, shadow);
	}

	@Override
	public void addLayers() {
		// A null cached constructor means no extra layer. Any failure while constructing is
		// swallowed, and an object that is not a RenderLayer is dropped, so at most one layer is
		// added per call.
		Constructor<?> ctor = EntityReflectionCache.entityConstructor;
		if (ctor == null) {
			return;
		}

		try {
			Object instance = ctor.newInstance(this);
			if (instance instanceof RenderLayer) {
				layers.add((RenderLayer<T, M>) instance);
			}
		} catch (Throwable ignored) {
		}
	}

	@Override
	public void m_7392_(T entity0, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource iVertexBuilder, int packedLight) {
		// Entities that are not spawned SpawnableMobs return before anything is pushed or posted,
		// so no Pre or Post event fires for them.
		if (!(entity0 instanceof SpawnableMob) || !((SpawnableMob) entity0).isSpawned()) {
			return;
		}

		SpawnableMob entity = (SpawnableMob) entity0;

		// Paired with the m_85849_ call after the layers, so the scale, rotations and -1.5
		// translation below affect only this entity.
		matrixStack.m_85836_();
		this.applyScale(matrixStack);

		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity0, this, partialTicks, matrixStack, iVertexBuilder, packedLight));

		AnimationUtils.beginBatch(iVertexBuilder);

		this.model.f_102608_ = this.m_115342_(entity0, partialTicks);
		float renderYawOffset = 180f + Mth.m_14189_(partialTicks, entity0.f_20884_, entity0.f_20883_);
		float rotationYaw = 180f + Mth.m_14189_(partialTicks, entity0.f_20886_, entity0.f_20885_);
		float rotationPitch = Mth.m_14179_(partialTicks, entity0.f_19860_, entity0.xRot);
		float ageInTicks = partialTicks + (float) entity0.f_19797_;

		// The 180 added to both yaws cancels here: an offset of 90 and a head yaw of 120 become
		// 270 and 300, giving 30.
		float netHeadYaw = rotationYaw - renderYawOffset;

		this.applyRotations(entity0, matrixStack, ageInTicks, renderYawOffset, partialTicks);

		float hoverAmount = 0.0f;
		float hoverHeight = 0.0f;
		// Both animation inputs stay 0 unless the entity is flying. Example: limbSwing 5,
		// limbSwingAmount 0.4 and partialTicks 0.25 give a hoverHeight of 5 - 0.4 * 0.75 = 4.7,
		// and the interpolated amount is capped at 1.
		if (EntityHelper.isFlying(entity0)) {
			hoverAmount = Mth.m_14179_(partialTicks, entity0.prevLimbSwingAmount, entity0.limbSwingAmount);
			hoverHeight = entity0.limbSwing - entity0.limbSwingAmount * (1.0f - partialTicks);
			if (hoverAmount > 1.0f) {
				hoverAmount = 1.0f;
			}
		}

		Object swingProgress = null;
		Object theHeldItem0 = null;

		matrixStack.m_252880_(0.0f, -1.5f, 0.0f);
		this.model.applyAnimation(matrixStack, entity0, (float) hoverHeight, hoverAmount, ageInTicks, netHeadYaw, rotationPitch);
		this.model.prepareModel(entity);

		boolean visible = !entity.m_20145_();
		// translucent when invisible, unless the local player may not see invisible entities at all
		boolean translucent = !visible && !(!((Minecraft) ErxClient.mc).f_91074_.m_150110_().f_35937_ && entity.m_20177_(((Minecraft) ErxClient.mc).f_91074_));

		this.model.renderState.setLightmap(true);
		RenderType rt = this.model.renderState.renderType;
		VertexConsumer ivbd = AnimationUtils.getVertexConsumer(iVertexBuilder, this.model.renderState);
		// This static value is read by AnimationUtils while the body draws, and each marker layer
		// replaces it before its own draw.
		AnimationUtils.renderType = rt;
		int packedOverlay = LivingEntityRenderer.m_115338_(entity0, this.m_6931_(entity0, partialTicks));

		float r = 1.0f;
		float g = 1.0f;
		float b = 1.0f;
		// The tint replaces white only while f_20916_ is positive and a tint array exists; it must
		// hold at least three entries.
		if (this.tint != null && entity.f_20916_ > 0) {
			r = this.tint[0];
			g = this.tint[1];
			b = this.tint[2];
		}

		// An invisible entity that is not translucent gets no body draw at all, and a translucent
		// one is drawn at alpha 0.15.
		if (visible || translucent) {
			this.model.m_7695_(matrixStack, ivbd, packedLight, packedOverlay, r, g, b, translucent ? 0.15f : 1.0f);
		}

		if (entity.f_20916_ <= 0) {
			r = 1.0f;
			g = 1.0f;
			b = 1.0f;
		}

		// render layers
		int size = this.layers.size();

		// Marker layers draw their own model straight into the buffer their bindTexture returns,
		// using the same colour and alpha as the body. All other layers get the hover values as
		// limb inputs through m_6494_.
		for (int layerCount = 0; layerCount < size; ++layerCount) {
			RenderLayer<T, M> renderlayer = this.layers.get(layerCount);

			if (renderlayer instanceof LayerMarker) {
				EntityModel<T> headModel = (EntityModel<T>) renderlayer.m_117386_();
				RenderType layerRt = ((LayerMarker) renderlayer).getRenderType();
				AnimationUtils.renderType = layerRt;

				headModel.m_7695_(matrixStack, ((LayerMarker) renderlayer).bindTexture(iVertexBuilder), packedLight, packedOverlay, r, g, b, translucent ? 0.15f : 1.0f);
				continue;
			}

			renderlayer.m_6494_(matrixStack, iVertexBuilder, packedLight, entity0, hoverHeight, hoverAmount, partialTicks, ageInTicks, netHeadYaw, rotationPitch);
		}

		// end rendering
		AnimationUtils.endBatch();
		matrixStack.m_85849_();
		AnimationUtils.restoreState();

		if (this.m_6512_(entity0)) {
			this.m_7649_(entity0, entity0.m_7755_(), matrixStack, iVertexBuilder, packedLight);
		}

		renderSpecialShadow(entity, matrixStack, iVertexBuilder, 0.0, 0.0, 0.0);

		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity0, this, partialTicks, matrixStack, iVertexBuilder, packedLight));
	}

	/**
	 * Draws nothing for an entity whose f_20919_ exceeds 10, when there is no player, beyond a
	 * squared distance of 256 (16 blocks), or when the entity has no owner or its owner id differs
	 * from the player's id.
	 */
	public static void renderSpecialShadow(SpawnableMob entity, PoseStack matrixStack, MultiBufferSource iVertexBuilder, double shadowOffX, double shadowOffY, double shadowOffZ) {
		Player localPlayer = FakePlayerProvider.getPlayer();
		if (entity.f_20919_ > 10 || localPlayer == null) {
			return;
		}

		double d0 = (double) EntityHelper.distanceSqr(entity, localPlayer);
		if (d0 > 256.0D) {
			return;
		}

		if (entity.owner == null || !localPlayer.m_20148_().equals(((SpawnableMob) entity).owner.ownerId)) {
			return;
		}

		entity.updateOwner();

		boolean shadow = RenderOptions.options.m_90857_();
		// Past 1.5 blocks (squared distance 2.25) the option stays on only within ten times the
		// effect level: level 1 gives 100, so up to 10 blocks, while level 0 gives 0 and turns it
		// off.
		if (shadow && d0 > 2.25D) {
			int lodding = entity.getEffectLevel(EffectRegistry.EFFECT) * 10;
			shadow = lodding * lodding > d0;
		}

		// The first group draws when the second does, or when getHealth over m_21233_ falls below
		// 0.6: for example, 12 of 24 gives 0.5.
		boolean health = shadow || entity.getHealth() / entity.m_21233_() < 0.6f;

		double shadowDepthOffset = 0.0D;
		double playerBoxHeight = 0.0D;
		double y = (double) EntityHelper.getBoxHeight(entity, 0.25D);

		if (health) {
			int segments = 32;
			int shift = segments / 2;
			double w = -shift;

			// Two draws at the same spot with 32 segments starting at -16. The second adds 0.01 to
			// the depth offset and replaces the full count with arcSegments, which AngleUtil
			// derives from health and span.
			ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, w, playerBoxHeight, shadowDepthOffset, 157, 253, segments, 3.0D, false);

			// hp
			int cnt = 5 + ShadowDrawer.getRingCount(entity);
			int arcSegments = AngleUtil.computeAngle(entity.getHealth(), entity.getSpan(), segments);

			ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, w, playerBoxHeight, shadowDepthOffset + 0.01D, 178, cnt, arcSegments, 3.0D, false);

			// Moves every later draw down by 4 so the second group does not overlap the first.
			playerBoxHeight = -4.0D;
		}

		if (shadow) {
			double shadowHeight;

			// The second group draws twice, once at -SHADOW_RADIUS - 0.5 and once at 0.5. Each
			// time it draws a base quad first and then an overlay 0.01 deeper, whose size and last
			// argument come from ShadowDrawer's per-entity getters.
			shadowHeight = -ShadowDrawer.SHADOW_RADIUS - 0.5D;
			ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, shadowHeight, playerBoxHeight, shadowDepthOffset, ShadowDrawer.SHADOW_TEX_X, 25, ShadowDrawer.SHADOW_RADIUS, ShadowDrawer.SHADOW_TEX_Y, false);

			double shadowWidth = ShadowDrawer.SHADOW_HEIGHT;
			// When isShadowVisible holds, an extra draw uses SHADOW_HEIGHT, and the overlay then
			// starts from SHADOW_FALLBACK instead.
			if (ShadowDrawer.isShadowVisible(entity)) {
				ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, shadowHeight, playerBoxHeight, shadowDepthOffset, ShadowDrawer.SHADOW_TEX_X, shadowWidth, ShadowDrawer.SHADOW_RADIUS, ShadowDrawer.SHADOW_TEX_Y, false);
				shadowWidth = ShadowDrawer.SHADOW_FALLBACK;
			}

			{
				double heightCoeff = ShadowDrawer.getShadowOffset(entity);
				double shadowDepth = ShadowDrawer.getShadowAlpha(entity);
				ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, shadowHeight, playerBoxHeight, shadowDepthOffset + 0.01D, ShadowDrawer.SHADOW_TEX_X, shadowWidth + heightCoeff, ShadowDrawer.SHADOW_RADIUS, shadowDepth, false);
			}

			{
				shadowHeight = 0.5D;
				ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, shadowHeight, playerBoxHeight, shadowDepthOffset, ShadowDrawer.SHADOW_TEX_X, 25, ShadowDrawer.SHADOW_RADIUS, ShadowDrawer.SHADOW_TEX_Y, false);
			}

			{
				double heightCoeff = ShadowDrawer.getShadowWidth(entity);
				double shadowDepth = ShadowDrawer.getShadowHeight(entity);
				ShadowDrawer.draw(matrixStack, entity, ShadowDrawer.SHADOW_TEXTURE, 256, 256, shadowOffX, shadowOffY + y, shadowOffZ, shadowHeight, playerBoxHeight, shadowDepthOffset + 0.01D, ShadowDrawer.SHADOW_TEX_X, ShadowDrawer.SHADOW_BASE_Y + heightCoeff, ShadowDrawer.SHADOW_RADIUS, shadowDepth, false);
			}
		}
	}
}
