/*
 * Draws flying friend mobs with a model that is flipped, rotated, translated and animated on each
 * frame, then draws their layers, name tag and an owner-only bar with status icons above them. The
 * render method keeps the order: begin render state, push the matrix and flip it, post the Pre
 * event, draw the body and layers, end the state and pop, then begin the state again for the name
 * tag and bar before the Post event. The model and layers share the hurt tint, the overlay and the
 * translucency choice worked out once per frame.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.ClippingHelper;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

@OnlyIn (Dist.CLIENT)
public abstract
class HealthBarLivingRenderer<T extends FlyingMobEntity, M extends AnimatedEntityModel<T>>
extends LivingRenderer<T, M>
{
	// RGB tint used while the entity's hurt timer is above zero; when null, the model is drawn in
	// plain white.
	protected float[] hurtColor = null;

	// Layers are kept here and drawn by the render method in the order they were added.
	protected final List<LayerRenderer<T, M>> layers = new ArrayList<>();
	// The model is held here rather than passed to the parent constructor, so drawing goes through
	// this field.
	public AnimatedEntityModel model;

	public boolean addLayer(LayerRenderer<T, M> l) { return layers.add(l); }

	public HealthBarLivingRenderer(final EntityRendererManager rm, final M m, final float s)
	{
		super(rm, null, s);
		model = m;
	}

	@Override
	public String toString()
	{
		return null;
	}

	// Negates X and Y, which turns the model upside down and mirrors it left to right, while depth
	// is kept.
	public void flipMatrix(final MatrixStack ms)
	{
		ms.func_227862_a_(-1.f, -1.f, 1.f);
	}
	@Override
	public boolean func_225626_a_(final T e, final ClippingHelper c, final double cx, final double cy, final double clz)
	{
		// Besides the usual culling test, an entity with a locked active skill is still drawn when
		// it is less than 100 away from the camera position.
		return super.func_225626_a_(e, c, cx, cy, clz) || (e.isActiveSkillLocked() && EntityHelper.distance(e, cx, cy, clz) < 100.0);
	}

	@Override
	public void func_225623_a_(T ety, float ety_yaw, float p_tick, MatrixStack ms, IRenderTypeBuffer p_rbuf, int p_light)
	{
		// Nothing is drawn until the entity is a FriendEntity and reports that it is ready to
		// spawn.
		if (!(ety instanceof FriendEntity) || !((FriendEntity)ety).isSpawnReady()) { return; }

		RenderTypes.beginState();

		ms.func_227860_a_();
		flipMatrix(ms);

		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(ety, this, p_tick, ms, p_rbuf, p_light));
		RenderTypes.bindBuffer(p_rbuf);
		model.field_217112_c = func_77040_d(ety, p_tick);
		// Body and head yaw both get 180 added, so f1 is the head's turn relative to the body.
		final float f   = 180.f + MathHelper.func_219805_h(p_tick, ety.field_70760_ar, ety.field_70761_aq);
		final float f_y = 180.f + MathHelper.func_219805_h(p_tick, ety.field_70758_at, ety.field_70759_as);
		final float f1  = f_y - f;
		final float f6  = MathHelper.func_219799_g(p_tick, ety.field_70127_C, ety.field_70125_A);
		// The age in ticks plus the partial tick gives a smooth time value for the animations.
		final float f7  = (float)p_tick + (float)ety.field_70173_aa;
		applyRotation(ety, ms, f7, f, p_tick);

		float f8 = 0.0F;
		float f5 = 0.0F;
		if (EntityHelper.isAttackable(ety))
		{
			// Limb swing amount and position are only read for attackable entities and are capped
			// at 1; otherwise both stay zero and the legs rest.
			f8 = MathHelper.func_219799_g(p_tick, ety.field_184618_aE, ety.field_70721_aZ);
			f5 = ety.field_184619_aG - ety.field_70721_aZ * (1.f - p_tick);
			if (f8 > 1.0F) { f8 = 1.0F; }
		}
		IVertexBuilder ivb = null;
		RenderType renderType = null;
		ms.func_227861_a_(0.d, -1.5d, 0.d);
		model.animateExtra(ms, ety, f5, f8, f7, f1, f6);
		model.animateLegs((FriendEntity)ety);
		final boolean p_inv = ety.func_82150_aj();
		final boolean p_tran;
		if (p_inv)
		{
			// An invisible entity is still drawn faintly when the local player is in creative mode
			// or can see it.
			p_tran = ((Minecraft)ClientHelper.mc).field_71439_g.field_71075_bZ.field_75098_d || !ety.func_98034_c(((Minecraft)ClientHelper.mc).field_71439_g);
		} else { p_tran = false; }
		MathUtil.setFlag(true);
		// A renderer that provides its own render type supplies both the buffer and the type;
		// otherwise the type comes from the entity's texture.
		if (this instanceof RenderTypeProvider)
		{
			RenderTypeProvider kTex = (RenderTypeProvider)this;
			ivb = kTex.bindTexture(p_rbuf);
			renderType = kTex.getRenderType();
		} else {
			renderType = model.func_228282_a_(func_110775_a(ety));
			ivb = p_rbuf.getBuffer(renderType);
		}
		RenderTypes.currentType = renderType;
		if (renderType != null)
		{
			final int overlay = LivingRenderer.func_229117_c_(ety, func_225625_b_(ety, p_tick));
			float rgbr = 1.f;
			float rgbg = 1.f;
			float rgbb = 1.f;
			// The tint is taken only while the hurt timer runs, so a set hurtColor has no effect
			// at other times.
			if (hurtColor != null && ety.field_70737_aN > 0)
			{
				rgbr = hurtColor[0];
				rgbg = hurtColor[1];
				rgbb = hurtColor[2];
			}
			if (!p_inv || p_tran)
			{
				// A translucent invisible entity is drawn at alpha 0.15 and a visible one at full
				// alpha; an invisible entity the player cannot see gets no body, but its layers
				// are still drawn.
				model.func_225598_a_(ms, ivb, p_light, overlay, rgbr, rgbg, rgbb, (p_tran ? 0.15f : 1.f));
				RenderTypes.endBuffer(ivb);
			}
			if (ety.field_70737_aN <= 0) {
				rgbr = 1.f;
				rgbg = 1.f;
				rgbb = 1.f;
			}
			final int size = layers.size();
			for (int i = 0; i < size; i++)
			{
				LayerRenderer<T, M> layerR = layers.get(i);
				// Provider layers draw their own model with this frame's matrix, tint and alpha,
				// while other layers use their own render call with the limb and head values.
				if (layerR instanceof RenderTypeProvider)
				{
					RenderTypeProvider k = (RenderTypeProvider)layerR;
					RenderTypes.currentType = k.getRenderType();
					ivb = k.bindTexture(p_rbuf);
					((AnimatedEntityModel)layerR.func_215332_c()).func_225598_a_(ms, ivb, p_light, overlay, rgbr, rgbg, rgbb, (p_tran ? 0.15f : 1.f));
				} else {
					layerR.func_225628_a_(ms, p_rbuf, p_light, ety, f5, f8, p_tick, f7, f1, f6);
				}
			}
			RenderTypes.endState();
			RenderSystem.disableLighting();
		}
		// The matrix is popped here, so the name tag and bar are not flipped or rotated.
		ms.func_227865_b_();

		RenderTypes.beginState();
		if (func_177070_b(ety))
		{
			func_225629_a_(ety, ety.func_200200_C_(), ms, p_rbuf, p_light);
		}
		renderHealthBar((FriendEntity)ety, ms, p_rbuf, 0.d, 0.d, 0.d);
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(ety, this, p_tick, ms, p_rbuf, p_light));
	}

	@Override
	protected boolean func_177070_b(final T ety)
	{
		// A name is shown when it is set to always render, or when the entity has a custom name
		// and is the entity being pointed at, and the parent also agrees.
		return (ety.func_94059_bO() || ((ety.func_145818_k_()) && (ety == this.field_76990_c.field_147941_i))) && super.func_177070_b(ety);
	}

	@Override
	protected void func_225621_a_(final T ety, final MatrixStack ms, final float ageTick, final float rotationYaw, final float partialTicks)
	{
		// Rotation is applied through applyRotation instead.
	}

	protected void applyRotation(final T ety, final MatrixStack ms, final float ageTick, final float rotationYaw, final float partialTicks)
	{
		ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotationYaw));
		if (ety.field_70725_aQ > 0)
		{
			// Tilt while dying grows with the square root of time and is capped at 1. Example:
			// death time 10 with partial tick 0 gives 9 / 20 * 1.6 = 0.72, whose square root is
			// about 0.85 of the full angle; the cap is reached once death time plus partial tick
			// passes 13.5.
			float f  = ((float)ety.field_70725_aQ + partialTicks - 1.f) / 20.f * 1.6f;
			f = MathHelper.func_76129_c(f);
			if (f > 1.f)
			{
				f = 1.f;
			}
			ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(f * func_77037_a(ety)));
		}
	}

	public static void renderHealthBar(final FriendEntity fs, MatrixStack ms, final IRenderTypeBuffer p_rbuf, final double x, final double y, final double z)
	{
		final PlayerEntity ply = FakePlayerHub.getPlayer();
		// Entities far into death, no player, or a distance above 256 draw nothing, and only the
		// owner sees the bar.
		if (fs.field_70725_aQ > 10 || ply == null) { return; }
		double d = EntityHelper.distance(fs, ply);
		if (d > 256)
		{
			return;
		}
		if (fs.owner != null && ply.func_110124_au().equals(fs.owner.ownerId))
		{
			fs.refreshState();
			boolean b = ServerState.config.func_151470_d();
			if (b)
			{
				if (d > 2.25d) {
					// Icons stay on beyond a distance of 2.25 only while the squared level times
					// ten exceeds the distance. Example: level 2 gives 20 * 20 = 400, so icons
					// show while the distance is below 400.
					int j = fs.getSkillLevel(SkillManager.mutedKind) * 10;
					b = j * j > d;
				}
			}
			// The bar shows when icons show or when the shield falls below 60 percent of maximum
			// health.
			final boolean hp = b || fs.getShield() / fs.func_110138_aP() < 0.6f;
			double fx = 0.d;
			double fy = 0.d;
			double sy = EntityHelper.getBoxHeight(fs, 0.25d);
			if (hp)
			{
				final int hp_w = 32;
				// The bar is centred on a 32-wide background; the fill drawn a little in front of
				// it gets its width from the shield relative to the maximum shield, and the icons
				// then move up by 4.
				fx = -(hp_w / 2);
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.d, 157.d, 253.d, hp_w, 3.d, false);
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.01d, 178.d, 5 + DrawHelper.getExtraWidth(fs), MathUtil.clampWidth(fs.getShield(), fs.getMaxShield(), hp_w), 3.d, false);
				fy = -4.d;
			}
			if (b)
			{
				// Two icons sit on either side of the centre, each drawn as a background with a
				// foreground in front of it.
				fx = -DrawHelper.iconPadding - 0.5d;
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.d, DrawHelper.tooltipAlpha, 25.d, DrawHelper.iconPadding, DrawHelper.wideInset, false);
				double tx_y = DrawHelper.noOffset;
				if (DrawHelper.shouldDrawExtra(fs))
				{
					DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.d, DrawHelper.tooltipAlpha, tx_y, DrawHelper.iconPadding, DrawHelper.wideInset, false);
					tx_y = DrawHelper.barWidth;
				}
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.01d, DrawHelper.tooltipAlpha, tx_y + DrawHelper.getTextOffset(fs), DrawHelper.iconPadding, DrawHelper.getTextHeight(fs), false);
				fx = 0.5d;
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.d, DrawHelper.tooltipAlpha, 25.d, DrawHelper.iconPadding, DrawHelper.wideInset, false);
				DrawHelper.drawTexturedRegion(ms, fs, DrawHelper.friendsInventoryTexture, 256, 256, x, y + sy, z, fx, fy, 0.01d, DrawHelper.tooltipAlpha, DrawHelper.padding + DrawHelper.getIconOffset(fs), DrawHelper.iconPadding, DrawHelper.getBarHeight(fs), false);
			}
		}
	}
}
