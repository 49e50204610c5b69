/*
 * Defines a biome registered as "sandstar_field" that registers itself with ModRegistry when the
 * class loads, fills its creature and monster spawn lists, and scatters ore veins, springs and
 * block patches on each decoration pass. The constructor fixes its properties and sets eight
 * fields of field_76760_I to -1. initSpawns layers hand-picked entries over CollisionUtil's
 * defaults. genDecorations rolls the random generator for each feature, hands each placement to
 * CollisionUtil, and draws on the static state arrays at the end of the class. generateSpring is
 * called only from genDecorations, on one roll in four.
 */
package soltenex;

import java.util.Random;

import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.monster.EntityHusk;
import net.minecraft.entity.monster.EntityIllusionIllager;
import net.minecraft.entity.monster.EntityPolarBear;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityDonkey;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class SandstarFieldBiome extends ModBiome {
  public SandstarFieldBiome() {
    super("sandstar_field", new BiomeProperties("Sandstar Field").func_185410_a(1.0F).func_185395_b(1.0F).func_185398_c(0.0125F).func_185400_d(-0.03F).func_185402_a(0x9900));
    // All eight fields get the same value -1 and none depends on another, so their order does not
    // matter.
    this.field_76760_I.field_76832_z = -1;
    this.field_76760_I.field_76803_B = -1;
    this.field_76760_I.field_76799_E = -1;
    this.field_76760_I.field_76800_F = -1;
    this.field_76760_I.field_76802_A = -1;
    this.field_76760_I.field_76804_C = -1;
    this.field_76760_I.field_76798_D = -1;
    this.field_76760_I.field_76807_J = -1;
  }
  
  static {
    // Static initialisers run in textual order, so this register call runs before flowerStates,
    // plantStates and diskStates below are assigned.
    ModRegistry.register(SandstarFieldBiome.class);
  }
  
  @Override
  public void initSpawns() {
    // Defaults go in first and the entries below are appended after them; field_76761_J gets the
    // monster defaults while the other three lists get the same default set.
    CollisionUtil.addDefaultSpawns(this.field_76762_K);
    CollisionUtil.addMonsterSpawns(this.field_76761_J);
    CollisionUtil.addDefaultSpawns(this.field_82914_M);
    CollisionUtil.addDefaultSpawns(this.field_76755_L);
    // Each SpawnListEntry takes a weight, then minimum and maximum group size; weights count
    // against the whole list, so of the 77 weight added here by hand parrots hold 20 while horse,
    // donkey, llama and polar bear hold 1 each.
    this.field_76762_K.add(new SpawnListEntry(EntitySheep.class, 12, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityPig.class, 10, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityChicken.class, 10, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityCow.class, 8, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityRabbit.class, 4, 2, 3));
    this.field_76762_K.add(new SpawnListEntry(EntityWolf.class, 5, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityOcelot.class, 2, 1, 1));
    this.field_76762_K.add(new SpawnListEntry(EntityParrot.class, 20, 1, 2));
    this.field_76762_K.add(new SpawnListEntry(EntityMooshroom.class, 2, 4, 8));
    this.field_76762_K.add(new SpawnListEntry(EntityHorse.class, 1, 2, 6));
    this.field_76762_K.add(new SpawnListEntry(EntityDonkey.class, 1, 1, 1));
    this.field_76762_K.add(new SpawnListEntry(EntityLlama.class, 1, 4, 4));
    this.field_76762_K.add(new SpawnListEntry(EntityPolarBear.class, 1, 1, 2));
    // The monster weights added by hand sum to 250, of which slimes take 100, always in groups of
    // exactly one.
    this.field_76761_J.add(new SpawnListEntry(EntitySlime.class, 100, 1, 1));
    this.field_76761_J.add(new SpawnListEntry(EntityHusk.class, 60, 4, 4));
    this.field_76761_J.add(new SpawnListEntry(EntityStray.class, 40, 4, 4));
    this.field_76761_J.add(new SpawnListEntry(EntityIllusionIllager.class, 10, 1, 1));
    this.field_76761_J.add(new SpawnListEntry(EntitySilverfish.class, 40, 4, 8));
    // Every class in EXTRA_CREATURE_CLASSES gets the same weight 68 and group size 1 to 2, so the
    // more classes that array holds, the smaller the share left to the creatures listed above.
    for (Class entityClass : CollisionUtil.EXTRA_CREATURE_CLASSES) {
      this.field_76762_K.add(new SpawnListEntry(entityClass, 68, 1, 2));
    }
  }
  
  @Override
  public void genDecorations(World world, GenContext context, Random rand, BlockPos pos) {
    // The first vein takes granite or diorite as its second stone with even odds, and discardOnAir
    // is set on whichever one was built.
    OreVein veinA = null;
    if (rand.nextInt(2) == 0) {
      veinA = new OreVein(3, 5, StoneTypes.STONE, StoneTypes.GRANITE, false, null);
    } else {
      veinA = new OreVein(3, 5, StoneTypes.STONE, StoneTypes.DIORITE, false, null);
    }
    veinA.discardOnAir = true;
    CollisionUtil.generateOre(context, pos, 224, 1, veinA);
    OreVein veinB = null;
    // One roll in six builds an andesite and gravel vein with 5 as its second argument; otherwise
    // a stone and dirt vein with 12 that also sets ignoreAir, which the first branch leaves
    // untouched. Both go to generateOre with 224 and 5, against 224 and 1 for the first vein.
    if (rand.nextInt(6) == 0) {
      veinB = new OreVein(-2, 5, StoneTypes.ANDESITE, StoneTypes.GRAVEL, false, null);
    } else {
      veinB = new OreVein(-2, 12, StoneTypes.STONE, StoneTypes.DIRT, false, null);
      veinB.ignoreAir = true;
    }
    CollisionUtil.generateOre(context, pos, 224, 5, veinB);
    // The spring radius is nextInt(8) + 2, so it lies in 2..9.
    if (rand.nextInt(4) == 0) {
      generateSpring(context, pos, rand.nextInt(8) + 2);
    }
    // Each patch below rolls its own chance, from one in 64 down to one in 3, and takes its count
    // from a second random call; for example nextInt(120) + 114 gives 114 to 233.
    if (rand.nextInt(64) == 0) {
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(2) + 1, Blocks.field_150349_c, FloraBlocks.FLOWER_A.func_176223_P());
    }
    if (rand.nextInt(56) == 0) {
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(2) + 1, Blocks.field_150349_c, FloraBlocks.FLOWER_B.func_176223_P());
    }
    if (rand.nextInt(32) == 0) {
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(30) + 10, Blocks.field_150349_c, Blocks.field_150440_ba.func_176223_P());
    }
    if (rand.nextInt(48) == 0) {
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(20) + 8, Blocks.field_150349_c, Blocks.field_150423_aK.func_176223_P());
    }
    if (rand.nextInt(4) == 0) {
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(120) + 114, Blocks.field_150349_c, FloraBlocks.PLANT_A.func_176223_P());
    }
    if (rand.nextInt(3) == 0) {
      // Podzol is the default state of Blocks.field_150346_d with BlockDirt.field_176386_a set to
      // PODZOL; the diskStates patch after it shares the same one-in-three roll, so both happen
      // together or neither does.
      IBlockState podzol = Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.PODZOL);
      CollisionUtil.generatePatch(context, pos, 96, rand.nextInt(50) + 180, Blocks.field_150349_c, podzol, 1);
      CollisionUtil.generateRandomPatch(context, pos, 128, rand.nextInt(8) + 4, Blocks.field_150346_d, diskStates, 2);
    }
    // The last four calls run on every pass with no chance roll; two of them pass null where the
    // others pass Blocks.field_150349_c.
    CollisionUtil.generateRandomPatch(context, pos, 128, rand.nextInt(8) + 4, Blocks.field_150349_c, flowerStates, 2);
    CollisionUtil.generatePatch(context, pos, 128, rand.nextInt(128) + 48, null, Blocks.field_150436_aH.func_176223_P(), 2);
    CollisionUtil.generateRandomPatch(context, pos, 128, rand.nextInt(8) + 4, null, plantStates, 2);
    CollisionUtil.generatePatch(context, pos, 128, rand.nextInt(16) + 4, Blocks.field_150349_c, Blocks.field_150329_H.func_176223_P().func_177226_a(BlockTallGrass.field_176497_a, BlockTallGrass.EnumType.GRASS), 2);
  }
  
  /**
   * Only the first matching height is used; the method returns there whether or not
   * isSpringBlocked let the fill go ahead.
   */
  public void generateSpring(GenContext context, BlockPos pos, int soilRadius) {
    World world = context.world;
    // The column is the chunk-aligned coordinate plus 8 plus (int)(nextFloat() - 2.0F); nextFloat
    // lies in [0, 1) and the cast truncates toward zero, so the offset is -1, or -2 only when
    // nextFloat returns exactly 0. With x = 37: 32 + 8 - 1 = 39; with x = -5 the shift gives -16,
    // so -9.
    int i = (pos.func_177958_n() >> 4 << 4) + 8 + (int)(world.field_73012_v.nextFloat() - 2.0F);
    int j = (pos.func_177952_p() >> 4 << 4) + 8 + (int)(world.field_73012_v.nextFloat() - 2.0F);
    // One mutable position serves the scan and every placement, so each call sees the coordinates
    // set just before it.
    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(0, 0, 0);
    // scan down for the first grass block and build the spring there
    for (int height = 72; height > 3; height--) {
      if (context.func_180495_p(mutablePos.func_181079_c(i, height, j)).func_177230_c() == Blocks.field_150349_c) {
        if (!CollisionUtil.isSpringBlocked(context, world, mutablePos, soilRadius, 4)) {
          // fillSpring works at the matched height, then the placeFluid calls go one and two
          // blocks below it; the inner two use soilRadius - 2, which lies in 0..7 for radii from
          // genDecorations.
          CollisionUtil.fillSpring(world, context, mutablePos, Blocks.field_150341_Y.func_176223_P(), soilRadius, Blocks.field_150347_e.func_176223_P(), 2);
          CollisionUtil.placeFluid(world, context, mutablePos.func_181079_c(i, height - 1, j), Blocks.field_150341_Y.func_176223_P(), soilRadius);
          CollisionUtil.placeFluid(world, context, mutablePos.func_181079_c(i, height - 1, j), Blocks.field_150355_j.func_176223_P(), soilRadius - 2);
          CollisionUtil.placeFluid(world, context, mutablePos.func_181079_c(i, height - 2, j), Blocks.field_150435_aG.func_176223_P(), soilRadius - 2);
        }
        return;
      }
    }
  }
  
  @Override
  public int func_180627_b(BlockPos pos) {
    // The same constant comes back for every pos, as in the two colour methods below.
    return 0x00e030;
  }
  
  @Override
  public int func_180625_c(BlockPos pos) {
    return 0x50e000;
  }
  
  @Override
  public int getWaterColorMultiplier() {
    return 0x00a070;
  }
  
  /**
   * Twelve states built once at class load and shared by every instance; HOUSTONIA appears twice,
   * and the last entry sets no property on Blocks.field_150398_cm.
   */
  public static IBlockState[] flowerStates = new IBlockState[] {
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.ORANGE_TULIP),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.RED_TULIP),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.PINK_TULIP),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.WHITE_TULIP),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.BLUE_ORCHID),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.POPPY),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.HOUSTONIA),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.OXEYE_DAISY),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.ALLIUM),
    Blocks.field_150328_O.func_176223_P().func_177226_a(Blocks.field_150328_O.func_176494_l(), BlockFlower.EnumFlowerType.HOUSTONIA),
    Blocks.field_150327_N.func_176223_P().func_177226_a(Blocks.field_150327_N.func_176494_l(), BlockFlower.EnumFlowerType.DANDELION),
    Blocks.field_150398_cm.func_176223_P()
  };
  
  /**
   * Both this array and diskStates hold two default states; diskStates is used only inside the
   * one-in-three podzol branch.
   */
  public static IBlockState[] plantStates = new IBlockState[] {
    Blocks.field_150434_aF.func_176223_P(),
    Blocks.field_150330_I.func_176223_P()
  };
  
  public static IBlockState[] diskStates = new IBlockState[] {
    Blocks.field_150338_P.func_176223_P(),
    Blocks.field_150337_Q.func_176223_P()
  };
}
