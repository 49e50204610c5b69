/*
 * Moves a companion pet and keeps track of its owner. Random teleports pick a nearby point and
 * pass it to tryTeleportTo, which searches a local ChunkLookup for a spot and checks it with
 * isSafeSpawnPos. If that spot is in another dimension, a fresh copy is spawned there and
 * copyStateTo links it to a helper built from this pet. Otherwise the pet's own position is moved.
 * setOwner and updateNearbyOwner keep owner and guardTarget in step, and getControllingPlayer uses
 * that owner.
 */
package erx.soltenex;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CompanionPet extends LevelHolder {

    /**
     * Read only by affectPlayer, where values above 50 fire the affection trigger; as a byte it
     * can hold at most 127.
     */
    private byte affectionTicks = 0;

    /**
     * setOwner keeps this as either a Player or null.
     */
    private LivingEntity owner = null;

    /**
     * Equals owner while the owner is in the same dimension, otherwise null; updateNearbyOwner
     * recomputes it.
     */
    private LivingEntity guardTarget = null;

    private boolean canPounce = false;

    protected void affectPlayer(Player player) {
        player.m_36246_(ModStats.affectionStat);
        if (affectionTicks > 50) {
            ModTriggers.trigger(player, ModTriggers.affectionTrigger);
        }
    }

    /**
     * A null stack gives false instead of an exception; only items that are PotionLikeItem count
     * as food.
     */
    protected boolean isFoodItem(ItemStack stack) {
        return stack != null && stack.m_41720_() instanceof PotionLikeItem;
    }

    protected boolean isHealingItem(ItemStack stack) {
        return false;
    }

    protected boolean isBreedingItem(ItemStack stack) {
        return false;
    }

    public boolean teleportRandomlyNear(BlockPos pos) {
        if (pos == null) {
            pos = defaultPos();
        }
        final int rad = 8;
        // The offset on each axis is nextInt(16) - 8, so it ranges from -8 to 7; a roll of 3 moves
        // the point 5 blocks toward negative. The y offset is always 0.
        int rad2 = rad * 2;
        return tryTeleportTo(pos.m_7918_(SharedState.rand.nextInt(rad2) - rad, 0, SharedState.rand.nextInt(rad2) - rad), 2, 4, false, null);
    }

    public boolean tryTeleportTo(BlockPos pos, int maxHoriz, int maxVert, boolean strict, LivingEntity entity) {
        // Runs only on the server, and a zero or negative search range is rejected before any
        // chunk lookup is done.
        if (WorldUtil.isClientSide(this) || maxHoriz <= 0 || maxVert <= 0) {
            return false;
        }
        // With a target entity the destination is that entity's level; switchLevel is then true
        // when that level's dimension differs from serverLevel.
        Level level = entity != null ? WorldUtil.getLevel(entity) : serverLevel;
        boolean switchLevel = !WorldUtil.isSameDimension(serverLevel, level);
        // The lookup radius is the larger range; for teleportRandomlyNear's 2 and 4 it is 4.
        ChunkLookup nav = new ChunkLookup(level, pos, maxHoriz > maxVert ? maxHoriz : maxVert, false);
        if (nav.isEmpty()) {
            return false;
        }
        int x1 = pos.m_123341_();
        int y1 = pos.m_123342_();
        int z1 = pos.m_123343_();
        BlockPos newPos = WorldUtil.findSpawnPos(nav, x1, y1, z1, entity, maxHoriz, maxVert, isWaterAllowed(), SpawnSettings.spawnMode, canFly());
        if (newPos == null) {
            return false;
        }
        int x2 = newPos.m_123341_();
        int y2 = newPos.m_123342_();
        int z2 = newPos.m_123343_();
        // A spot in the same x/z column as the request counts as failure, even when only y
        // differs.
        if (x1 == x2 && z1 == z2) {
            return false;
        }
        if (isSafeSpawnPos(x2, y2, z2, nav)) {
            clearBeforeTeleport();
            if (switchLevel) {
                // In another level a fresh copy is spawned there and takes over this pet's state
                if (EntitySpawner.findInLevel(getClass(), level) instanceof CompanionPet fish) {
                    prepareSpawn();
                    UUID uuid = fish.m_20148_();
                    fish.setVariant(variantDefault);
                    // The copy's own UUID is captured before this pet's save tag is loaded and
                    // handed to m_20084_ afterwards.
                    fish.loadFromTag(getSaveTag());
                    fish.m_20084_(uuid);
                    copyStateTo(fish);
                    if (MOVES != null) {
                        MOVES.copyFrom(fish.MOVES);
                    }
                    fish.m_7678_(x2 + 0.5, y2, z2 + 0.5, yRot, xRot);
                    EntitySpawner.addToLevel(fish);
                    fish.finishSpawn();
                    // Set after finishSpawn, so the copy ends up with this pet's value whatever
                    // finishSpawn assigned.
                    fish.spawnState = this.spawnState;
                    broadcastParticles(fish);
                    resetState();
                    tickCompanion();
                }
            } else {
                broadcastParticles();
                // The 0.5 offsets put the pet at the centre of the chosen block column.
                posX = x2 + 0.5;
                posY = y2;
                posZ = z2 + 0.5;
                setWaiting(true, false);
            }
            return true;
        }
        return false;
    }

    public boolean transformInLevel(Level level) {
        if (WorldUtil.isClientSide(level)) {
            return false;
        }
        // Returns true on the server even when findInLevel yields no CompanionPet.
        if (EntitySpawner.findInLevel(getClass(), level) instanceof CompanionPet fish) {
            fish.initDefaults();
            fish.setVariant(randomVariant());
            copyStateTo(fish);
            UUID uuid = fish.m_20148_();
            // copyStateTo must run first, because the tag is read from the helper that it has just
            // built from this pet.
            fish.loadFromTag(fish.helper.nbt.m_6426_());
            fish.m_20084_(uuid);
            EntitySpawner.addToLevel(fish);
            // The small lift is applied after addToLevel and before finishSpawn.
            fish.posY += 0.02;
            fish.finishSpawn();
            broadcastParticles(fish);
        }
        return true;
    }

    public boolean spawnNearEntity(int maxHoriz, int maxVert, boolean strict, LivingEntity entity) {
        if (entity == null || WorldUtil.isClientSide(entity) || maxHoriz <= 0 || maxVert <= 0) {
            return false;
        }
        // The search starts at the entity's own coordinates in the entity's level, not at this
        // pet's position.
        BlockPos pos = new BlockPos.MutableBlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        Level level = WorldUtil.getLevel(entity);
        ChunkLookup nav = new ChunkLookup(level, pos, maxHoriz > maxVert ? maxHoriz : maxVert, false);
        if (nav.isEmpty()) {
            return false;
        }
        int x1 = pos.m_123341_();
        int y1 = pos.m_123342_();
        int z1 = pos.m_123343_();
        BlockPos newPos = WorldUtil.findSpawnPos(nav, x1, y1, z1, entity, maxHoriz, maxVert, isWaterAllowed(), SpawnSettings.spawnMode, canFly());
        if (newPos == null) {
            return false;
        }
        int x2 = newPos.m_123341_();
        int y2 = newPos.m_123342_();
        int z2 = newPos.m_123343_();
        if (x1 == x2 && z1 == z2) {
            return false;
        }
        if (isSafeSpawnPos(x2, y2, z2, nav)) {
            // This pet's own position is moved to the spot first, and the spawned copy is then
            // placed at those same coordinates.
            posX = x2 + 0.5;
            posY = y2;
            posZ = z2 + 0.5;
            if (EntitySpawner.findInLevel(getClass(), level) instanceof CompanionPet fish) {
                fish.initDefaults();
                fish.setVariant(randomVariant());
                copyStateTo(fish);
                UUID uuid = fish.m_20148_();
                fish.m_20258_(fish.helper.nbt.m_6426_());
                fish.m_20084_(uuid);
                fish.m_7678_(posX, posY, posZ, yRot, xRot);
                EntitySpawner.addToLevel(fish);
                fish.finishSpawn();
                broadcastParticles(fish);
            }
            // Reports success once the spot is safe, even if no copy was spawned.
            return true;
        } else {
            return false;
        }
    }

    /**
     * The floor (y-1), body (y) and head (y+1) blocks must all be spawnable, and the body and head
     * blocks must be open.
     */
    private boolean isSafeSpawnPos(int x, int y, int z, BlockGetter nav) {
        BlockState state0 = WorldUtil.getBlockStateAt(nav, SharedState.mPos.m_122178_(x, y - 1, z));
        if (!BlockChecks.isSpawnableBlock(state0.m_60734_())) {
            return false;
        }
        BlockState state1 = WorldUtil.getBlockStateAt(nav, SharedState.mPos.m_122178_(x, y, z));
        if (!BlockChecks.isSpawnableBlock(state1.m_60734_())) {
            return false;
        }
        BlockState state2 = WorldUtil.getBlockStateAt(nav, SharedState.mPos.m_122178_(x, y + 1, z));
        if (!BlockChecks.isSpawnableBlock(state2.m_60734_())) {
            return false;
        }
        if (WorldUtil.isOpenSpace(nav, state1, SharedState.mPos.m_122178_(x, y, z)) && WorldUtil.isOpenSpace(nav, state2, SharedState.mPos.m_122178_(x, y + 1, z))) {
            // A mob that cannot fly is refused when the head block is water-blocked.
            if (!canFly() && WorldUtil.isWaterBlocked(nav, state2, SharedState.mPos.m_122178_(x, y + 1, z))) {
                return false;
            }
            // A water-blocked body block is accepted without checking the floor. Otherwise the
            // floor's collision box must pass AngleUtil.isWithinAngle, unless water is allowed.
            if (WorldUtil.isWaterBlocked(nav, state1, SharedState.mPos.m_122178_(x, y, z))) {
                return true;
            } else {
                return isWaterAllowed() ? true : AngleUtil.isWithinAngle(WorldUtil.getBlockCollisionBox(nav, state0, SharedState.mPos.m_122178_(x, y - 1, z)));
            }
        } else {
            return false;
        }
    }

    /**
     * Gives friends a new helper built from this pet and links that helper back to friends. The
     * owner is applied only when the helper has a linkedOwner.
     */
    public void copyStateTo(CompanionPet friends) {
        friends.helper = CompanionHelper.createHelper(this);
        friends.helper.friends = friends;
        if (friends.helper.linkedOwner != null) {
            friends.setOwner(friends.helper.linkedOwner);
        }
    }

    public void refreshOwner() {
        // Looks the owner up by UUID. Only the server then notifies CompanionHelper, and only when
        // the owner found is a Player.
        setOwner(findOwnerEntity());
        if (!WorldUtil.isClientSide(this)) {
            if (owner instanceof Player) {
                CompanionHelper.onOwnerAttached(this, (Player) owner);
            }
        }
    }

    public void setOwner(LivingEntity owner) {
        // Any entity that is not a Player, null included, clears the owner. guardTarget is
        // recomputed in either case.
        if (owner instanceof Player) {
            this.owner = owner;
        } else {
            this.owner = null;
        }
        updateNearbyOwner();
    }

    private LivingEntity findOwnerEntity() {
        return WorldUtil.findPlayerByUuid(this.getOwnerUuid());
    }

    private void updateNearbyOwner() {
        if (owner != null && WorldUtil.isSameDimension(this, owner)) {
            guardTarget = owner;
        } else {
            guardTarget = null;
        }
    }

    @Override
    protected Player getControllingPlayer() {
        Player rider = null;
        // The owner controls the pet only when canPounce is false, there is no valid hand state,
        // the owner is a Player and the affection enchantment level is above zero. In every other
        // case the inherited choice is used.
        if ((!canPounce && !hasValidHandState()) && owner instanceof Player && this.getEnchantLevel(PetEnchantments.affection) > 0) {
            rider = (Player) owner;
        } else {
            rider = super.getControllingPlayer();
        }
        return rider;
    }
}
