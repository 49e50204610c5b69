package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.PortalInfo;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.ITeleporter;

public abstract class FlyingMobEntity extends MobEntity {
	protected boolean isFrozen = false;
	protected boolean deathFlag = false;
	protected boolean ignoresNamedEffectA = false;
	protected boolean immuneToWall = false;
	protected boolean ignoresNamedEffectC = false;
	protected LivingEntity ignoredAttacker = null;

	public int tickCounter = 1;
	protected int scanInterval = 8;

	protected List<Entity> nearbyEntities;
	protected List<Entity> entitiesBefore;
	protected List<Entity> entitiesAfter;

	// 装備スロット毎の保持スタック
	private ItemStack cachedHelmet = ItemStack.field_190927_a;
	private ItemStack cachedChestplate = ItemStack.field_190927_a;
	private ItemStack cachedLeggings = ItemStack.field_190927_a;
	private ItemStack cachedBoots = ItemStack.field_190927_a;
	private ItemStack cachedMainHand = ItemStack.field_190927_a;
	private ItemStack cachedOffHand = ItemStack.field_190927_a;

	public void strikeTarget(LivingEntity ety) {
		ignoredAttacker = ety;
		double d1 = computeAttackDamage(ety);
		// A result of 0 or less awards no experience, but the target is still recorded above.
		if (d1 <= 0)
			return;
		addExperience(d1, false);
	}

