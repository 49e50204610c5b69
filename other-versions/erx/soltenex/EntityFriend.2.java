/*
 * A tameable companion entity that keeps its tamed flag, sitting state, owner UUID and several
 * byte and int values in synced data entries, and mirrors most of them into plain fields through
 * syncFromDataManager. Owner lookup depends on the side: the client resolves the synced UUID
 * through the world, while the server returns the ownerEntity reference. Other methods in the
 * class build on that owner, for example to pick attack targets and to set the lowHealth flag.
 * Sitting, following and pose sizing update goal, navigator and size state on each call.
 */
package erx.soltenex;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;

public class EntityFriend extends EntityBase implements IEntityOwnable {
	/**
	 * Each key is registered against EntityFriend, and most are read back in syncFromDataManager,
	 * so any key read there must also be registered here.
	 */
	private static final DataParameter<Boolean> SITTING = EntityDataManager.<Boolean>func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
	private static final DataParameter<Optional<UUID>> OWNER_ID = EntityDataManager.<Optional<UUID>>func_187226_a(EntityFriend.class, DataSerializers.field_187203_m);
	private static final DataParameter<Boolean> SITTING_STATE = EntityDataManager.<Boolean>func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
	private static final DataParameter<Integer> FOOD_LEVEL = EntityDataManager.<Integer>func_187226_a(EntityFriend.class, DataSerializers.field_187192_b);
	private static final DataParameter<Byte> FOOD_LEVEL2 = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	private static final DataParameter<Byte> AFFECTION_LEVEL = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	private static final DataParameter<Byte> hungerParam = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> neutralParam = EntityDataManager.<Boolean>func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> isAggressive = EntityDataManager.<Boolean>func_187226_a(EntityFriend.class, DataSerializers.field_187198_h);
	private static final DataParameter<Byte> fullnessParam = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	private static final DataParameter<Byte> patternParam = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	private static final DataParameter<Byte> energy = EntityDataManager.<Byte>func_187226_a(EntityFriend.class, DataSerializers.field_187191_a);
	
	/**
	 * syncFromDataManager overwrites these mirrors from their synced entries, so a value set only
	 * on the field is lost at the next sync.
	 */
	private byte bondByte=0;
	private byte affectionLevel=0;
	private byte affection2=0;
	/**
	 * Reset to getFullness() at the end of every sync.
	 */
	private int cachedTicks=0;
	private boolean neutralToPlayers=true;
	/**
	 * Only the server branch of findOwner returns this reference; updateHunger and attackNearby
	 * read it directly.
	 */
	private EntityLivingBase ownerEntity=null;
	private boolean sleeping=false;
	private byte onBed=0;
	private byte fullness=2;
	private byte followMode=1;
	private boolean disabled=false;
	/**
	 * onPlayerInteract sets this to 100 when it clears the owner.
	 */
	private int helpCooldown=0;
	
	/**
	 * Reads sittingData whenever that is non-null; only otherwise does it read the SITTING entry
	 * that setTamed writes.
	 */
	public final boolean isTamed() {
		if(this.sittingData!=null) {
			return this.sittingData.func_187206_b() .booleanValue();
		} else {
			return this.field_70180_af.<Boolean>func_187225_a(SITTING).booleanValue();
		}
	}

	public final void setTamed(boolean tamed) {
		this.field_70180_af.func_187227_b(SITTING, Boolean.valueOf(tamed));
	}
	
	public final boolean isSitting() {
		return this.sittingFlag;
	}
	
	/**
	 * Sets the local flag and the synced SITTING_STATE entry together; the sit goal is reset only
	 * on the server and only when sitting starts.
	 */
	public final void setSitting(boolean flag) {
		this.sittingFlag=flag;
		if(!ParticleUtil.isClientSide(this) && flag) {
			this.getSitGoal().resetGoal();
		}
		this.field_70180_af.func_187227_b(SITTING_STATE, Boolean.valueOf(flag));
	}

	@Override
	protected void markNeedsSync(){
		this.needsSync=true;
	}
	
