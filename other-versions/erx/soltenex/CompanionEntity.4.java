/*
 * Adds death handling to the server tick, sends effect messages to nearby players, spawns
 * particles on the client side, and toggles a sitting state that is mirrored onto an anchor
 * tether. On the death path, f_20919_ reaching 20 either plays effects or drops inventory and
 * equipment, and once it passes 25 the non-client side resets. The broadcast helpers find players
 * within 32 or 16 blocks and send each one a NetworkMessages.EffectMessage through NetworkChannel.
 * tryToggle and broadcastParticles reuse the shared mutable position SharedState.mPos, overwriting
 * it on each call.
 */
package erx.soltenex;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CompanionEntity extends LevelHolder {
    /**
     * setOpen copies the sitting flag onto this tether and may reposition it, so it must be set
     * before setOpen is called.
     */
    public EntityTether anchor;

    /**
     * While true, tryToggle does nothing; the shown code only ever sets it to false.
     */
    private boolean canPounce = false;

    @Override
    protected void serverTick() {
        // The superclass tick always runs, even for an inactive entity, before the early return
        // below.
        super.serverTick();

        if (!active) return;

        if (owner != null) {
            owner.ownerLookupDone = true;
        }

        // Holds whatever EntityHelper.isClientSide returns; the true branch plays effects and the
        // false branch drops items.
        boolean isLoadedInWorld = EntityHelper.isClientSide(this);

        // Death handling: effects on the client, dropped contents on the server
        if (this.f_20919_ == 20) {
            // Raising the counter past 20 makes this branch run once; it is not advanced again
            // here, so the reset below waits for it to exceed 25.
            this.f_20919_++;

            if (isLoadedInWorld) {
                EntityHelper.playDeathEffect(this, 20, true);
                tickCompanion();
            } else {
                // Inventory and equipment drop at the entity's current position.
                EntityHelper.spawnItemEntity(level, posX, posY, posZ, getInventory());
                EntityHelper.spawnItemEntity(level, posX, posY, posZ, getEquipment());
            }
        } else if (!isLoadedInWorld && this.f_20919_ > 25) {
            resetState();
            tickCompanion();
        }
    }

    private void broadcastParticles(CompanionEntity e) {
        // Players near e get an effect at e's position, then players near this entity get one at
        // its own position, so a player near both receives two messages.
        for (ServerPlayer w : EntityHelper.getPlayersNear(e.level, SharedState.mPos.m_122169_(e.posX, e.posY, e.posZ), 32.0)) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.POSITIONED_EFFECT, 0, (float)e.posX, (float)e.posY, (float)e.posZ), w);
        }

        for (ServerPlayer w : EntityHelper.getPlayersNear(level, SharedState.mPos.m_122169_(posX, posY, posZ), 32.0)) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.POSITIONED_EFFECT, 0, (float)posX, (float)posY, (float)posZ), w);
        }
    }

    private void broadcastParticles() {
        for (ServerPlayer w : EntityHelper.getPlayersNear(level, SharedState.mPos.m_122169_(posX, posY, posZ), 32.0)) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.POSITIONED_EFFECT, 0, (float)posX, (float)posY, (float)posZ), w);
        }

    }

    private void broadcastItemEvent(CompanionEntity e, ItemStack itemstack) {
        // Only the non-client side sends messages.
        if (EntityHelper.isClientSide(e)) return;

        // Nothing is sent when the entity is not sitting and its bed state is positive.
        if (!e.isSitting() && e.getBedState() > 0) return;

        for (ServerPlayer w : EntityHelper.getPlayersNear(e.level, new BlockPos.MutableBlockPos(e.posX, e.posY, e.posZ), 32.0)) {
            // The message carries this entity's m_19879_() and the value Item.m_41393_ returns for
            // the stack's item.
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.ITEM_EVENT, e.m_19879_(), Item.m_41393_(itemstack.m_41720_())), w);
        }
    }

    private void broadcastStateChange(CompanionEntity e) {
        if (EntityHelper.isClientSide(e)) return;

        for (ServerPlayer w : EntityHelper.getPlayersNear(e.level, new BlockPos.MutableBlockPos(e.posX, e.posY, e.posZ), 32.0)) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.STATE_CHANGE, e.m_19879_()), w);
        }
    }

    private void broadcastEvent(CompanionEntity e) {
        if (EntityHelper.isClientSide(e)) return;

        for (ServerPlayer w : EntityHelper.getPlayersNear(e.level, new BlockPos.MutableBlockPos(e.posX, e.posY, e.posZ), 32.0)) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(NetworkMessages.ParticleType.ENTITY_EVENT, e.m_19879_()), w);
        }
    }

    private void broadcastNearby(int typeIndex, int id) {
        // Uses a 16-block radius around the filter field rather than the entity position, and
        // returns early when no player is in range.
        List<ServerPlayer> list = EntityHelper.getPlayersNear(level, filter, 16.0);
        if (list.isEmpty()) return;

        NetworkMessages.ParticleType particleType = null;

        // The message kind is chosen by the second argument
        switch (id) {
            case 0:
                particleType = NetworkMessages.ParticleType.NEARBY_EVENT_FIRST;
                break;
            case 1:
                particleType =  NetworkMessages.ParticleType.NEARBY_EVENT_SECOND;
                break;
            case 2:
                particleType = NetworkMessages.ParticleType.NEARBY_EVENT_THIRD;
                break;
        }

        if (particleType == null) return;

        for (ServerPlayer w : list) {
            NetworkChannel.sendTo(new NetworkMessages.EffectMessage(particleType, m_19879_()), w);
        }
    }

    public void spawnSmokeParticles() {

        if (EntityHelper.isClientSide(this)) {

            // Seven particles, each with Gaussian velocity scaled by 0.02; with width 0.6, x falls
            // between posX-0.6 and posX+0.6, and y between posY+0.8 and posY+0.8+height.
            for(int id = 0; id < 7; ++id) {
                double d0 = SharedState.rand.nextGaussian() * 0.02D;
                double d1 = SharedState.rand.nextGaussian() * 0.02D;
                double d2 = SharedState.rand.nextGaussian() * 0.02D;
                EntityHelper.addParticle(ParticleTypes.f_123808_, posX + (double)(SharedState.rand.nextFloat() * width * 2.0F) - (double)width, posY + 0.8D + (double)(SharedState.rand.nextFloat() * height), posZ + (double)(SharedState.rand.nextFloat() * width * 2.0F) - (double)width, d0, d1, d2);
            }

        }
    }

    public void spawnItemParticles(int entityId) {
        if (EntityHelper.isClientSide(this)) {
            // The argument is passed to Item.m_41445_ to build the stack whose particles are
            // shown.
            ItemStack itemstack = new ItemStack(Item.m_41445_(entityId));
            // Each offset is scaled by 0.25 and built from f_20885_ and xRot.
            double dx = -Mth.m_14031_(f_20885_ * 0.017453292F) * 0.25F;
            double dy = -Mth.m_14031_(xRot * 0.017453292F) * 0.25F;
            double dz = Mth.m_14089_(f_20885_ * 0.017453292F) * 0.25F;
            for(int id = 0; id < 10; ++id) {
                double d0 = SharedState.rand.nextGaussian() * 0.02D;
                double d1 = SharedState.rand.nextGaussian() * 0.02D;
                double d2 = SharedState.rand.nextGaussian() * 0.02D;
                // Particles start at the m_20192_() height minus 0.075, with an extra 0.015 upward
                // velocity.
                EntityHelper.addItemParticle(itemstack, posX + dx, posY + dy + (double)this.m_20192_() - 0.07500000298023224D, posZ + dz, d0, d1 + 0.015D, d2);
            }
        }
    }

    public int getTrackingId(Entity owner) {
        return EntityUtils.getTrackingId(owner);
    }

    private void tryToggle(boolean top) {
        if (!canInteract()) return;

        // Refused while canPounce is set, when canSit is false, or while riding.
        if (canPounce || !canSit || isRiding()) return;

        boolean perform = false;
        // Opening checks the block 0.1 above posY, while closing checks 1.1 above, and the state
        // changes only if that spot is not obstructed.
        if (top) {
            SharedState.mPos.m_122169_(posX, posY + 0.1F, posZ);
            perform = !EntityHelper.isObstructed(this, SharedState.mPos);
        } else {
            SharedState.mPos.m_122169_(posX, posY + 1.1F, posZ);
            perform = !EntityHelper.isObstructed(this, SharedState.mPos);
        }

        if (perform) {
            setOpen(top);
        }
    }

    public void setOpen(boolean open) {
        setOpen(open, true);
    }

    public void setOpen(boolean open, boolean setCoords) {
        // This entity and the anchor always get the same sitting flag.
        setSitting(open);
        anchor.setSitting(open);

        if (setCoords) {
            // Passing false leaves the anchor where it is.
            anchor.setPos(this, open);
        }
    }


    protected void interact(Player player) {
        // The interacting entity is set before EntityUtils.onInteract runs, and syncData comes
        // last so it sends the resulting state.
        setInteractingEntity(player);
        EntityUtils.onInteract(this, player);
        syncData();
    }


}
