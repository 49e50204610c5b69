/*
 * Decides which nearby entities a pet tracks as targets, feeds it from its equipment or inventory,
 * and handles picking up dropped items. collectTargets rebuilds the targets list on each call from
 * an area scan, using tamer, carrier, ally, faction and hunting rules, while isValidTarget
 * separately filters a single entity and target pair. Feeding runs findFood, then consumeFood,
 * which heals by an amount scaled to the pet, applies effects and shrinks the stack. Pickup goes
 * through canPickUpItem, which limits food-like items, and tryPickUpItem, which either checks for
 * inventory room or moves nearby flagged items into the pet's or the owner's inventory.
 */
package erx.soltenex;
import java.util.List;
import java.util.UUID;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public class CompanionPet extends LevelHolder {
   /**
    * Zeroed together with alertCounter in playEatFeedback after every successful pickup.
    */
   private byte alertTimer = 0;
   private byte alertCounter = 0;
   /**
    * Read by canPickUpItem and tryPickUpItem; while it is null, food-like items are never allowed
    * and refused items have nowhere to go.
    */
   private LivingEntity owner = null;
   private LivingEntity guardTarget = null;
   /**
    * The value 2 is the feed mode in tryPickUpItem.
    */
   private byte behaviorMode = 1;
   /**
    * Combined with aggressive at the start of collectTargets into the noOwner flag.
    */
   private boolean ownerLookupDone = false;
   private boolean aggressive = false;

   @Override
   public boolean isValidTarget(LivingEntity entity, LivingEntity target) {
      // Don't attack self
      if (entity == target) return false;
      
      // Don't attack other companion pets
      if (entity instanceof CompanionPet) return false;
      
      // Leave tamed animals alone while fullness is high
      if (fullness / maxFullness >= 0.8 && entity instanceof TamableAnimal tamed && tamed.m_21824_()) {
         return false;
      }
      
      // Spare players while the target is still healthy
      if (entity instanceof Player) {
         // A null target never spares a player, and because the test is strict a ratio of exactly
         // 0.7 still leaves the player valid.
         if (target != null && (target.m_21223_() / target.m_21233_()) > 0.7f) {
            return false;
         }
      }
      
      // Every case not rejected above is valid, including players when no target is given.
      return true;
   }

   @Override
   protected void collectTargets() {
      // Clearing first keeps only this scan's results, so an entity not found again drops out.
      this.getTrackedTargets().clear();
      // Used as a power cap rather than a distance: with power 5 it is 20, and only entities whose
      // getPower is below 20 can be chosen by the hunting rules.
      double searchRange = this.power * 4.0;
      LivingEntity tamer = this.getTamer();
      boolean hasTamer = tamer != null;
      Entity carrier = this.getCarrier();
      LivingEntity ownerEntity = this.m_21188_();
      // While alerted, this widens the scan and turns on defence of the tamer's pets.
      int awarenessCost = this.isAlerted() ? 1 : 0;
      boolean nocturnal = this.checksAllies();
      boolean noOwner = !this.ownerLookupDone && this.aggressive;
      boolean isTamed = this.isTamed();
      boolean groupHunt = this.isGroupHunting();
      double aoeRange = (double)this.senseRange;
      // Example: a senseRange of 10 while alerted becomes 24, while 30 stays 30.
      if (awarenessCost != 0 && aoeRange < 24.0) {
         aoeRange = 24.0;
      }

      // The box grows by aoeRange along x and z but only half of it along y, so 24 gives 24
      // sideways and 12 vertically.
      List nearbyEntities = EntityHelper.findEntities(this, Entity.class, this.world, this.m_20191_().m_82377_(aoeRange, aoeRange / 2.0, aoeRange), null);

      for (int i = nearbyEntities.size() - 1; i >= 0; --i) {
         Entity entity = (Entity)nearbyEntities.get(i);
         if (entity instanceof Player) {
            Player player = (Player)entity;
            // Players are kept only if they are the carrier, the entity from m_21188_, or a
            // non-tamer with a positive tracking id.
            if (player == carrier || player == ownerEntity || player != tamer && this.getTrackingId(player) > 0) {
               this.targets.add(player);
            }
         } else if (!(entity instanceof CompanionPet)) {
            boolean isOwnerEntity = false;
            // Anything owned by the tamer is skipped entirely, including the rally step.
            if (hasTamer && EntityHelper.getOwnerOf(entity) == tamer) {
               isOwnerEntity = true;
            }

            if (!isOwnerEntity) {
               boolean isTamedTarget = isTamed && EntityHelper.isMarkedTarget(entity);
               boolean skipAlly = false;
               boolean isAlly = false;
               // Both branches set skipAlly, which at 103 lets the entity bypass isTargetable. An
               // entity matched by isAlliedWith sets it together with isAlly, a faction entry with
               // relation 2 sets only isAlly, any other relation sets only skipAlly, and no entry
               // leaves both false.
               if (nocturnal) {
                  if (this.isAlliedWith(entity)) {
                     isAlly = true;
                     skipAlly = true;
                  } else {
                     FactionRegistry.ThreatInfo threatInfo = ModState.factions.lookup(entity);
                     if (threatInfo != null) {
                        isAlly = threatInfo.relation == 2;
                        skipAlly = !isAlly;
                     }
                  }
               }

               boolean allowTarget = isTamedTarget || skipAlly;
               if (allowTarget || EntityHelper.isTargetable(entity)) {
                  boolean hostile = false;
                  boolean isMob = false;
                  if (entity instanceof Mob) {
                     Mob mob = (Mob)entity;
                     LivingEntity attacker = EntityHelper.getMobTarget(mob);
                     LivingEntity recentHurt = mob.m_21188_();
                     // A mob that targets or was last hurt by a CompanionPet is hostile at once,
                     // and isMob lets it pass the tamed-animal filter at 159.
                     if (!(attacker instanceof CompanionPet) && !(recentHurt instanceof CompanionPet)) {
                        // Defend the tamer against mobs fighting it
                        if (noOwner && !isAlly && hasTamer && (attacker == tamer || recentHurt == tamer)) {
                           hostile = true;
                        }

                        // Defend the tamer's pets
                        if (!hostile && !isAlly && isTamed && awarenessCost != 0) {
                           if (attacker instanceof TamableAnimal animal && EntityHelper.getTameOwner(animal) == tamer) {
                              hostile = true;
                           }

                           if (!hostile && recentHurt instanceof TamableAnimal animal1 && EntityHelper.getTameOwner(animal1) == tamer) {
                              hostile = true;
                           }
                        }
                     } else {
                        hostile = true;
                        isMob = true;
                     }

                     // Only mobs that stayed non-hostile are rallied, never the tamer or another
                     // LevelHolder.
                     if (groupHunt && !hostile && entity != tamer && !(entity instanceof LevelHolder) && this.canRallyAlly((LivingEntity)entity)) {
                        this.rallyAlly((LivingEntity)entity);
                     }
                  }

                  // The fallback chain below is tried only when the mob checks marked nothing
                  // hostile.
                  if (!hostile) {
                     if (allowTarget) {
                        hostile = true;
                     } else if (!nocturnal || !isAlly) {
                        // Entities at or above the power cap are never picked up by hunting.
                        if (entity instanceof LivingEntity && EntityHelper.getPower((LivingEntity)entity) < searchRange) {
                           if (isTamed) {
                              // Because && binds tighter than ||, a tamed pet hunts here on a
                              // one-in-64 roll while guardTarget is set, or every time noOwner
                              // holds.
                              if (this.guardTarget != null && ModRandom.rand.nextInt(64) == 0 || noOwner) {
                                 // Monsters, enemies, KemonoMobs and hostile mobs qualify
                                 // directly, while other creatures need hunting enabled and must
                                 // be huntable.
                                 if (!(entity instanceof KemonoMob) && !(entity instanceof Enemy) && !(entity instanceof Monster) && !EntityHelper.isHostileMob(entity)) {
                                    if (huntingEnabled && EntityHelper.isHuntable(entity)) {
                                       hostile = true;
                                    }
                                 } else {
                                    hostile = true;
                                 }
                              }
                           } else if (huntingEnabled && EntityHelper.isHuntable(entity)) {
                              hostile = true;
                           }
                        }
                     }
                  }

                  // Tamable animals for which m_21824_ is true are dropped unless they were marked
                  // through isMob.
                  if (hostile && (isMob || !(entity instanceof TamableAnimal tamable) || !tamable.m_21824_())) {
                     this.targets.add(entity);
                  }
               }
            }
         }
      }
   }

   /**
    * With no food found, nothing happens, not even addHunger, and an amount of zero or less still
    * eats one item.
    */
   private void eatHeldFood(int amount) {
      ItemStack food = this.findFood();
      if (!food.m_41619_()) {
         broadcastItemEvent(this, food);
         this.consumeFood(food, 1);
         this.refreshCarriedItem();
         if (amount > 0) {
            this.addHunger(amount);
         }
      }
   }

   public void consumeFood(ItemStack stack, int shrinkAmount) {
      // Runs only on the server side, and an empty stack is ignored.
      if (!EntityHelper.isClientSide(this) && !stack.m_41619_()) {
         Item item = stack.m_41720_();
         float hpRestore = 0.0F;
         FoodProperties props = item.m_41473_();
         if (props != null) {
            // Scaled as a percentage of m_21233_: a value of 6 with m_21233_ at 40 gives 6 × 0.4 =
            // 2.4.
            hpRestore = (float)props.m_38744_() * (this.m_21233_() / 100.0F);
         } else if (item instanceof EdibleItem) {
            hpRestore = ((EdibleItem)stack.m_41720_()).getHealAmount(stack) * (this.m_21233_() / 100.0F);
         }

         if (item instanceof PotionLikeItem) {
            // Variant 6 multiplies the heal tenfold (2.4 becomes 24) and others triple it (7.2).
            // Variant 7 sets health from m_21233_ through m_21153_ but keeps hpRestore unscaled,
            // and that is still applied at 215.
            switch (EntityHelper.getVariant(stack)) {
               case 6 -> {
                  this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 3));
                  this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 4));
                  hpRestore *= 10.0F;
               }
               case 7 -> {
                  this.resetCondition(false, false);
                  this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 8));
                  this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 8));
                  this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 4));
                  this.fullyRestored = true;
                  this.m_21153_(this.m_21233_());
               }
               default -> hpRestore *= 3.0F;
            }
         } else if (item instanceof EffectDrinkItem) {
            // This branch adds effects but leaves hpRestore as computed from the food data.
            broadcastStateChange(this);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 16));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 29));
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400, 16));
         }

         // Applied even when zero, for example for items with neither food properties nor
         // EdibleItem.
         this.m_5634_(hpRestore);
         UseAnim useAnim = stack.m_41780_();
         if (useAnim == UseAnim.EAT) {
            broadcastItemEvent(this, stack);
            this.m_5496_(SoundEvents.f_11912_, this.m_6121_(), this.m_6100_());
         } else if (useAnim == UseAnim.DRINK) {
            this.m_5496_(SoundEvents.f_11911_, this.m_6121_(), this.m_6100_());
         }

         // A shrinkAmount of zero or less leaves the stack as it is, and eatHeldFood always passes
         // 1.
         if (shrinkAmount > 0) {
            stack.m_41774_(shrinkAmount);
         }

      }
   }

   /**
    * The equipment food slot wins over the inventory, then the lowest-index food slot is used, and
    * IdHelper.EMPTY is returned when nothing matches, which eatHeldFood tests with m_41619_.
    */
   private ItemStack findFood() {
      ItemStack equippedFood = this.getEquipment().getFoodStack();
      if (this.isFoodItem(equippedFood)) {
         return equippedFood;
      } else {
         PetInventory inv = this.getInventory();
         int size = inv.m_6643_();

         for(int i = 0; i < size; ++i) {
            ItemStack stack = inv.m_8020_(i);
            if (this.isFoodItem(stack)) {
               return stack;
            }
         }

         return IdHelper.EMPTY;
      }
   }

   @Override
   protected boolean canPickUpItem(ItemEntity itemEntity, Item item) {
      // Items that are not food-like are always allowed. Food-like ones also need an item entity,
      // a pounce bonus of at least 2, a set owner, and a matching thrower.
      if (!(item instanceof FoodTypeItem) && !(item instanceof TreatItem) && !(item instanceof SnackItem)) {
         return true;
      } else if (itemEntity == null) {
         return false;
      } else if (this.getPounceBonus() < 2) {
         return false;
      } else if (this.owner == null) {
         return false;
      } else {
         // Only items thrown by the owner
         UUID thrower = EntityHelper.getThrower(itemEntity);
         return thrower != null && thrower.equals(this.owner.m_20148_());
      }
   }

   @Override
   public boolean tryPickUpItem(ItemEntity itemEntity) {
      PetInventory inv = this.getInventory();
      boolean feedMode = this.behaviorMode == 2;
      // The unflagged branch only checks for room and moves nothing: the first empty slot counts
      // outside feed mode, and a mergeable slot always counts.
      if (!EntityHelper.isFlagged(itemEntity)) {
         ItemStack itemStack = itemEntity.m_32055_();
         if (!itemStack.m_41619_() && this.canPickUpItem(itemEntity, itemStack.m_41720_())) {
            int slotCount = inv.m_6643_();

            for(int i = 0; i < slotCount; ++i) {
               ItemStack existing = inv.m_8020_(i);
               if (existing.m_41619_()) {
                  // In feed mode empty slots do not count, so only merging into an existing stack
                  // qualifies.
                  if (!feedMode) {
                     return true;
                  }
               } else if (EntityHelper.canMerge(existing, itemStack, this.getScaledSize(), Integer.MAX_VALUE)) {
                  return true;
               }
            }
         }

         return false;
      } else {
         // Only ItemEntity instances in this list are used, scanned from the end backwards.
         List nearbyPlayers = this.getNearbyEntities(false);
         if (nearbyPlayers.isEmpty()) {
            return false;
         } else {
            int packMemberId = this.getEffectLevel(EffectRegistry.REACH);
            boolean hasPackMember = packMemberId > 0;
            float maxDistance = 1.2F;
            if (hasPackMember) {
               // The REACH effect raises the limit from 1.2 to 1.8, so the squared limit goes from
               // 1.44 to 3.24.
               maxDistance *= 1.5F;
            }

            float maxDistSqr = maxDistance * maxDistance;

            for(int i = nearbyPlayers.size() - 1; i >= 0; --i) {
               Entity obj = (Entity)nearbyPlayers.get(i);
               // Flagged items are skipped here, so each candidate must be unflagged and within
               // the squared limit.
               if (obj instanceof ItemEntity && EntityHelper.distanceSqr(this, obj) <= maxDistSqr && !EntityHelper.isFlagged(obj)) {
                  int transferBudget = 0;
                  ItemEntity targetItem = (ItemEntity)obj;
                  ItemStack itemStack = targetItem.m_32055_();
                  if (!itemStack.m_41619_()) {
                     if (!this.canPickUpItem(targetItem, itemStack.m_41720_())) {
                        // Items the pet may not keep go to the owner's inventory
                        if (this.owner instanceof Player) {
                           int maxStack = itemStack.m_41741_();
                           // The owner's inventory is capped by the item's own m_41741_, and the
                           // first success ends the scan.
                           if (EntityHelper.transferItem(this.owner, targetItem, null, 0, itemStack, ((Player)this.owner).m_150109_(), null, !feedMode, maxStack, maxStack)) {
                              return true;
                           }
                        }
                     } else if (EntityHelper.transferItem(this, targetItem, null, 0, itemStack, inv, null, !feedMode, this.getScaledSize(), Integer.MAX_VALUE)) {
                        this.playEatFeedback(transferBudget);
                        return true;
                     }
                  }
               }
            }

            return false;
         }
      }
   }

   @Override
   protected void playEatFeedback(int transferBudget) {
      // Example: a budget of 0 gives 0.25 and a budget of 10 gives 2.25, and the cap of 10 applies
      // from a budget of 49 (10.05).
      float volume = 0.25F + (float)transferBudget * 0.2F;
      if (volume > 10.0F) {
         volume = 10.0F;
      }

      // The pickup notice is sent only while nothing is carrying the pet.
      if (this.getCarrier() == null) {
         PetSounds.notifyPickup();
      }

      this.alertTimer = 0;
      this.alertCounter = 0;
      this.m_5496_(SoundEvents.f_12019_, volume, 0.85F);
   }

}
