/*
 * Defines a drinkable item that uses the drink animation and returns fixed values from its
 * overrides. When use finishes, it gives the player three timed mob effects, and only when the
 * level is not client-side.
 */
package soltenex;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class EffectDrinkItem extends ItemBase implements ExtraToolBehavior {
    @Override
    public boolean isFoil() {
        return false;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 8;
    }

    @Override
    public boolean hasEffectGlint(ItemStack stack) {
        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 1;
    }

    @Override
    public float getDrinkAmount(ItemStack stack) {
        return 10.0f;
    }

    @Override
    public void finishUsing(ItemStack stack, Level level, Player player) {
        int plusTag = 0;

        if(!EntityHelper.isClientSide(level)) {
            // plusTag is set to 0 just above, so n is always 1 here: the durations come out as 100
            // and 1800 ticks, and the second effect's amplifier is 9 * 1 + 1 = 10.
            int n = plusTag != 0 ? 2 : 1;
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
                    100 * n,
                    4));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_,
                    1800 * n,
                    9 * n + n));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_,
                    1800 * n,
                    4));
        }
    }

    public EffectDrinkItem(Item.Properties properties) {
        super(properties);
        initialize();
    }
}
