/*
 * Tamed companion that limits where it may go and what it may target by squared distance, and runs
 * item attacks. Position checks measure from the owner's position, or from the home position when
 * there is no owner entity or home mode is on. Untamed instances pass every position check. Item
 * attacks need an attack skill level above zero and an active primary or secondary setting.
 */
package erx.soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class TamedKemono extends AttackTargetProvider implements IEntityOwnable
{
    private EntityLivingBase ownerEntity = null;

    /**
     * Any value other than 0 lets getUsableItemStack return the held stack even when its flag is
     * false; it starts at 2.
     */
    private byte usableItemMode = 2;

    /**
     * Returns true if the position is close enough to the owner (or home) position.
     */
    @Override
    public boolean isPositionInRange(int x, int y, int z, int sq)
    {
        if (isTamed())
        {
            int px = 0, py = 0, pz = 0;
            // With a null owner this falls back to the home position, so the range check never
            // dereferences a missing owner.
            if (ownerEntity == null || useHomePosition)
            {
                BlockPos pos = getHomePosition();
                px = pos.func_177958_n();
                py = pos.func_177956_o();
                pz = pos.func_177952_p();
            }
            else
            {
                // Casting to int truncates toward zero, so owner coordinates lose their fractional
                // part before the distance is taken.
                px = (int) ownerEntity.field_70165_t;
                py = (int) ownerEntity.field_70163_u;
                pz = (int) ownerEntity.field_70161_v;
            }
            return KemonoUtil.distanceSquared(x, y, z, px, py, pz) < sq;
        }
        return true;
    }

    public boolean isTargetInRange(Entity e)
    {
        if (e == null || !KemonoUtil.isValidTarget2(this)) return false;
        // The radius is 16 plus 20 per level: at level 2, k is 40, i is 56, and the squared limit
        // is 3136. The client uses the skill level and the server uses the skill bonus.
        int i = 16, k = 20;
        if (KemonoUtil.isClientSide(this)) k *= getSkillLevel(CompanionItems.RANGE_SKILL);
        else k *= getSkillBonus();
        i += k;
        i *= i;
        return KemonoUtil.distanceSquared(e, field_70165_t, field_70163_u, field_70161_v) < i;
    }

    public boolean isOwnerReady()
    {
        return KemonoAi_ROOT != null && KemonoAi_ROOT.ai != null && KemonoAi_ROOT.behavior != null && KemonoAi_ROOT.behavior.ready;
    }

    @Override
    protected ItemStack getUsableItemStack(boolean b)
    {
        //selects correct item for item usage
        if (b || usableItemMode != 0)
        {
            ItemStack stack = func_184614_ca();
            if (stack.func_77942_o() && KemonoUtil.isTargetItem(stack)) return stack;
        }
        return ModItems.EMPTY;
    }

    @Override
    public boolean canAttackWithItem()
    {
        int j = getSkillLevel(CompanionItems.ATTACK_SKILL);
        return j > 0 && (primaryAi.active || secondaryAi.active);
    }

    @Override
    public void updateTimers()
    {
        primaryAi.reset();
        secondaryAi.reset();
    }

    @Override
    protected void attackWithItem(AttackTargetProvider.Settings o, ItemStack s, Item i)
    {
        if (o.active)
        {
            float f1 = 1.0F;
            CompanionItems.Skill k = getSkill(CompanionItems.ATTACK_SKILL);
            if (k != null) f1 *= k.getAttribute().multiplier;
            // Each attack level adds 0.0125 after the skill multiplier is applied, so level 8 adds
            // 0.1.
            if (attackLevel > 0) f1 += attackLevel * 0.0125f;
            EnumHand h = o.offHand ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
            // height is lowered only while the item action runs
            float f2 = field_70131_O;
            field_70131_O *= 0.85f;
            KemonoUtil.invokeItemAction(o, targetEntity, f1, h);
            field_70131_O = f2;
        }
    }

    @Override
    public Entity func_70902_q()
    {
        return getOwner();
    }

}
