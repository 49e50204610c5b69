/*
 * An ore block that, mined without silk touch, drops one or two experience shards, multiplied by
 * fortune, and releases 10 to 14 experience points, while silk touch collects the block itself.
 */
package soltenex;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ExpOreBlock extends BlockBase implements ExpDropProvider {

	@Override
	public boolean requiresSilkTouch() {
		return false;
	}

	public ExpOreBlock() {
        super(Material.field_151576_e);
        func_149711_c(5.0F);
        func_149752_b(0.0F);
        func_149715_a(1.0F);           // 発光
        setHarvestLevel("pickaxe", 2);
    }

	// ドロップ個数（1～2個）
    @Override
    public int func_149745_a(Random random) {
        return 1 + random.nextInt(2);
    }

    // シルクタッチなしのときドロップする経験値アイテム
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
    	return ItemRegistry.experienceShard;
    }

    // 幸運で個数増加
    @Override
    public int func_149679_a(int fortune, Random random) {
        // Capping fortune at 10 limits the multiplier below to 11, so at most 22 shards drop.
        if (fortune > 10) fortune = 10;
        // The drop item is always the shard, so this branch runs for any positive fortune unless
        // the block's own item is the shard.
        if (fortune > 0 && ItemRegistry.getItemFromBlock(this) != this.func_180660_a(this.func_176223_P(), random, fortune))
        {
            // With fortune 3, nextInt(5)-1 gives -1 to 3, clamped to 0 to 3, so the roll of 1 or 2
            // is multiplied by 1 to 4, giving 1 to 8 shards.
            int i = random.nextInt(fortune + 2) - 1;

            if (i < 0)
            {
                i = 0;
            }

            return this.func_149745_a(random) * (i + 1);
        }
        return this.func_149745_a(random);
    }

    // シルクタッチで回収可能
    @Override
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return true;
    }

    /**
     * Fortune is ignored, and a fresh Random is built on every call.
     */
    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        // 10〜14の経験値をランダムでドロップ
        return 10 + new Random().nextInt(5);
    }

}
