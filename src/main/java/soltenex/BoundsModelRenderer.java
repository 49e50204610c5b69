/*
 * Extends ModelRenderer so that the first cuboid added through any of the three overridden add-box
 * methods also has its extents recorded, in model units and divided by 16, beside a HitPart tag
 * set through setBoxType. Each override calls the superclass first and then updateBounds, which
 * latches after one box, so later boxes leave the stored bounds unchanged.
 */
package soltenex;

import soltenex.KemonoModel.HitPart;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

public class BoundsModelRenderer extends ModelRenderer {
	/**
	 * Latch set by updateBounds; once true, the recorded bounds stay fixed for the life of this
	 * renderer.
	 */
	public boolean boundsComputed = false;

	public float minX = 0;
	public float minY = 0;
	public float minZ = 0;
	
	public float kBoxW = 0;
	public float kBoxH = 0;
	public float kBoxD = 0;
	
	public float maxX = 0;
	public float maxY = 0;
	public float maxZ = 0;

	public float scaledMinX = 0;
	public float scaledMinY = 0;
	public float scaledMinZ = 0;
	
	public float scaledWidth = 0;
	public float scaledHeight = 0;
	public float scaledDepth = 0;
	
	public float scaledMaxX = 0;
	public float scaledMaxY = 0;
	public float scaledMaxZ = 0;
	
	public HitPart boxType = HitPart.NULL;
	
	public BoundsModelRenderer(final Model model) {
		super(model);
	}
	
	public BoundsModelRenderer(final Model model, final int texOffX, final int texOffY) {
		super(model, texOffX, texOffY);
	}
	
	public BoundsModelRenderer(int texWidth, int texHeight, int texOffX, int texOffY) {
		super(texWidth, texHeight, texOffX, texOffY);
	}
	
	/**
	 * The cuboid is built by the superclass as usual before its origin and size are recorded; the
	 * delta and mirror arguments play no part in the stored bounds.
	 */
	@Override public void func_228301_a_(float x, float y, float z, float width, float height, float depth, float delta) {
		super.func_228301_a_(x, y, z, width, height, depth, delta);
		updateBounds(x, y, z, width, height, depth);
	}
	
	@Override public void func_228302_a_(float x, float y, float z, float width, float height, float depth, float deltaX, float deltaY, float deltaZ) {
		super.func_228302_a_(x, y, z, width, height, depth, deltaX, deltaY, deltaZ);
		updateBounds(x, y, z, width, height, depth);
	}
	
	@Override public void func_228303_a_(float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
		super.func_228303_a_(x, y, z, width, height, depth, delta, mirror);
		updateBounds(x, y, z, width, height, depth);
	}
	
	// Only the first box added is recorded; values are kept in model units and in blocks (1/16).
	public void updateBounds(float x, float y, float z, float width, float height, float depth) {
		if (this.boundsComputed) {
			return;
		}

		minX = x; minY = y; minZ = z;
		kBoxW = width; kBoxH = height; kBoxD = depth;
		
		// The max corner is origin plus size in model units; with x = -4 and width 8, maxX is 4.
		maxX = minX + kBoxW;
		maxY = minY + kBoxH;
		maxZ = minZ + kBoxD;
		
		// Dividing by 16 turns model units into block units, so the same box gives scaledMinX
		// -0.25 and scaledMaxX 0.25.
		scaledMinX = minX / 16.F;
		scaledMinY = minY / 16.F;
		scaledMinZ = minZ / 16.F;
		
		scaledWidth = kBoxW / 16.F;
		scaledHeight = kBoxH / 16.F;
		scaledDepth = kBoxD / 16.F;
		
		scaledMaxX = scaledMinX + scaledWidth;
		scaledMaxY = scaledMinY + scaledHeight;
		scaledMaxZ = scaledMinZ + scaledDepth;

		this.boundsComputed = true;
	}
	
	/**
	 * Returns this so the tag can be chained while a model is being built.
	 */
	public ModelRenderer setBoxType(HitPart p) {
		this.boxType = p;
		return this;
	}

	@Override public String toString() { return ""; }
}
