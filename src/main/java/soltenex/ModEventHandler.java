/*
 * Connects Forge events and several static hooks to the mod's items, armor, mobs and loot. Entity
 * interactions go through useItemOnEntity to item or block types that may consume them. While a
 * player wears a matching helmet and leggings, the fall, hurt, break-speed and tick paths pass the
 * head slot's metadata to MovementArmorItem. The anvil handler sorts tools and armor into
 * families, each with its own repair material, durability per unit and repair-cost formula.
 * Join-world handling removes some flying mobs and adds AI goals to vanilla mobs, and loot loading
 * appends one pool per item to chosen vanilla tables once FakePlayerHub.serverStarted is set.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.CreativeScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.TemptGoal;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.GolemEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.loot.ItemLootEntry;
import net.minecraft.loot.LootPool;
import net.minecraft.loot.LootTable;
import net.minecraft.loot.LootTables;
import net.minecraft.loot.RandomValueRange;
import net.minecraft.loot.StandaloneLootEntry;
import net.minecraft.loot.functions.SetCount;
import net.minecraft.pathfinding.FlyingPathNavigator;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ModEventHandler
{
    /**
     * Runs at LOWEST priority and with receiveCanceled, so it sees the event after every other
     * listener, even one that already cancelled it. That lets the mod's items still claim the
     * click.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event)
    {
        Entity ety1 = event.getEntityLiving();
        // Only a player can trigger the item hooks. The instanceof test also drops a null entity,
        // because instanceof is false for null.
        if (ety1 instanceof PlayerEntity &&
            useItemOnEntity(event.getItemStack(), (PlayerEntity)ety1, event.getTarget(), event.getHand()))
        {
            // The result is set before cancelling, because Forge hands cancellationResult back as
            // the interaction's outcome when the event is cancelled. Cancelling stops vanilla from
            // running its own entity interaction afterwards.
            event.setCancellationResult(ActionResultType.SUCCESS);
            event.setCanceled(true);
        }
    }
    
    /**
     * Same logic as onEntityInteractSpecific, for the general interaction event. Handling both
     * means an item reacts whichever of the two events fires for the click.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event)
    {
        Entity ety1 = event.getEntityLiving();
        if (ety1 instanceof PlayerEntity &&
            useItemOnEntity(event.getItemStack(), (PlayerEntity)ety1, event.getTarget(), event.getHand()))
        {
            event.setCancellationResult(ActionResultType.SUCCESS);
            event.setCanceled(true);
        }
    }
    
    /**
     * Returns true only when one of the mod's hooks consumed the use. A null player, a target that
     * is not a LivingEntity, or any other item all give false. The hand argument is accepted but
     * not read here.
     */
    public static boolean useItemOnEntity(ItemStack stack, PlayerEntity player, Entity entity, Hand hand)
    {
        if (player != null)
        {
            Item item = stack.func_77973_b();
            if (entity instanceof LivingEntity)
            {
                // A FuelItem is tried first. Because the BlockItem test sits in an else-if, a
                // FuelItem whose useOnEntity returns false gives false and never reaches the block
                // check.
                if (item instanceof FuelItem)
                {
                    // The stack, player and target are passed unchanged. The item itself decides
                    // whether to alter the stack.
                    if (((FuelItem)item).useOnEntity(stack, player, (LivingEntity)entity))
                        return true;
                }
                else if (item instanceof BlockItem &&
                         ((BlockItem)item).func_179223_d() instanceof InteractableBlock &&
                         ((InteractableBlock)((BlockItem)item).func_179223_d()).useOnEntity(stack, player, (LivingEntity)entity))
                    return true;
            }
        }
        // Reaching here means no hook handled the use, and the callers then leave the event as it
        // was.
        return false;
    }
    
    /**
     * The server config switch is checked on every call. When movement is disabled nothing is
     * attacked, whatever the player wears.
     */
    public static void applyPlayerAura(PlayerEntity ply)
    {
        if (!ServerConfig.isMovementEnabled()) return;
        // Attacks entities within a reach of 5 blocks of the player, using EntityHelper.microBox
        // as the box argument.
        EntityHelper.attackInReach(ply, 5D, EntityHelper.microBox);
    }
    
    /**
     * Does two separate jobs per tick. On the server it clears matching armor once every 400 ticks
     * of the shared counter. For players in the matching helmet and leggings it applies movement
     * effects each tick.
     */
    public static void onLivingTick(LivingEntity ety)
    {
        // FakePlayerHub.tickCounter is one global counter, so every entity passing through here on
        // a tick where it is divisible by 400 is cleared on that same tick. For example, counts
        // 400, 800 and 1200 trigger it, and 401 does not.
        if (!EntityHelper.isClientSide(ety) && FakePlayerHub.tickCounter % 400 == 0)
        {
            EntityHelper.clearMatchingArmor(ety);
        }
        // The armor check comes after the periodic clear. If clearMatchingArmor removes the
        // pieces, the effect is skipped on that tick.
        if (ety instanceof PlayerEntity && EntityHelper.hasMatchingHelmetAndLeggings(ety))
        {
            // The head slot stack's metadata picks the effect set, so the helmet alone decides
            // which variant applies.
            MovementArmorItem.applyMovementEffects((PlayerEntity)ety, EntityHelper.getItemMetadata(ety.func_184582_a(EquipmentSlotType.HEAD)));
        }
    }
    
    /**
     * The client-side counterpart of the movement logic. It applies the speed boost only when the
     * player is client-side, while onLivingTick's armor clearing runs only server-side.
     */
    public static void tickHelmetEffect(LivingEntity ety)
    {
        if (ety instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)ety;
            if (EntityHelper.isClientSide(ply) && EntityHelper.hasMatchingHelmetAndLeggings(ply))
            {
                MovementArmorItem.applySpeedBoost(ply, EntityHelper.getItemMetadata(ply.func_184582_a(EquipmentSlotType.HEAD)));
            }
        }
    }
    
    /**
     * Runs last among fall listeners, so MovementArmorItem sees the fall distance and damage
     * multiplier after other mods have adjusted them, and can change the event in place.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingFall(LivingFallEvent event)
    {
        if (event.getEntityLiving() instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)event.getEntityLiving();
            if (EntityHelper.hasMatchingHelmetAndLeggings(ply))
            {
                MovementArmorItem.reduceFallDistance(ply, EntityHelper.getItemMetadata(ply.func_184582_a(EquipmentSlotType.HEAD)), event);
            }
        }
    }
    
    /**
     * True means the damage should be ignored. The checks run in a fixed order, and the first that
     * decides wins: a FriendEntity source not aimed at this player, then the armor's own rule,
     * then an active pet cooldown. Entities that are not players always get false.
     */
    public static boolean canNegateDamage(LivingEntity ety, DamageSource src, float dmg)
    {
        if (ety instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)ety;
            // Mod damage sources skip the friend check, so a CustomDamageSource caused by a
            // FriendEntity can still hurt the player.
            if (!(src instanceof CustomDamageSource))
            {
                Object o = src.func_76346_g();
                // Damage from a FriendEntity is dropped unless this player is that friend's
                // current target. For example, splash damage from a friend fighting a different
                // mob is ignored.
                if (o instanceof FriendEntity && ety != ((FriendEntity)o).getCurrentTarget())
                {
                    return true;
                }
            }
            // When the armor is worn, its answer is returned as it stands, so the pet cooldown
            // check below never runs for that player.
            if (EntityHelper.hasMatchingHelmetAndLeggings(ply))
            {
                return MovementArmorItem.negateDamage(ply, EntityHelper.getItemMetadata(ply.func_184582_a(EquipmentSlotType.HEAD)), src, dmg);
            }
            // findPetRef may return null, which counts as no pet. A cooldownTicks of 0 or less
            // does not protect the player.
            PlayerStateManager.Context p = PlayerStateManager.findPetRef(ply);
            if (p != null && p.cooldownTicks > 0)
                return true;
        }
        return false;
    }
    
    /**
     * At LOWEST priority the armor limits the final damage amount, after other listeners have
     * scaled it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event)
    {
        if (event.getEntityLiving() instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)event.getEntityLiving();
            if (EntityHelper.hasMatchingHelmetAndLeggings(ply))
            {
                MovementArmorItem.limitHurtDamage(ply, EntityHelper.getItemMetadata(ply.func_184582_a(EquipmentSlotType.HEAD)), event);
            }
        }
    }
    
    /**
     * The armor hands the event to MovementArmorItem, which may raise the mining speed. At LOWEST
     * priority it builds on any earlier change to the new speed.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBreakSpeed(PlayerEvent.BreakSpeed event)
    {
        if (event.getEntityLiving() instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)event.getEntityLiving();
            if (EntityHelper.hasMatchingHelmetAndLeggings(ply))
            {
                MovementArmorItem.boostBreakSpeed(ply, EntityHelper.getItemMetadata(ply.func_184582_a(EquipmentSlotType.HEAD)), event);
            }
        }
    }
    
    /**
     * Takes plain Object parameters and does nothing unless the first is a CreativeScreen and the
     * last a MatrixStack. Callers can therefore pass values without this class committing to their
     * types.
     */
    public static void drawCreativeIcon(Object obj, int stx, int stz, Object obj2)
    {
        if (obj instanceof CreativeScreen && obj2 instanceof MatrixStack)
        {
            CreativeScreen gc = (CreativeScreen)obj;
            // Draws only while the int read from the screen matches the one read from
            // RandomHolder.TAB, so other creative tabs are left untouched.
            if (gc.func_147056_g() == RandomHolder.TAB.func_78021_a())
            {
                ((Minecraft)ClientHelper.mc).func_110434_K().func_110577_a(CreativeTab.tabTexture);
                GlStateManager.func_227722_g_();
                // The texture is drawn offset from the given position by 8 and 6. For example, stx
                // 100 and stz 50 place it at 108, 56, starting at texture origin 0,0 with the
                // screen's own width and height.
                gc.func_238474_b_((MatrixStack)obj2, stx + 8, stz + 6, 0, 0, gc.getXSize(), gc.getYSize());
            }
        }
    }
    
    /**
     * Runs at HIGHEST priority and with receiveCanceled, so the shears take over before other
     * listeners, even on an event that is already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onBlockBreak(BlockEvent.BreakEvent event)
    {
        if (event.getPlayer() != null)
        {
            PlayerEntity player = event.getPlayer();
            ItemStack stack = player.func_184614_ca();
            // Only the stack returned by func_184614_ca is checked. A MultiModeShears held
            // elsewhere does not change block breaking.
            if (stack.func_77973_b() instanceof MultiModeShears)
            {
                // When the nested player flag read here is set, the area mining is skipped, but
                // the break is still cancelled below.
                if (!player.field_71075_bZ.field_75098_d)
                {
                    ((MultiModeShears)stack.func_77973_b()).mineArea(player.field_70170_p, stack, event.getPos(),
                                                                     player, player, player.func_225608_bj_());
                }
                // The break is always cancelled for these shears, so vanilla never removes the
                // block itself. Any removal happens inside mineArea.
                event.setCanceled(true);
            }
        }
    }
    
    /**
     * The enchantment level offered by the table is not changed. Items from the listed families
     * only get their stack refreshed at the moment the level is set.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onEnchantmentLevelSet(EnchantmentLevelSetEvent event)
    {
        ItemStack stack = event.getItem();
        Item item = stack.func_77973_b();
        if (item instanceof MovementArmorItem ||
            item instanceof DiggingWeaponItem ||
            item instanceof BowItem ||
            item instanceof PickaxeItem2 ||
            item instanceof RareSword ||
            item instanceof CustomSwordItem ||
            item instanceof AxeItem2 ||
            item instanceof MultiModeShears)
        {
            // refreshStack is called on the event's own stack, so changes land on the item in the
            // enchanting slot.
            EntityHelper.refreshStack(stack);
        }
    }
    
    /**
     * Sorts the left item into families, tested in this order. Each family names the right-hand
     * inputs it accepts and how much one unit repairs. Cancelling blocks the combination.
     * Returning without setting an output leaves vanilla anvil behaviour in charge.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onAnvilUpdate(AnvilUpdateEvent event)
    {
        Item item = event.getLeft().func_77973_b();
        Item itemR = event.getRight().func_77973_b();
        // Movement armor only combines with other movement armor and is never repaired here. It
        // costs a flat 1 level and 1 item.
        if (item instanceof MovementArmorItem)
        {
            // This one vanilla item on the right is passed through untouched for every family that
            // checks it, so vanilla handles that pairing.
            if (itemR == Items.field_151134_bR)
            {
                return;
            }
            if (itemR instanceof MovementArmorItem)
            {
                // All output work is done on the stack from func_77946_l, never on event.getLeft()
                // itself.
                ItemStack stack = event.getLeft().func_77946_l();
                // The merge result replaces the working stack unless func_190926_b reports true on
                // it. In that case the left stack is output without merged enchantments.
                ItemStack stackEnchant = EnchantmentUtil.mergeEnchantments(stack, event.getRight());
                if (!stackEnchant.func_190926_b())
                    stack = stackEnchant;
                event.setOutput(stack);
                // The cost is fixed at 1 whatever enchantments were merged.
                event.setCost(1);
                event.setMaterialCost(1);
                EntityHelper.refreshStack(stack);
            }
            else
            {
                // Any other right-hand item, including non-armor items, makes the anvil refuse the
                // pairing.
                event.setCanceled(true);
            }
        }
        else if (item instanceof DiggingWeaponItem ||
                 item instanceof BowItem ||
                 item instanceof PickaxeItem2 ||
                 item instanceof RareSword ||
                 item instanceof CustomSwordItem ||
                 item instanceof AxeItem2 ||
                 item instanceof MultiModeShears)
        {
            // The repair material for this family is the fudge item. Another item from the same
            // family is also accepted, and then enchantments are merged as well.
            if (itemR == Items.field_151134_bR)
            {
                return;
            }
            // A fresh fudge stack serves only as a template for sameItemAndDamage, and it is
            // replaced by the left stack once the pairing is accepted.
            ItemStack stack = new ItemStack(ModItems.fudge);
            if (ModItems.sameItemAndDamage(stack, event.getRight()) ||
                itemR instanceof DiggingWeaponItem ||
                itemR instanceof BowItem ||
                itemR instanceof PickaxeItem2 ||
                itemR instanceof RareSword ||
                itemR instanceof CustomSwordItem ||
                itemR instanceof AxeItem2 ||
                itemR instanceof MultiModeShears)
            {
                stack = event.getLeft().func_77946_l();
                // Enchantments are merged only when two tools are combined. A material repair
                // keeps the left tool's enchantments as they are.
                if (itemR instanceof DiggingWeaponItem ||
                    itemR instanceof BowItem ||
                    itemR instanceof PickaxeItem2 ||
                    itemR instanceof RareSword ||
                    itemR instanceof CustomSwordItem ||
                    itemR instanceof AxeItem2 ||
                    itemR instanceof MultiModeShears)
                {
                    ItemStack stackEnchant = EnchantmentUtil.mergeEnchantments(stack, event.getRight());
                    if (!stackEnchant.func_190926_b())
                        stack = stackEnchant;
                }
                // each repair item restores fix_point durability, capped at what is needed
                int damage = stack.func_77952_i();
                int fix_point = 1000;
                // count_max is one more than the number of full steps in the damage, so a last
                // partial step is still charged. For example, damage 2500 gives 1 + 2500/1000 = 3
                // units, repairing up to 3000, and the negative result is clamped to 0 below.
                int count_max = 1 + damage / fix_point;
                int count = event.getRight().func_190916_E();
                // The right stack's size is capped so surplus items are not consumed. For example,
                // 5 fudge against damage 2500 uses only 3 and leaves 2 in the slot.
                if (count > count_max)
                    count = count_max;
                // With damage 0, count_max is 1, so one unit is still used even though nothing is
                // repaired.
                damage -= fix_point * count;
                if (damage < 0)
                    damage = 0;
                stack.func_196085_b(damage);
                event.setOutput(stack);
                // In this family the level cost equals the number of units used, and the stored
                // repair cost is never updated.
                event.setCost(count);
                event.setMaterialCost(count);
                EntityHelper.refreshStack(stack);
            }
            else
            {
                // Any other right-hand item makes the anvil refuse the pairing.
                event.setCanceled(true);
            }
        }
        else if (item instanceof CellAxeItem ||
                 item instanceof CustomSwordItem2 ||
                 item instanceof MultiToolItem ||
                 item instanceof SwordLikeItem)
        {
            if (itemR == Items.field_151134_bR)
            {
                return;
            }
            // The template is variant 0 of cellienPiece, so other variants of that piece are not
            // accepted as material.
            ItemStack stack = new ItemStack(ModItems.getVariantItem(ModItems.cellienPiece, 0));
            if (ModItems.sameItemAndDamage(stack, event.getRight()) ||
                itemR instanceof CellAxeItem ||
                itemR instanceof CustomSwordItem2 ||
                itemR instanceof MultiToolItem ||
                itemR instanceof SwordLikeItem)
            {
                stack = event.getLeft().func_77946_l();
                if (itemR instanceof CellAxeItem ||
                    itemR instanceof CustomSwordItem2 ||
                    itemR instanceof MultiToolItem ||
                    itemR instanceof SwordLikeItem)
                {
                    ItemStack stackEnchant = EnchantmentUtil.mergeEnchantments(stack, event.getRight());
                    if (!stackEnchant.func_190926_b())
                        stack = stackEnchant;
                }
                int damage = stack.func_77952_i();
                // Each unit repairs 200. For example, damage 450 gives count_max 1 + 2 = 3, and 3
                // units drop it to 0.
                int fix_point = 200;
                int count_max = 1 + damage / fix_point;
                int count = event.getRight().func_190916_E();
                if (count > count_max)
                    count = count_max;
                damage -= fix_point * count;
                if (damage < 0)
                    damage = 0;
                stack.func_196085_b(damage);
                event.setOutput(stack);
                // The material cost is fixed before count is reused below to hold the level cost.
                event.setMaterialCost(count);
                // The level cost grows from the stack's stored repair cost, and the new value is
                // written back, so each later repair costs more.
                count = stack.func_82838_A();
                // The compound assignment rounds toward zero after the float sum. For example, a
                // stored cost of 10 becomes 10 + 2 + 1.0 = 13, and 5 becomes 7.5, stored as 7. A
                // stored 0 or less starts the chain at 1.
                if (count <= 0)
                    count = 1;
                else
                    count += 2 + count * 0.1F;
                stack.func_82841_c(count);
                // The value just saved on the output stack is also the level cost, so the price
                // charged matches the stored cost.
                event.setCost(count);
            }
            else
            {
                event.setCanceled(true);
            }
        }
        else if (item instanceof TungstenShovelItem ||
                 item instanceof TungstenPickaxeItem ||
                 item instanceof CustomSwordItem3 ||
                 item instanceof TieredWeaponItem ||
                 item instanceof TungstenHoeItem)
        {
            // This family is repaired only by variant 3 of the ingot. It has no early return and
            // no enchantment merge between tools.
            ItemStack stack = new ItemStack(ModItems.getVariantItem(ModItems.ingot, 3));
            // When the right item does not match, the event is neither cancelled nor given an
            // output, so vanilla anvil rules decide.
            if (ModItems.sameItemAndDamage(stack, event.getRight()))
            {
                stack = event.getLeft().func_77946_l();
                int damage = stack.func_77952_i();
                // Each ingot repairs 100. For example, damage 250 gives count_max 3, and 3 ingots
                // fully repair it.
                int fix_point = 100;
                int count_max = 1 + damage / fix_point;
                int count = event.getRight().func_190916_E();
                if (count > count_max)
                    count = count_max;
                damage -= fix_point * count;
                if (damage < 0)
                    damage = 0;
                stack.func_196085_b(damage);
                event.setOutput(stack);
                event.setMaterialCost(count);
                count = stack.func_82838_A();
                // The stored repair cost doubles on each repair, starting from 1. So the sequence
                // runs 1, 2, 4, 8, and the new value is also the level cost.
                if (count <= 0)
                    count = 1;
                else
                    count *= 2;
                stack.func_82841_c(count);
                event.setCost(count);
            }
        }
        else if (item instanceof TungstenCarbideAxeItem ||
                 item instanceof CustomSwordItem4 ||
                 item instanceof TungstenCarbideSwordItem ||
                 item instanceof TungstenCarbideSpearItem)
        {
            if (itemR == Items.field_151134_bR)
            {
                return;
            }
            // The two material templates differ: variant 4 of the ingot, and cellienPiece taken as
            // a whole with no variant chosen.
            ItemStack stack = new ItemStack(ModItems.getVariantItem(ModItems.ingot, 4));
            ItemStack stack2 = new ItemStack(ModItems.cellienPiece);
            if (ModItems.sameItemAndDamage(stack, event.getRight()) ||
                ModItems.sameItemAndDamage(stack2, event.getRight()) ||
                itemR instanceof TungstenCarbideAxeItem ||
                itemR instanceof CustomSwordItem4 ||
                itemR instanceof TungstenCarbideSwordItem ||
                itemR instanceof TungstenCarbideSpearItem)
            {
                stack = event.getLeft().func_77946_l();
                if (itemR instanceof TungstenCarbideAxeItem ||
                    itemR instanceof CustomSwordItem4 ||
                    itemR instanceof TungstenCarbideSwordItem ||
                    itemR instanceof TungstenCarbideSpearItem)
                {
                    // Enchantments are merged only when two items of this family are combined, and
                    // not on a material repair.
                    ItemStack stackEnchant = EnchantmentUtil.mergeEnchantments(stack, event.getRight());
                    if (!stackEnchant.func_190926_b())
                        stack = stackEnchant;
                }
                int damage = stack.func_77952_i();
                // Each unit repairs 250. For example, damage 600 gives count_max 1 + 2 = 3, and 3
                // units repair 750, clamped to 0.
                int fix_point = 250;
                int count_max = 1 + damage / fix_point;
                int count = event.getRight().func_190916_E();
                if (count > count_max)
                    count = count_max;
                damage -= fix_point * count;
                if (damage < 0)
                    damage = 0;
                stack.func_196085_b(damage);
                event.setOutput(stack);
                event.setMaterialCost(count);
                count = stack.func_82838_A();
                // The cost grows by 2 plus half the stored cost, then rounds toward zero. For
                // example, 4 becomes 4 + 2 + 2.0 = 8, and 5 becomes 9.5, stored as 9.
                if (count <= 0)
                    count = 1;
                else
                    count = (int)(count + (2 + count * 0.5F));
                // The new cost is saved on the output stack, so it is the starting point the next
                // time this item is repaired.
                stack.func_82841_c(count);
                event.setCost(count);
            }
            else
            {
                event.setCanceled(true);
            }
        }
        else if (item instanceof TungstenSteelAxeItem ||
                 item instanceof SimpleToolItem ||
                 item instanceof TungstenSteelSwordItem ||
                 item instanceof KemonoToolItem)
        {
            if (itemR == Items.field_151134_bR)
            {
                return;
            }
            // Accepts variant 5 of the ingot or variant 0 of cellienPiece as material, or another
            // item from the same family.
            ItemStack stack = new ItemStack(ModItems.getVariantItem(ModItems.ingot, 5));
            ItemStack stack2 = new ItemStack(ModItems.getVariantItem(ModItems.cellienPiece, 0));
            if (ModItems.sameItemAndDamage(stack, event.getRight()) ||
                ModItems.sameItemAndDamage(stack2, event.getRight()) ||
                itemR instanceof TungstenSteelAxeItem ||
                itemR instanceof SimpleToolItem ||
                itemR instanceof TungstenSteelSwordItem ||
                itemR instanceof KemonoToolItem)
            {
                stack = event.getLeft().func_77946_l();
                if (itemR instanceof TungstenSteelAxeItem ||
                    itemR instanceof SimpleToolItem ||
                    itemR instanceof TungstenSteelSwordItem ||
                    itemR instanceof KemonoToolItem)
                {
                    ItemStack stackEnchant = EnchantmentUtil.mergeEnchantments(stack, event.getRight());
                    if (!stackEnchant.func_190926_b())
                        stack = stackEnchant;
                }
                int damage = stack.func_77952_i();
                // Each unit repairs 500. For example, damage 1200 gives count_max 1 + 2 = 3.
                int fix_point = 500;
                int count_max = 1 + damage / fix_point;
                int count = event.getRight().func_190916_E();
                if (count > count_max)
                    count = count_max;
                damage -= fix_point * count;
                if (damage < 0)
                    damage = 0;
                stack.func_196085_b(damage);
                event.setOutput(stack);
                event.setMaterialCost(count);
                count = stack.func_82838_A();
                // The cost grows by 1 plus half the stored cost, rounded toward zero. For example,
                // 4 becomes 7, and 5 becomes 8.5, stored as 8.
                if (count <= 0)
                    count = 1;
                else
                    count = (int)(count + (1 + count * 0.5F));
                stack.func_82841_c(count);
                event.setCost(count);
            }
            else
            {
                event.setCanceled(true);
            }
        }
    }
    
    /**
     * A clone is a new player object, so its per-player flag is reset and it is marked online
     * again. Otherwise the state would still point at the old entity.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerClone(PlayerEvent.Clone event)
    {
        Entity e = event.getPlayer();
        if (e instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)e;
            // The flag is reset before the online flag is set, matching the order used on respawn.
            PlayerStateManager.resetPlayerFlag(ply);
            PlayerStateManager.setPlayerOnline(ply, true);
        }
    }
    
    /**
     * Settings are sent to the player before they are marked online.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
        Entity e = event.getPlayer();
        if (e instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)e;
            EntityHelper.sendPlayerSettings(ply);
            PlayerStateManager.setPlayerOnline(ply, true);
        }
    }
    
    /**
     * Marking the player offline is the only change on logout. Other per-player state is left as
     * it was.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event)
    {
        Entity e = event.getPlayer();
        if (e instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)e;
            PlayerStateManager.setPlayerOnline(ply, false);
        }
    }
    
    /**
     * Respawn runs the same reset-then-online steps as a clone.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        Entity e = event.getPlayer();
        if (e instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)e;
            PlayerStateManager.resetPlayerFlag(ply);
            PlayerStateManager.setPlayerOnline(ply, true);
        }
    }
    
    /**
     * The player is marked online again after a dimension change.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        Entity e = event.getPlayer();
        if (e instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)e;
            PlayerStateManager.setPlayerOnline(ply, true);
        }
    }
    
    /**
     * Runs last and with receiveCanceled, so the flying-mob branch can reverse a cancellation made
     * by another listener.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onEntityJoinWorld(EntityJoinWorldEvent event)
    {
        Entity ety = event.getEntity();
        if (ety instanceof PlayerEntity)
        {
            PlayerEntity ply = (PlayerEntity)ety;
            if (EntityHelper.isClientSide(ply))
            {
            }
        }
        else if (ety instanceof FlyingMobEntity)
        {
            FlyingMobEntity ety0 = (FlyingMobEntity)ety;
            // Removal happens only on the server. Flying mobs that are kept, on either side, reach
            // the unconditional uncancel below, which overrides any earlier listener's
            // cancellation.
            if (!EntityHelper.isClientSide(ety0))
            {
                // A mob without the attack flag is marked removed, removed at once and has its
                // join cancelled. The return skips the uncancel, so it does not end up in the
                // world.
                if (!ety0.hasAttackFlagSet())
                {
                    // entities without the flag are discarded instead of joining the world
                    ety0.markRemoved();
                    ety0.removeEntityNow();
                    event.setCanceled(true);
                    return;
                }
                // Kept mobs have their dead state set to false before they join.
                EntityHelper.setEntityDead(ety0, false);
            }
            // Uncancel event
            event.setCanceled(false);
        }
        else if (!event.isCanceled() && !EntityHelper.isClientSide(ety) && ety instanceof MobEntity)
        {
            // Reached only for server-side MobEntity joins that no listener has cancelled, so
            // goals are never added to a mob that will not enter the world.
            if (ety instanceof VillagerEntity)
            {
                VillagerEntity ety1 = (VillagerEntity)ety;
                // Villagers avoid ChargedMonster entities within 12 blocks, with 0.8 given as both
                // speed arguments. The goal is given 1 as its number.
                ety1.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<ChargedMonster>(ety1, ChargedMonster.class, 12F, 0.8D, 0.8D));
            }
            else if (ety instanceof GolemEntity)
            {
                GolemEntity ety1 = (GolemEntity)ety;
                // This goal goes to field_70715_bh, unlike the villager and creeper goals, which
                // go to field_70714_bg.
                ety1.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<ChargedMonster>(ety1, ChargedMonster.class, true));
            }
            else if (ety instanceof CreeperEntity)
            {
                CreeperEntity ety1 = (CreeperEntity)ety;
                // Creepers get separate avoid goals for BaseRenderer and HeadRenderer entities,
                // both with distance 12 and speed 1.1.
                ety1.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<BaseRenderer>(ety1, BaseRenderer.class, 12F, 1.1D, 1.1D));
                ety1.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<HeadRenderer>(ety1, HeadRenderer.class, 12F, 1.1D, 1.1D));
            }
            // The tempt goals below are added only for mobs using a ground or flying navigator.
            // Cows, chickens or sheep with another navigator type are skipped.
            PathNavigator pn = ((MobEntity)ety).func_70661_as();
            if (pn instanceof GroundPathNavigator || pn instanceof FlyingPathNavigator)
            {
                if (ety instanceof CowEntity)
                {
                    CowEntity ety1 = (CowEntity)ety;
                    // Variant 0 of BlockTypes.WHEAT tempts the mob. Cows follow at 1.35, chickens
                    // at 1.1 and sheep at 1.2, and the false argument is the same for all three.
                    ety1.field_70714_bg.func_75776_a(3, new TemptGoal(ety1, 1.35D, Ingredient.func_199804_a(ModItems.getVariantItem(BlockTypes.WHEAT, 0)), false));
                }
                else if (ety instanceof ChickenEntity)
                {
                    ChickenEntity ety1 = (ChickenEntity)ety;
                    ety1.field_70714_bg.func_75776_a(3, new TemptGoal(ety1, 1.1D, Ingredient.func_199804_a(ModItems.getVariantItem(BlockTypes.WHEAT, 0)), false));
                }
                else if (ety instanceof SheepEntity)
                {
                    SheepEntity ety1 = (SheepEntity)ety;
                    ety1.field_70714_bg.func_75776_a(3, new TemptGoal(ety1, 1.2D, Ingredient.func_199804_a(ModItems.getVariantItem(BlockTypes.WHEAT, 0)), false));
                }
            }
        }
    }

    /**
     * Has no priority or receiveCanceled settings, so it runs at the default priority. Each check
     * below is a separate if, so one table may receive several sets of pools.
     */
    @SubscribeEvent
    public void onLootTableLoad(LootTableLoadEvent event)
    {
        // Before FakePlayerHub.serverStarted is set, no table is changed at all.
        if (!FakePlayerHub.serverStarted) return;
        ResourceLocation rl = event.getName();
        // The table identified by field_186420_b receives the simple pools.
        if (rl.equals(LootTables.field_186420_b))
        {
            addSimpleLoot(event.getTable());
        }
        // The tables matched by field_186422_d, field_186427_i, field_186428_j, field_186429_k and
        // field_191192_o all receive the same dungeon pools.
        if (rl.equals(LootTables.field_186422_d))
        {
            addDungeonLoot(event.getTable());
        }
        if (rl.equals(LootTables.field_215815_f))
        {
            addVillageLoot(event.getTable());
        }
        // This test matches the same id as the one above it, so that table receives both the
        // village and the outpost pools.
        if (rl.equals(LootTables.field_215815_f))
        {
            addOutpostLoot(event.getTable());
        }
        if (rl.equals(LootTables.field_186427_i))
        {
            addDungeonLoot(event.getTable());
        }
        if (rl.equals(LootTables.field_186428_j))
        {
            addDungeonLoot(event.getTable());
        }
        if (rl.equals(LootTables.field_186429_k))
        {
            addDungeonLoot(event.getTable());
        }
        if (rl.equals(LootTables.field_191192_o))
        {
            addDungeonLoot(event.getTable());
        }
        // The table matched by field_186431_m receives the stronghold pools.
        if (rl.equals(LootTables.field_186431_m))
        {
            addStrongholdLoot(event.getTable());
        }
    }
    
    /**
     * Each item gets its own pool with one entry, so each pool is rolled on its own, apart from
     * the table's existing pools.
     */
    private void addSimpleLoot(LootTable lootT)
    {
        Item item = Items.field_151015_O;
        // Pool names are built from the item's path. Within one table they must differ, because
        // Forge's addPool rejects a name already present.
        LootPool.Builder lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        // SetCount gives a random count from 8 to 24 each time this entry is chosen. The two
        // integer settings before it are 7 and 4.
        StandaloneLootEntry.Builder<?> itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(7).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(8.0F, 24.0F)));
        lpb.func_216045_a(itemB);
        // The pool is built and added at once, and the builder variable is then reused for the
        // next item.
        lootT.addPool(lpb.func_216044_b());
        // Variants 0 and 1 of croissant use identical settings and count ranges of 2 to 8.
        item = ModItems.getVariantItem(ModItems.croissant, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(35).func_216085_b(5).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.croissant, 1);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(35).func_216085_b(5).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
    }
    
    /**
     * Adds nine pools, one per food item. The same pools go to every table routed here.
     */
    private void addDungeonLoot(LootTable lootT)
    {
        Item item = ModItems.getVariantItem(ModItems.croissant, 8);
        LootPool.Builder lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        StandaloneLootEntry.Builder<?> itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(12).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(4.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.croissant, 7);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(8).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 2.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(BlockTypes.BREAD, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(15).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 4.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(BlockTypes.ONION, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(15).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 4.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(BlockTypes.RICE, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(15).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 4.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(ModItems.pudding, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(15).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 4.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(ModItems.brownie, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        // Ranges starting at 0, as for brownie and candy here, can roll a count of zero and so
        // yield no item from that pool.
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(10).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 2.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(ModItems.candy, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(4).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 2.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());

        item = ModItems.getVariantItem(ModItems.fudge, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        // Fudge's settings of 1 and 3 are the lowest in this group, yet it gives the largest count
        // range here, 4 to 16.
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(1).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(4.0F, 16.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
    }
    
    /**
     * Adds cellienPiece variant 0 with a count of 5 to 10, and four cell tools with a count of 0
     * or 1 each.
     */
    private void addVillageLoot(LootTable lootT)
    {
        Item item = ModItems.getVariantItem(ModItems.cellienPiece, 0);
        LootPool.Builder lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        StandaloneLootEntry.Builder<?> itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(25).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(5.0F, 10.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.cellSword, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(5).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.cellPickaxe, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(5).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.cellAxe, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(5).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.cellSpear, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(5).func_216085_b(3).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
    }
    
    /**
     * Adds six pools. Because this goes to the same table as the village pools, each item's path
     * must differ from every village pool's path.
     */
    private void addOutpostLoot(LootTable lootT)
    {
        Item item = ModItems.getVariantItem(ModItems.muffin, 0);
        LootPool.Builder lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        StandaloneLootEntry.Builder<?> itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(45).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(4.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.cellienPiece, 1);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        // Variant 1 of cellienPiece here has the widest range in this group, 1 to 24.
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(30).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 24.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.fudge, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(10).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(1.0F, 10.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.japariCoin, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(15).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.sandstarPickaxe, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(5).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.ramen, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(1).func_216085_b(4).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(0.0F, 1.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
    }
    
    /**
     * Adds five pools with settings 6 for quality, and counts up to 64.
     */
    private void addStrongholdLoot(LootTable lootT)
    {
        Item item = ModItems.getVariantItem(ModItems.cookie, 0);
        LootPool.Builder lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        StandaloneLootEntry.Builder<?> itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(60).func_216085_b(6).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(6.0F, 12.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.sandwich, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(30).func_216085_b(6).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 8.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.sandwich, 1);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(30).func_216085_b(6).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(8.0F, 32.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.sandwich, 2);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(45).func_216085_b(6).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(2.0F, 16.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
        item = ModItems.getVariantItem(ModItems.fiber, 0);
        lpb = LootPool.func_216096_a().name("loot_" + EntityHelper.getPath(item));
        // Fiber has the largest range in the file, 16 to 64 per roll.
        itemB =
            ItemLootEntry.func_216168_a(item).func_216086_a(10).func_216085_b(6).func_212841_b_(SetCount.func_215932_a(new RandomValueRange(16.0F, 64.0F)));
        lpb.func_216045_a(itemB);
        lootT.addPool(lpb.func_216044_b());
    }
}
