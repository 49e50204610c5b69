/*
 * Tracks an owned creature's attack, defense and speed levels, energy and shown armor, and mirrors
 * each into synced entity data so the client sees the server's values. Server-side getters read
 * plain fields, while client-side getters read the synced copy. cachedTicks is a shared point
 * pool: upgradeStat spends one point, and tryApplyEffect spends a skill's requiredLevel once
 * canApplyEffect has passed. Armor moves from the server inventory through syncArmor and
 * armorItemData to the client, which places it in equip slot 6. findNewTarget may switch to the
 * nearest mob already targeting this entity, with a lower chance the farther that mob is.
 */
package erx.soltenex;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;

public class EntityKemono extends AttackTargetProvider implements IEntityOwnable {
    /**
     * Each key is registered against EntityKemono and carries one value from server to client, so
     * every setter below writes both the field and its key.
     */
    private static final DataParameter<ItemStack> armorItemData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187196_f);
    private static final DataParameter<Integer> attackLevelData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> defenseLevelData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> speedLevelData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> energyData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> maxEnergyData = EntityDataManager.func_187226_a(EntityKemono.class, DataSerializers.field_187192_b);

    /**
     * Stays 0 until updateMultiplier runs, after which it is 1.0 unless a multiplier skill with a
     * positive level supplies its own value.
     */
    private float damageMultiplier = 0.0F;
    private int bonusAmount = 0;
    private int armorLevel = 0;
    private int cachedTicks = 0;
    private byte attackCount = 0;
    public ItemStack currentArmor = ItemStack.field_190927_a;

    @Override
    public void setAttackLevel(int flag) {
        // Negative levels are raised to zero, but there is no upper bound.
        if (flag < 0) {
            flag = 0;
        }
        attackLevel = flag;
        field_70180_af.func_187227_b(attackLevelData, attackLevel);
    }

    @Override
    public int getDefenseLevel() {
        // On the client the field is not kept current, so only the synced value is reliable there.
        if (EntityUtils.isClientSide(this)) {
            return (Integer)field_70180_af.func_187225_a(defenseLevelData);
        }
        return defenseLevel;
    }

    @Override
    public void setDefenseLevel(int flag) {
        if (flag < 0) {
            flag = 0;
        }
        defenseLevel = flag;
        field_70180_af.func_187227_b(defenseLevelData, defenseLevel);
    }

    @Override
    public int getSpeedLevel() {
        if (EntityUtils.isClientSide(this)) {
            return (Integer)field_70180_af.func_187225_a(speedLevelData);
        }
        return speedLevel;
    }

    @Override
    public void setSpeedLevel(int flag) {
        if (flag < 0) {
            flag = 0;
        }
        speedLevel = flag;
        field_70180_af.func_187227_b(speedLevelData, speedLevel);
    }

    public void upgradeStat(int type) {
        // The stat change sits between two setSyncFlags calls, so any new branch must stay inside
        // that pair.
        if (isFed()) {
            setSyncFlags(false, true);
            // One point is spent even when type is not 0 to 2, because an unknown type falls
            // through the switch without raising any stat.
            setCachedTicks(-1 + cachedTicks);
            // 0 = attack, 1 = defense, 2 = speed
            switch (type) {
                case 0:
                    setAttackLevel(1 + attackLevel);
                    break;
                case 1:
                    setDefenseLevel(1 + defenseLevel);
                    break;
                case 2:
                    setSpeedLevel(1 + speedLevel);
                    break;
            }
            setSyncFlags(true, true);
        }
    }

    @Override
    public int getEnergy() {
        return (Integer)field_70180_af.func_187225_a(energyData);
    }

    @Override
    public void setEnergy(float f) {
        // Only the upper bound is enforced here, and drainEnergy handles the lower bound.
        if (f > maxCharge) {
            f = maxCharge;
        }
        // The expression charge - charge % 1 drops the fraction, so 7.8 becomes 7. prevCharge
        // keeps the old whole value before charge is overwritten.
        prevCharge = (int)(charge - charge % 1);
        charge = f;
        field_70180_af.func_187227_b(energyData, (int)(charge - charge % 1));
    }

    @Override
    public void drainEnergy(int flag) {
        // If charge is 3 and the drain is 5, charge goes to -2 and is clamped to 0 before it is
        // synced.
        charge -= flag;
        if (charge < 0) {
            charge = 0;
        }
        setEnergy(charge);
    }

    @Override
    public int getMaxEnergy() {
        return (Integer)field_70180_af.func_187225_a(maxEnergyData);
    }

    @Override
    public void setMaxEnergy(int b) {
        maxCharge = b;
        field_70180_af.func_187227_b(maxEnergyData, b);
    }

    @Override
    public boolean tryApplyEffect(CompanionItems.Skill s) {
        if (canApplyEffect(s)) {
            // canApplyEffect has already ensured cachedTicks >= requiredLevel, so this subtraction
            // never takes the pool below zero. The move is applied with a power of 1 + level.
            setCachedTicks(cachedTicks - s.getSkillLevel().requiredLevel);
            applyMove(MOVES.getMoveOf(s), 1 + s.level);
            return true;
        }
        return false;
    }

    public boolean canApplyEffect(CompanionItems.Skill s) {
        if (s == null || MOVES == null) {
            return false;
        }
        CompanionItems.SkillLevel i = s.getSkillLevel();
        // A negative requiredLevel rejects the skill, and with 4 cached ticks a skill requiring 5
        // is refused.
        return i != null && i.requiredLevel >= 0 && cachedTicks >= i.requiredLevel && i.isValidFor(s, this);
    }

    @Override
    protected void applyStatChange(CompanionItems.Skill s) {
        if (s.info.kind == CompanionItems.MULTIPLIER) {
            updateMultiplier(s);
        } else if (s.info.kind == CompanionItems.BONUS) {
            bonusAmount = s.level;
        } else if (s.info.kind == CompanionItems.OWNER) {
            // A level-0 owner skill leaves the previous ownerLevel in place.
            if (s.level > 0) {
                ownerLevel = s.level;
            }
        } else if (s.info.kind == CompanionItems.FEED) {
            armorLevel = s.level;
        }
    }

    protected void updateMultiplier(CompanionItems.Skill s) {
        float f0 = 1.0F;
        // A null argument means the entity's current multiplier skill is used, and a missing or
        // level-0 skill gives 1.0.
        if (s == null) {
            s = getSkillOfType(CompanionItems.MULTIPLIER);
        }
            if (s != null && s.level > 0) {
                f0 = s.getLevelData().multiplier;
            }
        damageMultiplier = f0;
    }

    @Override
    public void func_70675_k(float damage) {
        // Incoming damage is quartered with a floor of 1 and then truncated, so 10 becomes 2.5 and
        // then 2, and 2 becomes 0.5 and then 1. Each armor piece present takes the same amount.
        damage = Math.max(damage / 4.0F, 1.0F);
        EquipInventory inv = getEquipInventory();
        ItemStack stack = inv.getHelmet();
        if (stack.func_77973_b() instanceof ItemArmor) {
            applyArmorDamage((int)damage, this, stack);
        }
        stack = inv.getChestplate();
        if (stack.func_77973_b() instanceof ItemArmor) {
            applyArmorDamage((int)damage, this, stack);
        }
        stack = inv.getLeggings();
        if (stack.func_77973_b() instanceof ItemArmor) {
            applyArmorDamage((int)damage, this, stack);
        }
        stack = inv.getBoots();
        if (stack.func_77973_b() instanceof ItemArmor) {
            applyArmorDamage((int)damage, this, stack);
        }
    }

    public void syncArmor() {
        if (!EntityUtils.isClientSide(this)) {
            setArmorStack(getEquipInventory().getSelectedArmor());
        } else {
            setArmorStack(field_70180_af.func_187225_a(armorItemData));
        }
    }

    public void setArmorStack(ItemStack stack) {
        // Returning early when the stacks match avoids rewriting the data parameter or the slot on
        // every call.
        if (ModItems.areStacksEqual(stack, currentArmor))
            return;
        if (!stack.func_190926_b()) {
            // The stack is rebuilt with a count of 1 that keeps the item and metadata, so the
            // stored copy never reflects the inventory's stack size.
            stack = new ItemStack(stack.func_77973_b(), 1, stack.func_77960_j());
        }
        currentArmor = stack;
        if (!EntityUtils.isClientSide(this)) {
            // A copy is synced, so later edits to currentArmor do not alter the synced stack.
            stack = stack.func_77946_l();
            ItemStackUtils.updateStack(stack);
            field_70180_af.func_187227_b(armorItemData, stack);
        } else {
            getEquipInventory().func_70299_a(6, stack);
        }
    }

    private double getHeadHeight() {
        return field_70163_u + entityHeight * 1.2F;
    }

    @Override
    protected boolean findNewTarget(EntityLivingBase tgPrev) {
        if (!getTargetList().isEmpty()) {
            // b1 is true only when the previous target is a player that passes either of the two
            // player checks. In that case, any attacker found is taken without the distance roll.
            boolean b1 = tgPrev instanceof EntityPlayer ? ((EntityPlayer)tgPrev).field_71075_bZ.field_75098_d ||
                ((EntityPlayer)tgPrev).func_175149_v() : false;
            // A search happens if b1 is true, the attack chance is below 0.6, a coin flip
            // succeeds, or more than three attacks have been counted.
            if (b1 || getAttackChance() < 0.6F || RandomSource.rand.nextInt(2) == 0 || attackCount > 3) {
                // pick the nearest other mob that is targeting this entity
                Entity tg = null;
                double sq1 = EntityUtils.distanceSq(this, tgPrev), d1, d0 = Double.MAX_VALUE;
                for (int i = loadedEntities.size() - 1; i >= 0; --i) {
                    Entity ety = loadedEntities.get(i);
                    if (tgPrev != ety && ety instanceof EntityLiving && EntityUtils.getAttackTargetOf((EntityLiving)ety) == this) {
                        d1 = EntityUtils.distanceSq(this, ety);
                        if (d1 < d0) {
                            d0 = d1;
                            tg = ety;
                        }
                    }
                }
                if (tg != null) {
                    if (b1) {
                        setTarget(tg);
                        // Resetting retargetTimer restarts the delay before the next retarget
                        // attempt.
                        retargetTimer = 0;
                        return true;
                    }
                    // the farther the candidate compared to the previous target, the lower the chance to switch
                    d1 = EntityUtils.distanceSq(this, tg);
                    // The ratio of squared distances is scaled by 5. A candidate at squared
                    // distance 20 against a previous 10 gives 10, so nextInt(11) gives a 1 in 11
                    // chance to switch.
                    int iSq = (int)(d1 / sq1 * 5D);
                    if (iSq < 0) {
                        iSq = 0;
                    } else if (iSq > 200) {
                        iSq = 200;
                    }
                    // A ratio of 0.6 or less gives iSq ≤ 2 and always switches. The clamp to 200
                    // keeps even very distant candidates at a 1 in 201 chance.
                    if (iSq <= 2 || RandomSource.rand.nextInt(1 + iSq) == 0) {
                        setTarget(tg);
                        retargetTimer = 0;
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
