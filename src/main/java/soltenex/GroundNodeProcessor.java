/*
 * Builds the neighbour graph for a mob's path search by turning block states into PathNodeType
 * values and PathPoint candidates. prepare must run before getStart and getNeighbors: it caches
 * the entity data, the target coordinates and a random descend bias. getNeighbors then probes each
 * allowed step, setting currentDirection and currentStep before every probe, because the
 * classifiers and the climb and drop searches read them. Ground steps go through getSafeNode,
 * which may swap a plain step for a climb point from getClimbNode or a landing from getDropNode;
 * swim and fly modes use getNodeOrWater. Points are shared through pointCache, so repeated probes
 * raise costMalus with Math.max, and mutablePos and the probe vectors are scratch state reused by
 * every query.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.CactusBlock;
import net.minecraft.block.CocoaBlock;
import net.minecraft.block.FireBlock;
import net.minecraft.block.MagmaBlock;
import net.minecraft.block.material.Material;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Node processor for mob path finding.
 * Classifies blocks into path node types and collects neighbor points, including climb and drop points.
 */
public class GroundNodeProcessor
{
    /**
     * Set on each getNeighbors call: 1 when swimming with water at head height, 2 when flying in
     * open air, 0 for ground steps. getNodeOrWater reads it to choose its acceptance rule.
     */
    private int pathMode;
    /**
     * Copied from the entity in prepare. It makes getSurfaceNodeType report WALKABLE for open
     * cells, stops canUseTrapdoor from allowing climbs and drops, and turns on vertical ground
     * steps.
     */
    private boolean canFly;
    /**
     * Taken from the entity's isStunned in prepare; like canFly, it turns on up and down probes
     * for ground steps.
     */
    private boolean canClimb;

    /**
     * Block source resolved in prepare through EntityHelper; every node query reads block states
     * through it.
     */
    public IBlockReader blockReader;
    /**
     * Supplies the capability flags canSwim, canOpenDoors and canOpenTrapdoors, and the pathType
     * checked by canPathThrough in getStart.
     */
    public FlyingController navigator;
    protected FlyingMobEntity entity = null;
    /**
     * Written by getSurfaceNodeType and read by getRawNodeType. It is true while the probed cell
     * itself is classified and false while the block under an open cell is classified. It keeps
     * its last value between calls, so a later getNodeType sees whatever the latest surface check
     * left.
     */
    protected boolean isUP;
    // Pass single-step along vertical axes
    protected boolean isVerticalPass;
    // Pass single-step along diagonal axes
    protected boolean inDiagonalPass;
    /**
     * Taken from the entity in prepare and passed to EntityHelper.getTopBox and getCollisionBoxes,
     * which take a World rather than the block reader.
     */
    protected World world;
    // Reachable in single-step from current path-point
    protected boolean canGoNorth = true;
    /**
     * getNeighbors sets all six flags back to true on every call and then clears the one that
     * points back at currentPoint.next.
     */
    protected boolean canGoSouth = true;
    protected boolean canGoWest = true;
    protected boolean canGoEast = true;
    protected boolean canGoUp = true;
    protected boolean canGoDown = true;
    // Direction requested to check
    protected Direction currentDirection = Direction.UP;
    /**
     * The step shape for horizontal moves, including the four diagonals. It is null during up and
     * down probes, which makes canUseTrapdoor refuse the climb and drop searches, since those
     * searches dereference it.
     */
    protected MathUtil.ChestFacing currentStep;
    /**
     * Starts as a detached blocked point so the field is never null before the first getNeighbors
     * call, which replaces it with the point being expanded.
     */
    protected PathPoint currentPoint = createBlockedPoint(0, 0, 0);
    /**
     * Extra scan height for the climb and drop searches, taken from the entity speed in prepare;
     * hasLowCeiling also uses it to size its column scan.
     */
    protected int pathHeight = 0;
    /**
     * The largest stepY a climb or drop point may have before it is rejected.
     */
    protected float maxUpStep = 0;
    /**
     * Truncated target coordinates from prepare. getSafeNode prefers climb points nearer to them,
     * and the ceiling rule in the climb and drop searches measures against them.
     */
    protected int originX = 0;
    protected int originY = 0;
    protected int originZ = 0;
    /**
     * Whole-block body sizes. entityDepth is copied from entityWidth, so every footprint scan is
     * square.
     */
    protected int entityWidth = 0;
    protected int entityHeight = 0;
    protected int entityDepth = 0;
    /**
     * Every cached point handed out during the current search. prepare clears it, and
     * getOrCreatePoint searches it newest first by key.
     */
    protected List<PathPoint> pointCache = new ArrayList<>();
    /**
     * Scratch position shared by all classifiers. Any block query moves it, so a caller must read
     * the state it needs before making another query.
     */
    protected BlockPos.Mutable mutablePos = new BlockPos.Mutable(0, 0, 0);
    /**
     * Entity bounding box captured in prepare; it is used for start corners and as the swept shape
     * in hasCollisionAlong.
     */
    protected AxisAlignedBB entityBox = null;
    /**
     * Reused endpoints for the collision sweeps in getClimbNode and getDropNode; they are
     * overwritten on each probe, so no value carries over between calls.
     */
    protected MathUtil.Vec3 probePosA = new MathUtil.Vec3(0.0, 0.0, 0.0);
    protected MathUtil.Vec3 probePosB = new MathUtil.Vec3(0.0, 0.0, 0.0);
    protected MathUtil.Vec3 probePosC = new MathUtil.Vec3(0.0, 0.0, 0.0);
    // go down rather than up
    protected boolean shouldDescend = false;
    /**
     * Copied from the entity's canBreatheUnderwater in prepare. When set, both isDangerous
     * overloads return false and hasLowCeiling returns true.
     */
    protected boolean isFireImmune = false;
    /**
     * Computed once at the end of prepare. When set, the climb and drop searches also accept
     * certain non-solid cells just below the target as landings.
     */
    protected boolean hasCeilingAbove = false;

    /**
     * The node types isDangerous treats as hazards. Hazard cells never support a diagonal step and
     * can only be passed by a drop search.
     */
    protected static PathNodeType[] DANGEROUS_NODE_TYPES =
    {
        PathNodeType.DANGER_FIRE,
        PathNodeType.DAMAGE_FIRE,
        PathNodeType.DANGER_CACTUS,
        PathNodeType.DAMAGE_CACTUS,
        PathNodeType.DANGER_OTHER,
        PathNodeType.DAMAGE_OTHER
    };


    /**
     * A linear scan over DANGEROUS_NODE_TYPES. A null type and a fire-immune entity both give
     * false, so a missing classification never counts as a hazard.
     */
    public boolean isDangerous(PathNodeType nodeType)
    {
        if (nodeType == null || isFireImmune)
            return false;

        for (int i = DANGEROUS_NODE_TYPES.length - 1; i >= 0; i--)
        {
            if (DANGEROUS_NODE_TYPES[i] == nodeType)
                return true;
        }
        return false;
    }

    /**
     * Only magma, fire and cactus blocks count. Both raw classifiers turn a hit here into
     * DAMAGE_OTHER before any fluid or collision check.
     */
    public boolean isDangerous(Block block)
    {
        if (isFireImmune)
            return false;

        if (block instanceof MagmaBlock
            || block instanceof FireBlock
            || block instanceof CactusBlock)
            return true;

        return false;
    }


    /**
     * Only the controller is stored. The remaining state is filled by prepare, which must run
     * before any query because the classifiers dereference entity and blockReader.
     */
    public GroundNodeProcessor(FlyingController controller)
    {
        this.navigator = controller;
    }

