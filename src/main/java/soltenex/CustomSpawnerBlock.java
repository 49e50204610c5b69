/*
 * Spawner block that, when placed, replaces itself with the default state of
 * Blocks.field_150474_ac and copies the item's NBT into the spawner logic of the tile entity at
 * that spot. It also adds a gray "ID[...]" tooltip line read from the stack's SpawnData id. Its
 * func_149739_a returns the value from that same block.
 */
package soltenex;

import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.SpawnerBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.MobSpawnerTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CustomSpawnerBlock extends SpawnerBlock
{
    /**
     * Static and shared by every stack, so it is rebuilt on each tooltip call and holds only the
     * most recently built line.
     */
    public static StringTextComponent tooltipComponent;

    public CustomSpawnerBlock()
    {
        super(BlockTypes.baseProperties().func_200943_b(5.0F).func_200947_a(SoundType.field_185852_e).func_226896_b_());
    }

    public CustomSpawnerBlock(AbstractBlock.Properties properties)
    {
        super(properties);
    }

    // Creative menu display: adds nothing.
    public void func_149666_a(ItemGroup group, NonNullList<ItemStack> items)
    {
    }

    /**
     * Receives the placer and the placed stack; the state parameter is ignored and overwritten
     * below.
     */
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        ChunkCache chunkCache = new ChunkCache(world, pos);
        // The block written is always this default state, whatever state this block was placed
        // with.
        state = Blocks.field_150474_ac.func_176223_P();
        chunkCache.setBlockState(pos, state, 0);

        // Runs only for stacks with a tag; the tile entity is read after the block is set, and the
        // tag is handed to its spawner logic only if it is a MobSpawnerTileEntity.
        if (stack.func_77942_o() == true)
        {
            TileEntity tileEntity = world.func_175625_s(pos);

            if (tileEntity instanceof MobSpawnerTileEntity)
            {
                MobSpawnerTileEntity spawner = (MobSpawnerTileEntity)tileEntity;
                spawner.func_145881_a().func_98270_a(stack.func_77978_p());
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_190948_a(ItemStack stack, IBlockReader reader, List<ITextComponent> tooltip, ITooltipFlag flags)
    {
        super.func_190948_a(stack, reader, tooltip, flags);
        // Cleared first so a stack with no usable id does not show the line left over from a
        // previous stack.
        tooltipComponent = null;

        if (stack.func_77942_o())
        {
            CompoundNBT compound = stack.func_77978_p();
            String spawnDataKey = "SpawnData";

            if (NbtHelper.hasKey(compound, spawnDataKey))
            {
                compound = NbtHelper.getCompoundOrFallback(compound, spawnDataKey);
                String idKey = "id";

                if (NbtHelper.hasKey(compound, idKey))
                {
                    // Only ids containing a colon are shown; an id of "minecraft:zombie" yields
                    // the gray line "ID[minecraft:zombie]".
                    if (NbtHelper.getString(compound, idKey).contains(":"))
                    {
                        tooltipComponent = new StringTextComponent("ID[" + NbtHelper.getString(compound, idKey) + "]");
                        tooltipComponent.func_240699_a_(TextFormatting.GRAY);
                    }
                }
            }
        }

        if (tooltipComponent != null)
        {
            tooltip.add(tooltipComponent);
        }
    }

    public String func_149739_a()
    {
        return Blocks.field_150474_ac.func_149739_a();
    }
}
