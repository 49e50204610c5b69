package soltenex;
import java.util.List;
import java.util.UUID;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.tags.ITag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.biome.Biome;

public abstract class FlyingMobEntity extends MobEntity
{
protected static final DataParameter<Byte> STATUS_FLAGS = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a);
protected EntityDataManager.DataEntry<Byte> flagsEntry;
public SkillManager.MoveSet MOVES;
public double posX = 0.0;
public double posY = 0.0;
public double posZ = 0.0;
public boolean isSettingMove = false;
protected boolean invulnerable = false;
protected byte climbState = 0;
protected byte isFly = 0;
protected List<Entity> entitiesBefore;
protected List<Entity> entitiesAfter;
protected boolean frozen = false;
protected int castTime = 0;
protected int hurtShakeTimer = 0;
protected boolean moveStateCleared = false;
protected UUID ownerUUID = null;
protected byte immobileLevel = 0;
public int moveType = 0;
public int comboTimer = 0;
public int elapsedTicks = 0;
public int currentMoveIndex = -1;
public int previousMoveIndex = -1;
public int moveTick = 0;
public int hitDelay = 0;
public int immunityTicks = 0;
protected boolean aiEnabled = true;
private boolean jumpRequested;
public double lastPosX;
public double lastPosY;
public double lastPosZ;
public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
public BlockState groundState = airState;
public BlockPos.Mutable belowPos = new BlockPos.Mutable(0, -1, 0);
public BlockState belowState = airState;
public double verticalSpeed;

public List<Entity> findNearbyEntities(boolean flag)
{
	if (flag) return entitiesAfter;
	return entitiesBefore;
}

public boolean isFrozen() { return frozen; }

public boolean canBreatheUnderwater() { return castTime > 0; }

public boolean isHurtShaking() { return hurtShakeTimer > 0; }

public boolean hasAttackFlagSet() { return moveStateCleared; }

public void clearMoveState() { moveStateCleared = true; }

public UUID getOwnerUUID() 
{
	// Falls back to field_96093_i on first use and keeps that value.
	if (ownerUUID == null) ownerUUID = field_96093_i;
	return ownerUUID;
}

public void setOwnerUUID(UUID uuid) { ownerUUID = uuid; }

public boolean isImmobile() { return immobileLevel > 0 || invulnerable; }

public void onEnterBiome(Biome b) { }

public void setHitDelay(int k) { hitDelay = k; }

public boolean isHitReady() { return immunityTicks <= 0 && hitDelay > 0; }

protected void updateMove()
{
	SkillManager.SkillEffect f = null;
	
	if (!EntityHelper.isClientSide(this))
	{
		if (MOVES.containsType(moveType))
		{
			// 如果过去tick时间为0，执行第一段动作
			if (elapsedTicks <= 0)
			{
				f = MOVES.selected.info.moveInfo.getFirstStage();
				setMoveIndex(MOVES.selected.info.moveInfo.firstStageIndex);
				
				// On the first tick the server publishes the new stage index. Clients look up the
				// stage with getStage(currentMoveIndex), so they follow the same stage.
				if (flagsEntry != null) flagsEntry.func_187210_a((byte)-10);
				field_70180_af.func_187227_b(STATUS_FLAGS, (byte)currentMoveIndex);
				
				if (f != null) f.runAfter(this);
			}
			else
			{
				f = MOVES.selected.info.moveInfo.getStage(currentMoveIndex);
			}
			
			MOVES.pending = f;
		}
		
		// On the server, an active index with no matching stage ends the move.
		if (hasCurrentMove() && f == null)
		{
			resetMove();
			return;
		}
	}
	else
	{
		if (hasValidMoves()) f = MOVES.selected.info.moveInfo.getStage(currentMoveIndex);
		MOVES.pending = f;
	}
	
	if (f != null)
	{
		f.runBefore(this);
		// 当前动作段结束后，切换到下一段动作
		if (moveTick >= f.stageId)
		{
			// 该段动作结束整个动作
			if (f.endsMove)
			{
				resetMove();
				return;
			}
			
			int i = currentMoveIndex + 1;
			f = MOVES.selected.info.moveInfo.getStage(i);
			
			int mx = -1;
			
			if (f != null) mx = f.stageId;
			
			// The next stage is entered only when it exists with a positive stageId; otherwise the
			// whole move ends.
			if (mx > 0)
			{
				setMoveIndex(i);
				f.runAfter(this);
			}
			else resetMove();
		}
	}
}

