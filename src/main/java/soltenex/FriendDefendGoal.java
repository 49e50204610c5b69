/*
 * Target goal that makes a FriendEntity turn on whatever its func_70643_av returns, provided
 * EntityHelper.isAttackable accepts it, and that can rally nearby FriendEntity instances against
 * the same target. Starting records the target on the friend, sets unseenMemoryTicks to 300,
 * optionally alerts the others, and only then runs the inherited start logic.
 */
package soltenex;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

public final class FriendDefendGoal extends AbstractTargetGoal
{
	private FriendEntity friends;
	protected boolean callFriends;
	
	public FriendDefendGoal(final FriendEntity friend, final boolean call) {
		super(friend, true);
		this.friends = friend;
		this.callFriends = call;
		this.setFlags(1);
	}
	
	@Override
	public boolean shouldExecute2() {
		final LivingEntity target = this.friends.func_70643_av();
		return target != null && EntityHelper.isAttackable(target);
	}
	
	@Override
	public void startExecuting() {
		final LivingEntity target = this.friends.func_70643_av();
		this.friends.setCurrentTarget(target);
		this.unseenMemoryTicks = 300;
		if (this.callFriends) {
			alertFriends(target);
		}
		super.startExecuting();
	}
	
	// skipped once every 200 ticks
	@Override
	public boolean shouldExecute() {
		// tickCounter values 0, 200, 400 and so on return false before super.shouldExecute is
		// consulted.
		return this.friends.tickCounter % 200 != 0 && super.shouldExecute();
	}
	
	@Override
	protected Entity getTarget() {
		return this.ety0.func_70643_av();
	}
	
	// tells nearby friends within 30 blocks to attack the same target
	protected void alertFriends(final LivingEntity target) {
		// The search area is the friend's bounding box grown by 30 in every direction.
		final List<FriendEntity> list = EntityHelper.getEntitiesInAABB(this.friends, FriendEntity.class, this.friends.field_70170_p, this.friends.func_174813_aQ().func_186662_g(30.0), null);
		if (!list.isEmpty()) {
			for (int i = list.size() - 1; i >= 0; --i) {
				final Entity e = list.get(i);
				if (e instanceof FriendEntity) {
					((FriendEntity)e).onMinionAttack(this.friends, target);
				}
			}
		}
	}
}
