/*
 * Simulates and draws a textured quad particle that moves by its own position, previous-position
 * and velocity fields, and can drift along with a tracked entity. Each tick, func_189213_a checks
 * expiry and saves the previous position. It then refreshes a cached GenContext around the
 * particle when auto-update is on, damps the velocity, moves the bounding box (clipping it against
 * CollisionUtil shapes only when field_190017_n is set) and mirrors the results into the inherited
 * Particle fields. The standard render hook draws nothing, so callers draw through renderAnimated,
 * renderFullTexture or renderFrame, which interpolate between the previous and current positions
 * and pick a vertical slice of the bound texture. trackEntity and setRegion hand over a context
 * and switch auto-update off, and the static factories build the variant subclasses.
 */
package soltenex;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * Base for the variant particles built by the factories at the bottom; subclasses inherit the
 * tick, collision and quad-drawing code and can override the protected applyFriction and
 * shouldExpire.
 */
public class AnimatedBillboardParticle extends Particle {
    /**
     * Six DefaultVertexFormats elements in this order are used for every quad this class begins.
     * Each vertex below is written as coordinates, the u/v pair, colour with alpha, the pair (0,
     * 240) and the vector (0, 1, 0), then closed with func_181675_d.
     */
    public final static VertexFormat VERTEX_FORMAT = new VertexFormat().func_181721_a(DefaultVertexFormats.field_181713_m)
            .func_181721_a(DefaultVertexFormats.field_181715_o).func_181721_a(DefaultVertexFormats.field_181714_n)
            .func_181721_a(DefaultVertexFormats.field_181716_p).func_181721_a(DefaultVertexFormats.field_181717_q)
            .func_181721_a(DefaultVertexFormats.field_181718_r);

    /**
     * Scales the quad: the half-extent is size × 0.24975, so the default 1.0 gives a quad about
     * 0.5 across.
     */
    protected float size;
    /**
     * Number of equal vertical slices the texture is divided into; each slice covers 1/frameUvSize
     * of v, which is 0.2 with the default 5.
     */
    protected float frameUvSize;
    /**
     * Ticks each slice stays on screen, since the age is integer-divided by this value in the
     * slice formula.
     */
    protected int frame;
    /**
     * Number of slices cycled before the animation repeats (age modulo frame × frameColumns);
     * renderAnimated also uses it as the index of the slice shown in the last ticks, so with the
     * defaults slices 0–3 loop and slice 4 is the final one.
     */
    protected int frameColumns;
    /**
     * Alpha written into every vertex, next to the colour fields field_70552_h, field_70553_i and
     * field_70551_j.
     */
    protected float alpha;
    
    /**
     * When set, rendering shifts the quad by how far this entity has moved since trackEntity, and
     * shouldExpire also consults it.
     */
    protected Entity followEntity;
    /**
     * Entity position captured by trackEntity; the render offset is the interpolated entity
     * position minus these values.
     */
    protected double entityOriginX, entityOriginY, entityOriginZ;
    
    // 自定义碰撞追踪
    protected double pPosX, pPosY, pPosZ;
    /**
     * Position at the start of the current tick, the other end of the interpolation the render
     * methods do with partialTicks.
     */
    protected double prevX, prevY, prevZ;
    /**
     * Per-tick motion; damped by applyFriction before each move and zeroed on X or Z when that
     * axis is clipped.
     */
    protected double velocityX, velocityY, velocityZ;
    
    // 缓存的GenContext实例（用于碰撞检测）
    public GenContext cachedRegion;
    /**
     * Chunk index the cached region was built for; Integer.MAX_VALUE marks that none was built
     * yet, which is why cachedChunkZ can start at 0.
     */
    protected int cachedChunkX = Integer.MAX_VALUE;
    protected int cachedChunkZ = 0;

    // 是否启用自动区域更新
    public boolean regionAutoUpdate = true;

