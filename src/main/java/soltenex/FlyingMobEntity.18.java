package soltenex;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;

public abstract class FlyingMobEntity extends MobEntity 
{  
	protected static final DataParameter<Boolean> IS_BUSY = EntityDataManager.func_187226_a(
			FlyingMobEntity.class, DataSerializers.field_187198_h);
	protected static final java.util.List<DataParameter<Byte>> SKILL_LEVEL_KEYS;
	protected static final java.util.List<DataParameter<Byte>> SKILL_ENABLE_KEYS;
	
	public SkillRegistry.SkillTree MOVES;
	public double posX = 0 , posY = 0, posZ = 0;
	/**血量数据标识*/
	public static final Attribute HEALTH_OVERRIDE;
	
	/**服务器端记录的最大盾量*/
	protected double baseMaxHealth;
	/**服务器端记录的当前盾量*/
	protected double shieldValue;
	/**回复加成等级, 每级增加5%的回复量*/
	protected int healBonus = 0;

	protected float animProgress = 0.0F;
	/**最大行动点*/
	protected int maxEnergy = getSkillCapacity();
	/**受到伤害时清零的计数器*/
	public byte hurtCounter = 0;
	/**与IS_BUSY同步的状态标志*/
	public boolean dataFlag = false;
	protected boolean hasSkillTriggered = false;
	/**置位后func_70606_j才会修改血量, 用后自动复位*/
	public boolean healthChanged = false;
	protected boolean ignoresNamedEffectA = false;
	protected boolean immuneToWall = false;
	/**是否免疫hotFloor伤害*/
	protected boolean immuneToHotFloor = false;
	protected boolean ignoresNamedEffectC = false;
	/**是否免疫名称中含有Bush的伤害*/
	protected boolean immuneToBush = false;
	/**用于计算头部高度*/
	public float boxHeight = 0;
	/**来自此实体的伤害会被忽略*/
	protected LivingEntity ignoredAttacker = null;
    
    public int getEnergy() {
    	return (int)animProgress;
    }
    
    public void setEnergy(float energy)
    {
    	if(energy > maxEnergy) {
    		energy = maxEnergy;
    	}
    	// The stored value is truncated to a whole number: 7.9 becomes 7. Only the upper bound is
    	// clamped here.
    	animProgress = (int)energy;
    }
    
    public void reduceEnergy(int deta)
    {
    	animProgress -= deta;
    	// This floors at zero, which setEnergy does not do.
    	if(animProgress < 0) {
    		animProgress = 0.0F;
    	}
    	setEnergy(animProgress);
    }
    
    public int getMaxEnergy() {
    	return maxEnergy;
    }
    
    public void setMaxEnergy(int msp) {
    	maxEnergy = msp;
    }
    
    public boolean upgradeSkill(SkillRegistry.Player s) {
    	setSkillLevel(MOVES.indexOf(s), 1 + s.level);
    	return true;
    }
    
    public boolean setSkillLevel(int index, int level) {
    	// Levels 0..100 fit in a byte, so the cast below loses nothing.
    	if((MOVES != null) && index < MOVES.SKILL.size() && level >= 0 && level <= 100) 
    	{
    		SkillRegistry.Player s = MOVES.SKILL.get(index);
    		s.level = level;
    		this.field_70180_af.func_187227_b(this.SKILL_LEVEL_KEYS.get(index), (byte)level);
    		onSkillChanged(s);
            return true;
    	}
    	else return false;
    }
    
	public boolean setSkillEnabled(SkillRegistry.Player s, int index, int flag) 
	{
		if(s != null) 
		{
			byte enable = (byte)flag;
			s.data.enable = enable;
			this.field_70180_af.func_187227_b(this.SKILL_ENABLE_KEYS.get(index), enable);
			return true;
		}
		else return false;
	}

	public boolean advanceSkillFlag(int index)
	{
		if((MOVES != null) && index < MOVES.SKILL.size()) 
		{
    		SkillRegistry.Player s = MOVES.SKILL.get(index);
			byte flag = s.data.enable; 
    		flag ++;
    		s.data.setEnable(flag);
    		// The value synced is read back from s.data after setEnable, not from the local
    		// counter.
    		this.field_70180_af.func_187227_b(this.SKILL_ENABLE_KEYS.get(index), s.data.enable);
			return true;
		}
		else return false;
	}

    protected void onSkillChanged(SkillRegistry.Player s) {
    }

	public void setStanceActive(boolean busy)
	{
		// The data manager is written only on a real change.
		if(this.dataFlag != busy) 
		{
			this.dataFlag = busy;
			this.field_70180_af.func_187227_b(IS_BUSY, this.dataFlag);
		}
	}

