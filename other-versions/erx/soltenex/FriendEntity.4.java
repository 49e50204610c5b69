/*
 * Runs a companion mob on top of LevelHolder. It keeps hunger, mood, sleep, hiding, bed state and
 * variant as fields and writes each change into synched entity data. An attack timer counts
 * idleTicks2 up against delay while the mob is at the wrong distance from owner;
 * updateTargetDistance and tryRallyPack restart it through resetAttackTimer, and shouldAttack
 * reads it. updateSleeping decides sleep from health, daylight, targets and isChargeReady, and
 * updateAwareness holds the despawn counters at zero near players.
 */
package erx.soltenex;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class FriendEntity extends LevelHolder {

	private static final EntityDataAccessor<Boolean> angryData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> hidingData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Byte> hungerData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
	private static final EntityDataAccessor<Byte> hungerData2 = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
	private static final EntityDataAccessor<Byte> bedStateData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);
	private static final EntityDataAccessor<Byte> colorData = SynchedEntityData.m_135353_(FriendEntity.class, EntityDataSerializers.f_135027_);

	public EntityTether anchor;
	protected FriendNavigation trail;

	private byte hunger = 0;
	private byte mood = 0;
	private byte affectionTicks = 0;
	
	private LivingEntity owner = null;
	
	private boolean hiding = false;
	private boolean sleeping = false;
	private byte onBed = 0;
	protected byte angerLevel = 0;

	private int idleTicks2 = 0;
	/**
	 * The first wait is 20 to 29 ticks; later resets use 10 to 29.
	 */
	private int delay = 20 + ModCommon.rand.nextInt(10);

	@Override
	protected final void updateAwareness(){
		if(persistent){
			f_20891_ = 0;
			despawnTimer = 0;
		}else{
			// Non-persistent mobs are only checked when f_19797_ is a multiple of 180, and only if
			// a player owns them or a player is inside the bounding box grown by 64.
			if(f_19797_ % 180 == 0){
				if((isOwned() && owner instanceof Player) || !EntityHelper.getEntitiesInBox(Player.class, ServerAccess, m_20191_().m_82400_(64), null).isEmpty()){
					f_20891_ = 0;
					despawnTimer = 0;
				}
			}
		}
	}

	public void resetAttackTimer(){
		// When owner is set but not hittable within 5, the counter keeps running instead of
		// restarting.
		if(owner != null && !EntityHelper.canHitTarget2(this, owner, 5)) return;
		delay = 10 + ModCommon.rand.nextInt(20);
		idleTicks2 = 0;
	}

	public boolean shouldAttack(){
		if(owner == null || activeAction != null) return false;
		return idleTicks2 > delay;
	}
	
	protected void updateTargetDistance(){
		// With no usable target the counter falls back, so shouldAttack waits longer.
		if(owner == null || roaming || !isTrackingTarget()) {
			idleTicks2--;
			return;
		}
		boolean pass = false;
		double dist = EntityHelper.distanceSqr(this, owner);
		// Ranged mobs restart the timer while beyond pounce distance, and melee mobs while within
		// squared distance 5; the counter only climbs at the wrong range.
		if(ranged) pass = dist > getPounceDistance();
		else pass = dist < 5;
		if(pass){
			resetAttackTimer();
		}else{
			idleTicks2++;
		}
	}

	@Override
	public void alertAllies(LevelHolder user, LivingEntity origin){
		// nextInt(10) lets only 0 or 1 through, so roughly 2 calls in 10 set the alert target.
		if (ModCommon.rand.nextInt(10) > 1) return;
		if(activeAction != null) return;
		if(alertCooldown > 0) return;
		setAlertTarget(origin);
	}

	protected boolean tryRallyPack(){
		if(!EntityHelper.isClientSide(this)){
			if(FakePlayerProvider.enabled){
				if(EntityHelper.isHostileMob(getAttackTarget())){
					resetAttackTimer();
					return true;
				}else{
					collectTargets();
					// Runs only server side with FakePlayerProvider enabled; any hostile mob
					// aiming at, or holding m_21188_() as, a FriendEntity restarts the timer.
					for(int i = nearbyEntities.size() - 1; i >= 0; i--){
						Entity e = nearbyEntities.get(i);
						if(EntityHelper.isHostileMob(e)){
							Mob entity = (Mob)e;
							LivingEntity tar = EntityHelper.getMobTarget(entity);
							if(tar instanceof FriendEntity || entity.m_21188_() instanceof FriendEntity){
								resetAttackTimer();
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void m_6074_(){
		if(!ModCommon.isStackClean()) return;
		// Does nothing unless ModCommon.isStackClean(), then applies three quarters of m_21233_()
		// as damage.
		m_6469_(m_269291_().m_287172_(), m_21233_() * 0.75F);
	}

	@Override
	protected void tickMovement(){
		// On the server a tamed mob is untamed and detached, and super.tickMovement is skipped for
		// that tick.
		if(!EntityHelper.isClientSide(this) && isTamed()){
			setTamed(false);
			EntityUtils.detach(this);
		}else{
			super.tickMovement();
		}
	}

	protected boolean isChargeReady(){
		if(owner == null) return false;
		// affectionTicks from 0 to 49 gives progress 0, so only hunger 0 counts as ready; from 50
		// on progress is 1 and hunger up to 7 passes.
		float progress = affectionTicks / 50;
		if(progress > 1) progress = 1;
		else if(progress <= 0) progress = 0;
		return hunger <= 7 * progress;
	}

	protected boolean isHurt(){
		return getHealthRatio() < 0.6F;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source){
		if(m_5803_()) return null;
		return ModSounds.HURT;
	}

	@Override
	protected SoundEvent m_5592_(){
		return ModSounds.DEATH;
	}

	public void setAnchored(boolean value){
		if(anchor != null) anchor.setPos(this, value);
	}

	public boolean isAnchored(){
		return anchor != null && anchor.hasPos();
	}

	public boolean isFreeToMove(){
		return !isAnchored() || roaming;
	}

	protected final void updateSleeping(boolean morning){
		// Below 60 percent health the mob has a 1 in 12 chance to fall asleep and ignores the
		// daylight rules.
		if(isHurt()){
			if(ModCommon.rand.nextInt(12) == 0){
				setSleeping(true);
			}
			return;
		}
		// morning selects whether m_46461_() being true or false counts as the sleeping period.
		boolean daylight = morning ? ServerAccess.m_46461_() : !ServerAccess.m_46461_();
		boolean wakeup = ModCommon.rand.nextInt(8) == 0;
		if(!m_5803_()){
			if(wakeup && daylight && !PetSounds.muted && getAttackTarget() == null && restful && !isChargeReady() && isFreeToMove()){
				setSleeping(true);
				setBedState(0);
				clearTrail();
			}
		}else{
			// Any one of these wakes it, but darkness only does so on the 1 in 8 roll.
			if((!restful && getPathHelper().isActive()) || getAttackTarget() != null || f_20916_ != 0 || isChargeReady() || (!daylight && wakeup)){
				setSleeping(false);
				setBedState(0);
			}
		}
	}

	private final void clearTrail(){
		if(trail != null){
			trail.clear();
		}
	}

	public boolean m_5803_(){
		return sleeping;
	}

	public boolean isSleepingWithLevel(int level){
		// A pounce bonus at or above level makes the mob count as awake.
		if(sleeping && getPounceBonus() >= level) return false;
		return sleeping;
	}

	public void setSleeping(boolean value){
		// While m_20146_() is zero or less, sleep is always forced off.
		if(m_20146_() <= 0) value = false;
		if(sleeping != value) f_19804_.m_135381_(angryData, value);
		sleeping = value;
	}

	public byte getBedState(){
		return onBed;
	}

	public void setBedState(int value){
		onBed = (byte)value;
		f_19804_.m_135381_(bedStateData, onBed);
	}

	public byte getVariant2(){
		return angerLevel;
	}

	public void setVariant(byte value){
		angerLevel = value;
		f_19804_.m_135381_(colorData, angerLevel);
	}

	public boolean isHidden(){
		// A valid hand state always overrides hiding.
		if(hasValidHandState()) return false;
		return hiding;
	}

	public void setHiding(boolean value){
		if(hiding != value){
			hiding = value;
			f_19804_.m_135381_(hidingData, hiding);
		}
	}

	public byte getHunger(){
		return hunger;
	}

	public void setHunger(byte value){
		hunger = value;
		f_19804_.m_135381_(hungerData, hunger);
	}

	public void reduceHunger(int value){
		hunger = (byte)Math.max(hunger - value, 0);
		f_19804_.m_135381_(hungerData, hunger);
	}

	public void addHunger(int value){
		int limit = getMaxHunger();
		// The limit is at most 100, so the byte cast cannot wrap.
		hunger = (byte)Math.min(hunger + value, limit);
		f_19804_.m_135381_(hungerData, hunger);
	}

	public int getMaxHunger(){
		// Integer division steps the limit by 10 per 20 experience: 45 experience gives 30 + 2 *
		// 10 = 50, and 140 or more reaches the cap of 100.
		int limit = 30 + getExperience() / 20 * 10;
		if(limit > 100) limit = 100;
		return limit;
	}

	public byte getMood(){
		return mood;
	}

	public void setMood(byte value){
		mood = value;
		f_19804_.m_135381_(hungerData2, mood);
	}

}
