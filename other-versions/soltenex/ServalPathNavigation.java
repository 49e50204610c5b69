/*
 * A path navigation that never plans or follows a path. Every method returning a Path returns
 * null, and every boolean method returns false. The void methods are empty, so calls to them
 * change no state. Two methods return fixed library constants: a Vec3 and a BlockPos. Code that
 * swaps this in for a mob's navigation keeps the mob from moving through navigation. Callers must
 * cope with null paths and false results.
 */
package soltenex;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.Target;
import net.minecraft.world.phys.Vec3;

public class ServalPathNavigation extends PathNavigation {

    public static Node startNode = new Node(0, 0, 0);
    public static Target target = new Target(0, 0, 0);

    public ServalPathNavigation(Mob mob) {
        super(mob, EntityHelper.getLevel(mob));
    }

    protected Vec3 m_7475_() {
        return Vec3.f_82478_;
    }

    protected boolean m_26574_() {
        return false;
    }

    protected boolean m_7632_() {
        return false;
    }

    @Override
    public boolean m_26571_() {
        return false;
    }

    public boolean m_26572_() {
        return false;
    }

    public void m_26573_() {
    }

    protected void m_6804_() {
    }

    @Override
    public boolean m_26519_(double x, double y, double z, double speed) {
        return false;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return false;
    }

    /**
     * Rejects even a path built elsewhere, so no path can be handed to the mob this way.
     */
    public boolean m_26536_(Path path, double speed) {
        return false;
    }

    /**
     * No path is ever stored, so asking for the current one always yields null.
     */
    public Path m_26570_() {
        return null;
    }

    public void m_7638_() {
    }

    /**
     * These path-building overloads take a position, entity, stream or set of targets. None of
     * them searches, and each returns null whatever the accuracy or range.
     */
    public Path m_7864_(BlockPos pos, int accuracy) {
        return null;
    }

    public Path m_6570_(Entity entity, int accuracy) {
        return null;
    }

    public Path m_26556_(Stream<BlockPos> targets, int accuracy) {
        return null;
    }

    public Path m_26548_(Set<BlockPos> targets, int accuracy) {
        return null;
    }

    public Path m_148218_(BlockPos pos, int regionOffset, int accuracy) {
        return null;
    }

    protected Path m_26551_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy) {
        return null;
    }

    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        return null;
    }

    public boolean m_6342_(BlockPos pos) {
        return false;
    }

    public void m_7008_(boolean canFloat) {
    }

    public boolean m_26576_() {
        return false;
    }

    public boolean m_200903_(BlockPos pos) {
        return false;
    }

    public void m_26566_() {
    }

    public void m_26529_(float multiplier) {
    }

    /**
     * Returns the fixed BlockPos constant, because no target position is ever recorded.
     */
    public BlockPos m_26567_() {
        return BlockPos.f_121853_;
    }

    /**
     * Supplies no PathFinder object.
     */
    protected PathFinder m_5532_(int maxVisitedNodes) {
        return null;
    }

    public void m_26517_(double speed) {

    }

    public void m_26569_() {

    }
}
