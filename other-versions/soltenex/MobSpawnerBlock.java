/*
 * A placeable spawner block: when placed it swaps itself for the vanilla spawner and copies the
 * stack's NBT into that spawner's logic, so the mob spawned comes from the item. It borrows the
 * vanilla spawner's name and key, is kept out of creative tabs, and its tooltip shows the mob id
 * stored under SpawnData.
 */
package soltenex;

import java.util.List;

import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MobSpawnerBlock extends BlockMobSpawner {
    public MobSpawnerBlock() {
    	func_149711_c(5.0F);
    	func_149672_a(SoundType.field_185852_e);
    	func_149649_H();


    }
    
    // Blocks表示名などはスポナーのもの
    @Override
    public String func_149732_F() {
        return Blocks.field_150474_ac.func_149732_F();
    }

    @Override
    public String func_149739_a() {
        return Blocks.field_150474_ac.func_149739_a();
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // クリエイティブにも出さない
    }

    /**
     * The replacement has to come first, so that the tile entity read below belongs to the vanilla
     * spawner rather than to this block.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // 1. 設置位置をバニラのスポナーに置き換え
        new WorldBlockEditor(world, pos)
                .setBlockState(pos, Blocks.field_150474_ac.func_176223_P(), 0);

        // 2. NBTが設定済みのアイテムであれば、タイルエンティティに適用
        if (stack.func_77942_o())
        {
            TileEntity te = world.func_175625_s(pos);
            // If no spawner tile exists at the position, the NBT is not applied; otherwise the
            // whole stack tag, not a sub-tag, goes to the spawner logic, so the item must carry it
            // in the spawner's own layout.
            if (te instanceof TileEntityMobSpawner)
            {
                ((TileEntityMobSpawner) te).func_145881_a().func_98270_a(stack.func_77978_p());
            }
        }
    }
    
    // マウスオーバー時のツールチップ
        @SideOnly(Side.CLIENT)
        @Override
        public void func_190948_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
            // Base tooltip lines come first; the mob id is appended after them, and only for
            // stacks whose tag contains SpawnData.
            super.func_190948_a(stack, world, tooltip, flag);
            if (stack.func_77942_o()) {
                NBTTagCompound nbt = stack.func_77978_p();
                if (NbtHelper.hasKey(nbt, "SpawnData")) {
                    NBTTagCompound spawnNBT = NbtHelper.getCompound(nbt,"SpawnData");
                    String mobId = NbtHelper.getString(spawnNBT, "id");  // 例 "minecraft:pig"
                    tooltip.add("[" + mobId + "]");
                }
            }
        }
}
