package soltenex;

import net.minecraft.client.particle.Particle;
import net.minecraft.enchantment.ProtectionEnchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.server.ServerWorld;

public abstract class FlyingMobEntity extends MobEntity {
	public IProfiler profiler;

	protected PriorityTaskManager goalSelector;
	public int tickCounter=1;

	protected CooldownTimer cooldowns;
	protected int targetTimer = 0;

	protected boolean canClimb = false;

	/** 水に触れているときに真 */
	public boolean inWater;

	public boolean inRain;
	public boolean inFluid;
	private boolean inLava2;
	private boolean inBubbleColumn;
	private boolean inFluidTag;

	public float bodyWidth = 0.0F;
	public float boxHeight = 0.0F;
	/** X方向の移動距離 */
	public double motionX;
	/** Y方向の移動距離 */
	public double motionY;
	/** Z方向の移動距離 */
	public double motionZ;
	public double flowX;
	public double flowY;
	public double flowZ;

	/** サーバー側では着水音を鳴らし、クライアント側では水しぶきのパーティクルを出す */
	protected void applyFluidPush(boolean waterReknon) {
		if(!EntityHelper.isClientSide(this)){
			if(waterReknon){
				// Horizontal flow is weighted by 0.2. Pure upward flow of 1 gives 0.2 and plays
				// the sound, but horizontal flow of 1 alone gives about 0.089, which stays silent.
				float velocity = (float)Math.sqrt(this.flowX*this.flowX*0.2D+this.flowY*this.flowY+this.flowZ*this.flowZ*0.2D)*0.2F;
				if(velocity > 0.10F)
				{
					SoundEvent sound = func_184181_aa();
					if(sound!=null){
							// Pitch falls between 0.6 and 1.4, because the difference of two
							// floats lies between -1 and 1.
							func_184185_a(sound, velocity,1.0F + (RandomHolder.rand.nextFloat() - RandomHolder.rand.nextFloat()) * 0.4F);
					}
				}
				if(getSkillLevel(SkillRegistry.archivedKind) > 0){
					this.motionY = 0;
				}
			}
		}else{
			if(MathUtil.isFlyingEntity(this)){
				float velocity;
				// Speed is scaled by 10 and capped at 1 below. Motion of 0.05 gives 0.5, and
				// particles need more than 0.1, so speed must be above 0.01.
				velocity = (float)Math.sqrt(motionX*motionX+motionY*motionY+motionZ*motionZ)*10F;
				// This local posY is raised to mid-height and shadows the field. The splash loops
				// use it, while the skill trail uses this.posY.
				double posY=this.posY+boxHeight/2;
				final float rotXY=0.60F;
				final float rotZ=0.60F;
				if(velocity > 1.0F)velocity = 1.0F;
				if(velocity > 0.1F)
				{
					// The loop runs from count down to 0 inclusive, so count+1 particles spawn.
					// With bodyWidth 0.6 and velocity 1, count is 2, giving 3 particles.
					int count = 1 + (int)(bodyWidth * 2 * velocity);
					if(getSkillLevel(SkillRegistry.archivedKind)>0)
						{
						double sdX=-motionX*2;
						double sdY=-motionY*2;
						double sdZ=-motionZ*2;
						// Particles start six motion steps behind the body and drift backward at
						// twice the motion.
						double psdX=-motionX*6;
						double psdY=-motionY*6;
						double psdZ=-motionZ*6;
						for(int j=count;j>=0;j--){
							// Horizontal spread is bodyWidth times 0.6 on either side.
							double rsdX=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth*rotXY;
							double rsdZ=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth*rotZ;
							// Each velocity component is scaled by a random factor in [1, 1.2).
							double asdx=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							double asdy=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							double asdz=(RandomHolder.rand.nextFloat()*0.2f)+1f;
							Particle pp=ParticleFactory.createParticle(this.field_70170_p,this.posX + rsdX+psdX,this.posY+psdY+0.2D, this.posZ +rsdZ+psdZ,sdX*asdx,sdY*asdy,sdZ*asdz);
							EntityHelper.spawnParticle(pp);
						}
					}else{
						for(int j=count;j>=0;j--){
							double rpx,rpz;
							rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
							rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
							EntityHelper.spawnParticle(
									ParticleTypes.field_197612_e,
									posX+rpx, posY, 			posZ+rpz,
									this.flowX, this.flowY - (RandomHolder.rand.nextFloat() * 0.2F), this.flowZ
										);
						}
					}
				}
				if(waterReknon)//パーティクル大盤振る舞い
				{
					// With bodyWidth 0.6 this gives 14 particles here and 32 in the second loop.
					int count = 1 + (int)(bodyWidth * 20);
					for(int j=count;j>=0;j--){
						double rpx,rpz;
						rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						EntityHelper.spawnParticle(
								ParticleTypes.field_197612_e,
								posX+rpx, posY, 			posZ+rpz,
								this.flowX, this.flowY - (RandomHolder.rand.nextFloat() * 0.2F), this.flowZ
									);
					}
					count = 1 + (int)(bodyWidth * 50);
					for(int j=count;j>=0;j--){
						double rpx,rpz;
						rpx=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						rpz=(RandomHolder.rand.nextFloat()*2F-1F)*bodyWidth;
						EntityHelper.spawnParticle(
								ParticleTypes.field_218422_X,
								posX+rpx, posY, 			posZ+rpz,
								this.flowX, this.flowY, this.flowZ
									);
					}
				}
			}
		}
	}

