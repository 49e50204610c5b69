/*
 * A base particle that keeps its own position, tick-start position and velocity, moves each tick
 * with optional block collision against a cached block region, and draws itself as a textured quad
 * only when one of its render methods is called. Each tick, func_189213_a runs these steps in
 * order: it checks expiry, saves the current position as the tick-start one, refreshes the region,
 * damps velocity, moves, and copies its own fields into the inherited ones. The render methods
 * interpolate between the tick-start and current positions using the partial tick. When an entity
 * is followed, they also add how far that entity has moved since followEntity. Static factory
 * methods at the end build other particle classes with fixed, given or random starting velocities.
 */
package soltenex;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class AnimatedQuadParticle extends Particle{
	/**
	 * Shared client instance, read once when the class loads; the constructor takes its texture
	 * manager from it.
	 */
	private static final Minecraft mc = Minecraft.func_71410_x();
	/**
	 * Six-element vertex layout used to begin every quad drawn by the render methods below.
	 */
	public static final VertexFormat PARTICLE_FORMAT = new VertexFormat().
		func_181721_a(DefaultVertexFormats.field_181713_m).
		func_181721_a(DefaultVertexFormats.field_181715_o).
		func_181721_a(DefaultVertexFormats.field_181714_n).
		func_181721_a(DefaultVertexFormats.field_181716_p).
		func_181721_a(DefaultVertexFormats.field_181717_q).
		func_181721_a(DefaultVertexFormats.field_181718_r);
    private final TextureManager textureManager;
	/**
	 * Scale of the quad; rendering uses this times 0.24975 as halfSize, so the default 1.0 gives
	 * 0.24975.
	 */
	protected float size;
	/**
	 * Number of equal rows the texture is split into along V; one row spans 1/atlasSize, which is
	 * 0.2 with the default 5.
	 */
	protected float atlasSize;
	/**
	 * Ticks each animated row stays on screen.
	 */
	protected int frame;
	/**
	 * Rows used by the looping animation; the row at index tileRows is the closing row shown by
	 * renderAnimated.
	 */
	protected int tileRows;
	/**
	 * Alpha written to all four vertices of the quad.
	 */
	protected float alpha;
	/**
	 * When set, rendering adds the entity's movement since followEntity, and expiry also checks
	 * the entity with WorldHelper.isEntityInvalid.
	 */
	protected Entity trackedEntity;
	/**
	 * Entity position captured by followEntity; render offsets are measured from it.
	 */
	protected double anchorX, anchorY, anchorZ;
	/**
	 * Current position, moved by moveWithCollision and re-derived from the bounding box.
	 */
	protected double pPosX, pPosY, pPosZ;
	/**
	 * Position at the start of the current tick, used as the interpolation origin in rendering.
	 */
	protected double startX, startY, startZ;
	/**
	 * Own velocity, damped by 0.95 each tick before it is applied; the velocity passed to super is
	 * zero.
	 */
	protected double velocityX, velocityY, velocityZ;
    /**
     * Block cache searched for collision boxes; updateRegion builds it unless a caller supplied
     * one.
     */
    public ChunkCache region;
    /**
     * Integer.MAX_VALUE means no region has been built yet, which forces the first rebuild;
     * lastChunkZ is only meaningful after that.
     */
    protected int lastChunkX = Integer.MAX_VALUE;
    protected int lastChunkZ;
	/**
	 * While true, updateRegion manages region; followEntity and setRegion turn it off only when
	 * they receive a non-null cache.
	 */
	public boolean regionAutomatic = true;
	
	/**
	 * Anchors the particle to the entity's current position so later renders move with it; the
	 * entity must be non-null. If WorldHelper.asBlockCache yields a cache, it replaces region and
	 * stops updateRegion from rebuilding it; otherwise the automatic region stays.
	 */
	public void followEntity(Entity entity)
	{
		this.trackedEntity = entity;
		this.anchorX = entity.field_70165_t;
		this.anchorY = entity.field_70163_u;
		this.anchorZ = entity.field_70161_v;
		ChunkCache chunkCache = WorldHelper.asBlockCache(entity);
		if(chunkCache != null){
			this.region = chunkCache;
			regionAutomatic = false;
		}
	}
	
	/**
	 * Installs a caller-supplied block cache and stops automatic rebuilding; a null argument
	 * changes nothing, so the particle keeps managing its own region.
	 */
	public void setRegion(ChunkCache chunkCache){
		if(chunkCache != null){
			this.region = chunkCache;
			regionAutomatic = false;
		}
	}

	/**
	 * The tick-start and current positions both begin at the spawn point, so the first frame shows
	 * no movement. The lifetime limit defaults to 25 ticks and velocity points up at 0.025. The
	 * animation uses 4 rows of 4 ticks each out of a 5-row texture.
	 */
	public AnimatedQuadParticle(World world, double p_x, double p_y, double p_z)
	{
		super(world, p_x, p_y, p_z, 0, 0, 0);
		this.textureManager = mc.func_110434_K();
		this.size = 1.0f;
		this.pPosX = p_x;
		this.pPosY = p_y;
		this.pPosZ = p_z;
		this.startX = p_x;
		this.startY = p_y;
		this.startZ = p_z;
		this.velocityX = 0.0;
		this.velocityY = 0.025;
		this.velocityZ = 0.0;
		// Limit compared with the tick counter in isExpired and renderAnimated.
		this.field_70547_e = 25;
		this.atlasSize = 5.0f;
		this.frame = 4;
		this.tileRows = 4;
		this.alpha = 1.0f;
		// moveWithCollision reads this flag; while it is false the particle moves by its full
		// velocity.
		this.field_190017_n = false;// no block collision
	}
	
    /**
     * Left empty, so the inherited render call draws nothing; the particle appears only when a
     * render method below is called with a texture.
     */
    @Override
    public void func_180434_a(BufferBuilder buf, Entity ety, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ){}

    /**
     * Draws the quad, stepping down one texture row every {@code frame} ticks.
     */
	public void renderAnimated(ResourceLocation p_tex, BufferBuilder buf, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		// Passes a null dest factor, so no blend state is changed.
		this.renderAnimated(p_tex, buf, null, p_tick, p_rx, p_rz, p_ryz, p_rxY, p_rxZ);
	}

	/**
     * Draws the quad, stepping down one texture row every {@code frame} ticks.
     * In the last two ticks of life the row after the animation is shown.
     */
	public void renderAnimated(ResourceLocation p_tex, BufferBuilder buf, GlStateManager.DestFactor destFactor, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		// The offset equals the followed entity's interpolated position minus the anchor; with no
		// entity, the quad sits at its own position.
		double offsetX, offsetY, offsetZ;
		if (this.trackedEntity != null) {
			offsetX = this.trackedEntity.field_70169_q + (this.trackedEntity.field_70165_t - this.trackedEntity.field_70169_q) * p_tick - this.anchorX;
			offsetY = this.trackedEntity.field_70167_r + (this.trackedEntity.field_70163_u - this.trackedEntity.field_70167_r) * p_tick - this.anchorY;
			offsetZ = this.trackedEntity.field_70166_s + (this.trackedEntity.field_70161_v - this.trackedEntity.field_70166_s) * p_tick - this.anchorZ;
		}
		else
		{
			offsetX = 0.0;
			offsetY = 0.0;
			offsetZ = 0.0;
		}
		this.textureManager.func_110577_a(p_tex);
		float minU = 0.0f;
		float maxU = 1.0f;
		float minV = 0.0f;
		// With the default limit of 25, counter values of 24 and above take the closing row: V = 4
		// / 5.0 = 0.8 up to 1.0.
		if (this.field_70546_d > this.field_70547_e - 2)
		{
			// closing row after the animated rows
			minV = this.tileRows / this.atlasSize;
		}
		else
		{
			// Integer arithmetic before the division by atlasSize snaps to whole rows. Counter 9
			// gives 9 % 16 = 9, then 9 / 4 = 2, then 2 / 5.0 = 0.4, so V runs from 0.4 to 0.6. The
			// cycle repeats every frame * tileRows = 16 ticks.
			minV = (this.field_70546_d % (this.frame * this.tileRows)) / this.frame / this.atlasSize;
		}
		float maxV = minV + 1.0f / this.atlasSize;
		float halfSize = this.size * 0.24975f;
		// Interpolates from the tick-start position to the current one by p_tick, subtracts the
		// inherited field_70556_an, field_70554_ao and field_70555_ap, and adds the entity offset.
		float x = (float)(this.startX + (this.pPosX - this.startX) * p_tick - field_70556_an + offsetX);
		float y = (float)(this.startY + (this.pPosY - this.startY) * p_tick - field_70554_ao + offsetY);
		float z = (float)(this.startZ + (this.pPosZ - this.startZ) * p_tick- field_70555_ap + offsetZ);
		// Blending setup happens only when a dest factor is given, and the matching check after
		// the draw undoes it.
		if (destFactor != null) {
			GlStateManager.func_179147_l();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, destFactor);
		}
		// Paired with the call at the end of the method, so this state is restored for the caller.
		GlStateManager.func_179140_f();
		// Each quad is begun, filled with four vertices and drawn at once, so every render call
		// issues its own draw.
		buf.func_181668_a(7, PARTICLE_FORMAT);
		// Corners are the centre plus or minus p_rx and p_rxY scaled by halfSize, with p_rz, p_ryz
		// and p_rxZ for the other axes. This first corner takes maxU and maxV. Each vertex carries
		// the colour fields, alpha, the pair (0, 240) and the normal (0, 1, 0).
		buf.func_181662_b(x - p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z - p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(maxU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x - p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z - p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(maxU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z + p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(minU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z + p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(minU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		// Draws the buffered quad before state is restored below.
		Tessellator.func_178181_a().func_78381_a();
		if (destFactor != null) {
			GlStateManager.func_179084_k();
		}
		GlStateManager.func_179145_e();
	}
	
	/**
     * Draws the whole texture on the quad.
     */
	public void renderStatic(ResourceLocation p_tex, BufferBuilder buf, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		// Null dest factor, as in the shorter renderAnimated.
		this.renderStatic(p_tex, buf, null, p_tick, p_rx, p_rz, p_ryz, p_rxY, p_rxZ);
	}
	
	/**
     * Draws the whole texture on the quad.
     */
	public void renderStatic(ResourceLocation p_tex, BufferBuilder buf, GlStateManager.DestFactor destFactor, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		// Same follow offset as renderAnimated.
		double offsetX, offsetY, offsetZ;
		if (this.trackedEntity != null) {
			offsetX = this.trackedEntity.field_70169_q + (this.trackedEntity.field_70165_t - this.trackedEntity.field_70169_q) * p_tick - this.anchorX;
			offsetY = this.trackedEntity.field_70167_r + (this.trackedEntity.field_70163_u - this.trackedEntity.field_70167_r) * p_tick - this.anchorY;
			offsetZ = this.trackedEntity.field_70166_s + (this.trackedEntity.field_70161_v - this.trackedEntity.field_70166_s) * p_tick - this.anchorZ;
		}
		else
		{
			offsetX = 0.0;
			offsetY = 0.0;
			offsetZ = 0.0;
		}
		this.textureManager.func_110577_a(p_tex);
		float minU = 0.0f;
		float maxU = 1.0f;
		float minV = 0.0f;
		// Full 0 to 1 range on both axes, so atlasSize, frame and tileRows have no effect here.
		float maxV = 1.0f;
		float halfSize = this.size * 0.24975f;
		float x = (float)(this.startX + (this.pPosX - this.startX) * p_tick - field_70556_an + offsetX);
		float y = (float)(this.startY + (this.pPosY - this.startY) * p_tick - field_70554_ao + offsetY);
		float z = (float)(this.startZ + (this.pPosZ - this.startZ) * p_tick - field_70555_ap + offsetZ);
		if (destFactor != null) {
			GlStateManager.func_179147_l();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, destFactor);
		}
		GlStateManager.func_179140_f();
		buf.func_181668_a(7, PARTICLE_FORMAT);
		buf.func_181662_b(x - p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z - p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(maxU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x - p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z - p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(maxU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z + p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(minU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z + p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(minU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		Tessellator.func_178181_a().func_78381_a();
		if (destFactor != null) {
			GlStateManager.func_179084_k();
		}
		GlStateManager.func_179145_e();
	}
	
	/**
     * Draws the quad, looping through the animated rows for the whole lifetime.
     */
	public void renderFrame(ResourceLocation p_tex, BufferBuilder buf, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		this.renderFrame(p_tex, buf, null, p_tick, p_rx, p_rz, p_ryz, p_rxY, p_rxZ);
	}
	
	/**
     * Draws the quad, looping through the animated rows for the whole lifetime.
     */
	public void renderFrame(ResourceLocation p_tex, BufferBuilder buf, GlStateManager.DestFactor destFactor, float p_tick, float p_rx, float p_rz, float p_ryz, float p_rxY, float p_rxZ)
	{
		double offsetX, offsetY, offsetZ;
		if (this.trackedEntity != null) {
			offsetX = this.trackedEntity.field_70169_q + (this.trackedEntity.field_70165_t - this.trackedEntity.field_70169_q) * p_tick - this.anchorX;
			offsetY = this.trackedEntity.field_70167_r + (this.trackedEntity.field_70163_u - this.trackedEntity.field_70167_r) * p_tick - this.anchorY;
			offsetZ = this.trackedEntity.field_70166_s + (this.trackedEntity.field_70161_v - this.trackedEntity.field_70166_s) * p_tick - this.anchorZ;
		}
		else
		{
			offsetX = 0.0;
			offsetY = 0.0;
			offsetZ = 0.0;
		}
		this.textureManager.func_110577_a(p_tex);
		float minU = 0.0f;
		float maxU = 1.0f;
		// Unlike renderAnimated, there is no closing-row case, so the last ticks stay in the loop.
		// With the defaults, counter 24 gives 24 % 16 = 8, which is row 2 with V from 0.4 to 0.6.
		float minV = (this.field_70546_d % (this.frame * this.tileRows)) / this.frame / this.atlasSize;
		float maxV = minV + 1.0f / this.atlasSize;
		float halfSize = this.size * 0.24975f;
		float x = (float)(this.startX + (this.pPosX - this.startX) * p_tick - field_70556_an + offsetX);
		float y = (float)(this.startY + (this.pPosY - this.startY) * p_tick - field_70554_ao + offsetY);
		float z = (float)(this.startZ + (this.pPosZ - this.startZ) * p_tick - field_70555_ap + offsetZ);
		if (destFactor != null) {
			GlStateManager.func_179147_l();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, destFactor);
		}
		GlStateManager.func_179140_f();
		buf.func_181668_a(7, PARTICLE_FORMAT);
		buf.func_181662_b(x - p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z - p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(maxU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x - p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z - p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(maxU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize + p_rxY * halfSize, y + p_rz * halfSize, z + p_ryz * halfSize + p_rxZ * halfSize).func_187315_a(minU, minV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		buf.func_181662_b(x + p_rx * halfSize - p_rxY * halfSize, y - p_rz * halfSize, z + p_ryz * halfSize - p_rxZ * halfSize).func_187315_a(minU, maxV).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0f, 1.0f, 0.0f).func_181675_d();
		Tessellator.func_178181_a().func_78381_a();
		if (destFactor != null) {
			GlStateManager.func_179084_k();
		}
		GlStateManager.func_179145_e();
	}

	/**
	 * Post-increment makes this the tick counter: the old value is compared, and the counter
	 * advances on every call, including the one that expires. Calling it anywhere else would age
	 * the particle twice. The entity check runs only while the counter is still below the limit
	 * and an entity is followed.
	 */
	protected boolean isExpired(){
		return this.field_70546_d++ >= this.field_70547_e || this.trackedEntity != null && WorldHelper.isEntityInvalid(this.trackedEntity);
	}

    /**
     * Runs once per tick; an expired particle is removed via func_187112_i and does not move that
     * tick.
     */
    @Override
    public void func_189213_a()
    {
    	if (this.isExpired())
		{
			this.func_187112_i();
			return;
		}
		// Saved before moving so rendering can interpolate from here to the new position.
		this.startX = this.pPosX;
		this.startY = this.pPosY;
		this.startZ = this.pPosZ;
		// Must come before the move, because moveWithCollision searches region.
		updateRegion();
		// Damping comes first, so the first move after spawning is 0.025 * 0.95 = 0.02375 upwards.
		applyDrag();
		moveWithCollision(this.velocityX, this.velocityY, this.velocityZ);
		// Runs last so the inherited fields hold this tick's final position, tick-start position
		// and velocity.
		syncPositions();
    }

    protected void applyDrag()
    {
    	this.velocityX *= 0.95;
		this.velocityY *= 0.95;
		this.velocityZ *= 0.95;
    }

    private void syncPositions()
    {
        this.field_187126_f = this.pPosX;
        this.field_187127_g = this.pPosY;
        this.field_187128_h = this.pPosZ;
        this.field_187123_c = this.startX;
        this.field_187124_d = this.startY;
        this.field_187125_e = this.startZ;
        this.field_187129_i = this.velocityX;
        this.field_187130_j = this.velocityY;
        this.field_187131_k = this.velocityZ;
    }
    
    private void updateRegion()
    {
    	// Skipped entirely once a caller has supplied a cache.
    	if (this.regionAutomatic) {
            int x = MathHelper.func_76128_c(this.pPosX);
            int z = MathHelper.func_76128_c(this.pPosZ);
            // rebuild the cached block region when the particle enters another chunk
            if(this.region == null || this.lastChunkX == Integer.MAX_VALUE || this.lastChunkX != x >> 4 || this.lastChunkZ != z >> 4){
	        	// Chunk coordinates come from a right shift by 4, which rounds toward negative
	        	// infinity, so x = -1 lands in chunk -1 and x = 37 in chunk 2.
	        	this.lastChunkX = x >> 4;
	        	this.lastChunkZ = z >> 4;
	        	// The margin of 2 is applied in block units, so x = 37 gives bounds from 35 to 39.
	        	int renderDistanceChunks = 2;
	        	int X = x - renderDistanceChunks;
	            // Y comes from the inherited field_187127_g, which syncPositions set to pPosY at
	            // the end of the previous tick.
	            int Y = (int) this.field_187127_g - renderDistanceChunks;
	            int Z = z - renderDistanceChunks;
	            int x3 = x + renderDistanceChunks;
	            int y3 = (int) this.field_187127_g + renderDistanceChunks;
	            int z3 = z + renderDistanceChunks;

	        	// The first build allocates a cache; later rebuilds reuse it through setBounds.
	        	if(this.region == null){
	        		this.region = new ChunkCache(this.field_187122_b, X, Y, Z, x3, y3, z3, 0, false);
	        	} else {
	        		this.region.setBounds(this.field_187122_b, X, Y, Z, x3, y3, z3, 0, false);
	        	}
            }
		}
	}

    /**
     * Moves by the given offsets, clipping them against block boxes when field_190017_n is set. It
     * then stores the bounding box, re-derives pPos from it and zeroes horizontal velocity on any
     * axis whose offset changed.
     */
    public void moveWithCollision(double x, double y, double z){
    	double originalY = y;
        double origX = x;
        double origZ = z;
        AxisAlignedBB bounds = this.func_187116_l();
    	if (this.field_190017_n)
        {
        	// Candidate boxes come from the current box grown by 0.1 and stretched along the
        	// motion, so anything the move could reach is included.
        	List<BlockCollisionBox> list = WorldHelper.getCollisionBoxes(null, this.field_187122_b, this.region, null, bounds.func_186662_g(0.1).func_72321_a(x, y, z), false);

            for (BlockCollisionBox collisionBox : list) {
                // Y is resolved first against all boxes, and the box is shifted by the result
                // before X and then Z are resolved. Each axis therefore sees the movement already
                // taken on the earlier ones.
                y = MathUtil.calculateYOffset(collisionBox, bounds, y);
            }

            bounds = bounds.func_72317_d(0.0, y, 0.0);

            for (BlockCollisionBox collisionBox : list) {
            	x = MathUtil.calculateXOffset(collisionBox, bounds, x);
            }

            bounds = bounds.func_72317_d(x, 0.0, 0.0);

            for (BlockCollisionBox collisionBox : list) {
                z = MathUtil.calculateZOffset(collisionBox, bounds, z);
            }

            bounds = bounds.func_72317_d(0.0, 0.0, z);
        } else {
            // Skip collision check when collision is disabled
            bounds = bounds.func_72317_d(x, y, z);
        }
    	// Stores the moved box so func_187118_j can read it back.
    	this.func_187108_a(bounds);
    	// reset pPosX&Y&Z
        this.func_187118_j();
        
        // onGround
        this.field_187132_l = originalY != y && originalY < 0.0;
        // reset speed on collide
        if (origX != x) {
            // Only the X and Z velocities are reset here; velocityY keeps its value.
            this.velocityX = 0.0;
        }
        if (origZ != z) {
            this.velocityZ = 0.0;
        }
    }

    //resetPositionToBB
    protected void func_187118_j()
    {
        // pPos becomes the box's horizontal centre and its bottom; for example, an X span of 1.0
        // to 1.2 gives a pPosX of 1.1.
        AxisAlignedBB bounds = this.func_187116_l();
        this.pPosX = (bounds.field_72340_a + bounds.field_72336_d) / 2.0;
        this.pPosY = bounds.field_72338_b;
        this.pPosZ = (bounds.field_72339_c + bounds.field_72334_f) / 2.0;
    }

    public int func_70537_b()
    {
        return 3;
    }

	/**
	 * Each factory takes a world and position and returns a new instance of the named class; those
	 * with dv arguments pass the starting velocity through.
	 */
	public static Particle createTrailParticle(World w, double x, double y, double z){
		return new TrailParticle(w, x, y, z);
	}

	public static Particle createSparkParticle(World w, double x, double y, double z){
		return new SparkParticle(w, x, y, z);
	}

	public static Particle createFlameParticle(World w, double x, double y, double z){
		return new FlameParticle(w, x, y, z);
	}

	public static Particle createSmokeParticle(World w, double x, double y, double z){
		return new SmokeParticle(w, x, y, z);
	}

	public static Particle createBubbleParticle(World w, double x, double y, double z){
		return new BubbleParticle(w, x, y, z);
	}

	public static Particle createRandomMotionParticle(World w, double x, double y, double z){
		// Velocity drawn from nextGaussian with a horizontal scale of 0.08 and a vertical scale of
		// 0.006, so the vertical spread is about 13 times smaller.
		double dvx = w.field_73012_v.nextGaussian() * 0.08;
		double dvy = w.field_73012_v.nextGaussian() * 0.006;
		double dvz = w.field_73012_v.nextGaussian() * 0.08;
		return new CustomParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createMotionParticle(World w, double x, double y, double z, double dvx, double dvy, double dvz){
		return new CustomParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createDriftParticle(World w, double x, double y, double z, double dvx, double dvy, double dvz){
		return new DriftParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createWaveParticle(World w, double x, double y, double z, double dvx, double dvy, double dvz){
		return new WaveParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createGlowParticle(World w, double x, double y, double z){
		return new GlowParticle(w, x, y, z);
	}

	public static Particle createSplashParticle(World w, double x, double y, double z){
		return new SplashEffectParticle(w, x, y, z);
	}

	public static Particle createVelocityParticle(World w, double x, double y, double z, double dvx, double dvy, double dvz){
		return new CellienParticle(w, x, y, z, dvx, dvy, dvz);
	}

	/**
	 * The particle gets the result of ChunkCache.copy rather than the argument itself. If that
	 * result is null, setRegion ignores it and the particle builds its own region.
	 */
	public static Particle createTrackedVelocityParticle(ChunkCache chunkCache, World w, double x, double y, double z, double dvx, double dvy, double dvz){
		CellienParticle p = new CellienParticle(w, x, y, z, dvx, dvy, dvz);
		p.setRegion(ChunkCache.copy(chunkCache));
		return p;
	}

	public static Particle createRandomSwirlParticle(World w, double x, double y, double z){
		// Same random velocity as createRandomMotionParticle, passed to a different class.
		double dvx = w.field_73012_v.nextGaussian() * 0.08;
		double dvy = w.field_73012_v.nextGaussian() * 0.006;
		double dvz = w.field_73012_v.nextGaussian() * 0.08;
		return new SandstarParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createSplashVelocityParticle(World w, double x, double y, double z, double dvx, double dvy, double dvz){
		return new SplashParticle(w, x, y, z, dvx, dvy, dvz);
	}

	public static Particle createDustParticle(World w, double x, double y, double z){
		return new DustParticle(w, x, y, z);
	}

	public static Particle createEmberParticle(World w, double x, double y, double z){
		return new EmberParticle(w, x, y, z);
	}
}
