package soltenex;
import java.util.UUID;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Effects;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.math.MathHelper;

public abstract class FlyingMobEntity extends MobEntity {
  protected static final DataParameter<Boolean> IS_BUSY = EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187198_h);

  public FeedState leftLimb;
  public FeedState rightLimb;

  public IProfiler profiler;

  private boolean needsFlagSync = false;

  public double posX = 0.0D;
  public double posY = 0.0D;
  public double posZ = 0.0D;

  protected BodyController bodyController;

  public int tickCounter = 1;

  protected float animProgress = 0.0f;
  protected int lastAnimStep = 0;

  /**
   * This runs during construction, before any subclass fields are set.
   */
  protected int maxEnergy = getSkillCapacity();
  public boolean dataFlag = false; // client copy of the synced busy state.
  protected int castTime = 0;

  protected int hurtShakeTimer = 0;

  protected boolean positionReady = false;

  protected UUID ownerUUID = null;
  protected boolean initialSyncDone = false;
  protected boolean firstTickDone = false;

  public double motionX;
  public double motionY;
  public double motionZ;
  public double flowX;
  public double flowY;
  public double flowZ;

  @Override
  public void func_70636_d() {
  } // overridden.

  private final void tickKemono() {
    boolean isAlive = EntityHelper.isActiveInWorld(this);

    if (!EntityHelper.isClientSide(this)) {
      // This runs once on the server, and only after the entity is active and has an owner UUID.
      if (!initialSyncDone && this instanceof FriendEntity) {
        if (isAlive && ownerUUID != null) {
          initialSyncDone = true;

          mergeEquivalent((FriendEntity) this);
        }
      }

      if (!firstTickDone) {
        if (isAlive) {
          firstTickDone = true;

          initCustomGoals();
        }
      }
    } else {
      // On the client, skill data is synced once, on the first pass.
      if (!initialSyncDone) {
        initialSyncDone = true;

        syncSkillData();
      }
    }

    onTravelStart();

    if (this.castTime > 0) {
      this.castTime--;
    }

    // The timer starts at 40 on the first hurt tick and grows by 2 on each further one, so 10 hurt
    // ticks leave 58. It then falls by 1 per tick.
    if (this.field_70737_aN > 0) {
      if (hurtShakeTimer <= 0) {
        this.hurtShakeTimer = 40;
      } else {
        this.hurtShakeTimer += 2;
      }
    } else {
      if (hurtShakeTimer > 0) {
        this.hurtShakeTimer--;
      }
    }

    if (this.func_70089_S()) {
      if (this.func_175446_cd()) {
        if (!EntityHelper.isClientSide(this)) {
          // Until the position is ready, this returns before the rest of the tick, including body
          // turning and rotation range checks.
          if (!positionReady) {
            setupPosition();
            setupState();
            return;
          } else {
            FlyingMobEntity.restorePosition(this);

            if (!isAlive) return;
            updateAfterMove();
          }
        }
      } else {
        if (field_70173_aa % 5 == 0) {
          needsFlagSync = true;
        }

        if (EntityHelper.isClientSide(this)) {
          dataFlag = (boolean) this.field_70180_af.func_187225_a(IS_BUSY);
        }

        leftLimb.tick();
        rightLimb.tick();
        applyMovement();
      }
    }

    if (!EntityHelper.isClientSide(this)) {
      this.func_70052_a(6, this.func_225510_bt_());
    }

    tickMobBase();
    tickUsingItem();

    if (!EntityHelper.isClientSide(this)) {
      if (tickCounter % 10 == 0) {
        syncEquipment();
      }

      if (tickCounter % 40 == 0) {
        this.func_110142_aN().func_94549_h();
      }

      if (!this.field_184238_ar) {
        boolean toUpdate = this.func_70644_a(Effects.field_188423_x);

        // Flag 6 is written here only when it differs from the potion state.
        if (this.func_70083_f(6) != toUpdate) {
          this.func_70052_a(6, toUpdate);
        }
      }
    }

    updateMovement();

    double d0 = this.posX - this.field_70169_q;
    double d1 = this.posZ - this.field_70166_s;
    float f3 = (float) (d0 * d0 + d1 * d1);
    float f4 = this.field_70761_aq;
    this.field_70768_au = this.field_110154_aX;
    float f = 0.0F;

    // f3 is the squared horizontal step, so 0.0025 means moving more than 0.05 blocks, since 0.05
    // * 0.05 = 0.0025.
    if (f3 > 0.0025F) {
      f = 1.0F;
      float f1 = (float) MathHelper.func_181159_b(d1, d0) * 57.295776F - 90.0F;
      float f2 = MathHelper.func_76135_e(MathHelper.func_76142_g(this.field_70177_z) - f1);
      // When travel differs from facing by 95 to 265 degrees, the body turns opposite to the
      // travel direction instead of swinging round.
      if (95.0F < f2 && f2 < 265.0F) {
        f4 = f1 - 180.0F;
      } else {
        f4 = f1;
      }
    }

    // While field_70733_aJ is positive, the body follows field_70177_z.
    if (this.field_70733_aJ > 0.0F) {
      f4 = this.field_70177_z;
    }

    if (!this.field_70122_E) {
      f = 0.0F;
    }

    // This eases 30% of the way toward the target each tick: from 0 toward 1 it goes 0.3, then
    // 0.51, then 0.657.
    this.field_110154_aX += (f - this.field_110154_aX) * 0.3F;

    // Every profiler section started here is ended before the next one begins. No return sits
    // between a start and its end.
    this.profiler.func_76320_a("headTurn");
    this.bodyController.func_75664_a();
    this.profiler.func_76319_b();

    this.profiler.func_76320_a("rangeChecks");

    // keep previous rotations within 180 degrees of the current ones
    while (this.field_70177_z - this.field_70126_B < -180.0F) {
      this.field_70126_B -= 360.0F;
    }

    while (this.field_70177_z - this.field_70126_B >= 180.0F) {
      this.field_70126_B += 360.0F;
    }

    while (this.field_70761_aq - this.field_70760_ar < -180.0F) {
      this.field_70760_ar -= 360.0F;
    }

    while (this.field_70761_aq - this.field_70760_ar >= 180.0F) {
      this.field_70760_ar += 360.0F;
    }

    while (this.field_70125_A - this.field_70127_C < -180.0F) {
      this.field_70127_C -= 360.0F;
    }

    while (this.field_70125_A - this.field_70127_C >= 180.0F) {
      this.field_70127_C += 360.0F;
    }

    while (this.field_70759_as - this.field_70758_at < -180.0F) {
      this.field_70758_at -= 360.0F;
    }

    while (this.field_70759_as - this.field_70758_at >= 180.0F) {
      this.field_70758_at += 360.0F;
    }

    this.profiler.func_76319_b();
  }

  protected void applyMovement() {
    if (EntityHelper.isClientSide(this)) {
      // derive motion from the position change, clamped to the limit
      double limit = 0.5D;

      // Motion is half the position change, capped at ±0.5 per axis: a change of 0.6 gives 0.3,
      // and a change of 1.6 gives 0.8, which is cut to 0.5.
      double motX = (posX - field_70169_q) * limit;
      double motY = (posY - field_70167_r) * limit;
      double motZ = (posZ - field_70166_s) * limit;

      if (motX > limit) motX = limit;
      else if (motX < -limit) motX = -limit;

      if (motY > limit) motY = limit;
      else if (motY < -limit) motY = -limit;

      if (motZ > limit) motZ = limit;
      else if (motZ < -limit) motZ = -limit;

      motionX = motX;
      motionY = motY;
      motionZ = motZ;
      flowX = this.motionX;
      flowY = this.motionY;
      flowZ = this.motionZ;

      syncActiveSkill();

      updateNavRegion();
    } else {
      if (!positionReady) {
        setupPosition();
        setupState();
        return;
      } else {
        FlyingMobEntity.restorePosition(this);

        if (!EntityHelper.isActiveInWorld(this)) return;

        // take the flow value when it points the other way or is stronger
        if (motionX != 0.0D) {
          if (motionX > 0.0D) {
            if (flowX < 0.0D || (flowX > 0.0D && flowX > motionX)) {
              motionX = flowX;
            }
          } else {
            if (flowX > 0.0D || (flowX < 0.0D && flowX < motionX)) {
              motionX = flowX;
            }
          }
        } else {
          // With zero motion the flow value is always taken, even when it is zero too.
          motionX = flowX;
        }

        if (motionY != 0.0D) {
          if (motionY > 0.0D) {
            if (flowY < 0.0D || (flowY > 0.0D && flowY > motionY)) {
              motionY = flowY;
            }
          } else {
            if (flowY > 0.0D || (flowY < 0.0D && flowY < motionY)) {
              motionY = flowY;
            }
          }
        } else {
          motionY = flowY;
        }

        if (motionZ != 0.0D) {
          if (motionZ > 0.0D) {
            if (flowZ < 0.0D || (flowZ > 0.0D && flowZ > motionZ)) {
              motionZ = flowZ;
            }
          } else {
            if (flowZ > 0.0D || (flowZ < 0.0D && flowZ < motionZ)) {
              motionZ = flowZ;
            }
          }
        } else {
          motionZ = flowZ;
        }

        flowX = 0.0D;
        flowY = 0.0D;
        flowZ = 0.0D;

        func_213293_j(flowX, flowY, flowZ);
        updateAfterMove();

        tickTrackers();
        onFallImpact();

        tickSkills();

        refreshEntityLists();

        if (animProgress < maxEnergy) {
          animProgress += getMoveSpeedIncrement();
          // This keeps the whole part of animProgress: 3.7 gives 3.0, and -1.3 gives -1.0, because
          // % keeps the sign.
          float f0 = animProgress - (animProgress % 1.0f);

          if (f0 != lastAnimStep) {
            this.setEnergy(f0);
          }
        }
      }
    }
  }

}