    /**
     * Prepares the processor for a new search toward the given coordinates.
     */
    public void prepare(IBlockReader blockaccess, FlyingMobEntity entity, double x, double y, double z)
    {
        // The int cast truncates toward zero, so a target x of -3.7 becomes -3, not -4.
        this.originX = (int)x;
        this.originY = (int)y;
        this.originZ = (int)z;
        this.entity = entity;
        this.blockReader = EntityHelper.resolveBlockReader(this.entity, blockaccess);
        this.world = this.entity.field_70170_p;
        // Body width and height are turned into whole blocks with func_76141_d; these sizes bound
        // every footprint and headroom scan below.
        this.entityWidth = MathHelper.func_76141_d(this.entity.bodyWidth);
        this.entityHeight = MathHelper.func_76141_d(this.entity.boxHeight);
        this.entityDepth = this.entityWidth;
        this.pointCache.clear();
        this.canFly = this.entity.isFlightEnabled();
        this.canClimb = this.entity.isStunned();
        this.isFireImmune = this.entity.canBreatheUnderwater();
        this.pathHeight = 0;
        // maxUpStep comes from the entity's getMovementSpeed. pathHeight is the func_76123_f
        // result of it when that is positive, and 0 otherwise.
        this.maxUpStep = this.entity.getMovementSpeed();
        int maxSpeed = MathHelper.func_76123_f(this.maxUpStep);
        if (maxSpeed > 0)
        {
            this.pathHeight += maxSpeed;
        }
        this.entityBox = this.entity.func_174813_aQ();
        // Worked numbers, for when the one-in-six roll does not apply: a target 7 above turns
        // vDiff into 70, giving a 30 percent chance to descend; 10 or more above never descends;
        // 3.5 below gives 50 percent; 7 or more below always descends. Inside the -2 to 5 band,
        // and on the one-in-six roll, the chance is a flat 10 percent.
        double vDiff = y - this.entity.posY;
        // The farther the target lies below, the likelier a descent
        if ((vDiff < 5.0D && vDiff > -2.0D)
            || RandomHolder.rand.nextInt(6) == 0)
            this.shouldDescend = RandomHolder.rand.nextInt(10) == 0;
        else if (vDiff >= 0.0D)
        {
            vDiff = (vDiff / 10.0D) * 100.0D;
            this.shouldDescend = !(RandomHolder.rand.nextInt(100) < vDiff);
        }
        else {
            vDiff = (-vDiff / 7.0D) * 100.0D;
            this.shouldDescend = RandomHolder.rand.nextInt(100) < vDiff;
        }
        // hasLowCeiling reads pathHeight, the origin and the entity, so it must stay after all of
        // them are set.
        this.hasCeilingAbove = this.hasLowCeiling();
    }

    /**
     * Picks the start cell. For wide entities, four calls in five try one randomly chosen box
     * corner and return it if canPathThrough accepts its block. Otherwise the cell at the entity
     * position is used, raised one block a quarter of the time when the ground below allows it.
     */
    public PathPoint getStart()
    {
        // The offset lifts the sampled height slightly above posY, more while in fluid, before it
        // becomes a block y at the end of the method.
        double startYMod = this.entity.isInFluid() ? 0.2D : 0.01D;
        if (this.entity.bodyWidth >= 1.0f)
        {
            int startX = MathHelper.func_76128_c(this.entity.posX);
            int startZ = MathHelper.func_76128_c(this.entity.posZ);
            int startY = MathHelper.func_76128_c(this.entityBox.field_72338_b + 0.5D);
            int startOffX = 0;
            int startOffZ = 0;
            BlockState offState;
            // nextInt(5) can return 4, which matches no case, so one call in five skips the
            // corners. A corner whose block canPathThrough rejects also falls through to the
            // centred start.
            switch (RandomHolder.rand.nextInt(5))
            {
            case 0: // -X -Z
                // Each box edge is moved half a block inward and cast to int, which picks the
                // block column just inside that corner of the box.
                startOffX = (int)(this.entityBox.field_72340_a + 0.5D);
                startOffZ = (int)(this.entityBox.field_72339_c + 0.5D);
                offState = this.blockReader.func_180495_p(this.mutablePos.func_181079_c(startOffX, startY, startOffZ));
                if (EntityHelper.canPathThrough(this.blockReader, offState, this.mutablePos, this.navigator.pathType))
                    return this.getOrCreatePoint(startOffX, startY, startOffZ);
                break;
            case 1: // -X +Z
                startOffX = (int)(this.entityBox.field_72340_a + 0.5D);
                startOffZ = (int)(this.entityBox.field_72334_f - 0.5D);
                offState = this.blockReader.func_180495_p(this.mutablePos.func_181079_c(startOffX, startY, startOffZ));
                if (EntityHelper.canPathThrough(this.blockReader, offState, this.mutablePos, this.navigator.pathType))
                    return this.getOrCreatePoint(startOffX, startY, startOffZ);
                break;
            case 2: // +X -Z
                startOffX = (int)(this.entityBox.field_72336_d - 0.5D);
                startOffZ = (int)(this.entityBox.field_72339_c + 0.5D);
                offState = this.blockReader.func_180495_p(this.mutablePos.func_181079_c(startOffX, startY, startOffZ));
                if (EntityHelper.canPathThrough(this.blockReader, offState, this.mutablePos, this.navigator.pathType))
                    return this.getOrCreatePoint(startOffX, startY, startOffZ);
                break;
            case 3: // +X +Z
                startOffX = (int)(this.entityBox.field_72336_d - 0.5D);
                startOffZ = (int)(this.entityBox.field_72334_f - 0.5D);
                offState = this.blockReader.func_180495_p(this.mutablePos.func_181079_c(startOffX, startY, startOffZ));
                if (EntityHelper.canPathThrough(this.blockReader, offState, this.mutablePos, this.navigator.pathType))
                    return this.getOrCreatePoint(startOffX, startY, startOffZ);
                break;
            }
        }
        // Sometimes start one block higher
        if (RandomHolder.rand.nextInt(4) == 0)
        {
            // With canDash, the raise applies when the block below the entity has no collision
            // boxes. Otherwise it applies when the ground block's top box has field_72337_e above
            // 0.5; a box that reaches exactly 0.5 does not raise it.
            if (this.entity.canDash
                && EntityHelper.getCollisionBoxes(this.world, this.entity.belowState, this.entity.belowPos).isEmpty())
                startYMod += 1.0D;
            else {
                AxisAlignedBB box = EntityHelper.getTopBox(this.world, this.entity.groundState, this.entity.groundPos);
                if (box != null && box.field_72337_e > 0.5D)
                    startYMod += 1.0D;
            }
        }
        // The centred start uses the whole-block x and z of the entity position with the possibly
        // raised y.
        int startX = MathHelper.func_76128_c(this.entity.posX);
        int startY = MathHelper.func_76128_c(this.entity.posY + startYMod);
        int startZ = MathHelper.func_76128_c(this.entity.posZ);
        return this.getOrCreatePoint(startX, startY, startZ);
    }

