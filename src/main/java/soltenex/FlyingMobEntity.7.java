package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;

public abstract class FlyingMobEntity extends MobEntity
{
	public IProfiler profiler;

	public static final NbtKey	VARIANT_KEY;
	public static final NbtKey	SIZE_KEY;
	public static final NbtKey	HOME_X_KEY;
	public static final NbtKey	HOME_Y_KEY;
	public static final NbtKey	HOME_Z_KEY;
	public static final NbtKey	COLOR_KEY;
	public static final NbtKey	PATTERN_KEY;
	public static final NbtKey	OVERLAY_KEY;
	public static final NbtKey	SCALE_KEY;
	public static final NbtKey	HEALTH_KEY;
	public static final NbtKey	ADDITIONAL_SHIELD_KEY;
	public static final NbtKey	UUID_KEY;

	public SkillRegistry.MoveSet MOVES;

	public double posX                         = 0D;
	public double posY                         = 0D;
	public double posZ                         = 0D;

	protected PriorityTaskManager goalSelector;
	protected PriorityTaskManager prevPositionTracker;
	protected double baseDamage;

	protected byte level			            = 1;
	protected int experience                    = 0;
	protected int color                         = 0;
	protected int pattern                       = 0;
	protected int happiness                     = 0;
	protected BlockPos homePos                  = new BlockPos(0, 0, 0);
	public boolean writingNbt                   = false;
    protected boolean persistenceEnabled        = false;
	protected boolean persistUuid     			= false;

	public double lastPosX;
	public double lastPosY;
	public double lastPosZ;

    protected void func_184651_r ()
    {
        // On the client the trackers are never built, so hasPositionTracker() stays false.
        if (EntityHelper.isClientSide(this))
            return;

        initTrackers();
    }

    public boolean hasPositionTracker()
    {
    	return goalSelector != null;
    }

	public void initTrackers ()
	{
    	// Both trackers exist before initExtra and postInit run.
    	goalSelector     = new PriorityTaskManager(profiler);
		prevPositionTracker = new PriorityTaskManager(profiler);
        getPathState();
		initExtra();
        postInit();
	}

	protected void initExtra () { }

	protected void postInit () { }

	/**
	 * A new empty compound is returned on every call, so changes made to it are not kept.
	 */
	public CompoundNBT getPersistentData ()
	{
		return new CompoundNBT();
	}

    @Override
    public boolean func_184198_c (CompoundNBT compound)
    {
        // Nothing is written on the client, when persistence is off, or while RandomHolder is
        // disabled; false is returned in each case.
        if (persistenceEnabled && !EntityHelper.isClientSide(this))
        {
            if (!RandomHolder.isEnabled())
            {
                return false;
            }

            // The flag is true only during the superclass save, so writeEntityData can tell this
            // save path from direct calls.
            writingNbt = true;
            boolean flag = super.func_184198_c(compound);
            writingNbt = false;
            return flag;
        }
        else
        {
            return false;
        }
    }

    public CompoundNBT getExtraData ()
    {
        return new CompoundNBT();
    }

    public void setExtraData (CompoundNBT nbt) { }

	public final void saveLastPosition ()
	{
		this.lastPosX = this.posX;
		this.lastPosY = this.posY;
		this.lastPosZ = this.posZ;
	}

    public static final void restorePosition (FlyingMobEntity entity)
    {
        if (!EntityHelper.isActiveInWorld(entity))
        {
            return;
        }

		// The position is reapplied only when at least one coordinate was replaced.
		if (repairNanPosition(entity))
		{
			entity.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
		}
    }

    // Replaces NaN coordinates with the last saved ones and saves the current position
    protected static final boolean repairNanPosition (FlyingMobEntity entity)
	{
		boolean flag = false;

		if (MathUtil.isNaN(entity.func_226277_ct_()))
		{
			entity.posX = entity.lastPosX;
			entity.field_70169_q = entity.posX;
			entity.field_70142_S = entity.posX;
			flag = true;
		}

		if (MathUtil.isNaN(entity.posY))
		{
			entity.posY = entity.lastPosY;
			entity.field_70167_r = entity.posY;
			entity.field_70137_T = entity.posY;
			flag = true;
		}

		if (MathUtil.isNaN(entity.posZ))
		{
			entity.posZ = entity.lastPosZ;
			entity.field_70166_s = entity.posZ;
			entity.field_70136_U = entity.posZ;
			flag = true;
		}

		// The last position is refreshed after any repair, so a later NaN falls back to this
		// call's coordinates.
		entity.lastPosX = entity.posX;
		entity.lastPosY = entity.posY;
		entity.lastPosZ = entity.posZ;

		return flag;
	}

    public CompoundNBT func_189511_e (CompoundNBT nbt)
    {
        if (EntityHelper.isClientSide(this))
        {
            return EntityHelper.sanitizeNbt(nbt);
        }

        if (!RandomHolder.isEnabled())
        {
            return EntityHelper.sanitizeNbt(nbt);
        }

        return writeEntityData(nbt);
    }

