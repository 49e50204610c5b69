/*
 * Food item whose eating effect depends on whether the player wears a matching helmet and
 * leggings. The armor check runs on both client and server: the server hands out effect instances,
 * while the client only spawns particles. With matching armor the player gets stronger, longer
 * effects; without it, two weaker ones.
 */
package soltenex;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

public class EffectFoodItem extends UsableItem implements Registrable {
    @Override
    public boolean isRegistryDeferred() {
        return false;
    }

    public EffectFoodItem(Item.Properties properties) {
        super(properties);
        // Runs after the superclass constructor has taken the properties, so initItem sees a fully
        // constructed item.
        this.initItem();
    }

    @Override
    public void onFoodEaten(ItemStack stack, World world, PlayerEntity player) {
        // Computed once and reused for both branches, so client and server decide from the same
        // armor state at this moment.
        boolean matchingArmor = EntityHelper.hasMatchingHelmetAndLeggings(player);
        if (matchingArmor) {
            EntityHelper.triggerArmorEffect(player);
        }
        if (!EntityHelper.isClientSide(world)) {
            if (matchingArmor) {
                // EffectInstance takes (effect, duration in ticks, amplifier): 60 ticks is 3
                // seconds at amplifier 2, which is level III.
                player.func_195064_c(new EffectInstance(Effects.field_76428_l, 60, 2));
                player.func_195064_c(new EffectInstance(Effects.field_76444_x, 1200, 9));
            } else {
                // Without matching armor, 320 ticks is 16 seconds at amplifier 1, and 160 ticks is
                // 8 seconds at amplifier 0.
                player.func_195064_c(new EffectInstance(Effects.field_76444_x, 320, 1));
                player.func_195064_c(new EffectInstance(Effects.field_76440_q, 160, 0));
            }
        } else if (matchingArmor) {
            EntityHelper.spawnEntityParticles(player, 10, false);
        }
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // Every stack returns the same fixed 8, whatever it holds.
        return 8;
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        return true;
    }
}
