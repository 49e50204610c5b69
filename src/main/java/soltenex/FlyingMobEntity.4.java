package soltenex;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;

public abstract class FlyingMobEntity extends MobEntity {
	// Synced id of the skill to select; read back in syncActiveSkill
	protected static final DataParameter<Byte> STATUS_FLAGS = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
	protected EntityDataManager.DataEntry<Byte> flagsEntry;
	protected static final List<DataParameter<Byte>> SKILL_LEVEL_KEYS, SKILL_ENABLE_KEYS;
	public SkillRegistry.SkillTree MOVES;
	private boolean needsFlagSync = false;
	public Object attachedObject = null;
	public int tickCounter = 1;
	protected double baseSpeed, baseSpeedBoost;
	protected int bonusLevel = 0;
	protected float animProgress = 0.0f;
	public byte cooldownTicks = 0;
	protected boolean invulnerable = false;
	protected int stunTicks = 0;
	protected byte climbState = 0;
	protected int canFly = 0;
	protected byte isFly = 0;
	public int glideTicks = 0;
	protected List<Entity> nearbyEntities;
	protected Entity target;
	protected int castTime = 0, targetTimer = 0;
	public int comboTicks = 0, comboTimer = 0;
	public int elapsedTicks = 0;
	public int currentMoveIndex = -1;
	public int moveTick = 0;
	/**
	 * MOVES must be non-null here; tickSkills checks it before calling.
	 */
	public void updateSkills() {
		this.MOVES.update(this);
		this.applyPassiveSkills();
	}
	public void tickSkills() {
		if(this.MOVES != null) {
			// comboTimer holds a pending combo length, set from the group's kType in
			// activateSkill. It moves into comboTicks here and restarts elapsedTicks.
			if(this.comboTimer > 0) {
				this.comboTicks = this.comboTimer;
				this.comboTimer = 0;
				this.elapsedTicks = 0;
			}
			if(this.comboTicks > 0) {
				this.updateMove();
				this.elapsedTicks += 1;
				this.moveTick += 1;
			}
			this.updateSkills();
		}
	}
	public void setActiveSkillId(int id) {
		if(this.flagsEntry != null) this.flagsEntry.func_187210_a((byte)-10);
		this.field_70180_af.func_187227_b(STATUS_FLAGS, (byte)id);
	}
	public void syncActiveSkill() {
		if(this.MOVES != null) {
			int id = this.field_70180_af.func_187225_a(STATUS_FLAGS);
			// Ids of zero or below leave the selection alone. Because setActiveSkillId stores a
			// byte, ids above 127 wrap negative and are also ignored.
			if(id > 0 && this.currentMoveIndex != id) {
				if(this.flagsEntry != null) this.flagsEntry.func_187210_a((byte)0);
				this.syncSkillData();
				this.setMoveIndex(id);
				this.MOVES.selectAt(id);
			}
			// A currentMoveIndex of -1 means no move is running.
			if(this.currentMoveIndex >= 0) {
				this.updateMove();
				this.moveTick += 1;
			}
		}
	}
	public boolean hasActiveSkill() {return this.MOVES != null && this.MOVES.selected != null;}
	public boolean isActiveSkillLocked() {return this.hasActiveSkill() && !this.MOVES.selected.data.discovered;}
	public boolean isSkillActive(SkillRegistry.SkillType type) {
		if(this.MOVES != null) {
			SkillRegistry.Player s = this.MOVES.getSlot(type);
			return s != null && s == this.MOVES.selected;
		} else return false;
	}
	public boolean isActiveSkillHidden() {return this.MOVES == null || this.MOVES.selected == null || this.MOVES.selected.data.discovered || this.MOVES.selected.getCurrentInfo().hidden;}
	public boolean isCurrentSkillCategory(SkillRegistry.StageGroup group) {return this.hasActiveSkill() && this.MOVES.selected.info.group == group;}
	public SkillRegistry.Player getSkill(int index) {
		SkillRegistry.Player s = null;
		// Out-of-range indexes or a missing tree return null.
		if(this.MOVES != null && index >= 0 && index < this.MOVES.SKILL.size()) s = this.MOVES.SKILL.get(index);
		return s;
	}
	public SkillRegistry.Player getActiveSkill(String name) {
		if(this.MOVES != null) {
			// Scans from the end, so the last active entry with that name wins.
			for(int i = this.MOVES.SKILL.size() - 1; i >= 0; --i) {
				SkillRegistry.Player candidate = this.MOVES.SKILL.get(i);
				if(candidate.data.active && candidate.data.name == name) return candidate;
			}
		}
		return null;
	}
	public SkillRegistry.Player getSkillByType(SkillRegistry.SkillType type) {if(this.MOVES != null) return this.MOVES.getSlot(type); else return null;}
	public String getSkillTooltip(SkillRegistry.Player skill) {return "";}
	public String getSkillStatus(SkillRegistry.Player skill, SkillRegistry.Skill info) {return "";}
	/**
	 * scaleX applies only while the selected skill is undiscovered; otherwise the factor is 1.
	 */
	public float getSkillSpeedFactor() {return this.isActiveSkillLocked() ? this.MOVES.selected.getCurrentInfo().scaleX : 1.0f;}
	protected void applyPassiveSkills() {
		// Passive skills are checked only on ticks where tickCounter is a multiple of 5.
		if(this.tickCounter % 5 == 0) {
			for(int i = this.MOVES.SKILL.size() - 1; i >= 0; --i) {
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				// A skill fires only when nothing is selected, or when the selected skill is
				// discovered and holds different data. An undiscovered selection blocks all
				// passive activation.
				if((this.MOVES.selected == null || this.MOVES.selected.data.discovered && this.MOVES.selected.data != skill.data) && skill.data.isEnabled() && skill.level > 0 && skill.cooldown <= 0 && !skill.info.maxed) {
					SkillRegistry.Skill info = skill.getCurrentInfo();
					if(info.energyCost <= this.animProgress && info.meetsCondition(skill, this)) this.activateSkill(skill);
				}
			}
		}
	}
	public boolean activateSkill(SkillRegistry.Player skill) {
		this.MOVES.selected = skill;
		SkillRegistry.Skill info = skill.getCurrentInfo();
		if(!info.hidden) {
			this.getPathState().reset();
		}
		if(info.group != null) this.comboTimer = info.group.kType;
		this.castTime = info.castTime;
		// Cooldown spans the cast plus getSkillCooldown, which is the current info's maxLevel.
		skill.cooldown = info.castTime + this.getSkillCooldown(skill);
		if(info.energyCost > 0) this.reduceEnergy(info.energyCost);
		return true;
	}
	public int getSkillCooldown(SkillRegistry.Player skill) {return skill.getCurrentInfo().maxLevel;}
	public boolean syncSkillData() {
		boolean b = false;
		if(this.MOVES != null) {
			int x = this.MOVES.SKILL.size();
			for(int i = 0; i < x; ++i) {
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				int oldLevel = skill.level;
				// The level and enable keys are read by skill position, so both key lists need at
				// least as many entries as SKILL.
				skill.level = this.field_70180_af.func_187225_a(SKILL_LEVEL_KEYS.get(i));
				// Only level changes count toward the result; enable flags are overwritten without
				// affecting it.
				if(oldLevel != skill.level) b = true;
				skill.data.enable = this.field_70180_af.func_187225_a(SKILL_ENABLE_KEYS.get(i));
			}
		}
		if(EntityHelper.isClientSide(this) && this.attachedObject instanceof AnimatedSkillEntity) {
			AnimatedSkillEntity gif = (AnimatedSkillEntity)this.attachedObject;
			if(AnimatedSkillEntity.activeCount > 0) gif.tickAnimation();
		}
		return b;
	}
	public void syncIfNeeded() {
		if(this.needsFlagSync) {
			// The flag is cleared first, so the calls below run once per request.
			this.needsFlagSync = false;
			this.onHoverStart();
			this.syncSkillData();
		}
	}
	public void onSkillActivated(SkillRegistry.Player skill) {}
	public void onSkillTick() {

	}
	public double getBaseSpeed() {
		return this.baseSpeed;
	}
	protected float getMoveSpeedIncrement() {
		float f = 0.025f;
		// Level 4 gives 0.025 + 0.01 = 0.035.
		if(this.bonusLevel > 0) f += 0.0025f * this.bonusLevel;
		return f;
	}
	protected int getSkillCapacity() {return 5;}
	public float getDamageBonus() {
		float f = 0.0f;
		// Adds 0.15 per level with no cap; level 3 gives 0.45.
		if(this.bonusLevel > 0) f += 0.15f * this.bonusLevel;
		return f;
	}
	/**
	 * Returns baseSpeedBoost plus 0.0007 per bonus level, with the added part capped at 0.077
	 * (reached at level 110); level 10 adds 0.007.
	 */
	public double getSpeedBonus() {
		double d = this.baseSpeedBoost;
		if(this.bonusLevel > 0) {
			double
				sd = 0.0007 * this.bonusLevel,
				mx = 0.077;
			if(sd > mx) sd = mx;
			d += sd;
		}
		return d;
	}
	public boolean isCooldownReady() {return this.cooldownTicks <= 0;}
	public boolean isInvulnerable() {return this.invulnerable;}
	public int getStunTicks() {return this.stunTicks;}
	public boolean isStunned() {return this.stunTicks > 0;}
	public byte getGuardLevel() {return this.climbState;}
	public boolean isFlightEnabled() {return this.canFly > 0;}
	public byte getFlyMode() {return this.isFly;}
	public boolean isGliding() {return this.glideTicks > 0;}
	public List<Entity> getNearbyEntities() {return this.nearbyEntities;}
	public void setTarget(Entity e) {this.targetTimer = 0; this.target = e;}
	public Entity getOrFindTarget() {
		// Falls back from the stored target to getCurrentTarget, then to func_70643_av.
		Entity e = this.target;
		if(e == null) {
			e = this.getCurrentTarget();
			if(e == null) e = this.func_70643_av();
			return e;
		} else return e;
	}
	public List<Entity> findNearbyEntities() {return this.findNearbyEntities(true);}
}