public void setMoveIndex(int i)
{
	// Entering any stage restarts moveTick at 0 and remembers the old index.
	previousMoveIndex = currentMoveIndex;
	currentMoveIndex = i;
	moveTick = 0;
}

protected void resetMove() { resetMove(-1); }

protected void resetMove(int i)
{
	moveType = 0;
	comboTimer = 0;
	setMoveIndex(i);
	isSettingMove = false;
	
	if (MOVES != null) MOVES.clearSelection();
	
	// Only the server writes the synced index; after a plain reset it is -1.
	if (!EntityHelper.isClientSide(this)) field_70180_af.func_187227_b(STATUS_FLAGS, (byte)currentMoveIndex);
}

public boolean hasCurrentMove() { return currentMoveIndex >= 0; }

public boolean canUseMove()
{
	return hasValidMoves() && !MOVES.selected.info.moveInfo.disabled && MOVES.pending != null;
}

public boolean hasValidMoves() { return MOVES != null && MOVES.selected != null && MOVES.selected.info.moveInfo != null; }

public int getMoveValue(int animIndex)
{
	if (canUseMove()) 
	{
		SkillManager.SkillEffect f = MOVES.selected.info.moveInfo.getStage(animIndex);
		
		if (f != null) return f.stageId;
	}
	
	return -1;
}

public boolean func_96092_aw() { return isValidTarget(); }

public boolean isValidTarget() { return true; }

public boolean func_184652_a(PlayerEntity p) { return false; }

public boolean func_110167_bD() { return false; }

public Entity func_110166_bE() { return null; }

@Override
public ITextComponent func_200200_C_()
{
	// On the client the name is empty unless ClientHelper.isNearTarget passes.
	if (!EntityHelper.isClientSide(this)) return super.func_200200_C_();
	if (ClientHelper.isNearTarget(this)) return super.func_200200_C_();
	return new StringTextComponent("");
}

public ITextComponent func_145748_c_() { return func_200200_C_(); }

public ITextComponent getBaseDisplayName() { return super.func_200200_C_(); }

@Override
public void func_195049_a(double y, double p)
{
	Entity e = func_184187_bx();
	
	if (e != null)
	{
		float f1 = field_70125_A;
		// While riding, the value saved in f1 is set to f1 + y * 0.15 after super runs, and the
		// second field is shifted by the same delta so their gap is kept. For example, y = 10 adds
		// 1.5 to both.
		float f2 = f1 + (float)y * 0.15F;
		float f3 = field_70127_C + f2 - f1;
		
		super.func_195049_a(y, p);
		
		field_70125_A = f2;
		field_70127_C = f3;
	}
	else super.func_195049_a(y, p);
}

public void func_110162_b(Entity ety, boolean b) { }

public double func_70033_W() { return 0.0D; }

public int func_70627_aG() { return 120; }

@Override
public boolean func_205019_a(IWorldReader w)
{
	return false;
}

public int func_70641_bl() { return 0; }

public boolean func_204209_c(int size) { return true; }

@Override
public boolean func_213380_a(IWorld w, SpawnReason r)
{
	// Every spawn check removes this entity and reports failure.
	markRemoved();
	
	removeEntityNow();
	
	return false;
}

public boolean func_70089_S() { return (!frozen || !EntityHelper.isEntityDead(this)) && getShield() > 0.0F; }

public boolean func_225503_b_(float f1, float f2) { return false; }