    /**
     * Fills the supplied array with reachable neighbor points and returns their count.
     */
    public int getNeighbors(PathPoint[] pathOptions, PathPoint currentPoint, PathPoint targetPoint, float maxDistance)
    {
        // A point at or beyond maxDistance from the target gets no neighbours, so the search stops
        // expanding there. The test compares squared distances.
        if (EntityHelper.distanceSq(
            currentPoint.x, currentPoint.y, currentPoint.z,
            targetPoint.x, targetPoint.y, targetPoint.z) >= maxDistance * maxDistance)
            return 0;
        this.currentPoint = currentPoint;
        this.canGoNorth = true;
        this.canGoSouth = true;
        this.canGoWest = true;
        this.canGoEast = true;
        this.canGoUp = true;
        this.canGoDown = true;
        // Worked case: expanding (10,65,4) whose next is (10,64,4) clears only canGoDown. If next
        // were (9,65,4), only canGoWest would be cleared, because west is the -x step.
        if (currentPoint.next != null)
        {
            // Don't step back toward the linked point
            if (currentPoint.y != currentPoint.next.y)
            {
                if (currentPoint.y > currentPoint.next.y)
                    this.canGoDown = false;
                else
                    this.canGoUp = false;
            }
            else
            {
                if (currentPoint.x != currentPoint.next.x)
                {
                    if (currentPoint.x > currentPoint.next.x)
                        this.canGoWest = false;
                    else
                        this.canGoEast = false;
                }
                if (currentPoint.z != currentPoint.next.z)
                {
                    if (currentPoint.z > currentPoint.next.z)
                        this.canGoNorth = false;
                    else
                        this.canGoSouth = false;
                }
            }
        }
        // pathOptions must have room for every accepted candidate: up to six in swim or fly mode
        // and up to ten for ground steps.
        int validPassCount = 0;
        PathPoint passSouth = null;
        PathPoint passWest = null;
        PathPoint passEast = null;
        PathPoint passNorth = null;
        PathPoint passUp = null;
        PathPoint passDown = null;
        this.pathMode = 0;
        // The mode tests use the coarse getNodeTypeForStep. Swim mode needs a body taller than one
        // block, water at head height and canSwim. Fly mode needs canFly and open air at the
        // current cell. Both also need open or water footing.
        PathNodeType nodeType = this.getNodeTypeForStep(currentPoint.x, currentPoint.y - 1, currentPoint.z);
        // Also check if we should stay submerged
        if (nodeType != PathNodeType.BLOCKED && (nodeType == PathNodeType.OPEN || nodeType == PathNodeType.WATER))
        {
            if (this.entityHeight > 1)
            {
                nodeType = this.getNodeTypeForStep(currentPoint.x, currentPoint.y + this.entityHeight, currentPoint.z);
                if (nodeType == PathNodeType.WATER && this.navigator.canSwim)
                {
                    this.pathMode = 1;
                }
            }
            if (this.pathMode != 1)
            {
                nodeType = this.getNodeTypeForStep(currentPoint.x, currentPoint.y, currentPoint.z);
                if (nodeType == PathNodeType.OPEN && this.canFly)
                    this.pathMode = 2;
            }
        }
        // Swim and fly modes probe all six axis steps through getNodeOrWater and take no
        // diagonals, climbs or drops.
        switch (this.pathMode)
        {
        case 1:
        case 2:
            if (this.canGoSouth)
            {
                // currentDirection and currentStep are set before every probe, because face checks
                // in the classifiers and the climb and drop searches read them during the call.
                this.currentDirection = Direction.SOUTH;
                this.currentStep = MathUtil.ChestFacing.SOUTH;
                passSouth = this.getNodeOrWater(
                    currentPoint.x, currentPoint.y, currentPoint.z + 1);
                if (passSouth != null && !passSouth.blocked)
                    pathOptions[validPassCount++] = passSouth;
            }
            if (this.canGoWest)
            {
                this.currentDirection = Direction.WEST;
                this.currentStep = MathUtil.ChestFacing.WEST;
                passWest = this.getNodeOrWater(
                    currentPoint.x - 1, currentPoint.y, currentPoint.z);
                if (passWest != null && !passWest.blocked)
                    pathOptions[validPassCount++] = passWest;
            }
            if (this.canGoEast)
            {
                this.currentDirection = Direction.EAST;
                this.currentStep = MathUtil.ChestFacing.EAST;
                passEast = this.getNodeOrWater(
                    currentPoint.x + 1, currentPoint.y, currentPoint.z);
                if (passEast != null && !passEast.blocked)
                    pathOptions[validPassCount++] = passEast;
            }
            if (this.canGoNorth)
            {
                this.currentDirection = Direction.NORTH;
                this.currentStep = MathUtil.ChestFacing.NORTH;
                passNorth = this.getNodeOrWater(
                    currentPoint.x, currentPoint.y, currentPoint.z - 1);
                if (passNorth != null && !passNorth.blocked)
                    pathOptions[validPassCount++] = passNorth;
            }
            if (this.canGoUp)
            {
                this.currentDirection = Direction.UP;
                // A null currentStep makes canUseTrapdoor return false, so vertical probes never
                // start a climb or drop search.
                this.currentStep = null;
                passUp = this.getNodeOrWater(
                    currentPoint.x, currentPoint.y + 1, currentPoint.z);
                if (passUp != null && !passUp.blocked)
                    pathOptions[validPassCount++] = passUp;
            }
            if (this.canGoDown)
            {
                this.currentDirection = Direction.DOWN;
                this.currentStep = null;
                passDown = this.getNodeOrWater(
                    currentPoint.x, currentPoint.y - 1, currentPoint.z);
                if (passDown != null && !passDown.blocked)
                    pathOptions[validPassCount++] = passDown;
            }
            break;
        default:
            if (this.canGoSouth)
            {
                // Ground steps go through getSafeNode, which may return a climb or landing point
                // at a different height from the cell requested.
                this.currentDirection = Direction.SOUTH;
                this.currentStep = MathUtil.ChestFacing.SOUTH;
                passSouth = this.getSafeNode(
                    currentPoint.x, currentPoint.y, currentPoint.z + 1);
                if (passSouth != null && !passSouth.blocked)
                    pathOptions[validPassCount++] = passSouth;
            }
            if (this.canGoWest)
            {
                this.currentDirection = Direction.WEST;
                this.currentStep = MathUtil.ChestFacing.WEST;
                passWest = this.getSafeNode(
                    currentPoint.x - 1, currentPoint.y, currentPoint.z);
                if (passWest != null && !passWest.blocked)
                    pathOptions[validPassCount++] = passWest;
            }
            if (this.canGoEast)
            {
                this.currentDirection = Direction.EAST;
                this.currentStep = MathUtil.ChestFacing.EAST;
                passEast = this.getSafeNode(
                    currentPoint.x + 1, currentPoint.y, currentPoint.z);
                if (passEast != null && !passEast.blocked)
                    pathOptions[validPassCount++] = passEast;
            }
            if (this.canGoNorth)
            {
                this.currentDirection = Direction.NORTH;
                this.currentStep = MathUtil.ChestFacing.NORTH;
                passNorth = this.getSafeNode(
                    currentPoint.x, currentPoint.y, currentPoint.z - 1);
                if (passNorth != null && !passNorth.blocked)
                    pathOptions[validPassCount++] = passNorth;
            }
            // Up and down ground probes run only for flyers, trapdoor openers and canClimb
            // entities. isVerticalPass sends an open cell below into the straight fall scan in
            // getSafeNode instead of the drop search.
            boolean flagUpDown =
                this.canFly
                || this.navigator.canOpenTrapdoors
                || this.canClimb;
            if (flagUpDown)
            {
                this.isVerticalPass = true;
                if (this.canGoUp)
                {
                    this.currentDirection = Direction.UP;
                    this.currentStep = null;
                    passUp = this.getSafeNode(
                        currentPoint.x, currentPoint.y + 1, currentPoint.z);
                    if (passUp != null && !passUp.blocked)
                        pathOptions[validPassCount++] = passUp;
                }
                if (this.canGoDown)
                {
                    this.currentDirection = Direction.DOWN;
                    this.currentStep = null;
                    passDown = this.getSafeNode(
                        currentPoint.x, currentPoint.y - 1, currentPoint.z);
                    if (passDown != null && !passDown.blocked)
                        pathOptions[validPassCount++] = passDown;
                }
                this.isVerticalPass = false;
            }
            // Wide bodies take no diagonal steps
            if (this.entity.bodyWidth >= 1.0f)
                return validPassCount;

            // A diagonal is tried when at least one of its two neighbouring cardinal points passes
            // isNodeValid. A cardinal skipped by its canGo flag was never computed, so its flag
            // stays false.
            boolean flagN = false;
            boolean flagS = false;
            boolean flagE = false;
            boolean flagW = false;
            if (passNorth != null)
                flagN = this.isNodeValid(passNorth);
            if (passSouth != null)
                flagS = this.isNodeValid(passSouth);
            if (passWest != null)
                flagW = this.isNodeValid(passWest);
            if (passEast != null)
                flagE = this.isNodeValid(passEast);
            // While inDiagonalPass is set, the climb and drop searches lower their scan height by
            // one; for example, pathHeight 3 becomes 2.
            this.inDiagonalPass = true;
            if (flagN || flagW)
            {
                // Which of the two cardinals is used for face checks is chosen at random for each
                // diagonal.
                this.currentDirection = RandomHolder.rand.nextInt(2) == 0
                    ? Direction.NORTH
                    : Direction.WEST;
                this.currentStep = MathUtil.ChestFacing.NORTH_WEST;
                PathPoint target = this.getSafeNode(currentPoint.x - 1, currentPoint.y, currentPoint.z - 1);
                if (target != null && !target.blocked)
                {
                    pathOptions[validPassCount++] = target;
                }
            }
            if (flagN || flagE)
            {
                this.currentDirection = RandomHolder.rand.nextInt(2) == 0
                    ? Direction.NORTH
                    : Direction.EAST;
                this.currentStep = MathUtil.ChestFacing.NORTH_EAST;
                PathPoint target = this.getSafeNode(currentPoint.x + 1, currentPoint.y, currentPoint.z - 1);
                if (target != null && !target.blocked)
                {
                    pathOptions[validPassCount++] = target;
                }
            }
            if (flagS || flagW)
            {
                this.currentDirection = RandomHolder.rand.nextInt(2) == 0
                    ? Direction.SOUTH
                    : Direction.WEST;
                this.currentStep = MathUtil.ChestFacing.SOUTH_WEST;
                PathPoint target = this.getSafeNode(currentPoint.x - 1, currentPoint.y, currentPoint.z + 1);
                if (target != null && !target.blocked)
                {
                    pathOptions[validPassCount++] = target;
                }
            }
            if (flagS || flagE)
            {
                this.currentDirection = RandomHolder.rand.nextInt(2) == 0
                    ? Direction.SOUTH
                    : Direction.EAST;
                this.currentStep = MathUtil.ChestFacing.SOUTH_EAST;
                PathPoint target = this.getSafeNode(currentPoint.x + 1, currentPoint.y, currentPoint.z + 1);
                if (target != null && !target.blocked)
                {
                    pathOptions[validPassCount++] = target;
                }
            }
            this.inDiagonalPass = false;
        }
        return validPassCount;
    }

