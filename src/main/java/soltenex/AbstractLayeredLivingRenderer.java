/*
 * Draws a living entity in several passes. The base model comes first, then the renderer's own
 * layers, then the name tag. RenderTypes is reset before and after each call, and it holds the
 * current buffer and render type while the model and layers are drawn. Subclasses can add matrix
 * transforms in preRender, choose the body colour through flashColor or getFlashIntensity, and
 * supply their own texture and render type by implementing TexturedRenderable. The Forge Pre event
 * can cancel the whole draw; the Post event is posted only when it does not.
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
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * 
 * Layerを追加してエフェクトを実装できる改良LivingEntityRenderer
 *
 */
@OnlyIn(Dist.CLIENT)
public abstract class AbstractLayeredLivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends LivingRenderer<T, M> {
	//アニメーションできる場合はここを調整
	protected float animationSpeed = 0.01f;
	
	/**
	 * When this is non-null and the entity's field_70737_aN is above zero, its first three
	 * elements replace the base model's RGB.
	 */
	protected float[] flashColor = null;
	
	/**
	 * This list is kept apart from the superclass's layers and is drawn in insertion order after
	 * the base model.
	 */
	protected final List<LayerRenderer<T, M>> layers = new ArrayList<>();
	
	public boolean addLayer(LayerRenderer<T, M> layer)
	{
		return this.layers.add(layer);
	}

	public AbstractLayeredLivingRenderer(EntityRendererManager rm, M m, float shadowSize) {
		super(rm, m, shadowSize);
	}

	@Override
	public String toString() {
		return null;
	}

	public void preRender(MatrixStack ms) {}
	
	/**
	 * render live entity
	 */
	@Override
	public void func_225623_a_(T ety, float etyYaw, float p_tick, MatrixStack ms, IRenderTypeBuffer p_buffer,
			int p_light) {
		RenderTypes.reset();
		// The push comes before preRender so that whatever preRender applies is undone by the pop
		// at the end, or by the pop on cancel.
		ms.func_227860_a_();//push
		this.preRender(ms);
		if(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, M>(ety, this, p_tick, ms, p_buffer, p_light))) {
			ms.func_227865_b_();//pop
			return;
		}
		RenderTypes.setBuffer(p_buffer);
		float bodyYaw = -MathHelper.func_219805_h(p_tick, ety.field_70760_ar, ety.field_70761_aq);
		float headYaw = MathHelper.func_219805_h(p_tick, ety.field_70758_at, ety.field_70759_as);
		float relativeYaw = headYaw - bodyYaw;
		float pitch = MathHelper.func_219799_g(p_tick, ety.field_70127_C, ety.field_70125_A);
		float ageInTicks = p_tick + ety.field_70173_aa;
		// bodyYaw is already negated here, so the default override rotates by 180 plus the
		// interpolated body yaw.
		this.func_225621_a_(ety, ms, ageInTicks, bodyYaw, p_tick);
		float limbSwingAmount = 0.0F;
		float limbSwing = 0.0F;
		// Entities that fail this check keep both limb values at zero, so the model gets no limb
		// motion.
		if(EntityHelper.isAttackable(ety)) {
			limbSwingAmount = MathHelper.func_219799_g(p_tick, ety.field_184618_aE, ety.field_70721_aZ);
			limbSwing = ety.field_184619_aG - ety.field_70721_aZ * (1.0F - p_tick);

			if (limbSwingAmount > 1.0F) {
				limbSwingAmount = 1.0F;
			}
		}

		this.field_77045_g.func_212843_a_(ety, limbSwing, limbSwingAmount, p_tick);
		this.field_77045_g.func_225597_a_(ety, limbSwing, limbSwingAmount, ageInTicks, relativeYaw, pitch);
		boolean flag_invisible = ety.func_82150_aj();
		boolean flag_translucent = false;
		if (flag_invisible) {
			flag_translucent = ((Minecraft)(ClientHelper.mc)).field_71439_g.field_71075_bZ.field_75098_d || !ety.func_98034_c(((Minecraft)(ClientHelper.mc)).field_71439_g);
		}

