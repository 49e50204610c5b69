/*
 * Ground navigator that never paths: every path-producing method returns null, every move or query
 * method returns false, and func_75487_m does nothing, so a mob using it stays put unless moved
 * some other way.
 */
package soltenex;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.pathfinding.Path;
import net.minecraft.util.math.BlockPos;

public class NoPathNavigator
	extends GroundPathNavigator {
	public NoPathNavigator( MobEntity ent ) {
		// The second super argument is taken from the entity's own field_70170_p.
		super( ent, ent.field_70170_p );
	}
	
	protected boolean func_75485_k() {
		return false;
	}
	
	protected void func_75487_m() {
	}
	
	@Override
	public boolean func_75492_a( double x, double y, double z, double speed ) {
		return false;
	}
	
	public boolean func_75497_a( Entity entItm, double speed ) {
		return false;
	}
	
	public boolean func_75484_a( Path path, double p_75484_2_ ) {
		return false;
	}
	
	public Path func_75505_d() {
		return null;
	}
	
	public Path func_179680_a( BlockPos positionIn, int p_179680_2_ ) {
		return null;
	}
	
	public Path func_75494_a( Entity entDef, int p_75494_2_ ) {
		return null;
	}
	
	public boolean func_188553_i() {
		return false;
	}
	
	public boolean func_188555_b( BlockPos pos ) {
		return false;
	}
}