private void applyFallDamage(float fallDistance, float multiplier)
{
	if (isFly > 0) return;
	
	fallDistance = modifyFallDistance(fallDistance, multiplier);
	// Falls of 3 or less never hurt, and the cast truncates. Distance 5 with multiplier 2 gives 4
	// damage; distance 3.4 with multiplier 1 gives 0.
	int i = (int)((fallDistance - 3.0F) * multiplier);
	
	if (i > 0)
	{
		func_184185_a(func_184588_d(i), 1.0F, 1.0F);
		func_70097_a(DamageSource.field_76379_h, i);
		
		BlockState sta = belowState;
		
		if (sta.func_185904_a() != Material.field_151579_a)
		{
			SoundType snd = sta.func_177230_c().getSoundType(sta, field_70170_p, belowPos, this);
			func_184185_a(snd.func_185842_g(), snd.func_185843_a() * 0.5F, snd.func_185847_b() * 0.75F);
		}
	}
}

protected float modifyFallDistance(float distance, float multiplier) { return distance; }

public int func_82143_as()
{
	if (climbState != 0) return 255;
	
	return 5;
}

@Override
public void func_70107_b(double x, double y, double z)
{
	// NaN coordinates fall back to the last saved position. That position is refreshed after every
	// accepted move, so the fallback stays current.
	if (MathUtil.isNaN(x)) x = lastPosX;
	if (MathUtil.isNaN(y)) y = lastPosY;
	if (MathUtil.isNaN(z)) z = lastPosZ;
	
	// AI is switched off only for the super call and is always switched back on afterwards.
	aiEnabled = false;
	
	super.func_70107_b(x, y, z);
	
	saveLastPosition();
	
	aiEnabled = true;
}

protected int func_70693_a(PlayerEntity p) { return 0; }

protected void func_180466_bG(ITag<Fluid> tag) { }

public boolean func_213383_dH() { return true; }

public boolean func_213389_a(BlockPos pos) { return true; }

public void func_213390_a(BlockPos pos, int dis) { }

public BlockPos func_213384_dI() { return groundPos; }

public float func_213391_dJ() { return 0.0F; }

public boolean func_213394_dL() { return false; }

@Override
public void func_226286_f_(double x, double y, double z)
{
	func_226288_n_(x, y, z);
	
	field_70142_S = x;
	field_70137_T = y;
	field_70136_U = z;
}

public void func_242281_f(double x, double y, double z) { func_70107_b(x, y, z); }

public void func_203002_i(boolean down)
{
	// Descending lowers the speed by 0.03 down to -0.9, and ascending raises it by 0.1 up to 1.8.
	// From 1.75, one ascent step gives 1.8.
	if (down) verticalSpeed = Math.max(-0.9, verticalSpeed - 0.03);
	else verticalSpeed = Math.min(1.8, verticalSpeed + 0.1);
}

public void func_203004_j(boolean down)
{
	func_203002_i(down);
	
	field_70143_R = 0.0F;
}

public boolean func_213373_a(double x, double y, double z, boolean b) { return false; }

public BlockState func_213339_cH()
{
	if (canReceiveAirTicks()) return groundState;
	
	return Blocks.field_150350_a.func_176223_P();
}

public void func_230245_c_(boolean b) { field_70122_E = b; }

@Override
public boolean func_233570_aj_() { return field_70122_E; }

public boolean func_233562_a_(Entity ety, double disSq)
{
	double d0 = ety.func_226277_ct_() - this.posX;
	double d1 = ety.func_226278_cu_() - this.posY;
	double d2 = ety.func_226281_cx_() - this.posZ;
	// The bound is squared here, so disSq acts as a plain radius: 4 matches entities closer than 4
	// blocks. Distances use this class's own posX, posY and posZ fields.
	return d0 * d0 + d1 * d1 + d2 * d2 < disSq * disSq;
}

public boolean func_233578_ci_()
{
	// The jump request is consumed: it is returned once and then cleared.
	boolean b = jumpRequested;
	
	jumpRequested = false;
	
	return b;
}
}
