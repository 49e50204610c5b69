/*
 * Static drawing helpers for a client-side mod screen: status-bar geometry, textured quads, solid
 * rectangles, nine-slice panels, slot and toggle sprites, entity previews, tooltips and text. The
 * bar methods only compute widths and x offsets from an entity's energy, stress and shield, and
 * the layout fields feed them. Every screen-space quad goes through the seventeen-argument
 * drawTexture, which reads the current matrix from ClientHelper.matrixStack, so that stack must be
 * set before any draw call. Panel, slot and toggle methods bind friendsInventoryTexture first, and
 * drawTooltip builds on drawPanel, drawTexture and drawText.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;

public final class DrawHelper {

	/**
	 * Resolved once when the class loads and shared by every caller; the path is built from
	 * character codes by RandomHolder.charsToString.
	 */
	public static final ResourceLocation mainGuiTexture = EntityHelper.getOrCreateLocation(RandomHolder
			.charsToString(116, 101, 120, 116, 117, 114, 101, 115, 47, 103, 117, 105, 47, 108, 98, 46, 112, 110, 103));
	/**
	 * The sheet that drawPanel, drawSlot and drawToggleButton bind before drawing, so it is also
	 * the texture drawTooltip's pointer sprite is cut from.
	 */
	public static final ResourceLocation friendsInventoryTexture = EntityHelper.getOrCreateLocation(RandomHolder
			.charsToString(116, 101, 120, 116, 117, 114, 101, 115, 47, 103, 117, 105, 47, 102, 114, 105, 101, 110, 100,
					115, 95, 105, 110, 118, 101, 110, 116, 111, 114, 121, 46, 112, 110, 103));

	/**
	 * Mutable layout values; the bar methods read anchorOffset, edgeInset and wideInset on every
	 * call, so changing one at run time moves the bars at once.
	 */
	public static int anchorOffset = 30, alphaHigh = 0xE1, alphaLow = 0, sideSpacing = 9, slotSize = 18,
			labelOffset = 13, edgeInset = 9, tooltipAlpha = 0xF5, noOffset = 0, padding = 8, barWidth = 0x10,
			iconPadding = 7, wideInset = 9;

	/**
	 * Fixed layout sizes that callers can read.
	 */
	public static final int borderWidth = 3, borderThin = borderWidth - 1, sprite16 = 16, textRowHeight = 12,
			panelMinWidth = 68, panelWidth = 88, rowSpacing = 10, bodyHeight = 27, shadowOffset = 2, iconSize = 5,
			headerHeight = 16, portraitBox = 18, portraitWidth = 108, nameRowHeight = 28, textGap = 10;

	/**
	 * One stack reused by every drawEntityInGui call; each call pushes and pops it so it ends as
	 * it started.
	 */
	public static MatrixStack sharedMatrixStack = new MatrixStack();

	/**
	 * The x offset is edgeInset minus the width, so the bar's start moves as the width changes.
	 */
	public static int getEnergyBarX(FriendEntity fs) {
		return edgeInset - getEnergyBarWidth(fs);
	}

	/**
	 * When isEnergyValid holds, anchorOffset is taken off both current and maximum energy before
	 * the MathUtil.clamp call; for example energy 50 with maximum 100 gives clamp(20, 70, 9).
	 * Otherwise the raw energy is clamped against anchorOffset.
	 */
	public static int getEnergyBarWidth(FriendEntity fs) {
		if (isEnergyValid(fs)) {
			return MathUtil.clamp(fs.getEnergy() - anchorOffset, fs.getMaxEnergy() - anchorOffset, edgeInset);
		}
		return MathUtil.clamp(fs.getEnergy(), anchorOffset, edgeInset);
	}

	/**
	 * Both the maximum and the current energy must exceed anchorOffset (30 by default); equal to
	 * 30 counts as not valid.
	 */
	public static boolean isEnergyValid(FriendEntity fs) {
		return fs.getMaxEnergy() > anchorOffset && fs.getEnergy() > anchorOffset;
	}

	/**
	 * Same rule as getEnergyBarX: edgeInset minus the width.
	 */
	public static int getStressBarX(FriendEntity fs) {
		return edgeInset - getStressBarWidth(fs);
	}

	/**
	 * Stress has no valid branch: the raw stress is always clamped against anchorOffset and
	 * edgeInset.
	 */
	public static int getStressBarWidth(FriendEntity fs) {
		return MathUtil.clamp(fs.getStress(), anchorOffset, edgeInset);
	}

	/**
	 * Float version of the bar offset, measured from wideInset instead of edgeInset.
	 */
	public static float getShieldBarXf(FriendEntity fs) {
		return wideInset - getShieldBarWidthf(fs);
	}

	/**
	 * Same two branches as getEnergyBarWidth, but this reads energy rather than shield and uses
	 * MathUtil.clampFloat with wideInset.
	 */
	public static float getShieldBarWidthf(FriendEntity fs) {
		if (isEnergyValid(fs)) {
			return MathUtil.clampFloat(fs.getEnergy() - anchorOffset, fs.getMaxEnergy() - anchorOffset, wideInset);
		}
		return MathUtil.clampFloat(fs.getEnergy(), anchorOffset, wideInset);
	}

	/**
	 * Float counterpart of getStressBarX, measured from wideInset.
	 */
	public static float getStressBarXf(FriendEntity fs) {
		return wideInset - getStressBarWidthf(fs);
	}

	/**
	 * Float counterpart of getStressBarWidth, clamped with wideInset.
	 */
	public static float getStressBarWidthf(FriendEntity fs) {
		return MathUtil.clampFloat(fs.getStress(), anchorOffset, wideInset);
	}

	// texture offset by fill ratio: low values use the second row, medium the first
	public static int getShieldTint(FriendEntity fs) {
		int i = 0;
		// A full shield gives a ratio of 1 and so an offset of 0.
		float f = fs.getShield() / fs.getMaxShield();
		if (f <= 0.3) {
			i = 16;
		} else if (f <= 0.6) {
			i = 8;
		}
		return i;
	}

	/**
	 * Draws a camera-facing quad centred on (x, y, z) with no extra shift.
	 */
	public static void drawTexturedRegion(MatrixStack ms, Entity e, ResourceLocation p_tex, int atxw, int atxh,
			double x, double y, double z, double tex_x, double tex_y, double tex_w, double tex_h) {
		drawTexturedRegion(ms, e, p_tex, atxw, atxh, x, y, z, 0.0, 0.0, 0.0, tex_x, tex_y, tex_w, tex_h,
				true);
	}

	/**
	 * Same as the first overload, but the caller decides whether the quad is centred.
	 */
	public static void drawTexturedRegion(MatrixStack ms, Entity e, ResourceLocation p_tex, int atxw, int atxh,
			double x, double y, double z, double tex_x, double tex_y, double tex_w, double tex_h, boolean b) {
		drawTexturedRegion(ms, e, p_tex, atxw, atxh, x, y, z, 0.0, 0.0, 0.0, tex_x, tex_y, tex_w, tex_h,
				b);
	}

	/**
	 * Draws a textured quad at a world position, turned by the camera pitch and yaw so it faces
	 * the viewer, with 32 texture pixels to one world unit.
	 */
	public static void drawTexturedRegion(MatrixStack ms, Entity e, ResourceLocation p_tex, int atxw, int atxh,
			double x, double y, double z, double stx, double sty, double stz, double tex_x, double tex_y, double tex_w,
			double tex_h, boolean b) {
		// Example with centring on and no shift: tex_w 32 gives tw 16 and tx -16, which scale to
		// -0.5 and 0.5, so the quad is one unit wide around the origin.
		double scl = 1 / 32D;
		double tx = 0.0, tw = tex_w, ty = 0.0, th = tex_h;
		// centre the quad on the origin
		if (b) {
			tw /= 2.0;
			tx = -tw;
			th /= 2.0;
			ty = -th;
		}
		// The shift is added after centring and before scaling, so stx and sty are in texture
		// pixels; sty is subtracted, so a positive value moves the quad down.
		tw += stx;
		tx += stx;
		ty -= sty;
		th -= sty;
		tw *= scl;
		tx *= scl;
		ty *= scl;
		th *= scl;
		stz *= scl;
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(p_tex);
		// Push before the translate and rotations, paired with the pop at the end, so the caller's
		// stack is left as it was.
		ms.func_227860_a_();
		ms.func_227861_a_(x, y, z);
		RenderSystem.enableBlend();
		// UV corners are the pixel region divided by the atlas size; tex_x 16 and tex_w 32 on a
		// 256-wide atlas give u from 0.0625 to 0.1875.
		double d0 = tex_x / atxw;
		double d1 = (tex_x + tex_w) / atxw;
		double d2 = tex_y / atxh;
		double d3 = (tex_y + tex_h) / atxh;
		ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180 - ClientHelper.getCameraPitch()));
		ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-ClientHelper.getCameraYaw()));
		ms.func_227862_a_(1, 1, 1);
		Matrix4f mx = ms.func_227866_c_().func_227870_a_();
		Tessellator t = Tessellator.func_178181_a();
		BufferBuilder buf = t.func_178180_c();
		// Mode 7 is quads, four vertices per face, each with position, UV, white opaque color and
		// 0xCC in the last field, using ParticleFactory.texFormat.
		buf.func_181668_a(7, ParticleFactory.texFormat);
		buf.func_227888_a_(mx, (float) tx, (float) ty, (float) stz).func_225583_a_((float) d0, (float) d3)
				.func_225586_a_(0xFF, 0xFF, 0xFF, 0xFF).func_227886_a_(0xCC).func_181675_d();
		buf.func_227888_a_(mx, (float) tw, (float) ty, (float) stz).func_225583_a_((float) d1, (float) d3)
				.func_225586_a_(0xFF, 0xFF, 0xFF, 0xFF).func_227886_a_(0xCC).func_181675_d();
		buf.func_227888_a_(mx, (float) tw, (float) th, (float) stz).func_225583_a_((float) d1, (float) d2)
				.func_225586_a_(0xFF, 0xFF, 0xFF, 0xFF).func_227886_a_(0xCC).func_181675_d();
		buf.func_227888_a_(mx, (float) tx, (float) th, (float) stz).func_225583_a_((float) d0, (float) d2)
				.func_225586_a_(0xFF, 0xFF, 0xFF, 0xFF).func_227886_a_(0xCC).func_181675_d();
		// Submits the quad before the pop so it is drawn with this call's transforms.
		t.func_78381_a();
		ms.func_227865_b_();
	}

	/**
	 * Short forms of drawTexture: a 256 by 256 atlas, z 0 and no shadow unless given; the drawn
	 * size equals the source size.
	 */
	public static void drawTexture(int x, int y, int tex_x, int tex_y, int w, int h) {
		drawTexture(x, y, 0, tex_x, tex_y, w, h, 256, 256, 0, 0);
	}

	public static void drawTexture(int x, int y, int tex_x, int tex_y, int w, int h, int atxw, int atxh) {
		drawTexture(x, y, 0, tex_x, tex_y, w, h, atxw, atxh, 0, 0);
	}

	public static void drawTexture(int x, int y, int tex_x, int tex_y, int w, int h, int atxw, int atxh, int sd_x,
			int sd_y) {
		drawTexture(x, y, 0, tex_x, tex_y, w, h, atxw, atxh, sd_x, sd_y);
	}

	public static void drawTexture(int x, int y, int z, int tex_x, int tex_y, int w, int h, int atxw, int atxh) {
		drawTexture(x, y, z, tex_x, tex_y, w, h, atxw, atxh, 0, 0);
	}

	/**
	 * Tinted form with source and screen size equal and no shadow.
	 */
	public static void drawTexture(int x, int y, int tex_x, int tex_y, int w, int h, int atxw, int atxh, int r, int g,
			int b, int a) {
		drawTexture(x, y, 0, tex_x, tex_y, w, h, w, h, atxw, atxh, 0, 0, r, g, b, a);
	}

	/**
	 * Passes w and h again as the screen size, so the region is drawn at its source size.
	 */
	public static void drawTexture(int x, int y, int z, int tex_x, int tex_y, int w, int h, int atxw, int atxh,
			int sd_x, int sd_y) {
		drawTexture(x, y, z, tex_x, tex_y, w, h, w, h, atxw, atxh, sd_x, sd_y);
	}

	/**
	 * Passes opaque white, so the texture shows with its own colors.
	 */
	public static void drawTexture(int x, int y, int z, int tex_x, int tex_y, int w, int h, int w2, int h2, int atxw,
			int atxh, int sd_x, int sd_y) {
		drawTexture(x, y, z, tex_x, tex_y, w, h, w2, h2, atxw, atxh, sd_x, sd_y, 0xFF, 0xFF, 0xFF, 0xFF);
	}

	/**
	 * Core quad drawer: the source region is tex_x, tex_y, w, h on an atxw by atxh atlas, and the
	 * screen size is w2 by h2, so a region can be stretched.
	 */
	public static void drawTexture(int x, int y, int z, int tex_x, int tex_y, int w, int h, int w2, int h2, int atxw,
			int atxh, int sd_x, int sd_y, int r, int g, int b, int a) {
		// Color channels above 255 are cut to 255 and negative red, green and blue are raised to 0
		// before they reach the vertex buffer.
		int q = 255;
		if (r > q) {
			r = q;
		} else if (r < 0) {
			r = 0;
		}
		if (g > q) {
			g = q;
		} else if (g < 0) {
			g = 0;
		}
		if (b > q) {
			b = q;
		} else if (b < 0) {
			b = 0;
		}
		if (a > q) {
			a = q;
		} else if (b < 0) {
			a = 0;
		}
		// A shadow is drawn only when at least one offset is non-zero.
		boolean b1 = sd_x != 0 || sd_y != 0;
		Matrix4f m4 = ((MatrixStack) ClientHelper.matrixStack).func_227866_c_().func_227870_a_();
		float aw = atxw;
		float ah = atxh;
		float tx = tex_x;
		float ty = tex_y;
		// UVs come from the source size w and h, not from w2 and h2, which is what lets the
		// picture stretch.
		float d0 = tx / aw;
		float d1 = (tx + w) / aw;
		float d2 = ty / ah;
		float d3 = (ty + h) / ah;
		float z2 = z;
		Tessellator t = Tessellator.func_178181_a();
		BufferBuilder buf = t.func_178180_c();
		RenderSystem.enableTexture();
		GlStateManager.func_227740_m_();
		// translucent black drop shadow drawn first at the given offset
		if (b1) {
			z = (int) (z - 0.01);
			// The shadow uses the same UVs at alpha 84 in black, so it takes the sprite's shape,
			// and it is drawn before the main quad so the main quad covers it.
			float x1 = x, x2 = x + w2, y1 = y, y2 = y + h2;
			x1 += sd_x;
			y1 += sd_y;
			x2 += sd_x;
			y2 += sd_y;
			buf.func_181668_a(7, DefaultVertexFormats.field_181709_i);
			buf.func_227888_a_(m4, x1, y2, z).func_225583_a_(d0, d3).func_225586_a_(0, 0, 0, 84).func_181675_d();
			buf.func_227888_a_(m4, x2, y2, z).func_225583_a_(d1, d3).func_225586_a_(0, 0, 0, 84).func_181675_d();
			buf.func_227888_a_(m4, x2, y1, z).func_225583_a_(d1, d2).func_225586_a_(0, 0, 0, 84).func_181675_d();
			buf.func_227888_a_(m4, x1, y1, z).func_225583_a_(d0, d2).func_225586_a_(0, 0, 0, 84).func_181675_d();
			t.func_78381_a();
		}
		// Vertices go bottom-left, bottom-right, top-right, top-left at z2, which keeps the z the
		// caller gave.
		float x1 = x, x2 = x + w2, y1 = y, y2 = y + h2;
		buf.func_181668_a(7, DefaultVertexFormats.field_181709_i);
		buf.func_227888_a_(m4, x1, y2, z2).func_225583_a_(d0, d3).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x2, y2, z2).func_225583_a_(d1, d3).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x2, y1, z2).func_225583_a_(d1, d2).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x1, y1, z2).func_225583_a_(d0, d2).func_225586_a_(r, g, b, a).func_181675_d();
		t.func_78381_a();
	}

	/**
	 * Draws an untextured colored rectangle w by h at (x, y) at depth z, clamping red, green and
	 * blue the same way drawTexture does.
	 */
	public static void fillRect(int x, int y, float z, int w, int h, int r, int g, int b, int a) {
		int q = 255;
		if (r > q) {
			r = q;
		} else if (r < 0) {
			r = 0;
		}
		if (g > q) {
			g = q;
		} else if (g < 0) {
			g = 0;
		}
		if (b > q) {
			b = q;
		} else if (b < 0) {
			b = 0;
		}
		if (a > q) {
			a = q;
		} else if (b < 0) {
			a = 0;
		}
		Matrix4f m4 = ((MatrixStack) ClientHelper.matrixStack).func_227866_c_().func_227870_a_();
		float z1 = z;
		Tessellator t = Tessellator.func_178181_a();
		// Texturing is off while the color-only quad is built and turned back on after, so later
		// textured draws still work.
		RenderSystem.disableTexture();
		BufferBuilder buf = t.func_178180_c();
		GlStateManager.func_227740_m_();
		float x1 = x, x2 = x + w, y1 = y, y2 = y + h;
		buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
		buf.func_227888_a_(m4, x1, y2, z1).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x2, y2, z1).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x2, y1, z1).func_225586_a_(r, g, b, a).func_181675_d();
		buf.func_227888_a_(m4, x1, y1, z1).func_225586_a_(r, g, b, a).func_181675_d();
		t.func_78381_a();
		RenderSystem.enableTexture();
	}

	/**
	 * Default panel: texture origin (60, 52) and white tint.
	 */
	public static void drawPanel(int x, int y, int w, int h) {
		drawPanel(x, y, w, h, 0xFF, 0xFF, 0xFF, -1);
	}

	public static void drawPanel(int txX, int txY, int x, int y, int w, int h) {
		drawPanel(txX, txY, x, y, w, h, 0xFF, 0xFF, 0xFF, -1);
	}

	/**
	 * Tinted panel using the texture origin (60, 52).
	 */
	public static void drawPanel(int x, int y, int w, int h, int r, int g, int b, int a) {
		drawPanel(60, 52, x, y, w, h, r, g, b, a);
	}

	// nine-slice panel: corners, edges stretched to the size, then the centre
	public static void drawPanel(int txX, int txY, int x, int y, int w, int h, int r, int g, int b, int a) {
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(friendsInventoryTexture);
		int o = 0;
		int q = 0x100;
		int txW = 4;
		int txH = 4;
		drawTexture(x - 4, y - 4, 0, txX 	 , txY 	    , txW, txH, txW, txH, q, q, o, o, r, g, b, a);
		drawTexture(x, 	   y - 4, 0, txX + 5 , txY       , txW, txH, w  , txH, q, q, o, o, r, g, b, a);
		drawTexture(x + w, y - 4, 0, txX + 10, txY       , txW, txH, txW, txH, q, q, o, o, r, g, b, a);
		drawTexture(x - 4, y + h, 0, txX     , txY + 10, txW, txH, txW, txH, q, q, o, o, r, g, b, a);
		drawTexture(x, 	   y + h, 0, txX + 5 , txY + 10, txW, txH, w  , txH, q, q, o, o, r, g, b, a);
		drawTexture(x + w, y + h, 0, txX + 10, txY + 10, txW, txH, txW, txH, q, q, o, o, r, g, b, a);
		drawTexture(x - 4, y, 0, txX     , txY + 5 , txW, txH, txW, h, q, q, o, o, r, g, b, a);
		drawTexture(x + w, y, 0, txX + 10, txY + 5 , txW, txH, txW, h, q, q, o, o, r, g, b, a);
		drawTexture(x, 	   y, 0, txX + 5 , txY + 5 , txW, txH, w  , h, q, q, o, o, r, g, b, a);
	}

	/**
	 * Same as drawPanel with an explicit texture origin.
	 */
	public static void drawPanel2(int txX, int txY, int x, int y, int w, int h) {
		drawPanel(txX, txY, x, y, w, h, 0xFF, 0xFF, 0xFF, -1);
	}

	public static void drawPanel2(int txX, int txY, int x, int y, int w, int h, int r, int g, int b, int a) {
		drawPanel(txX, txY, x, y, w, h, r, g, b, a);
	}

	public static void drawSlot(int x, int y) {
		drawSlot(x, y, 0xFF, 0xFF, 0xFF);
	}

	/**
	 * Binds the inventory sheet and draws the 18 by 18 slot sprite from (144, 33) unscaled, with
	 * the given tint.
	 */
	public static void drawSlot(int x, int y, int r, int g, int b) {
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(friendsInventoryTexture);
		int q = 0x100;
		int o = 0;
		int k = 0x12;
		drawTexture(x, y, 0, 144, 33, k, k, k, k, q, q, o, o, r, g, b, -1);
	}

	public static void drawToggleButton(boolean k, int x, int y) {
		drawToggleButton(k, x, y, 0xFF, 0xFF, 0xFF, -1);
	}

	/**
	 * Draws a 5 by 10 sprite from row 64: u 6 when k is true, u 0 when false.
	 */
	public static void drawToggleButton(boolean k, int x, int y, int r, int g, int b, int a) {
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(friendsInventoryTexture);
		int q = 0x100;
		int o = 0;
		drawTexture(x, y, 0, k ? 0x06 : 0x00, 0x40, 5, 10, 5, 10, q, q, o, o, r, g, b, -1);
	}

	/**
	 * Short forms: the timer's partial tick, mouse-facing and mouse-driven rotation are on unless
	 * turned off.
	 */
	public static void drawEntityInGui(int px, int py, int scale, float mouseX, float mouseY, LivingEntity ety) {
		drawEntityInGui(true, px, py, scale, mouseX, mouseY, ety, true, true);
	}

	public static void drawEntityInGui(boolean b, int px, int py, int scale, float mouseX, float mouseY,
			LivingEntity ety) {
		drawEntityInGui(b, px, py, scale, mouseX, mouseY, ety, true, true);
	}

	public static void drawEntityInGui(int px, int py, int scale, float mouseX, float mouseY, LivingEntity ety,
			boolean see) {
		drawEntityInGui(true, px, py, scale, mouseX, mouseY, ety, see, true);
	}

	public static void drawEntityInGui(boolean b, int px, int py, int scale, float mouseX, float mouseY,
			LivingEntity ety, boolean see) {
		drawEntityInGui(b, px, py, scale, mouseX, mouseY, ety, see, true);
	}

	public static void drawEntityInGui(int px, int py, int scale, float mouseX, float mouseY, LivingEntity ety,
			boolean see, boolean mov) {
		drawEntityInGui(true, px, py, scale, mouseX, mouseY, ety, see, mov);
	}

	/**
	 * Renders a living entity into a GUI at (px, py), turned toward the mouse; b chooses the
	 * timer's partial tick over 1, see makes the head and body follow the mouse, and mov makes the
	 * whole model rotate with the mouse.
	 */
	public static void drawEntityInGui(boolean b, int px, int py, int scale, float mouseX, float mouseY,
			LivingEntity ety, boolean see, boolean mov) {
		MatrixStack ms = sharedMatrixStack;
		float f1 = 0;
		float f2 = 0;
		float f3 = 0;
		float f4 = 0;
		float f5 = 1F;
		if (b) {
			f5 = ClientHelper.timer.field_194147_b;
		}
		// The global matrix is moved to depth 1050 with z flipped and the local stack to 1000
		// before scaling, so the model is drawn in front of the GUI layers.
		RenderSystem.pushMatrix();
		RenderSystem.translatef(px, py, 1050);
		RenderSystem.scalef(1, 1, -1);
		ms.func_227860_a_();
		ms.func_227861_a_(0, 0, 1000);
		ms.func_227862_a_(scale, scale, scale);
		Quaternion q = null;
		Quaternion q1 = null;
		// remember the entity's rotation so it can be restored after rendering
		if (see) {
			f1 = ety.field_70177_z;
			f2 = ety.field_70125_A;
			f3 = ety.field_70758_at;
			f4 = ety.field_70759_as;
		}
		// atan keeps the angle bounded: mouseX 40 gives atan(1) of about 0.785, times 90 is about
		// 70.7 degrees of turn, and large offsets stay under 90 times pi over 2.
		if (mov) {
			q = Vector3f.field_229179_b_.func_229187_a_(180f + -(float) Math.atan(mouseY / 40.0F) * 30.0F);
			q1 = Vector3f.field_229181_d_.func_229187_a_(-(float) Math.atan(mouseX / 40.0F) * 90.0F);
		} else {
			q = Vector3f.field_229179_b_.func_229187_a_(180f);
			q1 = Vector3f.field_229181_d_.func_229187_a_(0);
		}
		// The entity's own rotation fields are overwritten so the model looks at the mouse; mouseX
		// 40 gives a yaw of about 31.4, copied to both head fields.
		if (see) {
			ety.field_70177_z = (float) Math.atan(mouseX / 40.0F) * 40.0F;
			ety.field_70125_A = -(float) Math.atan(mouseY / 40.0F) * 20.0F;
			ety.field_70758_at = ety.field_70177_z;
			ety.field_70759_as = ety.field_70177_z;
		}
		EntityRendererManager rm = ((Minecraft) ClientHelper.mc).func_175598_ae();
		// The combined rotation turns the model, and its conjugate is given to the render manager
		// so the view agrees with the model's rotation.
		q.func_195890_a(q1);
		ms.func_227863_a_(q);
		q1.func_195892_e();
		rm.func_229089_a_(q1);
		// Turned off for this render and back on after, so the change does not leak into later
		// world rendering.
		rm.func_178633_a(false);
		IRenderTypeBuffer.Impl buf = ((Minecraft) ClientHelper.mc).func_228019_au_()
				.func_228487_b_();
		rm.func_229084_a_(ety, 0, 0, 0, 0, f5, ms, buf, 0xC800C8);
		// Flushes the buffered model before the flag and the stacks are restored.
		buf.func_228461_a_();
		rm.func_178633_a(true);
		// Puts back the saved rotation so the in-world entity is not left facing the mouse.
		if (see) {
			ety.field_70177_z = f1;
			ety.field_70125_A = f2;
			ety.field_70758_at = f3;
			ety.field_70759_as = f4;
		}
		ms.func_227865_b_();
		RenderSystem.popMatrix();
	}
	

	/**
	 * Tooltip with the default panel texture origin (60, 52).
	 */
	public static void drawTooltip(List<String> l, int x, int y, int i) {
		drawTooltip(60, 52, l, x, y, i);
	}

	// draws at most i characters of the lines, centred above (x, y)
	public static void drawTooltip(int tx, int ty, List<String> l, int x, int y, int i) {
		// Nothing is drawn when i is zero or less, or the list is null or empty.
		if (i > 0 && l != null && !l.isEmpty()) {
			int a = 0, w = 0, mx = l.size();
			for (int j = 0; j < mx; j++) {
				boolean b = false;
				String s = l.get(j);
				int g = s.length();
				a += g;
				// Once the running total passes i, only the part of this line within the budget is
				// kept, and the loop stops after measuring it.
				if (i < a) {
					s = s.substring(0, g - (a - i));
					int n = g - (a - i);
					if (n <= 0)
						break;
					b = true;
				}
				int u = getTextWidth(s);
				if (u > w) {
					w = u;
				}
				if (b)
					break;
			}
			// If every shown line has zero width, nothing is drawn.
			if (w <= 0)
				return;
			int h2 = 10, h = 0;
			a = 0;
			// Counts shown lines for the height, at 10 pixels each; a line whose share of the
			// budget is zero does not count.
			for (int j = 0; j < mx; j++) {
				h++;
				String s = l.get(j);
				int g = s.length();
				a += g;
				if (i < a) {
					int n = g - (a - i);
					if (n <= 0)
						h--;
					break;
				}
			}
			h *= h2;
			// The panel box is centred on x and ends at y, with the border drawn outside it.
			int x2 = x - w / 2, y2 = y - h;
			drawPanel(tx, ty, x2, y2, w, h);
			// Draws the pointer sprite below the box using the default 256 atlas and the texture
			// drawPanel left bound.
			drawTexture(x - 0x3, y + 0x2, 35, 64, 7, 8);
			int t = 0;
			y2 = 0x01 + y - h;
			a = 0;
			// Draws each shown line in color 0, centred on x by its own width, one row of 10
			// pixels apart, cutting the last line the same way the first pass did.
			for (int j = 0; j < mx; j++) {
				boolean b = false;
				String s = l.get(j);
				int g = s.length();
				a += g;
				if (i < a) {
					int n = g - (a - i);
					if (n <= 0)
						return;
					s = s.substring(0, n);
					b = true;
				}
				int u = getTextWidth(s);
				drawText((MatrixStack) ClientHelper.matrixStack, s, x - u / 2, y2 + h2 * t, 0);
				if (b)
					break;
				t++;
			}
		}
	}

	/**
	 * Text components are flattened by EntityHelper.getTextContent; a null result draws nothing.
	 */
	public static void drawText(MatrixStack ms, ITextComponent t, int x, int y, int i) {
		String s = EntityHelper.getTextContent(t);
		if (s != null) {
			drawText(ms, s, x, y, i);
		}
	}

	public static void drawTextShadow(MatrixStack ms, ITextComponent t, int x, int y, int i) {
		String s = EntityHelper.getTextContent(t);
		if (s != null) {
			drawTextShadow(ms, s, x, y, i);
		}
	}

	/**
	 * Draws with the client's font, without a shadow.
	 */
	public static void drawText(MatrixStack ms, String s, int x, int y, int i) {
		((Minecraft) ClientHelper.mc).field_71466_p.func_238421_b_(ms, s, x, y, i);
	}

	/**
	 * Same as drawText but with the font's shadow form.
	 */
	public static void drawTextShadow(MatrixStack ms, String s, int x, int y, int i) {
		((Minecraft) ClientHelper.mc).field_71466_p.func_238405_a_(ms, s, x, y, i);
	}

	/**
	 * Width in pixels under the client's font, which drawTooltip uses to size and centre lines.
	 */
	public static int getTextWidth(String s) {
		return ((Minecraft) ClientHelper.mc).field_71466_p.func_78256_a(s);
	}

}