	public boolean isStanceActive() {
		return this.dataFlag;
	}
	
	/**护甲磨损*/
	protected void func_230294_b_(DamageSource dsrc, float dmg)
	{
		damageArmor(dmg);
	}

	public void damageArmor(float dmg) 
	{
		// A quarter of the damage, at least 1, is truncated per armor slot. 10 gives 2, and 2
		// gives 1.
		dmg = Math.max(dmg / 4.0F, 1.0F);
		for (EquipmentSlotType i : EquipmentSlotType.values())
		{
			ItemStack itemstack = this.getDefaultSlotStack(i);
			if (itemstack.func_77973_b() instanceof ArmorItem)
			{
				damageItem((int)dmg, this, itemstack);
			}
		}
	}

	public boolean damageHeldItem(int deta) {
		return damageItem(deta, this, this.func_184614_ca());
	}
	
	/**损坏物品*/
	protected boolean damageItem(int deta, LivingEntity ent, ItemStack itemstack) 
	{
		boolean broken = false;
		// A negative amount always consumes one item, and the return value stays false.
		if(deta < 0) {
			EntityHelper.playPickupSound(this, itemstack);
			itemstack.func_190918_g(1);
			// If items remain in the stack, the rest is restored to undamaged.
			if(itemstack.func_190916_E() > 0)
			{
				EntityHelper.setItemDamage(itemstack, 0);
			}
		}
		else {
			broken = itemstack.func_96631_a(deta, RandomHolder.rand, null);
			if(broken)
			{
				EntityHelper.playPickupSound(this, itemstack);
				itemstack.func_190918_g(1);
				if(itemstack.func_190916_E() > 0)
				{
					EntityHelper.setItemDamage(itemstack, 0);
				}
			}
		}
		return broken;
	}
	
  	/**
     * 由posY和boxHeight计算头部高度
     */
    private double getHeadY()
    {
        // With boxHeight 1.5, the head sits 1.8 above posY.
        return this.posY + (double)(this.boxHeight * 1.2F);
    }

	@Override
	public void func_70691_i(float amount)
	{
    	// Healing only applies while the shield is above zero, so it never revives. Each bonus
    	// level adds 5%: amount 10 with healBonus 2 restores 10 + 10*0.05*2 = 11.
    	if(amount <= 0) {
    		return;
    	}
    	float health = getShield();
    	if(health > 0) 
    	{
    		healthChanged = true;
    		func_70606_j(health + amount + amount * 0.05F * healBonus);
    	}
	}

	/**仅在healthChanged置位时修改血量*/
	@Override
	public void func_70606_j(float amount)
	{
		// Calls without the flag set leave health unchanged. The flag is cleared before clamping,
		// so one arming allows exactly one update.
		if(healthChanged)
		{
			healthChanged = false;
			float maxHealth = getMaxShield();
			if(amount > maxHealth) {
				amount = maxHealth;
			}
			this.shieldValue = amount;
			super.func_70606_j(amount);
		}
	}
	
	/**
	 * Unlike func_70606_j, this always writes. It clamps only the upper bound.
	 */
	public void setShield(float health)
	{
		float maxHealth = getMaxShield();
		if(health > maxHealth) {
			health = maxHealth;
		}
		this.shieldValue = health;
		super.func_70606_j(health);
	}
	
	public float getShield() 
	{
		// The server reads its own stored value. The client reads the synced entity health.
		if(!EntityHelper.isClientSide(this)) {
			return (float)this.shieldValue;
		}
		else {
			return func_110143_aJ();
		}
    }
	
	public float getMaxShield() 
	{
		if(!EntityHelper.isClientSide(this)) {
			return (float)this.baseMaxHealth;
		}
		else {
			return func_110138_aP();
		}
    }
	
	public void setMaxShield(float value)
	{
		double fmax = (double)value;
		if(!EntityHelper.isClientSide(this)) 
		{
			// The attribute is rewritten only when the value changes, and only on the server.
			if(this.baseMaxHealth != fmax)
			{
				this.baseMaxHealth = fmax;
				this.func_110148_a(HEALTH_OVERRIDE).func_111128_a(fmax);
			}
		}
	}
	
	public float getShieldRatio()
	{
		// A zero max shield gives NaN or Infinity, not an exception.
		return this.getShield() / this.getMaxShield();
	}
	
