/*
 * Draws GUI and in-world pieces: tinted textured quads with an optional drop shadow, flat colour
 * rectangles, nine-slice frames, slots, checkboxes, character-limited tooltips, live entity
 * previews and a view-facing textured quad. It also turns PetStats values into bar offsets. Most
 * drawing overloads fill in defaults and funnel into the 17-argument drawTextureRegion, which
 * draws against whatever texture is currently bound. The frame, slot and checkbox helpers bind
 * secondaryGuiTexture first, and drawTooltip depends on drawFrameBorder having done that before it
 * draws its pointer. The public static ints are shared, mutable scaling inputs, so changing them
 * alters every later bar computation.
 */
package soltenex;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public final class GuiRenderHelper
{
	
	/**
	 * The resource path is assembled from character codes rather than written as a literal; both
	 * textures are resolved once, when the class loads.
	 */
	public static final ResourceLocation mainGuiTexture = ResourceHelper.getResourceLocation(RandomSource.fromCharCodes(116, 101, 120, 116, 117, 114, 101, 115, 47, 103, 117, 105, 47, 108, 98, 46, 112, 110, 103));
	public static final ResourceLocation secondaryGuiTexture = ResourceHelper.getResourceLocation(RandomSource.fromCharCodes(116, 101, 120, 116, 117, 114, 101, 115, 47, 103, 117, 105, 47, 102, 114, 105, 101, 110, 100, 115, 95, 105, 110, 118, 101, 110, 116, 111, 114, 121, 46, 112, 110, 103));
	
	public static int radius = 30, fadeStartAlpha = 0x000000E1, zeroOffset = 0x00000000;
	
	/**
	 * panelRadius and arcRadius are the target ranges for the int and float bar math below, and
	 * radius on the line above is the food threshold and default divisor; all three are non-final,
	 * so assigning them at runtime changes every result.
	 */
	public static int edgeInset = 9, innerRadius = 18, labelOffset = 0x0000000D, panelRadius = 9, maxBrightness = 0x000000F5, minBrightness = 0x00000000, tickSpacing = 0x00000008, tickStep = 0x00000010, sliceSize = 0x00000007, arcRadius = 0x00000009;
	public static final int ringThickness = 3, ringSegments = 2, cornerSize = 16, iconSize = 12, panelWidth = 68, panelHeight = 88, borderWidth = 10, slotSize = 27, gapSize = 2, smallGap = 5, buttonSize = 16, slotBoxSize = 18, texWidth = 108, texHeight = 28;
	public static final int padding = 10;
	
	/**
	 * The bar is drawn as panelRadius minus its filled width, so a fuller bar yields a smaller
	 * offset.
	 */
	public static int computeBarX(PetStats kd)
	{
		return panelRadius-computeBarWidth(kd);
	}
	
	public static int computeBarWidth(PetStats kd)
	{
		// Above the threshold, only the food beyond radius counts, against the max beyond radius;
		// for example, food 45 with max 60 scales 15 out of 30 onto 9, while food 20 scales 20 out
		// of 30 onto 9.
		return (hasPositiveCoords(kd)?MathUtil.scaleInt(kd.getFoodLevel()-radius, kd.getMaxFoodLevel()-radius, panelRadius):MathUtil.scaleInt(kd.getFoodLevel(), radius, panelRadius));
	}
	
	/**
	 * Both values must be strictly greater than radius, so food of exactly 30 still takes the
	 * plain-scaling branch.
	 */
	public static boolean hasPositiveCoords(PetStats kd)
	{
		return kd.getMaxFoodLevel() >radius&&kd.getFoodLevel() >radius;
	}
	
	public static int computeBarY(PetStats kd)
	{
		return panelRadius-computeBarHeight(kd);
	}
	
	public static int computeBarHeight(PetStats kd)
	{
		// Affection always scales against radius, with no threshold branch like the width has.
		return MathUtil.scaleInt(kd.getAffectionLevel(), radius, panelRadius);
	}
	
	/**
	 * Float twin of computeBarX, measured against arcRadius instead of panelRadius.
	 */
	public static float computeFadeX(PetStats kd)
	{
		return arcRadius-computeFadeWidth(kd);
	}
	
	public static float computeFadeWidth(PetStats kd)
	{
		// Same threshold choice as computeBarWidth, but scaled onto arcRadius with float
		// precision.
		return (hasPositiveCoords(kd)?MathUtil.scaleFloat(kd.getFoodLevel()-radius, kd.getMaxFoodLevel()-radius, arcRadius):MathUtil.scaleFloat(kd.getFoodLevel(), radius, arcRadius));
	}
	
	public static float computeFadeY(PetStats kd)
	{
		return arcRadius-computeFadeHeight(kd);
	}
	
	public static float computeFadeHeight(PetStats kd)
	{
		return MathUtil.scaleFloat(kd.getAffectionLevel(), radius, arcRadius);
	}
	
	/**
	 * Picks a vertical texture offset from the health ratio: 0.3 or below gives cornerSize (16),
	 * 0.6 or below gives half of it (8), and anything higher gives 0.
	 */
	public static int computeTextureOffset(PetStats kd)
	{
		float f = kd.getHealth()/kd.getMaxHealth();
		return (f <=0.3?cornerSize:(f <=0.6?cornerSize /2:0));
	}
	
	public static void drawEntityTexture(Entity entity, ResourceLocation texture, int texRes, int iconRes, double xPos, double yPos, double zPos, double x, double y, double width, double height)
	{
		drawEntityTexture(entity, texture, texRes, iconRes, xPos, yPos, zPos, 0, 0, 0, x, y, width, height, true);
	}
	
	public static void drawEntityTexture(Entity entity, ResourceLocation texture, int texRes, int iconRes, double xPos, double yPos, double zPos, double x, double y, double width, double height, boolean alt)
	{
		drawEntityTexture(entity, texture, texRes, iconRes, xPos, yPos, zPos, 0, 0, 0, x, y, width, height, alt);
	}
	
	public static void drawEntityTexture(Entity entity, ResourceLocation texture, int texRes, int iconRes, double xPos, double yPos, double zPos, double xMod, double yMod, double zMod, double x, double y, double width, double height, boolean alt)
	{
		// f is 1/32, converting texture-pixel sizes into the much smaller units the quad is drawn
		// in.
		double f = 0.03125D, x1 = 0, x2 = width, y1 = 0, y2 = height;
		// With alt, the quad is centred on the origin; for width 16 it spans -8 to 8, which
		// becomes -0.25 to 0.25 after scaling.
		if(alt)
		{
			x2/= 2;
			x1 = -x2;
			y2/= 2;
			y1 = -y2;
		}
		// The modifiers shift the quad before scaling: xMod moves it along x, yMod is subtracted
		// from y, and zMod becomes its depth, so all three are in texture pixels.
		x2+= xMod;
		x1+= xMod;
		y1-= yMod;
		y2-= yMod;
		x2*= f;
		x1*= f;
		y1*= f;
		y2*= f;
		zMod*= f;
		((Minecraft) ClientHelper.mc).func_175598_ae();
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(texture);
		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(xPos, yPos, zPos);
		float f6 = 1.0F;
		// Both U and V are divided by texRes, so the sheet is treated as square, and x, y, width
		// and height select the source region in pixels.
		double minU = (double) x/texRes;
		double maxU = (double)(x+width)/texRes;
		double minV = (double) y/texRes;
		double maxV = (double)(y+height)/texRes;
		// These two GlStateManager calls orient the quad by getPlayerViewY and getPlayerViewX, and
		// the second flips sign in third-person view, so the quad follows the player's view.
		GlStateManager.func_179114_b(180.0F-ClientHelper.getPlayerViewY(), 0, f6, 0);
		GlStateManager.func_179114_b((ClientHelper.isThirdPersonView()?- 1:1)*-ClientHelper.getPlayerViewX(), f6, 0, 0);
		GlStateManager.func_179152_a(f6, f6, f6);
		Tessellator t = Tessellator.func_178181_a();
		BufferBuilder buf = t.func_178180_c();
		buf.func_181668_a(7, AnimatedQuadParticle.PARTICLE_FORMAT);
		// Vertices go bottom-left, bottom-right, top-right, top-left, with the lower y edge taking
		// maxV, each fully white and with the same normal.
		buf.func_181662_b(x1, y1, zMod).func_187315_a(minU, maxV).func_181669_b(255, 255, 255, 255).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
		buf.func_181662_b(x2, y1, zMod).func_187315_a(maxU, maxV).func_181669_b(255, 255, 255, 255).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
		buf.func_181662_b(x2, y2, zMod).func_187315_a(maxU, minV).func_181669_b(255, 255, 255, 255).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
		buf.func_181662_b(x1, y2, zMod).func_187315_a(minU, minV).func_181669_b(255, 255, 255, 255).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
		t.func_78381_a();
		GlStateManager.func_179121_F();
	}
	
	public static void drawTextureRegion(int x, int y, int textureX, int textureY, int width, int height)
	{
		drawTextureRegion(x, y, 0, textureX, textureY, width, height, 256, 256, 0, 0);
	}
	
	public static void drawTextureRegion(int x, int y, int textureX, int textureY, int width, int height, int texRes, int iconRes)
	{
		drawTextureRegion(x, y, 0, textureX, textureY, width, height, texRes, iconRes, 0, 0);
	}
	
	public static void drawTextureRegion(int x, int y, int textureX, int textureY, int width, int height, int texRes, int iconRes, int deltaX, int deltaY)
	{
		drawTextureRegion(x, y, 0, textureX, textureY, width, height, texRes, iconRes, deltaX, deltaY);
	}
	
	public static void drawTextureRegion(int cornerX, int cornerY, int zLevel, int texX, int texY, int width, int height, int texRes, int iconRes)
	{
		drawTextureRegion(cornerX, cornerY, zLevel, texX, texY, width, height, texRes, iconRes, 0, 0);
	}
	
	public static void drawTextureRegion(int x, int y, int textureX, int textureY, int width, int height, int texRes, int iconRes, int shadeR, int shadeG, int shadeB, int shadeAlpha)
	{
		drawTextureRegion(x, y, 0, textureX, textureY, width, height, width, height, texRes, iconRes, 0, 0, shadeR, shadeG, shadeB, shadeAlpha);
	}
	
	public static void drawTextureRegion(int cornerX, int cornerY, int zLevel, int texX, int texY, int width, int height, int texRes, int iconRes, int deltaX, int deltaY)
	{
		drawTextureRegion(cornerX, cornerY, zLevel, texX, texY, width, height, width, height, texRes, iconRes, deltaX, deltaY);
	}
	
	public static void drawTextureRegion(int cornerX, int cornerY, int zLevel, int texX, int texY, int displayWidth, int displayHeight, int iconWidth, int iconHeight, int texRes, int iconRes, int deltaX, int deltaY)
	{
		drawTextureRegion(cornerX, cornerY, zLevel, texX, texY, displayWidth, displayHeight, iconWidth, iconHeight, texRes, iconRes, deltaX, deltaY, 255, 255, 255, 255);
	}
	
	public static void drawTextureRegion(int cornerX, int cornerY, int zLevel, int texX, int texY, int displayWidth, int displayHeight, int iconWidth, int iconHeight, int texRes, int iconRes, int deltaX, int deltaY, int shadeR, int shadeG, int shadeB, int shadeAlpha)
	{
		// Each shade is clamped into 0 to 255 before use; for example, 300 becomes 255 and -5
		// becomes 0.
		int m = 255;
		if(shadeR >m)shadeR = m;
		else if(shadeR <0)shadeR = 0;
		if(shadeG >m)shadeG = m;
		else if(shadeG <0)shadeG = 0;
		if(shadeB >m)shadeB = m;
		else if(shadeB <0)shadeB = 0;
		if(shadeAlpha >m)shadeAlpha = m;
		else if(shadeB <0)shadeAlpha = 0;
		// a negative alpha draws opaque without enabling blending
		boolean shadowing = deltaX != 0||deltaY != 0, isAlpha = shadowing||shadeAlpha <m&&shadeAlpha >= 0;
		// U is divided by texRes and V by iconRes, and the source region is displayWidth by
		// displayHeight while the drawn size is iconWidth by iconHeight, so a small region can be
		// stretched; drawFrameBorder uses this to stretch 4x4 tiles along its edges.
		double minU = (double) texX/texRes;
		double maxU = (double)(texX+displayWidth)/texRes;
		double minV = (double) texY/iconRes;
		double maxV = (double)(texY+displayHeight)/iconRes;
		double zLevel1 = zLevel;
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder worldRenderer = tessellator.func_178180_c();
		// Blending is switched on for any shadow as well as for partial alpha, because the shadow
		// is always drawn at alpha 84.
		if(isAlpha)
		{
			GlStateManager.func_179147_l();
		}
		// The shadow is the same texture region drawn in black at alpha 84, offset by deltaX and
		// deltaY and issued before the main quad, so the main quad is drawn over it.
		if(shadowing)
		{
			zLevel = (int)(zLevel-0.01D);
			double minXS = (double)cornerX, maxXS = (double) cornerX+iconWidth, minYS = (double) cornerY, maxYS = (double) cornerY+iconHeight;
			minXS+= deltaX;
			minYS+= deltaY;
			maxXS+= deltaX;
			maxYS+= deltaY;
			worldRenderer.func_181668_a(7, DefaultVertexFormats.field_181709_i);
			worldRenderer.func_181662_b(minXS, maxYS, zLevel).func_187315_a(minU, maxV).func_181669_b(0, 0, 0, 84).func_181675_d();
			worldRenderer.func_181662_b(maxXS, maxYS, zLevel).func_187315_a(maxU, maxV).func_181669_b(0, 0, 0, 84).func_181675_d();
			worldRenderer.func_181662_b(maxXS, minYS, zLevel).func_187315_a(maxU, minV).func_181669_b(0, 0, 0, 84).func_181675_d();
			worldRenderer.func_181662_b(minXS, minYS, zLevel).func_187315_a(minU, minV).func_181669_b(0, 0, 0, 84).func_181675_d();
			tessellator.func_78381_a();
		}
		// The main quad uses zLevel1, the depth captured before the shadow branch changed zLevel,
		// with vertices in the same bottom-left, bottom-right, top-right, top-left order.
		double minXS = (double)cornerX, maxXS = (double) cornerX+iconWidth, minYS = (double) cornerY, maxYS = (double) cornerY+iconHeight;
		worldRenderer.func_181668_a(7, DefaultVertexFormats.field_181709_i);
		worldRenderer.func_181662_b(minXS, maxYS, zLevel1).func_187315_a(minU, maxV).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(maxXS, maxYS, zLevel1).func_187315_a(maxU, maxV).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(maxXS, minYS, zLevel1).func_187315_a(maxU, minV).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(minXS, minYS, zLevel1).func_187315_a(minU, minV).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		tessellator.func_78381_a();
		// Blending is switched off again only if this call switched it on, keeping the blend state
		// balanced.
		if(isAlpha)
		{
			GlStateManager.func_179084_k();
		}
	}
	
	public static void drawColoredRect(int cornerX, int cornerY, float zLevel, int displayWidth, int displayHeight, int shadeR, int shadeG, int shadeB, int shadeAlpha)
	{
		int m = 255;
		if(shadeR >m)shadeR = m;
		else if(shadeR <0)shadeR = 0;
		if(shadeG >m)shadeG = m;
		else if(shadeG <0)shadeG = 0;
		if(shadeB >m)shadeB = m;
		else if(shadeB <0)shadeB = 0;
		if(shadeAlpha >m)shadeAlpha = m;
		else if(shadeB <0)shadeAlpha = 0;
		// Unlike drawTextureRegion, there is no shadow path here, so only an alpha from 0 to 254
		// turns on blending.
		boolean isAlpha = shadeAlpha <255&&shadeAlpha >= 0;
		double zLevel1 = zLevel;
		Tessellator tessellator = Tessellator.func_178181_a();
		GlStateManager.func_179090_x();
		BufferBuilder worldRenderer = tessellator.func_178180_c();
		if(isAlpha)
		{
			GlStateManager.func_179147_l();
		}
		double minXS = (double)cornerX, maxXS = (double) cornerX+displayWidth, minYS = (double) cornerY, maxYS = (double) cornerY+displayHeight;
		// This vertex format carries only position and colour, and the quad is wrapped by the
		// GlStateManager calls before the buffer is fetched and after it is drawn.
		worldRenderer.func_181668_a(7, DefaultVertexFormats.field_181706_f);
		worldRenderer.func_181662_b(minXS, maxYS, zLevel1).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(maxXS, maxYS, zLevel1).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(maxXS, minYS, zLevel1).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		worldRenderer.func_181662_b(minXS, minYS, zLevel1).func_181669_b(shadeR, shadeG, shadeB, shadeAlpha).func_181675_d();
		tessellator.func_78381_a();
		GlStateManager.func_179098_w();
		if(isAlpha)
		{
			GlStateManager.func_179084_k();
		}
	}
	
	public static void drawFrameBorder(int x, int y, int width, int height)
	{
		// These eight int arguments resolve to the overload that uses texture origin 60, 52, so x
		// and y here become the on-screen corner; 0xFFFFFFFF is -1 and reaches drawTextureRegion
		// unchanged because b is 255.
		drawFrameBorder(x, y, width, height, 0x000000FF, 0x000000FF, 0x000000FF, 0xFFFFFFFF);
	}
	
	public static void drawFrameBorder(int x, int y, int xMin, int yMin, int width, int height)
	{
		drawFrameBorder(x, y, xMin, yMin, width, height, 0x000000FF, 0x000000FF, 0x000000FF, 0xFFFFFFFF);
	}
	
	public static void drawFrameBorder(int xMin, int yMin, int width, int height, int r, int g, int b, int a)
	{
		drawFrameBorder(60, 52, xMin, yMin, width, height, r, g, b, a);
	}
	
	/**
	 * Nine-slice frame: the source is three 4x4 tiles per axis at offsets 0, 5 and 10 from the
	 * texture origin x, y, drawn around a content rectangle starting at xMin, yMin.
	 */
	public static void drawFrameBorder(int x, int y, int xMin, int yMin, int width, int height, int r, int g, int b, int a)
	{
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(secondaryGuiTexture);
		int z = 0, texRes = 256, dX = 4, dY = 4;
		// The top row has the corners drawn 4 pixels outside the content at their natural size,
		// and the middle tile stretched to the content width.
		drawTextureRegion(xMin-4, yMin-4, z, x, y, dX, dY, dX, dY, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin, yMin-4, z, x+5, y, dX, dY, width, dY, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin+width, yMin-4, z, x+10, y, dX, dY, dX, dY, texRes, texRes, z, z, r, g, b, a);
		// The bottom row mirrors the top, using tiles 10 pixels lower in the texture and drawn
		// just below the content height.
		drawTextureRegion(xMin-4, yMin+height, z, x, y+10, dX, dY, dX, dY, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin, yMin+height, z, x+5, y+10, dX, dY, width, dY, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin+width, yMin+height, z, x+10, y+10, dX, dY, dX, dY, texRes, texRes, z, z, r, g, b, a);
		// The side tiles stretch to the content height, and the final centre tile stretches to
		// fill the whole width by height.
		drawTextureRegion(xMin-4, yMin, z, x, y+5, dX, dY, dX, height, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin+width, yMin, z, x+10, y+5, dX, dY, dX, height, texRes, texRes, z, z, r, g, b, a);
		drawTextureRegion(xMin, yMin, z, x+5, y+5, dX, dY, width, height, texRes, texRes, z, z, r, g, b, a);
	}
	
	public static void drawFrame(int x, int y, int xMin, int yMin, int width, int height)
	{
		drawFrameBorder(x, y, xMin, yMin, width, height, 0x000000FF, 0x000000FF, 0x000000FF, 0xFFFFFFFF);
	}
	
	public static void drawFrame(int x, int y, int xMin, int yMin, int width, int height, int r, int g, int b, int a)
	{
		drawFrameBorder(x, y, xMin, yMin, width, height, r, g, b, a);
	}
	
	public static void drawSlot(int x, int y)
	{
		drawSlot(x, y, 0x000000FF, 0x000000FF, 0x000000FF);
	}
	
	public static void drawSlot(int x, int y, int r, int g, int b)
	{
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(secondaryGuiTexture);
		// The slot is the 18x18 region at 144, 33 of a 256-pixel sheet, drawn at 18x18 with no
		// shadow; the -1 alpha skips blending.
		int z = 256, z1 = 0, z2 = 18;
		drawTextureRegion(x, y, z1, 144, 33, z2, z2, z2, z2, z, z, z1, z1, r, g, b, 0xFFFFFFFF);
	}
	
	public static void drawCheckbox(boolean checked, int x, int y)
	{
		drawCheckbox(checked, x, y, 0x000000FF, 0x000000FF, 0x000000FF, 0xFFFFFFFF);
	}
	
	public static void drawCheckbox(boolean checked, int x, int y, int r, int g, int b, int a)
	{
		((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(secondaryGuiTexture);
		int z1 = 256, z2 = 0;
		// The checked state shifts the source 6 pixels right, and both states are 5x10 regions at
		// v 64.
		drawTextureRegion(x, y, z2, checked?6:0, 64, 5, 10, 5, 10, z1, z1, z2, z2, r, g, b, 0xFFFFFFFF);
	}
	
	public static void drawEntityPreview(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase entity)
	{
		drawEntityPreview(true, x, y, scale, mouseX, mouseY, entity, true, true);
	}
	
	public static void drawEntityPreview(boolean intense, int x, int y, int given, float mouseX, float mouseY, EntityLivingBase entity)
	{
		drawEntityPreview(intense, x, y, given, mouseX, mouseY, entity, true, true);
	}
	
	public static void drawEntityPreview(int x, int y, int given, float mouseX, float mouseY, EntityLivingBase entity, boolean smaller)
	{
		drawEntityPreview(true, x, y, given, mouseX, mouseY, entity, smaller, true);
	}
	
	public static void drawEntityPreview(boolean intense, int x, int y, int given, float mouseX, float mouseY, EntityLivingBase entity, boolean smaller)
	{
		drawEntityPreview(intense, x, y, given, mouseX, mouseY, entity, smaller, true);
	}
	
	public static void drawEntityPreview(int x, int y, int given, float mouseX, float mouseY, EntityLivingBase entity, boolean smaller, boolean baby)
	{
		drawEntityPreview(true, x, y, given, mouseX, mouseY, entity, smaller, baby);
	}
	
	public static void drawEntityPreview(boolean intense, int x, int y, int given, float mouseX, float mouseY, EntityLivingBase entity, boolean smaller, boolean baby)
	{
		// The entity position is saved so it can be written back after drawing.
		double x1 = entity.field_70165_t, y1 = entity.field_70163_u, z1 = entity.field_70161_v;
		float yaw = 0, pitch = 0, lastYaw = 0, newHeadYaw = 0, timer = 1;
		if(intense)
		{
			// Without intense, a fixed partial value of 1 is passed to the renderer; otherwise it
			// is read from ClientHelper.timer.
			timer = ClientHelper.timer.field_194147_b;
		}
		GlStateManager.func_179094_E();
		GlStateManager.func_179109_b(x, y, 50.0F);
		// The negative x scale mirrors the model horizontally, and given sets its on-screen size.
		GlStateManager.func_179152_a(-given, given, given);
		GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
		if(smaller)
		{
			// The four rotation fields are saved only when smaller is set, because only that path
			// overwrites them below.
			yaw = entity.field_70177_z;
			pitch = entity.field_70125_A;
			lastYaw = entity.field_70758_at;
			newHeadYaw = entity.field_70759_as;
		}
		RenderHelper.func_74519_b();
		if(baby)
		{
			// With baby, mouse offsets are eased through atan, so mouseX 40 gives atan(1) of about
			// 0.785, times 90, which is about 70.7; otherwise the raw mouse values are used
			// directly as angles.
			GlStateManager.func_179114_b(-(float) Math.atan(mouseY /40.0F)*30.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager.func_179114_b(-(float) Math.atan(mouseX /40.0F)*90.0F, 0.0F, 1.0F, 0.0F);
		}
		else
		{
			GlStateManager.func_179114_b(-mouseX, 1.0F, 0.0F, 0.0F);
			GlStateManager.func_179114_b(-mouseY, 0.0F, 1.0F, 0.0F);
		}
		if(smaller)
		{
			// The entity is turned toward the cursor, for example mouseX 40 gives about 31.4, and
			// the two head fields copy that value so body and head agree.
			entity.field_70177_z = (float) Math.atan(mouseX /40.0F)*40.0F;
			entity.field_70125_A = -(float) Math.atan(mouseY /40.0F)*20.0F;
			entity.field_70758_at = entity.field_70177_z;
			entity.field_70759_as = entity.field_70177_z;
		}
		GlStateManager.func_179109_b(0.0F, 0.0F, 0.0F);
		RenderManager r = ((Minecraft) ClientHelper.mc).func_175598_ae();
		r.func_178631_a(180.0F);
		r.func_178633_a(false);
		// The entity is rendered at the local origin, so its placement comes entirely from the
		// matrix set up above, and the renderer flag is set false only around this call and then
		// restored.
		r.func_188391_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, timer, true);
		r.func_178633_a(true);
		if(smaller)
		{
			// The saved rotation fields are written back so the preview does not leave the entity
			// turned.
			entity.field_70177_z = yaw;
			entity.field_70125_A = pitch;
			entity.field_70758_at = lastYaw;
			entity.field_70759_as = newHeadYaw;
		}
		GlStateManager.func_179121_F();
		RenderHelper.func_74518_a();
		// The position is restored after the lighting reset, the last step of the method.
		entity.field_70165_t = x1;
		entity.field_70163_u = y1;
		entity.field_70161_v = z1;
	}
	
	public static void drawTooltip(List<String> lines, int mouseX, int mouseY, int i)
	{
		drawTooltip(60, 52, lines, mouseX, mouseY, i);
	}
	
	// i limits how many characters of the lines are shown in total
	public static void drawTooltip(int texXMin, int texYMin, List<String> lines, int mouseX, int mouseY, int i)
	{
		// A budget of zero or less, or no lines, draws nothing at all.
		if(i <= 0||lines == null||lines.isEmpty())
		{
			return;
		}
		// maxChars holds the line count, while maxLen accumulates the running character total
		// across lines.
		int longest = 0, maxLen = 0, maxChars = lines.size();
		for(int j = 0; j <maxChars; j++) {
			boolean isEx = false;
			String s = lines.get(j);
			int len = s.length();
			maxLen+= len;
			// When the running total passes the budget, the line is cut to its remaining share;
			// for lines "abc" and "defg" with i = 5, the second line becomes "de" and the loop
			// stops.
			if(i <maxLen)
			{
				int nLen = (len-(maxLen-i));
				s = s.substring(0, nLen);
				int nm = len-(maxLen-i);
				if(nm <= 0)
				{
					break;
				}
				isEx = true;
			}
			int wid = getStringWidth(s);
			if(wid >longest)
			{
				longest = wid;
			}
			if(isEx)
			{
				break;
			}
		}
		// If every visible line is empty, no box is drawn.
		if(longest <= 0)return;
		int newHeight = 10, bY = 0;
		maxLen = 0;
		// Counts the visible lines, where the line holding the budget's end counts only if it
		// keeps at least one character; with "abc" and "defg", i = 5 gives 2 lines, but i = 3
		// gives 1.
		for(int j = 0; j <maxChars; j++)
		{
			bY++;
			String s = lines.get(j);
			int len = s.length();
			maxLen+= len;
			if(i >= maxLen)
			{
				continue;
			}
			int nm = len-(maxLen-i);
			if(nm <= 0)
			{
				bY--;
			}
			break;
		}
		// Each line is 10 pixels tall, so the box height is the visible line count times 10.
		bY*= newHeight;
		// The box is centred horizontally on the cursor, with its bottom edge at the cursor's y.
		int x = mouseX-longest/2;
		int y = mouseY-bY;
		drawFrameBorder(texXMin, texYMin, x, y, longest, bY);
		// The 7x8 pointer below the box comes from the texture drawFrameBorder just bound, not
		// from any texture bound here.
		drawTextureRegion(mouseX-3, mouseY+2, 35, 64, 7, 8);
		maxLen = 0;
		// The same budget truncation as the first loop applies, with each line centred on mouseX,
		// one pixel below the box top, stepping down 10 pixels per line and drawn in colour 0.
		for(int j = 0,v = 0,y2 = y+1; j <maxChars; j++, v++)
		{
			boolean isEx = false;
			String s = lines.get(j);
			int len = s.length();
			maxLen+= len;
			if(i <maxLen)
			{
				int nm = len-(maxLen-i);
				if(nm <= 0)
				{
					break;
				}
				s = s.substring(0, nm);
				isEx = true;
			}
			int wid = getStringWidth(s);
			drawString(s, mouseX-wid/2, (y2+(v*newHeight)), 0);
			if(isEx)
			{
				break;
			}
		}
	}
	
	/**
	 * Draws with the client's font renderer and no shadow.
	 */
	public static void drawString(String msg, int x, int y, int color)
	{
		((Minecraft) ClientHelper.mc).field_71466_p.func_78276_b(msg, x, y, color);
	}
	
	/**
	 * Same as drawString but calls the font renderer's other draw method.
	 */
	public static void drawShadowString(String msg, int x, int y, int color) {
		((Minecraft) ClientHelper.mc).field_71466_p.func_175063_a(msg, x, y, color);
	}
	
	/**
	 * The width comes from the same font renderer that draws the text, so the tooltip sizing
	 * matches the drawn strings.
	 */
	public static int getStringWidth(String str)
	{
		return ((Minecraft) ClientHelper.mc).field_71466_p.func_78256_a(str);
	}
	
}
