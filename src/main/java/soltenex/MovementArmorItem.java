/*
 * Defines an armor item whose stacks report no damage, show as Rarity.EPIC, and are put on through
 * a right-click once isArmorActive approves; refusals send a chat notice to server players. The
 * static methods take a player, an int meta and an event or damage source, and apply rules chosen
 * by meta: fall distance cuts, damage blocking and capping, faster block breaking and per-tick
 * motion changes. Damage handling shares the cooldownTicks counter of the player's
 * PlayerProfile.Context. applyMovementEffects reads the motion vector by reflection, changes it,
 * writes it back through EntityHelper.setMotion, then strips some potion effects.
 */
package soltenex;

import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.client.GameSettings;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.BoatEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MovementArmorItem extends ConfigurableArmorItem
implements Registrable, SneakAwareTool {

 @Override
 public boolean isRegistryDeferred(){ return false; }

 public MovementArmorItem(
  IArmorMaterial iam, EquipmentSlotType slot, Item.Properties p){
  super(iam, slot, p);
 }

 /**
  * getDamage and getMaxDamage both report 0, and setDamage below discards every write, so damage
  * read through these methods stays at zero.
  */
 @Override
 public int getDamage(ItemStack stack){ return 0; }
 @Override
 public int getMaxDamage(ItemStack stack){ return 0; }
 @Override
 public boolean func_77645_m(){ return false; }

 @Override
 public boolean canApplyAtEnchantingTable(
  ItemStack stack, Enchantment encha
 ){
  // The EntityHelper exclusion check runs first, so an excluded protection enchantment is refused
  // even when its type is one of the armor types accepted below.
  if(EntityHelper.isExcludedProtection(stack, encha))return false;
  return encha.field_77351_y == EnchantmentType.ARMOR
   || encha.field_77351_y == EnchantmentType.ARMOR_FEET
   || encha.field_77351_y == EnchantmentType.ARMOR_LEGS
   || encha.field_77351_y == EnchantmentType.ARMOR_CHEST
   || encha.field_77351_y == EnchantmentType.ARMOR_HEAD
   ;
 }

 @Override
 public void setDamage(ItemStack stack, int damage){}

 @Override
 public boolean func_77616_k(ItemStack stack){ return true; }

 @Override
 public boolean canEquip(
  ItemStack stack, EquipmentSlotType slot, Entity ety
 ){
  // This returns false for every input, so the usual equip route never accepts the item. A
  // server-side player holding a MovementArmorItem stack also gets a chat line built from
  // PlayerProfile.keyHowlName followed by the item's name in gold bold.
  if(ety != null && !EntityHelper.isClientSide(ety) && (
   ety instanceof PlayerEntity
   && stack != null
   && stack.func_77973_b() instanceof MovementArmorItem
   && ety instanceof ServerPlayerEntity
  )){
   ServerPlayerEntity plyMP = (ServerPlayerEntity)ety;
   String s = EntityHelper.prependFormatCode(
    TextFormatting.GRAY, PlayerProfile.keyHowlName + ";"
   ) + EntityHelper.prependFormatCode(
    TextFormatting.GOLD, EntityHelper.prependFormatCode(
     TextFormatting.BOLD, this.func_77667_c(stack)
    )
   );
   NetworkHandler.sendTo(
    new PacketHandler.Message(
     PacketHandler.MessageType.CHAT_MESSAGE, s
    ), plyMP
   );
  }
  return false;
 }

 @Override
 public Rarity func_77613_e(ItemStack stack){ return Rarity.EPIC; }

 @Override
 public boolean func_77636_d(ItemStack stack){ return false; }

 @Override
 public ActionResult<ItemStack> func_77659_a(
  World w, PlayerEntity ply, Hand hand
 ){
  // When isArmorActive approves, a copy of the held stack goes into this armor's slot
  // (field_77881_a) and the held count drops to 0, so the item moves rather than duplicates. On
  // the client isArmorActive always returns false, so this branch runs only on the server.
  ItemStack stack = ply.func_184586_b(hand);
  if(isArmorActive(ply, hand)){
   ply.func_184201_a(field_77881_a,stack.func_77946_l());
   stack.func_190920_e(0);
   return ActionResult.func_226248_a_(stack);
  }
  return ActionResult.func_226251_d_(stack);
 }

 /**
  * The shorter overloads fill in the missing arguments: a null stack means the stack held in the
  * hand, a null hand means MAIN_HAND, and the slot defaults to field_77881_a.
  */
 public boolean isArmorActive(Entity ety){
  return isArmorActive(null, ety, null, field_77881_a);
 }

 public boolean isArmorActive(ItemStack stack, Entity ety){
  return isArmorActive(stack, ety, null, field_77881_a);
 }

 public boolean isArmorActive(Entity ety, Hand hand){
  return isArmorActive(null, ety, hand, field_77881_a);
 }

 public boolean isArmorActive(
  ItemStack stack, Entity ety, EquipmentSlotType slot
 ){ return isArmorActive(stack, ety, null, slot); }

 public boolean isArmorActive(
  ItemStack stack, Entity ety, Hand hand, EquipmentSlotType slot
 ){
  // Only a server-side player passes this point; a null slot or entity, the client side or a
  // non-player all give false with no message.
  if(slot == null || ety == null)return false;
  if(EntityHelper.isClientSide(ety)
   || !(ety instanceof PlayerEntity)
  )return false;
  PlayerEntity ply = (PlayerEntity)ety;
  if(hand == null)hand = Hand.MAIN_HAND;
  if(stack == null)stack = ply.func_184586_b(hand);
  // A stack that is not a MovementArmorItem returns false without the chat notice sent below.
  if(
   !(stack.func_77973_b() instanceof MovementArmorItem)
  )return false;
  // Approval needs both EntityHelper.isStatsEligible and an empty target slot. Any other outcome
  // for a server player sends the PlayerProfile.keyNwearName notice and returns false.
  if(
   EntityHelper.isStatsEligible(ply)
   && ply.func_184582_a(slot).func_190926_b()
  ){ return true; }
  if(ety instanceof ServerPlayerEntity){
   ServerPlayerEntity plyMP = (ServerPlayerEntity)ety;
   String s = EntityHelper.prependFormatCode(
    TextFormatting.GRAY, PlayerProfile.keyNwearName + ";"
   ) + EntityHelper.prependFormatCode(
    TextFormatting.GOLD, EntityHelper.prependFormatCode(
     TextFormatting.BOLD, this.func_77667_c(stack)
    )
   );
   NetworkHandler.sendTo(
    new PacketHandler.Message(
     PacketHandler.MessageType.CHAT_MESSAGE, s
    ), plyMP
   );
  }
  return false;
 }

 public void onArmorTick(
  World world, PlayerEntity player, ItemStack itemStack
 ){
  // Particles run only on the client and only while func_175149_v is false. The tick test passes
  // on the even ticks 162 to 198 of each 200-tick cycle, which is 19 ticks per cycle, and only
  // with matching helmet and leggings.
  if(EntityHelper.isClientSide(world) && !player.func_175149_v()){
   if(player.field_70173_aa % 200 > 160 && player.field_70173_aa % 2 == 0
    && EntityHelper.hasMatchingHelmetAndLeggings(player)
   ){
    EntityHelper.spawnEntityParticles(player, 1, true);
   }
  }
 }

 @Override
 @OnlyIn(Dist.CLIENT)
 public BipedModel getArmorModel(
  LivingEntity ety, ItemStack stack, EquipmentSlotType slot, BipedModel model
 ){ return null; }

 public static void applySpeedBoost(PlayerEntity ply, int i){
  // In hoverMode the middle axis is scaled by 0.05 and the method returns early. Otherwise it uses
  // 1 + ClientHelper.playerState.distance, so a distance of 0.5 gives 1.5. The int parameter is
  // not read.
  if(ClientHelper.playerState.hoverMode){
   EntityHelper.scaleMotion(ply, Double.MAX_VALUE, 0.05, Double.MAX_VALUE);
   return;
  }
  double d = 1.0d + ClientHelper.playerState.distance;
  EntityHelper.scaleMotion(ply, Double.MAX_VALUE, d, Double.MAX_VALUE);
 }

 public static void reduceFallDistance(
  PlayerEntity player, int meta, LivingFallEvent event
 ){
  // Meta 1 and 7 halve the distance and subtract 20, so 50 becomes 5 and anything under 40 turns
  // negative. Meta 9 clears it, and other metas halve it and subtract 2.5, so 10 becomes 2.5.
  switch(meta){
   case 1:
   case 7:event.setDistance(event.getDistance() / 2.0F - 20.0F); return;
   case 9:event.setDistance(0.0F); return;
   default:event.setDistance(event.getDistance() / 2.0F - 2.5F); return;
  }
 }

 public static boolean shouldBlockDamage(
  PlayerEntity ply, int meta, DamageSource ds, float dmg
 ){
  // The early checks return in this order: config disabled gives true, a null source gives false,
  // and then the cooldown or fallback test decides. A Context present blocks hits of 0.2 or less
  // and any hit while cooldownTicks is positive; without one, a nonzero field_70737_aN blocks.
  if(!ConfigHolder.isEnabled())return true;
  if(ds == null)return false;
  PlayerProfile.Context pc = PlayerProfile.findPetRef(ply);
  if(pc != null){
   if(dmg <= 0.2F || pc.cooldownTicks > 0)return true;
  }else if(ply.field_70737_aN != 0)return true;
  String s = ds.field_76373_n;
  if(s == null || s.isEmpty())return true;
  // Meta 2 blocks the two DamageSource constants half the time through the world random, and
  // blocks hotFloor, heat and cold names always. Meta 4 and 5 block cold names and then fall
  // through into the Bush check of meta 6. Meta 10 blocks poison names.
  switch(meta){
   case 2:
    if(ds == DamageSource.field_76372_a
     || ds == DamageSource.field_76370_b
    ){
     if(ply.field_70170_p.field_73012_v.nextInt(2) == 0)return true;
    }else if(s.indexOf("hotFloor") != -1
     || EntityHelper.isHeatRelatedName(s)
     || EntityHelper.isColdName(s)
    )return true;
    break;
   case 4:
   case 5:
    if(EntityHelper.isColdName(s))return true;
   case 6:
    if(s.indexOf("Bush") != -1)return true;
    break;
   case 10:
    if(EntityHelper.isPoisonName(s))return true;
    break;
  }
  return false;
 }

 public static void limitHurtDamage(
  PlayerEntity ply, int meta, LivingHurtEvent event
 ){
  // The amount is cut to 75% and capped at 20, so 40 becomes 30 and then 20, and 0.2 becomes 0.15.
  float f1 = event.getAmount() * 0.75f;
  if(f1 > 20.0f)f1 = 20.0f;
  event.setAmount(f1);
  PlayerProfile.Context pc = PlayerProfile.findPetRef(ply);
  // With a Context, a hit above 0.2 outside cooldown starts a 10-tick cooldown and goes through.
  // Any other hit clears field_70737_aN and cancels the event, so 0.15 is cancelled. Without a
  // Context, a nonzero field_70737_aN is cleared and the event cancelled.
  if(pc != null){
   if(f1 > 0.2f && pc.cooldownTicks <= 0){
    pc.cooldownTicks = 10;
   }else {
    ply.field_70737_aN = 0;
    event.setCanceled(true);
   }
  }else if(ply.field_70737_aN != 0){
   ply.field_70737_aN = 0;
   event.setCanceled(true);
   return;
  }
 }

 public static void boostBreakSpeed(
  PlayerEntity player, int meta, PlayerEvent.BreakSpeed event
 ){
  // Every meta gets three times the original speed. Meta 3 replaces that with five times while
  // func_70090_H holds and the player is not riding a BoatEntity.
  event.setNewSpeed(event.getOriginalSpeed() * 3f);
  switch(meta){
   case 3:
    if(player.func_70090_H() && !(player.func_184187_bx() instanceof BoatEntity)){
     event.setNewSpeed(event.getOriginalSpeed() * 5f);
    }
    break;
  }
 }

 public static void applyMovementEffects(PlayerEntity player, int meta){
  Vector3d motion = ReflectUtil.getFieldValue(
   AbilityType.MOTION, player, Vector3d.class
  );
  // Without the reflected motion vector nothing is changed, including the server-side healing
  // below.
  if(motion == null)return;
  double dvx = motion.field_72450_a;
  double dvy = motion.field_72448_b;
  double dvz = motion.field_72449_c;
  boolean wlk_ice = false;
  boolean wlk_swBush = false;
  boolean sp_water = false;

  final float df_slip = 0.6f;
  float slip = df_slip;
  if(EntityHelper.isClientSide(player)){
   sp_water = player.func_70090_H() || player.func_180799_ab();
   if(!sp_water){
    if(!(player.field_71075_bZ.field_75100_b) && !player.func_184613_cA()){
     // average slipperiness of the blocks below, detect ice and sweet berry bushes
     if(ClientHelper.collidingBoxes != null){
      int slip_i = 1;
      float slip_set = 0.0f;
      for(int i = ClientHelper.collidingBoxes.size() - 1; i >= 0; --i){
       BlockCollisionBox box = ClientHelper.collidingBoxes.get(i);
       if(box.blockState == null)continue;
       Block block = box.blockState.func_177230_c();
       if(box.faceY == Direction.DOWN){
        ++slip_i;
        slip_set += (slip + block.func_208618_m());
        if(EntityHelper.isLiquidOrIce(box.blockState))wlk_ice = true;
       }else if(block instanceof SweetBerryBushBlock){
        wlk_swBush = true;
       }
      }
      if(slip_set > 0.0f)slip = (df_slip + slip_set) / (float)slip_i;
     }
     // Ignored boxes are checked only for sweet berry bushes and never change slip or the ice
     // flag.
     if(ClientHelper.ignoredBoxes != null){
      for(int i = ClientHelper.ignoredBoxes.size() - 1; i >= 0; --i){
       BlockCollisionBox box = ClientHelper.ignoredBoxes.get(i);
       if(box.blockState == null)continue;
       Block block = box.blockState.func_177230_c();
       if(block instanceof SweetBerryBushBlock){
        wlk_swBush = true;
       }
      }
     }
    }
    // movement acceleration on ground and in the air
    float speed = !player.func_233570_aj_() ? 0.008f : 0.04f;
    // df caps horizontal speed for the key acceleration below. It is 1.1 plus 0.25 per amplifier
    // level of Effects.field_76424_c, so amplifier 1 gives 1.35.
    double df = 1.1d;
    if(player.func_70644_a(Effects.field_76424_c)){
     df += (double)(player.func_70660_b(Effects.field_76424_c).func_76458_c() * 0.25f);
    }
    // per-meta adjustments
    switch(meta){
     // On ice, meta 4 and 5 rescale horizontal motion by 0.6 / slip and divide speed by slip and
     // 0.216. On ground with slip 1.09 that turns 0.04 into about 0.17. These cases then fall
     // through to meta 6, whose bush check writes Vector3d.field_186680_a into the reflected
     // BUSH_SLOW field. Other metas divide speed by 10 on ice, so 0.04 becomes 0.004.
     case 4:
     case 5:
      if(wlk_ice){
       dvx = dvx / slip * df_slip;
       dvz = dvz / slip * df_slip;
       speed = speed / slip / df_slip / df_slip / df_slip;
      }
     case 6:
      if(wlk_swBush){
       ReflectUtil.setFieldValue(
        AbilityType.BUSH_SLOW, player, Vector3d.field_186680_a
       );
      }
      break;
     default:
      if(wlk_ice)speed /= 10.0f;
      break;
    }
    GameSettings p_set = EntityHelper.getGameSettings(player);
    // Acceleration applies only while some movement key is held and horizontal speed is below df.
    // Each key adds speed along the yaw turned by 0, 180, -90 or +90 degrees. When both keys of an
    // opposing pair are held, neither of them adds anything.
    if((p_set.field_74351_w.func_151470_d()
    || p_set.field_74368_y.func_151470_d()
    || p_set.field_74370_x.func_151470_d()
    || p_set.field_74366_z.func_151470_d())
    && Math.sqrt(dvx * dvx + dvz * dvz) < df){
     if(p_set.field_74351_w.func_151470_d()
      && !p_set.field_74368_y.func_151470_d()
     ){
      Vector3d v3d = MathUtil.yawToVector(player.field_70177_z);
      dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
     }else if(p_set.field_74368_y.func_151470_d()
      && !p_set.field_74351_w.func_151470_d()
     ){
      Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 180f);
      dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
     }
     if(p_set.field_74370_x.func_151470_d()
      && !p_set.field_74366_z.func_151470_d()
     ){
      Vector3d v3d = MathUtil.yawToVector(player.field_70177_z - 90f);
      dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
     }else if(p_set.field_74366_z.func_151470_d()
      && !p_set.field_74370_x.func_151470_d()
     ){
      Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 90f);
      dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
     }
    }
   }
  }else if(player.field_70173_aa % 60 == 0
   && player.func_110143_aJ() < player.func_110138_aP()
  ){
   player.func_70691_i(0.5f);
  }
  boolean p_tp = false, p_tLev = false;
  switch(meta){
   case 8:
    if(EntityHelper.isClientSide(player)){
     if(!player.field_71075_bZ.field_75100_b){
      // With waterNoGravity, gravity is off exactly while in water or lava. When no movement, jump
      // or sneak key is held, vertical motion above 0.03 decays by 0.6 per tick. Smaller motion
      // while not on ground turns gravity back on and sets a sine bob of amplitude 0.0075 with a
      // period of about 31 ticks. Horizontal motion also decays by 0.6.
      if(ClientHelper.playerState.waterNoGravity){
       player.func_189654_d(sp_water);
       if(sp_water){
        GameSettings p_set = EntityHelper.getGameSettings(player);
        if(!p_set.field_74351_w.func_151470_d()
         && !p_set.field_74368_y.func_151470_d()
         && !p_set.field_74370_x.func_151470_d()
         && !p_set.field_74366_z.func_151470_d()
         && !p_set.field_74314_A.func_151470_d()
         && !p_set.field_228046_af_.func_151470_d()
        ){
         if(Math.abs(dvy) > 0.03d){
          dvy *= 0.6d;
         }else if(!(player.func_233570_aj_())){
          player.func_189654_d(false);
          double d = Math.sin(ClientHelper.ticks * 0.2d) * 0.0075d;
          dvy = d;
         }
         dvx *= 0.6d; dvz *= 0.6d;
        }
       }
      }
     }
    }
    break;
   case 9:
    // p_tLev is set for meta 9 in every case, so the field_188424_y effect below is stripped even
    // on ground or in water.
    p_tLev = true;
    if(!sp_water && !player.func_233570_aj_()
     && !(player.field_71075_bZ.field_75100_b)
     && !player.func_184613_cA()
    ){
     if(EntityHelper.isClientSide(player)){
      if(ClientHelper.playerState.hoverMode){
       // f grows with horizontal speed squared and is capped at 1, so a speed of 0.05 gives 0.25.
       // Above the cap, vertical motion also decays by 0.999. The upward 0.07 is added every tick,
       // and a still non-positive result gets 0.01 * f more.
       double f = 100d * (dvx * dvx + dvz * dvz);
       if(f > 1d){
        f = 1d;
        dvy *= 0.999d;
       }
       dvy += 0.07d;
       if(dvy <= 0d){ dvy += 0.01d * f; }
       float speed = 0.03f;
       GameSettings p_set = EntityHelper.getGameSettings(player);
       // jump rises, sneak sinks
       if(p_set.field_74314_A.func_151470_d()
        && !p_set.field_228046_af_.func_151470_d()
       ){
        if(dvy < 0.25d)dvy += speed;
       }else if(p_set.field_228046_af_.func_151470_d()
        && !p_set.field_74314_A.func_151470_d()
       ){
        if(dvy > -0.25d)dvy -= speed;
       }else if(dvy < -0.06f){
        dvy *= 0.9d;
       }
       if(p_set.field_74351_w.func_151470_d()
        || p_set.field_74368_y.func_151470_d()
        || p_set.field_74370_x.func_151470_d()
        || p_set.field_74366_z.func_151470_d()
       ){
        // Hover steering is weak: 0.03 * 0.2 = 0.006 when func_70051_ag holds, else 0.00375. The
        // cap df starts at 1.0 here instead of 1.1. Forward and left take priority over their
        // opposites.
        speed *= player.func_70051_ag() ? 0.2f : 0.125f;
        double d = Math.sqrt(dvx * dvx + dvz * dvz);
        double df = 1.0d;
        if(player.func_70644_a(Effects.field_76424_c)){
         df += (double)(player.func_70660_b(Effects.field_76424_c).func_76458_c() * 0.25f);
        }
        if(d < df){
         if(p_set.field_74351_w.func_151470_d()){
          Vector3d v3d = MathUtil.yawToVector(player.field_70177_z);
          dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
         }else if(p_set.field_74368_y.func_151470_d()){
          Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 180f);
          dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
         }
         if(p_set.field_74370_x.func_151470_d()){
          Vector3d v3d = MathUtil.yawToVector(player.field_70177_z - 90f);
          dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
         }else if(p_set.field_74366_z.func_151470_d()){
          Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 90f);
          dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
         }
        }
       }
      }
     }else {
      // On the server, every 21st value of FakePlayerHub.tickCounter writes 0 through reflection
      // into the AbilityType.SYNC field of field_71135_a. Airborne players who are not flying, in
      // the func_184613_cA state, or in water or lava get vertical motion zeroed.
      if(FakePlayerHub.tickCounter % 21 == 0
       && AbilityType.SYNC != null
      ){
       ServerPlayerEntity playerMP = (ServerPlayerEntity)player;
       ReflectUtil.setFieldValue(AbilityType.SYNC, playerMP.field_71135_a, 0);
      }
      if(!(player.func_233570_aj_())
       && !(player.field_71075_bZ.field_75100_b)
       && !player.func_184613_cA()
       && !player.func_70090_H()
       && !player.func_180799_ab()
      )dvy = 0d;
     }
    }
    break;
  }
  // swimming control for meta 8 and 10
  if(meta == 8 || meta == 10){
   if(EntityHelper.isClientSide(player)){
    if(!player.field_71075_bZ.field_75100_b && sp_water){
     GameSettings p_set = EntityHelper.getGameSettings(player);
     float speed = 0.03f;
     // Meta 8 swimmers rise 0.03 per tick with jump and sink 0.045 with sneak when not on ground,
     // both clamped to 2.5 in size.
     if(meta == 8){
      if(p_set.field_74314_A.func_151470_d()
       && !p_set.field_228046_af_.func_151470_d()
      ){
       dvy += speed;
       if(dvy > 2.5d)dvy = 2.5d;
      }else if(!player.func_233570_aj_()
       && p_set.field_228046_af_.func_151470_d()
       && !p_set.field_74314_A.func_151470_d()
      ){
       dvy -= speed * 1.5d;
       if(dvy < -2.5d)dvy = -2.5d;
      }
     }
     if(p_set.field_74351_w.func_151470_d()
      || p_set.field_74368_y.func_151470_d()
      || p_set.field_74370_x.func_151470_d()
      || p_set.field_74366_z.func_151470_d()
     ){
      // Swim speed is 0.015 afloat or 0.03 on ground, doubled for meta 8 and raised 1.5 times
      // under func_70051_ag. A floating meta 8 swimmer under func_70051_ag therefore gets 0.015 *
      // 2 * 1.5 = 0.045 per key.
      speed = !player.func_233570_aj_() ? 0.015f : 0.03f;
      if(meta == 8)speed *= 2.0f;
      speed *= player.func_70051_ag() ? 1.5f : 1.0f;
      double d = Math.sqrt(dvx * dvx + dvz * dvz);
      double df = 1.0d;
      if(player.func_70644_a(Effects.field_76424_c)){
       df += (double)(player.func_70660_b(Effects.field_76424_c).func_76458_c() * 0.25f);
      }
      if(d < df){
       if(p_set.field_74351_w.func_151470_d()){
        Vector3d v3d = MathUtil.yawToVector(player.field_70177_z);
        dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
       }else if(p_set.field_74368_y.func_151470_d()){
        Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 180f);
        dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
       }
       if(p_set.field_74370_x.func_151470_d()){
        Vector3d v3d = MathUtil.yawToVector(player.field_70177_z - 90f);
        dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
       }else if(p_set.field_74366_z.func_151470_d()){
        Vector3d v3d = MathUtil.yawToVector(player.field_70177_z + 90f);
        dvx += v3d.field_72450_a * speed; dvz += v3d.field_72449_c * speed;
       }
      }
     }
    }
   }else if(meta == 10){
    // p_tp can only become true here, on the server with meta 10, so poison-named effects are
    // stripped only there.
    p_tp = true;
   }else if(FakePlayerHub.tickCounter % 4 != 0){
    int air = player.func_70086_ai();
    if(air ++ < 300)player.func_70050_g(air);
   }
  }
  // Motion is written back before the effect pass, and it runs even on paths where nothing changed
  // it.
  EntityHelper.setMotion(player, dvx, dvy, dvz);
  // Removal goes through the iterator so entries can leave the map during the walk.
  // Effects.field_76438_s and field_76440_q are removed for every meta, and the other two removals
  // depend on the flags set above.
  Iterator<EffectInstance> it = player.func_193076_bZ().values().iterator();
  while(it.hasNext()){
   Effect p = it.next().func_188419_a();
   if(p == null)continue;
   if(p == Effects.field_76438_s){
    it.remove(); continue;
   }
   if(p == Effects.field_76440_q){
    it.remove(); continue;
   }
   if(p_tp && EntityHelper.isPoisonName(EntityHelper.getPath(p))){
    it.remove(); continue;
   }
   if(p_tLev && p == Effects.field_188424_y){
    it.remove(); continue;
   }
  }
 }
}
