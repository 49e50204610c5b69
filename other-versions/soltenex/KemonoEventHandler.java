/*
 * Forge event subscriptions and static hooks that route game events to this mod's items, blocks,
 * helmets and player stats. Both entity-interaction events go through useItemOnEntity. The fall,
 * hurt and break-speed events and the damage check hand off to HelmetItem with a value read from
 * the head-slot stack whenever CollisionUtil.isEnabled passes. The anvil handler builds a repaired
 * or merged result for several item families, each with its own repair step and cost formula.
 * Player lifecycle events reset and sync NbtHelper stats, join-world events adjust pets and add AI
 * tasks to vanilla mobs, and loot-table loading appends entries to the main pool of selected
 * tables.
 */
package soltenex;

import net.minecraft.block.Block;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraft.world.storage.loot.functions.SetCount;
import net.minecraft.world.storage.loot.functions.SetMetadata;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class KemonoEventHandler {
   /**
    * LOWEST priority with receiveCanceled lets this run after other handlers, even ones that
    * canceled the event. When useItemOnEntity handles the click, the event is canceled with a
    * SUCCESS result so the interaction ends here.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
   public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
      EntityLivingBase user = event.getEntityLiving();
      if (user instanceof EntityPlayer && useItemOnEntity(event.getItemStack(), (EntityPlayer)user, event.getTarget(), event.getHand())) {
         event.setCancellationResult(EnumActionResult.SUCCESS);
         event.setCanceled(true);
      }

   }

   /**
    * Same routing as the specific-interaction handler, applied to the general entity-interaction
    * event.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
   public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
      EntityLivingBase user = event.getEntityLiving();
      if (user instanceof EntityPlayer && useItemOnEntity(event.getItemStack(), (EntityPlayer)user, event.getTarget(), event.getHand())) {
         event.setCancellationResult(EnumActionResult.SUCCESS);
         event.setCanceled(true);
      }

   }

   /**
    * Returns true only when the held item, or the block of a held ItemBlock, claims the
    * interaction with a living target. An EntityInteractItem is asked through func_111207_a, and
    * an ItemBlock whose block is an EntityInteractBlock is asked through interactWithEntity.
    * Non-living targets, other items and a null player give false. Once the player is non-null,
    * stack is dereferenced without a check.
    */
   public static boolean useItemOnEntity(ItemStack stack, EntityPlayer player, Entity entity, EnumHand hand) {
      if (player != null) {
         Item item = stack.func_77973_b();
         if (item instanceof EntityInteractItem) {
            if (entity instanceof EntityLivingBase && item.func_111207_a(stack, player, (EntityLivingBase)entity, hand)) {
               return true;
            }
         } else if (item instanceof ItemBlock) {
            Block target = ((ItemBlock)item).func_179223_d();
            if (target instanceof EntityInteractBlock && entity instanceof EntityLivingBase && ((EntityInteractBlock)target).interactWithEntity(stack, player, (EntityLivingBase)entity, hand)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Does nothing while Config.isAttractEnabled is false; otherwise it passes the player, 5.0 and
    * CollisionUtil.attractFilter to CollisionUtil.attractEntities.
    */
   public static void attractNearbyEntities(EntityPlayer player) {
      if (!Config.isAttractEnabled()) {
         return;
      }
      CollisionUtil.attractEntities(player, 5.0D, CollisionUtil.attractFilter);
   }

   /**
    * Null worlds and worlds that CollisionUtil marks exempt are skipped, so WorldTicker.tick sees
    * only non-exempt worlds.
    */
   public static void tickWorld(World world) {
      if (world != null && !CollisionUtil.isExempt(world)) {
         WorldTicker.tick(world);
      }

   }

   /**
    * The two checks are independent, so a player can get the periodic call, the helmet tick, both,
    * or neither in one call.
    */
   public static void tickLiving(EntityLivingBase entity) {
      // The periodic work runs only when the shared WorldTicker.tickCount is a multiple of 400 (0,
      // 400, 800, ...). It therefore runs on the same tick for every non-exempt entity ticked
      // then, not on a per-entity schedule.
      if (!CollisionUtil.isExempt(entity) && WorldTicker.tickCount % 400 == 0) {
         CollisionUtil.tickPeriodic(entity);
      }

      // Enabled players get tickHelmet on every call, with no 400-tick gate. The second argument
      // is the value func_77960_j returns for the head-slot stack.
      if (entity instanceof EntityPlayer && CollisionUtil.isEnabled(entity)) {
         HelmetItem.tickHelmet((EntityPlayer) entity, entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j());
      }

   }

   /**
    * The player must be exempt and enabled at the same time before HelmetItem.updateHelmet is
    * called; non-players are ignored.
    */
   public static void updatePlayerHelmet(EntityLivingBase entity) {
      if (entity instanceof EntityPlayer) {
         EntityPlayer player = (EntityPlayer) entity;
         if (CollisionUtil.isExempt(player) && CollisionUtil.isEnabled(player)) {
            HelmetItem.updateHelmet(player, player.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j());
         }
      }

   }

   /**
    * The event itself is forwarded, so HelmetItem can change or cancel the fall. Because
    * receiveCanceled is not set, this handler is skipped for a fall event that is already
    * canceled.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onLivingFall(LivingFallEvent event) {
      if (event.getEntityLiving() instanceof EntityPlayer) {
         EntityPlayer player = (EntityPlayer)event.getEntityLiving();
         if (CollisionUtil.isEnabled(player)) {
            HelmetItem.onFall(player, player.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j(), event);
         }
      }

   }

   /**
    * Checks run in order. A Companion attacker whose owner is not this player blocks the damage.
    * Next, when CollisionUtil is enabled, HelmetItem.onDamage alone decides. Otherwise a positive
    * NbtHelper charge blocks the damage. A CustomDamageSource skips the companion check, and
    * non-players always get false.
    */
   public static boolean isDamageBlocked(EntityLivingBase entity, DamageSource damageSource, float amount) {
      if (entity instanceof EntityPlayer) {
         EntityPlayer player = (EntityPlayer) entity;
         if (!(damageSource instanceof CustomDamageSource)) {
            Entity attacker = damageSource.func_76346_g();
            // A companion hitting its own owner is not blocked here and falls through to the later
            // checks.
            if (attacker instanceof Companion && entity != ((Companion) attacker).getOwner()) {
               return true;
            }
         }

         // Returning here means the stats charge below is never consulted for enabled players.
         if (CollisionUtil.isEnabled(player)) {
            return HelmetItem.onDamage(player, player.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j(), damageSource, amount);
         }

         // A null stats object counts as no charge, so the damage is not blocked.
         NbtHelper.PlayerStats stats = NbtHelper.getStats(player);
         if (stats != null && stats.charge > 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Unlike isDamageBlocked, this only forwards the hurt event to HelmetItem for enabled players;
    * it has no companion or charge check.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onLivingHurt(LivingHurtEvent event) {
      if (event.getEntityLiving() instanceof EntityPlayer) {
         EntityPlayer player = (EntityPlayer)event.getEntityLiving();
         if (CollisionUtil.isEnabled(player)) {
            HelmetItem.onHurt(player, player.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j(), event);
         }
      }

   }

   /**
    * Forwards the event so HelmetItem can change the break speed for enabled players; other
    * players keep the speed set by earlier handlers.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
      if (event.getEntityLiving() instanceof EntityPlayer) {
         EntityPlayer player = (EntityPlayer) event.getEntityLiving();
         if (CollisionUtil.isEnabled(player)) {
            HelmetItem.onBreakSpeed(player, player.func_184582_a(EntityEquipmentSlot.HEAD).func_77960_j(), event);
         }
      }

   }

   /**
    * The background is drawn only for a GuiContainerCreative whose func_147056_g value equals the
    * func_78021_a value of Textures.CREATIVE_TAB. It is offset 8 and 6 from guiLeft and guiTop and
    * uses the GUI's own size; any other screen object is ignored.
    */
   public static void drawCreativeBackground(Object screen, int guiLeft, int guiTop) {
      if (screen instanceof GuiContainerCreative) {
         GuiContainerCreative gui = (GuiContainerCreative)screen;
         if (gui.func_147056_g() == Textures.CREATIVE_TAB.func_78021_a()) {
            TextureBinder.bind(Sprites.BACKGROUND);
            GlStateManager.func_179140_f();
            gui.func_73729_b(guiLeft + 8, guiTop + 6, 0, 0, gui.getXSize(), gui.getYSize());
         }
      }

   }

   /**
    * HIGHEST priority with receiveCanceled means this sees every break first. When the main-hand
    * stack holds a TierFiveTool, the vanilla break is canceled and the tool's breakBlock does the
    * work instead. breakBlock is skipped when the player's field_75098_d flag is set, and the
    * event is still canceled in that case.
    */
   @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
   public void onBlockBreak(BlockEvent.BreakEvent event) {
      if (event.getPlayer() != null) {
         EntityPlayer player = event.getPlayer();
         ItemStack stack = player.func_184614_ca();
         if (stack.func_77973_b() instanceof TierFiveTool) {
            if (!player.field_71075_bZ.field_75098_d) {
               ((TierFiveTool)stack.func_77973_b()).breakBlock(player.field_70170_p, stack, event.getPos(), player, player, player.func_70093_af());
            }

            event.setCanceled(true);
         }
      }

   }

   /**
    * For the listed helmet, tool and sword types, each enchanting-table level calculation marks
    * the stack as upgraded. The level value in the event is left unchanged.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onEnchantmentLevelSet(EnchantmentLevelSetEvent event) {
      ItemStack target = event.getItem();
      Item item = target.func_77973_b();
      if (item instanceof HelmetItem || item instanceof TierOneTool || item instanceof TierTwoTool || item instanceof TierThreeTool || item instanceof TierFourTool || item instanceof UncommonToolItem || item instanceof RareSword || item instanceof TierFiveTool) {
         CollisionUtil.markAsUpgraded(target);
      }

   }

   /**
    * Runs last and even on canceled events, so it overrides any earlier anvil result. Families are
    * tested in order: helmets, tools and swords, then TypeC, TypeD, TypeE and TypeF. A left item
    * outside every family gets no output from here. When a result is built, it starts from the
    * right-hand material stack through func_77946_l, not from the left item.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
   public void onAnvilUpdate(AnvilUpdateEvent event) {
      // Branches that reject the material set this initial value as the output rather than leaving
      // the event untouched.
      ItemStack output = ItemRegistry.EMPTY;
      ItemStack target = event.getLeft();
      ItemStack material = event.getRight();
      Item item = target.func_77973_b();
      Item materialItem = material.func_77973_b();

      // A right-hand Items.field_151134_bR leaves the event untouched for every family, before any
      // branch runs.
      if (materialItem == Items.field_151134_bR) {
         return;
      }

      // Helmet on helmet: the output is the material copy, replaced by ItemMerger.merge's result
      // when that result's func_190926_b check is false, and both costs are fixed at 1. A helmet
      // with any other non-empty material sets the initial output; a helmet with an empty right
      // slot does nothing.
      if (item instanceof HelmetItem) {
         if (materialItem instanceof HelmetItem) {
            output = material.func_77946_l();
            ItemStack merged = ItemMerger.merge(output, event.getRight());
            if (!merged.func_190926_b()) {
               output = merged;
            }

            event.setOutput(output);
            event.setCost(1);
            event.setMaterialCost(1);
            CollisionUtil.markAsUpgraded(output);
         } else if (!material.func_190926_b()) {
            event.setOutput(output);
         }
      } else if (item instanceof TierOneTool || item instanceof TierTwoTool || item instanceof TierThreeTool || item instanceof TierFourTool || item instanceof UncommonToolItem || item instanceof RareSword || item instanceof TierFiveTool) {
         if (materialItem == Items.field_151134_bR) {
            return;
         }

         // Accepted materials are a stack matching SANDSTAR_FRAGMENT or any item from the tool and
         // sword families. The right-hand item need not be the same tier as the left one. Any
         // other material sets the initial output value.
         if (!ItemRegistry.matchesStack(new ItemStack(ItemRegistry.SANDSTAR_FRAGMENT), event.getRight()) && !(materialItem instanceof RareSword) && !(materialItem instanceof TierOneTool) && !(materialItem instanceof TierTwoTool) && !(materialItem instanceof TierThreeTool) && !(materialItem instanceof TierFourTool) && !(materialItem instanceof UncommonToolItem) && !(materialItem instanceof TierFiveTool)) {
            event.setOutput(output);
         } else {
            output = material.func_77946_l();
            // Only tool or sword materials go through ItemMerger; a fragment material is repaired
            // as it is.
            if (materialItem instanceof TierOneTool || materialItem instanceof TierTwoTool || materialItem instanceof TierThreeTool || materialItem instanceof TierFourTool || materialItem instanceof UncommonToolItem || materialItem instanceof RareSword || materialItem instanceof TierFiveTool) {
               ItemStack merged = ItemMerger.merge(output, event.getRight());
               if (!merged.func_190926_b()) {
                  output = merged;
               }
            }

            // Damage is read with func_77952_i, and each right-hand item removes 1000. resources
            // caps how many items are used. For damage 2500 it is 1 + 2 = 3, so a stack of 5 uses
            // 3, and damage becomes 2500 - 3000, clamped to 0. Undamaged output still gives
            // resources 1, so one item is used.
            int damage = output.func_77952_i();
            int reduction = 1000;
            int resources = 1 + damage / reduction;
            int used = event.getRight().func_190916_E();
            if (used > resources) {
               used = resources;
            }

            damage -= reduction * used;
            if (damage < 0) {
               damage = 0;
            }

            output.func_77964_b(damage);
            event.setOutput(output);
            // Here the level cost and the number of consumed right-hand items are the same value,
            // used.
            event.setCost(used);
            event.setMaterialCost(used);
            CollisionUtil.markAsUpgraded(output);
         }
      } else if (!(item instanceof TypeC1) && !(item instanceof TypeC2) && !(item instanceof TypeC3) && !(item instanceof TypeC4)) {
         if (!(item instanceof TypeD1) && !(item instanceof TypeD2) && !(item instanceof TypeD3) && !(item instanceof TypeD4) && !(item instanceof TypeD5)) {
            if (!(item instanceof TypeE1) && !(item instanceof TypeE2) && !(item instanceof TypeE3) && !(item instanceof TypeE4)) {
               // TypeF accepts a stack matching the ingot with metadata 5, CELL_PIECE, or another
               // TypeF item. Each item repairs 500, and only TypeF materials are merged.
               if (item instanceof TypeF1 || item instanceof TypeF2 || item instanceof TypeF3 || item instanceof TypeF4) {
                  if (materialItem == Items.field_151134_bR) {
                     return;
                  }

                  ItemStack colored = new ItemStack(ItemRegistry.ingot, 1, 5);
                  ItemStack fiber = new ItemStack(ItemRegistry.CELL_PIECE);
                  if (!ItemRegistry.matchesStack(colored, event.getRight()) && !ItemRegistry.matchesStack(fiber, event.getRight()) && !(materialItem instanceof TypeF1) && !(materialItem instanceof TypeF2) && !(materialItem instanceof TypeF3) && !(materialItem instanceof TypeF4)) {
                     event.setOutput(output);
                  } else {
                     output = material.func_77946_l();
                     if (materialItem instanceof TypeF1 || materialItem instanceof TypeF2 || materialItem instanceof TypeF3 || materialItem instanceof TypeF4) {
                        ItemStack merged = ItemMerger.merge(output, event.getRight());
                        if (!merged.func_190926_b()) {
                           output = merged;
                        }
                     }

                     // Example: damage 1200 gives resources = 1 + 2 = 3. With 2 items, damage
                     // becomes 1200 - 1000 = 200.
                     int damage = output.func_77952_i();
                     int reduction = 500;
                     int resources = 1 + damage / reduction;
                     int used = event.getRight().func_190916_E();
                     if (used > resources) {
                        used = resources;
                     }

                     damage -= reduction * used;
                     if (damage < 0) {
                        damage = 0;
                     }

                     output.func_77964_b(damage);
                     event.setOutput(output);
                     event.setMaterialCost(used);
                     // The level comes from the output's func_82838_A value. It is stored back
                     // with func_82841_c and also used as the event cost. Cost 4 gives (int)(4 + 1
                     // + 2.0) = 7; cost 0 or less gives 1.
                     int cost = output.func_82838_A();
                     int level;
                     if (cost <= 0) {
                        level = 1;
                     } else {
                        level = (int)((float)cost + (1.0F + (float)cost * 0.5F));
                     }

                     output.func_82841_c(level);
                     event.setCost(level);
                  }
               }
            } else {
               // TypeE accepts a stack matching the ingot with metadata 4, CELL_PIECE, or another
               // TypeE item. Each item repairs 250.
               if (materialItem == Items.field_151134_bR) {
                  return;
               }

               ItemStack colored = new ItemStack(ItemRegistry.ingot, 1, 4);
               ItemStack fiber = new ItemStack(ItemRegistry.CELL_PIECE);
               if (!ItemRegistry.matchesStack(colored, event.getRight()) && !ItemRegistry.matchesStack(fiber, event.getRight()) && !(materialItem instanceof TypeE1) && !(materialItem instanceof TypeE2) && !(materialItem instanceof TypeE3) && !(materialItem instanceof TypeE4)) {
                  event.setOutput(output);
               } else {
                  output = material.func_77946_l();
                  if (materialItem instanceof TypeE1 || materialItem instanceof TypeE2 || materialItem instanceof TypeE3 || materialItem instanceof TypeE4) {
                     ItemStack merged = ItemMerger.merge(output, event.getRight());
                     if (!merged.func_190926_b()) {
                        output = merged;
                     }
                  }

                  // Example: damage 600 gives resources = 1 + 2 = 3. A stack of 10 uses 3, and
                  // damage becomes 600 - 750, clamped to 0.
                  int damage = output.func_77952_i();
                  int reduction = 250;
                  int resources = 1 + damage / reduction;
                  int used = event.getRight().func_190916_E();
                  if (used > resources) {
                     used = resources;
                  }

                  damage -= reduction * used;
                  if (damage < 0) {
                     damage = 0;
                  }

                  output.func_77964_b(damage);
                  event.setOutput(output);
                  event.setMaterialCost(used);
                  // Same shape as TypeF, but with an added 2 instead of 1: cost 4 gives (int)(4 +
                  // 2 + 2.0) = 8.
                  int cost = output.func_82838_A();
                  int level;
                  if (cost <= 0) {
                     level = 1;
                  } else {
                     level = (int)((float)cost + (2.0F + (float)cost * 0.5F));
                  }

                  output.func_82841_c(level);
                  event.setCost(level);
               }
            }
         } else if (ItemRegistry.matchesStack(new ItemStack(ItemRegistry.ingot, 1, 3), event.getRight())) {
            output = material.func_77946_l();
            // Each ingot repairs 100. For damage 350, resources = 1 + 3 = 4. A stack of 2 uses 2,
            // and damage becomes 150.
            int damage = output.func_77952_i();
            int reduction = 100;
            int resources = 1 + damage / reduction;
            int used = event.getRight().func_190916_E();
            if (used > resources) {
               used = resources;
            }

            damage -= reduction * used;
            if (damage < 0) {
               damage = 0;
            }

            output.func_77964_b(damage);
            event.setOutput(output);
            event.setMaterialCost(used);
            // The cost doubles: 3 gives 6, and 0 or less gives 1.
            int cost = output.func_82838_A();
            int level;
            if (cost <= 0) {
               level = 1;
            } else {
               level = cost * 2;
            }

            output.func_82841_c(level);
            event.setCost(level);
         }
      } else {
         // TypeC accepts CELL_PIECE or another TypeC item; other materials set the initial output
         // value.
         if (materialItem == Items.field_151134_bR) {
            return;
         }

         if (!ItemRegistry.matchesStack(new ItemStack(ItemRegistry.CELL_PIECE), event.getRight()) && !(materialItem instanceof TypeC1) && !(materialItem instanceof TypeC2) && !(materialItem instanceof TypeC3) && !(materialItem instanceof TypeC4)) {
            event.setOutput(output);
         } else {
            output = material.func_77946_l();
            if (materialItem instanceof TypeC1 || materialItem instanceof TypeC2 || materialItem instanceof TypeC3 || materialItem instanceof TypeC4) {
               ItemStack merged = ItemMerger.merge(output, event.getRight());
               if (!merged.func_190926_b()) {
                  output = merged;
               }
            }

            // Each item repairs 200. For damage 450, resources = 1 + 2 = 3. A single item leaves
            // 250.
            int damage = output.func_77952_i();
            int reduction = 200;
            int resources = 1 + damage / reduction;
            int used = event.getRight().func_190916_E();
            if (used > resources) {
               used = resources;
            }

            damage -= reduction * used;
            if (damage < 0) {
               damage = 0;
            }

            output.func_77964_b(damage);
            event.setOutput(output);
            event.setMaterialCost(used);
            // Cost 10 gives (int)(10 + 2 + 1.0) = 13. Cost 5 gives (int)(5 + 2 + 0.5) = 7, because
            // the cast truncates.
            int cost = output.func_82838_A();
            int level;
            if (cost <= 0) {
               level = 1;
            } else {
               level = (int)((float)cost + (2.0F + (float)cost * 0.1F));
            }

            output.func_82841_c(level);
            event.setCost(level);
         }
      }

   }

   /**
    * The instanceof test also rules out a null player. Stats are reset before the sync, so the new
    * player entity is synced with the reset values.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerClone(PlayerEvent.Clone event) {
      EntityPlayer player = event.getEntityPlayer();
      if (player instanceof EntityPlayer) {
         NbtHelper.resetStats((EntityPlayer) player);
         NbtHelper.syncStats((EntityPlayer) player, true);
      }

   }

   /**
    * CollisionUtil.setupPlayer runs before the stats sync, and nothing is reset on login.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerLoggedIn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
      EntityPlayer player = event.player;
      if (player instanceof EntityPlayer) {
         CollisionUtil.setupPlayer(player);
         NbtHelper.syncStats(player, true);
      }

   }

   /**
    * Logout is the only lifecycle handler here that passes false to syncStats; the others pass
    * true.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerLoggedOut(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent event) {
      EntityPlayer player = event.player;
      if (player instanceof EntityPlayer) {
         NbtHelper.syncStats(player, false);
      }

   }

   /**
    * Respawn resets and then syncs in the same order as the clone handler.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerRespawn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event) {
      EntityPlayer player = event.player;
      if (player instanceof EntityPlayer) {
         NbtHelper.resetStats(player);
         NbtHelper.syncStats(player, true);
      }

   }

   /**
    * A dimension change syncs with true but does not reset stats.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerChangedDimension(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent event) {
      EntityPlayer player = event.player;
      if (player instanceof EntityPlayer) {
         NbtHelper.syncStats(player, true);
      }

   }

   /**
    * receiveCanceled lets this run even for joins that are already canceled. Exempt players
    * trigger applyPlayerDefaults, which takes no player argument. A non-exempt TameableEntity that
    * is not wild is removed with smoke and its join is canceled. A wild one is set non-passive and
    * finishes taming. Any TameableEntity not removed has its event un-canceled, overriding earlier
    * handlers.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
   public void onEntityJoinWorld(EntityJoinWorldEvent event) {
      Entity entity = event.getEntity();
      if (entity instanceof EntityPlayer) {
         if (CollisionUtil.isExempt((EntityPlayer) entity)) {
            CollisionUtil.applyPlayerDefaults();
         }
      } else if (entity instanceof TameableEntity) {
         TameableEntity pet = (TameableEntity) entity;
         if (!CollisionUtil.isExempt(pet)) {
            if (!pet.isWild()) {
               pet.discardSelf();
               pet.spawnSmoke();
               event.setCanceled(true);
               return;
            }

            CollisionUtil.setPassive(pet, false);
            pet.finishTaming();
         }

         event.setCanceled(false);
      } else if (!event.isCanceled() && !CollisionUtil.isExempt(entity) && entity instanceof EntityLiving) {
         // Extra AI tasks for vanilla mobs
         if (entity instanceof EntityVillager) {
            // Only non-canceled, non-exempt EntityLiving instances reach this block. Villagers get
            // an avoid task at priority 1 against TargetSelector entities, with distance 12.0 and
            // both speeds 0.8.
            EntityVillager entitydanmaku = (EntityVillager)entity;
            entitydanmaku.field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(entitydanmaku, TargetSelector.class, 12.0F, 0.8D, 0.8D));
         } else if (entity instanceof EntityGolem) {
            // Golems get a nearest-attackable-target task at priority 3 for TargetSelector
            // entities; true is the sight-check flag.
            EntityGolem entitydanmaku = (EntityGolem)entity;
            entitydanmaku.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(entitydanmaku, TargetSelector.class, true));
         } else if (entity instanceof EntityCreeper) {
            EntityCreeper entitydanmaku = (EntityCreeper)entity;
            // Creepers get two avoid tasks at priority 1, one for EntityOne and one for EntityTwo,
            // each with distance 12.0 and speed 1.1.
            entitydanmaku.field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(entitydanmaku, EntityOne.class, 12.0F, 1.1D, 1.1D));
            entitydanmaku.field_70714_bg.func_75776_a(1, new EntityAIAvoidEntity(entitydanmaku, EntityTwo.class, 12.0F, 1.1D, 1.1D));
         }

         // The tempt tasks are added only when the value from func_70661_as is a
         // PathNavigateGround. This check runs regardless of the villager, golem and creeper chain
         // above.
         if ((((EntityLiving) entity)).func_70661_as() instanceof PathNavigateGround) {
            if (entity instanceof EntityCow) {
               EntityCow entitydanmaku = (EntityCow)entity;
               // Cows, chickens and sheep follow the item from FloraBlocks.WHEAT at speeds 1.35,
               // 1.1 and 1.2. false means they are not scared off by the player's movement.
               entitydanmaku.field_70714_bg.func_75776_a(3, new EntityAITempt(entitydanmaku, 1.35D, ItemRegistry.getItemFromBlock(FloraBlocks.WHEAT), false));
            } else if (entity instanceof EntityChicken) {
               EntityChicken entitydanmaku = (EntityChicken)entity;
               entitydanmaku.field_70714_bg.func_75776_a(3, new EntityAITempt(entitydanmaku, 1.1D, ItemRegistry.getItemFromBlock(FloraBlocks.WHEAT), false));
            } else if (entity instanceof EntitySheep) {
               EntitySheep entitydanmaku = (EntitySheep)entity;
               entitydanmaku.field_70714_bg.func_75776_a(3, new EntityAITempt(entitydanmaku, 1.2D, ItemRegistry.getItemFromBlock(FloraBlocks.WHEAT), false));
            }

         }
      }
   }

   /**
    * Runs at default priority. Each matched table gets entries in its pool named main, and a table
    * without that pool is left as it is. Of the nine table constants checked, five receive the
    * same addCurryLoot entries.
    */
   @SubscribeEvent
   public void onLootTableLoad(LootTableLoadEvent event) {
      ResourceLocation name = event.getName();

      LootPool pool;
      if (name.equals(LootTableList.field_186420_b)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCropLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186422_d)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCurryLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186423_e)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCellLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186424_f)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addSandstarLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186427_i)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCurryLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186428_j)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCurryLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186429_k)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCurryLoot(pool);
         }
      } else if (name.equals(LootTableList.field_191192_o)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addCurryLoot(pool);
         }
      } else if (name.equals(LootTableList.field_186431_m)) {
         pool = event.getTable().getPool("main");
         if (pool != null) {
            this.addChocolateLoot(pool);
         }
      }

   }

   /**
    * LootEntryItem arguments are item, weight, quality, functions, conditions and entry name, and
    * weight is relative to the other entries in the pool. Wheat gets weight 7 with counts of 8 to
    * 24. JAPARIMAN gets weight 33, counts of 4 to 16, and metadata 0 or 1.
    */
   private void addCropLoot(LootPool pool) {
      pool.addEntry(new LootEntryItem(Items.field_151015_O, 7, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(8.0F, 24.0F))}, new LootCondition[0], "loot_wheat"));
      pool.addEntry(new LootEntryItem(ItemRegistry.JAPARIMAN, 33, 5, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(4.0F, 16.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_japariman"));
   }

   /**
    * The metadata ranges 8 to 8 and 7 to 7 each fix one metadata value for the two JAPARIMAN
    * entries. The CURRY_BOX and WILD_RELEASE_POTION count ranges start at 0. SANDSTAR_FRAGMENT has
    * weight 1, the lowest here.
    */
   private void addCurryLoot(LootPool pool) {
      pool.addEntry(new LootEntryItem(ItemRegistry.JAPARIMAN, 12, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(4.0F, 8.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(8.0F, 8.0F))}, new LootCondition[0], "loot_japarimancurry"));
      pool.addEntry(new LootEntryItem(ItemRegistry.JAPARIMAN, 8, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 2.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(7.0F, 7.0F))}, new LootCondition[0], "loot_japarimansandstar"));
      pool.addEntry(new LootEntryItem(ItemRegistry.getItemFromBlock(FloraBlocks.TURMERIC_SEEDS), 15, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 4.0F))}, new LootCondition[0], "loot_turmeric_seeds"));
      pool.addEntry(new LootEntryItem(ItemRegistry.getItemFromBlock(FloraBlocks.ONION), 15, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 4.0F))}, new LootCondition[0], "loot_onion_seeds"));
      pool.addEntry(new LootEntryItem(ItemRegistry.getItemFromBlock(FloraBlocks.RICE), 15, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 4.0F))}, new LootCondition[0], "loot_rice_seeds"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CURRY_BLOCK, 15, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(2.0F, 4.0F))}, new LootCondition[0], "loot_curry_block"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CURRY_BOX, 10, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 2.0F))}, new LootCondition[0], "loot_curry_box"));
      pool.addEntry(new LootEntryItem(ItemRegistry.WILD_RELEASE_POTION, 4, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 2.0F))}, new LootCondition[0], "loot_wildreleasepotion"));
      pool.addEntry(new LootEntryItem(ItemRegistry.SANDSTAR_FRAGMENT, 1, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(4.0F, 16.0F))}, new LootCondition[0], "loot_sandstar_fragment"));
   }

   /**
    * CELL_PIECE has metadata fixed at 0 and weight 25. Each of the four cell tools has weight 5
    * and a count range of 0 to 1.
    */
   private void addCellLoot(LootPool pool) {
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_PIECE, 25, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(4.0F, 7.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(0.0F, 0.0F))}, new LootCondition[0], "loot_cellpiece"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_SWORD, 5, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_cellsword"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_PICKAXE, 5, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_cellpickaxe"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_AXE, 5, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_cellaxe"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_SPEAR, 5, 3, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_cellspear"));
   }

   /**
    * All entries use quality 4. CELL_PIECE here has metadata fixed at 1 and counts of 1 to 24.
    * SANDSTAR_PICKAXE_PLUS has weight 1 against 5 for the plain pickaxe.
    */
   private void addSandstarLoot(LootPool pool) {
      pool.addEntry(new LootEntryItem(ItemRegistry.WOOD_ASH, 45, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(4.0F, 8.0F))}, new LootCondition[0], "loot_woodash"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CELL_PIECE, 30, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 24.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(1.0F, 1.0F))}, new LootCondition[0], "loot_redcellpiece"));
      pool.addEntry(new LootEntryItem(ItemRegistry.SANDSTAR_FRAGMENT, 10, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(1.0F, 10.0F))}, new LootCondition[0], "loot_sandstar_fragment"));
      pool.addEntry(new LootEntryItem(ItemRegistry.JAPARICOIN, 15, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(2.0F, 8.0F))}, new LootCondition[0], "loot_japaricoin"));
      pool.addEntry(new LootEntryItem(ItemRegistry.SANDSTAR_PICKAXE, 5, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_sandstarpickaxe"));
      pool.addEntry(new LootEntryItem(ItemRegistry.SANDSTAR_PICKAXE_PLUS, 1, 4, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(0.0F, 1.0F))}, new LootCondition[0], "loot_sandstarpickaxeplus"));
   }

   /**
    * The three CHOCOLATE entries differ by metadata 0, 1 and 2, each with its own weight and count
    * range. The new weights sum to 60 + 30 + 30 + 45 + 10 = 175, on top of whatever weights the
    * pool already holds.
    */
   private void addChocolateLoot(LootPool pool) {
      pool.addEntry(new LootEntryItem(ItemRegistry.COOKIE, 60, 6, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(6.0F, 12.0F))}, new LootCondition[0], "loot_cookie"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CHOCOLATE, 30, 6, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(2.0F, 8.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(0.0F, 0.0F))}, new LootCondition[0], "loot_darkchocolate"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CHOCOLATE, 30, 6, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(8.0F, 32.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(1.0F, 1.0F))}, new LootCondition[0], "loot_whitechocolate"));
      pool.addEntry(new LootEntryItem(ItemRegistry.CHOCOLATE, 45, 6, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(2.0F, 16.0F)), new SetMetadata(new LootCondition[0], new RandomValueRange(2.0F, 2.0F))}, new LootCondition[0], "loot_chocolate"));
      pool.addEntry(new LootEntryItem(ItemRegistry.fiber, 10, 6, new LootFunction[]{new SetCount(new LootCondition[0], new RandomValueRange(16.0F, 64.0F))}, new LootCondition[0], "loot_fiber"));
   }

}
