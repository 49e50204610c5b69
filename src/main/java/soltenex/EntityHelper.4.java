package soltenex;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ItemParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;

public final class EntityHelper {
	
	public static final List<Class> classListB = new ArrayList();

	public static final List<Class> classListC = new ArrayList();

	public static final List<Class> classListD = new ArrayList();

	public static final List<Class> classListE = new ArrayList();

	public static final List<Class> classListF = new ArrayList();

	public static final List<Class> classListG = new ArrayList();
	
	/**
	 * コールド名称かどうか判定します.
	 */
	public static boolean isColdName(String p_name) {
		// Matches substrings after lower-casing, so "ice" also matches names such as "device".
		// p_name must not be null.
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("cold") != -1
			|| p_name.indexOf("snow") != -1
			|| p_name.indexOf("ice") != -1
			|| p_name.indexOf("frozen") != -1
			|| p_name.indexOf("freeze") != -1
			|| p_name.indexOf("frost") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * ポイズン名称かどうか判定します.
	 */
	public static boolean isPoisonName(String p_name) {
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("poison") != -1
			|| p_name.indexOf("toxic") != -1
			|| p_name.indexOf("venom") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * プレイグ名称かどうか判定します.
	 */
	public static boolean isPlagueName(String p_name) {
		p_name = p_name.toLowerCase();
		if(p_name.indexOf("plague") != -1
			|| p_name.indexOf("synesthesia") != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * コールドが効かないかどうか判定します.
	 */
	public static boolean isColdImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			// The lists are scanned from the end and the first match returns, so their order does
			// not change the result. Anything that is not a LivingEntity is never immune.
			for(int j = classListB.size() - 1; j >= 0; j--) {
				if(classListB.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * ポイズンが効かないかどうか判定します.
	 */
	public static boolean isPoisonImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			for(int j = classListC.size() - 1; j >= 0; j--) {
				if(classListC.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * プレイグが効かないかどうか判定します.
	 */
	public static boolean isPlagueImmune(Entity p_ety) {
		if(p_ety instanceof LivingEntity) {
			for(int j = classListF.size() - 1; j >= 0; j--) {
				if(classListF.get(j).isInstance(p_ety)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 耐久値にダメージを適用します.
	 */
	public static void applyDamage(LivingEntity entity, DamageSource p_src, float p_dmg) {
		applyDamage(entity, p_src, p_dmg, true);
	}
	
	/**
	 * 耐久値にダメージを適用します. flag が真なら耐久値を0以下にしません.
	 */
	public static void applyDamage(LivingEntity entity, DamageSource p_src, float p_dmg, boolean flag) {
		final float f1 = getHealthBefore(entity);
    	float f2 = f1 - p_dmg;
    	if(flag && f2 <= 0.0F) {
    		f2 = 0.1F;
    	}
        setHealthClamped(entity, f2);
	}
	
	/**
	 * 耐久度を設定します.
	 */
	public static void setHealthClamped(LivingEntity e, float f) {
		// Clamps to the range 0 to k, for example 25 with k 20 becomes 20. The branches below must
		// match getHealthBefore in order, so a value written here is the one read back there.
		float k = e.func_110138_aP();
		if(f > k) {
			f = k;
		} else if(f < 0.0F) {
			f = 0.0F;
		}
		// FlyingMobEntity keeps this value as its shield. When healthParameter is set and the data
		// manager exists, the value is written there and func_70606_j is skipped.
		if(e instanceof FlyingMobEntity) {
			((FlyingMobEntity)e).setShield(f);
		} else if(healthParameter != null) {
			EntityDataManager d = e.func_184212_Q();
			if(d != null) {
				d.func_187227_b(healthParameter, f);
				return;
			}
		}
		e.func_70606_j(f);
	}
	
	/**
	 * 加算前の耐久度を返します.
	 */
	public static float getHealthBefore(LivingEntity e) {
		// A null entity reads as -1, so callers that test for more than 0 treat it as not alive.
		if(e == null) {
			return -1.0F;
		}
		if(e instanceof FlyingMobEntity) {
			return ((FlyingMobEntity)e).getShield();
		} else if(healthParameter != null) {
			final EntityDataManager d = e.func_184212_Q();
			if(d != null) {
				return d.func_187225_a(healthParameter);
			}
		}
		return e.func_110143_aJ();
	}
	
	/**
	 * 対象が攻撃可能な状態かどうか返します.
	 */
	public static boolean isAttackable(Entity e) {
		if(e == null) {
			return false;
		}
		if(isEntityDead(e)) {
			return false;
		}
		// Entities that are not LivingEntity have no health here, so they count as attackable
		// unless isEntityDead says otherwise.
		if(e instanceof LivingEntity) {
			return getHealthBefore((LivingEntity)e) > 0.0F;
		} else {
			return true;
		}
	}
	
	/**
	 * 対象がワールド上で生存状態かどうか返します.
	 */
	public static boolean isAliveInWorld(Entity e) {
		if(!isActiveInWorld(e)) {
			return false;
		}
		if(e instanceof LivingEntity) {
			return getHealthBefore((LivingEntity)e) > 0.0F;
		} else {
			return true;
		}
	}
	
	/**
	 * リストに登録された対象かどうか判定します.
	 */
	public static boolean isListedTarget(Entity ety) {
		// Unlike the other list checks, this one accepts entities that are not LivingEntity.
		if(isEntityDead(ety)) {
			return false;
		} else {
			for(int i = classListD.size() - 1; i >= 0; i--) {
				final Class clazz = classListD.get(i);
				if(clazz.isInstance(ety)) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * 保護されるべき対象かどうか判定します.
	 */
	public static boolean isProtected(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListE.size() - 1; i >= 0; i--) {
				Class c = classListE.get(i);
				if(c.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 敵かどうか判定します.
	 */
	public static boolean isHostile(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListG.size() - 1; i >= 0; i--) {
				Class c = classListG.get(i);
				if(c.isInstance(e)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 非テイム状態の敵かどうか判定します.
	 */
	public static boolean isHostileUntamed(Entity e) {
		if(e instanceof LivingEntity) {
			for(int i = classListG.size() - 1; i >= 0; i--) {
				Class c = classListG.get(i);
				if(c.isInstance(e)) {
					// A tamed match goes on to the next class, and every other matching class hits
					// the same check, so a tamed entity never returns true.
					if(e instanceof TameableEntity) {
						if(((TameableEntity)e).func_70909_n()) {
							continue;
						}
					}
					return true;
				}
			}
		}
		return false;
	}	
	
	// ********************************************************************************
	// 独自実装パート
	// ********************************************************************************
	
	/**
	 * アイテムの破片をスポーンさせます.
	 */
	public static void spawnItemBurst(LivingEntity ety, int i) {
		spawnItemBurst(ety, new ItemStack(Item.func_150899_d(i)));
	}
	
	/**
	 * アイテムの破片をスポーンさせます.
	 */
	public static void spawnItemBurst(LivingEntity ety, ItemStack stack) {
		if(isClientSide(ety)) {
			// The start point sits 0.25 away along the two angle fields, which are scaled by
			// pi/180. Particles spawn only on the client, and the sound plays only on the server.
			final double mX = -MathHelper.func_76126_a(ety.field_70759_as * 0.017453292F) * 0.25F;
			final double mY = -MathHelper.func_76126_a(ety.field_70125_A * 0.017453292F) * 0.25F;
			final double mZ = MathHelper.func_76134_b(ety.field_70759_as * 0.017453292F) * 0.25F;
			for(int i = 0; i < 20; i++) {
				double d0 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double d1 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				double d2 = ety.field_70170_p.field_73012_v.nextGaussian() * 0.02D;
				spawnParticle(new ItemParticleData(ParticleTypes.field_197591_B, stack),
						ety.func_226277_ct_() + mX,
						ety.func_226278_cu_() + mY + (double)ety.func_70047_e() - 0.07500000298023224D,
						ety.func_226281_cx_() + mZ,
						d0,
						d1 + 0.015D,
						d2);
			}
		} else {
			ety.field_70170_p.func_184148_a((PlayerEntity)null,
    				ety.func_226277_ct_(),
    				ety.func_226278_cu_(),
    				ety.func_226281_cx_(),
    				SoundEvents.field_187537_bA,
    				ety.func_184176_by(),
    				0.5F,
    				(ety.field_70170_p.field_73012_v.nextFloat() - ety.field_70170_p.field_73012_v.nextFloat()) * 0.2F + 1.0F);
		}
	}	

	/**
	 * エンティティ周辺にエンチャントの可視パーティクルを出現させます.
	 */
	public static void spawnParticlesAround(Entity ety) {
		if(isClientSide(ety)) {
			final Random rand = ety.field_70170_p.field_73012_v;
			for(int i = 0; i < 7; i++) {
				double d0 = rand.nextGaussian() * 0.02D;
				double d1 = rand.nextGaussian() * 0.02D;
				double d2 = rand.nextGaussian() * 0.02D;
				spawnParticle(ParticleTypes.field_197632_y,
						ety.func_226277_ct_() + (double)(rand.nextFloat() * ety.func_213311_cf() * 2.0F - ety.func_213311_cf()),
						ety.func_226278_cu_() + (double)(rand.nextFloat() * ety.func_213302_cg()),
						ety.func_226281_cx_() + (double)(rand.nextFloat() * ety.func_213311_cf() * 2.0F - ety.func_213311_cf()),
						d0,
						d1,
						d2);
			}
		}
	}
	
	/**
	 * エンティティが稼働状態かどうか返します.
	 */
	public static boolean isActiveInWorld(Entity e) {
		// Null-safe. The entity must be added to the world and have field_70175_ag set.
		return e != null
			&& e.isAddedToWorld()
			&& e.field_70175_ag;
	}

	/**
	 * 単純サウンド再生します.
	 */
	public static void playSound(Entity ety, SoundEvent s) {
		final double p_x = ety.func_226277_ct_();
		final double p_y = ety.func_226278_cu_();
		final double p_z = ety.func_226281_cx_();
		ety.field_70170_p.func_184148_a((PlayerEntity)null,
				p_x, p_y, p_z,
				s,
				ety.func_184176_by(),
				0.5F,
				(ety.field_70170_p.field_73012_v.nextFloat() - ety.field_70170_p.field_73012_v.nextFloat()) * 0.2F + 1.0F);
	}
	
	/**
	 * 被ダメ時のサウンド再生します.
	 */
	public static void playHurtSound(Entity ety, DamageSource d) {
		final SoundEvent s = getHurtSound(ety, d);
		if(s != null) {
			playSound(ety, s);
		}
	}

	/**
	 * 被ダメ時のサウンドを取得します.
	 */
	public static SoundEvent getHurtSound(Entity ety, DamageSource d) {
		// Returns null when the method is not set, the entity is not a LivingEntity, the result is
		// not a SoundEvent, or the call throws.
		if(ReflectionFieldNames.hurtSoundMethod == null) {
			return null;
		} else {
			try {
				if(!(ety instanceof LivingEntity)) {
					return null;
				}
				final Object o = ReflectionFieldNames.hurtSoundMethod.method.invoke(ety, d);
				if(!(o instanceof SoundEvent)) {
					return null;
				}
				return (SoundEvent)o;
			} catch (Throwable e) {
				return null;
			}
		}
	}
	
	/**
	 * 死亡時のサウンド再生します.
	 */
	public static void playDeathSound(Entity ety, DamageSource d) {
		final SoundEvent s = getDeathSound(ety, d);
		if(s != null) {
			playSound(ety, s);
		}
	}
	
	/**
	 * 死亡時のサウンドを取得します.
	 */
	public static SoundEvent getDeathSound(Entity ety, DamageSource d) {
		if(ReflectionFieldNames.deathSoundMethod == null) {
			return null;
		} else {
			try {
				if(!(ety instanceof LivingEntity)) {
					return null;
				}
				// The death-sound method is called without arguments, so d has no effect.
				final Object o = ReflectionFieldNames.deathSoundMethod.method.invoke((LivingEntity)ety);
				if(!(o instanceof SoundEvent)) {
					return null;
				}
				return (SoundEvent)o;
			} catch (Throwable e) {
				return null;
			}
		}
	}
	
	/**
	 * ヒット時のエフェクトを付与します.
	 */
	public static void applyOnHitEffects(LivingEntity ety, Entity ety1, Entity ety2, boolean b) {
		// Nothing happens unless ety2 is a LivingEntity. Effect A needs ety1 to be a player, and
		// effect D, with 100, runs only when b is true.
		if(ety2 instanceof LivingEntity) {
			final LivingEntity eb = (LivingEntity)ety2;
			if(ety1 instanceof PlayerEntity) {
				ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectA, eb, (PlayerEntity)ety1);
			}
			ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectB, eb, ety);
			ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectC, eb, eb.field_70173_aa);
			if(b) {
				ReflectUtil.invokeEffect(ReflectionFieldNames.onHitEffectD, eb, 100);
			}
		}
	}
	
	/**
	 * IInventory の引数でtransferItem.
	 */
	public static boolean transferItem(IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side) {
		// Defaults flag to true. The overloads below pass null for ety and ei, then 0 for
		// doubleSize and maxLimit_In.
		return transferItem(src_inv, source_slot, stack, dest_inventory, side, true);
	}
	
	/**
	 * transferItem.
	 */
	public static boolean transferItem(IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag) {
		return transferItem(null, null, src_inv, source_slot, stack, dest_inventory, side, flag);
	}
	
	/**
	 * transferItem.
	 */
	public static boolean transferItem(LivingEntity ety, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag) {
		return transferItem(ety, ei, src_inv, source_slot, stack, dest_inventory, side, flag, 0.0F, 0);
	}

	/**
	 * transferItem.
	 */
	public static boolean transferItem(LivingEntity ety, ItemEntity ei, IInventory src_inv, int source_slot, ItemStack stack, IInventory dest_inventory, Direction side, boolean flag, float doubleSize, int maxLimit_In) {
		// A null or empty stack transfers nothing and returns false. Slots are tried in the order
		// findAcceptingSlots gives, stopping at the first merge that succeeds.
		boolean done = false;
		if(stack != null && !stack.func_190926_b()) {
			final int p_prev = stack.func_190916_E();
	        // The fifth argument is false here, while the public overloads of findAcceptingSlots
	        // pass true.
	        final List<Integer> slot_list = findAcceptingSlots(dest_inventory, stack, side, flag, false, doubleSize, maxLimit_In);
	        for(int i = 0; i < slot_list.size(); i++) {
	        	final int slot = slot_list.get(i);
	        	if(mergeStackIntoSlot(ety, ei, src_inv, source_slot, stack, dest_inventory, slot, doubleSize, maxLimit_In)) {
					done = true;
					break;
	        	}
	        }
	        if(done && ety != null && ei != null) {
	        	// The count is the amount moved: 16 before and 10 left gives 6. If the size did
	        	// not change, the full size is reported. ei is removed whenever a merge succeeded,
	        	// whatever remains in the stack.
	        	ety.func_71001_a(ei, (stack.func_190916_E() == p_prev) ? stack.func_190916_E() : (p_prev - stack.func_190916_E()));
				removeEntity(ei);
	        }
		}
		return done;
	}
	
	/**
	 * 対象inventoryの受け入れ可能なスロットを列挙します.
	 */
	public static List<Integer> findAcceptingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag) {
		return findAcceptingSlots(p_inv, stack, side, flag, true, 0.0F, 0);
	}

	/**
	 * 対象inventoryの受け入れ可能なスロットを列挙します.
	 */
	public static List<Integer> findAcceptingSlots(IInventory p_inv, ItemStack stack, Direction side, boolean flag, float doubleSize, int maxLimit_In) {
		return findAcceptingSlots(p_inv, stack, side, flag, true, doubleSize, maxLimit_In);
	}
	
}
