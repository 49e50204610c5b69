/*
 * A tameable entity that keeps a general inventory and a separate equipment inventory, and maps
 * the six equipment slots onto fixed indices of the equipment inventory. collectXp pulls nearby
 * orbs toward it and hands those within reach to the owning player. On death it sends messages and
 * penalises the killing player, and once the death timer reaches 20 it drops both inventories and
 * calls updateFollowState. Under some conditions updateFollowState calls transformToFriend, which
 * spawns a fresh instance of the same class that carries this entity's saved data, links it, and
 * marks this one dead.
 */
package erx.soltenex;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;

public class EntityKemonoFriend extends
		AttackTargetProvider
		implements IEntityOwnable {
	/**
	 * Synced boolean; clearSitting is the only code here that writes it, always to false.
	 */
	private static final DataParameter<Boolean> SIT_ORDERED = EntityDataManager.func_187226_a(EntityKemonoFriend.class, DataSerializers.field_187198_h);
	private AnimalInventory animalInventory;
	private EquipInventory equipInventory;
	
	/**
	 * Stays null unless set elsewhere; collectXp returns at once unless this holds a player.
	 */
	private EntityLivingBase ownerEntity = null;
	
	// Pulls nearby XP orbs in; orbs within reach go to the owning player and also give this entity half (plus one) of their value.
	@Override
	protected void collectXp() {
		EntityPlayer p = null;
		if (ownerEntity instanceof EntityPlayer) {
			p = (EntityPlayer)ownerEntity;
		}
		if (p == null)
			return;
		
		List<Entity> list = this.getNearbyEntities(false);
		
		if (!list.isEmpty()) {
			Entity ety;
			// Compared against squared distances, so no square root is needed: 1.1 squared gives a
			// reach of 1.21.
			float pickupRangeSq = 1.1f;
			pickupRangeSq *= pickupRangeSq;
			
			for (int i=list.size()-1; i >= 0; i--) {
				ety = list.get(i);
				if (!(ety instanceof EntityXPOrb) || EntityUtils.isEntityInvalid(ety))
					continue;
				
				EntityXPOrb xp = (EntityXPOrb)ety;
				int i2 = xp.field_70530_e;
				
				// Orbs worth zero or less are skipped entirely.
				if (i2 <= 0)
					continue;
				
				double distSq = EntityUtils.getDistanceSq(this, ety);
				// 48 is a squared distance, so orbs within about 6.93 blocks are either picked up
				// or pulled closer.
				if (distSq < 48.0) {
					if (distSq <= pickupRangeSq) {
						// Both fields are reset to 0 before the orb is passed to func_70100_b_
						// with the player.
						xp.field_70532_c = 0;
						p.field_71090_bL = 0;
						xp.func_70100_b_(p);
						// If the orb is still valid after that call, it is removed and its value
						// is given to the player directly through func_71023_q.
						if (!EntityUtils.isEntityInvalid(ety)) {
							EntityUtils.removeEntity(xp);
							p.func_71023_q(i2);
						}
						
						// This entity always gains value/2+1 by integer division, whichever path
						// consumed the orb: a 7-point orb gives 4 and a 1-point orb gives 1.
						i2 = i2/2+1;
						this.addExperience(i2, false, false);
					}
					else {
						EntityUtils.pushEntityTowards(this, xp, 0.08f, 0.10f, 25.0f);
					}
				}
			}
		}
	}
	
	public AnimalInventory getAnimalInventory() {
		if (this.animalInventory == null) {
			// Created on first use; the size is fixed then, e.g. a skill bonus of 1 gives 9*4 = 36
			// slots, and later bonus changes do not resize it.
			this.animalInventory = new AnimalInventory(this, 9*(3+this.getSkillSlotBonus()));
		}
		return this.animalInventory;
	}
	
	public EquipInventory getEquipInventory() {
		if (this.equipInventory == null) {
			// Seven slots, of which setEquipment uses only indices 0 to 5.
			this.equipInventory = new EquipInventory(this, 7);
		}
		return this.equipInventory;
	}
	
	@Override
	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		// On the server this returns an empty stack unless RandomSource.isServerOnly() is true;
		// otherwise it reads the equipment inventory.
		if (!EntityUtils.isClientSide(this) && !RandomSource.isServerOnly())
			return ItemStack.field_190927_a;
		return this.getEquipment(slot);
	}
	
	@Override
	public ItemStack getEquipment(EntityEquipmentSlot slot) {
		ItemStack stack;
		switch (slot) {
		case HEAD:
			stack = this.getEquipInventory().getHeadItem();
			break;
		case CHEST:
			stack = this.getEquipInventory().getChestItem();
			break;
		case LEGS:
			stack = this.getEquipInventory().getLegsItem();
			break;
		case FEET:
			stack = this.getEquipInventory().getFeetItem();
			break;
		case MAINHAND:
			stack = this.getEquipInventory().getMainHandItem();
			break;
		case OFFHAND:
			stack = this.getEquipInventory().getOffHandItem();
			break;
		default:
			stack = ItemStack.field_190927_a;
		}
		return stack;
	}
	
	
	
	@Override
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		// Writes are dropped unless RandomSource.isServerOnly() is true.
		if (!RandomSource.isServerOnly())
			return;
		this.setEquipment(slot, stack);
	}
	
	@Override
	public void setEquipment(EntityEquipmentSlot slot, ItemStack stack) {
		// The indices here (HEAD 0 through OFFHAND 5) must match the getters used in getEquipment;
		// the two hand slots also recompute their hand result.
		switch (slot) {
		case HEAD:
			this.getEquipInventory().func_70299_a(0, stack);
			break;
		case CHEST:
			this.getEquipInventory().func_70299_a(1, stack);
			break;
		case LEGS:
			this.getEquipInventory().func_70299_a(2, stack);
			break;
		case FEET:
			this.getEquipInventory().func_70299_a(3, stack);
			break;
		case MAINHAND:
			this.getEquipInventory().func_70299_a(4, stack);
			this.handleMainHand(stack);
			break;
		case OFFHAND:
			this.getEquipInventory().func_70299_a(5, stack);
			this.handleOffHand(stack);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMainHand(ItemStack stack) {
		boolean b = this.func_184638_cS();
		this.mainHandResult = AttackTargetProvider.Settings.applyHand(this, stack, b);
	}

	@Override
	protected void handleOffHand(ItemStack stack) {
		// The flag is the negation of the main-hand one, so exactly one of the two hands is
		// applied with true.
		boolean b = !this.func_184638_cS();
		this.offHandResult = AttackTargetProvider.Settings.applyHand(this, stack, b);
	}
	
	@Override
	public void clearSitting() {
		// Setting stayLocked makes updateFollowState skip its transform branch.
		this.stayLocked = true;
		this.field_70180_af.func_187227_b(SIT_ORDERED, false);
	}
	
	@Override
	public void updateFollowState() {
		EntityUtils.setEntityDead(this, true);
		if (!EntityUtils.isClientSide(this)) {
			// The server transforms only if every condition holds and spawnPos is protected; on
			// the client a dying entity spawns 20 particles once, then dying is cleared.
			if (!this.field_70148_d && EntityUtils.isEntityActive(this) && this.dying && !this.stayLocked && this.canTransform()) {
				if (EntityUtils.isPositionProtected(this.field_70170_p, this.spawnPos)) {
					this.transformToFriend(true, true);
				}
			}
		} else {
			if (this.dying) {
				EntityUtils.spawnEntityParticles(this, 20, false);
				this.dying = false;
			}
		}
	}

	@Override
	public final boolean transformToFriend(boolean transform, boolean copyPose) {
		if (transform) {
			// Returns false if the created entity is not an EntityKemonoFriend.
			Entity ety = ItemSpawner.createEntity(this.getClass(), this.field_70170_p);
			if (ety instanceof EntityKemonoFriend) {
				EntityKemonoFriend f = (EntityKemonoFriend)ety;
				
				this.prepareTransform();
				
				f.syncDataFlags();
				// The new entity's own UUID is saved here and reapplied after the data copy, so it
				// keeps the UUID it was created with.
				UUID u = f.func_110124_au();
				
				// converting is set on both entities only while data and state are copied, then
				// cleared.
				this.converting = true;
				f.converting = true;
				
				f.readEntityFromNBT2(this.writeEntityToNBT2(new NBTTagCompound()));
				f.setStateValue(this.getStateValue());
				
				f.converting = false;
				
				this.converting = false;
				
				
				
				this.copyFrom(f);
				if (this.MOVES != null) {
					this.MOVES.copyFrom(f.MOVES);
				}
				
				f.func_184221_a(u);
				
				if (copyPose) {
					f.field_70142_S = this.field_70142_S;
					f.field_70137_T = this.field_70137_T;
					f.field_70136_U = this.field_70136_U;
					f.field_70169_q = this.field_70169_q;
					f.field_70167_r = this.field_70167_r;
					f.field_70166_s = this.field_70166_s;
					f.field_70177_z = this.field_70177_z;
					f.field_70125_A = this.field_70125_A;
					f.field_70127_C = this.field_70127_C;
					f.field_70759_as = this.field_70759_as;
					f.field_70758_at = this.field_70758_at;
				}
				
				// copyPose is reused to hold f's previous flag, which is forced to true while the
				// entity is added and then restored.
				copyPose = f.field_98038_p;
				f.field_98038_p = true;
				ItemSpawner.addEntity(f);
				f.field_98038_p = copyPose;
				
				f.onFirstTick();
				this.linkFriend(f);
				
				EntityUtils.setEntityDead(this, true);
				this.dying = false;
				return true;
			}
		} else {
			// With transform false, this only drops all items and unlinks, and always reports
			// success.
			EntityUtils.dropAllItems(this);
			this.unlinkFriend();
			return true;
		}
		return false;
	}
	
	@Override
	public void onDeath(DamageSource source) {
		if (!EntityUtils.isClientSide(this)) {
			// The server branch does nothing unless dying is set, but super.onDeath always runs.
			if (!this.dying)
				return;
			
			if (this.KemonoAi!=null) this.KemonoAi.deathFlag = true;
			
			EntityPlayerMP ply = source.func_76346_g() instanceof EntityPlayerMP ? (EntityPlayerMP)source.func_76346_g() : null;
			
			if (this.field_70170_p.func_82736_K().func_82766_b("showDeathMessages")) {
				if (this.findOwner() instanceof EntityPlayerMP)
				((EntityPlayerMP)(this.findOwner())).func_145747_a(this.func_110142_aN().func_151521_b());
				
				if (ply != null) {
					// nextInt(3) yields 0 to 2, so the key ends in .1, .2 or .3.
					String s = "death.attack.kemo.killer."+(1+RandomSource.rand.nextInt(3));
					this.field_70170_p.func_73046_m().func_184103_al().func_148539_a(this.createDeathMessage(s, ply));
				}
			}
			// With no killing player, the entity returned by func_94060_bK is used if it is a
			// server player.
			if (ply == null && this.func_94060_bK() instanceof EntityPlayerMP) {
				ply = (EntityPlayerMP)this.func_94060_bK();
			}
			if (ply != null) {
				ply.func_71029_a(AchievementType.KILLED_BY_PET);
				EntityRegistry2.Profile pc = EntityRegistry2.getProfile(ply);
				if (pc != null) {
					// Fatigue and potion effects apply only if the player has a profile.
					pc.addFatigue();
					pc.applyPotionEffects();
				}
			}
		}
		
		super.onDeath(source);
	}

	@Override
	protected void updateDeathTimer() {
		super.updateDeathTimer();
		
		if (!this.dying) return;
			
		if (this.KemonoAi!=null) this.KemonoAi.deathFlag = true;
		
		// Once the timer reaches 20, the server drops both inventories and clears sitting, the
		// client spawns particles, and both sides then run updateFollowState.
		if (this.field_70725_aQ >= 20) {
			if (!EntityUtils.isClientSide(this)) {
				EntityUtils.dropInventory(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.getAnimalInventory());
				EntityUtils.dropInventory(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.getEquipInventory());
				
				this.clearSitting();
			} else {
				EntityUtils.spawnEntityParticles(this, 20, true);
			}
			this.updateFollowState();
		}
	}
}
