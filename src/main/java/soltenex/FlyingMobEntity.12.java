package soltenex;
import net.minecraft.block.BlockState;
import net.minecraft.entity.MobEntity;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

public abstract class FlyingMobEntity extends MobEntity {

	public IProfiler profiler;

	public double posX = 0, posY = 0, posZ = 0;

	private int gridCooldown = 0;
	public boolean canDash = false;
	/**
	 * True if the Entity should process AI tasks (but can also receive air ticks)
	 */
	protected boolean aiEnabled = true;

	public int dashCooldown;

	public float airSpeed = 0;
	public boolean isInsideWater;
	public boolean isInLava;
	public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
	public BlockState groundState = defaultGroundState;

	public double motionX;
	public double motionY;
	public double motionZ;
	
	private final void updateMovement()
	{
		if(!field_70729_aU && EntityHelper.isActiveInWorld(this)) {

			func_82168_bl();

			if (field_70716_bi > 0) {
				// Each tick covers 1/field_70716_bi of the remaining distance, so the target is
				// reached as the counter hits zero. With a counter of 3 and a gap of 6, this tick
				// moves 2.
				double d0 = this.posX + (this.field_184623_bh - this.posX) / (double)this.field_70716_bi;
				double d1 = this.posY + (this.field_184624_bi - this.posY) / (double)this.field_70716_bi;
				double d2 = this.posZ + (this.field_184625_bj - this.posZ) / (double)this.field_70716_bi;
				double d3 = MathHelper.func_76138_g(this.field_184626_bk - (double)this.field_70177_z);
				this.field_70177_z = (float)(this.field_70177_z + d3 / (double)this.field_70716_bi);
				this.field_70125_A = (float)(this.field_70125_A + (this.field_70709_bj - (double)this.field_70125_A) / (double)this.field_70716_bi);
				--this.field_70716_bi;
				this.func_70107_b(d0, d1, d2);
				this.func_70101_b(this.field_70177_z, this.field_70125_A);
			}

			if (field_208002_br > 0) {
				this.field_70759_as = (float)((double)this.field_70759_as + MathHelper.func_76138_g(this.field_208001_bq - (double)this.field_70759_as) / (double)this.field_208002_br);
				--this.field_208002_br;
			}

			// Damping runs only on the server. A motion of 0.1 falls below the 0.001 cutoff after
			// about 228 ticks and then snaps to zero.
			if(!EntityHelper.isClientSide(this)) {
				this.motionX *= 0.98D;
				this.motionY *= 0.98D;
				this.motionZ *= 0.98D;
			}

			if (Math.abs(this.motionX) < 0.001D) {
				this.motionX = 0.0D;
			}

			if (Math.abs(this.motionY) < 0.001D) {
				this.motionY = 0.0D;
			}

			if (Math.abs(this.motionZ) < 0.001D) {
				this.motionZ = 0.0D;
			}

			if(!EntityHelper.isClientSide(this)) {

				if (aiEnabled && canReceiveAirTicks()) {

					boolean canAi = !func_175446_cd() && func_70089_S();
					// Every func_76320_a here is matched by a func_76319_b, including the nested
					// "newAi" pair, so the sections stay balanced on both branches.
					this.profiler.func_76320_a("ai");
					if (canAi) {
						this.profiler.func_76320_a("newAi");
						this.updateAi();
						this.profiler.func_76319_b();
					} else {
						// Without AI, airSpeed is zeroed so the mob stops driving itself.
						airSpeed = 0;
					}
					this.profiler.func_76319_b();
					this.profiler.func_76320_a("jump");

					if (canAi) {

						if (gridCooldown-- < 0) {
							gridCooldown = 0;
						}

						if (dashCooldown > 0) {
							dashCooldown -= 1;
						}

						// Water takes precedence over lava, and lava over dashing. A dash then
						// blocks further dashes for two AI ticks.
						if(field_70703_bu){
							if(isInsideWater){
								applyFlyGravity();
							}
							else if(isInLava)
							{
								applyFlapLift();
							}
							else if(canDash && dashCooldown <= 0)
							{
								updateMoveVertical();
								dashCooldown = 2;
							}

							// The flag is cleared once the mob starts descending.
							if(motionY < 0) {
								this.field_70703_bu = false;
							}
						}
					}

					this.profiler.func_76319_b();
					this.profiler.func_76320_a("push");
					handleCrowding();

					this.profiler.func_76319_b();
				}
			}

			this.profiler.func_76320_a("travel");
			// This applies on both sides, so a speed of 1.0 from setMoveSpeed becomes 0.9, then
			// 0.81, unless it is set again.
			airSpeed *= 0.9F;
			updateBurning();
			travelFlying(airSpeed);
			this.profiler.func_76319_b();
		}
	}
	
	public void setMoveSpeed(float f) {
		airSpeed = f;
	}

	/**
	 * These setters do nothing. Movement speed comes only from airSpeed.
	 */
	@Override
	public void func_191989_p(float f) {}

	@Override
	public void func_70657_f(float f) {}

	@Override
	public void func_184646_p(float f) {}

	@Override
	public void func_70659_e(float f) {

	}

	@Override
	public float func_70689_ay() {
		return 0;
	}

	public ChunkCache chunkCache;

	public boolean hasChunkCache() { return chunkCache != null; }

	/**
	 * Integer.MAX_VALUE marks that no cache has been built yet.
	 */
	public int cachedChunkX = Integer.MAX_VALUE;
	public int cachedChunkZ = 0;

	// Rebuilds the cached area around the mob when it enters another chunk or the cache is unusable
	public void updateNavRegion()
	{
		int x = (int)posX;
		int z = (int)posZ;

		// x >> 4 floors, so posX 100 gives chunk 6 and a box from 20 to 180.
		if(!(chunkCache != null && !chunkCache.empty && EntityHelper.inSameDimension(chunkCache.world, this.field_70170_p)) || cachedChunkX == Integer.MAX_VALUE || cachedChunkX != x >> 4 || cachedChunkZ != z >> 4) {
			cachedChunkX = x >> 4;
			cachedChunkZ = z >> 4;
			int maxRange = 80;
			int xa = x - maxRange;
			int ya = (int) posY - maxRange;
			int za = z - maxRange;
			int xb = x + maxRange;
			int yb = (int) posY + maxRange;
			int zb = z + maxRange;

			// An existing cache is reloaded only when it belongs to the same world object.
			// Otherwise a new one is created.
			if(chunkCache != null && chunkCache.world == field_70170_p) chunkCache.loadArea(field_70170_p, xa, ya, za, xb, yb, zb, 0, false);
			else chunkCache = new ChunkCache(field_70170_p, xa, ya, za, xb, yb, zb, 0, false);
		}

	}

	public boolean canReceiveAirTicks()
	{
		return groundPos.func_177956_o() != -1 || groundState != null;
	}
}
