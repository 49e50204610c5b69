/*
 * Fixed-value item tier: the constructor stores five numbers and each getter returns one
 * unchanged.
 */
package soltenex;

import net.minecraft.item.IItemTier;
import net.minecraft.item.crafting.Ingredient;

public class ToolTier implements IItemTier {
    private int harvestLevel;
    private int maxUses;
    private float efficiency;
    private float attackDamage;
    private int enchantability;
    /**
     * Nothing assigns this after initialization, so every tier reports this same ingredient.
     */
    private Ingredient repairIngredient = Ingredient.field_193370_a;

    /**
     * Values are stored without range checks. Argument order differs from getter order:
     * harvestLevel comes first here but is returned by func_200925_d, after maxUses and the float
     * getters.
     */
    public ToolTier(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }

    public int func_200926_a() {
        return this.maxUses;
    }

    public float func_200928_b() {
        return this.efficiency;
    }

    public float func_200929_c() {
        return this.attackDamage;
    }

    public int func_200925_d() {
        return this.harvestLevel;
    }

    public int func_200927_e() {
        return this.enchantability;
    }

    public Ingredient func_200924_f() {
        return this.repairIngredient;
    }
}