	@Override
	public boolean func_70090_H() {
		return inWater;
	}

	@Override
	public boolean func_70026_G(){
		return inWater||inFluid;
	}

	@Override
	public boolean func_203008_ap(){
		return inWater||inBubbleColumn||inLava2;
	}

	@Override
	public boolean func_203005_aq(){
			return inWater||inLava2;
	}
	@Override
    public boolean func_208600_a(net.minecraft.tags.ITag<net.minecraft.fluid.Fluid> fluidTag){
		return inFluidTag;
	}

	@Override
	public boolean func_204231_K() {
		return canClimb;
	}

	@Override
	public void func_70637_d(boolean climb) {
	}

	public void setAggressive(boolean aggressive) {
		field_70703_bu = aggressive;
	}

	public boolean isAggressive() {
		return field_70703_bu;
	}

	public boolean isInRain() {
		return inRain;
	}

	protected boolean isIdleTooLong() {
		// The mob counts as idle once more than 200 ticks pass without a reset.
		return targetTimer>200;
	}


	protected void updateIdleState() {
				if(hasSkillTriggered)
				{
					field_70708_bq = 0;
					targetTimer = 0;
				}else
					if(field_70173_aa % 180==0 && !EntityHelper.getEntitiesInAABB(PlayerEntity.class, field_70170_p, func_174813_aQ().func_186662_g(32), null).isEmpty()){
						//近くにプレイヤーがいる間はタイマーをリセットする
						field_70708_bq = 0;
						targetTimer = 0;
				}
	}

	@Override
	public boolean func_70685_l(final Entity p_70685_1_) {
		return canSeeEntity(p_70685_1_);
	}

	@Override
	public void func_70623_bb() {
	}

	@Override
	protected void func_213354_a(final net.minecraft.util.DamageSource pSource,
			final boolean pIsNameEqualsAuthorName) {
	}

	@Override
	public boolean func_213397_c(final double pDistanceToClosestPlayer) {
			return false;

	}

	@Override
	public boolean func_104002_bU() {
		return true;
	}

	@Override
	public boolean func_184213_bq() {
				return false;
	}

	public boolean canSeeEntity(final Entity target) {
		return canSeeEntity(target, true);
	}