		IVertexBuilder ivb = null;
		RenderType renderType = null;
		MathUtil.setBlend(true);
		// For example, an age of 100 and a partial tick of 0.5 give (100.5) * 0.01 = 1.005. This
		// is passed to MathUtil.translate below.
		float tick_f = (p_tick + ety.field_70173_aa) * animationSpeed;
		if(this instanceof TexturedRenderable) {
			TexturedRenderable textured = (TexturedRenderable)this;
			ivb = textured.bindTexture(p_buffer);
			renderType = textured.getRenderType();
		}else {
			renderType = this.field_77045_g.func_228282_a_(func_110775_a(ety));//VANILLA
			ivb = p_buffer.getBuffer(renderType);
		}
		RenderTypes.currentType = renderType;
		// With a null render type the base model and layers are skipped, but the pop, the name tag
		// and the Post event still run.
		if (renderType != null) {
			MathUtil.translate(tick_f, tick_f);
			//BASEENTITY
			float rgbR,rgbG,rgbB;
			if(flashColor != null && ety.field_70737_aN > 0) {
				rgbR = flashColor[0];
				rgbG = flashColor[1];
				rgbB = flashColor[2];
			} else {
				// A negative intensity, which is the default, leaves the colour white. A positive
				// one becomes a uniform grey level.
				float colors = this.getFlashIntensity(ety);
				if(colors > 0) {
					rgbR = colors;
					rgbG = colors;
					rgbB = colors;
				} else {
					rgbR = 1.0f;
					rgbG = 1.0f;
					rgbB = 1.0f;
				}
			}
			// The overlay is computed once and reused for every layer.
			int overlay = LivingRenderer.func_229117_c_(ety, this.func_225625_b_(ety, p_tick));
			this.field_77045_g.func_225598_a_(ms, ivb, p_light, overlay, rgbR, rgbG, rgbB, flag_translucent ? 0.15F : 1.0F);
			RenderTypes.finish(ivb);
			MathUtil.popMatrix();
			// layers
			if(ety.field_70737_aN <= 0) {
				rgbR = rgbG = rgbB = 1.0f;
			}
			int size = layers.size();
			for(int i = 0;i < size;++i) {
				LayerRenderer<T, M> layerR = layers.get(i);
				// Textured layers bypass their own render method. Their model is drawn directly
				// with the layer's render type and the body's colour and alpha.
				if(layerR instanceof TexturedRenderable) {
					TexturedRenderable textured = (TexturedRenderable)layerR;
					RenderTypes.currentType = textured.getRenderType();
					ivb = textured.bindTexture(p_buffer);
					layerR.func_215332_c().func_225598_a_(ms, ivb, p_light, overlay, rgbR, rgbG, rgbB, flag_translucent ? 0.15F : 1.0F);
				}else {
					layers.get(i).func_225628_a_(ms, p_buffer, p_light, ety, limbSwing, limbSwingAmount, p_tick, ageInTicks, relativeYaw, pitch);
				}
			}
			RenderTypes.finish();
			RenderSystem.disableLighting();
		}
		
		// This pops before the name tag, so the tag is not affected by preRender's transforms.
		ms.func_227865_b_();
		RenderTypes.reset();
		if(this.func_177070_b(ety)) {
			this.func_225629_a_(ety, ety.func_200200_C_(), ms, p_buffer, p_light);
		}
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<T, M>(ety, this, p_tick, ms, p_buffer, p_light));
	}
	
	@Override
	protected boolean func_177070_b(T ety) {
		// && binds tighter than ||, so the second branch needs both func_145818_k_ and a match
		// with field_147941_i. Either branch must also pass the superclass check.
		return (ety.func_94059_bO() || ety.func_145818_k_() && ety == this.field_76990_c.field_147941_i) && super.func_177070_b(ety);
	}
	
	protected void func_225621_a_(T ety, MatrixStack ms, float ageTick, float yaw, float p_tick) {
		ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - yaw));
	}
	
	/**
	 * Returns -1 for no flash. Only a ChargedMonster at charge level 1 gets a value, computed from
	 * its tick counter, scaled by 0.2 and offset by 0.3.
	 */
	protected float getFlashIntensity(T ety) {
		if(ety instanceof ChargedMonster) {
			ChargedMonster cell = (ChargedMonster)ety;
			switch(cell.getChargeLevel()) {
			case 1:
				float brightness = MathHelper.func_76126_a(ety.field_70173_aa * 0.1F) * 0.2F + 0.3F;
				return brightness;
			}
		}
		return -1.0f;
	}
}
