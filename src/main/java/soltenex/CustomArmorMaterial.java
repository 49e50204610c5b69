/*
 * Holds a fixed set of armor stats and hands them to the game through the IArmorMaterial getters.
 * Each value is set once in the constructor and never reassigned, and the two slot-taking getters
 * ignore their slot, so every piece made of one material reports the same durability and damage
 * reduction.
 */
package soltenex;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.SoundEvent;

public class CustomArmorMaterial implements IArmorMaterial
{
	private String materialName;
	private int durability;
	private int damageReduction;
	private int enchantability;
	private SoundEvent equipSound;
	private float toughness;
	private float knockbackResistance;
	private Ingredient repairIngredient;
	
	public CustomArmorMaterial(final String name, final int durability, final int damageReduction, final int enchantability, final SoundEvent equipSound, final float toughness, final float knockbackResistance) {
		// The repair ingredient is not a constructor parameter, so every instance returns this
		// same Ingredient.field_193370_a.
		this.repairIngredient = Ingredient.field_193370_a;
		this.materialName = name;
		this.durability = durability;
		this.damageReduction = damageReduction;
		this.enchantability = enchantability;
		this.equipSound = equipSound;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
	}
	
	/**
	 * Returns the raw durability for any slot; no per-slot multiplier is applied here.
	 */
	public int func_200896_a(final EquipmentSlotType slot) {
		return this.durability;
	}
	
	public int func_200902_b(final EquipmentSlotType slot) {
		return this.damageReduction;
	}
	
	public int func_200900_a() {
		return this.enchantability;
	}
	
	public SoundEvent func_200899_b() {
		return this.equipSound;
	}
	
	public String func_200897_d() {
		return this.materialName;
	}
	
	public float func_200901_e() {
		return this.toughness;
	}
	
	public float func_230304_f_() {
		return this.knockbackResistance;
	}
	
	public Ingredient func_200898_c() {
		return this.repairIngredient;
	}
}