	// 相手の属性値から算出した値、0～2E09の範囲
	protected double computeAttackDamage(LivingEntity ley) {
		double d1 = 10F;
		double d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233818_a_);
		if (!EntityHelper.isNotIgnoredEntity(ley))
			d2 /= 10.0F;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233823_f_)/2;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233820_c_)*10F;
		if (d2 > 0.0F)
			d1 += d2;
		d2 = EntityHelper.getAttributeValue(ley, Attributes.field_233826_i_);
		if (d2 > 0.0F)
			d1 += d2;

		d1 = modifyAttackDamage(ley, d1);

		// The clamp comes after the subclass hook, so an override cannot push the result above
		// 2E09 or below 0.
		if (d1 > 2000000000D) {
			d1 = 2000000000D;
		} else if (d1 < 0) {
			return 0;
		}
		return d1;
	}

	protected double modifyAttackDamage(LivingEntity ley, double d1) {
		return d1;
	}

	// 手持ち装備で攻撃した時の耐久値処理、壊れた時はtrue
	public boolean damageHeldItem(int damageAmount, Entity ley, boolean ce) {
		ItemStack stk = func_184614_ca();
		Item i1 = stk.func_77973_b();
		if (ley instanceof LivingEntity && damageAmount > 0 && !stk.func_190926_b() && stk.func_77973_b().isDamageable(stk)
				&& stk.func_77975_n() != UseAction.BLOCK) {
			int mx = i1.func_77612_l();
			int d1 = EntityHelper.getItemDamage(stk);
			int k1 = stk.func_190916_E();
			// The count is set to 1 for the hit callback and then restored, so the callback works
			// on a single item; k2 keeps the count it left, and 0 or less means the item was used
			// up.
			stk.func_190920_e(1);
			stk.func_77973_b().func_77644_a(stk, (LivingEntity) ley, this);
			int k2 = stk.func_190916_E();
			stk.func_190920_e(k1);
			if (ce) {
				int d2 = EntityHelper.getItemDamage(stk);
				// Below the maximum, wear rises by at most 1 per call, however much the callback
				// added.
				if (d1 < mx) {
					if (d1 != d2)
						d1++;
				} else if (d2 > mx || k2 <= 0) {
					damageItem(-1, this, stk);
					return true;
				}
			}
			// When ce is false, the damage value read before the hit is written back, so the hit
			// causes no wear.
			EntityHelper.setItemDamage(stk, d1);
		}
		return false;
	}

	public boolean canAttackTarget(LivingEntity target, LivingEntity ley) {
		return true;
	}

	public boolean func_213336_c(LivingEntity ley) {
		return true;
	}

	/**
	 * Returns null rather than an empty list when no item is in range.
	 */
	public List<ItemEntity> getItemsInRange(float dist, boolean ce) {
		List<ItemEntity> details = null;
		List<Entity> wlb = findNearbyEntities(ce);
		if (!wlb.isEmpty()) {
			float maxDistSq = dist * dist;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof ItemEntity) {
					if (EntityHelper.getSqDistance(this, entity) <= maxDistSq) {
						if (details == null)
							details = new ArrayList<>();
						details.add((ItemEntity) entity);
					}
				}
			}
		}
		return details;
	}

	public Entity getNearestEntity(float dist, boolean ce) {
		Entity details = null;
		List<Entity> wlb = findNearbyEntities(ce);
		if (!wlb.isEmpty()) {
			double d0 = Double.MAX_VALUE;
			float maxDistSq = dist * dist;
			// Scanning runs backwards with <=, so on equal distances the entity at the lower index
			// wins. Spectating players are skipped.
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof PlayerEntity && ((PlayerEntity) entity).func_175149_v())
					continue;
				double d1 = EntityHelper.getSqDistance(this, entity);
				if (d1 <= d0) {
					d0 = d1;
					details = entity;
				}
			}
		}
		return details;
	}

	public PlayerEntity getNearestPlayer(double dist, int type) {
		return getNearestPlayer((float) dist, type);
	}

	public PlayerEntity getNearestPlayer(float dist, int type) {
		PlayerEntity details = null;
		List<Entity> wlb = findNearbyEntities();
		if (!wlb.isEmpty()) {
			double d0 = Double.MAX_VALUE;
			float maxDistSq = dist * dist;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof PlayerEntity) {
					boolean flag = true;
					PlayerEntity ply = (PlayerEntity) entity;
					switch (type) {
					case 1:
						if (!ply.field_71075_bZ.field_75098_d)
							break;
					case 2:
						if (!ply.field_71075_bZ.field_75098_d)
							break;
					case 3:
						if (!ply.func_175149_v())
							break;
					case 4:
						if (!ply.func_175149_v())
							break;
					case 5:
						if (!ply.field_71075_bZ.field_75098_d && !ply.func_175149_v())
							break;
					// Every case falls through to here, so flag is true for every player.
					default:
						flag = true;
					}
					if (flag) {
						double d1 = EntityHelper.getSqDistance(this, ply);
						// Players count only within dist; ties go to the lower index.
						if (d1 <= maxDistSq && d1 <= d0) {
							d0 = d1;
							details = ply;
						}
					}
				}
			}
		}
		return details;
	}

	/**
	 * Returns null when nothing overlaps. The box grows by range on every side.
	 */
	public List<FriendEntity> getCollidingEntities(float range) {
		List<FriendEntity> details = null;
		List<Entity> wlb = findNearbyEntities();
		if (!wlb.isEmpty()) {
			AxisAlignedBB AABB = this.func_174813_aQ().func_186662_g((double) range);
			float maxDistSq = range * range;
			for (int idx = wlb.size() - 1; idx >= 0; --idx) {
				Entity entity = wlb.get(idx);
				if (entity instanceof FriendEntity && entity.func_174813_aQ().func_72326_a(AABB)) {
					{
						if (details == null)
							details = new ArrayList<>();
						details.add((FriendEntity) entity);
					}
				}
			}
		}
		return details;
	}

	protected void onPeriodicUpdate() {
		return;
	}

	// 周囲Entityリストの定期更新
	protected void refreshEntityLists() {
		// When idle too long, the lists are emptied and no scan or periodic update runs.
		if (isIdleTooLong()) {
			if (!this.findNearbyEntities(true).isEmpty())
				entitiesAfter.clear();
			if (!this.findNearbyEntities(false).isEmpty())
				entitiesBefore.clear();
			if (!this.getNearbyEntities().isEmpty())
				nearbyEntities.clear();
			return;
		}
		// Without an attackable target the hook also runs every scanInterval*10 ticks (80 by
		// default). The scanInterval check alone already fires every 8 ticks.
		if (!EntityHelper.isAttackable(getOrFindTarget()) && tickCounter % (scanInterval*10) == 0
				|| tickCounter % scanInterval == 0)
			onPeriodicUpdate();
		// Multiples of 10 take only the 16-block scan, so the 7-block scan runs on ticks 5, 15, 25
		// and so on.
		if (tickCounter % 10 == 0) {
			findNearbyEntities(true).clear();
			EntityHelper.getEntitiesInAABB(this, Entity.class,
					this.field_70170_p, this.func_174813_aQ().func_186662_g(16.0D), entitiesAfter);
		} else if (tickCounter % 5 == 0) {
			findNearbyEntities(false).clear();
			EntityHelper.getEntitiesInAABB(this, Entity.class, this.field_70170_p,
					this.func_174813_aQ().func_186662_g(7.0D), entitiesBefore);
		}
	}

	@Override
	public boolean func_195064_c(EffectInstance pE) { // isPotionApplicable
		if (pE == null)
			return true;
		Effect pot = pE.func_188419_a();
		boolean isBad = pot.func_220303_e() == EffectType.HARMFUL;
		if (isBad) {
			// Harmful effects are accepted without a reduced copy when the mob can breathe
			// underwater.
			if (this.canBreatheUnderwater())
				return true;
		}
		if (isBad||pot==Effects.field_188424_y) {
			// The reduced copy lasts a third as long, up to 600 ticks: 2400 becomes 800, which is
			// cut to 600.
			int i1 = pE.func_76459_b() / 3;
			if (i1 > 600)
				i1 = 600;
			EntityHelper.applyEffectSync(this, pE, i1, false);
		}
		String s = EntityHelper.getPath(pot);
		if (ignoresNamedEffectA && EntityHelper.isHeatRelatedName(s))
			return true;
		if (immuneToWall && EntityHelper.isColdName(s))
			return true;
		if (ignoresNamedEffectC && EntityHelper.isPoisonName(s))
			return true;
		if (EntityHelper.isPlagueName(s))
			return true;
		return super.func_195064_c(pE);
	}

	protected boolean wantsItem(ItemEntity attacker, Item loot) {
		return false;
	}

	public boolean canPickUp(ItemEntity eItem) {
		return false;
	}

	protected void onCounterChanged(int i){
		return;
	}

	protected void onSpawnHook() {
		return;
	}

	protected ItemStack getSlotStack(EquipmentSlotType slot) {
		switch (slot) {
		case FEET:
			return cachedBoots;
		case LEGS:
			return cachedLeggings;
		case CHEST:
			return cachedChestplate;
		case HEAD:
			return cachedHelmet;
		case MAINHAND:
			return cachedMainHand;
		case OFFHAND:
			return cachedOffHand;
		default:
			return ItemStack.field_190927_a;
		}
	}

	protected void setSlotStack(EquipmentSlotType slot, ItemStack pos) {
		setSlotStack(slot, pos, true);
	}

	protected void setSlotStack(EquipmentSlotType slot, ItemStack pos, boolean copy) {
		ItemStack s = pos;
		// Non-empty stacks are copied by default, so later edits by the caller do not reach the
		// cached stack.
		if (copy && !s.func_190926_b())
			s = s.func_77946_l();
		switch (slot) {
		case FEET:
			cachedBoots = s;
			break;
		case LEGS:
			cachedLeggings = s;
			break;
		case CHEST:
			cachedChestplate = s;
			break;
		case HEAD:
			cachedHelmet = s;
			break;
		case MAINHAND:
			cachedMainHand = s;
			break;
		case OFFHAND:
			cachedOffHand = s;
		}
	}

	@Override
	public ItemStack func_184582_a(EquipmentSlotType slot) {
		return ItemStack.field_190927_a;
	}

	public ItemStack getDefaultSlotStack(EquipmentSlotType slot) {
		return ItemStack.field_190927_a;
	}

	public void clearSlot(EquipmentSlotType slot) {
		setSlotStack(slot, ModItems.EMPTY);
	}

	public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
	}

	public void onEquipmentChanged(EquipmentSlotType slot, ItemStack pos) {
	}

	protected void onHeldItemChanged(ItemStack stack) {
		return;
	}

	protected void onOffhandChanged(ItemStack stack) {
		return;
	}

	public int func_82147_ab() {
		return 60;
	}

	public void func_181015_d(BlockPos pos) {
	}

	// 次元移動はしない
	public Entity func_241206_a_(ServerWorld w) {
		return null;
	}

	public Entity changeDimension(ServerWorld w, ITeleporter t) {
		return null;
	}

	protected PortalInfo func_241829_a(ServerWorld w) {
		return null;
	}

	public void onMinionAttack(FlyingMobEntity ety, LivingEntity target) {
	}

	public boolean canAcceptSpawn(boolean p, boolean tameable) {
		return false;
	}

	@Override
	public void func_70645_a(DamageSource cause) {// onDeath
	}

	public void playDeathEffect(DamageSource cause) {
		// The flag makes this run once per entity.
		if (!this.field_70729_aU) {
			this.field_70729_aU = true;
			func_110142_aN().func_94549_h();
			this.field_70170_p.func_72960_a(this, (byte) 3);
		}
	}

	protected void func_70609_aI() {// onDeathUpdate
		return;
	}

	public void markDying() {
		markRemoved();
		this.deathFlag = true;
	}

	public void markRemoved() {
		this.isFrozen = true;
	}

	public void removeEntityNow() {
		EntityHelper.setEntityDead(this, true);
	}

	@Override
	public void func_70106_y() {
		if (RandomHolder.isEnabled())
			removeEntityNow();
	}

	public void remove(boolean keepData) {
		if (RandomHolder.isEnabled())
			removeEntityNow();
	}

	@Override
	public void func_174812_G() {
		if (RandomHolder.isEnabled())
			super.func_174812_G();
	}
}
