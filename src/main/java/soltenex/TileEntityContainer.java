/*
 * Inventory view over an exoflame device block entity that stays usable only while that device
 * remains in place and the player is close, and that marks itself changed on open and close.
 */
package soltenex;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntityContainer extends KemoInventory {

	public ExoflameDeviceTileEntity tile;
	
	public TileEntityContainer(ExoflameDeviceTileEntity te) {
		super(te.func_145831_w(), false, te.getProcessTime());
		tile = te;
	}
	
	@Override
	public boolean func_70300_a(PlayerEntity p) {
		TileEntity te = p.field_70170_p.func_175625_s(tile.func_174877_v());
		if(!(te instanceof ExoflameDeviceTileEntity)) return false;
		// Comparing types rejects a different device placed at the same position; 64 is 8 squared,
		// so the player must stay within 8 blocks.
		if(((ExoflameDeviceTileEntity)te).getType() != tile.getType()) return false;
		if(EntityHelper.distanceSq(p, tile.func_174877_v()) < 64.0D) return true;
		return false;
	}
	
	@Override
	public void func_174889_b(PlayerEntity player) {
		super.func_70296_d();
	}
	
	@Override
	public void func_174886_c(PlayerEntity player) {
		// Only on the server does closing call the tile's broadcast for everyone except the
		// closing player, before marking the inventory changed.
		if(player != null && !EntityHelper.isClientSide(player) && player instanceof ServerPlayerEntity) {
			ServerPlayerEntity splayer = (ServerPlayerEntity) player;
			tile.broadcastExceptPlayer(splayer);
		}
		super.func_70296_d();
	}
}