    /**
     * Captures the entity's current position as the origin for later render offsets and, when
     * CollisionUtil finds a context for it, adopts that context and freezes it. If none is found,
     * cachedRegion and regionAutoUpdate keep their previous values.
     */
    public void trackEntity(Entity entity) {
        // 初始化实体追踪
        this.followEntity = entity;
        this.entityOriginX = entity.field_70165_t;
        this.entityOriginY = entity.field_70163_u;
        this.entityOriginZ = entity.field_70161_v;
        
        // 尝试初始化缓存的GenContext
        GenContext region = CollisionUtil.findContext(entity);
        if (region != null) {
            this.cachedRegion = region;
            this.regionAutoUpdate = false; // 追踪实体时禁用自动更新
        }
    }

    /**
     * 设置缓存的GenContext，并禁用自动区域更新
     */
    public void setRegion(GenContext region) {
        // A null argument is ignored entirely: the previous region and the auto-update flag stay
        // as they were.
        if (region != null) {
            this.cachedRegion = region;
            this.regionAutoUpdate = false;
        }
    }

    /**
     * Passes zero motion to the superclass; the particle's own motion lives in the velocity fields
     * set below.
     */
    public AnimatedBillboardParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn) {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0.0d, 0.0d, 0.0d);
        
        // 初始化自定义碰撞追踪
        this.pPosX = xCoordIn;
        // Current and previous positions start equal, so a frame rendered before any tick draws
        // exactly at the spawn point whatever partialTicks is.
        this.pPosY = yCoordIn;
        this.pPosZ = zCoordIn;
        this.prevX = xCoordIn;
        this.prevY = yCoordIn;
        this.prevZ = zCoordIn;
        
        // 初始化速度
        this.velocityX = 0.0D;
        // A small upward drift; with the 0.95 damping applied before each move, the first tick
        // rises 0.025 × 0.95 = 0.02375 and later ticks rise less.
        this.velocityY = 0.025D;
        this.velocityZ = 0.0D;
        
        // Lifetime limit compared against the age counter field_70546_d in shouldExpire and
        // renderAnimated; with 25, renderAnimated switches to the final slice once the age exceeds
        // 23.
        this.field_70547_e = 25;
        this.size = 1.0f;
        // Defaults: five slices, four ticks per slice and four slices in the loop; the field
        // comments show how these feed the v coordinates.
        this.frameUvSize = 5;
        this.frame = 4;
        this.frameColumns = 4;
        this.alpha = 1.0f;

        // Starts false, so moveWithCollision shifts the box by the full motion without querying
        // any shapes unless a subclass or caller sets it.
        this.field_190017_n = false;
    }

    /**
     * Draws nothing, so a particle of this class shows only if something calls one of the render
     * methods below with a texture.
     */
    @Override
    public void func_180434_a(BufferBuilder buffer, Entity entityIn, float partialTicks,
                              float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
    }

    /**
     * Same as the full overload with no blend destination, so the blend factors are left
     * untouched.
     */
    public void renderAnimated(ResourceLocation texture, BufferBuilder buffer, float partialTicks, 
                              float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        renderAnimated(texture, buffer, null, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Picks the texture slice by age and switches to the final slice for the last two ticks before
     * the lifetime limit; otherwise it draws exactly like renderFrame.
     */
    public void renderAnimated(ResourceLocation texture, BufferBuilder buffer, GlStateManager.DestFactor blendDest,
                               float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {

        double offsetX;
        double offsetY;
        double offsetZ;
        // Offset is the entity's position interpolated between field_70169_q..s and
        // field_70165_t/u/v by partialTicks, minus the origin from trackEntity; e.g. tracked at x
        // = 10 and now halfway between 11 and 12 gives offsetX = 1.5.
        if (this.followEntity != null) {
            offsetX = this.followEntity.field_70169_q + (this.followEntity.field_70165_t - this.followEntity.field_70169_q) * partialTicks;
            offsetY = this.followEntity.field_70167_r + (this.followEntity.field_70163_u - this.followEntity.field_70167_r) * partialTicks;
            offsetZ = this.followEntity.field_70166_s + (this.followEntity.field_70161_v - this.followEntity.field_70166_s) * partialTicks;

            offsetX -= entityOriginX;
            offsetY -= entityOriginY;
            offsetZ -= entityOriginZ;
        } else {
            offsetX = offsetY = offsetZ = 0.0D;
        }
        // Binding happens before the state changes and before vertices are emitted, so the quad
        // samples this texture.
        TextureBinder.bindTexture(texture);

        float uStart = 0.0F;
        float uEnd = 1.0F;
        float vStart = 0.0F;
        float vEnd;
        // Example with the defaults: age 9 gives (9 % 16) / 4 = 2 by integer division, so v runs
        // 0.4 to 0.6; ages 24 and 25 exceed 25 − 2 and use slice 4/5, so v runs 0.8 to 1.0.
        if (this.field_70546_d > this.field_70547_e - 2)
            vStart = (float) this.frameColumns / this.frameUvSize;
        else
            vStart = (float) ((this.field_70546_d % (this.frame * this.frameColumns)) / frame) / this.frameUvSize;
        vEnd = vStart + 1.0F / frameUvSize;
        // Half-extent of the quad; each corner is the centre plus or minus the rotation vectors
        // times this value.
        float f10 = this.size * 0.24975F;
        // Centre is interpolated between prevX..Z and pPosX..Z, made relative by subtracting
        // field_70556_an, field_70554_ao and field_70555_ap, then shifted by the follow-entity
        // offset.
        float f11 = (float)(this.prevX + (this.pPosX - this.prevX) * (double)partialTicks - field_70556_an + offsetX);
        float f12 = (float)(this.prevY + (this.pPosY - this.prevY) * (double)partialTicks - field_70554_ao + offsetY);
        float f13 = (float)(this.prevZ + (this.pPosZ - this.prevZ) * (double)partialTicks - field_70555_ap + offsetZ);

        // Blend factors change only when a destination is given, and the matching call after the
        // draw is guarded the same way, so callers passing null keep whatever blend state was
        // already set.
        if (blendDest != null) {
            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, blendDest);
        }
        // Always paired with func_179145_e after the draw, so this state change is undone on both
        // paths.
        GlStateManager.func_179140_f();

        // Each render call begins its own batch and ends it a few lines later, so every call draws
        // one particle's quad on its own.
        buffer.func_181668_a(7, VERTEX_FORMAT);

        // Corners go in sign order (−,−), (−,+), (+,+), (+,−) of the rotationX and rotationXY
        // terms, with u going from uEnd to uStart and v from vEnd to vStart and back; all four
        // share the same colour, alpha, (0, 240) pair and (0, 1, 0) vector.
        buffer.func_181662_b(f11 - rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 - rotationYZ * f10 - rotationXZ * f10).func_187315_a(uEnd, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 - rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 - rotationYZ * f10 + rotationXZ * f10).func_187315_a(uEnd, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 + rotationYZ * f10 + rotationXZ * f10).func_187315_a(uStart, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 + rotationYZ * f10 - rotationXZ * f10).func_187315_a(uStart, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        // Ends the batch right away, before the state is restored below.
        Tessellator.func_178181_a().func_78381_a();

        if (blendDest != null) {
            GlStateManager.func_179084_k();
        }
        GlStateManager.func_179145_e();
    }

    public void renderFullTexture(ResourceLocation texture, BufferBuilder buffer, float partialTicks,
                                  float rotationX, float rotationZ, float rotationYZ,
                                  float rotationXY, float rotationXZ) {
        renderFullTexture(texture, buffer, null, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Maps the whole texture, v from 0 to 1, onto the quad, ignoring age and the slice fields;
     * position, offset and state handling match renderAnimated.
     */
    public void renderFullTexture(ResourceLocation texture, BufferBuilder buffer, GlStateManager.DestFactor blendDest,
                                  float partialTicks, float rotationX, float rotationZ, float rotationYZ,
                                  float rotationXY, float rotationXZ) {

        double offsetX;
        double offsetY;
        double offsetZ;
        if (this.followEntity != null) {
            offsetX = this.followEntity.field_70169_q + (this.followEntity.field_70165_t - this.followEntity.field_70169_q) * partialTicks;
            offsetY = this.followEntity.field_70167_r + (this.followEntity.field_70163_u - this.followEntity.field_70167_r) * partialTicks;
            offsetZ = this.followEntity.field_70166_s + (this.followEntity.field_70161_v - this.followEntity.field_70166_s) * partialTicks;

            offsetX -= entityOriginX;
            offsetY -= entityOriginY;
            offsetZ -= entityOriginZ;
        } else {
            offsetX = offsetY = offsetZ = 0.0D;
        }
        TextureBinder.bindTexture(texture);

        float uStart = 0.0F;
        float uEnd = 1.0F;
        float vStart = 0.0F;
        float vEnd = 1.0F;

        float f10 = this.size * 0.24975F;
        float f11 = (float)(this.prevX + (this.pPosX - this.prevX) * (double)partialTicks - field_70556_an + offsetX);
        float f12 = (float)(this.prevY + (this.pPosY - this.prevY) * (double)partialTicks - field_70554_ao + offsetY);
        float f13 = (float)(this.prevZ + (this.pPosZ - this.prevZ) * (double)partialTicks - field_70555_ap + offsetZ);

        if (blendDest != null) {
            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, blendDest);
        }
        GlStateManager.func_179140_f();

        buffer.func_181668_a(7, VERTEX_FORMAT);

        buffer.func_181662_b(f11 - rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 - rotationYZ * f10 - rotationXZ * f10).func_187315_a(uEnd, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 - rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 - rotationYZ * f10 + rotationXZ * f10).func_187315_a(uEnd, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 + rotationYZ * f10 + rotationXZ * f10).func_187315_a(uStart, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 + rotationYZ * f10 - rotationXZ * f10).func_187315_a(uStart, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();

        if (blendDest != null) {
            GlStateManager.func_179084_k();
        }
        GlStateManager.func_179145_e();
    }

    public void renderFrame(ResourceLocation texture, BufferBuilder buffer,
                               float partialTicks, float rotationX, float rotationZ, float rotationYZ,
                               float rotationXY, float rotationXZ) {
        renderFrame(texture, buffer, null, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    /**
     * Loops the slices by age without the end-of-life switch, so the slice at index frameColumns
     * is never shown here.
     */
    public void renderFrame(ResourceLocation texture, BufferBuilder buffer, GlStateManager.DestFactor blendDest,
                               float partialTicks, float rotationX, float rotationZ, float rotationYZ,
                               float rotationXY, float rotationXZ) {

        double offsetX;
        double offsetY;
        double offsetZ;
        if (this.followEntity != null) {
            offsetX = this.followEntity.field_70169_q + (this.followEntity.field_70165_t - this.followEntity.field_70169_q) * partialTicks;
            offsetY = this.followEntity.field_70167_r + (this.followEntity.field_70163_u - this.followEntity.field_70167_r) * partialTicks;
            offsetZ = this.followEntity.field_70166_s + (this.followEntity.field_70161_v - this.followEntity.field_70166_s) * partialTicks;

            offsetX -= entityOriginX;
            offsetY -= entityOriginY;
            offsetZ -= entityOriginZ;
        } else {
            offsetX = offsetY = offsetZ = 0.0D;
        }
        TextureBinder.bindTexture(texture);

        float uStart = 0.0F;
        float uEnd = 1.0F;
        // Same formula as renderAnimated: with the defaults, age 13 gives (13 % 16) / 4 = 3, so v
        // spans 0.6 to 0.8.
        float vStart = (float) ((this.field_70546_d % (this.frame * this.frameColumns)) / frame) / this.frameUvSize;
        float vEnd = vStart + 1.0F / frameUvSize;

        float f10 = this.size * 0.24975F;
        float f11 = (float)(this.prevX + (this.pPosX - this.prevX) * (double)partialTicks - field_70556_an + offsetX);
        float f12 = (float)(this.prevY + (this.pPosY - this.prevY) * (double)partialTicks - field_70554_ao + offsetY);
        float f13 = (float)(this.prevZ + (this.pPosZ - this.prevZ) * (double)partialTicks - field_70555_ap + offsetZ);

        if (blendDest != null) {
            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, blendDest);
        }
        GlStateManager.func_179140_f();

        buffer.func_181668_a(7, VERTEX_FORMAT);

        buffer.func_181662_b(f11 - rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 - rotationYZ * f10 - rotationXZ * f10).func_187315_a(uEnd, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 - rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 - rotationYZ * f10 + rotationXZ * f10).func_187315_a(uEnd, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 + rotationXY * f10, f12 + rotationZ * f10, f13 + rotationYZ * f10 + rotationXZ * f10).func_187315_a(uStart, vStart).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        buffer.func_181662_b(f11 + rotationX * f10 - rotationXY * f10, f12 - rotationZ * f10, f13 + rotationYZ * f10 - rotationXZ * f10).func_187315_a(uStart, vEnd).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, this.alpha).func_187314_a(0, 240).func_181663_c(0.0F, 1.0F, 0.0F).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();

        if (blendDest != null) {
            GlStateManager.func_179084_k();
        }
        GlStateManager.func_179145_e();
    }

    /**
     * Post-increments the age on every call, so it advances even while the particle stays alive;
     * with a limit of 25, calls at ages 0 to 24 return false and the 26th call returns true. The
     * entity check runs only while the age is under the limit and ends the particle when
     * CollisionUtil.isTrackable returns true.
     */
    protected boolean shouldExpire() {
         return this.field_70546_d++ >= this.field_70547_e
                 || (followEntity != null && CollisionUtil.isTrackable(followEntity));
    }

    /**
     * Order matters: prev is copied before moving so rendering interpolates across this tick's
     * move, the region is refreshed before the collision query reads it, and friction comes before
     * the move so each step uses the damped velocity.
     */
    @Override
    public void func_189213_a() {
        if (shouldExpire()) {
            // Returns here, leaving position and velocity as they were on the last live tick.
            this.func_187112_i();
            return;
        }

        // 保存上一刻的位置
        prevX = pPosX;
        prevY = pPosY;
        prevZ = pPosZ;

        updateRegion(); // 确保 region 有效

        // 应用空气阻力
        applyFriction();

        // 移动并检查碰撞
        this.moveWithCollision(velocityX, velocityY, velocityZ);

        // 更新父类状态
        updatePrevState();
    }

    /**
     * Multiplies each axis by 0.95 per tick, so after n ticks the speed is 0.95^n of the start,
     * about 0.28 after 25 ticks.
     */
    protected void applyFriction() {
        this.velocityX *= 0.95D;
        this.velocityY *= 0.95D;
        this.velocityZ *= 0.95D;
    }

    /**
     * Copies this class's position, previous position and velocity into the inherited fields, so
     * superclass code reading field_187126_f..h, field_187123_c..e or field_187129_i..k sees this
     * tick's values. Runs last in the tick, after the move has updated pPos.
     */
    private void updatePrevState() {
        // 同步更新到 Particle 自身字段
        field_187126_f = pPosX;
        field_187127_g = pPosY;
        field_187128_h = pPosZ;
        field_187123_c = prevX;
        field_187124_d = prevY;
        field_187125_e = prevZ;
        field_187129_i = velocityX;
        field_187130_j = velocityY;
        field_187131_k = velocityZ;
    }

    /**
     * Rebuilds or resets the cached context only when the particle enters a different chunk, and
     * returns at once after trackEntity or setRegion has supplied a region.
     */
    private void updateRegion() {
        if (!regionAutoUpdate) {
            return;  // 如果禁用自动更新，直接返回
        }
        
        // These are block coordinates; the shift by 4 below turns them into chunk indices, and
        // since floor and the arithmetic shift both round down, x = −0.5 lands in block −1 and
        // chunk −1. Example: x = 37.6 is block 37, chunk 2; moving to x = 48.1 gives chunk 3 and
        // triggers a rebuild.
        int currentChunkX = MathHelper.func_76128_c(this.pPosX);
        int currentChunkZ = MathHelper.func_76128_c(this.pPosZ);

        if (cachedRegion == null ||
                cachedChunkX == Integer.MAX_VALUE ||
                cachedChunkX != (currentChunkX >> 4) ||  // 按区块坐标比较
                cachedChunkZ != (currentChunkZ >> 4)) {

            cachedChunkX = currentChunkX >> 4;  // 保存区块坐标
            cachedChunkZ = currentChunkZ >> 4;

            // Bounds run from two below to two above the particle's block index on each axis. Y
            // comes from field_187127_g, which holds the Y copied at the end of the previous tick,
            // and the int cast truncates toward zero rather than flooring.
            int padding = 2;
            int sx = currentChunkX - padding;
            int sy = (int)this.field_187127_g - padding;
            int sz = currentChunkZ - padding;
            int ex = currentChunkX + padding;
            int ey = (int)this.field_187127_g + padding;
            int ez = currentChunkZ + padding;

            // An existing context is reset in place instead of replaced, so anything holding a
            // reference to cachedRegion sees the new bounds.
            if (cachedRegion == null) {
                cachedRegion = new GenContext(this.field_187122_b, sx, sy, sz, ex, ey, ez, 0, false);
            } else {
                cachedRegion.reset(this.field_187122_b, sx, sy, sz, ex, ey, ez, 0, false);
            }
        }
    }

    /**
     * Moves the bounding box by the requested motion, optionally clipping it, then derives the new
     * position from the box; the orig copies let the code tell afterwards which axes were clipped.
     */
    public void moveWithCollision(double dx, double dy, double dz) {
        double origDx = dx;
        double origDy = dy;
        double origDz = dz;

        AxisAlignedBB bb = this.func_187116_l();

        if (this.field_190017_n) {
            // One query over a box covering the whole move (the current box enlarged by 0.1 and by
            // the motion) gathers every shape returned for this step, and that list is reused for
            // all three axes.
            AxisAlignedBB sweepBox = bb.func_186662_g(0.1D).func_72321_a(dx, dy, dz);
            List colliders = CollisionUtil.getCollidingEntities(
                    null, this.field_187122_b, cachedRegion, null, sweepBox, false
            );

            // Axes are resolved Y, then X, then Z, and the box is moved after each, so each axis
            // is clipped against the position already reached on the earlier axes; reordering
            // changes where the particle stops at corners.
            for (CollisionShape shape : (List<CollisionShape>) colliders) {
                dy = MathUtil.calculateYOffset(shape, bb, dy);
            }
            bb = bb.func_72317_d(0.0D, dy, 0.0D);
            for (CollisionShape shape : (List<CollisionShape>) colliders) {
                dx = MathUtil.calculateXOffset(shape, bb, dx);
            }
            bb = bb.func_72317_d(dx, 0.0D, 0.0D);
            for (CollisionShape shape : (List<CollisionShape>) colliders) {
                dz = MathUtil.calculateZOffset(shape, bb, dz);
            }
            bb = bb.func_72317_d(0.0D, 0.0D, dz);
        } else {
            bb = bb.func_72317_d(dx, dy, dz);
        }

        // The new box is stored first, and func_187118_j then reads it back to set pPos.
        this.func_187108_a(bb);
        this.func_187118_j();

        // True only when a downward move was shortened, e.g. dy −0.1 clipped to −0.02; a clipped
        // upward move leaves it false.
        this.field_187132_l = origDy != dy && origDy < 0.0D;

        // Horizontal velocity is cleared on a clipped axis so later ticks stop pushing into that
        // shape; vertical velocity is left to the friction damping.
        if (origDx != dx) {
            this.velocityX = 0.0D;
        }
        if (origDz != dz) {
            this.velocityZ = 0.0D;
        }
    }

    /**
     * Position is the centre of the box in X and Z and its bottom in Y; e.g. a box from x 1.0 to
     * 1.2 gives pPosX 1.1.
     */
    @Override
    protected void func_187118_j() {
        AxisAlignedBB bb = this.func_187116_l();
        this.pPosX = (bb.field_72340_a + bb.field_72336_d) / 2.0D;
        this.pPosY = bb.field_72338_b;
        this.pPosZ = (bb.field_72339_c + bb.field_72334_f) / 2.0D;
    }

    /**
     * Returns the constant 3 for every instance unless a subclass overrides it.
     */
    @Override
    public int func_70537_b() {
        return 3;
    }

    /**
     * Factories for the variant subclasses. The suffix letters do not follow the class letters
     * (createAtPositionH builds ParticleVariantI, createWithMotionF builds ParticleVariantG), so
     * check the constructor called before changing one.
     */
    public static Particle createAtPosition(World world, double x, double y, double z) {
        return new ParticleVariantA(world, x, y, z);
    }

    public static Particle createAtPositionB(World world, double x, double y, double z) {
        return new ParticleVariantB(world, x, y, z);
    }

    public static Particle createAtPositionC(World world, double x, double y, double z) {
        return new ParticleVariantC(world, x, y, z);
    }

    public static Particle createAtPositionD(World world, double x, double y, double z) {
        return new ParticleVariantD(world, x, y, z);
    }

    public static Particle createAtPositionE(World world, double x, double y, double z) {
        return new ParticleVariantE(world, x, y, z);
    }

    /**
     * Gaussian motion with a spread of 0.08 horizontally and 0.006 vertically; a draw of 1.0 gives
     * 0.08 on X. It builds the same ParticleVariantF as createWithMotion, only with random motion.
     */
    public static Particle createWithRandomMotion(World world, double x, double y, double z) {
        // 使用高斯分布随机生成运动向量
        double motionX = world.field_73012_v.nextGaussian() * 0.08;
        double motionY = world.field_73012_v.nextGaussian() * 0.006;
        double motionZ = world.field_73012_v.nextGaussian() * 0.08;

        return new ParticleVariantF(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createWithMotion(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        return new ParticleVariantF(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createWithMotionF(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        return new ParticleVariantG(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createWithMotionG(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        return new ParticleVariantH(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createAtPositionH(World world, double x, double y, double z) {
        return new ParticleVariantI(world, x, y, z);
    }

    public static Particle createAtPositionJ(World world, double x, double y, double z) {
        return new ParticleVariantJ(world, x, y, z);
    }

    public static Particle createWithMotionJ(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        return new ParticleVariantK(world, x, y, z, motionX, motionY, motionZ);
    }

    /**
     * 创建使用给定GenContext副本的粒子
     * @param region 父的 GenContext
     * @param world 世界
     * @param x X坐标
     * @param y Y坐标
     * @param z Z坐标
     * @param motionX X方向速度
     * @param motionY Y方向速度
     * @param motionZ Z方向速度
     * @return 创建的粒子实例
     */
    public static Particle createWithMotionTracked(GenContext region, World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        // The particle receives the result of GenContext.copyOf rather than region itself, and
        // setRegion then turns auto-update off so the particle keeps that context. If copyOf
        // returns null, setRegion ignores it and regionAutoUpdate stays at its default.
        ParticleVariantK particle = new ParticleVariantK(world, x, y, z, motionX, motionY, motionZ);
        GenContext referenceRegion = GenContext.copyOf(region);
        particle.setRegion(referenceRegion);
        return particle;
    }

    public static Particle createWithRandomMotionB(World world, double x, double y, double z) {
        // 使用高斯分布随机生成运动向量
        double motionX = world.field_73012_v.nextGaussian() * 0.08;
        // Same random motion as createWithRandomMotion, but builds ParticleVariantL.
        double motionY = world.field_73012_v.nextGaussian() * 0.006;
        double motionZ = world.field_73012_v.nextGaussian() * 0.08;

        return new ParticleVariantL(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createWithMotionK(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        return new ParticleVariantM(world, x, y, z, motionX, motionY, motionZ);
    }

    public static Particle createAtPositionL(World world, double x, double y, double z) {
        return new ParticleVariantN(world, x, y, z);
    }

    public static Particle createAtPositionM(World world, double x, double y, double z) {
        return new ParticleVariantO(world, x, y, z);
    }
}