	// Hits the listed nearby entities, then stores an empty list back under the same key
	private void attackNearby(int chance) {
		// A chance of 3 gives nextInt(4), so the attack runs on 1 call in 4; zero or a negative
		// chance always runs it.
		if(chance<=0 || ModRandom.rand.nextInt(1+chance)==0) {
			List<Entity> list = (List) EntityLists.fetchList(ListKeys.NEARBY_TARGETS, this);
			if(list!=null && !list.isEmpty()) {
				List<Entity> list2 = new ArrayList<>();
				// The list is walked from the end, and each entry that is not living, or that
				// passes isValidTarget against the owner, is attacked with 3.
				for(int i=list.size()-1; i>=0; i--) {
					Entity entity = list.get(i);
					if(!(entity instanceof EntityLivingBase)
							|| this.isValidTarget((EntityLivingBase)entity, this.ownerEntity)) {
						this.attackEntity(entity, 3, false);
					}
				}
				// These calls run once for any non-empty list, whether or not an entry passed the
				// filter.
				this.func_184609_a(EnumHand.MAIN_HAND);
				this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
						SoundEvents.field_187721_dT, this.func_184176_by(), 1.0F, 1.0F);
				EntityLists.storeList(ListKeys.NEARBY_TARGETS, this, list2);
			}
		}
	}
	
	@Override
	public UUID func_184753_b() {
		return this.getOwnerUuid();
	}
	
	public EntityLivingBase getOwner(){
		return this.findOwner();
	}
	
	/**
	 * Returns null when the Optional in OWNER_ID is absent.
	 */
	public UUID getOwnerUuid () {
		return (UUID)((Optional)this.field_70180_af.func_187225_a(OWNER_ID)).orNull();
	}

	/**
	 * Writes only while ownerUuidPending is true, then clears it, so later calls do nothing while
	 * it stays false.
	 */
	public void setOwnerUuid (UUID par1UUID) {
		if(ownerUuidPending) {
			this.field_70180_af.func_187227_b(OWNER_ID, Optional.fromNullable(par1UUID));
		}
		ownerUuidPending=false;
	}
	
	public EntityLivingBase findOwner () {
		// The client has no ownerEntity reference, so it resolves the synced UUID through the
		// world, which yields null when no UUID is set.
		if(ParticleUtil.isClientSide(this)) {
			UUID uuid = this.getOwnerUuid();
			return uuid == null ? null : this.field_70170_p.func_152378_a(uuid);
		}else{
			return this.ownerEntity;
		}
	}
	
	public boolean isSameOwnerOrFriend(EntityLivingBase entity){
		EntityLivingBase elb = this.findOwner();
		// Matches by identity or by equal UUID; on the server, a UUID match with a different
		// EntityPlayer object makes EntityRegistry2 refresh its link to that player.
		boolean same = elb == entity;
		boolean sameId = elb!=null && elb.func_110124_au().equals(entity.func_110124_au());
		if(!ParticleUtil.isClientSide(this) && !same && sameId && entity instanceof EntityPlayer){
			EntityRegistry2.refreshFriendEntity(this, (EntityPlayer)entity);
		}
		return same || sameId;
	}
	
	private final void updateHunger(){
		// With no owner, or while disabled, lowHealth is always false.
		if(this.ownerEntity==null || this.disabled){
			this.lowHealth=false;
		}else{
			EntityPlayer owner = (EntityPlayer)this.ownerEntity;
			// Any one condition sets the flag: the first owner value below 12, the second value
			// divided by the third below 0.7 (10 over 20 gives 0.5), or a positive energyLevel.
			this.lowHealth = owner.func_71024_bL().func_75116_a() < 12 || this.ownerEntity.func_110143_aJ()/this.ownerEntity.func_110138_aP() < 0.7F || energyLevel>0;
		}
	}
	private boolean lowHealth=false;
	
	
	public final boolean isLowHealth2(){
		return this.lowHealth;
	}
	
	public void spawnParticles(int id) {
		EnumParticleTypes type = null;
		// Ids 0, 1 and 2 choose heart, smoke and angry-villager particles; any other id spawns
		// nothing.
		switch(id){
		case 0:
			type = EnumParticleTypes.HEART;
			break;
		case 1:
			type=EnumParticleTypes.SMOKE_NORMAL;
			break;
		case 2:
			type = EnumParticleTypes.VILLAGER_ANGRY;
			break;
		default:
		}
		if(type!=null){
			for (int i = 0; i < 7; ++i) {
				double d0 = ModRandom.rand.nextGaussian() * 0.02D;
				double d1 = ModRandom.rand.nextGaussian() * 0.02D;
				double d2 = ModRandom.rand.nextGaussian() * 0.02D;
				// Seven particles are spread within one width either side horizontally and up to
				// the full height, each with a small Gaussian velocity scaled by 0.02.
				ParticleUtil.spawnParticle(this.field_70170_p, type, this.field_70165_t + ModRandom.rand.nextFloat() * this.width * 2.0F - this.width, this.field_70163_u + ModRandom.rand.nextFloat() * this.height, this.field_70161_v + ModRandom.rand.nextFloat() * this.width * 2.0F - this.width, d0, d1, d2);
			}
		}
	}
	
	@Override
	public void refreshTamedState(){
		// Pushes the current isTamed value through setTamed2.
		this.setTamed2(this.isTamed());
	}
	
	@Override
	public void updateFollowing(int owner_range, double owner_dist){
		final boolean tamed = this.isTamed();
		// Tamed: owner_dist of 16 or more arms the check, and if pathing is active with
		// owner_range under 4, setTamed2 fires once stillTicks reaches 3 before its increment, so
		// on the fourth such call; untamed uses 64, 8 and 10.
		int sentry_dist=tamed ? 16 : 64;
		if(owner_dist>=sentry_dist){
			sentry_dist=tamed ? 4 : 8;
			if(this.navigator.pathingActive && owner_range<sentry_dist){
				if(this.stillTicks++ >= (sentry_dist=tamed ? 3 : 10)){
					this.setTamed2(tamed);
				}
			}else{
				// Any call that arms the check without pathing active or within range clears
				// pathStuck and restarts the count.
				this.navigator.pathStuck=false;
				this.stillTicks=0;
			}
		}
		if(this.isIdleReady()){
			this.startSitting();
		}
	}
	
	
	public void onPlayerInteract(EntityPlayer par1){
		if(!ParticleUtil.isClientSide(this)){
			// Only the server acts: holding at least one COMPANION_ITEM clears the owner UUID,
			// resets the sit goal and sets helpCooldown to 100.
			if(countItem(CompanionItems.COMPANION_ITEM)>0){
				this.setOwnerUuidRaw(null);
				this.getSitGoal().resetGoal();
				this.helpCooldown=100;
			}
			return ;
		}
	}
	
	@Override
	protected void updateStandingSize(){
		// Sets the standing size only when width or height is not positive.
		if(this.width<=0 || height<=0)
			this.setSize(0.4375F, 1.4F);
	}
	
	@Override
	protected void updatePoseSize(){
		// Sleeping state, or the condition from func_184218_aH, gives 0.4375 by 0.9625; sleeping
		// on a bed gives 0.5 by 0.45; otherwise the standing 0.4375 by 1.4.
		if(this.isSleepingState() || this.func_184218_aH())
			this.setSize(0.4375F, 0.9625F);
		else if(this.sleeping && this.onBed>0)
			this.setSize(0.5F, 0.45F);
			else
				this.setSize(0.4375F, 1.4F);
	}
	
	

	
	@Override
	public void syncFromDataManager() {
		// Each field takes its entry's current value, so the local copies match the synced data
		// after this call.
		this.followFlag = this.field_70180_af.<Byte>func_187225_a(followParam);
		this.bondByte = this.field_70180_af.<Byte>func_187225_a(FOOD_LEVEL2);
		this.affectionLevel = this.field_70180_af.<Byte>func_187225_a(AFFECTION_LEVEL);
		this.affection2 = this.field_70180_af.<Byte>func_187225_a(hungerParam);
		this.foodLevel = this.field_70180_af.<Integer>func_187225_a(FOOD_LEVEL);
		this.neutralToPlayers = this.field_70180_af.<Boolean>func_187225_a(neutralParam);
		this.aggressiveFlag = this.field_70180_af.<Boolean>func_187225_a(isAggressive);
		this.fullness = this.field_70180_af.<Byte>func_187225_a(fullnessParam);
		this.followMode = this.field_70180_af.<Byte>func_187225_a(patternParam);
		this.energyLevel = this.field_70180_af.<Byte>func_187225_a(energy);
		this.cachedTicks=this.getFullness();
	}
	
	
	
	
	
	
	public void unregisterFromTracker(){
		// Sends this entity's id as the int payload.
		NetworkHandler.sendIntMessage13(this.func_145782_y());
	}
	
	public int lastChunkIndex=Integer.MIN_VALUE;
	
	@Override
	public void onFirstTick(){
		// lastChunkIndex starts at Integer.MIN_VALUE and is then set to 2, so the registry add
		// happens only on the first call.
		if(this.lastChunkIndex==Integer.MIN_VALUE)
			EntityRegistry2.add(this);
		this.lastChunkIndex=2;
	}
	
	
	
}
