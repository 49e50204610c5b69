/*
 * Armour worn on the legs that comes in one item per AbilityTier. getOrCreateVariantItem builds
 * those items lazily and caches them in a static array. getMetadata recovers a stack's tier index
 * by finding its item in that array. The client-side model and texture lookups then switch on that
 * index.
 */
package soltenex;

import soltenex.Abilities.AbilityTier;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class VariantArmorItem extends MovementArmorItem implements IVariantBlock
{
    /**
     * Static and so shared by every instance, with one slot per AbilityTier value, indexed the
     * same way as getVariantName.
     */
    public static Item[] variantItems = new Item[AbilityTier.values().length];

    @Override
    public int getFirstVariant() {
        return 1;
    }

    @Override
    public int getVariants() {
        return AbilityTier.values().length;
    }

    @Override
    public Item getOrCreateVariantItem(int var) {
        // Creates the item on first request only, so later calls return the same object; an index
        // outside the AbilityTier range throws ArrayIndexOutOfBoundsException.
        if (VariantArmorItem.this.variantItems[var] == null) {
            Item item = new VariantArmorItem(ModItems.defaultProperties());
            // The registry name is this item's path followed by the tier name, from
            // getVariantName.
            item.setRegistryName(EntityHelper.getPath(this) + VariantArmorItem.this.getVariantName(var));
            VariantArmorItem.this.variantItems[var] = item;
        }

        return VariantArmorItem.this.variantItems[var];
    }

    @Override
    public int getMetadata(ItemStack stack) {
        // Compares by identity against each cached variant; for example, a stack whose item sits
        // in slot 3 yields 3.
        Item item = stack.func_77973_b();

        for(int i = 0; i < VariantArmorItem.this.getVariants(); ++i) {
            if (item == VariantArmorItem.this.variantItems[i]) {
                return i;
            }
        }

        // Returned for any item not in the cache, including variants not yet created.
        return -1;
    }

    @Override
    public String getVariantName(int var) {
        return AbilityTier.fromIndex(var).name;
    }

    public VariantArmorItem(net.minecraft.item.Item.Properties builder) {
        super(ModItems.armorMaterial, EquipmentSlotType.LEGS, builder);
        start();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public BipedModel getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, BipedModel _default) {
        BipedModel ret;
        ret = null;
        // Indices 1 to 10 each choose their own model; 0, -1 and anything above 10 leave ret null.
        switch (getMetadata(itemStack)) {
            case 1:
                ret = ArmorModels.variant1Model;
                break;
            case 2:
                ret = ArmorModels.variant2Model;
                break;
            case 3:
                ret = ArmorModels.variant3Model;
                break;
            case 4:
                ret = ArmorModels.variant4Model;
                break;
            case 5:
                ret = ArmorModels.variant5Model;
                break;
            case 6:
                ret = ArmorModels.variant6Model;
                break;
            case 7:
                ret = ArmorModels.variant7Model;
                break;
            case 8:
                ret = ArmorModels.variant8Model;
                break;
            case 9:
                ret = ArmorModels.variant9Model;
                break;
            case 10:
                ret = ArmorModels.variant10Model;
                break;
        }

        // The render type is applied only when a model was found, and null goes back to the caller
        // otherwise.
        if (ret != null)
            RenderTypes.applyRenderType(ret, entityLiving);

        return ret;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type)
    {
        // Uses the same index mapping as getArmorModel, so a variant's model and texture always
        // share one number.
        switch (getMetadata(stack))
        {
            case 1:
                return ArmorModels.variant1Texture;
            case 2:
                return ArmorModels.variant2Texture;
            case 3:
                return ArmorModels.variant3Texture;
            case 4:
                return ArmorModels.variant4Texture;
            case 5:
                return ArmorModels.variant5Texture;
            case 6:
                return ArmorModels.variant6Texture;
            case 7:
                return ArmorModels.variant7Texture;
            case 8:
                return ArmorModels.variant8Texture;
            case 9:
                return ArmorModels.variant9Texture;
            case 10:
                return ArmorModels.variant10Texture;
        }
        // Reached for index 0, -1 and any index above 10.
        return null;
    }
}
