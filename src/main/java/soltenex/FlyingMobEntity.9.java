package soltenex;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.MobEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.tags.ITag;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Base for mobs that fly, climb or swim; their vertical motion is steered in travelAlongPath
 * toward the current path target.
 */
public abstract class FlyingMobEntity extends MobEntity {

	//--------------------------------------------
	//Flying / swimming.
	public double posX  = 0;
	public double posY  = 0;
	public double posZ  = 0;
	protected FlyingNavigator	navigator2;
	public int		tickCounter = 1;
	public boolean		isPathing = false;
	public byte isFlying = 0;
	
	protected float flyAccel = 1.0f;	//Multipliers for target speeds.
	protected float flySpeed = 1.0f;
	protected float climbSpeed = 1.0f;
	private int gridCooldown = 0;
	protected float gravityScale = 1.0f;
	protected int fluidLevel = 0;
	protected byte climbState = 0;
	protected byte isFly = 0;
	/**
	 * -1 never matches a computed state, so the first updateFlyState always fetches a navigator.
	 */
	public int	lastFlyState = -1;
	protected FlyingController cooldowns;
	public boolean	canDash = false;
	protected int			flyingTicks = -1;
	protected BlockPos anchorPos = null;
	public boolean	flyingRide = false;
	protected boolean canOpenDoors = false;
	protected boolean canClimb = false;
	protected boolean canSwim = false;
	private Block ignoredBlock = null;
	protected boolean hovering = false;
	public boolean	airborneFlight = false;
	public boolean inWater;
	
	public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
	public BlockPos.Mutable eyePos = new BlockPos.Mutable(0, -1, 0);
	public BlockState eyeState = defaultBlockState;
	public CollisionRegion collisionContext;
	public float fluidTicks = 0f;
	public double motionX;
	public double motionY;
	public double motionZ;

	/**
	 * State code is 2 when isFly is nonzero, else 1 when climbState is nonzero, else 0. The
	 * navigator is refetched only when the code changes, and cooldowns must already exist (see
	 * getFlyingController).
	 */
	protected void updateFlyState(){
		// Cleared on every call, so flyingRide can only hold while in the climbing state.
		flyingRide = false;
		int b = 0;
		if (isFly!=0) {
			b = 2;
		} else if (climbState != 0){
			b = 1;
			flyingRide = getSkillLevel(SkillRegistry.archivedKind)>0;
		}
		if (b != lastFlyState) {
			lastFlyState = b;
			navigator2 = cooldowns.getNavigator();
		}
	}
	
	public void setIgnoredBlock(BlockState s) {
		if (s!=null) ignoredBlock = s.func_177230_c();
		else ignoredBlock = null;
	}
	public FlyingNavigator getPathState() {
		updateFlyState();
		return this.navigator2;
	}
	
	@Override
	protected PathNavigator func_175447_b(World worldIn) {
		return null;
	}
	public FlyingController getFlyingController() {
		if (cooldowns==null) {
			cooldowns = new FlyingController(this, 
					this.canOpenDoors, this.canClimb, 
					this.canSwim);
		}
		return cooldowns;
	}
	
	public void startFlying() {
		this.startFlying(true);
	}
	/**
	 * Needs cooldowns to be created first. Only non-flying kinds record an anchor at the current
	 * position.
	 */
	protected void startFlying(boolean isFlyingKind) {
		this.cooldowns.active = true;
		if (!isFlyingKind) {
			this.anchorPos = new BlockPos.Mutable().func_189532_c(this.posX,this.posY,this.posZ);
		}
	}
	
	public void resetFlying() {
		this.cooldowns.active = false;
		this.flyingTicks = 0;
		this.anchorPos = null;
		this.isPathing = false;
	}
	
	public void setFlyTarget(int i, double sq) {
	}

	public double func_233571_b_(ITag<Fluid> fluid) {
		return 0.0D;
	}
	public boolean func_210500_b(ITag<Fluid> fluid, double heightInFluid) {
		return false;
	}
    
	//-------------------------------------------------------------------------------------------------------------------------
	//Core flying routines
	//-------------------------------------------------------------------------------------------------------------------------
	
