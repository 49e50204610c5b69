package soltenex;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

public abstract class FlyingMobEntity extends MobEntity {
    public double posX, posY, posZ;

    public static Attribute CUSTOM_ATTACK;

    protected double baseDamage;

    protected byte level = 1;
    public byte feedCounter = 0;
    public int glideTicks = 0;

    protected List<Entity> nearbyEntities;
    public boolean healthChanged = false;

    protected DamageSource lastDamageSource;
    protected long lastDamageTime;

    protected boolean applyDamage(DamageSource dmg_src, float amount)
    {
    Entity e = dmg_src.func_76346_g();

    if (!dmg_src.func_76352_a() && e != null)
    {
        double dx = e.func_226277_ct_() - this.posX;
        double dy = e.func_226278_cu_() - this.posY;
        double dz = e.func_226281_cx_() - this.posZ;
        double halfWidth = e.func_213311_cf();
        // The attacker's squared half-width is subtracted, so wide attackers count as closer. For
        // example, dx = 4 with halfWidth 0.6 gives 16 - 0.36 = 15.64.
        double distSq = dx * dx + dy * dy + dz * dz - (halfWidth * halfWidth);

        double reduction = 8d;

        // damage from far away attackers is weakened
        if (distSq > reduction)
        {
            // Past the threshold, damage is divided by distSq / 8. At distSq 32, a 10-point hit
            // becomes 2.5, and at 8 or less it is unchanged.
            reduction = distSq / reduction;
            if (reduction <= 1d) reduction = 0d;

            amount /= (float)reduction;
        }

        // Attacker attribution happens before the effect check below, so it is kept even when the
        // hit is then ignored.
        if (e instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)e;
        }
        else if (e instanceof TameableEntity)
        {
        Entity own = ((TameableEntity)e).func_70902_q();
        if (own instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)own;
        }
        }
        else if (e instanceof FriendEntity)
        {
        Entity own = ((FriendEntity)e).getOwner2();
        if (own instanceof PlayerEntity)
        {
            this.glideTicks = 100;
             this.field_70717_bb = (PlayerEntity)own;
        }
        }
    }

    // A source of this kind deals nothing while the entity has this effect, and it returns before
    // any sound, timer or shield handling.
    if (dmg_src.func_76347_k() && func_70644_a(Effects.field_76426_n))
    {
        return false;
    }
    else
    {
        // This is kept before the helmet and shield reductions, so knockback below still uses the
        // unreduced amount.
        float orig_dmg = amount;
        // anvils and falling blocks damage the helmet
        if ((dmg_src == DamageSource.field_82728_o || dmg_src == DamageSource.field_82729_p) &&
        !getDefaultSlotStack(EquipmentSlotType.HEAD).func_190926_b())
        {
            // Helmet wear is amount * 4 plus up to amount * 2 at random. A 5-point hit costs 20 to
            // just under 30 durability, and the hit itself drops to 3.75.
            getDefaultSlotStack(EquipmentSlotType.HEAD).func_222118_a((int)(amount *
            4f + RandomHolder.rand.nextFloat() * amount * 2f),
            this, EntityHelper.headRemover);
            amount *= 0.75f;
        }
        boolean p_shield = false;
        // Only positive damage can be blocked, and a block always leaves amount at 0.
        if (amount > 0.0F && this.canBlockFrontalAttack(dmg_src))
        {
            this.func_184590_k(amount);
            amount = 0.0F;
            if (!dmg_src.func_76352_a())
            {
                Entity ety = dmg_src.func_76364_f();
                if (ety instanceof LivingEntity)
                {
                    this.func_190629_c((LivingEntity)ety);
                }
            }

            p_shield = true;
        }
        boolean p_apply = true;
        this.field_70721_aZ = 1.5F;
        // still within the hurt cooldown: only the damage above the last hit applies
        if ((float)this.field_70172_ad > 20.0F / 2.0F)
        {
        // If the last hit was 6 and this one is 8, only 2 is applied and 8 becomes the new mark.
        // An equal or smaller hit changes nothing.
        if (amount <= this.field_110153_bc)
        {
            return false;
        }

        this.applyDamageAmount(dmg_src, amount - this.field_110153_bc);
        this.field_110153_bc = amount;
        p_apply = false;
        }
        else
        {
        this.field_110153_bc = amount;
        this.field_70172_ad = 20;
        this.applyDamageAmount(dmg_src, amount);
        this.field_70738_aO = 10;
        this.field_70737_aN = this.field_70738_aO;
        }
        this.field_70739_aP = 0.0F;

        if (e != null)
        {
            if (e instanceof PlayerEntity)
            {
                this.field_70718_bc = 100;
                this.field_70717_bb = (PlayerEntity)e;
            }
            else if (e instanceof TameableEntity)
            {
                Entity own = ((TameableEntity)e).func_70902_q();

                if (own instanceof PlayerEntity)
                {
                    this.field_70718_bc = 100;
                    this.field_70717_bb = (PlayerEntity)own;
                }
            }
        }

        // Hits that only top up within the cooldown send no status byte, get no knockback and play
        // no hurt sound.
        if (p_apply)
        {
            byte b0;
            if (p_shield)
            {
            b0 = 29;
            }
            else if (dmg_src instanceof EntityDamageSource && ((EntityDamageSource)dmg_src).func_180139_w())
            {
            b0 = 33;
            }
            else
            {
            if (dmg_src == DamageSource.field_76369_e)
            {
                b0 = 36;
            }
            else if (dmg_src.func_76347_k())
            {
                b0 = 37;
            }
			else if (dmg_src == DamageSource.field_220302_v) {
				b0 = 44;
			}
			else
			{
				b0 = 2;
			}
            }
            this.field_70170_p.func_72960_a(this, b0);
            if (dmg_src != DamageSource.field_76369_e && (!p_shield || amount > 0.0F))
            {
            this.func_70018_K();
            }
            if (e != null)
            {
            float f = 0.4f;
            if (orig_dmg <= 0f)
            {
                f = 0f;
            }
            this.applyKnockbackRatio(f,
                    e.func_226277_ct_() - this.posX, e.func_226281_cx_() - this.posZ);
            }
        }
        // With a totem in either hand, the death effect and hurt sound are skipped.
        if (this.getShield() <= 0.0F)
        {
			if (tryTotemSave(dmg_src)) {
			} else {
            SoundEvent hurtSound = this.func_184615_bR();
            if (p_apply && hurtSound != null)
            {
                this.func_184185_a(hurtSound, this.func_70599_aP(), this.func_70647_i());
            }
            this.playDeathEffect(dmg_src);
			}
        }
        else if (p_apply)
        {
            this.func_184581_c(dmg_src);
        }

        // A blocked hit always has amount 0, so it returns false and leaves lastDamageSource
        // untouched.
        boolean result = !p_shield || amount > 0.0F;

        if (result)
        {
            this.lastDamageSource = dmg_src;
            this.lastDamageTime = this.field_70170_p.func_82737_E();
        }

        return result;
    }
    }

    private boolean canBlockFrontalAttack(DamageSource dmgSrc) {
		if (this.func_184585_cz()) {
			 Vector3d vec3d = dmgSrc.func_188404_v();
			 if (vec3d != null) {
				Vector3d vec3d1 = this.func_70676_i(1.0F);
				// Only the horizontal part of the direction is compared. A negative dot product
				// with the view vector counts as a frontal block.
				Vector3d vec3d2 = vec3d.func_72444_a(new Vector3d(this.posX, this.posY, this.posZ)).func_72432_b();
				vec3d2 = new Vector3d(vec3d2.field_72450_a, 0.0D, vec3d2.field_72449_c);
				if (vec3d2.func_72430_b(vec3d1) < 0.0D) {
				 return true;
				}
			 }
		}

		return false;
	}

    private boolean tryTotemSave(DamageSource dmgSrc0) {
        boolean flag = false;
			// Hands are checked in Hand.values() order, and only one item from the first matching
			// stack is used.
			for (Hand hand : Hand.values()) {
				 ItemStack stack = this.func_184586_b(hand);
				 if (stack.func_77973_b() == Items.field_190929_cY) {
					flag = true;
					stack.func_190918_g(1);
					break;
			    }
			}
			if (flag) {
				this.healthChanged = true;
				this.func_70606_j(this.func_110138_aP());
				this.func_195061_cb();
				this.func_195064_c(new EffectInstance(Effects.field_76428_l, 900, 1));
				this.func_195064_c(new EffectInstance(Effects.field_76444_x, 100, 1));
				this.field_70170_p.func_72960_a(this, (byte)35);
			}
			return flag;
    }

    protected void func_70665_d(DamageSource d, float f) {};

    protected void applyDamageAmount(DamageSource s, float dmg)
    {
        dmg = this.adjustDamage(s, dmg);
        dmg = this.func_70655_b(s, dmg);
        dmg = this.func_70672_c(s, dmg);
        float f = dmg;
        // The value from func_110139_bj soaks damage first. With 6 damage and 4 of it, 2 remains
        // and that value drops to 0.
        dmg = Math.max(dmg - this.func_110139_bj(), 0.0F);
        this.func_110149_m(this.func_110139_bj() - (f - dmg));

        // Damage of 0.1 or less after soaking leaves health and the combat record untouched.
        if (dmg > 0.1F)
        {
            float health = this.getShield();
            this.func_110142_aN().func_94547_a(s, health, dmg);
            this.healthChanged = true;
            this.func_70606_j(health - dmg);
            this.func_110149_m(this.func_110139_bj() - dmg);
        }
    }

    public DamageSource func_189748_bU()
    {
        // The source is forgotten for good once more than 40 clock units have passed since the
        // last recorded hit.
        if (this.field_70170_p.func_82737_E() - this.lastDamageTime > 40L)
        {
            this.lastDamageSource = null;
        }

        return this.lastDamageSource;
    }

    public boolean func_70652_k(Entity attackTarget)
    {
        return false;
    }

    public boolean attack(Entity e, int srcType)
    {
        return this.attack(e, srcType, true, -1f);
    }

    public boolean attack(Entity e, int srcType, boolean b2)
    {
        return this.attack(e, srcType, b2, -1f);
    }

    public boolean attack(Entity e, int srcType, boolean b2, float dmg)
    {
        return this.attackTarget(e, srcType, dmg);
    }

    public void attackNearby()
    {
        this.attackNearby(null, this.getAttackDamage());
    }

    public void attackNearby(Entity t)
    {
        this.attackNearby(t, this.getAttackDamage());
    }

    public void attackNearby(float p_dmg)
    {
        this.attackNearby(null);
    }

    public void attackNearby(Entity t, float p_dmg)
    {
        this.func_184609_a(Hand.MAIN_HAND);
        boolean hitAny = false;
        int type = 99;

        this.refreshEntityLists();
        List<Entity> entities = EntityHelper.getEntitiesInFront(this,
        this.nearbyEntities, 5D, 2D, 2D, 2D);

        // The given target is left out of the sweep and hit last. It is the only hit that also
        // wears the held item.
        for (int i = entities.size() - 1; i >= 0; i--)
        {
        Entity entity = entities.get(i);

        if (entity != t)
        {
            hitAny = true;
            this.attackTarget(entity, type, p_dmg, false);
        }
        }

        if (t != null)
        {
        this.attackTarget(t, type, p_dmg, true);
        }
    }

    public float getAttackDamage() { return this.getAttackDamage(-1f); }
    public float getAttackDamage(float f1)
    {
        // A negative argument means baseDamage is used. The CUSTOM_ATTACK value is added only when
        // positive, so base 4 with 2 gives 6.
        if (f1 < 0F) f1 = (float)this.baseDamage;
        float f2 = (float)this.func_110148_a(CUSTOM_ATTACK).func_111126_e();

        if (f2 > 0F)
        {
            f1 += f2;
        }

        return f1;
    }

    protected boolean attackTarget(Entity p_at, int srcType, float p_dmg)
    {
        return this.attackTarget(p_at, srcType, p_dmg, true);
    }

    protected boolean attackTarget(Entity p_at, int srcType, float p_dmg, boolean damageItem)
    {
        LivingEntity p_eb = null;

        if (p_at instanceof LivingEntity)
        {
            p_eb = (LivingEntity)p_at;
            // reset the target's hurt timers so the hit always lands
            p_eb.field_70737_aN = 0;
            p_eb.field_70738_aO = 0;
            p_eb.field_70172_ad = 0;
            SoundTracker.clearPendingSound();
        }

        PlayerEntity playerTarget = p_at instanceof PlayerEntity ? (PlayerEntity)p_at : null;
        float tgHpMax = p_eb != null ? p_eb.func_110138_aP() : 0;
        float p_prevHp = p_eb != null ? EntityHelper.getHealthBefore(p_eb) : 0;

        boolean ator = EntityHelper.isPlagueImmune(p_eb);
        boolean p_brk_inv = false;
        boolean p_tg_inv = false;

        // chance to break through the target's invulnerability, higher with level
        if (!ator)
        {
        // At level 1 the chance is 1 in 47, at level 91 it is 1 in 2, and from level 92 on the
        // roll always succeeds.
        int inv_chance = (95 - this.level) / 2;
        if (inv_chance <= 1 || RandomHolder.rand.nextInt(inv_chance) == 0)
        {
            p_brk_inv = true;
            Object obj = ReflectUtil.getValue(AbilityType.INVULNERABLE, p_at);

            if (obj instanceof Boolean)
            {
                p_tg_inv = ((Boolean)obj).booleanValue();
            }

            if (p_tg_inv)
            {
                // The flag is cleared only for the hit and put back after the damage call below.
                ReflectUtil.setValue(AbilityType.INVULNERABLE, p_at, false);
            }
        }
        }

        p_dmg = this.getAttackDamage(p_dmg);
        DamageSource p_dSrc = CustomDamageSource.create(srcType, this, p_at);
        boolean flag = false;

        // The else belongs to the inner if. Damage drops to 1 only for immune targets whose first
        // attack failed, and a success returns early.
        if(ator)
        if (EntityHelper.attackEntity(this, p_eb, p_dSrc, p_dmg, 8))
        {
                this.addExperience(MathUtil.levelFactor(this.level),
                false);
            return true;
        }
        else
        {
            p_dmg = 1F;
        }

        EntityHelper.setAttackContext(this, null, p_eb, true);
        flag = p_at.func_70097_a(p_dSrc, p_dmg);
        if (p_eb != null)
        {
            this.resolveHurtSounds(p_eb, p_dSrc);
        }
        if (ator || flag && p_eb != null)
        {
            if (this.isActiveSkillLocked())
            {
                EntityHelper.applyKnockback(p_eb, 0.3d,
                        this.posX - p_eb.func_226277_ct_(),
                        this.posZ - p_eb.func_226281_cx_());
            }
            else
            {
                p_eb.func_233627_a_(0.3f,
                        this.posX - p_eb.func_226277_ct_(),
                        this.posZ - p_eb.func_226281_cx_());
            }
        }

        float tgHp = p_eb != null ? EntityHelper.getHealthBefore(p_eb) : 0;
        boolean p_drop = false;

        if (p_tg_inv)
        {
            ReflectUtil.setValue(AbilityType.INVULNERABLE, p_at, p_tg_inv);
        }

        if (tgHp > 0)
        {
            this.addExperience(1.0F, false);
        }

        // This runs when the damage exceeds the target's func_110138_aP value, or when the hit was
        // refused after the invulnerability roll succeeded.
        if (tgHp > 0 && p_eb != null && p_dmg > tgHpMax || !flag && p_brk_inv)
        {
            if (!(p_at instanceof PlayerEntity) || (!((PlayerEntity)p_at).field_71075_bZ.field_75098_d && !((PlayerEntity)p_at).func_175149_v()))
            {
            float armorDef = (float) EntityHelper.getAttributeValue(p_eb,
            Attributes.field_233826_i_);
            

                if (armorDef > 0F)
                {
                // Armour is capped at 23, so it removes at most 92 %. Armour 10 turns 20 damage
                // into 12.
                if (armorDef > 23F) armorDef = 23F;
                    p_dmg -= (armorDef / 25f) * p_dmg;
                }

                // From here p_dmg holds the target's new health, not damage. With 15 health and 12
                // damage it becomes 3.
                p_dmg = tgHp - p_dmg;

                if (p_at instanceof PlayerEntity)
                {
                    if (!p_eb.func_184607_cu().func_77973_b().isShield(p_eb.func_184607_cu(),
                    p_eb))
                    {
                    // Players are never set to zero here; the lowest value used is 0.01.
                    if (p_dmg < 0) p_dmg = 0.01F;

                    EntityHelper.setHealthClamped(p_eb, p_dmg);
                    }
                }
                else
                {
                    // Non-players always count as hit and are pushed along this entity's facing.
                    // 0.017453292 converts degrees to radians.
                    flag = true;
                    p_drop = true;
                    p_eb.func_233627_a_(0.4f, 
                            MathHelper.func_76126_a(this.field_70177_z * 0.017453292F),
                            -MathHelper.func_76134_b(this.field_70177_z * 0.017453292F));
                    p_eb.field_70737_aN = 10;

                    EntityHelper.setHealthClamped(p_eb, p_dmg);
                    EntityHelper.playHurtSound(p_eb, p_dSrc);
                }
            }
        }

        // Health is read again because the steps above may have set it directly.
        tgHp = EntityHelper.getHealthBefore(p_eb);

        if (p_eb != null && tgHp <= 0)
        {
            if (p_drop)
            {
                if (p_eb.func_110142_aN() != null)
                {
                    p_eb.func_110142_aN().func_94547_a(p_dSrc, tgHp, p_dmg);
                }

                p_eb.func_70645_a(p_dSrc);

                EntityHelper.setHealthClamped(p_eb, 0F);
                EntityHelper.invokeHandlerIfPresent(p_eb);
            }

            // strikeTarget runs only if the target had health left before this attack.
            if (p_prevHp > 0)
            {
            this.strikeTarget(p_eb);
            }
        }
        
        // Only a successful hit wears the item and resets feedCounter.
        if (flag)
        {
            this.damageHeldItem(1, p_at, damageItem);
            this.func_174815_a(this, p_at);
            this.feedCounter = 0;
        }

        p_dSrc = null;
        return flag;
    }

};
