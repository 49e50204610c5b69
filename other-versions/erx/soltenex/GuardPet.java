/*
 * Runs a tamed guard pet's combat, the feeding of its owner and where it goes, all on the server.
 * Both attack methods collect targets in a cone in front of the pet and call attackEntity on each
 * with damage scaled by adjustDamage. They then also hit the nearest target if the cone missed it
 * but it lies within squared distance 10, and end with a sound at a random pitch. Feeding takes
 * two steps: findFoodStack decides from tier, owner health and hunger whether a stack should be
 * used, and eatFood consumes it. Threat queries go through context.threatTracker, which may be
 * null.
 */
package erx.soltenex;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GuardPet extends LevelHolder {
    /**
     * When true, hasThreatInfo reports false, so isEnemy stops before it consults the tracker.
     */
    private boolean canPounce = false;
    public EntityTether anchor;
    /**
     * Passed as the squared range in canReachPosition while guarding, so the default 121 means 11
     * blocks.
     */
    public double searchRange = 121.0d;
    /**
     * Chooses the feeding rules: 1 feeds only on hunger, 2 also feeds on missing health, and any
     * tier above 1 heals in eatFood; every other value never feeds.
     */
    private int tier = 0;

    private LivingEntity owner = null;
    private LivingEntity guardTarget = null;

    public boolean hasThreatInfo() {
        // context and threatTracker can be null, and isAlliedWith and the threat lookup in isEnemy
        // only run after this check passes.
        return !canPounce && context != null && context.threatTracker != null;
    }

    public boolean isAlliedWith(Entity entity) {
        // Has no null check of its own, so it must only run after hasThreatInfo returned true.
        return context.threatTracker.isAlliedWith(entity);
    }

    public boolean isEnemy(Entity entity) {
        // The checks run in a fixed order. A null or removed entity is never an enemy, and an
        // entity with no tracker entry gives false. Only a threatLevel of exactly 1 counts.
        if (EntityHelper.isNullOrRemoved(entity)) return false;

        if (EntityHelper.isSafeTarget(entity)) return true;
        if (!hasThreatInfo()) return false;
        if (isAlliedWith(entity)) return true;

        EntityUtils.ThreatInfo threat = context.threatTracker.getThreatInfo(entity);
        if (threat != null) return threat.threatLevel == 1;

        return false;
    }

    public void attackNearby() {
        if (EntityHelper.isClientSide(this)) return;
        boolean flag = false;
        // Passed as the second argument to attackEntity; attackArea passes 6 instead.
        int i = 2;
        // For example, a base damage of 4 with an adjustment of 1.5 gives 6 for every hit in this
        // call.
        float f = getBaseDamage() * adjustDamage();
        // The nearest target is read before collectTargets here, but after it in attackArea.
        Entity entity = getNearestTarget();
        collectTargets();
        List<Entity> list = EntityHelper.getEntitiesInCone(this, targetPredicate, 1.0d, 1.0d);

        if (!list.isEmpty()) {
            // Walks the list backwards. flag records whether the nearest target was already in the
            // cone, so the close-range hit below does not strike it twice.
            for (int j = list.size() - 1; j >= 0; j--) {
                Entity entity1 = list.get(j);
                if (entity1 == entity) flag = true;
                // f_20916_ is set to 0 on living targets just before each attackEntity call, in
                // every hit path of both attack methods.
                if (entity1 instanceof LivingEntity) {
                    ((LivingEntity) entity1).f_20916_ = 0;
                }
                attackEntity(entity1, i, f, false);
            }
        }

        // the current target still gets hit if it was outside the cone but close by
        if (entity != null && !flag) {
            // Squared distance, so a target 3 blocks away (9) is hit and one 3.2 blocks away
            // (10.24) is not.
            if (EntityHelper.distanceSqr(this, entity) < 10.0d) {
                if (entity instanceof LivingEntity) {
                    ((LivingEntity) entity).f_20916_ = 0;
                }
                attackEntity(entity, i, f);
            }
        }
        // The pitch is spread from 0.9 up to 1.3.
        m_5496_(ModSounds.POUNCE, m_6121_(), Globals.rand.nextFloat() * 0.4f + 0.9f);
    }

    public void attackArea() {
        if (EntityHelper.isClientSide(this)) return;
        boolean flag = false;
        float f = getBaseDamage() * adjustDamage();
        // The pounce is launched before any targets are collected.
        launchPounce(0.0d, true);
        collectTargets();
        Entity entity = getNearestTarget();
        // A wider cone than the 1.0, 1.0 arguments of attackNearby.
        List<Entity> list = EntityHelper.getEntitiesInCone(this, targetPredicate, 12.0d, 2.0d);

        if (!list.isEmpty()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Entity entity2 = list.get(i);
                if (entity2 == entity) flag = true;
                if (entity2 instanceof LivingEntity) {
                    ((LivingEntity) entity2).f_20916_ = 0;
                }
                attackEntity(entity2, 6, f, false);
            }
        }
        if (!flag && entity != null && EntityHelper.distanceSqr(this, entity) < 10.0d) {
            if (entity instanceof LivingEntity) {
                ((LivingEntity) entity).f_20916_ = 0;
            }
            attackEntity(entity, 6, f);
        }
        m_5496_(ModSounds.ATTACK, m_6121_(), Globals.rand.nextFloat() * 0.4f + 0.9f);
    }

    public float normalizeFraction(float value) {
        // Divides by getAffinity, so 3 with an affinity of 1.5 gives 2. In float math, a zero
        // affinity gives infinity or NaN rather than an exception.
        return value / getAffinity();
    }

    public ItemStack findFoodStack() {
        // Needs a positive FEED amplifier, an owner that is a Player, and an owner in the same
        // level as the pet; otherwise no stack is offered.
        if (getEffectAmplifier(EffectRegistry.FEED) <= 0) return IdHelper.EMPTY;
        if (!(owner instanceof Player)) return IdHelper.EMPTY;
        if (!(EntityHelper.getLevel(owner) == world)) return IdHelper.EMPTY;

        boolean flag = false;
        // At tier 2, missing health is enough. A full-health owner falls through to the tier-1
        // check, where m_38721_ being true or m_38722_ being at or below zero triggers feeding.
        switch (tier) {
            case 2:
                if (EntityHelper.getHealth(owner) < owner.m_21233_()) {
                    flag = true;
                    break;
                }
                // falls through to the hunger check
            case 1:
                FoodData foodStats = ((Player) owner).m_36324_();
                if (foodStats.m_38721_() || foodStats.m_38722_() <= 0.0f) {
                    flag = true;
                }
                break;
        }
        if (!flag) return IdHelper.EMPTY;

        PetInventory inventory = getInventory();
        int size = inventory.m_6643_();
        ItemStack itemstack;

        // The first non-empty slot whose item passes m_41472_ or is an EdibleItem wins, so slot
        // order decides priority.
        for (int i = 0; i < size; i++) {
            itemstack = inventory.m_8020_(i);
            if (itemstack.m_41619_()) continue;
            Item item = itemstack.m_41720_();
            if (item.m_41472_() || item instanceof EdibleItem) {
                return itemstack;
            }
        }
        itemstack = getEquipment().getSlotStack();
        // The equipment stack is a fallback, used only when its m_41613_ exceeds 16.
        if (!itemstack.m_41619_() && itemstack.m_41613_() > 16) {
            return itemstack;
        }
        return IdHelper.EMPTY;
    }

    public void eatFood(ItemStack itemstack) {
        if (owner == null) return;
        if (itemstack.m_41619_()) return;

        Item item = itemstack.m_41720_();

        // Only the server sends the heart particle packet, with the owner id and food value, to
        // each nearby ServerPlayer and calls giveItemTo; m_5922_ below runs on both sides.
        if (!EntityHelper.isClientSide(this)) {
            int ownerId = owner.m_19879_();
            int foodValue = Item.m_41393_(item);

            for (Entity entity : getNearbyPlayers(true)) {
                if (entity instanceof ServerPlayer) {
                    NetworkChannel.sendTo(new EffectPackets.ParticleMessage(EffectPackets.ParticleKind.HEART, ownerId, foodValue), (ServerPlayer) entity);
                }
            }

            EntityHelper.giveItemTo(owner, itemstack);
        }
        item.m_5922_(itemstack, EntityHelper.getLevel(owner), owner);

        if (tier > 1) {
            // Any food item heals at least 1, even when its value is zero or negative. An item
            // that is neither kind heals 0.
            int healAmount = 0;
            if (item.m_41472_()) {
                healAmount = item.m_41473_().m_38744_();
                if (healAmount <= 0) {
                    healAmount = 1;
                }
            } else if (item instanceof EdibleItem) {
                healAmount = ((EdibleItem) item).getHealAmount(itemstack);
                if (healAmount <= 0) {
                    healAmount = 1;
                }
            }
            EntityHelper.heal(owner, healAmount);
        }
        m_6674_(InteractionHand.MAIN_HAND);
    }

    public boolean hasValidOwner() {
        // All three must hold: the pet is tamed, anchor is set, and anchor has a linkedEntity.
        return isTamed() && anchor != null && anchor.linkedEntity != null;
    }

    public boolean isAlerted() {
        return getEffectAmplifier(EffectRegistry.ALERT) > 0;
    }

    public boolean isValidTarget(Entity entity) {
        return MobStateHelper.isTracked(entity);
    }

    // plays the sound through the level, flagged as coming from this mob while it is sent
    @Override
    public void m_5496_(SoundEvent event, float volume, float pitch) {
        // The static flag is raised only for the duration of the m_6263_ call.
        MobStateHelper.playingOwnSound = true;
        world.m_6263_(null, posX, posY, posZ, event, m_5720_(), volume, pitch);
        MobStateHelper.playingOwnSound = false;
    }

    public BlockPos getTargetBlockPos(Entity entity) {
        return getTargetBlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    /**
     * Uses the tracker's target block only when the tracked entity is in this level and the block
     * is within squared distance 16 of the pet. Otherwise it falls back to the given coordinates
     * written into Globals.mPos.
     */
    public BlockPos getTargetBlockPos(double x, double y, double z) {
        if (context != null && context.threatTracker != null && context.threatTracker.trackedEntity != null) {
            if (EntityHelper.getLevel(context.threatTracker.trackedEntity) == world) {
                BlockPos blockpos = context.threatTracker.getTargetBlock();
                if (blockpos != null) {
                    if (EntityHelper.distanceSqr(this, blockpos) < 16.0d) {
                        return EntityHelper.raycastEndPos(blockpos, this, 10.0d);
                    }
                }
            }
        }
        return Globals.mPos.m_122169_(x, y, z);
    }

    public boolean hasTargetBlock() {
        if (context == null) return false;
        if (context.threatTracker == null) return false;
        if (context.threatTracker.trackedEntity == null) return false;
        if (EntityHelper.getLevel(context.threatTracker.trackedEntity) != world) return false;
        return context.threatTracker.getTargetBlock() != null;
    }

    @Override
    public BlockPos getHomePosition() {
        if (isTamed()) {
            if (guardTarget != null && !bondedCopy) {
                // Casting to int truncates toward zero, so an owner at x = -3.7 yields a home x of
                // -3.
                return EntityHelper.getBlockPos((double) (int) owner.m_20185_(), (double) (int) owner.m_20186_(), (double) (int) owner.m_20189_());
            }
            return getDefaultHomePos();
        }
        return super.getHomePosition();
    }

    public boolean canReachPosition(int x, int y, int z) {
        // squared range: the pet's own range while guarding its owner, else 24 blocks
        int range = isTamed() && owner != null && !bondedCopy ? (int) searchRange : 24 * 24;
        return canReachPosition(x, y, z, range);
    }
}