	//gravity event
	private void applyFlyGravity() {
		if (this.climbState == 1) return;
		this.motionY += 0.04*this.gravityScale;
	}
	private void applyFlapLift() {
		if (this.climbState == 1) return;
		this.motionY += 0.32;
	}
	
	
	/** swimming ai method */
	protected float func_189749_co() {
		return this.getBaseFriction();
	}
	private float getBaseFriction() {
		return 0.8f;
	}
	
	public void func_213309_a(float p_213309_1_, Vector3d p_213309_2_) {
	}
	
	/**
	 * kv stays null when there is no path; every read of kv below is guarded by !nop.
	 */
	protected void travelAlongPath(float forward, float friction) {
		FlyingNavigator kn = this.getPathState();
		MathUtil.Coord3 kv = null;
		
		boolean nop = kn.noPath();
		if (!nop) kv = kn.getPath().getTarget();

		if (this.isFly > 0) {
			if (!this.inWater) {
				this.airborneFlight = true;

				if (nop) {
					//Make actual hover / halt
					if (Math.abs(this.motionY)>0.1d) {
						this.motionY *= 0.6d;
					} else {
						double d1 = Math.sin(this.tickCounter * 0.4F) * 0.02F;
						this.motionY += d1-0.0005d;
					}
					this.motionX *= 0.60d;
					this.motionZ *= 0.60d;
				} else {
					// With a speed bonus of 0.5, d4 is 1.5, so the vertical cap is flySpeed*1.5
					// and the step is 0.045 per tick.
					double d4 = 1d+getSpeedBonus();
					double d1 = (double) (this.flySpeed * d4);
					double d2 = 0.01f * (3d*d4);
					double d0 = kv.y+0.15f+fluidTicks;
					
			        if (d0 > this.posY && this.motionY < d1) {
			        	this.motionY += d2;
			        } else if (d0 < this.posY && this.motionY > -d1) {
			        	this.motionY -= d2;
			        } else this.motionY *= 0.60000002384185791D;
			    }
				
				
		    } else if (!nop)  {
		    	this.airborneFlight = true;
				double d0 = kv.y+0.5;
		        if (d0 > this.posY) {
		        	this.motionY += 0.07f;
		        }
	        } else {
	        	//Nop, just fall
		    	this.airborneFlight = false;
	        }

		} else {
			//Nop, just fall
			this.airborneFlight = false;
		}
		
		// The ridden-in-fluid branch returns early, so the pathing push at the end is not applied
		// a second time.
		if (this.isInFluid()) {
			if (this.flyingRide) {
				this.airborneFlight = true;
				if (nop) {
					if (Math.abs(this.motionY)>0.03d) {
						this.motionY *= 0.6d;
					} else if (!this.canDash) {
						float f1 = MathHelper.func_76126_a(tickCounter * 0.2f)*0.0015f;
						this.motionY += f1;
					}
					this.motionX *= 0.60d;
					this.motionZ *= 0.60d;
					
					// Re-pathing toward a safe ground position is rate-limited by gridCooldown,
					// which is set to 60 on each attempt.
					if (gridCooldown<=0 && this.climbState==2) {
						gridCooldown = 60;
						BlockPos pos = EntityHelper.findSafePosition(this, groundPos, 48, 8);
						if (pos!=null) kn.tryMoveTo(pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p(), 1f);
					}
				} else {
					
					// Yaw and pitch toward the target are turned back into a unit vector;
					// 0.017453292 is pi/180.
					double d0 = kv.x + 0.5 - this.posX;
			        double d1 = kv.y - this.posY;
			        double d2 = kv.z + 0.5 - this.posZ;
			        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
			        double ya = (Math.atan2(d2, d0) * (180D / Math.PI)) - 90D;
			        double p = -(Math.atan2(d1, d3) * (180D / Math.PI));
			        
			        //Unit vector toward the target from its yaw and pitch
			        double f2 = -Math.cos(-p * 0.017453292f);
			        double dx = Math.sin(-ya * 0.017453292f - (float) Math.PI) * f2;
			        double dy = Math.sin(-p * 0.017453292f);
			        double dz = Math.cos(-ya * 0.017453292f - (float) Math.PI) * f2;

			        float f1 = forward * friction * flyAccel * 1.33f;
			        this.motionX += dx * f1;
					this.motionY += dy * f1;
					this.motionZ += dz * f1;
			        
				}
				return;
			}
				
			//Unridden, go with normal stuff under fluid.
			this.airborneFlight = false;
			
			if (this.canClimb) {
				boolean p_float = false;
				boolean p_up = false;
				boolean b = false;
				float spd = this.climbSpeed;
				// In shallow fluid (level 1 or less) climb speed is halved, for example 1.0
				// becomes 0.5.
				if (this.fluidLevel <= 1) spd /= 2f;
				
				// Fluid blocking at the eye pushes up. Otherwise the mob floats, and rises only
				// with a path and field_70123_F set.
				if (EntityHelper.isFluidBlocking(this.collisionContext, eyeState, this.eyePos)) {
					p_float = false;
					p_up = true;b=true;
				} else {
					p_float = true;
					p_up = !nop && this.field_70123_F;
					b = true;
				}

				if (b) {
					
					if (nop) {
						this.motionX *= 0.9d;
						this.motionZ *= 0.9d;
					}
					
					if (this.climbState != 0) {
						if (!nop) {
							double d0 = kv.y+0.0125+fluidTicks;
					        // The mob rises at 0.06*spd but sinks only at 0.015*spd, both limited
					        // to a vertical motion of 3.
					        if (d0 > this.posY && this.motionY < 3f) {
					        	this.motionY += (double)(0.06f*spd);
					        } else if (d0 < this.posY && this.motionY > -3f) {
					        	this.motionY -= (double)(0.015f*spd);
					        }
						}
						if (this.fluidLevel > 1 && this.climbState==2) {
							if (gridCooldown<=0) {
								gridCooldown = 60;
								BlockPos pos = EntityHelper.findSafePosition(this, groundPos, 48, 8);
								if (pos!=null) kn.tryMoveTo(pos.func_177958_n(),pos.func_177956_o(),pos.func_177952_p(), 1f);
							}
						}
						
					} else if (p_float){
						
						if (p_up) {
							this.setAggressive(true);
							if (this.motionY < 3f) this.motionY += 0.05f;
						} else {
							BlockPos pos = new BlockPos(this.posX, this.posY+this.func_70047_e()-0.16f, this.posZ);
							if (EntityHelper.isFluidAt(this, pos)) this.motionY += 0.03f;
						}
						
					} else if (p_up){
						if (this.motionY < 3f) this.motionY += 0.027f;
					}
					
				}
			}
			
		}
		// Horizontal unit vector toward the target. For a target due +X, ya is -90, giving dx 1
		// and dz 0.
		if (!nop){
			
			//Normal pathing stuff below
			float up = 0f;
			double d0 = kv.x + 0.5 - this.posX;
	        double d2 = kv.z + 0.5 - this.posZ;
	        
	        double ya = (Math.atan2(d2, d0) * (180D / Math.PI)) - 90D;
	        
			double dx = -Math.sin(-ya * 0.017453292f - (float) Math.PI);
			double dz = -Math.cos(-ya * 0.017453292f - (float) Math.PI);
			if (this.isInFluid()) {
				forward *= this.flyAccel;
			} else {
				if (!this.canDash) {
					if (this.isFly > 0) {
						forward *= this.flySpeed;

					}
				}
			}

			// Dead band of ±0.2 around the target height; outside it, vertical motion is replaced
			// by a fixed 0.3 step.
			if (this.canSwim && this.hovering && isFlying==0) {
				//Mob has swimming enabled
				double sq = kv.y - this.posY;
				if (sq > 0.2f) {
					up = 0.3f;
					this.motionY = 0d;
				} else if (sq < -0.2f) {
					up = -0.3f;
					this.motionY = 0d;				
				} else this.motionY *= 0.2f;
				
				//Mob is very close to target in X&Z
				if ((d0 * d0 + d2 * d2) < 0.5d) {
					this.motionX *= 0.3f;
					this.motionZ *= 0.3f;
				}
			}
			
			float f1 = forward * friction * 1.10f;
			this.motionX += dx * f1;
			this.motionY += up;
			this.motionZ += dz * f1;
			
		}
	}

	public boolean isHovering() {
		return this.hovering;
	}

	@Override
	public boolean func_70617_f_() {
		return this.hovering;
	}
	@Override 
	public boolean func_184186_bw() {
		return false;
	}
	@Override
	public boolean func_82171_bF() {
		return false;
	}
	@Override
	public void func_70031_b(boolean p_70031_1_) {

	}
	@Override
	public void func_213352_e(Vector3d velocity) {

	}

}
