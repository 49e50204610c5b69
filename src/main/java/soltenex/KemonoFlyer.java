/*
 * Defines a flying variant of FriendEntity whose constructor sets tuning numbers that postInit
 * then feeds into its movement and target goals. The per-tick update splits by side. On the server
 * it rolls every 100 ticks whether to start or stop flying; every 20 ticks it updates growth and,
 * while flying, turns nearby hostile mobs against itself and applies an effect to close players;
 * every 200 ticks it may call becomeWild. On the client it smooths a sitting value and spawns
 * particles while flying. The flying state is a data entry registered in func_70088_a and accessed
 * only through isFlying and setFlying.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public final class KemonoFlyer extends FriendEntity
{

    /**
     *  Items that tempt this entity.
     */
    private static final List<Item> TEMPT_ITEMS=new ArrayList<Item>()
    {

        {add( ModItems.croissant );}

    };

    /**
     *  If this entity is flying.
     */
    private static final DataParameter<Boolean> FLYING=EntityDataManager.func_187226_a( KemonoFlyer.class,DataSerializers.field_187198_h );

    /**
     * Sets the tuning fields this type overrides, several of which are read later. postInit reads
     * maxAngerLevel and maxDistance, so they must already hold 24 and 100.0 when it runs. The tick
     * reads wildLimit, so a value of 2 means becomeWild triggers once color2 reaches 3.
     */
    public KemonoFlyer(final EntityType<? extends MobEntity> type,
                       final World world)
    {
        super( type,world );
        this.maxAngerLevel=24;
        this.wildLimit=2;
        this.flyAccel=2.5f;
        this.flySpeed=1.55f;
        this.canFly=1;
        this.followRange=6.0;
        this.scanInterval=15;
        this.feedThresholdA=-5;
        this.feedThresholdB=10;
        this.feedThresholdC=-6;
        this.feedThresholdD=20;
        this.feedThresholdE=-50;
        this.feedThresholdF=90;
        this.feedThresholdG=0;
        this.feedThresholdH=0;
        this.baseSpeed=64.0f;
        this.scaleFactor=1.6f;
        this.maxDistance=100.0;
    }

    @Override
    protected void postInit()
    {
        // inventory is stored in a field and also registered below as a priority-1 goal, so the
        // same object serves both roles.
        this.inventory=new KemonoInventory( this );
        this.wanderGoal=new KemonoWanderGoal( this,16,6,1.0 );
        this.goalSelector.addGoal( 1,new KemonoFollowGoal( this,1.55 ) );
        this.goalSelector.addGoal( 1,this.inventory );
        this.goalSelector.addGoal( 2,new KemonoApproachGoal( this,1.15 ) );
        this.goalSelector.addGoal( 3,this.wanderGoal );
        this.goalSelector.addGoal( 4,new TeleportNearFriendGoal( this,20.0,60.0 ) );
        this.goalSelector.addGoal( 4,new KemonoChaseGoal( this,1.35,10.0 ) );
        this.goalSelector.addGoal( 4,new FennecAttackGoal( this,false,10.0,30.0f,SoundEvents.field_187721_dT,1 ) );
        this.goalSelector.addGoal( 5,new KemonoPanicGoal( this,1.55,16 ) );
        this.goalSelector.addGoal( 5,new KemonoSwimGoal( this,1.15,false,false ) );
        this.goalSelector.addGoal( 5,new PathToTargetGoal( this,1.15 ) );
        this.goalSelector.addGoal( 6,new KemonoJumpGoal( this,10,20,1.1 ) );
        this.goalSelector.addGoal( 6,new KemonoBreedGoal( this,1.1f ) );
        this.goalSelector.addGoal( 7,new KemonoPursueGoal( this,1.55,this.maxDistance,2.0 ) );
        this.goalSelector.addGoal( 7,new KemonoIdleGoal( this,40 ) );
        this.goalSelector.addGoal( 8,new KemonoScaleGoal( this,1.1,0.9 ) );
        this.goalSelector.addGoal( 10,new OpenDoorGoal( this,true ) );
        this.goalSelector.addGoal( 10,new SearchBlockGoal( this,1.0 ) );
        this.goalSelector.addGoal( 11,new KemonoTemptGoal( this,2.0,TEMPT_ITEMS ) );
        // maxAngerLevel / 2 is integer division cast to byte: with 24 it passes 12.
        this.goalSelector.addGoal( 13,new KemonoLeapGoal( this,1.15,false,TEMPT_ITEMS,3.0,(byte)(this.maxAngerLevel / 2) ) );
        // Receives the full maxAngerLevel, 24, while the leap goal above gets half of it.
        this.goalSelector.addGoal( 14,new FriendAttackGoal( this,1.15,1.0,this.maxAngerLevel ) );
        this.goalSelector.addGoal( 13,new KemonoLookGoal( this ) );
        this.goalSelector.addGoal( 16,new KemonoTargetGoal( this,PlayerEntity.class,6.0f,1.0f ) );
        this.goalSelector.addGoal( 16,new KemonoTargetGoal( this,Entity.class,12.0f ) );
        // Target goals live in a separate selector from the movement goals; lower numbers take
        // precedence, so defending comes before prey targeting.
        this.targetSelector.addGoal( 1,new FriendDefendGoal( this,true ) );
        this.targetSelector.addGoal( 2,new KemonoNearestTarget( this ) );
        this.targetSelector.addGoal( 3,new TargetFriendsGoal( this ) );
        this.targetSelector.addGoal( 4,new KemonoPreyTarget( this,true ) );
        this.targetSelector.addGoal( 4,new KemonoPreyTarget( this,ChargedMonster.class,false ) );
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Starts every entity with FLYING false, so a freshly created flyer is grounded until the
        // 100-tick roll in the tick sets it.
        this.field_70180_af.func_187214_a( FLYING,Boolean.FALSE );
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        // The damage base goes through EntityHelper.scale rather than being stored raw; reach is a
        // fixed 2.0.
        this.baseDamage=EntityHelper.scale( 4.0 );
        this.baseReach=2.0;
    }

    @Override
    protected void startIdling()
    {
        super.startIdling();

        // Runs after the superclass so its own idleState change happens first; while actionState
        // is positive, idleState gains an extra 2 on entering idle, and stopIdling below does the
        // same.
        if(this.actionState > 0)
            this.idleState+=2;
    }

    @Override
    protected void stopIdling()
    {
        super.stopIdling();

        if(this.actionState > 0)
            this.idleState+=2;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Server logic
        if(!EntityHelper.isClientSide( this ))
        {


            // Every 5 seconds, decide if this entity should be flying
            if(this.field_70173_aa % 100==0)
            {
                // Captured once so both branches test the state as it was before this roll.
                final boolean flag=this.isFlying();
                // By && over || precedence this is (1-in-3 roll and all four conditions) or
                // (getEnergy2() above 7 and getStress() above 20). The second half alone forces
                // flying, even for a tamed entity or one in water.
                if(RandomHolder.rand.nextInt( 3 )==0&&!this.func_70608_bn()&&!this.inWater&&!flag&&!this.isTamed()||
                        this.getEnergy2() > 7&&this.getStress() > 20)
                    this.setFlying( true );
                else if(flag&&this.func_70608_bn()||this.canReceiveAirTicks()&&
                        EntityHelper.isFluidBlocking( this.collisionContext,this.eyeState,this.eyePos )||
                        RandomHolder.rand.nextInt( 8 )==0)
                    this.setFlying( false );
            }

            // Every second, check nearby entities and what to do
            if(this.field_70173_aa % 20==0)
            {
                // Runs every 20 ticks whether or not the entity is flying.
                this.updateGrowth( this.grown );

                if(this.isFlying())
                {
                    // Hostile area scanning
                    final double q=(30+this.getLevel()) / 2.0;
                    final double sq=q * q;
                    final List<MobEntity> list=EntityHelper.getEntitiesInAABB( this,MobEntity.class,
                            this.field_70170_p,
                            this.func_174813_aQ().func_186662_g( q ),
                            null );
                    if(!list.isEmpty())
                    {
                        // Decides whether the owner-related exemptions below apply at all; when
                        // false, exc and lock stay false for every mob.
                        final boolean hoc=this.isOwnerTargetValid();
                        final boolean ho=!this.isFlagSpecialA()&&this.isNeedingCare();
                        for(int i=list.size() - 1;i >= 0;i--)
                        {
                            final MobEntity tg=list.get( i );
                            if(!(tg instanceof FriendEntity)&&EntityHelper.distanceSq( this,tg ) < sq)
                            {
                                final boolean ex=EntityHelper.isExempt( tg );
                                boolean exc=false,lock=false;
                                if(hoc)
                                {
                                    if(this.isOwnedEntity( tg ))
                                    {
                                        exc=true;
                                        lock=true;
                                    }
                                    // else get stats from global tracker
                                    else
                                    {
                                        final EntityTracker.TrackedEntry entry=CombatContext.tracker.getTrackedEntry( tg );
                                        if(entry!=null)
                                        {
                                            // A tracker count of exactly 2 marks the mob as
                                            // excepted; any other count locks it. lock makes sp
                                            // true, which forces flag and the retarget below.
                                            exc=entry.count==2;
                                            lock=!exc;
                                        }
                                    }
                                }
                                // sp lets exempt or locked mobs skip the isAttackable check.
                                final boolean sp=ex||lock;
                                if(sp||EntityHelper.isAttackable( tg ))
                                {
                                    // Check entity type here
                                    boolean flag=false;
                                    // A ChargedMonster is flagged even when excepted. Otherwise an
                                    // excepted mob under a valid owner target (hoc and exc both
                                    // true) is left alone, and all others fall through to the
                                    // hostility tests.
                                    if(sp||tg instanceof ChargedMonster)
                                        flag=true;
                                    else if(!hoc||!exc)
                                    {
                                        // Hostile regardless
                                        if(tg instanceof IMob||tg instanceof MonsterEntity)
                                            flag=true;
                                        else
                                        {
                                            if(EntityHelper.isProtected( tg )||
                                                    (this.attackUntamed&&EntityHelper.isHostileUntamed( tg )))
                                                flag=true;
                                        }
                                    }
                                    // Retarget vs this entity unless tamed
                                    if(flag&&(!(tg instanceof TameableEntity)||
                                            !((TameableEntity)tg).func_70909_n()))
                                        EntityHelper.retargetMob( tg,this );
                                }
                            }
                        }
                    }

                    // Apply an effect to nearby players not in creative or spectator mode
                    if(!this.func_70608_bn()&&!this.findNearbyEntities( false ).isEmpty())
                    {
                        for(int i=this.entitiesBefore.size() - 1;i >= 0;i--)
                        {
                            final Entity ety=this.entitiesBefore.get( i );
                            // A squared distance under 16.0 means within 4 blocks. Players
                            // excluded by the two ability and spectator-style checks are skipped.
                            if(ety instanceof PlayerEntity&&EntityHelper.distanceSq( this,ety ) < 16.0&&
                                    !((PlayerEntity)ety).field_71075_bZ.field_75098_d&&
                                    !((PlayerEntity)ety).func_175149_v())
                            {
                                ((PlayerEntity)ety).func_195064_c( new EffectInstance( Effects.field_76431_k,25,10 ) );
                            }
                        }
                    }
                }
            }

            // Every 10 seconds
            if(this.field_70173_aa % 200==0&&this.wildLimit > 0&&this.color2 > this.wildLimit)
                this.becomeWild();
        }

        // Client logic
        else
        {
            // Sitting animation
            this.lastHealthChange=this.lastDamageTaken;
            float nextF=this.isSitting() ? 0.4f:0.0f;
            // Moves the value a fraction of the way toward 0.4 when sitting or 0.0 otherwise. For
            // example, from 0.0 with a factor of 0.25 it steps 0.1. Steps within 0.001 are dropped
            // so it settles instead of creeping.
            nextF=(nextF - this.lastDamageTaken) * this.smoothFactor;
            if(nextF > 0.001f||nextF < -0.001f)
                this.lastDamageTaken+=nextF;

            // Occasionally spawn a particle when flying
            if(this.field_70173_aa % 5==0&&this.field_70146_Z.nextInt( 6 )==0&&
                    !this.func_70608_bn()&&this.isFlying())
                this.spawnParticles( 1 );
        }
        // Runs on both sides, after the side-specific branches.
        this.onTravelEnd();
    }

    @Override
    protected void onFallImpact()
    {
        // Move up away from lava
        if(this.getCurrentTarget()==null&&this.belowState!=null&&
                this.belowState.func_185904_a()==Material.field_151587_i)
        {
            // Clears the accumulated fall distance before steering away.
            this.fallDist=0.0;
            final BlockPos.Mutable pos=EntityHelper.findRandomPosNear( this,8 );
            // Lifts the chosen spot 10 blocks above the random position found within 8, then paths
            // there at speed 1.15.
            pos.func_181079_c( pos.func_177958_n(),pos.func_177956_o()+10,pos.func_177952_p() );
            this.getPathState().moveTo( (double)pos.func_177958_n(),(double)pos.func_177956_o(),(double)pos.func_177952_p(),1.15 );
        }
    }

    public boolean isFlying()
    {

        // The stored value is a Boolean, so the cast unboxes it.
        return (Boolean)this.field_70180_af.func_187225_a( FLYING );
    }

    public void setFlying(final boolean flying)
    {

        this.field_70180_af.func_187227_b( FLYING,flying );
    }

    @Override
    protected void onTamed(final PlayerEntity player)
    {
        super.onTamed( player );
        AdvancementUtil.grantAdvancement( player,AdvancementUtil.advancementThree );
    }

    @Override
    public boolean canUseMoveAt(final PlayerEntity player,final Hand hand,final int index)
    {

        // The caller's index is ignored; the superclass always receives 3.
        return super.canUseMoveAt( player,hand,3 );
    }

    /**
     *  Spawn particle(s) based on the current orientation.
     */
    private void spawnParticles(final int times)
    {
        // All particles in one call share a single chance roll, so either all times particles
        // spawn or none do.
        if(MathUtil.rollChance( this ))
        {
            // Multiplying by 0.017453292 converts the angle in field_70759_as from degrees to
            // radians before it goes into the two MathHelper functions. Each result is scaled to
            // half a block, giving an offset on the x and z axes.
            double pmX=-MathHelper.func_76126_a( this.field_70759_as * 0.017453292f )*0.5f;
            final double pmY=this.posY+this.func_70047_e();
            double pmZ=MathHelper.func_76134_b( this.field_70759_as * 0.017453292f )*0.5f;
            // The drift velocity is one tenth of the offset: an offset of 0.5 gives 0.05.
            final double dvyX=pmX * 0.1;
            final double dvyZ=pmZ * 0.1;
            pmX+=this.posX;
            pmZ+=this.posZ;

            double pY;
            Particle p;
            for(int i=0;i < times;i++)
            {
                // Each particle gets its own height, between pmY and pmY + 0.2.
                pY=pmY+this.field_70146_Z.nextFloat()*0.2f;
                // An even 1-in-2 roll picks between the heart particle and the alternate one.
                p=this.field_70146_Z.nextInt( 2 )==0
                        ? ParticleFactory.createHeart( this.field_70170_p,pmX,pY,pmZ,dvyX,0.0,dvyZ )
                        :ParticleFactory.createAlt( this.field_70170_p,pmX,pY,pmZ,dvyX,0.0,dvyZ );
                EntityHelper.spawnParticle( p );
            }
        }
    }

    @Override
    protected void onBonusDrop()
    {

        // Drops a stack of ModItems.plasm built with arguments 1 and 9, passing 0.5f as the drop
        // offset.
        this.func_70099_a( ModItems.makeStack( ModItems.plasm,1,9 ),0.5f );
    }

}
