package soltenex;

import soltenex.VariantTypes.BlockVariant;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResultType;
import net.minecraft.world.World;

public class CellienPieceItem extends UsableItem implements IVariantBlock, Registrable {

	/**
	 * One cached item per BlockVariant, shared by all instances and filled lazily by
	 * getVariantItem.
	 */
	static public Item[] items = new Item[BlockVariant.values().length];

	@Override
	public boolean isRegistryDeferred() {
		return false;
	}

	@Override
	public int getVariants() {
		return BlockVariant.values().length;
	}

	@Override
	public Item getVariantItem(final int metadata) {
		// metadata must lie in 0 to variant count minus 1, or the array access throws. Each index
		// is created once; later calls return the same object.
		if (items[metadata] == null) {
            Item item = new CellienPieceItem(ModItems.defaultProperties());
			item.setRegistryName(EntityHelper.getPath(this)+getVariantName(metadata));
			items[metadata] = item;
		}
		return items[metadata];
	}

	@Override
	public int getMetadata(final ItemStack stack) {
		Item item = stack.func_77973_b();
		// Matches by identity against the cache, so an item not obtained through getVariantItem
		// gives -1.
		for (int i=0;i<getVariants();i++) {
			if (item == items[i]) return i;
		}
		return -1;
	}


	@Override
	public String getVariantName(final int metadata) {
		return BlockVariant.fromId(metadata).variantName;
	}

    public CellienPieceItem(Item.Properties props) {
        super(props);
	}

	@Override
	public int getEnchantability(final ItemStack stack) {
		return 1;
	}

	@Override
	public float getBurnSpeed(final ItemStack stack) {
		return 1;
	}

	@Override
    public boolean hasEffect(final ItemStack stack) {
		return true;
	}

	@Override
	public void applyVariantEffects(final ItemStack stack, final World world, final PlayerEntity player) {
		// Server only. Variant 1 adds a 200-tick effect at amplifier 1, and variant 2 heals 2
		// points. Every variant, including unknown ones, then gets a 100-tick effect at amplifier
		// 5.
		if (!EntityHelper.isClientSide(world)) {
			switch (getMetadata(stack)) {
				case 1:
					player.func_195064_c(new EffectInstance(Effects.field_188423_x,200,1));
	                break;
				case 2:
	                player.func_70691_i(2F);
	                break;
			}
			player.func_195064_c(new EffectInstance(Effects.field_76431_k,100,5));
		}
	}

	@Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        PlayerEntity player = context.func_195999_j();
        ItemStack stack = context.func_195996_i();
		// Only variant 2 acts as bone meal; anything else passes.
		if (stack.func_77973_b() == this && getMetadata(stack)==2) {
            if (EntityHelper.applyBoneMeal(world,context.func_195995_a(),stack,player,null,true)) {
                return ActionResultType.func_233537_a_(EntityHelper.isClientSide(world));
            }
        }
        return ActionResultType.PASS;
	}

	@Override
	public int getBurnTime(final ItemStack stack) {
		switch (getMetadata(stack)) {
			case 1:
				// 200 ticks is one furnace smelt, so 3200 smelts 16 items. -1 leaves the burn time
				// to the default.
				return 200*16;
		}
		return -1;
	}

}