    public CompoundNBT writeEntityData (CompoundNBT compound)
    {
		compound = EntityHelper.sanitizeNbt(compound, "id");

		if (this.persistUuid)
		{
            // With persistUuid set, a call outside func_184198_c gets back only the sanitized
            // compound, with none of the fields below.
            if (!writingNbt)
            {
                return EntityHelper.sanitizeNbt(compound);
            }

			// An existing UUID_KEY entry is left as it is.
			if (!NbtHelper.hasKey(compound, UUID_KEY))
			{
				NbtHelper.setBoolean(compound, UUID_KEY, true);
			}
		}

		NbtHelper.setTag(compound, "Pos", this.func_70087_a(new double[]{posX, posY, posZ}));
		NbtHelper.setString(compound, "Dim", EntityHelper.getDimensionKey(this.field_70170_p));
		NbtHelper.setUUID(compound, "UUID", this.func_110124_au());

        if (this.func_145818_k_())
        {
			NbtHelper.setString(compound, "CustomName", ITextComponent.Serializer.func_150696_a(this.func_200201_e()));
        }

        if (this.func_174833_aM())
        {
			NbtHelper.setBoolean(compound, "CustomNameVisible", this.func_174833_aM());
        }

		// HEALTH_KEY stores getShield(), not health.
		NbtHelper.setFloat(compound, HEALTH_KEY, this.getShield());

        if (this.field_70725_aQ > 0)
        {
			NbtHelper.setShort(compound, "DeathTime", (short)this.field_70725_aQ);
        }

        if (this.func_110139_bj() > 0.0F)
        {
			NbtHelper.setFloat(compound, "AbsorptionAmount", this.func_110139_bj());
        }

		// Tracking is switched off while getMaxShield() is read, then always set to (true, false),
		// not to its earlier state.
		setTrackingFlags(false, false);
		NbtHelper.setFloat(compound, ADDITIONAL_SHIELD_KEY, getMaxShield());
		setTrackingFlags(true, false);
		if (this.func_184638_cS())
		{
			NbtHelper.setBoolean(compound, "LeftHanded", true);
		}
		if (this.func_175446_cd())
		{
			NbtHelper.setBoolean(compound, "NoAI", true);
		}

        this.writeExtraFields(compound);

        if (func_184207_aI())
        {
			ListNBT list = new ListNBT();

			for (Entity entity : func_184188_bt())
			{
				CompoundNBT nbt = new CompoundNBT();

				if (entity.func_184198_c(nbt))
				{
					NbtHelper.addCompound(list, nbt);
				}
			}

			// An empty Passengers tag is never written.
			if (!NbtHelper.isEmpty(list))
			{
				NbtHelper.setTag(compound, "Passengers", list);
			}
        }

		// This runs last, so it sees every field written above.
		this.setExtraData(compound);

		return compound;
	}

    public void func_213281_b (CompoundNBT compound)
    {
		EntityHelper.sanitizeNbt(compound);
    }

    public void writeExtraFields (CompoundNBT nbt)
    {
        // The level byte covers 1 to 127 here; at 0 or below, none of these five fields are
        // written.
        if (this.level > 0)
		{
			NbtHelper.setByte(nbt, VARIANT_KEY, this.level);
			NbtHelper.setInt(nbt, SIZE_KEY, this.experience);
			NbtHelper.setInt(nbt, COLOR_KEY, this.color);
			NbtHelper.setInt(nbt, PATTERN_KEY, this.pattern);
			NbtHelper.setInt(nbt, OVERLAY_KEY, this.happiness);
		}

		setTrackingFlags(false, false);
		NbtHelper.setDouble(nbt, SCALE_KEY, this.baseDamage);
		setTrackingFlags(true, false);

        if (this.MOVES != null)
		{
			// Walking backwards means that if two skills share an nbtKey, the one with the lower
			// index is written last and is kept.
			for (int i = this.MOVES.SKILL.size() - 1; i >= 0; i--)
			{
				SkillRegistry.Player skill = this.MOVES.SKILL.get(i);
				if (!skill.data.unlocked || skill.level <= 0)
				{
					continue;
				}

				// The byte cast keeps only the low 8 bits, so a level of 300 is stored as 44.
				NbtHelper.setByte(nbt, skill.data.nbtKey, (byte)skill.level);
			}
		}

        // A home at Y 0 or below, including the default (0, 0, 0), is not saved.
        if (this.homePos.func_177956_o() > 0)
		{
			NbtHelper.setInt(nbt, HOME_X_KEY, this.homePos.func_177958_n());
			NbtHelper.setInt(nbt, HOME_Y_KEY, this.homePos.func_177956_o());
			NbtHelper.setInt(nbt, HOME_Z_KEY, this.homePos.func_177952_p());
        }
    }

    public void func_70020_e (CompoundNBT nbt)
    {
        if (EntityHelper.isClientSide(this))
        {
            EntityHelper.sanitizeNbt(nbt);
            return;
        }

        if (!RandomHolder.isEnabled())
        {
            EntityHelper.sanitizeNbt(nbt);
            return;
        }

        this.loadSaveData(nbt);
    }
}