    /**
     * Decides whether a cardinal point can support a diagonal. BLOCKED and hazard types never can,
     * unvisited points always can, visited OPEN points can, and a visited WALKABLE point can only
     * when it is lower than the point being expanded. Only nodeType is read, not the blocked flag,
     * so a blocked point typed OPEN is judged as OPEN.
     */
    private boolean isNodeValid(PathPoint point)
    {
        // the point is not good when blocked
        if (point.nodeType == PathNodeType.BLOCKED)
            return false;
        if (this.isDangerous(point.nodeType))
            return false;
        if (!point.visited)
            return true;
        if (point.nodeType == PathNodeType.WALKABLE)
        {
            if (this.currentPoint == null)
                return true;
            return this.currentPoint.y > point.y;
        }
        else if (point.nodeType == PathNodeType.OPEN)
            return true;
        // Any other visited type, such as WATER or TRAPDOOR, does not support a diagonal.
        return false;
    }

    /**
     * Swim mode accepts only WATER and WALKABLE cells and leaves costMalus at least zero. Other
     * modes accept any type whose func_186289_a weight is not negative and raise costMalus to that
     * weight. For example, a cached point with costMalus 2 probed as a weight-0 cell keeps 2. A
     * null result means the step is not possible.
     */
    private PathPoint getNodeOrWater(int offX, int offY, int offZ)
    {
        PathPoint point = null;
        PathNodeType nodeType = this.getNodeTypeAt(offX, offY, offZ);
        switch (this.pathMode)
        {
        case 1:
            if (nodeType == PathNodeType.WATER
                || nodeType == PathNodeType.WALKABLE)
            {
                point = this.getOrCreatePoint(offX, offY, offZ);
                point.nodeType = nodeType;
                point.costMalus = Math.max(point.costMalus, 0.0F);
            }
            break;
        default:
            float f = nodeType.func_186289_a();
            if (f >= 0.0F)
            {
                point = this.getOrCreatePoint(offX, offY, offZ);
                point.nodeType = nodeType;
                point.costMalus = Math.max(point.costMalus, f);
            }
            break;
        }
        return point;
    }

    /**
     * Returns the ground neighbour for one step, or null when it cannot be entered. The result may
     * be the requested cell, a climb point, a landing found by a drop search or fall scan, or a
     * detached blocked point. The caller must have set currentDirection, currentStep,
     * isVerticalPass and inDiagonalPass.
     */
    private PathPoint getSafeNode(int offX, int offY, int offZ)
    {
        PathPoint point = null;
        PathNodeType nodeType = this.getNodeTypeAt(offX, offY, offZ);
        float f = nodeType.func_186289_a();
        if (nodeType == PathNodeType.WALKABLE
            || nodeType == PathNodeType.DOOR_OPEN)
        {
            // Prefer a climb point when it is closer to the target, and sometimes anyway
            if (this.canUseTrapdoor())
            {
                // Both distances are squared and measured to the prepare coordinates. On the
                // one-in-five roll, the climb point wins even when it lies farther away.
                PathPoint trapPoint = this.getClimbNode(offX, offY, offZ, false);
                if (trapPoint != null
                    && (EntityHelper.distanceSq(
                        trapPoint.x, trapPoint.y, trapPoint.z,
                        this.originX, this.originY, this.originZ)
                        < EntityHelper.distanceSq(offX, offY, offZ,
                            this.originX, this.originY, this.originZ)
                        || RandomHolder.rand.nextInt(5) == 0))
                    return trapPoint;
            }
            point = this.getOrCreatePoint(offX, offY, offZ);
            point.nodeType = nodeType;
            point.costMalus = Math.max(point.costMalus, f);
        }
        else if (nodeType == PathNodeType.TRAPDOOR)
        {
            // Trapdoor-typed cells need canOpenTrapdoors. A block that BlockTypes.isTrapdoor
            // accepts must also show a climbable face toward currentDirection; other
            // TRAPDOOR-typed cells skip that face check.
            if (!this.navigator.canOpenTrapdoors)
                return point;
            BlockState state = this.blockReader.func_180495_p(this.mutablePos.func_181079_c(offX, offY, offZ));
            if (BlockTypes.isTrapdoor(state.func_177230_c())
                && !EntityHelper.isClimbableFace(this.currentDirection, state))
                return point;
            point = this.getOrCreatePoint(offX, offY, offZ);
            point.nodeType = nodeType;
            point.costMalus = Math.max(point.costMalus, 0.0F);
        }
        else if (nodeType == PathNodeType.WATER)
        {
            // Water is entered only by swimmers and adds no weight beyond the point's existing
            // costMalus.
            if (!this.navigator.canSwim)
                return point;
            point = this.getOrCreatePoint(offX, offY, offZ);
            point.nodeType = nodeType;
            point.costMalus = Math.max(point.costMalus, 0.0F);
        }
        else if (!this.isVerticalPass)
        {
            // For a solid cell ahead, the shouldJump climb search runs first. Without a climb, the
            // step becomes a detached blocked point.
            if (nodeType == PathNodeType.BLOCKED)
            {
                // Try to climb onto the blocking block
                if (this.canUseTrapdoor())
                {
                    PathPoint trapPoint = this.getClimbNode(offX, offY, offZ);
                    if (trapPoint != null)
                        return trapPoint;
                }
                point = createBlockedPoint(offX, offY, offZ, nodeType);
            }
            else if (nodeType == PathNodeType.OPEN)
            {
                // flag is false once the minimal drop search has run, and true otherwise. When
                // true, a full drop search runs after the fall scan, so each open step makes at
                // most one drop search.
                boolean flag = true;
                if (!this.shouldDescend && RandomHolder.rand.nextInt(3) > 0)
                {
                    flag = false;
                    PathPoint trapPoint = this.getDropNode(offX, offY, offZ);
                    if (trapPoint != null)
                        return trapPoint;
                }
                int yTravel = 1 + RandomHolder.rand.nextInt(4);
                int curTravel = 0;
                // func_82143_as caps the scan. A cap of 3 inspects only offY-1 and offY-2 before
                // the break.
                int maxTravel = this.entity.func_82143_as();
                int j = offY;
                // Fall straight down until something solid or water is found
                while (j >= 0 && nodeType == PathNodeType.OPEN)
                {
                    --j;
                    if (++curTravel >= maxTravel)
                        break;
                    nodeType = this.getNodeType(offX, j, offZ);
                    if (nodeType == PathNodeType.BLOCKED
                        || nodeType == PathNodeType.WATER)
                    {
                        // A water landing costs 8 for entities that cannot swim and 0 otherwise.
                        // The point is placed one above the hit cell and typed OPEN.
                        if (nodeType == PathNodeType.WATER
                            && !this.navigator.canSwim)
                            f = 8.0F;
                        else
                            f = 0.0F;
                        yTravel = 1;
                        if (yTravel > 3)
                            ++yTravel;
                        point = this.getOrCreatePoint(offX, j + yTravel, offZ);
                        point.nodeType = PathNodeType.OPEN;
                        point.costMalus = Math.max(point.costMalus, f);
                        return point;
                    }
                }
                if (flag)
                {
                    PathPoint trapPoint = this.getDropNode(offX, offY, offZ, false);
                    if (trapPoint != null)
                        return trapPoint;
                }
                // When nothing is found, the step returns a blocked point that keeps type OPEN.
                point = createBlockedPoint(offX, offY, offZ, PathNodeType.OPEN);
            }
            else if ((nodeType == PathNodeType.LAVA
                || this.isDangerous(nodeType))
                && this.canUseTrapdoor())
            {
                // Lava and hazard cells can only be passed by a full drop search. Without
                // canUseTrapdoor this branch does not run, and the method returns null for them
                // instead of a blocked point.
                PathPoint trapPoint = this.getDropNode(offX, offY, offZ, false);
                if (trapPoint != null)
                    return trapPoint;
                point = createBlockedPoint(offX, offY, offZ, nodeType);
            }
        }
        // Falling straight down: look for the ground below
        else if (nodeType == PathNodeType.OPEN
            && this.currentDirection == Direction.DOWN)
        {
            // For a vertical down probe into open air, the scan stops at the first WALKABLE or
            // BLOCKED cell and returns the cell above it, typed with the hit type and charged that
            // type's weight. If the scan ends without a hit, the method returns null.
            int curTravel = 0;
            int maxTravel = this.entity.func_82143_as();
            int j = offY;
            while (j >= 0 && nodeType == PathNodeType.OPEN)
            {
                --j;
                if (++curTravel >= maxTravel)
                    break;
                nodeType = this.getNodeType(offX, j, offZ);
                if (nodeType == PathNodeType.WALKABLE
                    || nodeType == PathNodeType.BLOCKED)
                {
                    point = this.getOrCreatePoint(offX, j + 1, offZ);
                    point.nodeType = nodeType;
                    point.costMalus = Math.max(point.costMalus, nodeType.func_186289_a());
                    return point;
                }
            }
        }
        return point;
    }

