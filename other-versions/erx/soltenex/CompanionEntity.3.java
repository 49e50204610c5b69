/*
 * Defines a companion entity that keeps its armor and hand items in a separate container, pulls
 * nearby experience orbs to hand them to its owning player, and handles its own death and revival.
 * Equipment reads and writes pass through the slot-to-index mapping in getArmorItem and
 * setArmorItem, and each hand change rebuilds the armor state tracker for one side. Each tick,
 * tickCompanion checks the awaitingRespawn and dormant flags and may call transformOrRespawn,
 * which copies saved data, state, moves and position into a new instance. onDeath cancels a
 * pending respawn, sends death messages and records kill stats before the parent handling runs.
 */
package erx.soltenex;
import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public class CompanionEntity extends LevelHolder {

	/**
	 * Synced boolean flag registered for this class; resetState writes false to it.
	 */
	private static final EntityDataAccessor<Boolean>
		STATE_FLAG = SynchedEntityData.m_135353_(CompanionEntity.class, EntityDataSerializers.f_135035_);

	private CompanionInventory inventory;

	private EquipmentContainer equipment;

	private FriendMenu friendMenu;

	/**
	 * Starts null; collectExperience does nothing until this holds a Player.
	 */
	private LivingEntity owner = null;

	@Override
	protected void collectExperience()
	{
		Player player = null;
		if( owner instanceof Player ) {
			player = (Player)owner;
		}
		if( player==null ) return;
		
		List<?> entityList = this.getNearbyEntities(false);
		
		if( !entityList.isEmpty() ) {
			float
				maxDistance = 1.1f,
				maxDistance2 = maxDistance*maxDistance;
			for( int i=entityList.size()-1; i>=0; i-- ) {
				Entity entity = (Entity) entityList.get(i);

				//Pull experience orbs towards this entity; orbs that reach it are handed to the owner
				if( entity instanceof ExperienceOrb
					&& !EntityHelper.isRemoved(entity)
				) {
					ExperienceOrb orb = (ExperienceOrb) entity;
					// Value is read before the pickup, which may change it
					int value = orb.f_20770_;
					if( value > 0 ) {
						double d2 = EntityHelper.distanceSq(this, entity);
						// Only orbs within a squared distance of 48 (a distance of about 6.9) are
						// handled; farther ones are left alone.
						if( d2 < 48.0D )
						{
							//Close enough to collect
							if( d2<=maxDistance2
							) {
								// Reset the player's pickup delay
								player.f_36101_ = 0;
								// Make the player pick up this orb
								orb.m_6123_(player);
								// If the pickup left the orb in the world, it is discarded and its
								// value is granted directly, so the owner gets the experience
								// either way.
								if( !EntityHelper.isRemoved(entity) ) {
									//Make sure it's gone
									EntityHelper.discard(orb);
									//Give the experience to the player
									player.m_6756_(value);
								}
								// Runs for every collected orb with half the value plus one: an
								// orb worth 7 gives onLanding(4, ...), and an orb worth 1 gives 1.
								this.onLanding(value/2+1, false, false);
							}
							else {
								// Outside the pickup radius the orb is only pulled closer, and it
								// is collected on a later call once its squared distance is 1.21
								// or less.
								EntityHelper.pullTowards(this, orb, 0.08f, 0.1f, 25.0f);
								
							}
						}
					}
				}
			}
		}
	}

	public FriendMenu getFriendMenu(Player playerEntity)
	{
		// The menu is cached and rebuilt only when it is missing or invalid, so a valid cached
		// menu is returned even when a different player asks for it.
		if( friendMenu==null || !friendMenu.isValid() ) {
			friendMenu = new FriendMenu(this, playerEntity, 0);
		}
		return friendMenu;
	}

	public CompanionInventory getInventory()
	{
		if( inventory==null ) {
			// The size is fixed on the first call: with getExtraRows() returning 2, 9*(3+2) = 45
			// slots, and later row changes do not resize an existing inventory.
			inventory = new CompanionInventory(this, 9*(3+getExtraRows()));
		}
		return inventory;
	}

	public EquipmentContainer getEquipment()
	{
		if( equipment==null ) {
			// Seven slots, of which setArmorItem uses indices 0 to 5 for the six equipment slots.
			equipment = new EquipmentContainer(this, 7);
		}
		return equipment;
	}

	// Equipment is kept in a separate container, so the slots are mapped to it here.
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		// Unless one of these holds, every slot reads as the fallback stack that getArmorItem also
		// uses for unmapped slots, which hides the real gear.
		if( showEquipment
			|| EntityHelper.isInactive(this)
			|| ModHelper.allowEquipmentAccess()
		) {
			return getArmorItem(slot);
		}
		return ItemStack.f_41583_;
	}

	@Override
	public ItemStack getArmorItem(EquipmentSlot slot) {
		ItemStack stack;
		switch( slot ) {
			case HEAD:  stack = getEquipment().getHead(); break;
			case CHEST: stack = getEquipment().getChest(); break;
			case LEGS:  stack = getEquipment().getLegs(); break;
			case FEET:  stack = getEquipment().getFeet(); break;
			case MAINHAND: stack = getEquipment().getMainHand(); break;
			case OFFHAND:  stack = getEquipment().getOffHand(); break;
			default: stack = ItemStack.f_41583_;
		}
		return stack;
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack)
	{
		// Writes through this path are dropped silently when access is not allowed, while
		// setArmorItem itself performs no such check.
		if( !ModHelper.allowEquipmentAccess() ) {
			return;
		}
		setArmorItem(slot, stack);
	}

	@Override
	public void setArmorItem(EquipmentSlot slot, ItemStack stack) {
		switch( slot ) {
			case HEAD:  getEquipment().m_6836_(0, stack); break;
			case CHEST: getEquipment().m_6836_(1, stack); break;
			case LEGS:  getEquipment().m_6836_(2, stack); break;
			case FEET:  getEquipment().m_6836_(3, stack); break;
			// Hand slots also rebuild that hand's armor state after the container is updated.
			case MAINHAND: getEquipment().m_6836_(4, stack); onMainHandItemSet(stack); break;
			case OFFHAND:  getEquipment().m_6836_(5, stack); onOffHandItemSet(stack); break;
			default: break;
		}
	}

	@Override
	protected void onMainHandItemSet(ItemStack stack) {
		// The value of m_21526_() decides which side tracker receives the main hand state, which
		// is kept in flagData; the off hand uses the opposite value, so the two hands fill
		// different trackers.
		boolean oppositeToAttack = this.m_21526_();
		ArmorState a = ArmorState.forItem(this, stack, oppositeToAttack);
		flagData = a;
		ArmorStateTracker t = ArmorStateTracker.track(this, a);
		if( oppositeToAttack ) {
			leftHandTracker = t;
		} else {
			rightHandTracker = t;
		}
	}

	@Override
	protected void onOffHandItemSet(ItemStack stack) {
		//Reverse the orientation (so that it is applied on the opposite side to the main hand)
		boolean oppositeToAttack = !this.m_21526_();
		ArmorState a = ArmorState.forItem(this, stack, oppositeToAttack);
		offHandState = a;
		ArmorStateTracker t = ArmorStateTracker.track(this, a);
		if( oppositeToAttack ) {
			leftHandTracker = t;
		} else {
			rightHandTracker = t;
		}
	}

	@Override
	public void resetState() {
		// Setting dormant blocks the revive branch in tickCompanion until something clears it.
		dormant = true;
		f_19804_.m_135381_(STATE_FLAG, false);
	}

	@Override
	public void tickCompanion()
	{
		// Invisibility is reapplied on every tick, including after a transform or respawn.
		EntityHelper.setInvisible(this, true);
		
		if( !EntityHelper.isInactive(this) ) {
			//Possibly revive self
			if( !this.f_19803_ && EntityHelper.canRespawn(this) )
			{
				// A revive by transform needs a pending respawn, a non-dormant entity, agreement
				// from canRevive() and a loaded respawn point.
				if( awaitingRespawn && !this.dormant
					&& canRevive()
					&& EntityHelper.isLoaded(level, respawnPoint) ) {
					transformOrRespawn(true, true);
				}
			}
		} else {
			if( awaitingRespawn ) {
				// When f_20919_ is zero or below, hurtToDeath is applied with 20; awaitingRespawn
				// is then cleared either way, so this runs once per pending respawn.
				if( f_20919_ <= 0 ) {
					EntityHelper.hurtToDeath(this, 20, false);
				}
				awaitingRespawn = false;
			}
		}
	}

	/**
	* With transform set, replaces this entity by a fresh instance of its class that takes over
	*  its data; otherwise respawns this entity in place.
	* @return false if no replacement entity could be created.
	*/
	@Override
	public final boolean transformOrRespawn( boolean transform, boolean fullEffect )
	{
		if( transform ) {
			Object o = EntitySpawner.create(this.getClass(), level);
			// Any other result from the spawner, including null, leads to return false without
			// changing this entity.
			if( o instanceof CompanionEntity ) {
				CompanionEntity más = (CompanionEntity) o;
				prepareTransform();
				más.addAdditionalSaveData();
				// The new instance's UUID is read before the data copy and written back
				// afterwards, so the loaded data cannot replace it.
				UUID u = más.m_20148_();
				// Both entities carry transferring while data and state move across, and both
				// flags are cleared before copyStateTo runs.
				transferring = true;
				más.transferring = true;
				// Copy NBT data over
				más.loadCompanionData(saveCompanionData(new CompoundTag()));
				más.applyState(captureState());
				más.transferring = false;
				transferring = false;
				// Move over relevant transient state data
				copyStateTo(más);
				// Move over moveset data
				if( MOVES != null ) {
					MOVES.copyTo(más.MOVES);
				}
				// + UUID
				más.m_20084_(u);
				// + position data
				if( fullEffect ) {
					// Current and previous position and rotation are copied only for fullEffect.
					más.f_19790_ = f_19790_; más.f_19791_ = f_19791_; más.f_19792_ = f_19792_;
					más.f_19854_ = f_19854_; más.f_19855_ = f_19855_; más.f_19856_ = f_19856_;
					más.yRot = this.yRot; más.xRot = this.xRot; más.f_19860_ = f_19860_;
					más.f_20885_ = this.f_20885_; más.f_20886_ = this.f_20886_;
				}
				EntitySpawner.spawn(más);
				// Do what other stuff needs to be done midway in a new entity
				más.afterTransform();
				broadcastParticles();
				EntityHelper.setInvisible(this, true);
				// Clearing the flag stops tickCompanion from starting another transform from this
				// old instance.
				awaitingRespawn = false;
				return true;
			}
			return false;
		}
		else {
			EntityHelper.respawnInPlace(this);
			this.broadcastParticles();
			return true;
		}
	}

	@Override
	public void onDeath( DamageSource cause )
	{
		if( !EntityHelper.isInactive(this) ) {
			// While the entity is active and no respawn is pending, the messages, stats and
			// cancellation are skipped and only the parent handling runs.
			if( !this.awaitingRespawn ) return;
			//Cancel any pending respawn
			if( respawnTask!=null ) {
				respawnTask.cancelled = true;
			}
			//Player responsible for the death, if any
			ServerPlayer causeViaPlayer = cause.m_7639_() instanceof ServerPlayer ? (ServerPlayer) cause.m_7639_() : null;
			//Only when death messages are enabled
			if( level.m_46469_().m_46207_(GameRules.f_46142_) )
			{
				ServerPlayer owner = null;
				//Send the death message to the owner
				if( getOwnerEntity() instanceof ServerPlayer )
				{
					owner = (ServerPlayer) getOwnerEntity();
					if( owner.f_8906_ != null )
					{
						// The owner gets the combat tracker's death message instead of the kill
						// message below.
						ClientboundSystemChatPacket clientAction = new ClientboundSystemChatPacket(this.m_21231_().m_19293_(), false);
						owner.f_8906_.m_9829_(clientAction);
					}
				}
				//Display a message to everyone else
				if( causeViaPlayer!=null )
				{
					// Picks one of three message keys with suffix 1, 2 or 3, since nextInt(3)
					// gives 0 to 2.
					Component msg = getKillMessage("death.attack.kemo.killer."+(1 + ModHelper.rand.nextInt(3)), causeViaPlayer);
					ClientboundSystemChatPacket clientAction = new ClientboundSystemChatPacket(msg, false);
					for( ServerPlayer send : FakePlayerProvider.getPlayers() )
					{
						// owner stays null when the owner is not a ServerPlayer, and then every
						// player with a connection gets the message.
						if( send!=owner && send.f_8906_ != null )
						{
							send.f_8906_.m_9829_(clientAction);
						}
					}
				}
			}
			//Fall back to the last player that hurt this entity
			if( causeViaPlayer==null && this.m_21232_() instanceof ServerPlayer ) {
				causeViaPlayer = (ServerPlayer) this.m_21232_();
			}
			if( causeViaPlayer!=null )
			{
				causeViaPlayer.m_36246_(DeathStats.FRIEND_KILLED);
				causeViaPlayer.m_36246_(Stats.f_12986_.m_12902_(this.m_6095_()));
				EntityUtils.FriendData data = EntityUtils.getFriendData(causeViaPlayer);
				if( data!=null )
				{
					data.onFriendKilled();
					data.sync();
				}
			}
		}
		// The parent death handling always runs, whatever branch was taken above.
		super.onDeath(cause);
	}
}