	public boolean canSeeEntity(final Entity target,boolean ignoredPassenger){
		final MathUtil.Vec3 r0Vec = new MathUtil.Vec3(this.posX, this.posY
						+ this.func_70047_e(), this.posZ);
				final double eyeposY;
				// Half the time the ray aims at a random height between the target's feet and
				// eyes, not at its eyes.
				if (RandomHolder.rand.nextInt(2)==0)//50%の確率で見やすく
				{
					eyeposY = RandomHolder.rand.nextFloat()
							* target.func_70047_e();
				} else {
					eyeposY = target.func_70047_e();
				}
		final MathUtil.Vec3 r1Vec = new MathUtil.Vec3(target.func_226277_ct_(), target.func_226278_cu_()
				+ eyeposY, target.func_226281_cx_());

		final MathUtil.EntityRayTrace mombj = EntityHelper.rayTrace(this, r0Vec, r1Vec, false,true,ignoredPassenger);
		return mombj.isHit();
	}

	protected EntitySenses senses;
		protected NavigationTracker navigator2;

	public AttackController lookController;

	protected int fire=-func_190531_bD();

	public int func_223314_ad(){
		return fire;
	}


	public double posX = 0D;
	public double posY = 0D;
	public double posZ = 0D;

	protected PriorityTaskManager prevPositionTracker;

	protected boolean hasSkillTriggered=false;

	private final void updateAi()
	{
		field_70708_bq++;
		targetTimer++;
		updateIdleState();
		profiler.func_76320_a("sensing");
		// Sensing refreshes only every third tick.
		if(field_70173_aa%3== 0)
			senses.func_75523_a();
		profiler.func_76319_b();

		// While idle, target, goal, navigation and look updates are all skipped. The counters
		// above still advance.
		if(!isIdleTooLong())
		{
				if(goalSelector!=null)
				{
					tickCounter++;
					profiler.func_76320_a("targetSelector");
						prevPositionTracker.tick();
					profiler.func_76319_b();

					profiler.func_76320_a("goalSelector");
					goalSelector.tick();//任意ゴール更新
					profiler.func_76319_b();

					profiler.func_76320_a("navigation");
					if(navigator2 !=null){
							navigator2.updatePath();
							if(hasOwner()){
								Entity v = this.func_184187_bx();
								if(v instanceof MobEntity){
									PathNavigator rp=((MobEntity)v).func_70661_as();
									// The ridden mob is sent toward cooldowns.v3D at 1.8 times the
									// stored speed, unless this mob's path is blocked.
									if(rp.func_75500_f() && !navigator2.isPathBlocked())
										rp.func_75492_a(cooldowns.v3D.x, cooldowns.v3D.y, cooldowns.v3D.z, this.cooldowns.speed*1.8);
								}
							}
					}

					profiler.func_76319_b();
					profiler.func_76320_a("controls");
					profiler.func_76320_a("move");
					// The move section is swapped for look, so the two pops below close look and
					// then controls.
					profiler.func_219895_b("look");
					lookController.func_75649_a();
					profiler.func_76319_b();

					profiler.func_76319_b();
				}
		}
	}


	@Override
	public void func_70015_d(int timeSecond) {
			// Seconds become ticks at 20 per second. Fire time is only ever raised here, so 5
			// seconds sets at least 100 ticks.
			int timeTick=timeSecond*20;
			if(this instanceof LivingEntity)
				timeTick=ProtectionEnchantment.func_92093_a(this,timeTick);
			if(this.fire<timeTick)this.fire=timeTick;
		}

	@Override
	public void func_70066_B() {
		this.fire=0;
		}

	@Override
	public void func_241209_g_(int value) {
		this.fire=value;
	}

	@Override
	public boolean func_70038_c(final double x, final double y,
			final double z) {

			return inFluidTag;
	}

	@Override
	protected void func_70076_C() {
	}

	@Override
	public void func_241847_a(final ServerWorld worldIn,
			final LivingEntity p_241847_2_) {
	}

	protected void cleanupRemoval() {
			cleanupTasks();
			cleanupReferences();
	}

	public void func_70030_z() {
	}


}