    /**
     * Climb and drop searches are allowed only for non-flyers on a horizontal step, and not when
     * the expanded point's linked point is typed TRAPDOOR.
     */
    public boolean canUseTrapdoor()
    {
        if (this.canFly)
            return false;
        if (this.currentStep == null)
            return false;
        if (this.currentPoint == null)
            return true;
        if (this.currentPoint.next == null)
            return true;
        return this.currentPoint.next.nodeType != PathNodeType.TRAPDOOR;
    }

    /**
     * With shouldJump true, the lowest scan index is 0, so the blocking cell itself can be the
     * block climbed onto.
     */
    public PathPoint getClimbNode(int ix, int iy, int iz)
    {
        return this.getClimbNode(ix, iy, iz, true);
    }

    // Looks for a block to climb onto above the given position; returns the point on top of it or null
    public PathPoint getClimbNode(int ix, int iy, int iz, boolean shouldJump)
    {
        // Probes start at the centre of the target cell; the tiny y lift keeps the start inside
        // that cell.
        double x = 0.5D + (double)ix;
        double y = 0.001D + (double)iy;
        double z = 0.5D + (double)iz;
        // updateOffset is called before getOffset reads the step vector. currentStep must be
        // non-null, which callers ensure by checking canUseTrapdoor first.
        this.currentStep.updateOffset();
        MathUtil.Vec3 stepOfs = this.currentStep.getOffset();
        this.probePosA.x = x + stepOfs.x;
        this.probePosA.z = z + stepOfs.z;
        // Worked numbers: pathHeight 3 on a diagonal gives h 2. With shouldJump, i runs 2, 1, 0,
        // and iw equals i unless altSpin is set, which turns the order into 0, 1, 2.
        int h = this.pathHeight;
        if (this.inDiagonalPass)
            --h;
        int hmin = 2;
        if (shouldJump)
            hmin = 0;
        int hscan = h - hmin;
        // Randomly scan from the bottom instead of the top
        boolean altSpin = RandomHolder.rand.nextInt(2) > 0;
        for (int i = h; i >= hmin; --i)
        {
            int iw = i;
            if (altSpin)
            {
                iw = hmin + hscan - i;
                iw -= hmin;
            }
            int fy = iy + iw;
            PathNodeType nodeType = this.getNodeTypeRaw(ix, fy, iz);
            boolean allowed = false;
            // A landing block must be BLOCKED. When hasCeilingAbove holds, a cell one to three
            // below originY is also accepted if its squared horizontal distance from the origin is
            // under 3; offsets up to (1,1) qualify.
            if (nodeType == PathNodeType.BLOCKED
                && !this.isDangerous(nodeType))
            {
                allowed = true;
            }
            else if (this.hasCeilingAbove)
            {
                if (this.originY > fy && this.originY - fy < 4)
                {
                    int ox = this.originX - ix;
                    ox = ox * ox;
                    int oz = this.originZ - iz;
                    oz = oz * oz;
                    allowed = (ox + oz) < 3;
                }
            }
            if (allowed)
            {
                boolean exit = true;
                // Every cell from fy+1 up to fy+1+entityHeight, which is entityHeight+1 cells,
                // must be open or water for the body to fit on top.
                for (int i2 = this.entityHeight; i2 >= 0; --i2)
                {
                    nodeType = this.getNodeType(ix, fy + 1 + i2, iz);
                    if (nodeType != PathNodeType.OPEN
                        && nodeType != PathNodeType.WATER)
                    {
                        exit = false;
                        break;
                    }
                }
                if (exit)
                {
                    // The entity box is swept twice: straight up by iw+1 from body height at the
                    // step offset, then across to the cell centre at that height. Either hit
                    // rejects this height.
                    this.probePosA.y = y + (double)this.entityHeight;
                    this.probePosB.x = this.probePosA.x;
                    this.probePosB.y = this.probePosA.y + (double)iw + 1.0D;
                    this.probePosB.z = this.probePosA.z;
                    boolean isCollide = EntityHelper.hasCollisionAlong(this.blockReader, this.probePosA, this.probePosB, false, this.entityBox, this.navigator.canOpenDoors);
                    if (!isCollide)
                    {
                        this.probePosA.y = this.probePosB.y;
                        this.probePosB.x = x;
                        this.probePosB.z = z;
                        isCollide = EntityHelper.hasCollisionAlong(this.blockReader, this.probePosA, this.probePosB, false, this.entityBox, this.navigator.canOpenDoors);
                        if (!isCollide)
                        {
                            boolean safe = false;
                            for (int i2 = iw - 1; i2 >= 0; --i2)
                            {
                                if (this.getNodeTypeRaw(ix, iy + i2, iz) == PathNodeType.OPEN)
                                {
                                    if (this.entityHeight > 0)
                                    {
                                        for (int i3 = this.entityHeight; i3 > 0; --i3)
                                        {
                                            if (this.getNodeTypeRaw(ix, iy + i2 + i3, iz) == PathNodeType.OPEN)
                                            {
                                                safe = true;
                                                i2 = -1;
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        safe = true;
                                        break;
                                    }
                                }
                            }
                            float stepY = iw;
                            int penalty = iw;
                            if (allowed)
                            {
                                penalty = 0;
                                safe = true;
                            }
                            // Add the height of blocks taller than a full block
                            this.mutablePos.func_181079_c(ix, fy, iz);
                            BlockState state = this.blockReader.func_180495_p(this.mutablePos);
                            AxisAlignedBB box = EntityHelper.getTopBox(this.world, state, this.mutablePos);
                            // The height above a full block is added before the maxUpStep test. A
                            // block at iw 1 whose field_72337_e is 1.5 gives stepY 1.5, which
                            // fails when maxUpStep is 1.0.
                            if (box != null && box.field_72337_e > 1.0D)
                            {
                                stepY = (float)(stepY + (box.field_72337_e - 1.0D));
                            }
                            if (stepY <= this.maxUpStep)
                            {
                                // The returned point is the cell above the climbed block.
                                // costMalus is assigned, not maxed, so it replaces any earlier
                                // value on the shared point.
                                PathPoint point = this.getOrCreatePoint(ix, fy + 1, iz);
                                if (safe)
                                    point.offset = stepOfs;
                                else
                                    point.offset = null;
                                if (penalty > 2)
                                    penalty *= 4;
                                point.setApproach(this.currentStep, stepY);
                                point.nodeType = PathNodeType.WALKABLE;
                                point.costMalus = penalty;
                                return point;
                            }
                        }
                    }
                }
            }
        }
        // Null means no height in the scan passed every test.
        return null;
    }

    /**
     * The four-argument form without the flag runs the minimal search.
     */
    public PathPoint getDropNode(int ix, int iy, int iz)
    {
        return this.getDropNode(ix, iy, iz, true);
    }

    // Looks ahead along the current step for a block to land on; returns the point above it or null
    public PathPoint getDropNode(int ix, int iy, int iz, boolean minimal)
    {
        double x = 0.5D + (double)ix;
        double y = 0.01D + (double)iy;
        double z = 0.5D + (double)iz;
        // Both vectors come from currentStep: stepOfs scales the look-ahead distance i, and
        // stepCol positions the collision probe for adjacent landings.
        MathUtil.Vec3 stepOfs = this.currentStep.updateOffset();
        MathUtil.Vec3 stepCol = this.currentStep.getOffset();
        this.probePosA.x = x;
        this.probePosA.y = y + (double)this.entityHeight;
        this.probePosA.z = z;
        // With shouldDescend, the sweep start is lowered by two blocks.
        if (this.shouldDescend)
            this.probePosA.y -= 2.0D;
        // Worked numbers: h 3 gives hmin -6, i takes 1 and 2, and iw runs from 3 down to -6. With
        // shouldDescend it runs from -6 up to 3, so the first landing accepted is the highest one
        // or, when descending, the lowest.
        int h = this.pathHeight;
        if (this.inDiagonalPass)
            --h;
        int hmin = -(h + 3);
        for (int i = 1; i < h; ++i)
        {
            for (int i1 = h; i1 >= hmin; --i1)
            {
                int iw = i1;
                if (this.shouldDescend)
                {
                    // Integer.MAX_VALUE marks an excluded height. Minimal searches exclude rises
                    // while descending and drops otherwise, and the test below rejects the marker.
                    iw = -i1 - 3;
                    if (minimal && iw > 0)
                        iw = 2147483647;
                }
                else if (minimal && iw < 0)
                    iw = 2147483647;
                // Drops of any depth pass. Rises need i + iw below h, so with h 3 and i 1 only iw
                // 1 survives.
                if (iw <= 0 || iw != 2147483647 && i + iw < h)
                {
                    // The int cast of stepOfs times i selects the column i steps ahead along the
                    // current step.
                    int fx = ix + (int)(stepOfs.x * (double)i);
                    int fy = iy + iw;
                    int fz = iz + (int)(stepOfs.z * (double)i);
                    PathNodeType nodeType = this.getNodeType(fx, fy, fz);
                    boolean allowed = false;
                    // The landing rules match getClimbNode, except that the ceiling band is only
                    // one or two cells below originY.
                    if (nodeType == PathNodeType.BLOCKED)
                    {
                        allowed = true;
                    }
                    else if (this.hasCeilingAbove)
                    {
                        if (this.originY > fy && this.originY - fy < 3)
                        {
                            int ox = this.originX - fx;
                            ox = ox * ox;
                            int oz = this.originZ - fz;
                            oz = oz * oz;
                            allowed = (ox + oz) < 3;
                        }
                    }
                    if (allowed)
                    {
                        boolean canEnter = true;
                        for (int i2 = this.entityHeight; i2 >= 0; --i2)
                        {
                            nodeType = this.getNodeType(fx, fy + 1 + i2, fz);
                            if (nodeType != PathNodeType.OPEN
                                && nodeType != PathNodeType.WATER)
                            {
                                canEnter = false;
                                break;
                            }
                        }
                        if (canEnter)
                        {
                            // Limiting on horizontal approach, has blocks in the way
                            if (i > 1)
                            {
                                // A landing two or more steps out sweeps from the centre to the
                                // points i/2, i/2-1, and so on down to 0 steps along, each one
                                // block above the landing body height. Any hit rejects the
                                // landing.
                                this.probePosA.x = x;
                                this.probePosA.z = z;
                                for (int i2 = i / 2; i2 >= 0; --i2)
                                {
                                    this.probePosB.x = x + stepOfs.x * (double)i2;
                                    this.probePosB.y = y + (double)iw + (double)this.entityHeight + 1.0D;
                                    this.probePosB.z = z + stepOfs.z * (double)i2;
                                    boolean isCollide = EntityHelper.hasCollisionAlong(this.blockReader, this.probePosA, this.probePosB, true, this.entityBox, this.navigator.canOpenDoors);
                                    if (isCollide)
                                    {
                                        canEnter = false;
                                        break;
                                    }
                                }
                            }
                            // Limiting on vertical approach
                            else
                            {
                                // An adjacent landing sweeps to 0.7 of the step offset at body
                                // height on the landing. The sweep starts at the centre for level
                                // or lower landings and at the full offset for rises.
                                if (iw <= 0)
                                {
                                    this.probePosA.x = x;
                                    this.probePosA.z = z;
                                }
                                else
                                {
                                    this.probePosA.x = x + stepCol.x;
                                    this.probePosA.z = z + stepCol.z;
                                }
                                double offFac = 0.7D;
                                this.probePosB.x = x + stepCol.x * offFac;
                                this.probePosB.y = y + (double)iw + (double)this.entityHeight;
                                this.probePosB.z = z + stepCol.z * offFac;
                                boolean isCollide = EntityHelper.hasCollisionAlong(this.blockReader, this.probePosA, this.probePosB, true, this.entityBox, this.navigator.canOpenDoors);
                                if (isCollide)
                                    canEnter = false;
                            }
                            if (canEnter)
                            {
                                int penalty = i;
                                // stepY is the distance plus the rise, less one for drops, and
                                // never below zero. For example, i 1 with iw -2 gives 0, while i 2
                                // at the same level gives 2 and fails a maxUpStep of 1.
                                float stepY = (float)(i + iw);
                                if (allowed)
                                    penalty = 0;
                                if (iw < 0)
                                    stepY -= 1.0F;
                                if (stepY < 0.0F)
                                    stepY = 0.0F;
                                if (stepY <= this.maxUpStep)
                                {
                                    // Add the height of blocks taller than a full block
                                    this.mutablePos.func_181079_c(fx, fy, fz);
                                    BlockState state = this.blockReader.func_180495_p(this.mutablePos);
                                    AxisAlignedBB box = EntityHelper.getTopBox(this.world, state, this.mutablePos);
                                    // Here the height above a full block is added after the
                                    // maxUpStep test, so it changes only the recorded stepY.
                                    if (box != null && box.field_72337_e > 1.0D)
                                    {
                                        stepY = (float)(stepY + (box.field_72337_e - 1.0D));
                                    }
                                    // Landings at the same level or higher ask for a separate
                                    // point instance, so they do not share costMalus or approach
                                    // data with the plain cached point of that cell.
                                    PathPoint point = this.getOrCreatePoint(fx, fy + 1, fz, iw >= 0);
                                    if (penalty > 2)
                                        penalty *= 4;
                                    point.setApproach(this.currentStep, stepY);
                                    point.nodeType = PathNodeType.WALKABLE;
                                    point.costMalus = penalty;
                                    return point;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null means no combination of distance and height qualified.
        return null;
    }

    /**
     * Reports whether any BLOCKED cell lies in the origin column, from one above originY down to
     * originY-k+1 and never below y 0. Fire-immune entities always get true. Worked: pathHeight 2
     * gives k 4, so originY 64 scans 65 down to 61.
     */
    private boolean hasLowCeiling()
    {
        if (this.isFireImmune)
            return true;
        int k = (int)((1.0F + (float)this.pathHeight) * 1.5F);
        if (k <= 0)
            return false;
        int yMin = this.originY - k;
        for (int y = this.originY + 1; y > yMin && y >= 0; --y)
        {
            PathNodeType nodeType = this.getNodeTypeRaw(this.originX, y, this.originZ);
            if (nodeType == PathNodeType.BLOCKED)
                return true;
        }
        return false;
    }

    /**
     * A footprint check using the body width and depth from prepare.
     */
    public PathNodeType getNodeType(int x, int y, int z)
    {
        return this.getNodeType(this.blockReader, x, y, z,
            this.entityWidth, this.entityDepth);
    }

    /**
     * Combines the raw type of the centre cell with the off-axis cells of a square footprint of
     * half-size sizeX>>1. Any BLOCKED or negative-weight cell is returned at once; otherwise the
     * highest weight is kept, and an open centre stays OPEN when that weight is 0.
     */
    public PathNodeType getNodeType(IBlockReader blockaccess, int x, int y, int z, int sizeX, int sizeZ)
    {
        PathNodeType baseNodeType = this.getRawNodeType(blockaccess, x, y, z);
        PathNodeType maxNodeType = PathNodeType.BLOCKED;
        float basicPathingWeight = baseNodeType.func_186289_a();
        float maximumPathingWeight = maxNodeType.func_186289_a();
        // Types whose weight is negative or at least 8 are returned without the footprint scan.
        if (basicPathingWeight < 0.0F
            || basicPathingWeight >= 8.0F)
            return baseNodeType;
        else if (basicPathingWeight >= maximumPathingWeight)
        {
            maxNodeType = baseNodeType;
            maximumPathingWeight = maxNodeType.func_186289_a();
        }
        // Half-sizes come from a right shift, so widths 2 and 3 both give 1.
        int hsx = sizeX >> 1;
        int hsz = sizeZ >> 1;
        for (int ix = -hsx; ix <= hsx; ++ix)
        {
            for (int iz = -hsz; iz <= hsz; ++iz)
            {
                // Cells in the centre row or column are skipped, so a half-size of 1 checks only
                // the four diagonal neighbours, and width 1 checks none.
                if (ix == 0
                    || iz == 0)
                    continue;
                int fx = ix + x;
                int fz = iz + z;
                PathNodeType checkNodeType = this.getNodeTypeRaw(fx, y, fz);
                if (checkNodeType == PathNodeType.BLOCKED)
                    return checkNodeType;
                else if (checkNodeType != PathNodeType.OPEN)
                {
                    basicPathingWeight = checkNodeType.func_186289_a();
                    if (basicPathingWeight < 0.0F)
                        return checkNodeType;
                    else if (basicPathingWeight >= maximumPathingWeight)
                    {
                        maxNodeType = checkNodeType;
                        maximumPathingWeight = maxNodeType.func_186289_a();
                    }
                }
            }
        }
        if (baseNodeType == PathNodeType.OPEN
            && maxNodeType.func_186289_a() == 0.0F)
            return baseNodeType;
        return maxNodeType;
    }

    /**
     * Classifies a step target for the whole body. It starts from the surface type of the base
     * cell and then checks every cell of the box up to sizeY above. Doors and trapdoors block wide
     * bodies, any solid cell above the base blocks, and a low solid cell at the base passes only
     * when the space above the body is open.
     */
    public PathNodeType getNodeTypeAt(IBlockReader blockaccess, int x, int y, int z, int sizeX, int sizeY, int sizeZ)
    {
        int hsx = sizeX >> 1;
        int hsz = sizeZ >> 1;
        PathNodeType maxNodeType = this.getSurfaceNodeType(blockaccess, x, y, z);
        // For wide bodies, an open base becomes WALKABLE when a diagonal neighbour one below is
        // solid. Setting ix and iz to the sizes ends both loops at once.
        if (hsx > 0
            && maxNodeType == PathNodeType.OPEN)
        { // Check for blocked neighbors
            for (int ix = -hsx; ix <= hsx; ++ix)
            {
                for (int iz = -hsz; iz <= hsz; ++iz)
                {
                    if (ix == 0
                        || iz == 0)
                        continue;
                    int fx = ix + x;
                    int fz = iz + z;
                    maxNodeType = this.getNodeTypeRaw(fx, y - 1, fz);
                    if (maxNodeType == PathNodeType.BLOCKED)
                    {
                        maxNodeType = PathNodeType.WALKABLE;
                        ix = sizeX;
                        iz = sizeZ;
                    }
                }
            }
        }
        PathNodeType baseNodeType = maxNodeType;
        PathNodeType maxingNodeType = PathNodeType.BLOCKED;
        float basicPathingWeight = maxNodeType.func_186289_a();
        float maximumPathingWeight = maxingNodeType.func_186289_a();
        // Doors, trapdoors and water that the navigator can handle are given weight 0, so they are
        // never returned early by the weight test below.
        if (maxNodeType == PathNodeType.TRAPDOOR
            && this.navigator.canOpenTrapdoors)
            basicPathingWeight = 0.0F;
        if (maxNodeType == PathNodeType.DOOR_OPEN
            && this.navigator.canOpenDoors)
            basicPathingWeight = 0.0F;
        else if (maxNodeType == PathNodeType.WATER
            && this.navigator.canSwim)
            basicPathingWeight = 0.0F;
        if (basicPathingWeight < 0.0F
            || basicPathingWeight >= 8.0F)
        {
            return maxNodeType;
        }
        else if (basicPathingWeight >= maximumPathingWeight)
        {
            maxingNodeType = maxNodeType;
            maximumPathingWeight = basicPathingWeight;
        }
        for (int ix = -hsx; ix <= hsx; ++ix)
        {
            for (int iy = 0; iy <= sizeY; ++iy)
            {
                for (int iz = -hsz; iz <= hsz; ++iz)
                {
                    // At the base layer only cells off both axes are checked. Every cell in the
                    // upper layers is checked, including the centre column; iy runs from 0 to
                    // sizeY, so a height of 2 spans three layers.
                    boolean areDiffXZ = false;
                    if (iy != 0)
                        areDiffXZ = true;
                    else if (ix != 0
                        && iz != 0)
                        areDiffXZ = true;
                    if (!areDiffXZ) // Prevent dupes
                        continue;
                    int fx = ix + x;
                    int fy = iy + y;
                    int fz = iz + z;
                    PathNodeType checkNodeType = this.getNodeTypeRaw(fx, fy, fz);
                    if (checkNodeType == PathNodeType.TRAPDOOR
                        || checkNodeType == PathNodeType.DOOR_OPEN)
                    {
                        // Narrow bodies ignore door and trapdoor cells in their box.
                        if (hsx > 0)
                            return PathNodeType.BLOCKED;
                        else
                            continue;
                    }
                    else if (checkNodeType == PathNodeType.BLOCKED)
                    {
                        if (iy != 0)
                            return PathNodeType.BLOCKED;
                        // A low block only passes when the space above the body is free
                        BlockState state = blockaccess.func_180495_p(this.mutablePos.func_181079_c(fx, fy, fz));
                        AxisAlignedBB box = EntityHelper.getTopBox(this.world, state, this.mutablePos);
                        // A base-level solid cell lower than the entity's stepHeight is one the
                        // body steps onto, so the cell at the centre sizeY+1 above must be open or
                        // water.
                        if (box != null && box.field_72337_e < (double)this.entity.stepHeight)
                        {
                            checkNodeType = this.getNodeType(blockaccess, x, y + 1 + sizeY, z, sizeX, sizeZ);
                            if (checkNodeType != PathNodeType.OPEN
                                && checkNodeType != PathNodeType.WATER)
                                return PathNodeType.BLOCKED;
                        }
                    }
                    else if (checkNodeType != PathNodeType.OPEN)
                    {
                        basicPathingWeight = checkNodeType.func_186289_a();
                        if (basicPathingWeight < 0.0F)
                            return checkNodeType;
                        else if ((basicPathingWeight >= maximumPathingWeight
                            && checkNodeType != PathNodeType.WATER)
                            || !this.navigator.canSwim)
                        {
                            maxingNodeType = checkNodeType;
                            maximumPathingWeight = maxingNodeType.func_186289_a();
                        }
                    }
                }
            }
        }
        if (baseNodeType == PathNodeType.OPEN
            && maximumPathingWeight == 0.0F)
            return baseNodeType;
        return maxingNodeType;
    }

    private PathNodeType getNodeTypeAt(BlockPos pos)
    {
        return this.getNodeTypeAt(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /**
     * Uses the body width, height and depth cached by prepare.
     */
    private PathNodeType getNodeTypeAt(int x, int y, int z)
    {
        return this.getNodeTypeAt(this.blockReader, x, y, z,
            this.entityWidth, this.entityHeight, this.entityDepth);
    }

    /**
     * Returns the type of the cell a body would occupy. Solid and liquid cells keep their raw
     * type. Open, trapdoor and door cells take their meaning from the block below, where solid or
     * trapdoor footing gives WALKABLE, and for flyers they are always WALKABLE.
     */
    public PathNodeType getSurfaceNodeType(IBlockReader blockaccess, int x, int y, int z)
    {
        // isUP stays at whatever value this method last set, and later raw classifications read
        // it.
        this.isUP = true;
        PathNodeType nodeType = this.getRawNodeType(blockaccess, x, y, z);
        if (nodeType == PathNodeType.OPEN
            || nodeType == PathNodeType.TRAPDOOR
            || nodeType == PathNodeType.DOOR_OPEN)
        {
            if (this.canFly)
                return PathNodeType.WALKABLE;
            this.isUP = false;
            // The actual node type should be defined by a block below us
            PathNodeType baseNodeType = this.getRawNodeType(blockaccess, x, y - 1, z);
            if (baseNodeType == PathNodeType.BLOCKED || baseNodeType == PathNodeType.TRAPDOOR)
                nodeType = PathNodeType.WALKABLE;
            else
                nodeType = baseNodeType;
        }
        return nodeType;
    }

    /**
     * Full classification with surface rules; the result depends on isUP and currentDirection as
     * well as on the blocks around the cell. Checks run in this order: fences and doors, the
     * block's own hazard type, a tall block on top, hazard blocks and cocoa, fluids, and finally
     * the collision box.
     */
    private PathNodeType getRawNodeType(IBlockReader blockaccess, int x, int y, int z)
    {
        this.mutablePos.func_181079_c(x, y, z);
        BlockState state = blockaccess.func_180495_p(this.mutablePos);
        Block block = state.func_177230_c();
        if (EntityHelper.isEmptyBlock(state))
            return PathNodeType.OPEN;
        else if (BlockTypes.isFence(block))
        {
            // A fence counts as TRAPDOOR only when isClimbableFace accepts currentDirection.
            if (EntityHelper.isClimbableFace(this.currentDirection, state, true))
                return PathNodeType.TRAPDOOR;
            return PathNodeType.BLOCKED;
        }
        else if (this.navigator.canOpenDoors)
        {
            if (BlockTypes.isDoor(block))
                return PathNodeType.DOOR_OPEN;
            else if (BlockTypes.isTrapdoor(block))
            {
                // A trapdoor classified as the cell itself blocks unless its face toward
                // currentDirection is climbable; classified as footing, it always counts as
                // TRAPDOOR.
                if (this.isUP
                    && !EntityHelper.isClimbableFace(this.currentDirection, state))
                    return PathNodeType.BLOCKED;
                return PathNodeType.TRAPDOOR;
            }
        }
        // getAiPathNodeType lets the block report its own type. Only hazard results are returned
        // here; any other result falls through to the checks below.
        PathNodeType pnt = block.getAiPathNodeType(state, blockaccess, this.mutablePos, this.entity);
        if (this.isDangerous(pnt))
            return pnt;
        Material material = state.func_185904_a();
        // When classifying footing, a tall non-fluid block on top makes the cell BLOCKED.
        if (!this.isUP)
        {
            this.mutablePos.func_181079_c(x, y + 1, z);
            BlockState checkState = blockaccess.func_180495_p(this.mutablePos);
            if (!EntityHelper.isEmptyBlock(checkState)
                && !EntityHelper.isFluidBlocking(blockaccess, checkState, this.mutablePos))
            {
                AxisAlignedBB box = EntityHelper.getCollisionBox(blockaccess, checkState, this.mutablePos);
                if (box != null
                    && MathUtil.isTall(box))
                    return PathNodeType.BLOCKED;
            }
        }
        if (this.isDangerous(block))
            return PathNodeType.DAMAGE_OTHER;
        else if (block instanceof CocoaBlock)
            return PathNodeType.BLOCKED;
        boolean liq = EntityHelper.isFluidBlocking(blockaccess, state, this.mutablePos);
        // A dashing entity in a liquid cell gets OPEN when the cell above is not fluid and is open
        // toward currentDirection. The field_151587_i material, which is mapped to LAVA below,
        // qualifies only while the entity is inLava.
        if (this.isUP
            && this.entity.canDash
            && liq
            && (this.entity.inLava
                || material != Material.field_151587_i))
        {
            this.mutablePos.func_181079_c(x, y + 1, z);
            BlockState checkState = blockaccess.func_180495_p(this.mutablePos);
            if (!EntityHelper.isFluidBlocking(blockaccess, checkState, this.mutablePos)
                && MathUtil.isFacingOpen(this.currentDirection, EntityHelper.getCollisionBox(blockaccess, checkState, this.mutablePos)))
                return PathNodeType.OPEN;
        }
        // Resets mutablePos to the cell before getTopBox reads it, because the probes above may
        // have moved it one block up.
        this.mutablePos.func_181079_c(x, y, z);
        if (liq)
        {
            if (material == Material.field_151587_i)
            {
                if (this.entity.inLava)
                    return PathNodeType.WATER;
                return PathNodeType.LAVA;
            }
            return PathNodeType.WATER;
        }
        AxisAlignedBB box = EntityHelper.getTopBox(this.world, state, this.mutablePos);
        if (box == null)
            return PathNodeType.OPEN;
        // With isUP, a solid block lower than stepHeight whose face above is open reads as
        // WALKABLE; every other solid case ends as BLOCKED.
        if (this.isUP)
        {
            if (box.field_72337_e < (double)this.entity.stepHeight)
            {
                this.mutablePos.func_181079_c(x, y + 1, z);
                BlockState checkState = blockaccess.func_180495_p(this.mutablePos);
                if (MathUtil.isFacingOpen(this.currentDirection, EntityHelper.getCollisionBox(blockaccess, checkState, this.mutablePos)))
                    return PathNodeType.WALKABLE;
            }
        }
        else
        {
            this.mutablePos.func_181079_c(x, y + 1, z);
            BlockState checkState = blockaccess.func_180495_p(this.mutablePos);
            box = EntityHelper.getCollisionBox(blockaccess, checkState, this.mutablePos);
            if (MathUtil.isTall(box))
                return PathNodeType.BLOCKED;
        }
        return PathNodeType.BLOCKED;
    }

    /**
     * The double overloads turn each coordinate into a block index with func_76128_c and then
     * share the int lookup.
     */
    public PathPoint getOrCreatePoint(double x, double y, double z)
    {
        return this.getOrCreatePoint(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y),
            MathHelper.func_76128_c(z), null, false);
    }

    public PathPoint getOrCreatePoint(double x, double y, double z, boolean newInst)
    {
        return this.getOrCreatePoint(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y),
            MathHelper.func_76128_c(z), null, newInst);
    }

    public PathPoint getOrCreatePoint(double x, double y, double z, PathPoint excludePoint)
    {
        return this.getOrCreatePoint(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y),
            MathHelper.func_76128_c(z), excludePoint, false);
    }

    public PathPoint getOrCreatePoint(double x, double y, double z, PathPoint excludePoint, boolean newInst)
    {
        return this.getOrCreatePoint(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y),
            MathHelper.func_76128_c(z), excludePoint, newInst);
    }

    /**
     * The int overloads pass no excludePoint.
     */
    public PathPoint getOrCreatePoint(int x, int y, int z)
    {
        return this.getOrCreatePoint(x, y, z, null, false);
    }

    public PathPoint getOrCreatePoint(int x, int y, int z, boolean newInst)
    {
        return this.getOrCreatePoint(x, y, z, null, newInst);
    }

    /**
     * Returns the supplied point if set, else the cached point for the coordinates
     * (a separate one when newInst is set), creating it when missing.
     */
    public PathPoint getOrCreatePoint(int x, int y, int z, PathPoint excludePoint, boolean newInst)
    {
        PathPoint point;
        // A non-null excludePoint is returned as it is, skipping the cache entirely.
        if (excludePoint != null)
            return excludePoint;
        else
        {
            long pointKey = EntityHelper.packCoords(x, y, z);
            // Adding the constant gives a separate-instance request a key different from the plain
            // key of the same cell, so the two points are cached and found independently.
            if (newInst)
                pointKey += 1000000000000000L;
            // A linear scan from the newest point backwards; its cost grows with the number of
            // points in the current search, which prepare resets.
            for (int i = this.pointCache.size() - 1; i >= 0; --i)
            {
                point = this.pointCache.get(i);
                if (pointKey == point.key)
                    return point;
            }
            point = new PathPoint(x, y, z, newInst);
            this.pointCache.add(point);
            return point;
        }
    }

    /**
     * Detached points are never cached; they are marked blocked and get a distanceToTarget of
     * Float.MAX_VALUE.
     */
    public static PathPoint createBlockedPoint(int x, int y, int z)
    {
        return GroundNodeProcessor.createBlockedPoint(x, y, z, PathNodeType.BLOCKED);
    }

    public static PathPoint createBlockedPoint(int x, int y, int z, PathNodeType nodeType)
    {
        PathPoint point = new PathPoint(x, y, z);
        point.blocked = true;
        point.distanceToTarget = Float.MAX_VALUE;
        point.nodeType = nodeType;
        return point;
    }

    /**
     * Classification without surface rules or isUP. Hazards become DAMAGE_OTHER, fluids WATER or
     * LAVA, and cells without a collision box OPEN. Doors, climbable trapdoors and, for trapdoor
     * openers, climbable fences get passable types; anything else is BLOCKED. Footprint corners,
     * the climb scan and the ceiling scan use it.
     */
    private PathNodeType getNodeTypeRaw(int x, int y, int z)
    {
        this.mutablePos.func_181079_c(x, y, z);
        BlockState state = this.blockReader.func_180495_p(this.mutablePos);
        Block block = state.func_177230_c();
        if (EntityHelper.isEmptyBlock(block))
            return PathNodeType.OPEN;
        else if (this.isDangerous(block))
            return PathNodeType.DAMAGE_OTHER;
        else if (block instanceof CocoaBlock)
            return PathNodeType.BLOCKED;
        else if (EntityHelper.isFluidBlocking(this.blockReader, state, this.mutablePos))
        {
            // An entity that is inLava treats lava as WATER.
            if (state.func_185904_a() == Material.field_151587_i)
            {
                if (this.entity.inLava)
                    return PathNodeType.WATER;
                return PathNodeType.LAVA;
            }
            return PathNodeType.WATER;
        }
        AxisAlignedBB box = EntityHelper.getCollisionBox(this.blockReader, state, this.mutablePos);
        if (box == null)
            return PathNodeType.OPEN;
        if (this.navigator.canOpenDoors)
        {
            if (BlockTypes.isDoor(block))
                return PathNodeType.DOOR_OPEN;
            else if (BlockTypes.isTrapdoor(block)
                && EntityHelper.isClimbableFace(this.currentDirection, state))
                return PathNodeType.TRAPDOOR;
        }
        if (this.navigator.canOpenTrapdoors
            && BlockTypes.isFence(block)
            && EntityHelper.isClimbableFace(this.currentDirection, state, true))
            return PathNodeType.TRAPDOOR;
        return PathNodeType.BLOCKED;
    }

    // Simple classification used to choose the path mode: open, water or blocked
    private PathNodeType getNodeTypeForStep(int x, int y, int z)
    {
        // Unlike the other classifiers, this one reads every fluid as WATER and a door as OPEN
        // when the navigator can open doors, and it gives hazards no special type.
        this.mutablePos.func_181079_c(x, y, z);
        BlockState state = this.blockReader.func_180495_p(this.mutablePos);
        Block block = state.func_177230_c();
        if (EntityHelper.isEmptyBlock(block))
            return PathNodeType.OPEN;
        else if (block instanceof CocoaBlock)
            return PathNodeType.BLOCKED;
        else if (EntityHelper.isFluidBlocking(this.blockReader, state, this.mutablePos))
        {
            return PathNodeType.WATER;
        }
        AxisAlignedBB box = EntityHelper.getCollisionBox(this.blockReader, state, this.mutablePos);
        if (box == null)
            return PathNodeType.OPEN;
        if (this.navigator.canOpenDoors
            && BlockTypes.isDoor(block))
            return PathNodeType.OPEN;
        return PathNodeType.BLOCKED;
    }
}