	/**与碰到的实体相互推开*/
	public void func_70108_f(Entity ent) 
    {
    	if (!this.func_184223_x(ent) && !ent.field_70145_X && !this.field_70145_X)
        {
            double d0 = ent.func_226277_ct_() - this.posX;
            double d1 = ent.func_226281_cx_() - this.posZ;
            double d2 = MathHelper.func_76132_a(d0, d1);

            // Pairs closer than 0.1 blocks are skipped, which avoids dividing by a near-zero
            // distance.
            if (d2 >= (double)0.01F)
            {
                d2 = Math.sqrt(d2);
                d0 = d0 / d2;
                d1 = d1 / d2;
                double d3 = 1.0D / d2;

                // The push scales with 1/distance but is capped at 1. At distance 2 each side
                // moves 0.5*0.05 = 0.025 along the axis, times (1 - field_70144_Y).
                if (d3 > 1.0D)
                {
                    d3 = 1.0D;
                }

                d0 = d0 * d3;
                d1 = d1 * d3;
                d0 = d0 * 0.05000000074505806D;
                d1 = d1 * 0.05000000074505806D;
                d0 = d0 * (double)(1.0F - this.field_70144_Y);
                d1 = d1 * (double)(1.0F - this.field_70144_Y);

                if (!this.func_184207_aI())
                {
                	healthChanged = true;
                    this.func_70024_g(-d0, 0.0D, -d1);
                }

                if (!ent.func_184207_aI())
                {
                    ent.func_70024_g(d0, 0.0D, d1);
                }
            }
        }
    }

    protected float adjustDamage(DamageSource dmgSrc, float damage) 
    {
		return damage;
    }
	
    @Override
    public boolean func_70097_a(DamageSource dmgSrc, float damage) {
    	// Damage is resolved only on the server. The client always reports no damage.
    	if(EntityHelper.isClientSide(this)) {
    		return false;
    	}
    	if(dmgSrc == null) {
    		return false;
    	}
    	// Hits of 0.1 or less are dropped before any state is touched.
    	if(damage <= 0.1F) {
    		return false;
    	}
    	Entity atk = dmgSrc.func_76346_g();
    	if(canBreatheUnderwater())
    	{
    		return false;
    	}
    	if(EntityHelper.isEntityDead(this)) {
    		return false;
    	}
    	if(ignoredAttacker != null && atk == ignoredAttacker) {
    		return false;
    	}
    	float ours = getShield();
		if(ours <= 0) {
			return false;
		}

		// Both counters are reset only for hits that pass every early exit above.
		field_70708_bq = 0;
		hurtCounter = 0;
		String dmgName = dmgSrc.field_76373_n;
		boolean cancel = false;

		// These environmental sources skip the immunity checks and retargeting, and go straight to
		// applyDamage.
		if(!dmgName.equals("inFire") && !dmgName.equals("inWall") && !dmgName.equals("lava") && !dmgName.equals("drown") && !dmgName.equals("cactus"))
		{
			// Immunity branches leave cancel false, so the hit is dropped without calling
			// applyDamage.
			if(this.immuneToHotFloor && dmgName.equals("hotFloor")) 
			{
		    	cancel = false;
			}
			else if(this.ignoresNamedEffectA && EntityHelper.isNamedEffectADamage(dmgName)) {
				cancel = false;
			}
			else if(this.immuneToWall && EntityHelper.isWallEffectDamage(dmgName)) {
				cancel = false;
			}
			else if(this.ignoresNamedEffectC && EntityHelper.isNamedEffectCDamage(dmgName)) {
				cancel = false;
			}
			else if(this.immuneToBush && dmgSrc.field_76373_n.indexOf("Bush") != -1) {
				cancel = false;
			}
			else {
		    	this.markSkillTriggered();
		    	this.tickLimbCooldown();
		    	if(atk instanceof LivingEntity)
		    	{
		    		LivingEntity ent = (LivingEntity)atk;
		    		if(this.canAttackTarget(ent, null))
		    		{
		    			//没有转向附近的目标时, 随机或在没有目标时改为攻击凶手
			    		if(!this.retargetNearby(ent) && (RandomHolder.rand.nextInt(2) == 0 || (getCurrentTarget() == null))) {
		    				this.setCurrentTarget(ent);
		    			}
		    			if(func_70643_av() != ent)
		    			{
		    				setRevengeTarget(ent);
		    			}
		    		}
		    	}
		    	// The return value is whatever applyDamage reports.
		    	cancel = applyDamage(dmgSrc, damage);
			}
		}
		else 
		{
			this.hasSkillTriggered = true;
	    	cancel = applyDamage(dmgSrc, damage);
		}
		return cancel;
    }
}
