/*
 * Picks a walk target for a friend entity at random intervals and starts navigation there. Tamed
 * friends with mood at or below zero and a valid home head home a limited number of times, counted
 * down in inventory.searchCount, and are set posed once within 4 blocks. Otherwise a random spot
 * comes from findRandomPosNear, around the focus position when tamed. The check returns false on
 * every path, so all work happens inside shouldExecute.
 */
package soltenex;

import net.minecraft.util.math.BlockPos;

/**
 * Search Block goal
 * Use with a FriendEntity class for the ai task
 * Sends the friend towards its home or a random position near its focus
 */
public final class SearchBlockGoal extends AbstractGoal {
	
	private FriendEntity friends;
	private double speed;
	private int chance;

	public SearchBlockGoal(FriendEntity friendsIn, double speed) {
		// With the default of 109, on average one in 109 otherwise eligible checks goes on.
		this(friendsIn, speed, 109);
	}

	public SearchBlockGoal(FriendEntity friendsIn, double speed, int chance) {
		this.friends = friendsIn;
		this.speed = speed;
		this.chance = chance++;
		this.setMutexFlags(1);
	}

	@Override
	public boolean shouldExecute() {
		// Runs only every third tick, only while func_70654_ax() is below 100 and only when
		// nextInt(chance) returns 0; any failing condition skips the search.
		if(friends.tickCounter % 3 != 0 || friends.func_70654_ax() >= 100 ||
				friends.field_70170_p.field_73012_v.nextInt(chance) != 0 ||
				friends.func_70608_bn() ||
				friends.isImmobile() || !friends.canSearch()) {
			return false;
		}
		PathNavigator navigator = friends.getPathState();
		if(!navigator.canNavigate()) {
			return false;
		}
		BlockPos pos = null;
		boolean isTamed = friends.isTamed();
		if(isTamed && friends.getMood2() <= 0 && friends.hasValidHome()) {
			// Post-decrement tests the old count: with searchCount 2, two calls head home, leaving
			// 0. The third sees 0, drops it to -1 and calls setPos instead, leaving pos null so a
			// random target is used.
			if(friends.inventory.searchCount-- > 0) {
				pos = friends.inventory.homePos;
				if(EntityHelper.distance(friends, pos) < 4d) {
					friends.setPosed(true);
					return false;
				}
			}else {
				friends.inventory.setPos(friends, false);
			}
		}
		if(pos == null) {
			int r = 16;
			if(isTamed) {
				BlockPos focus = friends.getFocusPos();
				if(focus == null) {
					return false;
				}
				int x = focus.func_177958_n();
				int y = focus.func_177956_o();
				int z = focus.func_177952_p();
				// Radius 3 around the focus while care is needed, 8 otherwise; untamed friends
				// keep 16.
				if(friends.isNeedingCare()) {
					r = 3;
				}else {
					r = 8;
				}
				pos = EntityHelper.findRandomPosNear(friends, x, y, z, r);
			}else {
				pos = EntityHelper.findRandomPosNear(friends, r);
			}
		}
		navigator.moveTo(pos, speed);
		return false;
	}

}
